/*
 * Checks PrayTimesCalculator against published Tehran times and against the differences between
 * calculation methods. Each test sets the default time zone to Asia/Tehran and puts the old one
 * back afterwards, because times builds its date with Calendar.getInstance in that default zone.
 * Times are compared as minutes of the day, and near allows two minutes either way.
 */
package com.github.praytimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public class PrayTimesCalculatorTest {
    static final Coordinate TEHRAN = new Coordinate(35.6944, 51.4215, 0);
    private TimeZone zone;

    @Before
    public void tehranTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    static Map<PrayTime, Clock> times(int year, int month, int day, CalculationMethod method) {
        Calendar c = Calendar.getInstance();
        // Midnight local time of the given day; Calendar months are zero-based, hence month - 1.
        c.set(year, month - 1, day, 0, 0, 0);
        return new PrayTimesCalculator(method).calculate(c.getTime(), TEHRAN);
    }

    static int minutes(Clock c) {
        return c.getHour() * 60 + c.getMinute();
    }

    static void near(String hhmm, Clock c) {
        String[] p = hhmm.split(":");
        int expected = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
        // For "06:08" the expected value is 368 minutes, so anything from 366 to 370 passes.
        assertTrue(hhmm + " vs " + c.getHour() + ":" + c.getMinute(), Math.abs(minutes(c) - expected) <= 2);
    }

    /** Tehran on 1 Farvardin 1403 (20 March 2024): published sunrise, solar noon and sunset, and Fajr at 17.7°. */
    @Test
    public void tehranAtTheEquinoxMatchesThePublishedTimes() {
        Map<PrayTime, Clock> t = times(2024, 3, 20, CalculationMethod.Tehran);
        near("06:08", t.get(PrayTime.Sunrise));
        near("12:12", t.get(PrayTime.Dhuhr));
        near("18:16", t.get(PrayTime.Sunset));
        near("04:44", t.get(PrayTime.Fajr));
        near("04:44", t.get(PrayTime.Imsak));
    }

    @Test
    public void timesFollowTheMethodsRules() {
        Map<PrayTime, Clock> t = times(2024, 6, 21, CalculationMethod.Tehran);
        assertEquals(minutes(t.get(PrayTime.Fajr)), minutes(t.get(PrayTime.Imsak)));
        // Starting at index 2 leaves the pair of the first two values uncompared, and the bound
        // leaves out the last value, so only the values in between must rise strictly in
        // declaration order.
        for (int i = 2; i < PrayTime.values().length - 1; i++)
            assertTrue(PrayTime.values()[i].name(), minutes(t.get(PrayTime.values()[i - 1])) < minutes(t.get(PrayTime.values()[i])));
        assertTrue(minutes(t.get(PrayTime.Maghrib)) > minutes(t.get(PrayTime.Sunset)));
        Map<PrayTime, Clock> mwl = times(2024, 6, 21, CalculationMethod.MWL);
        assertEquals(minutes(mwl.get(PrayTime.Sunset)), minutes(mwl.get(PrayTime.Maghrib)));
        // MWL puts Fajr earlier than the Tehran method on the same day.
        assertTrue(minutes(mwl.get(PrayTime.Fajr)) < minutes(t.get(PrayTime.Fajr)));
        Map<PrayTime, Clock> makkah = times(2024, 6, 21, CalculationMethod.Makkah);
        // Under Makkah, Isha comes exactly 90 minutes after Maghrib.
        assertEquals(90, minutes(makkah.get(PrayTime.Isha)) - minutes(makkah.get(PrayTime.Maghrib)));
        // Jafari midnight is halfway from sunset to the next Fajr, the standard one to sunrise.
        int sunset = minutes(t.get(PrayTime.Sunset)), fajr = minutes(t.get(PrayTime.Fajr));
        // Worked: sunset 20:25 is 1225 and Fajr 4:00 is 240; the night is 240 + 1440 - 1225 = 455
        // minutes, half of it is 227, and 1225 + 227 = 1452 gives 24:12, which % 24 turns into
        // 0:12.
        near(String.format("%d:%02d", (sunset + (fajr + 1440 - sunset) / 2) / 60 % 24, (sunset + (fajr + 1440 - sunset) / 2) % 60),
                t.get(PrayTime.Midnight));
    }
}
