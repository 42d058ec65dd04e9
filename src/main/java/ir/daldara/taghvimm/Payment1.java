/*
 * Runs a single in-app purchase of the product "taghvim" through IabHelper and shows its outcome.
 * onCreate builds the screen, starts billing setup, checks connectivity once to choose the texts,
 * and wires the purchase button to launchPurchaseFlow. The store's answer comes back through
 * onActivityResult to the helper, which calls mPurchaseFinishedListener. On success that listener
 * writes true flags into two preference stores. onDestroy disposes the helper.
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
	public class Payment1 extends Activity {

		/**
		 * Created in onCreate, then disposed and set to null in onDestroy.
		 */
		IabHelper mHelper;
		/**
		 * Assigned near the end of onCreate. The purchase click handler reads it only at tap time,
		 * so it is already set by then.
		 */
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
		
		
		/**
		 * Product id passed to launchPurchaseFlow and compared against the returned purchase's
		 * SKU.
		 */
		static final String SKU_CONSOME = "taghvim";

	    
		
		/**
		 * Request code for the purchase flow. onActivityResult lets mHelper claim results carrying
		 * it.
		 */
		static final int RC_REQUEST = 10001;

		TextView mes ,mes2;
		Button back;
		View btn , btn_back ,payment;
		static final String TAG = "tag";
		/**
		 * Preference keys: file names the preferences file that receives LiteMODE, while ProMODE1
		 * is written to the default shared preferences.
		 */
		public static String ProMODE1 = "pay1" , file = "settings" , LiteMODE = "lite";
		SharedPreferences prefs_me ,data ,data1 ;
		String sharedKey_me;
		ProgressDialog dialog;
		boolean mIsPremium = false;

		//public_key
		String publicKey = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDROrfCyc6j+wzEd4ffFMZXvFcyjPKUBCq73LFnbx3dUhCqB4nps1rKnNE66EFMiZJvzWkVfa4tGHa5XfckmQ4P7kKiSGf7rTspha2nhNKkWIdN7W+qb52fKMDw7Gyxw9EgUB4FIHQu+vdgkN/tdIeL85CIPhOlRRwiAGzz9nFor+I2B+4tJRU4zSyjcqU+sPPjvxO4u6tKahgN7BaDDjCR7iHILLmixa1Hj/NA4dECAwEAAQ==";
			
		@SuppressLint("NewApi")
		@TargetApi(11)
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.payment);
			
				// load button of screen 
				Button kharid = (Button) findViewById(R.id.button1);
				mes = (TextView) findViewById(R.id.textView1);
				mes2 = (TextView) findViewById(R.id.textView2);
				back = (Button) findViewById(R.id.button2);
				btn = findViewById(R.id.imageView1000);
				btn_back = findViewById(R.id.btn_back);
				payment = findViewById(R.id.payment);
				payment.setBackgroundResource(R.color.narenji);
				final ImageView iv = (ImageView) findViewById(R.id.loadimg);
		 		final Animation Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
				// The back button swaps in the pay1 result layout with an error image and a
				// stopped-payment message. Tapping screen_main then closes the activity.
				back.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						setContentView(R.layout.pay1);
						Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
						final View vv = findViewById(R.id.screen_main);
						final TextView wait = (TextView) findViewById(R.id.wait);
						final ImageView iw = (ImageView) findViewById(R.id.imageView1);
						vv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								finish();
							}
						});
									wait.setText(
											PersianReshape
											.reshape("پرداخت انجام نشد\nشماعملیات پرداخت را متوقف کرده اید."));
							iw.setBackgroundResource(R.drawable.error);
					}
				});
				
				
				// Mode 0 is Context.MODE_PRIVATE.
				prefs_me = getSharedPreferences("MyPrefs_me", 0);
				
				// com abject for checkout system
				mHelper = new IabHelper(this, publicKey );
				// Setup runs asynchronously and its outcome is only logged. No field records
				// whether it succeeded.
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						if (!result.isSuccess()) {
							// when checkout service nont work run code                
							Log.d(TAG, "In-app Billing setup failed: " + result);
						} else {
							// when checkout service setup is ok!              
									Log.d(TAG, "In-app Billing is set up OK");
						}
					}
				});


		// Connectivity is checked once here to pick colours and texts. The purchase handler checks
		// again at tap time.
		boolean internetCheck = isOnline();
		
				if (internetCheck) {
					
					btn.setBackgroundResource(R.color.Daryasabz);
					btn_back.setBackgroundResource(R.color.Daryasabz);
			    	
			    	 // pulse the purchase button
			    	 new CountDownTimer(1200000,2000)
			        	{
			        	    
						// The timer lasts 1,200,000 ms with a 2,000 ms interval, so it ticks about
						// 600 times. Each tick scales the button 1 → 1.6 → 1 over 1,000 ms,
						// leaving roughly a one-second rest between pulses.
						public void onTick(long millisUntilFinished)
			        	    {    
			        		 ObjectAnimator.ofFloat(kharid, "scaleX", 1, 1.6f, 1)
			        		    .setDuration(1000)
			        		    .start();
			        	    }
			        	    public void onFinish()
			        	    {
			        	    }
			        	}.start();
					
					mes.setText("بایکبارارتقاءبه نسخه طلایی ،تمامی قسمت های برنامه فعال میشود،اطلاعات پرداخت شما نزدماذخیره میشود"
									+ "حتی باحذف کردن برنامه ونصب مجدد ارتقاءبزنید،خودکارفعال میشود."
									+ "(درصورتی که دربرنامه مارکت درعضویتتان وارد شده باشید).");
					mes2.setText("برروی ارتقاءلمس فرمایید.");
				}else{
					
					// Offline branch: both labels ask the user to connect, and a short toast
					// repeats the request. The pulse animation is not started.
					mes.setText("ابتدا اينترنت را متصل کنيد");
					mes2.setText("ابتدا اينترنت را متصل کنيد");
					Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را چک نمایید!", Toast.LENGTH_SHORT).show();
				}
		        
				kharid.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						// Rechecked on each tap because the network may have changed since
						// onCreate.
						boolean internetCheck = isOnline();
						if (internetCheck) {
							mes.setText("لطفاکمی صبرکنید...");
							// Starts a rotating indicator that nothing here stops. It disappears
							// when the finish listener replaces the whole layout.
							iv.setBackgroundResource(R.drawable.animate2);
							iv.startAnimation(Rotation);
							
							// The store UI opens, and its result arrives via onActivityResult with
							// RC_REQUEST.
							mHelper.launchPurchaseFlow(Payment1.this, SKU_CONSOME, RC_REQUEST,
									mPurchaseFinishedListener);	
							
						} else {
							mes.setText("ابتدا اينترنت را متصل کنيد");
						}
						
					}
				}); 
				mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

					public void onIabPurchaseFinished(IabResult result,
							Purchase purchase) {
	 
						// Replaces the whole content view, so the earlier views no longer appear.
						// Everything after this works on the pay1 layout.
						setContentView(R.layout.pay1);
						final TextView resultTEXT = (TextView) findViewById(R.id.wait);
						final ImageView iw = (ImageView) findViewById(R.id.imageView1);
						Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
						resultTEXT.setTypeface(face);
						// Any failed result, including the user cancelling, shows the error image
						// and message.
						if (result.isFailure()) {
							
							iw.setBackgroundResource(R.drawable.error);
							resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
							
						}
		
						else if (purchase.getSku().equals(SKU_CONSOME)) {
		
							 
							data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							iw.setBackgroundResource(R.drawable.complate); 
							resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
							// data is reassigned to the "settings" file, which receives LiteMODE =
							// true. data1 stays on the default preferences, which receives
							// ProMODE1 = true. commit writes synchronously.
							data = getSharedPreferences(file, Activity.MODE_PRIVATE);
							SharedPreferences.Editor editor = data.edit();
							editor.putBoolean(LiteMODE, true);
							editor.commit();
							
							
							SharedPreferences.Editor editor1 = data1.edit();
							editor1.putBoolean(ProMODE1, true);
							editor1.commit();
						}
		
					}
				};
							}

			/**
			 * The helper returns true when it consumed the result. Otherwise the result goes to
			 * the default Activity handling.
			 */
			@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		        // Pass on the activity result to the helper for handling
		        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
		            super.onActivityResult(requestCode, resultCode, data);
		        }
		    }
			
			/**
			 * Releases the billing connection, and nulling the field stops later use of the
			 * disposed helper.
			 */
			public void onDestroy() {
		        super.onDestroy();
		        if (mHelper != null)
		        	mHelper.dispose();
		        mHelper = null;
			}
		    
		    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

			// code for check internet connection
			protected boolean isOnline() {
				// Returns true only when an active network exists and reports connected. With no
				// active network, getActiveNetworkInfo yields null and the method returns false.
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnected()) {
					return true;
				} else {
					return false;
				}
			}
			
			}
