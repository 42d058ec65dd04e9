/*
 * A menu screen for extras, backed by the "settings" preferences file. If the "lite" flag is set,
 * the banner text is hidden. Otherwise a handler posts 99 delayed restarts of a pulse animation on
 * it, and tapping it opens Pardakht. Each of six swatch images stores a background index under
 * "wall" and ends the process, and on the next creation setWALLPAPER turns that index into the
 * layout background. Nine buttons each open another screen and finish this one. onDestroy clears
 * the handler's pending callbacks.
 */
package ir.daldara.taghvimm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import book.MainBook;
import book.MainDoaBook;

import ir.daldara.ramz.LoginActivity;

import sms.MainActivitySMS;
import sms.MainActivitySMSM;

import cynorio.MainZang;

public class MenuEm extends Activity implements Animation.AnimationListener{
	/**
	 * One Animation instance is shared by every posted runnable, and each startAnimation call
	 * restarts it from the beginning.
	 */
	Animation performAnimation2;
	SharedPreferences data;
	/**
	 * The key and the file name shared by the swatch handlers and setWALLPAPER; file holds the
	 * same "settings" name that onCreate passes literally.
	 */
	public static String wallpaper = "wall"; public static String file = "settings";
	TextView txt_full;
	public static String ProMODE = "profesional";
    SharedPreferences.Editor editor;
    
	/**
	 * Created in onCreate before any delayed post; onDestroy relies on it being non-null.
	 */
	Handler handler;

