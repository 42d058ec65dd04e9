package ir.daldara.taghvimm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/** Shown briefly at the end of the help tour, then opens the calendar. */
public class SplashScreen extends Activity {
	/**
	 * Delay in milliseconds before the calendar opens.
	 */
	static final long SPLASH_TIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// After SPLASH_TIME this opens MainActivity and finishes, so Back does not return to the
		// splash.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashScreen.this, MainActivity.class));
				finish();
			}
		}, SPLASH_TIME);
	}
}
