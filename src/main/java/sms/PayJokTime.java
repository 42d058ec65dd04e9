/*
 * Shows a purchase screen for one in-app product and records a successful purchase in shared
 * preferences. onCreate wires the screen, starts billing setup, pulses the buy button while
 * online, and scans launcher apps against a name list; any match disables buying. Otherwise a buy
 * click re-checks connectivity and the store app, then starts the purchase flow. Its result comes
 * back through onActivityResult into the helper, which calls mPurchaseFinishedListener. That
 * listener swaps to the result layout and, for the expected SKU, sets two boolean flags.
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

@SuppressLint("NewApi")
public class PayJokTime extends Activity{
	
	TextView mes;
	TextView mes2;
	IabHelper mHelper;
	boolean mIsPremium = false;
	Button back; View btn; View btn_back;
	/**
	 * Stays unset until a purchase for SKU_CONSOME succeeds, then ends up pointing at the
	 * "settings" file.
	 */
	SharedPreferences data;
	/**
	 * Holds the default shared preferences once a purchase succeeds; ProMODE is written here, not
	 * in the "settings" file.
	 */
	SharedPreferences data1;
	ProgressDialog dialog;
	View payment;
	SharedPreferences prefs_me;
	/**
	 * ProMODE and LiteMODE are preference keys, and file is the name of the preferences file that
	 * holds LiteMODE.
	 */
	public static String ProMODE="joktime";
	public static String file="settings";
	public static String LiteMODE="lite";
	String sharedKey_me;

		
	/**
	 * Handles every branch of the screen inside this method; the online and patcher checks run
	 * once here, while the buy click repeats the online check at tap time.
	 */
	@SuppressLint("NewApi")@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.payment);
		
		final Button kharid=(Button)findViewById(R.id.button1);
		mes = (TextView) findViewById(R.id.textView1);
		mes2 = (TextView) findViewById(R.id.textView2);	
		back=(Button)findViewById(R.id.button2);
		btn=findViewById(R.id.imageView1000);
		btn_back=findViewById(R.id.btn_back);
		payment=findViewById(R.id.payment);
		payment.setBackgroundResource(R.color.narenji);
		final ImageView iv = (ImageView) findViewById(R.id.loadimg);
		final Animation  Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		// Cancelling swaps the whole content view to the result layout, so the views found above
		// are no longer on screen; a tap anywhere on it closes the activity.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				setContentView(R.layout.pay1);
				Typeface.createFromAsset(getAssets(),"fonts/DroidNaskh-Regular.ttf");
				final View vv=findViewById(R.id.screen_main);
				TextView wait = (TextView) findViewById(R.id.wait);
				ImageView iw = (ImageView) findViewById(R.id.imageView1);
				vv.setOnClickListener(new View.OnClickListener() {
				@Override
					public void onClick(View arg0) {
					finish();
				}
				});
				wait.setText(PersianReshape.reshape("پرداخت انجام نشد\nشماعملیات پرداخت را متوقف کرده اید."));
				iw.setBackgroundResource(R.drawable.error);
			}
		});
		
		prefs_me = getSharedPreferences("MyPrefs_me", 0); 
		
		// publicKey is declared at the end of the class, but instance field initializers run at
		// construction, so it is already set here.
		mHelper = new IabHelper(this,publicKey);

	    // Setup is asynchronous and its outcome is only logged; nothing here waits for it before
	    // the buy button can be pressed.
	    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	    	
			@Override
			public void onIabSetupFinished(IabResult result) {
				
				
				if (!result.isSuccess()) { 
			          // Oh noes, there was a problem.
			          Log.d(TAG, "In-app Billing setup failed: " + result);
			       } else {
			          Log.d(TAG, "In-app Billing is set up OK");
			       }

			}
		
		});
		
		
		// Decides the initial look and text once; it is not re-evaluated if connectivity changes
		// while the screen is open.
		boolean internetCheck=isOnline();
		if (internetCheck)
		{
		btn.setBackgroundResource(R.color.Daryasabz);
		btn_back.setBackgroundResource(R.color.Daryasabz);
		
		// Pulse the purchase button every two seconds
		new CountDownTimer(1200000, 2000) {

			public void onTick(long millisUntilFinished) {
				
					ObjectAnimator scaleX = ObjectAnimator.ofFloat(kharid, "scaleX", 1,1.6f,1);
		            		              
		            scaleX.setDuration(1000);
		            scaleX.start();
		            
		            
		            
			}		
			
			
			public void onFinish() {
			}
		}.start();
		
		mes.setText("\u0628\u0627\u06cc\u06a9\u0628\u0627\u0631\u0627\u0631\u062a\u0642\u0627\u0621 \u060c\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f\u060c\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0632\u062f\u0645\u0627\u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u0634\u0648\u062f\u062d\u062a\u06cc \u0628\u0627\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0632\u0646\u06cc\u062f\u060c\u062e\u0648\u062f\u06a9\u0627\u0631\u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f.(\u062f\u0631\u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062f\u0631\u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0627\u0631\u06a9\u062a \u062f\u0631\u0639\u0636\u0648\u06cc\u062a\u062a\u0627\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f).");
		mes2.setText("برروی ارتقاءلمس فرمایید.");
		
		}
		
		else 
		{
			mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			mes2.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
			Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را چک نمایید!",Toast.LENGTH_SHORT).show();
		}
		
		
		
		// A non-empty result means some launcher entry matched a patcher name; the matched entry
		// text is appended to the message shown to the user.
		String pa=patcherIsInstall(this);
		if (!pa.equals(""))
		{
			// In this branch no click listener or purchase listener is installed, so the purchase
			// flow can't start.
			kharid.setEnabled(false);
			mes.setText("\u0638\u0627\u0647\u0631\u0627\u0634\u0645\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u06a9\u06cc \u0631\u0627\u0646\u0635\u0628 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f\u060c \u06a9\u0647 \u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0631\u062a\u0642\u0627\u0621 \u0631\u0627\u0628\u0647 \u0634\u0645\u0627 \u0646\u062e\u0648\u0627\u0647\u06cc\u0645 \u062f\u0627\u062f\u060c \u06a9\u0647 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a Lucky Patcher \u0628\u0627\u0634\u062f \u060c\u0644\u0637\u0641\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0631\u0627 \u0627\u0632\u0646\u0635\u0628 \u062e\u0627\u0631\u062c \u06a9\u0646\u06cc\u062f\n"+pa);
			mes2.setText("عملیات شکست خورد.");
			iv.setBackgroundResource(R.drawable.errorr);
			
			AlertDialog.Builder d = new AlertDialog.Builder(PayJokTime.this).setMessage(PersianReshape.fa(getResources().getString(R.string.pay), getApplicationContext())).setPositiveButton(PersianReshape.fa("خب", getApplicationContext()), new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog,int whichButton) {
			    	dialog.dismiss();
			    }
			});
			
			d.show();
		}
		
		else
		{
			// Re-checks the network at tap time, because the state seen in onCreate may be stale.
			kharid.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View arg0) {
				
				boolean internetCheck=isOnline();
				if(internetCheck)
				{
					// The purchase needs the store app, checked by package name, to be installed;
					// without it only the message is updated.
					if (isPackageInstalled("com.farsitel.bazaar"))
					{
						mes2.setText("پردازش عملیات پرداخت...");
						mes.setText("لطفاکمی صبرکنید...");
						iv.setBackgroundResource(R.drawable.animate2);
						iv.startAnimation(Rotation);
						// RC_REQUEST tags the launched flow so that onActivityResult can hand the
						// reply to mHelper, which then invokes mPurchaseFinishedListener.
						mHelper.launchPurchaseFlow(PayJokTime.this , SKU_CONSOME, RC_REQUEST,mPurchaseFinishedListener);
					}
					else
					{
						mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
						mes.setText("\u0644\u0637\u0641\u0627\u0627\u0628\u062a\u062f\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u0632\u0627\u0631\u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f.");	
					}
				}
				else 
				{
					mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
				}
				

				}
			});
			
		// Assigned within onCreate, before any click can be handled, so the buy handler above
		// always sees a non-null listener.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result,Purchase purchase) 
			{
				setContentView(R.layout.pay1);
				
				TextView resultTEXT = (TextView) findViewById(R.id.wait);
				ImageView iw = (ImageView) findViewById(R.id.imageView1);
		        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/DroidNaskh-Regular.ttf");
    		    resultTEXT.setTypeface(face);
				
				// Failure is tested first, so purchase is read only when the result is not a
				// failure.
				if (result.isFailure()) {
					iw.setBackgroundResource(R.drawable.error);
					resultTEXT.setText(" \u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627\u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!!");					
				}
				
				else if (purchase.getSku().equals(SKU_CONSOME))
				{
					
			        
			        data= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			        data1= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			        iw.setBackgroundResource(R.drawable.complate);
					resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
					
					
					
					// LiteMODE goes into the "settings" file while ProMODE goes into the default
					// preferences through data1; commit writes each synchronously before the
					// method returns.
					data= getSharedPreferences(file, 0); 
				    SharedPreferences.Editor edit=data.edit();
				    edit.putBoolean(LiteMODE, true);
				    edit.commit();
				    
				    SharedPreferences.Editor edit_me=data1.edit();
				    edit_me.putBoolean(ProMODE, true);
				    edit_me.commit();
				    return;
				}
				

				

				
			}
			
		};

		}	

	}
	
	//bazaar
	
	static final int RC_REQUEST=10001;
		static final String TAG="tag";
		static final String SKU_CONSOME="tjoktime";
		
