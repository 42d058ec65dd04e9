/*
 * Shows a purchase screen that sells one in-app item through the billing helper and records the
 * unlock in shared preferences. onCreate wires the views, starts billing setup and checks
 * connectivity to pick the prompt text. It then scans launcher activities with patcherIsInstall:
 * on a match the buy button is disabled and a dialog is shown, otherwise the buy button starts the
 * purchase flow. The result comes back through onActivityResult to the helper, which calls
 * mPurchaseFinishedListener; on success that listener writes true under LiteMODE in the "settings"
 * file and under ProMODE3 in the default preferences. onDestroy releases the helper.
 */
package book;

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
public class PayBook extends Activity {

	boolean mIsPremium = false;
    static final String TAG = "tag";
    static final String SKU_CONSOME = "paybook";
    /**
     * Request code for the purchase flow; the click handler passes the same value, 10001, as a
     * literal, and onActivityResult hands every result to the helper, which claims the ones for
     * its own code.
     */
    static final int RC_REQUEST = 10001;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	IabHelper mHelper;

	SharedPreferences prefs_me;
	String sharedKey_me;
	
	/**
	 * Preference file name and keys written after a successful purchase; ProMODE3 has the same
	 * value as SKU_CONSOME.
	 */
	public static  String file="settings";
	public static String LiteMODE="lite";
	public static String ProMODE3="paybook";
	
	String publicKey = "YOUR_BAZAAR_PUBLIC_KEY";
	
	Button back;
	
	TextView mes,mes2;
	
	View btn;
	View btn_back;
	
	View payment;
	
	ProgressDialog dialog;
	
	@Override
	@TargetApi(11)
	@SuppressLint("NewApi")
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 setContentView(R.layout.payment);

		 
		 // Declared final because the click listener and the pulse timer both capture it.
		 final Button kharid=(Button) findViewById(R.id.button1);
		 mes=(TextView) findViewById(R.id.textView1);
		 mes2=(TextView) findViewById(R.id.textView2);
		 back=(Button) findViewById(R.id.button2);
		 btn=findViewById(R.id.imageView1000);
		 btn_back=findViewById(R.id.btn_back);
		 payment=findViewById(R.id.payment);
		 
		 
		 payment.setBackgroundResource(R.color.narenji);
		 
		 final ImageView iv=(ImageView) findViewById(R.id.loadimg);
		final Animation Rotation=AnimationUtils.loadAnimation(this, R.anim.rotate); 
		
		 // The cancel button swaps in the result layout with an error image and a cancellation
		 // message; a tap anywhere on its root view then closes the activity.
		 back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setContentView(R.layout.pay1);
				
				Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
				final View vv=findViewById(R.id.screen_main);
				final TextView wait=(TextView) findViewById(R.id.wait);
				final ImageView iw=(ImageView) findViewById(R.id.imageView1);
				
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
		 
		 
		prefs_me = getSharedPreferences("MyPrefs_me", MODE_PRIVATE);
		 
