/*
 * Shows a settings screen whose choices are saved immediately to the private "settings"
 * preferences file: a text size (values 1 to 3, default 2), a text colour (1 to 4, default 1), a
 * typeface stored under the key "type" (1 to 3) and a boolean under scrTXT that a checkbox
 * toggles. onCreate starts a frame animation, then setupvalue binds, labels and wires the views,
 * then setupdefults checks the controls that match the stored values. That order is required
 * because setupdefults uses views that setupvalue binds. Each radio tap unchecks its siblings by
 * hand and commits its number, and the back control returns to MainActivitySMS.
 */
package sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

public class SettingsActivity extends Activity implements View.OnClickListener {
    /**
     * PaymentBronzi writes its LiteMODE flag to the file with this same name.
     */
    public static String file = "settings";
    /**
     * r1 to r3 choose the text size, rc1 to rc4 the text colour, and t1 to t3 the typeface stored
     * under "type".
     */
    RadioButton r1, r2, r3, t1, t2, t3, rc1, rc2, rc3, rc4;
    View back;
    CheckBox music;
    TextView f1, f2, f3, ss1, ss2, ss3, ss4, tvc, tvmusic, settitle, musictitile, fonttitle, txtback;
    SharedPreferences data;
    /**
     * Keys in the settings file: fontTXT and colorTXT hold small integers and scrTXT holds a
     * boolean.
     */
    public static String scrTXT = "scrvalue";
    public static String fontTXT = "fontvalue";
    public static String colorTXT = "colorvalue";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sms_settings_layout);
        // setupvalue must run before setupdefults, which uses the views and the data field it
        // sets.
        setupanimation();
        setupvalue();
        setupdefults();
    }

    private void setupanimation() {
        ImageView animimg = (ImageView) findViewById(R.id.animimg);
        // The cast below works only if this background is an animation-list drawable; otherwise it
        // throws ClassCastException before start runs.
        animimg.setBackgroundResource(R.drawable.setings_bg);
        AnimationDrawable ad = (AnimationDrawable) animimg.getBackground();
        ad.start();
    }

    private void setupvalue() {

        // One typeface is loaded once and shared by every label set below.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/byekan.TTF");

        r1 = (RadioButton) findViewById(R.id.radioButton1);
        r2 = (RadioButton) findViewById(R.id.radioButton2);
        r3 = (RadioButton) findViewById(R.id.radioButton3);
        rc1 = (RadioButton) findViewById(R.id.radioButtonR1);
        rc2 = (RadioButton) findViewById(R.id.radioButtonR2);
        rc3 = (RadioButton) findViewById(R.id.radioButtonR3);
        rc4 = (RadioButton) findViewById(R.id.radioButtonR4);
        t1 = (RadioButton) findViewById(R.id.t1);
        t2 = (RadioButton) findViewById(R.id.t2);
        t3 = (RadioButton) findViewById(R.id.t3);
        txtback = (TextView) findViewById(R.id.txtback);
        // Each Persian label is passed through PersianReshape.reshape before it is shown.
        txtback.setText(PersianReshape.reshape("بازگشت"));
        txtback.setTypeface(typeFace);

        back = findViewById(R.id.backtohome);
        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);
        // All ten radio buttons and the back control share this activity's onClick, which chooses
        // the action by view id.
        back.setOnClickListener(this);
        rc1.setOnClickListener(this);
        rc2.setOnClickListener(this);
        rc3.setOnClickListener(this);
        rc4.setOnClickListener(this);

        music = (CheckBox) findViewById(R.id.music);
        f1 = (TextView) findViewById(R.id.font1);
        tvc = (TextView) findViewById(R.id.textViewcolor);
        f2 = (TextView) findViewById(R.id.font2);
        f3 = (TextView) findViewById(R.id.font3);
        ss1 = (TextView) findViewById(R.id.color1);
        ss2 = (TextView) findViewById(R.id.color2);
        ss3 = (TextView) findViewById(R.id.color3);
        ss4 = (TextView) findViewById(R.id.color4);
        tvmusic = (TextView) findViewById(R.id.textmusic);
        settitle = (TextView) findViewById(R.id.textViewSettings);
        musictitile = (TextView) findViewById(R.id.textViewmusic);
        fonttitle = (TextView) findViewById(R.id.textViewFont);
        settitle.setText(PersianReshape.reshape("تنظیمات"));
        musictitile.setText(PersianReshape.reshape("صفحه مطالعه"));
        fonttitle.setText(PersianReshape.reshape("انتخاب سایز نوشته ها"));
        f1.setText(PersianReshape.reshape("بزرگ"));
        f2.setText(PersianReshape.reshape("متوسط"));
        f3.setText(PersianReshape.reshape("کوچک"));
        ss1.setText(PersianReshape.reshape("مشکی"));
        ss2.setText(PersianReshape.reshape("آبی"));
        ss3.setText(PersianReshape.reshape("قرمز"));
        ss4.setText(PersianReshape.reshape("سبز"));
        tvc.setText(PersianReshape.reshape("رنگ نوشته ها"));
        tvmusic.setText(PersianReshape.reshape("فعال / غیرفعال کردن حالت مطالعه"));
        f1.setTypeface(typeFace);

        f2.setTypeface(typeFace);
        f3.setTypeface(typeFace);
        tvmusic.setTypeface(typeFace);
        fonttitle.setTypeface(typeFace);
        musictitile.setTypeface(typeFace);
        settitle.setTypeface(typeFace);
        ss1.setTypeface(typeFace);
        ss2.setTypeface(typeFace);
        ss3.setTypeface(typeFace);
        ss4.setTypeface(typeFace);

        tvc.setTypeface(typeFace);

        Typeface m = Typeface.createFromAsset(getAssets(), "fonts/belham.TTF");
        Typeface n = Typeface.createFromAsset(getAssets(), "fonts/bkamranb.TTF");

        // These locals shadow the radio-button fields t1 to t3 only inside this method; the fields
        // still hold the radio buttons bound above.
        TextView t1 = (TextView) findViewById(R.id.f1);
        TextView t2 = (TextView) findViewById(R.id.f2);
        TextView t3 = (TextView) findViewById(R.id.f3);

        // Each sample label shows its own typeface: the shared one, then the two loaded just
        // above.
        t1.setTypeface(typeFace);
        t2.setTypeface(m);
        t3.setTypeface(n);

        // load preferences
        data = getSharedPreferences(file, Context.MODE_PRIVATE);
        // Unlike the radio buttons, the checkbox saves through this listener rather than onClick
        // and commits its new state as soon as it changes.
        music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences.Editor editor = data.edit();
                editor.putBoolean(scrTXT, isChecked);
                editor.commit();

            }
        });

    }

    /**
     * Runs after setupvalue, so the checkbox listener is already attached: restoring a stored true
     * fires it and writes true back, which leaves the file unchanged.
     */
    private void setupdefults() {
        // load preferences
        data = getSharedPreferences(file, Context.MODE_PRIVATE);

        // get data
        Boolean musicVal = data.getBoolean(scrTXT, false);
        // Defaults apply when a key was never written: false for the checkbox, size 2 and colour
        // 1. Example: on a first launch r2 and rc1 end up checked.
        int fontID = data.getInt(fontTXT, 2);
        int colorNumber = data.getInt(colorTXT, 1);
        // Set defaults
        music.setChecked(musicVal);

        // A stored size outside 1 to 3 matches no case, so no size button is checked by this
        // switch.
        switch (fontID) {
        case 1:
            r1.setChecked(true);
            break;

        case 2:
            r2.setChecked(true);
            break;

        case 3:
            r3.setChecked(true);
            break;
        }

        // Same mapping for colour: a stored value outside 1 to 4 matches no case and checks no
        // colour button.
        switch (colorNumber) {
        case 1:
            rc1.setChecked(true);
            break;

        case 2:
            rc2.setChecked(true);
            break;
        case 3:
            rc3.setChecked(true);
            break;
        case 4:
            rc4.setChecked(true);
            break;
        }
    }

    /**
     * An editor is opened on every tap, including back, but only the radio cases put and commit a
     * value.
     */
    @Override
    public void onClick(View v) {
        // editor for saving the new preferences
        SharedPreferences.Editor editor = data.edit();
        switch (v.getId()) {
        case R.id.backtohome:
            Intent i = new Intent(getApplicationContext(), MainActivitySMS.class);
            // With CLEAR_TOP, if MainActivitySMS is already in the task, the activities above it
            // are removed so that it comes back to the top.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            // Called right after startActivity and finish so that the slide animations replace the
            // default transition.
            overridePendingTransition(R.anim.slide_in_activity, R.anim.slide_out_activity);
            break;
        case R.id.radioButton1:
            // The other size buttons are unchecked by hand so only the tapped one shows as
            // checked, and the value is committed at once. Example: tapping radioButton3 stores
            // fontTXT = 3, which setupdefults later maps back to r3.
            r2.setChecked(false);
            r3.setChecked(false);
            editor.putInt(fontTXT, 1);
            editor.commit();
            break;
        case R.id.radioButton2:
            r1.setChecked(false);
            r3.setChecked(false);
            editor.putInt(fontTXT, 2);
            editor.commit();

            break;
        case R.id.radioButton3:
            r2.setChecked(false);
            r1.setChecked(false);
            editor.putInt(fontTXT, 3);
            editor.commit();

            break;

        case R.id.radioButtonR1:
            // Colour choices follow the same pattern across four buttons. Example: tapping
            // radioButtonR2 unchecks rc1, rc3 and rc4 and stores colorTXT = 2.
            rc2.setChecked(false);
            rc3.setChecked(false);
            rc4.setChecked(false);
            editor.putInt(colorTXT, 1);
            editor.commit();

            break;
        case R.id.radioButtonR2:
            rc1.setChecked(false);
            rc3.setChecked(false);
            rc4.setChecked(false);
            editor.putInt(colorTXT, 2);
            editor.commit();

            break;
        case R.id.radioButtonR3:
            rc2.setChecked(false);
            rc1.setChecked(false);
            rc4.setChecked(false);
            editor.putInt(colorTXT, 3);
            editor.commit();

            break;
        case R.id.radioButtonR4:
            rc2.setChecked(false);
            rc3.setChecked(false);
            rc1.setChecked(false);
            editor.putInt(colorTXT, 4);
            editor.commit();

            break;
        case R.id.t1:
            // The typeface choice is saved under the literal key "type" rather than a named
            // constant, so any code reading it back must use that exact string.
            t2.setChecked(false);
            t3.setChecked(false);
            editor.putInt("type", 1);
            editor.commit();

            break;
        case R.id.t2:
            t1.setChecked(false);
            t3.setChecked(false);
            editor.putInt("type", 2);
            editor.commit();

            break;
        case R.id.t3:
            t2.setChecked(false);
            t1.setChecked(false);
            editor.putInt("type", 3);
            editor.commit();

            break;

        }

    }
}
