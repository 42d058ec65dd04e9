/*
 * Each time the service is started, it sets up the same WebService poll as InternetReceiver and
 * posts queued notifications when data arrives.
 */
package payam;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ir.daldara.taghvimm.R;

public class NotificationServices extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service works only when started.
		return null;
	}
	
	/**
	 * The default onStartCommand still calls this deprecated method, so startService reaches this
	 * code.
	 */
	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		
		WebService.OnDataReceivedListener listener = new WebService.OnDataReceivedListener() {
			
			@Override
			public void OnFailed(String reason) {
				Log.e("LOG", "Receiving Data is Broken Because : " + reason);
			}
			
			@Override
			public void OnDataReceived(String data) {
				// Unlike InternetReceiver, notifications are posted and the device vibrates only
				// for non-null data.
				if (data != null) {
					Log.i("LOG", "Data is Received");
					G.sendNotification(R.drawable.pen, G.context);
					G.vibrator.vibrate(66);
				}
			}
		};
		
		WebService ws = new WebService();
		ws.listener(listener).timeOut(120000).url("http://notifications.example/index.php/").interval(28800000).connect();
		super.onStart(intent, startId);
	}
}
