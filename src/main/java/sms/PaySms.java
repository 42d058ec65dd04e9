/*
 * Presents a purchase screen for one consumable in-app product and records a successful purchase
 * in shared preferences. The buy button only works after a network check and after a scan of
 * launcher activities against a block list of name fragments. onCreate wires the views, starts the
 * asynchronous IabHelper setup, and installs the click handler and the purchase-finished listener.
 * onActivityResult forwards billing results to mHelper, and onDestroy disposes it. The back button
 * and the purchase listener both swap the content view to a second layout, so views found in the
 * first layout are no longer on screen afterwards.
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
public class PaySms extends Activity
{
	/**
	 * Main status text; the network branch, the block-list branch and the buy click all overwrite
	 * it.
	 */
	TextView mes;
	TextView mes2;
	View payment;
	 Button back;
	 SharedPreferences prefs_me;	
	 String sharedKey_me;
     SharedPreferences data;
    SharedPreferences data1;
    ProgressDialog dialog;
   
    View btn; 
    View btn_back;
	IabHelper mHelper;
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	
	
    static final String TAG = "tag";
     boolean mIsPremium = false;
/**
 * Product id passed to launchPurchaseFlow and compared with the SKU of the returned Purchase.
 */
static final String SKU_CONSOME = "tsmsfun";	    
/**
 * Preference key set to true in the default shared preferences after a successful purchase.
 */
public static String ProMODE1 = "tsmsfun";
/**
 * Name of the private preferences file that receives the LiteMODE flag.
 */
public static String file = "settings";
public static String LiteMODE = "lite";

/**
 * The purchase result returns through onActivityResult with this code, where mHelper is given the
 * first chance to handle it.
 */
