/*
 * Follows the azan alarm chain. AlarmManagerBroadcastReceiver.SetAlarm schedules three alarms, and
 * its onReceive opens AzanPage when the matching CheckBoxAzan preference is on; AzanPage plays a
 * sound until it is stopped or destroyed. AlarmManagerBroadcastReceiver2 resets the Onemin guard
 * and starts ApplicationService, which schedules the alarms again, and AlarmManagerReset on boot
 * opens myDialogs, which does the same. Expected times come from PrayTimesCalculator for the
 * current day, using the method and coordinate that Utils reads for the app.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.github.praytimes.Clock;
import com.github.praytimes.PrayTime;
import com.github.praytimes.PrayTimesCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AzanAlarmTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Utils utils = new Utils();

    /** The alarms set for AlarmManagerBroadcastReceiver (the application sets others). */
    List<ShadowAlarmManager.ScheduledAlarm> azanAlarms() {
        // Keeps only alarms whose PendingIntent targets AlarmManagerBroadcastReceiver, matched by
        // the class name of the saved intent's component.
        List<ShadowAlarmManager.ScheduledAlarm> azans = new ArrayList<ShadowAlarmManager.ScheduledAlarm>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (AlarmManagerBroadcastReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                azans.add(a);
        return azans;
    }

    Map<PrayTime, Clock> today() {
        return new PrayTimesCalculator(utils.getCalculationMethod(app)).calculate(new Date(), utils.getCoordinate(app));
    }

    @Test
    public void setAlarmSchedulesTheThreeAzans() {
        new AlarmManagerBroadcastReceiver().SetAlarm(app);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = azanAlarms();
        assertEquals(3, alarms.size());
        List<String> at = new ArrayList<String>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(a.getTriggerAtMs());
            // Hour and minute are written without zero padding on both sides, so 4:05 is "4:5"
            // here and in the expected strings.
            at.add(c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
            // Each alarm must be allowed to fire while the device is idle.
            assertTrue(a.isAllowWhileIdle());
        }
        Map<PrayTime, Clock> t = today();
        for (PrayTime p : new PrayTime[] { PrayTime.Fajr, PrayTime.Dhuhr, PrayTime.Maghrib })
            assertTrue(p + " " + at, at.contains(t.get(p).getHour() + ":" + t.get(p).getMinute()));
    }

    /** The intent SetAlarm gives the noon azan, as if delivered at this minute. */
    Intent noonAlarmNow() throws InterruptedException {
        while (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(1000);
        // The loop before this waits out any second past 55, so the "HH:mm" text still names the
        // current minute when onReceive compares it. pry carries that time with leading zeros
        // trimmed by the receiver's own method, and azan "2a" marks the noon azan.
        String now = new AlarmManagerBroadcastReceiver()
                .trimLeadingZeros(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date()));
        return new Intent(app, AlarmManagerBroadcastReceiver.class).putExtra("pry", now).putExtra("azan", "2a");
    }

    @Test
    public void theNoonAlarmOpensAzanPageWithTheDaysTimes() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("CheckBoxAzan2", true).commit();
        new AlarmManagerBroadcastReceiver().onReceive(app, noonAlarmNow());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AzanPage.class.getName(), opened.getComponent().getClassName());
        // Delivering the azan sets Onemin to "1".
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("Onemin", ""));
        AzanPage page = Robolectric.buildActivity(AzanPage.class, opened).setup().get();
        String noon = ((TextView) page.findViewById(R.id.TextView3)).getText().toString();
        // The page's text holds the day's Dhuhr time in Arabic digits and the azan2 label.
        assertTrue(noon, noon.contains(utils.clockToString(today().get(PrayTime.Dhuhr), Utils.ARABIC_DIGITS)));
        assertTrue(noon.contains(page.getString(R.string.azan2)));
    }

    @Test
    public void theAzanPagePlaysItsSoundUntilItsStopButton() throws Exception {
        // Every media source reports a 60000 ms duration and no preparation delay, so the player
        // can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("CheckBoxAzan2", true).commit();
        new AlarmManagerBroadcastReceiver().onReceive(app, noonAlarmNow());
        AzanPage page = Robolectric.buildActivity(AzanPage.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer).getState());
        page.findViewById(R.id.imageButton1).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(page.mediaPlayer).getState());
        assertTrue(page.isFinishing());
        // A second page is torn down through pause, stop and destroy, and its player ends in END,
        // the state after release.
        new AlarmManagerBroadcastReceiver().onReceive(app, noonAlarmNow());
        ActivityController<AzanPage> rotated = Robolectric.buildActivity(AzanPage.class, shadowOf(app).getNextStartedActivity()).setup();
        rotated.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rotated.get().mediaPlayer).getState());
    }

    @Test
    public void anAzanSwitchedOffOpensNothing() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("CheckBoxAzan2", false).commit();
        new AlarmManagerBroadcastReceiver().onReceive(app, noonAlarmNow());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theSecondReceiverResetsTheGuardAndStartsTheService() {
        // Starts from Onemin "1", as a delivered azan leaves it; receiver2 puts it back to "0".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Onemin", "1").commit();
        new AlarmManagerBroadcastReceiver2().onReceive(app, new Intent());
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app).getString("Onemin", ""));
        assertEquals(ApplicationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Running the service's start command schedules the three azan alarms.
        Robolectric.buildService(ApplicationService.class).create().startCommand(0, 1);
        assertEquals(3, azanAlarms().size());
    }

    @Test
    public void aRestartOpensMyDialogsWhichSetsTheAlarms() {
        // Boot-completed opens myDialogs; its setup schedules the three alarms and its button
        // finishes it.
        new AlarmManagerReset().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(myDialogs.class.getName(), opened.getComponent().getClassName());
        myDialogs dialog = Robolectric.buildActivity(myDialogs.class, opened).setup().get();
        assertEquals(3, azanAlarms().size());
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertTrue(dialog.isFinishing());
    }
}
