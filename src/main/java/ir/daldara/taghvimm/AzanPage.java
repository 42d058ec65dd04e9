/*
 * Shows a full-screen page that plays an audio asset, shows today's date line and six computed
 * prayer times, and highlights one row chosen by the "iso" extra of the launching intent. onCreate
 * fills the views first. setup then registers a broadcast receiver and creates a PendingIntent,
 * which the AlarmManager fires 62 seconds later to start ApplicationService. A second one-time
 * timer is also scheduled through AlarmManagerBroadcastReceiver2. The shared MediaPlayer is
 * stopped by the close button or Back and released in onDestroy, which also cancels the alarm and
 * unregisters the receiver, so that service start happens only while the page is still open.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import calendar.CivilDate;

import com.github.praytimes.Clock;
import com.github.praytimes.Coordinate;
import com.github.praytimes.PrayTime;
import com.github.praytimes.PrayTimesCalculator;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class AzanPage extends Activity {

	/**
	 * One player serves the whole page: play loads the sound into it, the close button and Back
	 * stop it, and onDestroy releases it.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	private final Utils utils = Utils.getInstance();
	private AlarmManagerBroadcastReceiver alarm;
	private AlarmManagerBroadcastReceiver2 alarm2;
	AlarmManager am;
	PendingIntent pi;
	BroadcastReceiver br;
	private PowerManager.WakeLock wakeLock;
	private PowerManager.WakeLock partialWakeLock;
	private Date date = new Date();
	public Context ctx;
	private static final long ONE_SECOND = 1000;
	/**
	 * The alarm set in onCreate fires 62 s after the page opens.
	 */
	private static final long SIXTY_TWO_SECONDS = 62 * ONE_SECOND;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		utils.setTheme(this);
		super.onCreate(savedInstanceState);
		ctx = this;
		// The no-title feature has to be requested before setContentView, which is why it comes
		// before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.azan);

		Context context = this;
		// Preferred digits are used for the version title here and for the date line below; the
		// prayer times are printed with Latin digits instead.
		char[] digits = utils.preferredDigits(context);
		TextView app_name_tv = (TextView) findViewById(R.id.TextView1);
		final String version = utils.programVersion(this);
		final String versionTitle = utils.version + " "
				+ utils.formatNumber(version, digits);
		utils.prepareTextView(app_name_tv);
		app_name_tv.setText(versionTitle);

		// TextView1 and TextView2 are looked up again below as the Imsak and Sunrise rows, so when
		// extras are present the version title and this label are overwritten.
		TextView right_tv = (TextView) findViewById(R.id.TextView2);
		final String text = "اذان ظهر";
		right_tv.setText(text);

		final TextView prayTotime = (TextView) findViewById(R.id.city);
		final SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The stored location name, defaulting to TEHRAN, is only shown in the city view; the
		// coordinates used for the times come from utils.getCoordinate.
		final String location = sharedPrefs.getString("Location", "TEHRAN");
		prayTotime.setText(location);
		Bundle extras = getIntent().getExtras();
		// Without extras the page keeps the layout's default images and rows, and only plays the
		// sound and schedules the alarms.
		if (extras != null) {
			String isoKey = extras.getString("iso");
			final Utils utils = new Utils();
			final Calendar c = Calendar.getInstance();
			CivilDate today = new CivilDate();
			// Calendar months are zero-based, so the CivilDate month is lowered by one; the time
			// of day stays at the current time taken by getInstance.
			c.set(today.getYear(), today.getMonth() - 1, today.getDayOfMonth());
			date = c.getTime();
			Coordinate coord = utils.getCoordinate(this);
			PrayTimesCalculator ptc = new PrayTimesCalculator(
					utils.getCalculationMethod(this));
			StringBuilder sb = new StringBuilder();
			// The calculator uses the configured coordinate and calculation method for the day in
			// date and returns a map from PrayTime to Clock, from which six entries are read
			// below.
			Map<PrayTime, Clock> prayTimes = ptc.calculate(date, coord);
			// Fixed ASCII digits make the six times print in Latin numerals whatever the user's
			// digit preference is.
			char[] digitsen = new char[] { '0', '1', '2', '3', '4', '5', '6',
					'7', '8', '9' };
			final String imsakTime = utils.clockToString(
					prayTimes.get(PrayTime.Imsak), digitsen);
			final String sunriseTime = utils.clockToString(
					prayTimes.get(PrayTime.Sunrise), digitsen);
			final String dhuhrTime = utils.clockToString(
					prayTimes.get(PrayTime.Dhuhr), digitsen);
			final String sunsetTime = utils.clockToString(
					prayTimes.get(PrayTime.Sunset), digitsen);
			final String maghribTime = utils.clockToString(
					prayTimes.get(PrayTime.Maghrib), digitsen);
			final String midnightTime = utils.clockToString(
					prayTimes.get(PrayTime.Midnight), digitsen);

			// A shared Utils instance and a fresh CivilDate build the date line, this time in the
			// user's preferred digits.
			final Utils utils2 = Utils.getInstance();
			final CivilDate today2 = new CivilDate();
			final char[] digitss = utils2.preferredDigits(this);
			final String infoText = utils2.infoForSpecifictoDay(today2,
					digitss);
			final TextView date = (TextView) findViewById(R.id.date);
			final TextView Imsak = (TextView) findViewById(R.id.TextView1);
			final TextView Sunrise = (TextView) findViewById(R.id.TextView2);
			final TextView Dhuhr = (TextView) findViewById(R.id.TextView3);
			final TextView Sunset = (TextView) findViewById(R.id.TextView4);
			final TextView Maghrib = (TextView) findViewById(R.id.TextView5);
			final TextView Midnight = (TextView) findViewById(R.id.TextView6);
			// The key selects the pair of images and the row drawn in red: "0a" marks Imsak, "2a"
			// Dhuhr and "4a" Maghrib. The date line is red in all three branches, and any other
			// key leaves the images and rows untouched.
			if (isoKey.equals("0a")) {
				{
					String uri = "@drawable/azan_sobh";
					// getIdentifier resolves the drawable by name at runtime and returns 0 when no
					// such resource exists, in which case getDrawable throws
					// Resources.NotFoundException.
					int imageResource = getResources().getIdentifier(uri, null,
							getPackageName());
					ImageView imageview = (ImageView) findViewById(R.id.imageView1);
					Drawable res = getResources().getDrawable(imageResource);
					imageview.setImageDrawable(res);
					String uri2 = "@drawable/azan_sobh_txt";
					int imageResource2 = getResources().getIdentifier(uri2,
							null, getPackageName());
					ImageView imageview2 = (ImageView) findViewById(R.id.imageView2);
					Drawable res2 = getResources().getDrawable(imageResource2);
					imageview2.setImageDrawable(res2);
					date.setText(Html.fromHtml("<b><i><font color=\"red\">"
							+ infoText + "<font></i></b>"));
					Imsak.setText(Html.fromHtml("<b><i><font color=\"red\">"
							+ getString(R.string.azan0) + "&nbsp;&nbsp;&nbsp;"
							+ imsakTime + "<font></i></b>"));
					// Runs of non-breaking spaces, which Html.fromHtml does not collapse, separate
					// each label from its time; each row has its own fixed run length, repeated
					// unchanged in every branch.
					Sunrise.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan1)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ sunriseTime + "</i></b>"));
					Dhuhr.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan2)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ dhuhrTime + "</i></b>"));
					Sunset.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan3)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ sunsetTime + "</i></b>"));
					Maghrib.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan4)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ maghribTime + "</i></b>"));
					Midnight.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan5) + "&nbsp;&nbsp;"
							+ midnightTime + "</i></b>"));

				}

			} else if (isoKey.equals("2a")) {
				{
					String uri = "@drawable/azan_zohr";
					int imageResource = getResources().getIdentifier(uri, null,
							getPackageName());
					ImageView imageview = (ImageView) findViewById(R.id.imageView1);
					Drawable res = getResources().getDrawable(imageResource);
					imageview.setImageDrawable(res);
					String uri2 = "@drawable/azan_zohr_txt";
					int imageResource2 = getResources().getIdentifier(uri2,
							null, getPackageName());
					ImageView imageview2 = (ImageView) findViewById(R.id.imageView2);
					Drawable res2 = getResources().getDrawable(imageResource2);
					imageview2.setImageDrawable(res2);
				
					date.setText(Html.fromHtml("<b><i><font color=\"red\">"
							+ infoText + "<font></i></b>"));
					Imsak.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan0) + "&nbsp;&nbsp;&nbsp;"
							+ imsakTime + "</i></b>"));
					Sunrise.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan1)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ sunriseTime + "</i></b>"));
					// Same rows as the first branch, except that the red font moves from the Imsak
					// row to the Dhuhr row.
					Dhuhr.setText(Html.fromHtml("<b><i><font color=\"red\">"
							+ getString(R.string.azan2)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ dhuhrTime + "<font></i></b>"));
					Sunset.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan3)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ sunsetTime + "</i></b>"));
					Maghrib.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan4)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ maghribTime + "</i></b>"));
					Midnight.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan5) + "&nbsp;&nbsp;"
							+ midnightTime + "</i></b>"));

				}
			} else if (isoKey.equals("4a")) {
				{
					String uri = "@drawable/azan_maghrib";
					int imageResource = getResources().getIdentifier(uri, null,
							getPackageName());
					ImageView imageview = (ImageView) findViewById(R.id.imageView1);
					Drawable res = getResources().getDrawable(imageResource);
					imageview.setImageDrawable(res);
					String uri2 = "@drawable/azan_maghrib_txt";
					int imageResource2 = getResources().getIdentifier(uri2,
							null, getPackageName());
					ImageView imageview2 = (ImageView) findViewById(R.id.imageView2);
					Drawable res2 = getResources().getDrawable(imageResource2);
					imageview2.setImageDrawable(res2);
					date.setText(Html.fromHtml("<b><i><font color=\"red\">"
							+ infoText + "<font></i></b>"));
					Imsak.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan0) + "&nbsp;&nbsp;&nbsp;"
							+ imsakTime + "<font></i></b>"));
					Sunrise.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan1)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ sunriseTime + "</i></b>"));
					Dhuhr.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan2)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ dhuhrTime + "</i></b>"));
					Sunset.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan3)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ sunsetTime + "</i></b>"));
					// Here the Maghrib row carries the red font, while Imsak and Dhuhr are drawn
					// plain.
					Maghrib.setText(Html.fromHtml("<b><i><font color=\"red\">"
							+ getString(R.string.azan4)
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ maghribTime + "<font></i></b>"));
					Midnight.setText(Html.fromHtml("<b><i>"
							+ getString(R.string.azan5) + "&nbsp;&nbsp;"
							+ midnightTime + "</i></b>"));

				}
			}

		}
		// setup must run before am.set, because it creates pi and fetches am.
		// ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device, so the broadcast arrives
		// 62 s later even if the screen has turned off.
		setup(this);
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + SIXTY_TWO_SECONDS, pi);

		// send second brodcast
		alarm2 = new AlarmManagerBroadcastReceiver2();
		if (alarm2 != null) {
			alarm2.setOnetimeTimer(getApplicationContext());
		}
		// Playback starts after both alarms are scheduled, and a failure inside play is only
		// logged, so the alarms stay set even when the sound cannot load.
		play(this, "az.mp3");
		ImageButton resetButton = (ImageButton) findViewById(R.id.imageButton1);
		resetButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Stopping before finish silences the sound at once; the player itself is freed
				// later in onDestroy.
				mediaPlayer.stop();
				finish();
			}
		});
	}

	/**
	 * Loads an asset into mediaPlayer and starts it synchronously. The asset's offset and length
	 * are passed because assets live inside the package file, and the descriptor may be closed
	 * once setDataSource has taken it. Each catch only prints the stack trace, so a missing file
	 * or a player outside its idle state leaves the page silent rather than crashing it.
	 */
	private void play(Context context, String file) {
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(file);
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();

			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the alarm path, using one action string for three things: a receiver that starts
	 * ApplicationService, a PendingIntent that broadcasts the action, and the AlarmManager that
	 * onCreate arms. With request code 0 and flags 0, an existing matching PendingIntent is
	 * reused.
	 */
	private void setup(final Context context) {

		br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context ctxt, Intent i) {

				// context is the activity passed to setup, captured so the service is started from
				// it rather than from the receiver's ctxt.
				startService(new Intent(context, ApplicationService.class));

			}
		};

		// The filter action must match the PendingIntent's action exactly, or the fired alarm
		// reaches no receiver here.
		registerReceiver(br, new IntentFilter("ir.daldara.taghvimm"));
		pi = PendingIntent.getBroadcast(this, 0, new Intent(
				"ir.daldara.taghvimm"), 0);

		am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

	}

	/**
	 * Both calls rely on am, pi and br having been set by setup in onCreate. Cancelling pi first
	 * keeps a pending alarm from broadcasting after the receiver is gone.
	 */
	@Override
	protected void onDestroy() {
		// -- CANCEL THE ALARM --

		am.cancel(pi);
		unregisterReceiver(br);
		// The azan stops with the page, and its player is freed.
		mediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * Writes one string preference with commit, which saves synchronously; the boolean it returns
	 * is not checked.
	 */
	private void save_pref_intent(Context context, String storeKey,
			String keylogic) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		pref.edit().putString(storeKey, keylogic).commit();
	}

	@Override
	public void onBackPressed() {
		// Back stops the sound before closing, as the close button does, rather than only
		// finishing.
		mediaPlayer.stop();
		finish();
	}
}
