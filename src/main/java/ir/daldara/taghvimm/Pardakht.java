/*
 * Shows a screen that lists paid sections of the app and opens a separate CyteTec screen for each
 * purchase. During creation, eight payNN methods each read one or two boolean keys from the
 * default shared preferences. If a key is true, the method shows a thank-you text and hides that
 * section's button and label; otherwise it shows the offer text. Each method reassigns the shared
 * prefs field before reading it. A static helper reports whether a package is installed.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cytetec.CyteTec;
import cytetec.CyteTec1;
import cytetec.CyteTec2;
import cytetec.CyteTec3;
import cytetec.CyteTec4;
import cytetec.CyteTec5;
import cytetec.CyteTec6;
import cytetec.CyteTec7;

public class Pardakht extends Activity {

	/**
	 * Reassigned by every payNN method from the same default preferences, so it only ever holds
	 * that one store.
	 */
	SharedPreferences prefs;

	TextView txt_payy1;

	/**
	 * Numbering skips 6, and pay1..pay9 pair with t1..t9 and txt_payy1..txt_payy9 by their digit.
	 */
	Button pay1, pay2, pay3, pay4, pay5, pay7, pay8, pay9;
	TextView t1, t2, t3, t4, t5, t7, t8, t9;

	ImageButton back;
	TextView txt_payy2;
	TextView txt_payy3;
	TextView txt_payy4;
	TextView txt_payy5;

	/**
	 * These public static keys are not final, so any class can change them, and a change alters
	 * which preference each payNN method reads from then on.
	 */
	public static String ProMODE1 = "tsmsfun";
	public static String ProMODE2 = "tsmsm";
	public static String ProMODE3 = "paybook";
	/**
	 * pay12, pay13, pay14, pay15 and pay19 also accept this key, so one full upgrade unlocks those
	 * five rows; pay11, pay17 and pay18 never read it.
	 */
	public static String ProMODE = "profesional";
	static public String file = "settings";
	SharedPreferences data;
	TextView txt_payy7;
	TextView txt_payy8;
	TextView txt_payy9;
	Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because the framework rejects window features requested
		// after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pardakht2);

		pay1 = (Button) findViewById(R.id.btn_payy1);
		pay2 = (Button) findViewById(R.id.btn_payy2);
		pay3 = (Button) findViewById(R.id.btn_payy3);
		pay4 = (Button) findViewById(R.id.btn_payy4);
		pay5 = (Button) findViewById(R.id.btn_payy5);
		pay7 = (Button) findViewById(R.id.btn_payy7);
		pay8 = (Button) findViewById(R.id.btn_payy8);
		pay9 = (Button) findViewById(R.id.btn_payy9);

		back = (ImageButton) findViewById(R.id.backPage);

		t1 = (TextView) findViewById(R.id.txt_eshterak1);
		t2 = (TextView) findViewById(R.id.txt_eshterak2);
		t3 = (TextView) findViewById(R.id.txt_eshterak3);
		t4 = (TextView) findViewById(R.id.txt_eshterak4);
		t5 = (TextView) findViewById(R.id.txt_eshterak5);
		t7 = (TextView) findViewById(R.id.txt_eshterak7);
		t8 = (TextView) findViewById(R.id.txt_eshterak8);
		t9 = (TextView) findViewById(R.id.txt_eshterak9);

		txt_payy1 = (TextView) findViewById(R.id.txt_payy1);
		txt_payy2 = (TextView) findViewById(R.id.txt_payy2);
		txt_payy3 = (TextView) findViewById(R.id.txt_payy3);
		txt_payy4 = (TextView) findViewById(R.id.txt_payy4);
		txt_payy5 = (TextView) findViewById(R.id.txt_payy5);

		txt_payy7 = (TextView) findViewById(R.id.txt_payy7);
		txt_payy8 = (TextView) findViewById(R.id.txt_payy8);
		txt_payy9 = (TextView) findViewById(R.id.txt_payy9);

		// These calls read the bound fields, so they must come after every findViewById above.
		// Preferences are read only here, so a purchase made in a CyteTec screen shows only once
		// this activity is created again.
		pay11();

		pay12();

		pay13();
		pay14();
		pay15();
		pay17();
		pay18();
		pay19();

		// finish() closes this screen and returns to whatever activity started it.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		pay1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The intent is built with the application context but started from this activity,
				// so it needs no new-task flag.
				startActivity(new Intent(getApplicationContext(), CyteTec1.class));

			}
		});

		pay2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(), CyteTec2.class));

			}
		});

		pay3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(), CyteTec3.class));

			}
		});

		pay4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(), CyteTec4.class));

			}
		});

		pay5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Button and screen numbers part ways from here: pay5 opens CyteTec, and pay7,
				// pay8 and pay9 open CyteTec5, CyteTec6 and CyteTec7.
				startActivity(new Intent(getApplicationContext(), CyteTec.class));

			}
		});

		pay7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(), CyteTec5.class));

			}
		});

		pay8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(), CyteTec6.class));

			}
		});

		pay9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(), CyteTec7.class));

			}
		});

		TextView name = (TextView) findViewById(R.id.txt_header_pardakht);

		// Loaded again on every creation; createFromAsset throws a RuntimeException if the asset
		// path is missing.
		Typeface flow = Typeface.createFromAsset(getAssets(), "fonts/MJ_DALAL.TTF");

		name.setTypeface(flow);

		name.setText(PersianReshape.reshape("فعالسازی قسمت های برنامه"));
	}

	/**
	 * Because ProMODE1 holds "tsmsfun", both lookups read the same key, so this row shows as
	 * unlocked exactly when that key is true.
	 */
	private void pay11() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		if ((prefs.getBoolean(ProMODE1, false) == false) && (prefs.getBoolean("tsmsfun", false) == false)) {
			txt_payy1.setText(PersianReshape.reshape("فعالسازی وتوانایی ارسال متن های قسمت پیامک خنده دار"));
		} else {
			txt_payy1.setText(PersianReshape.reshape("متشکریم، \n قسمت پیامک خنده دار به رایگان فعال گردید."));
			// GONE rather than INVISIBLE removes the button and its label from layout, so an
			// unlocked row takes no space.
			pay1.setVisibility(View.GONE);
			t1.setVisibility(View.GONE);
		}

	}

	private void pay12() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Missing keys default to false, so a fresh install shows every offer until some other
		// screen writes true.
		if ((prefs.getBoolean(ProMODE, false) == false) && (prefs.getBoolean("ramz", false) == false)) {
			txt_payy2.setText(PersianReshape.reshape("فعالسازی وتوانایی استفاده از قسمت رمزخونه"));
		} else {
			txt_payy2.setText(PersianReshape.reshape("متشکریم، قسمت استفاده از رمزخونه به رایگان فعال گردید."));
			pay2.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);

		}
	}

	private void pay13() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Example: with "profesional" false and "rss" true, the && is false, so the else branch
		// hides pay3 and t3.
		if ((prefs.getBoolean(ProMODE, false) == false) && (prefs.getBoolean("rss", false) == false)) {
			txt_payy3.setText(PersianReshape.reshape("فعالسازی وامکان استفاده ازقسمت اخبارروز"));
		} else {
			txt_payy3.setText(PersianReshape.reshape("متشکریم، قسمت اخبارروزبه رایگان فعال گردید."));
			pay3.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
		}
	}

	private void pay14() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		if ((prefs.getBoolean(ProMODE, false) == false) && (prefs.getBoolean("joktime", false) == false)) {
			txt_payy4.setText(PersianReshape.reshape("فعالسازی وامکان استفاده ازقسمت جوک ساعتی"));
		} else {
			txt_payy4.setText(PersianReshape.reshape("متشکریم، قسمت جوک ساعتی به رایگان فعال گردید."));
			pay4.setVisibility(View.GONE);
			t4.setVisibility(View.GONE);
		}

	}

	private void pay15() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// ProMODE is "profesional", so both checks read one key and this row turns into the
		// thank-you text only after the full upgrade.
		if ((prefs.getBoolean(ProMODE, false) == false) && (prefs.getBoolean("profesional", false) == false)) {
			txt_payy5
					.setText(PersianReshape.reshape("فعالسازی وامکان استفاده ازتمامی قسمت های برنامه + تمامی قسمت های زنگخورها = تخفیف ویژه"));

			// This call runs right after the one above on the same view, so this longer text is
			// the one shown.
			txt_payy5
					.setText(PersianReshape
							.reshape("فعالسازی وامکان استفاده ازتمامی قسمت های برنامه  \n\nتخفیف ویژه تنها با ۶۸۰۰ تومان، تمامی قسمت های برنامه را خواهید داشت \n\nلازم به ذکره که شما باارتقاء کل برنامه، انشاالله درنسخه های جدیدتراگر امکانات جدیدتری هم به برنامه اضافه بشه، ویا اینکه قیمت ها تغییر کند، فقط برای کسانی که کل برنامه را ارتقاء داده اند رایگان خواهد بود"));
		} else {
			txt_payy5.setText(PersianReshape.reshape("متشکریم، شماتمامی قسمت های برنامه را فعال کرده اید.."));
			pay5.setVisibility(View.GONE);
			t5.setVisibility(View.GONE);

		}
	}

	private void pay17() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Only the ProMODE2 key, "tsmsm", unlocks this row; the full-upgrade key is not checked.
		if ((prefs.getBoolean(ProMODE2, false) == false) && (prefs.getBoolean("tsmsm", false) == false)) {
			txt_payy7.setText(PersianReshape.reshape("فعالسازی وتوانایی ارسال متن های قسمت پیامک مناسبتی"));
		} else {
			txt_payy7.setText(PersianReshape.reshape("متشکریم، \n شماقسمت پیامک مناسبتی رافعال کرده اید."));
			pay7.setVisibility(View.GONE);
			t7.setVisibility(View.GONE);
		}

	}

	private void pay18() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// ProMODE3 is "paybook", so this row depends on that single key alone.
		if ((prefs.getBoolean(ProMODE3, false) == false) && (prefs.getBoolean("paybook", false) == false)) {
			txt_payy8.setText(PersianReshape.reshape("فعالسازی وامکان استفاده ازتمامی قسمت های خواندنی ها"));
		} else {
			txt_payy8.setText(PersianReshape.reshape("متشکریم، \n شماقسمت خواندنی ها رافعال کرده اید."));
			pay8.setVisibility(View.GONE);
			t8.setVisibility(View.GONE);
		}

	}

	private void pay19() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Unlocked when either the ProMODE key or "tzangkhoorfull" is true.
		if ((prefs.getBoolean(ProMODE, false) == false) && (prefs.getBoolean("tzangkhoorfull", false) == false)) {
			txt_payy9.setText(PersianReshape.reshape("فعالسازی وامکان استفاده ازتمامی قسمت های زنگخورها"));
		} else {
			txt_payy9.setText(PersianReshape.reshape("متشکریم، \n شماقسمت زنگخورها رافعال کرده اید."));
			pay9.setVisibility(View.GONE);
			t9.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns true when the package manager has info for the name and false when it throws
	 * NameNotFoundException; GET_ACTIVITIES only asks for activity data as well, and the result is
	 * not inspected.
	 */
	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
