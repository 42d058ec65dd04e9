/*
 * Shows one text, taken from the launching Intent's "str" extra and passed through PersianReshape.
 * The screen adds a random title, a matching icon, and share, home, scroll-to-top and brightness
 * controls. onCreate picks one random index, newrnd, and uses it for the titles array, the icon
 * array and the DialogAbout opened when the title is tapped, which keeps all three paired. The
 * text is shown only when the "lite" flag in the "settings" preferences is true; otherwise a DEMOO
 * dialog appears and the text view keeps its layout content. ProCheck hides the star box and one
 * layout block, then wires the lamp whose brightness cycle is kept in lamps.
 */
package book;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.taghvimm.DialogAbout;
import ir.daldara.taghvimm.MainActivity;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.util.List;
import java.util.Random;

public class showResultBook extends Activity {

	CheckBox ViewBack;
	TextView tt;
	CheckBox cb;
	TextView tv;
	private List<ContactBook> list;
	int C;

	SharedPreferences prefs;
	TextView anim;
	Typeface typeface;
	int min, max;
	int D = 0;
	int newrnd = 0;
	int lamps = 1;
	public static String ProMODE = "profesional";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Android requires requestWindowFeature before setContentView; calling it afterwards
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_show);
		anim = (TextView) findViewById(R.id.anim);

try{
	String[] titles = getResources().getStringArray(R.array.titles);
	int min = 0;
	Random rn= new Random();

	// n is 139, so nextInt returns 0 to 138. With min 0, st equals i.
	int n = 138 - min + 1;

	int i = rn.nextInt(n);

	int st = min + i;
	newrnd=st;
	
	System.out.println("sss"+st);
	
	// If titles holds fewer than st + 1 entries, the exception is swallowed and the title keeps
	// its layout text, but newrnd still holds st.
	anim.setText(titles[st]);}
catch (Exception e) {
}
		ImageView l = (ImageView) findViewById(R.id.icoc);
		// Entry newrnd of this array is shown beside entry newrnd of titles, so the two arrays
		// pair up by index. This line sits outside the try, so an index outside the array throws
		// here.
		l.setImageResource(new int[]{R.drawable.taghvimm,R.drawable.sokhananbozorgann,R.drawable.keykshirinii,R.drawable.kamikhandee,
				R.drawable.apkmanagerr,R.drawable.ghazaheye_daryaeii,R.drawable.gosh_halgh_binii,R.drawable.ghazaheyeforiee,R.drawable.qurann,
				R.drawable.dastyar_nett,R.drawable.old_phone_dialerr,R.drawable.oldphone_screenlockk,R.drawable.noor_browserr,R.drawable.wallpaperr,R.drawable.gallery_app_lockk,
				R.drawable.rsss,R.drawable.hamrahe_mann,R.drawable.torchh,R.drawable.widgetclockk,R.drawable.apphistoree,R.drawable.filemanagerr,
				R.drawable.elanlockk,R.drawable.battery,R.drawable.dastyarcopy,R.drawable.widgetlockk,R.drawable.ramboosterr,R.drawable.ugaa,
				R.drawable.gameahkamm,R.drawable.ezterabb,R.drawable.filmm,R.drawable.bazigarzann,R.drawable.bazigarmardd,R.drawable.mohitzendegimann,
				R.drawable.ravanshenasikodakann,R.drawable.moudshenasii,R.drawable.saladtorshisoss,R.drawable.hesadatt,R.drawable.dezamann,R.drawable.smsmahdavii,R.drawable.ravabet_fardii,
				R.drawable.dtalerzhii,R.drawable.dulabii,R.drawable.bimarihayeghodadii,R.drawable.giyahan_darooeii,R.drawable.bofuni,R.drawable.mavadmoghazii,R.drawable.anatomii,
				R.drawable.quransezabanee,R.drawable.bimarihayeghodadii,R.drawable.charbihaa,R.drawable.chashmm,R.drawable.maherajabb,R.drawable.shabarezoohaa,R.drawable.dastgahgovareshh,
				R.drawable.etemadbenafss,R.drawable.diabett,R.drawable.kasbokarr,R.drawable.adatharaftarhaa,R.drawable.modarastegii,R.drawable.taabirkhaabb,R.drawable.bardarii,
				R.drawable.shakhsiatt,R.drawable.ghessehaa,R.drawable.safarr,R.drawable.quranayebeayee,R.drawable.zekrshomarr,R.drawable.maghzasabb,R.drawable.darshayekotahh,
				R.drawable.smsnourozz,R.drawable.alakii,R.drawable.vitaminhaa,R.drawable.ayatalkorsii,R.drawable.totiyayedidegann,R.drawable.khorakihaa,R.drawable.saratann,
				R.drawable.masrafdaroo,R.drawable.afsordegii,R.drawable.zangpishh,R.drawable.zangkhorr,R.drawable.dahandandann,R.drawable.toheedmafzal,R.drawable.majmaalbayann,
				R.drawable.metafizikmediteyshenn,R.drawable.razhayejavanii,R.drawable.khabb,R.drawable.hamechizghalbb,R.drawable.afzayeshghadd,R.drawable.almizann,R.drawable.dpezeshkii,
				R.drawable.feyzalalamm,R.drawable.sabkzendegii,R.drawable.mafahimquranii,R.drawable.sargarmi,R.drawable.maharathaye_zendegi,R.drawable.soalattafsirr,R.drawable.khasaess,
				R.drawable.aeinhamsardarii,R.drawable.rszz,R.drawable.moshaverekhh,R.drawable.moharamm,R.drawable.ravanshenasizz,R.drawable.hekayatt,R.drawable.savabb,R.drawable.bimarihaa,
				R.drawable.haghalyaghinn,R.drawable.azelmbedanimm,R.drawable.daroapp,R.drawable.tarikhislamm,R.drawable.merajalsaadee,R.drawable.rezhimvataghziee,R.drawable.elmii,R.drawable.erfann,
				R.drawable.olumquranii,R.drawable.khanedarii,R.drawable.moopostt,R.drawable.gomomii,R.drawable.mshoghli,R.drawable.ahkam,R.drawable.gqurani,R.drawable.maharathaye_zendegi,R.drawable.ezdevajvakhanevade,
				R.drawable.gmazhabi,R.drawable.bekhanid_bedanid,R.drawable.metafizik,R.drawable.mahdaviat,R.drawable.eynalhayat,R.drawable.montahiolamal,R.drawable.hayatolqolub,R.drawable.tanasobandam,R.drawable.ezdevaj,
				R.drawable.heliyatolmotaghin,R.drawable.moad,R.drawable.drhamrah,R.drawable.forough,R.drawable.manav,R.drawable.olama,R.drawable.tafsir,R.drawable.adiyeezkarr,R.drawable.akarbordii
		   }[newrnd]);

		final View lln = findViewById(R.id.lla);
		// Stretches the layout to 1.6 times its width and back over one second when the screen
		// opens.
		ObjectAnimator decelerateAnimator = ObjectAnimator.ofFloat(lln, "scaleX",
				1f, 1.6f, 1f).setDuration(1000);
		
		decelerateAnimator.start();
		
		
		anim.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				  // Passing newrnd lets the dialog match the title that was shown.
				  DialogAbout aboutDialog=new DialogAbout(showResultBook.this, newrnd);
				  aboutDialog.show();
			}
		});
		
		
		Button share=(Button)findViewById(R.id.share);
		// The share handler reads tv's text when it is clicked, so it sends whatever text was set
		// later in onCreate.
		final TextView tv=(TextView)findViewById(R.id.tv);
	 
		share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");

				sharingIntent.putExtra(
						Intent.EXTRA_TEXT, tv.getText().toString());
			String si=" \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd...";
				// The chooser title goes through PersianReshape before it is displayed.
				startActivity(Intent.createChooser(
						sharingIntent, PersianReshape.reshape(si)));
			}
		});
		
		 final TextView tv8=(TextView)findViewById(R.id.tv);
		
		
		// Mode 0 is MODE_PRIVATE. The "lite" branch calls getString on the extras, so it needs an
		// Intent that carries extras.
		data = getSharedPreferences(file, 0);
		if (data.getBoolean("lite", false)) {

			Bundle extras = getIntent().getExtras();
			 
			 tv8.setText(PersianReshape.reshape(extras.getString("str")));
			
			
		} else {
			 new DEMOO(showResultBook.this).show();
		}
		anim = (TextView) findViewById(R.id.anim);

		tt = (TextView) findViewById(R.id.activity_titile);

		cb = (CheckBox) findViewById(R.id.star);

		
		// Runs after the views are found, so its view lookups and listener come last.
		ProCheck();
		
		
		Button home=(Button)findViewById(R.id.btnhome);
		
	
