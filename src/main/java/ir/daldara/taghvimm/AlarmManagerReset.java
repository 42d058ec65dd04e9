/*
 * Opens the `myDialogs` activity whenever a broadcast reaches this receiver; the intent's action
 * and extras are not examined.
 */
package ir.daldara.taghvimm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.Date;

@SuppressLint("Wakelock")
public class AlarmManagerReset extends BroadcastReceiver {

    public static final String ONE_TIME = "onetime";
    private PrayTimeActivityHelper prayTimeActivityHelper;
    private Date date = new Date();
    private MainActivity calendarActivity;
    private AlarmManagerBroadcastReceiver alarm;
    private TextView prayTimeTextView;
    public static String TIMER_ON = "run-0";
    public Boolean runazan = false;
    public Boolean azan_0 = false;
    public Boolean azan_1 = false;
    public Boolean azan_2 = false;
    public Boolean azan_3 = false;
    public Boolean azan_4 = false;
    public Boolean azan_5 = false;
    public Context ctx;

    @SuppressLint("Wakelock")
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent myIntent = new Intent(context, myDialogs.class);
        // Starting an activity from a receiver's context requires a new task. Clear-top reuses an
        // existing `myDialogs` instance and drops any activities above it.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(myIntent);




    }



}
