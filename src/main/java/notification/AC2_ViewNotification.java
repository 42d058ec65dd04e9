/*
 * Displays a notification's title, message, image and optional link in the notifi_dialog layout.
 * onCreate fills the title and the HTML-rendered message from sf.SettingManager_ReadString and
 * shows the bitmap held in AndroidAppRequestManager.myBitmap0. It offers a link button only when a
 * usable link exists, then passes the website notification id to sf.cancelNotification. A close
 * view finishes the activity.
 */
package notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import calrinor.config;
import calrinor.sf;
import ir.daldara.taghvimm.R;

public class AC2_ViewNotification extends Activity {

    Typeface typeface;
    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifi_dialog);
        View vi = findViewById(R.id.close);
        vi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        String id = getIntent().getExtras().getString("id");

        String title = sf.SettingManager_ReadString(AC2_ViewNotification.this,"ntitle");
        String description = sf.SettingManager_ReadString(AC2_ViewNotification.this,"nmessage");
        final String link = sf.SettingManager_ReadString(AC2_ViewNotification.this,"nlink");
        final String linktext = sf.SettingManager_ReadString(AC2_ViewNotification.this,"nlinktext");
        String ColorFont = getIntent().getExtras().getString("ColorFont");
        String ColorBk = getIntent().getExtras().getString("ColorBk");

		TextView gd = (TextView) findViewById(R.id.textView3);
		gd.setText(title);
        TextView gd2 = (TextView) findViewById(R.id.acViewNotification_txt_Description);
        gd2.setText(Html.fromHtml(description));
        ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
        // The image is whatever bitmap that static field holds when the activity is created.
        imageView2.setImageBitmap(AndroidAppRequestManager.myBitmap0);

        // The button appears only when the link is non-empty and the link text, trimmed and
        // lowercased, is not the word null; for example " NULL " hides it.
        if (link.length() > 0 && !linktext.toLowerCase().trim().equals("null"))
        {
            Button btn = (Button)findViewById(R.id.action);
            btn.setText(linktext);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sf.OpenUrl(AC2_ViewNotification.this,link);
                }
            });
        }
        else
        {
            Button btn = (Button)findViewById(R.id.action);
            btn.setVisibility(View.GONE);
        }
        sf.cancelNotification(AC2_ViewNotification.this,config.NOTIFICATIONID_WEBSITENOTIFICATION);
    };


}