		mHelper = new IabHelper(this, publicKey);
		// Setup runs asynchronously and its outcome is only logged, so nothing later in onCreate
		// waits for it.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d(TAG, "In-app Billing setup failed: " + result);
				} else {
					Log.d(TAG, "In-app Billing is set up OK");
				}
			}
		});
		
        // Connectivity is read once here to choose the message and colours, and read again on
        // every tap of the buy button.
        boolean internetCheck = isOnline(); 
        if (internetCheck) 
        {
        	
        	
        	btn.setBackgroundResource(R.color.Daryasabz);
    		btn_back.setBackgroundResource(R.color.Daryasabz);
                    // pulse the purchase button every 2 seconds for 20 minutes
                    new CountDownTimer(20 * 60 * 1000, 2 * 1000) {
                        // Over 20 minutes with 2-second ticks this fires about 600 times, each
                        // starting a 1-second pulse that stretches the button to 1.6 times its
                        // width and back.
                        public void onTick(long millisUntilFinished) {
                        	
                        	
                        	ObjectAnimator.ofFloat(kharid, "scaleX", 1f,1.6f,1f ).setDuration(1000L).start();
                        }

                        public void onFinish() {
                        }
                    }.start();
                    
                    
                    mes.setText("بایکبارارتقاء ،این قسمت برنامه فعال میشود،اطلاعات پرداخت شما نزدماذخیره میشودحتی با"
                    		+ "حذف کردن برنامه ونصب مجدد ارتقاءبزنید،خودکارفعال میشود.(درصورتی که دربرنامه مارکت درعضویتتان وارد شده باشید).");
                    
                    mes2.setText("برروی ارتقاءلمس فرمایید.");
                    
                    	
        }
        
        else
        {
        	mes.setText("ابتدا اينترنت را متصل کنيد");
        	mes2.setText("ابتدا اينترنت را متصل کنيد");
        	Toast.makeText(getApplicationContext(),
					"لطفا اتصال به اینترنت را چک نمایید!", Toast.LENGTH_SHORT)
					.show();
        }
        
        
        
        // A non-empty result is the text of a matching launcher activity, which is appended to the
        // message shown below.
        String pa=patcherIsInstall(PayBook.this);
         if(!pa.equals(""))
         {
        	 
        	 kharid.setEnabled(false);
        	 mes.setText("ظاهراشمابرنامه هکی رانصب کرده اید، که ما اجازه ارتقاء رابه شما نخواهیم داد، که ممکن است Lucky Patcher"+" باشد ،لطفابرنامه نمایش داده شده را از"+"نصب خارج کنید" +"\n"+pa);
        	 mes2.setText("عملیات شکست خورد.");
        	 iv.setBackgroundResource(R.drawable.errorr);
        	 AlertDialog.Builder alert = new AlertDialog.Builder(this)
         	.setMessage(PersianReshape.fa(getResources().getString(R.string.pay), getApplicationContext()))
         	.setPositiveButton(PersianReshape.fa("خب",getApplicationContext()), new DialogInterface.OnClickListener() {
         		
         		@Override
         		public void onClick(DialogInterface dialog, int which) {
         			dialog.dismiss();
         		}
         	});
				alert.show();
               
         }
         else
         {
        	 
        	 // Each tap checks the network, then whether the Bazaar package is installed, and only
        	 // then spins the loading icon and starts the flow.
        	 kharid.setOnClickListener(new View.OnClickListener() {
        		 @Override
        		 public void onClick(View arg0) {
        			 
        			 boolean internetCheck = isOnline(); 
        			 if (internetCheck) 
        			 {

        				 if (isPackageInstalled("com.farsitel.bazaar")) 
        				 {


        					 mes2.setText("پردازش عملیات پرداخت...");
        					 mes.setText("لطفاکمی صبرکنید...");
        					 iv.setBackgroundResource(R.drawable.animate2);
        					 iv.startAnimation(Rotation);

        					 // mPurchaseFinishedListener is assigned further down in onCreate; the
        					 // field is read when the button is tapped, by which time onCreate has
        					 // already set it.
        					 mHelper.launchPurchaseFlow(PayBook.this, SKU_CONSOME, 10001,   
        							 mPurchaseFinishedListener);
        				 } else
        				 {

        					 mes.setText("ابتدا اينترنت را متصل کنيد");
        					 mes.setText("لطفاابتدا برنامه بازاررا نصب کنید.");
        				 }


        			 }
        			 else
        			 {
        				 mes.setText("ابتدا اينترنت را متصل کنيد");
        			 }

        		 }
        	 });

        	 
        	 mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        		 public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        			 
        			 // The result layout replaces the screen for every outcome, so the views found
        			 // below belong to pay1.
        			 setContentView(R.layout.pay1);
        			 
        			 final TextView resultTEXT= (TextView)findViewById(R.id.wait);
        			 final ImageView iw=(ImageView) findViewById(R.id.imageView1);
        			 
        			 Typeface face=Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
        			 resultTEXT.setTypeface(face);

        			 // Returns before the purchase object is read, so a failed result never
        			 // reaches the SKU check.
        			 if (result.isFailure()) 
        			 {
        				 iw.setBackgroundResource(R.drawable.error);
        				 resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
        				
        				
        				 return;
        			 }

        			 
        			 // Only this SKU writes the unlock flags; any other SKU leaves pay1's texts as
        			 // the layout defines them.
        			 if (purchase.getSku().equals(SKU_CONSOME)) 
        			 {
        				 
        				data = PreferenceManager
                      			.getDefaultSharedPreferences(getApplicationContext());
					
					    data1 = PreferenceManager
                     			.getDefaultSharedPreferences(getApplicationContext());
					    

        				iw.setBackgroundResource(R.drawable.complate);
        				 resultTEXT
					.setText(" موفقیت در انجام عملیات پرداخت"
                   		+" "+"\n"
                   		+"لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
        				 
        				 
        				 
        				 // Reassigning data here means LiteMODE goes to the "settings" file, while
        				 // data1 still points at the default preferences used for ProMODE3.
        				 data = getSharedPreferences(file,
        						 MODE_PRIVATE);
        				 SharedPreferences.Editor editor = data.edit();
        				 editor.putBoolean(LiteMODE, true);
        				 editor.commit();


        				 // commit writes synchronously, so both flags are stored before the
        				 // listener returns.
        				 SharedPreferences.Editor editor1 = data1.edit();
        				 editor1.putBoolean(ProMODE3, true);
        				 editor1.commit();
        			 }


        		 }

        	 };
         }


	}

	

	/**
	 * Returns the lower-cased text of a launcher activity whose description contains any entry of
	 * a name list, or an empty string when none matches; the list is built-in entries plus names
	 * read from a private file.
	 */
	public String patcherIsInstall(Context con) {
		String found="";
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = con.getPackageManager();
		List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);

		ArrayList<String> list=new ArrayList<String>();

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
			
			// If the file is missing or unreadable the exception is swallowed and only the
			// built-in entries are used.
			FileInputStream fIn = con.openFileInput("mylist.txt");
			InputStreamReader isr = new InputStreamReader(fIn, "UTF8");
			BufferedReader in = new BufferedReader(isr);
			String strLine ;
			
			// non-numeric lines are extra names to look for
			while( (strLine = in.readLine()) != null)
			{
				// A line that fails to parse keeps number at 0, as does the line "0", so both are
				// added; for example "freedom" is added and "42" is skipped. An empty line adds an
				// empty entry, which matches every activity.
				int number=0;
				
				try {
					 number = Integer.parseInt(strLine);
				} catch (Exception ed) {}
				
				
				if (number==0) {
			     
					list.add(strLine.toLowerCase().trim());
				}
			}
			
		

		} catch (Exception e) {

}


		for (int k = 0; k < pkgAppsList.size(); k++) {

			// Matching runs on the ResolveInfo's string form, which includes the activity's
			// component name, so package names and activity class names can both match.
			String tmp=String.valueOf(pkgAppsList.get(k)).toLowerCase().trim();
			for (int j = 0; j < list.size(); j++) {
				
				if (tmp.indexOf(list.get(j).toLowerCase()) > -1) {

					found=tmp;
					// The break only leaves the inner loop; later activities can overwrite found,
					// so the last matching activity is returned.
					break;
				}
			}
			


		}

		return found;
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper returns false for results it does not own, and only those are passed to the
		// superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	
	}
	
	  @Override
	  public void onDestroy() {
	        super.onDestroy();
	        // The null check covers a helper already cleared; clearing the field afterwards leaves
	        // no reference to the disposed helper.
	        if (mHelper != null) mHelper.dispose();
	        mHelper = null;
	    }

	public boolean isPackageInstalled(String PackageName) {
		PackageManager manager = getPackageManager();
		boolean isAppInstalled;
		try {
			manager.getPackageInfo(PackageName,
					PackageManager.GET_ACTIVITIES);

			isAppInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isAppInstalled = false;
			e.printStackTrace();
		}

		return isAppInstalled;
	}
	
	protected boolean isOnline() {
		ConnectivityManager cm = 
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// getActiveNetworkInfo returns null when no network is active, which is treated as
				// offline.
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnected()) {
				return true;
				}
				return false;
				}
	
	/**
	 * Both start as default preferences once a purchase succeeds; data is then switched to the
	 * "settings" file before writing.
	 */
	SharedPreferences data;
	 SharedPreferences data1;
}
