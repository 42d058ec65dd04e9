/*
 * Runs an Android screen that sells a single in-app product through an IabHelper billing helper.
 * onCreate wires the views, starts billing setup, and checks connectivity through isOnline to
 * choose the prompt text. Tapping the buy button starts the purchase flow. The result comes back
 * through onActivityResult to the helper, and from there to mPurchaseFinishedListener. That
 * listener swaps in the result layout and, when the bought SKU matches, writes two boolean unlock
 * flags to shared preferences. The back button shows the same result layout with a cancelled
 * message, and tapping that screen closes the activity.
 */
package ir.daldara.taghvimm;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import util.IabHelper;
import util.IabResult;
import util.Purchase;

@SuppressLint("NewApi")
public class Payment2 extends Activity {

	// Debug tag, for logging
	static final String TAG = "tag";

	/**
	 * Both are assigned only inside the purchase callback. data ends up on the "settings" file,
	 * while data1 stays on the default preferences.
	 */
	SharedPreferences data,data1;
	/**
	 * file names the preferences file that gets the LiteMODE flag. LiteMODE and ProMODE are the
	 * boolean keys written after a successful purchase.
	 */
	public static String file = "settings",
			LiteMODE = "lite",
			ProMODE = "profesional";

	// ---------------مشخصات خرید-------------------------------------------------------//
	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	// SKU of the in-app product
	static final String SKU_CONSOME = "taghvim";

	// RC:Used to identify the result intent in our activity result
	// (onActivityResult)
	static final int RC_REQUEST = 10001;
	// The in-app billing helper
	IabHelper mHelper;

	// -------------------------------------------------------------------------------------------//


