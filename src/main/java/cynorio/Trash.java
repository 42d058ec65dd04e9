/*
 * Shows a dialog over an activity that, when its button is pressed, deletes a fixed list of zip
 * files from the .Amint folder under external storage. The constructor stores the activity, and
 * onCreate then sets the layout and texts and registers this object as the button's click
 * listener. onClick does the deletions, shows a toast through the stored activity's application
 * context, and closes the dialog. The files are removed by name alone, so a finished download with
 * one of these names is deleted just like a partial one.
 */
package cynorio;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.taghvimm.R;

import java.io.File;

public class Trash extends Dialog implements
android.view.View.OnClickListener {

	/**
	 * Activity passed to the constructor; onClick takes its application context to show the toast,
	 * so a null activity here would make that call throw.
	 */
	public Activity c;
	public Dialog d;
	/**
	 * Button looked up in onCreate under the id comente; onClick tells its presses apart by that
	 * same id.
	 */
	public Button com;
	SharedPreferences prefs;

	public Trash(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zang_custom_dialog_trash);
		com = (Button) findViewById(R.id.comente);
		TextView t=(TextView)findViewById(R.id.txt_dia);
		TextView p=(TextView) findViewById(R.id.please);
		// Registering this dialog as the listener sends the button's presses to onClick below,
		// which is why the class implements View.OnClickListener.
		com.setOnClickListener(this);
		// The heading, body and button texts are fixed Persian strings set in code rather than
		// read from resources.
		p.setText("پاکسازی دانلود های ناموفق");
		t.setText("اگه در حین دانلود بسته ی مورد نظرتون از اینترنت با اختلال مواجه شده اید و به هر دلیلی فایل آن بسته کامل دانلود نشده باشه شما با مشکل مواجه خواهید شد \n "
				+"با پاکسازی فایل های ناقص میتوانید مشکلات برنامه را برطرف کرده و حجم اشغال شده توسط این فایل ها را هم آزاد کنید");
		com.setText("پاکسازی");
	}

	@Override
	public void onClick(View v) {
		// Only the cleanup button has a case; any other view id goes straight to default, and
		// dismiss after the switch runs in both paths.
		switch (v.getId()) {
		case R.id.comente:
			try{
				// Each pair builds the path from the external storage root plus /.Amint/ and one
				// pack's zip name, checks that the file exists and deletes it. The boolean
				// returned by delete is ignored, so a file that cannot be removed stays in place
				// without any notice.
				if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/free.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/free.zip").delete();}
				if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/piano.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/piano.zip").delete();}
				if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/gitar.zip").exists()){
					new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/gitar.zip").delete();}
				if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/Ringtone.zip").exists()){
					new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/Ringtone.zip").delete();}
				if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/romantic.zip").exists()){
					new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/romantic.zip").delete();
					}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/sms.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/sms.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/molayem.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/molayem.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/sedodi.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/sedodi.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/abaseman.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/abaseman.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/birds.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/birds.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/flute.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/flute.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/funny.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/funny.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/sazmusighi.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/sazmusighi.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/iphone.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/iphone.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/love.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/love.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/naeis.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/naeis.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/nokia.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/nokia.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/nremix.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/nremix.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/techno.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/techno.zip").delete();
				}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/bakhtiyari.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/bakhtiyari.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/balochi.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/balochi.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/bandari.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/bandari.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/iturki.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/iturki.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/gilaki.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/gilaki.zip").delete();}
			if(new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/pasha.zip").exists()){
				new File(Environment.getExternalStorageDirectory().getPath()+"/.Amint/pasha.zip").delete();}
			}catch(Exception e){
				
			}
			// Runs after the try whether or not the empty catch swallowed an exception. If one
			// check throws partway through, the files after it are never checked, yet this success
			// toast still appears.
			Toast.makeText(c.getApplicationContext(), "پاکسازی با موفقیت پایان یافت",Toast.LENGTH_SHORT).show();
		// The case has no break, so control falls into default, whose break leads on to dismiss.
		default:
			break;
		}
		// Closing here means a single press both runs the cleanup and closes the dialog.
		dismiss();
	}
}
