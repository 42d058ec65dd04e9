/*
 * Builds a Persian month grid in code: a title, a fixed weekday header and one weighted row per
 * week, all created in onCreateView from the offset argument. Each day cell carries its
 * PersianDate as its tag and reports taps to MainActivity.setFocusedDay, so the host activity must
 * be a MainActivity. Holidays come from the shared Utils table, so it must be loaded before the
 * view is built for them to show in red.
 */
package ir.daldara.taghvimm.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.PersianDate;
import ir.daldara.taghvimm.MainActivity;
import ir.daldara.taghvimm.Utils;

/**
 * One Persian month: its title, the weekday row (Saturday first, right to left) and its days,
 * today and the holidays marked. The argument "offset" counts months back from this one.
 */
public class MonthFragment extends Fragment {
	public static final int TODAY_COLOR = Color.parseColor("#80ffd54f");
	public static final int HOLIDAY_COLOR = Color.RED;
	private static final String[] WEEK_HEADER = { "ش", "ی", "د", "س", "چ", "پ", "ج" };

	public MonthFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Utils utils = Utils.getInstance();
		char[] digits = utils.preferredDigits(getActivity());
		int offset = getArguments() == null ? 0 : getArguments().getInt("offset");
		PersianDate today = DateConverter.civilToPersian(new CivilDate());
		// Counting months from year zero lets the offset cross year ends: month 3 of 1402 with
		// offset 4 gives 16822, which is year 1401, month 11.
		int months = today.getYear() * 12 + today.getMonth() - 1 - offset;
		final int year = months / 12, month = months % 12 + 1;

		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = cell(utils.textShaper(Utils.PERSIAN_MONTHS[month - 1]) + " " + utils.formatNumber(year, digits));
		title.setTag("title");
		root.addView(title);

		LinearLayout row = newRow(root, false);
		for (String name : WEEK_HEADER) row.addView(cell(utils.textShaper(name)), weight());

		// CivilDate counts Sunday as 1; the week here starts on Saturday.
		int firstColumn = DateConverter.persianToCivil(new PersianDate(year, month, 1)).getDayOfWeek() % 7;
		int length = DateConverter.persianMonthLength(year, month);
		row = newRow(root, true);
		for (int i = 0; i < firstColumn; i++) row.addView(cell(""), weight());
		for (int day = 1; day <= length; day++) {
			// A column of 0 after day 1 starts a new week: with firstColumn 3, day 5 lands in
			// column (3+5-1)%7 = 0 and opens the second row.
			if ((firstColumn + day - 1) % 7 == 0 && day > 1) row = newRow(root, true);
			final PersianDate date = new PersianDate(year, month, day);
			TextView cell = cell(utils.formatNumber(day, digits));
			cell.setTag(date);
			// Column 6 is Friday, which is drawn red along with the listed holidays.
			if (utils.getHoliday(date) != null || (firstColumn + day - 1) % 7 == 6) cell.setTextColor(HOLIDAY_COLOR);
			// Year, month and day are compared one by one because today is a separate PersianDate
			// instance.
			if (date.getYear() == today.getYear() && month == today.getMonth() && day == today.getDayOfMonth())
				cell.setBackgroundColor(TODAY_COLOR);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MainActivity) getActivity()).setFocusedDay(date);
				}
			});
			row.addView(cell, weight());
		}
		// Pads the last week to seven cells: firstColumn 3 with 31 days leaves 34 % 7 = 6, so one
		// blank cell is added; a remainder of 0 adds none.
		for (int i = (firstColumn + length) % 7; i > 0 && i < 7; i++) row.addView(cell(""), weight());
		return root;
	}

	/** A row of seven cells; the weeks of the month share the height left below the weekday row. */
	private LinearLayout newRow(LinearLayout root, boolean week) {
		LinearLayout row = new LinearLayout(getActivity());
		// Right-to-left direction puts column 0, Saturday, at the right edge.
		row.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		root.addView(row, week ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView cell(String text) {
		TextView view = new TextView(getActivity());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(4, 2, 4, 2);
		view.setTextColor(Color.BLACK);
		return view;
	}

	private static LinearLayout.LayoutParams weight() {
		return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
	}
}
