/*
 * Shows a titleless dialog with fixed text and one button that opens one of the Pay activities.
 * The caller passes the host activity and a payIndex. onCreate builds the layout, fills in the
 * texts and sets the button font, and onClick uses payIndex to choose which Pay activity to start
 * before it closes the dialog. The host activity is kept in c because it supplies the asset
 * manager for the font and the context for startActivity.
 */
package cynorio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.taghvimm.R;

/**
 * The dialog registers itself as the click listener, so a single onClick handles the button and
 * branches on the view id.
 */
public class CDCZang extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Host activity, used to load the font from its assets, to build the intents from its
     * application context and to start the chosen screen.
     */
    public Activity c;
    public Dialog d;
    public Button com;
    SharedPreferences prefs;

    /**
     * Chooses the screen opened on click: values 1 to 24 map to Pay1 to Pay24, value 25 maps to
     * Pay1, and any other value opens nothing.
     */
    int payIndex;

    /**
     * Only stores the arguments; the views are built later, when the dialog is shown and onCreate
     * runs, so com is null until then.
     */
    public CDCZang(Activity a,int i) {
        super(a);
        this.c = a;
        this.payIndex=i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_zang);

        // These ids come from dialog_zang; if the layout lacks one of them, findViewById returns
        // null and the following setOnClickListener or setText call throws.
        com = (Button) findViewById(R.id.comente2);
        TextView t=(TextView) findViewById(R.id.txt_dia2);
        TextView p=(TextView) findViewById(R.id.please2);
        com.setOnClickListener(this);

        // The message is written as Unicode escapes, which Java reads as the characters
        // themselves; the pieces are joined with + into one string, and the two line breaks start
        // a second paragraph.
        String pay = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 " +
                "\u0634\u0645\u0627 \u0647\u0646\u0648\u0632 \u0627\u06cc\u0646 " +
                "\u0642\u0633\u0645\u062a " +
                "\u0631\u0627 \u0641\u0639\u0627\u0644 " +
                "\u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f\u060c " +
                "\u062c\u0647\u062a \u0641\u0639\u0627\u0644 " +
                "\u0633\u0627\u0632\u06cc \u0648" +
                "\u0645\u0634\u0627\u0647\u062f\u0647 \u0632\u0646\u06af\u062e\u0648\u0631\u0647\u0627\u06cc \u0627\u06cc\u0646 " +
                "\u0642\u0633\u0645\u062a\u060c " +
                "\u0644\u0637\u0641\u0627 " +
                "\u06af\u0632\u06cc\u0646\u0647 " +
                "\u062f\u0631\u06cc\u0627\u0641\u062a " +
                "\u0628\u0633\u062a\u0647 " +
                "\u0631\u0627 \u0628\u0641\u0634\u0627\u0631\u06cc\u062f" +
                "\n\n\u062f\u0631\u0636\u0645\u0646 " +
                "\u0627\u0637\u0644\u0627\u0639\u0627\u062a " +
                "\u067e\u0631\u062f\u0627\u062e\u062a " +
                "\u0634\u0645\u0627 " +
                "\u0646\u0632\u062f\u0645\u0627\u0630\u062e\u06cc\u0631\u0647 " +
                "\u0645\u06cc\u0634\u0648\u062f\u060c" +
                "\u062d\u062a\u06cc " +
                "\u0627\u06af\u0631" +
                "\u0628\u0631\u0646\u0627\u0645\u0647 " +
                "\u0646\u06cc\u0632" +
                "\u062d\u0630\u0641 " +
                "\u0648" +
                "\u0645\u062c\u062f\u062f" +
                "\u0646\u0635\u0628 " +
                "\u0641\u0631\u0645\u0627\u06cc\u06cc" +
                "\u062f" +
                "\u0628\u0627" +
                "\u0627\u0631\u062a\u0642\u0627 " +
                "\u0646\u06cc\u0627\u0632 " +
                "\u0628\u0647 " +
                "\u067e\u0631\u062f\u0627\u062e\u062a " +
                "\u0647\u0632\u06cc\u0646\u0647 " +
                "\u0627\u06cc " +
                "\u0646\u06cc\u0633\u062a.  " ;

        t.setText(pay);
        // The second label gets its own short text, set separately from the main message.
        String please = "\u062f\u0633\u062a\u0631\u0633\u06cc " +
                "\u0646\u062f\u0627\u0631\u06cc\u062f  ";

        p.setText(please);


        // The button caption replaces any text the layout gave it.
        com.setText("\u062f\u0631\u06cc\u0627\u0641\u062a " +
                "\u0628\u0633\u062a\u0647");

        // The font is read from the app's assets on every onCreate; if the file is not found,
        // createFromAsset throws and the dialog fails to open.
        Typeface myTypeface = Typeface.createFromAsset(
                c.getAssets(),
                "fonts/byekan.TTF");

        // Only the button uses this typeface; the two text views keep the layout's font.
        com.setTypeface(myTypeface);

    }


    @Override
    public void onClick(View v) {
        // Only the button has this listener, so the outer switch in practice sees comente2; any
        // other id goes to default.
        switch (v.getId()) {
            case R.id.comente2:
                // Example: new CDCZang(activity, 7) followed by a button tap starts Pay7. The
                // intent names its target class directly but is launched through c, so the new
                // screen opens on top of the host activity.
                switch (payIndex) {
                    case 1:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay1.class));
                        break;
                    case 2:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay2.class));
                        break;
                    case 3:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay3.class));
                        break;
                    case 4:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay4.class));
                        break;
                    case 5:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay5.class));
                        break;
                    case 6:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay6.class));
                        break;
                    case 7:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay7.class));
                        break;
                    case 8:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay8.class));
                        break;
                    case 9:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay9.class));
                        break;
                    case 10:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay10.class));
                        break;
                    case 11:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay11.class));
                        break;
                    case 12:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay12.class));
                        break;
                    case 13:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay13.class));
                        break;
                    case 14:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay14.class));
                        break;
                    case 15:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay15.class));
                        break;
                    case 16:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay16.class));
                        break;
                    case 17:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay17.class));
                        break;
                    case 18:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay18.class));
                        break;
                    case 19:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay19.class));
                        break;
                        case 20:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay20.class));
                        break;
                        case 21:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay21.class));
                        break;
                        case 22:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay22.class));
                        break;
                        case 23:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay23.class));
                        break;
                        case 24:
                        c.startActivity(new Intent(c.getApplicationContext(), Pay24.class));
                        break;
                        case 25:
                        // Value 25 opens Pay1, the same screen as value 1.
                        c.startActivity(new Intent(c.getApplicationContext(), Pay1.class));
                        break;



                }

            // The inner switch is not followed by a break, so control falls into default, which
            // only breaks; the outcome is the same as leaving the switch directly.
            default:
                break;

        }
        // Closes the dialog after every click, whether or not an activity was started, so a
        // payIndex outside 1 to 25 only dismisses it.
        dismiss();
    }
}
