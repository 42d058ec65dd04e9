/*
 * Shows the Qibla bearing for the chosen city and rotates a compass view against live headings.
 * onCreate computes the bearing once from Utils's coordinate and draws the view with a heading of
 * 0. The orientation listener is registered in onResume and removed in onPause, and each reading
 * calls turn. Without the sensor, a toast appears and the view stays at the bearing.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.github.praytimes.Coordinate;

/**
 * The Qibla compass: the great-circle bearing from the chosen city to the Kaaba, and a needle
 * turned by its difference with the device's heading.
 */
public class CompassActivity extends Activity implements SensorEventListener {
	static final double KAABA_LATITUDE = 21.4225, KAABA_LONGITUDE = 39.8262;
	SensorManager sensorManager;
	Sensor sensor;
	float qibla;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass);
		qibla = (float) qiblaBearing(Utils.getInstance().getCoordinate(this));
		((TextView) findViewById(R.id.textView1)).setText(Math.round(qibla) + "°");
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (sensor == null) Toast.makeText(this, R.string.compass_not_found, Toast.LENGTH_LONG).show();
		turn(0);
	}

	/** Degrees clockwise from north. */
	static double qiblaBearing(Coordinate c) {
		double lat = Math.toRadians(c.getLatitude()), kaaba = Math.toRadians(KAABA_LATITUDE);
		double dLon = Math.toRadians(KAABA_LONGITUDE - c.getLongitude());
		double y = Math.sin(dLon) * Math.cos(kaaba);
		double x = Math.cos(lat) * Math.sin(kaaba) - Math.sin(lat) * Math.cos(kaaba) * Math.cos(dLon);
		// atan2 returns -180 to 180 degrees; adding 360 and taking % 360 maps that to 0 to 360, so
		// -30 becomes 330.
		return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
	}

	void turn(float heading) {
		// The view turns by the bearing minus the heading. For example a bearing of 218 and a
		// heading of 300 give (218 - 300 + 360) % 360 = 278; the + 360 keeps the result from going
		// negative.
		findViewById(R.id.compass_view).setRotation((qibla - heading + 360) % 360);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The sensor is read only while the screen is in front, at the UI rate.
		if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensor != null) sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For TYPE_ORIENTATION, values[0] is the azimuth in degrees from magnetic north.
		turn(event.values[0]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
