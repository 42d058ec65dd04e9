/*
 * Preference screen built from main_preferences that rebuilds the weather notification through the
 * inherited updateNotification whenever any default shared preference changes. The listener is
 * registered in onResume and removed in onPause, so only changes made while the screen is in front
 * trigger an update.
 */
package ir.daldara.taghvimm.weather.notification.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import ir.daldara.taghvim.weather.notification.skin.UpdateNotificationActivity;
import ir.daldara.taghvimm.R;

/** The weather settings: a change updates the weather notification. */
public class MainActivity4 extends UpdateNotificationActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.main_preferences);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		updateNotification();
	}
}
