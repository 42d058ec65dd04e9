/*
 * Walks the user through a chain of up to three dialogs for unlocking the full version, sends the
 * purchase and activation requests to a payment server in the background, and records a successful
 * activation in shared preferences. The first dialog offers to close or go on. The second takes an
 * email and either starts a purchase request or opens the third dialog, where an activation code
 * is entered. Each back button closes its own dialog and re-shows the earlier dialog instance
 * captured by the listener. Network work runs in the two AsyncTask classes, whose UI-thread
 * callbacks turn the server's reply string into a toast, a new activity or preference writes.
 */
package cytetec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ir.daldara.taghvimm.PayRss;
import ir.daldara.taghvimm.R;

import java.util.HashMap;
import java.util.Map;

/**
 * onCreate never calls setContentView, so the only visible content is the dialog chain, and
 * closing the first dialog also finishes the activity.
 */
public class CyteTec3 extends Activity {
    /**
     * Preference key set to true in the default shared preferences when activation succeeds.
     */
    public static String ProMODE = "rss";
    /**
     * Name of the private preferences file that receives the LiteMODE flag on activation.
     */
    public static String file = "settings";
    public static String LiteMODE = "lite";
    /**
     * Static, so these references are shared by every instance and by the static task classes
     * below; they are only assigned in doActivationTask's success branch.
     */
    static SharedPreferences data, data1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first dialog is built here but only shown at the end of onCreate, after all its
        // buttons are wired.
        final MyDialogPay dialogOne = new MyDialogPay(this);
        dialogOne.setConfig(R.layout.dialog_zarinpal_one, true, true);
        final Dialog dialogInstanceOne = dialogOne.getInstance();