	SharedPreferences prefs_me;
	String sharedKey_me;
	View btn,btn_back;
	ProgressDialog dialog;
	View payment;
	TextView mes, mes2;
	Button back;
	/**
	 * Passed to the IabHelper constructor in onCreate, paired with this activity.
	 */
	String publicKey = "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER";

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	// onCreate
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment);
		// Declared final because the pulse timer and the click listener below both capture it.
		final Button kharid = (Button) findViewById(R.id.button1);

		mes = (TextView) findViewById(R.id.textView1);
		mes2 = (TextView) findViewById(R.id.textView2);
		back = (Button) findViewById(R.id.button2);
		btn = findViewById(R.id.imageView1000);
		btn_back=findViewById(R.id.btn_back);
		payment = findViewById(R.id.payment);
		payment.setBackgroundResource(R.color.narenji);

		// *********************************************************//
		final ImageView iv = (ImageView) findViewById(R.id.loadimg);
		final Animation Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		// Treats the back button as a cancelled payment: it replaces the whole content view with
		// pay1 instead of finishing straight away.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setContentView(R.layout.pay1);
				Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

				View vv = findViewById(R.id.screen_main);

				final TextView wait = (TextView) findViewById(R.id.wait);

				ImageView iw = (ImageView) findViewById(R.id.imageView1);
				// On the pay1 screen, a tap anywhere on screen_main ends the activity.
				vv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
				wait.setText(PersianReshape.reshape("پرداخت انجام نشد\nشماعملیات پرداخت را متوقف کرده اید."));

				iw.setBackgroundResource(R.drawable.error);

			}

		});
		// *********************************************************//

		// --------------مشخصات دریافت اطلاعات خرید-----------------------------------------------//
		prefs_me = getSharedPreferences("MyPrefs_me", Context.MODE_PRIVATE);
		mHelper = new IabHelper(this, publicKey);

		// Setup runs asynchronously and its callback only logs the outcome. Nothing here blocks
		// the buy button until setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "In-app Billing setup failed: " + result);
				} else {
					// Hooray, IAB is fully set up!
					Log.d(TAG, "In-app Billing is set up OK");
				}
			}
		});

		// ---------------------------------------------------------------------------------------------//
		// internet --check online or offline ?

		boolean internetCheck = isOnline();
		// Connectivity is sampled once here, only to choose the prompt text and the highlight
		// colours. The buy click checks again on its own.
		if (internetCheck) {
			btn.setBackgroundResource(R.color.Daryasabz);
			btn_back.setBackgroundResource(R.color.Daryasabz);
			// Runs for 1,200,000 ms (20 minutes) with a tick every 2,000 ms, so about 600 ticks.
			// Each tick plays a 1-second scaleX pulse 1.0 to 1.6 to 1.0 on the buy button, leaving
			// a 1-second pause before the next one.
			new CountDownTimer(1200000, 2000) {
				@Override
				public void onTick(long l) {
					ObjectAnimator anim = ObjectAnimator.ofFloat(kharid, "scaleX", 1.0f, 1.6f, 1.0f).setDuration(1000);
					anim.start();
				}

				@Override
				public void onFinish() {

				}
			}.start();
			mes.setText("بایکبارارتقاءبه نسخه طلایی ،تمامی قسمت های برنامه فعال میشود،اطلاعات پرداخت شما نزدماذخیره میشودحتی باحذف کردن برنامه ونصب مجدد ارتقاءبزنید،خودکارفعال میشود.(درصورتی که دربرنامه مارکت درعضویتتان وارد شده باشید).");
			mes2.setText("برروی ارتقاءلمس فرمایید.");

		} else {

			mes.setText("ابتدا اينترنت را متصل کنيد");
			mes2.setText("ابتدا اينترنت را متصل کنيد");
			Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را چک نمایید!", Toast.LENGTH_SHORT).show();

		}
		// -------------------------------internet-----------buy --------------------------//

		kharid.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Re-checks connectivity at click time, because the network may have changed since
				// onCreate.
				boolean internetCheck = isOnline();
				if (internetCheck) {
					mes.setText("لطفاکمی صبرکنید...");
					iv.setBackgroundResource(R.drawable.animate2);
					iv.startAnimation(Rotation);
					// start purchase flow
					mHelper.launchPurchaseFlow(Payment2.this, SKU_CONSOME, RC_REQUEST, mPurchaseFinishedListener);
				} else {
					mes.setText("ابتدا اينترنت را متصل کنيد");

				}

			}
		});

		// ----------------------------مشخص خرید-----------------------------------------//
		// Callback for when a purchase is finished
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				// Every purchase outcome replaces the content view with pay1, so views from the
				// payment layout are no longer shown after this.
				setContentView(R.layout.pay1);

				final TextView resultTEXT = (TextView) findViewById(R.id.wait);

				ImageView iw = (ImageView) findViewById(R.id.imageView1);

				Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

				resultTEXT.setTypeface(face);

				// On failure it shows the error icon and stops early, so no preference flags are
				// written.
				if (result.isFailure()) {
					iw.setBackgroundResource(R.drawable.error);
					resultTEXT.setText( " شماعملیات پرداخت رامتوقف کرده اید!!");
					return;
				} else if (purchase.getSku().equals(SKU_CONSOME)) {


					SharedPreferences.Editor editor;
					data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					iw.setBackgroundResource(R.drawable.complate);
					resultTEXT.setText(	 " موفقیت در انجام عملیات پرداخت \n" +
							"لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
					// Replaces the default-preferences reference taken above with the private
					// "settings" file. The LiteMODE flag therefore goes there, while ProMODE below
					// goes through data1 into the default preferences.
					data = getSharedPreferences(file, 0);
					editor = data.edit();
					editor.putBoolean(LiteMODE, true);
					// commit writes synchronously, so the flag is on disk before the user follows
					// the restart hint.
					editor.commit();



					SharedPreferences.Editor editor1 = data1.edit();
					editor1.putBoolean(ProMODE, true);
					editor1.commit();

				}

			}


		};

	}

	// ------------------------------------------------------------------
	// result

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper returns false for results it does not handle, and those fall through to the
		// normal Activity handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onDestroy() {
		super.onDestroy();
		// Disposes the billing helper if it was created, then drops the reference so later calls
		// cannot reach a disposed helper.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;

	}

	// ----------------------------------------------------------------------------------------------------------//
	// internetcheck

	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Returns true only when an active network exists and reports connected. If there is no
		// active network, netInfo is null and the result is false.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	// --------------------------------------------------------------
	// متغیر Listener------------------------
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	/**
	 * Assigned in onCreate and used as the purchase callback. mConsumeFinishedListener is declared
	 * but never assigned here.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

}
