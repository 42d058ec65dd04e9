/*
 * Runs a purchase and activation flow entirely through stacked dialogs over an activity with no
 * layout of its own. A first dialog leads to a second one that offers purchase by email, by mobile
 * number or by device serial, or entry of an activation code. Each server exchange runs in one of
 * three static AsyncTask classes: they post form parameters through NetworkUtil on a background
 * thread, then branch on substrings of the raw response on the UI thread. On success they write
 * two boolean flags through the static preference fields at the end of the class.
 */
package cytetec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.taghvimm.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity never calls setContentView; everything the user sees is a MyDialogPay dialog, and
 * closing the first dialog finishes the activity.
 */
public class CyteTec6 extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is inflated here; the first dialog is shown only after every button listener
        // below has been wired.
        super.onCreate(savedInstanceState);
            // dialogOne is captured by later listeners, so the back button on the second dialog
            // can reshow this same instance instead of building a new one.
            MyDialogPay dialogOne = new MyDialogPay(this);
            dialogOne.setConfig(R.layout.dialog_zarinpal_one, true, true);

            // getInstance is called after setConfig so that findViewById can resolve the buttons
            // of the dialog_zarinpal_one layout.
            final Dialog dialogInstanceOne = dialogOne.getInstance();

            Button btnClose = (Button) dialogInstanceOne.findViewById(R.id.btnNowNo);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before finishing, so the activity does not end while
                    // the dialog's window is still attached.
                    dialogOne.closeDialog();
                   finish();
                }
                
            });



            Button btnWhatIsGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnWhatIsGoldVersion);
            btnWhatIsGoldVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Builds the whole second dialog and all of its listeners each time it is tapped, so
            // every tap starts with fresh field values.
            Button btnGetGoldVersion = (Button) dialogInstanceOne.findViewById(R.id.btnGetGoldVersion);
            btnGetGoldVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // dialogTwo is final because the back button of the third dialog and the email
                    // buttons below reference it.
                    final MyDialogPay dialogTwo = new MyDialogPay(CyteTec6.this);
                    dialogTwo.setConfig(R.layout.dialog_zarinpal_two, true, true);

                    final Dialog dialogInstanceTwo = dialogTwo.getInstance();

                    // Going back only swaps visibility between two live dialogs; nothing typed
                    // into dialogTwo is kept, because a new dialogTwo is built on the next tap.
                    Button btnBack = (Button) dialogInstanceTwo.findViewById(R.id.btnBack);
                    btnBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogTwo.closeDialog();
                            dialogOne.showDialog();
                        }
                        
                    });
                    Button btnBuybyserial = (Button) dialogInstanceTwo.findViewById(R.id.btnBuybyserial);
                    btnBuybyserial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The device ID from TelephonyManager serves as the serial sent to the
                            // server; this call needs the phone-state permission at runtime.
                            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            String android_id = telephonyManager.getDeviceId();
                            // Sends act "2" with empty mobile and code and the device ID as
                            // serial; the server's numeric reply is handled in
                            // doActivationTaskbymob.onPostExecute.
                            new doActivationTaskbymob(CyteTec6.this, "", "", "2", android_id).execute("1");
                }
                        
            });

                    Button btnBuybymobil = (Button) dialogInstanceTwo.findViewById(R.id.btnBuybymobil);
                    btnBuybymobil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A separate dialog for mobile purchase is created and shown at once;
                            // it stays open while the countdown below runs.
                            final MyDialogPay dialogmobilone = new MyDialogPay(CyteTec6.this);
                            dialogmobilone.setConfig(R.layout.paybymobil, true, true);
                            dialogmobilone.showDialog();
                            final Dialog Instancemobilone = dialogmobilone.getInstance();
                            // timers and btnBuytayid are final so that the anonymous
                            // CountDownTimer can update them from its callbacks.
                            final TextView timers = (TextView) Instancemobilone.findViewById(R.id.timers);
                            final Button btnBuytayid = (Button) Instancemobilone.findViewById(R.id.acmob);
                            btnBuytayid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final EditText edi = (EditText) Instancemobilone.findViewById(R.id.editTextmobil);
                                    // The number is trimmed before validation, so surrounding
                                    // spaces do not make checkPhone reject an otherwise valid
                                    // entry.
                                    String phoneValue = edi.getText().toString().trim();
                                    // Both checks must pass before anything is sent; checkInternet
                                    // is evaluated first, so no phone validation happens while
                                    // offline.
                                    if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkPhone(getBaseContext(), phoneValue)) {
                                        // buyTask takes the phone number in its email slot, so it
                                        // is posted to the buy endpoint under the "email" key.
                                        new buyTask(CyteTec6.this, phoneValue).execute("1");
                                        // The button is re-enabled here, but the timer's first
                                        // tick disables it again right away, so it stays disabled
                                        // for the whole minute.
                                        btnBuytayid.setEnabled(true);
                                        try {
                                            // A 60-second countdown with 1-second ticks limits how
                                            // often the confirm button can resend; onFinish
                                            // restores the button and shows a zero time.
                                            CountDownTimer myC = new CountDownTimer(60000, 1000) {

                                                public void onTick(long millisUntilFinished) {

                                                    // Shows whole seconds left without zero padding:
                                                    // 42500 ms gives "00:42", while 9000 ms gives
                                                    // "00:9".
                                                    timers.setText("00:" + millisUntilFinished / 1000);
                                                    timers.setTextColor(Color.RED);
                                                    btnBuytayid.setEnabled(false);
                                                }

                                                // Runs once when 60 seconds have passed; the green
                                                // colour and "00:00" signal that the user may
                                                // resend.
                                                public void onFinish() {
                                                    btnBuytayid.setEnabled(true);
                                                    timers.setTextColor(Color.GREEN);
                                                    timers.setText("00:00");

                                                }
                                            };
                                            myC.start();
                                        } catch (Exception e) {
                                            // If building or starting the timer throws, the
                                            // exception text replaces the countdown display
                                            // instead of crashing the click handler.
                                            timers.setText(e.toString());
                                        }

                                       // Starts a second request with act "1", the mobile number
                                       // and empty code and serial; it runs alongside the buyTask
                                       // started above.
                                       new doActivationTaskbymob(CyteTec6.this, edi.getText().toString(), "", "1", "").execute("1");
                                    }
                                }
                                
                            });


                        }
                    });



                    Button btnBuyFromBazaar = (Button) dialogInstanceTwo.findViewById(R.id.btnBuyFromBazaar);
                    btnBuyFromBazaar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getBaseContext(), "پرداخت ازطریق برنامه بازار", Toast.LENGTH_SHORT).show();
                        }
                        
                    });

                    // Declared final so that btnBuy's listener below can enable it after a
                    // purchase request has been sent.
                    final Button btnEnterActivationCode = (Button) dialogInstanceTwo.findViewById(R.id.btnEnterActivationCode);
                    btnEnterActivationCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The email is read from dialogTwo's field at click time, so it
                            // reflects whatever the user typed just before tapping.
                            EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                            final String emailValue = txtEmail.getText().toString().trim();
                            // The third dialog is built only when the device is online and the
                            // email passes checkEmail; otherwise the user stays on dialogTwo.
                            if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {

                                // emailValue is captured here and later sent with the activation
                                // code, so the code is checked against the email that was valid
                                // when this dialog opened.
                                final MyDialogPay dialogThree = new MyDialogPay(CyteTec6.this);
                                dialogThree.setConfig(R.layout.dialog_zarinpal_three, true, true);

                                final Dialog dialogInstanceThree = dialogThree.getInstance();

                                Button btnBackThree = (Button) dialogInstanceThree.findViewById(R.id.btnBack);
                                btnBackThree.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogThree.closeDialog();
                                        dialogTwo.showDialog();
                                    }
                                    
                                });

                                // Opens the help page in whatever app handles ACTION_VIEW for that
                                // URI.
                                Button help_step_end = (Button) dialogInstanceThree.findViewById(R.id.help_step_end);
                                help_step_end.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                        .parse("http://pay.example/ask.php"))
                                        );
                                    }
                                    
                                });


                                // Internet is checked again on each tap, since connectivity may
                                // have dropped after the third dialog opened.
                                Button btnActivation = (Button) dialogInstanceThree.findViewById(R.id.btnActivation);
                                btnActivation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PayFunc.checkInternet(getBaseContext())) {
                                            EditText txtActivationCode = (EditText) dialogInstanceThree.findViewById(R.id.txtActivationCode);
                                            String activationCodeValue = txtActivationCode.getText().toString().trim();
                                            // An empty code after trimming only shows a toast; no
                                            // request is sent.
                                            if (activationCodeValue.equals("")) {
                                                Toast.makeText(getBaseContext(), "لطفا کد فعال سازی را وارد کنید.", Toast.LENGTH_SHORT).show();
                                            } else {

                                                // Sends the captured email and the trimmed code to
                                                // the activation endpoint; success is judged in
                                                // doActivationTask.onPostExecute.
                                                new doActivationTask(CyteTec6.this, emailValue, activationCodeValue).execute("1");

                                            }
                                        }
                                    }
                                    
                                });

                                // dialogTwo is hidden rather than discarded, so the back button on
                                // the third dialog can show it again.
                                dialogTwo.closeDialog();
                                dialogThree.showDialog();
                            }
                        }
                       
                    });

                    // Requests a purchase for the entered email, with the same online and email
                    // checks as the activation-code button.
                    Button btnBuy = (Button) dialogInstanceTwo.findViewById(R.id.btnBuy);
                    btnBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditText txtEmail = (EditText) dialogInstanceTwo.findViewById(R.id.txtEmail);
                            final String emailValue = txtEmail.getText().toString().trim();
                            if (PayFunc.checkInternet(getBaseContext()) && PayFunc.checkEmail(getBaseContext(), emailValue)) {

                                // buyTask opens the payment activity or shows a toast, depending
                                // on the response.
                                new buyTask(CyteTec6.this, emailValue).execute("1");
                                // Enables the activation-code entry once a purchase request has
                                // gone out; its starting state comes from the layout.
                                btnEnterActivationCode.setEnabled(true);
                            }
                        }
                        
                    });

                    // Swapping dialogs happens only after dialogTwo and all its listeners are
                    // ready, so no button can be tapped before it is wired.
                    dialogOne.closeDialog();
                    dialogTwo.showDialog();
                }


                
            });

            // Shows the first dialog last, after its listeners are attached.
            dialogOne.showDialog();

        }


        /**
         * Posts an "appid" and "email" pair to the buy endpoint and reacts to the text reply; the
         * email slot may hold a phone number, as the mobile flow passes one.
         */
        public static class buyTask extends AsyncTask<String, Integer, String> {
            private Activity mActivity;
            private String mEmailValue;
            private MyProgressDialog myProgressDialog;

            /**
             * The activity is needed both for the progress dialog and to start the payment
             * activity after the reply arrives.
             */
            public buyTask(Activity activity, String emailValue) {

                mActivity = activity;
                mEmailValue = emailValue;

            }

            public buyTask(CyteTec6 cyteTec, String value, String deviceid, int i) {
            }

   

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The progress dialog is created on the UI thread before the request, and
                // onPostExecute closes it.
                myProgressDialog = new MyProgressDialog(mActivity);
                myProgressDialog.showProgress("درحال بارگذاری کمی صبرکنید.", mActivity.getBaseContext().getString(R.string.please_wait));
            }

   

            @Override
            protected String doInBackground(String... arg) {
                // Runs on the background thread; the response string is returned unchanged to
                // onPostExecute.
                NetworkUtil networkUtil = new NetworkUtil();

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("appid", 37); // application id on the server
                params.put("email", mEmailValue);
                // Whatever sendPost returns is passed straight on, so onPostExecute depends on it
                // being non-null.
                String response = networkUtil.sendPost(params, "http://pay.example/android/buy.php");

                return response;
            }

   

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The progress dialog is closed first, so no branch below leaves it on screen.
                myProgressDialog.closeProgress();

                // Any reply containing "false" counts as a server error; the other keywords are
                // tested only when it is absent.
                if (result.contains("false") == false) {
                    // Keywords are tested in a fixed order, so a reply containing both "Pay" and
                    // "Activate" takes the payment branch.
                    if (result.contains("Pay")) {
                        // The payment activity receives the email under the "mail" extra; this
                        // activity stays open underneath.
                        Intent i = new Intent(mActivity, ZarinpalActivity6.class);
                        i.putExtra("mail", mEmailValue);
                        mActivity.startActivity(i);
          
                    } else if (result.contains("Activate")) {
                        Toast.makeText(mActivity.getBaseContext(), R.string.resend_activation_code, Toast.LENGTH_SHORT).show();
     
                    } else if (result.contains("Fail")) {
                        Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                    } else {
                        // An unrecognised reply is shown to the user as-is.
                        Toast.makeText(mActivity.getBaseContext(), result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        }


          
        /**
         * Sends an email and an activation code to the activation endpoint and, on a "Done" reply,
         * stores the paid-mode flags and finishes the calling activity.
         */
        public static class doActivationTask extends AsyncTask<String, Integer, String> {
            private Activity mActivity;
            private String mEmailValue;
            private String mActivationCode;
            private MyProgressDialog myProgressDialog;

            /**
             * Email and code are taken in at construction, so later edits in the dialog do not
             * change a request that is already running.
             */
            public doActivationTask(Activity activity, String emailValue, String activationCode) {

                mActivity = activity;
                mEmailValue = emailValue;
                mActivationCode = activationCode;

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Shown on the UI thread before the background post starts.
                myProgressDialog = new MyProgressDialog(mActivity);
                myProgressDialog.showProgress("درحال بررسی اعتبارکدفعالسازی", mActivity.getBaseContext().getString(R.string.please_wait));
            }

            @Override
            protected String doInBackground(String... arg) {
                NetworkUtil networkUtil = new NetworkUtil();

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("appid", 37); // application id on the server
                params.put("email", mEmailValue);
                params.put("code", mActivationCode);
                // Posts appid, email and code together; the reply keywords decide the outcome.
                String response = networkUtil.sendPost(params, "http://pay.example/android/active.php");

        return response;
    }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                myProgressDialog.closeProgress();

                // As in buyTask, "false" anywhere in the reply overrides every keyword below.
                if (result.contains("false") == false) {

                    if (result.contains("Pay")) {
                        Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده", Toast.LENGTH_SHORT).show();
           
                    } else if (result.contains("Invalid")) {
                        Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده", Toast.LENGTH_LONG).show();
                    } else if (result.contains("Done")) {

                        // Both fields are set to the default preferences, but data is replaced in
                        // the next step by the "settings" file, so only data1 writes to the
                        // default preferences.
                        data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                        data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                        // Mode 0 is Context.MODE_PRIVATE; the "lite" flag is written to this named
                        // file.
                        data = mActivity.getSharedPreferences(file, 0);
                        SharedPreferences.Editor editor = data.edit();
                        // commit writes synchronously on the UI thread and returns before the
                        // toast below.
                        editor.putBoolean(LiteMODE, true);
                        editor.commit();
                        SharedPreferences.Editor editor1 = data1.edit();

                        // The "paybook" flag goes to the default preferences through data1,
                        // separate from the "lite" flag in "settings".
                        editor1.putBoolean(ProMODE, true);
                        editor1.commit();


                        // Ends the calling activity, which was passed in as mActivity; the toast
                        // still shows because it uses the base context.
                        finish();
                        Toast.makeText(mActivity.getBaseContext(), "با موفقیت فعال شد", Toast.LENGTH_LONG).show();


          
              
                    } else if (result.contains("Fail")) {
                        Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity.getBaseContext(), result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * Lets onPostExecute call finish as if inside the activity by forwarding to mActivity.
             */
            private void finish() {
                mActivity.finish();
            }
        }



        private String deviceid;
        /**
         * Handles every mobile- and serial-based exchange: act "1" sends a number, act "2" a
         * device serial and act "3" a code, all to one endpoint whose numeric reply codes choose
         * the next step.
         */
        public static class doActivationTaskbymob extends AsyncTask<String, Integer, String> {
          Activity mActivity;
            String mmobilValue;
            private String serial;
            private String act;
            private MyProgressDialog myProgressDialog;
            private String mActivationCode;

            /**
             * Empty strings fill unused slots; for example the serial button passes mobile "",
             * code "", act "2" and the device ID.
             */
            public doActivationTaskbymob(Activity activity, String mobilValue, String activationCode, String act, String serial) {

                mActivity = activity;
                mmobilValue = mobilValue;
                this.serial = serial;
                this.act = act;
                mActivationCode = activationCode;


            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Shown before the post, and closed in onPostExecute.
                myProgressDialog = new MyProgressDialog(mActivity);
                myProgressDialog.showProgress("درحال بررسی", mActivity.getBaseContext().getString(R.string.please_wait));
            }

            @Override
            protected String doInBackground(String... arg) {
                NetworkUtil networkUtil = new NetworkUtil();


                // All five keys are always sent, even when some values are empty, so the server
                // tells the cases apart by "act".
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("appid", 37); // application id on the server
                params.put("mobil", mmobilValue);
                params.put("serial", serial);
                params.put("act", act);
                params.put("code", mActivationCode);

                // The raw reply is passed to onPostExecute without parsing.
                String response = networkUtil.sendPost(params, "http://pay.example/android/sands.php");

                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Built before the reply is inspected, but shown only in the "3" branch, where the
                // user must type a code.
                final MyDialogPay dialogmobiltwo = new MyDialogPay(mActivity);
                dialogmobiltwo.setConfig(R.layout.regcodemobil, true, true);

                // Closed first so the code-entry dialog or payment activity opened below is not
                // hidden behind the progress dialog.
                myProgressDialog.closeProgress();

                // Digits are tested with contains in the order 5, 6, 9, 7, 8, 3, 4, so a reply
                // such as "35" takes the "5" branch and never reaches "3".
                if (result.contains("5")) {

                    Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();

                    // The same two-store write as in doActivationTask: "lite" goes to the
                    // "settings" file, "paybook" to the default preferences.
                    data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                    data = mActivity.getSharedPreferences(file, 0);
                    SharedPreferences.Editor editor = data.edit();
                    editor.putBoolean(LiteMODE, true);
                    editor.commit();
                    SharedPreferences.Editor editor1 = data1.edit();

                    editor1.putBoolean(ProMODE, true);
                    editor1.commit();

                    Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();

                } else if (result.contains("6")) {
                    // Code 6 opens the payment activity keyed by the device serial, with empty
                    // mobile and mail extras.
                    Intent i = new Intent(mActivity, ZarinpalActivity6.class);
                    i.putExtra("mobil", "");
                    i.putExtra("mail", "");
                    i.putExtra("serial", serial);
                    mActivity.startActivity(i);
                } else if (result.contains("9")) {
                    Toast.makeText(mActivity.getBaseContext(), "شماره سریال نامعتبر است", Toast.LENGTH_LONG).show();
                } else if (result.contains("7")) {
                    Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();
                    data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                    data = mActivity.getSharedPreferences(file, 0);
                    SharedPreferences.Editor editor = data.edit();
                    editor.putBoolean(LiteMODE, true);
                    editor.commit();
                    SharedPreferences.Editor editor1 = data1.edit();

                    editor1.putBoolean(ProMODE, true);
                    editor1.commit();

                    dialogmobiltwo.closeDialog();

                    Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();

                } else if (result.contains("8")) {
                    Toast.makeText(mActivity.getBaseContext(), "کد نامعتبر است یاقبلااستفاده شده", Toast.LENGTH_LONG).show();

                } else if (result.contains("3")) {
                    // The code-entry layout is resolved only when the server asks for a code, so
                    // the confirm button is wired just in this branch.
                    final Dialog Instancemobilone = dialogmobiltwo.getInstance();
                    Button tayidc = (Button) Instancemobilone.findViewById(R.id.accode);
                    dialogmobiltwo.showDialog();
                    // Each confirm tap sends act "3" with the captured mobile number and the code
                    // typed at that moment, starting this same task again.
                    tayidc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditText code = (EditText) Instancemobilone.findViewById(R.id.editTextcodmobil);

                            // The code is sent untrimmed, and serial is empty in this round.
                            new doActivationTaskbymob(mActivity, mmobilValue, code.getText().toString(), "3", "").execute("1");
                        }
                        
                    });

                } else if (result.contains("4")) {
                    // Code 4 opens the payment activity keyed by the mobile number instead of the
                    // serial.
                    Intent i = new Intent(mActivity, ZarinpalActivity6.class);
                    i.putExtra("mobil", mmobilValue);
                    i.putExtra("mail", "");
                    mActivity.startActivity(i);
                } else if (result.contains("errorsms")) {
                    Toast.makeText(mActivity.getBaseContext(), "خطا در ارسال پیام", Toast.LENGTH_LONG).show();
                }


                // This keyword check runs after the numeric one whatever branch matched, so one
                // reply can set flags or show toasts in both blocks.
                if (result.contains("false") == false) {

                    if (result.contains("Pay")) {
                        Toast.makeText(mActivity.getBaseContext(), "پرداخت انجام نشده", Toast.LENGTH_SHORT).show();
             
                    } else if (result.contains("Invalid")) {
                        Toast.makeText(mActivity.getBaseContext(), result, Toast.LENGTH_LONG).show();
                    } else if (result.contains("Done")) {

                        data = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                        data1 = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

                        data = mActivity.getSharedPreferences(file, 0);
                        SharedPreferences.Editor editor = data.edit();
                        editor.putBoolean(LiteMODE, true);
                        editor.commit();
                        SharedPreferences.Editor editor1 = data1.edit();

                        editor1.putBoolean(ProMODE, true);
                        editor1.commit();
                        // Only the "Done" keyword finishes the activity; the numeric success codes
                        // above leave it open.
                        finish();
                        Toast.makeText(mActivity.getBaseContext(), "برنامه با موفقیت فعال شد", Toast.LENGTH_LONG).show();
              
                    } else if (result.contains("Fail")) {
                        Toast.makeText(mActivity.getBaseContext(), "محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity.getBaseContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }


            /**
             * Forwards to the activity passed in, as in doActivationTask.
             */
            private void finish() {
                mActivity.finish();
            }
        }

        /**
         * Name of the private preferences file that receives the "lite" flag.
         */
        public static String file = "settings";
        /**
         * Shared by both activation tasks; each success path reassigns it before writing, so no
         * earlier value is carried over.
         */
        static SharedPreferences data;
        static SharedPreferences data1;
        /**
         * Keys of the two boolean flags set on successful activation; only true is ever written to
         * them here.
         */
        public static String ProMODE = "paybook";
        public static String LiteMODE = "lite";
    }
