/*
 * An unbound service: START_STICKY has the system restart it after it is killed, and each restart
 * runs SetAlarm again.
 */
package ir.daldara.taghvimm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Sets the azan alarms again on each start. */
public class ApplicationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new AlarmManagerBroadcastReceiver().SetAlarm(this);
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
