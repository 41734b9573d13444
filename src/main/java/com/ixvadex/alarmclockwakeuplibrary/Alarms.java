/*
 * Stores alarms as rows of a content provider and schedules their alerts through AlarmManager.
 * Each change to a row is followed by setNextAlert, and after a full save also by
 * setNextPostPonedAlert. These scan the rows for the soonest time and register one broadcast per
 * action that carries the marshalled Alarm. A postponed alert is kept apart from the regular one,
 * as a millisecond time stored in the yedek_string column, where "-1" means not postponed.
 * One-time alarms keep an absolute alarmtime, while repeating alarms get their time recomputed by
 * calculateAlarm at every scan. The scans also disable expired one-time alarms and clear expired
 * postpones, and the chosen time is written as formatted text into the system settings.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.Settings;
import android.text.format.DateFormat;

import com.ixvadex.mobilerisecommonlibrary.Log;

import java.util.Calendar;
import java.util.Date;

/**
 * Helpers for storing alarms and scheduling their alerts.
 */
public class Alarms {
	/**
	 * Integer codes for the ways an alarm can be dismissed.
	 */
	public static final int DISMISS_METHOD_NONE = 0;
	public static final int DISMISS_METHOD_SHAKE = 1;
	public static final int DISMISS_METHOD_MATH_EASY = 2;
	public static final int DISMISS_METHOD_MATH_AVARAGE = 3;
	public static final int DISMISS_METHOD_MATH_HARD = 4;
	public static final int DISMISS_METHOD_MAZETILT = 5;
	// This string is used to indicate a silent alarm in the db.
	public static final String ALARM_ALERT_SILENT = "silent";

	/**
	 * Intent extra key for an alarm id.
	 */
	public static final String ALARM_ID = "alarm_id";

	// Intent extra holding the marshalled Alarm parcel.
	public static final String ALARM_RAW_DATA = "intent.extra.alarm_raw";

	/**
	 * Inserts a new row that sets only hour 8 and volume_level -1, leaving every other column to
	 * the provider's defaults, and returns the new row's Uri from the resolver.
	 */
	public static Uri addAlarm(ContentResolver contentResolver) {
		ContentValues values = new ContentValues();
		values.put("hour", 8);
		values.put("volume_level", -1);

		return contentResolver.insert(Alarm.Columns.CONTENT_URI, values);
	}

