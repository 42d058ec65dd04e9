/*
 * Shows a title-less dialog over the given activity with six buttons labelled 50, 110, 350, 800,
 * 2500 and 10000, reshaped by PersianReshape and set in an asset font. All six buttons share this
 * class as their click listener. Only the first opens the Payment activity, and every click then
 * dismisses the dialog.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class CDC extends Dialog implements android.view.View.OnClickListener {

	public Activity c;
	public Dialog d;
	public Button p1, p2, p3, p4, p5, p6;
	SharedPreferences data;
	public static String file = "settings";

	/**
	 * The activity is kept because the dialog needs its assets for the font and its startActivity
	 * to open Payment.
	 */
	public CDC(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since window features must be set before the content
		// is.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emkanat_dialog);
		p1 = (Button) findViewById(R.id.pay1);
		p2 = (Button) findViewById(R.id.pay2);
		p3 = (Button) findViewById(R.id.pay3);
		p4 = (Button) findViewById(R.id.pay4);
		p5 = (Button) findViewById(R.id.pay5);
		p6 = (Button) findViewById(R.id.pay6);
		p1.setOnClickListener(this);
		p2.setOnClickListener(this);
		p3.setOnClickListener(this);
		p4.setOnClickListener(this);
		p5.setOnClickListener(this);
		p6.setOnClickListener(this);
		Typeface byekan = Typeface.createFromAsset(c.getAssets(),
				"fonts/belham.TTF");
		p1.setText((PersianReshape.reshape("50")));
		p2.setText((PersianReshape.reshape("110")));
		p3.setText((PersianReshape.reshape("350")));
		p4.setText((PersianReshape.reshape("800")));
		p5.setText((PersianReshape.reshape("2500")));
		p6.setText((PersianReshape.reshape("10000")));

		p1.setTypeface(byekan);
		p2.setTypeface(byekan);
		p3.setTypeface(byekan);
		p4.setTypeface(byekan);
		p5.setTypeface(byekan);
		p6.setTypeface(byekan);

	}

	@Override
	public void onClick(View v) {
		// pay2 to pay6 fall to default, so clicking them only dismisses the dialog.
		switch (v.getId()) {
		case R.id.pay1:
			c.startActivity(new Intent(c.getApplicationContext(),
					ir.daldara.taghvimm.Payment.class));
			break;
		default:
			break;
		}
		dismiss();
	}

}
