/*
 * Checks whether the premium item has been bought through in-app billing and, if not, starts the
 * purchase. onCreate shows a non-cancelable progress dialog and starts the helper's setup. The
 * setup callback queries owned items, and mGotInventoryListener then hides the dialog and either
 * reports the error or calls updateUi. updateUi either records the premium flags in shared
 * preferences or launches the purchase flow, whose result reaches mPurchaseFinishedListener
 * through onActivityResult. Both success paths write the same two boolean keys to two preference
 * stores, and onDestroy disposes the helper.
 */
package ir.daldara.ramz;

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

public class PayRamz2 extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog cannot be dismissed by the user; only the two branches of
		// mGotInventoryListener hide it, so it stays up until the inventory query reports back.
		dialog = new ProgressDialog(this);
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		sp = PreferenceManager.getDefaultSharedPreferences(this);

		dialog.setMessage("درحال بررسی سبد خرید");
		dialog.show();
		String base64EncodedPublicKey = "YOUR_BILLING_PUBLIC_KEY";

		mHelper = new IabHelper(this, base64EncodedPublicKey);
		Log.d(TAG, "Starting setup.");
		// startSetup is asynchronous, so the inventory query is issued from inside this callback
		// rather than straight after it. It is issued whatever the setup result, and a failed
		// query is then handled by the listener's failure branch.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				}
				// Query the inventory:

				mHelper.queryInventoryAsync(mGotInventoryListener);
				Log.d(TAG, "In-app Billing is set up OK");

			}
		});

	}// End OnCreate

	// Debug TAG
	static final String TAG = "tag";
	public ProgressDialog dialog;
	// SKU of the premium product
	static final String SKU_PREMIUM = "tramz";
	public static final String KEY_PREMIUM_VERSION = "1.0";
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	SharedPreferences sp;
	int update = 0;
	// Is Premiumer
	boolean mIsPremium = false;
	/**
	 * The keys are written as true when a purchase is confirmed. ProMODE goes to the default
	 * preferences and LiteMODE goes to the preferences file named by file.
	 */
	public static String ProMODE = "ramz";
	public static String file = "settings";
	public static String LiteMODE = "lite";
	// The helper object
	IabHelper mHelper;
	Button btn1;
	Button btn2;
	SharedPreferences data;
	SharedPreferences data1;
	/**
	 * Sent as the developer payload with each purchase request and compared with the returned
	 * payload in payloadMatches.
	 */
	private String payload;

	// Listener that's called when we finish querying the items and
	// subscriptions we own.Also we finished querying the owned items. We can
	// know, from here on, if
	// the user is a Pro or not.
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// A failed query shows a toast and then an alert whose only button closes the activity. A
		// successful query sets mIsPremium from the owned items and hands control to updateUi.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
				dialog.hide();
				TOASTMSG TMG = new TOASTMSG();
				TMG.SHOW(getApplicationContext(),"خطا در ارتباط با سرور.\nآیامطمئنیدواردحساب کاربری خوددرمارکت مربوطه شده اید؟\nیا اتصال به اینترنت را بررسی کنید.");
				AlertDialog.Builder alert = new AlertDialog.Builder(PayRamz2.this)
						.setMessage(
								PersianReshape.fa(getResources().getString(
										R.string.dialog_pay_khata), getApplicationContext()))
						.setPositiveButton(PersianReshape.fa("خب", getApplicationContext()),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface fdialog,
											int which) {
										fdialog.dismiss();
										PayRamz2.this.finish();
									}

								});
				alert.show();
			}

			else {
				// query was successful
				Log.d(TAG, "Query inventory was successful.");

				// does the user have the premium upgrade?
				mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
				// Update the UI with respect to if the user is a premium user
				Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
				
				dialog.hide();
				updateUi();
				Log.d(TAG, "Initial inventory query finished; enabling main UI.");
			}
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@SuppressLint("NewApi")
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// The result layout is installed before the result is examined, so every outcome
			// writes into the same text view and image view.
			PayRamz2.this.setContentView(R.layout.pay1);
			TextView resultTEXT = (TextView) findViewById(R.id.wait);
			ImageView iw = (ImageView) findViewById(R.id.imageView1);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/DroidNaskh-Regular.ttf");
			resultTEXT.setTypeface(face);

			if (!result.isFailure()) {
				// Only a purchase whose order id equals its token goes on to the SKU and payload
				// check. Any other purchase gets the separate error image and message.
				if (purchase.getOrderId().equals(purchase.getToken())) {
					// A wrong SKU or a payload mismatch shows the stopped-payment error and writes
					// no flags.
					if (!purchase.getSku().equals(SKU_PREMIUM)
							|| !payloadMatches(purchase.getDeveloperPayload())) {
						iw.setBackgroundResource(R.drawable.error);
						resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
	
					} else {
						TOASTMSG TMG = new TOASTMSG();
						TMG.SHOW(getApplicationContext(),"خرید موفق آمیز بود");
						iw.setBackgroundResource(R.drawable.complate);
						resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \n"
								+ "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
						data = PreferenceManager.getDefaultSharedPreferences(PayRamz2.this.getApplicationContext());
						data1 = PreferenceManager.getDefaultSharedPreferences(PayRamz2.this.getApplicationContext());
						// data is reassigned to the settings file, so LiteMODE is stored there,
						// while ProMODE goes through data1 into the default preferences.
						data = getSharedPreferences(file, 0);
						SharedPreferences.Editor edit = data.edit();
						edit.putBoolean(LiteMODE, true);
						// commit writes synchronously, so the flags are on disk before the user
						// follows the shown advice to restart the app.
						edit.commit();
						SharedPreferences.Editor edit1 = data1.edit();
						edit1.putBoolean(ProMODE, true);
						edit1.commit();
					}
				} else{
					Toast.makeText(PayRamz2.this.getApplicationContext(),"لطفا برنامه را هک نکنید", Toast.LENGTH_LONG).show();
					iw.setBackgroundResource(R.drawable.errorr);
					resultTEXT.setText(" زشته داداش نکن این کارو \n"
							+"اگرمیخوای این برنامه روداشته باشی سعی نکن هکش کنی، پس برو برنامه هک رو حذف کن، مرسی");}
			}
			// Ends the helper's current async operation so that another one, such as a later
			// purchase from the upgrade button, can start.
			if (mHelper != null)
				mHelper.flagEndAsync();
			// A failed result skips the whole block above, so its error image and text are set
			// only here.
			if (result.isFailure()) {
				iw.setBackgroundResource(R.drawable.error);
				resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
			}
		}
	};

	/**
	 * A null on either side counts as an empty string. For example, null against "" matches, but
	 * null against "a" does not.
	 */
	private boolean payloadMatches(String received) {
		String expected = payload == null ? "" : payload;
		return expected.equals(received == null ? "" : received);
	}

	// Logs a billing error
	void complain(String message) {
		Log.e(TAG, "**** testbilling Error: " + message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to
			// in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "Destroying helper.");
		if (mHelper != null) {
			mHelper.dispose();
		}
		// Clearing the reference lets the null check in the purchase listener skip flagEndAsync
		// after disposal.
		mHelper = null;
	}

	/**
	 * Runs only after a successful inventory query. For an owned item it writes the same two flags
	 * as the purchase listener, so a purchase found in the inventory alone, such as after a
	 * reinstall, also sets them. Otherwise it starts the purchase at once with request code 10001,
	 * the same value as RC_REQUEST.
	 */
	public void updateUi() {

		if (mIsPremium) {
			setContentView(R.layout.pay1);
			TextView resultTEXT = (TextView) findViewById(R.id.wait);
			ImageView iw = (ImageView) findViewById(R.id.imageView1);
			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
			resultTEXT.setTypeface(face);
			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(),"پرداخت باموفقیت انجام شد.");
			iw.setBackgroundResource(R.drawable.complate);
			resultTEXT.setText( " موفقیت در انجام عملیات پرداخت \n"+ "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
			data = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			data1 = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			data = getSharedPreferences(file, 0);
			SharedPreferences.Editor edit = data.edit();
			edit.putBoolean(LiteMODE, true);
			edit.commit();
			SharedPreferences.Editor edit1 = data1.edit();
			edit1.putBoolean(ProMODE, true);
			edit1.commit();
		}
		else{
			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(),"شماهنوزاین برنامه راارتقاء نداده اید.");
			mHelper.launchPurchaseFlow(this, SKU_PREMIUM, 10001,
					mPurchaseFinishedListener, payload);}
	}

	/**
	 * Only a null active network counts as offline, and that case shows a toast and returns false.
	 * Any non-null network info returns true.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(),"لطفا ابتدا به اینترنت متصل شوید");
			return false;
		} else
			return true;
	}
	public static boolean isPackageInstalled(String packagename, Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			// Only the exception matters here: getPackageInfo throws NameNotFoundException for a
			// package that is not installed, and the returned info is discarded.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/**
	 * Requires the store package to be installed and then a network connection. Each failed check
	 * has already shown a toast, and no purchase is launched.
	 */
	public void onOnlineUpgradeAppButtonClicked(View arg0) {
		if (!isPackageInstalled("com.farsitel.bazaar", this)) {
			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(),"لطفا ابتدا بازار را نصب کنید");
			return;
		}
		else if (isNetworkConnected()){
			Log.d(TAG,"Upgrade button clicked; launching purchase flow for upgrade.");
			mHelper.launchPurchaseFlow(this, SKU_PREMIUM, 10001,
					mPurchaseFinishedListener, payload);
		}}
	private static long back_pressed = 0;
	@Override
	public void onBackPressed() {
		this.finish();
	}
}