        final Button btnClose = (Button) dialogInstanceOne.findViewById(R.id.btnNowNo);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOne.closeDialog();
                // Closing the offer also ends the activity, because there is no other screen
                // content to fall back to.
                finish();
            }
        });

        final Button btnWhatIsGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnWhatIsGoldVersion);

        btnWhatIsGoldVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        final Button btnGetGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnGetGoldVersion);

        btnGetGoldVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh second dialog is built on every click; its listeners capture both
                // dialogOne and this instance so back navigation can re-show them.
                final MyDialogPay dialogTwo = new MyDialogPay(CyteTec3.this);
                dialogTwo.setConfig(R.layout.dialog_zarinpal_two, true, true);
                final Dialog dialogInstanceTwo = dialogTwo.getInstance();

                final Button btnBack = (Button) dialogInstanceTwo.findViewById(R.id.btnBack);

                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back re-shows the same first-dialog instance rather than building a new
                        // one.
                        dialogTwo.closeDialog();
                        dialogOne.showDialog();
                    }
                });

                final Button btnBuyFromBazaar = (Button) dialogInstanceTwo.findViewById(R.id.btnBuyFromBazaar);

                btnBuyFromBazaar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getBaseContext(), "پرداخت ازطریق برنامه بازار", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(CyteTec3.this, PayRss.class));
                    }
                });


                final Button btnEnterActivationCode = (Button) dialogInstanceTwo.findViewById(R.id.btnEnterActivationCode);

                btnEnterActivationCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the connectivity check and the email check must return true before
                        // the third dialog is created; if either fails, nothing else happens in
                        // this handler.
                        EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                        String emailValue = txtEmail.getText().toString().trim();
                        if (PayFunc.checkInternet(getBaseContext())) {

                            if (PayFunc.checkEmail(getBaseContext(), emailValue)) {
                                final MyDialogPay dialogThree = new MyDialogPay(CyteTec3.this);
                                dialogThree.setConfig(R.layout.dialog_zarinpal_three, true, true);
                                final Dialog dialogInstanceThree = dialogThree.getInstance();

                                final Button btnBackThree = (Button) dialogInstanceThree.findViewById(R.id.btnBack);
                                // Copied into a final local because, before Java 8, an anonymous
                                // class can only capture final locals, and the activation listener
                                // below needs the email.
                                final String EmailValue = emailValue;
                                btnBackThree.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogThree.closeDialog();
                                        dialogTwo.showDialog();
                                    }
                                });
                                Button help_step_end = (Button) dialogInstanceThree.findViewById(R.id.help_step_end);
                                help_step_end.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.payserver.example/ask.php")));
                                    }
                                });

                                final Button btnActivation = (Button) dialogInstanceThree.findViewById(R.id.btnActivation);
                                btnActivation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Connectivity is checked again on every activation
                                        // attempt, not only at the email step.
                                        if (PayFunc.checkInternet(getBaseContext())) {
                                            EditText txtActivationCode = (EditText) dialogInstanceThree.findViewById(R.id.txtActivationCode);
                                            String ActivationCodeValue = txtActivationCode.getText().toString().trim();

                                            // Only a code that is empty after trimming is rejected
                                            // locally; every other value goes to the server, so "
                                            // 12ab " is sent as "12ab".
                                            if (ActivationCodeValue.equals("")) {
                                                Toast.makeText(getBaseContext(), "لطفا کد فعال سازی را وارد کنید.", Toast.LENGTH_SHORT).show();
                                            } else {
                                                new doActivationTask(CyteTec3.this, EmailValue, ActivationCodeValue).execute("1");
                                            }
                                        }
                                    }
                                });

                                // The second dialog is hidden only after the third is fully wired,
                                // and the third dialog's back button re-shows this same second
                                // dialog.
                                dialogTwo.closeDialog();
                                dialogThree.showDialog();
                            }

                        }
                    }
                });

                final Button btnBuy = (Button) dialogInstanceTwo.findViewById(R.id.btnBuy);

                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                        String emailValue = txtEmail.getText().toString().trim();
                        if (PayFunc.checkInternet(getBaseContext())) {
                            if (PayFunc.checkEmail(getBaseContext(), emailValue)) {

                                // Starts the purchase request asynchronously and enables the
                                // activation button at once, without waiting for the server's
                                // answer.
                                new buyTask(CyteTec3.this, emailValue).execute("1");
                                btnEnterActivationCode.setEnabled(true);
                            }
                        }
                    }
                });

                dialogOne.closeDialog();
                dialogTwo.showDialog();
            }
        });

        dialogOne.showDialog();

    }

    /**
     * Posts the app id and email to the purchase endpoint and reacts to the reply; as a static
     * class it reaches the activity only through the reference passed to its constructor.
     */
    public static class buyTask extends AsyncTask<String, Integer, String> {
        private Activity mActivity;
        private String mEmailValue;
        private MyProgressDialog myProgressDialog;

        public buyTask(Activity activity, String emailValue) {
            this.mActivity = activity;
            this.mEmailValue = emailValue;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the progress dialog stays up for the
            // whole network call and is closed first thing in onPostExecute.
            myProgressDialog = new MyProgressDialog(mActivity);
            myProgressDialog.showProgress("درحال بارگذاری کمی صبرکنید.", mActivity.getBaseContext().getString(R.string.please_wait));

        }

        /**
         * Runs off the UI thread; the reply string from sendPost is handed unchanged to
         * onPostExecute.
         */
        protected String doInBackground(String... args) {

            NetworkUtil networkUtil = new NetworkUtil();
            Map<String, Object> param = new HashMap<String, Object>();
            // The appid value is fixed at 34 and sent with every request from both tasks.
            param.put("appid", 34);
            param.put("email", mEmailValue);
            String result = networkUtil.sendPost(param, "http://pay.payserver.example/android/buy.php");
            return result;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myProgressDialog.closeProgress();
            // The literal reply "false" is treated as a server failure; the other replies are
            // matched exactly, so any unknown text, including a different case or extra
            // whitespace, falls through to the last branch and is shown raw.
            if (!result.equals("false")) {
                if (result.equals("Pay")) {
                    // On "Pay" the payment activity is opened, with the email passed under the
                    // "mail" extra.
                    Intent i = new Intent(mActivity, ZarinpalActivity3.class);
                    i.putExtra("mail", mEmailValue);
                    mActivity.startActivity(i);

                } else if (result.equals("Activate")) {
                    Toast.makeText(mActivity.getBaseContext(), R.string.resend_activation_code, Toast.LENGTH_SHORT).show();
                } else if (result.equals("Fail")) {
                    Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity.getBaseContext(), result, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts email and code to the activation endpoint; on "Done" it writes two flags and finishes
     * the activity that started it.
     */
    public static class doActivationTask extends AsyncTask<String, Integer, String> {
        private Activity mActivity;
        private String mEmailValue;
        private String mActivationCode;
        private MyProgressDialog myProgressDialog;

        public doActivationTask(Activity activity, String emailValue, String activationCode) {
            this.mActivity = activity;
            this.mEmailValue = emailValue;
            this.mActivationCode = activationCode;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            myProgressDialog = new MyProgressDialog(mActivity);
            myProgressDialog.showProgress("درحال بررسی اعتبارکدفعالسازی", mActivity.getBaseContext().getString(R.string.please_wait));

        }

        protected String doInBackground(String... args) {

            NetworkUtil networkUtil = new NetworkUtil();
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("appid", 34);
            param.put("email", mEmailValue);
            param.put("code", mActivationCode);
            String s = networkUtil.sendPost(param, "http://pay.payserver.example/android/active.php");
            return s;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myProgressDialog.closeProgress();
            // Same reply convention as buyTask, with "Invalid" and "Done" added to the cases.
            if (!result.equals("false")) {
                if (result.equals("Pay")) {
                    Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده", Toast.LENGTH_SHORT).show();

                } else if (result.equals("Invalid")) {
                    Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده", Toast.LENGTH_LONG).show();

                } else if (result.equals("Done")) {


                    data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    // data ends up on the private "settings" file (mode 0 is MODE_PRIVATE), while
                    // data1 stays on the app's default preferences, so the two flags land in
                    // different stores.
                    data = mActivity.getSharedPreferences(file, 0);

                    SharedPreferences.Editor editor = data.edit();
                    editor.putBoolean(LiteMODE, true);
                    // commit() writes synchronously, so both flags are saved before the activity
                    // is finished below.
                    editor.commit();

                    SharedPreferences.Editor editor1 = data1.edit();
                    editor1.putBoolean(ProMODE, true);
                    editor1.commit();

                    // Finishes the host activity, not this task.
                    finish();
                    Toast.makeText(mActivity.getBaseContext(), "با موفقیت فعال شد", Toast.LENGTH_LONG).show();
                } else if (result.equals("Fail")) {
                    Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity.getBaseContext(), result, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Forwards to the activity held by this task, since a static nested class has no outer
         * instance whose finish() it could call.
         */
        private void finish() {
            mActivity.finish();
        }

    }
}
