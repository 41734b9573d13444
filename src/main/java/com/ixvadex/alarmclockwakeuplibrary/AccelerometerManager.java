/*
 * Turns accelerometer readings into shake counts for one listener at a time. startListening
 * fetches the sensor list, resets the count and registers one shared sensor callback. Each reading
 * is passed on, and readings above 1.5 g also raise the count. stopListening unregisters that
 * callback.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Listens to the accelerometer of the ringing alarm's screen (AlarmAlert.getContext()) and counts
 * shakes: every reading stronger than SHAKE_THRESHOLD times gravity adds one to the count that
 * onShake reports.
 */
public class AccelerometerManager {

	private static final float SHAKE_THRESHOLD = 1.5f;

	private static SensorManager sensorManager;
	private static AccelerometerListener listener;
	private static boolean running = false;
	private static int shakeCount;

	private static final SensorEventListener sensorEventListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// The magnitude is in g. Readings (12, 0, 9.81) give sqrt(240.2) / 9.81 ≈ 1.58, which
			// counts as a shake, while a device at rest stays near 1.0.
			float force = (float) Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
			if (force > SHAKE_THRESHOLD) {
				shakeCount++;
				listener.onShake(force, shakeCount);
			}
			listener.onAccelerationChanged(x, y, z);
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public static boolean isListening() {
		return running;
	}

	public static boolean isSupported() {
		return !getAccelerometers().isEmpty();
	}

	public static void startListening(AccelerometerListener accelerometerListener) {
		List<Sensor> sensors = getAccelerometers();
		if (sensors.isEmpty())
			return;
		listener = accelerometerListener;
		shakeCount = 0;
		// running holds registerListener's result, so it stays false when registration fails.
		running = sensorManager.registerListener(sensorEventListener, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
	}

	public static void stopListening() {
		running = false;
		if (sensorManager != null)
			sensorManager.unregisterListener(sensorEventListener);
	}

	/**
	 * Also caches sensorManager, which stopListening needs before it can unregister.
	 */
	private static List<Sensor> getAccelerometers() {
		sensorManager = (SensorManager) AlarmAlert.getContext().getSystemService(Context.SENSOR_SERVICE);
		return sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
	}
}
