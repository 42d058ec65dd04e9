/*
 * Shows an upgrade screen that sells one in-app product and, after a successful purchase, stores
 * flags that mark the app as upgraded. onCreate wires the views, starts the billing helper's
 * asynchronous setup and checks connectivity. It then matches launcher activities against a list
 * of name fragments; a match disables the buy button and shows a dialog instead of installing the
 * click handler. A click launches the purchase flow, whose outcome comes back through
 * onActivityResult to the helper and then to mPurchaseFinishedListener, which swaps in a result
 * layout. The helper is shared by these steps and released in onDestroy.
 */
package ir.daldara.taghvimm;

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

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import util.IabHelper;
import util.IabResult;
import util.Purchase;

@SuppressLint("NewApi")
public class PayFullT extends Activity {

	ProgressDialog dialog;
	TextView mes,mes2;
	String sharedKey_me;
	/**
	 * Key names for boolean flags that are all set to true after a successful purchase: LiteMODE
	 * and LiteMODE2 go into the preferences file named by file, and the ProMODE keys go into the
	 * default shared preferences. Being public static, they can be read without an instance.
	 */
	public static String file = "settings",ProMODE = "profesional",ProMODE1 = "tsmsfun",ProMODE2 = "tsmsm",ProMODE3 = "paybook",LiteMODE = "lite",LiteMODE2 = "lite2";
	SharedPreferences data,data1,prefs_me;
	Button back;
	View btn,btn_back,payment;
	
	static final String TAG = "tag";
    
    /**
     * Compared with the SKU of the finished purchase; the purchase flow is launched with the same
     * literal value.
     */
    static final String SKU_CONSOME = "taghvim";

    boolean mIsPremium = false;
    
	IabHelper mHelper;
	 
    String publicKey = "YOUR_BAZAAR_PUBLIC_KEY";

