/*
 * Checks a website notice in the background and turns each new one into a notification.
 * SetAlarmManager schedules a repeating broadcast back to this receiver, and its onReceive calls
 * GetNewNotification. That runs poll on a worker thread, which fetches the JSON and drops it if
 * its id is empty or already seen; otherwise it saves the fields and image, then hands post to the
 * main thread to build the notification. The last id is kept per target screen, so a subclass that
 * passes another screen tracks its own notices.
 */
package notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

import calrinor.config;
import calrinor.sf;
import cytetec.NetworkUtil;

/**
 * Polls the website notice (calrinor.config.websiteurl) and, when its id is new, stores it and
 * posts a notification that opens AC2_ViewNotification. It is also the receiver of its own
 * repeating alarm.
 */
public class AndroidAppRequestManager extends BroadcastReceiver {
	/**
	 * Shared with whatever shows the notice. poll clears it and then fills it from the worker
	 * thread, so it stays null when the notice has no image or when the download or decode fails.
	 */
	public static Bitmap myBitmap0;

	public static void GetNewNotification(Context context) {
		poll(context, AC2_ViewNotification.class);
	}

	public static void SetAlarmManager(Context context) {
		setAlarm(context, AndroidAppRequestManager.class);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		GetNewNotification(context);
	}

	protected static void setAlarm(Context context, Class<? extends BroadcastReceiver> receiver) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per receiver class, so
		// calling this again replaces the schedule instead of adding a second alarm.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, receiver),
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first run comes one interval from now; ELAPSED_REALTIME counts time since boot and
		// does not wake a sleeping device.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + config.ALARMMANAGER_INTERVAL,
				config.ALARMMANAGER_INTERVAL, pi);
	}

	/** Fetches the notice in the background; a new id is stored and posted to open the screen. */
	protected static void poll(final Context context, final Class<?> screen) {
		// The thread and the posted runnable hold only the application context.
		final Context app = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject o = new NetworkUtil().getJsonFromUrl(config.websiteurl);
				if (o == null) return;
				final String id = o.optString("id");
				// For AC2_ViewNotification the key is "nlastid_AC2_ViewNotification", so each
				// screen class remembers its own last id.
				String lastKey = "nlastid_" + screen.getSimpleName();
				if (id.length() == 0 || id.equals(sf.SettingManager_ReadString(app, lastKey))) return;
				// The id is saved before the notification is built, so the next alarm that sees
				// the same notice returns at the check above.
				sf.SettingManager_WriteString(app, lastKey, id);
				sf.SettingManager_WriteString(app, "ntitle", o.optString("title"));
				sf.SettingManager_WriteString(app, "nmessage", o.optString("message"));
				sf.SettingManager_WriteString(app, "nlink", o.optString("link"));
				sf.SettingManager_WriteString(app, "nlinktext", o.optString("linktext"));
				String image = o.optString("image");
				// A notice with no image shows none, not the previous notice's.
				myBitmap0 = null;
				if (image.length() > 0) {
					try {
						InputStream in = new URL(image).openStream();
						myBitmap0 = BitmapFactory.decodeStream(in);
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The notification is built on the main thread, after the image work has finished.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						post(app, screen, id, o.optString("title"), o.optString("message"));
					}
				});
			}
		}).start();
	}

	private static void post(Context context, Class<?> screen, String id, String title, String message) {
		Intent intent = new Intent(context, screen);
		// Needed because the context here is the application, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", id);
		intent.putExtra("ColorFont", "#000000");
		intent.putExtra("ColorBk", "#ffffff");
		// With request code 0 and FLAG_UPDATE_CURRENT, the one PendingIntent takes the newest
		// extras, and the fixed notification id below replaces any earlier notice instead of
		// stacking.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification n = new NotificationCompat.Builder(context)
				.setSmallIcon(config.NewWebsiteNotificationIcon)
				.setContentTitle(title)
				.setContentText(Html.fromHtml(message))
				.setVibrate(config.WebsiteNotificationVibratePattern)
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(config.NOTIFICATIONID_WEBSITENOTIFICATION, n);
	}
}
