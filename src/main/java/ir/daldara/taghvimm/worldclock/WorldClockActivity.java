/*
 * Lists fixed city names with their current local time: each row's formatter gets the city's
 * time-zone id and formats the moment the row is bound.
 */
package ir.daldara.taghvimm.worldclock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

/** The current time of a few cities, each from its time-zone id. */
public class WorldClockActivity extends Activity {
	/**
	 * Pairs of display name and time-zone id; TimeZone.getTimeZone returns GMT for an id it does
	 * not know.
	 */
	static final String[][] CITIES = { { "تهران", "Asia/Tehran" }, { "مکه", "Asia/Riyadh" },
			{ "دبی", "Asia/Dubai" }, { "استانبول", "Europe/Istanbul" }, { "لندن", "Europe/London" },
			{ "پاریس", "Europe/Paris" }, { "نیویورک", "America/New_York" }, { "توکیو", "Asia/Tokyo" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worldclock_main);
		((ListView) findViewById(R.id.list_view)).setAdapter(new BaseAdapter() {
			public int getCount() { return CITIES.length; }
			public Object getItem(int position) { return CITIES[position]; }
			public long getItemId(int position) { return position; }

			public View getView(int position, View view, ViewGroup parent) {
				// Reuses the recycled row view when the list offers one.
				if (view == null) view = getLayoutInflater().inflate(R.layout.worldclock_main_list_item, parent, false);
				// Locale.ENGLISH keeps Latin digits; the time is fixed when the row is bound and
				// changes only when the list binds it again.
				SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
				format.setTimeZone(TimeZone.getTimeZone(CITIES[position][1]));
				((TextView) view.findViewById(R.id.list_display_label)).setText(PersianReshape.reshape(CITIES[position][0]));
				((TextView) view.findViewById(R.id.list_time_label)).setText(format.format(new Date()));
				return view;
			}
		});
	}
}
