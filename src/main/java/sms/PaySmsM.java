/*
 * Shows an in-app purchase screen for a paid upgrade and records a successful purchase as two
 * boolean preference flags. onCreate does all of the wiring. It starts the billing helper's setup,
 * styles the screen by connectivity, and scans launcher activities against a list of names. If any
 * name matches, it blocks the purchase. Otherwise it arms the buy button, which calls
 * launchPurchaseFlow; the result returns through onActivityResult to mHelper and then to
 * mPurchaseFinishedListener. Both mHelper and that listener are fields set in onCreate and read
 * later, and onDestroy disposes the helper.
 */
package sms;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import util.IabHelper;
import util.IabResult;
import util.Purchase;

/**
 * Purchase activity; its fields hold the billing helper, the views it rewrites and the preference
 * names that record the upgrade.
 */
@SuppressLint("NewApi")
public class PaySmsM extends Activity {

	// Debug tag, for logging
	static final String TAG = "tag";

	// SKU of the upgrade product
	static final String SKU_CONSOME = "tsmsm";

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	// The helper object
	IabHelper mHelper;

	SharedPreferences data;
	SharedPreferences data1;

	View btn;
	View btn_back;

	/**
	 * Same value as SKU_CONSOME, so the product id also serves as the preference key written to
	 * the default preferences.
	 */
	public static String ProMODE2 = "tsmsm";
	View payment;
	TextView mes;
	TextView mes2;
	ProgressDialog dialog;
	Button back;

