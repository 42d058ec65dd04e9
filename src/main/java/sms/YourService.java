/*
 * Started only to set the alarm; binding returns null.
 */
package sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Sets the hourly joke alarm when started. */
public class YourService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Alarm().SetAlarm(this);
		// If the process is killed, the service is not restarted.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
