/*
 * Robolectric tests of the list and edit screens: adding from AlarmList, saving times and settings
 * in SetAlarm, the list's on/off switch and deleting. Alarms are created through Alarms.addAlarm,
 * opened in SetAlarm by id, and the stored row is checked after onBackPressed saves it.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixvadex.alarm.clock.wake.up.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest {

	/**
	 * SetAlarm reads which alarm to edit from the "alarm_id" extra.
	 */
	private SetAlarm editAlarm(int id) {
		return Robolectric.buildActivity(SetAlarm.class, new Intent().putExtra("alarm_id", id)).setup().get();
	}

	private int addAlarm(Context context) {
		return Integer.parseInt(Alarms.addAlarm(context.getContentResolver()).getPathSegments().get(1));
	}

	@Test
	public void addingFromTheListOpensSetAlarmForTheNewAlarm() {
		AlarmList list = Robolectric.buildActivity(AlarmList.class).setup().get();

		list.findViewById(R.id.textViewBottomSettingsAddAlarm).performClick();

		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(SetAlarm.class.getName(), started.getComponent().getClassName());
		// A new alarm's defaults: hour 8, method "0" and yedekString "-1", that is not postponed.
		Alarm alarm = Alarms.getAlarm(list.getContentResolver(), started.getIntExtra("alarm_id", -1));
		assertEquals(8, alarm.hour);
		assertEquals("0", alarm.alarm_method);
		assertEquals("-1", alarm.yedekString);
	}

	@Test
	public void aTimeSavedInSetAlarmIsStoredScheduledAndShownAsTheNextAlarm() {
		Context context = Robolectric.buildActivity(AlarmList.class).get();
		int id = addAlarm(context);
		SetAlarm setAlarm = editAlarm(id);

		// onTimeSet is called directly instead of through the picker; onBackPressed saves and
		// closes.
		setAlarm.onTimeSet(null, 6, 45);
		setAlarm.onBackPressed();

		assertTrue(setAlarm.isFinishing());
		Alarm alarm = Alarms.getAlarm(setAlarm.getContentResolver(), id);
		assertTrue(alarm.enabled);
		assertEquals(6, alarm.hour);
		assertEquals(45, alarm.minutes);
		AlarmManager alarmManager = (AlarmManager) setAlarm.getSystemService(Context.ALARM_SERVICE);
		// The scheduled trigger must equal calculateAlarm's result for 6:45 with no repeat days.
		long expected = Alarms.calculateAlarm(6, 45, new Alarm.DaysOfWeek(0)).getTimeInMillis();
		assertEquals(expected, shadowOf(alarmManager).getNextScheduledAlarm().triggerAtTime);

		// A freshly built MainActivity shows the next-alarm icon once an alarm is enabled.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.imageViewForNextAlarm).getVisibility());
		assertEquals(id, Alarms.calculateNextAlert(main).id);
	}

	@Test
	public void aReopenedAlarmShowsItsMethodAndSavingKeepsTheLabelTheShakeIntensityAndTheSnooze() {
		Context context = Robolectric.buildActivity(AlarmList.class).get();
		int id = addAlarm(context);
		String snoozedUntil = "" + (System.currentTimeMillis() + 600000);
		Alarms.setAlarm(context, id, true, 7, 0, new Alarm.DaysOfWeek(0), false, "Work", "", 20, "5", 3, false, 0, "", snoozedUntil, "", false);

		SetAlarm setAlarm = editAlarm(id);
		// Method "5" reopens with the game radio button checked; switching to none later saves
		// "0".
		assertEquals(R.id.radioGame, ((RadioGroup) setAlarm.findViewById(R.id.radioGroupDismissMethod)).getCheckedRadioButtonId());
		setAlarm.findViewById(R.id.radioNone).performClick();
		setAlarm.findViewById(R.id.linearLayoutLabelContainer).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		setAlarm.onBackPressed();

		Alarm alarm = Alarms.getAlarm(context.getContentResolver(), id);
		assertEquals("0", alarm.alarm_method);
		assertEquals("Work", alarm.label);
		assertEquals(20, alarm.shake);
		// Saving keeps the shake of 20 and the snooze time ten minutes ahead unchanged.
		assertEquals(snoozedUntil, alarm.yedekString);
	}

	@Test
	public void theListSwitchTurnsAnAlarmOnAndOff() {
		AlarmList list = Robolectric.buildActivity(AlarmList.class).setup().visible().get();
		int id = addAlarm(list);
		ListView listView = (ListView) list.findViewById(R.id.alarms_list);

		// A new alarm starts off, so the first click turns it on and the second off; each pass
		// idles the looper and rebuilds row 0 so the click hits a row bound to current data.
		for (boolean expected : new boolean[] { true, false }) {
			ShadowLooper.idleMainLooper();
			View row = listView.getAdapter().getView(0, null, listView);
			row.findViewById(R.id.imageViewAlarmSettedButton).performClick();
			assertEquals(expected, Alarms.getAlarm(list.getContentResolver(), id).enabled);
		}
	}

	@Test
	public void theDeleteItemRemovesTheAlarm() {
		Context context = Robolectric.buildActivity(AlarmList.class).get();
		int id = addAlarm(context);
		SetAlarm setAlarm = editAlarm(id);
		RoboMenu menu = new RoboMenu(setAlarm);
		setAlarm.onCreateOptionsMenu(menu);

		// The first options item deletes the alarm; afterwards neither that row nor any other
		// alarm remains.
		setAlarm.onOptionsItemSelected(menu.getItem(0));

		assertNull(Alarms.getAlarm(setAlarm.getContentResolver(), id));
		assertFalse(Alarms.getAlarmsCursor(setAlarm.getContentResolver()).moveToFirst());
	}
}
