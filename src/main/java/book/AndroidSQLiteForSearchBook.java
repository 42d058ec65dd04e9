/*
 * Runs a search screen that queries the local book database and lists the results. `onCreate`
 * calls its setup steps in a fixed order. `copydatabase` first swaps in the bundled database file
 * when needed. `checktoopendb` then wires the search button: it runs `hotornotBook.getall` with
 * the typed text and the current `radio` mode, and shows the rows through a new
 * `ListAdapterSearchDoBook`. `settb` keeps the screen-on toggle in sync with the "settings"
 * preferences, and every visit is reported to the analytics tracker.
 */
package book;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import ir.daldara.taghvimm.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class AndroidSQLiteForSearchBook extends Activity implements View.OnClickListener {
	/**
	 * Public key names shared through this class; of these, only `scrTXT` is read and written
	 * here, as the boolean key for keeping the screen on.
	 */
	public static String colorTXT = "colorvalue";
	public static String fontTXT = "fontvalue";
	EditText inputSearch;
	public static String scrTXT = "scrvalue";
	private ListAdapterSearchDoBook adapter;

	public static String wall = "wallvalue";
	private ListView listView;
	Cursor cursor;SimpleCursorAdapter cursorAdapter;
	RadioButton  r1, r2,r3;
	EditText et;
RelativeLayout rl;
	Button s;
	
TextView txtb;
SharedPreferences data;
	int limit;
	 public static String file = "settings";
	 public static String wallpaper = "wall";
	 public static String ProMODE = "profesional";
		SharedPreferences prefs;

View back; 
	 /**
	  * Search mode passed to `getall` on every search; it starts at 2, the same value the second
	  * radio button sets, and the first radio button sets 3.
	  */
	 int radio =2;
	private EasyTracker easyTracker = null;	
	int lamps = 1;
	private List<ContactBook> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before `setContentView`, so this line
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
setContentView(R.layout.book_searchdo);
		limit = 25;
		setupclick();
	
		copydatabase();
		checktoopendb();
		settb();
	// `easyTracker` must be assigned before `sendEvent` runs on the next line, because `sendEvent`
	// dereferences it.
	easyTracker = EasyTracker.getInstance(this);
		sendEvent("Search Class", "View", "View Search");
	}
	/**
	 * Builds an analytics event from the three strings with no numeric value and sends it through
	 * the tracker obtained in `onCreate`.
	 */
	void sendEvent(String category, String action, String label)
    {
        Tracker myTracker = easyTracker;
        myTracker.send(MapBuilder.createEvent(category, action, label, null).build()); 
    }	
	@Override
	public void onStart()
	{
	   super.onStart();
	   // Pairs with `activityStop` in `onStop` so the tracker sees when this screen becomes
	   // visible and when it stops.
	   EasyTracker.getInstance(this).activityStart(this);
	}
	 @Override
	 public void onStop()
	 {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	 }
	
	/**
	 * Restores the stored keep-screen-on flag, which defaults to false, onto both the layout and
	 * the toggle, then saves each later change of the toggle under `scrTXT`.
	 */
	private void settb() {
		 rl=(RelativeLayout) findViewById(R.id.rv);
		 final ToggleButton tb=(ToggleButton) findViewById(R.id.toggleButton1);
			data = getSharedPreferences(file, 0);
			Boolean sVal = data.getBoolean(scrTXT, false);
		if(sVal){
rl.setKeepScreenOn(true);
tb.setChecked(true);

		}
		else{
			rl.setKeepScreenOn(false);
tb.setChecked(false);

		}
		
		tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
		       @Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
		    	   SharedPreferences.Editor editor = data.edit();
		    	   editor.putBoolean(scrTXT, isChecked);
		    	   // `commit` writes synchronously, so the reread below sees the value just stored
		    	   // and the layout follows it.
		    	   editor.commit();

		    	   Boolean sVal = data.getBoolean(scrTXT, false);
		    	   if(sVal){
		    	   rl.setKeepScreenOn(true);
		    		   // The toast's built-in message view is fetched so its text can be coloured:
		    		   // yellow when the screen is kept on, red otherwise.
		    		   Toast toast =   Toast.makeText(AndroidSQLiteForSearchBook.this, "کلمه را اینجاواردکنید", Toast.LENGTH_SHORT);
		    			TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
		    			v.setTextColor(Color.YELLOW);
		    			toast.show();
					  }
		    	   else{
		    	   rl.setKeepScreenOn(false);
		  		   Toast toast =   Toast.makeText(AndroidSQLiteForSearchBook.this, "بگرد", Toast.LENGTH_SHORT);
		  			TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
		  			v.setTextColor(Color.RED);
		  			toast.show();
					  }
		        }

		    });
		
	}
	
	/**
	 * The first two radio buttons only change `radio` for the next search; the third leaves
	 * `radio` alone and opens `SearchActivityBook` instead.
	 */
	private void setupclick() {
		r1=(RadioButton) findViewById(R.id.radioButton1);
		r2=(RadioButton) findViewById(R.id.radioButton2);
		    r3=(RadioButton) findViewById(R.id.radioButton3);
		r1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				radio=3;
		
			}

		});
		r2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				radio=2;
			}

		});
		r3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		startActivity(new Intent(getApplicationContext(), SearchActivityBook.class));
			}

		});

	
	}
	
	
	/**
	 * Rebinds the last search result to the list. `adapter` and `list` are set only by the search
	 * button, so this must follow at least one search.
	 */
	private void goup() {
		listView = (ListView) findViewById(R.id.contentlist);
	
		adapter.setData(list);
		listView.setAdapter(adapter);

	}
	
	

