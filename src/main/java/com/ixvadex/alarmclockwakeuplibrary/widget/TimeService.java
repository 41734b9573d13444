package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while a designed widget is placed, so the process that holds the widgets' screen and
 * minute-tick receivers stays alive. It stops once no widget needs the time any more.
 */
public class TimeService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!WidgetAbstract.getIsTimeServiceNeeded(this)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
