/*
 * On every broadcast it receives, starts a WebService poll of the notification URL. When data
 * arrives it posts the queued notifications with the pen icon and vibrates for 66 ms; a failure
 * only logs the reason.
 */
package payam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.daldara.taghvimm.R;

public class InternetReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) {
				
		WebService.OnDataReceivedListener listener = new WebService.OnDataReceivedListener() {
			
			@Override
			public void OnFailed(String reason) {
				Log.e("LOG", "Receiving Data is Broken Because : " + reason);
			}
			
			@Override
			public void OnDataReceived(String data) {
				// This handler posts even when data is null.
				G.sendNotification(R.drawable.pen, G.context);
				G.vibrator.vibrate(66);
			}
		};
		
		WebService ws = new WebService();
		// The timeout is 120000 and the interval 28800000, passed straight to WebService.
		ws.listener(listener).timeOut(120000).url("http://notifications.example/index.php/").interval(28800000).connect();
		
		
		
	}
}
