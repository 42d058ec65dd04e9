/*
 * Runs a chain of three dialogs that sells and unlocks an upgrade. The first dialog offers it, the
 * second takes an email and can either send a purchase request or open code entry, and the third
 * takes an activation code. Back buttons close the current dialog and reshow the one before it,
 * and the first dialog's close button ends the activity. buyTask and doActivationTask post the
 * email, and the code, on a background thread. They turn the plain-text reply into a toast, a
 * payment screen or, on success, flags saved in shared preferences under the static names declared
 * here.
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

import ir.daldara.taghvimm.R;

import java.util.HashMap;
import java.util.Map;

import sms.PayJokTime;

public class CyteTec4 extends Activity {
    /**
     * Preference keys and file name written on successful activation: ProMODE goes to the default
     * preferences, and LiteMODE goes to the file named by file.
     */
    public static String ProMODE = "joktime";
    public static String file = "settings";
    public static String LiteMODE = "lite";
    /**
     * Written only by doActivationTask when the server answers Done, so both are null until the
     * first successful activation in this process.
     */
    static SharedPreferences data, data1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only this dialog is built up front; the later dialogs are created inside click handlers
        // and capture it so their Back buttons can show it again.
        final MyDialogPay dialogOne = new MyDialogPay(this);
        dialogOne.setConfig(R.layout.dialog_zarinpal_one, true, true);
        final Dialog dialogInstanceOne = dialogOne.getInstance();
        Button btnClose = (Button) dialogInstanceOne.findViewById(R.id.btnNowNo);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity sets no layout of its own, so closing the offer also finishes the
                // activity and leaves no empty screen behind.
                dialogOne.closeDialog();
                finish();
            }
        });

        final Button btnWhatIsGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnWhatIsGoldVersion);
        btnWhatIsGoldVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final Button btnGetGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnGetGoldVersion);
        btnGetGoldVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds a new second dialog with its own listeners, so nothing typed
                // in an earlier visit carries over.
                final MyDialogPay dialogTwo = new MyDialogPay(CyteTec4.this);
                dialogTwo.setConfig(R.layout.dialog_zarinpal_two, true, true);
                final Dialog dialogInstanceTwo = dialogTwo.getInstance();

                Button btnBack = (Button) dialogInstanceTwo.findViewById(R.id.btnBack);
                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTwo.closeDialog();
                        dialogOne.showDialog();
                    }
                });

                Button btnBuyFromBazaar = (Button) dialogInstanceTwo.findViewById(R.id.btnBuyFromBazaar);
                btnBuyFromBazaar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getBaseContext(), "پرداخت ازطریق برنامه بازار", Toast.LENGTH_SHORT).show();
                        // Starts PayJokTime on top while the second dialog stays open, so
                        // returning from it lands back on this dialog.
                        startActivity(new Intent(CyteTec4.this, PayJokTime.class));
                    }
                });

                final Button btnEnterActivationCode = (Button) dialogInstanceTwo.findViewById(R.id.btnEnterActivationCode);
                btnEnterActivationCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                        // Read at press time and captured as final, so the activation request
                        // later sent from dialog three uses this address even if the field is
                        // edited afterwards.
                        final String emailValue = txtEmail.getText().toString().trim();

                        // Both checks must pass; otherwise dialog two stays open and no third
                        // dialog is built.
                        if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {
                            final MyDialogPay dialogThree = new MyDialogPay(CyteTec4.this);
                            dialogThree.setConfig(R.layout.dialog_zarinpal_three, true, true);
                            final Dialog dialogInstanceThree = dialogThree.getInstance();

                            Button btnBackThree = (Button) dialogInstanceThree.findViewById(R.id.btnBack);
                            // Reopens the same dialog two instance, with its email field as it was
                            // left.
                            btnBackThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogThree.closeDialog();
                                    dialogTwo.showDialog();
                                }
                            });

                            Button help_step_end = (Button) dialogInstanceThree.findViewById(R.id.help_step_end);
                            help_step_end.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.payserver.example/ask.php")));
                                }
                            });

                            final Button btnActivation = (Button) dialogInstanceThree.findViewById(R.id.btnActivation);
                            btnActivation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PayFunc.checkInternet(getBaseContext())) {
                                        EditText txtActivationCode = (EditText) dialogInstanceThree.findViewById(R.id.txtActivationCode);
                                        final String ActivationCodeValue = txtActivationCode.getText().toString().trim();

                                        // The code is trimmed first, so a field holding only
                                        // spaces counts as empty, shows a toast and sends no
                                        // request.
                                        if (ActivationCodeValue.equals("")) {
                                            Toast.makeText(getBaseContext(), "لطفا کد فعال سازی را وارد کنید.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The task keeps this activity so it can show its
                                            // progress dialog and, on a Done reply, finish the
                                            // activity.
                                            doActivationTask activationTask = new doActivationTask(CyteTec4.this, emailValue, ActivationCodeValue);
                                            activationTask.execute("1");
                                        }
                                    }
                                }
                            });

                            // Dialog two is closed only after dialog three is fully wired, so
                            // switching between them never leaves a half-configured dialog on
                            // screen.
                            dialogTwo.closeDialog();
                            dialogThree.showDialog();
                        }
                    }
                });

                final Button btnBuy = (Button) dialogInstanceTwo.findViewById(R.id.btnBuy);
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                        final String emailValue = txtEmail.getText().toString().trim();

                        if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {
                            buyTask bTask = new buyTask(CyteTec4.this, emailValue);
                            bTask.execute("1");

                            // Enabled as soon as the request is queued, not when the server
                            // replies, so code entry becomes reachable whatever the reply turns
                            // out to be.
                            btnEnterActivationCode.setEnabled(true);
                        }
                    }
                });

                // Swaps dialogs rather than stacking them, so only one payment dialog is visible
                // at a time.
                dialogOne.closeDialog();
                dialogTwo.showDialog();
            }
        });

        dialogOne.showDialog();
    }

    /**
     * Sends the email to the buy endpoint and routes the user by the reply; the progress dialog
     * opened in onPreExecute is always closed in onPostExecute, before any reply is handled.
     */
    public static class buyTask extends AsyncTask<String, Integer, String> {
        private Activity mActivity;
        private MyProgressDialog myProgressDialog;

        private String mEmailValue;

        public buyTask(Activity activity, String emailValue) {
            mActivity = activity;
            mEmailValue = emailValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myProgressDialog = new MyProgressDialog(mActivity);
            // Runs on the UI thread before doInBackground, so the progress dialog is up before the
            // network request begins.
            myProgressDialog.showProgress("درحال بارگذاری کمی صبرکنید.", mActivity.getBaseContext().getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(String... params) {
            NetworkUtil networkUtil = new NetworkUtil();
            Map<String, Object> data = new HashMap<>();
            data.put("appid", 35);
            data.put("email", mEmailValue);
            // Runs on a worker thread and posts a fixed appid together with the trimmed email; the
            // raw reply string is returned without parsing.
            String result = networkUtil.sendPost(data, "http://pay.payserver.example/android/buy.php");

            return result;
        }

        @Override
        protected void onPostExecute(String responseJSONObj) {
            super.onPostExecute(responseJSONObj);
            myProgressDialog.closeProgress();

            // The reply is compared as plain text. "false" shows the server error; "Pay" opens
            // ZarinpalActivity4 with the email under the mail extra; "Activate" and "Fail" show
            // fixed messages; any other text is shown to the user as it is.
            if (!responseJSONObj.equals("false")) {
                if (responseJSONObj.equals("Pay")) { //رفتن به درگاه زرین پال
                    Intent i = new Intent(mActivity, ZarinpalActivity4.class);
                    i.putExtra("mail", mEmailValue);
                    mActivity.startActivity(i);
                } else if (responseJSONObj.equals("Activate")) { //نوشتن متن فعال سازی
                    Toast.makeText(mActivity.getBaseContext(), R.string.resend_activation_code, Toast.LENGTH_SHORT).show();
                } else if (responseJSONObj.equals("Fail")) {
                    Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(mActivity.getBaseContext(), responseJSONObj, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the email and activation code to the activation endpoint, and on a Done reply stores
     * the unlock flags and closes the activity.
     */
    public static class doActivationTask extends AsyncTask<String, Integer, String> {
        private Activity mActivity;
        private MyProgressDialog myProgressDialog;

        private String mEmailValue;
        private String mActivationCode;

        public doActivationTask(Activity activity, String emailValue, String ActivationCode) {
            mActivity = activity;
            mEmailValue = emailValue;
            mActivationCode = ActivationCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myProgressDialog = new MyProgressDialog(mActivity);
            myProgressDialog.showProgress("درحال بررسی اعتبارکدفعالسازی", mActivity.getBaseContext().getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(String... params) {
            // Same request shape as buyTask, plus the code field, so the server can match the code
            // against the email it was issued for.
            NetworkUtil networkUtil = new NetworkUtil();
            Map<String, Object> data = new HashMap<>();
            data.put("appid", 35);
            data.put("email", mEmailValue);
            data.put("code", mActivationCode);
            String result = networkUtil.sendPost(data, "http://pay.payserver.example/android/active.php");

            return result;
        }

        @Override
        protected void onPostExecute(String responseJSONObj) {
            super.onPostExecute(responseJSONObj);
            myProgressDialog.closeProgress();

            // "false" shows the server error; "Pay" and "Invalid" show why activation failed;
            // "Done" saves the flags and finishes; "Fail" and any other text are shown as
            // messages.
            if (!responseJSONObj.equals("false")) {
                if (responseJSONObj.equals("Pay")) {
                    Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده", Toast.LENGTH_SHORT).show();
                } else if (responseJSONObj.equals("Invalid")) {
                    Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده", Toast.LENGTH_LONG).show();
                } else if (responseJSONObj.equals("Done")) {
                    // data is first set to the default preferences and then replaced by the
                    // settings file, so LiteMODE ends up in settings while ProMODE, written
                    // through data1, ends up in the default preferences.
                    data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                    data = mActivity.getSharedPreferences(file, 0);
                    SharedPreferences.Editor e = data.edit();
                    e.putBoolean(LiteMODE, true);
                    // commit writes synchronously before returning, so both flags are stored
                    // before the activity is finished on the next lines.
                    e.commit();
                    SharedPreferences.Editor f = data1.edit();
                    f.putBoolean(ProMODE, true);
                    f.commit();
                    // Finishes the activity, and the toast after it is still built from the
                    // activity's base context.
                    finish();

                    Toast.makeText(mActivity.getBaseContext(), "با موفقیت فعال شد", Toast.LENGTH_LONG).show();
                } else if (responseJSONObj.equals("Fail")) {
                    Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(mActivity.getBaseContext(), responseJSONObj, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Finishes the activity passed to the constructor, because this static nested class holds
         * no activity of its own.
         */
        private void finish() {
            mActivity.finish();
        }
    }
}
