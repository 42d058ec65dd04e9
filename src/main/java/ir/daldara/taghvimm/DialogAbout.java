/*
 * A dialog for one index into three parallel string arrays: titles, sumuary and links. The arrays
 * must hold items at the same positions. The title and text are reshaped for display, and the
 * button opens the link at the same index with ACTION_VIEW, then dismisses the dialog.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** One entry of R.array.titles: its name, its text from R.array.sumuary and a button to its link. */
public class DialogAbout extends Dialog {
	private final Activity activity;
	private final int index;

	public DialogAbout(Activity activity, int index) {
		super(activity);
		this.activity = activity;
		this.index = index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_nokte);
		setTitle(PersianReshape.reshape(activity.getResources().getStringArray(R.array.titles)[index]));
		((TextView) findViewById(R.id.textView))
				.setText(PersianReshape.reshape(activity.getResources().getStringArray(R.array.sumuary)[index]));
		Button link = (Button) findViewById(R.id.button);
		link.setText(PersianReshape.reshape(activity.getString(R.string.view)));
		link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link is looked up when the button is tapped, using the same index as the
				// title and text.
				String url = activity.getResources().getStringArray(R.array.links)[index];
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				dismiss();
			}
		});
	}
}