/**
 * Applies the bundled font and the fixed hint and button texts, then installs the search handler.
 */
private void checktoopendb() {
	et=(EditText) findViewById(R.id.editText1);
	s=(Button) findViewById(R.id.s);
Typeface tf =Typeface.createFromAsset(getAssets(), "fonts/bkamranb.TTF");

	et.setTypeface(tf);
	s.setTypeface(tf);
	et.setHint("کلمه موردنظررا واردکنید");
	s.setText("جستجو");
		s.setOnClickListener(new Button.OnClickListener() {
		    public void onClick(View view1) {
		    	ContactBook movieData = new ContactBook();
		    	// A fresh adapter is made on each search, so every search replaces the previous
		    	// results rather than adding to them.
		    	adapter = new ListAdapterSearchDoBook(view1.getContext());
		  
		    	listView = (ListView) findViewById(R.id.contentlist);
   
		    	listView.setCacheColorHint(Color.TRANSPARENT);

		    	 listView.requestFocus(0);		    	
		
		    	hotornotBook info = new hotornotBook(view1.getContext());
		    	info.open();

		        // The result is also kept in the `list` field so `goup` can rebind it later.
		        list = info.getall(et.getText().toString(),radio);
	
		        adapter.setData(list);
		    	
		    	listView.setAdapter(adapter);
	
		        
		    	 // The helper is closed only after the rows are handed to the adapter, so the list
		    	 // must hold everything the adapter needs.
		    	 info.close();
		    }
		});
	
		
		}

/**
 * Opens and closes `hotornotBook` once, then inspects the file at
 * `getDatabasePath("database.db")`. If that file is missing, nothing is copied.
 */
private void copydatabase() {
	  hotornotBook info = new hotornotBook(this);	  

   info.open();
   info.close();

   	   String destPath = getDatabasePath("database.db").getPath();
   	        File f = new File(destPath);

// an existing database smaller than 100000 bytes is replaced by the copy bundled in the assets
if (f.exists()){
	if (f.length()<100000){
		f.delete();
		Log.v("TAG","File IS DELETE");		

   	        OutputStream myOutput;
			try {
				InputStream myInput = getAssets().open("database.db");
				myOutput = new FileOutputStream(destPath);
			

   	        byte[] buffer = new byte[1024];
   	        int length;
   	        // Copies the asset in 1024-byte chunks; `read` returns -1 at the end of the stream,
   	        // which ends the loop.
   	        while ((length = myInput.read(buffer)) > 0) {
   	                myOutput.write(buffer, 0, length);
   	        }
   	        myInput.close();
   	        myOutput.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				Log.v("TAG","ioexeption");
				
				e.printStackTrace();
			}
	}
}
}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settoring:
	listView.setSelection(0);
		
			break;
		
		}
	}
}
