/*
 * Drives the main screen under Robolectric against a stub server that is started once for the
 * whole class. It checks the served message dialog, the update dialog, the exit dialog and the
 * drawer links. The tests step the main looper by hand. Some work runs on other threads, so
 * waitFor polls that work with real sleeps. ShadowDialog's record of the latest and shown dialogs
 * carries results from one step to the next. Tests reset that record before a second activity
 * start that must show nothing.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import cytetec.LatestVersion;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Robolectric's application object, used to read which activities were started and to change
     * the installed package's version code.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms sleeps give the ten-second cap. The loop stops early as soon as the
        // condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A last idle runs whatever the final round posted. This applies even on timeout, and
        // callers then check the result themselves.
        ShadowLooper.idleMainLooper();
    }

    static ListView messages(MainActivity a) throws Exception {
        // Waits for a dialog that is showing, then returns its list2 list. It returns null if no
        // dialog appeared, and findViewById gives null if the dialog has no such list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : (ListView) dialog.findViewById(R.id.list2);
    }

    @Test
    public void theServedMessagesAreListedOnceAndATapOpensTheirLink() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = messages(first);
        // Two messages are expected from the stub server, and the first row must show the served
        // description text.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("نسخه تازه تقویم آماده است",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvDescriptionn)).getText().toString());
        // Taps row 1 by touch, so the list's item click listener runs just as it would for a real
        // finger.
        Finger.tap(list, 1);
        Intent link = shadowOf(app).getNextStartedActivity();
        while (link != null && !Intent.ACTION_VIEW.equals(link.getAction())) link = shadowOf(app).getNextStartedActivity();
        assertEquals("http://apps.example/quran", link.getDataString());
        // Clears the dialog record before a second start. After waiting a second, that start must
        // show no dialog for messages already listed.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void messagesThatArriveAfterTheScreenClosedOpenNoDialog() {
        // Holds the activity's AsyncTask work in a paused executor, so the fetch finishes only
        // after the screen has been finished.
        PausedExecutorService fetches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        left.finish();
        fetches.runAll();
        ShadowLooper.idleMainLooper();
        // The two messages still arrive in actorsList, but dialog0 must not show because the
        // activity is finishing.
        assertEquals(2, left.actorsList.size());
        assertFalse(left.dialog0.isShowing());
    }

    @Test
    public void leavingTheMainScreenDropsItsDelayedAnimations() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().destroy();
        // The paused looper reports the time of its latest scheduled task. After destroy, no task
        // may lie a minute or more ahead, so any long-delayed posts must have been removed.
        assertTrue(shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() < SystemClock.uptimeMillis() + 60000);
    }

    @Test
    public void theUpdateDialogShowsOnlyForANewerVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The sleep and idle let the first start's version check complete. With the stock version
        // code, no dialog may carry the update title.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.last_dialog_title));
        // Setting the installed version code to 30 makes the served version count as newer, so the
        // next start must show the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 30;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.last_dialog_title) != null));
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.last_dialog_title) != null).findFirst().get();
        assertEquals("به‌روزرسانی", ((TextView) update.findViewById(R.id.last_dialog_title)).getText().toString());
        ShadowDialog.reset();
        // A LatestVersion task run directly against this other address must finish without showing
        // any dialog at all.
        LatestVersion noFields = new LatestVersion(app);
        noFields.execute("http://calrinor.example/api.php");
        waitFor(() -> noFields.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsLeaveOrStay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back does not finish the main screen. Instead it starts DialogExitUi, which is built
        // twice below from that same intent.
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(DialogExitUi.class.getName(), exit.getComponent().getClassName());
        // The no button only has to finish its dialog. The yes button must also start an intent in
        // the home category.
        DialogExitUi stay = Robolectric.buildActivity(DialogExitUi.class, exit).setup().get();
        stay.findViewById(R.id.no).performClick();
        assertTrue(stay.isFinishing());
        DialogExitUi leave = Robolectric.buildActivity(DialogExitUi.class, exit).setup().get();
        leave.findViewById(R.id.yes).performClick();
        assertTrue(leave.isFinishing());
        assertTrue(shadowOf(leave).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theDrawersLinksOpenTheirIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each click is checked through the next intent the activity started, read in click order.
        // The share button wraps its SEND intent in a chooser, which is read back from
        // EXTRA_INTENT.
        main.findViewById(R.id.telegram).performClick();
        assertEquals("http://telegram.me/example_user", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.add_line).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("http://line.me/"));
        main.findViewById(R.id.rotate).performClick();
        assertEquals(Intent.ACTION_EDIT, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.send_app).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The sources entry shows a dialog instead of starting an activity, and the main screen
        // stays open.
        main.findViewById(R.id.manabe).performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.manabe), ((TextView) sources.findViewById(R.id.textView)).getText().toString());
        assertFalse(main.isFinishing());
    }
}
