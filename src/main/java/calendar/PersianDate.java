package calendar;

/** A date of the Persian solar calendar; month 1 = Farvardin … 12 = Esfand. */
public class PersianDate {
	private final int year, month, day;

	/**
	 * Values are kept as given and never checked against month lengths.
	 */
	public PersianDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() { return year; }
	public int getMonth() { return month; }
	public int getDayOfMonth() { return day; }
}
