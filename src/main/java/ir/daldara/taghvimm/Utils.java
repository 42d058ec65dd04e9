/*
 * Holds shared static data and one lazily created instance that the screens use to turn dates into
 * Persian text, swap digits, look up holidays and read preferences. Date strings are built by
 * converting a CivilDate with DateConverter and indexing the month and weekday arrays. Every
 * number goes through formatNumber with the digit set that preferredDigits picks. Holidays must be
 * loaded with loadHolidays before getHoliday, infoForSpecificDay or callers such as MonthFragment
 * can find any. The theme, city coordinates and prayer calculation method come from default
 * SharedPreferences, each with a fallback.
 */
package ir.daldara.taghvimm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.TextView;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.IslamicDate;
import calendar.PersianDate;

import com.github.praytimes.CalculationMethod;
import com.github.praytimes.Clock;
import com.github.praytimes.Coordinate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/** Dates, digits, holidays, the app font and the prayer-time settings, shared by the screens. */
public class Utils {
	/**
	 * Created on the first getInstance call; every caller then shares its holidays map and cached
	 * typeface.
	 */
	private static Utils instance;

	/**
	 * formatNumber indexes these by a digit's numeric value, so position 0 must hold zero.
	 */
	public static final char[] PERSIAN_DIGITS = { '۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹' };
	public static final char[] ARABIC_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	public static final String[] PERSIAN_MONTHS = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
			"مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };
	public static final String[] CIVIL_MONTHS = { "ژانویه", "فوریه", "مارس", "آوریل", "مه", "ژوئن", "ژوئیه",
			"اوت", "سپتامبر", "اکتبر", "نوامبر", "دسامبر" };
	public static final String[] ISLAMIC_MONTHS = { "محرم", "صفر", "ربیع‌الاول", "ربیع‌الثانی", "جمادی‌الاول",
			"جمادی‌الثانی", "رجب", "شعبان", "رمضان", "شوال", "ذیقعده", "ذیحجه" };
	/** Sunday first, as CivilDate.getDayOfWeek counts. */
	public static final String[] WEEKDAYS = { "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه" };

	/**
	 * Latitude and longitude of each key of R.array.locationKeys; the elevation stays 0, since the
	 * published tables reckon sunrise and sunset on a sea-level horizon.
	 */
	private static final Map<String, Coordinate> CITIES = new HashMap<String, Coordinate>();
	static {
		CITIES.put("TEHRAN", new Coordinate(35.6944, 51.4215, 0));
		CITIES.put("MASHHAD", new Coordinate(36.2972, 59.6067, 0));
		CITIES.put("ISFAHAN", new Coordinate(32.6572, 51.6776, 0));
		CITIES.put("TABRIZ", new Coordinate(38.0800, 46.2919, 0));
		CITIES.put("SHIRAZ", new Coordinate(29.6036, 52.5388, 0));
		CITIES.put("QOM", new Coordinate(34.6401, 50.8764, 0));
		CITIES.put("AHVAZ", new Coordinate(31.3183, 48.6706, 0));
		CITIES.put("KERMAN", new Coordinate(30.2832, 57.0788, 0));
	}

	public final String version = "نسخه";
	/**
	 * Keyed by the Persian "month/day" with no year, so each entry marks that day in every year;
	 * only loadHolidays fills it.
	 */
	private final Map<String, String> holidays = new HashMap<String, String>();
	private Typeface typeface;

	public Utils() {
	}