// Returns the launcher entry whose description matches a known patcher name, or "" if none does.
public String patcherIsInstall(Context con)
{
	
	
	// Holds the last matching entry; it stays "" when nothing matches, which is what callers test
	// for.
	String b="";

	String str = "";
	int i;
	final Intent mainIntent = new Intent(
			Intent.ACTION_MAIN, null);
	mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

	final List pkgAppsList = con.getPackageManager()
			.queryIntentActivities(mainIntent, 0);
	ArrayList<String> list = new ArrayList<String>();
	// Built-in fragments; matching is by lowercase substring, so each entry also matches longer
	// names that contain it.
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
	try {

		// ------ Read extra names from file ---------- //
		FileInputStream fIn = con.openFileInput("mylist.txt");
		// A missing or unreadable mylist.txt throws, and the empty catch below keeps just the
		// built-in list.
		InputStreamReader isr = new InputStreamReader(fIn, "UTF8");
		BufferedReader in = new BufferedReader(isr);
		while (((String) (str = in.readLine())) != null) {
			try {
				// Numeric lines are skipped unless they parse to 0; non-numeric lines fall back to
				// 0 and are added, so "7" is ignored while "abc " is added as "abc".
				i = Integer.parseInt(str);
			} catch (final Exception ex) {
				i = 0;
			}
			if (i == 0) {
				list.add(str.toLowerCase().trim());
			}
		}

	}

	catch (final Exception ex) {
	}

	for (int k = 0; k < pkgAppsList.size(); k++) {

		// Compares against the string form of each ResolveInfo, lowercased and trimmed, not just
		// its package name.
		String temp = String.valueOf(pkgAppsList.get(k));
		temp = temp.toLowerCase().trim();
		for (int j = 0; j < list.size(); j++) {

			if (temp.indexOf(list.get(j).toLowerCase()) > -1) {
				b=temp;
				// Breaks only the inner loop, so a later matching launcher entry overwrites b; for
				// example, if entries two and five both match, entry five is returned.
				break;
			}
		}
	}
	
	
	
	return b;
}

		
		
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	
	/**
	 * Passes each result to the billing helper first; only results it does not claim reach the
	 * default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);		
		}
		
	}
	
	
	/**
	 * Releases the billing helper's connection; setting it to null guards against a second
	 * dispose.
	 */
	@Override
	 public void onDestroy() {
	    super.onDestroy();
	    if (mHelper != null) mHelper.dispose();
	    mHelper = null;
	 }

	/**
	 * Relies on getPackageInfo throwing NameNotFoundException for an absent package; the stack
	 * trace is printed and false is returned.
	 */
	public boolean isPackageInstalled(String PackageName) 
	{
	      PackageManager manager = getPackageManager();
	      boolean isAppInstalled;
	      try {
	          manager.getPackageInfo(PackageName, PackageManager.GET_ACTIVITIES);
	          isAppInstalled = true;
	      } catch (PackageManager.NameNotFoundException e) {
	          e.printStackTrace();
	          isAppInstalled = false;
	      }
	      return isAppInstalled;
	}
	
	
	
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

	/**
	 * getActiveNetworkInfo returns null when there is no active network, which counts as offline
	 * just like a network that is not connected.
	 */
	protected boolean isOnline() 
	{
		ConnectivityManager cm;
		cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
	
		if (netInfo != null && netInfo.isConnected()) 
		{
				return true;
		} 
		else 
		{
				return false;
		}
	}
	
	/**
	 * Used as the key passed to IabHelper in onCreate.
	 */
	String publicKey="YOUR_BAZAAR_PUBLIC_KEY";

	
}
