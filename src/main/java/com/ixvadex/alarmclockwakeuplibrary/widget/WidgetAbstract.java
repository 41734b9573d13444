/*
 * Renders home-screen alarm clock widgets from a saved per-widget style and keeps them up to date.
 * On update, each widget is redrawn through the subclass hook updateDisplayState, TimeService is
 * started, a preference flag records that the service is needed, and screen on/off and minute-tick
 * receivers are registered on the application context. setValuesAndLayoutByChosenLayoutNextGen
 * loads the widget's WidgetStyle, renders it to a bitmap, writes the bitmap to app-private files
 * and points the RemoteViews image at a content Uri for that file. onReceive sends control
 * broadcasts to onHandleAction only in the provider class that owns the widget id. Deletions
 * update the time-service flag from the widgets still placed.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.RemoteViews;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.AlarmList;
import com.ixvadex.alarmclockwakeuplibrary.Constants;
import com.ixvadex.alarmclockwakeuplibrary.GenerateBitmap;
import com.ixvadex.alarmclockwakeuplibrary.Helper;
import com.ixvadex.alarmclockwakeuplibrary.MainActivity;
import com.ixvadex.mobilerisecommonlibrary.Log;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Base provider for the widget classes; subclasses supply updateDisplayState and the two
 * receivers, which here log only or return null.
 */
public class WidgetAbstract extends AppWidgetProvider {
    public static int broadcastReceiverNo = 0;

    public static int defaultWidgetLayout = R.layout.widgetalarmclockonefour;

    FileOutputStream fileOutputStream;

    /**
     * These Uris hold the last values produced by saveImageToInternalStorageAndReturnUri; one
     * instance shares them across every widget id it draws, so they reflect the most recent widget
     * handled.
     */
    Uri uri;

    Uri pathUri;

    Uri uriResetRemoteView;

