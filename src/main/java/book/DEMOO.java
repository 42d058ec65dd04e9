/*
 * Shows the same `demo_dialog` layout as a `Dialog` attached to the activity passed in, using
 * fixed texts. One `onClick` handles the three buttons by view id: pay starts `Pardakht`, close
 * dismisses, and the third shows a `Talaei` dialog. After the switch, every tap ends by dismissing
 * this dialog.
 */
package book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.taghvimm.Pardakht;
import ir.daldara.taghvimm.R;

public class DEMOO extends Dialog implements
android.view.View.OnClickListener {

public Activity c;
public Dialog d;

Animation anim;
public Button yes, no,talaei;
 public Activity t;
/**
 * Both `c` and `t` refer to the activity given here; `c` serves as the context for starting
 * activities and creating `Talaei`.
 */
public DEMOO(Activity a) {
super(a);
this.c = a;
this.t=a;
}

@Override
protected void onCreate(Bundle savedInstanceState) {

super.onCreate(savedInstanceState);
anim = AnimationUtils.loadAnimation(c,
R.anim.zoom_enter);
// The no-title feature has to be requested before `setContentView` on the dialog window.
requestWindowFeature(Window.FEATURE_NO_TITLE);
setContentView(R.layout.demo_dialog);
yes = (Button) findViewById(R.id.btn_pay);
no = (Button) findViewById(R.id.btn_close);
talaei = (Button) findViewById(R.id.btn_talaei);
TextView tv = (TextView) findViewById(R.id.toast);

yes.setOnClickListener(this);
no.setOnClickListener(this);
talaei.setOnClickListener(this);
yes.setText("فعالسازی");
no.setText("فعلا نه !");
talaei.setText("نسخه طلایی چیست؟");
tv.setText("دسترسی به این قسمت امکان پذیر نیست - لطفا برای دسترسی کامل "
		+ "به تمام مطالب برنامه را ازبخش پرداخت وارتقاء فعالسازی کنید.");
}

@Override
public void onClick(View v) {
switch (v.getId()) {
case R.id.btn_pay:
	// The intent is built with the application context but started through the owning activity.
	Intent notificationIntent = new Intent(c.getApplicationContext(), Pardakht.class);
	c.startActivity(notificationIntent);
break;
case R.id.btn_close:
dismiss();
break;
case R.id.btn_talaei:
Talaei talaei = new Talaei(c);
talaei.getWindow().setWindowAnimations(
        R.style.DialogAnimation);
talaei.show();
break;
}
// Runs after every case, so the dialog closes whichever button was tapped, including right after
// `Talaei` is shown.
dismiss();
}
}