static final int RC_REQUEST = 10001; // Arbitrary request code for the purchase flow
/**
 * Builds the first layout, then branches twice: once on connectivity to choose the messages, and
 * once on the block-list scan to decide whether the buy button is wired at all.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@Override
  protected void onCreate(Bundle savedInstanceState) {
	 
    super.onCreate(savedInstanceState);
   
    setContentView(R.layout.payment);
        final Button kharid=(Button)findViewById(R.id.button1);
        
         mes=(TextView)findViewById(R.id.textView1);
         mes2=(TextView)findViewById(R.id.textView2);
          back=(Button)findViewById(R.id.button2);
      btn=findViewById(R.id.imageView1000);
      btn_back=findViewById(R.id.btn_back);
      
      payment=findViewById(R.id.payment);
      payment.setBackgroundResource(R.color.narenji);   
        final ImageView iv =(ImageView)findViewById(R.id.loadimg);
    	 final Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
    	 
      // Replaces the whole content view with the pay1 layout, which shows a fixed message and an
      // error image. A tap on screen_main then finishes the activity.
      back.setOnClickListener(new View.OnClickListener() {  
  		
  		@Override
  		public void onClick(View v) {
	
	
	   setContentView(R.layout.pay1);
	
	 Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf"); 
	 final  View	vv=findViewById(R.id.screen_main);
	 
	final TextView	wait=(TextView)findViewById(R.id.wait);
	
		ImageView	  iw =(ImageView)findViewById(R.id.imageView1);


	vv.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();

			
		}
	});	
		
	
	wait.setText(PersianReshape.reshape("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\n\u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f."));

	iw.setBackgroundResource(R.drawable.error);
  		}

     });
   
    prefs_me = getSharedPreferences("MyPrefs_me", Context.MODE_PRIVATE);		

    	 // publicKey is a field initializer, so it already holds its value here because field
    	 // initializers run at construction, before onCreate.
    	 mHelper = new IabHelper(this, publicKey);
         // Setup completes asynchronously and its result is only logged; nothing else in the
         // screen waits on it.
         mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
          public void onIabSetupFinished(IabResult result) {
           if (!result.isSuccess()) {
            Log.d(TAG, "In-app Billing setup failed: " +
             result);
           } else {
            Log.d(TAG, "In-app Billing is set up OK");
           }
          }
         });
         // Connectivity is checked once here for the initial messages; the buy click checks it
         // again at click time.
         boolean internetCheck = isOnline();
         if (internetCheck)
         {
        	 btn.setBackgroundResource(R.color.Daryasabz);
        	 btn_back.setBackgroundResource(R.color.Daryasabz);

        	 // pulses the buy button while the screen is open
        	 CountDownTimer   timer=new CountDownTimer(1200000,2000) {
        	
        	   public void onTick(long millisUntilFinished){
        		 
        		 ObjectAnimator anim=ObjectAnimator.ofFloat(kharid, "scaleX",1.0f,1.6f,1.0f);
        		   anim.setDuration(1000);
        		   anim.start();

        	   }
        	   public void onFinish() {
        	   }
        	   };
        	
        	   timer.start();
        	 
        	 mes.setText("\u0628\u0627\u06cc\u06a9\u0628\u0627\u0631\u0627\u0631\u062a\u0642\u0627\u0621 \u060c\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f\u060c\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0632\u062f\u0645\u0627\u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u0634\u0648\u062f" +
           		 "\u062d\u062a\u06cc \u0628\u0627\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0627\u0631\u062a\u0642\u0627\u0621\u0628\u0632\u0646\u06cc\u062f\u060c\u062e\u0648\u062f\u06a9\u0627\u0631\u0641\u0639\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f.(\u062f\u0631\u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062f\u0631\u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0627\u0631\u06a9\u062a \u062f\u0631\u0639\u0636\u0648\u06cc\u062a\u062a\u0627\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f).");
        	 mes2.setText("\u0628\u0631\u0631\u0648\u06cc \u0627\u0631\u062a\u0642\u0627\u0621\u0644\u0645\u0633 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.");	
         }  
         
         else {
        	 
        	 mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");	
	   	   	 mes2.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");	
	   	 Toast.makeText(getApplicationContext() , "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show(); 
         }	
         
         // Empty when no launcher activity matched; otherwise it holds the lowercased description
         // of a matching activity, which is appended to the message below.
         String pa= patcherIsInstall(PaySms.this);
         
         if (!pa.equals("")){
        	 
        	 // In this branch the click listener and mPurchaseFinishedListener are never assigned,
        	 // so the screen stays at the message and the alert.
        	 kharid.setEnabled(false);
        	 mes.setText("\u0638\u0627\u0647\u0631\u0627\u0634\u0645\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u06a9\u06cc \u0631\u0627\u0646\u0635\u0628 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f\u060c \u06a9\u0647 \u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0631\u062a\u0642\u0627\u0621 \u0631\u0627\u0628\u0647 \u0634\u0645\u0627 \u0646\u062e\u0648\u0627\u0647\u06cc\u0645 \u062f\u0627\u062f\u060c \u06a9\u0647 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a Lucky Patcher \u0628\u0627\u0634\u062f \u060c\u0644\u0637\u0641\u0627\u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0631\u0627 \u0627\u0632\u0646\u0635\u0628 \u062e\u0627\u0631\u062c \u06a9\u0646\u06cc\u062f\n"+pa);
        	 mes2.setText("\u0639\u0645\u0644\u06cc\u0627\u062a \u0634\u06a9\u0633\u062a \u062e\u0648\u0631\u062f.");
        	 iv.setBackgroundResource(R.drawable.errorr);	
        	 
         	AlertDialog.Builder alert = new AlertDialog.Builder(this)
	        	.setMessage(PersianReshape.fa(getResources().getString(R.string.pay) ,getApplicationContext()))  
	        	.setPositiveButton(PersianReshape.fa("\u062e\u0628" ,getApplicationContext()), new DialogInterface.OnClickListener() {            
	    	    public void onClick(DialogInterface dialog, int which) { 
	    	    	 dialog.dismiss();
	    	      }    
	    	  });
	    alert.show();  
      	
         }
         
         else {
        	//when pay button clicked
	   		kharid.setOnClickListener(new View.OnClickListener() {
	        	   public void onClick(View v) {
	   	   		boolean internetCheck = isOnline();
	   	   		if (internetCheck){
	   	   					
	   	   	   		// The purchase flow starts only when this store package is present on the
	   	   	   		// device; otherwise only the status text changes.
	   	   	   		boolean isbazaar=isPackageInstalled("com.farsitel.bazaar");
	   	   	   		
	   	   	   		if (isbazaar){

			 mes2.setText("\u067e\u0631\u062f\u0627\u0632\u0634 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a...");
			 mes.setText("\u0644\u0637\u0641\u0627\u06a9\u0645\u06cc \u0635\u0628\u0631\u06a9\u0646\u06cc\u062f...");
			 iv.setBackgroundResource(R.drawable.animate2);
			 
			 // The loading image keeps rotating until the purchase listener replaces the layout.
			 iv.startAnimation(rotation);				   	   		

		 // mPurchaseFinishedListener is read when the click happens. By then onCreate has finished
		 // and assigned it below, because clicks are delivered on the same UI thread only after
		 // onCreate returns.
		 mHelper.launchPurchaseFlow(PaySms.this, SKU_CONSOME, RC_REQUEST, mPurchaseFinishedListener);		
	   	   		
	   	   		}
	              else {
	            	 
	            	 mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
	            	 mes.setText("\u0644\u0637\u0641\u0627\u0627\u0628\u062a\u062f\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u0632\u0627\u0631\u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f.");

	              }
		
		} else {
			
			mes.setText("\u0627\u0628\u062a\u062f\u0627 \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0645\u062a\u0635\u0644 \u06a9\u0646\u064a\u062f");
	
		}
          } });   
    
 // Runs after the billing flow ends, whether it succeeded or failed. It replaces the layout first,
 // so both outcomes are shown on the pay1 screen.
 mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
       public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
    		TextView resultTEXT;

    		setContentView(R.layout.pay1);
		
		resultTEXT=(TextView)findViewById(R.id.wait);			
    	 
		ImageView	  iw =(ImageView)findViewById(R.id.imageView1);
		
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf"); 
		resultTEXT.setTypeface(face);
		
        // The failure path returns before purchase is used, because purchase may be null when the
        // flow fails.
        if (result.isFailure()) {
            // Handle error
		 iw.setBackgroundResource(R.drawable.error);			 
		 resultTEXT.setText(" \u0634\u0645\u0627\u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627\u0645\u062a\u0648\u0642\u0641 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!!");

            return;
        }      
        else if (purchase.getSku().equals(SKU_CONSOME)) {
        	
        	 // Both fields start as the default preferences. data is then reassigned to the
        	 // "settings" file, so LiteMODE=true is written to "settings" and ProMODE1=true is
        	 // written to the default preferences.
        	 data= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
             data1= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    		 iw.setBackgroundResource(R.drawable.complate);			 
    		 resultTEXT.setText(" \u0645\u0648\u0641\u0642\u06cc\u062a \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \n\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u0639\u0645\u0627\u0644 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u06cc\u06a9\u0628\u0627\u0631 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0627\u0631\u062c \u0634\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f");        
         
              data = PaySms.this.getSharedPreferences(file, Context .MODE_PRIVATE);
              SharedPreferences.Editor editor= data.edit();
              editor.putBoolean(LiteMODE, true);
              // commit writes synchronously before returning; its boolean result is not checked.
              editor.commit();
         
              SharedPreferences.Editor editor1= data1.edit();
              editor1.putBoolean(ProMODE1, true);	              
              editor1.commit();	
       }

       }
 
 }; 
        }  
  }

/**
 * Lists every MAIN/LAUNCHER activity and turns each ResolveInfo into lowercased text with
 * String.valueOf. It returns the last such text that contains any block-list entry, or "" when
 * none do. The break leaves only the inner loop, so the scan continues: if entries A and C both
 * match, found ends as C.
 */
