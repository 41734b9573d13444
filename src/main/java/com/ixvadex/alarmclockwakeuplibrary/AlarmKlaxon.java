package com.ixvadex.alarmclockwakeuplibrary;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import com.ixvadex.mobilerisecommonlibrary.Log;

/**
 * Plays the alarm's sound on the alarm stream, looping, and vibrates while the alarm rings. It is
 * started with the alarm under Constants.getALARM_INTENT_EXTRA() and stopped with the same
 * action. After ALARM_TIMEOUT_MINUTES it silences itself and sends Constants.getALARM_KILLED().
 */
public class AlarmKlaxon extends Service {

	private static final int ALARM_TIMEOUT_MINUTES = 10;
	// Gentle wake-up starts quiet and raises the volume one step every GENTLE_STEP_MILLIS.
	private static final float GENTLE_START_VOLUME = 0.1f;
	private static final long GENTLE_STEP_MILLIS = 3000;
	// How long the sound stays lowered or the vibration paused while the user works on the alert.
	private static final long TEMPORARY_CHANGE_MILLIS = 5000;
	private static final long[] sVibratePattern = new long[] { 500, 500 };

	private final Handler mHandler = new Handler();
	private final IBinder mBinder = new LocalBinder();
	private MediaPlayer mMediaPlayer;
	private Vibrator mVibrator;
	private Alarm mCurrentAlarm;
	private float mVolume = 1f;

	public class LocalBinder extends Binder {
		AlarmKlaxon getService() {
			return AlarmKlaxon.this;
		}
	}

	private final Runnable mTimeout = new Runnable() {
		public void run() {
			Log.d("Wake Up Alarm Clock", "AlarmKlaxon timeout, alarm silenced");
			Intent killed = new Intent(Constants.getALARM_KILLED());
			killed.putExtra("alarm_id", mCurrentAlarm.id);
			killed.putExtra(Constants.getALARM_KILLED_TIMEOUT(), ALARM_TIMEOUT_MINUTES);
			sendBroadcast(killed);
			stopSelf();
		}
	};

	private final Runnable mRaiseVolume = new Runnable() {
		public void run() {
			mVolume = Math.min(1f, mVolume + GENTLE_START_VOLUME);
			setPlayerVolume(mVolume);
			if (mVolume < 1f)
				mHandler.postDelayed(this, GENTLE_STEP_MILLIS);
		}
	};

	private final Runnable mRestoreVolume = new Runnable() {
		public void run() {
			setPlayerVolume(mVolume);
		}
	};

	private final Runnable mRestartVibration = new Runnable() {
		public void run() {
			if (mCurrentAlarm != null && mCurrentAlarm.vibrate)
				mVibrator.vibrate(sVibratePattern, 0);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Alarm alarm = intent == null ? null : (Alarm) intent.getParcelableExtra(Constants.getALARM_INTENT_EXTRA());
		if (alarm == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		stop();
		play(alarm);
		return START_STICKY;
	}

	private void play(Alarm alarm) {
		mCurrentAlarm = alarm;
		// A new alarm rings until its alert screen is snoozed or dismissed.
		AlarmAlert.isAlarmRunning = true;
		mVolume = alarm.gentleWakeUp ? GENTLE_START_VOLUME : 1f;
		mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(this, alarm.uriRingTone);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			setPlayerVolume(mVolume);
			mMediaPlayer.start();
		} catch (Exception e) {
			Log.e("Wake Up Alarm Clock", "AlarmKlaxon cannot play " + alarm.uriRingTone + ": " + e);
		}
		if (alarm.gentleWakeUp)
			mHandler.postDelayed(mRaiseVolume, GENTLE_STEP_MILLIS);
		if (alarm.vibrate)
			mVibrator.vibrate(sVibratePattern, 0);
		mHandler.postDelayed(mTimeout, ALARM_TIMEOUT_MINUTES * 60 * 1000L);
	}

	private void setPlayerVolume(float volume) {
		if (mMediaPlayer != null)
			mMediaPlayer.setVolume(volume, volume);
	}

	private void stop() {
		mHandler.removeCallbacksAndMessages(null);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mVibrator.cancel();
	}

	/**
	 * Plays at the given volume (0 to 1) for a few seconds, then goes back to the ringing volume.
	 */
	public void decreaseVolumeLevelTemporarily(float volume) {
		setPlayerVolume(volume);
		mHandler.removeCallbacks(mRestoreVolume);
		mHandler.postDelayed(mRestoreVolume, TEMPORARY_CHANGE_MILLIS);
	}

	/**
	 * Stops the vibration for a few seconds, then vibrates again if the alarm vibrates.
	 */
	public void pauseDeviceVibrateTemporarily() {
		mVibrator.cancel();
		mHandler.removeCallbacks(mRestartVibration);
		mHandler.postDelayed(mRestartVibration, TEMPORARY_CHANGE_MILLIS);
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
