/*
 * Shows one category of ContactSMS rows from a bundled SQLite database in a ListView, with reading
 * controls around it. onCreate first refreshes the on-device sms.db from assets when it looks too
 * small. Then checktoopendb picks the category from the first jN extra present on the launching
 * Intent, loads it through hotornotSMSM and hands it to a new ListAdapterM. Settings live in the
 * SharedPreferences file "settings" held in data: keep-screen-on, fullscreen, font size, wallpaper
 * and a "lite" flag. The onCreate order matters: views are looked up before listeners use them,
 * and Namahdood creates the Handler that onDestroy clears.
 */
package sms;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import ir.daldara.taghvimm.Pardakht;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Handles clicks for five views in one onClick, switching on the view id. The keep-screen toggles,
 * fullscreen toggle, font button and list scroll use their own anonymous listeners.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AndroidSQLiteM extends Activity implements OnClickListener {

	/**
	 * Looked up in setupclick. Unless the lite flag is set, back also gets the repeating animation
	 * from Namahdood.
	 */
	View back, love;

	Cursor cursor;
	SimpleCursorAdapter cursorAdapter;
	EditText inputSearch;
	/**
	 * Rows of the current category, replaced each time checktoopendb runs.
	 */
	private List<ContactSMS> list;
	/**
	 * Preferences from the "settings" file. Several setup methods reassign it, always to that same
	 * file, and the toggle listeners read it.
	 */
	SharedPreferences data;
	private ListView listView;
	/**
	 * Recreated on every checktoopendb call, so goup must run after it.
	 */
	private ListAdapterM adapter;
	/**
	 * Keys in the settings file: scrTXT holds the keep-screen-on flag, fontTXT the font code 1 to
	 * 3 and wallsms the wallpaper choice; file is the preference file name.
	 */
	public static String scrTXT = "scrvalue";
	public static String fontTXT = "fontvalue";
	public static String wallsms = "wallvalue";
	public static String colorTXT = "colorvalue";
	public static String file = "settings";
	/**
	 * Loaded in Namahdood with a repeat count of 200 and restarted on back every five seconds.
	 */
	Animation performAnimation2;
	/**
	 * Position in the font-size cycle, 1 to 3. It starts at 1 on each launch whatever fontTXT
	 * holds.
	 */
	int lamps = 1;
	TextView txtb;
	/**
	 * Root layout whose keepScreenOn flag follows the scrTXT preference.
	 */
	RelativeLayout rl;

	int limit;

	/**
	 * Posts the delayed animation restarts; created in Namahdood.
	 */
	Handler handler;

	// The delayed animation restarts go with the screen.
	@Override
	protected void onDestroy() {
		// The null token removes every pending runnable posted by Namahdood. The handler is
		// created there, so this relies on onCreate having reached that call.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, which comes after
		// super.onCreate here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_sms_jok);
		limit = 25;
		// setWALLPAPER is the first to assign data, which SetScroll later reads without
		// reassigning.
		setWALLPAPER();
		setupclick();
		// The database file is checked and, if needed, replaced before checktoopendb reads from
		// it.
		this.copydatabase();
		// Builds adapter and list, which goup below reuses, so this order is required.
		this.checktoopendb();
		seachCode();
		this.goup();
		setkeepscreen();
		settb();
		settb2();
		SettFullScr();
		SetScroll();
		// Needs back from setupclick, and creates the handler that onDestroy uses.
		Namahdood();
		System.out.println("print.................................");
		setkeepscreen2();
		System.out.println("print.................................");

	}

	/**
	 * Applies the "full" preference to the window: sets FLAG_FULLSCREEN when true and clears it
	 * otherwise. Calling it again after the value changes switches the mode while the screen is
	 * open.
	 */
	private void SettFullScr() {
		String mfile = "settings";
		String FullVall = "full";
		SharedPreferences mdata = getSharedPreferences(mfile, 0);
		Boolean FullVal = mdata.getBoolean(FullVall, false);
		if (FullVal) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
		} else {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
		}
	}

	private void SetScroll() {
		ToggleButton full = (ToggleButton) findViewById(R.id.cbfull);
		// Same "full" key in the same file that SettFullScr reads, through data assigned earlier
		// in onCreate.
		Boolean FullVal = data.getBoolean("full", false);
		full.setChecked(FullVal);
		full.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferences.Editor editor = data.edit();
				editor.putBoolean("full", isChecked);
				editor.commit();
				// The commit above comes first so SettFullScr reads the new value.
				SettFullScr();
			}
		});
		ListView scrollView = (ListView) findViewById(R.id.contentlist);
		// Slides the search panel away while a finger drags the list and brings it back when
		// scrolling stops. A fling leaves it where it is, and the idle state that follows the
		// fling restores it.
		scrollView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				System.out.println(" a:" + scrollState);
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_FLING:
					break;
				case OnScrollListener.SCROLL_STATE_IDLE:
					show();
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					hide();
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Binds toggleButton1 to the scrTXT preference by restoring its checked state and the root
	 * layout's keepScreenOn. On each change it saves, re-reads and applies the value, with a
	 * yellow toast for on and a red one for off.
	 */
	private void settb() {

		rl = (RelativeLayout) findViewById(R.id.rv);
		ToggleButton tb = (ToggleButton) findViewById(R.id.toggleButton1);
		data = getSharedPreferences(file, 0);
		Boolean sVal = data.getBoolean(scrTXT, false);
		if (sVal) {
			rl.setKeepScreenOn(true);
			tb.setChecked(true);
		} else {
			rl.setKeepScreenOn(false);
			tb.setChecked(false);
		}

		tb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferences.Editor editor = data.edit();
				editor.putBoolean(scrTXT, isChecked);
				editor.commit();
				Boolean sVal = data.getBoolean(scrTXT, false);
				if (sVal) {
					rl.setKeepScreenOn(true);
					Toast tt = Toast.makeText(AndroidSQLiteM.this,
							"حالت مطالعه روشن شد", Toast.LENGTH_SHORT);
					TextView tv = (TextView) tt.getView().findViewById(
							android.R.id.message);
					tv.setTextColor(Color.YELLOW);
					tt.show();
				} else {
					rl.setKeepScreenOn(false);
					Toast tt = Toast.makeText(AndroidSQLiteM.this,
							"غیر فعال شد", Toast.LENGTH_SHORT);
					TextView tv = (TextView) tt.getView().findViewById(
							android.R.id.message);
					tv.setTextColor(Color.RED);
					tt.show();

				}

			}
		});
	}

	/**
	 * Same keep-screen binding as settb, but for toggleButton2. It writes the same scrTXT key, so
	 * both toggles start from the same saved value; it also wires the font button.
	 */
	private void settb2() {
		rl = (RelativeLayout) findViewById(R.id.rv);
		ToggleButton tb = (ToggleButton) findViewById(R.id.toggleButton2);
		data = getSharedPreferences(file, 0);
		Boolean sVal = data.getBoolean(scrTXT, false);
		if (sVal) {
			rl.setKeepScreenOn(true);
			tb.setChecked(true);
		} else {
			rl.setKeepScreenOn(false);
			tb.setChecked(false);
		}

		tb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferences.Editor editor = data.edit();
				editor.putBoolean(scrTXT, isChecked);
				editor.commit();
				Boolean sVal = data.getBoolean(scrTXT, false);
				if (sVal) {
					rl.setKeepScreenOn(true);
					Toast tt = Toast.makeText(AndroidSQLiteM.this,
							"حالت مطالعه روشن شد", Toast.LENGTH_SHORT);
					TextView tv = (TextView) tt.getView().findViewById(
							android.R.id.message);
					tv.setTextColor(Color.YELLOW);
					tt.show();

				} else {
					rl.setKeepScreenOn(false);
					Toast tt = Toast.makeText(AndroidSQLiteM.this,
							"غیر فعال شد", Toast.LENGTH_SHORT);
					TextView tv = (TextView) tt.getView().findViewById(
							android.R.id.message);
					tv.setTextColor(Color.RED);
					tt.show();

				}

			}
		});
		data = getSharedPreferences(file, 0);
		// The editor is captured once and reused by every click of the font button.
		final SharedPreferences.Editor editor = data.edit();
		final ImageView lamp = (ImageView) findViewById(R.id.fontss);
		// cycles the list font size: low -> medium -> large
		lamp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				System.out.println("print");
				// Each click writes the next code and advances lamps: at 1 it writes 3 and shows
				// fontlow, at 2 it writes 2 and shows fontmedium, and at 3 it writes 1, shows
				// fontlarg and wraps back to 1. checktoopendb then makes a new adapter and reloads
				// the list from the database.
				if (lamps == 1) {
					++lamps;

					editor.putInt(fontTXT, 3);
					editor.commit();
					checktoopendb();
					lamp.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.fontlow));
				} else if (lamps == 2) {
					++lamps;

					editor.putInt(fontTXT, 2);
					editor.commit();
					checktoopendb();
					lamp.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.fontmedium));

				} else if (lamps == 3) {
					lamps = 1;

					editor.putInt(fontTXT, 1);
					editor.commit();
					checktoopendb();
					lamp.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.fontlarg));

				}

			}
		});

	}

	/**
	 * Picks the root background from the wallsms preference, which defaults to 1. A value of 1
	 * gives w2 and 2 gives w5; any other value leaves the layout's own background.
	 */
	private void setWALLPAPER() {
		RelativeLayout rl;
		rl = (RelativeLayout) findViewById(R.id.rv);
		int walls = 1;
		data = getSharedPreferences(file, 0);
		walls = data.getInt(wallsms, 1);
		switch (walls) {
		case 1:
			rl.setBackgroundResource(R.drawable.w2);
			break;
		case 2:
			rl.setBackgroundResource(R.drawable.w5);
			break;
		}
	}

	private void seachCode() {
		inputSearch = (EditText) findViewById(R.id.editText1);
	}

	/**
	 * Finds back, love and txtb and routes the first two to onClick. txtb gets the bronz string
	 * reshaped by PersianReshape and the bundled Naskh font.
	 */
	private void setupclick() {
		back = findViewById(R.id.backtohome);
		love = findViewById(R.id.love);
		txtb = (TextView) findViewById(R.id.txtback);
		back.setOnClickListener(this);
		love.setOnClickListener(this);

		Typeface fac = Typeface.createFromAsset(getAssets(),
				"fonts/DroidNaskh-Regular.ttf");
		String text = getResources().getString(R.string.bronz);
		txtb.setText(PersianReshape.reshape(text));
		txtb.setTypeface(fac);

	}

	/**
	 * Runs the repeating animation on back unless the "lite" flag is true, in which case back is
	 * hidden instead.
	 */
	private void Namahdood() {

		performAnimation2 = AnimationUtils
				.loadAnimation(this, R.anim.animnotifii);
		performAnimation2.setRepeatCount(200);
		handler = new Handler();
		data = getSharedPreferences("settings", 0);

		if (data.getBoolean("lite", false)) {
			back.setVisibility(View.GONE);
		} else {
			// Queues 99 one-shot restarts at i*5000 ms, that is at 5 s, 10 s and so on up to 495 s
			// after onCreate. They stay pending on handler until they run or onDestroy removes
			// them.
			for (int i = 1; i < 100; i++) {
				handler.postDelayed(new Runnable() {
					@SuppressLint("NewApi")
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@Override
					public void run() {
						back.startAnimation(performAnimation2);
					}

				}, i * 5000);

			}
		}

	}

	private void finishthis() {

		finish();
	}

	private void setkeepscreen() {
		final Button b1 = (Button) this.findViewById(R.id.settoring);
		b1.setOnClickListener(this);

		final Button search = (Button) this.findViewById(R.id.buttonsearch);
		search.setOnClickListener(this);

	}

	private void setkeepscreen2() {
		final Button b1 = (Button) this.findViewById(R.id.settoring2);
		b1.setOnClickListener(this);

	}

	/**
	 * Relies on checktoopendb having already set adapter and list; it sets the same data on the
	 * same list view again.
	 */
	private void goup() {
		listView = (ListView) findViewById(R.id.contentlist);
		adapter.setData(list);
		listView.setAdapter(adapter);

	}

	/**
	 * Chooses the category from the launching Intent's extras, which are expected to be present.
	 * Keys j1 to j21 are tested in order and the first with a non-null string wins, so extras
	 * holding both j3 and j7 load getdata3. Each branch makes a new ListAdapterM, opens
	 * hotornotSMSM, fetches and binds the rows, then closes the helper. j20 and j21 both load
	 * getfevoride, and if no key matches nothing is bound.
	 */
	private void checktoopendb() {

		Bundle bundle = getIntent().getExtras();

		if (bundle.getString("j1") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata1();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

			// Only the j1 category gets an entrance animation. Each row fades in over 1000 ms
			// while sliding from one row height above over 100 ms, with successive rows offset by
			// half the animation duration.
			AnimationSet set = new AnimationSet(true);

			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(1000);
			set.addAnimation(animation);

			animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,
					0.0f,
					Animation.RELATIVE_TO_SELF,
					0.0f,
					Animation.RELATIVE_TO_SELF,
					-1.0f,
					Animation.RELATIVE_TO_SELF,
					0.0f

			);
			animation.setDuration(100);
			set.addAnimation(animation);

			LayoutAnimationController controller = new LayoutAnimationController(
					set, 0.5f);
			listView.setLayoutAnimation(controller);

		} else if (bundle.getString("j2") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata2();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j3") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata3();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j4") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata4();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j5") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata5();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j6") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata6();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j7") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata7();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j8") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata8();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j9") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata9();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j10") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata10();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j11") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata11();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j12") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata12();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j13") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata13();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j14") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata14();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j15") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata15();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j16") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata16();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j17") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata17();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j18") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata18();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j19") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getdata19();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();

		} else if (bundle.getString("j20") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getfevoride();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		} else if (bundle.getString("j21") != null) {

			ContactSMS name = new ContactSMS();
			adapter = new ListAdapterM(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMSM info = new hotornotSMSM(this);
			info.open();
			this.list = info.getfevoride();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}

	}

	/**
	 * Opens and closes hotornotSMSM once, then looks at sms.db in the app's database directory. If
	 * the file is absent nothing happens. If it is under 100000 bytes it is deleted and rewritten
	 * from the assets copy, so a 20480-byte file is replaced while a 150000-byte one is kept.
	 */
	private void copydatabase() {

		hotornotSMSM info = new hotornotSMSM(this);
		info.open();
		info.close();

		String destPath = getDatabasePath("sms.db").getPath();
		File f = new File(destPath);
		if (!f.exists()) {
		} else {
			// an existing database smaller than the bundled one is replaced from assets
			long data = f.length();
			if (data < 100000) {
				f.delete();
				Log.v("TAG", "File IS DELETE");
				try {
					InputStream in = getAssets().open("sms.db");
					OutputStream out = new FileOutputStream(destPath);
					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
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
	 * Dispatches by view id: backtohome opens Pardakht and love opens SettingsActivity. settoring
	 * and settoring2 scroll the list to the first row, and buttonsearch jumps to the number typed
	 * in inputSearch.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.backtohome:
			Intent back1 = new Intent(getApplicationContext(), Pardakht.class);
			startActivity(back1);
			break;
		case R.id.settoring:
			listView.setSelection(0);
			break;
		case R.id.love:
			Intent alarm = new Intent(this, SettingsActivity.class);
			startActivity(alarm);

			break;
		case R.id.buttonsearch:
			String s1 = inputSearch.getText().toString();
			try {
				// The typed number is moved back by two before use, so entering 10 selects
				// position 8. Text that is not an integer, including empty text, throws
				// NumberFormatException, which is printed and leaves the list where it was.
				int s = Integer.valueOf(s1);
				s = s - 2;
				listView.setSelection(s);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case R.id.settoring2:
			listView.setSelection(0);
			break;
		}

	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void show() {
		RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.search);
		ObjectAnimator.ofFloat(relLayout, "translationY", 0).start();
	}

	/**
	 * Pushes the search panel 260 pixels below its laid-out position, animating from its current
	 * offset.
	 */
	private void hide() {
		RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.search);
		ObjectAnimator.ofFloat(relLayout, "translationY", 260).start();
	}

}