    /**
     * Assigned near the end of onCreate, and only when no matching app was found. The click
     * handler reads this field at click time, so the later assignment is already in place before
     * any purchase starts.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
    
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment);
		final Button kharid = (Button) findViewById(R.id.button1);
		mes = (TextView) findViewById(R.id.textView1);
		mes2 = (TextView) findViewById(R.id.textView2);
		back = (Button) findViewById(R.id.button2);
		btn = findViewById(R.id.imageView1000);
		btn_back=findViewById(R.id.btn_back);
		payment=findViewById(R.id.payment);
		payment.setBackgroundResource(R.color.narenji);
		final ImageView iv = (ImageView) findViewById(R.id.loadimg);
		
		final Animation Rotation = AnimationUtils.loadAnimation(this,
				R.anim.rotate);
		// Replaces the whole content view with the pay1 layout and a cancellation message. The
		// earlier views, including the buy button, are no longer on screen, and tapping the screen
		// area finishes the activity.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setContentView(R.layout.pay1);
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/DroidNaskh-Regular.ttf");
				View vv=findViewById(R.id.screen_main);
				final TextView tv = (TextView) findViewById(R.id.wait);
				final ImageView iw = (ImageView) findViewById(R.id.imageView1);
				vv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				tv.setText(PersianReshape
						.reshape("پرداخت انجام نشد\nشماعملیات پرداخت را متوقف کرده اید."));
                iw.setBackgroundResource(R.drawable.error); 
			}
		});
		
		prefs_me = getSharedPreferences("MyPrefs_me", 0);

        mHelper = new IabHelper(this, publicKey );

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "In-app Billing setup failed: " + result);
                } else {
                    Log.d(TAG, "In-app Billing is set up OK");
                }
            }
        });
			
        // Connectivity is checked once here to choose the initial texts and colors; the click
        // handler checks again because the state can change while the screen is open.
        boolean internetCheck = isOnline();
		if (internetCheck) {
			btn.setBackgroundResource(R.color.Daryasabz);
			btn_back.setBackgroundResource(R.color.Daryasabz);

			// With 1200000 ms in total and a 2000 ms interval, this ticks about 600 times over 20
			// minutes. Each tick starts a 1-second animation that stretches the buy button to 1.6
			// times its width and back, so the button pulses every 2 seconds. onFinish is empty,
			// so the pulsing simply stops after 20 minutes.
			CountDownTimer timer = new CountDownTimer(1200000, 2000) {

				public void onTick(long millisUntilFinished) {
					ObjectAnimator resize = ObjectAnimator.ofFloat(kharid,
							"scaleX", 1f, 1.6f, 1f)
							.setDuration(1000);
					resize.start();
				}
				
				public void onFinish() {
				}
			}.start();

			mes.setText("\u0628\u0627\u06cc\u06a9\u0628\u0627\u0631\u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0647 \u0646\u0633\u062e\u0647 \u0637\u0644\u0627\u06cc\u06cc \u060c\u062a\u0645\u0627\u0645\u06cc \u0642\u0633\u0645\u062a \u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f\u060c\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0632\u062f\u0645\u0627\u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u0634\u0648\u062f"
					+ "\u062d\u062a\u06cc \u0628\u0627\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0632\u0646\u06cc\u062f\u060c\u062e\u0648\u062f\u06a9\u0627\u0631\u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f.(\u062f\u0631\u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062f\u0631\u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0627\u0631\u06a9\u062a \u062f\u0631\u0639\u0636\u0648\u06cc\u062a\u062a\u0627\u0646 \u0648\u0627\u0631\u062f"
					+ " \u0634\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f).");
			mes2.setText("برروی ارتقاءلمس فرمایید.");
		} else {
			mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			mes2.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			Toast.makeText(getApplicationContext(),
					"\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT)
					.show();
		}
		
		// An empty string means no launcher entry matched; any other value is the matched entry's
		// text, which is appended to the message. The click handler is only set in the else
		// branch, so in the match case the button is disabled and also has no handler.
		String pa = patcherIsInstall(this);
		if (!pa.equals("")) {
			kharid.setEnabled(false);
			mes.setText("\u0638\u0627\u0647\u0631\u0627\u0634\u0645\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u06a9\u06cc \u0631\u0627\u0646\u0635\u0628 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f\u060c \u06a9\u0647 \u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0631\u062a\u0642\u0627\u0621 \u0631\u0627\u0628\u0647 \u0634\u0645\u0627 \u0646\u062e\u0648\u0627\u0647\u06cc\u0645 \u062f\u0627\u062f\u060c \u06a9\u0647 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a Lucky Patcher \u0628\u0627\u0634\u062f \u060c\u0644\u0637\u0641\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0631\u0627 \u0627\u0632\u0646\u0635\u0628 \u062e\u0627\u0631\u062c \u06a9\u0646\u06cc\u062f\n" + pa);
			mes2.setText("عملیات شکست خورد.");
			iv.setBackgroundResource(R.drawable.errorr);
			AlertDialog.Builder alert = new AlertDialog.Builder(PayFullT.this);
			AlertDialog alertDialog = alert
					.setMessage(
							PersianReshape.fa(
									getResources().getString(
											R.string.pay), getApplicationContext()))
					.setPositiveButton(
							PersianReshape.fa("خب", getApplicationContext()),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		}
		else {

		kharid.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				boolean internetCheck = isOnline();
				if (internetCheck) {
					// There are three outcomes: no network gives a message; a network without the
					// named package installed gives a different message in mes; otherwise a
					// rotating progress image is shown and the purchase flow starts. Request code
					// 10001 has the same value as RC_REQUEST, and onActivityResult hands the
					// result back to the helper.
					if(!isPackageInstalled("com.farsitel.bazaar")){
					mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
					mes.setText("\u0644\u0637\u0641\u0627\u0627\u0628\u062a\u062f\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u0632\u0627\u0631\u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f.");
					}else{
					mes2.setText("پردازش عملیات پرداخت...");
					mes.setText("لطفاکمی صبرکنید...");
					iv.setBackgroundResource(R.drawable.animate2);
					iv.startAnimation(Rotation);
					mHelper.launchPurchaseFlow(PayFullT.this, "taghvim", 10001,
                            mPurchaseFinishedListener);
				}

				} else {
					mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
				}
			}		
		});

		// Every outcome first replaces the layout with pay1. On failure it shows the error image
		// and returns. A result with a different SKU leaves the new layout without any text set.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            	setContentView(R.layout.pay1);
				final TextView resultTEXT = (TextView) findViewById(R.id.wait);
				final ImageView iw = (ImageView) findViewById(R.id.imageView1);
    			Typeface face=Typeface.createFromAsset(getAssets(),"fonts/DroidNaskh-Regular.ttf"); 
    			resultTEXT.setTypeface(face);
                if (result.isFailure()) {
                    // Handle error
                	iw.setBackgroundResource(R.drawable.error);
    				resultTEXT.setText(" \u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627\u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!!");
                    return;
                }      
                else if (purchase.getSku().equals(SKU_CONSOME)) {

                	// give user access to premium content and update the UI
                    data = PreferenceManager.getDefaultSharedPreferences(PayFullT.this.getApplicationContext());
                    data1 = PreferenceManager.getDefaultSharedPreferences(PayFullT.this.getApplicationContext());
                    iw.setBackgroundResource(R.drawable.complate);
    				resultTEXT.setText(" موفقیت در انجام عملیات پرداخت"+ " \n" + "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده"+" و مجددا وارد شوید");
    				// data is reassigned here to the "settings" file, so the two Lite flags are
    				// written there, while data1 still refers to the default shared preferences.
    				data = getSharedPreferences(file, 0);
    				SharedPreferences.Editor edit = data.edit();
    				edit.putBoolean(LiteMODE, true);
    				edit.putBoolean(LiteMODE2, true);
    				edit.commit();
    				
    				// The same editor collects each put, and each commit writes synchronously what
    				// has been collected so far. After the last commit, all four Pro keys are true
    				// in the default preferences.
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
        };
		}
}
	/**
	 * Queries every activity that answers MAIN with the LAUNCHER category, which means apps shown
	 * in the launcher. Each entry's string form is lowercased and checked for any fragment in the
	 * list. The inner break stops at the first matching fragment, but the outer loop keeps going,
	 * so the result is the last matching entry, or an empty string if none match.
	 */
	public String patcherIsInstall(Context context) {
		String result = "";
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager pm = context.getPackageManager();
		List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
		ArrayList<String> list = new ArrayList<>();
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

		FileInputStream fIn;
		String str = "";
		try {

			// This optional file is read from the app's private storage. If it is missing or
			// unreadable, the exception is swallowed and only the built-in fragments are used.
			fIn = context.openFileInput("mylist.txt");
			InputStreamReader isr = new InputStreamReader(fIn, "UTF8");
			BufferedReader in = new BufferedReader(isr);

			// non-numeric lines are extra names to look for
			while ((str = in.readLine()) != null) {
				Integer a;
				try {
					a = Integer.parseInt(str);
				} catch (Exception e) {
					a = 0;
				}
				// Lines that parse as a non-zero integer are skipped; every other line, including
				// "0", is added. For example, "123" is skipped, " Foo " becomes "foo", and "0" is
				// added as "0".
				if (a == 0)
					list.add(str.toLowerCase().trim());

			}

		} catch (Exception e) {
		}
		String name;
		for (int i = 0; i < pkgAppsList.size(); i++) {
			name = String.valueOf(pkgAppsList.get(i)).toLowerCase().trim();

			for (int j = 0; j < list.size(); j++) {
				// Built-in entries have mixed case, so they are lowercased here to match the
				// lowercased name. For example, "LuckyPatcher" becomes "luckypatcher", and the
				// short fragment "patch" matches any name containing it.
				if (name.indexOf(list.get(j).toLowerCase()) > -1) {
					result = name;
					break;
				}
			}
		}
		return result;
	}
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	       
	        // The helper handles the result first; handleActivityResult returns false for a
	        // request it did not start, and only then does the default handling run.
	        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	    }


	  @Override
	    public void onDestroy() {
	      super.onDestroy();

	        // Always dispose of the in-app billing service when you are done with
	        // it, to free up resources and avoid leaking your service connection.
	        if (mHelper != null) mHelper.dispose();
	        // The helper is not created again after this, so nothing in the activity should use
	        // mHelper once onDestroy has run.
	        mHelper = null;
	    }
	
	 /**
	  * Returns true only when getPackageInfo finds the package. NameNotFoundException is caught,
	  * its stack trace is printed, and the method returns false.
	  */
	 public boolean isPackageInstalled(String PackageName){        
	        PackageManager manager = getPackageManager();
	        boolean isAppInstalled  = false;

	        try{
	         manager.getPackageInfo(PackageName, 1);
	            isAppInstalled = true;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }

	        return isAppInstalled;
	    }
	 protected boolean isOnline() {
	        ConnectivityManager cm =
	            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        // Returns false both when there is no active network (null) and when the active
	        // network exists but is not connected.
	        if (netInfo != null && netInfo.isConnected()) {
	            return true;
	        }
	        return false;
	    }
	
	
}
