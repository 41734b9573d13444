package com.ixvadex.alarmclockwakeuplibrary;

/**
 * Receives the accelerometer readings and the shakes that AccelerometerManager counts.
 */
public interface AccelerometerListener {

	void onAccelerationChanged(float x, float y, float z);

	/**
	 * @param force the acceleration of this shake, in multiples of gravity
	 * @param intensity the number of shakes counted since listening started
	 */
	void onShake(float force, int intensity);
}
