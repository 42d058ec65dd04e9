/*
 * A dialog that offers four support or unlock options, with one button and one explanatory text
 * for each. When the dialog is created it finds its views, then pay11, pay12 and pay13 each read
 * one boolean flag from the default shared preferences. A set flag swaps that option's label for a
 * thank-you text and hides its button and its text. A click starts one of the Payment activities
 * or shows a Talaei dialog through the host activity c, and then the dialog dismisses itself.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import book.Talaei;

public class Hemayat extends Dialog implements
android.view.View.OnClickListener {
	
	/**
	 * The host activity, set once in the constructor; it starts the payment screens, gives the
	 * application context for preferences, and supplies the assets for the font.
	 */
	public Activity c;
	public Dialog d;
	public Button pay1,pay2,pay3,pay4;
	public LinearLayout starr;
	public TextView  kochak,motevaset,bozorg,t1,t2,t3;
	SharedPreferences prefs;
	Typeface typeface;
	/**
	 * Preference keys for the three purchase flags that pay11..pay13 read; they are public static
	 * and not final, so other code can change which key gets read.
	 */
	public static String ProMODE1 = "pay1";
	public static String ProMODE2 = "pay2";
	public static String ProMODE3 = "pay3";


	public Hemayat(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_hemayat);
		// All views must be found before pay11..pay13 run, because those methods set text and
		// visibility on them.
		pay1 = (Button) findViewById(R.id.btn_pay1);
		pay2 = (Button) findViewById(R.id.btn_pay2);
		pay3 = (Button) findViewById(R.id.btn_pay3);
		pay4 = (Button) findViewById(R.id.btn_pay4);
		t1 = (TextView) findViewById(R.id.txt_eshterat1);
		t2 = (TextView) findViewById(R.id.txt_eshterat2);
		t3 = (TextView) findViewById(R.id.txt_eshterat3);
		kochak = (TextView) findViewById(R.id.kochak);
		motevaset =  (TextView) findViewById(R.id.motevaset);
		bozorg =  (TextView) findViewById(R.id.bozorg);
		// Each flag is read only here, at creation, so the labels are not refreshed if a flag
		// changes while this dialog instance is alive.
		pay11();
		pay12();
		pay13();
		TextView t = (TextView) findViewById(R.id.txt_dialogep);
		pay1.setOnClickListener(this);
		pay2.setOnClickListener(this);
		pay3.setOnClickListener(this);
		pay4.setOnClickListener(this);
		// getFont fills the typeface field, so it has to run before the setTypeface call below.
		t.setText(PersianReshape.reshape("فعال سازی قسمت های برنامه"));
		getFont();
		t.setTypeface(typeface);

	}


	@SuppressWarnings("deprecation")
	private void getFont() {
		prefs = PreferenceManager.getDefaultSharedPreferences(c
				.getApplicationContext());
		// The "font" preference holds an asset path; Typeface.createFromAsset throws a
		// RuntimeException if no asset exists at that path.
		String Fname = prefs.getString("font", "fonts/bhoma.TTF");
		typeface = Typeface.createFromAsset(this.c.getAssets(), Fname);

	}
	
	private void pay11(){
	prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
	// ProMODE1 holds "pay1" unless it is reassigned, so both operands read the same key; a missing
	// key defaults to false and the option stays on offer.
	if (prefs.getBoolean(ProMODE1, false)||prefs.getBoolean("pay1", false)) {
		kochak.setText(PersianReshape.reshape("متشکریم، \n شماقسمت پیامک مناسبتی رافعال کرده اید."));
		pay1.setVisibility(View.GONE);
		t1.setVisibility(View.GONE);
	}
	else{
		kochak.setText(PersianReshape.reshape("فعالسازی وتوانایی ارسال متن های قسمت پیامک مناسبتی"));
	}
	
	
	}
	private void pay12(){
		prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
		if (prefs.getBoolean(ProMODE2, false)||prefs.getBoolean("pay2", false)) {
			motevaset.setText(PersianReshape.reshape("متشکریم، شماحمایت 3500تومانی راانجام داده اید."));
			pay2.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
		}
		else{
			motevaset.setText(PersianReshape.reshape("حمایت متوسط"));
		}
		
		
		}
	private void pay13(){
		prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
		if (prefs.getBoolean(ProMODE3, false)||prefs.getBoolean("pay3", false)) {
			bozorg.setText(PersianReshape.reshape("متشکریم، شماحمایت 5هزارتومانی راانجام داده اید."));
			pay3.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
		}
		else{
			bozorg.setText(PersianReshape.reshape("حمایت بزرگ"));
		}
		
		
		}

	@Override
	public void onClick(View v) {
		// Buttons are matched by view id; pay4 opens a Talaei dialog with the DialogAnimation
		// window style instead of starting an activity.
		switch (v.getId()) {
		case R.id.btn_pay1:
			// Starting through the activity c, not through a bare application context, means no
			// NEW_TASK flag is needed.
			c.startActivity(new Intent(c.getApplicationContext(), Payment1.class));
			break;
			
		case R.id.btn_pay2:
			c.startActivity(new Intent(c.getApplicationContext(), Payment2.class));
			break;
		case R.id.btn_pay3:
			c.startActivity(new Intent(c.getApplicationContext(), Payment3.class));
			break;
		case R.id.btn_pay4:
			Talaei tl = new Talaei(c);
			tl.getWindow().setWindowAnimations(R.style.DialogAnimation);
			tl.show();
			break;

		default:
			break;
		}
		// Runs after every click, unknown ids included, so the dialog closes whatever was chosen.
		dismiss();
	}
}
