/*
 * Shows the third help slide and links it to its neighbours: the forward image and volume up open
 * Help4, and the back image and volume down open Help2. Every move starts the target activity and
 * then finishes this one, so the system back button never returns to an old slide; that button
 * goes straight to MainActivity instead. A volume-key release first starts a shake on the slide
 * container and then switches slides.
 */
package help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.taghvimm.MainActivity;
import ir.daldara.taghvimm.R;

public class Help3 extends Activity {

	private float x1, x2;
	RelativeLayout view_slide;
	TextView tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView; together with the fullscreen flags it hides both
		// the title bar and the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		setContentView(R.layout.help3);
		ImageView slide3 = (ImageView)findViewById(R.id.slide33);
		ImageView slide_back3 = (ImageView)findViewById(R.id.slide_back3);
		
		view_slide=(RelativeLayout)findViewById(R.id.view_slide3);
		
		slide3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(Help3.this,Help4.class);
				startActivity(i);
			finish();
	               
				  overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
				
			}
		});
		
		
		slide_back3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(Help3.this,Help2.class);
				startActivity(i);
				finish();
				  // The backward tap reuses the forward pair of animations, enter_scalein and
				  // enter_dropout.
				  overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
			}
		});
		
		
		
	}
	
	public void onBackPressed() {
        Intent i = new Intent(Help3.this, MainActivity.class);
    	startActivity(i);
        finish();
    }        
    
    
	
	
      
    //moving between slides with the volume keys
    	@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			boolean consumed = false;

			final int action = event.getAction();
			final int keyCode = event.getKeyCode();

		       if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
		    	   // ACTION_DOWN and its repeats fall through to consumed = true without
		    	   // navigating, so one press and release moves exactly one slide.
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   // The rotation keyframes swing to ±10, ±6 and ±3 degrees and return to 0
		    		   // over 1000 ms.
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide, "rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		       		 Intent i = new Intent(this,Help4.class);
						startActivity(i);
						finish();
						overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
		    		   
		    	   }
		           consumed = true;
		       }
		       
		    	   
		    else  if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide,"rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		       		 Intent i = new Intent(this,Help2.class);
						startActivity(i);
						finish();
		    				   
		    	   }
		           consumed = true;
		       }
		       else {
		           // Every other key, including back, keeps the default dispatch, which ends in
		           // onBackPressed.
		           consumed = super.dispatchKeyEvent(event);
		       }
		       return consumed;
		   
		
}}
