/*
 * Draws the 2x4 alarm clock widget and keeps it current while the screen is on. Drawing a widget
 * registers receivers, builds RemoteViews from the chosen layout with a tap intent, and in the
 * non-pro build first unpacks the bundled style archive and stores a style for each widget id. It
 * then fills in values and pushes the views. Two lazily created static receivers share the work: a
 * screen receiver that redraws and starts the minute tick when the screen turns on, and a tick
 * receiver that redraws every minute and stops itself once the screen is off. Either receiver
 * drops the receivers when the time service is no longer needed.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.Constants;
import com.ixvadex.alarmclockwakeuplibrary.Helper;
import com.ixvadex.alarmclockwakeuplibrary.TypefaceFactory;
import com.ixvadex.mobilerisecommonlibrary.HelperFile;
import com.ixvadex.mobilerisecommonlibrary.Log;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.io.IOException;

public class WidgetAlarmClockTwoFour extends WidgetAbstract {

    Helper helper = new Helper();
    Bitmap bitmapGlobal = null;
    TypefaceFactory typefaceFactory;
    WidgetLayoutOrganizer widgetLayoutOrganizer;
    Uri pathUri;
    Bitmap bitmapTransparentBackgroundToRecycle = null;
    /**
     * Kept static so every provider instance hands out the same receiver object, because
     * unregisterReceiver only matches the exact instance that was registered.
     */
    static BroadcastReceiver broadcastReceiverTimeTickInWidget;

    static android.content.BroadcastReceiver broadcastReceiverScreenOnOffInWidget;

    @Override
    public BroadcastReceiver getBroadcastReceiverScreenOnOffInWidget() {

        if (broadcastReceiverScreenOnOffInWidget != null) {
            return broadcastReceiverScreenOnOffInWidget;
        }
        broadcastReceiverScreenOnOffInWidget = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Any action other than SCREEN_OFF is treated as the screen turning on.
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    Log.d("Wake Up Alarm Clock", "WidgetAlarmClockTwoFour broadcastReceiverScreenOnOff OFF");

                } else {
                    Log.d("Wake Up Alarm Clock", "WidgetAlarmClockTwoFour broadcastReceiverScreenOnOff ON");
                    refreshAllWidgetsDirectly(context);
                    IntentFilter timetickrecevierintentfilter = new IntentFilter("android.intent.action.TIME_TICK");
                    // TIME_TICK is only delivered to receivers registered at run time. The
                    // application context is used because a receiver's own context cannot register
                    // receivers.
                    context.getApplicationContext().registerReceiver(getBroadcastReceiverTimeTickInWidget(), timetickrecevierintentfilter);

                }

                // This check runs after either branch, so even a screen-on event tears the
                // receivers down when no time service is needed.
                if (!WidgetAbstract.getIsTimeServiceNeeded(context)) {
                    Log.d("Wake Up Alarm Clock", "TimeService onCreate");
                    unregisterReceivers(context);


                }

            }
        };

        return broadcastReceiverScreenOnOffInWidget;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        super.onUpdate(context, appWidgetManager,
                appWidgetIds
        );


    }

    @Override
    public BroadcastReceiver getBroadcastReceiverTimeTickInWidget() {

        if (broadcastReceiverTimeTickInWidget != null) {
            return broadcastReceiverTimeTickInWidget;
        }
        broadcastReceiverTimeTickInWidget = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                Log.d("Wake Up Alarm Clock", "WidgetAlarmClockTwoFour onReceive broadcastReceiverTimeTickInWidget");

                refreshAllWidgetsDirectly(context);
                // With the screen off, the tick receiver removes itself to stop minute redraws,
                // and the screen-on branch above registers it again.
                if (!IsScreenOn(context)) {
                    try {
                        // Unregistering a receiver that is not registered throws, so the failure
                        // is only logged.
                        context.getApplicationContext().unregisterReceiver(getBroadcastReceiverTimeTickInWidget());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("Wake Up Alarm Clock", "TimeService broadcastReceiverTimeTick IsScreenOn False");
                }


                if (!WidgetAbstract.getIsTimeServiceNeeded(context)) {
                    Log.d("Wake Up Alarm Clock", "TimeService onCreate");
                    unregisterReceivers(context);


                }
            }
        };

        return broadcastReceiverTimeTickInWidget;
    }

    @Override
    public void updateDisplayState(Context context, int appWidgetId) {


        // Receivers are registered on every draw, before the views are built.
        registerReceivers(context);
        int resourceIdLayout = getSuitableWidgetLayout(context, appWidgetId);
        Log.d("Wake Up Alarm Clock", "resourceIdLayout= " + resourceIdLayout);
        RemoteViews views = new RemoteViews(context.getPackageName(), resourceIdLayout);

        PendingIntent intent = WidgetHelper.makeControlPendingIntent(context, "shortcut", appWidgetId);

        // A tap on the background sends the "shortcut" control broadcast tagged with this widget's
        // id.
        views.setOnClickPendingIntent(R.id.LinearLayoutForBackground, intent);


        // Only the non-pro build unpacks the bundled archive and loads a style from it.
        if (!Constants.isPro()) {

            SharedPreferences sharedPref = context.getSharedPreferences(
                    "basit_clock_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // commit writes synchronously, before the style file is read below.
            boolean isWidgetZipUnpacked = sharedPref.getBoolean("is2x4WidgetZipUnpacked", false);
            // The flag is shared by all 2x4 widgets, so the archive is unpacked once rather than
            // once per widget.
            if (!isWidgetZipUnpacked) {


                String assetsFolderName = "widget_2x4_zip.zip";

                try {
                    HelperFile.unzipFromAssets(context, assetsFolderName);
                    // Stored only after the unpack succeeded, so a failed unzip is retried.
                    editor.putBoolean("is2x4WidgetZipUnpacked", true);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


            WidgetStyle widgetstyle = new WidgetStyle();
            WidgetStyle widgetStyleJsonString = helper.readWidgetStyleStringFromSharedPreferences(context, appWidgetId);
            // A null result means no style is stored yet for this widget id. In that case the
            // default style file is read from the unpacked folder and saved under that id. If
            // reading throws, nothing is stored and the next draw tries again.
            if (widgetStyleJsonString == null) {
                try {
                    String path = context.getFileStreamPath("widget_2x4_zip.zip").getPath();
                    // strip the 18-character zip file name to get its folder
                    String rootPath = path.substring(0, path.length() - 18);
                    Log.d("Wake Up Alarm Clock", "WidgetAlarmClockTwoFour updateDisplayState folderPath=" + rootPath);
                    String jsonStringWidgetStyle = "widgetstyle_2x4";
                    Log.d("Wake Up Alarm Clock", "WidgetAlarmClockTwoFour updateDisplayState folderPath=" + rootPath + "/" + jsonStringWidgetStyle + ".json");
                    widgetstyle = (WidgetStyle) HelperFile.readfileToJsonObject(rootPath + "/" + jsonStringWidgetStyle + ".json", WidgetStyle.class);
                    widgetstyle.setFolderPath(rootPath);
                    Helper helper = new Helper();
                    helper.writeWidgetStyleStringIntoSharedPreferences(context, widgetstyle, appWidgetId);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The views are filled for the chosen layout here, which must happen before
        // updateAppWidget, because that call sends the views as they are at that moment.
        setValuesAndLayoutByChosenLayoutNextGen(context, resourceIdLayout, views, appWidgetId);


        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        appWidgetManager.updateAppWidget(appWidgetId, views);

    }

}
