/*
 * Lists the device's external audio files by title and hands the chosen one back as a content URI,
 * in the extra the ringtone picker uses, with RESULT_OK.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the audio files of the device and returns the picked one's uri under
 * RingtoneManager.EXTRA_RINGTONE_PICKED_URI, as the ringtone picker does.
 */
public class AudioFilePicker extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// _ID is queried because SimpleCursorAdapter needs it. It also becomes the id passed to
		// onListItemClick.
		Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE }, null, null,
				MediaStore.Audio.Media.TITLE);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
				new String[] { MediaStore.Audio.Media.TITLE }, new int[] { android.R.id.text1 }, 0));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent result = new Intent();
		// id is the clicked row's _ID, so appending it to the media URI names that exact file.
		result.putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI,
				ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
		setResult(RESULT_OK, result);
		finish();
	}
}
