/*
 * Shows one category of book entries as an animated list, with its background colour and title
 * chosen by the integer "tag" extra of the launching intent. onCreate loads preferences and the
 * font, and makes sure the bundled database file is in place before the list is first filled.
 * onResume fills the list again, so the view is rebuilt each time the screen returns. Scrolling
 * slides a floating panel away and stopping brings it back. A floating button opens the search
 * screen, and analytics calls record the screen's start, stop and one view event.
 */
package book;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ShowLISTBook extends Activity{
	int lamps = 1;
	private ListAdapterBook adapter;
	private ListView listView;
	private List<ContactBook> list;
	/**
	 * Preference key read in ADAD, with false as the default when it is unset.
	 */
	public static String ProMODE = "profesional";
	SharedPreferences prefs;
	Typeface typeface;
	LinearLayout rootLayout;
	Button ViewBack;
	/**
	 * First visible row, captured just before the adapter is replaced so the rebuilt list reopens
	 * at the same place.
	 */
	int currentPosition;
	/**
	 * Stays null until onCreate assigns it, so sendEvent works only after that assignment.
	 */
	private EasyTracker easyTracker = null;
	int MIN,MAX;
	@Override
	public void onBackPressed() {
		FinishThis();
	}
	/**
	 * overridePendingTransition is called straight after finish so the close uses the scale-in and
	 * drop-out pair instead of the default animation.
	 */
	private void FinishThis() {
		finish();
		overridePendingTransition(R.anim.enter_scalein, R.anim.enter_dropout);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; on first launch it follows onCreate's own GetData, so the list is
		// built twice.
		GetData();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
	    setContentView(R.layout.book_show);
	    // Loaded first because ADAD, getFont and SetKeepScreen all read these preferences.
	    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    ADAD();
		// The font must exist before GetData applies it to the title.
		getFont();
		// The database file is checked and, if needed, replaced before GetData queries it.
		checkDBfile();
		SetKeepScreen();
	    GetData();
	    SetScroll();  
	    easyTracker = EasyTracker.getInstance(this);
		sendEvent("List Anavin", "View", "View Anavin");
		ImageButton shareIt = (ImageButton) findViewById(R.id.main_fab);
		 shareIt.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	startActivity( new Intent(getApplicationContext(), AndroidSQLiteForSearchBook.class));
	        
	            }
	    });
	}
	private void SetScroll() {
		ListView s=(ListView)findViewById(R.id.listView);
		s.setOnScrollListener(new OnScrollListener() {
		 @Override
		 public void onScrollStateChanged(AbsListView arg0, int arg1) {
		  System.out.println(" a:"+arg1);
		  // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_TOUCH_SCROLL; a fling (2) falls to
		  // default and leaves the panel where it is.
		  switch (arg1)
		  {
		   case 0:
			   show();
		   break;
		   case 1:
			   hide();
		   break;
		 default:
			 break;
		  }
		 }
		  @Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}
		});
	}
	private void GetData() {
		try {
			// C is the colour index and C-1 the title index, so it must be at least 1 and inside
			// both arrays; tag 3 uses colors[3] and mytitle[2]. Missing extras or an out-of-range
			// tag throws, and the catch only prints it, leaving the screen partly set up.
			int C = getIntent().getExtras().getInt("tag");
			rootLayout=(LinearLayout) findViewById(R.id.myrl);
			String colors[] = getResources().getStringArray(R.array.colors);
			rootLayout.setBackgroundColor(Color.parseColor(colors[C]));
			new ContactBook();
			adapter = new ListAdapterBook(ShowLISTBook.this,C);
			listView = (ListView) findViewById(R.id.listView);
			// Read before the new adapter is attached so setSelection below can restore the scroll
			// place.
			currentPosition = listView.getFirstVisiblePosition();
			hotornotBook in = new hotornotBook(ShowLISTBook.this);
			in.open();
			list = in.getdata(C);
			System.out.println("list : "+list.size() + "1");
			adapter.setData(list);
			// Wraps the adapter so rows animate in from the bottom; the wrapper is given the list
			// view before it is attached.
			SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
			animationAdapter.setAbsListView(listView);
			listView.setAdapter(animationAdapter);
			in.close();
		    listView.setSelection(currentPosition);
		    TextView tt=(TextView)findViewById(R.id.act);
		    String ghazaHA[]=getResources().getStringArray(R.array.mytitle);
		    tt.setText(PersianReshape.fa(ghazaHA[C-1],getApplicationContext()));
		    tt.setTypeface(typeface);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	void sendEvent(String category,String action, String label) {
		easyTracker.send(MapBuilder
		      .createEvent(category, action, label, null)
		      .build()
		  );
	}
	@Override
	 public void onStart() {
	  super.onStart();
	  // Paired with activityStop in onStop so analytics sees when this screen is visible.
	  EasyTracker.getInstance(this).activityStart(this);
	 }
	 
	 @Override
	 public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);  }
	private void ADAD() {
		if (prefs.getBoolean(ProMODE, false)){
			findViewById(R.id.myadad);
        }
	}
	private void SetKeepScreen() {
		rootLayout=(LinearLayout) findViewById(R.id.myrl);
		// Keeps the display awake only when "screen" is true; otherwise the system timeout
		// applies.
		if(prefs.getBoolean("screen", false)) rootLayout.setKeepScreenOn(true);
	}
	private void getFont() {
		 // The stored value is an asset path; createFromAsset throws if that asset is absent, and
		 // nothing here catches it.
		 String Fname = prefs.getString("font", "fonts/byekan.TTF");
		 typeface = Typeface.createFromAsset(getAssets(), Fname);
	}
	// Replaces the database with the bundled asset copy when the file looks incomplete.
	private void checkDBfile() {
			hotornotBook info = new hotornotBook(this);
			info.open();
			info.close();
		    String destPath = getDatabasePath("database.db").getPath();
		    File f = new File(destPath);
		    System.out.println("file size : " + f.length());
		    // File.length gives 0 for a missing file, so a missing database is also copied; a
		    // 40000-byte file is deleted and replaced, while a 200000-byte one is kept.
		    if(f.length()<100000) {   f.delete();
		    try {
		    	Log.v("TAG", "coppy is begin");
		        if (!f.exists()) {
		        	Log.v("TAG", "if is exist copy it");
		            Log.v("TAG", "File Not Exist");
		            InputStream in = getAssets().open("database.db");
		            OutputStream out = new FileOutputStream(destPath);
		            byte[] buffer = new byte[1024];
		            int length;
		            // read returns -1 at end of stream, ending the loop; only the bytes read in
		            // each pass are written, so a last partial block of 300 bytes is copied
		            // exactly.
		            while ((length = in.read(buffer)) > 0) {
		                out.write(buffer, 0, length);
		            }
		            in.close();
		            out.close();
		            Log.v("TAG", "close ");
		        }
		    } catch (FileNotFoundException e) {
		        e.printStackTrace();
		    } catch (IOException exception){
		        Log.v("TAG", "ioexeption");
		        exception.printStackTrace();
		    }
		}
	}
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void show() {
        LinearLayout relLayout = (LinearLayout) findViewById(R.id.newpostfloatt);
        // Translation 0 puts the panel back at its laid-out position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(relLayout, "translationY", 0);
        animator.start();
    }
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void hide() {
        LinearLayout relLayout = (LinearLayout) findViewById(R.id.newpostfloatt);
        // Pushes the panel 260 pixels down from its laid-out position while the list is being
        // dragged.
        ObjectAnimator animator = ObjectAnimator.ofFloat(relLayout, "translationY", 260);
        animator.start();
    } 
}
