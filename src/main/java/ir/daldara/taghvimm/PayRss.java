/*
 * An activity sells a single in-app upgrade through the IabHelper billing library. onCreate starts
 * billing setup, checks connectivity and scans launcher activities against a blacklist of
 * package-name fragments. On a match it disables the purchase button and shows an alert. Otherwise
 * the button launches the purchase flow, and its result listener swaps to a result layout and, on
 * success, stores two boolean flags in preferences. onActivityResult passes results back to the
 * helper, and onDestroy releases the helper.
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
public class PayRss extends Activity
{
	// Debug tag, for logging
    static final String TAG = "tag";
    boolean mIsPremium = false;
    /**
     * Handed to the IabHelper constructor, which uses it to verify the signatures of purchase
     * data.
     */
    String publicKey = "YOUR_BAZAAR_RSA_PUBLIC_KEY";
    View btn, btn_back;
    SharedPreferences prefs_me;
	String sharedKey_me;
	  /**
	   * ProMODE and LiteMODE are preference keys that are both set to true after a successful
	   * purchase, and file names the preference file that receives LiteMODE.
	   */
	  public static String ProMODE = "rss";
	  public static String file = "settings";  
	  public static String LiteMODE = "lite";
  // SKU of the RSS upgrade
  static final String SKU_CONSOME = "trss";
	 /**
	  * Status labels from the payment layout, updated as connectivity, blacklist and purchase
	  * checks run.
	  */
	 TextView mes,mes2;
	 ProgressDialog dialog;
	 /**
	  * After a successful purchase, data points at the "settings" file and data1 at the default
	  * shared preferences.
	  */
	 SharedPreferences data,data1;
	 Button back;
	 View payment;
	 @Override

	 @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState)
	 {
	 	
	 // The layout must be inflated before any findViewById call below, or those lookups return
	 // null.
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.payment);
	 Button kharid=(Button) this.findViewById(R.id.button1);
		mes=(TextView)findViewById(R.id.textView1);
		 mes2=(TextView)findViewById(R.id.textView2);
		 back=(Button)findViewById(R.id.button2);
		 btn=findViewById(R.id.imageView1000);
		 btn_back=this.findViewById(R.id.btn_back);	
		 payment=this.findViewById(R.id.payment);
		 payment.setBackgroundResource(R.color.narenji);
		
			// Declared final because the purchase click listener uses both of them.
			final ImageView iv=(ImageView)findViewById(R.id.loadimg);
			final Animation Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
			
			
			// The back button replaces the whole screen with the pay1 result layout and shows a
			// failure message. Tapping the screen root then finishes the activity.
			back.setOnClickListener(new View.OnClickListener() {
			 	 @Override
				 public void onClick(View arg0) 
			 	 {
			 		

			 		  // After this swap, earlier references such as mes and kharid belong to views
			 		  // that are no longer shown.
			 		  setContentView(R.layout.pay1);	 
					  Typeface font2=Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf" );
					  View vv=findViewById(R.id.screen_main);
				 	  TextView wait=(TextView)findViewById(R.id.wait);
				 	  ImageView iw=(ImageView)findViewById(R.id.imageView1);
				 	  vv.setOnClickListener(new View.OnClickListener() 
					   {
						
						@Override
						public void onClick(View arg0) 
						{
							finish();
							}
						});
				 			  wait.setText(PersianReshape.reshape("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\n\u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f."));
				 			  iw.setBackgroundResource(R.drawable.error);
					}
				});
			  prefs_me = getSharedPreferences("MyPrefs_me", Context.MODE_PRIVATE);
			  // Setup runs asynchronously and its result is only logged, so the purchase button's
			  // state does not depend on whether setup succeeded.
			  mHelper = new IabHelper(this, publicKey);
				    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
				    {
				 	   
				        public void onIabSetupFinished(IabResult result) 
				        {
				            if (!result.isSuccess()) 
				            {
				                  Log.d(TAG, "In-app Billing setup failed: " + result);
				            }
				            else 
				            {
				               	 Log.d(TAG, "In-app Billing is set up OK");        
				            }   
				        }
				    });	    
				    // Connectivity is checked here only to pick the initial texts and colours. The
				    // click handler checks it again.
				    boolean internetCheck = isOnline();
				    if(internetCheck==true)
				    {
				   	    btn.setBackgroundResource(R.color.Daryasabz);
				   	    btn_back.setBackgroundResource(R.color.Daryasabz);
					    // Pulses the purchase button every two seconds
					    CountDownTimer countDownTimer = new CountDownTimer(1200000,2000)
					    {
							public void onTick(long millisUntilFinished) 
							{
								ObjectAnimator oa=ObjectAnimator.ofFloat(kharid, "scaleX", 1f,1.6f,1f);
							    oa.setDuration(1000).start();
							}
							public void onFinish() 
							{	
								
							}
					    }.start();
					    
						mes.setText("\u0628\u0627\u06cc\u06a9\u0628\u0627\u0631\u0627\u0631\u062a\u0642\u0627\u0621 \u060c\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f\u060c\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0632\u062f\u0645\u0627\u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u0634\u0648\u062f\u062d\u062a\u06cc \u0628\u0627\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0632\u0646\u06cc\u062f\u060c\u062e\u0648\u062f\u06a9\u0627\u0631\u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f.(\u062f\u0631\u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062f\u0631\u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0627\u0631\u06a9\u062a \u062f\u0631\u0639\u0636\u0648\u06cc\u062a\u062a\u0627\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f).");
						
						mes2.setText("\u0628\u0631\u0631\u0648\u06cc \u0627\u0631\u062a\u0642\u0627\u0621\u0644\u0645\u0633 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.");
				    }
				    else
				    {
				   	   mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
				   	   mes2.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
				   	   Toast.makeText(getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f!",Toast.LENGTH_SHORT).show();
				    }

					 // An empty result means no launcher activity matched the blacklist. This
					 // check runs whether or not the device is online.
					 String pa=patcherIsInstall(this);
					 if (!pa.equals(""))
					 {
					 	 // In this branch no click listener is attached and
					 	 // mPurchaseFinishedListener is never assigned.
					 	 kharid.setEnabled(false);
					 	
					 	mes.setText("\u0638\u0627\u0647\u0631\u0627\u0634\u0645\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u06a9\u06cc \u0631\u0627\u0646\u0635\u0628 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f\u060c \u06a9\u0647 \u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0631\u062a\u0642\u0627\u0621 \u0631\u0627\u0628\u0647 \u0634\u0645\u0627 \u0646\u062e\u0648\u0627\u0647\u06cc\u0645 \u062f\u0627\u062f\u060c \u06a9\u0647 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a Lucky Patcher \u0628\u0627\u0634\u062f \u060c\u0644\u0637\u0641\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0631\u0627 \u0627\u0632\u0646\u0635\u0628 \u062e\u0627\u0631\u062c \u06a9\u0646\u06cc\u062f\n"
								+pa);
						mes2.setText("\u0639\u0645\u0644\u06cc\u0627\u062a \u0634\u06a9\u0633\u062a \u062e\u0648\u0631\u062f.");
						iv.setBackgroundResource(R.drawable.errorr);
						
						
						  	String message = getResources().getString(R.string.pay);
							 // The message comes from the pay string resource. Both it and the
							 // button label go through PersianReshape.fa before display.
							 AlertDialog.Builder alert = new AlertDialog.Builder(this).setMessage(PersianReshape.fa(message,getApplicationContext())).setPositiveButton(PersianReshape.fa("\u062e\u0628",getApplicationContext()),new DialogInterface.OnClickListener() 
							 {
								 public void onClick(DialogInterface dialog, int which) 
								 {
									 dialog.dismiss();
								 }
							 });
							 alert.show();
							}
					 	
					 else
					 {
						 kharid.setOnClickListener(new View.OnClickListener() 
						 {
								
								@Override
								public void onClick(View arg0) 
								{
									    // Checked again at click time because the connection may
									    // have dropped since onCreate.
									    boolean internetCheck = isOnline();
									    if(internetCheck==true)
									    {
									    	// The purchase flow starts only when this store
									    	// package is present. Otherwise a message asks the
									    	// user to install it.
									    	boolean patch=isPackageInstalled("com.farsitel.bazaar");
									    	if(patch==true)
									    	{										
												mes2.setText("\u067e\u0631\u062f\u0627\u0632\u0634 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a...");
									 			mes.setText("\u0644\u0637\u0641\u0627\u06a9\u0645\u06cc \u0635\u0628\u0631\u06a9\u0646\u06cc\u062f...");;
									 		 	// The loading image is swapped in and rotated until
									 		 	// the purchase listener replaces the layout.
									 		 	iv.setBackgroundResource(R.drawable.animate2);
									 			iv.startAnimation(Rotation);
												 // RC_REQUEST tags the result that comes back through
												 // onActivityResult. The listener field is read when
												 // the button is clicked, and it is assigned at the
												 // end of onCreate, which finishes before any click
												 // can be handled.
												 mHelper.launchPurchaseFlow(PayRss.this, SKU_CONSOME, RC_REQUEST,mPurchaseFinishedListener);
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
							}
						);
						
							  // Listener that's called when a purchase flow finishes
							  mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
							  {
								  
								     // Always swaps to the pay1 layout first. A failed result
								     // shows the error image. A successful purchase of SKU_CONSOME
								     // shows the success image and writes the flags. A success
								     // with any other SKU leaves the new layout's text unchanged.
								     public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
								     {
								     	setContentView(R.layout.pay1);
								     	TextView resultTEXT=(TextView)findViewById(R.id.wait);
								     	ImageView iw=(ImageView)findViewById(R.id.imageView1);
								     	Typeface font2=Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf" );
								     	resultTEXT.setTypeface(font2);;
								     	
								          if (result.isFailure()) 
								          {
								         	 		iw.setBackgroundResource(R.drawable.error);
										         resultTEXT.setText(" \u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627\u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!!");
								          }
								          else if (purchase.getSku().equals(SKU_CONSOME)) 
								          {
									         	data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
									         	data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());									         	
								        	iw.setBackgroundResource(R.drawable.complate);
								           	resultTEXT.setText(" \u0645\u0648\u0641\u0642\u06cc\u062a \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \n\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u0639\u0645\u0627\u0644 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u06cc\u06a9\u0628\u0627\u0631 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0627\u0631\u062c \u0634\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f");
								         	data=getSharedPreferences(file,Context.MODE_PRIVATE);
									         SharedPreferences.Editor doc = data.edit();
									         doc.putBoolean(LiteMODE, true);
									         // commit writes synchronously. Its boolean result is
									         // not checked.
									         doc.commit();
									         
									         SharedPreferences.Editor doc1 = data1.edit();
									         doc1.putBoolean(ProMODE, true);
									         doc1.commit();  	
								         	
								          }
								     }    
							  };
							
					}
					  	
				
				     
	 }
	 
	 
	/**
	 * Returns the lowercased text of the last launcher activity whose text contains any blacklist
	 * entry, or "" when none does. The outer loop never stops early, so a later match overwrites
	 * an earlier one: if the second and fifth activities both match, the fifth is returned.
	 */
	public String patcherIsInstall(Context con)
    {
		String b="";
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Only activities carrying the launcher category are scanned, so an installed package
			// with no launcher entry is not seen.
			List<ResolveInfo> pkgAppsList = con.getPackageManager().queryIntentActivities(mainIntent, 0);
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
		try
		{
			// Extra non-numeric entries from the app's own list file are added to the blacklist
			FileInputStream fIn = con.openFileInput("mylist.txt");
			InputStreamReader isr = new InputStreamReader(fIn,"UTF8");
			BufferedReader in = new BufferedReader(isr);
			// A line that parses to a non-zero integer is skipped. A line that fails to parse, or
			// is exactly "0", leaves i at 0 and is added. For example, "42" is ignored, while
			// "abc" and "0" are added.
			String str="";int i=0;
			while ((str = in.readLine()) != null) 
			{
				try {
				i=Integer.parseInt(str);
				}catch(Exception e)
				{
					i=0;
				}
				if (i==0)
				{
					list.add(str.toLowerCase().trim());
				}
			}
		}catch (Exception e) {
		    
		}
				// Any exception while reading, including a missing file, is swallowed above, so
				// the built-in entries are always checked.
				for (int k = 0; k <pkgAppsList.size(); k++)
				{	 
					// Uses ResolveInfo's string form, which includes the activity's component
					// name, so a fragment such as "patch" matches inside a package or class name.
					String temp = String.valueOf(pkgAppsList.get(k)).toLowerCase().trim();
					 for (int j = 0; j <list.size(); j++)
					 {
						 // A case-insensitive substring test: "lucky" matches any text containing
						 // it, wherever it appears.
						 if(temp.indexOf(list.get(j).toLowerCase())>-1)
						 {
							b=temp; 
							 // Leaves only the inner loop, so the scan goes on to the next
							 // activity.
							 break;
						 } 
					 }
				}
			return b;
    }

	 // The helper object
	    IabHelper mHelper;
	    
    /**
     * Assigned in onCreate only when no blacklisted activity was found.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

    // Request code for the purchase flow
    static final int RC_REQUEST = 10001;


 
    /**
     * The helper claims results that carry its own request code. Anything else goes to the default
     * handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) 
        {
            // not handled by the billing helper
        	 super.onActivityResult(requestCode, resultCode, data);
        }
    }
  
    

   
    // Releases the billing helper
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        // Nulling the field after dispose keeps the released helper from being used again.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }
    
 
    // Function for checking if an app is installed or not
    public boolean isPackageInstalled(String PackageName)
    {
    	 PackageManager manager = getPackageManager();
         boolean isAppInstalled = false;
         try {
              // The call succeeds only when the package exists. A missing package throws
              // NameNotFoundException, leaving the result false, and the stack trace is printed
              // even in that ordinary case.
              manager.getPackageInfo(PackageName, PackageManager.GET_ACTIVITIES);
              isAppInstalled = true;
         } catch (PackageManager.NameNotFoundException e) 
         {
              e.printStackTrace();
         }
         return isAppInstalled;
    } 
    protected boolean isOnline() 
    {
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network. The check reports
	    // only link state, not whether a server can be reached.
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) 
	    {
	        return true;
	    }
	    return false;
	}
}