	// The delayed animation restarts go with the screen.
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emkanat_dialog);
		performAnimation2 = AnimationUtils.loadAnimation(this, R.anim.animdialog);
		performAnimation2.setRepeatCount(100);
		handler = new Handler();
		txt_full = (TextView) findViewById(R.id.txt_full);
		// Mode 0 is MODE_PRIVATE; this is the same file that the wallpaper code reads through the
		// file field.
		data = getSharedPreferences("settings", 0);
		// When "lite" is true the text is set and then hidden at once, and no animation restarts
		// are scheduled.
		if (data.getBoolean("lite", false)) {
			txt_full.setText(PersianReshape.reshape("شمانسخه نامحدودرا دراختیاردارید."));	
			txt_full.setVisibility(View.GONE);
		} else {
			txt_full.setText(PersianReshape.reshape("نسخه نامحدود = فعال سازی همه"));
			
			// i runs from 1 to 99, so the restarts land at 1500*i ms: i=1 gives 1.5 s and i=99
			// gives 148.5 s.
			for (int i=1; i<100; i++){
				 handler.postDelayed(new Runnable() {
					    @SuppressLint("NewApi")
						@TargetApi(Build.VERSION_CODES.HONEYCOMB)
						public void run() {
					    	txt_full.startAnimation(performAnimation2);
					    }
					}, 1500*i);
			}
		}
		txt_full.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				// A GONE view takes no clicks, so this opens Pardakht only when "lite" is false.
				startActivity(new Intent(getApplicationContext(),Pardakht.class));			
			}
		});
		ImageView img_bg1 = (ImageView) findViewById(R.id.img_bg1);
		ImageView img_bg2 = (ImageView) findViewById(R.id.img_bg2);
		ImageView img_bg3 = (ImageView) findViewById(R.id.img_bg3);
		ImageView img_bg4 = (ImageView) findViewById(R.id.img_bg4);
		ImageView img_bg5 = (ImageView) findViewById(R.id.img_bg5);
		ImageView img_bg6 = (ImageView) findViewById(R.id.img_bg6);
		ImageView img_close = (ImageView) findViewById(R.id.img_close);
		
		Button btn1 = (Button) findViewById(R.id.pay1);
		Button btn2 = (Button) findViewById(R.id.pay2);
		Button btn3 = (Button) findViewById(R.id.pay3);
		Button btn4 = (Button) findViewById(R.id.pay4);
		Button btn5 = (Button) findViewById(R.id.pay5);
		Button btn6 = (Button) findViewById(R.id.pay6);
		Button btn7 = (Button) findViewById(R.id.pay7);
		Button btn8 = (Button) findViewById(R.id.pay8);
		Button btn9 = (Button) findViewById(R.id.pay9);
		// Applies the stored background index before any swatch can change it.
		setWALLPAPER();
		img_bg1.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				// commit writes to disk synchronously, so the new index is saved before
				// System.exit ends the process; the next launch picks it up in setWALLPAPER.
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 1);
				editor.commit();
				finish();System.exit(0);
				Toast.makeText(getApplicationContext(), " تم اعمال شد، مجدداواردبرنامه شوید. ", Toast.LENGTH_SHORT).show();			
			}
		});
		// Same steps as the first swatch, storing index 2; swatches 3 to 6 store their own numbers
		// the same way.
		img_bg2.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 2);
				editor.commit();
				finish();System.exit(0);
				Toast.makeText(getApplicationContext(), " تم اعمال شد، مجدداواردبرنامه شوید. ", Toast.LENGTH_SHORT).show();				
			}
		});
		img_bg3.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 3);
				editor.commit();
				finish();System.exit(0);
				Toast.makeText(getApplicationContext(), " تم اعمال شد، مجدداواردبرنامه شوید. ", Toast.LENGTH_SHORT).show();				
			}
		});
		img_bg4.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 4);
				editor.commit();
				finish();System.exit(0);
				Toast.makeText(getApplicationContext(), " تم اعمال شد، مجدداواردبرنامه شوید. ", Toast.LENGTH_SHORT).show();				
			}
		});
		img_bg5.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 5);
				editor.commit();
				finish();System.exit(0);
				Toast.makeText(getApplicationContext(), " تم اعمال شد، مجدداواردبرنامه شوید. ", Toast.LENGTH_SHORT).show();				
			}
		});
		img_bg6.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				data = getSharedPreferences(file, 0);
				editor = data.edit();
				editor.putInt(wallpaper, 6);
				editor.commit();
				finish();System.exit(0);
				Toast.makeText(getApplicationContext(), " تم اعمال شد، مجدداواردبرنامه شوید. ", Toast.LENGTH_SHORT).show();				
			}
		});
		
		img_close.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {				
				// Closes the menu without writing any preference.
				finish();
			}
		});
		
		// Each button finishes this menu after starting its target, so Back from the target does
		// not return here.
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent z = new Intent(MenuEm.this, MainDoaBook.class);
				startActivity(z);
				finish();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent z = new Intent(MenuEm.this, MainBook.class);
				startActivity(z);
				finish();
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent z = new Intent(MenuEm.this, MainActivitySMSM.class);
				startActivity(z);
				finish();
			}
		});
		
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					Intent z = new Intent(MenuEm.this, MainZang.class);
					startActivity(z);
					finish();
			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent z = new Intent(MenuEm.this, BattryInfo.class);
				startActivity(z);
				finish();
			}
		});
		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent z = new Intent(MenuEm.this, Zekr.class);
				startActivity(z);
				finish();
			}
		});
		btn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent z = new Intent(MenuEm.this, Rss.class);
				startActivity(z);
				finish();
			}
		});
		btn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					Intent z = new Intent(MenuEm.this, LoginActivity.class);
					startActivity(z);
					finish();
			}
		});
		btn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
					Intent z = new Intent(MenuEm.this, MainActivitySMS.class);
					startActivity(z);
					finish();
			}
		});
	}
	private void setWALLPAPER() {
		// The root layout of emkanat_dialog, whose background is replaced.
		LinearLayout backg= (LinearLayout) findViewById(R.id.layout_dialog);
		int WIV;
		// This local shadows the static field of the same name and holds the same key.
		String wallpaper = "wall";
		data = getSharedPreferences(file, 0);
		// A missing key gives 1, which is gray; any value outside 1 to 6 reaches default and keeps
		// the background from the layout.
		WIV = data.getInt(wallpaper, 1);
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
		
		
		default:
			break;
		}
	}

	/**
	 * All three animation callbacks are empty.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {		
	}
	@Override
	public void onAnimationStart(Animation animation) {		
	}
	@Override
	public void onAnimationEnd(Animation animation) {		
	}
}
