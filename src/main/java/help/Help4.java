/*
 * Shows the last help slide, where moving forward leaves the help sequence by opening
 * SplashScreen. The forward control here is a TextView rather than an image; it and volume up go
 * forward, while the back image and volume down return to Help3. Each navigation starts the next
 * activity and then finishes this one. The system back button goes to MainActivity instead.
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
import ir.daldara.taghvimm.SplashScreen;

public class Help4 extends Activity {

	private float x1, x2;
	RelativeLayout view_slide;
	TextView tv;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is called before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		setContentView(R.layout.help4);
		TextView slide4 = (TextView)findViewById(R.id.slide44);
				ImageView slide_back4 = (ImageView)findViewById(R.id.slide_back4);
		
		view_slide=(RelativeLayout)findViewById(R.id.view_slide4);
		
		slide4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Going forward from the final slide opens SplashScreen, and finishing this
				// activity leaves no help activity open.
				Intent i = new Intent(Help4.this,SplashScreen.class);
				startActivity(i);
				finish();
				overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
			}
		});
		
		slide_back4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(Help4.this,Help3.class);
				startActivity(i);
				finish();
				  overridePendingTransition( R.anim.enter_scalein,R.anim.exit_scaleout);
			}
		});
		
		
		
	}
	
	public void onBackPressed() {
        Intent i = new Intent(Help4.this, MainActivity.class);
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
		    	   
		    	   
		    	   // Only the key release navigates; the matching press is swallowed by the
		    	   // consumed flag below, so the volume stays unchanged.
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide, "rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		       		 Intent i = new Intent(this,SplashScreen.class);
						startActivity(i);
						finish();
						overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
		    			   
		    
		    	   }
		    	   
		           consumed = true;
		       }
		       
		   else   if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
		    	   
		    	   
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   // This is the same one-second damped shake as volume up, played before
		    		   // returning to Help3.
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide,"rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		       		 Intent i = new Intent(this,Help3.class);
						startActivity(i);
						finish();
		    			   
		    	   }
		    	   
		           // Returning true stops the event here, so neither volume key changes the system
		           // volume on this slide.
		           consumed = true;
		       }
		       else {
		           // Any other key keeps its normal handling, so the back key still reaches
		           // onBackPressed.
		           consumed = super.dispatchKeyEvent(event);
		       }
		       return consumed;
		   
		
}}
