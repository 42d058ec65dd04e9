/*
 * Checks whether the user owns one in-app product and, once it is owned, saves unlock flags in
 * shared preferences. onCreate shows a blocking progress dialog, creates an IabHelper and starts
 * its setup, and the setup callback queries the inventory. mGotInventoryListener then either shows
 * an error dialog that closes the screen, or records ownership in mIsPremium and calls updateUi.
 * updateUi writes the flags when the product is owned and otherwise starts the purchase flow. That
 * flow's result returns through onActivityResult into the helper and then to
 * mPurchaseFinishedListener. All these steps share mHelper, which onDestroy disposes.
 */
package book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;
import ir.daldara.taghvimm.TOASTMSG;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class PayBook2 extends Activity {
	
	public static final String            KEY_PREMIUM_VERSION     = "1.0";   
	 /**
	  * Never assigned in this class, so launchPurchaseFlow receives null, and hasExpectedPayload
	  * compares it as an empty string.
	  */
	 private String payload;
	    public ProgressDialog dialog;
	  static final String TAG = "tag";
	  SharedPreferences data,data1,sp;
	

	  /**
	   * Key set to true in the default preferences once the product is owned or bought.
	   */
	  public static String ProMODE3="paybook";
	  public static String file ="settings";
	  /**
	   * Key set to true in the preferences file named by file, not in the default preferences.
	   */
	  public static String LiteMODE="lite";

	  /**
	   * Product id used for the ownership check, the purchase request and the SKU comparison after
	   * a purchase.
	   */
	  static final String SKU_PREMIUM = "paybook";
	  int update=0;
boolean mIsPremium = false;
	    Button btn1,btn2;
	    IabHelper mHelper;
	  
	  /**
	   * Request code passed to launchPurchaseFlow; the helper matches it again inside
	   * handleActivityResult.
	   */
	  static final int RC_REQUEST = 10001;

	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		dialog = new ProgressDialog(this);
		// The dialog cannot be cancelled, so the user waits for the inventory answer; both
		// branches of the inventory listener hide it.
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		sp=PreferenceManager.getDefaultSharedPreferences(this);
	
		dialog.setMessage(   "درحال بررسی سبد خرید");
		dialog.show();
		String base64EncodedPublicKey = "YOUR_BILLING_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey); 
		
		Log.d(TAG, "Starting setup.");
  		// Setup is asynchronous, so the inventory query can only start from this callback.
  		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
   			@Override
   			public void onIabSetupFinished(IabResult result) {
   				
   				Log.d(TAG, "Setup finished.");
			
   				// A failed setup is only logged; the query below runs either way, and a failed
   				// query takes the listener's failure branch.
   				if (!result.isSuccess()) {
   					
   					Log.d(TAG, "Problem setting up In-app Billing: " + result);

   				}

     			
    			mHelper.queryInventoryAsync(mGotInventoryListener);  
    			
       				Log.d(TAG, "In-app Billing is set up OK");
   			}
   		});
 
	}
	
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	     
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	         
	         Log.d(TAG, "Query inventory finished.");  
	         if (result.isFailure()) {
	      		 
	        	 Log.d(TAG, "Failed to query inventory: " + result);

			

	     		// Hides the progress dialog before the error dialog appears.
	     		dialog.hide();
	     		TOASTMSG TMG=new TOASTMSG();
	     		TMG.SHOW(PayBook2.this.getApplicationContext(), "خطا در ارتباط با سرور.\nآیامطمئنیدواردحساب کاربری خوددرمارکت مربوطه شده اید؟\nیا اتصال به اینترنت را بررسی کنید.");
			    // The only button dismisses the dialog and finishes the activity, so the screen
			    // cannot be used without a successful inventory query.
			    AlertDialog.Builder alert = new AlertDialog.Builder(PayBook2.this)
			   
				.setMessage(PersianReshape.fa(getResources().getString(R.string.dialog_pay_khata), getApplicationContext()))
				.setPositiveButton(PersianReshape.fa("خب",getApplicationContext()), new DialogInterface.OnClickListener() {
		    	
		        		 @Override
				         public void onClick(DialogInterface dialog, int which) {
		         			dialog.dismiss();
		        			finish();
		         
				       }
			   });
			    alert.show();
	         	
	         }
	         else {
	             // does the user have the premium upgrade?
	       
	        	 Log.d(TAG, "Query inventory was successful.");	    
	     		// True only if the returned inventory holds a purchase for SKU_PREMIUM.
	     		mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
	     
	     		   		Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
	     		
	     		dialog.hide();
	     		 updateUi();
				 
		         Log.d(TAG, "Initial inventory query finished; enabling main UI.");
	         }
	     }
	 };
	 /**
	  * Swaps in the pay1 layout first, so every outcome below draws into the same text view and
	  * image.
	  */
	 IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	     
			@Override
			@SuppressLint("NewApi")
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		
	      
				 setContentView(R.layout.pay1);	
				      
	    		 final TextView resultTEXT = (TextView) findViewById(R.id.wait);
	    			final ImageView iw=(ImageView) findViewById(R.id.imageView1);
	    	
	    			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

	    			resultTEXT.setTypeface(face);
	   	         
	         if (!result.isFailure()) {
    		 // The purchase is checked further only when its order id equals its token. Otherwise
    		 // a toast and an error image are shown and no flag is stored.
    		 if((purchase.getOrderId()).equals(purchase.getToken()))
    			  
    		 {
			  
	        
	         // Success needs both a matching SKU and a matching developer payload; either mismatch
	         // shows the stopped-payment message.
	         if (!(purchase.getSku().equals(SKU_PREMIUM) && hasExpectedPayload(purchase))) {
		          //Developer payload check
	        	
	        	iw.setBackgroundResource(R.drawable.error);
	        	resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
	        
				  }
	         else {
	        	 TOASTMSG TMG=new TOASTMSG();
	     		TMG.SHOW(PayBook2.this.getApplicationContext(), "خرید موفق آمیز بود");
	        	 
	     				        	 
	        	 iw.setBackgroundResource(R.drawable.complate);
	        	 resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
	        	 
	     	
	        	 // data1 keeps the default preferences, while data is replaced by the file named
	        	 // by file. LiteMODE therefore lands in that file and ProMODE3 in the default
	        	 // preferences. Each commit writes synchronously.
	        	 data=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        	 data1=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	         	data = getSharedPreferences(file, 0);
	        	SharedPreferences.Editor editor=data.edit();
	        	 editor.putBoolean(LiteMODE,true);
	             editor.commit();
	        	SharedPreferences.Editor editor1=data1.edit();
	        	 editor1.putBoolean(ProMODE3,true);
	             editor1.commit();
		         	
	         }
	         }
    		 else
    		 {
    		
    			 Toast.makeText(getApplicationContext(), "لطفا برنامه را هک نکنید", Toast.LENGTH_LONG).show();
    			
    				iw.setBackgroundResource(R.drawable.errorr);
         	resultTEXT.setText(" زشته داداش نکن این کارو \nاگرمیخوای این برنامه روداشته باشی سعی نکن هکش کنی، پس برو برنامه هک رو حذف کن، مرسی");
    		
    			 			
         }
    		 
	     }
 
	         // Runs for both success and failure and marks the helper's asynchronous operation as
	         // finished.
	         if (mHelper != null) mHelper.flagEndAsync();

	         // This branch covers a failed or cancelled purchase. The order id check above is
	         // skipped in that case, so only this error text is shown.
	         if (result.isFailure()) {
	         iw.setBackgroundResource(R.drawable.error);
	         	resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
	         }
			}
	 };
    
		 @Override
		 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		
		 Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);	
		 // handleActivityResult returns true when it consumed the result for its own request; only
		 // other results fall through to the superclass.
		 if (!mHelper.handleActivityResult(requestCode, resultCode, data)) { 
			
		 super.onActivityResult(requestCode, resultCode, data);
		 }
		 else {
		 Log.d(TAG, "onActivityResult handled by IABUtil.");
		 }
		 }
		
			  @Override
			  public void onDestroy() {
			        super.onDestroy();

			    	 Log.d(TAG, "Destroying helper.");
	  		if (mHelper != null) {
	  			// Releases the helper's billing connection. Nulling the field makes the null check
	  			// in the purchase listener skip flagEndAsync afterwards.
	  			mHelper.dispose();
	  		}
	  		mHelper = null;
	  
			  }
			 
			  
	/**
	 * Reached only after a successful inventory query. It repeats the success screen and flag
	 * writes of the purchase listener for an owned product, or starts buying one.
	 */
	public void updateUi(){
		     	if(mIsPremium){
	
					 setContentView(R.layout.pay1);	
					      
		    		 final TextView resultTEXT = (TextView) findViewById(R.id.wait);
		    			final ImageView iw=(ImageView) findViewById(R.id.imageView1);
		    	
		    			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

		    			resultTEXT.setTypeface(face);
		    			TOASTMSG TMG=new TOASTMSG();
			     		TMG.SHOW(PayBook2.this.getApplicationContext(), "پرداخت باموفقیت انجام شد.");		    		
		        	 iw.setBackgroundResource(R.drawable.complate);
		        	 resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \nلطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
		        	 
		     	
		        	 data=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		        	 data1=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		         	data = getSharedPreferences(file, 0);
		        	SharedPreferences.Editor editor=data.edit();
		        	 editor.putBoolean(LiteMODE,true);
		             editor.commit();
		        	SharedPreferences.Editor editor1=data1.edit();
		        	 editor1.putBoolean(ProMODE3,true);
		             editor1.commit();
		    
		     	}
		     	else
		     	{
		     		TOASTMSG TMG=new TOASTMSG();
		     		TMG.SHOW(PayBook2.this.getApplicationContext(), "شماهنوزاین برنامه راارتقاء نداده اید.");
		     		
			            // Starts the purchase at once, without the package and network checks done
			            // by the upgrade button.
			            mHelper.launchPurchaseFlow(this,SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, payload);  
			         
		     	}
	}
	
	  void complain(String message) {
 Log.e(TAG, "**** testbilling Error: " + message);
  }

	  private boolean hasExpectedPayload(Purchase purchase) {
		  // Null payloads become empty strings, so a null expected value matches a null or empty
		  // payload on the purchase.
		  String expected = payload == null ? "" : payload;
		  String actual = purchase.getDeveloperPayload() == null ? "" : purchase.getDeveloperPayload();
		  return expected.equals(actual);
	  }
  
  	  /**
  	   * Returns false, with a toast, only when there is no active network. Any active network
  	   * counts as connected.
  	   */
  	  private boolean isNetworkConnected() {
  		  ConnectivityManager cm = (ConnectivityManager) getSystemService(
  				  Context.CONNECTIVITY_SERVICE);
  		  NetworkInfo ni = cm.getActiveNetworkInfo();
  		  if (ni == null) {
  			  TOASTMSG TMG=new TOASTMSG();
  	     		TMG.SHOW(getApplicationContext(), "لطفا ابتدا به اینترنت متصل شوید");
			    		  return false;

  		  }

  		  return true;
  		}
  	  /**
  	   * getPackageInfo throws NameNotFoundException for an absent package, and that exception is
  	   * the only signal used for false.
  	   */
  	  public static boolean isPackageInstalled(String packagename, Context context) {
  		    PackageManager pm = context.getPackageManager();
  		    try {
  		        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
  		        return true;
  		    } catch (PackageManager.NameNotFoundException e) {
  		        return false;
  		    }
  		}
  		// UI callback: user clicks on the "upgrade app" button.
  		public void onOnlineUpgradeAppButtonClicked(View arg0) {
  			
  			// The purchase flow starts only if the named store package is installed and a network
  			// is active; each failed check shows its own toast.
  			if(!isPackageInstalled("com.farsitel.bazaar", this))
  			{
  				TOASTMSG TMG=new TOASTMSG();
			     		TMG.SHOW(PayBook2.this.getApplicationContext(), "لطفا ابتدا بازار را نصب کنید");
			
  			}
  			else
  			{
  			if(isNetworkConnected())
  			{
  			Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");						
  			
  			
  			mHelper.launchPurchaseFlow(this,SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, payload);  			
  			   
  		}
  			
  		}
  		}
  		private static long back_pressed;
		@Override
		public void onBackPressed() {
			// Back always closes this screen.
			finish();
			   
		}
}
