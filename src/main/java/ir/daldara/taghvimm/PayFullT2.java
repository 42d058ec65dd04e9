/*
 * Checks for and sells one in-app product, then unlocks features by writing preference flags.
 * onCreate shows a blocking progress dialog and starts the billing helper asynchronously; its
 * setup callback queries owned items, and the inventory listener either shows an error dialog that
 * closes the screen, or calls updateUi. updateUi shows the success screen and writes the unlock
 * flags if the product is owned, and otherwise launches the purchase flow. The store's reply comes
 * back through onActivityResult into the helper and then mPurchaseFinishedListener, which
 * validates the purchase and writes the same flags. mHelper is shared by all these callbacks and
 * is disposed and nulled in onDestroy.
 */
package ir.daldara.taghvimm;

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

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class PayFullT2 extends Activity {
	private static long back_pressed = 0;

	/**
	 * Product id used for the inventory lookup and for both purchase launches, and compared
	 * against the SKU of the returned purchase.
	 */
	static final String SKU_PREMIUM = "taghvim";
	public static final String KEY_PREMIUM_VERSION = "1.0";

	/**
	 * Developer payload sent with each purchase request; no code here assigns it, so it stays null
	 * and payloadMatches then accepts only a null or empty payload on the returned purchase.
	 */
	private String payload;
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	static final String TAG = "tag";
	/**
	 * Keys set to true on a confirmed or owned purchase: the ProMODE keys go to the default
	 * preferences, while the LiteMODE keys go to the store named by file.
	 */
	public static String ProMODE = "profesional";
	public static String ProMODE1 = "tsmsfun";
	public static String ProMODE2 = "tsmsm";
	public static String ProMODE3 = "paybook";
	/**
	 * Shown from onCreate until the inventory query returns; both result branches hide it rather
	 * than dismiss it.
	 */
	public ProgressDialog dialog;
	public static String file = "settings";
	public static String LiteMODE = "lite";
	public static String LiteMODE2 = "lite2";
	int update = 0;
	SharedPreferences data;
	SharedPreferences data1;
	SharedPreferences sp;
	Button btn1;
	Button btn2;
	IabHelper mHelper;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Not cancelable, so the user cannot dismiss the wait before the inventory result decides
		// what the screen shows.
		dialog=new ProgressDialog(PayFullT2.this);
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		sp = PreferenceManager.getDefaultSharedPreferences(PayFullT2.this);
		dialog.setMessage("درحال بررسی سبد خرید");
		dialog.show();

		// public key used to verify purchase signatures
		String base64EncodedPublicKey = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDROrfCyc6j+wzEd4ffFMZXvFcyjPKUBCq73LFnbx3dUhCqB4nps1rKnNE66EFMiZJvzWkVfa4tGHa5XfckmQ4P7kKiSGf7rTspha2nhNKkWIdN7W+qb52fKMDw7Gyxw9EgUB4FIHQu+vdgkN/tdIeL85CIPhOlRRwiAGzz9nFor+I2B+4tJRU4zSyjcqU+sPPjvxO4u6tKahgN7BaDDjCR7iHILLmixa1Hj/NA4dECAwEAAQ==";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// The inventory query is started whether or not setup succeeded; only the log line
		// differs.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				}
				// Get an inventory of stuff we own.
				mHelper.queryInventoryAsync(mGotInventoryListener);
				Log.d(TAG, "In-app Billing is set up OK");
			}
		});
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);

				dialog.hide();
				TOASTMSG TMG = new TOASTMSG();
				TMG.SHOW(getApplicationContext(), "خطا در ارتباط با سرور.\nآیامطمئنیدواردحساب کاربری خوددرمارکت مربوطه شده اید؟\nیا اتصال به اینترنت را بررسی کنید.");
				// The alert's only button finishes the activity, so a failed query always ends
				// this screen once the user taps it.
				AlertDialog.Builder alert = new AlertDialog.Builder(PayFullT2.this).setMessage(PersianReshape.fa(getResources().getString(R.string.dialog_pay_khata), PayFullT2.this.getApplicationContext())).setPositiveButton(PersianReshape.fa("خب", getApplicationContext()), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// This dialog is the listener parameter, which shadows the field, so it
						// dismisses the alert and not the progress dialog.
						dialog.dismiss();
						finish();
					}
				});
				alert.show();
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// Do we have the premium upgrade?
			mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
			Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

			dialog.hide();
			// With no owned purchase this starts the purchase flow at once, without waiting for a
			// button press.
			updateUi();

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@SuppressLint("NewApi")
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// The result layout replaces the screen for every outcome, and the views below are
			// looked up only after it is set.
			setContentView(R.layout.pay1);

			final TextView resultTEXT = (TextView) findViewById(R.id.wait);
			ImageView iw = (ImageView) findViewById(R.id.imageView1);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/DroidNaskh-Regular.ttf");

			resultTEXT.setTypeface(face);

			// A failed result skips all checks here; its error image and text are set after
			// flagEndAsync below.
			if (result.isFailure()) {
			}
			else {

				// The purchase is rejected unless its order id equals its token; then only an
				// error image and message are shown and no flags are written.
				if (!(purchase.getOrderId().equals(purchase.getToken()))) {
					Toast.makeText(getApplicationContext(), "لطفا برنامه را هک نکنید", Toast.LENGTH_LONG).show();
					iw.setBackgroundResource(R.drawable.errorr);
					resultTEXT.setText(" زشته داداش نکن این کارو \nاگرمیخوای این برنامه روداشته باشی سعی نکن هکش کنی، پس برو برنامه هک رو حذف کن، مرسی");
				}else {
					// Both the SKU and the payload must match before anything is unlocked; a
					// mismatch shows the stopped-payment message.
					if (!(purchase.getSku().equals(SKU_PREMIUM)
							&& payloadMatches(purchase.getDeveloperPayload()))) {

						iw.setBackgroundResource(R.drawable.error);
						resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
					}else {
						// give user access to premium content and update the UI
						TOASTMSG TMG = new TOASTMSG();
						TMG.SHOW(getApplicationContext(), "خرید موفق آمیز بود");
						
						iw.setBackgroundResource(R.drawable.complate);
						resultTEXT.setText(" موفقیت در انجام عملیات پرداخت "+"\nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
						data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						// This replaces the default store read just above, so the LiteMODE flags
						// land in the private store named by file (mode 0), while data1 stays the
						// default preferences.
						data = getSharedPreferences(file, 0);
						SharedPreferences.Editor edit = data.edit();
						edit.putBoolean(LiteMODE, true);
						edit.putBoolean(LiteMODE2, true);
						edit.commit();
						// commit writes synchronously, and the same editor is reused, so each put
						// is persisted by the commit that follows it.
						SharedPreferences.Editor edit1 = data1.edit();
						edit1.putBoolean(ProMODE, true);
						edit1.commit();
						edit1.putBoolean(ProMODE1, true);
						edit1.commit();
						edit1.putBoolean(ProMODE2, true);
						edit1.commit();
						edit1.putBoolean(ProMODE3, true);
						edit1.commit();
					}
				}

			}
			// Ends the helper's record of the running async operation so a later launch or query
			// can start; the null check covers a helper already cleared in onDestroy.
			if (mHelper != null)
				mHelper.flagEndAsync();
			if (result.isFailure()) {
				iw.setBackgroundResource(R.drawable.error);
				resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
			}
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// For the purchase request code the helper consumes the result and calls
		// mPurchaseFinishedListener; other results fall through to the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		// very important:
		Log.d(TAG, "Destroying helper.");
		if (mHelper != null) {
			mHelper.dispose();
		}
		
		// Cleared so the null checks in the purchase callback skip a disposed helper.
		mHelper = null;
	}

	// updates UI to reflect model
	public void updateUi() {
		// show premium status, or start the purchase flow if not premium
		if (mIsPremium) {
			// The owned branch writes the same flags to the same stores as a successful purchase,
			// so restoring a past purchase unlocks the same features.
			setContentView(R.layout.pay1);

			final TextView resultTEXT = (TextView) findViewById(R.id.wait);
			ImageView iw = (ImageView) findViewById(R.id.imageView1);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/DroidNaskh-Regular.ttf");

			resultTEXT.setTypeface(face);
			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "پرداخت باموفقیت انجام شد.");
			iw.setBackgroundResource(R.drawable.complate);
			resultTEXT.setText(" موفقیت در انجام عملیات پرداخت "+"\nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
			data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			data = getSharedPreferences(file, 0);
			SharedPreferences.Editor edit = data.edit();
			edit.putBoolean(LiteMODE, true);
			edit.putBoolean(LiteMODE2, true);
			edit.commit();
			SharedPreferences.Editor edit1 = data1.edit();
			edit1.putBoolean(ProMODE, true);
			edit1.commit();
			edit1.putBoolean(ProMODE1, true);
			edit1.commit();
			edit1.putBoolean(ProMODE2, true);
			edit1.commit();
			edit1.putBoolean(ProMODE3, true);
			edit1.commit();
		} else {
			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "شماهنوزاین برنامه راارتقاء نداده اید.");
			// Launched straight from the inventory callback; the outcome arrives later in
			// mPurchaseFinishedListener.
			mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST,
					mPurchaseFinishedListener, payload);

			
		}
	}

	/**
	 * Only logs the message; nothing is shown to the user.
	 */
	void complain(String message) {
		Log.e(TAG, "**** testbilling Error: " + message);

	}

	/**
	 * With payload null, a returned payload of null or "" matches and "abc" does not; with payload
	 * set, equals is used, so a null returned payload fails.
	 */
	private boolean payloadMatches(String developerPayload) {
		if (payload == null) {
			return developerPayload == null || developerPayload.length() == 0;
		}
		return payload.equals(developerPayload);
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Null here means no active network; a non-null result is treated as connected without
		// checking its state.
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni == null) {
			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "لطفا ابتدا به اینترنت متصل شوید");

			// There are no active networks.
			return false;

		} else

			return true;

	}

	/**
	 * getPackageInfo throws NameNotFoundException for a missing package, which is the only way
	 * this returns false.
	 */
	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Takes a View, so it can serve as a layout click handler. The purchase starts only if the
	 * package named here is installed and a network is active; the network check shows its own
	 * toast when it fails.
	 */
	public void onOnlineUpgradeAppButtonClicked(View arg0) {
		if (isPackageInstalled("com.farsitel.bazaar", this)) {
			if (isNetworkConnected()) {
				Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
				mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST,mPurchaseFinishedListener, payload);
			}

		}

		else {

			TOASTMSG TMG = new TOASTMSG();
			TMG.SHOW(getApplicationContext(), "لطفا ابتدا بازار را نصب کنید");

		}
	}

	@Override
    public void onBackPressed() {
        // Closes the screen at once; back_pressed is not consulted.
        finish();
    }
}
