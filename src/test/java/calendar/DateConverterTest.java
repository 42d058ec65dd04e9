/*
 * Checks the conversions between civil, Persian and Islamic dates, first on fixed known pairs and
 * month lengths, then by walking every day of about a hundred years. The walk goes through Julian
 * day numbers: each day must convert to Persian and civil dates and back to the same number, and
 * each Persian date must come exactly one day after the one before it. The civil and persian
 * helpers render dates as text, so a failed comparison prints the whole date.
 */
package calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateConverterTest {

    static String civil(CivilDate d) {
        return d.getYear() + "-" + d.getMonth() + "-" + d.getDayOfMonth();
    }

    static String persian(PersianDate d) {
        return d.getYear() + "/" + d.getMonth() + "/" + d.getDayOfMonth();
    }

    @Test
    public void knownPairs() {
        assertEquals("2024-3-20", civil(DateConverter.persianToCivil(new PersianDate(1403, 1, 1))));
        assertEquals("1403/12/30", persian(DateConverter.civilToPersian(new CivilDate(2025, 3, 20))));
        assertEquals("1404/1/1", persian(DateConverter.civilToPersian(new CivilDate(2025, 3, 21))));
        assertEquals("1357/11/22", persian(DateConverter.civilToPersian(new CivilDate(1979, 2, 11))));
        // The weekday number for Wednesday 20 March 2024 is 4 in the numbering getDayOfWeek uses.
        assertEquals(4, new CivilDate(2024, 3, 20).getDayOfWeek());
        IslamicDate ramadan = DateConverter.civilToIslamic(new CivilDate(2024, 3, 11));
        assertEquals("1445/9/1", ramadan.getYear() + "/" + ramadan.getMonth() + "/" + ramadan.getDayOfMonth());
        assertEquals("2024-3-11", civil(DateConverter.islamicToCivil(new IslamicDate(1445, 9, 1))));
    }

    @Test
    public void leapYearsGiveEsfandThirtyDays() {
        // Esfand has 30 days in the leap year 1403 and 29 in 1404; month 6 still has 31 days, and
        // month 7 has 30.
        assertEquals(30, DateConverter.persianMonthLength(1403, 12));
        assertEquals(29, DateConverter.persianMonthLength(1404, 12));
        assertEquals(31, DateConverter.persianMonthLength(1404, 6));
        assertEquals(30, DateConverter.persianMonthLength(1404, 7));
    }

    /** Day by day over the pager's reach: each day follows the one before, both ways round. */
    @Test
    public void everyDayOfAHundredYearsConvertsBothWays() {
        // before starts at the day preceding the first one, so the first iteration already has a
        // real previous date to compare against.
        long jdn = DateConverter.civilToJdn(new CivilDate(1976, 1, 1));
        PersianDate before = DateConverter.jdnToPersian(jdn - 1);
        // 365 * 101 = 36865 days, a little over a hundred years from 1976; jdn and i advance
        // together.
        for (int i = 0; i < 365 * 101; i++, jdn++) {
            PersianDate p = DateConverter.jdnToPersian(jdn);
            assertEquals(jdn, DateConverter.persianToJdn(p));
            assertEquals(jdn, DateConverter.civilToJdn(DateConverter.jdnToCivil(jdn)));
            // A step is valid either inside one month, with the day up by one, or across a month
            // end: the new day is 1, the old day was the last of its month, and the month rose by
            // one or wrapped to 1 with the year up by one, as in 1403/12/30 -> 1404/1/1.
            boolean nextDay = p.getYear() == before.getYear() && p.getMonth() == before.getMonth()
                    && p.getDayOfMonth() == before.getDayOfMonth() + 1;
            boolean nextMonth = p.getDayOfMonth() == 1 && before.getDayOfMonth()
                    == DateConverter.persianMonthLength(before.getYear(), before.getMonth())
                    && (p.getMonth() == before.getMonth() + 1 || p.getMonth() == 1 && p.getYear() == before.getYear() + 1);
            assertEquals(persian(before) + " -> " + persian(p), true, nextDay || nextMonth);
            before = p;
        }
    }
}
