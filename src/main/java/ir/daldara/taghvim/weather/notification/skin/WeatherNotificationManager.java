/*
 * Keeps an ongoing weather notification in step with the default preferences. update reads the
 * on/off switch, city and unit on the calling thread. An AsyncTask then downloads the city's JSON
 * off the main thread and returns either the JSONObject or a string resource id. onPostExecute
 * runs on the main thread and either shows that id as a toast or builds the notification's custom
 * view from the JSON. Every update posts under the same id, so it replaces the earlier
 * notification instead of adding another.
 */
package ir.daldara.taghvim.weather.notification.skin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;


/**
 * Posts the chosen city's current weather as a notification, fetched from the weather server in
 * the background; with the notification switched off it removes it.
 */
public class WeatherNotificationManager {
	public static final String KEY_NOTIFICATION = "weather_notification";
	public static final String KEY_CITY = "weather_city";
	public static final String KEY_TEMP_UNIT = "temp_unit";
	static final String URL = "http://weather.example/%s.json";
	/**
	 * The same id is used for posting and cancelling, so a later update or cancel affects this one
	 * notification.
	 */
	static final int NOTIFICATION_ID = 4;

	public static void update(final Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (!prefs.getBoolean(KEY_NOTIFICATION, false)) {
			nm.cancel(NOTIFICATION_ID);
			return;
		}
		final String city = prefs.getString(KEY_CITY, "tehran").trim().toLowerCase(Locale.ENGLISH);
		// Only the exact value "f" selects Fahrenheit; any other value shows Celsius.
		final boolean fahrenheit = "f".equals(prefs.getString(KEY_TEMP_UNIT, "c"));
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				try {
					HttpURLConnection con = (HttpURLConnection) new URL(String.format(URL, city)).openConnection();
					// The \A delimiter makes next() return the whole stream as one token.
					return new JSONObject(new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				} catch (FileNotFoundException e) {
					return ir.daldara.taghvimm.R.string.weather_update_unknown_location;
				} catch (Exception e) {
					return ir.daldara.taghvimm.R.string.weather_update_failed;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// An Integer result is a message resource id from one of the failure branches.
				if (result instanceof Integer) {
					Toast.makeText(context, (Integer) result, Toast.LENGTH_LONG).show();
					return;
				}
				JSONObject w = (JSONObject) result;
				// optDouble returns NaN when temperature is missing, and Math.round of NaN is 0.
				double celsius = w.optDouble("temperature");
				// The server value is taken as Celsius. For example 25.4 shows as 25°C, or as 25.4
				// × 9 / 5 + 32 = 77.72, rounded to 78°F.
				String temp = Math.round(fahrenheit ? celsius * 9 / 5 + 32 : celsius) + (fahrenheit ? "°F" : "°C");
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification);
				// The server's city name is shown when present; otherwise the preference value is
				// used.
				views.setTextViewText(R.id.location, w.optString("city", city));
				views.setTextViewText(R.id.temp, temp);
				views.setTextViewText(R.id.condition, w.optString("condition"));
				views.setTextViewText(R.id.humidity, w.optInt("humidity") + "%");
				views.setTextViewText(R.id.wind, w.optInt("wind") + " km/h");
				views.setTextViewText(R.id.update_time, new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date()));
				// setOngoing keeps the notification from being swiped away. The custom view
				// carries the details, and the title is the temperature.
				Notification n = new NotificationCompat.Builder(context)
						.setSmallIcon(R.drawable.condition_clear)
						.setContentTitle(temp)
						.setContent(views)
						.setOngoing(true)
						.build();
				nm.notify(NOTIFICATION_ID, n);
			}
		}.execute();
	}
}
