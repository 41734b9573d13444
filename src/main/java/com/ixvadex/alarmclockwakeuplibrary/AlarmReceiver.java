/*
 * Receives the app's alarm broadcasts and branches on the intent action. The branches stop the
 * alert service, store a reply timestamp from the external package, reopen the alert screen, mark
 * a killed alarm as silenced or clear a snooze. Any other action fires an alarm decoded from
 * parcel bytes. Firing either postpones the alarm while another alert is alive, or wakes the CPU,
 * shows the alert screen or forwards to the external package, reschedules, starts the alert
 * service and posts an ongoing notification. The EMERGENCY_PROTOCOL branch and a ten-second timer
 * share the preference key controlTimeMillis to tell whether the external package answered.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Parcel;
import android.support.v4.app.NotificationCompat;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.mobilerisecommonlibrary.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is an Trampoline class and delegate to Alert Alarm service.
 * 
 */
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Each branch is chosen by exact action match. The final else treats any other action as an
	 * alarm firing, so an unknown action with no parcel bytes just logs and returns.
	 */
	@Override
	public void onReceive(final Context context, Intent intent) 
	{
		Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive");
		
		//alarm to clear notification after killed automaticly
		if (Constants.getCLEAR_NOTIFICATION().equals(intent.getAction()))
		{
			Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive stopService=");
			// While the alert activity reports itself running, the service is left alive so the
			// ringing alert is not cut off.
			if (AlarmAlert.isAlarmRunning)
				return;
			
			Intent stopServiceAction=new Intent(Constants.getALARM_ALERT_ACTION());
			context.stopService(stopServiceAction);
		}
		else if (Constants.getEMERGENCY_PROTOCOL().equals(intent.getAction()))
		{
			SharedPreferences settings = context.getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// A missing extra yields 0, which the timer in the firing path also reads as "no
			// reply", so a broadcast without the extra does not count as an answer.
			long mazeTiltControlTimeMillis=intent.getLongExtra("control_time_millis", 0);
			editor.putLong("controlTimeMillis", mazeTiltControlTimeMillis);
			editor.commit();
			Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive EMERGENCY_PROTOCOL mazeTiltControlTimeMillis= "+mazeTiltControlTimeMillis);
		}
		else if (Constants.getDISMISS_ALARM_FROM_MAZETILT().equals(intent.getAction()))
		{
			Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive DISMISS_ALARM_FROM_MAZETILT");
			// A missing extra gives id 0, and whatever getAlarm returns, including null, is passed
			// to the activity unchecked.
			int alarmId=intent.getIntExtra("alarm_id", 0);
			Alarm alarm = Alarms.getAlarm(context.getContentResolver(), alarmId);

			Intent alarmAlert = new Intent(context, AlarmAlert.class);
			alarmAlert.putExtra(Constants.getALARM_INTENT_EXTRA(), alarm);
			alarmAlert.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			context.startActivity(alarmAlert);
		}
		else if (Constants.getALARM_KILLED().equals(intent.getAction()))
		{
			// The alarm has been killed, update the notification
			int alarmId = -1;
			// Any exception while reading the extras ends handling with no notification change.
			try {
				alarmId = intent.getIntExtra("alarm_id", -1);
			}catch (Exception ex)
			{
				ex.printStackTrace();
				return;
			}
			// The timeout defaults to -1 when absent and is only formatted into the silenced text.
			updateNotification(context, alarmId, intent.getIntExtra(Constants.getALARM_KILLED_TIMEOUT(), -1));
			return;
		}
		else if (Constants.getCANCEL_SNOOZE().equals(intent.getAction()))
		{
			int alarmId = -1;
			try {
				alarmId = intent.getIntExtra("alarm_id", -1);
			}catch (Exception ex)
			{
				ex.printStackTrace();
				return;
			}
			Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive CANCEL_SNOOZE");
			// With no id extra, -1 is passed on as the id to clear.
			Alarms.clearPostPoneByAlarmId(context, alarmId);
			return;
		}
		else
		{		
			
			Alarm alarm = null;
			// Grab the alarm from the intent.
			byte[] alarmRaw = intent.getByteArrayExtra(Alarms.ALARM_RAW_DATA);
			if (alarmRaw != null) {
				Parcel p = Parcel.obtain();
				// unmarshall leaves the read position at the end of the data. Resetting it to 0 is
				// needed, or createFromParcel would read nothing valid.
				p.unmarshall(alarmRaw, 0, alarmRaw.length);
				p.setDataPosition(0);
				alarm = Alarm.CREATOR.createFromParcel(p);
				p.recycle();
			}

			if (alarm == null) {
				Log.d("Wake Up Alarm Clock", "AlarmReceiver failed to parse the alarm from the intent");
				return;
			}

			SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS aaa");		
			Log.d("Wake Up Alarm Clock", "AlarmReceiver.onReceive() id " + alarm.id  + " setFor " + df.format(new Date(alarm.time)));

			SharedPreferences settings = context.getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
			
			// If another alert is live, this alarm is saved to fire again 60000 ms (1 * 60 * 1000)
			// later and handling stops before the wake lock, the activity and rescheduling.
			// Otherwise the CPU wake lock is taken before any UI is started.
			if (Alarms.isAlarmAlertAlive(settings))
			{
				long timeInFuture = 1 * 60 * 1000;
				Alarms.savePostPonedAlert(context, alarm, System.currentTimeMillis()+timeInFuture);
				Log.d("Wake Up Alarm Clock", "AlarmReceiver Alarm Postponed because other alarm ringing id="+alarm.id + " label=" + alarm.label);
				return;
			}
			else
				AlarmAlertWakeLock.acquireCpuWakeLock(context);

			// Close dialogs and window shade
			context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			// Only method "5" is routed to the external package. Every other value uses the
			// built-in alert screen.
			boolean isMazeTiltMethod = alarm.alarm_method.equals("5");
			
			// Starts true, so for non-"5" alarms only the method test decides the branch below.
			boolean isMazeTiltInstalled=true;
			
			if (isMazeTiltMethod)
			{
				String pckg="com.ixvadex.mazetiltpro";
				// When the package is absent, the method is rewritten to "0", so the later "5"
				// check skips the reply timer. For example, "5" with no package gives
				// isMazeTiltMethod true, isMazeTiltInstalled false and the local alert screen.
				isMazeTiltInstalled=SetAlarm.isPackageInstalled(context, pckg);
				Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive isMazeTiltInstalled= "+isMazeTiltInstalled);
				// Fall back to the default dismiss method when the remote app is missing
				if (isMazeTiltInstalled==false)
					alarm.alarm_method="0";
			}
			
			if (isMazeTiltMethod==false || isMazeTiltInstalled==false)
			{
				Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive alarm_method is not DISMISS_METHOD_MAZETILT");
				Intent alarmAlert = new Intent(context, AlarmAlert.class);
				alarmAlert.putExtra(Constants.getALARM_INTENT_EXTRA(), alarm);
				alarmAlert.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				context.startActivity(alarmAlert);
			}
			else
			{
				// The current ringer mode and alarm stream volume are sent along, together with
				// the alarm's own volume settings.
				AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
				int currentRingerMode = mAudioManager.getRingerMode();
				int currentAlarmSoundVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
				Intent intentToSendMazeTilt=new Intent();
				intentToSendMazeTilt.setAction(Constants.DIGITAL_ALARM_CLOCK_ALARM_ALERT);
				intentToSendMazeTilt.setPackage("com.ixvadex.mazetiltpro");
						
				intentToSendMazeTilt.putExtra("alarm_id", alarm.id);
				intentToSendMazeTilt.putExtra("currentRingerMode", currentRingerMode);
				intentToSendMazeTilt.putExtra("currentAlarmSoundVolume", currentAlarmSoundVolume);
				intentToSendMazeTilt.putExtra("is_use_device_volume", alarm.use_device_volume);
				intentToSendMazeTilt.putExtra("alarm_volume", alarm.volume_level);
				// These action strings let the external package broadcast back into the
				// EMERGENCY_PROTOCOL and DISMISS branches of this receiver and stop the alert
				// service.
				intentToSendMazeTilt.putExtra("emergency_protocol_action_string", Constants.getEMERGENCY_PROTOCOL());
				intentToSendMazeTilt.putExtra("alarm_finished_action_string", Constants.getDISMISS_ALARM_FROM_MAZETILT());
				intentToSendMazeTilt.putExtra("stop_service_action_string", Constants.getALARM_ALERT_ACTION());
				context.sendBroadcast(intentToSendMazeTilt);

			}

			// Disable the postponed alarm
			Alarms.disablePostPoneAlert(context, alarm.id);
			// Disable this alarm if it does not repeat.

			if (!alarm.daysOfWeek.isRepeatSet()) {
				Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive !alarm.daysOfWeek.isRepeatSet");
				// A one-shot alarm is disabled once it fires. A repeating alarm instead has its
				// next alert and next postponed alert recomputed.
				Alarms.enableAlarm(context, alarm.id, false);
			} else {
				// Enable the next alert if there is one.
				Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive alarm.daysOfWeek.isRepeatSet");
				Alarms.setNextAlert(context);
				Alarms.setNextPostPonedAlert(context);
			}
			Intent newIntent = new Intent(Constants.getALARM_ALERT_ACTION());
			newIntent.putExtra(Constants.getALARM_INTENT_EXTRA(), alarm);
			// The alert service gets the same alarm object, including a method already rewritten
			// to "0".
			context.startService(newIntent);

			// Update the notification
			PendingIntent pendingIntent;
			if (isMazeTiltMethod==false || isMazeTiltInstalled==false)
			{
				Intent alarmAlert = new Intent(context, AlarmAlert.class);
				alarmAlert.putExtra(Constants.getALARM_INTENT_EXTRA(), alarm);
				// Using alarm.id as the request code keeps one pending intent per alarm.
				// FLAG_CANCEL_CURRENT replaces any earlier one, so its extras carry this firing's
				// alarm.
				pendingIntent = PendingIntent.getActivity(context, alarm.id, alarmAlert,	PendingIntent.FLAG_CANCEL_CURRENT);
			}
			else
			{
				Intent intentToSendMazeTilt=new Intent();
				intentToSendMazeTilt.setAction(Constants.DIGITAL_ALARM_CLOCK_ALARM_ALERT);
				intentToSendMazeTilt.setPackage("com.ixvadex.mazetiltpro");
				intentToSendMazeTilt.putExtra("alarm_id", alarm.id);
				// Flag 0 reuses an existing matching broadcast pending intent for this id instead
				// of replacing it.
				pendingIntent=PendingIntent.getBroadcast(context, alarm.id, intentToSendMazeTilt, 0);
			}
			// Posted under alarm.id, so updateNotification later replaces this ongoing entry for
			// the same alarm.
			sendPersistentNotification(context, alarm, pendingIntent, alarm.getLabelOrDefault(context), context.getString(R.string.alarm_notify_text), R.drawable.stat_notify_alarm);
			
			if (alarm.alarm_method.equals("5"))
			{
				// Held in a final local so the timer task, which runs on the Timer's own thread
				// after onReceive returns, can read the id.
				final Alarm myAlarm=alarm;
				
				//for receiving info from remote app
				final Timer myTimer= new Timer();
				// Scheduled with a 10000 ms delay and a 10000 ms period, but run() cancels the
				// timer at its end, so it fires once about ten seconds after the alarm.
				myTimer.schedule(new TimerTask() {
					   @Override
					   public void run() {
						   Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive 10 saniyelik timer...");
						   SharedPreferences settings = context.getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
						   SharedPreferences.Editor editor = settings.edit();
							long messageTimeMillis=settings.getLong("controlTimeMillis", 0);
							// 0 means no EMERGENCY_PROTOCOL broadcast stored a time within the ten
							// seconds. The alarm is then reloaded from the database by id, which
							// picks up changes made above, such as being disabled, and the alert
							// screen is opened locally.
							if (messageTimeMillis==0)
							{
								Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive Uzak uygulamadan mesaj gelmedi...");
								//Process the alarm normally
								//Open Alarm Activity
								Alarm alarmFromDb = Alarms.getAlarm(context.getContentResolver(), myAlarm.id);
	
								Intent alarmAlert = new Intent(context, AlarmAlert.class);
								alarmAlert.putExtra(Constants.getALARM_INTENT_EXTRA(), alarmFromDb);
								alarmAlert.setFlags(
										Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
								context.startActivity(alarmAlert);
							}
							else
							{
								//Remote app handled the alarm
								Log.d("Wake Up Alarm Clock", "AlarmReceiver onReceive Uzak uygulamadan mesaj geldi...");
								//Delete mazeTil Control message from preferences
								editor.putLong("controlTimeMillis", 0);
								// Resetting to 0 keeps the next firing's timer from mistaking this
								// reply for a new one.
								editor.commit();
							}
							myTimer.cancel();
					   }
				}, 10000, 10000); //10 saniyelik süre espapse olduktan sonra bir defa ve daha sonra da periodic olarak 10 saniyede bir tekrarla
			}
			
		}
	}
	
	private NotificationManager getNotificationManager(Context context) 
	{
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	 }
	
	/**
	 * The notification is ongoing and not auto-cancelled on both SDK branches, so it stays until
	 * replaced or cancelled under alarm.id. iconSubTextId is used as the small icon, and default
	 * sound, vibration and lights are requested.
	 */
	public void sendPersistentNotification(Context context, Alarm alarm, PendingIntent pendingIntent, String title, String message, int iconSubTextId) {
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context) 
				.setContentText(message)
				.setContentTitle(title);
		Notification notification;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) 
		{
			notification = notificationBuilder
				.setSmallIcon(iconSubTextId)
			    .setAutoCancel(false)
			    .setContentIntent(pendingIntent)
			    .setWhen(System.currentTimeMillis())
			    .setOngoing(true)
			    .setDefaults(Notification.DEFAULT_ALL)
			    .getNotification(); 
		}
		else
		{ 
			notification = notificationBuilder
				.setSmallIcon(iconSubTextId)
			    .setAutoCancel(false)
			    .setContentIntent(pendingIntent)
			    .setWhen(System.currentTimeMillis())
			    .setOngoing(true)
			    .setDefaults(Notification.DEFAULT_ALL)
			    .getNotification(); } 
		NotificationManager mNotificationManager = getNotificationManager(context); 
		mNotificationManager.notify(alarm.id, notification);
	}

		/**
		 * Called after an alarm is killed. The ongoing notification under the same id is replaced
		 * by an auto-cancelling one that opens SetAlarm for that alarm and shows the silenced text
		 * with the timeout.
		 */
		private void updateNotification(Context context, int alarmId, int timeout) {
		NotificationManager nm = getNotificationManager(context);

		Alarm alarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
		// The id may come from the -1 default or from a deleted alarm. Nothing is posted then.
		if (alarm == null) {
			Log.d("Wake Up Alarm Clock", "Cannot update notification for killer callback");
			return;
		}

		Intent alarmNotify = new Intent(context, SetAlarm.class);
		alarmNotify.putExtra("alarm_id", alarm.id);


		// Request code alarm.id with flag 0 reuses an existing matching pending intent rather than
		// replacing its extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, alarm.id, alarmNotify, 0);
		String label = alarm.getLabelOrDefault(context);

		Notification n = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.stat_notify_alarm)
				.setContentTitle(label)
				.setContentText(context.getString(R.string.alarm_alert_silenced, timeout))
				.setContentIntent(pendingIntent)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.getNotification();


		nm.notify(alarm.id, n);
	}
}