home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	    		 // If MainActivity is already in the task, CLEAR_TOP closes the activities above
	    		 // it, and finish() also closes this one.
	    		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		 startActivity(intent);
	    		 finish();
			}
		});

		
	 
		final ImageView up = (ImageView) findViewById(R.id.up);
		 
		final ScrollView sv=(ScrollView)findViewById(R.id.scrollView1);
		
			up.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Briefly squashes the arrow vertically, then jumps to the top at once instead
					// of scrolling smoothly.
					ObjectAnimator decelerateAnimator = ObjectAnimator.ofFloat(up, "scaleY",
							1f, 0.5f, 1f).setDuration(500);
					decelerateAnimator.start();
					
					
					sv.scrollTo(0, 0);
				}
			});
}

	SharedPreferences data;

	public static String file = "settings";

	/**
	 * Hides the block and the star on every call, with no condition.
	 */
	private void ProCheck() {
		final View RelativeLayout00 = findViewById(R.id.RelativeLayout00);
		final CheckBox star = (CheckBox) findViewById(R.id.star);
		
			RelativeLayout00.setVisibility(View.GONE);
			star.setVisibility(View.GONE);
		

		 
	final ImageView lamp=(ImageView)findViewById(R.id.sun);
		
		
		// Each tap cycles the screen brightness: full, half, dim.
		lamp.setOnClickListener(
				
				new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

					
					// Turns the lamp one full rotation in 800 ms on every tap, before the
					// brightness changes.
					ObjectAnimator decelerateAnimator = ObjectAnimator.ofFloat(lamp, "rotation",
							0, 360f).setDuration(800);
					decelerateAnimator.start();
					
					
					// lamps starts at 1. The first tap sets brightness to 1 and lamps to 2, the
					// second sets 0.5 and lamps to 3, and the third sets 0.1 and lamps back to 1.
					// screenBrightness, on a 0 to 1 scale, overrides brightness only for this
					// window.
					if(lamps==1){
						lamps=2;
						LayoutParams layout = getWindow().getAttributes();
					layout.screenBrightness = 1F;
					getWindow().setAttributes(layout);
						
					}else if(lamps==2){
						lamps=3;
						LayoutParams layout = getWindow().getAttributes();
						layout.screenBrightness = .5F;
						getWindow().setAttributes(layout);}
					else if(lamps==3){
						lamps=1;	LayoutParams layout = getWindow().getAttributes();
						layout.screenBrightness = .1F;
					getWindow().setAttributes(layout);}

				 
				}
			});
	}

}
