/*
 * Shows a full-screen alarm over the lock screen. The Snooze and Dismiss buttons stay disabled
 * until the user meets the condition for the alarm's method string: "0" and "5" need nothing, "1"
 * needs a shake, and "2" to "4" need an arithmetic answer typed on an on-screen number pad.
 * onCreate reads the Alarm from the launch intent, saves the ringer mode and alarm volume, binds
 * to the AlarmKlaxon service and builds the layout, and onStop puts the saved audio settings back.
 * The static isAlarmRunning flag gates the cleanup in snooze() and dismiss(), so the click
 * handlers clear it first. A broadcast carrying this alarm's id closes the screen.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.mobilerisecommonlibrary.Log;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Alarm Clock alarm alert: pops visible indicator over the lock screen and
 * lets the user snooze or dismiss the alarm.
 */
public class AlarmAlert extends Activity implements
		AccelerometerListener {

	/**
	 * Shared preferences
	 */
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor sharedPreferencesEditor;
	
	/**
	 * Static, so every instance shares it; onReceive and onCreate overwrite it, and snooze() and
	 * dismiss() pass it to Alarms. getContext() exposes it to other classes.
	 */
	private static Context CONTEXT;
	private static final String DEFAULT_VOLUME_BEHAVIOR = "2";
	static final String PREF_CLOCK_FACE = "face";
	private static final String DEFAULT_SNOOZE = "10";

	/**
	 * Static and shared by all instances. It starts true, and only the Snooze and Dismiss click
	 * handlers shown here set it to false.
	 */
	public static boolean isAlarmRunning = true;
	
	AudioManager audioManager;
	/**
	 * Filled in onCreate before updateLayout can force the ringer mode and volume, and written
	 * back by setOldVolumeSettings from onStop.
	 */
	int currentRingerMode;
	int currentAlarmSoundVolume;
	private Alarm mAlarm;
	private int mVolumeBehavior;
	/**
	 * The exact shake intensity onShake must see before the buttons are enabled; it is the alarm's
	 * shake setting times 5.
	 */
	private int mShakeIntensity;
	Timer timer;
	/**
	 * Looked up in onResume; onShake ignores events while it is still null.
	 */
	ProgressBar progressBarShake;
	TypefaceFactory typefaceFactory;
	/**
	 * Holds a single clock layout, so every branch of updateLayout inflates index 0.
	 */
	static final int[] CLOCKS = new int[] {
		R.layout.clock_digital
	};
	Helper helper=new Helper();

	/**
	 * Finishes this screen when an ALARM_KILLED broadcast names the alarm shown here; broadcasts
	 * for other alarm ids are ignored.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			Log.d("Wake Up Alarm Clock","AlarmAlert mReceiver onReceive");
			
			try {

				CONTEXT=context;
				// -1 is the fallback when the extra is missing.
				int alarmId = intent.getIntExtra("alarm_id", -1);
				Log.d("Wake Up Alarm Clock",
						"AlarmAlert BroadcastReceiver onReceive alarm calmaya basladi...");

				if (mAlarm.id == alarmId) {
					
					Log.d("Wake Up Alarm Clock",
							"AlarmAlert BroadcastReceiver->onReceive-> alarm kapandi");
					
					// Passing true skips the notification, service and postponed-alert cleanup in
					// dismiss(), so this path only closes the screen.
					dismiss(true);
					finish();
				}

			} catch (Exception e) {

				handleException(e, "BroadcastReceiver");
			}
		}

	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		Log.d("Wake Up Alarm Clock", "AlarmAlert onCreate()");
		
		sharedPreferences = getApplicationContext().getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();
		
			try {

				// The bind is started first so the service reference may be ready by the time the
				// user touches the number pad or shakes the device.
				bindToAlarmKlaxonService();
				
				typefaceFactory = TypefaceFactory.getInstance();
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Every later step dereferences mAlarm, so a missing extra throws here and is sent
				// to handleException.
				mAlarm = getIntent().getParcelableExtra(Constants.getALARM_INTENT_EXTRA());

				Alarms.setAlarmAlertAlive(sharedPreferences,true);

				/*
				 * setting shake intensity
				 */

				mShakeIntensity = mAlarm.getShake() * 5;

				// Worked example: a shake setting of 4 gives 20, and a setting of 0 would give 0,
				// so it falls back to 10.
				if (mShakeIntensity == 0)
					mShakeIntensity = 10;

				final Window win = getWindow();
				// The system-alert window type and these flags put the alert above the keyguard,
				// wake the screen and keep it on while the alert is shown.
				win.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				/*
				 * Save current audio settings
				 */
				currentRingerMode = audioManager.getRingerMode();
				// The values must be read before updateLayout(), which may switch to normal ringer
				// mode and the alarm's own volume.
				currentAlarmSoundVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

				Log.d("Wake Up Alarm Clock","AlarmAlert currentAlarmSoundVolume= " + currentAlarmSoundVolume);

				updateLayout();

				// Registered only after the layout exists; onDestroy unregisters it.
				registerReceiver(mReceiver, new IntentFilter(Constants.getALARM_KILLED()));
				
				// Replaces any Context stored earlier by the receiver with this activity.
				CONTEXT = this;
				
			} catch (Exception e) {

				handleException(e, "Oncreate");
			}
	}

	/**
	 * Shared by every catch block in the class. It marks the alert as not alive in preferences,
	 * calls dismiss(false) and closes the activity. dismiss(false) returns early while
	 * isAlarmRunning is still true.
	 */
	public void handleException(Exception e, String exception) {

		Log.d("Wake Up Alarm Clock", "AlarmAlert Exception " + exception);

		e.printStackTrace();

		Alarms.setAlarmAlertAlive(sharedPreferences,false);

		dismiss(false);
		finish();
	}

	private void setTitle() {

		String labelToDisplay = mAlarm.getLabelOrDefault(this);
		TextView tv = ((TextView) findViewById(R.id.alertTitle));

		
		tv.setText(labelToDisplay);

		
	}

	/**
	 * Picks the layout from the method string: "0", "5" and unknown values get the plain layout,
	 * "1" gets the shake layout, and "2" to "4" get the math layout.
	 */
	protected View inflateView(LayoutInflater inflater) {

		Log.d("Wake Up Alarm Clock", "AlarmAlert inflateView mAlarm.alarm_method= " + mAlarm.alarm_method );
		if (mAlarm.alarm_method.equals("0"))
			return inflater.inflate(R.layout.alarm_alert_with_no_method, null);

		else if (mAlarm.alarm_method.equals("2") || mAlarm.alarm_method.equals("3") || mAlarm.alarm_method.equals("4"))
			return inflater.inflate(R.layout.alarm_alert_with_math, null);

		else if (mAlarm.alarm_method.equals("1"))
			return inflater.inflate(R.layout.alarm_alert, null);
		
		else if (mAlarm.alarm_method.equals("5")){
			return inflater.inflate(R.layout.alarm_alert_with_no_method, null);
		}
		else
		{
			// An unknown method is rewritten to "0", so updateLayout() and the later handlers
			// treat it as a plain alarm.
			mAlarm.alarm_method = "0";
			
			return inflater.inflate(R.layout.alarm_alert_with_no_method, null);
		}

	}

	private void updateLayout() {

		LayoutInflater inflater = LayoutInflater.from(this);

		setContentView(inflateView(inflater));

		/* snooze and Dismissal button handling */
		Button snooze = (Button) findViewById(R.id.snooze);

		// Both buttons start disabled. Methods "0" and "5" enable them at once; the other methods
		// wait for enableButtons().
		snooze.setEnabled(false);
		snooze.requestFocus();

		snooze.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				try {
					
					// Must be cleared before snooze(), which returns at once while the flag is
					// true.
					isAlarmRunning = false;
					
					snooze();

				} catch (Exception e) {

					handleException(e, "Snooze");

				}

			}
		});

		Button dismiss = (Button) findViewById(R.id.dismiss);
		dismiss.setEnabled(false);

		findViewById(R.id.dismiss).setOnClickListener(
				new Button.OnClickListener() {
					public void onClick(View v) {

						try {

							// Cleared first for the same reason: dismiss(false) does nothing while
							// the flag is true.
							isAlarmRunning = false;
							
							dismiss(false);
							AlarmAlert.this.finish();

						} catch (Exception e) {

							handleException(e, "Dismiss");
						}

					}
				});

		/*
		 * If the device volume is not used, force normal ringer mode and set
		 * the alarm's own volume level
		 */
		
		
		if(!mAlarm.use_device_volume)
		{
			// Ringer mode is forced to normal so that the alarm stream volume set next takes
			// effect; onStop restores both values.
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);	
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, mAlarm.volume_level, 0);
		}
		
		/* show mathametics problems solver instead of shaking device */

		Log.d("Wake Up Alarm Clock", "AlarmAlert updateLayout() mAlarm.alarm_method= " + mAlarm.alarm_method);

		// For method "0", shows the alarm time in the pixel font. Worked example: 7:05 gives
		// "7:05" over a "#:##" background, and in 12-hour format hour 0 with 30 minutes shows
		// "12:30".
		if (mAlarm.alarm_method.equals("0")) {
			
			dismiss.setEnabled(true);
			snooze.setEnabled(true);

			ViewGroup layout = (ViewGroup) findViewById(R.id.clockView);

			inflater.inflate(CLOCKS[0], layout);

			Typeface typefaceB = typefaceFactory.getFont(getApplicationContext(), "pixel.ttf");

			int hour = mAlarm.hour;
			int minute = mAlarm.minutes;

			TextView clock_base_date = (TextView) findViewById(R.id.textViewalarmAlertBase);
			clock_base_date.setTypeface(typefaceB);
			// The base view holds the segment background for the digits; it shrinks to "#:##" when
			// the hour has one digit.
			clock_base_date.setText("##:##");

			String hourDisplay = "" + mAlarm.hour;

			if (hour >= 0 && hour <= 9) {

				clock_base_date.setText("#:##");

				// The hour comes from an int, so hour 0 prints as "0", and in 12-hour format that
				// becomes "12".
				if (!DateFormat.is24HourFormat(getApplicationContext()))

					if (hourDisplay.equals("00") || hourDisplay.equals("0"))

						hourDisplay = "12";
			}

			String minuteDisplay = "" + mAlarm.minutes;

			if (minute >= 0 && minute <= 9) {

				// Worked example: minute 5 becomes "05"; minutes 10 to 59 are left as they are.
				minuteDisplay = "0" + minute;
			}

			TextView alert_date=(TextView) findViewById(R.id.textViewAlarmAlert);
			alert_date.setTypeface(typefaceB);
			alert_date.setText(hourDisplay + ":" + minuteDisplay);
			
			
		}
		// Method "5" builds the same clock display as method "0". This is a separate if, so for
		// method "0" the else below also runs, but none of its inner tests match "0".
		if (mAlarm.alarm_method.equals("5")) {
			
			dismiss.setEnabled(true);
			snooze.setEnabled(true);

			ViewGroup layout = (ViewGroup) findViewById(R.id.clockView);

			inflater.inflate(CLOCKS[0], layout);

			Typeface typefaceB = typefaceFactory.getFont(getApplicationContext(), "pixel.ttf");

			int hour = mAlarm.hour;
			int minute = mAlarm.minutes;

			TextView clock_base_date = (TextView) findViewById(R.id.textViewalarmAlertBase);
			clock_base_date.setTypeface(typefaceB);
			clock_base_date.setText("##:##");

			String hourDisplay = "" + mAlarm.hour;

			if (hour >= 0 && hour <= 9) {

				clock_base_date.setText("#:##");
				
				if (!DateFormat.is24HourFormat(getApplicationContext()))

					if (hourDisplay.equals("00") || hourDisplay.equals("0"))

						hourDisplay = "12";
			}

			String minuteDisplay = "" + mAlarm.minutes;

			if (minute >= 0 && minute <= 9) {

				minuteDisplay = "0" + minute;
			}

			TextView alert_date=(TextView) findViewById(R.id.textViewAlarmAlert);
			alert_date.setTypeface(typefaceB);
			alert_date.setText(hourDisplay + ":" + minuteDisplay);
			
			
		}
		else
		{
			// Methods "2", "3" and "4" pick easy, average or hard questions; each ask call
			// installs the number-pad listeners with the new expected answer.
			if (mAlarm.alarm_method.equals("2")
					|| mAlarm.alarm_method.equals("3")
					|| mAlarm.alarm_method.equals("4")) {
	
				if (mAlarm.alarm_method.equals("2"))
					askEasyQuestion();
				
				else if (mAlarm.alarm_method.equals("3"))
					askAverageQuestion();
	
				else if (mAlarm.alarm_method.equals("4"))
					askHardQuestion();
	
				// ************** PASS BUTTON TO GO TO THE NEXT MATHEMATICS
				// QUESTION ****************
	
				Button buttonPassThisQuestion = (Button) findViewById(R.id.buttonPassThisQuestion);
	
				// Skips to a fresh question at the same level. Registering listeners again
				// replaces the earlier ones, so the old answer no longer enables the buttons.
				buttonPassThisQuestion.setOnClickListener(new Button.OnClickListener() {
							public void onClick(View v) {
	
								try {
	
									if (mAlarm.alarm_method.equals("2")) {
										Log.d("Wake Up Alarm Clock", "Pass the easy question");
										askEasyQuestion();
									}
	
									else if (mAlarm.alarm_method.equals("3")) {
	
										Log.d("Wake Up Alarm Clock", "Pass the average question");
										askAverageQuestion();
									}
	
									else if (mAlarm.alarm_method.equals("4")) {
	
										Log.d("Wake Up Alarm Clock", "Pass the hard question");
										askHardQuestion();
									}
	
								} catch (Exception e) {
									handleException(e, "Pass button");
								}
							}
						});
			}//ends mathametic layout
			else if(mAlarm.alarm_method.equals("1"))
			{
				// Method "1" starts the shake animation and then builds the clock like the other
				// methods. Unlike them, it adds a leading zero to the hour in 24-hour format.
				shakeDeviceAnimationToView(getApplicationContext());
				
				// The stored face index is clamped into range, with 0 as the fallback.
				int face = getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE).getInt(PREF_CLOCK_FACE, 0);
	
				face = (face < 0 || face >= CLOCKS.length) ? 0 : face;
	
				ViewGroup layout = (ViewGroup) findViewById(R.id.clockView);
	
				inflater.inflate(CLOCKS[0], layout);
	
				Typeface typefaceB = typefaceFactory.getFont(getApplicationContext(), "pixel.ttf");
	
				TextView clock_base_date = (TextView) findViewById(R.id.textViewalarmAlertBase);
				clock_base_date.setTypeface(typefaceB);
				clock_base_date.setText("##:##");
	
				int hour = mAlarm.hour;
				int minute = mAlarm.minutes;
	
				String hourDisplay = "" + mAlarm.hour;
				String minuteDisplay = "" + mAlarm.minutes;
	
				if (minute >= 0 && minute <= 9) {
	
					minuteDisplay = "0" + minute;
				}
	
				if (hour >= 0 && hour <= 9) {
	
					clock_base_date.setText("#:##");
	
					if (!DateFormat.is24HourFormat(getApplicationContext())) {
	
						if ((hourDisplay.equals("00") || hourDisplay.equals("0"))) {
							hourDisplay = "12";
	
						}
	
					} else {
	
						// 24-hour format only. Worked example: hour 7 becomes "07", and the base
						// returns to "##:##" so it matches the two digits.
						if (mAlarm.hour <= 9 && mAlarm.hour >= 0)
	
						{
							hourDisplay = "0" + hourDisplay;
	
							clock_base_date.setText("##:##");
	
						}
					}
	
				}
	
				TextView alert_date=(TextView) findViewById(R.id.textViewAlarmAlert);
				alert_date.setTypeface(typefaceB);
				alert_date.setText(hourDisplay + ":" + minuteDisplay);
	
			}
		}
		setTitle();
	}
	/**
	 * Plays the shake_device animation on the shake image; onDestroy clears it for method "1".
	 */
	private void shakeDeviceAnimationToView(Context context){
		
		ImageView imageViewShakeDevice =(ImageView)findViewById(R.id.imageViewShakeDevice);
		Animation animationShakeDevice = AnimationUtils.loadAnimation(context, R.anim.shake_device);
		imageViewShakeDevice.startAnimation(animationShakeDevice);
		
		
	}
	
	private void clearShakeDeviceAnimationFromView(){
		
		ImageView imageViewShakeDevice=(ImageView)findViewById(R.id.imageViewShakeDevice);
		imageViewShakeDevice.clearAnimation();
		
		
	}
	/**
	 * Used on each number-pad tap and on strong enough shakes. It does nothing until the service
	 * connection has delivered alarmKlaxonService.
	 */
	private void setAlarmVolumeAndPauseVibrateTemporary(float timeInSeconds){

		if(alarmKlaxonService==null)
			return;
		
		try{
			
			// Asks the service to drop to 1% volume and pause vibration for a short time; the
			// service decides how long.
			alarmKlaxonService.decreaseVolumeLevelTemporarily(0.01f);

			alarmKlaxonService.pauseDeviceVibrateTemporarily();

		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}

	AlarmKlaxon alarmKlaxonService;
	private void bindToAlarmKlaxonService() {

		Intent intent = new Intent(this, AlarmKlaxon.class);
		boolean isServiceBinded=false;
		
		try{
			
			
			// With flags 0, bindService does not create the service. The connection arrives only
			// once the AlarmKlaxon service exists.
			isServiceBinded = bindService(intent, serviceConnection , 0);
		
			

		}catch(Exception e){
			e.printStackTrace();
		}

		Log.d("Wake Up Alarm Clock", "bindToAlarmKlaxonService --*-*-*-* -*-*- *-*-* -*- isServiceBinded=" + isServiceBinded);
	}
	
	/**
	 * Stores the service object on connect and clears it on disconnect.
	 * setAlarmVolumeAndPauseVibrateTemporary checks for null before using it.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName className) {
			Log.d("Wake Up Alarm Clock", "onServiceDisconnected()");
			alarmKlaxonService = null;
		}

		public void onServiceConnected(ComponentName className, IBinder service) {
			// The service runs in this process, so its binder can be cast
			// to the local binder to reach the service object.
			Log.d("Wake Up Alarm Clock", "onServiceConnected()");
			alarmKlaxonService =((AlarmKlaxon.LocalBinder) service).getService();	
			
		}
	};
	
	

	/**
	 * Scans every running service, with no cap on the count, for the AlarmKlaxon class name. It is
	 * used only for logging in onResume.
	 */
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (AlarmKlaxon.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	

	/**
	 * Array index i stands for digit i, so the caller must list the pad views in order 0 to 9.
	 * Each tap appends that digit and checks the whole entry against the expected answer.
	 */
	private void setOnClickListenerToAllTextViews(TextView textViews[],
			final EditText editTextMathResult, final String resultExpected,
			TextView textViewNumPadBackButton) {

		for (int i = 0; i < textViews.length; i++) {

			// Copied into a final local so each listener keeps its own digit.
			final int value = i;

			textViews[i].setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {

					/*
					 * When user touch mathamatic problem layout, decrease the
					 * volume and vibration for a while
					 */
					setAlarmVolumeAndPauseVibrateTemporary(0.1f);

					try {

						String valueString = "" + value;

						StringBuilder sb = new StringBuilder(
								editTextMathResult.getText().toString());
						sb.append(valueString);

						editTextMathResult.setText(sb.toString());

						String mathResultAnswer = sb.toString();

						// Only an exact string match counts. Worked example: for "57" the taps "5"
						// then "7" match, a leading zero never matches, and a wrong digit must be
						// erased with the back key.
						if (mathResultAnswer.equals(resultExpected))
							enableButtons();

					} catch (Exception e) {

						handleException(e, "Onclick");
					}

				}
			});

		}// ends for

		// Removes the last character and does nothing when the entry is empty.
		textViewNumPadBackButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				try {

					/*
					 * Behaves like back button in android keyboard.
					 */
					if (editTextMathResult.length() > 0)
						editTextMathResult.getText().delete(
								editTextMathResult.getText().length() - 1,
								editTextMathResult.getText().length());
				} catch (Exception e) {

					handleException(e, "button silme");
				}
			}
		});

	}

	/**
	 * Reschedules this alarm a user-chosen number of minutes ahead, posts a notification that can
	 * cancel the snooze, shows a toast, stops the alarm service and closes the screen.
	 */
	private void snooze() {

		Log.d("Wake Up Alarm Clock","AlarmAlert snooze()");
		Log.d("Wake Up Alarm Clock", "AlarmAlert snooze isAlarmRunning= " + isAlarmRunning);
		
		// The Snooze click handler clears the flag just before the call, so this return applies
		// only when the flag is still true.
		if(isAlarmRunning)return;

			getNotificationManager().cancel(mAlarm.id);

			/*
			 * Read the snooze time from shared preferences which is specified by the user in menu
			 */
			int snoozeMinute = sharedPreferences.getInt("radio_button_snooze_time", 5);

			// Minutes come from preferences with a default of 5. Worked example: 5 minutes gives
			// now + 300000 ms.
			long snoozeToMilliseconds=System.currentTimeMillis() + (60000 * snoozeMinute);
			Alarms.savePostPonedAlert(this, mAlarm, snoozeToMilliseconds);
			Alarms.setNextAlert(CONTEXT);
			
			Calendar alarmTime = Calendar.getInstance();
			alarmTime.setTimeInMillis(snoozeToMilliseconds);
			
			String snoozeMinute2 = getString(R.string.alarm_notify_snooze_label, mAlarm.getLabelOrDefault(this));
			String displayTime = getString(R.string.alarm_notify_snooze_text,Alarms.formatTime(this, alarmTime));
			
			Intent intentSnoozeCancel = new Intent(this, AlarmReceiver.class);
			intentSnoozeCancel.setAction(Constants.getCANCEL_SNOOZE());
			intentSnoozeCancel.putExtra("alarm_id", mAlarm.id);
			// The alarm id is the request code, so each alarm gets its own PendingIntent for the
			// cancel-snooze broadcast.
			PendingIntent pendingIntentSnoozeCancel = PendingIntent.getBroadcast(this, mAlarm.id, intentSnoozeCancel, 0);
			
			sendNormalNotification(CONTEXT, mAlarm, pendingIntentSnoozeCancel, snoozeMinute2, displayTime, R.drawable.stat_notify_alarm);
			
			/*
			 * Show a toast telling user that alarm will fire again in snooze
			 * minutes
			 */
			displayTime = getString(R.string.alarm_alert_snooze_set, snoozeMinute);

			Log.d("Wake Up Alarm Clock", "AlarmAlert snooze() displayTime="
					+ displayTime);

			Toast.makeText(this, displayTime, Toast.LENGTH_LONG).show();

			Log.d("Wake Up Alarm Clock", "AlarmAlert snooze stopService=");
			// Stops the alarm service by its action, which ends the sound and vibration the
			// service controls.
			stopService(new Intent(Constants.getALARM_ALERT_ACTION()));
			
			finish();
	}

	
	private NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Posts under the alarm's id and replaces any notification already shown under that id. The
	 * same PendingIntent fires on tap and on swipe-away, and auto-cancel removes the notification
	 * once it is tapped.
	 */
	public void sendNormalNotification(Context context, Alarm alarm,
			PendingIntent pendingIntentSnoozeCancel, String title, String text,
			int icon_resource) {

		int id = alarm.id;
		NotificationManager nm = getNotificationManager(context);
		NotificationCompat.Builder builderNotification = new NotificationCompat.Builder(context)
				.setContentText(text).setContentTitle(title);

		Notification notification = builderNotification.setSmallIcon(icon_resource).setAutoCancel(true)
				.setContentIntent(pendingIntentSnoozeCancel).setWhen(System.currentTimeMillis())
				.setDeleteIntent(pendingIntentSnoozeCancel).setDefaults(Notification.DEFAULT_ALL).getNotification();

		// Using the alarm id lets snooze() and dismiss() cancel this notification by the same id.
		nm.notify(id, notification);
	}

	private NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * When killed is false and the flag is cleared, it removes the alarm's notification, stops the
	 * alarm service and disables the postponed alert.
	 */
	private void dismiss(boolean killed) {
		
		/*
		 * killed indicates if the dismiss event arrived from the broadcast receiver.
		 */
		if (!killed) {
			
			Log.d("Wake Up Alarm Clock", "AlarmAlert dismiss isAlarmRunning= " + isAlarmRunning);
			
			// enableButtons() also calls this method, but the cleanup runs only after a click
			// handler has cleared the flag.
			if(isAlarmRunning)return;
			
			NotificationManager nm = getNotificationManager();
			nm.cancel(mAlarm.id);

			Log.d("Wake Up Alarm Clock", "AlarmAlert dismiss stopService=");
			stopService(new Intent(Constants.getALARM_ALERT_ACTION()));
			
			// Disabling the postponed alert keeps a pending snooze for this alarm from firing
			// again after a dismiss.
			Alarms.disablePostPoneAlert(CONTEXT, mAlarm.id);
		}
	}

	/**
	 * Restores the ringer mode and alarm volume saved in onCreate. Flag 0 changes the volume
	 * without showing the system volume UI.
	 */
	public void setOldVolumeSettings() {

		Log.d("Wake Up Alarm Clock", "AlarmAlert setOldVolumeSettings= " + currentAlarmSoundVolume);
		audioManager.setRingerMode(currentRingerMode);
		audioManager.setStreamVolume(AudioManager.STREAM_ALARM,	currentAlarmSoundVolume, 0);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		Log.d("Wake Up Alarm Clock", "AlarmAlert.OnNewIntent()");
	}

	/**
	 * Runs every time the activity leaves the screen, not only on dismiss, so the user's own
	 * volume is restored even if the alert is covered.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			setOldVolumeSettings();
		} catch (Exception e) {
			handleException(e, "SetOldVolumeSettings");
		}
	}
	
	/**
	 * Releases the accelerometer while the screen is in the background; onResume starts it again.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		try {
			
			if (AccelerometerManager.isListening()) {

				/*
				 * stop listening the accelerometer sensor if the
				 * activity does not currently run.
				 */
				AccelerometerManager.stopListening();
			}
			
		} catch (Exception e) {
			handleException(e, "onPause");
		}

	}

	/**
	 * Marks the alert as not alive, unregisters the receiver and unbinds the service. The last two
	 * steps sit in their own try so a failure is only logged.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.d("Wake Up Alarm Clock", "AlarmAlert onDestroy isAlarmRunning=" + isAlarmRunning);
		
		Alarms.setAlarmAlertAlive(sharedPreferences, false);

		Log.d("Wake Up Alarm Clock", "AlarmAlert.onDestroy()");
		// This pairs with the registration in onCreate.
		unregisterReceiver(mReceiver);
		
		try{
			
			/*
			 * Clear the shake device animation, it is not needed once the
			 * activity is gone.
			 */
			if(mAlarm.alarm_method.equals("1"))
				clearShakeDeviceAnimationFromView();
			
			// Unbinding drops this activity's binding; stopService in snooze or dismiss ends the
			// running service.
			unbindService(serviceConnection);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		

	}
	
	/**
	 * Hides the shake prompt and progress bar once the shake goal is reached.
	 */
	private void closeProgressBarAndShakeVisibility() {

		ImageView imageView = (ImageView) findViewById(R.id.imageViewShakeDevice);
		LinearLayout lp = (LinearLayout) findViewById(R.id.linearLayoutProgressBarContainer);
		lp.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);

	}

	// volume up-down, camera and focus keys disabled
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Volume, camera and focus keys are consumed on both press and release, so they never
		// reach the system. The inner switch has only a default case.
		boolean action = event.getAction() == KeyEvent.ACTION_UP;
		int keyCode = event.getKeyCode();

		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_FOCUS:

			if (action) {
				switch (mVolumeBehavior) {
				default:
					break;
				}
			}
			return true;
		default:
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	

	/**
	 * Looks up the progress bar and, for method "1" only, registers this activity for shake
	 * callbacks, provided the device has an accelerometer.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		try {

			/*
			 * If the alarm is dismissed by shaking, we have to start listening the
			 * accelerometer event.
			 */

			boolean supported = AccelerometerManager.isSupported();

			if (supported) {

				Log.d("Wake Up Alarm Clock", "accelerometer dinlemeye geldik.....");

				progressBarShake = (ProgressBar) findViewById(R.id.progressBarShake);

				Log.d("Wake Up Alarm Clock","accelerometer dinlemeye geldik..... this=" + this);
				
				// Other methods never get shake events, because only method "1" registers here.
				if(mAlarm.alarm_method.equals("1"))
					AccelerometerManager.startListening(this);
			}
		} catch (Exception exception) {

			handleException(exception, "Onresume");
		}
		
		
		
		// Only logs; it does not change the state.
		if(isMyServiceRunning())
			Log.d("Wake Up Alarm Clock", "alarmAlert isMyServiceRunning()=" + isMyServiceRunning());
		
	}


	@Override
	protected void onStart() 
	{
		Log.d("Wake Up Alarm Clock", "AlarmAlert onStart()");
		super.onStart();
	}
	

	
	/**
	 * Returns whichever Context was stored last by onCreate or the receiver, and may be null
	 * before either has run.
	 */
	public static Context getContext(){
		
		return CONTEXT;
	}

	@Override
	public void onAccelerationChanged(float x, float y, float z) {
	}

	/**
	 * For method "1", each shake updates the progress bar. The buttons are enabled when the
	 * reported intensity exactly equals mShakeIntensity. For other methods, the intensity is
	 * replaced by 10000 before that comparison.
	 */
	@Override
	public void onShake(float force,int intensity) 
	{
		try {

			if (progressBarShake == null)
				return;
			
			if (mAlarm.alarm_method.equals("1")) {
				
				/*
				 * set the progress rate.
				 */
				
				float progressRate = (float) (progressBarShake.getMax() * 0.25);
				
				// Worked example: a max of 20 gives a threshold of 5.0, so from progress 5 onward
				// each shake also lowers the volume and pauses vibration.
				if(progressBarShake.getProgress()>=progressRate){
					
					setAlarmVolumeAndPauseVibrateTemporary(0.1f);
				}
				
				progressBarShake.setProgress(intensity);
				// The max is set after the progress value, from the same getShake() * 5 used for
				// mShakeIntensity.
				progressBarShake.setMax(mAlarm.getShake() * 5);
				
			}
			else
				intensity = 10000;

			// Worked example: a shake setting of 4 needs an intensity of exactly 20.
			if (intensity == mShakeIntensity)
			{
				//set the user interface components related with shake
				closeProgressBarAndShakeVisibility();
				enableButtons();
			}

		} catch (Exception exception) {
			
			handleException(exception, "onShake");

		}

	}

	/**
	 * Called when a math answer matches or the shake goal is reached. It enables both buttons and
	 * calls dismiss(false).
	 */
	public void enableButtons() 
	{
		Log.d("Wake Up Alarm Clock", "AlarmAlert->onShake-> alarm kapandi");

		// *************** DISABLE PASS BUTTON ******************
		if (mAlarm.alarm_method.equals("2"))
			findViewById(R.id.buttonPassThisQuestion).setEnabled(false);

		findViewById(R.id.dismiss).setEnabled(true);
		findViewById(R.id.snooze).setEnabled(true);

		// This call returns early unless isAlarmRunning was already cleared.
		dismiss(false);
	}

	/**
	 * Builds one addition question and rewires the number pad with its answer.
	 */
	private void askEasyQuestion() {


		Random r = new Random();

		// nextInt(91) + 9 yields 9 to 99, so the sum ranges from 18 to 198.
		int firstValue = r.nextInt(100 - 9) + 9;
		int secondValue = r.nextInt(100 - 9) + 9;

		int result = firstValue + secondValue;

		String resultExpected = "" + result;

		TextView textViewMathProblem = (TextView) findViewById(R.id.textViewMathProblem);

		EditText editTextMathResult = (EditText) findViewById(R.id.EditTextMathResult);

		TextView textViewNumPad0Ref = (TextView) findViewById(R.id.textViewNumPad0);
		TextView textViewNumPad1Ref = (TextView) findViewById(R.id.textViewNumPad1);
		TextView textViewNumPad2Ref = (TextView) findViewById(R.id.textViewNumPad2);
		TextView textViewNumPad3Ref = (TextView) findViewById(R.id.textViewNumPad3);
		TextView textViewNumPad4Ref = (TextView) findViewById(R.id.textViewNumPad4);
		TextView textViewNumPad5Ref = (TextView) findViewById(R.id.textViewNumPad5);
		TextView textViewNumPad6Ref = (TextView) findViewById(R.id.textViewNumPad6);
		TextView textViewNumPad7Ref = (TextView) findViewById(R.id.textViewNumPad7);
		TextView textViewNumPad8Ref = (TextView) findViewById(R.id.textViewNumPad8);
		TextView textViewNumPad9Ref = (TextView) findViewById(R.id.textViewNumPad9);

		TextView textViewNumPadBackButton = (TextView) findViewById(R.id.textViewNumPadBackButton);

		// The order must match digits 0 to 9, because the listener appends the array index as the
		// digit.
		TextView numpadTextViews[] = { textViewNumPad0Ref, textViewNumPad1Ref,
				textViewNumPad2Ref, textViewNumPad3Ref, textViewNumPad4Ref,
				textViewNumPad5Ref, textViewNumPad6Ref, textViewNumPad7Ref,
				textViewNumPad8Ref, textViewNumPad9Ref };

		textViewMathProblem.setText(firstValue + "+" + secondValue);

		// TYPE_NULL keeps the soft keyboard away, so answers come only from the pad views.
		editTextMathResult.setInputType(InputType.TYPE_NULL);
		editTextMathResult.setText("");

		setOnClickListenerToAllTextViews(numpadTextViews, editTextMathResult,
				resultExpected, textViewNumPadBackButton);

	}

	/**
	 * Picks one of seven average scenarios with equal odds and shows its question. The answer goes
	 * to the pad listeners.
	 */
	private void askAverageQuestion() {


		Random r = new Random();

		// Mapping: 0 gives scenario 7, 1 to 5 give scenarios 2 to 6, and 6 gives scenario 1.
		int random = r.nextInt(7) + 0;

		String mathProblemScript[];

		if (random == 0) {

			mathProblemScript = mathProblemScenario7();

		} else if (random == 1) {

			mathProblemScript = mathProblemScenario2();

		} else if (random == 2) {

			mathProblemScript = mathProblemScenario3();

		} else if (random == 3) {

			mathProblemScript = mathProblemScenario4();

		} else if (random == 4) {

			mathProblemScript = mathProblemScenario5();

		} else if (random == 5) {

			mathProblemScript = mathProblemScenario6();

		} else {

			mathProblemScript = mathProblemScenario1();

		}

		// Declare Question and Answer accordingly.

		String resultExpected = mathProblemScript[0];

		TextView textViewMathProblem = (TextView) findViewById(R.id.textViewMathProblem);

		EditText editTextMathResult = (EditText) findViewById(R.id.EditTextMathResult);

		TextView textViewNumPad0Ref = (TextView) findViewById(R.id.textViewNumPad0);
		TextView textViewNumPad1Ref = (TextView) findViewById(R.id.textViewNumPad1);
		TextView textViewNumPad2Ref = (TextView) findViewById(R.id.textViewNumPad2);
		TextView textViewNumPad3Ref = (TextView) findViewById(R.id.textViewNumPad3);
		TextView textViewNumPad4Ref = (TextView) findViewById(R.id.textViewNumPad4);
		TextView textViewNumPad5Ref = (TextView) findViewById(R.id.textViewNumPad5);
		TextView textViewNumPad6Ref = (TextView) findViewById(R.id.textViewNumPad6);
		TextView textViewNumPad7Ref = (TextView) findViewById(R.id.textViewNumPad7);
		TextView textViewNumPad8Ref = (TextView) findViewById(R.id.textViewNumPad8);
		TextView textViewNumPad9Ref = (TextView) findViewById(R.id.textViewNumPad9);

		TextView textViewNumPadBackButton = (TextView) findViewById(R.id.textViewNumPadBackButton);

		TextView numpadTextViews[] = { textViewNumPad0Ref, textViewNumPad1Ref,
				textViewNumPad2Ref, textViewNumPad3Ref, textViewNumPad4Ref,
				textViewNumPad5Ref, textViewNumPad6Ref, textViewNumPad7Ref,
				textViewNumPad8Ref, textViewNumPad9Ref };

		textViewMathProblem.setText(mathProblemScript[1]);
		editTextMathResult.setInputType(InputType.TYPE_NULL);
		editTextMathResult.setText("");

		setOnClickListenerToAllTextViews(numpadTextViews, editTextMathResult,
				resultExpected, textViewNumPadBackButton);

	}

	/**
	 * Three addends of 9 to 99 each give answers from 27 to 297. Index 0 of the array holds the
	 * answer and index 1 holds the question.
	 */
	private String[] mathProblemScenario1() {

		Random r = new Random();
		int firstValue = r.nextInt(100 - 9) + 9;
		int secondValue = r.nextInt(100 - 9) + 9;
		int thirthValue = r.nextInt(100 - 9) + 9;
		// Addition
		// firstValue + secondValue + thirthValue

		int result = firstValue + secondValue + thirthValue;
		String resultExpected = "" + result;

		String questionToDisplay = "" + firstValue + "+" + secondValue + "+"
				+ thirthValue + "=";

		/*
		 * mathProblemScriptParameter holds the result value for the
		 * mathamatical question at the index 0, and assign the question to
		 * look alike equation as index 1.
		 */
		String mathProblemScriptParameter[] = new String[2];

		mathProblemScriptParameter[0] = resultExpected;
		mathProblemScriptParameter[1] = questionToDisplay;

		return mathProblemScriptParameter;

	}

	private String[] mathProblemScenario2() {

		Random r = new Random();
		int firstValue = r.nextInt(100 - 9) + 9;
		int secondValue = r.nextInt(100 - 9) + 9;
		int thirthValue = r.nextInt(100 - 9) + 9;
		// Addition - Substraction
		// firstValue + secondValue - thirthValue
		
		if (firstValue < 50 && thirthValue > 50) {

			// Shifts 25 from the subtrahend to the first term. Worked example: 12+30-80 becomes
			// 37+30-55=12.
			firstValue = firstValue + 25;
			thirthValue = thirthValue - 25;
		}
		// The number pad has no minus key, so the result must not be negative.
		if (firstValue + secondValue < thirthValue) {
			// Swapping the first and third terms makes the result non-negative. Worked example:
			// 9+9-99 is first shifted to 34+9-74; since 43 is less than 74, it becomes 74+9-34=49.
			int temp = firstValue;
			firstValue = thirthValue;
			thirthValue = temp;
		}
		
		int result = firstValue + secondValue - thirthValue;
		String resultExpected = "" + result;

		String questionToDisplay = "" + firstValue + "+" + secondValue + "-"
				+ thirthValue + "=";

		String mathProblemScriptParameter[] = new String[2];

		mathProblemScriptParameter[0] = resultExpected;
		mathProblemScriptParameter[1] = questionToDisplay;

		return mathProblemScriptParameter;

	}

	/**
	 * Multiplies 10 to 19 by 4 to 9 and adds 9 to 99, which gives answers from 49 to 270.
	 */
	private String[] mathProblemScenario3() 
	{

		Random r=new Random();
		
		int firstValue=r.nextInt(20 - 10) + 10;
		int secondValue=r.nextInt(10 - 4) + 4;
		int thirthValue=r.nextInt(100 - 9) + 9;
		
		
		int result = (firstValue*secondValue)+thirthValue;
		String resultExpected = "" + result;

		String questionToDisplay = "" + firstValue + "X" + secondValue + "+"
				+ thirthValue + "=";

		String mathProblemScriptParameter[] = new String[2];

		mathProblemScriptParameter[0] = resultExpected;
		mathProblemScriptParameter[1] = questionToDisplay;
		
		return mathProblemScriptParameter;

	}

	/**
	 * When the first term is smaller than the second, it is raised to the second plus 10, so first
	 * minus second is at least 0.
	 */
	private String[] mathProblemScenario4() {

		Random r = new Random();
		
		int firstValue = r.nextInt(100 - 9) + 9;
		int secondValue = r.nextInt(100 - 9) + 9;
		int thirthValue = r.nextInt(100 - 9) + 9;
		
		// Substration - Addition
		// firstValue - secondValue + thirthValue
		if (firstValue < secondValue) {

			// Worked example: 20-45+30 becomes 55-45+30=40.
			firstValue = firstValue + (secondValue - firstValue);
			firstValue = firstValue + 10;
		}
		
		int result = firstValue - secondValue + thirthValue;
		String resultExpected = "" + result;

		String questionToDisplay = "" + firstValue + "-" + secondValue + "+"
				+ thirthValue + "=";

		String mathProblemScriptParameter[] = new String[2];

		mathProblemScriptParameter[0] = resultExpected;
		mathProblemScriptParameter[1] = questionToDisplay;

		return mathProblemScriptParameter;

	}

	/**
	 * Adds 9 to 99 to a product of 10 to 19 by 4 to 9, which gives answers from 49 to 270.
	 */
	private String[] mathProblemScenario5() 
	{

		Random r=new Random();
		
		int firstValue=r.nextInt(100 - 9) + 9;
		int secondValue=r.nextInt(20 - 10) + 10;
		int thirthValue=r.nextInt(10 - 4) + 4;
		
		
		int result = (secondValue*thirthValue)+firstValue;
		String resultExpected = "" + result;

		String questionToDisplay = "" + firstValue + "+" + secondValue + "X"
				+ thirthValue + "=";

		String mathProblemScriptParameter[] = new String[2];

		mathProblemScriptParameter[0] = resultExpected;
		mathProblemScriptParameter[1] = questionToDisplay;

		return mathProblemScriptParameter;

	}

	/**
	 * The product ranges from 40 to 171. When the subtrahend is larger than the product, it is
	 * reset to the product minus 10, so the answer is then exactly 10.
	 */
	private String[] mathProblemScenario6() 
	{

		Random r=new Random();
		
		int firstValue=r.nextInt(20 - 10) + 10;
		int secondValue=r.nextInt(10 - 4) + 4;
		int thirthValue=r.nextInt(100 - 9) + 9;
		
		
		int multiplcationResult = firstValue*secondValue;
		
		if(multiplcationResult<thirthValue){
			
			
			// Worked example: 10X4 with a subtrahend of 70 becomes 10X4-30=10.
			thirthValue= thirthValue- (thirthValue-multiplcationResult);
			thirthValue =thirthValue-10;
			
		}
		
		int result = multiplcationResult-thirthValue;
		String resultExpected = "" + result;

		String questionToDisplay = "" + firstValue + "X" + secondValue + "-"
				+ thirthValue + "=";

		String mathProblemScriptParameter[] = new String[2];
		mathProblemScriptParameter[0] = resultExpected;
		mathProblemScriptParameter[1] = questionToDisplay;

		return mathProblemScriptParameter;

	}

	/**
	 * The product of 4 to 9 by 10 to 19 ranges from 40 to 171. When the first term is smaller, it
	 * becomes the product plus 10, which gives an answer of 10.
	 */
	private String[] mathProblemScenario7() 
	{

		Random r=new Random();
		
		int firstValue=r.nextInt(100 - 9) + 9;
		int secondValue=r.nextInt(10 - 4) + 4;
		int thirthValue=r.nextInt(20 - 10) + 10;
		
		
		int multiplcationResult = secondValue*thirthValue;
		
		if(firstValue<multiplcationResult){
			
			
			// Worked example: 20-5X12 becomes 70-5X12=10.
			firstValue= firstValue + (multiplcationResult-firstValue);
			
			firstValue = firstValue+ 10;
		}
		
		int result = firstValue-multiplcationResult;
		String resultExpected = "" + result;

		String questionToDisplay = "" + firstValue + "-" + secondValue + "X"
				+ thirthValue + "=";

		String mathProblemScriptParameter[] = new String[2];
		mathProblemScriptParameter[0] = resultExpected;
		mathProblemScriptParameter[1] = questionToDisplay;

		return mathProblemScriptParameter;

	}

	private void askHardQuestion() {

		Random r = new Random();

		// This picks a value from 0 to 2, one scenario each. Every hard question holds two
		// multiplications or a triple product, and its answer is never negative.
		int random = r.nextInt(3);

		String mathProblemScript[];

		if (random == 0) {

			mathProblemScript = mathProblemHardScenario1();

		} else if (random == 1) {

			mathProblemScript = mathProblemHardScenario2();

		} else {

			mathProblemScript = mathProblemHardScenario3();

		}

		String resultExpected = mathProblemScript[0];

		TextView textViewMathProblem = (TextView) findViewById(R.id.textViewMathProblem);

		EditText editTextMathResult = (EditText) findViewById(R.id.EditTextMathResult);

		// The ids are listed in digit order, so the loop builds the pad array that
		// setOnClickListenerToAllTextViews expects.
		int numpadIds[] = { R.id.textViewNumPad0, R.id.textViewNumPad1, R.id.textViewNumPad2,
				R.id.textViewNumPad3, R.id.textViewNumPad4, R.id.textViewNumPad5, R.id.textViewNumPad6,
				R.id.textViewNumPad7, R.id.textViewNumPad8, R.id.textViewNumPad9 };

		TextView numpadTextViews[] = new TextView[numpadIds.length];

		for (int i = 0; i < numpadIds.length; i++)
			numpadTextViews[i] = (TextView) findViewById(numpadIds[i]);

		TextView textViewNumPadBackButton = (TextView) findViewById(R.id.textViewNumPadBackButton);

		textViewMathProblem.setText(mathProblemScript[1]);
		editTextMathResult.setInputType(InputType.TYPE_NULL);
		editTextMathResult.setText("");

		setOnClickListenerToAllTextViews(numpadTextViews, editTextMathResult,
				resultExpected, textViewNumPadBackButton);

	}

	private String[] mathProblemHardScenario1() {

		Random r = new Random();

		// Two products of 10 to 19 by 4 to 9, added: 80 to 342.
		int firstValue = r.nextInt(20 - 10) + 10;
		int secondValue = r.nextInt(10 - 4) + 4;
		int thirthValue = r.nextInt(20 - 10) + 10;
		int fourthValue = r.nextInt(10 - 4) + 4;

		int result = (firstValue * secondValue) + (thirthValue * fourthValue);

		return new String[] { "" + result,
				"" + firstValue + "X" + secondValue + "+" + thirthValue + "X" + fourthValue + "=" };
	}

	private String[] mathProblemHardScenario2() {

		Random r = new Random();

		// A product of 20 to 49 by 6 to 9 (at least 120) less 9 to 99, so the answer stays
		// positive.
		int firstValue = r.nextInt(50 - 20) + 20;
		int secondValue = r.nextInt(10 - 6) + 6;
		int thirthValue = r.nextInt(100 - 9) + 9;

		int result = (firstValue * secondValue) - thirthValue;

		return new String[] { "" + result,
				"" + firstValue + "X" + secondValue + "-" + thirthValue + "=" };
	}

	private String[] mathProblemHardScenario3() {

		Random r = new Random();

		// Three factors: 2 to 9, 2 to 9 and 10 to 19.
		int firstValue = r.nextInt(10 - 2) + 2;
		int secondValue = r.nextInt(10 - 2) + 2;
		int thirthValue = r.nextInt(20 - 10) + 10;

		// The product ranges from 2*2*10=40 to 9*9*19=1539.
		int result = firstValue * secondValue * thirthValue;

		return new String[] { "" + result,
				"" + firstValue + "X" + secondValue + "X" + thirthValue + "=" };
	}
	



	/**
	 * Swallows volume up and down presses.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				return true;

			case KeyEvent.KEYCODE_VOLUME_UP:
				return true;

			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Left empty so the back key cannot close the alert.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Timer task that restarts the alarm service through its action and then cancels its timer. On
	 * failure it goes to handleException.
	 */
	class RemindTask extends TimerTask{

		@Override
		public void run() {

			try{
				
				Log.d("Wake Up Alarm Clock", "RemindTask run()");
				startService(new Intent(Constants.getALARM_ALERT_ACTION()));

				// Cancelling here stops the timer thread after one run.
				timer.cancel(); // Terminate the timer thread

			}catch(Exception e){
				
				handleException(e, "RemindTask");
			}
		}




	}
}
