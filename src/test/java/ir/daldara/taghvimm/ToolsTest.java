/*
 * Drives the calendar converter, world clock and compass screens under Robolectric and checks what
 * they display. Each test builds its activity with setup(). It then changes spinner selections or
 * sends a fake sensor event, and idles the main looper so queued callbacks run before the text or
 * rotation is read. Expected strings go through utils.textShaper so they match the shaped text the
 * screens put in their views.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import ir.daldara.taghvimm.worldclock.WorldClockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    final Utils utils = Utils.getInstance();

    /**
     * Selects every position whose item equals the given one, so a later duplicate wins and no
     * match leaves the selection unchanged. Because the match uses equals, the item's type must
     * match the adapter's, for example an Integer year against Integer entries. Idling afterwards
     * lets any callbacks the selection queued run before the caller reads the screen.
     */
    static void choose(Spinner spinner, Object item) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(item)) spinner.setSelection(i);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the converter's result line; the assertions use contains because the line holds more
     * than one calendar's form of the day.
     */
    String converted(ConverterActivity a) {
        return ((TextView) a.findViewById(R.id.convertedDateTextView)).getText().toString();
    }

    @Test
    public void theConverterShowsADayInAllThreeCalendars() {
        ConverterActivity a = Robolectric.buildActivity(ConverterActivity.class).setup().get();
        Spinner type = (Spinner) a.findViewById(R.id.calendarTypeSpinner);
        // With the type spinner left at its first entry, year 1403 and position 0 of month and day
        // pick the first day of that year, and both its Gregorian and Hijri forms must appear.
        choose((Spinner) a.findViewById(R.id.yearSpinner), 1403);
        ((Spinner) a.findViewById(R.id.monthSpinner)).setSelection(0);
        ((Spinner) a.findViewById(R.id.daySpinner)).setSelection(0);
        ShadowLooper.idleMainLooper();
        String shamsi = converted(a);
        assertTrue(shamsi, shamsi.contains(utils.textShaper("۲۰ مارس ۲۰۲۴")));
        assertTrue(shamsi, shamsi.contains(utils.textShaper("رمضان ۱۴۴۵")));
        // Type position 2 switches the inputs to the Gregorian calendar; positions are zero-based,
        // so month 2 and day 20 mean the third month and its 21st day.
        type.setSelection(2);
        ShadowLooper.idleMainLooper();
        choose((Spinner) a.findViewById(R.id.yearSpinner), 2025);
        ((Spinner) a.findViewById(R.id.monthSpinner)).setSelection(2);
        ((Spinner) a.findViewById(R.id.daySpinner)).setSelection(20);
        ShadowLooper.idleMainLooper();
        assertTrue(converted(a), converted(a).contains(utils.textShaper("۱ فروردین ۱۴۰۴")));
    }

    @Test
    public void theConverterOffersOnlyTheDaysOfTheChosenMonth() {
        ConverterActivity a = Robolectric.buildActivity(ConverterActivity.class).setup().get();
        Spinner year = (Spinner) a.findViewById(R.id.yearSpinner), month = (Spinner) a.findViewById(R.id.monthSpinner),
                day = (Spinner) a.findViewById(R.id.daySpinner);
        // The twelfth month (position 11) must offer 29 days in 1402 and 30 in 1403, so the day
        // spinner's count follows the chosen year as well as the month.
        choose(year, 1402);
        month.setSelection(11);
        ShadowLooper.idleMainLooper();
        assertEquals(29, day.getCount());
        choose(year, 1403);
        ShadowLooper.idleMainLooper();
        assertEquals(30, day.getCount());
        ((Spinner) a.findViewById(R.id.calendarTypeSpinner)).setSelection(2);
        ShadowLooper.idleMainLooper();
        // In the Gregorian inputs, day position 30 (the 31st) is picked in the first month and
        // then the month moves to the second. The count drops to 28 and the converted text shows
        // the 28th, so a day past the new month's end is pulled back to its last day.
        choose(year, 2023);
        month.setSelection(0);
        ShadowLooper.idleMainLooper();
        day.setSelection(30);
        month.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(28, day.getCount());
        assertTrue(converted(a), converted(a).contains(utils.textShaper("۲۸ فوریه ۲۰۲۳")));
        assertTrue(converted(a), converted(a).contains(utils.textShaper("۹ اسفند ۱۴۰۱")));
        ((Spinner) a.findViewById(R.id.calendarTypeSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // Type position 1 makes the inputs Hijri. For each month of 1445 the last offered day is
        // picked, and the result must name that day count followed by Utils.ISLAMIC_MONTHS[m],
        // which ties spinner position m to that array's order.
        choose(year, 1445);
        for (int m = 0; m < 12; m++) {
            month.setSelection(m);
            ShadowLooper.idleMainLooper();
            day.setSelection(day.getCount() - 1);
            ShadowLooper.idleMainLooper();
            // The day is written in the user's preferred digits, as the screen writes it, and the
            // trailing space makes the month name end there.
            String last = utils.formatNumber(day.getCount(), utils.preferredDigits(a)) + " " + Utils.ISLAMIC_MONTHS[m] + " ";
            assertTrue(converted(a), converted(a).contains(utils.textShaper(last)));
        }
    }

    @Test
    public void theWorldClockShowsTehransTime() {
        WorldClockActivity a = Robolectric.buildActivity(WorldClockActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.list_view);
        // Asks the adapter for row 0 directly, without laying out the list; the first row must be
        // Tehran.
        View tehran = list.getAdapter().getView(0, null, list);
        // The clock is expected in 24-hour HH:mm with Latin digits in Tehran's zone, and both the
        // expected and the shown time come from the current clock.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        assertEquals(utils.textShaper("تهران"), ((TextView) tehran.findViewById(R.id.list_display_label)).getText().toString());
        assertEquals(f.format(new Date()), ((TextView) tehran.findViewById(R.id.list_time_label)).getText().toString());
    }

    @Test
    public void theCompassShowsTheCitysBearingAndTurnsWithTheDevice() {
        // The orientation sensor is registered and the Location preference written before the
        // activity is built, so setup already has both when the bearing is first shown.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor orientation = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(orientation);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Location", "MASHHAD").commit();
        CompassActivity a = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Mashhad's Qibla lies about 235 degrees from north.
        assertEquals("235°", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
        // A values[0] of 36 is the device heading; the dial must turn to 235 - 36 = 199 degrees,
        // within a tolerance of 1.
        sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(orientation, new float[] { 36, 0, 0 }).build());
        assertEquals(235 - 36, a.findViewById(R.id.compass_view).getRotation(), 1);
    }

    @Test
    public void aDeviceWithoutACompassIsTold() {
        // Robolectric resets the environment for each test, so no orientation sensor exists here
        // and setup must show the compass_not_found toast.
        Robolectric.buildActivity(CompassActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.compass_not_found), ShadowToast.getTextOfLatestToast());
    }
}