	/**
	 * Name of the preferences file that receives the LiteMODE2 flag after a purchase.
	 */
	public static String file = "settings";
	public static String LiteMODE2 = "lite2";
	String sharedKey_me;
	SharedPreferences prefs_me;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(11)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.payment);
		final Button kharid = (Button) findViewById(R.id.button1);
		mes = (TextView) findViewById(R.id.textView1);
		mes2 = (TextView) findViewById(R.id.textView2);
		back = (Button) findViewById(R.id.button2);
		btn = findViewById(R.id.imageView1000);
		btn_back = findViewById(R.id.btn_back);
		payment = findViewById(R.id.payment);
		payment.setBackgroundResource(R.color.narenji);

		final ImageView iv = (ImageView) findViewById(R.id.loadimg);
		final Animation Rotation = AnimationUtils.loadAnimation(this,
				R.anim.rotate);

		// The back button swaps in the pay1 result layout with the error image, and tapping that
		// layout's screen_main view closes the activity.
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				setContentView(R.layout.pay1);

				Typeface fa = Typeface.createFromAsset(getAssets(),"fonts/DroidNaskh-Regular.ttf");

				View vv = findViewById(R.id.screen_main);
				final TextView wait = (TextView) findViewById(R.id.wait);

				ImageView iw = (ImageView) findViewById(R.id.imageView1);

				vv.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						finish();
					}
				});

				wait.setText(PersianReshape
						.reshape("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\n\u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f."));
				iw.setBackgroundResource(R.drawable.error);

			}
		});

		prefs_me = getSharedPreferences("MyPrefs_me", MODE_PRIVATE);

		// Key handed to IabHelper for checking purchase signatures.
		String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// Setup runs asynchronously; on failure it only logs and returns early.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "In-app Billing setup failed: " + result);
					return;
				}
				// IAB is fully set up.
				Log.d(TAG, "In-app Billing is set up OK");

			}
		});
		// Connectivity is checked once here for styling and messages, and checked again on each
		// buy click.
		boolean H = isOnline();
		if (H) {

			btn.setBackgroundResource(R.color.Daryasabz);
			btn_back.setBackgroundResource(R.color.Daryasabz);
			// Pulse the purchase button every two seconds
			 new CountDownTimer(1200000, 2000) {

				public void onTick(long millisUntilFinished) {

	                 ObjectAnimator animator = ObjectAnimator.ofFloat(kharid,
                             "scaleX", 1f, 1.6f, 1f);

                     animator.setDuration(1000);
                     animator.start();

	             }

	             public void onFinish() {
	             }
	          }.start();

			mes.setText("\u0628\u0627\u06cc\u06a9\u0628\u0627\u0631\u0627\u0631\u062a\u0642\u0627\u0621 \u060c\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f\u060c\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0632\u062f\u0645\u0627\u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u0634\u0648\u062f\u062d\u062a\u06cc \u0628\u0627\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0632\u0646\u06cc\u062f\u060c\u062e\u0648\u062f\u06a9\u0627\u0631\u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f.(\u062f\u0631\u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062f\u0631\u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0627\u0631\u06a9\u062a \u062f\u0631\u0639\u0636\u0648\u06cc\u062a\u062a\u0627\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f).");
			mes2.setText("\u0628\u0631\u0631\u0648\u06cc \u0627\u0631\u062a\u0642\u0627\u0621\u0644\u0645\u0633 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.");
		} else {
			mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			mes2.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			  final Toast toast= Toast.makeText(getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT);

                       toast.show();
		}

		// Returns an empty string when no launcher entry matches; otherwise it returns the
		// matching entry's text, which is shown to the user below.
		String pa = patcherIsInstall(this);

		if (!pa.equals("")) {
			// With a match, the button is disabled and never gets a click listener, so no purchase
			// can start from this screen.
			kharid.setEnabled(false);
			mes.setText("\u0638\u0627\u0647\u0631\u0627\u0634\u0645\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u06a9\u06cc \u0631\u0627\u0646\u0635\u0628 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f\u060c \u06a9\u0647 \u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0631\u062a\u0642\u0627\u0621 \u0631\u0627\u0628\u0647 \u0634\u0645\u0627 \u0646\u062e\u0648\u0627\u0647\u06cc\u0645 \u062f\u0627\u062f\u060c \u06a9\u0647 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a Lucky Patcher \u0628\u0627\u0634\u062f \u060c\u0644\u0637\u0641\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0631\u0627 \u0627\u0632\u0646\u0635\u0628 \u062e\u0627\u0631\u062c \u06a9\u0646\u06cc\u062f\n"
							+ pa);
			mes2.setText("\u0639\u0645\u0644\u06cc\u0627\u062a \u0634\u06a9\u0633\u062a \u062e\u0648\u0631\u062f.");
			iv.setBackgroundResource(R.drawable.errorr);
			AlertDialog.Builder alert = new AlertDialog.Builder(PaySmsM.this)

					.setMessage(
							PersianReshape.fa(getResources().getString(R.string.pay), getApplicationContext()))
					.setPositiveButton(PersianReshape.fa("\u062e\u0628", getApplicationContext()),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
								}
							});

			alert.show();

		} else {
			// Checks run on every click in this order: online first, then whether the store
			// package is installed. The purchase flow starts only when both pass.
			kharid.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					boolean H = isOnline();

					if (H) {

						if (isPackageInstalled("com.farsitel.bazaar")) {

							mes2.setText("\u067e\u0631\u062f\u0627\u0632\u0634 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a...");
							mes.setText("\u0644\u0637\u0641\u0627\u06a9\u0645\u06cc \u0635\u0628\u0631\u06a9\u0646\u06cc\u062f...");
							iv.setBackgroundResource(R.drawable.animate2);
							iv.startAnimation(Rotation);

							// Starts the store purchase with RC_REQUEST. The outcome comes back
							// through onActivityResult, which passes it to mHelper.
							mHelper.launchPurchaseFlow(PaySmsM.this,
									SKU_CONSOME, RC_REQUEST,
									mPurchaseFinishedListener);

						} else {
							mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
							mes.setText("\u0644\u0637\u0641\u0627\u0627\u0628\u062a\u062f\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u0632\u0627\u0631\u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f.");
						}
					} else {
						mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
					}

				}
			});

			 // Assigned after the click listener is registered, but before any click can run,
			 // because clicks are dispatched only after onCreate returns.
			 mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

				public void onIabPurchaseFinished(IabResult result, Purchase purchase)  {
					// Every outcome replaces the screen with the pay1 layout, using the bundled
					// font for the message.
					setContentView(R.layout.pay1);

					final TextView wait = (TextView) findViewById(R.id.wait);

					ImageView iw = (ImageView) findViewById(R.id.imageView1);

					Typeface fa = Typeface.createFromAsset(getAssets(),"fonts/DroidNaskh-Regular.ttf");

					wait.setTypeface(fa);

					// Returning here on failure means purchase is never read when the flow did not
					// succeed.
					if (result.isFailure()) {

						iw.setBackgroundResource(R.drawable.error);
						wait.setText(" \u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627\u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!!");

						return;
					}
					// Only the known SKU unlocks anything; a purchase with another SKU leaves the
					// result layout without an icon or message.
					if (purchase.getSku().equals(SKU_CONSOME)) {

						data = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						data1 = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());

			               iw.setBackgroundResource(R.drawable.complate);

						wait.setText(" \u0645\u0648\u0641\u0642\u06cc\u062a \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \n\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u0639\u0645\u0627\u0644 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u06cc\u06a9\u0628\u0627\u0631 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0627\u0631\u062c \u0634\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f");

						// Overwrites the default preferences assigned above, so LiteMODE2
						// ("lite2") goes to the "settings" file (mode 0 is private). ProMODE2
						// ("tsmsm") goes to the default preferences through data1.
						data = getSharedPreferences(file, 0);
						SharedPreferences.Editor edit = data.edit();
						edit.putBoolean(LiteMODE2, true);
						// commit writes synchronously, so the flag is stored before the user
						// restarts as the message asks.
						edit.commit();

						SharedPreferences.Editor edit1 = data1.edit();
						edit1.putBoolean(ProMODE2, true);
						edit1.commit();

					}

				}
			};

		}

	}

	// Returns a launcher entry whose description matches a known patcher
	// name (built-in list plus non-numeric lines of mylist.txt), or "".
	public String patcherIsInstall(Context con) {

		// Stays empty unless some launcher entry matches.
		String b = "";

		// Queries every activity that can appear in the launcher, so only apps with a launcher
		// icon are checked.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pManager = con.getPackageManager();
		List<ResolveInfo> pkgAppsList = pManager.queryIntentActivities(
				mainIntent, 0);

		String temp;
		ArrayList<String> list = new ArrayList<String>();
		list.add("InAppBillingService.LACK");
		list.add("lucky");
		list.add("lacky");
		list.add("patch");
		list.add("LuckyPatcher");
		list.add("Patcher");
		list.add("patchActivity");
		list.add("com.forpda.lp");
		list.add("com.dimonvideo.luckypatcher");
		list.add("InAppBillingService.LUCK");

		int k, j;
		try {

			// Extra names come from the app-private file mylist.txt. A missing file throws and is
			// caught below, leaving only the built-in entries; a read error midway keeps the lines
			// already added.
			FileInputStream fIn = con.openFileInput("mylist.txt");
			InputStreamReader isr = new InputStreamReader(fIn, "UTF8");
			BufferedReader in = new BufferedReader(isr);
			String hi;
			while ((hi = in.readLine()) != null) {

				int i;
				// A line is added only when it fails to parse or parses to zero. For example, "42"
				// is skipped, while "abc" and "0" are added lowercased and trimmed.
				try {
					i = Integer.parseInt(hi);

				} catch (Exception e) {
					i = 0;
				}
				if (i == 0) {
					list.add(hi.toLowerCase().trim());
				}
			}
		} catch (Exception e) {

		}

		// Compares each entry's lowercased toString text against every name by substring. The
		// inner break ends that entry's checks, but the outer loop continues. So with two matching
		// entries, b holds the later one.
		for (k = 0; k < pkgAppsList.size(); k++) {
			temp = String.valueOf(pkgAppsList.get(k)).toLowerCase().trim();
			for (j = 0; j < list.size(); j++) {
				if (temp.indexOf(list.get(j).toLowerCase()) > -1) {
					b = temp;
					break;
				}
			} 
		}

		return b;
	}

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

	/**
	 * When the helper reports the result was not its own, the default activity handling runs
	 * instead.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	 IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	@Override
	public void onDestroy() {
		// Disposing releases the helper's connection, and nulling the field stops later use of a
		// disposed helper.
		super.onDestroy();
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;

	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which leaves the result
	 * false; a stack trace is printed in that case.
	 */
	public boolean isPackageInstalled(String PackageName){
        PackageManager manager = getPackageManager();
        boolean isAppInstalled = false;   
        try {
        	 manager.getPackageInfo(PackageName, PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        }  
        return isAppInstalled;
    }
	/**
	 * getActiveNetworkInfo returns null when there is no active network, so both the null check
	 * and isConnected must pass for true.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	}
