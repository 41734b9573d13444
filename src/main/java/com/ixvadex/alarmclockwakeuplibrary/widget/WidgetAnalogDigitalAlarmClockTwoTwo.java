/*
 * Provides the 2x2 analog and digital widget. Its drawing only inflates the suitable layout,
 * attaches the tap intent and pushes the views, so unlike the 2x4 widget it registers no receivers
 * and loads no style.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.mobilerisecommonlibrary.Log;

public class WidgetAnalogDigitalAlarmClockTwoTwo extends WidgetAbstract {

    static final String TAG = "WidgetAnalogDigitalAlarmClockTwoTwo";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        super.onUpdate(context, appWidgetManager,
                appWidgetIds
        );

    }

    @Override
    public void updateDisplayState(Context context, int appWidgetId) {
        int resourceIdLayout = getSuitableWidgetLayout(context, appWidgetId);
        Log.d("Wake Up Alarm Clock", "resourceIdLayout= " + resourceIdLayout);
        RemoteViews views = new RemoteViews(context.getPackageName(), resourceIdLayout);

        PendingIntent intent = WidgetHelper.makeControlPendingIntent(context, "shortcut", appWidgetId);
        // Tapping the background sends the "shortcut" control broadcast for this widget id, built
        // by WidgetHelper.
        views.setOnClickPendingIntent(R.id.LinearLayoutForBackground, intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
