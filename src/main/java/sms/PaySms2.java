/*
 * Checks whether the user owns one premium in-app product and, if they don't, starts the purchase
 * flow as soon as the activity opens. onCreate shows a progress dialog and starts the billing
 * helper asynchronously, then queries the inventory once setup finishes. The inventory listener
 * either shows an error that closes the activity or calls updateUi. updateUi stores two unlock
 * flags in preferences when the product is owned and otherwise launches the purchase. The store's
 * result comes back through onActivityResult to the helper, which calls the purchase listener; the
 * helper is released in onDestroy.
 */
package sms;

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

public class PaySms2 extends  Activity {

    public static final String KEY_PREMIUM_VERSION = "1.0";
    /**
     * Product id used for the inventory lookup, for the purchase launched from updateUi and for
     * checking the returned purchase's SKU; the button handler passes the same value as a literal.
     */
    static final String SKU_PREMIUM = "tsmsfun";


    /**
     * Preference key written true in the default shared preferences after a successful or
     * already-owned purchase; it holds the same text as the product id.
     */
    public  static  String  ProMODE1 = "tsmsfun";
    /**
     * Name of the private preferences file that receives the LiteMODE flag.
     */
    public  static String  file = "settings";
    public static String LiteMODE = "lite";
    // Request code for the purchase flow
    static final int RC_REQUEST = 10001;
    Button btn1 ,btn2;
    /**
     * On each successful path, data ends up pointing at the private "settings" file and data1 at
     * the default preferences, so the two flags land in different stores.
     */
    SharedPreferences sp , data1,data;
    private  static long back_pressed = 0 ;
    int update =0;
    /**
     * Shown while the inventory query runs and hidden by the inventory listener on both of its
     * branches.
     */
    public ProgressDialog dialog = null;
    /**
     * Nothing in this class assigns payload, so it stays null: launchPurchaseFlow receives null,
     * and the purchase check compares the returned developer payload against "".
     */
    private String payload;

    // Does the user have the premium upgrade?
    boolean mIsPremium = false;

    // The helper object
    IabHelper mHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-cancelable, so the user can't dismiss the "checking cart" message while the store is
        // queried.
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(false);
        sp = PreferenceManager.getDefaultSharedPreferences(PaySms2.this);
        dialog.setMessage("درحال بررسی سبد خرید");
        dialog.show();

