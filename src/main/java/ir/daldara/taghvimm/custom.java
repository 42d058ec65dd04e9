/*
 * Dialog without a title bar that shows the reshaped slogan string, blanks the please text and
 * labels its single button with the reshaped OK string. The dialog is that button's listener, so a
 * tap on it dismisses the dialog.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/** The welcome dialog the SMS home screens show once, on their first start. */
public class custom extends Dialog implements View.OnClickListener {
	/**
	 * The activity whose resources supply the slogan and OK strings.
	 */
	public Activity c;

	public custom(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		((TextView) findViewById(R.id.txt_dia)).setText(PersianReshape.reshape(c.getString(R.string.slogan)));
		((TextView) findViewById(R.id.please)).setText("");
		Button com = (Button) findViewById(R.id.comente);
		com.setText(PersianReshape.reshape(c.getString(R.string.OK)));
		com.setOnClickListener(this);
	}

	public void onClick(View v) {
		dismiss();
	}
}
