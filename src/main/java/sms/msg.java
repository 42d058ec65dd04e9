/*
 * Shows the text passed in the Intent extra "message" with a close button and a share button,
 * unless a free-view counter has run out. When neither the ProMODE nor the joktime preference is
 * true, each showing increments the coc count in the default SharedPreferences. From the sixth
 * showing on, it displays an upgrade text instead, hides share and makes the close button open
 * Pardakht. bols carries that choice from onCreate to the button listener.
 */
package sms;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.taghvimm.Pardakht;
import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;

public class msg extends Activity{
	
	public static String file = "settings";
	public static String alarmTXT = "alarmvalue";
	public static String NotiTXT = "notivalue";
	public static String  num = "ran";
	public static String ProMODE = "profesional";
	
	SharedPreferences prefs , data;
	/**
	 * true makes b open Pardakht, false makes it only close this screen.
	 */
	Boolean bols = false ;
	
	
	 
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 overridePendingTransition(R.anim.enter_scalein, R.anim.enter_scalein);
		 setContentView(R.layout.msg_layout);
		 
		 
		 // getExtras() is null when the Intent has no extras, so this screen must be started with
		 // a "message" extra.
		 String mytext = getIntent().getExtras().getString("message");
		 
		 Button b = (Button) findViewById(R.id.btnMSG);
		 Button s = (Button) findViewById(R.id.btnshare);
		 TextView t = (TextView) findViewById(R.id.msgTXT);
		 
			Typeface face= Typeface.createFromAsset(getAssets(),  "fonts/byekan.TTF");
			
		 
			 
			 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			 
				 SharedPreferences.Editor editor = preferences.edit();
				 
				 // eqtebar sanji
				 if(preferences.getBoolean(ProMODE, true) || preferences.getBoolean("joktime", true)){
					 
					 // Both preferences default to true when absent, so counting only happens once
					 // both are stored as false.
					 t.setText(mytext);
					   b.setText(PersianReshape.reshape("بستن پنجره"));
					   s.setText(PersianReshape.reshape("ارسال"));
					 bols = false ;
				 }
				 
				 else{
					 
					 // The count starts at 1 and is saved as coc+1 before the check. Showings one
					 // to five read 1 to 5 and show the message; the sixth reads 6, which is over
					 // 5, and locks.
					 int coc =preferences.getInt("coc", 1);
					 editor.putInt("coc", coc +1 ); 
					 editor.commit();
					// eqtebar sanji
					if(coc > 5){
						t.setText(PersianReshape.reshape("شما تا کنون 5 پیام به صورت رایگان دریافت کرده اید ، لطفا" +
								" برای دسترسی همیشگی به این برنامه، بسته نسخه نمایش پیام نامحدود را دریافت کنید"));
				   b.setText("ارتقاء");
				   bols = true ;
				   s.setVisibility(View.GONE);
				   
				   }
					
					else{
						 t.setText(mytext);
						   b.setText(PersianReshape.reshape("بستن پنجره"));
						   s.setText(PersianReshape.reshape("ارسال"));
						 bols = false ;
				   
					}
					}

		 
		 	
		 	
		   
		   b.setTypeface(face);
		   t.setTypeface(face);
		   s.setTypeface(face);

			s.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
			        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			        sharingIntent.setType("text/plain");
			        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "   ");
			        // Shares whatever t currently shows, which is the message in the unlocked
			        // case.
			        sharingIntent.putExtra(Intent.EXTRA_TEXT, t.getText().toString());
			        startActivity(Intent.createChooser(
			                sharingIntent, PersianReshape.fa("  از طريق",getApplicationContext())));

				}
			});	
		   
		   b.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					 
					 if(bols){
						 
						 startActivity(new Intent(getApplicationContext() , Pardakht.class));
						finish();
						
					 }
					 else{
						 finish();
					     // Played after finish() so the closing animation applies to leaving this
					     // activity.
					     overridePendingTransition(R.anim.exit_scaleout, R.anim.exit_scaleout);
					 }
					 
				}
			});
	 }
	

}
