/*
 * Holds a date for MainActivity. fillPrayTime computes that day's times with PrayTimesCalculator,
 * using the method and coordinate from Utils, and writes six labelled times on one line into
 * today_praytimes. The date starts as the moment the helper was created, so another day needs
 * setDate before fillPrayTime.
 */
package ir.daldara.taghvimm;

import android.widget.TextView;

import com.github.praytimes.Clock;
import com.github.praytimes.PrayTime;
import com.github.praytimes.PrayTimesCalculator;

import java.util.Calendar;
import java.util.Map;

/** Writes the prayer times of the chosen day into the panel today_praytimes. */
public class PrayTimeActivityHelper {
	/**
	 * SHOWN and LABELS are parallel, with the i-th label naming the i-th time, so both must keep
	 * the same length and order.
	 */
	private static final PrayTime[] SHOWN = { PrayTime.Imsak, PrayTime.Sunrise, PrayTime.Dhuhr, PrayTime.Sunset,
			PrayTime.Maghrib, PrayTime.Midnight };
	private static final int[] LABELS = { R.string.azan0, R.string.azan1, R.string.azan2, R.string.azan3,
			R.string.azan4, R.string.azan5 };
	private final MainActivity activity;
	private final Utils utils = Utils.getInstance();
	/**
	 * setDate changes only the year, month and day, so the time of day stays at the moment of
	 * construction.
	 */
	private final Calendar date = Calendar.getInstance();

	public PrayTimeActivityHelper(MainActivity activity) {
		this.activity = activity;
	}

	/** month0 counts from 0, as java.util.Calendar does. */
	public void setDate(int year, int month0, int day) {
		date.set(year, month0, day);
	}

	public void fillPrayTime() {
		char[] digits = utils.preferredDigits(activity);
		Map<PrayTime, Clock> times = new PrayTimesCalculator(utils.getCalculationMethod(activity))
				.calculate(date.getTime(), utils.getCoordinate(activity));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < SHOWN.length; i++) {
			// Three spaces separate entries, with none before the first.
			if (i > 0) sb.append("   ");
			sb.append(activity.getString(LABELS[i])).append(" ").append(utils.clockToString(times.get(SHOWN[i]), digits));
		}
		TextView view = (TextView) activity.findViewById(R.id.today_praytimes);
		view.setText(utils.textShaper(sb.toString()));
	}

	public void clearInfo() {
		((TextView) activity.findViewById(R.id.today_praytimes)).setText("");
	}
}
