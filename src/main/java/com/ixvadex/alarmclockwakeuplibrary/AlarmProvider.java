/*
 * Serves the alarm rows over a content URI backed by one SQLite table. A URI matcher splits each
 * request into the whole table or one row by numeric id. Every write sends a change notification
 * on the request URI, and query cursors watch that URI, so lists refresh after an insert, update
 * or delete.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Stores the alarms in the "alarms" table of a SQLite database, under Alarm.Columns.CONTENT_URI
 * for all alarms and CONTENT_URI/id for one.
 */
public class AlarmProvider extends ContentProvider {

	private static final int ALARMS = 1;
	private static final int ALARMS_ID = 2;
	private static final UriMatcher sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// "#" matches only a numeric segment, so "alarm/abc" matches neither code and is rejected
		// by query, insert, update and delete.
		sURLMatcher.addURI(Constants.getAlarmProviderAuthority(), "alarm", ALARMS);
		sURLMatcher.addURI(Constants.getAlarmProviderAuthority(), "alarm/#", ALARMS_ID);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, "alarms.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A new row is a disabled one-time alarm at 08:00 with the default sound, no postpone
			// ("-1") and dismiss method "0" (none).
			db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY, hour INTEGER DEFAULT 8, minutes INTEGER DEFAULT 0, "
					+ "daysofweek INTEGER DEFAULT 0, alarmtime INTEGER DEFAULT 0, enabled INTEGER DEFAULT 0, "
					+ "vibrate INTEGER DEFAULT 1, message TEXT DEFAULT '', alert TEXT DEFAULT '', shake INTEGER DEFAULT 0, "
					+ "mathematic INTEGER DEFAULT 0, none INTEGER DEFAULT 0, alarm_method TEXT DEFAULT '0', "
					+ "volume_level INTEGER DEFAULT -1, use_device_volume INTEGER DEFAULT 0, delay_time INTEGER DEFAULT 0, "
					+ "side_button_behavior TEXT DEFAULT '', yedek_string TEXT DEFAULT '-1', yedek_string_2 TEXT DEFAULT '', "
					+ "gentle_wake_up INTEGER DEFAULT 0)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri url, String[] projectionIn, String selection, String[] selectionArgs, String sort) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("alarms");
		// For a single-row URI the id is escaped and added to the WHERE clause. The builder joins
		// it with any caller selection using AND.
		if (sURLMatcher.match(url) == ALARMS_ID) {
			qb.appendWhere("_id=");
			qb.appendWhereEscapeString(url.getLastPathSegment());
		} else if (sURLMatcher.match(url) != ALARMS) {
			throw new IllegalArgumentException("Unknown URL " + url);
		}
		Cursor cursor = qb.query(mOpenHelper.getReadableDatabase(), projectionIn, selection, selectionArgs, null, null, sort);
		// Lets a cursor's observers hear the notifyChange calls that writes send on this URI.
		cursor.setNotificationUri(getContext().getContentResolver(), url);
		return cursor;
	}

	@Override
	public String getType(Uri url) {
		// Every URI other than the whole table, unmatched ones included, reports the single-item
		// type.
		return sURLMatcher.match(url) == ALARMS ? "vnd.android.cursor.dir/alarms" : "vnd.android.cursor.item/alarms";
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		if (sURLMatcher.match(url) != ALARMS) {
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		}
		// SQLiteDatabase.insert returns -1 when the row cannot be written, and that value is then
		// appended to the returned URI.
		long rowId = mOpenHelper.getWritableDatabase().insert("alarms", null, initialValues);
		Uri newUrl = ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, rowId);
		getContext().getContentResolver().notifyChange(newUrl, null);
		return newUrl;
	}

	@Override
	public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
		if (sURLMatcher.match(url) != ALARMS_ID) {
			throw new UnsupportedOperationException("Cannot update URL: " + url);
		}
		// The row is chosen by the id in the URI only. The where and whereArgs parameters are not
		// read.
		int count = mOpenHelper.getWritableDatabase().update("alarms", values, "_id=?",
				new String[] { url.getLastPathSegment() });
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		if (sURLMatcher.match(url) == ALARMS) {
			// The caller's where applies as given. A null where removes every alarm.
			count = db.delete("alarms", where, whereArgs);
		} else if (sURLMatcher.match(url) == ALARMS_ID) {
			count = db.delete("alarms", "_id=?", new String[] { url.getLastPathSegment() });
		} else {
			throw new IllegalArgumentException("Cannot delete from URL: " + url);
		}
		// Notifies observers even when count is 0.
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}
}
