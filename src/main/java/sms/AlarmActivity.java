/*
 * Screen for switching the periodic message notification on and off and showing its interval.
 * onCreate binds the views, replaces a small database file with the bundled asset, starts
 * YourService and arms the alarm through the Alarm helper, so each creation of the screen re-arms
 * it. The on and off buttons call SetAlarm and CancelAlarm, and the set button opens
 * SettingsChild. The interval is read from the same settings file that Alarm uses.
 */
package sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.daldara.taghvimm.PersianReshape;
import ir.daldara.taghvimm.R;
import ir.daldara.taghvimm.TOASTMSG;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AlarmActivity extends Activity implements OnClickListener{
	
	Alarm alarm = new Alarm();

	
	
	/********** data info ***********/
	public static String wall = "wallvalue";
	/**
	 * These keys must equal Alarm's, since alarmvalue is the entry SetAlarm turns into its repeat
	 * interval.
	 */
	public static String file ="settings";
	public static String scrTXT="scrvalue";
	public static String colorTXT="colorvalue";
	public static String alarmTXT="alarmvalue";
	public static String NotiTXT="notivalue";
	SharedPreferences data;
	
	View back;
	Button set;
	Button on;
	Button off;
	View iv;
	TextView txtb;
		TextView min;

	Context context;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_layout);
		Log.d(alarmTXT, "ok");
		/********  for copy database if dont copy !  ***********/
		settup();

		copydb();
		
		 /********************Start Service *********************/
        Intent i = new Intent(AlarmActivity.this, YourService.class);
  	startService(i);
  	
  	/********** Set alarm ***********/
		alarm.SetAlarm(getApplicationContext());
		TOASTMSG TMG = new TOASTMSG();
		TMG.SHOW(getApplicationContext(), PersianReshape.reshape("سیستم نمایش پیام جوک ساعتی در نوتیفیکیشن فعال شد"));
		
	}

	
	private void copydb() {
		
		/************* for copy database from spec: assets ************/
        dbhandler info = new dbhandler(this);
		info.open();
		info.close();
		
		String PackageName = getPackageName();
		String outFileName = getDatabasePath("data.db").getPath();
		File f = new File(outFileName);
		// A file under 100000 bytes is replaced by the assets copy; a file of 100000 bytes or more
		// is kept as it is.
		if(f.exists() && f.length() < 100000){
			f.delete();
			Log.v("TAG", "File IS DELETE");
			InputStream e;
			try {
				e = getAssets().open("data.db");
				OutputStream o = new FileOutputStream(outFileName);
				byte[] buff = new byte[1024];
			  int len;
			  // read returns -1 at the end of the asset, ending the loop, and each pass writes
			  // only the len bytes just read, so a last partial read of 300 bytes adds no stale
			  // data.
			  while ((len = e.read(buff)) > 0) {
				  o.write(buff, 0, len);
			  }
			  e.close();
			  o.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e2) {
			  Log.v("TAG", "ioexeption");
			  e2.printStackTrace();
			}
		}
		
	}


	private void setWALLPAPER() {
		
		LinearLayout rl=(LinearLayout) findViewById(R.id.alarm_layout);
				
		data = getSharedPreferences(file, 0);
		
		// The default 1 picks w2 and 2 picks w5; any other value leaves the background unchanged.
		int  walls= data.getInt(wall, 1);
		
		switch (walls) {
		case 1:
			rl.setBackgroundResource(R.drawable.w2);		
			break;
		case 2:
			rl.setBackgroundResource(R.drawable.w5);		
			break;
		}
		
		
	}
	private void finishthis() {
		finish();
	}
	private void settup(){


		
		back=findViewById(R.id.backtohome);
		set=(Button)findViewById(R.id.setTIME);
		on=(Button)findViewById(R.id.on);
		off=(Button)findViewById(R.id.off);
		iv=(RelativeLayout) findViewById(R.id.alarm);
		txtb= (TextView) findViewById(R.id.txtback);
		min= (TextView) findViewById(R.id.mininfo);
		back.setOnClickListener(this);
		set.setOnClickListener(this);
		on.setOnClickListener(this);
		off.setOnClickListener(this);
		iv.setOnClickListener(this);
		
		
		
		
  
		Typeface face=Typeface.createFromAsset(getAssets(), "fonts/byekan.TTF"); 
		//------------ set text-------------------
		
		txtb.setText(PersianReshape.reshape(getResources().getString(R.string.back)));
		set.setText(PersianReshape.reshape(getResources().getString(R.string.settime)));
		on.setText(PersianReshape.reshape(getResources().getString(R.string.on)));	
		off.setText(PersianReshape.reshape(getResources().getString(R.string.off)));
		
		//------------- set font --------------------

		txtb.setTypeface(face);  
		set.setTypeface(face);  
		on.setTypeface(face);  
		off.setTypeface(face);    
		
		/***********SHOW current event of alarm **********/
		
		data = getSharedPreferences(file, 0);
		// A missing value reads as 0 here, which shows 0 and matches no clock case, while Alarm
		// falls back to 600.
		int alarm =  data.getInt(alarmTXT, 0);

		min.setText(String.valueOf(alarm));
		
		// Only values up to 6, the hour counts in SetAlarm, keep the label: 3 shows 3 with clock3,
		// while 10 clears it but still shows clock10.
		if(alarm>6){
			min.setText(null);		
			}
		
		switch (alarm) {
		case 1:
			iv.setBackgroundResource(R.drawable.clock1);		
			break;
		case 2:
			iv.setBackgroundResource(R.drawable.clock2);		
			break;
		case 3:
			iv.setBackgroundResource(R.drawable.clock3);		
			break;
		case 4:
			iv.setBackgroundResource(R.drawable.clock4);		
			break;
		case 5:
			iv.setBackgroundResource(R.drawable.clock5);		
			break;
		case 6:
			iv.setBackgroundResource(R.drawable.clock6);		
			break;
		case 7:
			iv.setBackgroundResource(R.drawable.clock7);		
			break;
		case 8:
			iv.setBackgroundResource(R.drawable.clock8);		
			break;
		case 9:
			iv.setBackgroundResource(R.drawable.clock9);		
			break;
		case 10:
			iv.setBackgroundResource(R.drawable.clock10);		
			break;
		case 11:
			iv.setBackgroundResource(R.drawable.clock11);		
			break;
		case 12:
			iv.setBackgroundResource(R.drawable.clock12);		
			break;
			
		// 13 to 15 set no clock image, leaving the background as it was.
		case 13:
			min.setText(null);
			break;
		case 14:
			min.setText(null);
			break;
			
		case 15:
			min.setText(null);
			break;
		}		
		
		Log.d(alarmTXT, "SETUP");
	}

	
	public void onClick(View v) {

		 // The clock view iv also uses this listener but has no case, so taps on it do nothing.
		 switch(v.getId()){
		 
		 case R.id.backtohome:

			 finishthis();
			 break;
			 
		 case R.id.setTIME:		

			 
			 	Intent i = new Intent(AlarmActivity.this, SettingsChild.class);
			  	startActivity(i);

	 			break;
	 			
		 case R.id.on:
			 
			 // Calling SetAlarm again replaces the armed alarm and restarts its timing from now.
			 alarm.SetAlarm(getApplicationContext());
			 TOASTMSG TMG = new TOASTMSG();
			 TMG.SHOW(getApplicationContext(), PersianReshape.reshape("سیستم نمایش پیام جوک ساعتی در نوتیفیکیشن فعال شد"));			
			 break;
			 
		 case R.id.off:
			 
			 alarm.CancelAlarm(getApplicationContext());
				TOASTMSG TMG1 = new TOASTMSG();
				TMG1.SHOW(getApplicationContext(), PersianReshape.reshape("غیر فعال شد"));
			 break;
	 			 
		 }

		 
		 
}
	

}
