/*
 * Drives MainActivity's month pager. Position 600 shows the current Persian month, each higher
 * position one month earlier and each lower one a month later. page moves the pager, idles the
 * main looper so the fragment is attached, and finds it by the tag "android:switcher:<pager
 * id>:<position>". Day cells are TextViews tagged with their PersianDate and are found by walking
 * the whole view tree. Expected values depend on today's date, so they are computed from new
 * CivilDate() rather than fixed numbers.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.PersianDate;
import ir.daldara.taghvimm.view.MonthFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {
    /**
     * Expected strings are formatted with the same Utils instance the screen uses.
     */
    final Utils utils = Utils.getInstance();

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View page(MainActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.calendar_pager);
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.calendar_pager + ":" + position);
        return f.getView();
    }

    static TextView cell(View month, int day) {
        // Returns the first cell tagged with that day of the month; if there is none, the
        // AssertionError names the day.
        for (View v : views(month))
            if (v.getTag() instanceof PersianDate && ((PersianDate) v.getTag()).getDayOfMonth() == day) return (TextView) v;
        throw new AssertionError("no day " + day);
    }

    static java.util.List<View> views(View v) {
        // A pre-order walk: v itself first, then each child's subtree in order.
        java.util.List<View> all = new java.util.ArrayList<View>();
        all.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i)));
        return all;
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String title(int year, int month) {
        // The title is the shaped month name, a space, then the year in Persian digits.
        return utils.textShaper(Utils.PERSIAN_MONTHS[month - 1]) + " " + utils.formatNumber(year, Utils.PERSIAN_DIGITS);
    }

    @Test
    public void todaysMonthIsShownWithTodayMarked() {
        MainActivity activity = start();
        PersianDate today = DateConverter.civilToPersian(new CivilDate());
        View month = page(activity, 600);
        assertEquals(title(today.getYear(), today.getMonth()), ((TextView) month.findViewWithTag("title")).getText().toString());
        // Only real days carry a PersianDate tag, so the tagged count must equal the month length.
        assertEquals(DateConverter.persianMonthLength(today.getYear(), today.getMonth()),
                views(month).stream().filter(v -> v.getTag() instanceof PersianDate).count());
        assertEquals(MonthFragment.TODAY_COLOR, ((ColorDrawable) cell(month, today.getDayOfMonth()).getBackground()).getColor());
        // Any other day (2 when today is the 1st, 1 otherwise) has no plain color background.
        View other = cell(month, today.getDayOfMonth() == 1 ? 2 : 1);
        assertFalse(other.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void everyWeekRowHasSevenColumnsAndADayStandsUnderItsWeekday() {
        MainActivity activity = start();
        // Positions 600 down to 589 cover the current month and the eleven after it.
        for (int position = 600; position > 588; position--) {
            View month = page(activity, position);
            // The weekday header is the second child of the title's parent.
            ViewGroup header = (ViewGroup) ((ViewGroup) month.findViewWithTag("title").getParent()).getChildAt(1);
            for (View v : views(month))
                if (v.getTag() instanceof PersianDate) {
                    ViewGroup row = (ViewGroup) v.getParent();
                    // dayOfWeek % 7 gives the column, so a value of 7 lands in column 0.
                    int column = DateConverter.persianToCivil((PersianDate) v.getTag()).getDayOfWeek() % 7;
                    assertEquals(7, row.getChildCount());
                    assertEquals(column, row.indexOfChild(v));
                    // The cell's left edge must line up with the header cell of its column.
                    assertEquals(header.getChildAt(column).getLeft(), v.getLeft());
                }
        }
    }

    /**
     * Native graphics mode, so text layouts report real heights.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyWeekOfAMonthShowsInsideThePagerOfTheStartScreen() {
        MainActivity activity = start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.calendar_pager);
        int width = pager.getWidth(), height = pager.getHeight(), sixWeeks = 0;
        for (int position = 600; position > 588; position--) {
            View month = page(activity, position);
            // Lays the page out at the pager's exact size.
            month.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            month.layout(0, 0, width, height);
            // The last day's number equals the count of tagged cells.
            TextView last = cell(month, (int) views(month).stream().filter(v -> v.getTag() instanceof PersianDate).count());
            View week = (View) last.getParent();
            assertTrue(week.getBottom() <= height);
            // The space inside the cell's padding must hold its whole text layout.
            assertTrue(last.getHeight() - last.getTotalPaddingTop() - last.getTotalPaddingBottom() >= last.getLayout().getHeight());
            // A week container with 8 children counts as a six-week month; at least one of the
            // twelve months must have one.
            if (((ViewGroup) week.getParent()).getChildCount() == 8) sixWeeks++;
        }
        assertTrue(sixWeeks > 0);
    }

    @Test
    public void aHigherPageIsAnEarlierMonth() {
        MainActivity activity = start();
        PersianDate today = DateConverter.civilToPersian(new CivilDate());
        // Counts months from year 0: 1403/1 gives 16836. Page 601 is 16835, which is 1402/12
        // (16835 / 12 = 1402, 16835 % 12 + 1 = 12), and page 586 is fourteen months later.
        int months = today.getYear() * 12 + today.getMonth() - 1;
        assertEquals(title((months - 1) / 12, (months - 1) % 12 + 1),
                ((TextView) page(activity, 601).findViewWithTag("title")).getText().toString());
        assertEquals(title((months + 14) / 12, (months + 14) % 12 + 1),
                ((TextView) page(activity, 586).findViewWithTag("title")).getText().toString());
    }

    @Test
    public void aPageTakesTheBackgroundOfTheMonthItShows() {
        MainActivity activity = start();
        int[] backgrounds = { R.drawable.farvardin, R.drawable.ordibehesht, R.drawable.khordad, R.drawable.tir, R.drawable.mordad,
                R.drawable.shahrivar, R.drawable.mehr, R.drawable.aban, R.drawable.azar, R.drawable.dey, R.drawable.bahman, R.drawable.esfand };
        int month = DateConverter.civilToPersian(new CivilDate()).getMonth() - 1;
        for (int position : new int[] { 612, 601, 599, 600 }) {
            page(activity, position);
            // The background index is floorMod(month + 600 - position, 12): with today in
            // Farvardin (0), page 612 gives 0, 601 gives 11 and 599 gives 1. Ending at 600 checks
            // that the background returns to the current month.
            assertEquals(backgrounds[Math.floorMod(month + 600 - position, 12)],
                    shadowOf(activity.findViewById(R.id.mainBack).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingADayShowsItsDatesAndPrayerTimes() {
        MainActivity activity = start();
        // Kept to show that tapping another day replaces today's times.
        String todayTimes = text(activity, R.id.today_praytimes);
        // Page 606 is six months ahead, so its first day is not today and its times differ.
        View month = page(activity, 606);
        TextView first = cell(month, 1);
        PersianDate date = (PersianDate) first.getTag();
        first.performClick();
        CivilDate civil = DateConverter.persianToCivil(date);
        String info = text(activity, R.id.calendar_info);
        // The info line holds the shaped Persian date, the civil month name and the Islamic month
        // name of the tapped day.
        assertTrue(info, info.contains(utils.textShaper(utils.dateToString(date, Utils.PERSIAN_DIGITS))));
        assertTrue(info, info.contains(utils.textShaper(Utils.CIVIL_MONTHS[civil.getMonth() - 1])));
        assertTrue(info, info.contains(utils.textShaper(Utils.ISLAMIC_MONTHS[DateConverter.civilToIslamic(civil).getMonth() - 1])));
        assertTrue(text(activity, R.id.today_praytimes).contains(utils.textShaper(activity.getString(R.string.azan2))));
        assertNotEquals(todayTimes, text(activity, R.id.today_praytimes));
        // The reset button shows once a day other than today is selected.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_button).getVisibility());
    }

    @Test
    public void goToTodayBringsBackTheMiddlePage() {
        MainActivity activity = start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.calendar_pager);
        page(activity, 605);
        activity.findViewById(R.id.reset_button).performClick();
        ShadowLooper.idleMainLooper();
        // Reset brings the pager back to 600 and hides the button again.
        assertEquals(600, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.reset_button).getVisibility());
    }

    @Test
    public void aHolidayIsMarkedAndTitled() {
        MainActivity activity = start();
        PersianDate today = DateConverter.civilToPersian(new CivilDate());
        // Farvardin of next year is 13 - month pages before this one.
        View farvardin = page(activity, 600 - (13 - today.getMonth()));
        TextView nowruz = cell(farvardin, 1);
        // Nowruz on 1 Farvardin is drawn in HOLIDAY_COLOR, and tapping it puts its title in the
        // info line.
        assertEquals(MonthFragment.HOLIDAY_COLOR, nowruz.getCurrentTextColor());
        nowruz.performClick();
        assertTrue(text(activity, R.id.calendar_info).contains(utils.textShaper("عید نوروز")));
    }

    @Test
    public void anotherCityInTheSettingsChangesTheTimes() {
        MainActivity activity = start();
        String tehran = text(activity, R.id.today_praytimes);
        // Changing Location and returning makes MainActivity finish; a fresh one shows MASHHAD and
        // different times.
        ApplicationPreference settings = Robolectric.buildActivity(ApplicationPreference.class).setup().get();
        ((android.preference.ListPreference) settings.findPreference("Location")).setValue("MASHHAD");
        settings.finish();
        activity.onActivityResult(0, 0, null);
        assertTrue(activity.isFinishing());
        MainActivity again = start();
        assertEquals("MASHHAD", text(again, R.id.prayTotime));
        assertNotEquals(tehran, text(again, R.id.today_praytimes));
    }

    @Test
    public void persianDigitsOffGivesAsciiDigits() {
        // With PersianDigits off, the year and the prayer times appear in ASCII digits.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PersianDigits", false).commit();
        MainActivity activity = start();
        CivilDate today = new CivilDate();
        assertTrue(text(activity, R.id.todayDateText).contains(String.valueOf(DateConverter.civilToPersian(today).getYear())));
        assertTrue(text(activity, R.id.today_praytimes).matches("(?s).*\\d:\\d\\d.*"));
    }
}
