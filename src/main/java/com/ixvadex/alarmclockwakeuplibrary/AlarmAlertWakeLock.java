package com.ixvadex.alarmclockwakeuplibrary;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while a ringing alarm starts its screen and its sound.
 */
class AlarmAlertWakeLock {

	private static final long START_TIMEOUT_MILLIS = 30 * 1000;

	static void acquireCpuWakeLock(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmClock:AlarmStart").acquire(START_TIMEOUT_MILLIS);
	}
}
