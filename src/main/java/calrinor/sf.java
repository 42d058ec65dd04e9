/*
 * Static helpers over the default shared preferences, the browser and the notification service,
 * each working through the Context passed in.
 */
package calrinor;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/** Shared helpers of the website notification screens. */
public class sf {

	/** The stored value, or "" when unset. */
	public static String SettingManager_ReadString(Context context, String key) {
		// Missing keys read as an empty string, never null.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void SettingManager_WriteString(Context context, String key, String value) {
		// commit writes synchronously before returning.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void OpenUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets callers without an Activity context start the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void cancelNotification(Context context, int id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
}
