/*
 * Robolectric tests of the ringing path: a saved alarm's scheduled broadcast is fired by hand, and
 * the AlarmAlert screen is driven through its dismissal methods, snooze and the killed broadcast.
 * Helpers save an enabled alarm with a chosen method and shake intensity, build the alert screen
 * for it, read the next AlarmManager entry and type digits on the on-screen pad. Each test then
 * checks the stored alarm, scheduled alarms, started components and posted notifications.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.ixvadex.alarm.clock.wake.up.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;


@RunWith(RobolectricTestRunner.class)
public class AlarmAlertTest {

	private final Application context = RuntimeEnvironment.getApplication();

	/**
	 * Registered for AlarmKlaxon's component before each test, so a bind from the screen receives
	 * the binder of the service set up here.
	 */
	@Before
	public void alarmServiceRuns() {
		// The alert screen binds to the running sound service.
		shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, AlarmKlaxon.class),
				Robolectric.setupService(AlarmKlaxon.class).onBind(null));
	}

	private Alarm saveAlarm(String method, int shake, int hour, int minutes) {
		// addAlarm returns the new row's URI; its second path segment is the numeric id the other
		// calls take.
		int id = Integer.parseInt(Alarms.addAlarm(context.getContentResolver()).getPathSegments().get(1));
		// Enabled with no repeat days and label "Wake"; the "-1" lands in yedekString, which
		// AlarmsTest shows counts as not postponed.
		Alarms.setAlarm(context, id, true, hour, minutes, new Alarm.DaysOfWeek(0), false, "Wake", "", shake, method, 3,
				false, 0, "", "-1", "", false);
		return Alarms.getAlarm(context.getContentResolver(), id);
	}

	private Alarm saveAlarm(String method, int shake) {
		return saveAlarm(method, shake, 6, 30);
	}

	private ActivityController<AlarmAlert> alert(Alarm alarm) {
		// Set before the activity is built, so the screen sees an alarm as running from its first
		// lifecycle call.
		AlarmAlert.isAlarmRunning = true;
		return Robolectric.buildActivity(AlarmAlert.class, new Intent().putExtra(Constants.getALARM_INTENT_EXTRA(), alarm));
	}

	private ScheduledAlarm scheduled() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	private void tap(AlarmAlert alert, String digits) {
		int[] pad = { R.id.textViewNumPad0, R.id.textViewNumPad1, R.id.textViewNumPad2, R.id.textViewNumPad3,
				R.id.textViewNumPad4, R.id.textViewNumPad5, R.id.textViewNumPad6, R.id.textViewNumPad7,
				R.id.textViewNumPad8, R.id.textViewNumPad9 };
		// Each character picks its key by digit - '0': "15" clicks key 1, then key 5.
		for (char digit : digits.toCharArray())
			alert.findViewById(pad[digit - '0']).performClick();
	}

	@Test
	public void theScheduledAlertOpensTheAlertScreenStartsTheSoundAndEndsAOneTimeAlarm() throws Exception {
		Alarm alarm = saveAlarm("0", 0);

		// Sending the stored PendingIntent fires the alarm by hand; idling the main looper lets
		// the broadcast's receiver run.
		scheduled().operation.send();
		ShadowLooper.idleMainLooper();

		Intent screen = shadowOf(context).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), screen.getComponent().getClassName());
		assertEquals(alarm.id, ((Alarm) screen.getParcelableExtra(Constants.getALARM_INTENT_EXTRA())).id);
		Intent sound = shadowOf(context).getNextStartedService();
		assertEquals(Constants.getALARM_ALERT_ACTION(), sound.getAction());
		// With no repeat days the alarm is turned off once it rings; its notification is looked up
		// by the alarm id.
		assertFalse(Alarms.getAlarm(context.getContentResolver(), alarm.id).enabled);
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(notifications).getNotification(alarm.id));
	}

	@Test
	public void anAlarmWhileAnotherRingsIsPostponedAMinute() throws Exception {
		Alarm alarm = saveAlarm("0", 0);
		// With an alert already marked alive in the preferences, no screen opens and the alarm is
		// postponed instead.
		Alarms.setAlarmAlertAlive(context.getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE), true);

		scheduled().operation.send();
		ShadowLooper.idleMainLooper();

		assertNull(shadowOf(context).getNextStartedActivity());
		long postponed = Alarms.getPostPonedTime(Alarms.getAlarm(context.getContentResolver(), alarm.id));
		// Expects the postpone about 60000 ms from now, with 5 s of slack for test run time.
		assertTrue(Math.abs(postponed - System.currentTimeMillis() - 60000) < 5000);
	}

	@Test
	public void mathDismissalUnlocksOnlyOnTheRightAnswer() {
		AlarmAlert alert = alert(saveAlarm("2", 0)).setup().get();
		assertFalse(alert.findViewById(R.id.dismiss).isEnabled());

		// The easy problem reads "a+b"; for "3+4" the leading-zero entry "07" must not unlock,
		// while a fresh problem's plain sum does.
		String[] addends = ((TextView) alert.findViewById(R.id.textViewMathProblem)).getText().toString().split("\\+");
		String answer = "" + (Integer.parseInt(addends[0]) + Integer.parseInt(addends[1]));
		tap(alert, "0" + answer);
		assertFalse(alert.findViewById(R.id.dismiss).isEnabled());

		alert.findViewById(R.id.buttonPassThisQuestion).performClick();
		addends = ((TextView) alert.findViewById(R.id.textViewMathProblem)).getText().toString().split("\\+");
		tap(alert, "" + (Integer.parseInt(addends[0]) + Integer.parseInt(addends[1])));
		assertTrue(alert.findViewById(R.id.dismiss).isEnabled());
		assertTrue(alert.findViewById(R.id.snooze).isEnabled());
	}

	@Test
	public void theHardQuestionIsAskedAndItsAnswerUnlocks() {
		AlarmAlert alert = alert(saveAlarm("4", 0)).setup().get();
		String question = ((TextView) alert.findViewById(R.id.textViewMathProblem)).getText().toString();
		assertTrue(question, question.matches("\\d+X\\d+([-+X]\\d+)+="));

		// Splitting before each sign keeps the sign on its term: "3X4+5-2" gives "3X4", "+5",
		// "-2", so the answer is 12 + 5 - 2 = 15.
		String[] terms = question.replace("=", "").split("(?=[+-])");
		int answer = 0;
		for (String term : terms) {
			int product = 1;
			for (String factor : term.replaceAll("[+-]", "").split("X"))
				product *= Integer.parseInt(factor);
			answer += term.startsWith("-") ? -product : product;
		}
		// The pad types digits only, so the answer must be positive to be entered.
		assertTrue(answer > 0);
		tap(alert, "" + answer);
		assertTrue(alert.findViewById(R.id.dismiss).isEnabled());
	}

	@Test
	public void shakeDismissalUnlocksAtTheAlarmsIntensity() {
		ActivityController<AlarmAlert> controller = alert(saveAlarm("1", 2)).create();
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added after create and before start and resume, so it is present
		// for those calls.
		shadowOf(sensors).addSensor(accelerometer);
		AlarmAlert alert = controller.start().resume().get();

		// At intensity 2, dismiss stays disabled through nine readings of 30 on x and is enabled
		// only after the tenth.
		for (int shake = 1; shake <= 10; shake++) {
			assertFalse(alert.findViewById(R.id.dismiss).isEnabled());
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] { 30f, 0f, 0f }).build());
		}
		assertTrue(alert.findViewById(R.id.dismiss).isEnabled());
	}

	@Test
	public void snoozeSchedulesTheAlarmAgainAndTheNotificationCancelsIt() throws Exception {
		Alarm alarm = saveAlarm("0", 0);
		context.getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE).edit()
				.putInt("radio_button_snooze_time", 7).commit();
		AlarmAlert alert = alert(alarm).setup().get();

		alert.findViewById(R.id.snooze).performClick();

		assertTrue(alert.isFinishing());
		long postponed = Alarms.getPostPonedTime(Alarms.getAlarm(context.getContentResolver(), alarm.id));
		assertTrue(Math.abs(postponed - System.currentTimeMillis() - 7 * 60000) < 5000);
		ScheduledAlarm next = null;
		// The entry whose intent carries the postpone action must fire at the stored postpone
		// time; the loop keeps the last match.
		for (ScheduledAlarm scheduledAlarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(scheduledAlarm.operation).getSavedIntent().getAction().equals(Constants.getALARM_ALERT_POSTPONE_ACTION()))
				next = scheduledAlarm;
		assertEquals(postponed, next.triggerAtTime);

		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getNotification(alarm.id);
		// Opening the snooze notification clears the postpone, putting "-1" back into yedekString.
		notification.contentIntent.send();
		ShadowLooper.idleMainLooper();
		assertEquals("-1", Alarms.getAlarm(context.getContentResolver(), alarm.id).yedekString);
	}

	@Test
	public void theKilledBroadcastClosesTheAlertScreenAndTellsWhy() {
		Alarm alarm = saveAlarm("1", 2);
		AlarmAlert alert = alert(alarm).setup().get();

		// Carries the alarm id and a timeout of 10; the resulting notification takes the label as
		// title and names the 10 in its text.
		context.sendBroadcast(new Intent(Constants.getALARM_KILLED()).putExtra("alarm_id", alarm.id)
				.putExtra(Constants.getALARM_KILLED_TIMEOUT(), 10));
		ShadowLooper.idleMainLooper();

		assertTrue(alert.isFinishing());
		Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(alarm.id);
		assertEquals("Wake", notification.extras.getString(Notification.EXTRA_TITLE));
		assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).contains("10"));
		assertNotNull(notification.contentIntent);
	}
}
