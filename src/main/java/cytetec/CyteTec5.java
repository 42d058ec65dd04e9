/*
 * Runs a three-step dialog flow that unlocks a paid mode. The first dialog lets the user close or
 * go on. The second collects an email and either requests a purchase or opens the third step,
 * which takes an activation code. buyTask and doActivationTask post the email (and code) with an
 * app id of 36 to a server and branch on the exact reply text. A "Done" activation reply writes
 * two boolean flags into shared preferences and finishes the activity that started the task. Back
 * buttons reshow earlier dialog instances, so their listeners are reused, not rebuilt.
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

import sms.PaySmsM2;

public class CyteTec5 extends Activity {

    /**
     * Preference key set to true in the default shared preferences when activation succeeds;
     * public so other code can check the same key.
     */
    public static String ProMODE = "tsmsm";
    /**
     * data and data1 are static and only assigned inside doActivationTask.onPostExecute, so they
     * stay null until an activation has succeeded.
     */
    static SharedPreferences data;
    static SharedPreferences data1;
    /**
     * Name of the private preferences file that the LiteMODE flag is written to.
     */
    public static String file = "settings";
    public static String LiteMODE = "lite";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setConfig runs before getInstance because the findViewById calls below search the Dialog
        // that getInstance returns for views of the chosen layout.
        final MyDialogPay dialogOne = new MyDialogPay(this);
        dialogOne.setConfig(R.layout.dialog_zarinpal_one, true, true);
        final Dialog dialogInstanceOne = dialogOne.getInstance();


        // onCreate sets no content view, so the dialogs are this activity's only UI and closing
        // the first one also finishes the activity.
        Button btnClose = (Button) dialogInstanceOne.findViewById(R.id.btnNowNo);
        btnClose.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOne.closeDialog();
                finish();
            }
        });

        Button btnWhatIsGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnWhatIsGoldVersion);
        btnWhatIsGoldVersion.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // dialogTwo and all its listeners are created anew on each press of this button, not once
        // in onCreate.
        Button btnGetGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnGetGoldVersion);
        btnGetGoldVersion.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                final MyDialogPay dialogTwo = new MyDialogPay(CyteTec5.this);
                dialogTwo.setConfig(R.layout.dialog_zarinpal_two, true, true);
                final Dialog dialogInstanceTwo = dialogTwo.getInstance();

                // Back closes this dialog and reshows the same dialogOne instance, whose listeners
                // are still attached.
                Button btnBack = (Button) dialogInstanceTwo.findViewById(R.id.btnBack);
                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogTwo.closeDialog();
                        dialogOne.showDialog();
                    }
                });

                Button btnBuyFromBazaar = (Button) dialogInstanceTwo.findViewById(R.id.btnBuyFromBazaar);

                btnBuyFromBazaar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getBaseContext(),"پرداخت ازطریق برنامه بازار",Toast.LENGTH_SHORT).show();

                        // Starts PaySmsM2 without closing the dialog or finishing this activity.
                        startActivity(new Intent(CyteTec5.this, PaySmsM2.class));
                    }
                });
                Button btnEnterActivationCode = (Button) dialogInstanceTwo.findViewById(R.id.btnEnterActivationCode);
                btnEnterActivationCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The trimmed email is captured as final here, so the activation step
                        // later sends the address entered when this button was pressed, even if
                        // the field is edited afterwards.
                        EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                        final String emailValue = txtEmail.getText().toString().trim();

                        // The third dialog is only built when PayFunc reports the device online
                        // and accepts the email; otherwise nothing changes on screen.
                        if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {

                            final MyDialogPay dialogThree = new MyDialogPay(CyteTec5.this);
                            dialogThree.setConfig(R.layout.dialog_zarinpal_three, true, true);
                            final Dialog dialogInstanceThree = dialogThree.getInstance();


                            Button btnBack = (Button) dialogInstanceThree.findViewById(R.id.btnBack);
                            btnBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogThree.closeDialog();
                                    dialogTwo.showDialog();
                                }
                            });
                            // Opens a help page in whatever app handles ACTION_VIEW for web
                            // addresses.
                            Button help_step_end = (Button) dialogInstanceThree.findViewById(R.id.help_step_end);
                            help_step_end.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.example/ask.php")));
                                }
                            });

                            Button btnActivation = (Button) dialogInstanceThree.findViewById(R.id.btnActivation);
                            btnActivation.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // Connectivity is checked again because time can pass between
                                    // opening the third dialog and pressing activate. A code of "
                                    // " trims to "" and only shows the reminder toast, sending
                                    // nothing.
                                    if (PayFunc.checkInternet(getBaseContext())) {

                                        EditText txtActivationCode = (EditText) dialogInstanceThree.findViewById(R.id.txtActivationCode);
                                        String activationCodeValue = txtActivationCode.getText().toString().trim();
                                        if (activationCodeValue.equals("")) {
                                            Toast.makeText(getBaseContext(), "لطفا کد فعال سازی را وارد کنید.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The "1" passed to execute is ignored; doInBackground
                                            // reads only the fields set in the constructor.
                                            new doActivationTask(CyteTec5.this, emailValue, activationCodeValue).execute("1");
                                        }
                                    }
                                }
                            });
                            // The second dialog is closed before the third is shown, keeping one
                            // dialog visible at a time.
                            dialogTwo.closeDialog();
                            dialogThree.showDialog();
                        }
                    }
                });
                // A purchase request also enables btnEnterActivationCode right away, without
                // waiting for the server reply.
                Button btnBuy = (Button) dialogInstanceTwo.findViewById(R.id.btnBuy);
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                        String emailValue = txtEmail.getText().toString().trim();
                        if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {
                            new buyTask(CyteTec5.this, emailValue).execute("1");
                            btnEnterActivationCode.setEnabled(true);
                        }
                    }
                });

                // Hand over from the first dialog to the second.
                dialogOne.closeDialog();
                dialogTwo.showDialog();
            }
        });

        // Shown only after every listener of the first dialog is attached.
        dialogOne.showDialog();
    }

    /**
     * Posts the email in the background and, on the UI thread, routes the reply: "Pay" opens the
     * payment activity with the email under the extra key "mail", "Activate" and "Fail" show fixed
     * messages, and anything else is shown as text.
     */
    public static class buyTask extends AsyncTask<String, Integer, String> {

        private Activity mActivity;
        private String mEmailValue;
        private MyProgressDialog myProgressDialog;

        public buyTask(Activity activity, String email) {
            mActivity = activity;
            mEmailValue = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute on the UI thread and closed at the start of onPostExecute,
            // so it closes whatever the reply is.
            myProgressDialog = new MyProgressDialog(mActivity);
            myProgressDialog.showProgress("درحال بارگذاری کمی صبرکنید.", mActivity.getBaseContext().getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(String... strings) {
            NetworkUtil networkUtil = new NetworkUtil();
            Map<String, Object> params = new HashMap<String, Object>();
            // appid is put as an Integer in an Object map; both tasks send the same value 36.
            params.put("appid", 36);
            params.put("email", mEmailValue);
            String response = networkUtil.sendPost(params, "http://pay.example/android/buy.php");
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            myProgressDialog.closeProgress();

            // The literal reply "false" is treated as a server error and checked first; unknown
            // replies are shown verbatim, e.g. a reply "Email not valid" appears as that toast.
            if (!s.equals("false")) {
                if (s.equals("Pay")) {
                    Intent i = new Intent(mActivity, ZarinpalActivity5.class);
                    i.putExtra("mail", mEmailValue);
                    mActivity.startActivity(i);
                } else if (s.equals("Activate")) {
                    Toast.makeText(mActivity.getBaseContext(), R.string.resend_activation_code, Toast.LENGTH_SHORT).show();
                } else if (s.equals("Fail")) {
                    Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity.getBaseContext(), s, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts email and activation code in the background and, on "Done", stores the unlock flags
     * and closes the calling activity; other replies only show a toast.
     */
    public static class doActivationTask extends AsyncTask<String, Integer, String> {

        private Activity mActivity;
        private String mActivationCode;
        private String mEmailValue;

        private MyProgressDialog myProgressDialog;

        public doActivationTask(Activity activity, String email, String activationCode) {
            mActivity = activity;
            mEmailValue = email;
            mActivationCode = activationCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myProgressDialog = new MyProgressDialog(mActivity);
            myProgressDialog.showProgress("درحال بررسی اعتبارکدفعالسازی", mActivity.getBaseContext().getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(String... strings) {
            NetworkUtil networkUtil = new NetworkUtil();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("appid", 36);
            params.put("email", mEmailValue);
            params.put("code", mActivationCode);
            String response = networkUtil.sendPost(params, "http://pay.example/android/active.php");
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            myProgressDialog.closeProgress();

            // "Pay" here means the server reports no completed payment for this email, and
            // "Invalid" gets a long toast since the message is longer.
            if (!s.equals("false")) {
                if (s.equals("Pay")) {
                    Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده", Toast.LENGTH_SHORT).show();
                } else if (s.equals("Invalid")) {
                    Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده", Toast.LENGTH_LONG).show();
                } else if (s.equals("Done")) {

                    // Both fields first point at the default preferences, then data is reassigned
                    // to the "settings" file, so LiteMODE is written to that file while ProMODE is
                    // written to the default preferences.
                    data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                    data = mActivity.getSharedPreferences(file, 0);
                    // commit writes synchronously and returns a success flag that is not checked
                    // here.
                    SharedPreferences.Editor editor = data.edit();
                    editor.putBoolean(LiteMODE, true);
                    editor.commit();

                    SharedPreferences.Editor editor1 = data1.edit();
                    editor1.putBoolean(ProMODE, true);
                    editor1.commit();

                    // The calling activity is finished before the success toast is made; the toast
                    // uses that activity's base context.
                    finish();

                    Toast.makeText(mActivity.getBaseContext(), "با موفقیت فعال شد", Toast.LENGTH_LONG).show();

                } else if (s.equals("Fail")) {
                    Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity.getBaseContext(), s, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Closes the activity that started the activation
        private void finish() {
            // The task's own method, so the call in onPostExecute closes mActivity rather than
            // anything in the AsyncTask.
            mActivity.finish();
        }
    }

}
