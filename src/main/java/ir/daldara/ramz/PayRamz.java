/*
 * Runs an in-app purchase screen for a single product through the IabHelper billing wrapper.
 * onCreate starts billing setup, checks connectivity to pick the shown text, then scans launcher
 * apps for names from a block list. A match disables purchasing and offers an uninstall; otherwise
 * the button starts the purchase flow. The purchase activity's result comes back through
 * onActivityResult into IabHelper, which calls mPurchaseFinishedListener. On success for the
 * product, that listener stores two true flags in shared preferences, and the helper is released
 * in onDestroy.
 */
package ir.daldara.ramz;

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
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
public class PayRamz extends Activity {
	TextView mes,mes2;
	Button back;
	IabHelper mHelper;
	static final String TAG = "tag";
	ProgressDialog	dialog ;
	boolean mIsPremium = false;
	/**
	 * Product id sent to launchPurchaseFlow and compared with the returned purchase's SKU before
	 * any flag is written.
	 */
	static final String SKU_CONSOME = "tramz";
	String sharedKey_me;
	SharedPreferences prefs_me;
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	View btn,btn_back,payment;
	String publicKey ="YOUR_BILLING_PUBLIC_KEY";
	/**
	 * Request code given to launchPurchaseFlow so that IabHelper can recognise its own result in
	 * onActivityResult.
	 */
	static final int RC_REQUEST = 10001;
	/**
	 * Preference keys: ProMODE is written to the default preferences and LiteMODE to the
	 * preferences file named by file.
	 */
	public static String ProMODE = "ramz";
	public static String file = "settings";
	public static String LiteMODE = "lite";
	SharedPreferences data,data1;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment);
		Button kharid =(Button)findViewById(R.id.button1);
		mes= (TextView)findViewById(R.id.textView1);
		mes2= (TextView)findViewById(R.id.textView2);
		back=(Button)findViewById(R.id.button2);
		btn = findViewById(R.id.imageView1000);
		btn_back = findViewById(R.id.btn_back);
		payment = findViewById(R.id.payment);
		payment.setBackgroundResource(R.color.narenji);
		final ImageView iv = (ImageView)findViewById(R.id.loadimg);
		final Animation Rotation = AnimationUtils.loadAnimation(PayRamz.this, R.anim.rotate);
		// Cancel path: replaces the whole layout with the result screen and shows the
		// stopped-payment message; a tap anywhere on that screen closes the activity.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setContentView(R.layout.pay1);
				Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
				View v2 = findViewById(R.id.screen_main);
				TextView  wait = (TextView)findViewById(R.id.wait);
				ImageView iw = (ImageView)findViewById(R.id.imageView1);
				v2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();					
					}
				});
				wait.setText(PersianReshape.reshape("پرداخت انجام نشد\nشماعملیات پرداخت را متوقف کرده اید."));
				iw.setBackgroundResource(R.drawable.error);
			}
		});	
		prefs_me = getSharedPreferences("MyPrefs_me", Context.MODE_PRIVATE);
		mHelper = new IabHelper(this, publicKey);
		// Setup runs asynchronously and its result is only logged, so the purchase button below is
		// wired regardless of whether setup has finished.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) 
			{
				if (!result.isSuccess()) {
					Log.d(TAG, "In-app Billing setup failed: " +
							result);
				} else {
					Log.d(TAG, "In-app Billing is set up OK");
				}
			}
		});

		boolean internetCheck = isOnline();
		if (internetCheck)
		{
			btn.setBackgroundResource(R.color.Daryasabz);
			btn_back.setBackgroundResource(R.color.Daryasabz);
			// Lasts 1,200,000 ms (20 minutes) and ticks every 2,000 ms, so the purchase button
			// pulses about 600 times. Each pulse scales it 1 to 1.6 to 1 over 1,000 ms, finishing
			// before the next tick.
			CountDownTimer timer = new CountDownTimer(1200000, 2000) {
				public void onTick(long millisUntilFinished) {
					ObjectAnimator a=ObjectAnimator.ofFloat(kharid, "scaleX", 1, 1.6f, 1);
					a.setDuration(1000);
					a.start();
				}
				public void onFinish() {
				}
			}.start();

			mes.setText("بایکبارارتقاء ،این قسمت برنامه فعال میشود،اطلاعات پرداخت شما نزدماذخیره میشود"
					+ "حتی باحذف کردن برنامه ونصب مجدد ارتقاءبزنید،خودکارفعال میشود.(درصورتی که دربرنامه مارکت درعضویتتان وارد شده باشید)."
					);
			mes2.setText("برروی ارتقاءلمس فرمایید.");
		}else{
			mes.setText("ابتدا اينترنت را متصل کنيد");
			mes2.setText("ابتدا اينترنت را متصل کنيد");
			Toast toast = Toast.makeText(getApplicationContext(),"لطفا اتصال به اینترنت را چک نمایید!", Toast.LENGTH_SHORT);
			toast.show();
		}



		// An empty string means no launcher entry matched the block list; otherwise pa holds the
		// matching entry's text, which is shown to the user.
		String pa = patcherIsInstall(this);
		if (!pa.equals(""))
		{
			kharid.setEnabled(false);
			mes.setText("ظاهراشمابرنامه هکی رانصب کرده اید، که ما اجازه ارتقاء رابه شما نخواهیم داد، که ممکن است Lucky Patcher باشد ،لطفابرنامه نمایش داده شده را ازنصب خارج کنید\n"+pa );
			mes2.setText("عملیات شکست خورد.");
			iv.setBackgroundResource(R.drawable.errorr);
			// The dialog's only button requests an uninstall of one fixed package name through
			// ACTION_DELETE, which leaves the system to ask the user to confirm.
			AlertDialog.Builder	alert = new AlertDialog.Builder(PayRamz.this)
			.setMessage(PersianReshape.fa(getResources().getString(R.string.pay),getApplicationContext()))
			.setPositiveButton(PersianReshape.fa( "خب",getApplicationContext()), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Uri packageURI = Uri.parse("package:com.android.vending.billing.InAppBillingService.LACK");
					Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
					startActivity(uninstallIntent);
					   
				}
			});
			alert.show();
			}else{
				// Connectivity is checked again on each tap, since it may have changed after
				// onCreate. The purchase flow starts only when the store package is installed, and
				// the spinner image is started just before launching.
				kharid.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean internetCheck = isOnline();
						if (internetCheck)
						{
							if(isPackageInstalled("com.farsitel.bazaar"))
							{
								mes2.setText("پردازش عملیات پرداخت...");
								mes.setText("لطفاکمی صبرکنید...");
								iv.setBackgroundResource(R.drawable.animate2);
								iv.startAnimation(Rotation);
								mHelper.launchPurchaseFlow(PayRamz.this, SKU_CONSOME, RC_REQUEST, mPurchaseFinishedListener);	
							}else
							{
								mes.setText("ابتدا اينترنت را متصل کنيد");
								mes.setText("لطفاابتدا برنامه بازاررا نصب کنید.");
							}
						}else
						{
							mes.setText("ابتدا اينترنت را متصل کنيد");
						}
					}
				});

				// Assigned after the click listener is set but still within onCreate, so it is
				// non-null by the time a tap can launch the flow.
				mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
				{
					@Override
					public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
					{
						setContentView(R.layout.pay1);
						TextView resultTEXT = (TextView)findViewById(R.id.wait);
						ImageView  iw = (ImageView)findViewById(R.id.imageView1);
						Typeface face   = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
						resultTEXT.setTypeface(face);
						// The failure check comes first because purchase is not used on that path;
						// only a successful result reads its SKU.
						if (result.isFailure()) 
						{
							iw.setBackgroundResource(R.drawable.error);
							resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
						}else
							if (purchase.getSku().equals(SKU_CONSOME)) 
							{
								data= PreferenceManager.getDefaultSharedPreferences((Context) getApplicationContext());
								data1= PreferenceManager.getDefaultSharedPreferences((Context) getApplicationContext());
								iw.setBackgroundResource(R.drawable.complate);
								resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
								data = getSharedPreferences(file, 0);
								SharedPreferences.Editor edit = data.edit();
								edit.putBoolean(LiteMODE, true);
								// commit writes synchronously, so both flags are stored before the
								// user follows the on-screen advice to restart the app.
								edit.commit();
								SharedPreferences.Editor edit1 = data1.edit();
								edit1.putBoolean(ProMODE, true);
								edit1.commit();
							}
					}
				};
			}
	}

	/**
	 * Builds a lowercase substring list from built-in names plus lines from the private file
	 * mylist.txt, then checks the string form of every launcher activity against it. Returns the
	 * last matching entry, or "" when none match.
	 */
	public String patcherIsInstall(Context context)
	{
		String found = "";
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);    
		PackageManager pManager = context.getPackageManager();
		List<ResolveInfo> pkgAppsList = pManager.queryIntentActivities( mainIntent, 0);
		final ArrayList<String> list = new ArrayList <String>();
        int j, k;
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
        // Any failure here, such as the file not existing, is swallowed, leaving only the built-in
        // list.
        try {
           FileInputStream fIn = (FileInputStream) context.openFileInput("mylist.txt");
           InputStreamReader isr = new InputStreamReader ( fIn , "UTF8");
           BufferedReader in = new BufferedReader ( isr );
           String line = null;
           while ( (line = in.readLine()) != null) {
              int number = 0;
              try {
                 number = Integer.parseInt(line);
              } catch (Exception e) {

              }
              // Lines that parse to a non-zero integer are skipped. Text lines and "0" give number
              // 0 and are added lowercased and trimmed; for example, "42" is skipped but "Foo "
              // becomes "foo".
              if (number==0) list.add( line.toLowerCase().trim() );
           }
        } catch (Exception e) {

        }
		for ( k=0; k<pkgAppsList.size(); k++ )
		{
			// Compares against ResolveInfo.toString(), which includes the package and activity
			// names, so a match on either counts.
			String temp = String.valueOf(pkgAppsList.get(k)).toLowerCase().trim();
			// found is overwritten on every match, so the last matching app in query order is
			// reported.
			for (j=0; j<list.size(); j++) if (temp.indexOf(list.get(j).toLowerCase())>-1) found = temp;
		}
		return found;		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// IabHelper returns true when it consumed the result for its purchase request; only other
		// results reach the default handler.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) 
		{
			super.onActivityResult(requestCode, resultCode, data);
		} 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check guards against dispose being called twice, and nulling the field
		// afterwards keeps the disposed helper from being reused.
		if (mHelper!=null)mHelper.dispose();
		mHelper=null;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which leaves the flag
	 * false; any other outcome counts as installed.
	 */
	public boolean isPackageInstalled(String PackageName) {
		PackageManager manager = getPackageManager();
		boolean isAppInstalled = false;
		try {
			manager.getPackageInfo(PackageName, PackageManager.GET_ACTIVITIES);
			isAppInstalled = true;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return isAppInstalled;
	}
	protected boolean isOnline() {

		// Returns true only when an active network exists and reports itself connected; with no
		// active network, getActiveNetworkInfo gives null and the result is false.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}}
