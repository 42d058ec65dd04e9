package ir.daldara.taghvim.weather.notification.skin;

import android.os.Handler;
import android.preference.PreferenceActivity;

public class UpdateNotificationActivity extends PreferenceActivity {
	/**
	 * A handler used for posting notification updates.
	 */
	Handler handler = new Handler();

	/**
	 * Update the weather notification.
	 */
	protected void updateNotification() {
		// Runs later on the looper of the thread that created this activity, not inline.
		handler.post(new Runnable() {
			@Override
			public void run() {
				WeatherNotificationManager.update(UpdateNotificationActivity.this);
			}
		});
	}
}
