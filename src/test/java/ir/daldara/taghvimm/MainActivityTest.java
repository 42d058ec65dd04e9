/*
 * Starts the main screen under Robolectric and checks that its today text names the current
 * Persian month. The expected month is worked out separately, by converting today's civil date.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import calendar.CivilDate;
import calendar.DateConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheCurrentPersianMonth() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Persian months are numbered 1 to 12, so one is subtracted to index the zero-based array
        // of month names.
        String month = Utils.PERSIAN_MONTHS[DateConverter.civilToPersian(new CivilDate()).getMonth() - 1];
        String today = ((TextView) activity.findViewById(R.id.todayDateText)).getText().toString();
        assertTrue(today, today.contains(month));
    }
}
