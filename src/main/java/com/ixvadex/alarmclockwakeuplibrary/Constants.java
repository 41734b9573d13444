/*
 * Holds the shared constants and edition switches for the alarm clock library. isPro chooses
 * between the free and pro variants of the provider authorities, intent action and extra names,
 * and default colours. Every authority, URI and intent-name getter goes through isPro, so the two
 * editions keep separate names as long as sender and receiver use the same getter. The main, glow
 * and base colours are stored in one private SharedPreferences file. Each colour getter falls back
 * to a default until its matching setter has written a value.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;

public class Constants {



	/**
	 * Returns true only when flavor equals "pro". Any other string, including the "free" set here,
	 * yields false. With flavor fixed to "free", every edition switch below takes the free branch.
	 */
	public static boolean isPro() {
		boolean result = false;
		String flavor = "free";

		if ("free".equals(flavor)) {
			result = false;
		} else if ("pro".equals(flavor)) {
			result = true;
		}

		return result;
	}

	
	/**
	 * Not final, so a caller can reassign it and change the image file name for the whole process.
	 */
	public static String fileNameImage = "ixvadex_alarm_clock_wake_up_library_image.jpg";
	
public static final boolean isLogEnabled = true;
	
		public static final int MAIN_ACTIVITY_ID = -1;
		
		/**
		 * The path is "/data/data/" plus the provider authority, e.g.
		 * "/data/data/com.ixvadex.alarm.clock.wake.up.contentprovider" in the free edition.
		 */
		public static String getContentProviderFileUrl()
		{
			return "/data/data/" + getContentProviderAuthority();
		}
		public static String getContentProviderAuthority()
		{
			if (isPro())
			return "com.ixvadex.alarm.clock.wake.up.pro.contentprovider";
			else
				return "com.ixvadex.alarm.clock.wake.up.contentprovider";
		}
		public static String getAlarmProviderAuthority()
		{
			if (isPro())
				return "com.ixvadex.alarm.clock.wake.up.pro.alarmprovider";
			else
				return "com.ixvadex.alarm.clock.wake.up.alarmprovider";
		}
		/**
		 * Built once when the class loads, so these URIs keep the authority isPro chose at that
		 * moment. The authority getters are evaluated on each call instead.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://" + getContentProviderAuthority());
		public static final Uri CONTENT_ALARM_URI = Uri.parse("content://" + getAlarmProviderAuthority());		
		
		// Intent extra to attach to an intent to indicate which widget the clock
		// library should use
		public static final String ID_WIDGET = "widgetId";
		public static final String STRING_FROM_OBJECT_CLOCKSTYLE = "STRING_FROM_OBJECT_CLOCKSTYLE";
		public static final String STRING_FROM_OBJECT_WIDGETSTYLE = "STRING_FROM_OBJECT_WIDGETSTYLE";
		public static final String STRING_FROM_OBJECT_MARKET_INFORMATION_CLASS = "STRING_FROM_OBJECT_MARKET_INFORMATION_CLASS";
		/**
		 * The five source codes are distinct ints from 11 to 15. They do not follow widget size:
		 * 1x1 is 15, after 3x4 at 14.
		 */
		public static final int Source_Widget_1x4 = 11;
		public static final int Source_Widget_2x4 = 12;
		public static final int Source_Widget_Analog_2x2 = 13;
		public static final int Source_Widget_3x4 = 14;
		public static final int Source_Widget_1x1 = 15;
		public static final String KEY_SEARCH_TEXT = "KEY_SEARCH_TEXT";
		/**
		 * Every colour getter and setter below reads and writes this one private preferences file,
		 * under the keys application_main_color, application_glow_color and
		 * application_base_color.
		 */
		public static final String SHARED_PREFS_NAME = "basit_clock_preferences";
		
		public static final int COLOR_MAIN = Color.WHITE;
		
		public static final String LOG_TAG = "Wake Up Alarm Clock";
		
		/**
		 * Opaque ARGB colours, since the top byte is 0xFF in each. Each GLOW value pairs with the
		 * BASE of the same number.
		 */
		public static final int COLOR_2_GLOW = 0xFFD200FF;
		public static final int COLOR_2_BASE = 0xFF47304C;

		public static final int COLOR_3_GLOW = 0xFF12FF00;
		public static final int COLOR_3_BASE = 0xFF354E33;

		public static final int COLOR_4_GLOW = 0xFFFF4800;
		public static final int COLOR_4_BASE = 0xFF4F3D35;

		public static final int COLOR_5_GLOW = 0xFFFF0000;
		public static final int COLOR_5_BASE = 0xFF5A3D3D;

		public static final int COLOR_6_GLOW = 0xFFFFC400;
		public static final int COLOR_6_BASE = 0xFF4F4833;

		public static final int COLOR_7_GLOW = 0xFFFF007E;
		public static final int COLOR_7_BASE = 0xFF452A37;

		public static final int COLOR_8_GLOW = 0xFFC6FF00;
		public static final int COLOR_8_BASE = 0xFF464D2F;

		public static final int COLOR_FREE_1_GLOW = 0xFF00C7FF;
		public static final int COLOR_FREE_1_BASE = 0xFF323D51;

		

		/**
		 * Same value as COLOR_FREE_1_BASE, so getApplicationBaseColor defaults to 0xFF323D51 in
		 * either edition. Only the default glow differs between editions.
		 */
		public static final int COLOR_PRO_1_BASE = 0xFF323D51;
		public static final int COLOR_PRO_1_GLOW = 0xFF005AFF;
		
		/**
		 * Widget item ids are negative and spaced 20 apart: -1 for 1x4, -21 for 2x4, -41 for 3x4
		 * and -61 for 1x1.
		 */
		public static final int ITEM_ID_WIDGET_1X1_CLOCK_1 = -61;
		public static final int ITEM_ID_WIDGET_1X4_CLOCK_1 = -1;
		public static final int ITEM_ID_WIDGET_2X4_CLOCK_1 = -21;
		public static final int ITEM_ID_WIDGET_3X4_CLOCK_1 = -41;
		
		
		protected static final int DIALOG_SORT_ORDER_LIST = 1;
		public static final String	DIGITAL_ALARM_CLOCK_ALARM_ALERT		= "com.ixvadex.mazetilt.alarmclock.ALARM_ALERT";
		
		
		public static final int DIALOG_KEY_WAIT = 5;
		public static final int REQUEST_CODE_RINGTONE_PICKER = 21;	

		
		public static int getApplicationMainColor(Context context)
		{
			// Returns white until setApplicationMainColor stores a value under the same key.
			return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getInt(
					"application_main_color", Color.WHITE);
		}


		/**
		 * Writes under the key that getApplicationMainColor reads. commit saves synchronously
		 * before returning, and its boolean result is not read here.
		 */
		public static void setApplicationMainColor(Context context, int color1)
		{
			SharedPreferences preferences = context.getSharedPreferences(
					Constants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt("application_main_color", color1);		
			editor.commit();
		}

		/**
		 * The default depends on the edition. With isPro false, a device that never called
		 * setApplicationGlowColor gets COLOR_FREE_1_GLOW, 0xFF00C7FF.
		 */
		public static int getApplicationGlowColor(Context context)
		{
			boolean isPro = Constants.isPro();
			
			
			
			return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getInt(
					"application_glow_color", isPro ? COLOR_PRO_1_GLOW : COLOR_FREE_1_GLOW);
		}


		/**
		 * Once a value is stored under this key, it replaces the edition default in
		 * getApplicationGlowColor for both editions.
		 */
		public static void setApplicationGlowColor(Context context, int color1)
		{
			SharedPreferences preferences = context.getSharedPreferences(
					Constants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt("application_glow_color", color1);		
			editor.commit();
		}

		/**
		 * Falls back to the edition base colour when nothing is stored. That is 0xFF323D51
		 * whichever branch is taken.
		 */
		public static int getApplicationBaseColor(Context context)
		{
			boolean isPro = Constants.isPro();
			
			return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getInt(
					"application_base_color", isPro ? COLOR_PRO_1_BASE : COLOR_FREE_1_BASE);
		}


		/**
		 * Writes the key read by getApplicationBaseColor and commits synchronously, like the other
		 * colour setters.
		 */
		public static void setApplicationBaseColor(Context context, int color1)
		{
			SharedPreferences preferences = context.getSharedPreferences(
					Constants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt("application_base_color", color1);		
			editor.commit();
		}
		
		/**
		 * Each string getter from here down returns an edition-specific name, so free and pro
		 * builds on one device use different actions and extras. A receiver matching on a literal
		 * instead of the getter's result would miss intents from the other edition.
		 */
		public static String getALARM_INTENT_EXTRA() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.intent.extra.alarm" :
			"com.ixvadex.alarmclockwakeup.intent.extra.alarm";
		}
		
		public static String getALARM_ALERT_ACTION() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.ALARM_ALERT" :
					"com.ixvadex.alarmclockwakeup.ALARM_ALERT";				
		}
		
		public static String getDISMISS_ALARM_FROM_MAZETILT() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.DISMISS_ALARM_FROM_MAZETILT" :
				"com.ixvadex.alarmclockwakeup.DISMISS_ALARM_FROM_MAZETILT";
			
		}
		
		public static String getEMERGENCY_PROTOCOL() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.EMERGENCY_PROTOCOL" :
				"com.ixvadex.alarmclockwakeup.EMERGENCY_PROTOCOL";
		}
		
		public static String getALARM_ALERT_POSTPONE_ACTION() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.ALARM_ALERT_POSTPONE" :
				"com.ixvadex.alarmclockwakeup.ALARM_ALERT_POSTPONE";
		}
		
		
		public static String getALARM_KILLED() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.ALARM_KILLED" :
				"com.ixvadex.alarmclockwakeup.ALARM_KILLED";
		}
		
		public static String getCANCEL_SNOOZE() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.CANCEL_SNOOZE" :
				"com.ixvadex.alarmclockwakeup.CANCEL_SNOOZE";
		}
		
		public static String getCLEAR_NOTIFICATION() {
			// Unlike the other actions, this string and ALARM_KILLED_TIMEOUT have no
			// "com.ixvadex." prefix.
			return  isPro() ? "alarmclockwakeuppro.CLEAR_NOTIFICATION" :
				"alarmclockwakeup.CLEAR_NOTIFICATION";
		}
		
		public static String getALARM_KILLED_TIMEOUT() {
			return  isPro() ? "alarmclockwakeuppro.ALARM_KILLED_TIMEOUT" :
				"alarmclockwakeup.ALARM_KILLED_TIMEOUT";
		}
		
		/**
		 * The result depends on isPro at call time, so compare incoming intent actions against
		 * this call rather than a stored copy taken under another edition.
		 */
		public static String getACTION_WIDGET_CONTROL() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.widget.WIDGET_CONTROL" :
				"com.ixvadex.alarmclockwakeup.widget.WIDGET_CONTROL";
		}
		
		public static String getACTION_AUDIO_FILE_PICKER() {
			return  isPro() ? "com.ixvadex.alarmclockwakeuppro.intent.action.AUDIO_FILE_PICKER" :
				"com.ixvadex.alarmclockwakeup.intent.action.AUDIO_FILE_PICKER";
		}
		
		

}
