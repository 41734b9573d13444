/*
 * Holds static helpers shared by the widget providers: one redraws every placed widget of the five
 * provider classes, and the other builds the broadcast PendingIntent a widget fires when tapped.
 * refreshAllWidgets asks AppWidgetManager for the ids of each provider and calls that provider's
 * refreshAppWidgets once per id.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvadex.alarmclockwakeuplibrary.Constants;
import com.ixvadex.mobilerisecommonlibrary.Log;

public class WidgetHelper {

    public static final String URI_SCHEME = "alarmclockwakeuplibrary";


    public static void refreshAllWidgets(Context context) {

        Log.d("Wake Up Alarm Clock", "WidgetHelper refreshAllWidgets");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName TwoByFour = new ComponentName(context, WidgetAlarmClockTwoFour.class);
        ComponentName OneByFour = new ComponentName(context, WidgetAlarmClockOneFour.class);
        ComponentName AnalogDigital = new ComponentName(context, WidgetAnalogDigitalAlarmClockTwoTwo.class);
        ComponentName ThreeByFour = new ComponentName(context, WidgetAlarmClockThreeFour.class);
        ComponentName OneByOne = new ComponentName(context, WidgetAlarmClockOneOne.class);
        // Ids are collected for all five providers first. An empty array means no widget of that
        // kind is placed, and its loop then does nothing.
        int[] appWidgetIdTwoFour = appWidgetManager.getAppWidgetIds(TwoByFour);
        int[] appWidgetIdOneFour = appWidgetManager.getAppWidgetIds(OneByFour);
        int[] appWidgetIdAnalogDigital = appWidgetManager.getAppWidgetIds(AnalogDigital);
        int[] appWidgetIdThreeFour = appWidgetManager.getAppWidgetIds(ThreeByFour);
        int[] appWidgetIdOneOne = appWidgetManager.getAppWidgetIds(OneByOne);

        // Redraws run in a fixed order: analog-digital, 1x4, 1x1, 2x4, then 3x4.
        if (appWidgetIdAnalogDigital.length > 0) {
            for (int appWidgetId : appWidgetIdAnalogDigital) {
                WidgetAnalogDigitalAlarmClockTwoTwo.refreshAppWidgets(context, appWidgetId);
            }
        }

        if (appWidgetIdOneFour.length > 0) {
            for (int appWidgetId : appWidgetIdOneFour) {
                WidgetAlarmClockOneFour.refreshAppWidgets(context, appWidgetId);
            }
        }
        if (appWidgetIdOneOne.length > 0) {
            for (int appWidgetId : appWidgetIdOneOne) {
                WidgetAlarmClockOneOne.refreshAppWidgets(context, appWidgetId);
            }
        }
        if (appWidgetIdTwoFour.length > 0) {
            for (int appWidgetId : appWidgetIdTwoFour) {
                WidgetAlarmClockTwoFour.refreshAppWidgets(context, appWidgetId);
            }
        }
        if (appWidgetIdThreeFour.length > 0) {
            for (int appWidgetId : appWidgetIdThreeFour) {
                WidgetAlarmClockThreeFour.refreshAppWidgets(context, appWidgetId);
            }
        }

    }

    public static PendingIntent makeControlPendingIntent(Context context, String command, int appWidgetId) {

        Log.d("Wake Up Alarm Clock", "makeControlPendingIntent: appWidgetId " + appWidgetId + " command " + command);
        Intent active = new Intent();
        active.setAction(Constants.getACTION_WIDGET_CONTROL());

        // has to be unique for the filterEquals method in Intent to differentiate between them!
        active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        Uri data = Uri.parse(String.valueOf(appWidgetId));
        active.setData(data);

        Uri data2 = Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/#" + command), String.valueOf(appWidgetId));
        active.setData(data2);
        // Every intent uses request code 0, so the distinct data is what keeps them apart.
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new extras instead
        // of a new one being created.
        return (PendingIntent.getBroadcast(context, 0, active, PendingIntent.FLAG_UPDATE_CURRENT));


    }

}
