/*
 * Runs a single in-app purchase screen. On create it shows the payment layout, starts billing
 * helper setup in the background, and sets prompt text based on connectivity; when online it also
 * makes the purchase button pulse. Tapping the purchase button checks connectivity again and
 * launches the purchase flow for one fixed SKU. The result comes back through onActivityResult to
 * the helper, which calls mPurchaseFinishedListener; that listener swaps in the result layout and,
 * on success for the SKU, writes two mode flags to preferences. The back button swaps in the same
 * result layout with an error image, where any tap closes the activity.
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
public class Payment extends Activity {

	/**
	 * Log tag used only for the billing setup messages.
	 */
	static final String TAG = "tag";

	/**
	 * Product id passed to launchPurchaseFlow and compared with the returned purchase; a
	 * successful purchase with any other SKU updates neither the UI nor the preferences.
	 */
	static final String SKU_CONSOME = "taghvim";

	/**
	 * Name of the private preferences file that receives the LiteMODE flag after a purchase.
	 */
	public static String file = "settings";

	/**
	 * Starts as the default preferences in the success path, then is reassigned to the "settings"
	 * file before its flag is written.
	 */
	SharedPreferences data;

	/**
	 * Stays the default preferences, so ProMODE is stored in a different store than LiteMODE.
	 */
	SharedPreferences data1;

	/**
	 * Preference keys set to true on a successful purchase; code reading them must open the
	 * matching store, "settings" for LiteMODE and the default preferences for ProMODE.
	 */
	public static String LiteMODE = "lite";
	public static String ProMODE = "profesional";

	ProgressDialog dialog;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	SharedPreferences prefs_me;

	String sharedKey_me;

	// The helper object
	IabHelper mHelper;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	/**
	 * Base64 public key handed to IabHelper for checking purchase signatures.
	 */
	String publicKey = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDROrfCyc6j+wzEd4ffFMZXvFcyjPKUBCq73LFnbx3dUhCqB4nps1rKnNE66EFMiZJvzWkVfa4tGHa5XfckmQ4P7kKiSGf7rTspha2nhNKkWIdN7W+qb52fKMDw7Gyxw9EgUB4FIHQu+vdgkN/tdIeL85CIPhOlRRwiAGzz9nFor+I2B+4tJRU4zSyjcqU+sPPjvxO4u6tKahgN7BaDDjCR7iHILLmixa1Hj/NA4dECAwEAAQ==";
	TextView mes;
	TextView mes2;
	Button back;
	View btn;
	View btn_back;
	View payment;

	@SuppressLint("NewApi")
	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.payment);

		final Button kharid = (Button) this.findViewById(R.id.button1);
		mes = (TextView) this.findViewById(R.id.textView1);
		mes2 = (TextView) this.findViewById(R.id.textView2);
		back = (Button) this.findViewById(R.id.button2);
		btn = this.findViewById(R.id.imageView1000);
		btn_back = this.findViewById(R.id.btn_back);
		payment = this.findViewById(R.id.payment);
		payment.setBackgroundResource(R.color.narenji);

		final ImageView iv = (ImageView) this.findViewById(R.id.loadimg);
		final Animation Rotation = AnimationUtils.loadAnimation(this,
				R.anim.rotate);

		// Replaces the whole screen with the pay1 result layout and shows the error image, as a
		// failed purchase does.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setContentView(R.layout.pay1);
				Typeface face = Typeface
						.createFromAsset(
								Payment.this.getAssets(),
								"fonts/DroidNaskh-Regular.ttf");
				View vv = Payment.this.findViewById(R.id.screen_main);
				TextView wait = (TextView) Payment.this.findViewById(R.id.wait);
				ImageView iw = (ImageView) Payment.this
						.findViewById(R.id.imageView1);
				// screen_main spans the result layout, so a tap anywhere finishes the activity.
				vv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Payment.this.finish();
					}
				});
				wait.setText(PersianReshape.reshape("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\n\u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f."));
				iw.setBackgroundResource(R.drawable.error);

			}
		});

		prefs_me = this.getSharedPreferences("MyPrefs_me", Context.MODE_PRIVATE);

		// Create the helper, passing it our context and the public key to verify
		// signatures with
		mHelper = new IabHelper(this, publicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			// The result is only logged and no state is kept, so the purchase button is enabled
			// whether or not setup succeeded.
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d(TAG, "In-app Billing setup failed: " + result);
				} else {
					Log.d(TAG, "In-app Billing is set up OK");
				}
			}
		});

		// Connectivity is checked once here to pick colors and texts; it is not rechecked until
		// the purchase button is tapped.
		boolean internetCheck = isOnline();
		if (internetCheck == true) {
			btn.setBackgroundResource(R.color.Daryasabz);
			btn_back.setBackgroundResource(R.color.Daryasabz);
			// Pulse the purchase button every two seconds
			new CountDownTimer(1200000, 2000) {
				public void onTick(long millisUntilFinished) {
					// Stretches the button to 1.6 times its width and back over 1000 ms, which
					// finishes before the next two-second tick.
					ObjectAnimator animator = ObjectAnimator.ofFloat(kharid,
							"scaleX", 1.0f, 1.6f, 1.0f);
					animator.setDuration(1000);
					animator.start();
				}

				// Nothing happens at the end, so the button simply stops pulsing.
				public void onFinish() {
				}
			}.start();
			mes.setText("\u0628\u0627\u06cc\u06a9\u0628\u0627\u0631\u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0647 \u0646\u0633\u062e\u0647 \u0637\u0644\u0627\u06cc\u06cc \u060c\u062a\u0645\u0627\u0645\u06cc \u0642\u0633\u0645\u062a \u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f\u060c\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0632\u062f\u0645\u0627\u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u0634\u0648\u062f\u062d\u062a\u06cc \u0628\u0627\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0632\u0646\u06cc\u062f\u060c\u062e\u0648\u062f\u06a9\u0627\u0631\u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f.(\u062f\u0631\u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062f\u0631\u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0627\u0631\u06a9\u062a \u062f\u0631\u0639\u0636\u0648\u06cc\u062a\u062a\u0627\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f).");
			mes2.setText("\u0628\u0631\u0631\u0648\u06cc \u0627\u0631\u062a\u0642\u0627\u0621\u0644\u0645\u0633 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.");
		} else {
			mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			mes2.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			Toast.makeText(this.getApplicationContext(),
					"\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT)
					.show();
		}
		kharid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The network may have changed since onCreate, so it is checked again before
				// launching the flow.
				boolean internetCheck = isOnline();
				if (internetCheck == true) {
					mes.setText("\u0644\u0637\u0641\u0627\u06a9\u0645\u06cc \u0635\u0628\u0631\u06a9\u0646\u06cc\u062f...");
					// Shows and rotates the loading image while the purchase activity is open.
					iv.setBackgroundResource(R.drawable.animate2);
					iv.startAnimation(Rotation);
					// RC_REQUEST lets handleActivityResult match the returned result to this flow,
					// which then calls mPurchaseFinishedListener.
					mHelper.launchPurchaseFlow(Payment.this, SKU_CONSOME,
							RC_REQUEST, mPurchaseFinishedListener);
				} else {
					mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
				}

			}
		});

		// Assigned at the end of onCreate; it is only read on a purchase tap, which cannot happen
		// before onCreate returns.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				// Replacing the content view detaches the earlier views such as mes and the
				// purchase button, so the result layout's views are looked up fresh.
				setContentView(R.layout.pay1);

				TextView resultTEXT = (TextView) Payment.this
						.findViewById(R.id.wait);
				ImageView iw = (ImageView) Payment.this
						.findViewById(R.id.imageView1);
				Typeface face = Typeface
						.createFromAsset(
								Payment.this.getAssets(),
								"fonts/DroidNaskh-Regular.ttf");
				resultTEXT.setTypeface(face);

				// Failure is checked first because the success branch calls purchase.getSku().
				if (result.isFailure()) {
					iw.setBackgroundResource(R.drawable.error);
					resultTEXT.setText(" \u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627\u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!!");
				} else if (purchase.getSku().equals(SKU_CONSOME)) {
					// give user access to premium content and update the UI
					data = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					data1 = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					iw.setBackgroundResource(R.drawable.complate);
					resultTEXT
							.setText(" \u0645\u0648\u0641\u0642\u06cc\u062a \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \n\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u0639\u0645\u0627\u0644 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u06cc\u06a9\u0628\u0627\u0631 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0627\u0631\u062c \u0634\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f");
					// Switches data to the "settings" file so LiteMODE goes there, while data1
					// keeps the default preferences.
					data = getSharedPreferences(file, MODE_PRIVATE);
					SharedPreferences.Editor edit = data.edit();
					edit.putBoolean(LiteMODE, true);
					// commit writes synchronously, so the flags are saved before the user leaves
					// as the message asks.
					edit.commit();

					SharedPreferences.Editor edit1 = data1.edit();
					edit1.putBoolean(ProMODE, true);
					edit1.commit();

				}

			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper returns true when the request code belongs to its purchase flow; other
		// results fall through to the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

	// Listener that's called when we finish a purchase
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// dispose releases the helper's billing connection; the field is nulled afterwards so the
		// disposed helper is not reused.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// offline here.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

}
