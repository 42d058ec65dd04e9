/*
 * Main menu screen of the SMS section. onCreate first refreshes the bundled database, then builds
 * the grid through setup(), restores the saved wallpaper, prepares the upgrade text and shows a
 * one-time dialog. setup() must run before setbackround() and before any fling, because it assigns
 * the three views both of them draw on. Grid taps open the list screen with a per-position extra
 * key, or the settings and alarm screens. Right-to-left flings pass through the GestureDetector to
 * onFling, which switches the wallpaper between two choices stored under the wall key in the
 * "settings" preferences.
 */
package sms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class MainActivitySMS extends Activity implements
		GestureDetector.OnGestureListener {
	Button btn, btn2, btn3, btnAlarm;
	View btn_pay;
	ImageView wallThumbOne, wallThumbTwo;
	View wallpaperView;
	/**
	 * Holds the "settings" preferences once onCreate runs. setbackround() and onFling() read and
	 * write the wallpaper choice here under the key in wall.
	 */
	SharedPreferences data;
	SharedPreferences prefs;
	Button ringtone;
	ImageView imageView1;
	Animation anima;
	GridView gridView;
	/**
	 * Receives every touch the activity gets through onTouchEvent and reports flings back to this
	 * class as its listener.
	 */
	private GestureDetector gestureScanner;
	Animation performAnimation2;
	TextView txt_pay;

	/**
	 * These keys are public and static, so other screens can read the same preference file and
	 * entries.
	 */
	public static String file = "settings";
	public static String scrTXT = "scrvalue";
	public static String colorTXT = "colorvalue";
	public static String alarmTXT = "alarmvalue";
	public static String NotiTXT = "notivalue";
	public static String wall = "wallvalue";
	public static String splash = "splashvalue";
	public static String ProMODE1 = "tsmsfun";
	public static String ProMODE = "profesional";
	TextView textView1, textView2, textView3, textView4, textView5, textView6,
			textView7, textView8, textView9, textView10, textView11,
			textView12, textView13, textView14, textView15, textView16,
			textView17;

	/**
	 * Created in onCreate and emptied in onDestroy. Posting to it before onCreate would fail,
	 * because the field is still null.
	 */
	Handler handler;

	// The delayed animation restarts go with the screen.
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features that are
		// requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sms_main);

		// Runs before any other setup, so the rest of the app sees the replaced database file.
		copydb();
		gestureScanner = new GestureDetector(this);
		data = getSharedPreferences(file, 0);
		// Fade used each time a fling changes the wallpaper.
		anima = AnimationUtils.loadAnimation(this, R.anim.fide_in);

		setup();
		setbackround();

		performAnimation2 = AnimationUtils.loadAnimation(this, R.anim.animnotifii);
		// Every startAnimation call plays it once and then repeats it 100 more times.
		performAnimation2.setRepeatCount(100);


		handler = new Handler();

		btn_pay = findViewById(R.id.btn_pay);
		txt_pay = (TextView) findViewById(R.id.txt_pay);

		// Reopens the same "settings" file that field file names, so data points at the same
		// preferences as before.
		data = getSharedPreferences("settings", 0);
		Boolean b = data.getBoolean("lite", false);
		if (b) {
			txt_pay.setText(PersianReshape
					.reshape("\u0634\u0645\u0627\u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f\u0631\u0627 \u062f\u0631\u0627\u062e\u062a\u06cc\u0627\u0631\u062f\u0627\u0631\u06cc\u062f."));
			btn_pay.setVisibility(View.GONE);
		} else {
			txt_pay.setText(PersianReshape
					.reshape("\u0646\u0633\u062e\u0647 \u0634\u0645\u0627\u0645\u062d\u062f\u0648\u062f\u0645\u06cc\u0628\u0627\u0634\u062f.\n\u0627\u0632 \u0627\u06cc\u0646\u062c\u0627\u0628\u0647 \u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f\u0627\u0631\u062a\u0642\u0627\u0621\u062f\u0647\u06cc\u062f."));
			// Queues 99 restarts of the attention animation, at 5000, 10000 and so on up to 495000
			// ms. Each start cuts off the previous run, so the text pulses afresh every 5 seconds
			// for about eight minutes.
			for (int i = 1; i < 100; i++) {
				handler.postDelayed(
						new Runnable() {

							@Override
							@SuppressLint("NewApi")
							@TargetApi(Build.VERSION_CODES.HONEYCOMB)
							public void run() {
								txt_pay.startAnimation(performAnimation2);

							}
						},

						i * 5000);
			}
		}
		// Set in both branches, so even when the pay button is hidden, tapping the text still
		// opens the Pardakht screen.
		txt_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), Pardakht.class);
				startActivity(i);
			}
		});

        SharedPreferences setting1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag is read from the default preferences with a default of true, so the dialog
        // shows on the first launch. The flag is cleared synchronously with commit right after
        // show, so it stays cleared even if the app is killed while the dialog is open.
        if(setting1.getBoolean("yekbar",true)){
            final custom cdd=new custom(MainActivitySMS.this);
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdd.show();

                SharedPreferences.Editor editor = setting1.edit();
                editor.putBoolean("yekbar", false);
                editor.commit();

        }



	}

	/**
	 * The handler is opened and closed first, so the size check sees whatever file that leaves at
	 * the database path. The file is replaced only when it exists and is under 100000 bytes. A
	 * 20480-byte file is deleted and refilled from the asset, while a file of 100000 bytes or
	 * more, or a missing file, is left alone.
	 */
	private void copydb() {
		final dbhandler info = new dbhandler(this);
		info.open();
		info.close();
		String outFileName = getDatabasePath("data.db").getPath();
		File f = new File(outFileName);
		// replace a missing-content database with the bundled copy
		if (f.exists() && f.length() < 100000) {
			f.delete();
			Log.v("TAG", "File IS DELETE");

			InputStream e = null;
			try {
				e = this.getAssets().open("data.db");
				OutputStream o = new FileOutputStream(outFileName);

				byte[] buffer = new byte[1024];
				int length;
				// The asset is copied in 1024-byte chunks until read returns -1 at the end of the
				// stream.
				while ((length = e.read(buffer)) > 0) {
					o.write(buffer, 0, length);
				}
				e.close();
				o.close();

			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				Log.v("TAG", "ioexeption");
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Needs setup() to have assigned the views first. A stored value of 1 (the default) or 2 picks
	 * the background and sets the matching thumbnail to the off drawable. Any other value leaves
	 * the layout as inflated.
	 */
	private void setbackround() {
		data = getSharedPreferences(file, 0);
		int walls = data.getInt(wall, 1);

		switch (walls) {
		case 1: {
			wallpaperView.setBackgroundResource(R.drawable.i2);
			wallThumbOne.setBackgroundResource(R.drawable.off);
		}
			break;

		case 2: {
			wallpaperView.setBackgroundResource(R.drawable.i5);
			wallThumbTwo.setBackgroundResource(R.drawable.off);
		}

			break;
		}

	}

	private void setup() {
		wallThumbOne = (ImageView) findViewById(R.id.i2);
		wallThumbTwo = (ImageView) findViewById(R.id.i5);
		wallpaperView = findViewById(R.id.rl);

		String[] Titles = getResources().getStringArray(R.array.titles_sms);
		gridView = (GridView) findViewById(R.id.gridView1);

		// Icons are matched to titles by index. The AlphaInAnimationAdapter wraps the adapter and
		// fades items in as the grid shows them, which is why it is given the grid view before it
		// is set as the adapter.
		MainAdapter mAdapter = new MainAdapter(this, Titles, new int[] {
				R.drawable.smile1, R.drawable.smile2, R.drawable.smile3,
				R.drawable.smile4, R.drawable.smile5, R.drawable.smile6,
				R.drawable.smile7, R.drawable.smile8, R.drawable.smile9,
				R.drawable.smile10, R.drawable.smile11, R.drawable.smile12,
				R.drawable.smile13, R.drawable.smile14, R.drawable.smile15,
				R.drawable.smile16, R.drawable.smile17, R.drawable.smile18 });

		AlphaInAnimationAdapter aaa = new AlphaInAnimationAdapter(mAdapter);
		aaa.setAbsListView(gridView);
		gridView.setAdapter(aaa);
		Typeface.createFromAsset(this.getAssets(), "fonts/byekan.TTF");

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Built before the switch and launched only for positions 0 to 13. Positions 14
				// and 15 use set1 instead.
				Intent intent = new Intent(MainActivitySMS.this,
						AndroidSQLite.class);
				Intent set1;

				// Grid positions 0 to 13 open the same list screen with the extra key "j" plus
				// position+1 (position 0 gives "j1"). Only the key's name tells the target which
				// list to load. Position 14 opens settings, 15 the hourly joke's switch, and any
				// other position does nothing.
				switch (arg2) {
			
				case 0:
					intent.putExtra("j1", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 1:
					intent.putExtra("j2", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 2:
					intent.putExtra("j3", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 3:
					intent.putExtra("j4", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 4:
					intent.putExtra("j5", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 5:
					intent.putExtra("j6", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 6:
					intent.putExtra("j7", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 7:
					intent.putExtra("j8", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 8:
					intent.putExtra("j9", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 9:
					intent.putExtra("j10", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 10:
					intent.putExtra("j11", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 11:
					intent.putExtra("j12", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 12:
					intent.putExtra("j13", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				case 13:
					intent.putExtra("j14", "Center");
					startActivity(intent);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;
				
				case 14:
					set1 = new Intent(MainActivitySMS.this,
							SettingsActivity.class);
					startActivity(set1);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;

				case 15:
					set1 = new Intent(MainActivitySMS.this,
							AlarmActivity.class);
					startActivity(set1);
					overridePendingTransition(R.anim.top_to_down, R.anim.fide_out);
					break;

				default:
					break;
				}

			}
		});
	}

	/**
	 * Menu items come from R.menu.main. Returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Only touches that no child view consumes reach here, and the detector's answer is
		// returned as the activity's answer.
		return gestureScanner.onTouchEvent(me);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return true;
	}

	/**
	 * Returns false only when the vertical drift exceeds SWIPE_MAX_OFF_PATH. Any exception is
	 * swallowed and leaves the result true. A wallpaper change needs a leftward move of more than
	 * SWIPE_MIN_DISTANCE with a horizontal speed above SWIPE_THRESHOLD_VELOCITY.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = true;

		try {

			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				result = false;

			// right to left swipe cycles the wallpaper
			} else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				SharedPreferences.Editor editor = data.edit();
				int i = data.getInt(wall, 1);
				// Steps through the stored value: 1 becomes 2, and 2 or any other value wraps to
				// 1, so two leftward flings starting from 1 return the wallpaper to 1.
				if (i < 2) {
					editor.putInt(wall, ++i);
					editor.commit();
				} else {
					editor.putInt(wall, 1);
					editor.commit();
					i = 1;

				}

				Log.d("item=", "=" + i);

				// Unlike setbackround(), this lights the chosen wallpaper's thumbnail with the on
				// drawable and sets the other to off, then fades in the new background.
				switch (i) {

				case 1:
					setwall(i);
					wallThumbTwo.setBackgroundResource(R.drawable.off);
					wallThumbOne.setBackgroundResource(R.drawable.on);
					wallpaperView.startAnimation(anima);
					break;

				case 2:
					setwall(i);
					wallThumbOne.setBackgroundResource(R.drawable.off);
					wallThumbTwo.setBackgroundResource(R.drawable.on);
					wallpaperView.startAnimation(anima);
					break;


				}

			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			}

		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Values other than 1 or 2 leave the current background unchanged.
	 */
	private void setwall(int i) {

		switch (i) {

		case 1:
			wallpaperView.setBackgroundResource(R.drawable.i2);
			break;
		case 2:

			wallpaperView.setBackgroundResource(R.drawable.i5);
			break;

		}
	}

	/**
	 * The distances are in pixels, because MotionEvent coordinates are in pixels. The velocity is
	 * in pixels per second, as GestureDetector reports it.
	 */
	private static final int SWIPE_MIN_DISTANCE = 6;
	private static final int SWIPE_MAX_OFF_PATH = 125;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;

	/**
	 * These remaining listener callbacks take no action. onScroll and onSingleTapUp return false,
	 * so those events count as unhandled.
	 */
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