        // compute your public key and store it in base64EncodedPublicKey
        String base64EncodedPublicKey="MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDROrfCyc6j+wzEd4ffFMZXvFcyjPKUBCq73LFnbx3dUhCqB4nps1rKnNE66EFMiZJvzWkVfa4tGHa5XfckmQ4P7kKiSGf7rTspha2nhNKkWIdN7W+qb52fKMDw7Gyxw9EgUB4FIHQu+vdgkN/tdIeL85CIPhOlRRwiAGzz9nFor+I2B+4tJRU4zSyjcqU+sPPjvxO4u6tKahgN7BaDDjCR7iHILLmixa1Hj/NA4dECAwEAAQ==";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // Setup is asynchronous. The listener issues the inventory query whether or not setup
        // succeeded, and only logs a failed setup.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                }
                // Get an inventory of stuff we own.
                mHelper.queryInventoryAsync(mGotInventoryListener);
                Log.d(TAG, "In-app Billing is set up OK");
            }
        });

    }
    /**
     * A purchase started with RC_REQUEST returns here. handleActivityResult lets the helper parse
     * it and invoke mPurchaseFinishedListener; results it doesn't recognise fall to the other
     * branch.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }

    }

    public void onDestroy(){

        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        // Nulling the helper after disposing it lets the purchase listener's null check skip
        // flagEndAsync once the activity is gone.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;

    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");


            // On failure, the user gets a toast and then an alert whose only button closes the
            // activity; returning here keeps updateUi from running without inventory data.
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                dialog.hide();
                TOASTMSG TMG = new TOASTMSG();
                TMG.SHOW(PaySms2.this.getApplicationContext(),"خطا در ارتباط با سرور.\n" +
                        "آیامطمئنیدواردحساب کاربری خوددرمارکت مربوطه شده اید؟\n"+
                        "یا اتصال به اینترنت را بررسی کنید.");

                AlertDialog.Builder alert = new AlertDialog.Builder(PaySms2.this)
                        .setMessage(PersianReshape.fa(getResources().getString(R.string.dialog_pay_khata),getApplicationContext()))
                        .setPositiveButton(PersianReshape.fa("خب",getApplicationContext()), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Inside onClick, dialog is the alert's DialogInterface parameter,
                                // not the ProgressDialog field, which was already hidden above.
                                dialog.dismiss();
                                PaySms2.this.finish();

                            }
                        });
                alert.show();
                return;

            }

            else {
                Log.d(TAG, "Query inventory was successful.");

                // Do we have the premium upgrade?
                mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
                Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
                dialog.hide();
                updateUi();
                Log.d(TAG, "Initial inventory query finished; enabling main UI.");
            }
        }
    };


    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener= new IabHelper.OnIabPurchaseFinishedListener() {
        @SuppressLint("NewApi")
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // The result layout replaces the current view before the result is examined, so every
            // outcome, including failure, is shown on the pay1 screen.
            setContentView(R.layout.pay1);
            TextView resultTEXT = (TextView)findViewById(R.id.wait);
            ImageView iw = (ImageView)findViewById(R.id.imageView1);
            Typeface face=Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
            resultTEXT.setTypeface(face);
            if (!result.isFailure()) {

                // A purchase whose order id differs from its token takes the "please don't hack"
                // screen instead of the SKU and payload checks.
                if (purchase.getOrderId().equals(purchase.getToken())){
                    // Both the SKU and the developer payload must match. With payload null the
                    // expected payload is "", so a purchase of "tsmsfun" carrying "" succeeds,
                    // while one carrying "abc" shows the "payment stopped" screen.
                    if (!SKU_PREMIUM.equals(purchase.getSku())||!(payload == null ? "" : payload).equals(purchase.getDeveloperPayload())){

                        iw.setBackgroundResource(R.drawable.error);
                        resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
                    }else{
                        TOASTMSG TMG = new TOASTMSG();
                        TMG.SHOW(PaySms2.this.getApplicationContext(),"خرید موفق آمیز بود");
                        iw.setBackgroundResource(R.drawable.complate);
                        resultTEXT.setText( " موفقیت در انجام عملیات پرداخت " + "\n" + "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
                        data= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // This reassignment sends LiteMODE to the private "settings" file;
                        // ProMODE1 still goes to the default preferences through data1. commit
                        // writes each change synchronously before the next one.
                        data = getSharedPreferences(file,Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = data.edit();
                        edit.putBoolean(LiteMODE,true);
                        edit.commit();
                        SharedPreferences.Editor edit1 = data1.edit();
                        edit1.putBoolean(ProMODE1, true);
                        edit1.commit();

                    }



                }else{


                    Toast.makeText(getApplicationContext(),"لطفا برنامه را هک نکنید",Toast.LENGTH_LONG).show();
                    iw.setBackgroundResource(R.drawable.errorr);
                    resultTEXT.setText(" زشته داداش نکن این کارو " + "\n" + "اگرمیخوای این برنامه روداشته باشی سعی نکن هکش کنی، پس برو برنامه هک رو حذف کن، مرسی");
                }
            }

            // Ends the helper's in-progress async operation, which it needs before another
            // purchase or query can start.
            if (mHelper != null) mHelper.flagEndAsync();
            // A failed purchase ends by showing the "payment stopped" screen
            if (result.isFailure()) {
                iw.setBackgroundResource(R.drawable.error);
                resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
            }
        }
    };
    // updates UI to reflect model
    public void updateUi() {
        // The owned branch repeats the purchase success screen and writes the same two flags, so a
        // user who already bought is unlocked without a new purchase.
        if (mIsPremium) {
            setContentView(R.layout.pay1);
            TextView resultTEXT = (TextView)findViewById(R.id.wait);
            ImageView iw = (ImageView)findViewById(R.id.imageView1);
            Typeface face=Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
            resultTEXT.setTypeface(face);
            TOASTMSG TMG = new TOASTMSG();
            TMG.SHOW(PaySms2.this.getApplicationContext(),"پرداخت باموفقیت انجام شد.");
            iw.setBackgroundResource(R.drawable.complate);
            resultTEXT.setText( " موفقیت در انجام عملیات پرداخت " + "\n" + "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
            data= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            data = getSharedPreferences(file,Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = data.edit();
            edit.putBoolean(LiteMODE,true);
            edit.commit();
            SharedPreferences.Editor edit1 = data1.edit();
            edit1.putBoolean(ProMODE1, true);
            edit1.commit();

        }
        else {
            TOASTMSG TMG = new TOASTMSG();
            TMG.SHOW(PaySms2.this.getApplicationContext(),"شماهنوزاین برنامه راارتقاء نداده اید.");
            // Reached straight from the inventory query, so the purchase flow starts without a
            // button press; its outcome comes back through onActivityResult.
            mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, payload);

        }
    }

    void complain(String message) {
        Log.e(TAG, "**** testbilling Error: " + message);

    }

    static final String TAG ="tag";
    /**
     * Returns false and shows a toast only when getActiveNetworkInfo returns null; any network it
     * does return counts as connected.
     */
    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean IntStat = true;
        if (ni == null) {

            TOASTMSG TMG = new TOASTMSG();
            TMG.SHOW(PaySms2.this.getApplicationContext(),"لطفا ابتدا به اینترنت متصل شوید");
            IntStat =  false;
        } else

            IntStat = true;

        return IntStat;
    }

    public  static boolean  isPackageInstalled(String packagename, Context context)
    {
        PackageManager  pm = context.getPackageManager();
        try
        {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed; the
            // catch turns that into false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    /** Called when the user clicks the premium upgrade button */
    public void onOnlineUpgradeAppButtonClicked(View arg0) {
        // The purchase needs the store app's package to be installed; without it the user only
        // gets a toast and no purchase starts.
        if(!isPackageInstalled("com.farsitel.bazaar", this)) {

            TOASTMSG TMG = new TOASTMSG();
            TMG.SHOW(PaySms2.this.getApplicationContext(),"لطفا ابتدا بازار را نصب کنید");

        }else {


            // With no active network, isNetworkConnected shows its own toast and the purchase
            // isn't launched.
            if (isNetworkConnected()) {
                Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
                mHelper.launchPurchaseFlow(this, "tsmsfun", RC_REQUEST, mPurchaseFinishedListener, payload);
            }
        }
    }

    public void onBackPressed() {
        // Back closes the activity at once, whatever screen or dialog is showing.
        finish();
    }
}
