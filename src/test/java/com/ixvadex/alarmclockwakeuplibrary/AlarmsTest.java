/*
 * Robolectric tests of the Alarms and Alarm.DaysOfWeek calculations: days to the next repeat day,
 * the next trigger time, expiry of a past one-time alarm, the next-alarm system text, the
 * alarm-set toast wording and parsing of the postpone value. Times are built from now with seconds
 * cut to zero, so results depend only on the minute.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Adds minutes to now, then zeroes seconds and milliseconds: at 10:15:40, inMinutes(2) gives
	 * 10:17:00, 1 min 20 s ahead.
	 */
	private static Calendar inMinutes(int minutes) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, minutes);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	@Test
	public void daysOfWeekCountTheDaysToTheNextSetDayAcrossTheWeekEnd() {
		// Indexes 0 and 4 mark Monday and Friday; getCoded packs them as bits 0 and 4, giving
		// 0x11.
		Alarm.DaysOfWeek mondayAndFriday = new Alarm.DaysOfWeek(0);
		mondayAndFriday.set(0, true);
		mondayAndFriday.set(4, true);
		Calendar day = Calendar.getInstance();

		day.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		// From Saturday, Monday is 2 days ahead; on Friday the day itself counts as 0; from
		// Tuesday, Friday is 3 days ahead; with no days set the result is -1.
		assertEquals(2, mondayAndFriday.getNextAlarm(day));
		day.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		assertEquals(0, mondayAndFriday.getNextAlarm(day));
		day.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		assertEquals(3, mondayAndFriday.getNextAlarm(day));
		assertEquals(-1, new Alarm.DaysOfWeek(0).getNextAlarm(day));
		assertEquals(0x11, mondayAndFriday.getCoded());
	}

	@Test
	public void calculateAlarmKeepsALaterTimeTodayAndMovesThisMinuteToTomorrow() {
		Calendar later = inMinutes(2);
		assertEquals(later.getTimeInMillis(), Alarms.calculateAlarm(later.get(Calendar.HOUR_OF_DAY),
				later.get(Calendar.MINUTE), new Alarm.DaysOfWeek(0)).getTimeInMillis());

		// The current minute at second 0 already lies in the past, so calculateAlarm moves it a
		// day ahead.
		Calendar now = inMinutes(0);
		Calendar alarm = Alarms.calculateAlarm(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), new Alarm.DaysOfWeek(0));
		now.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(now.getTimeInMillis(), alarm.getTimeInMillis());
	}

	@Test
	public void anExpiredOneTimeAlarmIsDisabledAndNotTheNextAlert() {
		int id = Integer.parseInt(Alarms.addAlarm(context.getContentResolver()).getPathSegments().get(1));
		ContentValues values = new ContentValues();
		values.put("enabled", 1);
		// An enabled alarm whose stored alarmtime passed a minute ago is disabled by
		// calculateNextAlert, which then finds no alarm.
		values.put("alarmtime", System.currentTimeMillis() - 60000);
		context.getContentResolver().update(ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, id), values, null, null);

		assertNull(Alarms.calculateNextAlert(context));
		assertFalse(Alarms.getAlarm(context.getContentResolver(), id).enabled);
	}

	@Test
	public void savingAnAlarmWithNoPostponeKeepsTheNextAlarmText() {
		int id = Integer.parseInt(Alarms.addAlarm(context.getContentResolver()).getPathSegments().get(1));
		Alarm alarm = Alarms.getAlarm(context.getContentResolver(), id);
		Calendar later = inMinutes(120);
		alarm.enabled = true;
		alarm.hour = later.get(Calendar.HOUR_OF_DAY);
		alarm.minutes = later.get(Calendar.MINUTE);

		// An enabled alarm with no postpone, two hours out, still leaves NEXT_ALARM_FORMATTED
		// non-empty.
		Alarms.clearPostPoneByAlarm(context, alarm);
		assertFalse(Settings.System.getString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED).isEmpty());
	}

	@Test
	public void formatToastPicksTheFormatOfTheNonZeroParts() {
		Calendar soon = inMinutes(2);
		// The target is under 2 minutes away, so the expected text counts whole minutes: 1 minute;
		// likewise 3 hours 3 minutes ahead, cut to the minute, reads 3 hours and 2 minutes.
		assertEquals("Alarm set for 1 minute from now.", SetAlarm.formatToast(context,
				soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE), new Alarm.DaysOfWeek(0)));

		Calendar later = inMinutes(3 * 60 + 3);
		assertEquals("Alarm set for 3 hours and 2 minutes from now.", SetAlarm.formatToast(context,
				later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE), new Alarm.DaysOfWeek(0)));
	}

	@Test
	public void aPostponeCountsOnlyAsAPositiveTime() {
		int id = Integer.parseInt(Alarms.addAlarm(context.getContentResolver()).getPathSegments().get(1));
		Alarm alarm = Alarms.getAlarm(context.getContentResolver(), id);

		// Only a positive number in yedekString counts as a postpone; "-1", an empty string and
		// text all give -1.
		for (String notPostponed : new String[] { "-1", "", "soon" }) {
			alarm.yedekString = notPostponed;
			assertFalse(Alarms.isAlarmPostPoned(alarm));
			assertEquals(-1L, Alarms.getPostPonedTime(alarm));
		}
		alarm.yedekString = "1800000000000";
		assertEquals(true, Alarms.isAlarmPostPoned(alarm));
		assertEquals(1800000000000L, Alarms.getPostPonedTime(alarm));
	}
}