    public boolean IsScreenOn(Context context) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract IsScreenOn");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn()) {
            return true;
        } else {
            return false;
        }
    }

    // Override this method to do set initial properties for our remoteViews
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Update each widget
        Log.d("Wake Up Alarm Clock", "WidgetAbstract onUpdate");
        // Each id the host asks to update is redrawn by the subclass; the host groups ids per
        // provider class, so only this provider's widgets arrive here.
        for (int widgetId : appWidgetIds) {
            updateDisplayState(context, widgetId);
        }

        context.startService(new Intent(context, TimeService.class));
        // The flag becomes true on every update, even when appWidgetIds is empty.
        setIsTimeServiceNeeded(context, true);
        
        // Registering on the application context keeps the receivers alive after this short-lived
        // provider instance returns; with the base getters both receivers are null, and Android
        // then registers nothing, so subclasses must override them.
        registerReceivers(context);
    }

    public void registerReceivers(Context context) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract registerReceivers");
        IntentFilter intentFilterScreenOnOff = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilterScreenOnOff.addAction(Intent.ACTION_SCREEN_ON);
        context.getApplicationContext().registerReceiver(getBroadcastReceiverScreenOnOffInWidget(),
                intentFilterScreenOnOff);

        IntentFilter intentFilterMinuteChange = new IntentFilter(Intent.ACTION_TIME_TICK);
        context.getApplicationContext().registerReceiver(getBroadcastReceiverTimeTickInWidget(),
                intentFilterMinuteChange);
    }

    /**
     * Must receive the same receiver objects that registerReceivers registered; Android throws
     * IllegalArgumentException when asked to unregister a receiver that is not currently
     * registered.
     */
    public void unregisterReceivers(Context context) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract unregisterReceivers");
        context.getApplicationContext().unregisterReceiver(getBroadcastReceiverScreenOnOffInWidget());
        context.getApplicationContext().unregisterReceiver(getBroadcastReceiverTimeTickInWidget());
    }

    // Overridden by each widget to redraw itself
    public void updateDisplayState(Context c, int widgetId) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract updateDisplayState");
    }

    /**
     * Base returns null; a subclass returns the receiver for ACTION_SCREEN_ON and
     * ACTION_SCREEN_OFF.
     */
    public BroadcastReceiver getBroadcastReceiverScreenOnOffInWidget() {
        return null;
    }

    /**
     * Base returns null; a subclass returns the receiver for ACTION_TIME_TICK, which the system
     * sends once per minute.
     */
    public BroadcastReceiver getBroadcastReceiverTimeTickInWidget() {
        return null;
    }

    /**
     * The style is read from preferences keyed by appWidgetId; when none is stored the method logs
     * an error and leaves remoteViews unchanged.
     */
    public void setValuesAndLayoutByChosenLayoutNextGen(Context context, int chosenLayout,
            RemoteViews remoteViews, int appWidgetId) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract setValuesAndLayoutByChosenLayoutNextGen appWidgetId="
                + appWidgetId);

        Helper helper = new Helper();
        WidgetStyle widgetStyle = new WidgetStyle();
        widgetStyle = helper.readWidgetStyleStringFromSharedPreferences(context, appWidgetId);
        if (widgetStyle == null) {
            Log.e("Wake Up Alarm Clock",
                    "WidgetAbstract setValuesAndLayoutByChosenLayoutNextGen widgetStyle is null");
            return;
        }

        setNextGenWidgetLayouts(context, widgetStyle, remoteViews, appWidgetId);
    }

    /**
     * Last bitmap rendered by this instance, kept so the next render can recycle it once its
     * replacement has been written.
     */
    Bitmap bitmapGlobal;

    private void setNextGenWidgetLayouts(Context context, WidgetStyle widgetStyle,
            RemoteViews remoteViews,
            int appWidgetId) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract setNextGenWidgetLayouts appWidgetId="
                + appWidgetId);

        GenerateBitmap generateBitmap = new GenerateBitmap();

        if (widgetStyle == null) {
            Log.e("Wake Up Alarm Clock",
                    "WidgetAbstract setNextGenWidgetLayouts widgetStyle is null");
            return;
        }

        // The previous bitmap is held aside and recycled only after the new one is generated and
        // saved, so a bitmap is never recycled while it is still the current render.
        Bitmap bitmapToRecycle = bitmapGlobal;

        bitmapGlobal = generateBitmap.getBitmapByWidgetStyle(context, widgetStyle);
        Log.d("Wake Up Alarm Clock", "WidgetAbstract setNextGenWidgetLayouts bitmapGenerated.getWidth()="
                + bitmapGlobal.getWidth() + " bitmapGenerated.getHeight()="
                + bitmapGlobal.getHeight() + " widgetStyle.getTypeWidget()="
                + widgetStyle.getTypeWidget());

        // For appWidgetId 7 this writes main_clock_next_gen7.jpg and returns a Uri ending in
        // /main_clock_next_gen7.jpg.
        pathUri = saveImageToInternalStorageAndReturnUri(bitmapGlobal, "main_clock_next_gen", context,
                appWidgetId);

        Bitmap bitmapReset = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.analog_clock_base_widget);

        // A second file holding a fixed drawable, written under its own name so its Uri always
        // differs from the clock image's Uri.
        uriResetRemoteView = saveImageToInternalStorageAndReturnUri(bitmapReset, "reset_widget",
                context, appWidgetId);

        // ImageView skips reloading when given the Uri it already shows, and the clock file is
        // rewritten under an unchanged name; applying the reset Uri first forces the following
        // call to reload the new clock image.
        remoteViews.setImageViewUri(R.id.imageViewForBackground, uriResetRemoteView);
        remoteViews.setImageViewUri(R.id.imageViewForBackground, pathUri);

        // Null on the first render for this instance, when no earlier bitmap exists.
        if (bitmapToRecycle != null) {
            bitmapToRecycle.recycle();
        }
    }

    public Uri saveImageToInternalStorageAndReturnUri(Bitmap image, String imageName,
            Context context, int appWidgetId) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract saveImageToInternalStorageAndReturnUri");
        // The file lives in the app's private files directory; name and id are concatenated with
        // no separator, so image "reset_widget" and id 12 give reset_widget12.jpg.
        File appFolder = context.getFileStreamPath(imageName + appWidgetId + ".jpg");

        // Any earlier image for the same name and id is removed before the new one is written.
        if (appFolder.exists()) {
            appFolder.delete();
            context.deleteFile(imageName + appWidgetId + ".jpg");
        }

        try {
            fileOutputStream = context.getApplicationContext().openFileOutput(
                    imageName + appWidgetId + ".jpg", Context.MODE_WORLD_READABLE);
            // Encoded as PNG whatever the file extension; PNG is lossless, so the quality value
            // 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            
            // The Uri is built from Constants.CONTENT_URI and the file name, not from the file
            // path.
            uri = Uri.parse(Constants.CONTENT_URI + "/" + imageName + appWidgetId + ".jpg");            
            
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The layout is chosen by getSuitableLayout from this provider's widget type.
     */
    public int getSuitableWidgetLayout(Context context, int appWidgetId) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract getSuitableWidgetLayout");
        SharedPreferences prefs = context.getSharedPreferences("basit_clock_preferences",
                Context.MODE_PRIVATE);

        int chosenLayout = prefs.getInt("widget_layout_position" + appWidgetId, 0);

        int widgetType = WidgetAlarmClockConfigure.getAppWidgetType(this);

        return getSuitableLayout(chosenLayout, widgetType, context);
    }

    /**
     * Maps a widget type constant to its base layout; any type not listed, including an unknown
     * value, falls back to widget_1x4_base.
     */
    private int getSuitableLayout(int chosenLayout, int appWidgetType, Context context) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract getSuitableLayout widgetType=" + appWidgetType);
        int layoutToReturn;

        if (appWidgetType == Constants.Source_Widget_1x1) {
            layoutToReturn = R.layout.widget_1x1_base;
        }
        else {
            if (appWidgetType == Constants.Source_Widget_1x4) {
                layoutToReturn = R.layout.widget_1x4_base;
            }
            else {
                if (appWidgetType == Constants.Source_Widget_3x4) {
                    layoutToReturn = R.layout.widget_3x4_base;
                }
                else {
                    if (appWidgetType == Constants.Source_Widget_Analog_2x2) {
                        layoutToReturn = R.layout.analog_clock_for_widget;
                    }
                    else {
                        if (appWidgetType == Constants.Source_Widget_2x4) {
                            layoutToReturn = R.layout.widget_2x4_base;
                        }
                        else {
                            layoutToReturn = R.layout.widget_1x4_base;
                        }
                    }
                }
            }
        }

        return layoutToReturn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract onReceive");
        final String action = intent.getAction();
        Log.d("Wake Up Alarm Clock", "OnReceive:Action: " + action);

        // Control broadcasts carry the widget id as an extra and the control type in the data Uri.
        if (Constants.getACTION_WIDGET_CONTROL().equals(action)) {
            // A missing extra defaults to 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID,
            // so the check below skips it.
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    0);
            Log.d("Wake Up Alarm Clock",
                    "WidgetAbstract onReceive ACTION_WIDGET_CONTROL appWidgetId= " + appWidgetId);

            // Only the provider class registered for this id acts on the broadcast; other provider
            // classes that receive it ignore it.
            if (this.getClass().equals(
                    WidgetAlarmClockConfigure.getAppWidgetClassByAppWidgetId(context, appWidgetId))) {

                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    onHandleAction(context, appWidgetId, intent.getData());
                }
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            // Deletion is handled here rather than by super, calling onDeleted with a one-element
            // array.
            final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            Log.d("Wake Up Alarm Clock",
                    "WidgetAbstract onReceive ACTION_APPWIDGET_DELETED appWidgetId= " + appWidgetId);

            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                this.onDeleted(context, new int[] {
                    appWidgetId
                });
            }
        } else {
            // All other actions, such as APPWIDGET_UPDATE, go to AppWidgetProvider, which
            // dispatches them to onUpdate and the other callbacks.
            super.onReceive(context, intent);
        }
    }

    public void refreshAllWidgetsDirectly(Context context) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract refreshAllWidgetsDirectly");
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);

        ComponentName twoFourWidgetComponentName;

        twoFourWidgetComponentName = new ComponentName(context, WidgetAlarmClockTwoFour.class);

        ComponentName oneFourWidgetComponentName;

        oneFourWidgetComponentName = new ComponentName(context, WidgetAlarmClockOneFour.class);

        ComponentName twoTwoWidgetComponentName;

        twoTwoWidgetComponentName = new ComponentName(context,
                WidgetAnalogDigitalAlarmClockTwoTwo.class);

        ComponentName threeFourWidgetComponentName;

        threeFourWidgetComponentName = new ComponentName(context, WidgetAlarmClockThreeFour.class);

        ComponentName oneOneWidgetComponentName;

        oneOneWidgetComponentName = new ComponentName(context, WidgetAlarmClockOneOne.class);

        // Ids are fetched for all five provider classes, but only the list matching this
        // instance's type is redrawn below.
        int[] appWidgetIdsTwoFour = widgetManager.getAppWidgetIds(twoFourWidgetComponentName);

        int[] appWidgetIdsOneFour = widgetManager.getAppWidgetIds(oneFourWidgetComponentName);

        int[] appWidgetIdsTwoTwo = widgetManager.getAppWidgetIds(twoTwoWidgetComponentName);

        int[] appWidgetIdsThreeFour = widgetManager.getAppWidgetIds(threeFourWidgetComponentName);

        int[] appWidgetIdsOneOne = widgetManager.getAppWidgetIds(oneOneWidgetComponentName);

        // Each block below redraws one provider's widgets only when its type constant equals this
        // type and it has at least one placed widget.
        int appWidgetType = WidgetAlarmClockConfigure.getAppWidgetType(this);

        if (appWidgetType == Constants.Source_Widget_1x4 && appWidgetIdsOneFour.length > 0) {
            for (int widgetId : appWidgetIdsOneFour) {
                updateDisplayState(context, widgetId);
            }
        }

        if (appWidgetType == Constants.Source_Widget_1x1 && appWidgetIdsOneOne.length > 0) {
            for (int widgetId : appWidgetIdsOneOne) {
                updateDisplayState(context, widgetId);
            }
        }

        if (appWidgetType == Constants.Source_Widget_2x4 && appWidgetIdsTwoFour.length > 0) {
            for (int widgetId : appWidgetIdsTwoFour) {
                updateDisplayState(context, widgetId);
            }
        }

        if (appWidgetType == Constants.Source_Widget_3x4 && appWidgetIdsThreeFour.length > 0) {
            for (int widgetId : appWidgetIdsThreeFour) {
                updateDisplayState(context, widgetId);
            }
        }

        if (appWidgetType == Constants.Source_Widget_Analog_2x2 && appWidgetIdsTwoTwo.length > 0) {
            for (int widgetId : appWidgetIdsTwoTwo) {
                updateDisplayState(context, widgetId);
            }
        }
    }

    /**
     * Our requested action.
     */
    public void onHandleAction(Context context, int appWidgetId, Uri data) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract onHandleAction uri");
        // For a data Uri ending in #shortcut the control type is "shortcut"; data must be non-null
        // and carry a fragment.
        String controlType = data.getFragment();
        onHandleAction(context, appWidgetId, controlType);
    }

    public void onHandleAction(Context context, int appWidgetId, String controlType) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract onHandleAction controlType");
        // Matching ignores case, so "Refresh" and "REFRESH" count as refresh; "clear" only logs.
        if (controlType.equalsIgnoreCase("clear")) {
            Log.d("Wake Up Alarm Clock", "onHandleAction: clear");
        } else if (controlType.equalsIgnoreCase("shortcut")) {
            Log.d("Wake Up Alarm Clock", "onHandleAction: shortcut");
            // FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver's context is not an
            // Activity; the widget id travels as the "id" extra.
            Intent intentStartMainActivity = new Intent(context, MainActivity.class);
            intentStartMainActivity.putExtra("id", appWidgetId);
            intentStartMainActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentStartMainActivity);
        } else if (controlType.equalsIgnoreCase("click_alarm_list")) {
            Log.d("Wake Up Alarm Clock", "onHandleAction: click_alarm_list");
            Intent intentStartAlarmList = new Intent(context, AlarmList.class);

            intentStartAlarmList.putExtra("id", appWidgetId);
            intentStartAlarmList.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentStartAlarmList);
        } else if (controlType.equalsIgnoreCase("refresh")) {
            updateDisplayState(context, appWidgetId);
        }
                
        // Every control type, including clear, shortcut and unrecognised values, ends with a
        // redraw of the widget.
        updateDisplayState(context, appWidgetId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract onDeleted");
    	
        for (int i = 0; i < appWidgetIds.length; i++) {
            Log.d("Wake Up Alarm Clock", "onDeleted" + appWidgetIds[i]);
        }

        // The flag stays true while any of the checked providers still has a placed widget.
        setIsTimeServiceNeeded(context, isAnyWidgetAdded(context));
    }

    /**
     * Checks the 1x4, 1x1, 3x4 and 2x4 provider classes and returns true as soon as any of them
     * has at least one id; all four are queried, with no early exit.
     */
    public static boolean isAnyWidgetAdded(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        ComponentName oneFourWidgetComponentName = new ComponentName(context, WidgetAlarmClockOneFour.class);
        ComponentName oneOneWidgetComponentName = new ComponentName(context,WidgetAlarmClockOneOne.class);
        ComponentName threeFourWidgetComponentName = new ComponentName(context, WidgetAlarmClockThreeFour.class);
        ComponentName twoFourWidgetComponentName = new ComponentName(context, WidgetAlarmClockTwoFour.class);
       
        boolean isAdded = false;
        for (ComponentName componentName : new ComponentName[] {
            oneFourWidgetComponentName,
            oneOneWidgetComponentName,
            threeFourWidgetComponentName,            
            twoFourWidgetComponentName
        }) {
            int[] widgetsIds = appWidgetManager.getAppWidgetIds(componentName);

            if (widgetsIds.length > 0) {
                isAdded = true;
            }
        }
        return isAdded;
    }

    /**
     * Defaults to true when the flag has never been written.
     */
    public static boolean getIsTimeServiceNeeded(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("basit_clock_preferences",
                Context.MODE_PRIVATE);

        return sharedPref.getBoolean("is_time_service_needed", true);
    }

    public static void setIsTimeServiceNeeded(Context context, boolean isTimeServiceNeeded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("basit_clock_preferences",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_time_service_needed", isTimeServiceNeeded);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    private static void refreshAppWidget(Context context, int appWidgetId) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract refreshAppWidget");
        
        // The refresh request is sent as the control PendingIntent with type "refresh" rather than
        // by calling updateDisplayState, so it needs no provider instance.
        PendingIntent clickPendingIntent = WidgetHelper.makeControlPendingIntent(context,
                "refresh", appWidgetId);

        try {
            clickPendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshAppWidgets(Context context, int appWidgetId) {
        Log.d("Wake Up Alarm Clock", "WidgetAbstract refreshAppWidgets");
        refreshAppWidget(context, appWidgetId);
    }
}
