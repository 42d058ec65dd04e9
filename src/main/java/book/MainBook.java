/*
 * Shows a menu of nine tappable layouts, each opening ShowLISTBook with its own integer "tag"
 * extra. onCreate registers the activity as the click listener for all nine, and onClick maps the
 * tapped view's id to a value, from 10 for LinearLayout1 up to 18 for LinearLayout9.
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

public class MainBook extends Activity implements OnClickListener {

	View l1, l2, l3, l4, l5, l6, l7, l8, l9;
	SharedPreferences data;
	public static String ProMODE = "profesional";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar must be dropped before setContentView; Android rejects this request once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_main);
		l1 = findViewById(R.id.LinearLayout1);
		l2 = findViewById(R.id.LinearLayout2);
		l3 = findViewById(R.id.LinearLayout3);
		l4 = findViewById(R.id.LinearLayout4);
		l5 = findViewById(R.id.LinearLayout5);
		l6 = findViewById(R.id.LinearLayout6);
		l7 = findViewById(R.id.LinearLayout7);
		l8 = findViewById(R.id.LinearLayout8);
		l9 = findViewById(R.id.LinearLayout9);
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);
		l5.setOnClickListener(this);
		l6.setOnClickListener(this);
		l7.setOnClickListener(this);
		l8.setOnClickListener(this);
		l9.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// A new intent is built on each tap with the application context, and the switch only
		// chooses the extra. A view id outside the nine starts nothing.
		Intent showlist1 = new Intent(getApplicationContext(),
				ShowLISTBook.class);
		switch (arg0.getId()) {

		case R.id.LinearLayout1:{
			showlist1.putExtra("tag", 10);
			startActivity(showlist1);

			 break;}
		case R.id.LinearLayout2: {
			showlist1.putExtra("tag", 11);
			startActivity(showlist1);
		  	 break; }
		case R.id.LinearLayout3:
			{showlist1.putExtra("tag", 12);
			startActivity(showlist1);
		  break;}
		// For example, tapping LinearLayout4 sends tag 13 to ShowLISTBook.
		case R.id.LinearLayout4:{ showlist1.putExtra("tag", 13);
		startActivity(showlist1);
	  break;}
		case R.id.LinearLayout5:{ showlist1.putExtra("tag", 14);
		startActivity(showlist1);
	  break;}
		case R.id.LinearLayout6:{ showlist1.putExtra("tag", 15);
		startActivity(showlist1);
	  break;}
		case R.id.LinearLayout7: {showlist1.putExtra("tag", 16);
		startActivity(showlist1);
	  break;}
		case R.id.LinearLayout8:{ showlist1.putExtra("tag", 17);
		startActivity(showlist1);
	  break;}
		case R.id.LinearLayout9: {showlist1.putExtra("tag", 18);
		startActivity(showlist1);
	  break;}

		}
	}
}
