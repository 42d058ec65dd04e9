package calendar;

/** A date of the tabular Islamic calendar; month 1 = Muharram … 12 = Dhu al-Hijjah. */
public class IslamicDate {
	private final int year, month, day;

	/**
	 * Values are kept as given and never checked against month lengths.
	 */
	public IslamicDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() { return year; }
	public int getMonth() { return month; }
	public int getDayOfMonth() { return day; }
}