	public static Utils getInstance() {
		if (instance == null) instance = new Utils();
		return instance;
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void setTheme(Context context) {
		String theme = prefs(context).getString("Theme", "LightTheme");
		context.setTheme("DarkTheme".equals(theme) ? R.style.DarkTheme : R.style.LightTheme);
	}

	/** Lines "month day title" of Persian dates; # starts a comment. */
	public void loadHolidays(InputStream in) {
		// Clearing first makes a second load replace the table rather than merge with it.
		holidays.clear();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) continue;
				// The limit of 3 keeps the spaces inside the title: for "1 1 New Year holiday" the
				// key is "1/1" and the title is "New Year holiday".
				String[] parts = line.split("\\s+", 3);
				holidays.put(parts[0] + "/" + parts[1], parts[2]);
			}
			reader.close();
		} catch (IOException e) {
			// A read failure leaves the entries read before it in the map.
			e.printStackTrace();
		}
	}

	/** The holiday's title, or null. */
	public String getHoliday(PersianDate date) {
		return holidays.get(date.getMonth() + "/" + date.getDayOfMonth());
	}

	public char[] preferredDigits(Context context) {
		// Persian digits unless the PersianDigits preference is set to false.
		return prefs(context).getBoolean("PersianDigits", true) ? PERSIAN_DIGITS : ARABIC_DIGITS;
	}

	public String formatNumber(int number, char[] digits) {
		return formatNumber(Integer.toString(number), digits);
	}

	public String formatNumber(String number, char[] digits) {
		StringBuilder sb = new StringBuilder();
		for (char c : number.toCharArray()) {
			// Character.isDigit also accepts non-Latin digits and getNumericValue gives their
			// value, so digits of any script map into the chosen set, while other characters pass
			// through unchanged: -5 with Persian digits gives "-۵".
			sb.append(Character.isDigit(c) ? digits[Character.getNumericValue(c)] : c);
		}
		return sb.toString();
	}

	public String dateToString(PersianDate date, char[] digits) {
		// Order is day, month name, year; getMonth is 1-based, hence the -1 index.
		return formatNumber(date.getDayOfMonth(), digits) + " " + PERSIAN_MONTHS[date.getMonth() - 1] + " "
				+ formatNumber(date.getYear(), digits);
	}

	/** Today's line: the weekday and the Persian date. */
	public String infoForSpecifictoDay(CivilDate day, char[] digits) {
		// getDayOfWeek counts Sunday as 1, so subtracting 1 indexes WEEKDAYS.
		return WEEKDAYS[day.getDayOfWeek() - 1] + " " + dateToString(DateConverter.civilToPersian(day), digits);
	}

	/** The weekday, the Persian, Gregorian and Islamic dates, and the holiday's title if any. */
	public String infoForSpecificDay(CivilDate day, char[] digits) {
		PersianDate persian = DateConverter.civilToPersian(day);
		IslamicDate islamic = DateConverter.civilToIslamic(day);
		StringBuilder sb = new StringBuilder();
		sb.append(WEEKDAYS[day.getDayOfWeek() - 1]).append(" ").append(dateToString(persian, digits)).append("\n");
		sb.append(formatNumber(day.getDayOfMonth(), digits)).append(" ").append(CIVIL_MONTHS[day.getMonth() - 1])
				.append(" ").append(formatNumber(day.getYear(), digits)).append("\n");
		sb.append(formatNumber(islamic.getDayOfMonth(), digits)).append(" ")
				.append(ISLAMIC_MONTHS[islamic.getMonth() - 1]).append(" ").append(formatNumber(islamic.getYear(), digits));
		// The holiday title is added on a fourth line only when the map has that Persian day.
		String holiday = getHoliday(persian);
		if (holiday != null) sb.append("\n").append(holiday);
		return sb.toString();
	}

	public String textShaper(String text) {
		return PersianReshape.reshape(text);
	}

	public void prepareTextView(TextView view) {
		// Loaded from assets on the first call with that view's context and reused for every later
		// view.
		if (typeface == null) typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/DroidNaskh-Regular.ttf");
		view.setTypeface(typeface);
	}

	public String programVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string when the package info cannot be found.
			return "";
		}
	}

	public Coordinate getCoordinate(Context context) {
		// An unknown Location key falls back to Tehran, so a coordinate is always returned.
		Coordinate c = CITIES.get(prefs(context).getString("Location", "TEHRAN"));
		return c != null ? c : CITIES.get("TEHRAN");
	}

	public CalculationMethod getCalculationMethod(Context context) {
		try {
			// valueOf throws IllegalArgumentException for a stored name with no matching constant,
			// and that case falls back to Tehran.
			return CalculationMethod.valueOf(prefs(context).getString("PrayTimeMethod", "Tehran"));
		} catch (IllegalArgumentException e) {
			return CalculationMethod.Tehran;
		}
	}

	/** "H:mm", with no leading zero on the hour. */
	public String clockToString(Clock clock, char[] digits) {
		// Minutes under 10 get a leading "0": hour 7, minute 5 gives "7:05" before formatNumber
		// swaps the digits.
		return formatNumber(clock.getHour() + ":" + (clock.getMinute() < 10 ? "0" : "") + clock.getMinute(), digits);
	}
}
