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
		// A restarted process has lost the runtime receivers: each designed widget's provider
		// redraws its widgets, and updateDisplayState registers that provider's receivers again.
		for (WidgetAbstract provider : new WidgetAbstract[] { new WidgetAlarmClockOneOne(),
				new WidgetAlarmClockOneFour(), new WidgetAlarmClockTwoFour(), new WidgetAlarmClockThreeFour() }) {
			provider.refreshAllWidgetsDirectly(getApplicationContext());
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
