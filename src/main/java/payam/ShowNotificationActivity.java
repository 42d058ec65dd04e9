/*
 * Fills the notice screen from the Intent's extras: TITLE and DESC as HTML text, IMAGE_URL loaded
 * by ImageLoader into the image view, and NOTI_URL behind a button labelled BTN_TEXT.
 */
package payam;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.taghvimm.R;
import jsonmsg.ImageLoader;

/** One posted notice: its title, text, image and a button to its link. */
public class ShowNotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_notification);
		Intent i = getIntent();
		((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml(String.valueOf(i.getStringExtra("TITLE"))));
		((TextView) findViewById(R.id.txtDesc)).setText(Html.fromHtml(String.valueOf(i.getStringExtra("DESC"))));
		String image = i.getStringExtra("IMAGE_URL");
		// The loader starts only for a non-empty URL, so a notice without an image keeps the
		// layout's own image.
		if (image != null && image.length() > 0)
			new ImageLoader(this).DisplayImage(image, (ImageView) findViewById(R.id.imgSrc));
		final String url = i.getStringExtra("NOTI_URL");
		Button go = (Button) findViewById(R.id.btnGo);
		go.setText(i.getStringExtra("BTN_TEXT"));
		// With no link the button is gone, so its handler below can only be reached with a
		// non-empty URL to view.
		go.setVisibility(url == null || url.length() == 0 ? View.GONE : View.VISIBLE);
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
