/*
 * Shows one text record from the book database at a time, lets the reader step through
 * neighbouring records, and offers reading aids: copy, share, star, text size, brightness,
 * background, keep-screen and full-screen toggles. onCreate reads the record id C and the bounds
 * min and max from the launching intent and loads that record through hotornotBook. Swipes, the
 * arrow images and the volume keys all adjust the shared cursor D and call Open, which reloads the
 * list field and rebinds the star checkbox via SetStar. Settings live in two stores: the default
 * shared preferences (text colour, font, keep-screen, pro mode) and the "settings" file held in
 * data (wallpaper, full screen, reading toggle). The helpers that set data (setWALLPAPER, settb)
 * run before setnaORyes, which reads data directly.
 */
package book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.taghvimm.DialogAbout;
import ir.daldara.taghvimm.MainActivity;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.util.List;
import java.util.Random;

public class ShowBook extends Activity {
	/**
	 * Preference key checked by the home, scroll-up and brightness handlers; each read defaults to
	 * true when the key is absent.
	 */
	public static String ProMODE = "profesional";
	TextView tv;
	TextView tt;
	TextView anim;
	CheckBox ViewBack;
	SharedPreferences prefs;
	static final int MIN_DISTANCE = 150;
	private float x1, x2;
	CheckBox cb;
	/**
	 * Inclusive lower bound for D, read from the intent extra "min"; stepping back stops here.
	 */
	int min;
	/**
	 * Inclusive upper bound for D, read from the intent extra "max"; stepping forward stops here.
	 */
	int max;
	/**
	 * C is the record id passed in as "tag". D is the navigation cursor; 0 means "not yet moved",
	 * so the first step of any kind sets D to C and reopens the same record instead of moving.
	 */
	int C, D = 0;
	/**
	 * Random index, in the range 0 to 161, that picks both the animated title text and the
	 * matching icon from pics.
	 */
	int newrnd = 0;
	/**
	 * Three-state cycle counter (1, 2, 3) shared by the brightness lamp in onCreate and the
	 * pen-size image in setnaORyes, so pressing one advances the cycle seen by the other.
	 */
	int lamps = 1;
	/**
	 * Result of the last hotornotBook.getTEXT query; only element 0 is ever shown or starred.
	 */
	private List<ContactBook> list;
	Typeface typeface;
	RelativeLayout swipe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.text_show);
		tv = (TextView) findViewById(R.id.tv);
		anim = (TextView) findViewById(R.id.anim);
		tt = (TextView) findViewById(R.id.activity_titile);
		cb = (CheckBox) findViewById(R.id.star);
		Button copy = (Button) findViewById(R.id.cp);
		ImageView img_bg1 = (ImageView) findViewById(R.id.img_bg1);
		ImageView img_bg2 = (ImageView) findViewById(R.id.img_bg2);
		ImageView img_bg3 = (ImageView) findViewById(R.id.img_bg3);
		ImageView img_bg4 = (ImageView) findViewById(R.id.img_bg4);
		ImageView img_bg5 = (ImageView) findViewById(R.id.img_bg5);
		ImageView img_bg6 = (ImageView) findViewById(R.id.img_bg6);

		// Window flags, the reading toggle and the wallpaper are applied first; setWALLPAPER and
		// settb also assign data, which setnaORyes later reads without reassigning it.
		SettFullScr();
		settb();
		setWALLPAPER();
		// GOOGLE ANALYTIC
		easyTracker = EasyTracker.getInstance(this);
		sendEvent("Show Matn", "View", "View Show matn");

		SharedPreferences setting = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Absent key defaults to true, so the hint dialog appears on the first visit only; the
		// flag is written false right after the dialog is shown.
		boolean flo = setting.getBoolean("copytext", true);
		if (flo) {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialog_nokte);
			dialog.setTitle("\u0686\u0646\u062f\u0646\u06a9\u0647");
			TextView txt = (TextView) dialog.findViewById(R.id.textView);
			txt.setText(R.string.txtshow);
			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			image.setImageDrawable(getResources().getDrawable(
					android.R.drawable.ic_dialog_alert));
			Button dismissButton = (Button) dialog.findViewById(R.id.button);
			// if button is clicked, close the custom dialog
			dismissButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
			SharedPreferences.Editor editor = setting.edit();
			editor.putBoolean("copytext", false);
			editor.commit();

		}

		copy.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				String cpy = tv.getText().toString();
				// Below API 11 only the older android.text.ClipboardManager exists; newer versions
				// store the text as a plain-text ClipData with an empty label.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) v
							.getContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					clipboard.setText(cpy);
					Toast.makeText(v.getContext(), "\u0645\u062a\u0646 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u06a9\u067e\u064a \u0634\u062f", Toast.LENGTH_SHORT)
							.show();
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) v
							.getContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData
							.newPlainText("", cpy);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(v.getContext(), "\u0645\u062a\u0646 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u06a9\u067e\u064a \u0634\u062f", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// //////////////day or night text color
		// ////////change text color//////////
		CheckBox cbl = (CheckBox) findViewById(R.id.day);
		final View v1 = findViewById(R.id.day_night);
		cbl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked gives a gray page with the stored text colour; unchecked gives a black
				// page with white text. Either way it overrides the background chosen by
				// setWALLPAPER until the activity is recreated.
				if (isChecked) {
					v1.setBackgroundColor(getResources().getColor(R.color.gray));
					GETtextColor();
					Toast.makeText(buttonView.getContext(),
							"\u062d\u0627\u0644\u062a \u0645\u0637\u0627\u0644\u0639\u0647 \u062f\u0631\u0634\u0628", Toast.LENGTH_SHORT).show();
				} else {
					v1.setBackgroundColor(getResources().getColor(
							R.color.black));
					tv.setTextColor(Color.WHITE);
					Toast.makeText(buttonView.getContext(), "\u0646\u0645\u0627\u064a \u0631\u0648\u0634\u0646",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// ////////background _onclick
		img_bg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each of the six image handlers stores its number 1..6 under the "wall" key of
				// the "settings" file and closes the screen; setWALLPAPER applies the choice the
				// next time this activity is created.
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 1);
				editor.commit();
				finish();
				Toast.makeText(getApplicationContext(),
						" \u0627\u06cc\u0646 \u062a\u0635\u0648\u06cc\u0631\u0632\u0645\u06cc\u0646\u0647 \u0627\u0639\u0645\u0627\u0644 \u0634\u062f. ", Toast.LENGTH_SHORT).show();

			}
		});
		img_bg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 2);
				editor.commit();
				finish();
				Toast.makeText(getApplicationContext(),
						" \u0627\u06cc\u0646 \u062a\u0635\u0648\u06cc\u0631\u0632\u0645\u06cc\u0646\u0647 \u0627\u0639\u0645\u0627\u0644 \u0634\u062f. ", Toast.LENGTH_SHORT).show();
			}
		});
		img_bg3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 3);
				editor.commit();
				finish();
				Toast.makeText(getApplicationContext(),
						" \u0627\u06cc\u0646 \u062a\u0635\u0648\u06cc\u0631\u0632\u0645\u06cc\u0646\u0647 \u0627\u0639\u0645\u0627\u0644 \u0634\u062f. ", Toast.LENGTH_SHORT).show();

			}
		});
		img_bg4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 4);
				editor.commit();
				finish();
				Toast.makeText(getApplicationContext(),
						" \u0627\u06cc\u0646 \u062a\u0635\u0648\u06cc\u0631\u0632\u0645\u06cc\u0646\u0647 \u0627\u0639\u0645\u0627\u0644 \u0634\u062f. ", Toast.LENGTH_SHORT).show();

			}
		});
		img_bg5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 5);
				editor.commit();
				finish();
				Toast.makeText(getApplicationContext(),
						" \u0627\u06cc\u0646 \u062a\u0635\u0648\u06cc\u0631\u0632\u0645\u06cc\u0646\u0647 \u0627\u0639\u0645\u0627\u0644 \u0634\u062f. ", Toast.LENGTH_SHORT).show();

			}
		});
		img_bg6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 6);
				editor.commit();
				finish();
				Toast.makeText(getApplicationContext(),
						" \u0627\u06cc\u0646 \u062a\u0635\u0648\u06cc\u0631\u0632\u0645\u06cc\u0646\u0647 \u0627\u0639\u0645\u0627\u0644 \u0634\u062f. ", Toast.LENGTH_SHORT).show();

			}
		});
		Button home = (Button) findViewById(R.id.btnhome);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// prefs is only assigned further down in onCreate, but this read runs on click,
				// after onCreate has finished, so it is already set.
				if (prefs.getBoolean(ProMODE, true)) {
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(
							getApplicationContext(),
							PersianReshape
									.fa(
											"\u062f\u0631 \u0646\u0633\u062e\u0647 \u0631\u0627\u064a\u06af\u0627\u0646 \u062f\u0633\u062a\u0631\u0633\u064a \u0628\u0647 \u062a\u0645\u0627\u0645 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f \n \u0644\u0637\u0641\u0627 \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f",
											getApplicationContext()),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		ImageView up = (ImageView) findViewById(R.id.up);
		// Must be assigned before SetKeepScreen and getFont below, which both read prefs.
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		Bundle bundle = getIntent().getExtras();
		C = bundle.getInt("tag");
		min = bundle.getInt("min");
		max = bundle.getInt("max");
		// zo indexes the colors string array and the entry is parsed as a colour string; an index
		// past the array end or an unparsable entry throws here.
		final int zo = bundle.getInt("zo");

		final LinearLayout sss = (LinearLayout) findViewById(R.id.RelativeLayout1);
		sss.setBackgroundColor(Color.parseColor(getResources().getStringArray(
				R.array.colors)[zo]));
		// ////////////////set text color BY Prefrence
		GETtextColor();
		getFont();
		// //////////////////keep screen
		SetKeepScreen();
		// Wires the pen-size cycle and the full-screen checkbox; relies on data having been set by
		// setWALLPAPER or settb above.
		setnaORyes();
		// ////////////HOTORNOT///////////////////////

		try {

			new ContactBook();
			hotornotBook in = new hotornotBook(this);
			in.open();
			list = in.getTEXT(C);
			in.close();
			// The first record is shown as stored; later records loaded by Open go through
			// PersianReshape.fa instead. Any failure in this block is swallowed, leaving list null
			// and newrnd at 0.
			tv.setText(list.get(0).getTEXT());
			String[] Titles = getResources().getStringArray(R.array.titles);
			int minimum = 0;
			Random rn = new Random();
			// n = 161 - 0 + 1 = 162, so nextInt gives 0..161 and newrnd ends up in that same range
			// since minimum is 0. For example, a draw of 40 picks Titles[40] and pics[40]; both
			// arrays are indexed with it.
			int n = 161 - 0 + 1;
			int i = rn.nextInt(n);
			newrnd = minimum + i;
			System.out.println("sss" + newrnd);
			tt.setText(list.get(0).getUserName());
			anim.setText(Titles[newrnd]);
		} catch (Exception e) {
		}
		// Icon table indexed by newrnd; its order has to line up with the titles array so that the
		// icon matches the title chosen above.
		final int[] pics = { R.drawable.lanterr, R.drawable.loghatmoein,
				R.drawable.unfolloww, R.drawable.jetbrowserr, R.drawable.romann,
				R.drawable.caferomann, R.drawable.pakhsh_zendee,
				R.drawable.telegramm, R.drawable.nodbehh,
				R.drawable.salavate_khasee, R.drawable.doaahdd,
				R.drawable.sherakk, R.drawable.ziarat_ashooraa,
				R.drawable.dlinstaa, R.drawable.dicfa2enn,
				R.drawable.arameshsabzz, R.drawable.flaplock,
				R.drawable.qurankarimm, R.drawable.zarbolmasalhayequranii,
				R.drawable.mafatihh, R.drawable.filterscreenn,
				R.drawable.payamakquranii, R.drawable.plucklock,
				R.drawable.taghvimm, R.drawable.sokhananbozorgann,
				R.drawable.keykshirinii, R.drawable.kamikhandee,
				R.drawable.apkmanagerr, R.drawable.ghazaheye_daryaeii,
				R.drawable.gosh_halgh_binii, R.drawable.ghazaheyeforiee,
				R.drawable.qurann, R.drawable.dastyar_nett,
				R.drawable.old_phone_dialerr, R.drawable.oldphone_screenlockk,
				R.drawable.noor_browserr, R.drawable.wallpaperr,
				R.drawable.gallery_app_lockk, R.drawable.rsss,
				R.drawable.hamrahe_mann, R.drawable.torchh,
				R.drawable.widgetclockk, R.drawable.apphistoree,
				R.drawable.filemanagerr, R.drawable.elanlockk,
				R.drawable.battery, R.drawable.dastyarcopy,
				R.drawable.widgetlockk, R.drawable.ramboosterr, R.drawable.ugaa,
				R.drawable.gameahkamm, R.drawable.ezterabb, R.drawable.filmm,
				R.drawable.bazigarzann, R.drawable.bazigarmardd,
				R.drawable.mohitzendegimann, R.drawable.ravanshenasikodakann,
				R.drawable.moudshenasii, R.drawable.saladtorshisoss,
				R.drawable.hesadatt, R.drawable.dezamann, R.drawable.smsmahdavii,
				R.drawable.ravabet_fardii, R.drawable.dtalerzhii,
				R.drawable.dulabii, R.drawable.bimarihayeghodadii,
				R.drawable.giyahan_darooeii, R.drawable.bofuni,
				R.drawable.mavadmoghazii, R.drawable.anatomii,
				R.drawable.quransezabanee, R.drawable.bimarihayeghodadii,
				R.drawable.charbihaa, R.drawable.chashmm, R.drawable.maherajabb,
				R.drawable.shabarezoohaa, R.drawable.dastgahgovareshh,
				R.drawable.etemadbenafss, R.drawable.diabett,
				R.drawable.kasbokarr, R.drawable.adatharaftarhaa,
				R.drawable.modarastegii, R.drawable.taabirkhaabb,
				R.drawable.bardarii, R.drawable.shakhsiatt,
				R.drawable.ghessehaa, R.drawable.safarr,
				R.drawable.quranayebeayee, R.drawable.zekrshomarr,
				R.drawable.maghzasabb, R.drawable.darshayekotahh,
				R.drawable.smsnourozz, R.drawable.alakii, R.drawable.vitaminhaa,
				R.drawable.ayatalkorsii, R.drawable.totiyayedidegann,
				R.drawable.khorakihaa, R.drawable.saratann,
				R.drawable.masrafdaroo, R.drawable.afsordegii,
				R.drawable.zangpishh, R.drawable.zangkhorr,
				R.drawable.dahandandann, R.drawable.toheedmafzal,
				R.drawable.majmaalbayann, R.drawable.metafizikmediteyshenn,
				R.drawable.razhayejavanii, R.drawable.khabb,
				R.drawable.hamechizghalbb, R.drawable.afzayeshghadd,
				R.drawable.almizann, R.drawable.dpezeshkii,
				R.drawable.feyzalalamm, R.drawable.sabkzendegii,
				R.drawable.mafahimquranii, R.drawable.sargarmi,
				R.drawable.maharathaye_zendegi, R.drawable.soalattafsirr,
				R.drawable.khasaess, R.drawable.aeinhamsardarii, R.drawable.rszz,
				R.drawable.moshaverekhh, R.drawable.moharamm,
				R.drawable.ravanshenasizz, R.drawable.hekayatt,
				R.drawable.savabb, R.drawable.bimarihaa,
				R.drawable.haghalyaghinn, R.drawable.azelmbedanimm,
				R.drawable.daroapp, R.drawable.tarikhislamm,
				R.drawable.merajalsaadee, R.drawable.rezhimvataghziee,
				R.drawable.elmii, R.drawable.erfann, R.drawable.olumquranii,
				R.drawable.khanedarii, R.drawable.moopostt, R.drawable.gomomii,
				R.drawable.mshoghli, R.drawable.ahkam, R.drawable.gqurani,
				R.drawable.maharathaye_zendegi, R.drawable.ezdevajvakhanevade,
				R.drawable.gmazhabi, R.drawable.bekhanid_bedanid,
				R.drawable.metafizik, R.drawable.mahdaviat,
				R.drawable.eynalhayat, R.drawable.montahiolamal,
				R.drawable.hayatolqolub, R.drawable.tanasobandam,
				R.drawable.ezdevaj, R.drawable.heliyatolmotaghin,
				R.drawable.moad, R.drawable.drhamrah, R.drawable.forough,
				R.drawable.manav, R.drawable.olama, R.drawable.tafsir,
				R.drawable.adiyeezkarr, R.drawable.akarbordii };

		// typeface was loaded by getFont earlier in onCreate; the title line and the body share
		// it.
		tv.setTypeface(typeface);
		tt.setTypeface(typeface);
		// show the icon matching the random title index
		ImageView ivico = (ImageView) findViewById(R.id.icoc);
		ivico.setImageResource(pics[newrnd]);

		View ic = findViewById(R.id.lla);
		// A one-second pulse on the lla view: it stretches horizontally to 1.6 times its width and
		// returns to normal.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(ic, "scaleX", 1F, 1.6F,
				1F);
		scaleX.setDuration(1000);
		scaleX.start();

		final View seeki = findViewById(R.id.seekview);
		anim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The random index is handed to the dialog so it can present details for the same
				// entry as the shown title and icon.
				DialogAbout da = new DialogAbout(ShowBook.this, newrnd);
				da.show();
			}
		});
		ViewBack = (CheckBox) findViewById(R.id.back);
		ViewBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The panel is made visible on both check states; unchecking only slides it up by
				// 190 px and shrinks it to 0.3 height, and it stays visible.
				seeki.setVisibility(View.VISIBLE);
				ObjectAnimator rot = ObjectAnimator.ofFloat(ViewBack,
						"rotation", 0F, 360F).setDuration(800);
				rot.start();
				if (isChecked) {
					ObjectAnimator anim = ObjectAnimator.ofFloat(seeki,
							"translationY", -190f, 0f);
					anim.setDuration(700);
					anim.start();
					ObjectAnimator anim2 = ObjectAnimator.ofFloat(seeki,
							"scaleY", 0.3f, 1.0f);
					anim2.setDuration(600);
					anim2.start();
				} else {
					ObjectAnimator anim = ObjectAnimator.ofFloat(seeki,
							"translationY", 0f, -190f);
					anim.setDuration(700);
					anim.start();
					ObjectAnimator anim2 = ObjectAnimator.ofFloat(seeki,
							"scaleY", 1f, 0.3f);
					anim2.setDuration(600);
					anim2.start();
				}
			}
		});

		final SeekBar sk = (SeekBar) findViewById(R.id.seekBar1);
		sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Last reported progress; onProgressChanged keeps it current, and onStopTrackingTouch
			// writes it back to the bar.
			int p = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				sk.setProgress(p);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				p = progress;
				// Text size is progress plus 10, so progress 0 gives size 10 and progress 20 gives
				// size 30, in the default scaled-pixel unit of setTextSize.
				tv.setTextSize((p + 10));
			}
		});
		final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
		up.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ObjectAnimator upanim = ObjectAnimator.ofFloat(up, "scaleY",
						1f, 0.5F, 1f);
				upanim.setDuration(500);
				upanim.start();
				// The scroll happens only when the pro-mode flag is true or missing; the btn_bala
				// button below scrolls to the top unconditionally.
				if (prefs.getBoolean(ProMODE, true)) {
					sv.scrollTo(0, 0);
				}
			}
		});

		Button up2 = (Button) findViewById(R.id.btn_bala);
		up2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sv.scrollTo(0, 0);
			}
		});

		final ImageView lamp = (ImageView) findViewById(R.id.sun);
		lamp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ObjectAnimator rotanim = ObjectAnimator.ofFloat(lamp,
						"rotation", 0f, 360f);
				rotanim.setDuration(800);
				rotanim.start();
				if (prefs.getBoolean(ProMODE, true)) {
					// Each press steps brightness 1.0, then 0.5, then 0.10, and wraps around. With
					// lamps at 3 a press sets 0.10 and resets lamps to 1. The value applies only
					// to this window.
					if (lamps == 1) {
						lamps = 2;
						WindowManager.LayoutParams layout = getWindow()
								.getAttributes();
						layout.screenBrightness = 1F;
						getWindow().setAttributes(layout);
					} else if (lamps == 2) {
						lamps = 3;
						WindowManager.LayoutParams layout = getWindow()
								.getAttributes();
						layout.screenBrightness = 0.5F;
						getWindow().setAttributes(layout);
					} else if (lamps == 3) {

						lamps = 1;
						WindowManager.LayoutParams layout = getWindow()
								.getAttributes();
						layout.screenBrightness = 0.10F;
						getWindow().setAttributes(layout);
					}
				}
			}
		});

		tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the horizontal distance between finger-down and finger-up matters; moves
				// with no horizontal change fall through both branches and do nothing.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					x1 = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					x2 = event.getX();
					float deltaX = x2 - x1;

					// A leftward drag steps back. With C = 5, min = 1: the first drag sets D = 5
					// and reopens record 5, the next gives 4, and at D = 1 a message appears and
					// record 1 is reloaded.
					if (deltaX < 0) {
						ObjectAnimator anim3 = ObjectAnimator
								.ofFloat(
										tv,
										"rotation",
										0f, 10f, -10f, 6f, -6f, 3f,
										-3f, 0f);
						anim3.setDuration(1000);
						anim3.start();
						if (D == 0) {
							D = C;

						} else if (D > min) {
							D--;

						} else {
							Toast.makeText(
									getApplicationContext(),
									PersianReshape.fa("\u0628\u0647 \u0627\u0628\u062a\u062f\u0627 \u0631\u0633\u064a\u062f\u0647 \u0627\u064a\u062f",
											getApplicationContext()),
									Toast.LENGTH_LONG).show();
						}
						Open(D);
					} else if (deltaX > 0) {
						ObjectAnimator anim2 = ObjectAnimator
								.ofFloat(
										tv,
										"rotation",
										0f, 10f, -10f, 6f, -6f, 3f,
										-3f, 0f);
						anim2.setDuration(1000);
						anim2.start();
						if (D == 0) {
							D = C;

						} else if (D < max) {
							D++;

						} else {

							Toast.makeText(
									getApplicationContext(),
									PersianReshape.fa("\u0628\u0647 \u0627\u0646\u062a\u0647\u0627 \u0631\u0633\u064a\u062f\u0647 \u0627\u064a\u062f",
											getApplicationContext()),
									Toast.LENGTH_LONG).show();
						}
						Open(D);

					}
					break;
				}
				// Returning false lets the TextView still receive the touch for its own scrolling
				// or selection.
				return false;
			}
		});
		ImageView goNext = (ImageView) findViewById(R.id.go_r);
		goNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ObjectAnimator goAnimPluse = ObjectAnimator.ofFloat(goNext,
						"scaleX", 1f, 0.5F, 1f);
				goAnimPluse.setDuration(400);
				goAnimPluse.start();
				// Same stepping rule as a rightward swipe: the first press only anchors D at C.
				if (D == 0) {
					D = C;

				} else if (D < max) {
					D++;

				} else {

					Toast.makeText(getApplicationContext(),
							PersianReshape.fa("\u0628\u0647 \u0627\u0646\u062a\u0647\u0627 \u0631\u0633\u064a\u062f\u0647 \u0627\u064a\u062f",
									getApplicationContext()),
							Toast.LENGTH_LONG).show();
				}
				Open(D);

			}
		});
		ImageView goBack = (ImageView) findViewById(R.id.go_l);
		goBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ObjectAnimator goAnimMines = ObjectAnimator.ofFloat(goBack,
						"scaleX", 1f, 0.5F, 1f);
				goAnimMines.setDuration(400);
				goAnimMines.start();
				// Same stepping rule as a leftward swipe, bounded below by min.
				if (D == 0) {
					D = C;

				} else if (D > min) {
					D--;

				} else {
					Toast.makeText(getApplicationContext(),
							PersianReshape.fa("\u0628\u0647 \u0627\u0628\u062a\u062f\u0627 \u0631\u0633\u064a\u062f\u0647 \u0627\u064a\u062f",
									getApplicationContext()),
							Toast.LENGTH_LONG).show();
				}

				Open(D);
			}
		});

		// Called after the first record has been loaded, since it reads list.get(0) for the
		// initial check state.
		SetStar();
		Button share = (Button) findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View view) {
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The subject is only spaces; the shared content is the body text as currently
				// displayed.
				String shareSub = "   ";
				sharingIntent.putExtra(
						android.content.Intent.EXTRA_SUBJECT, shareSub);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, tv.getText());
				startActivity(Intent
						.createChooser(
								sharingIntent,
								PersianReshape.fa("  \u0627\u0632 \u0637\u0631\u064a\u0642",
										getApplicationContext())));

			}
		});
	}

	// common
	private EasyTracker easyTracker = null;

	/**
	 * Sends one analytics event with no value; easyTracker is assigned in onCreate before the
	 * first call.
	 */
	void sendEvent(String categ, String act, String lebl) {
		easyTracker
				.send(MapBuilder.createEvent(categ, act, lebl, null).build());

	}

	@Override
	public void onStart() {
		super.onStart();
		// Start and stop are reported in pairs so the analytics library can measure time spent on
		// this screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	// /////////////common
	SharedPreferences.Editor editor;
	/**
	 * The "settings" file, assigned in setWALLPAPER and settb and reused by the click handlers and
	 * setnaORyes.
	 */
	SharedPreferences data;
	public static String filename = "settings";
	/**
	 * file, filename and the local mfile in SettFullScr all name the same "settings" store, so
	 * full-screen, wallpaper and reading-mode values sit together.
	 */
	public static String file = "settings";
	/**
	 * Key of the reading-mode toggle that keeps the screen on, restored in settb.
	 */
	public static String scrTXT = "scrvalue";
	public static String wallpaper = "wall";

	// /////////////// set text color

	private void GETtextColor() {
		SharedPreferences settingtext = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The default preferences are read again on each call, so a colour changed elsewhere is
		// picked up the next time day mode is switched on.
		int coloring = settingtext.getInt("colors", Color.BLACK);
		tv.setTextColor(coloring);
	}

	/*************** star */

	private void SetStar() {
		// The click reads list at click time, so after Open loads another record, the star change
		// applies to that record. The stored value flips between 1 and 0 in the database and in
		// the shown record. The checkbox toggles its own check mark, and list is not re-read.
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The id and star value are taken at click time, so after Open loads another
				// record the click acts on that record.
				int starid = list.get(0).getId();

				int starOrNot = list.get(0).getStar();
				hotornotBook info = new hotornotBook(getApplicationContext());
				// A nonzero star becomes 0; otherwise the value is 0 and the second test always
				// holds, so it becomes 1. The database row and the in-memory record are updated
				// together.
				if (starOrNot != 0) {
					// true to false
					info.open();
					info.updateStarFALSE(starid, 0);
					info.close();
					list.get(0).setStar(0);
				} else if (starOrNot != 1) {
					// false to true
					info.open();
					info.updateStarTRUE(starid, 1);
					info.close();
					list.get(0).setStar(1);

				}

			}
		});
		// A star of 1 checks the box; 0 or any other value leaves it unchecked.
		Boolean checke = false;
		if (list.get(0).getStar() == 1) {
			checke = true;
		}
		if (list.get(0).getStar() == 0) {
			checke = false;
		}
		cb.setChecked(checke);
	}

	/*************** open */
	private void Open(int d) {
		// Queries by the field D, which every caller also passes as d. On any exception the
		// previous text, title and star stay on screen.
		try {
			new ContactBook();
			hotornotBook in = new hotornotBook(this);
			in.open();
			list = in.getTEXT(D);
			in.close();
			tv.setText(PersianReshape.fa(list.get(0).getTEXT(),
					getApplicationContext()));
			tt.setText(PersianReshape.fa(list.get(0).getUserName(),
					getApplicationContext()));
			// Rebinding replaces the click listener and resets the check mark to the newly loaded
			// record's star value.
			SetStar();

		} catch (Exception e) {
		}
	}

	/*************** keyevent */

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret;
		int keyCode = event.getKeyCode();
		// Volume up moves forward and volume down moves back, with the same D rules as the arrows.
		// Both the press and the release are consumed, so the system volume does not change, and
		// only the release steps, giving one record per press.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			if (event.getAction() == KeyEvent.ACTION_UP) {
				ObjectAnimator anim3 = ObjectAnimator.ofFloat(tv, "rotation",
						0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f);
				anim3.setDuration(1000);
				anim3.start();
				if (D == 0) {
					D = C;

				} else if (D < max) {
					D++;

				} else {

					Toast.makeText(getApplicationContext(),
							PersianReshape.fa("\u0628\u0647 \u0627\u0646\u062a\u0647\u0627 \u0631\u0633\u064a\u062f\u0647 \u0627\u064a\u062f",
									getApplicationContext()),
							Toast.LENGTH_LONG).show();
				}
				Open(D);
			}
			ret = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				ObjectAnimator anim2 = ObjectAnimator.ofFloat(tv, "rotation",
						0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f);
				anim2.setDuration(1000);
				anim2.start();
				if (D == 0) {
					D = C;

				} else if (D > min) {
					D--;

				} else {
					Toast.makeText(getApplicationContext(),
							PersianReshape.fa("\u0628\u0647 \u0627\u0628\u062a\u062f\u0627 \u0631\u0633\u064a\u062f\u0647 \u0627\u064a\u062f",
									getApplicationContext()),
							Toast.LENGTH_LONG).show();
				}
				Open(D);

			}
			ret = true;
		} else {
			// All other keys, including back, keep their normal handling.
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	// //////////////keep screen

	private void SetKeepScreen() {
		View l = findViewById(R.id.RelativeLayout1);
		// Uses the default-preferences key "screen"; this is separate from the reading toggle in
		// settb, which stores its value in the "settings" file and sets keep-on for the day_night
		// view.
		boolean scr = prefs.getBoolean("screen", false);
		if (scr)
			l.setKeepScreenOn(true);
	}

	// ///////font
	private void getFont() {
		String sharp = "fonts/DroidNaskh-Regular.ttf";

		// The stored value is an asset path; createFromAsset throws if no asset exists at that
		// path.
		String Fname = prefs.getString("font", sharp);
		typeface = Typeface.createFromAsset(getAssets(), Fname);

	}

	private void setWALLPAPER() {
		RelativeLayout backg = (RelativeLayout) findViewById(R.id.day_night);
		final String wallpaper = "wall";
		data = getSharedPreferences(file, 0);
		// Defaults to 1 (gray) when nothing is stored; a value outside 1..6 leaves the layout's
		// own background.
		int WIV = data.getInt(wallpaper, 1);
		switch (WIV) {
		case 1: {
			backg.setBackgroundResource(R.color.gray);
			break;
		}
		case 2: {
			backg.setBackgroundResource(R.color.bg_color_show2);
			break;
		}
		case 3: {
			backg.setBackgroundResource(R.color.bg_color_show3);
			break;
		}
		case 4: {
			backg.setBackgroundResource(R.color.bg_color_show4);
			break;
		}
		case 5: {
			backg.setBackgroundResource(R.color.bg_color_show5);
			break;
		}
		case 6: {
			backg.setBackgroundResource(R.color.bg_color_show6);
			break;
		}

		}

	}

	// ///////////////////////
	private void SettFullScr() {
		final String mfile = "settings";
		String FullVall = "full";
		final SharedPreferences mdata;
		mdata = getSharedPreferences(mfile, 0);
		// Reads the same "full" key that the cbfull checkbox writes, so calling this again after a
		// change applies it at once.
		Boolean FullVal = mdata.getBoolean(FullVall, false);
		if (FullVal) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// Setting or clearing only FLAG_FULLSCREEN leaves the other window flags as they were.
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
		} else {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
		}

	}

	////////////////////////////
	RelativeLayout rl;	
	/////////////toggle////////
