/*
 * An about screen that wires its views to single actions. These are: closing the screen, opening a
 * developer web page, sharing a text from the `call` string, opening a store page, opening the
 * `AboutActivity` grid, and opening a Line profile link. Each listener is set once in `onCreate`,
 * and all targets except the grid screen are handled by other apps through implicit intents.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

public class AboutMa extends Activity {


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aboutma);

        View developer = findViewById(R.id.developer);
        View about_other = findViewById(R.id.about_other);
        View rotate = findViewById(R.id.rotate);
        View other_app = findViewById(R.id.other_app);
        View addtoline = findViewById(R.id.addtoline);
        View ertebat = findViewById(R.id.ertebat);
        ImageButton backPage = (ImageButton) findViewById(R.id.backPage);
        backPage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }

        });

        developer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the page through whichever installed app handles `http` links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/")));
            }
        });
        about_other.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds a plain-text share with a blank subject and the body taken from the
                // `call` string resource. It is shown through a chooser whose title is the Persian
                // caption run through `PersianReshape.fa`.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.call));
                startActivity(Intent.createChooser(sharingIntent, PersianReshape.fa("معرفی به دوستان از طریق", getApplicationContext())));
            }
        });

        rotate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A market: URI needs an app that handles it; without one the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.taghvim")));
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        other_app.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Explicit intent to this app's own grid screen, so it needs no external handler.
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            }
        });

        addtoline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The `%40` in the path is the URL-encoded form of an @ sign.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://line.me/ti/p/%40example")));
            }
        });
        ertebat.setOnClickListener(new View.OnClickListener() {
            // Listener with an empty body: tapping this view does nothing.
            public void onClick(View v) {
            }
        });

    }

}
