/*
 * Shows a website notification full screen. onCreate sets up the window, a JavaScript-enabled
 * WebView and a button that opens AboutActivity. onResume then refills the title, HTML message and
 * optional link button from sf.SettingManager_ReadString and passes the website notification id to
 * sf.cancelNotification. Because this happens on every resume, the screen reflects the stored
 * values each time it returns to the foreground.
 */
package notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.taghvimm.AboutActivity;
import calrinor.config;
import calrinor.sf;
import ir.daldara.taghvimm.R;

public class AC_ViewNotification extends Activity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ac_viewnotification);
        // The launching intent must carry extras; its id is only logged here.
        String id = getIntent().getExtras().getString("id");
        Log.d("new id is===",id);

        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        Button  btn=(Button)findViewById(R.id.button1);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            }
        });
    }
    @Override
    protected void onResume(){
        super.onResume();

        String id = getIntent().getExtras().getString("id");

        String title = sf.SettingManager_ReadString(AC_ViewNotification.this, "ntitle");
        String description = sf.SettingManager_ReadString(AC_ViewNotification.this, "nmessage");
        final String link = sf.SettingManager_ReadString(AC_ViewNotification.this, "nlink");
        final String linktext = sf.SettingManager_ReadString(AC_ViewNotification.this, "nlinktext");

        TextView gd = (TextView) findViewById(R.id.acViewNotification_txt_Title);
        gd.setText(title);
        TextView gd2 = (TextView) findViewById(R.id.acViewNotification_txt_Description);
        gd2.setText(Html.fromHtml(description));

        // The link button shows only for a non-empty link whose text is not "null" after trimming
        // and lowercasing, so "Null" hides it.
        if (link.length() > 0 && !linktext.toLowerCase().trim().equals("null"))
        {
            Button btn = (Button) findViewById(R.id.acViewNotification_btn_ViewButton);
            // Set visible explicitly because an earlier resume may have hidden the button.
            btn.setVisibility(View.VISIBLE);
            btn.setText(linktext);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sf.OpenUrl(AC_ViewNotification.this, link);
                }
            });
        }
        else
        {
            Button btn = (Button)findViewById(R.id.acViewNotification_btn_ViewButton);
            btn.setVisibility(View.GONE);
        }

        sf.cancelNotification(AC_ViewNotification.this,config.NOTIFICATIONID_WEBSITENOTIFICATION);
    }

    @Override
    protected void onPause(){
        super.onPause();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; other items go to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
