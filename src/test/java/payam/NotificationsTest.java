/*
 * Tests the notices the app fetches from StubServer: the website notice pollers, the notifications
 * server reached through InternetReceiver, the messages-for-all list and the ad form. StubServer
 * runs for the whole class, and one test swaps in its own local server and then restarts
 * StubServer. Results come from background work, so tests poll with MainScreenTest.waitFor or
 * sleep, then idle the main looper so posted work reaches the notification manager. Each poller
 * records the last notice id it handled in default preferences under a key named after its screen,
 * and a recorded notice is not posted again.
 */
package payam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.daldara.taghvimm.Finger;
import ir.daldara.taghvimm.MainScreenTest;
import ir.daldara.taghvimm.R;
import jsonmsg.GetmsgForAll;
import jsonmsg.RegisterAds;
import jsonmsg.SingleItemView;
import notification.AC2_ViewNotification;
import notification.AndroidAppRequestManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the notification manager that the code under test posts to.
     */
    final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }


    @Test
    public void theWebsiteNoticeIsPostedOnceAndItsScreenShowsIt() throws Exception {
        // Both pollers of the application's start (AC2's and the full-screen one) post the notice.
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        // Both pollers start with the application, and each stores its key once it has handled the
        // notice; the short sleep and looper idle give the posting time to finish.
        MainScreenTest.waitFor(() -> prefs.contains("nlastid_AC2_ViewNotification") && prefs.contains("nlastid_AC_ViewNotification"));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // The website notice is posted under id 100.
        Notification n = notifications.getNotification(100);
        assertEquals("تقویم تازه", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        AndroidAppRequestManager.GetNewNotification(app);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertNull(notifications.getNotification(100));
        // The notification's content intent opens AC2_ViewNotification with the notice.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        AC2_ViewNotification screen = Robolectric.buildActivity(AC2_ViewNotification.class, open).setup().get();
        assertEquals("تقویم تازه", ((TextView) screen.findViewById(R.id.textView3)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.acViewNotification_txt_Description)).getText().toString().contains("تعطیلات"));
        // The action button must open the notice's link.
        screen.findViewById(R.id.action).performClick();
        assertEquals("http://apps.example/taghvim", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNoticeWithNoImageShowsNoneAndItsNotificationHasNoTags() throws Exception {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        MainScreenTest.waitFor(() -> prefs.contains("nlastid_AC2_ViewNotification") && prefs.contains("nlastid_AC_ViewNotification"));
        Thread.sleep(200);
        // The first poll has already left a bitmap in myBitmap0, so a null bitmap later has to
        // come from the new notice.
        assertTrue(AndroidAppRequestManager.myBitmap0 != null);
        // A notice with a new id, an HTML message and empty link fields, and with no image field.
        byte[] notice = "{\"id\": \"13\", \"title\": \"خبر\", \"message\": \"<b>مهم</b> است\", \"link\": \"\", \"linktext\": \"\"}".getBytes("UTF-8");
        // StubServer is stopped while this one-route server answers every path with the notice.
        StubServer.stop();
        HttpServer website = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        website.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, notice.length);
            ex.getResponseBody().write(notice);
            ex.close();
        });
        website.start();
        try {
            AndroidAppRequestManager.GetNewNotification(app);
            // Waits until the poller has recorded id 13 and posted its notification.
            MainScreenTest.waitFor(() -> "13".equals(prefs.getString("nlastid_AC2_ViewNotification", "")) && notifications.getNotification(100) != null);
        } finally {
            // StubServer is restarted in finally because later tests and the class-level stop
            // expect it to be running.
            website.stop(0);
            StubServer.start();
        }
        Notification n = notifications.getNotification(100);
        // HTML tags must be stripped from the notification text.
        assertEquals("مهم است", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        AC2_ViewNotification screen = Robolectric.buildActivity(AC2_ViewNotification.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        // With no image, the screen's image view holds a BitmapDrawable whose bitmap is null.
        assertNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView2)).getDrawable()).getBitmap());
    }

    @Test
    public void theNotificationsServerIsPostedAndOpensTheNotice() throws Exception {
        // The receiver is called directly with an empty intent; the fetch it starts posts
        // notifications 501 and 502, and the test waits for the later one.
        new InternetReceiver().onReceive(app, new Intent());
        MainScreenTest.waitFor(() -> notifications.getNotification(502) != null);
        assertEquals(2, G.notifications.size());
        Notification n = notifications.getNotification(501);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // The notification's content intent must target ShowNotificationActivity.
        assertEquals(ShowNotificationActivity.class.getName(), open.getComponent().getClassName());
        ShowNotificationActivity screen = Robolectric.buildActivity(ShowNotificationActivity.class, open).setup().get();
        assertEquals("اوقات شرعی", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        screen.findViewById(R.id.btnGo).performClick();
        assertEquals("http://apps.example/ramadan", shadowOf(screen).getNextStartedActivity().getDataString());
        // A second broadcast must leave G.notifications empty once its work has run.
        new InternetReceiver().onReceive(app, new Intent());
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertTrue(G.notifications.isEmpty());
    }

    @Test
    public void messagesForAllListTheServedItemsAndOpenTheTappedOne() throws Exception {
        GetmsgForAll all = Robolectric.buildActivity(GetmsgForAll.class).setup().get();
        ListView list = (ListView) all.findViewById(R.id.listview);
        // The list fills in the background from the served items.
        MainScreenTest.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping row 1 starts SingleItemView for the second item.
        Finger.tap(list, 1);
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(SingleItemView.class.getName(), open.getComponent().getClassName());
        SingleItemView item = Robolectric.buildActivity(SingleItemView.class, open).setup().get();
        assertEquals("تعطیلات سال ۱۴۰۶", ((TextView) item.findViewById(R.id.news_heading)).getText().toString());
    }

    @Test
    public void registerAdsSendsAFilledFormOnly() throws Exception {
        // StubServer.RECEIVED is removed first, so its presence later shows that a request reached
        // the server.
        Files.deleteIfExists(StubServer.RECEIVED.toPath());
        RegisterAds ads = Robolectric.buildActivity(RegisterAds.class).setup().get();
        // With the fields empty, pressing send must send nothing.
        ads.findViewById(R.id.btnMSG).performClick();
        assertFalse(StubServer.RECEIVED.exists());
        ((EditText) ads.findViewById(R.id.myname)).setText("رضا");
        ((EditText) ads.findViewById(R.id.email)).setText("reza@example.com");
        ((EditText) ads.findViewById(R.id.sendtext)).setText("آگهی فروشگاه");
        ads.findViewById(R.id.btnMSG).performClick();
        // A filled form is sent and the screen finishes; the received body must carry the message
        // text and the email.
        MainScreenTest.waitFor(ads::isFinishing);
        String received = new String(Files.readAllBytes(StubServer.RECEIVED.toPath()), "UTF-8");
        assertTrue(received, received.contains("آگهی فروشگاه") && received.contains("reza@example.com"));
    }
}
