/*
 * Checks whether the user owns one premium in-app product and, if not, starts a purchase for it,
 * recording success as two boolean preference flags. onCreate shows a blocking progress dialog and
 * starts the billing helper asynchronously. The setup callback queries the inventory, and the
 * inventory callback either shows an error that closes the activity or sets mIsPremium and calls
 * updateUi. updateUi writes the flags for an owner, or launches the purchase flow otherwise. The
 * purchase result comes back through onActivityResult to the helper, which calls
 * mPurchaseFinishedListener; onDestroy disposes the helper.
 */
package sms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;
import ir.daldara.taghvimm.TOASTMSG;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class PaySmsM2 extends Activity {

	/**
	 * Name of the private preferences file that receives the LiteMODE2 flag, while the ProMODE2
	 * flag goes to the default preferences.
	 */
	public static String file="settings";
	SharedPreferences sp;
	/**
	 * Same value as SKU_PREMIUM, so the flag key and the product id match.
	 */
	public static String ProMODE2="tsmsm";
	public static String LiteMODE2="lite2";
	private static long back_pressed = 0L;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// The helper object
	IabHelper mHelper;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	// SKUs for our products: the premium upgrade (non-consumable)
	static final String SKU_PREMIUM = "tsmsm";
	// Tag for logging
	static final String TAG = "tag";
	Button btn1, btn2;

	/**
	 * Sent with every purchase launch and checked by verifyDeveloperPayload; nothing in this class
	 * assigns it, so it stays null.
	 */
	private String payload;
	public ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Not cancelable, so the screen stays blocked until the inventory listener hides this
		// dialog on either outcome.
		dialog=new ProgressDialog(this);
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		sp = PreferenceManager.getDefaultSharedPreferences(PaySmsM2.this);
		dialog.setMessage("درحال بررسی سبد خرید");
		dialog.show();

		String base64EncodedPublicKey = "YOUR_BAZAAR_PUBLIC_KEY";
		//کلید عمومی خود را  از اکانت پابلیشر خود برداشت نمایید
		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// The inventory query runs even when setup fails, so a setup problem surfaces through the
		// failure branch of mGotInventoryListener.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				}
				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				mHelper.queryInventoryAsync(mGotInventoryListener);
				Log.d(TAG, "In-app Billing is set up OK");
			}
		});
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Failure ends in an alert whose only button finishes the activity; success decides
		// between the owned screen and a new purchase.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			// Is it a failure?
			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
				dialog.hide();
				TOASTMSG TMG=new TOASTMSG();
				TMG.SHOW(PaySmsM2.this.getApplicationContext(),"خطا در ارتباط با سرور.\nآیامطمئنیدواردحساب کاربری خوددرمارکت مربوطه شده اید؟\nیا اتصال به اینترنت را بررسی کنید.");
				AlertDialog.Builder alert=new AlertDialog.Builder(PaySmsM2.this)
				.setMessage(PersianReshape.fa(getResources().getString(R.string.dialog_pay_khata),PaySmsM2.this.getApplicationContext()))
				.setPositiveButton(PersianReshape.fa("خب",PaySmsM2.this.getApplicationContext()), 

						new DialogInterface.OnClickListener() {

					// This dialog parameter shadows the progress dialog field, so dismiss closes
					// the alert, and finish then leaves the activity.
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
				alert.show();

			}
			else {
				Log.d(TAG, "Query inventory was successful.");

				// Do we have the premium upgrade?
				mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
				Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
				dialog.hide();
				updateUi();
				Log.d(TAG, "Initial inventory query finished; enabling main UI.");
			}
		}
	};

	/**
	 * Called by the helper once onActivityResult has forwarded the billing result; it swaps in the
	 * pay1 layout before inspecting the outcome.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
	= new IabHelper.OnIabPurchaseFinishedListener() {
		@SuppressLint("NewApi")
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			setContentView(R.layout.pay1);

			TextView resultTEXT=(TextView)findViewById(R.id.wait);
			ImageView iw=(ImageView)findViewById(R.id.imageView1);
			Typeface face= Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
			resultTEXT.setTypeface(face);
			if (result.isFailure()) {
				iw.setBackgroundResource(R.drawable.error);
				resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
			}
			else {
				// The order id must match the purchase token, otherwise the purchase is treated as forged
				if(!purchase.getOrderId().equals(purchase.getToken()))
				{ Toast.makeText(getApplicationContext(),"لطفا برنامه را هک نکنید",1).show();
				iw.setBackgroundResource(R.drawable.errorr);
				resultTEXT.setText(" زشته داداش نکن این کارو \nاگرمیخوای این برنامه روداشته باشی سعی نکن هکش کنی، پس برو برنامه هک رو حذف کن، مرسی");
				} 
				else{
					// Only a purchase of exactly SKU_PREMIUM whose developer payload matches ours
					// counts as success.
					if (!purchase.getSku().equals(SKU_PREMIUM) || !verifyDeveloperPayload(purchase))
					{
						iw.setBackgroundResource(R.drawable.error);
						resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
					}
					else
					{
						TOASTMSG TMG=new TOASTMSG();
						TMG.SHOW(getApplicationContext(), "خرید موفق آمیز بود");
						iw.setBackgroundResource(R.drawable.complate);
						resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");

						// data is reassigned at 167 to the settings file, so only data1 keeps the
						// default preferences.
						data=PreferenceManager.
								getDefaultSharedPreferences(PaySmsM2.this.getApplicationContext());
						data1=PreferenceManager.
								getDefaultSharedPreferences(PaySmsM2.this.getApplicationContext());
						data=getSharedPreferences(file,0);
						SharedPreferences.Editor mn=data.edit();
						mn.putBoolean(LiteMODE2, true);


						// commit writes synchronously, so the flag is on disk before the user is
						// told to restart the app.
						mn.commit();

						SharedPreferences.Editor mn1=data1.edit();
						mn1.putBoolean(ProMODE2, true);


						mn1.commit();
					}

				}

			}
			// Clears the helper's running-operation marker so that a later launchPurchaseFlow is
			// not rejected as still in progress.
			if(mHelper!=null)
			{mHelper.flagEndAsync();

			}
		}
	};

	SharedPreferences data;
	SharedPreferences data1;
	int update = 0;
	public static final String KEY_PREMIUM_VERSION = "1.0";
	/**
	 * Runs after a successful inventory query: an owner gets the success screen and both flags
	 * rewritten, a non-owner is sent straight into the purchase flow without pressing any button.
	 */
	public void updateUi() {
		if (mIsPremium) {
			setContentView(R.layout.pay1);

			TextView resultTEXT=(TextView)findViewById(R.id.wait);
			ImageView iw=(ImageView)findViewById(R.id.imageView1);
			Typeface face= Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
			resultTEXT.setTypeface(face);
			TOASTMSG TMG=new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "پرداخت باموفقیت انجام شد.");
			iw.setBackgroundResource(R.drawable.complate);
			resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");

			data=PreferenceManager.
					getDefaultSharedPreferences(PaySmsM2.this.getApplicationContext());
			data1=PreferenceManager.
					getDefaultSharedPreferences(PaySmsM2.this.getApplicationContext());
			data=getSharedPreferences(file,0);
			SharedPreferences.Editor mn=data.edit();
			mn.putBoolean(LiteMODE2, true);


			mn.commit();

			SharedPreferences.Editor mn1=data1.edit();
			mn1.putBoolean(ProMODE2, true);


			mn1.commit();
			// app is running in premium mode
		} 
		else {

			TOASTMSG TMG=new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "شماهنوزاین برنامه راارتقاء نداده اید.");
			// The result of this launch arrives later in mPurchaseFinishedListener, not here.
			mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST,mPurchaseFinishedListener, payload);
		}
	}


	void complain(String message) {
		Log.e(TAG, "**** testbilling Error: " + message);
	}

	/**
	 * Null on either side is compared as an empty string: a null payload against a purchase with a
	 * null payload gives "" equals "" and true, while against a purchase payload of "x" it gives
	 * false.
	 */
	private boolean verifyDeveloperPayload(Purchase p) {
		String expected = payload == null ? "" : payload;
		String actual = p.getDeveloperPayload() == null ? "" : p.getDeveloperPayload();
		return expected.equals(actual);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is logged, including the Intent, before the helper sees it.
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "Destroying helper.");
		// Releases the billing service connection; mHelper is nulled so that the null check in the
		// purchase listener skips flagEndAsync after destruction.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
	}

	/**
	 * Only checks that an active network exists, not that it is connected, and shows a toast as a
	 * side effect when there is none.
	 */
	private  boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			TOASTMSG TMG=new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "لطفا ابتدا به اینترنت متصل شوید");
			return false;
		}
		else
			return true;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which is turned into
	 * false.
	 */
	public static boolean isPackageInstalled(String packagename, Context context) {

		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Checks in order: the store app must be installed, then a network must be present, and only
	 * then is the purchase launched.
	 */
	public void onOnlineUpgradeAppButtonClicked(View arg0) {
		if(isPackageInstalled("com.farsitel.bazaar", PaySmsM2.this)==false) {
			TOASTMSG TMG=new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "لطفا ابتدا بازار را نصب کنید");
		}
		else if(isNetworkConnected()){
		Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");

		mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST,
				mPurchaseFinishedListener, payload);
		}
	}

	/**
	 * Finishes right away with no confirmation; back_pressed is not read here.
	 */
	public void onBackPressed(){
	
		finish();}
}
