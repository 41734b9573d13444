/*
 * Holds one alarm row and converts it three ways: from a provider cursor whose columns follow
 * Columns.ALARM_QUERY_COLUMNS, to a Parcel, and back from a Parcel in that same field order. The
 * nested DaysOfWeek keeps the repeat days as a seven-bit mask and derives display text, a boolean
 * array and the number of days to the next set day.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetLayoutOrganizer;

import java.util.Calendar;

/**
 * One stored alarm: a row of the alarm provider. It travels between the components as a
 * Parcelable, as an intent extra or as marshalled parcel bytes.
 */
public final class Alarm implements Parcelable {

	/**
	 * Rebuilds an Alarm through the private Parcel constructor, so the read order there must match
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
		public Alarm createFromParcel(Parcel p) {
			return new Alarm(p);
		}

		public Alarm[] newArray(int size) {
			return new Alarm[size];
		}
	};

	public static class Columns implements BaseColumns {
		/**
		 * Built from the same authority that AlarmProvider registers its URI matcher with, so
		 * queries on this URI reach that provider.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://" + Constants.getAlarmProviderAuthority() + "/alarm");

		// The column order gives the indexes the Alarm(Cursor) constructor reads; it reads no field
		// from the last two.
		public static final String[] ALARM_QUERY_COLUMNS = { _ID, "hour", "minutes", "daysofweek", "alarmtime", "enabled",
				"vibrate", "message", "alert", "shake", "alarm_method", "volume_level", "use_device_volume", "delay_time",
				"side_button_behavior", "yedek_string", "yedek_string_2", "gentle_wake_up", "mathematic", "none" };
	}

	public int id;
	public boolean enabled;
	public int hour;
	public int minutes;
	public DaysOfWeek daysOfWeek;
	public long time;
	public boolean vibrate;
	public String label;
	public Uri uriRingTone;
	public int shake;
	public String alarm_method;
	public int volume_level;
	public boolean use_device_volume;
	public int delay_time;
	public String side_button_behavior;
	/** The postpone (snooze) time in milliseconds as text, or "-1" for none. */
	public String yedekString;
	public String yedekString2;
	public boolean gentleWakeUp;

	/**
	 * Reads by position, not by name, so the cursor must come from a query that uses
	 * ALARM_QUERY_COLUMNS as its projection. Integer flags count as true only when they equal 1.
	 */
	public Alarm(Cursor c) {
		id = c.getInt(0);
		hour = c.getInt(1);
		minutes = c.getInt(2);
		daysOfWeek = new DaysOfWeek(c.getInt(3));
		time = c.getLong(4);
		enabled = c.getInt(5) == 1;
		vibrate = c.getInt(6) == 1;
		label = c.getString(7);
		String alert = c.getString(8);
		// An empty alert column, which is the table default, falls back to the system's default
		// alarm sound.
		uriRingTone = (alert == null || alert.length() == 0) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
				: Uri.parse(alert);
		shake = c.getInt(9);
		alarm_method = c.getString(10);
		volume_level = c.getInt(11);
		use_device_volume = c.getInt(12) == 1;
		delay_time = c.getInt(13);
		side_button_behavior = c.getString(14);
		yedekString = c.getString(15);
		yedekString2 = c.getString(16);
		gentleWakeUp = c.getInt(17) == 1;
	}

