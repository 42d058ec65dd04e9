/*
 * Converts a date picked with four spinners: calendar type, year, month and day. Choosing a
 * calendar rebuilds the year list around that calendar's current year and fills in its month
 * names. fillDays then sizes the day list to the chosen month, and a year or month change refills
 * it. Every change ends in convert, which turns the picked date into a CivilDate and shows Utils's
 * info for that day. Spinner positions are mapped to CalendarType by index, so the calendar items
 * must follow the order of CalendarType.values().
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.IslamicDate;
import calendar.PersianDate;

/** Picks a calendar and a date, and shows that day in all three calendars. */
public class ConverterActivity extends Activity implements AdapterView.OnItemSelectedListener {
	Spinner calendarType, year, month, day;
	final Utils utils = Utils.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_converter);
		calendarType = (Spinner) findViewById(R.id.calendarTypeSpinner);
		year = (Spinner) findViewById(R.id.yearSpinner);
		month = (Spinner) findViewById(R.id.monthSpinner);
		day = (Spinner) findViewById(R.id.daySpinner);
		calendarType.setAdapter(adapter(new Object[] { utils.textShaper("شمسی"), utils.textShaper("قمری"),
				utils.textShaper("میلادی") }));
		// SHAMSI matches position 0 of the calendar spinner, the item it shows first.
		fillYearsAndMonths(CalendarType.SHAMSI);
		calendarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position indexes CalendarType.values(), so the three labels above must stay in
				// the enum's order.
				fillYearsAndMonths(CalendarType.values()[position]);
				convert();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		year.setOnItemSelectedListener(this);
		month.setOnItemSelectedListener(this);
		day.setOnItemSelectedListener(this);
	}

	private ArrayAdapter<Object> adapter(Object[] items) {
		ArrayAdapter<Object> a = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, items);
		a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return a;
	}

	/** Years around today's year of that calendar, today's year selected, and its month names. */
	void fillYearsAndMonths(CalendarType type) {
		CivilDate today = new CivilDate();
		int thisYear = type == CalendarType.SHAMSI ? DateConverter.civilToPersian(today).getYear()
				: type == CalendarType.ISLAMIC ? DateConverter.civilToIslamic(today).getYear() : today.getYear();
		// 201 years run from thisYear - 100 to thisYear + 100, e.g. 1300 to 1500 for 1400, so
		// index 100 is the current year.
		Integer[] years = new Integer[201];
		for (int i = 0; i < years.length; i++) years[i] = thisYear - 100 + i;
		year.setAdapter(adapter(years));
		year.setSelection(100);
		String[] names = type == CalendarType.SHAMSI ? Utils.PERSIAN_MONTHS
				: type == CalendarType.ISLAMIC ? Utils.ISLAMIC_MONTHS : Utils.CIVIL_MONTHS;
		String[] shaped = new String[12];
		for (int i = 0; i < 12; i++) shaped[i] = utils.textShaper(names[i]);
		month.setAdapter(adapter(shaped));
		// fillDays sizes the day list for the year and month just set above.
		fillDays();
	}

	/** Only the days that the chosen month has in the chosen calendar; the chosen day stays if it is one. */
	void fillDays() {
		int y = (Integer) year.getSelectedItem(), m = month.getSelectedItemPosition() + 1;
		CalendarType type = CalendarType.values()[calendarType.getSelectedItemPosition()];
		// An Islamic month has 29 or 30 days. Day 30 is converted to the civil calendar and back:
		// if it comes back in month m, the month has 30 days; if it lands on day 1 of the next
		// month, it has 29. For the civil calendar, m - 1 is used because GregorianCalendar months
		// start at 0.
		int length = type == CalendarType.SHAMSI ? DateConverter.persianMonthLength(y, m)
				: type == CalendarType.ISLAMIC ? (DateConverter.civilToIslamic(DateConverter.islamicToCivil(new IslamicDate(y, m, 30))).getMonth() == m ? 30 : 29)
						: new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		// When the length is unchanged, the list and the chosen day are left as they are.
		if (day.getAdapter() != null && day.getCount() == length) return;
		// Before any selection the position is -1 (INVALID_POSITION); taking the max with 0 turns
		// that into the first day.
		int chosen = Math.max(0, day.getSelectedItemPosition());
		Integer[] days = new Integer[length];
		for (int i = 0; i < length; i++) days[i] = i + 1;
		day.setAdapter(adapter(days));
		// A chosen day past the new month's end is clamped; day 31 (index 30) in a 30-day month
		// becomes day 30 (index 29).
		day.setSelection(Math.min(chosen, length - 1));
	}

	void convert() {
		// Month and day are positions plus one, since those lists run from 1 upward; only the year
		// is read as an item.
		int y = (Integer) year.getSelectedItem(), m = month.getSelectedItemPosition() + 1, d = day.getSelectedItemPosition() + 1;
		CalendarType type = CalendarType.values()[calendarType.getSelectedItemPosition()];
		CivilDate civil = type == CalendarType.SHAMSI ? DateConverter.persianToCivil(new PersianDate(y, m, d))
				: type == CalendarType.ISLAMIC ? DateConverter.islamicToCivil(new IslamicDate(y, m, d))
						: new CivilDate(y, m, d);
		((TextView) findViewById(R.id.convertedDateTextView))
				.setText(utils.textShaper(utils.infoForSpecificDay(civil, utils.preferredDigits(this))));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Only a year or month change can alter the month's length, so picking a day skips
		// fillDays.
		if (parent != day) fillDays();
		convert();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
