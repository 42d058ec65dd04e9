/*
 * Shows the second help slide, which sits between Help1 and Help3. Tapping the forward image or
 * releasing volume up opens Help3, while the back image or volume down reopens Help1. Each path
 * finishes this activity, so only one slide is alive at a time. The system back button skips the
 * sequence and returns to MainActivity. Volume releases also shake the slide container that
 * onCreate finds.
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

public class Help2 extends Activity {

	private float x1, x2;
	RelativeLayout view_slide;
	TextView tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView installs the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		setContentView(R.layout.help2);
		ImageView slide2 = (ImageView)findViewById(R.id.slide22);
		ImageView slide_back2 = (ImageView)findViewById(R.id.slide_back2);
		view_slide=(RelativeLayout)findViewById(R.id.view_slide2);
		
		slide2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(Help2.this,Help3.class);
				startActivity(i);
				finish();
	               
				  // It is called right after startActivity so that the chosen enter and exit
				  // animations replace the default transition; the backward tap uses exit_scaleout
				  // instead of enter_dropout.
				  overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
				
			}
		});
		
		slide_back2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(Help2.this,Help1.class);
				startActivity(i);
				finish();
				  overridePendingTransition( R.anim.enter_scalein,R.anim.exit_scaleout);
			}
		});
		
	}
	
	public void onBackPressed() {
        Intent i = new Intent(Help2.this, MainActivity.class);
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

		    	   // Acting only on ACTION_UP keeps a held key from stepping through several
		    	   // slides, because repeated ACTION_DOWN events are ignored.
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide, "rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		       		 Intent i = new Intent(this,Help3.class);
						startActivity(i);
						finish();
						overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
		    			   
		    
		    	   }
		    	   
		    	   // The event is consumed for both press and release, so the system never changes
		    	   // the volume while this slide is shown.
		    	   consumed = true;
		    	   
		           }
		       
		    else  if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide,"rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		       		   // This backward key path sets no pending transition, so the system's
		       		   // default animation is used.
		       		   Intent i = new Intent(this,Help1.class);
		       		   startActivity(i);
		       		   finish();
		    			   
		    			   
		    	   }
		   	    
		           consumed = true;
		       }
		       else {
		           consumed = super.dispatchKeyEvent(event);
		       }
		       return consumed;
		   
		
}}
