/*
 * Converts between Gregorian, Persian and tabular Islamic dates through a whole-day Julian day
 * number (JDN): each calendar has a to-JDN and a from-JDN method, and each public conversion
 * chains two of them. Persian years are placed by persianYear, which walks BREAKS to find the
 * March day of 1 Farvardin; div and mod are Java's truncating / and %.
 */
package calendar;

/**
 * Conversions through the Julian day number. The Persian calendar follows the 33-year-cycle
 * breaks of the solar Hijri calendar, which match the astronomical calendar for 1178–1633 AP;
 * the Islamic calendar is the civil tabular one.
 */
public class DateConverter {
	private static final int[] BREAKS = { -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
			1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178 };
	private static final long ISLAMIC_EPOCH = 1948440;

	public static PersianDate civilToPersian(CivilDate date) {
		return jdnToPersian(civilToJdn(date));
	}

	public static CivilDate persianToCivil(PersianDate date) {
		return jdnToCivil(persianToJdn(date));
	}

	public static IslamicDate civilToIslamic(CivilDate date) {
		long jdn = civilToJdn(date);
		// Estimates the year from the days since the epoch, at 30 years per 10631 days.
		int year = (int) ((30 * (jdn - ISLAMIC_EPOCH) + 10646) / 10631);
		// Days past the year's start, over 29.5, give the month, capped at 12.
		int month = (int) Math.min(12, Math.ceil((jdn - 29 - islamicToJdn(year, 1, 1)) / 29.5) + 1);
		int day = (int) (jdn - islamicToJdn(year, month, 1)) + 1;
		return new IslamicDate(year, month, day);
	}

	public static CivilDate islamicToCivil(IslamicDate date) {
		return jdnToCivil(islamicToJdn(date.getYear(), date.getMonth(), date.getDayOfMonth()));
	}

	/** Days in a Persian month. */
	public static int persianMonthLength(int year, int month) {
		if (month <= 6) return 31;
		if (month <= 11) return 30;
		// Esfand has 30 days only when the next 1 Farvardin lies more than 29 days after 1 Esfand.
		return persianToJdn(new PersianDate(year + 1, 1, 1)) - persianToJdn(new PersianDate(year, 12, 1)) > 29 ? 30 : 29;
	}

	static long islamicToJdn(int year, int month, int day) {
		return day + (long) Math.ceil(29.5 * (month - 1)) + (year - 1) * 354L
				+ (long) Math.floor((3 + 11 * year) / 30.0) + ISLAMIC_EPOCH - 1;
	}

	static long civilToJdn(CivilDate date) {
		int gy = date.getYear(), gm = date.getMonth(), gd = date.getDayOfMonth();
		long d = div((gy + div(gm - 8, 6) + 100100) * 1461L, 4) + div(153 * mod(gm + 9, 12) + 2, 5) + gd - 34840408;
		return d - div(div(gy + 100100 + div(gm - 8, 6), 100) * 3, 4) + 752;
	}

	static CivilDate jdnToCivil(long jdn) {
		long j = 4 * jdn + 139361631;
		j = j + div(div(4 * jdn + 183187720, 146097) * 3, 4) * 4 - 3908;
		long i = div(mod(j, 1461), 4) * 5 + 308;
		int gd = (int) div(mod(i, 153), 5) + 1;
		int gm = (int) mod(div(i, 153), 12) + 1;
		int gy = (int) (div(j, 1461) - 100100 + div(8 - gm, 6));
		return new CivilDate(gy, gm, gd);
	}

	static int persianToJdn(PersianDate date) {
		int jm = date.getMonth();
		long[] cal = persianYear(date.getYear());
		// Start offset of the month: jm = 8 gives 7*31 - 1*1 = 216, six 31-day months plus one
		// 30-day month.
		return (int) (civilToJdn(new CivilDate((int) cal[1], 3, (int) cal[2])) + (jm - 1) * 31 - div(jm, 7) * (jm - 7)
				+ date.getDayOfMonth() - 1);
	}

	static PersianDate jdnToPersian(long jdn) {
		int gy = jdnToCivil(jdn).getYear();
		int jy = gy - 621;
		long[] cal = persianYear(jy);
		long k = jdn - civilToJdn(new CivilDate(gy, 3, (int) cal[2]));
		if (k >= 0) {
			// k = 40 gives month 2, day 10.
			if (k <= 185) return new PersianDate(jy, (int) (1 + k / 31), (int) (k % 31) + 1);
			k -= 186;
		} else {
			jy--;
			// k = -1, the day before 1 Farvardin, becomes 178, Esfand 29; with cal[0] == 1 it
			// becomes 179, Esfand 30.
			k += 179;
			if (cal[0] == 1) k++;
		}
		return new PersianDate(jy, (int) (7 + k / 30), (int) (k % 30) + 1);
	}

	/** {leap (0 for a leap year), Gregorian year of its start, day of March of 1 Farvardin}. */
	private static long[] persianYear(int jy) {
		long gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
		for (int i = 1; i < BREAKS.length; i++) {
			long jm = BREAKS[i];
			jump = jm - jp;
			// Stops at the first break beyond jy, leaving jump as the length of the span that
			// holds it.
			if (jy < jm) break;
			leapJ += div(jump, 33) * 8 + div(mod(jump, 33), 4);
			jp = jm;
		}
		long n = jy - jp;
		leapJ += div(n, 33) * 8 + div(mod(n, 33) + 3, 4);
		if (mod(jump, 33) == 4 && jump - n == 4) leapJ++;
		long leapG = div(gy, 4) - div((div(gy, 100) + 1) * 3, 4) - 150;
		// 1 Farvardin falls on March 20 plus the surplus of Persian over Gregorian leap days
		// counted so far.
		long march = 20 + leapJ - leapG;
		if (jump - n < 6) n = n - jump + div(jump + 4, 33) * 33;
		long leap = mod(mod(n + 1, 33) - 1, 4);
		if (leap == -1) leap = 4;
		return new long[] { leap, gy, march };
	}

	private static long div(long a, long b) { return a / b; }
	private static long mod(long a, long b) { return a % b; }
}
