/*
 * Shows live battery details in six text views. onCreate sets the header font, wires the back
 * button and registers batteryInfoReceiver for ACTION_BATTERY_CHANGED. Each delivered intent then
 * rewrites the views from its extras. Because that broadcast is sticky, the last known state
 * arrives right after registration, and later changes keep updating the page until onDestroy
 * unregisters the receiver.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.DecimalFormat;

public class BattryInfo extends Activity {
	TextView lvlpres, tempercher, workedout, voltages, hearter, technojes;
	ImageButton backPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batt_info);
		TextView more_header = (TextView) findViewById(R.id.txt_header_battery);
		Typeface flow = Typeface.createFromAsset(getAssets(),
				"fonts/MJ_DALAL.TTF");
		more_header.setTypeface(flow);
		backPage = (ImageButton) findViewById(R.id.backPage);
		backPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// onReceive runs on the main thread, so it cannot run before onCreate returns, by which
		// time the six views below have been found.
		registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		lvlpres = (TextView) findViewById(R.id.lvlpres);
		tempercher = (TextView) findViewById(R.id.tempercher);
		workedout = (TextView) findViewById(R.id.workedout);
		hearter = (TextView) findViewById(R.id.hearter);
		technojes = (TextView) findViewById(R.id.technojes);
		voltages = (TextView) findViewById(R.id.voltages);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	/**
	 * Held in a field so that the same instance is registered in onCreate and unregistered in
	 * onDestroy; unregistering a different instance would throw.
	 */
	private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			Bundle bundle = intent.getExtras();
			boolean present = bundle.getBoolean(BatteryManager.EXTRA_PRESENT);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			String technology = bundle
					.getString(BatteryManager.EXTRA_TECHNOLOGY);
			int temperature = intent.getIntExtra(
					BatteryManager.EXTRA_TEMPERATURE, 0);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			// The arithmetic is all integer before widening to double: a voltage of 4000 gives
			// 400000 / 60 = 6666, then 6666 / 60 = 111, shown as 111 minutes.
			double totworkmin = ((voltage * 100) / 60) / 60;
			// The pattern "#" has no fraction digits, so every value it formats is rounded to a
			// whole number.
			DecimalFormat precision = new DecimalFormat("#");
			String totworkmins = precision.format(totworkmin);
			workedout.setText(totworkmins + " دقیقه");
			// The reading is in tenths of a degree: 287 is 28.7, shown rounded as 29.
			double tempercant = temperature / 10.0;
			String temptot = precision.format(tempercant);
			tempercher.setText(temptot + " درجه سانتیگراد");
			// The raw level is printed with a percent sign; it is a true percentage only when
			// EXTRA_SCALE is 100.
			lvlpres.setText(level + "%");
			// health status
			if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
				// Only four health codes change this view; any other code leaves its previous text
				// in place.
				hearter.setText("کاملا سالم");
			} else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
				hearter.setText("نیمه سالم");
			} else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
				hearter.setText("داغون");
			} else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
				hearter.setText("کاملا فرسوده");
			}

			technojes.setText(technology);
			voltages.setText(voltage + " میلی ولت");

		}
	};
}