private void settb() {
	rl=(RelativeLayout) findViewById(R.id.day_night);	
	ToggleButton tb=(ToggleButton) findViewById(R.id.tgl_motalae);
	data = getSharedPreferences(file, 0);
	// The toggle is set before its listener is attached, so restoring the saved state shows no
	// message and writes nothing.
	Boolean sVal = data.getBoolean(scrTXT, false);
	if (sVal) {
	rl.setKeepScreenOn(true);
	tb.setChecked(true);	
	} else{
	rl.setKeepScreenOn(false);
	tb.setChecked(false);		
	}
	tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			SharedPreferences.Editor editor = data.edit();
			editor.putBoolean(scrTXT, isChecked);
			editor.commit();
			// This re-reads the value just committed, which equals isChecked.
			Boolean sVal = data.getBoolean(scrTXT, false);
			if (sVal) {
				rl.setKeepScreenOn(true);
				Toast toast = Toast.makeText(ShowBook.this, "\u062d\u0627\u0644\u062a \u0645\u0637\u0627\u0644\u0639\u0647 \u0631\u0648\u0634\u0646 \u0634\u062f", Toast.LENGTH_SHORT);
				// Looks up the toast's default message view to recolour it: yellow when enabled,
				// red when disabled.
				TextView txe = (TextView) toast.getView().findViewById(
					    android.R.id.message);
					txe.setTextColor(Color.YELLOW);
					toast.show();
			
			} else {
				rl.setKeepScreenOn(false);
				Toast toast = Toast.makeText(ShowBook.this, "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u062f", Toast.LENGTH_SHORT);
				TextView txe = (TextView) toast.getView().findViewById(
					    android.R.id.message);
					txe.setTextColor(Color.RED);
					toast.show();
			}
		}
	});
}
private void setnaORyes() {
	
	Button emaill = (Button) findViewById(R.id.settoring101);
	emaill.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			

		}
	});

	final ImageView lamp = (ImageView) findViewById(R.id.img_siz_ghalam);
	lamp.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			
			
			// Each press shows the next hint message and swaps the image background: fontlow, then
			// fontmedium, then fontlarg, and back. It advances the same lamps counter as the
			// brightness button.
			if (lamps == 1) {
				lamps = 2;
				Toast.makeText(
						getApplicationContext(),
						PersianReshape
								.fa("\u0686\u0646\u062f\u0644\u062d\u0638\u0647 \u0645\u062a\u0646 \u0631\u0627\u0644\u0645\u0633 \u06a9\u0646\u06cc\u062f\u0648\u0628\u0647 \u062f\u0644\u062e\u0648\u0627\u0647 \u06a9\u067e\u06cc \u06a9\u0646\u06cc\u062f.",
										getApplicationContext()),
						Toast.LENGTH_LONG).show();
				lamp.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fontlow));
			} else if (lamps == 2) {
				lamps = 3;
				Toast.makeText(
						getApplicationContext(),
						PersianReshape
								.fa("\u062a\u063a\u06cc\u06cc\u0631\u0627\u0646\u062f\u0627\u0632\u0647 \u0645\u062a\u0646 -\u0622\u06cc\u06a9\u0648\u0646 \u0628\u0627\u0644\u0627\u0633\u0645\u062a \u0686\u067e",
										getApplicationContext()),
						Toast.LENGTH_LONG).show();

				lamp.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fontmedium));
			} else if (lamps == 3) {

				lamps = 1;
				Toast.makeText(
						getApplicationContext(),
						PersianReshape.fa("\u06a9\u067e\u06cc \u0645\u062a\u0646\u060c\u0648\u062d\u0627\u0644\u062a \u0634\u0628 \u062f\u0631\u0645\u0646\u0648\u06cc \u0641\u0644\u0634 \u067e\u0627\u06cc\u06cc\u0646",
								getApplicationContext()),
						Toast.LENGTH_LONG).show();
				lamp.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fontlarg));
			}
		}
	});
	CheckBox full=(CheckBox) findViewById(R.id.cbfull);
	// Reads from data, which at this point holds the "settings" file set by setWALLPAPER and settb
	// earlier in onCreate.
	Boolean FullVal = data.getBoolean("full", false);
	// Set before the listener is attached, so restoring the saved state does not rewrite it.
	full.setChecked(FullVal);
	full.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			SharedPreferences.Editor editor = data.edit();
			editor.putBoolean("full", isChecked);	
			editor.commit();
			// The new value is committed first, because SettFullScr reads it back from the file.
			SettFullScr();
		}
	});
}

}
