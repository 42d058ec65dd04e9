/*
 * Checks the weather notification, which is driven by its preference screen, and the news list,
 * which fetches from StubServer when one is started. Notification contents are read by applying
 * the RemoteViews of the notification posted under id 4. Asynchronous results are awaited with
 * MainScreenTest.waitFor. The server is stopped in finally so a failed assertion does not leave it
 * running. The rss() helper sets the news preference first, because the screen otherwise opens
 * Pardakht.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.daldara.taghvimm.weather.notification.app.MainActivity4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherAndRssTest {
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);


    /**
     * Returns null while no notification with id 4 is posted.
     */
    Notification weather() {
        return shadowOf(manager).getNotification(4);
    }

    String shown(int id) {
        // Inflates the remote layout against the application so its text can be read like a normal
        // view; this throws when nothing is posted.
        View v = weather().contentView.apply(app, null);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeatherNotificationFollowsItsSettings() throws Exception {
        StubServer.start();
        try {
            MainActivity4 settings = Robolectric.buildActivity(MainActivity4.class).setup().get();
            ((CheckBoxPreference) settings.findPreference("weather_notification")).setChecked(true);
            MainScreenTest.waitFor(() -> weather() != null);
            assertEquals("12°C", shown(ir.daldara.taghvim.weather.notification.skin.R.id.temp));
            assertEquals("35%", shown(ir.daldara.taghvim.weather.notification.skin.R.id.humidity));
            ((ListPreference) settings.findPreference("temp_unit")).setValue("f");
            MainScreenTest.waitFor(() -> "54°F".equals(shown(ir.daldara.taghvim.weather.notification.skin.R.id.temp)));
            assertEquals("54°F", shown(ir.daldara.taghvim.weather.notification.skin.R.id.temp));
            ((EditTextPreference) settings.findPreference("weather_city")).setText("Atlantis");
            MainScreenTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(R.string.weather_update_unknown_location), ShadowToast.getTextOfLatestToast());
            ((CheckBoxPreference) settings.findPreference("weather_notification")).setChecked(false);
            // Unchecking removes the notification once the main looper has run.
            ShadowLooper.idleMainLooper();
            assertNull(weather());
        } finally {
            StubServer.stop();
        }
    }

    Rss rss() {
        // Writes the rss preference before building, so setup does not redirect to payment.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("rss", true).commit();
        return Robolectric.buildActivity(Rss.class).setup().get();
    }

    @Test
    public void theNewsListShowsTheFeedAndATapOpensItsLink() throws Exception {
        StubServer.start();
        try {
            Rss news = rss();
            ListView list = (ListView) news.findViewById(R.id.list);
            // The adapter fills in the background, so the test waits for both feed items.
            MainScreenTest.waitFor(() -> list.getAdapter().getCount() == 2);
            View second = list.getAdapter().getView(1, null, list);
            // Titles are compared after PersianReshape.reshape because the list shows reshaped
            // text.
            assertEquals(PersianReshape.reshape("تعطیلات سال ۱۴۰۶ اعلام شد"), ((TextView) second.findViewById(R.id.title)).getText().toString());
            assertTrue(((TextView) second.findViewById(R.id.date)).getText().toString().contains("12 Dec 2026"));
            // Tapping row 1 must start an activity whose data is that item's link.
            Finger.tap(list, 1);
            assertEquals("http://rss.example/news/2", shadowOf(news).getNextStartedActivity().getDataString());
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void withTheServerDownTheNewsSaysSo() throws Exception {
        // No StubServer is started here, so the fetch fails and the no_internet toast is expected.
        rss();
        MainScreenTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheSectionTheNewsOpensThePaymentScreen() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("rss", false).commit();
        Rss news = Robolectric.buildActivity(Rss.class).setup().get();
        // Setup starts Pardakht and finishes the news screen.
        assertEquals(Pardakht.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        assertTrue(news.isFinishing());
    }
}
