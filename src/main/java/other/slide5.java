/*
 * Shows a random entry from the salamat string array with a fixed reshaped heading and the slide5
 * image, plus share and close buttons. onCreate styles the two text views with asset fonts, then
 * RandomSokhan fills txt_slide. Share reads the TextView at tap time and sends it as plain text
 * via a chooser. Close finishes the activity using custom transition animations.
 */
package other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

import java.util.Random;

public class slide5 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_slide);
		final TextView tv = (TextView)findViewById(R.id.txt_slide);
		TextView name = (TextView)findViewById(R.id.txt_slide_titel);
		// The typefaces come from the app's assets, and a missing font file causes createFromAsset
		// to throw.
		Typeface fontt = Typeface.createFromAsset(getAssets(), "fonts/bkamranb.TTF");
		Typeface flow = Typeface.createFromAsset(getAssets(), "font/mj_flow.ttf");
		tv.setTypeface(fontt);
		name.setTypeface(flow);
		name.setText(PersianReshape.reshape("دانستنی های سلامت"));
		
		ImageView img = (ImageView)findViewById(R.id.img_slide);
		img.setBackgroundResource(R.drawable.slide5);
		
		Button bt1 = (Button)findViewById(R.id.btn_closee);
		Button bt2 = (Button)findViewById(R.id.btn_sharee);
		
		RandomSokhan();
		
		bt2.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
	        	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	        	sharingIntent.setType("text/plain");
	        	String shareBody = tv.getText().toString();
	        	// The subject extra holds three spaces, and the body is the currently shown text.
	        	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "   ");
	        	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	        	String titel = "ارسال به...";
	        	// A chooser titled with a reshaped string is shown on every tap, so no default app
	        	// is used.
	        	startActivity(Intent.createChooser(sharingIntent,PersianReshape.reshape( titel)));		}
		});
		
		bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				// It must run directly after finish so that these animations replace the default
				// exit animation.
				overridePendingTransition(R.anim.pop_in_activity, R.anim.exit_dropout);
			}
		});
	}
	
	 private void RandomSokhan() {
		
	        
		    String[] sokhans = getResources().getStringArray(R.array.salamat);

			Random rand = new Random();
				
			// nextInt gives 0 through length minus 1; with 4 entries the index is 0, 1, 2 or 3. It
			// throws if the array is empty.
			int value = rand.nextInt(sokhans.length);
			
			TextView tv = (TextView)findViewById(R.id.txt_slide);
			tv.setText(sokhans[value]);
			}
	
}
