/*
 * Opens a non-cancelable loading dialog, sets up IabHelper and queries the items already owned.
 * The inventory listener records mIsPremium and dismisses the dialog, and the dialog's dismiss
 * listener then launches the purchase of the "taghvim" SKU. When the store returns,
 * CalculateResponse shows a message chosen by the response code, and the result is then forwarded
 * to mHelper, whose purchase listener saves the ProMODE1 flag on success. Screen starts, stops and
 * one view event are reported to analytics through EasyTracker.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class Payy extends Activity
{
     static final String TAG = "tag";  
    IInAppBillingService mService;

    static final String SKU_PREMIUM = "taghvim";
    

      
    /**
     * Request code passed to launchPurchaseFlow so mHelper recognises the result in
     * onActivityResult.
     */
    static final int RC_REQUEST = 1881;

    
    
    boolean mIsPremium = false;
    IabHelper mHelper;
     ProgressDialog pb;
       AnimationDrawable ad ;
   		SharedPreferences data;
   		/**
   		 * Preference key set to true in the default shared preferences once the purchase succeeds.
   		 */
   		public static   String ProMODE1="pay1";
    private EasyTracker easyTracker = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must run first, because pb is created here and the listeners below dereference it.
        StartAnimDialog();

	        easyTracker = EasyTracker.getInstance(this);
	    	sendEvent("Pay1 Class", "Click", "Pay1 View");
        // The binder is accepted only when the connecting package equals the expected store
        // package; any other package gets a toast and the activity finishes.
        ServiceConnection   mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, 
               IBinder service) {
               if("com.farsitel.bazaar".equals(name.getPackageName()))
               {
            	      mService = IInAppBillingService.Stub.asInterface(service);

            	    }
               else
               {
           		Toast.makeText(getApplicationContext(),"ابتدا برنامه هک پرداخت درون برنامه ای را حذف و سپس اقدام به خرید کنید!", Toast.LENGTH_SHORT).show();

           		finish();

               
               }
            }
        };
        
        
        
        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                Log.d(TAG, "Query inventory finished.");
                // On failure the dialog is also dismissed, and that dismissal runs the dismiss
                // listener before finish is called.
                if (result.isFailure()) {
                    Log.d(TAG, "Failed to query inventory: " + result);
                TOASTMSG tmg = new TOASTMSG();
               tmg.SHOW(getApplicationContext(), getString(R.string.error));
        		pb.dismiss();
                finish();
            
                	
                	
                	 return;
                }
                else
                {
                    Log.d(TAG, "Query inventory was successful.");

                    // mIsPremium reflects whether the SKU is already owned, but the purchase flow
                    // is launched on dismissal either way.
                    mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
            		pb.dismiss();

                    Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
                    Log.d(TAG, "Initial inventory query finished; enabling main UI.");
                }
            }
          };              
                
                
                        // This listener runs from mHelper.handleActivityResult, after
                        // CalculateResponse has already set the result_pay layout. That is why
                        // imageView1 is looked up again here and checked for null.
                        IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isFailure()) {
                	Log.d(TAG, "Error purchasing: " + result);
                	
                    return;
                }
                else if (purchase.getSku().equals(SKU_PREMIUM))
                {
                	data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                	SharedPreferences.Editor edit = data.edit();
                	edit.putBoolean(ProMODE1, true);
                	edit.commit();
                	ImageView iw = (ImageView) findViewById(R.id.imageView1);
                	if (iw != null)
                		iw.setBackgroundResource(R.drawable.complate);
                }

            }
        };





        String base64EncodedPublicKey = "YOUR_BAZAAR_PUBLIC_KEY";

       
        mHelper = new IabHelper(this, base64EncodedPublicKey);


        Log.d(TAG, "Starting setup.");
        // Inventory is queried even when setup reports a problem; the query's own failure path
        // then shows the error and finishes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result + "  ...Oh noes, there was a problem.");
                    
                }

                
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
            
        });
        
        
         
         
         // the purchase flow starts once the loading dialog goes away
         pb.setOnDismissListener(new DialogInterface.OnDismissListener() {
                  

                    @Override
                                public void onDismiss(DialogInterface dialog) { 
                                if (mHelper != null) {

                                    try {
										// An IllegalStateException thrown while launching the flow
										// is caught and turned into a retry toast, so the activity
										// stays open.
										mHelper.launchPurchaseFlow(Payy.this, SKU_PREMIUM, RC_REQUEST,
										        mPurchaseFinishedListener  );
									} catch (IllegalStateException e) {
										 Toast.makeText(getApplicationContext(), "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
									}
                                }

                        }
                    
                          });
                 
         
         
         

        
    }
    
      
    /**
     * Sends one analytics event with the given category, action and label and no numeric value.
     */
    void sendEvent(String category, String action, String label) {
    	easyTracker.send(MapBuilder.createEvent(category, action, label, null).build());
    	  }
    @Override
	public void onStart() {
		super.onStart();
		// activityStart here is paired with activityStop in onStop, so analytics measures the time
		// the screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
    
	private void StartAnimDialog() {
		// The dialog gets an empty title and message and its content is replaced by the loading
		// layout. Because setCancelable(false) is set, only code such as the inventory listener
		// can dismiss it.
		pb = ProgressDialog.show(this, "", "");
		pb.setContentView(R.layout.loading);
		pb.setCancelable(false);

		ImageView iv = (ImageView) pb.findViewById(R.id.loadimg);
		Animation Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		iv.startAnimation(Rotation);
	}
     
	    @Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
			
			// The response code defaults to 0 when the extra is absent, and CalculateResponse
			// treats 0 as success.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

	       Log.d("pay result" ,"code=" +responseCode +"   , pur: " + purchaseData+ "   , sign:  " +dataSignature);	
	       // Both branches make the same call, so every result, success or not, replaces the
	       // screen with result_pay.
	       if(responseCode == 0)
	    	   CalculateResponse( responseCode);
	    	   
	    	   else
	    	   {
	    		   CalculateResponse( responseCode);
	    		   
	    	   }
	       
	       
			
			// The result is forwarded to mHelper after the message screen is set, so the purchase
			// listener runs against the result_pay layout.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
			
			
	    }	
	         
	    private void CalculateResponse(int responseCode) {
	    	setContentView(R.layout.result_pay);
	    	final TextView resultTEXT = (TextView)findViewById(R.id.textView1);
	    	final ImageView iw =(ImageView)findViewById(R.id.imageView1); 

			String[] RequestTEXT = getResources().getStringArray(R.array.calculateRequest);
			// responseCode is used directly as an index into calculateRequest, so code 3 shows the
			// fourth entry; each code received needs a matching entry in the array.
			resultTEXT.setText(RequestTEXT[responseCode]);
			// A non-zero code adds the error image, while zero keeps the layout's default image.
			if(responseCode != 0)
				iw.setBackgroundResource(R.drawable.error);

	    }
	    
	    
	    
			@Override
			public void onDestroy() {
				super.onDestroy();


				// mHelper is disposed and set to null so that the dismiss listener's null check
				// skips the purchase once the activity is destroyed.
				if (mHelper != null)
					mHelper.dispose();
				mHelper = null;
			}

		


}
