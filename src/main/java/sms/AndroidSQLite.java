/*
 * Shows one category of text messages from a bundled SQLite database in a list, picking the
 * category by which extra key the launching intent carries, and lets the user adjust how the
 * screen looks. onCreate wires up the views and replaces an undersized database file with the
 * asset copy. It then loads the list through hotornotSMS into a ListAdapter and restores the
 * wallpaper, keep-screen-on, full-screen and font choices from the "settings" preferences. Toggles
 * and the font button write those preferences back and apply them at once, the font button by
 * reloading the list. Buttons jump the list to the top or to a typed row, and scrolling slides a
 * search bar out of view and back.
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
 * The activity is its own click listener: every button registered with this reaches onClick, which
 * dispatches on the view id.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AndroidSQLite extends Activity implements OnClickListener{
    Cursor cursor;
    private List<ContactSMS> list;
	/**
	 * Created anew by checktoopendb each time the list is loaded, and attached again by goup.
	 */
	private ListAdapter adapter;
	private ListView listView;
	EditText inputSearch;
	SimpleCursorAdapter cursorAdapter;
	View back;
	View love;
	RelativeLayout rl;
	TextView txtb;
	/**
	 * Handle on the "settings" preferences; setWALLPAPER, settb, settb2 and Namahdood reassign it,
	 * while SetScroll reads it directly, so one of them must run before SetScroll.
	 */
	SharedPreferences data;
	/**
	 * Keys inside the preferences file named by file: wallsms holds the wallpaper number, scrTXT
	 * the reading-mode flag and fontTXT the font value.
	 */
	public static String wallsms = "wallvalue";
	public static String file = "settings";
	public static String scrTXT = "scrvalue";
	public static String colorTXT = "colorvalue";
	public static String fontTXT = "fontvalue";
	int limit;
	Animation performAnimation2;
	/**
	 * Step in the three-step font cycle; at 1 the next click stores 3 as the font value.
	 */
	int lamps=1;
	/**
	 * Assigned in Namahdood, which onCreate always calls, and emptied in onDestroy.
	 */
	Handler handler;

	// The delayed animation restarts go with the screen.
	@Override
	protected void onDestroy() {
		// Passing null removes every pending runnable and message on this handler, so none of the
		// scheduled restarts runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the window rejects
		// the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sms_jok);
		limit=25;
		// setWALLPAPER also assigns data, which SetScroll later reads directly.
		setWALLPAPER();
		// Must come before Namahdood, which hides or animates the back view found here.
		setupclick();
		// Must run before checktoopendb so the list is read from the replaced file, and
		// checktoopendb must run before goup, which uses the adapter and list it fills.
		copydatabase();
		checktoopendb();
		seachCode();
		goup();
		setkeepscreen();
		settb();
		settb2();
		SettFullScr();
		SetScroll();
		Namahdood();
		System.out.println("print.................................");
		setkeepscreen2();
		System.out.println("print.................................");

	}
	
	/**
	 * Reads the "full" flag from the same preferences file and either sets or clears the
	 * full-screen window flag. It runs at startup and again on each change of the full-screen
	 * toggle, so it handles both directions.
	 */
	private void SettFullScr() {
		String mfile="settings";
		String FullVall="full";
		SharedPreferences mdata=this.getSharedPreferences(mfile, 0);
		Boolean FullVal = mdata.getBoolean(FullVall, false);
		if(FullVal){
			WindowManager.LayoutParams attrs = this.getWindow().getAttributes(); 
			   attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; 
			   this.getWindow().setAttributes(attrs);
		}else{
			WindowManager.LayoutParams attrs = this.getWindow().getAttributes(); 
			   attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; 
			   this.getWindow().setAttributes(attrs);
		}
	}

	@SuppressWarnings("deprecation")
	private void SetScroll() {
		// The toggle starts from the stored flag; each change commits the new value before
		// SettFullScr reads it back, so the window matches the preference.
		final ToggleButton full=(ToggleButton)findViewById(R.id.cbfull);
		Boolean FullVal = data.getBoolean("full", false);
		full.setChecked(FullVal);
		full.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {  
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	SharedPreferences.Editor editor = data.edit();
				editor.putBoolean("full", isChecked);
				editor.commit();
				SettFullScr();
	        }});
		    // The same list view that checktoopendb fills.
		    ListView scrollView = (ListView)findViewById(R.id.contentlist);

		    // Hide the search bar while the list is being dragged, show it again when scrolling stops
		    scrollView.setOnScrollListener(new OnScrollListener() {


		        @Override

		        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		        }




		        @Override

		        public void onScrollStateChanged(AbsListView view, int scrollState) {

		            System.out.println(" a:" + scrollState);
		            // SCROLL_STATE_FLING matches neither case, so the bar stays hidden through a
		            // fling and comes back only when the list comes to rest.
		            switch(scrollState){
		            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: show(); break;
		            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL : hide(); break;
		            }

		        }}); }
					
	/**
	 * Binds the first reading-mode toggle to the scrTXT flag. At startup the flag sets both the
	 * toggle and whether the root layout keeps the screen on. On change the flag is committed,
	 * read back and applied to the layout, then a yellow toast is shown when it is on and a red
	 * one when it is off.
	 */
	private void settb(){
		rl=(RelativeLayout) findViewById(R.id.rv);
        final ToggleButton tb = (ToggleButton) findViewById(R.id.toggleButton1);
        this.data = getSharedPreferences(file, 0);
		Boolean sVal = data.getBoolean(scrTXT, false);
		if(sVal){
			rl.setKeepScreenOn(true);
			tb.setChecked(true);
		}else{
			rl.setKeepScreenOn(false);
			tb.setChecked(false);
		}
        tb.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {  
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	SharedPreferences.Editor editor = data.edit();
	  			editor.putBoolean(scrTXT, isChecked);
	  			editor.commit();
	  			Boolean sVal = data.getBoolean(scrTXT, false);
	  			if(sVal){
	  				rl.setKeepScreenOn(true);
	  	        Toast toast = Toast.makeText(AndroidSQLite.this, "حالت مطالعه روشن شد", Toast.LENGTH_SHORT);  
	  	        TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
	  	        toastTextView.setTextColor(Color.YELLOW);
	  	        toast.show(); 
	  	        }else{ rl.setKeepScreenOn(false);
	  	        Toast toast = Toast.makeText(AndroidSQLite.this, "غیر فعال شد", Toast.LENGTH_SHORT);  
	  	        TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
	  	        toastTextView.setTextColor(Color.RED);
	  	        toast.show(); }
	        }
	   
    });	   
   
	}
		

