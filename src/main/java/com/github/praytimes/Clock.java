package com.github.praytimes;

/** A time of day, to the minute. */
public class Clock {
	private final int hour, minute;

	public Clock(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	/** From hours after midnight, rounded to the nearest minute. */
	static Clock fromHours(double hours) {
		int minutes = (int) Math.round(hours * 60);
		// Wraps into 0–1439 minutes because Java's % keeps a negative sign. −30 becomes 1410, that
		// is 23:30.
		minutes = ((minutes % 1440) + 1440) % 1440;
		return new Clock(minutes / 60, minutes % 60);
	}

	public int getHour() { return hour; }
	public int getMinute() { return minute; }
}