public String  patcherIsInstall(Context context){

	String found="";
	Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
	 mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

	 List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities( mainIntent, 0);
	
	 // Built-in fragments; each is lowercased at comparison time, so the match ignores case.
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
  	 
  	 // extra non-numeric entries may come from a private list file
  	 try{
  	    // openFileInput reads from the app's private files directory. A missing file throws, the
  	    // catch below swallows it, and only the built-in entries remain.
  	    FileInputStream fIn = context.openFileInput("mylist.txt") ;
  	    InputStreamReader  isr = new InputStreamReader ( fIn  , "UTF8") ;
  	   
          BufferedReader in = new BufferedReader(isr);
        
          String str;
          while ((str = in.readLine()) != null) 
            {
          		// A line that parses as a nonzero integer is skipped. Any other line, including
          		// "0" or text that fails to parse, leaves i at 0 and is added to the list. For
          		// example, "12" is dropped and "abc" is kept.
          		int i=0;
          		
          		try{

          	    	 i=Integer.parseInt(str);
          	    	 
          	    } catch( Exception e ){           	    	
          	    	i=0;
          	    }
          	
          		if (i==0){
          			// Entries are stored lowercased and trimmed; the comparison at 327 lowercases
          			// them again, which has no further effect.
          			list.add(str.toLowerCase().trim());
          			
          		}
            }
   } catch (Exception e) {
    // a missing or unreadable list file is ignored
   }
	    
	 for (int k=0;k<pkgAppsList.size();k++){
		 String temp=String.valueOf(pkgAppsList.get(k)).toLowerCase().trim();
		 
		 for (int j=0;j<list.size();j++){
			 
		// Plain substring test: an entry such as "patch" matches any activity whose text contains
		// it anywhere, including the package or class name.
		if((temp).indexOf(list.get(j).toLowerCase())>-1){
		
			found=temp;
       		break;                      		
		}
	     }
}
	   return found;		 
       
	 }		        
            
  	/**
  	 * Billing results go to mHelper first; only requests it reports as unhandled reach the
  	 * superclass.
  	 */
  	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Pass on the activity result to the helper for handling
	    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled, so handle it ourselves
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	}

	/**
	 * Public key handed to the IabHelper constructor in onCreate.
	 */
	String publicKey =
	      "YOUR_BAZAAR_PUBLIC_KEY";

   	/**
   	 * Disposing releases the helper's billing connection; the null check guards a second call, and
   	 * clearing the field drops the reference.
   	 */
   	@Override  
   	   public void onDestroy() {  
   	       super.onDestroy(); 
   	    
   	    if (mHelper != null) mHelper.dispose();
   	    mHelper = null;
   	    
   	   }
   	
		   	    /**
		   	     * getPackageInfo throws NameNotFoundException when the package is absent, which
		   	     * yields false after the stack trace is printed. The GET_ACTIVITIES flag only
		   	     * widens the returned info, which is discarded.
		   	     */
		   	    public boolean isPackageInstalled(final String PackageName){
		   	        PackageManager manager=getPackageManager();
		   	        try{
		   	            manager.getPackageInfo(PackageName,PackageManager.GET_ACTIVITIES);
		   	            return true;        
		   	        }catch (PackageManager.NameNotFoundException e) {
		   	            e.printStackTrace();
		   	        }
		   	        return false;
		   	        
		   	    }
		   	
		   	/**
		   	 * True only when an active network exists and reports itself connected; a null active
		   	 * network, as in airplane mode, yields false. This reflects link state and does not
		   	 * confirm that any server is reachable.
		   	 */
		   	protected boolean isOnline() {
		   		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		   		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		   		
		   		if (netInfo != null && netInfo.isConnected()) {
		   			return true;
		   		}
		   		else {
		   			return false;
		   		}
		   	}
	
}
