/*
 * Shows the `demo_dialog` layout as a full activity with three buttons. The texts of all three
 * buttons and of the message view come from string resources. The pay button starts `Pardakht` and
 * closes this screen, the close button only closes it, and the third button pops up a `Talaei`
 * dialog above it.
 */
package book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.taghvimm.Pardakht;
import ir.daldara.taghvimm.R;

public class DEMO extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_dialog);
	
		
		 TextView toast = (TextView) findViewById(R.id.toast);
		
		final   Button btn_pay = (Button) findViewById(R.id.btn_pay);
		Button btn_close = (Button) findViewById(R.id.btn_close);
      Button btn_talaei = (Button) findViewById(R.id.btn_talaei);

     
		toast.setText(getResources().getString(R.string.titel_Demoo));
		btn_pay.setText(getResources().getString(R.string.btn_pay));
		btn_close.setText(getResources().getString(R.string.btn_close));
		btn_talaei.setText(getResources().getString(R.string.btn_talaei));
		btn_pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The screen is finished right after starting the payment activity, so Back from
				// payment does not return here.
				Intent notificationIntent = new Intent(v.getContext(), Pardakht.class);
				v.getContext().startActivity(notificationIntent);
				finish();
			}
		});
		btn_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_talaei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		// The dialog is shown with the `DialogAnimation` style, and the activity stays open
		// underneath it.
		Talaei talaei = new Talaei(DEMO.this);
				 
				talaei.getWindow().setWindowAnimations(
				        R.style.DialogAnimation);
				talaei.show();

			// Requests the `zoom_enter` and `fade_out` animations for the next activity
			// transition.
			overridePendingTransition(R.anim.zoom_enter, R.anim.fade_out);
				
			}
		});
		
	}

	
}
