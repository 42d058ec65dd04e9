/*
 * Shows a payment screen whose WebView opens a request page with id 35, built from the caller's
 * "mail" extra after Base64 encoding. A label first shows that request URL, then shows the URL of
 * each page that finishes loading, and is hidden once a verify.php page finishes. A progress
 * dialog covers each page load. A second button opens a dialog where the user enters an activation
 * code. If the network is up and the code is not blank, the code goes to CyteTec4.doActivationTask
 * together with the raw mail. If the intent carries no extras, the activity shows a toast and
 * finishes.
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

public class ZarinpalActivity4 extends Activity {
    /**
     * All view lookups and listeners depend on the extras, so the whole screen is built inside the
     * non-null branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zarinpal_buy);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Starts as a zero-length array, so if the UTF-8 lookup throws, the encoding step
            // below still receives a non-null buffer.
            byte[] buffer = new byte[0];
            String requestUrl;
            try {
                String mail = bundle.getString("mail");
                assert mail != null;
                buffer = mail.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String base64 = Base64.encodeToString(buffer, Base64.DEFAULT);

            requestUrl = "http://pay.shop.example/android/request.php?id=35&mail=" + base64;

            // Final so that onPageFinished in the WebViewClient below can update it.
            final TextView txtUrl = (TextView) findViewById(R.id.txtUrl);
            txtUrl.setText(requestUrl);


            Button btnBack = (Button) findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            // Each tap builds a new MyDialogPay. Its Dialog is fetched to wire the three buttons
            // before showDialog is called at the end of the handler.
            final Button btnEnterActivationCode = (Button) findViewById(R.id.btnEnterActivationCode);
            btnEnterActivationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyDialogPay dialogThree = new MyDialogPay(ZarinpalActivity4.this);
                    dialogThree.setConfig(R.layout.dialog_zarinpal_three, true, true);

                    final Dialog dialogInstanceThree = dialogThree.getInstance();

                    Button btnBackThree = (Button) dialogInstanceThree.findViewById(R.id.btnBack);
                    btnBackThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogThree.closeDialog();
                        }
                    });

                    Button help_step_end = (Button) dialogInstanceThree.findViewById(R.id.help_step_end);
                    help_step_end.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://pay.shop.example/ask.php")));
                        }
                    });


                    Button btnActivation = (Button) dialogInstanceThree.findViewById(R.id.btnActivation);
                    btnActivation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Connectivity is checked before the code field is read, so a tap
                            // while offline only shows a toast.
                            if (!NetworkUtil.isNetworkConnected(getBaseContext()) ) {

                                Toast.makeText(getBaseContext(), "لطفابه اینترنت متصل شوید.",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                EditText txtActivationCode = (EditText) dialogInstanceThree.findViewById(R.id.txtActivationCode);
                                // Trimming first means a code made only of spaces is treated as
                                // empty and rejected below.
                                String activationCode = txtActivationCode.getText().toString().trim();
                                if (activationCode.equals("")) {
                                    Toast.makeText(getBaseContext(), "کدفعالسازی راواردکنید",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // The mail is read from the bundle again in raw form, not the
                                    // Base64 form used in the URL. The task is started with the
                                    // single argument "1".
                                    CyteTec4.doActivationTask activationTask = new CyteTec4.doActivationTask(ZarinpalActivity4.this, bundle.getString("mail"), activationCode);
                                    activationTask.execute("1");
                                }

                            }

                        }

                    });

                    dialogThree.showDialog();

                }
            });


            WebView myWebView = (WebView) findViewById(R.id.myWebView);
            myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // Enable Javascript
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Use WideViewport and Zoom out if there is no viewport defined
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            myWebView.setWebViewClient(new WebViewClient() {
                // Shared by onPageStarted and onPageFinished. It is non-null only while a progress
                // dialog created here is open.
                MyProgressDialog myProgressDialog = null;

                // Force links and redirects to open in the WebView instead of in a browser
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loadUrl reports the navigation as handled, so no
                    // outside app is asked to open the link.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // If onPageStarted fires again before a page finishes, this check keeps one
                    // dialog open instead of stacking another on each call.
                    if (myProgressDialog == null) {
                        myProgressDialog = new MyProgressDialog(ZarinpalActivity4.this);
                        myProgressDialog.showProgress("کمی صبرکنید", "درحال بارگذاری ");
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Closing and clearing the field lets the next navigation open a fresh dialog.
                    if (myProgressDialog != null) {
                        myProgressDialog.closeProgress();
                        myProgressDialog = null;
                    }
                    // Replaces the request URL shown at start, so the label follows redirects to
                    // the last finished page.
                    txtUrl.setText(url);
                    // The URL is lowercased first, so VERIFY.PHP also matches. Nothing in this
                    // activity makes the label visible again.
                    if (url.toLowerCase().contains("verify.php")) {
                        txtUrl.setVisibility(View.GONE);
                    }

                }
            });

            // Load the initial URL
            myWebView.loadUrl(requestUrl);
        } else {
            // Reached only when the intent has no extras. Nothing is loaded before the screen
            // closes.
            Toast.makeText(ZarinpalActivity4.this, "bundle not set", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

}
