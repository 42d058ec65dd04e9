package com.github.praytimes;

import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Prayer times of a day from the sun's position: its declination and the equation of time at
 * each time, the method's twilight angles, Asr when a shadow is its length plus the noon shadow,
 * Imsak (the app's morning azan) at dawn, as Fajr, and midnight after the method's rule. Times are in the device's
 * time zone.
 */
public class PrayTimesCalculator {
	private final CalculationMethod method;

	public PrayTimesCalculator(CalculationMethod method) {
		this.method = method;
	}

	public Map<PrayTime, Clock> calculate(Date date, Coordinate coord) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int y = cal.get(Calendar.YEAR), m = cal.get(Calendar.MONTH) + 1, d = cal.get(Calendar.DAY_OF_MONTH);
		// The zone offset is read at local noon of the date, so that day's daylight-saving state
		// applies.
		cal.set(y, m - 1, d, 12, 0, 0);
		double zone = TimeZone.getDefault().getOffset(cal.getTimeInMillis()) / 3600000.0;
		// Julian day at 0h UT minus longitude/360 days, the local midnight at this longitude.
		double jDate = julian(y, m, d) - coord.getLongitude() / (15 * 24.0);
		double lat = coord.getLatitude();
		// 0.833° covers refraction and the sun's radius, and elevation adds 0.0347·√h. At h = 100
		// the angle is 1.18°.
		double riseAngle = 0.833 + 0.0347 * Math.sqrt(Math.max(0, coord.getElevation()));

		// Day fractions are first guesses of each time, such as 5 h for Fajr. They are used once,
		// without refining.
		double fajr = angleTime(jDate, lat, method.fajrAngle, 5 / 24.0, true);
		double sunrise = angleTime(jDate, lat, riseAngle, 6 / 24.0, true);
		double dhuhr = midDay(jDate, 12 / 24.0);
		double decl = sunPosition(jDate + 13 / 24.0)[0];
		// The shadow equals the object plus its noon shadow, so the altitude is atan(1/(1 +
		// tan|lat − decl|)). It is negated because angleTime takes an angle below the horizon.
		double asrAngle = -Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
		double asr = angleTime(jDate, lat, asrAngle, 13 / 24.0, false);
		double sunset = angleTime(jDate, lat, riseAngle, 18 / 24.0, false);
		double maghrib = method.maghribAngle > 0 ? angleTime(jDate, lat, method.maghribAngle, 18 / 24.0, false) : sunset;
		double isha = method.ishaMinutes > 0 ? maghrib + method.ishaMinutes / 60.0
				: angleTime(jDate, lat, method.ishaAngle, 18 / 24.0, false);

		// Converts from local mean time to clock time. At Tehran, zone 3.5 and longitude 51.4: 3.5
		// − 3.43 = 0.07 h, about 4 min.
		double shift = zone - coord.getLongitude() / 15;
		Map<PrayTime, Clock> times = new EnumMap<PrayTime, Clock>(PrayTime.class);
		// Imsak is given the same time as Fajr.
		times.put(PrayTime.Imsak, Clock.fromHours(fajr + shift));
		times.put(PrayTime.Fajr, Clock.fromHours(fajr + shift));
		times.put(PrayTime.Sunrise, Clock.fromHours(sunrise + shift));
		times.put(PrayTime.Dhuhr, Clock.fromHours(dhuhr + shift));
		times.put(PrayTime.Asr, Clock.fromHours(asr + shift));
		times.put(PrayTime.Sunset, Clock.fromHours(sunset + shift));
		times.put(PrayTime.Maghrib, Clock.fromHours(maghrib + shift));
		times.put(PrayTime.Isha, Clock.fromHours(isha + shift));
		double morning = method.jafariMidnight ? fajr : sunrise;
		// Midnight falls halfway from sunset to the next morning; +24 places the morning on the
		// following day. Sunset 18, Fajr 5: 18 + (29 − 18)/2 = 23.5.
		times.put(PrayTime.Midnight, Clock.fromHours(sunset + (morning + 24 - sunset) / 2 + shift));
		return times;
	}

	/** Julian date at 0h UT of a Gregorian date. */
	private static double julian(int year, int month, int day) {
		if (month <= 2) {
			year -= 1;
			month += 12;
		}
		double a = Math.floor(year / 100.0);
		double b = 2 - a + Math.floor(a / 4);
		return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
	}

	/** {declination in degrees, equation of time in hours}. */
	private static double[] sunPosition(double jd) {
		// Days from J2000.0.
		double days = jd - 2451545.0;
		double g = fix(357.529 + 0.98560028 * days, 360);
		double q = fix(280.459 + 0.98564736 * days, 360);
		double l = fix(q + 1.915 * sin(g) + 0.020 * sin(2 * g), 360);
		double e = 23.439 - 0.00000036 * days;
		double ra = fix(Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15, 24);
		// Equation of time in hours: mean longitude minus right ascension.
		double eqt = q / 15 - ra;
		double decl = Math.toDegrees(Math.asin(sin(e) * sin(l)));
		return new double[] { decl, eqt };
	}

	/** Solar noon in hours (at longitude 0 local mean time), near the given day fraction. */
	private static double midDay(double jDate, double dayFraction) {
		double eqt = sunPosition(jDate + dayFraction)[1];
		return fix(12 - eqt, 24);
	}

	/** When the sun is the angle below the horizon, before or after noon. */
	private static double angleTime(double jDate, double lat, double angle, double dayFraction, boolean beforeNoon) {
		double decl = sunPosition(jDate + dayFraction)[0];
		double noon = midDay(jDate, dayFraction);
		// Where the sun never reaches the angle, the acos argument leaves [−1, 1] and t is NaN.
		double t = Math.toDegrees(Math.acos((-sin(angle) - sin(decl) * sin(lat)) / (cos(decl) * cos(lat)))) / 15;
		return noon + (beforeNoon ? -t : t);
	}

	private static double sin(double deg) { return Math.sin(Math.toRadians(deg)); }
	private static double cos(double deg) { return Math.cos(Math.toRadians(deg)); }

	private static double fix(double a, double b) {
		a = a - b * Math.floor(a / b);
		return a < 0 ? a + b : a;
	}
}
