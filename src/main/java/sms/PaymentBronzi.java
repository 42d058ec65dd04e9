/*
 * Sells one in-app product through the IabHelper billing wrapper and, on success, records the
 * upgrade as two boolean flags in shared preferences. onCreate binds the views, starts the
 * helper's asynchronous setup and, when a network is connected, makes the buy button pulse on a
 * timer. Tapping the buy button launches the purchase flow with RC_REQUEST. The billing reply
 * comes back through onActivityResult, which hands it to the helper, and the helper then calls
 * mPurchaseFinishedListener, which swaps in the result layout. The back button swaps in the same
 * result layout with a stopped-payment message, and a tap anywhere on that layout closes the
 * activity.
 */
package sms;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import util.IabHelper;
import util.IabResult;
import util.Purchase;

@SuppressLint("NewApi")
public class PaymentBronzi extends Activity {
    /**
     * Preference key that the purchase callback sets to true in the default shared preferences.
     */
    public static String ProMODE = "profesional";
    /**
     * Name of the private preferences file that receives the LiteMODE flag; SettingsActivity
     * stores its choices in a file of the same name.
     */
    public static String file = "settings";
    /**
     * Preference key that the purchase callback sets to true in the settings file.
     */
    public static String LiteMODE = "lite";
    // Debug tag, for logging
    static final String TAG = "tag";
    // SKU of the purchasable product
    static final String SKU_CONSOME = "mohitzendegiman";
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    // The helper object
    IabHelper mHelper;
    /**
     * Assigned near the end of onCreate, after the buy button's listener is attached; the listener
     * reads this field only when tapped, and by then it has been set.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
    // Does the user have the premium upgrade?
    boolean mIsPremium = false;
    View payment, btn, btn_back;
    ProgressDialog dialog;
    TextView mes, mes2;
    /**
     * Both fields are assigned only inside the purchase callback, so they stay null until a
     * purchase succeeds.
     */
    SharedPreferences prefs_me, data;
    String sharedKey_me;
    SharedPreferences data1;
    Button back;
    // Base64-encoded public key used to verify purchase signatures
    String publicKey = "YOUR_BASE64_PUBLIC_KEY";

