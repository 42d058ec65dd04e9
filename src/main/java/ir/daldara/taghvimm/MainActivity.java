/*
 * Runs the main screen of a calendar built on Persian dates. On creation it starts a background
 * service and alarm, writes feature flags into preferences, and builds a right-side drawer whose
 * buttons open other screens. It also shows a 1200-page month pager centred on the current month,
 * with day details and prayer times below it. Page changes go through updateResetButtonState,
 * which either refills or clears the shared info views (calendarInfo, sharee_time, resetButton,
 * prayTimeActivityHelper) through fillCalendarInfo and clearInfo. A background task fetches a JSON
 * message list, keeps only entries without a marker file in the cache directory, and shows them in
 * a dialog. Screens opened for a result come back through onActivityResult, which restarts the
 * activity.
 */
package ir.daldara.taghvimm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.PersianDate;

import com.nineoldandroids.animation.ObjectAnimator;

import help.Help1;

import ir.daldara.ramz.LoginActivity;
import ir.daldara.taghvimm.view.MonthFragment;
import ir.daldara.taghvimm.weather.notification.app.MainActivity4;
import ir.daldara.taghvimm.worldclock.WorldClockActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import jsonmsg.GetmsgForAll;
import jsonmsg.RegisterAds;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import not.NoteList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import other.slide1;
import other.slide2;
import other.slide3;
import other.slide4;
import other.slide5;

import cytetec.LatestVersion;

import sms.SettingsActivity;

/**
 * Activity that wires every drawer button and the calendar pager in onCreate; all view lookups
 * there depend on the drawer content being set first.
 */
public class MainActivity extends FragmentActivity {
	/**
	 * Page count for the pager; page 600 (half of this) is offset 0, so the pager reaches 600
	 * months back and 599 forward.
	 */
	private static final int MONTHS_LIMIT = 1200;
	/**
	 * Name of the private preferences file; setWALLPAPER reads the wallpaper choice from it and
	 * each Free method writes LiteMODE into it.
	 */
	public static String file = "settings";
	/**
	 * Flag keys that the five Free methods set to true on every launch, each through its own
	 * method.
	 */
	public static String ProMODE1 = "tsmsfun";
	public static String ProMODE2 = "tsmsm";
	public static String ProMODE3 = "ramz";
	public static String ProMODE4 = "rss";
	public static String ProMODE5 = "joktime";
	public static String ProMODE = "profesional";
	public static String LiteMODE ="lite";
	/**
	 * prefs, data and data1 all start as the default shared preferences; setWALLPAPER and the Free
	 * methods later point data at the "settings" file instead.
	 */
	SharedPreferences data;
	SharedPreferences data1;
    Animation performAnimation2;
	/**
	 * Static reference to the most recently created instance of this activity, set in onCreate.
	 */
	public  static Context ctx;
	public Utils utils = Utils.getInstance();
	private AlarmManagerBroadcastReceiver alarm;
	private ViewPager viewPager;
	private int currentPage;
	private Button resetButton;
	private TextView calendarInfo;
	private PrayTimeActivityHelper prayTimeActivityHelper;
	/**
	 * Static; onCreate picks its background from today's month, and onPageSelected changes it as
	 * the user swipes.
	 */
	public static LinearLayout mainback;
	private LinearLayout sharee_time;
	private LinearLayout navBar;
	Dialog dialog0;
	SharedPreferences prefs;
	private MenuDrawer mDrawer;
	/**
	 * Filled by JSONAsyncTask with messages not seen before; adapter1 shows it inside dialog0.
	 */
	ArrayList<Actors> actorsList;
	ActorAdapter adapter1;
	
	/**
	 * Queues the repeated menu-button animation; created in onCreate and emptied in onDestroy.
	 */
	Handler handler2;

	// The delayed animation restarts go with the screen.
	@Override
	protected void onDestroy() {
		handler2.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// the theme, super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		utils.setTheme(this);
		// With false, defaults from the internal XML are written only if they were never applied,
		// so the user's saved values are kept.
		PreferenceManager.setDefaultValues(this, R.xml.internal,
				false);
		super.onCreate(savedInstanceState);
		// Started on every creation; starting a service that is already running only delivers
		// another start command to it.
		Intent i2 = new Intent(MainActivity.this, ApplicationService.class);
		startService(i2);

		alarm = new AlarmManagerBroadcastReceiver(); // Scheduling the processes
		final Context context = this.getApplicationContext();
		ctx = MainActivity.this;
		if (alarm != null) {
			alarm.SetAlarm(context);
		} else {
			Toast.makeText(context, "Alarm is null",
					Toast.LENGTH_SHORT).show();
		}
		

		// The title is hidden by default, but kept on SDK 14+ devices without a hardware menu key
		// and on SDK 11 to 13. For example, an SDK 19 phone with a menu key keeps hideTitle true.
		boolean hideTitle = true;
		if (Build.VERSION.SDK_INT >= 14) {
			if (!hasPermanentMenuKey()) {
				hideTitle = false;
			}
		}

		if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 13) {
			hideTitle = false;
		}

