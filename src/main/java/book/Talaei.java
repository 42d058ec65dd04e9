/*
 * Shows a dialog without a title that asks the user to upgrade, with its text shaped by
 * PersianReshape and drawn in a font chosen through preferences. Its button starts the Payment
 * activity, and any click closes the dialog.
 */
package book;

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
import android.widget.TextView;

import ir.daldara.taghvimm.Payment;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

public class Talaei extends Dialog
                             implements android.view.View.OnClickListener {
    public Activity c;
    public Dialog d;
    public Button com;
	Typeface typeface;
	SharedPreferences prefs;
    /**
     * The activity supplies resources, preferences, assets and the context used to start the
     * payment screen.
     */
    public Talaei(Activity a) {
        super(a);
        this.c = a;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        com = (Button) findViewById(R.id.comente);
        TextView t=(TextView)findViewById(R.id.txt_dia);
        TextView p=(TextView)findViewById(R.id.please);
        com.setOnClickListener(this);
        p.setText(PersianReshape.reshape("\u0644\u0637\u0641\u0627 \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0631\u0627 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f"));

        t.setText(PersianReshape.reshape(c.getResources().getString(R.string.tozihat_talaei)));
        // Must run before the setTypeface calls below, since it sets typeface.
        getFont();
        com.setText(PersianReshape.reshape("\u0627\u0631\u062a\u0642\u0627 \u0628\u0647 \u0646\u0633\u062e\u0647 \u0637\u0644\u0627\u06cc\u06cc"));
        com.setTypeface(typeface);
        p.setTypeface(typeface);
        t.setTypeface(typeface);

    }
    
	private void getFont() {
		prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
		// Uses a different default font from the list screens when no "font" preference exists.
		String Fname = prefs.getString("font", "fonts/bkamranb.TTF");
		typeface = Typeface.createFromAsset(c.getAssets(), Fname);
	}
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.comente:
       	 c.startActivity(new Intent(c.getApplicationContext(), Payment.class));
       break;

        default:
            break;
        }
        // Runs after the switch for every clicked view, so the dialog closes whether or not the
        // payment screen was started.
        dismiss();
    }
}
