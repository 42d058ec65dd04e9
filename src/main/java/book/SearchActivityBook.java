/*
 * Search screen for book entries. Tapping the pulsing button queries hotornotBook with the typed
 * text and shows the matches in a ListView. The list goes through ListAdapterSearchBook wrapped in
 * a scale-in animation adapter. onCreate loads the font, creates the database helper and adapter,
 * sets a first row listener and calls UpdateList. UpdateList starts the button's blinking and
 * wires the search. After each search a new row listener replaces the first one: it opens ShowBook
 * only when the ProMODE preference is true, and shows DEMOO otherwise. The list field is shared
 * between the search and the row listeners.
 */
package book;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.util.List;

public class SearchActivityBook extends Activity {

	EditText et;
	SimpleCursorAdapter cursorAdapter;
	Cursor cursor;
	Typeface typeface;
	CountDownTimer blink;
	ListView listView;
	int lamps = 1;
	ListAdapterSearchBook adapter;
	hotornotBook info;
	List<ContactBook> list;
	SharedPreferences prefs;
	Context c;
	/**
	 * Preference key read in the row listener set after a search; when it is missing, the default
	 * false sends taps to the demo dialog.
	 */
	public static String ProMODE="profesional";
	LinearLayout ViewBack;
	ProgressDialog pb;

	// The button's blinking ends with the screen.
	@Override
	protected void onDestroy() {
		if (blink != null) blink.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_search);
		
		
		getFont();
		
		info = new hotornotBook(getApplicationContext());
		
		
		
		adapter = new ListAdapterSearchBook(getApplicationContext());
		listView = (ListView) findViewById(R.id.list_view);
		
		  
	

	    // First listener, used before any search. It passes the tapped entry's id as "tag" and
	    // zero for "min" and "max".
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> arg0, View arg1,
	                int arg2, long arg3) {
	        			
	                
	    
	        						Intent intent = new Intent(getApplicationContext(),
												ShowBook.class);
				
										intent.putExtra("tag", list.get(arg2).getId());
	                					intent.putExtra("min", 0);
	                					intent.putExtra("max", 0);
	                					
										startActivity(intent);
	                					
		
	        }   });
		et = (EditText) findViewById(R.id.et);
		et.setHint(PersianReshape.fa("جستجو کنید", getApplicationContext()));
		et.setTypeface(typeface);
 		UpdateList();
		
	
		SetKeepScreen();
	}

	/**
	 * Keeps the screen on only when the "screen" preference is true; the default is false.
	 */
	private void SetKeepScreen() {
		View l = findViewById(R.id.RL);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		if (prefs.getBoolean("screen", false))
			l.setKeepScreenOn(true);
	}

	
	private void UpdateList() {
		final Button iv = (Button) findViewById(R.id.ok);

		
		// run a thread to change the animation daynamically
		Thread timer = new Thread() {
			public void run() {
				Looper.prepare();
				// The timer is created on the UI thread, so its ticks run there and can animate
				// the button.
				runOnUiThread(new Runnable() {
					public void run() {
						// Lasts 1,200,000 ms (20 minutes) with a tick every 3000 ms, so the heart
						// animation restarts about 400 times.
						blink = new CountDownTimer(1200000, 3000) {
							public void onTick(long millisUntilFinished) {
								Animation animation = AnimationUtils
										.loadAnimation(SearchActivityBook.this,
												R.anim.heart);
								iv.startAnimation(animation);
							}

							public void onFinish() {
							}
						}.start();

					}
				});
				// The loop ends once it has run, so the thread does not wait for ever.
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		};
		timer.start();

		iv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				try {
				
					// The dialog is shown before the query. The finally block dismisses it whether
					// the search succeeds or throws.
					StartAnimDialog();
				
				info.open();
				// Passes the raw text unchanged; an empty field still runs a search.
				list=info.getall_search(et.getText().toString());
		
			
				adapter.setData(list);
	
				
				// wrap the adapter in a ScaleInAnimationAdapter
				ScaleInAnimationAdapter scale = new ScaleInAnimationAdapter(
						adapter);
	
				// The animation adapter needs the list view to know which rows are appearing.
				scale.setAbsListView(listView);
				listView.setAdapter(scale);
				info.close();
			
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			        @Override
			        public void onItemClick(AdapterView<?> arg0, View arg1,
			                int arg2, long arg3) {
			        
			                if(prefs.getBoolean(ProMODE, false))   
			                 {
			        						Intent intent = new Intent(getApplicationContext(),
														ShowBook.class);
						
												intent.putExtra("tag", list.get(arg2).getId());
			                					intent.putExtra("min", 0);
			                					intent.putExtra("max", 0);
			                					
												startActivity(intent);
			                 				    }
			                 				    else
			                 				    {
			                 				      DEMOO d=new DEMOO(SearchActivityBook.this);
			                 				    	d.show();
			                 				      
			                 				    }
			        }
			        
			    });
				}
				catch( Exception e) 
			    {
					// Any failure during search, display or listener setup ends here as a short
					// toast with the exception message.
					Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
					   
				}
				finally
				{
			
					pb.dismiss();
				}
			}
		});
	}

	private void getFont() {
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The font asset path comes from preferences, with the default used when "font" is unset.
		String Fname = prefs.getString("font", "fonts/byekan.TTF");
		typeface = Typeface.createFromAsset(getAssets(), Fname);

	}
	
	private void StartAnimDialog()
	{
// Empty title and message, because the content is replaced at once by the loading layout with its
// rotating image.
pb =ProgressDialog.show(SearchActivityBook.this, "", "");
		pb.setContentView(R.layout.loading);
		pb.setCancelable(false);
		ImageView iv = (ImageView) pb.findViewById(R.id.loadimg);
		Animation Rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		iv.startAnimation(Rotation);
	}


}
