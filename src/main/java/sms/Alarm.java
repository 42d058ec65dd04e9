/*
 * Runs as a broadcast receiver that picks a random message from the database and posts it as a
 * notification; tapping the notification opens msg with that text. SetAlarm arms a repeating
 * RTC_WAKEUP alarm aimed back at this class, and CancelAlarm removes it by building the same
 * PendingIntent. The repeat interval comes from the alarmvalue entry of the settings preferences,
 * which AlarmActivity reads too.
 */
package sms;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.util.List;
import java.util.Random;

public class Alarm extends BroadcastReceiver {

	 	SharedPreferences preferences;


	 	/**
	 	 * The file and alarmTXT keys must equal AlarmActivity's, since both work on the same
	 	 * stored interval.
	 	 */
	 	public static String file ="settings";
		public static String alarmTXT="alarmvalue";
		public static String NotiTXT="notivalue";
		public static  String num="ran";
		SharedPreferences data;

	@Override
	public void onReceive(Context context, Intent intent) {

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		
		// A partial wake lock keeps the CPU running while the database is read and the
		// notification is posted, until the release at the end.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"");
		wl.acquire();
		new ContactSMS();

		/****** getsms from database *********/
		dbhandler info = new dbhandler(context);
		info.open();
		list = info.getalldata();
		info.close();

		// nextInt needs a positive bound, so the list must hold at least one row; with 40 rows, i
		// falls in 0 to 39.
		Random r = new Random();
		/********select case ********/
		int  i = r.nextInt(list.size());
		
		Log.d("step","select case 1");
		

		Intent notificationIntent = new Intent(context,msg.class);
		notificationIntent.putExtra("message", list.get(i).getSend());
		// FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so a tap
		// delivers the newly chosen message.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

 
		Resources res =context.getResources();
		android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(
				context);
		builder.setContentIntent(contentIntent); //اینتنت پذیایی شود یا خیر
		builder.setSmallIcon(R.drawable.smile1);
		builder.setLargeIcon(BitmapFactory.decodeResource(res,
				R.drawable.ic_launcher));
		builder.setTicker(PersianReshape.reshape("یکی دیگه")); //توضیح پایین نوتیفیکشن
		builder.setWhen(System.currentTimeMillis()); // زمان ورود اطلاعات
		builder.setAutoCancel(true);
		builder.setContentTitle(PersianReshape
				.reshape("جهت مشاهده کلیک کنید."));
		
		if(PreferenceManager.getDefaultSharedPreferences(context).getInt("coc", 1)>10){
			builder.setContentTitle(PersianReshape
					.reshape("جهت مشاهده کلیک کنید."));
		}
		

		builder.setContentText(PersianReshape.reshape(list.get(i).getSend()));  //متن پیام را وارد کنید
		
		Notification n = builder.getNotification();

		n.defaults |= Notification.DEFAULT_SOUND;

		// Id 0 on every post makes each new message replace the previous notification.
		nm.notify(0, n);
		Log.d("step","select case 1");
		
		wl.release();
				     
	}

	/**************set repeating alarm*************/
	
	public void SetAlarm(Context context) {
		Log.d("step","set alarm 1");
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, Alarm.class);
		
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);

				data = context.getSharedPreferences(file, 0);
				
				 // Values up to 6 count as hours and larger ones as seconds: 2 becomes 7200 s, or
				 // 7,200,000 ms, while the default 600 stays ten minutes.
				 int  time= data.getInt(alarmTXT, 600);
				 
				 if(time<=6){
				 time = time*3600; // for set alarm hour ! time*3600
				 }

		// The first trigger is now, so arming fires a notification at once, and a repeat call with
		// the same PendingIntent replaces the earlier alarm.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),time*1000*1, pi);
		Log.d("step","set alarm  repet");
		

	}

	public void CancelAlarm(Context context) {
		Intent intent = new Intent(context, Alarm.class);
		// Intent and request code match SetAlarm's, so this PendingIntent identifies the armed
		// alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

	private List<ContactSMS> list;

	
}
