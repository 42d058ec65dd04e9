/*
 * Tap-counter screen: the counter view raises count, the reset view sets it to zero, and show
 * writes the value into textcounter using the digit set from the shared Utils preferences.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** A counter that a tap raises and a reset clears. */
public class Zekr extends Activity {
	int count;
	TextView counter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zekr);
		counter = (TextView) findViewById(R.id.textcounter);
		findViewById(R.id.counter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count++;
				show();
			}
		});
		findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count = 0;
				show();
			}
		});
		show();
	}

	/**
	 * Reads the digit preference on every call, so a changed setting applies at the next tap.
	 */
	void show() {
		counter.setText(Utils.getInstance().formatNumber(count, Utils.getInstance().preferredDigits(this)));
	}
}
