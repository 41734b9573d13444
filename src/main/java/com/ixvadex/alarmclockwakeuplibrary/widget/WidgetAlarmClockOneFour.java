/*
 * Drives the display of one widget size on the home screen. updateDisplayState registers the
 * receivers and builds RemoteViews for the layout chosen for the widget id. In the non-pro build
 * it also unpacks a bundled style zip once and stores a per-widget WidgetStyle, then fills in
 * values and pushes the views to AppWidgetManager. Two lazily created receivers keep the widget
 * current: the screen receiver redraws on any action other than screen-off and starts the
 * minute-tick receiver. The tick receiver redraws every minute and unregisters itself once the
 * screen is off, and both call unregisterReceivers when getIsTimeServiceNeeded reports false.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.Constants;
import com.ixvadex.alarmclockwakeuplibrary.Helper;
import com.ixvadex.alarmclockwakeuplibrary.TypefaceFactory;
import com.ixvadex.mobilerisecommonlibrary.HelperFile;
import com.ixvadex.mobilerisecommonlibrary.Log;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.io.IOException;

public class WidgetAlarmClockOneFour extends WidgetAbstract {
    Helper helper = new Helper();
    public static final String URI_SCHEME = "alarmclockwakeuplibrary";
    WidgetLayoutOrganizer widgetLayoutOrganizer;
    /**
     * Static, so every instance of this class shares one receiver object; the same object must
     * reach both registerReceiver and unregisterReceiver, and the getter below creates it on first
     * use.
     */
    static BroadcastReceiver broadcastReceiverScreenOnOffInWidget;
    /**
     * Static for the same reason as the screen receiver: it is registered on screen-on and
     * unregistered on a tick with the screen off, which only pairs up because the getter always
     * returns this one object once it exists.
     */
    static BroadcastReceiver broadcastReceiverTimeTickInWidget;
    TypefaceFactory typefaceFactory;

    Bitmap bitmapGlobal = null;

    @Override
    public BroadcastReceiver getBroadcastReceiverScreenOnOffInWidget() {
        // Created once and reused; the anonymous receiver captures the instance that built it, so
        // later broadcasts call refreshAllWidgetsDirectly on that widget object.
        if (broadcastReceiverScreenOnOffInWidget != null)
            return broadcastReceiverScreenOnOffInWidget;
        broadcastReceiverScreenOnOffInWidget = new BroadcastReceiver() {
            /**
             * On screen on, refreshes the widgets and starts listening to minute ticks.
             * Unregisters the receivers once the time service is no longer needed.
             *
             * @param context context that this is within
             * @param intent  screen on/off intent, we extract action from this
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("Wake Up Alarm Clock", "WidgetAlarmClockOneFour broadcastReceiverScreenOnOff " + (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) ? "OFF" : "ON"));
                // Any action that is not ACTION_SCREEN_OFF counts as screen-on, so the widgets are
                // redrawn at once and the tick receiver is registered on the application context
                // rather than on the context passed in.
                if (!intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    refreshAllWidgetsDirectly(context);
                    IntentFilter intentFilterMinuteTick = new IntentFilter(Intent.ACTION_TIME_TICK);
                    context.getApplicationContext().registerReceiver(getBroadcastReceiverTimeTickInWidget(), intentFilterMinuteTick);
                }
                // Checked on every broadcast, including a screen-on one that has just registered
                // the tick receiver, so unregisterReceivers runs whenever getIsTimeServiceNeeded
                // reports false.
                if (!getIsTimeServiceNeeded(context)) {
                    Log.d("Wake Up Alarm Clock", "TimeService onCreate");
                    unregisterReceivers(context);
                }
            }
        };
        return broadcastReceiverScreenOnOffInWidget;
    }

    @Override
    public BroadcastReceiver getBroadcastReceiverTimeTickInWidget() {
        if (broadcastReceiverTimeTickInWidget != null)
            return broadcastReceiverTimeTickInWidget;

        broadcastReceiverTimeTickInWidget = new BroadcastReceiver() {
            /**
             * On every minute tick, refreshes the widgets; stops listening to ticks while the screen is off.
             *
             * @param context context that this is within
             * @param intent  time tick intent
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("Wake Up Alarm Clock", "WidgetAlarmClockOneFour onReceive broadcastReceiverTimeTickInWidget");
                // The redraw comes before the screen check, so the tick that arrives after the
                // screen went off still draws once before listening stops.
                refreshAllWidgetsDirectly(context);
                boolean IsScreenOn = IsScreenOn(context);
                if (!IsScreenOn) {
                    // On Android, unregistering a receiver that is not registered throws
                    // IllegalArgumentException; the catch keeps that from skipping the service
                    // check below.
                    try{context.getApplicationContext().unregisterReceiver(getBroadcastReceiverTimeTickInWidget());
                    } catch(Exception e){ e.printStackTrace();}
                    Log.d("Wake Up Alarm Clock", "TimeService broadcastReceiverTimeTick IsScreenOn False");

                }
                if (!getIsTimeServiceNeeded(context)) {
                    Log.d("Wake Up Alarm Clock", "TimeService onCreate");
                    unregisterReceivers(context);
                }
            }
        };
        return broadcastReceiverTimeTickInWidget;
    }

    @Override
    public void updateDisplayState(final Context context, int appWidgetId) {

        Log.d("Wake Up Alarm Clock", "WidgetAlarmClockOneFour updateDisplayState " + appWidgetId);
        registerReceivers(context);
        // The same layout id inflates the RemoteViews here and is passed again to
        // setValuesAndLayoutByChosenLayoutNextGen, so both steps work on one layout.
        int resourceIdLayout = getSuitableWidgetLayout(context, appWidgetId);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resourceIdLayout);
        // A tap on the background view fires the control intent built with the "shortcut" action
        // for this widget id.
        remoteViews.setOnClickPendingIntent(R.id.LinearLayoutForBackground, WidgetHelper.makeControlPendingIntent(context, "shortcut", appWidgetId));
        // The pro build skips both the asset unpack and the style seeding and goes straight to
        // filling values.
        if (!Constants.isPro()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("basit_clock_preferences",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A missing flag reads as false, so the first update unpacks the zip; the key is
            // specific to the 1x4 size, so each size unpacks its own archive once.
            boolean is1x4WidgetZipUnpacked = sharedPreferences.getBoolean(
                    "is1x4WidgetZipUnpacked", false);
            if(!is1x4WidgetZipUnpacked) {
                try {
                    HelperFile.unzipFromAssets(context,
                            "widget_1x4_zip.zip");
                    // Stored only after the unpack succeeded, so a failed unzip is retried.
                    editor.putBoolean(
                            "is1x4WidgetZipUnpacked",
                            true);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Bringing Theme data in WidgetStyle class type
            WidgetStyle selectedWidgetStyle = new WidgetStyle();
            WidgetStyle widgetJson=helper.readWidgetStyleStringFromSharedPreferences(context,appWidgetId);
            // A style already stored for this widget id is kept; the bundled JSON is read only
            // when nothing is stored yet, so later updates never replace it.
            if(widgetJson==null){
                try {
                    // getFileStreamPath returns the app files directory plus the zip name;
                    // "widget_1x4_zip.zip" is 18 characters, so removing 18 turns
                    // "<files>/widget_1x4_zip.zip" into "<files>/" with its trailing slash.
                    String path=context.getFileStreamPath("widget_1x4_zip.zip").getPath();
                    // strip the zip file name to get the folder it was unpacked into
                    String folderPath=path.substring(0, path.length() - 18);
                    Log.d("Wake Up Alarm Clock", "WidgetAlarmClockOneFour updateDisplayState folderPath="+folderPath);
                    Log.d("Wake Up Alarm Clock", "WidgetAlarmClockOneFour updateDisplayState folderPath="+folderPath+"/widgetstyle_1x4.json");
                    // Reads the JSON that the unzip above placed in the files directory, so this
                    // only finds the file once an unpack has succeeded.
                    selectedWidgetStyle = (WidgetStyle) HelperFile.readfileToJsonObject(folderPath+"/widgetstyle_1x4.json",WidgetStyle.class);
                    // The folder path is saved on the style before it is stored under this widget
                    // id; an IOException skips the store, so the next update tries the read again.
                    selectedWidgetStyle.setFolderPath(folderPath);
                    new Helper().writeWidgetStyleStringIntoSharedPreferences(context, selectedWidgetStyle, appWidgetId);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Filling runs after any seeding above, then the complete RemoteViews replace this one
        // widget's display.
        setValuesAndLayoutByChosenLayoutNextGen(context, resourceIdLayout, remoteViews, appWidgetId);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
