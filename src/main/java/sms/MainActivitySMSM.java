/*
 * Shows a grid whose entries open a database-backed list screen or a settings screen, over a
 * background the user switches by swiping. On create it refreshes the sms.db file, builds the
 * grid, restores the saved background, then sets up a payment prompt and a one-time dialog from
 * stored flags. The "settings" store holds the background number under the wall key. onFling
 * cycles that number, and setbackround and setwall draw it into the view found by setup. A Handler
 * queues repeated animation starts, which onDestroy clears.
 */
package sms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import ir.daldara.taghvimm.Pardakht;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;
import ir.daldara.taghvimm.custom;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivitySMSM extends Activity implements GestureDetector.OnGestureListener {

	/**
	 * file names the preference store, and wall is the key for the background number, 1 or 2.
	 */
	public static String file = "settings";
	public static String scrTXT = "scrvalue";
	public static String colorTXT = "colorvalue";
	public static String alarmTXT = "alarmvalue";
	public static String NotiTXT = "notivalue";
	public static String wall = "wallvalue";
	public static String splash = "splashvalue";

	GridView gridView;
	Button btnAlarm;
	Button btn;
	Button btn2;
	Button ringtone;
	Button btn3;

	SharedPreferences data;

	/**
	 * Fling limits in pixels and pixels per second: a horizontal fling counts only if it moves
	 * more than 6 px across, drifts at most 125 px vertically, and is faster than 100 px/s
	 * horizontally.
	 */
	private static final int SWIPE_MIN_DISTANCE = 6;
	private static final int SWIPE_MAX_OFF_PATH = 125;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private GestureDetector gestureScanner;
	Animation anima;
	ImageView i1, i2, i5;
	View vw;

	Animation performAnimation2;
	public static String ProMODE2 = "tsmsm";
	public static String ProMODE = "profesional";
	SharedPreferences prefs;

	TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15,
			t16, t17;

	View btn_pay;
	TextView txt_pay;

	Handler handler;

	// The delayed animation restarts go with the screen.
	@Override
	protected void onDestroy() {
		// A null token removes every pending Runnable and message on this handler, so none of the
		// up to 99 queued posts runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

			
		// Must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_sms_main);

		// Runs first so the database file is checked and refreshed before the rest of the screen
		// is built.
		copydb();

		// This activity is the listener; the detector only sees events that onTouchEvent passes to
		// it.
		gestureScanner = new GestureDetector(this);

		data = getSharedPreferences(file, 0);
		anima = AnimationUtils.loadAnimation(this, R.anim.fide_in);
		// setup must come before setbackround because it looks up vw, i2 and i5, which
		// setbackround paints.
		setup();
		setbackround();
		
		performAnimation2 = AnimationUtils.loadAnimation( this, R.anim.animnotifii);
		// With a repeat count of 100, each start plays the animation up to 101 times.
		performAnimation2.setRepeatCount(100);
		handler = new Handler();
		
		btn_pay = findViewById(R.id.btn_pay);
		txt_pay = (TextView)findViewById(R.id.txt_pay);
		
		// Same store as before, since file holds "settings".
		data = getSharedPreferences("settings", 0);


		
		// lite2 reads as false when missing. Unset shows one prompt, keeps btn_pay and animates
		// the text. Set shows another text and hides btn_pay.
		if (!data.getBoolean("lite2", false)) {
			
			txt_pay.setText(PersianReshape.reshape("\u0646\u0633\u062e\u0647 \u0634\u0645\u0627\u0645\u062d\u062f\u0648\u062f\u0645\u06cc\u0628\u0627\u0634\u062f.\n\u0627\u0632 \u0627\u06cc\u0646\u062c\u0627\u0628\u0647 \u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f\u0627\u0631\u062a\u0642\u0627\u0621\u062f\u0647\u06cc\u062f."));
				
			// Queues 99 starts of the animation at 5 s, 10 s and so on up to 495 s after creation.
			// Each startAnimation call restarts it from the beginning.
			for (int i = 1; i < 100; i++) {
				handler.postDelayed(new Runnable() {
					
					@Override
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@SuppressLint("NewApi")
					public void run() {

						txt_pay.startAnimation(performAnimation2);
					}
				}, i * 5000);
			}
		}
		else
		{
			txt_pay.setText(PersianReshape.reshape("\u0634\u0645\u0627\u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f\u0631\u0627 \u062f\u0631\u0627\u062e\u062a\u06cc\u0627\u0631\u062f\u0627\u0631\u06cc\u062f."));
			btn_pay.setVisibility(View.GONE);
		}
		
		
		
		
		
		
		// The text opens Pardakht in both lite2 branches.
		txt_pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				startActivity(new Intent(getApplicationContext(), Pardakht.class));

			}
		});

		SharedPreferences setting1 = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// yekbar defaults to true, so the dialog shows on first launch. Writing false with commit
		// keeps it from showing again until the default preferences are cleared.
		if (setting1.getBoolean("yekbar", true)) {
			custom cdd = new custom(MainActivitySMSM.this);
			// ColorDrawable(0) is fully transparent, so only the dialog's own layout is visible.
			cdd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			cdd.show();
			SharedPreferences.Editor editor = setting1.edit();
			editor.putBoolean("yekbar", false);
			editor.commit();
		}

	}

	/**
	 * Opens and closes a dbhandler, then checks the database file sms.db. If it exists and is
	 * under 100000 bytes, it is deleted and rewritten from the sms.db asset. A missing file is
	 * left alone, and copy errors are only printed.
	 */
	private void copydb() {
		dbhandler info = new dbhandler(this);
		info.open();
		info.close();
		// get the path of the file in the app space
		final String destPath = getDatabasePath("sms.db").getPath();
		// create a new file with that path
		File f = new File(destPath);
		if (f.exists()) {

			long size = f.length();

			// replace a database that is too small with the bundled copy
			if (size < 100000) {

				f.delete();
				Log.v("TAG", "File IS DELETE");
				try {
					// the input stream will read from the assets folder
					InputStream in = getAssets().open("sms.db");
					// the output stream will write to the databases location of
					// your app
					OutputStream out = new FileOutputStream(destPath);

					// now write into your destination.
					byte[] buffer = new byte[1024];
					// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
					int length;
					while ((length = in.read(buffer)) > 0) {
						out.write(buffer, 0, length);
					}
					in.close();
					out.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					Log.v("TAG", "ioexeption");
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Restores the saved background. A stored value of 1 or a missing key gives i2 and 2 gives i5;
	 * any other value leaves the layout default.
	 */
	private void setbackround() {
		data = getSharedPreferences(file, 0);
		int item = data.getInt(wall, 1);
		switch (item) {
		case 1:
			vw.setBackgroundResource(R.drawable.i2);
			i2.setBackgroundResource(R.drawable.off);
			break;

		case 2:
			vw.setBackgroundResource(R.drawable.i5);
			i5.setBackgroundResource(R.drawable.off);
			break;
		}
	}

	/**
	 * Finds the views that setbackround and onFling use, fills the grid, and routes each tap by
	 * its position.
	 */
	private void setup() {

		i2 = (ImageView) findViewById(R.id.i2);
		i5 = (ImageView) findViewById(R.id.i5);
		vw = findViewById(R.id.rl);

		String[] Titles = getResources().getStringArray(R.array.titles_smsm);

		gridView = (GridView) findViewById(R.id.gridView1);
		// Every cell gets the same icon. The adapter indexes this array by position, so the titles
		// array must not have more than 21 entries.
		MainAdapter mAdapter = new MainAdapter(MainActivitySMSM.this, Titles,
				new int[] { R.drawable.panj, R.drawable.panj, R.drawable.panj,
						R.drawable.panj, R.drawable.panj, R.drawable.panj,
						R.drawable.panj, R.drawable.panj, R.drawable.panj,
						R.drawable.panj, R.drawable.panj, R.drawable.panj,
						R.drawable.panj, R.drawable.panj, R.drawable.panj,
						R.drawable.panj, R.drawable.panj, R.drawable.panj,
						R.drawable.panj, R.drawable.panj, R.drawable.panj

				});
		// Wraps the adapter so grid cells fade in; setAbsListView hands the wrapper the grid it
		// animates.
		AlphaInAnimationAdapter aaa = new AlphaInAnimationAdapter(mAdapter);
		aaa.setAbsListView(gridView);
		gridView.setAdapter(aaa);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/byekan.TTF");

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(MainActivitySMSM.this,
						AndroidSQLiteM.class);

				// Positions 0 to 19 open AndroidSQLiteM with one extra, whose key is "j" plus
				// position+1 and whose value is "Center"; for example, position 4 sends j5.
				// Position 20 opens SettingsActivity, and any other position does nothing.
				switch (arg2) {
				case 0:
					intent.putExtra("j1", "Center");
					
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);

					break;
				case 1:
					intent.putExtra("j2", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;
				case 2:
					intent.putExtra("j3", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;
				case 3:
					intent.putExtra("j4", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;
				case 4:
					intent.putExtra("j5", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;
				case 5:
					intent.putExtra("j6", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 6:
					intent.putExtra("j7", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 7:
					intent.putExtra("j8", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 8:
					intent.putExtra("j9", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 9:
					intent.putExtra("j10", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 10:
					intent.putExtra("j11", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 11:
					intent.putExtra("j12", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;
				case 12:
					intent.putExtra("j13", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 13:
					intent.putExtra("j14", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 14:
					intent.putExtra("j15", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 15:
					intent.putExtra("j16", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 16:
					intent.putExtra("j17", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 17:
					intent.putExtra("j18", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;
				case 18:
					intent.putExtra("j19", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 19:
					intent.putExtra("j20", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;

				case 20:
					Intent set1 = new Intent(MainActivitySMSM.this,
							SettingsActivity.class);
					startActivity(set1);
					overridePendingTransition(R.anim.top_to_down,
							R.anim.fide_out);
					break;
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Activity touch events arrive here only when no child view handled them. The detector
		// turns them into the callbacks below and its result is returned.
		return gestureScanner.onTouchEvent(me);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		try {
			// A fling that drifts more than 125 px vertically is ignored.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;

			// A right-to-left fling advances the wall number and wraps back to 1. Stored 1 becomes
			// 2 and lights i5; stored 2 becomes 1 and lights i2. A missing key reads as 1, so the
			// first swipe gives 2.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// data is the same store that setbackround reads, so the choice is restored on the
				// next create.
				SharedPreferences.Editor editor = data.edit();

				int item = data.getInt(wall, 1);
				if (item < 2) {
					item += 1;
					editor.putInt(wall, item);
					editor.commit();
				} else {
					editor.putInt(wall, 1);
					editor.commit();
					item = 1;
				}

				Log.d("item=", "=" + item);

				switch (item) {
				case (1):
					setwall(item);
					i5.setBackgroundResource(R.drawable.off);
					i2.setBackgroundResource(R.drawable.on);
					// Replays the fade-in over the new background.
					vw.startAnimation(anima);
					break;
				case (2):
					setwall(item);
					i2.setBackgroundResource(R.drawable.off);
					i5.setBackgroundResource(R.drawable.on);
					vw.startAnimation(anima);
					break;
				}

			} else if ((e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math
					.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

			} else if ((e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math
					.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			}
		} catch (Exception e) {
			// nothing
		}
		// Returns true even when the fling was ignored or an exception was swallowed.
		return true;
	}

	/**
	 * Paints the background only; the caller updates the i2 and i5 indicators.
	 */
	private void setwall(int item) {
		switch (item) {
		case 1:
			vw.setBackgroundResource(R.drawable.i2);

			break;
		case 2:
			vw.setBackgroundResource(R.drawable.i5);

			break;

		}
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

}
