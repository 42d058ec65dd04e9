/*
 * Lists entries for one category using ListAdapterDoa, styled the same way as the book list: the
 * "tag" intent extra picks the background colour and the title. Setup in onCreate runs in a fixed
 * order of preferences, font, database check, screen-awake flag and then data. The list is loaded
 * again on each resume, and a scroll listener moves a floating panel in and out. Analytics start,
 * stop and view events are sent, and a floating button leads to the search screen.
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

public class ShowLISTDoa extends Activity{
	int lamps = 1;
	
	private ListAdapterDoa adapter;
	private ListView listView;
	private List<ContactBook> list;
	/**
	 * Key of the boolean preference checked in ADAD, read with false as its default.
	 */
	public static String ProMODE = "profesional";
	SharedPreferences prefs;
	Typeface typeface;
	LinearLayout rootLayout;
	Button ViewBack;
	/**
	 * Row index saved before each reload and handed back to setSelection afterwards.
	 */
	int currentPosition;
	/**
	 * Null before onCreate sets it; sendEvent depends on it being set first.
	 */
	private EasyTracker easyTracker = null;
	int MIN,MAX;
	@Override
	   public void onBackPressed() {
		FinishThis();
	   }
	private void FinishThis() {
		finish();
		// Must come right after finish so the custom exit animation replaces the default one.
		overridePendingTransition(R.anim.enter_scalein, R.anim.enter_dropout);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt on every resume, including the first one that directly follows
		// onCreate.
		GetData();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
	    setContentView(R.layout.book_show);
	    // Everything after this line reads prefs, so it has to be set first.
	    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    ADAD();
		getFont();
		// Runs before GetData so the query sees a full database file.
		checkDBfile();
		SetKeepScreen();
	    // Depends on typeface from getFont, which ran above.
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
		 public void onScrollStateChanged(AbsListView arg0, int arg1) {
		  System.out.println(" a:"+arg1);
		  // 0 means the list came to rest and shows the panel; 1 means a finger is dragging and
		  // hides it; other states change nothing.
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
		  public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}
		});
	}
	private void GetData() {
		try {
	
			// With tag C, colors[C] sets the background and mytitle[C-1] the title, so C starts at
			// 1; tag 1 gives colors[1] and mytitle[0]. Any failure here is caught below and only
			// printed.
			int C = getIntent().getExtras().getInt("tag");
			rootLayout=(LinearLayout) findViewById(R.id.myrl);
			String colors[] = getResources().getStringArray(R.array.colors);
			rootLayout.setBackgroundColor(Color.parseColor(colors[C]));

			
	
			new ContactBook();
			adapter = new ListAdapterDoa(ShowLISTDoa.this,C);

			listView = (ListView) findViewById(R.id.listView);
			// Taken from the list as it stands before its adapter is swapped.
			currentPosition = listView.getFirstVisiblePosition();
			
			hotornotBook in = new hotornotBook(ShowLISTDoa.this);
			in.open();
			
			// Rows for category C are read while the helper is open; it is closed only after the
			// adapter is attached.
			list = in.getdata(C);
			System.out.println("list : "+list.size() + "1");
			adapter.setData(list);
			// Rows slide in from below through this wrapper, which needs the list view set before
			// it is attached.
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
	  // Tells the analytics tracker the activity became visible; onStop reports the matching stop.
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
		// The awake flag is set only when the "screen" preference is true.
		if(prefs.getBoolean("screen", false)) rootLayout.setKeepScreenOn(true);
	}
	private void getFont() {
		 // Falls back to the bundled byekan font when no "font" preference is stored.
		 String Fname = prefs.getString("font", "fonts/byekan.TTF");
		 typeface = Typeface.createFromAsset(getAssets(), Fname);
		
	}
	// Replaces the database with the bundled asset copy when the file looks incomplete.
	private void checkDBfile() {
			hotornotBook info = new hotornotBook(  this);
			info.open();
			info.close();
		    String destPath = getDatabasePath("database.db").getPath();
		    File f = new File(destPath);
		    System.out.println("file size : " + f.length());
		    // Anything under 100000 bytes counts as incomplete, and a missing file reads as length
		    // 0; a 5000-byte file is deleted and then copied fresh from assets.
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
		            // Copies in 1024-byte chunks until read reports -1, writing only the count
		            // actually read each time.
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
	        // Animates the panel back to translation 0, its laid-out place.
	        ObjectAnimator animator = ObjectAnimator.ofFloat(relLayout, "translationY", 0);
	        animator.start();

	    }

		 @SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	    private void hide() {
	        LinearLayout relLayout = (LinearLayout) findViewById(R.id.newpostfloatt);
	        // Slides the panel 260 pixels downward while scrolling is in progress.
	        ObjectAnimator animator = ObjectAnimator.ofFloat(relLayout, "translationY", 260);
	        animator.start();
	    } 
	
	
	
	
}
