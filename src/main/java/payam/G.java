/*
 * Sets process-wide statics at startup and posts notifications for queued items. onCreate fills
 * context, preferences and vibrator, applies default preference values, and asks both notification
 * request managers for new notifications and their alarms. It then recreates the app folder on
 * external storage. sendNotification turns each entry in the static notifications list into a
 * system notification that opens ShowNotificationActivity, and records its id in preferences.
 * Other classes read these statics, which stay null until onCreate runs.
 */
package payam;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import ir.daldara.taghvimm.R;

import java.io.File;
import java.util.ArrayList;

import notification.AndroidAppRequestManager;

import notificationgms.AndroidAppRequestManagerGms;

public class G extends Application{
	public static SharedPreferences preferences;
	public static Context context;
    public static Vibrator vibrator;
    public static Handler handler = new Handler();
    
    /**
     * sendNotification reads this list without removing entries, so each call posts every entry
     * still in it again.
     */
    public static ArrayList<StructNotification> notifications = new ArrayList<StructNotification>();
    
	/**
	 * Computed once, when the class loads, from the primary external storage path.
	 */
	public static final String DIR_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String DIR_APP = DIR_SDCARD + "/example";
		
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// With readAgain false, the defaults from R.xml.internal are applied only if they have not
		// been applied before.
		PreferenceManager.setDefaultValues(this, R.xml.internal, false);
	
		// NOTIFICATION
		AndroidAppRequestManager.GetNewNotification(this);
		AndroidAppRequestManager.SetAlarmManager(this);
		
		AndroidAppRequestManagerGms.GetNewNotification(this);
		AndroidAppRequestManagerGms.SetAlarmManager(this);

		// An existing DIR_APP is deleted first; File.delete removes only a file or an empty
		// directory, and mkdirs then creates the path with any missing parents.
		File file = new File(DIR_APP);
		if (file.exists()) file.delete();
		file.mkdirs();
		
	}
	public static void sendNotification(int resId, Context context) {

		for (StructNotification notificate : notifications) {
			Intent intent = new Intent(context, ShowNotificationActivity.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    intent.putExtra("TITLE", notificate.title);
		    intent.putExtra("DESC", notificate.desc);
		    intent.putExtra("IMAGE_URL", notificate.imageUrl);
		    intent.putExtra("NOTI_URL", notificate.url);
		    intent.putExtra("BTN_TEXT", notificate.buttonText);
			// notificate.id serves as both the request code and the notification id, so entries
			// sharing an id replace each other. With flags 0, a matching PendingIntent that
			// already exists is reused with its old extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, notificate.id, intent, 0);
			// Title and description are parsed as HTML, and setAutoCancel(false) keeps the
			// notification after it is tapped.
			Notification noti = new NotificationCompat.Builder(context)	
			.setContentTitle(Html.fromHtml(notificate.title))
			.setContentText(Html.fromHtml(notificate.desc))
			.setSmallIcon(resId)
			.setContentIntent(pendingIntent)
			.setAutoCancel(false)
			.build();
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        notificationManager.notify(notificate.id, noti);
	        SharedPreferences.Editor editor = preferences.edit();
			// Records each posted id under "ID" plus the id; for example, id 7 is stored as key
			// "ID7" with value 7.
			editor.putInt("ID" + notificate.id, notificate.id);
			editor.commit();
		}
	}
}
