/*
 * Clears the azan guard about a minute after it is set. `setOnetimeTimer` schedules one broadcast
 * to this receiver 62 seconds ahead on the elapsed-time clock. When it arrives, `onReceive` holds
 * a screen wake lock while it writes "0" to the shared "Onemin" preference and starts
 * `ApplicationService`. `AlarmManagerBroadcastReceiver` sets that key to "1" when it shows the
 * azan page and only shows it again after this reset.
 */
package ir.daldara.taghvimm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

@SuppressLint("Wakelock")
public class AlarmManagerBroadcastReceiver2 extends
        BroadcastReceiver {

    public static final String ONE_TIME = "onetime";
    private static final long ONE_SECOND = 1000;
    /**
     * Long enough for the HH:mm minute that fired the azan to have passed before the guard is
     * cleared.
     */
    private static final long SIXTY_TWO_SECONDS = ONE_SECOND * 62;
    private AlarmManagerBroadcastReceiver alarm;
    @SuppressLint("Wakelock")
    @Override
    public void onReceive(Context context, Intent intent) {

            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);

            PowerManager.WakeLock wakeLock = pm
                    .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE,
                            "YOUR TAG");

            // Acquire the lock
            wakeLock.acquire();

            // Writing "0" re-arms the azan check in `AlarmManagerBroadcastReceiver` for the next
            // matching alarm.
            save_pref_intent(context, "Onemin", "0");
            Intent myService = new Intent(context,
                    ApplicationService.class);
            context.startService(myService);


            wakeLock.release();
    }


    public void setOnetimeTimer(Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver2.class);

        // Request code 0 here does not collide with the other receiver's code 0, because the
        // intent targets a different component. A repeated call yields the same `PendingIntent`,
        // so the new alarm replaces the pending one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        // The elapsed-time clock counts from boot, so a wall-clock change cannot shift the
        // 62-second delay, and the wake-up variant fires even while the device sleeps.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + SIXTY_TWO_SECONDS, pi);
    }





    private void save_pref_intent(Context context, String pref, String keylogic) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // `commit` writes synchronously; its success result is ignored.
        prefs.edit().putString(pref, keylogic).commit();
    }
}