	/**
	 * The field order differs from the cursor constructor (enabled comes second here). Each read
	 * must stay aligned with the matching write in writeToParcel, or every later field shifts.
	 */
	private Alarm(Parcel p) {
		id = p.readInt();
		enabled = p.readInt() == 1;
		hour = p.readInt();
		minutes = p.readInt();
		daysOfWeek = new DaysOfWeek(p.readInt());
		time = p.readLong();
		vibrate = p.readInt() == 1;
		label = p.readString();
		uriRingTone = Uri.parse(p.readString());
		shake = p.readInt();
		alarm_method = p.readString();
		volume_level = p.readInt();
		use_device_volume = p.readInt() == 1;
		delay_time = p.readInt();
		side_button_behavior = p.readString();
		yedekString = p.readString();
		yedekString2 = p.readString();
		gentleWakeUp = p.readInt() == 1;
	}

	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(id);
		p.writeInt(enabled ? 1 : 0);
		p.writeInt(hour);
		p.writeInt(minutes);
		p.writeInt(daysOfWeek.getCoded());
		p.writeLong(time);
		p.writeInt(vibrate ? 1 : 0);
		p.writeString(label);
		// The ringtone travels as text and is turned back into a Uri with Uri.parse on the reading
		// side.
		p.writeString(uriRingTone.toString());
		p.writeInt(shake);
		p.writeString(alarm_method);
		p.writeInt(volume_level);
		p.writeInt(use_device_volume ? 1 : 0);
		p.writeInt(delay_time);
		p.writeString(side_button_behavior);
		p.writeString(yedekString);
		p.writeString(yedekString2);
		p.writeInt(gentleWakeUp ? 1 : 0);
	}

	public int describeContents() {
		return 0;
	}

	public String getLabelOrDefault(Context context) {
		if (label == null || label.length() == 0) {
			return context.getString(R.string.default_label);
		}
		return label;
	}

	public int getShake() {
		return shake;
	}

	/**
	 * The repeat days coded as a bit mask: bit 0 is Monday, bit 6 is Sunday.
	 */
	public static final class DaysOfWeek {

		/**
		 * Bits 0 to 6 hold Monday to Sunday. Higher bits are stored and written out, but isSet is
		 * never asked about them.
		 */
		private int mDays;

		public DaysOfWeek(int days) {
			mDays = days;
		}

		/**
		 * With days 0 and 2 set (mask 5), the loop appends the short names for indexes 1 and 3,
		 * joined by ", ". A mask of 0 gives the "never" text or an empty string.
		 */
		public String toString(Context context, boolean showNever) {
			if (mDays == 0) {
				return showNever ? context.getString(R.string.never) : "";
			}
			StringBuilder days = new StringBuilder();
			for (int i = 0; i < 7; i++) {
				if (isSet(i)) {
					if (days.length() > 0)
						days.append(", ");
					days.append(WidgetLayoutOrganizer.getDayStringShort(i + 1));
				}
			}
			return days.toString();
		}

		private boolean isSet(int day) {
			// The test ">0" holds because only bits 0 to 6 are checked, so the sign bit is never
			// involved.
			return ((mDays & (1 << day)) > 0);
		}

		/**
		 * Sets or clears a single bit and leaves the other days as they are.
		 */
		public void set(int day, boolean set) {
			if (set) {
				mDays |= (1 << day);
			} else {
				mDays &= ~(1 << day);
			}
		}

		public int getCoded() {
			return mDays;
		}

		public boolean[] getBooleanArray() {
			boolean[] ret = new boolean[7];
			for (int i = 0; i < 7; i++) {
				ret[i] = isSet(i);
			}
			return ret;
		}

		public boolean[] getDaysOfWeekList(Context context, boolean showNever) {
			return getBooleanArray();
		}

		public boolean isRepeatSet() {
			return mDays != 0;
		}

		/**
		 * Days to add to c to reach the next set day, 0 when c's own day is set, -1 when no day is
		 * set.
		 */
		public int getNextAlarm(Calendar c) {
			if (mDays == 0) {
				return -1;
			}
			// Calendar counts Sunday as 1 and Monday as 2; here Monday is day 0.
			int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			int dayCount = 0;
			// Walks forward from today at most seven days. Example: a Friday gives today = (6 + 5)
			// % 7 = 4. With only Monday (bit 0) set, days 4, 5 and 6 miss and dayCount 3 hits, so
			// the result is 3. If only bits above 6 are set, the loop runs out and returns 7.
			for (; dayCount < 7; dayCount++) {
				if (isSet((today + dayCount) % 7)) {
					break;
				}
			}
			return dayCount;
		}
	}
}
