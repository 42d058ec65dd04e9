/*
 * Immutable Gregorian year, month and day, taken either from the device calendar for today or from
 * the caller, with a weekday derived from DateConverter's day number.
 */
package calendar;

import java.util.Calendar;

/** A Gregorian date; month 1–12. */
public class CivilDate {
	private final int year, month, day;

	/** Today. */
	public CivilDate() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
	}

	public CivilDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() { return year; }
	public int getMonth() { return month; }
	public int getDayOfMonth() { return day; }

	/** 1 = Sunday … 7 = Saturday, as java.util.Calendar counts. */
	public int getDayOfWeek() {
		// JDN 2451545 (1 Jan 2000) gives (5 + 1) % 7 + 1 = 7, Saturday.
		return (int) ((DateConverter.civilToJdn(this) + 1) % 7) + 1;
	}
}