		if (hideTitle) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.calendar);

		// Attaching the drawer wraps the window, and the calendar layout is then placed inside it.
		// Every later findViewById therefore resolves against the drawer content, and the menu
		// layout supplies the drawer's buttons.
		mDrawer = MenuDrawer.attach(this, Position.RIGHT);
		mDrawer.setContentView(R.layout.calendar);
		mDrawer.setMenuView(R.layout.menu);
		// Needs the navar view, so it must run after the content has been set.
		setWALLPAPER();

		ImageView openSlideMenu = (ImageView) findViewById(R.id.openSlideMenu);
		openSlideMenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDrawer.toggleMenu();

			}
		});

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		data = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		data1 = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Each call sets its own ProMODE flag and LiteMODE to true; after these five calls
		// ProMODE1 to ProMODE5 are all true, whatever was stored before.
		FreeKhamde();
		FreeMonasebati();
		FreeRamz();
		FreeRss();
		FreeSaati();

		// Built here but shown only by onPostExecute; because it is not cancelable, back presses
		// and outside taps do nothing and only btn_close_dialog dismisses it.
		dialog0 = new Dialog(this);
		dialog0.setContentView(R.layout.showdia);
		dialog0.setTitle("پيغام ها...");
		dialog0.setCancelable(false);
		actorsList = new ArrayList<Actors>();
		// The fetch starts before the list view and adapter below exist; its results arrive
		// through onPostExecute, after onCreate has finished.
		new JSONAsyncTask().execute("http://messages.example/playstore.json");
		ListView lv = (ListView) dialog0.findViewById(R.id.list2);
        adapter1 = new ActorAdapter(getApplicationContext(), R.layout.rowdia, actorsList);
		lv.setAdapter(adapter1);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The entry's dob field is used as the URI that the view intent opens.
				String dialogList = actorsList.get(position).getDob();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(dialogList));
				startActivity(intent);

			}
		});
		ImageButton btn_close_dialog = (ImageButton) dialog0
				.findViewById(R.id.btn_close_dialog);
		btn_close_dialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog0.dismiss();

			}
		});
		try {
			// Any exception thrown while starting the update check is swallowed, so the rest of
			// onCreate still runs.
			new LatestVersion(MainActivity.this).execute("http://update.example/json_31.json");
		} catch (Exception e) {

		}
		Button go_clock = (Button) findViewById(R.id.go_clock);
		go_clock.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent go_clockapp = new Intent(MainActivity.this,
						WorldClockActivity.class);
				startActivity(go_clockapp);

			}
		});
		Button go_setting = (Button) findViewById(R.id.go_setting);
		go_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request code 0; whatever this screen returns, onActivityResult restarts this
				// activity so new settings are read again.
				startActivityForResult(new Intent(MainActivity.this,
						ApplicationPreference.class), 0);

			}
		});
		Button go_gheble = (Button) findViewById(R.id.go_gheble);
		go_gheble.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent go_goblaapp = new Intent(MainActivity.this,
						CompassActivity.class);
				startActivity(go_goblaapp);

			}
		});
		Button converter = (Button) findViewById(R.id.converter);
		converter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent go_converter = new Intent(MainActivity.this,
						ConverterActivity.class);
				startActivity(go_converter);

			}
		});

		Button go_weather = (Button) findViewById(R.id.go_weather);
		go_weather.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Same as the settings button: on return the activity restarts through
				// onActivityResult.
				startActivityForResult(new Intent(MainActivity.this,
						MainActivity4.class), 0);

			}
		});
		
		Button go_sms_setting = (Button) findViewById(R.id.go_sms_setting);
		go_sms_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent go_sms_setting = new Intent(
						MainActivity.this,
						SettingsActivity.class);
				startActivity(go_sms_setting);

			}
		});
		Button yaddasht = (Button) findViewById(R.id.yaddasht);
		yaddasht.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent go_yaddasht = new Intent(MainActivity.this,
						NoteList.class);
					startActivity(go_yaddasht);

			}
		});
		Button ramzkhone = (Button) findViewById(R.id.ramzkhone);
		ramzkhone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

					Intent ramzkhoneactivity = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(ramzkhoneactivity);
				
			}
		});
		
		final Button menu_emkanat = (Button) findViewById(R.id.menu_emkanat);
		menu_emkanat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Spins the button one full turn over 800 ms while the menu screen opens with the
				// pop transition.
				ObjectAnimator animation = ObjectAnimator.ofFloat(menu_emkanat,
						"rotation", 0f, 360f);
				animation.setDuration(800);
				animation.start();
				Intent go_menu = new Intent(getApplicationContext(),
						MenuEm.class);
				startActivity(go_menu);
				overridePendingTransition(R.anim.pop_in_activity,
						R.anim.pop_out_activity);

			}
		});
		Button pardakht = (Button) findViewById(R.id.pardakht);
		pardakht.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent pardakht = new Intent(getApplicationContext(),
						Pardakht.class);
				startActivity(pardakht);
				overridePendingTransition(R.anim.pop_in_activity,
						R.anim.pop_out_activity);

			}
		});
		// Loaded once; every posted runnable restarts this same Animation instance on
		// menu_emkanat.
		performAnimation2 = AnimationUtils.loadAnimation(this, R.anim.animdialog);
        // The loop posts 999 runnables, at 3,000 ms up to 2,997,000 ms (about 50 minutes). They
        // are removed when the activity goes away.
        performAnimation2.setRepeatCount(1000);
        // Replays the menu button animation every 3 seconds
        handler2 = new Handler();
        for (int i = 1; i<1000; i++){
            handler2.postDelayed(new Runnable() {
                @Override
                @SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void run() 
                {
                	// startAnimation restarts the shared animation from its first frame each time
                	// it is posted.
                	menu_emkanat
                    .startAnimation(performAnimation2);
                }
            },i*3000);
        	 }

		Button send_app = (Button) findViewById(R.id.send_app);
		send_app.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// publicSourceDir is the path of the installed package file; it is shared as a
					// file URI with the package-archive MIME type through a chooser, and any
					// failure is logged under ShareApp.
					PackageManager pm = getPackageManager();
					ApplicationInfo ai = pm.getApplicationInfo(
							getPackageName(), 0);
					File srcFile = new File(ai.publicSourceDir);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("application/vnd.android.package-archive");
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(srcFile));
					startActivity(Intent.createChooser(intent,
							"ارسال برنامه به ...."));
				} catch (Exception e) {
					Log.e("ShareApp", e.getMessage());
				}

			}
		});
		Button aboutma = (Button) findViewById(R.id.aboutma);
		aboutma.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent aboutmaactivity = new Intent(getApplicationContext(),
						AboutMa.class);
				startActivity(aboutmaactivity);
				overridePendingTransition(R.anim.pop_in_activity,
						R.anim.pop_out_activity);

			}
		});
		Button app_online = (Button) findViewById(R.id.app_online);
		app_online.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent aboutactivity = new Intent(getApplicationContext(),
						AboutActivity.class);
				startActivity(aboutactivity);
				overridePendingTransition(R.anim.pop_in_activity,
						R.anim.pop_out_activity);

			}
		});
		Button add_line = (Button) findViewById(R.id.add_line);
		add_line.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Opens the external contact page in whatever app handles the URI.
				Intent contactus = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://line.me/ti/p/%40example_id"));
				startActivity(contactus);

			}
		});
		Button telegram = (Button) findViewById(R.id.telegram);
		telegram.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent contactus = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://telegram.me/example_user"));
				startActivity(contactus);

			}
		});
		Button rotate = (Button) findViewById(R.id.rotate);
		rotate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Sends an edit intent with an app-store URI scheme, so it resolves only if an app
				// handling that scheme is installed.
				Intent contactus = new Intent(Intent.ACTION_EDIT, Uri
						.parse("bazaar://details?id=APP_PACKAGE_NAME"));
				startActivity(contactus);

			}
		});
		Button manabe = (Button) findViewById(R.id.manabe);
		manabe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A new dialog is built on each click, and its own button dismisses it.
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setContentView(R.layout.dialog_nokte);
				dialog.setTitle("منابع:");

				// set the custom dialog components - text, image and button
				TextView text = (TextView) dialog.findViewById(R.id.textView);
				text.setText(R.string.manabe);

				ImageView image = (ImageView) dialog.findViewById(R.id.image);
				image.setImageDrawable(getResources().getDrawable(
						android.R.drawable.ic_dialog_alert));

				Button dismissButton = (Button) dialog.findViewById(R.id.button);
				// if button is clicked, close the custom dialog
				dismissButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();

			}
		});
		Button btn_contact_us = (Button) findViewById(R.id.btn_contact_us);
		btn_contact_us.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent RegisterAds = new Intent(getApplicationContext(),
						RegisterAds.class);
				startActivity(RegisterAds);

			}
		});
		Button btn_payam_all = (Button) findViewById(R.id.btn_payam_all);
		btn_payam_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent GetmsgForAll = new Intent(getApplicationContext(),
						GetmsgForAll.class);
				startActivity(GetmsgForAll);

			}
		});
		Button help_one = (Button) findViewById(R.id.help_one);
		help_one.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent help_one = new Intent(getApplicationContext(),
						Help1.class);
				startActivity(help_one);

			}
		});
		// The five slide buttons follow the same pattern and differ only in the screen they open,
		// each with the bounce enter animation.
		Button slide1 = (Button) findViewById(R.id.slide1);
		slide1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent slide1 = new Intent(getApplicationContext(),
						slide1.class);
				startActivity(slide1);
				overridePendingTransition(R.anim.bounce,
						R.anim.pop_out_activity);

			}
		});
		Button slide2 = (Button) findViewById(R.id.slide2);
		slide2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent slide2 = new Intent(getApplicationContext(),
						slide2.class);
				startActivity(slide2);
				overridePendingTransition(R.anim.bounce,
						R.anim.pop_out_activity);

			}
		});
		Button slide3 = (Button) findViewById(R.id.slide3);
		slide3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent slide3 = new Intent(getApplicationContext(),
						slide3.class);
				startActivity(slide3);
				overridePendingTransition(R.anim.bounce,
						R.anim.pop_out_activity);

			}
		});
		Button slide4 = (Button) findViewById(R.id.slide4);
		slide4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent slide4 = new Intent(getApplicationContext(),
						slide4.class);
				startActivity(slide4);
				overridePendingTransition(R.anim.bounce,
						R.anim.pop_out_activity);

			}
		});
		Button slide5 = (Button) findViewById(R.id.slide5);
		slide5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent slide5 = new Intent(getApplicationContext(),
						slide5.class);
				startActivity(slide5);
				overridePendingTransition(R.anim.bounce,
						R.anim.pop_out_activity);

			}
		});

		mainback = (LinearLayout) findViewById(R.id.mainBack);
		navBar = (LinearLayout) findViewById(R.id.nav_bar);
		// Today's Persian month (1 to 12) chooses the background drawable and nav bar colour; for
		// example, month 5 selects mordad. Any other value leaves the layout defaults.
		PersianDate startdate = DateConverter.civilToPersian(new CivilDate());
		int month = startdate.getMonth();
		if (month == 1) {
			mainback.setBackgroundResource(R.drawable.farvardin);
			navBar.setBackgroundColor(Color.parseColor("#0b7a6a"));
		} else if (month == 2) {
			mainback.setBackgroundResource(R.drawable.ordibehesht);
			navBar.setBackgroundColor(Color.parseColor("#7bb443"));
		} else if (month == 3) {
			mainback.setBackgroundResource(R.drawable.khordad);
			navBar.setBackgroundColor(Color.parseColor("#58bc8a"));
		} else if (month == 4) {
			mainback.setBackgroundResource(R.drawable.tir);
			navBar.setBackgroundColor(Color.parseColor("#088694"));
		} else if (month == 5) {
			mainback.setBackgroundResource(R.drawable.mordad);
			navBar.setBackgroundColor(Color.parseColor("#ff8236"));
		} else if (month == 6) {
			mainback.setBackgroundResource(R.drawable.shahrivar);
			navBar.setBackgroundColor(Color.parseColor("#fa7126"));
		} else if (month == 7) {
			mainback.setBackgroundResource(R.drawable.mehr);
			navBar.setBackgroundColor(Color.parseColor("#556c7a"));
		} else if (month == 8) {
			mainback.setBackgroundResource(R.drawable.aban);
			navBar.setBackgroundColor(Color.parseColor("#f78d1f"));
		} else if (month == 9) {
			mainback.setBackgroundResource(R.drawable.azar);
			navBar.setBackgroundColor(Color.parseColor("#f8cd4d"));
		} else if (month == 10) {
			mainback.setBackgroundResource(R.drawable.dey);
			navBar.setBackgroundColor(Color.parseColor("#0a7969"));
		} else if (month == 11) {
			mainback.setBackgroundResource(R.drawable.bahman);
			navBar.setBackgroundColor(Color.parseColor("#6a91ca"));
		} else if (month == 12) {
			mainback.setBackgroundResource(R.drawable.esfand);
			navBar.setBackgroundColor(Color.parseColor("#415865"));
		}
		sharee_time = (LinearLayout) findViewById(R.id.sharee_time);
		calendarInfo = (TextView) findViewById(R.id.calendar_info);
		// The helper is filled once here; fillCalendarInfo later gives it a date and fills it
		// again.
		prayTimeActivityHelper = new PrayTimeActivityHelper(this);
		prayTimeActivityHelper.fillPrayTime();

		TextView prayTotime = (TextView) findViewById(R.id.prayTotime);
		prayTotime.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivityForResult(new Intent(MainActivity.this,
						ApplicationPreference.class), 0);
			}
		});
		// Obtain the sharedpreferences elements and display it on the screen
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The Location preference is shown on the prayer-time label, with the given fallback when
		// it was never saved.
		String location = prefs.getString("Location", "TEHRAN");
		prayTotime.setText(location);

		// Holidays are loaded into the shared Utils instance before the pager and the day details
		// are built.
		utils.loadHolidays(this.getResources().openRawResource(R.raw.holidays));

		resetButton = (Button) findViewById(R.id.reset_button);

		resetButton.setText("برو به امروز");
		// The first step moves the pager back to page 600 if it is elsewhere. The refocus then
		// always refills the details for today, even when the pager was already on the current
		// month with another day selected.
		resetButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bringTodayYearMonth();

				setFocusedDay(DateConverter.civilToPersian(new CivilDate()));

			}
		});

		viewPager = (ViewPager) findViewById(R.id.calendar_pager);

		viewPager.setAdapter(createCalendarAdaptor());

		// The adapter is set before this jump, so page 600 (offset 0) is shown first.
		viewPager.setCurrentItem(MONTHS_LIMIT / 2);

		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// By the time this runs, getCurrentItem already equals position, so the
				// middle-page check sees the new page.
				updateResetButtonState();
				currentPage = position;

				// The listener is set after setCurrentItem(MONTHS_LIMIT / 2), so the first page
				// shown never reaches this code; its colours come from the current-month block
				// above. The table is laid out for a middle page in tir, so page shifts the position
				// by today's month. Only pages 580 to 627 are mapped. Each background repeats every
				// 12 pages, and one page lower moves one month on in this table: 591 is farvardin,
				// 590 ordibehesht. Any other page keeps the last background set.
				int page = position + 4 - month;
				if (page == 591 || page == 603
						|| page == 615 || page == 627) {
					mainback.setBackgroundResource(R.drawable.farvardin);
					navBar.setBackgroundColor(Color.parseColor("#0b7a6a"));
				} else if (page == 590 || page == 602
						|| page == 614 || page == 626) {
					mainback.setBackgroundResource(R.drawable.ordibehesht);
					navBar.setBackgroundColor(Color.parseColor("#7bb443"));
				} else if (page == 589 || page == 601
						|| page == 613 || page == 625) {
					mainback.setBackgroundResource(R.drawable.khordad);
					navBar.setBackgroundColor(Color.parseColor("#58bc8a"));
				} else if (page == 588 || page == 600
						|| page == 612 || page == 624) {
					mainback.setBackgroundResource(R.drawable.tir);
					navBar.setBackgroundColor(Color.parseColor("#088694"));
				} else if (page == 587 || page == 599
						|| page == 611 || page == 623) {
					mainback.setBackgroundResource(R.drawable.mordad);
					navBar.setBackgroundColor(Color.parseColor("#ff8236"));
				} else if (page == 586 || page == 598
						|| page == 610 || page == 622) {
					mainback.setBackgroundResource(R.drawable.shahrivar);
					navBar.setBackgroundColor(Color.parseColor("#fa7126"));
				} else if (page == 585 || page == 597
						|| page == 609 || page == 621) {
					mainback.setBackgroundResource(R.drawable.mehr);
					navBar.setBackgroundColor(Color.parseColor("#556c7a"));
				} else if (page == 584 || page == 596
						|| page == 608 || page == 620) {
					mainback.setBackgroundResource(R.drawable.aban);
					navBar.setBackgroundColor(Color.parseColor("#f78d1f"));
				} else if (page == 583 || page == 595
						|| page == 607 || page == 619) {
					mainback.setBackgroundResource(R.drawable.azar);
					navBar.setBackgroundColor(Color.parseColor("#f8cd4d"));
				} else if (page == 582 || page == 594
						|| page == 606 || page == 618) {
					mainback.setBackgroundResource(R.drawable.dey);
					navBar.setBackgroundColor(Color.parseColor("#0a7969"));
				} else if (page == 581 || page == 593
						|| page == 605 || page == 617) {
					mainback.setBackgroundResource(R.drawable.bahman);
					navBar.setBackgroundColor(Color.parseColor("#6a91ca"));
				} else if (page == 580 || page == 592
						|| page == 604 || page == 616) {
					mainback.setBackgroundResource(R.drawable.esfand);
					navBar.setBackgroundColor(Color.parseColor("#415865"));
				}
			}
		});

		TextView todayDateText = (TextView) findViewById(R.id.todayDateText);
		CivilDate tt = new CivilDate();

		// The digit set comes from the user's preferences, and the same lookup happens again in
		// fillCalendarInfo.
		char[] DIGITS = utils.preferredDigits(this);
		todayDateText.setText(utils.infoForSpecifictoDay(tt, DIGITS));
		// Today's details and prayer times are filled at start-up, because the first page never
		// fires onPageSelected.
		fillCalendarInfo(new CivilDate());

	}

	/**
	 * On the middle page this hides reset and refills with today; on any other page it shows reset
	 * and empties the info area until a day is chosen.
	 */
	private void updateResetButtonState() {
		if (viewPager.getCurrentItem() == MONTHS_LIMIT / 2) {
			resetButton.setVisibility(View.GONE);
			fillCalendarInfo(new CivilDate());
		} else {
			resetButton.setVisibility(View.VISIBLE);
			clearInfo();
		}
	}

	/**
	 * Blanks and hides the day text, hides the prayer-time row and lets the helper clear its own
	 * views.
	 */
	private void clearInfo() {
		calendarInfo.setText("");
		calendarInfo.setVisibility(View.INVISIBLE);
		sharee_time.setVisibility(View.GONE);

		prayTimeActivityHelper.clearInfo();
	}

	/**
	 * Only moves and refills when the pager is away from page 600; otherwise it does nothing.
	 */
	private void bringTodayYearMonth() {
		if (viewPager.getCurrentItem() != MONTHS_LIMIT / 2) {
			viewPager.setCurrentItem(MONTHS_LIMIT / 2);
			fillCalendarInfo(new CivilDate());
		}
	}

	/**
	 * Converts the Persian date to a civil date and refills the shared info views for it.
	 */
	public void setFocusedDay(PersianDate focusedDate) {
		fillCalendarInfo(DateConverter.persianToCivil(focusedDate));

	}

	/**
	 * Each page gets a new MonthFragment whose "offset" argument is its distance from the middle
	 * page.
	 */
	private PagerAdapter createCalendarAdaptor() {
		return new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				MonthFragment monthFragment = new MonthFragment();
				Bundle bundle = new Bundle();
				// Examples: position 600 gives offset 0, position 0 gives -600 and position 1199
				// gives 599.
				bundle.putInt("offset", position - (MONTHS_LIMIT / 2));
				monthFragment.setArguments(bundle);
				return monthFragment;
			}

			@Override
			public int getCount() {
				return MONTHS_LIMIT;
			}
		};
	}

	/**
	 * Compares year, month and day, field by field, with a new CivilDate() built at call time.
	 */
	private boolean isToday(CivilDate civilDate) {
		CivilDate today = new CivilDate();
		return today.getYear() == civilDate.getYear()
				&& today.getMonth() == civilDate.getMonth()
				&& today.getDayOfMonth() == civilDate.getDayOfMonth();
	}

	/**
	 * Fills the info area for one civil date: it sets reset visibility, writes the shaped day
	 * text, scrolls the row and recomputes prayer times for that date.
	 */
	private void fillCalendarInfo(CivilDate selectedDate) {
		char[] DIGITS = utils.preferredDigits(this);

		utils.prepareTextView(calendarInfo);
		StringBuilder builder = new StringBuilder();
		// This overrides what updateResetButtonState set: a non-today day chosen on the middle
		// page still shows the reset button.
		if (isToday(selectedDate))
			resetButton.setVisibility(View.GONE);
		 else
		resetButton.setVisibility(View.VISIBLE);
		builder.append(utils.infoForSpecificDay(selectedDate, DIGITS));

		calendarInfo.setText(utils.textShaper(builder.toString()));

		calendarInfo.setVisibility(View.VISIBLE);

		sharee_time.setVisibility(View.VISIBLE);
		
		final HorizontalScrollView s = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		// The immediate scroll may run before the new text is laid out; the copy posted 100 ms
		// later scrolls to the right edge again once it has been.
		s.fullScroll(View.FOCUS_RIGHT);
		s.postDelayed(new Runnable() {

	        @Override
	        public void run() {
	            s.fullScroll(View.FOCUS_RIGHT);
	        }
	    }, 100L);

		// The helper receives the month reduced by one; for example, a CivilDate month of 3 is
		// passed as 2.
		prayTimeActivityHelper.setDate(selectedDate.getYear(),
				selectedDate.getMonth() - 1, selectedDate.getDayOfMonth());
		prayTimeActivityHelper.fillPrayTime();

	}

	/**
	 * Needs API 14; onCreate calls it only behind the SDK 14 check.
	 */
	@TargetApi(14)
	private boolean hasPermanentMenuKey() {
		return ViewConfiguration.get(this).hasPermanentMenuKey();
	}

	private void setWALLPAPER() {
		RelativeLayout backg = (RelativeLayout) findViewById(R.id.navar);
		String wallpaper = "wall";
		data = getSharedPreferences(file, Context.MODE_PRIVATE);
		// The stored "wall" value picks one of six colours, and 1 (gray) is used when none is
		// saved. Values outside 1 to 6 leave the layout's own background.
		int WIV = data.getInt(wallpaper, 1);
		switch (WIV) {
		case 1:
			backg.setBackgroundResource(R.color.gray);
			break;
		case 2:
			backg.setBackgroundResource(R.color.bg_color_show2);
			break;
		case 3:
			backg.setBackgroundResource(R.color.bg_color_show3);
			break;
		case 4:
			backg.setBackgroundResource(R.color.bg_color_show4);
			break;
		case 5:
			backg.setBackgroundResource(R.color.bg_color_show5);
			break;
		case 6:
			backg.setBackgroundResource(R.color.bg_color_show6);
			break;
		}
	}

	/**
	 * Whatever the request or result, the activity closes and starts again with its original
	 * intent, so the new instance reads theme, wallpaper and location again in onCreate.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			mDrawer.toggleMenu();
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Records a message name by creating an empty marker file in the cache directory; names that
	 * resolve outside that directory are silently ignored.
	 */
	public void Sms_save(String name) {
		File cDir = getBaseContext().getCacheDir();
		File tempFile = new File(cDir.getPath() + "/" + name + ".txt");
		try {
			if (!isInsideDir(cDir, tempFile)) {
				return;
			}
			// An append-mode writer creates the file if it is missing and leaves an existing one
			// unchanged; it is closed at once because only the file's existence matters.
			new FileWriter(tempFile, true).close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links, so a name such as "../x" ends up outside
	 * the base and returns false.
	 */
	private static boolean isInsideDir(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Adding the separator stops a sibling with the same prefix from matching; for example,
		// base /a/cache does not contain /a/cacheX/y, and the base itself does not count.
		return targetPath.startsWith(basePath + File.separator);
	}

	/**
	 * Sets ProMODE1 in the default preferences and LiteMODE in the "settings" file, each with a
	 * synchronous commit. It then points data at that file.
	 */
	private void FreeKhamde() {
		 SharedPreferences.Editor edit = prefs.edit();
	     edit.putBoolean(ProMODE1, true);
	     edit.commit();
	     SharedPreferences datas = getSharedPreferences("settings",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = datas.edit();
			e.putBoolean(LiteMODE, true);
			e.commit();
			data = getSharedPreferences(file, Context.MODE_PRIVATE);
		     // The first editor writes LiteMODE a second time, into the default preferences, so
		     // the flag ends up true in both files.
		     edit.putBoolean(LiteMODE,
					true);
		     edit.commit();
	}

	/**
	 * Same steps as FreeKhamde, for ProMODE2.
	 */
	private void FreeMonasebati() {
		SharedPreferences.Editor edit = prefs.edit();
	     edit.putBoolean(ProMODE2, true);
	     edit.commit();
	     SharedPreferences datas = getSharedPreferences("settings",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = datas.edit();
			e.putBoolean(LiteMODE, true);
			e.commit();
			data = getSharedPreferences(file, Context.MODE_PRIVATE);
		     edit.putBoolean(LiteMODE,
					true);
		     edit.commit();

	}

	/**
	 * Same steps as FreeKhamde, for ProMODE3.
	 */
	private void FreeRamz() {
        SharedPreferences.Editor edit = prefs.edit();
	     edit.putBoolean(ProMODE3, true);
	     edit.commit();
	     SharedPreferences datas = getSharedPreferences("settings",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = datas.edit();
			e.putBoolean(LiteMODE, true);
			e.commit();
			data = getSharedPreferences(file, Context.MODE_PRIVATE);
		     edit.putBoolean(LiteMODE,
					true);
		     edit.commit();

	}

	/**
	 * Same steps as FreeKhamde, for ProMODE4.
	 */
	private void FreeRss() {
      SharedPreferences.Editor edit = prefs.edit();
	     edit.putBoolean(ProMODE4, true);
	     edit.commit();
	     SharedPreferences datas = getSharedPreferences("settings",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = datas.edit();
			e.putBoolean(LiteMODE, true);
			e.commit();
			data = getSharedPreferences(file, Context.MODE_PRIVATE);
		     edit.putBoolean(LiteMODE,
					true);
		     edit.commit();

	}

	/**
	 * Same steps as FreeKhamde, for ProMODE5.
	 */
	private void FreeSaati() {
       SharedPreferences.Editor edit = prefs.edit();
	     edit.putBoolean(ProMODE5, true);
	     edit.commit();
	     SharedPreferences datas = getSharedPreferences("settings",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = datas.edit();
			e.putBoolean(LiteMODE, true);
			e.commit();
			data = getSharedPreferences(file, Context.MODE_PRIVATE);
		     edit.putBoolean(LiteMODE,
					true);
		     edit.commit();

	}

    @Override
    public void onBackPressed() {
    	if (mDrawer.isMenuVisible()) {
			mDrawer.toggleMenu();
		} else {
        final Intent set2 = new Intent(MainActivity.this,
                DialogExitUi.class);
        startActivity(set2);
        overridePendingTransition(R.anim.top_to_down,
                R.anim.fide_out);
    	}
    }

	/**
	 * Fetches the message list off the UI thread, adds each unseen entry to actorsList and writes
	 * its marker file, then reports success to onPostExecute.
	 */
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(String... urls) {
			HttpResponse response = null;
			try {
				// Only the first URL passed to execute is used.
				HttpGet httppost = new HttpGet(urls[0]);
				HttpClient httpclient = new DefaultHttpClient();

				response = httpclient.execute(httppost);

				int status = response.getStatusLine().getStatusCode();
				// Any status other than 200 skips parsing and the task returns false.
				if (status == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);

					JSONObject jsono = new JSONObject(data);
					// Each entry needs all six string fields; if one is missing, getString throws,
					// the loop ends and the task returns false, while entries already added and
					// marked stay as they are.
					JSONArray jarray = jsono.getJSONArray("kabar");
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject object = jarray.getJSONObject(i);

						Actors actor = new Actors();

						actor.setName(object.getString("name"));
						actor.setDescription(object.getString("description"));
						actor.setTitel(object.getString("titel"));
						actor.setVizhe(object.getString("vizhe"));
						actor.setDob(object.getString("dob"));
						actor.setImage(object.getString("image"));
						// The marker path comes from the entry's name; for example, the name n1
						// maps to n1.txt in the cache directory.
						final String filePath = getApplicationContext()
								.getCacheDir().getAbsolutePath()
								+ "/"
								+ object.getString("name") + ".txt";
						File file = new File(filePath);
						// A name that resolves outside the cache directory is skipped, so that
						// entry is neither marked nor listed.
						if (!isInsideDir(getApplicationContext().getCacheDir(), file)) {
							continue;
						}
						// Only messages not shown before are listed; a marker file records them
						if (!file.exists()) {
							
							// The marker is written when the entry is queued, so the entry is not
							// listed on a later launch even if the dialog is closed without
							// opening it.
							Sms_save(object.getString("name"));
        					                	
							actorsList.add(actor);
							
							

						}

					}

					// True means only that parsing finished; the list may have gained nothing,
					// which onPostExecute checks.
					return true;
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			

			// Reached on a non-200 status or a caught parse, I/O or JSON error.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread after onCreate has returned, so adapter1 is already set. The
			// dialog opens only when the fetch succeeded, at least one new message was added and
			// the screen is still there.
			adapter1.notifyDataSetChanged();
			if (result) {
				if (actorsList.size() > 0 && !isFinishing()) {
					dialog0.show();
				}

			}
			if (!result) {
			}

		}
	}
}