/**
 * Binds a second toggle to the same scrTXT flag in the same way, so either one changes the shared
 * setting. It then wires the font button.
 */
private void settb2(){
	rl=(RelativeLayout) findViewById(R.id.rv);
    final ToggleButton tb2 = (ToggleButton) findViewById(R.id.toggleButton2);
    this.data = getSharedPreferences(file, 0);
	Boolean sVal = data.getBoolean(scrTXT, false);
	if(sVal){
		rl.setKeepScreenOn(true);
		tb2.setChecked(true);
	}else{
		rl.setKeepScreenOn(false);
		tb2.setChecked(false);
	}
    tb2.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {  
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        	SharedPreferences.Editor editor = data.edit();
  			editor.putBoolean(scrTXT, isChecked);
  			editor.commit();
  			Boolean sVal = data.getBoolean(scrTXT, false);
  			if(sVal){
  				rl.setKeepScreenOn(true);
  	        Toast toast = Toast.makeText(AndroidSQLite.this, "حالت مطالعه روشن شد", Toast.LENGTH_SHORT);  
  	        TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
  	        toastTextView.setTextColor(Color.YELLOW);
  	        toast.show(); 
  	        }else{ rl.setKeepScreenOn(false);
  	        Toast toast = Toast.makeText(AndroidSQLite.this, "غیر فعال شد", Toast.LENGTH_SHORT);  
  	        TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
  	        toastTextView.setTextColor(Color.RED);
  	        toast.show(); }
        }
   
});	      
    this.data = getSharedPreferences(file, 0);
    // One editor is taken here and reused by every font click; each click commits its single
    // value.
    final SharedPreferences.Editor editor = data.edit();
    final ImageView lamp=(ImageView)findViewById(R.id.fontss);
    // Each click cycles the font size setting and reloads the list
    lamp.setOnClickListener(new OnClickListener() 
	  {
	        public void onClick(View view)
	        {
	        	System.out.println("print");
	        	
	        	// The cycle goes like this: at step 1 it writes 3 and moves to 2, at 2 it writes 2
	        	// and moves to 3, and at 3 it writes 1 and moves back to 1. lamps starts at 1 in
	        	// every new instance, so the first click after the screen is created always stores
	        	// 3.
	        	if(lamps==1){
	        		lamps=2;
	        		editor.putInt(fontTXT, 3);
	    			editor.commit();
	    			// Rebuilds the adapter and list from the database after the new font value is
	    			// committed, so the rows are created again after the change.
	    			checktoopendb();
	    			
	    			lamp.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontlow));
	        	}else if(lamps==2){
	        		lamps=3;
	        		editor.putInt(fontTXT, 2);
	    			editor.commit();
	    			checktoopendb();
	    			lamp.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontmedium));
	        	}else if(lamps==3){
	        		lamps=1;
	        		editor.putInt(fontTXT, 1);
	    			editor.commit();
	    			checktoopendb();
	    			lamp.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontlarg));
	        	}
	        }

			
	    });
}
	/**
	 * Chooses the root background from the stored wallpaper number, defaulting to 1; any value
	 * other than 1 or 2 leaves the layout's own background.
	 */
	private void setWALLPAPER() {
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.rv);
    		this.data = getSharedPreferences(file, 0);
			int walls = data.getInt(wallsms, 1);
			switch(walls){
			
			case 1: rl.setBackgroundResource(R.drawable.w2); break;
			case 2: rl.setBackgroundResource(R.drawable.w5); break;
			}
	}
	/**
	 * Only keeps a reference to the row-number field that the search button reads.
	 */
	private void seachCode() {
		inputSearch = (EditText)findViewById(R.id.editText1);
	}
	private void setupclick() {
		back=findViewById(R.id.backtohome);
		love=findViewById(R.id.love);
		txtb=(TextView)findViewById(R.id.txtback);
		back.setOnClickListener(this);
		love.setOnClickListener(this);
		// The label text passes through PersianReshape before it is shown in the font loaded from
		// assets.
		Typeface face=Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
		txtb.setText(PersianReshape.reshape(getResources().getString(R.string.bronz)));
		txtb.setTypeface(face);
	}
	/**
	 * When the "lite" flag is set, the back button is hidden and nothing is scheduled. Otherwise i
	 * runs from 1 to 99, so 99 restarts of one animation are posted 5000 ms apart. The first comes
	 * at 5000 ms and the last at 495000 ms, and onDestroy removes any that are still pending.
	 */
	private void Namahdood() {
		performAnimation2=AnimationUtils.loadAnimation(this, R.anim.animnotifii);
		// The animation runs once and then repeats up to 200 more times.
		performAnimation2.setRepeatCount(200);
		handler=new Handler();
		this.data = getSharedPreferences("settings", 0);
		boolean versn=data.getBoolean("lite", false);
		if(versn){
			back.setVisibility(View.GONE);
		}else{
		for(int i=1;i<100;i++){
			
		    // Each runnable restarts the same shared animation on back, so a new start replaces a
		    // run that is still going.
		    handler.postDelayed(new Runnable() {
		    	@SuppressLint("NewApi") 
		    	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		        public void run() {
		    			back.startAnimation(performAnimation2);
		    }}, i*5000);   
		}	
		}
	}
	private void finishthis() {
		this.finish();
		
	}
	@SuppressWarnings("unused")
	private void setkeepscreen(){
		Button b1=(Button)findViewById(R.id.settoring);  
		b1.setOnClickListener(this);
		Button b3=(Button)findViewById(R.id.buttonsearch);  
		b3.setOnClickListener(this);
		
	}
	@SuppressWarnings("unused")
	private void setkeepscreen2(){
		Button b2=(Button)findViewById(R.id.settoring2);  
		b2.setOnClickListener(this);
		
	}
	/**
	 * Attaches the list already loaded by checktoopendb. adapter and list are only assigned inside
	 * its branches, so this needs the intent to carry one of the keys it checks.
	 */
	private void goup() {
		listView = (ListView) findViewById(R.id.contentlist);
		adapter.setData(list);
		listView.setAdapter(adapter);
		
	}
	/**
	 * Chooses the data set from the launching intent's extras. Keys j1 to j15 are tested in order
	 * and the first one present as a string wins: j1 to j13 map to getdata1 to getdata13, and both
	 * j14 and j15 map to getfevoride. Each branch builds a new ListAdapter and fills it with the
	 * list read while a hotornotSMS helper is open, closing the helper afterwards. getExtras must
	 * return non-null here, so the intent has to carry extras.
	 */
	private void checktoopendb(){
		Bundle bundle = getIntent().getExtras();
		if(bundle.getString("j1")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			// A cache colour hint of 0 is transparent, which lets the wallpaper behind the list
			// show while it scrolls.
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata1();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
			
		    // Only the j1 branch animates its rows in: each fades from 0 to 1 over 1000 ms while
		    // sliding down from one row height above over 100 ms.
		    AnimationSet set = new AnimationSet(true);

		    Animation animation = new AlphaAnimation(0.0f, 1.0f);
		    animation.setDuration(1000);
		    set.addAnimation(animation);

		    animation = new TranslateAnimation(
		    	Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		    	Animation.RELATIVE_TO_SELF, -1.0f,  Animation.RELATIVE_TO_SELF, 0.0f
		    );
		    animation.setDuration(100);
		    set.addAnimation(animation);

		    // The 0.5 delay staggers the rows, so each starts half an animation duration after the
		    // one before.
		    LayoutAnimationController controller =
		            new LayoutAnimationController(set, 0.5f);
		    listView.setLayoutAnimation(controller);
		}else if(bundle.getString("j2")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata2();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
			
		}else if(bundle.getString("j3")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata3();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
			
		}else if(bundle.getString("j4")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata4();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j5")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata5();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j6")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata6();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j7")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata7();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j8")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata8();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j9")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata9();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j10")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata10();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j11")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata11();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j12")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata12();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j13")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getdata13();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}
		else if(bundle.getString("j14")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getfevoride();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}else if(bundle.getString("j15")!=null){
			ContactSMS sms=new ContactSMS();
			adapter = new ListAdapter(this);
			listView = (ListView) findViewById(R.id.contentlist);
			listView.setCacheColorHint(0);
			listView.requestFocus(0);
			hotornotSMS info=new hotornotSMS(this);
			info.open();
			list = info.getfevoride();
			adapter.setData(list);
			listView.setAdapter(adapter);
			info.close();
		}
		
	}
	
	@SuppressWarnings("unused")
	private void copydatabase() {
		// This runs on every start. After the helper is opened and closed, the file is replaced
		// only when it exists and is under 100000 bytes; a missing file or a larger one is left as
		// it is.
		hotornotSMS info=new hotornotSMS(this);
		info.open();
		info.close();
		// getDatabasePath gives this app's own private databases folder.
		String filepath = getDatabasePath("data.db").getPath();
		File f = new File(filepath);
		// A database this small is not the bundled one; replace it with the copy from assets
		if (f.exists()&&f.length()<100000)
			{
				f.delete();
				Log.v("TAG","File IS DELETE");
				
				try {
					
					//Open the bundled db as the input stream
					InputStream myInput = getAssets().open("data.db");
					String outFileName = getDatabasePath("data.db").getPath();
					//Open the target db file as the output stream
					OutputStream myOutput = new FileOutputStream(outFileName);
					//transfer bytes from the inputfile to the outputfile
					byte[] buffer = new byte[1024];
					int length;
					// Copies in 1024-byte chunks; read returns -1 at the end of the asset stream,
					// which ends the loop.
					while ((length = myInput.read(buffer))>0){
						myOutput.write(buffer, 0, length);
					}
					//Close the streams
					myOutput.close();
					myInput.close();
				} catch (FileNotFoundException e) {
					
					// Copy failures are only logged, and onCreate carries on to load the list.
					e.printStackTrace();
				} catch (IOException e) {
					Log.v("TAG", "ioexeption");
					
					e.printStackTrace();
				}

			}
	}
	
	
	public void onClick(View v) {
		 switch(v.getId()) {
		 
		  case R.id.backtohome:
			  // This button is hidden in lite mode by Namahdood, so it only works when the "lite"
			  // flag is unset.
			  startActivity(new Intent(getApplicationContext(), Pardakht.class));
		  break;
		  case R.id.settoring:  
			  listView.setSelection(0);
			  break;
		  case R.id.love:  
			  Intent alarm = new Intent(AndroidSQLite.this, SettingsActivity.class);
			  startActivity(alarm);
			  break;
		  case R.id.buttonsearch:
			  
				 int s;
				 // Text that is not a whole number, including an empty field, makes the click do
				 // nothing.
				 try {
					 s=Integer.valueOf(inputSearch.getText().toString());
				 } catch (NumberFormatException e) {
					 break;
				 }
				 // The typed number is shifted down by two before it is selected: entering 10
				 // selects position 8.
				 s=s-2;
				 listView.setSelection(s);
				 break;
				 
		  case R.id.settoring2:  
			  listView.setSelection(0);
			  break;

		  default:    
		  
		  break;
		  
		  }
		
	}
	@SuppressLint("NewApi") 
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void show() {
		// Moves the search bar back to its laid-out position, undoing hide.
		RelativeLayout relLayout = (RelativeLayout)findViewById(R.id.search);
		ObjectAnimator anim1=ObjectAnimator.ofFloat(relLayout, "translationY", 0);
			anim1.start();
		
	}

	private void hide() {
		
		RelativeLayout relLayout = (RelativeLayout)findViewById(R.id.search);
		// Slides the search bar 260 pixels below its laid-out position; show brings it back to 0.
		ObjectAnimator anim1=ObjectAnimator.ofFloat(relLayout, "translationY", 260);
			anim1.start();
			
	}


}
