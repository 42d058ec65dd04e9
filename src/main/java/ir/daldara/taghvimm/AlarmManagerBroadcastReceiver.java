/*
 * Schedules three daily azan alarms and turns each delivery into an azan screen. `SetAlarm`
 * calculates today's prayer times for the user's coordinate and calculation method. It sets exact
 * wake-up broadcasts to this receiver at the Imsak, Dhuhr and Maghrib times, under request codes
 * 0, 2 and 4. Each alarm carries its time as text ("pry") and a code "0a", "2a" or "4a" ("azan").
 * `onReceive` checks that the current HH:mm equals "pry", that the shared "Onemin" preference is
 * "0" and that the code's checkbox preference is on. Only then does it store "1" in "Onemin" and
 * start `AzanPage`; `AlarmManagerBroadcastReceiver2` writes "0" back to that key. `CancelAlarm`
 * removes the three alarms by the same request codes.
 */
package ir.daldara.taghvimm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.widget.TextView;

import calendar.CivilDate;

import com.github.praytimes.Clock;
import com.github.praytimes.Coordinate;
import com.github.praytimes.PrayTime;
import com.github.praytimes.PrayTimesCalculator;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

@SuppressLint({"Wakelock", "SimpleDateFormat"})
public class AlarmManagerBroadcastReceiver extends
        WakefulBroadcastReceiver {

    public static final String ONE_TIME = "onetime";
    public static String TIMER_ON = "run-0";
    private PrayTimeActivityHelper prayTimeActivityHelper;
    private Date date = new Date();
    private MainActivity calendarActivity;
    private TextView prayTimeTextView;
    public Boolean runazan = false;
    public Boolean azan_0 = false;
    public Boolean azan_1 = false;
    public Boolean azan_2 = false;
    public Boolean azan_3 = false;
    public Boolean azan_4 = false;
    public Boolean azan_5 = false;
    SharedPreferences prefs;
    public Context ctx;
    PreferenceManager manager;

    @SuppressLint("Wakelock")
    @Override
    public void onReceive(Context context, Intent intent) {

        // Fills in defaults from `internal2` without overwriting existing values, so the "Onemin"
        // and checkbox keys read below have values on first run.
        PreferenceManager.setDefaultValues(context, R.xml.internal2, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String ProcessOnoff = prefs.getString("Onemin", "");

        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        // Turn the screen on so the azan page can be shown
        PowerManager.WakeLock wakeLock = pm
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE,
                        "YOUR TAG");

        // Acquire the lock
        wakeLock.acquire();

        Bundle extras = intent.getExtras();
        StringBuilder msgStr = new StringBuilder();

        if (extras != null
                && extras.getBoolean(ONE_TIME, Boolean.FALSE)) {
            msgStr.append("hi" + " One time Timer : ");


        }

        Format formatter;
        // English locale keeps the digits ASCII whatever the device language, matching the "pry"
        // text that `SetAlarm` builds with the ASCII `trans` digits.
        formatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        Utils utils = new Utils();

        Calendar c = Calendar.getInstance();
        CivilDate today = new CivilDate();
        // Only the date is replaced; hour and minute stay at the moment of delivery. The month
        // gets minus one because `Calendar` counts months from 0, so month 3 becomes index 2.
        c.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
        date = c.getTime();
        // calculate prayer time at today
        Coordinate coord = utils.getCoordinate(context);
        PrayTimesCalculator ptc = new PrayTimesCalculator(
                utils.getCalculationMethod(context));
        StringBuilder prayTimeToday = new StringBuilder();
        Map<PrayTime, Clock> prayTimes = ptc.calculate(date, coord);

        char[] trans = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9' };


        if (extras != null ) {
            // Both extras are put on every alarm intent built by `SetAlarm`.
            String m = extras.getString("pry");
            String azan = extras.getString("azan");


            // Fires only within the alarm's own minute. Delivery at 05:07 formats as "05:07",
            // trims to "5:07", and proceeds only if "pry" is exactly "5:07"; a late or early
            // delivery in another minute is dropped.
            if ( m.equals(trimLeadingZeros(formatter.format(c.getTime())))) {

                PreferenceManager.setDefaultValues(context, R.xml.internal2, false);
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
                String Onemin = prefs.getString("Onemin", "");


                // "0" means no azan has been shown since the guard was last cleared. Setting it to
                // "1" below stops a second delivery in the same minute from opening the page
                // again.
                if (Onemin.equals("0")) {

                    prefs = PreferenceManager.getDefaultSharedPreferences(context);



                    Boolean CheckBoxAzan0 = prefs.getBoolean("CheckBoxAzan0", false);
                    Boolean CheckBoxAzan2 = prefs.getBoolean("CheckBoxAzan2", false);
                    Boolean CheckBoxAzan4 = prefs.getBoolean("CheckBoxAzan4", false);

                    // The three blocks differ only in the code and checkbox they test, so at most
                    // one matches a given alarm: "0a" is Imsak, "2a" is Dhuhr, "4a" is Maghrib.
                    if(azan.equals("0a") && CheckBoxAzan0.equals(true)){

                        PreferenceManager.setDefaultValues(context, R.xml.internal2, false);
                        // `commit` writes synchronously, so the guard is already "1" before the
                        // page starts and before any further broadcast is handled.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Onemin", "1").commit();

                        Intent myIntent = new Intent(context, AzanPage.class);
                        // A receiver's context is not an activity, so a new task flag is needed to
                        // start one; clear-top brings an existing `AzanPage` forward and drops
                        // activities above it.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String dateString = date.toString();
                        myIntent.putExtra("date", dateString);
                        // The page gets the alarm's code under "iso" and the calculated date as
                        // text under "date".
                        myIntent.putExtra("iso", azan);
                        context.startActivity(myIntent);
                    }

                    if(azan.equals("2a") && CheckBoxAzan2.equals(true)){
                        PreferenceManager.setDefaultValues(context, R.xml.internal2, false);
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Onemin", "1").commit();

                        Intent myIntent = new Intent(context, AzanPage.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String dateString = date.toString();
                        myIntent.putExtra("date", dateString);
                        myIntent.putExtra("iso", azan);
                        context.startActivity(myIntent);
                    }

                    if(azan.equals("4a") && CheckBoxAzan4.equals(true)){
                        PreferenceManager.setDefaultValues(context, R.xml.internal2, false);
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Onemin", "1").commit();

                        Intent myIntent = new Intent(context, AzanPage.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String dateString = date.toString();
                        myIntent.putExtra("date", dateString);
                        myIntent.putExtra("iso", azan);
                        context.startActivity(myIntent);
                    }

                }

            }


        }


        // Released at the end of every path; `ON_AFTER_RELEASE` keeps the screen lit a little
        // longer after this.
        wakeLock.release();
    }


    public void SetAlarm(Context context) {
        // Keeps the context given to the last scheduling call.
        ctx = context;



        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        PowerManager.WakeLock wakeLock = pm
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE,
                        "YOUR TAG");

        // Acquire the lock
        wakeLock.acquire();

        Utils utils = new Utils();

        // Each calendar starts as "now" and is then moved to today's date and one prayer's hour
        // and minute below.
        Calendar c = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        Calendar c3 = Calendar.getInstance();
        Calendar c4 = Calendar.getInstance();
        Calendar c5 = Calendar.getInstance();
        CivilDate today = new CivilDate();
        c.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
        c1.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
        c2.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
        c3.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
        c4.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
        c5.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
        date = c.getTime();
        // calculate prayer time at today
        Coordinate coord = utils.getCoordinate(context);
        PrayTimesCalculator ptc = new PrayTimesCalculator(
                utils.getCalculationMethod(context));
        StringBuilder prayTimeToday = new StringBuilder();
        Map<PrayTime, Clock> prayTimes = ptc.calculate(date, coord);

        char[] trans = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9' };
        char[] num = utils.preferredDigits(context.getApplicationContext());

        c.set(Calendar.HOUR_OF_DAY, prayTimes.get(PrayTime.Imsak).getHour());
        c.set(Calendar.MINUTE, prayTimes.get(PrayTime.Imsak).getMinute());
        // Second 1 places the firing inside the HH:mm minute that `onReceive` compares against.
        c.set(Calendar.SECOND, 1);

        c1.set(Calendar.HOUR_OF_DAY, prayTimes.get(PrayTime.Sunrise).getHour());
        c1.set(Calendar.MINUTE, prayTimes.get(PrayTime.Sunrise).getMinute());
        c1.set(Calendar.SECOND, 1);

        c2.set(Calendar.HOUR_OF_DAY, prayTimes.get(PrayTime.Dhuhr).getHour());
        c2.set(Calendar.MINUTE, prayTimes.get(PrayTime.Dhuhr).getMinute());
        c2.set(Calendar.SECOND, 1);

        c3.set(Calendar.HOUR_OF_DAY, prayTimes.get(PrayTime.Sunset).getHour());
        c3.set(Calendar.MINUTE, prayTimes.get(PrayTime.Sunset).getMinute());
        c3.set(Calendar.SECOND, 1);

        c4.set(Calendar.HOUR_OF_DAY, prayTimes.get(PrayTime.Maghrib).getHour());
        c4.set(Calendar.MINUTE, prayTimes.get(PrayTime.Maghrib).getMinute());
        c4.set(Calendar.SECOND, 1);

        c5.set(Calendar.HOUR_OF_DAY, prayTimes.get(PrayTime.Midnight).getHour());
        c5.set(Calendar.MINUTE, prayTimes.get(PrayTime.Midnight).getMinute());
        c5.set(Calendar.SECOND, 1);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        // "pry" is formatted with ASCII digits rather than the user's preferred digits so it can
        // equal the English-locale time text in `onReceive`.
        intent.putExtra("pry",  utils.clockToString(prayTimes.get(PrayTime.Imsak), trans));
        intent.putExtra("azan",  "0a");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Intents differing only in extras count as the same `PendingIntent`, so distinct request
        // codes keep the three alarms apart. `FLAG_UPDATE_CURRENT` means a repeated `SetAlarm`
        // replaces each alarm and its extras instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setExactAndAllowWhileIdle (API 23) fires in Doze too; setExact exists from API 19; before
        // that, set is used, which is already exact on those versions. A time that has already
        // passed today makes the alarm fire immediately. The HH:mm check in onReceive then fails,
        // so nothing is shown.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
        } else if (Build.VERSION.SDK_INT >= 19) {
            am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
        }


        AlarmManager am2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent2 = new Intent(context, AlarmManagerBroadcastReceiver.class);
        // Same pattern as the Imsak alarm, for Dhuhr under request code 2 with code "2a".
        intent2.putExtra("pry",  utils.clockToString(prayTimes.get(PrayTime.Dhuhr), trans));
        intent2.putExtra("azan",  "2a");
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi2 = PendingIntent.getBroadcast(context, 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= 23) {
            am2.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), pi2);
        } else if (Build.VERSION.SDK_INT >= 19) {
            am2.setExact(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), pi2);
        } else {
            am2.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), pi2);
        }


        AlarmManager am4 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent4 = new Intent(context, AlarmManagerBroadcastReceiver.class);
        // Same pattern again, for Maghrib under request code 4 with code "4a".
        intent4.putExtra("pry",  utils.clockToString(prayTimes.get(PrayTime.Maghrib), trans));
        intent4.putExtra("azan",  "4a");
        intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi4 = PendingIntent.getBroadcast(context, 4, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= 23) {
            am4.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c4.getTimeInMillis(), pi4);
        } else if (Build.VERSION.SDK_INT >= 19) {
            am4.setExact(AlarmManager.RTC_WAKEUP, c4.getTimeInMillis(), pi4);
        } else {
            am4.set(AlarmManager.RTC_WAKEUP, c4.getTimeInMillis(), pi4);
        }


        // Release the lock
        wakeLock.release();


    }

    // Cancels the three alarms, under request codes 0, 2 and 4.
    public void CancelAlarm(Context context) {

        // An intent with no extras still matches the scheduled ones, because extras are ignored
        // when matching a `PendingIntent`; the component and request code decide which alarm is
        // cancelled.
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        alarmManager.cancel(PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        alarmManager.cancel(PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT));

    }


    // Compares year, month and day one by one against a fresh `CivilDate` for today.
    private boolean isToday(CivilDate c) {
        CivilDate today = new CivilDate();
        return (today.getYear() == c.getYear()
                && today.getMonth() == c.getMonth() && today.getDayOfMonth() == c
                .getDayOfMonth());
    }

    // Skips leading '0' and space characters up to the first other character: "05:07" becomes
    // "5:07" and "10:05" is unchanged. "00:30" becomes ":30", because the colon is the first
    // character kept.
    public String trimLeadingZeros(String x) {
        // Left unchanged when it holds only zeros and spaces
        for (int i = 0; i < x.length(); i++) {
            char c = x.charAt(i);
            if (c != '0' && !Character.isSpaceChar(c)) {
                x = x.substring(i);
                break;
            }
        }
        return x;
    }


}
