/*
 * Shows an upgrade screen and runs an in-app purchase of the "taghvim" SKU through IabHelper.
 * onCreate binds the views and starts billing setup. When a network is active it pulses the
 * purchase button and shows upgrade text; otherwise it shows connect-first messages. Tapping the
 * button launches the purchase flow, and mPurchaseFinishedListener then swaps in the pay1 layout
 * to report success or failure, writing two flags to shared preferences on success.
 * onActivityResult must hand results to mHelper for that listener to fire, and onDestroy disposes
 * the helper.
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
public class Payment3 extends Activity
{
	static final String TAG = "tag";

	/**
	 * Product id passed to launchPurchaseFlow and compared against the returned purchase's SKU to
	 * decide success.
	 */
	static final String SKU_CONSOME = "taghvim";

	/**
	 * Request code that ties the purchase activity's result back to mHelper in onActivityResult.
	 */
	static final int RC_REQUEST = 10001;

	boolean mIsPremium = false;
	View btn;
	ProgressDialog dialog;
	TextView mes;
	TextView mes2;
	IabHelper mHelper;
	Button back;
	View btn_back;
	/**
	 * Preference key set to true in the default shared preferences after a successful purchase.
	 */
	public static String  ProMODE="profesional"  ;
	/**
	 * Name of the private preferences file that receives the LiteMODE flag.
	 */
	public static  String file="settings";
	public static  String LiteMODE="lite";
	 SharedPreferences data;
	 SharedPreferences data1;
	 SharedPreferences prefs_me;
	 String sharedKey_me;
	String publicKey = "YOUR_BAZAAR_PUBLIC_KEY";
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
		// payment is the View field declared further down the class.
		payment = findViewById(R.id.payment);

		payment.setBackgroundResource(R.color.narenji);
		final ImageView iv = (ImageView) findViewById(R.id.loadimg);
		final Animation Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);

		// The back button abandons the purchase. It replaces the whole layout with pay1 and shows
		// a stop message with the error image, and any tap on the new screen finishes the
		// activity.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setContentView(R.layout.pay1);
				Typeface font = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

				View vv = findViewById(R.id.screen_main);
				final TextView wait = (TextView) findViewById(R.id.wait);
				final ImageView iw = (ImageView) findViewById(R.id.imageView1);
				vv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});

				wait.setText(PersianReshape
						.reshape("پرداخت انجام نشد\nشماعملیات پرداخت را متوقف کرده اید."));
				iw.setBackgroundResource(R.drawable.error);
			}
		});

		prefs_me = getSharedPreferences("MyPrefs_me", Context.MODE_PRIVATE);

		mHelper = new IabHelper(this, publicKey);


		// The setup result is only logged; nothing in this class waits on it or checks it later.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d(TAG, "In-app Billing setup failed: " + result);
				} else {
					Log.d(TAG, "In-app Billing is set up OK");

				}
			}
		});
		// Connectivity is read once here to choose the initial texts and colours; the click
		// handler checks again on every tap.
		boolean internetCheck = isOnline();
		if (internetCheck) {
			btn.setBackgroundResource(R.color.Daryasabz);
			btn_back.setBackgroundResource(R.color.Daryasabz);
			// pulse the purchase button every two seconds
			new CountDownTimer(1200000, 2000) {
				@Override
				public void onTick(long millisUntilFinished) {
					ObjectAnimator o = ObjectAnimator.ofFloat(kharid, "scaleX", new float[] { 1f, 1.6f, 1f });
					o.setDuration(1000).start();
				}

				@Override
				public void onFinish() {

				}
			}.start();

			mes.setText("بایکبارارتقاءبه نسخه طلایی ،تمامی قسمت های برنامه فعال میشود،اطلاعات پرداخت شما نزدماذخیره میشود"
							+ "حتی باحذف کردن برنامه ونصب مجدد ارتقاءبزنید،خودکارفعال میشود."
							+ "(درصورتی که دربرنامه مارکت درعضویتتان وارد شده باشید).");

			mes2.setText("برروی ارتقاءلمس فرمایید.");
		} else {
			mes.setText("ابتدا اينترنت را متصل کنيد");
			mes2.setText("ابتدا اينترنت را متصل کنيد");
			Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را چک نمایید!", Toast.LENGTH_SHORT).show();
		}



		// Each tap re-checks connectivity, shows a wait message and the rotating loader, then
		// starts the purchase. mPurchaseFinishedListener is assigned just below, still inside
		// onCreate, so it is set before any tap can run.
		kharid.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						boolean internetCheck = isOnline();
						if (internetCheck) {
							mes.setText("لطفاکمی صبرکنید...");
							iv.setBackgroundResource(R.drawable.animate2);
							iv.startAnimation(Rotation);
							mHelper.launchPurchaseFlow(Payment3.this, SKU_CONSOME, RC_REQUEST, mPurchaseFinishedListener);
						} else {
							mes.setText("ابتدا اينترنت را متصل کنيد");
						}

					}
				});
		// mHelper calls this after onActivityResult forwards the store's result. It replaces the
		// layout with pay1, so views found earlier, such as mes and iv, are no longer on screen.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

				setContentView(R.layout.pay1);
				final TextView resultTEXT = (TextView) findViewById(R.id.wait);
				final ImageView iw = (ImageView) findViewById(R.id.imageView1);
				Typeface font = Typeface.createFromAsset(getAssets(),"fonts/DroidNaskh-Regular.ttf");
				resultTEXT.setTypeface(font);
				if (result.isFailure())
				{
					iw.setBackgroundResource(R.drawable.error);
					resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
				
				}
				
				else if (purchase.getSku().equals(SKU_CONSOME)) {

					 data =   PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					 data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					


					iw.setBackgroundResource(R.drawable.complate);
					resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \n"
							+ "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید"
							);
					 // data is reassigned from the default preferences to the private settings
					 // file before writing. As a result LiteMODE goes to settings while ProMODE
					 // goes to the default preferences through data1, and each commit writes
					 // synchronously.
					 data = getSharedPreferences(file, MODE_PRIVATE);
					 SharedPreferences.Editor edit = data.edit();
		             edit.putBoolean(LiteMODE,true);
		             edit.commit();
		             
		              edit = data1.edit();
		             edit.putBoolean(ProMODE, true);
		             edit.commit();
				}

			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// handleActivityResult returns false for request codes it did not start, and those are
		// passed on to the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();


		// mHelper is disposed and cleared so that no billing callback uses it after the activity
		// is destroyed.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}
	
	View payment ;
   
	/**
	 * Returns true only when an active network exists and reports itself connected; when there is
	 * no active network, netInfo is null and the result is false.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}

		else

			return false;
	}
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener  ;
	

	


	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	
	
	

}
