package ir.daldara.taghvimm;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings: city, prayer-time method, digits, theme and the three azans. */
public class ApplicationPreference extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate, which builds the window.
		Utils.getInstance().setTheme(this);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
