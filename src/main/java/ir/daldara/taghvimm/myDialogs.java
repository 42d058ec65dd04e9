package ir.daldara.taghvimm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/** Opened after a restart: sets the azan alarms again, says so, and closes on its button. */
public class myDialogs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as in custom.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_dialog);
		// The alarms are set every time this opens, before any tap, so closing with Back still
		// leaves them set.
		new AlarmManagerBroadcastReceiver().SetAlarm(this);
		((TextView) findViewById(R.id.text_dialog)).setText(PersianReshape.reshape(getString(R.string.azan)));
		findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