    /**
     * Binds the purchase screen, wires the back and buy buttons and starts billing setup; the
     * setup result is only logged, so the buy button's behaviour does not depend on whether setup
     * succeeded.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        Button kharid = (Button) findViewById(R.id.button1);
        mes = (TextView) findViewById(R.id.textView1);
        mes2 = (TextView) findViewById(R.id.textView2);
        back = (Button) findViewById(R.id.button2);
        btn = findViewById(R.id.imageView1000);
        btn_back = findViewById(R.id.btn_back);
        payment = findViewById(R.id.payment);
        payment.setBackgroundResource(R.color.narenji);
        final ImageView iv = (ImageView) findViewById(R.id.loadimg);
        final Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replacing the content view discards the purchase screen, so mes, mes2 and the
                // buy button are no longer shown after this.
                setContentView(R.layout.pay1);
                Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

                View vv = findViewById(R.id.screen_main);
                TextView wait = (TextView) findViewById(R.id.wait);
                ImageView iw = (ImageView) findViewById(R.id.imageView1);
                // Any tap on the result screen ends the activity.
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

        // Create the helper, passing it our context and the public key to
        // verify signatures with
        mHelper = new IabHelper(this, publicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                // Failure and success are only logged here; no view or field changes either way.
                if (!result.isSuccess()) {
                    Log.d(TAG, "In-app Billing setup failed: " + result);
                } else {
                    Log.d(TAG, "In-app Billing is set up OK");
                }
            }
        });

        // Checked once at creation to choose the screen's colours and text; the buy button checks
        // again on each tap.
        boolean internetCheck = isOnline();
        if (internetCheck) {
            btn.setBackgroundResource(R.color.Daryasabz);
            btn_back.setBackgroundResource(R.color.Daryasabz);
            // Runs for 20 * 60000 = 1,200,000 ms (20 minutes) and ticks every 2000 ms, so about
            // 600 ticks; each tick plays a 1000 ms scaleX pulse from 1 to 1.6 and back, leaving
            // about 1000 ms still before the next.
            new CountDownTimer(20 * 60000, 2000) {

                @Override
                public void onTick(long arg0) {

                    ObjectAnimator.ofFloat(kharid, "scaleX", 1f, 1.6f, 1f).setDuration(1000).start();
                }

                @Override
                public void onFinish() {

                }
            }.start();
            mes.setText("بایکبارارتقاءبه نسخه طلایی ،تمامی قسمت های برنامه فعال میشود،اطلاعات پرداخت شما نزدماذخیره میشود"
                    + "حتی باحذف کردن برنامه ونصب مجدد ارتقاءبزنید،خودکارفعال میشود.(درصورتی که دربرنامه مارکت درعضویتتان وارد شده باشید).");
            mes2.setText("برروی ارتقاءلمس فرمایید.");

        } else {
            // Offline branch: both text views show the connect-first message and a toast repeats
            // it, but the buy button is still wired below.
            mes.setText("ابتدا اينترنت را متصل کنيد");
            mes2.setText("ابتدا اينترنت را متصل کنيد");
            Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را چک نمایید!", Toast.LENGTH_SHORT).show();
        }

        kharid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Connectivity is checked again at tap time because it may have changed since
                // onCreate; when offline only the message is updated and no flow starts.
                boolean internetCheck = isOnline();
                if (internetCheck) {
                    mes.setText("لطفاکمی صبرکنید...");
                    iv.setBackgroundResource(R.drawable.animate2);
                    iv.startAnimation(rotation);

                    // The outcome arrives later through onActivityResult, which must forward to
                    // mHelper for mPurchaseFinishedListener to run.
                    mHelper.launchPurchaseFlow(PaymentBronzi.this, SKU_CONSOME, RC_REQUEST, mPurchaseFinishedListener);
                } else {
                    mes.setText("ابتدا اينترنت را متصل کنيد");

                }
            }
        });

        // Callback for when a purchase is finished
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

                // Both outcomes first replace the screen with the pay1 layout and then fill in its
                // message and icon.
                setContentView(R.layout.pay1);
                TextView resultTEXT = (TextView) findViewById(R.id.wait);
                ImageView iw = (ImageView) findViewById(R.id.imageView1);

                Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
                resultTEXT.setTypeface(typeFace);
                // A failed or cancelled flow shows the error icon and returns without writing any
                // preference.
                if (result.isFailure()) {

                    // Purchase failed or was cancelled
                    iw.setBackgroundResource(R.drawable.error);
                    resultTEXT.setText(" شماعملیات پرداخت رامتوقف کرده اید!!");
                    return;
                } else if (purchase.getSku().equals(SKU_CONSOME)) {

                    // Both fields first get the default preferences; data is then reassigned to
                    // the settings file just before its write, so LiteMODE is stored in the
                    // settings file and ProMODE in the default file.
                    data = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    data1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    iw.setBackgroundResource(R.drawable.complate);
                    resultTEXT.setText(" موفقیت در انجام عملیات پرداخت \n"
                            + "لطفا برای اعمال تغییرات یکبار از برنامه خارج شده و مجددا وارد شوید");
                    // Upgrade Success
                    data = getSharedPreferences(file, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = data.edit();
                    editor.putBoolean(LiteMODE, true); // Storing boolean - true/false
                    // commit writes synchronously and returns whether the write succeeded; both
                    // return values are ignored here.
                    editor.commit(); // commit changes
                    SharedPreferences.Editor editor1 = data1.edit();
                    editor1.putBoolean(ProMODE, true); // Storing boolean - true/false
                    editor1.commit(); // commit changes

                    return;
                }

            }
        };
    }

    /**
     * The helper returns true when it recognises and handles the result of the flow it launched;
     * any other result falls through to the default Activity handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // Dispose of the billing helper when the activity is destroyed
    @Override
    public void onDestroy() {
        // Disposes the helper when the activity ends and nulls the field; the null check keeps a
        // second pass from calling dispose on an already cleared field.
        super.onDestroy();

        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;

    }

    /**
     * Returns true only when an active network exists and reports that it is connected;
     * getActiveNetworkInfo returns null when no network is active, which yields false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

}
