package calrinor;

import ir.daldara.taghvimm.R;

public class config {
	/**
	 * The id shared by every website notification, so a new one replaces the previous entry in the
	 * status bar.
	 */
	public static int NOTIFICATIONID_WEBSITENOTIFICATION = 100;
	// Icon which is used in notification bar when a new notification is received
	public static int NewWebsiteNotificationIcon = R.drawable.notification0;
	// A set of values which is used to define vibration when a new notification is received
    public static long[] WebsiteNotificationVibratePattern 
			= {200, 100, 200, 100};
    //The Interval time used in alarm manager to ceck for notifications
    public static long ALARMMANAGER_INTERVAL = 1000 * 60 * 60;
    
    //Put the path of notifications which is created in your server.
	public static String websiteurl = "http://calrinor.example/api.php";
}
