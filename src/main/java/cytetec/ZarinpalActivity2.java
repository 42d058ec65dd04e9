/*
 * Payment screen that Base64-encodes the mail extra into a request URL with id=33 and loads it in
 * an in-app WebView, showing the current address in a label. The WebView client keeps navigation
 * inside the view, shows at most one progress dialog while a page loads, and hides the label once
 * a finished page URL contains verify.php. A second button opens an activation-code dialog built
 * through MyDialogPay whose activation button passes the mail and the typed code to
 * CyteTec2.doActivationTask. All wiring happens in onCreate; without extras the activity shows a
 * toast and finishes.
 */
package cytetec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.taghvimm.R;

import java.io.UnsupportedEncodingException;

public class ZarinpalActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zarinpal_buy);

        Bundle extras = getIntent().getExtras();

        // Without extras no URL can be built, so the else branch shows a toast and closes the
        // activity.
        if (extras != null) {
            // Final because the activation listener inside the dialog passes it to
            // doActivationTask.
            final String mail = extras.getString("mail");
            byte[] data = new byte[0];
            try {
                // A missing mail extra leaves mail null, so getBytes throws NullPointerException,
                // or AssertionError first if assertions are enabled.
                assert mail != null;
                data = mail.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String base64Mail = Base64.encodeToString(data, Base64.DEFAULT);
            String requestUrl = "http://pay.calendar-shop.example/android/request.php?id=33&mail=" + base64Mail;
            // Final because the WebView client rewrites this label with each finished page URL.
            final TextView txtUrl = (TextView) findViewById(R.id.txtUrl);
            txtUrl.setText(requestUrl);

            Button btnBack = (Button) findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the dialog's back button, this one closes the whole activity.
                    finish();
                }
            });

            Button btnEnterActivationCode = (Button) findViewById(R.id.btnEnterActivationCode);
            btnEnterActivationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built per tap, and its listeners are attached before
                    // showDialog so they are live when it appears.
                    final MyDialogPay dialogThree1 = new MyDialogPay(ZarinpalActivity2.this);
                    dialogThree1.setConfig(R.layout.dialog_zarinpal_three, true, true);
                    final Dialog dialogThree = dialogThree1.getInstance();

                    // Found on the dialog, so this is the dialog's back button, separate from the
                    // activity button with the same id.
                    Button btnBackThree = (Button) dialogThree.findViewById(R.id.btnBack);
                    btnBackThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogThree1.closeDialog();
                        }
                    });

                    Button help_step_end = (Button) dialogThree.findViewById(R.id.help_step_end);
                    help_step_end.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.calendar-shop.example/ask.php")));
                        }
                    });

                    Button btnActivation = (Button) dialogThree.findViewById(R.id.btnActivation);
                    btnActivation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtil.isNetworkConnected(getBaseContext())) {
                                Toast.makeText(getBaseContext(), "لطفابه اینترنت متصل شوید.", Toast.LENGTH_SHORT).show();
                            } else {
                                EditText txtActivationCode = (EditText) dialogThree.findViewById(R.id.txtActivationCode);
                                String activationCodeValue = txtActivationCode.getText().toString().trim();
                                // Whitespace-only input trims to empty and only shows a toast; any
                                // other code starts doActivationTask with this activity, the mail
                                // and the code, executed with the argument 1.
                                if (activationCodeValue.equals("")) {
                                    Toast.makeText(getBaseContext(), "کدفعالسازی راواردکنید", Toast.LENGTH_SHORT).show();
                                } else
                                    new CyteTec2.doActivationTask(ZarinpalActivity2.this, mail, activationCodeValue).execute("1");
                            }
                        }
                    });

                    dialogThree1.showDialog();
                }
            });

            WebView webView = (WebView) findViewById(R.id.myWebView);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setWebViewClient(new WebViewClient() {
                MyProgressDialog myProgressDialog = null;

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    // Loading the URL here and returning true keeps links and redirects inside
                    // this WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // onPageStarted can fire repeatedly during redirects; the null check stops a
                    // second dialog from stacking.
                    if (myProgressDialog == null) {
                        myProgressDialog = new MyProgressDialog(ZarinpalActivity2.this);
                        myProgressDialog.showProgress("کمی صبرکنید", "درحال بارگذاری ");
                    }
                }

                @Override
                public void onPageFinished(final WebView view, final String url) {
                    super.onPageFinished(view, url);

                    // Clearing the field lets the next navigation open its own dialog.
                    if (myProgressDialog != null) {
                        myProgressDialog.closeProgress();
                        myProgressDialog = null;
                    }

                    // hide the address once the verification page is reached
                    txtUrl.setText(url);
                    // Lower-casing makes the match case-insensitive; once hidden, the label stays
                    // hidden for this activity.
                    if (url.toLowerCase().contains("verify.php"))
                        txtUrl.setVisibility(View.GONE);
                }
            });
            // Runs after the client is attached, so the first page already triggers the progress
            // dialog.
            webView.loadUrl(requestUrl);
        } else {
            Toast.makeText(this, "bundle not set", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }
}
