/*
 * Shows a stored notification in a full-screen window. onCreate sets up the window and a button
 * that opens AboutActivity. onResume runs on each return to the foreground: it fills the title and
 * the HTML-rendered description from four stored strings and decides whether the link button is
 * shown. It then passes config's website-notification id, 100, to sf.cancelNotification.
 */
package calrinor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.taghvimm.AboutActivity;
import ir.daldara.taghvimm.R;

public class AC_ViewNotification extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, so the title-bar
		// removal and the fullscreen flags come before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.ac_viewnotification);

		WebView myWebView = (WebView) findViewById(R.id.webView1);
		myWebView.getSettings().setJavaScriptEnabled(true);

		Button next = (Button) findViewById(R.id.button1);
		// This button leads to AboutActivity, using the application context to build the intent.
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(getApplicationContext(),
						AboutActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		getIntent().getExtras().getString("id");

		// The values are read in onResume rather than onCreate, so each return to the foreground
		// shows the strings currently stored under these four keys.
		final String title = sf.SettingManager_ReadString(this, "ntitle");
		final String description = sf.SettingManager_ReadString(this,
				"nmessage");
		final String link = sf.SettingManager_ReadString(this, "nlink");
		final String linktext = sf.SettingManager_ReadString(this,
				"nlinktext");

		((TextView) findViewById(R.id.acViewNotification_txt_Title))
				.setText(title);
		((TextView) findViewById(R.id.acViewNotification_txt_Description))
				.setText(Html.fromHtml(description));

		// The link button is hidden when the stored link is empty, or when the link text,
		// lowercased and trimmed, equals "null"; for example, " NULL " becomes "null" and hides
		// it.
		if (link.length() <= 0 || linktext.toLowerCase().trim().equals("null"))
			((Button) findViewById(R.id.acViewNotification_btn_ViewButton))
					.setVisibility(View.GONE);
		else {
			((Button) findViewById(R.id.acViewNotification_btn_ViewButton))
					.setText(linktext);
			((Button) findViewById(R.id.acViewNotification_btn_ViewButton))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The listener captures the final link from this onResume run, and
							// each later onResume attaches a fresh listener.
							sf.OpenUrl(AC_ViewNotification.this, link);
						}
					});
		}

		sf.cancelNotification(this, config.NOTIFICATIONID_WEBSITENOTIFICATION);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is reported as handled by returning true, with no other action; other
		// items go to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