	// Delete the alarm with the given {@code id} and update the next alarm.
	public static void deleteAlarm(Context context_,int id) {
		// The postpone is cleared before the delete because disablePostPoneAlert reads the row by
		// id; once the row is gone it would find nothing to clear.
		ContentResolver contentResolver = context_.getContentResolver();
		disablePostPoneAlert(context_, id);
		contentResolver.delete(ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, id), "", null);
		setNextAlert(context_);
	}

	public static Cursor getAlarmsCursor(ContentResolver contentResolver) {
		return contentResolver.query(Alarm.Columns.CONTENT_URI, Alarm.Columns.ALARM_QUERY_COLUMNS, null, null, "_id ASC");
	}

	// Private method to get a more limited set of alarms from the database.
	private static Cursor getFilteredAlarmsCursor(ContentResolver contentResolver) {
		// Only enabled rows take part in choosing the next regular alert.
		return contentResolver.query(Alarm.Columns.CONTENT_URI, Alarm.Columns.ALARM_QUERY_COLUMNS, "enabled=1", null, null);
	}

	// Private method to get a more limited set of alarms from the database.
	private static Cursor getPostPonedAlarmsCursor(ContentResolver contentResolver) {
		// A coarse SQL prefilter: rows whose value is empty or non-numeric still pass, so callers
		// also check isAlarmPostPoned.
		return contentResolver.query(Alarm.Columns.CONTENT_URI, Alarm.Columns.ALARM_QUERY_COLUMNS, "yedek_string != '-1'", null, null);
	}

	// Retrieves an Alarm by ID.
	public static Alarm getAlarm(ContentResolver contentResolver, int alarmIdx) {
		Cursor cursor = contentResolver.query(ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, alarmIdx), Alarm.Columns.ALARM_QUERY_COLUMNS, null,
				null, null);

		Alarm alarm = null;
		// A null cursor or an empty result yields null, and callers must handle that.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				alarm = new Alarm(cursor);
			}
			cursor.close();
		}
		return alarm;
	}

	private static void saveAlarm(Context context, Alarm alarm) {
		// A null ringtone Uri is stored as an empty string.
		final String ringtone = (alarm.uriRingTone != null) ? alarm.uriRingTone.toString() : "";

		// Writes every field of the object back through setAlarm, so the save also reschedules
		// both the regular and the postponed alert.
		setAlarm(context, alarm.id, alarm.enabled, alarm.hour,
				alarm.minutes, alarm.daysOfWeek, alarm.vibrate,
				alarm.label, ringtone, alarm.shake,
				alarm.alarm_method, alarm.volume_level,
				alarm.use_device_volume, alarm.delay_time,
				alarm.side_button_behavior, alarm.yedekString,
				alarm.yedekString2, alarm.gentleWakeUp);
	}
	
	// Save time (enable) changes to the alarm.
	public static void setAlarm(Context context, int alarmIdx,
			boolean enabled,int hour, int minutes,
			Alarm.DaysOfWeek daysOfWeek, boolean vibrate, String label,
			String alert, int shake,String alarm_method,int volume_level, boolean use_device_volume,
			int delay_time,String side_button_behavior,String yedek_string,String yedek_string_2, boolean gentleWakeUp) {

		ContentValues values = new ContentValues(9);
		ContentResolver resolver = context.getContentResolver();

		// Set the alarm_time value depending on if the alarm is a one-time
		// alarm or a repeating alarm.
		long time = 0;
		// A one-time alarm stores its next absolute time; a repeating alarm stores 0, and
		// calculateNextAlert recomputes its time from hour, minutes and days at each scan.
		if (!daysOfWeek.isRepeatSet()) {
			time = calculateAlarm(hour, minutes, daysOfWeek).getTimeInMillis();
		}

		Log.d("Wake Up Alarm Clock","**  setAlarm * idx "+alarmIdx+" hour "+hour+" minutes "+minutes+" enabled "+enabled+" time "+time);

		values.put("enabled", enabled ? 1 : 0);
		values.put("hour", hour);
		values.put("minutes", minutes);
		values.put("alarmtime", time);
		values.put("daysofweek", daysOfWeek.getCoded());
		values.put("vibrate", vibrate);
		values.put("mathematic", false);
		values.put("none", false);
		values.put("message", label);
		values.put("alert", alert);
		values.put("shake", shake);		
		values.put("alarm_method", alarm_method);
		values.put("volume_level", volume_level);
		values.put("use_device_volume",use_device_volume);
		values.put("delay_time",delay_time);
		values.put("side_button_behavior",side_button_behavior);
		values.put("yedek_string",yedek_string);
		values.put("yedek_string_2",yedek_string_2);
		values.put("gentle_wake_up", gentleWakeUp);

		// The row must be updated before the rescheduling calls below, because both of them read
		// the alarms back from the provider.
		resolver.update(
				ContentUris
						.withAppendedId(Alarm.Columns.CONTENT_URI, alarmIdx),
				values, null, null);

		setNextAlert(context);

		setNextPostPonedAlert(context);
	}

	// Save time (enable) changes to the alarm.
	public static void enableAlarm(final Context context, final int alarmId, final boolean enabled) {
		// Only regular alerts are rescheduled here, since toggling does not touch the postpone
		// column.
		enableAlarmInternal(context, alarmId, enabled);
		setNextAlert(context);
	}

	private static void enableAlarmInternal(final Context context, final int alarmId, final boolean enabled) {
		// Looks up the row by id and delegates to the Alarm overload.
		enableAlarmInternal(context, getAlarm(context.getContentResolver(), alarmId), enabled);
	}

	private static void enableAlarmInternal(final Context context, final Alarm alarm, boolean enabled) {

		ContentResolver resolver = context.getContentResolver();

		ContentValues values = new ContentValues(2);
		values.put("enabled", enabled ? 1 : 0);

		// If we are enabling the alarm, calculate alarm time since the time
		// value in Alarm may be old.
		if (enabled) {
			long time = 0;
			if (!alarm.daysOfWeek.isRepeatSet()) {
				time = calculateAlarm(alarm.hour, alarm.minutes, alarm.daysOfWeek).getTimeInMillis();
			}
			values.put("alarmtime", time);
		}

		resolver.update(ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, alarm.id), values, null, null);
	}

	private static void savePostPonetoAlarmInternal(final Context context, final Alarm alarm, final long time) {
		Log.d("Wake Up Alarm Clock", "Alarms savePostPonetoAlarmInternal");
		ContentResolver resolver = context.getContentResolver();

		ContentValues values = new ContentValues(50);
		// Only the postpone column is written, as a decimal string of milliseconds; nothing is
		// rescheduled here, because savePostPonedAlert does that next.
		values.put("yedek_string", time + "");

		resolver.update(ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, alarm.id), values, null, null);
	}

	// Finds the enabled alarm that fires next; expired one-time alarms get disabled.
	public static Alarm calculateNextAlert(final Context context) {
		long timeNow=System.currentTimeMillis();
		Alarm alarm = null;
		// Starting from Long.MAX_VALUE lets the first valid alarm always win; the strict less-than
		// below keeps the earliest row on ties.
		long minUpTime = Long.MAX_VALUE;

		final Cursor cursor = getFilteredAlarmsCursor(context.getContentResolver());
		// Examine all the alarms to find which alerts first.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					final Alarm checkAlarm = new Alarm(cursor);

					if (checkAlarm.daysOfWeek.isRepeatSet()) {
						checkAlarm.time = calculateAlarm(checkAlarm.hour, checkAlarm.minutes, checkAlarm.daysOfWeek).getTimeInMillis();
					} else {
						// A one-time alarm whose stored time is before now is turned off in the
						// provider as a side effect of the scan and skipped.
						if(checkAlarm.time < timeNow){
							// Expired alarm, disable it and move along.
							Log.d("Wake Up Alarm Clock","Alarms calculateNextAlert Expired alarm, disable it and move along alarm.id="+checkAlarm.id);
							enableAlarmInternal(context, checkAlarm, false);
							continue;
						}
					}

					if (checkAlarm.time < minUpTime) {
						minUpTime = checkAlarm.time;
						alarm = checkAlarm;
					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		return alarm;

	}
	
	// Finds the postponed alarm that fires next; expired postpones get cleared.
	public static Alarm calculateNextPostPonedAlert(final Context context) {
		Log.d("Wake Up Alarm Clock", "Alarms calculateNextPostPonedAlert");

		long timeNow=System.currentTimeMillis();

		Alarm alarm = null;
		long minUpTime = Long.MAX_VALUE;

		final Cursor cursor = getPostPonedAlarmsCursor(context.getContentResolver());
		// Examine all the alarms to find which alerts first.
		if (cursor != null) {
			Log.d("Wake Up Alarm Clock", "calculateNextPostPonedAlert cursor count=" + cursor.getCount());
			if (cursor.moveToFirst()) {
				do {
					final Alarm checkAlarm = new Alarm(cursor);

					final boolean isAlarmPostPoned = isAlarmPostPoned(checkAlarm);
					Log.d("Wake Up Alarm Clock", "calculateNextPostPonedAlert alarmID=" + checkAlarm.id + " isAlarmPostPoned=" + isAlarmPostPoned);

					// Rows that passed the SQL filter but hold an empty, non-numeric or
					// non-positive value are skipped.
					if (!isAlarmPostPoned) continue;

					long postPoneTime = getPostPonedTime(checkAlarm);
					Log.d("Wake Up Alarm Clock", "calculateNextPostPonedAlert alarmID=" + checkAlarm.id + " postPoneTime=" + postPoneTime);

					// An expired postpone is cleared through saveAlarm and setAlarm, which
					// reschedule both alerts before this loop goes on to the next row.
					if(postPoneTime < timeNow){
						// Expired alarm, disable it and move along.
						Log.d("Wake Up Alarm Clock","Alarms calculateNextPostPonedAlert Expired alarm, disable it and move along alarm.id="+checkAlarm.id);
						disablePostPoneAlert(context,checkAlarm.id);
						continue;
					}

					if (postPoneTime < minUpTime) {
						minUpTime = postPoneTime;
						alarm = checkAlarm;
					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		if(alarm!=null)Log.d("Wake Up Alarm Clock", "Alarms calculateNextPostPonedAlert exit alarm.id="+alarm.id);

		
		return alarm;

	}

	/**
	 * Disables enabled one-time alarms whose stored time is in the past; repeating alarms are
	 * skipped because their time is always recomputed.
	 */
	public static void disableExpiredAlarms(final Context context) {
		// Get all the alarms.
		Cursor cur = getFilteredAlarmsCursor(context.getContentResolver());
		long now = System.currentTimeMillis();
		// Iterate through the list disabling alarms which have expired.
		if (cur.moveToFirst()) {
			do {
				Alarm alarm = new Alarm(cur);

				if (alarm.daysOfWeek.isRepeatSet()) {
					continue;
	            }

				if (alarm.time < now) {
					Log.d("Wake Up Alarm Clock" , "** DISABLE " + alarm.id + " now " + now + " set " + alarm.time);
					// One time non-repeating, disable it but leave it in the
					// alarm database. Use Off normal update settings.
					enableAlarmInternal(context, alarm, false);

				
				}
			} while (cur.moveToNext());
		}
		cur.close();
	}

	/**
	 * Clears the postpone of every row holding a positive postpone time; each clear goes through a
	 * full save, which also reschedules.
	 */
	public static void disablePostPonedAlarms(final Context context) {
		// Get all the alarms.
		Cursor cur = getPostPonedAlarmsCursor(context.getContentResolver());

		// Iterate through the list clearing postponed alarms.
		if (cur.moveToFirst()) {
			do {
				Alarm alarm = new Alarm(cur);


				final boolean isPostPoned = isAlarmPostPoned(alarm);

				if(isPostPoned){
					clearPostPoneByAlarm(context, alarm);
					Log.d("Wake Up Alarm Clock" , "** DISABLE " + alarm.id + " Postpone ");

				}
			} while (cur.moveToNext());
		}
		cur.close();
	}

	/**
	 * Schedules the next enabled alarm, or cancels the alert if there is none.
	 */
	public static void setNextAlert(final Context context) {
		Log.d("Wake Up Alarm Clock", "Alarms setNextAlert");

		// calculateNextAlert may disable expired alarms while it looks for the next one, so this
		// call can change rows.
		final Alarm alarm = calculateNextAlert(context);
		if (alarm != null) {
			Log.d("Wake Up Alarm Clock", "Alarms setNextAlert alarm is not null");
			enableAlert(context, alarm, alarm.time,false);
		} else {
			Log.d("Wake Up Alarm Clock", "Alarms setNextAlert alarm is null");
			disableAlert(context);
		}
	}
	
	/**
	 * Schedules the next postponed alarm, or cancels the postpone alert if
	 * there is none.
	 */
	public static void setNextPostPonedAlert(final Context context) {
		Log.d("Wake Up Alarm Clock", "Alarms setNextPostPonedAlert");
		
		final Alarm alarm = calculateNextPostPonedAlert(context);
		if (alarm != null) {
			Log.d("Wake Up Alarm Clock", "Alarms setNextPostPonedAlert PostPoned alarm is not null");
			// The postpone time from the row is used as the trigger time, not the alarm's regular
			// time.
			enableAlert(context, alarm, getPostPonedTime(alarm),true);
		} else {
			Log.d("Wake Up Alarm Clock", "Alarms setNextPostPonedAlert PostPoned alarm is null");
			disablePostPonedAlert(context);
		}

	}

	// Sets the alert
	private static void enableAlert(final Context context,
			final Alarm alarm, final long atTimeInMillis, boolean postPoned) {

		final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		Log.d("Wake Up Alarm Clock", "** setAlert id " + alarm.id +" atTime " + atTimeInMillis);
		
		final Intent filterList;
		// Regular and postponed alerts use different actions, so their PendingIntents differ and
		// both can be pending at the same time.
		if(postPoned){
			filterList = new Intent(Constants.getALARM_ALERT_POSTPONE_ACTION());	
		}else{
			filterList = new Intent(Constants.getALARM_ALERT_ACTION());	
		}
		
		// The Alarm is flattened into a byte array so the receiver can rebuild it from the
		// ALARM_RAW_DATA extra.
		Parcel out = Parcel.obtain();
		alarm.writeToParcel(out, 0);
		out.setDataPosition(0);
		filterList.putExtra(ALARM_RAW_DATA, out.marshall());
		out.recycle();

		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same
		// action, so only one alert per action is ever pending.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, filterList, PendingIntent.FLAG_CANCEL_CURRENT);

		am.set(AlarmManager.RTC_WAKEUP, atTimeInMillis, sender);
		setStatusBarIcon(context, true);
		
		Calendar c = Calendar.getInstance();
	
		c.setTime(new Date(atTimeInMillis));
		
		final String timeString = formatDayAndTime(context, c);

		Log.d("Wake Up Alarm Clock", "** setAlert id " + alarm.id + " atTime " + atTimeInMillis + " " +timeString);
		
		// The day-and-time text of the scheduled alert is published; with the 24-hour patterns it
		// reads like "Mon 7:05".
		saveNextAlarm(context, timeString);
		
		
	}

	/**
	 * Disables alert in AlarmManger and StatusBar.
	 */
	static void disableAlert(final Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Intent matching ignores extras, so an Intent with only the same action and request code
		// 0 finds the alert set by enableAlert.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(Constants.getALARM_ALERT_ACTION()), PendingIntent.FLAG_CANCEL_CURRENT);
		am.cancel(pendingIntent);
		setStatusBarIcon(context, false);
		
		saveNextAlarm(context,"");
	}

	/**
	 * Disables postpone alert in AlarmManger and StatusBar.
	 */
	static void disablePostPonedAlert(final Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(Constants.getALARM_ALERT_POSTPONE_ACTION()), PendingIntent.FLAG_CANCEL_CURRENT);
		am.cancel(pendingIntent);
		// A regular alarm that is still set keeps its icon and next-alarm text.
		if (calculateNextAlert(context) == null) {
			setStatusBarIcon(context, false);

			saveNextAlarm(context,"");
		}
	}
	
	/**
	 * Saves the postpone time for the alarm and then reschedules, so the new postpone is only
	 * picked up after it has been stored.
	 */
	static void savePostPonedAlert(final Context context, final Alarm alarm, final long time) {
		Log.d("Wake Up Alarm Clock", "Alarms savePostPonedAlert time=" + time);
		savePostPonetoAlarmInternal(context, alarm, time);
		
		setNextPostPonedAlert(context);
		
	}

	
	/**
	 * Reports whether the alarm holds a postpone time greater than zero. For example, "5000" gives
	 * true, while "-1", "0", "" and "abc" give false.
	 */
	public static boolean isAlarmPostPoned(final Alarm alarm) {
		if (alarm == null) return false;

		if (alarm.yedekString == null) return false;

		if (alarm.yedekString.length() == 0) return false;

		// -111111 marks a failed parse; a stored "-111111" is treated the same way and reads as
		// not postponed.
		long ret_l = -111111L;
		try {
			ret_l = Long.parseLong(alarm.yedekString);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		if (ret_l == -111111L) {
			return false;
		} else if (ret_l == -1L) {
			return false;
		} else if (ret_l > 0L) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads a flag in the given preferences, defaulting to false when it was never written.
	 */
	public static boolean isAlarmAlertAlive(SharedPreferences prefs_) {
		return prefs_.getBoolean("isAlarmAlertAlive", false);
	}

	public static void setAlarmAlertAlive(SharedPreferences prefs_, boolean alarmAlertAlive_) {
		final SharedPreferences.Editor prefsEditor = prefs_.edit();
		prefsEditor.putBoolean("isAlarmAlertAlive", alarmAlertAlive_);
		// commit writes synchronously, so a later isAlarmAlertAlive call sees the new value.
		prefsEditor.commit();
	}

	/**
	 * Returns the stored postpone time in milliseconds, or -1 for anything isAlarmPostPoned would
	 * reject, so the two methods always agree.
	 */
	public static long getPostPonedTime(final Alarm alarm) {
		if(alarm.yedekString == null) return -1L;
		
		if(alarm.yedekString.length() == 0) return -1L;
		
		long ret_l =-111111L;
		try{
			ret_l = Long.parseLong(alarm.yedekString);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		
		if(ret_l == -111111L){
			return -1;
		}else if(ret_l == -1L){
			return -1;
		}else if(ret_l > 0L){
			return ret_l;
		}else{
			return -1;
		}
	}

	static void disablePostPoneAlert(final Context context_,final int alarmId_) {
		// Take the alarm out of the postpone database
		Log.d("Wake Up Alarm Clock", "Alarms disablePostPoneAlert context= "+context_);
		final Alarm postponeAlarm = getAlarm(context_.getContentResolver(), alarmId_);

		// getAlarm returns null for an unknown id, and isAlarmPostPoned returns false for null, so
		// an unknown id does nothing here.
		if(isAlarmPostPoned(postponeAlarm)){
			Log.d("Wake Up Alarm Clock", "Alarms disablePostPoneAlert isAlarmPostPoned= "+isAlarmPostPoned(postponeAlarm));
			
			clearPostPoneByAlarm(context_,postponeAlarm);
		}
	}

	public static void clearPostPoneByAlarmId(final Context appContext_,final int alarmId_) {
		Alarm postpone_alarm=getAlarm(appContext_.getContentResolver(), alarmId_);
		
		// A missing row is skipped instead of being passed on.
		if(postpone_alarm!=null)clearPostPoneByAlarm(appContext_,postpone_alarm);
	}

	public static void clearPostPoneByAlarm(final Context appContext_,final Alarm postpone_alarm_) {
		// "-1" is the value that the postponed query excludes, so once this row is saved it drops
		// out of postpone scans.
		postpone_alarm_.yedekString = "-1";
		
		saveAlarm(appContext_,postpone_alarm_);
	}

	/**
	 * Returns the next occurrence of hour:minutes at zero seconds, moved forward by the days that
	 * daysOfWeek.getNextAlarm reports.
	 */
	static Calendar calculateAlarm(int hour, int minutes, Alarm.DaysOfWeek daysOfWeek) {

		// start with now
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());

		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinute = c.get(Calendar.MINUTE);

		// if alarm is behind current time, advance one day
		if (hour < nowHour || hour == nowHour && minutes <= nowMinute) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minutes);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// getNextAlarm gets the calendar already set to the candidate day, and any positive result
		// adds that many days.
		int addDays = daysOfWeek.getNextAlarm(c);
		if (addDays > 0)
			c.add(Calendar.DAY_OF_WEEK, addDays);
		return c;
	}

	/**
	 * Date patterns for android.text.format.DateFormat, without and with the weekday.
	 */
	final static String M24 = "kk:mm";
	private final static String M12 = "h:mm aa";

	private final static String DM24 = "E k:mm";
	private final static String DM12 = "E h:mm aa";

	static String formatTime(final Context context, int hour, int minute,
			Alarm.DaysOfWeek daysOfWeek) {
		Calendar c = calculateAlarm(hour, minute, daysOfWeek);
		return formatTime(context, c);
	}

	static String formatTime(final Context context, Calendar time) {
		final String skeleton = get24HourMode(context) ? M24 : M12;
		// A null calendar formats as an empty string.
		return (time == null) ? "" : (String) DateFormat.format(skeleton, time);
	}

	private static String formatDayAndTime(final Context context, Calendar time) {
		final String skeleton = get24HourMode(context) ? DM24 : DM12;
		return (time == null) ? "" : (String) DateFormat.format(skeleton, time);
	}

	// Save time of the next alarm, as a formatted string, into the system
	// settings so those who care can make use of it.
	static void saveNextAlarm(final Context context, String timeString) {
		// An empty string is written when no alert is pending.
		Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, timeString);
	}

	/**
	 * Returns true whatever the context, so the 24-hour patterns M24 and DM24 are always chosen.
	 */
	static boolean get24HourMode(final Context context) {
		return true;
	}

	/**
	 * Callers toggle the icon on scheduling and cancelling, but this method does nothing.
	 */
	private static void setStatusBarIcon(Context context, boolean enabled) {
		// No status bar icon is shown.
	}
}
