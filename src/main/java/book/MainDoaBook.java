/*
 * Shows a menu of six tappable views that each open ShowLISTDoa with an integer "tag" extra: ka1,
 * ka2 and ka3 send 1 to 3, and v1, v2 and v3 send 4 to 6. The activity is its own click listener
 * for all six views.
 */
package book;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import ir.daldara.taghvimm.R;

public class MainDoaBook extends Activity implements OnClickListener {

	View l1, l2, l3, l4, l5, l6;
	SharedPreferences data;
	public static String ProMODE = "profesional";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, since Android refuses window features once content
		// exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_main_doa);
		l1 = findViewById(R.id.ka1);
		l2 = findViewById(R.id.ka2);
		l3 = findViewById(R.id.ka3);
		l4 = findViewById(R.id.v1);
		l5 = findViewById(R.id.v2);
		l6 = findViewById(R.id.v3);
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);
		l5.setOnClickListener(this);
		l6.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Built anew on each tap; an id that matches none of the six cases leaves the intent
		// unused, so nothing opens.
		Intent showlist = new Intent(getApplicationContext(), ShowLISTDoa.class);
		switch (arg0.getId()) {

		
		    case R.id.ka1:{
		    	showlist.putExtra("tag", 1);
		    	startActivity(showlist);
		    	
		    break;}
		    case R.id.ka2: {
		    	showlist.putExtra("tag", 2);
		    	startActivity(showlist);

		    	
		    	break; }
		    case R.id.ka3: {
		    	showlist.putExtra("tag", 3);
		    	startActivity(showlist);

		    	
		    	break;}
		    // v1 starts the second group, so its tag continues at 4 after ka3's 3.
		    case R.id.v1: {
		    	showlist.putExtra("tag", 4);
		    	startActivity(showlist);

		    	
		    	break;}
		    case R.id.v2: {
		    	showlist.putExtra("tag", 5);
		    	startActivity(showlist);

		    	
		    	break;}
		    case R.id.v3:{
		    	showlist.putExtra("tag", 6);
		    	startActivity(showlist);
		    	break;}
		    
		    }
		}
	}
