/*
 * Schedules and cancels a wall-clock alarm that starts the Reminder activity for one note. Both
 * methods build the same Intent, whose action is ALERT_STR followed by the note id, so the
 * PendingIntent made in cancelAlert matches the one registered in alertAtTime.
 */
package not;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 提醒方法类
 */
public class Alert
{
    /**
     * 提醒广播类型字符串，用于区分不同提醒广播
     */
    static final String ALERT_STR = "Patrrr.NoteAlert_No";
    
    private Context mContext;
    
    public Alert(Context context)
    {
        this.mContext = context;
    }
    
    /**
     * 在指定时间激活便签
     * @param triggerAtTime 时间毫秒数
     * @param noteId 激活便签在数据库中的id
     */
    @SuppressWarnings("deprecation")
	public void alertAtTime(long triggerAtTime, int noteId)
    {
        Intent i = new Intent(mContext, Reminder.class);
        // All notes use request code 0, so the note id in the action is what keeps intents for
        // different notes apart; for note 7 the action ends in 7.
        i.setAction(ALERT_STR + noteId);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0 , i , 0);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, 0, pendingIntent);
    }
    
    /**
     * 取消闹钟
     * @param noteId 提醒便签在数据库中的id
     */
    public void cancelAlert(int noteId)
    {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(mContext, Reminder.class);
        i.setAction(ALERT_STR + noteId);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0 , i , 0);
        alarmManager.cancel(pendingIntent);
    }
}
