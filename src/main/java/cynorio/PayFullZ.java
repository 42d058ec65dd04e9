package cynorio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import util.IabException;
import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

/**
 * Activity that runs the in-app purchase of SKU_PREMIUM and records the outcome as a boolean under
 * ProMODE in the default shared preferences.
 */
public class PayFullZ extends Activity {
	/**
	 * Preference key of the whole collection's flag; the purchase writes the flag named by
	 * SKU_PREMIUM, which is this key here and a pack's SKU in Pay1…Pay24.
	 */
	public static String ProMODE = "tzangkhoorfull";
	// Debug tag, for logging  
	static final String TAG = "tag";

	// SKU of the purchase, which is also the flag it sets; each PayN sets its pack's SKU
	String SKU_PREMIUM = Billing.SKU_active;
	/**
	 * Set to true only when the purchase listener confirms the SKU in a fresh inventory;
	 * CalculateResponse stores it when the response code is 0.
	 */
	Boolean checkto=false;

	// request code for the purchase flow
	static final int RC_REQUEST = 1039;

	// The helper object
	IabHelper mHelper;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	ProgressDialog progressDialog;
	AnimationDrawable animDrawable;

	SharedPreferences data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the dismiss listener below is attached, because that call is what
		// assigns progressDialog.
		StartAnimDialog();
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// Setup is asynchronous; the inventory query runs even when setup reports failure, so that
		// failure reaches the user through the query listener.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result+"  ...Oh noes, there was a problem.");
				}
				// Get an inventory of stuff we own, even if setup failed.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});	

		// Dismissing the loading dialog is the trigger for the purchase flow, so every dismiss
		// path in the inventory listener starts a purchase, including the failure path that also
		// calls finish().
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() { 
			public void onDismiss(DialogInterface arg0) { 

				try {
					if (mHelper != null){
						mHelper.launchPurchaseFlow(PayFullZ.this, SKU_PREMIUM, RC_REQUEST,
								mPurchaseFinishedListener);
					}
				}
				catch (IllegalStateException e) {
					// launchPurchaseFlow can throw IllegalStateException while the helper is still
					// busy with another operation.
					Toast.makeText(getApplicationContext(),"Please retry in a few seconds.", Toast.LENGTH_SHORT).show(); 
				}
			} 
		}); 
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			if(result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
				Toast.makeText(getApplicationContext(), getString(R.string.error) ,Toast.LENGTH_LONG).show(); 
				progressDialog.dismiss();
				finish();
			}
			else{
				Log.d(TAG, "Query inventory was successful.");
				// mIsPremium is recorded, but the purchase is launched on dismiss whatever its
				// value.
				mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
				progressDialog.dismiss();
				Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
				Log.d(TAG, "Initial inventory query finished; enabling main UI.");
				
			}
		}
	}; 

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
			= new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)  {
			if (result.isFailure()) {
				Log.d(TAG, "Error purchasing: " + result);
				return;
			}      
			try {
				// Synchronous inventory query run inside the purchase callback; an IabException
				// here is only printed, and no result screen is shown.
				Inventory inventory = mHelper.queryInventory(true, null);
				if(purchase != null && SKU_PREMIUM.equals(purchase.getSku()) && inventory.hasPurchase(SKU_PREMIUM)){
					//subscribe success
					checkto=true;
					// Index 0 of R.array.calculateRequest is the success text; 5 is the text used
					// when the returned purchase cannot be confirmed.
					CalculateResponse(0);
				}else{
					checkto=false;
					//subscribe error
					CalculateResponse(5);
					AlertDialog.Builder alert = new AlertDialog.Builder(PayFullZ.this)
					.setMessage(PersianReshape.fa(getResources().getString(R.string.pay),getApplicationContext()))
					.setPositiveButton(PersianReshape.fa("\ufffd\ufffd", getApplicationContext()), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					});
					alert.show();
				}
			} catch (IabException e) {
				e.printStackTrace();
			}
		}
	};

	private void StartAnimDialog() {
		progressDialog = ProgressDialog.show(this, "", "");
		progressDialog.setContentView(R.layout.loading); 
		progressDialog.setCancelable(false); 
		ImageView iv = (ImageView)progressDialog.findViewById(R.id.loadimg); 

		Animation Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		iv.startAnimation(Rotation); 
	}
	
	/**
	 * Runs before the helper's own purchase callback, so the result screen is drawn here first and
	 * the listener may redraw it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Build response with the result of the payment 
		int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		Log.d("pay result","code="+responseCode+"   , pur: "+purchaseData+"   , sign:  "+dataSignature);
		// Cleared so that a response code of 0 here writes false; only the purchase listener can
		// write true.
		checkto=false;
		CalculateResponse(responseCode);

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);  
		}
		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}

	}

	 /**
	  * responseCode is used as an index into R.array.calculateRequest, so any code outside that
	  * array's length throws ArrayIndexOutOfBoundsException.
	  */
	 private void CalculateResponse(int responseCode) {
		 setContentView(R.layout.result_pay);
		 TextView resultTEXT = (TextView) findViewById(R.id.textView1);
		 ImageView iw = (ImageView) findViewById(R.id.imageView1);
		 Typeface face = Typeface.createFromAsset(getAssets(),"fonts/byekan.TTF");
		 resultTEXT.setTypeface(face);
		 String[] RequestTEXT = getResources().getStringArray(R.array.calculateRequest);
		 resultTEXT.setText(RequestTEXT[responseCode]);
		 //set paySharePref
		 data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		 SharedPreferences.Editor edit = data.edit();
		 // Code 0 writes checkto as the flag; any other code always writes false, replacing an
		 // earlier true.
		 if(responseCode==0){
			 iw.setBackgroundResource(R.drawable.complate);
			 //upgrade to full version
			 if(checkto){
				 edit.putBoolean(SKU_PREMIUM, true);
				 edit.commit();
			 }else{
				 edit.putBoolean(SKU_PREMIUM, false);
				 edit.commit();
			 }
			 
		 }else{
			 iw.setBackgroundResource(R.drawable.error);
			 edit.putBoolean(SKU_PREMIUM, false);
			 edit.commit();
		 }	 
	 }
	 
	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mHelper != null) {
			mHelper.dispose();
		}
		mHelper = null;
	} 

}
