/*
 * Shows the first full-screen help slide and moves on to Help2 when the slide image is tapped or
 * volume up is released. Each move starts the next activity and then finishes this one, so slides
 * never pile up on the back stack. The system back button leaves the help sequence for
 * MainActivity. A release of either volume key also plays a one-second wobble on the slide
 * container that onCreate finds.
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
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;
import ir.daldara.taghvimm.TOASTMSG;

/**
 * First slide of the help screens.
 * @category Help Activity
 */
public class Help1 extends Activity {

	private float x1, x2;
	RelativeLayout view_slide;
	TextView tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		setContentView(R.layout.help1);
		ImageView slide1 = (ImageView)findViewById(R.id.slide11);
		view_slide=(RelativeLayout)findViewById(R.id.view_slide);
		
		slide1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(Help1.this,Help2.class);
				startActivity(i);
				finish();
	               
				  overridePendingTransition( R.anim.enter_scalein,R.anim.enter_dropout);
			}
		});
		
	}


	
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Help1.this, MainActivity.class);
    	startActivity(i);
        finish();
    }        
	
	
    
      
    //moving between slides with the volume keys
    	@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			boolean consumed = false;

			int action = event.getAction();
			int keyCode = event.getKeyCode();

		       if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {


		    	   // Only the release acts, so one press moves only once; the press itself is
		    	   // still counted as consumed below.
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   // The keyframes 0, 10, -10, 6, -6, 3, -3, 0 degrees over 1000 ms give seven
		    		   // steps of about 143 ms each, a damped shake that ends upright.
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide, "rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		       		
		    		   
		    			   Intent i = new Intent(Help1.this,Help2.class);
		    				startActivity(i);
		    				finish();
		    				   
		    
		    	   }
		    	   
		    	   consumed = true;
		    	   
		           }
		       
		       else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
		    	   if (action == KeyEvent.ACTION_UP) {
		    		   
		    		   ObjectAnimator animation = ObjectAnimator.ofFloat(view_slide,"rotation", 0f, 10f,-10,6,-6,3,-3,0);
		    		   animation.setDuration(1000);
		       		   animation.start();
		    		   
		    			   TOASTMSG TMG=new TOASTMSG();
		    				// This is the first slide and there is none before it, so volume down
		    				// only shows a message.
		    				TMG.SHOW(getApplicationContext(), PersianReshape.reshape("لطفاروبه جلوپیمایش کنید."));
		    			   
		    			   
		    	   }
		           consumed = true;
		       }
		       else {
		           consumed = super.dispatchKeyEvent(event);
		       }
		       return consumed;
		   
		
}}
