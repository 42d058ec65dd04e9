/*
 * Reuses the parent's polling and alarm with a different target screen and receiver, so it keeps
 * its own last-id key and its own alarm.
 */
package notificationgms;

import android.content.Context;
import android.content.Intent;

import notification.AC_ViewNotification;
import notification.AndroidAppRequestManager;

/** The same website notice as AndroidAppRequestManager, opening the full-screen AC_ViewNotification. */
public class AndroidAppRequestManagerGms extends AndroidAppRequestManager {

	public static void GetNewNotification(Context context) {
		poll(context, AC_ViewNotification.class);
	}

	public static void SetAlarmManager(Context context) {
		// Schedules this class, so the alarm reaches the onReceive below and opens
		// AC_ViewNotification.
		setAlarm(context, AndroidAppRequestManagerGms.class);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		GetNewNotification(context);
	}
}
