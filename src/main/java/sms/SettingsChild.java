/*
 * Lists six hour choices; a tap stores the chosen count in the alarm's preferences file, sets the
 * alarm again and closes the screen.
 */
package sms;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ir.daldara.taghvimm.PersianReshape;

/** Chooses the joke's interval, 1 to 6 hours, stores it and sets the alarm again. */
public class SettingsChild extends ListActivity {
	static final int MAX_HOURS = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] hours = new String[MAX_HOURS];
		// Entry h sits at index h - 1, so 1 hour comes first.
		for (int h = 1; h <= MAX_HOURS; h++) hours[h - 1] = PersianReshape.reshape(h + " ساعت");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hours));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		SharedPreferences data = getSharedPreferences(Alarm.file, 0);
		// Position 0 stores 1 and position 5 stores 6.
		data.edit().putInt(Alarm.alarmTXT, position + 1).commit();
		new Alarm().SetAlarm(this);
		finish();
	}
}
