/*
 * Robolectric tests that drive the app's two home screens, the list screens their grid cells open,
 * the settings screens and the hourly joke alarm, and then check preferences, the clipboard,
 * started intents, alarms, toasts and notifications. The static helpers carry each test from a
 * grid tap to the built list activity and then to a row view inside it. Every test reads or writes
 * the same "settings" preferences that the app's screens use, so a value written before a click or
 * a build decides what that click or build does.
 */
package sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.daldara.taghvimm.Finger;
import ir.daldara.taghvimm.MenuEm;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {
    /**
     * The application object is fetched once per test instance and shared by every helper that
     * asks it for a system service.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. These are the preferences that the tests write before an action and
     * read after it.
     */
    final SharedPreferences settings = app.getSharedPreferences("settings", 0);

    /** Taps a grid cell of the home screen and opens the list it starts. */
    static <T extends Activity> T openCategory(Activity home, int position, Class<T> list) {
        // The cast assumes the home layout's gridView1 is an AdapterView. If the tap starts no
        // activity, intent is null and the next line throws.
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridView1);
        Finger.tap(grid, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(list.getName(), intent.getComponent().getClassName());
        // The list activity is built from the intent the home screen started, so any extras that
        // intent carries reach the new screen.
        return Robolectric.buildActivity(list, intent).setup().get();
    }

    static String toast() {
        // This reads the text of the custom toast view's toasttx field. With no toast shown yet,
        // or with a toast lacking that view, this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttx)).getText().toString();
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.contentlist);
    }

    static View row(Activity a, int position) {
        ListView lv = list(a);
        // A null convertView makes the adapter inflate a fresh row on each call, so the row that
        // gets clicked and the row that is read later are separate views.
        return lv.getAdapter().getView(position, null, lv);
    }

    void likeAndFindInFavourites(Class<? extends Activity> home, Class<? extends Activity> listClass, int favourites) {
        Activity first = Robolectric.buildActivity(home).setup().get();
        Activity category = openCategory(first, 0, listClass);
        // The grid cell at position 0 is expected to list three rows.
        assertEquals(3, list(category).getAdapter().getCount());
        String text = ((TextView) row(category, 1).findViewById(R.id.text2)).getText().toString();
        // Reshaping the text a second time must leave it unchanged, which shows that the row
        // already displays the reshaped form.
        assertEquals(PersianReshape.reshape(text), text);
        row(category, 1).findViewById(R.id.checkBox1).performClick();
        // The favourites cell is opened from a freshly built home screen, so its list must show
        // the row that was just liked, and only that row.
        Activity fav = openCategory(Robolectric.buildActivity(home).setup().get(), favourites, listClass);
        assertEquals(1, list(fav).getAdapter().getCount());
        assertEquals(text, ((TextView) row(fav, 0).findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void aFunnyCategoryListsItsRowsAndALikeShowsInFavourites() {
        // Position 13 is the favourites cell on this home screen.
        likeAndFindInFavourites(MainActivitySMS.class, AndroidSQLite.class, 13);
    }

    @Test
    public void anOccasionCategoryDoesTheSameOnItsOwnDatabase() {
        // On this home screen the favourites cell is at position 19.
        likeAndFindInFavourites(MainActivitySMSM.class, AndroidSQLiteM.class, 19);
    }

    @Test
    public void bothHomeScreensRestoreTheSecondWallpaper() {
        // The preference is written before either home screen is built, so both screens are
        // created with it already in place.
        settings.edit().putInt("wallvalue", 2).commit();
        for (Class<? extends Activity> home : java.util.Arrays.asList(MainActivitySMS.class, MainActivitySMSM.class)) {
            Activity a = Robolectric.buildActivity(home).setup().get();
            // getCreatedFromResId gives the drawable resource the background was loaded from. A
            // wallvalue of 2 must give i5.
            assertEquals(R.drawable.i5, shadowOf(a.findViewById(R.id.rl).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void shareAndCopyRunOnlyWithTheFullVersion() {
        Activity category = openCategory(Robolectric.buildActivity(MainActivitySMS.class).setup().get(), 2, AndroidSQLite.class);
        // The flag is changed after the list screen is built. For the click results to differ, the
        // row's click handler has to read the flag at the moment of the click.
        settings.edit().putBoolean("lite", false).commit();
        row(category, 0).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNull(clipboard.getPrimaryClip());
        settings.edit().putBoolean("lite", true).commit();
        row(category, 0).findViewById(R.id.copy).performClick();
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Passing the copied text as the message makes a failure show what was actually copied.
        assertTrue(copied, copied.startsWith("تبریک"));
        row(category, 0).findViewById(R.id.settoring10).performClick();
        // The started activity carries the send intent inside EXTRA_INTENT, and that inner
        // intent's text must equal the copied text.
        Intent share = shadowOf(category).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theFontButtonAndGoToNumberAct() {
        AndroidSQLite category = openCategory(Robolectric.buildActivity(MainActivitySMS.class).setup().get(), 0, AndroidSQLite.class);
        category.findViewById(R.id.fontss).performClick();
        // From the starting state, the first click stores 3 and the second click stores 2.
        assertEquals(3, settings.getInt("fontvalue", 0));
        category.findViewById(R.id.fontss).performClick();
        assertEquals(2, settings.getInt("fontvalue", 0));
        ((EditText) category.findViewById(R.id.editText1)).setText("3");
        category.findViewById(R.id.buttonsearch).performClick();
        // Pending main-looper tasks run before the check, so a selection posted by the search has
        // already happened. An input of "3" gives list position 1.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(category).getSelectedItemPosition());
    }

    @Test
    public void theSettingsStoreSizeColourAndFace() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // These clicks are expected to store fontvalue 3, colorvalue 2 and type 2.
        s.findViewById(R.id.radioButton3).performClick();
        s.findViewById(R.id.radioButtonR2).performClick();
        s.findViewById(R.id.t2).performClick();
        assertEquals(3, settings.getInt("fontvalue", 0));
        assertEquals(2, settings.getInt("colorvalue", 0));
        assertEquals(2, settings.getInt("type", 0));
    }

    List<ShadowAlarmManager.ScheduledAlarm> jokeAlarms() {
        List<ShadowAlarmManager.ScheduledAlarm> all = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Alarms without a PendingIntent are dropped first, so getSavedIntent is never called on
        // null. Only alarms aimed at the Alarm receiver are kept.
        all.removeIf(a -> a.operation == null || !Alarm.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()));
        return all;
    }

    @Test
    public void theHourlyJokeSwitchesOnAndOffAndTakesItsInterval() {
        MenuEm menu = Robolectric.buildActivity(MenuEm.class).setup().get();
        menu.findViewById(R.id.pay9).performClick();
        // The funny home screen is built from the intent that MenuEm started, not built directly.
        Activity funny = Robolectric.buildActivity(MainActivitySMS.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        AlarmActivity a = openCategory(funny, 15, AlarmActivity.class);
        // Joke alarms left over are cancelled first, so the count of one that follows comes from
        // the "on" click alone.
        jokeAlarms().forEach(x -> ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(x.operation));
        a.findViewById(R.id.on).performClick();
        assertEquals(1, jokeAlarms().size());
        assertEquals(PersianReshape.reshape("سیستم نمایش پیام جوک ساعتی در نوتیفیکیشن فعال شد"), toast());
        SettingsChild child = Robolectric.buildActivity(SettingsChild.class).setup().get();
        child.getListView().performItemClick(null, 5, 5);
        // Clicking item 5 stores 6, and the repeat interval becomes 6 × 3600 × 1000 = 21,600,000
        // ms.
        assertEquals(6, settings.getInt("alarmvalue", 0));
        assertEquals(6 * 3600 * 1000L, jokeAlarms().get(0).getIntervalMs());
        assertTrue(child.isFinishing());
        Finger.tap(a.findViewById(R.id.off));
        assertEquals(0, jokeAlarms().size());
        assertEquals("\uFECF\uFBFF\uFEAE \uFED3\uFECC\uFE8E\uFEDD \uFEB7\uFEAA", toast());
        a.findViewById(R.id.backtohome).performClick();
        // The back button is expected to finish the alarm screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void theJokeNotificationOpensMsgWithAJokeFromTheData() {
        Robolectric.buildActivity(AlarmActivity.class).setup();
        // The alarm screen is set up first, and then the receiver is called directly with an empty
        // intent instead of through a fired alarm.
        new Alarm().onReceive(app, new Intent());
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(msg.class.getName(), open.getComponent().getClassName());
        String joke = open.getStringExtra("message");
        assertTrue(joke, joke.contains("پیامک"));
        // The msg screen is built from the notification's own intent, so its msgTXT must show the
        // same joke that the intent carries.
        msg screen = Robolectric.buildActivity(msg.class, open).setup().get();
        assertEquals(joke, ((TextView) screen.findViewById(R.id.msgTXT)).getText().toString());
    }
}
