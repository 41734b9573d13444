/*
 * Shows the rows of an alarms cursor as styled digital-clock list items and routes taps, long
 * presses and a three-button bottom bar to editing, toggling, deleting, settings and an about
 * dialog. onCreate queries the cursor once, and updateLayout, which onConfigurationChanged also
 * calls, rebuilds the content view, wraps that cursor in a fresh AlarmTimeAdapter and wires the
 * bottom bar again. AlarmTimeAdapter.bindView builds an Alarm from the current row and paints the
 * time, weekday labels and separators in the glow color when the alarm is enabled and in the base
 * color otherwise. Colors are read from Constants at each call, and two helper methods map the
 * glow color to matching drawables, so the backgrounds set in onResume and the list invalidation
 * there follow the current color choice. Widgets are refreshed on every pause, and the cursor is
 * closed in onDestroy.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetHelper;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetLayoutOrganizer;
import com.ixvadex.mobilerisecommonlibrary.Log;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Lists the alarms and lets the user add, edit and toggle them.
 */
public class AlarmList extends Activity implements OnItemClickListener, OnItemSelectedListener,
		OnClickListener {
	/**
	 * Holds a single layout; inflateClock always inflates index 0.
	 */
	static final int[] CLOCKS = { R.layout.clock_digital };

	private LayoutInflater mFactory;
	private ListView mAlarmsList;
	private Cursor mCursor;
	/**
	 * Localized AM marker, taken in onCreate from the default-locale DateFormatSymbols and used by
	 * both the clock header and every list row.
	 */
	private String mAm;
	private String mPm;

	private View mClock;
	private ViewGroup mClockLayout;

	/**
	 * Supplies the icon font for the bottom bar and the LCD and pixel fonts for the rows; it must
	 * be set before updateLayout runs, because setBottomMenu and bindView both call it.
	 */
	TypefaceFactory typefaceFactory;

	static final int MAX_ALARM_COUNT = 12;
	static final String PREF_SHOW_CLOCK = "show_clock";
	static final boolean DEBUG = false;

	static final String PREFERENCES = "AlarmClock";

	@Override
	protected void onPause() {

		// Refreshing before super means every pause pushes toggles and deletions made in this list
		// out to the home-screen widgets.
		WidgetHelper.refreshAllWidgets(this);

		super.onPause();

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu info comes from the list's context menu, which updateLayout registers on the
		// ListView.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// For a CursorAdapter, the row id is the value of the cursor's id column, so this is the
		// alarm's id, not its position.
		final int id = (int) info.id;

		switch (item.getItemId()) {
			case R.id.delete_alarm: {
				// Confirm that the alarm will be deleted.
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.delete_alarm))
						.setMessage(getString(R.string.delete_alarm_confirm))
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Deletion runs only on OK; the id is captured as a final local
								// because the anonymous listener runs later.
								Alarms.deleteAlarm(AlarmList.this, id);
							}
						})
						.setNegativeButton(android.R.string.cancel, null).show();
				return true;
			}

			case R.id.enable_alarm: {
				// CursorAdapter.getItem moves the shared cursor to the row and returns it, so the
				// Alarm has to be read right away, before anything else moves the cursor.
				final Cursor c = (Cursor) mAlarmsList.getAdapter().getItem(info.position);
				final Alarm alarm = new Alarm(c);
				Alarms.enableAlarm(this, alarm.id, !alarm.enabled);
				// alarm.enabled still holds the old state, so the toast is shown only when this
				// call has just turned the alarm on.
				if (!alarm.enabled) {
					SetAlarm.popAlarmSetToast(this, alarm.hour, alarm.minutes, alarm.daysOfWeek);
				}
				return true;
			}

			default:
				break;

		}
		// Unhandled items fall through to the framework, and a true return above marks the item as
		// consumed.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after super, which finishes the activity, so the exit uses the slide animations
		// instead of the default one.
		overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before any setContentView call, so this has to stay
		// above the first one.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

		setContentView(R.layout.alarm_list);

		typefaceFactory = TypefaceFactory.getInstance();

		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] amPmStrings = dfs.getAmPmStrings();
		// Index 0 of getAmPmStrings is the AM string and index 1 is the PM string.
		mAm = amPmStrings[0];
		mPm = amPmStrings[1];

		// mFactory, mAm, mPm and typefaceFactory are all set before updateLayout, because the
		// adapter's newView and bindView and setBottomMenu read them.
		mFactory = LayoutInflater.from(this);

		// Queried once. Every adapter built in updateLayout wraps this same cursor, which is
		// closed in onDestroy.
		mCursor = Alarms.getAlarmsCursor(getContentResolver());
		updateLayout();

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);

		// Showing Up in the action bar sends android.R.id.home to onOptionsItemSelected, which
		// treats it as back.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

	/**
	 * Styles and wires the three bottom-bar text views in the current content view; updateLayout
	 * calls it after each setContentView, since the old listeners belonged to views that have been
	 * replaced.
	 */
	private void setBottomMenu() {

		Log.d("Wake Up Alarm Clock", "AlarmList setBottomMenu Start");

		int textColor = Constants.getApplicationBaseColor(getApplicationContext());
		int textColorOnTouch = Constants.getApplicationGlowColor(getApplicationContext());

		TextView textViewBottomSettingsSettings = (TextView) findViewById(R.id.textViewBottomSettingsSettings);
		TextView textViewBottomSettingsAddAlarm = (TextView) findViewById(R.id.textViewBottomSettingsAddAlarm);
		TextView textViewBottomSettingsHelp = (TextView) findViewById(R.id.textViewBottomSettingsHelp);

		Typeface typeFaceIxvadexIcon = typefaceFactory.getFont(getApplicationContext(),
				"IxvadexIcon.ttf");

		textViewBottomSettingsSettings.setTypeface(typeFaceIxvadexIcon);
		textViewBottomSettingsAddAlarm.setTypeface(typeFaceIxvadexIcon);
		textViewBottomSettingsHelp.setTypeface(typeFaceIxvadexIcon);

		// The touch listener only swaps colors and backgrounds and returns false, so the click
		// listeners set below still get the tap.
		setOnTouchListenerToTextView(getApplicationContext(), textViewBottomSettingsSettings,
				textColor, textColorOnTouch);
		setOnTouchListenerToTextView(getApplicationContext(), textViewBottomSettingsAddAlarm,
				textColor, textColorOnTouch);
		setOnTouchListenerToTextView(getApplicationContext(), textViewBottomSettingsHelp, textColor,
				textColorOnTouch);

		// These are raw pixels, not scaled by display density like the row icon sizes.
		textViewBottomSettingsSettings.setPadding(15, 15, 15, 15);
		textViewBottomSettingsAddAlarm.setPadding(15, 15, 15, 15);
		textViewBottomSettingsHelp.setPadding(15, 15, 15, 15);

		// Final copies so the anonymous listeners below can capture them.
		final TextView textViewBottomSettingsSettings_ = textViewBottomSettingsSettings;
		final TextView textViewBottomSettingsAddAlarm_ = textViewBottomSettingsAddAlarm;
		final TextView textViewBottomSettingsHelp_ = textViewBottomSettingsHelp;

		// Each single character is drawn with the icon typeface set above.
		textViewBottomSettingsAddAlarm_.setText("&");

		textViewBottomSettingsSettings_.setText("(");
		textViewBottomSettingsHelp_.setText("'");

		textViewBottomSettingsSettings_.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				android.content.Intent intent = new android.content.Intent(AlarmList.this,
						ActivitySettings.class);
				startActivity(intent);

			}
		});

		textViewBottomSettingsAddAlarm_.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// The new alarm's id is the second segment of the returned uri
				int newAlarmId = Integer.parseInt(Alarms.addAlarm(getContentResolver())
						.getPathSegments().get(1));
				Log.d("Wake Up Alarm Clock", "In AlarmClock, new alarm id = " + newAlarmId);
				Intent intent = new Intent(AlarmList.this, SetAlarm.class);
				intent.putExtra("alarm_id", newAlarmId);
				startActivity(intent);
			}
		});

		textViewBottomSettingsHelp_.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// A managed dialog: the activity calls onCreateDialog on the first show and reuses
				// that dialog afterwards.
				showDialog(MainActivity.DIALOG_INFO);

			}
		});

		Log.d("Wake Up Alarm Clock", "AlarmList setBottomMenu End");

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Any id other than DIALOG_INFO yields null.
		Dialog result = null;

		switch (id) {
			case MainActivity.DIALOG_INFO:
				Log.d("Wake Up Alarm Clock", "onCreateDialog");

				result = getDIALOG_INFO();
				break;
		}
		return result;
	}

	/**
	 * Builds the about dialog from the about layout; the OK listener is empty, so pressing it only
	 * dismisses the dialog, as AlertDialog buttons do by default.
	 */
	public Dialog getDIALOG_INFO() {

		LayoutInflater li = LayoutInflater.from(this);
		View view = li.inflate(R.layout.about, null);

		Dialog result = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
				.setView(view).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();

		return result;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// updateLayout replaces the whole view tree, so the backgrounds and the clock must be set
		// again afterwards.
		updateLayout();
		// The same background and clock steps as in onResume, needed here because the new views
		// start with the resource defaults.
		fixBackgroundRepeat(findViewById(R.id.linearLayoutForAlarmsList));
		findViewById(R.id.linearLayoutBottomSettingsContainer)
				.setBackgroundResource(getActivatedUnderlineBackgroundResource());
		inflateClock();
	}

	private void updateLayout() {
		if (mAlarmsList != null) {
			// The old adapter lets go of the shared cursor, so its observers don't pile up.
			((CursorAdapter) mAlarmsList.getAdapter()).swapCursor(null);
		}
		// Replaces the whole view tree, so every view reference and listener below must be looked
		// up and attached again.
		setContentView(R.layout.alarm_list);

		mAlarmsList = (ListView) findViewById(R.id.alarms_list);
		// Each new adapter wraps the same mCursor, so no new query is made on rotation.
		mAlarmsList.setAdapter(new AlarmTimeAdapter(this, mCursor));
		mAlarmsList.setVerticalScrollBarEnabled(true);
		mAlarmsList.setOnItemClickListener(this);
		// Long presses on rows call this activity's onCreateContextMenu.
		mAlarmsList.setOnCreateContextMenuListener(this);
		setBottomMenu();
	}

	@Override
	protected void onResume() {
		Log.d("Wake Up Alarm Clock", "AlarmList onResume");
		super.onResume();

		LinearLayout linearLayoutForAlarmsList = (LinearLayout) findViewById(R.id.linearLayoutForAlarmsList);

		// Runs on each resume so background tiling and colors track the current color choice after
		// a return from settings.
		fixBackgroundRepeat(linearLayoutForAlarmsList);

		android.widget.LinearLayout LinearLayoutBottomSettingsContainer = (LinearLayout) findViewById(R.id.linearLayoutBottomSettingsContainer);

		LinearLayoutBottomSettingsContainer
				.setBackgroundResource(getActivatedUnderlineBackgroundResource());

		inflateClock();
		ListView alarm_list = (ListView) findViewById(R.id.alarms_list);
		// invalidateViews makes the list rebind its rows, so bindView repaints them with the
		// colors read at that moment.
		alarm_list.invalidateViews();

	}

	/**
	 * Gives a text view press feedback: on down it shows the glow-color border and text, and on up
	 * or cancel it goes back to the default border with white text.
	 */
	private void setOnTouchListenerToTextView(final Context context, final TextView textView,
			final int textColor, final int textColorOnTouch) {
		textView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View arg0, MotionEvent event) {
				Log.d("Wake Up Alarm Clock", "textViewAlarmList onTouch");
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// setBackgroundResource can replace a view's padding with the drawable's
						// own, so the padding is saved first and restored after the swap.
						int tempTextViewPaddingBottom = textView.getPaddingBottom();
						int tempTextViewPaddingTop = textView.getPaddingTop();
						int tempTextViewPaddingRight = textView.getPaddingRight();
						int tempTextViewPaddingLeft = textView.getPaddingLeft();

						int backgroundResourceId = getActivatedTouchBackgroundRecource();

						textView.setBackgroundResource(backgroundResourceId);
						textView.setTextColor(textColorOnTouch);

						textView.setPadding(tempTextViewPaddingLeft, tempTextViewPaddingTop,
								tempTextViewPaddingRight, tempTextViewPaddingBottom);

						break;

					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						tempTextViewPaddingBottom = textView.getPaddingBottom();
						tempTextViewPaddingTop = textView.getPaddingTop();
						tempTextViewPaddingRight = textView.getPaddingRight();
						tempTextViewPaddingLeft = textView.getPaddingLeft();

						textView.setBackgroundResource(R.drawable.default_border_alarm_list_bottom_settings);
						textView.setTextColor(Color.WHITE);

						textView.setPadding(tempTextViewPaddingLeft, tempTextViewPaddingTop,
								tempTextViewPaddingRight, tempTextViewPaddingBottom);

						break;
				}
				// Returning false leaves the event unconsumed, so the view's click handling still
				// runs.
				return false;
			}
		});

	}

	/**
	 * Maps the current glow color to its border drawable by comparing it with each known glow
	 * constant; any other value, including an unrecognized one, gets the color_8 drawable. For
	 * example, a glow color equal to COLOR_3_GLOW yields the color_3 border.
	 */
	private int getActivatedTouchBackgroundRecource() {
		int textColorOnTouch = Constants.getApplicationGlowColor(getApplicationContext());

		int defaultTouchBackgroundRecource = 0;

		if (textColorOnTouch == Constants.COLOR_PRO_1_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_pro_1_border_alarm_list_bottom_settings;

		} else if (textColorOnTouch == Constants.COLOR_FREE_1_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_free_1_border_alarm_list_bottom_settings;
		} else if (textColorOnTouch == Constants.COLOR_2_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_2_border_alarm_list_bottom_settings;
		} else if (textColorOnTouch == Constants.COLOR_3_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_3_border_alarm_list_bottom_settings;
		} else if (textColorOnTouch == Constants.COLOR_4_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_4_border_alarm_list_bottom_settings;
		} else if (textColorOnTouch == Constants.COLOR_5_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_5_border_alarm_list_bottom_settings;
		} else if (textColorOnTouch == Constants.COLOR_6_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_6_border_alarm_list_bottom_settings;
		} else if (textColorOnTouch == Constants.COLOR_7_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_7_border_alarm_list_bottom_settings;
		} else {
			defaultTouchBackgroundRecource = R.drawable.color_8_border_alarm_list_bottom_settings;
		}

		return defaultTouchBackgroundRecource;
	}

	/**
	 * Same lookup as the touch background, but it returns underline drawables; it backs the bottom
	 * bar container and the underline of each enabled row.
	 */
	private int getActivatedUnderlineBackgroundResource() {
		int textColorOnTouch = Constants.getApplicationGlowColor(getApplicationContext());

		int defaultTouchBackgroundRecource = 0;

		if (textColorOnTouch == Constants.COLOR_PRO_1_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_pro_1_underline_alarm_list;

		} else if (textColorOnTouch == Constants.COLOR_FREE_1_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_free_1_underline_alarm_list;
		} else if (textColorOnTouch == Constants.COLOR_2_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_2_underline_alarm_list;
		} else if (textColorOnTouch == Constants.COLOR_3_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_3_underline_alarm_list;
		} else if (textColorOnTouch == Constants.COLOR_4_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_4_underline_alarm_list;
		} else if (textColorOnTouch == Constants.COLOR_5_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_5_underline_alarm_list;
		} else if (textColorOnTouch == Constants.COLOR_6_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_6_underline_alarm_list;
		} else if (textColorOnTouch == Constants.COLOR_7_GLOW) {
			defaultTouchBackgroundRecource = R.drawable.color_7_underline_alarm_list;
		} else {
			defaultTouchBackgroundRecource = R.drawable.color_8_underline_alarm_list;
		}

		return defaultTouchBackgroundRecource;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any toast still showing so it does not stay on screen after this activity is
		// gone.
		ToastMaster.cancelToast();

		// The one close of the cursor shared by all the adapters; no adapter uses it after this
		// point.
		mCursor.close();
	}

	/**
	 * Replaces the clock view and sets the AM and PM labels again; it runs on every resume and
	 * configuration change.
	 */
	protected void inflateClock() {

		// Removing the previous clock first keeps repeated calls from stacking copies.
		if (mClock != null) {
			mClockLayout.removeView(mClock);
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		int layout = CLOCKS[0];
		inflater.inflate(layout, mClockLayout);
		mClock = findViewById(R.id.clock);

		TextView am = ((TextView) findViewById(R.id.am));
		TextView pm = ((TextView) findViewById(R.id.pm));
		// The clock layout may lack these views, hence the null checks.
		if (am != null) {
			am.setText(mAm);
		}
		if (pm != null) {
			pm.setText(mPm);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This activity adds no menu items of its own.
		return super.onCreateOptionsMenu(menu);
	}

	/*
	 * View.OnCreateContextMenuListener Method
	 */
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenuInfo menuInfo) {

		// Inflates the menu, then builds a header from the long-pressed row that shows its
		// formatted time and label.
		getMenuInflater().inflate(R.menu.context_menu, menu);

		// Inflate the Header View
		final AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
		final Cursor c = (Cursor) mAlarmsList.getAdapter().getItem(adapterMenuInfo.position);
		final Alarm alarm = new Alarm(c);
		// Only hour and minute are set on today's calendar; it is used just to format the header
		// time.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
		calendar.set(Calendar.MINUTE, alarm.minutes);
		final String time = Alarms.formatTime(this, calendar);

		View dv = mFactory.inflate(R.layout.context_menu_header, null);
		final TextView headerTimeView = ((TextView) dv.findViewById(R.id.header_time));
		headerTimeView.setText(time);
		((TextView) dv.findViewById(R.id.header_label)).setText(alarm.label);
		menu.setHeaderView(dv);

		// Change menu text for "Turn on" vs. "Turn off"
		final MenuItem enableAlarmItem = menu.findItem(R.id.enable_alarm);
		// The item keeps its menu-resource title unless the alarm is enabled, in which case it
		// shows the disable string; onContextItemSelected toggles either way.
		if (alarm.enabled) {
			enableAlarmItem.setTitle(R.string.disable_alarm);
		}
	}

	/*
	 * OnItemClick Method
	 */
	public void onItemClick(AdapterView parent, View v, int pos, long id) {
		Log.d("Wake Up Alarm Clock", "AlarmList onItemClick " + id + ". eleman t\u0131kland\u0131");
		// The row id is the alarm id, so the editor opens on the existing alarm.
		Intent intent = new Intent(this, SetAlarm.class);
		intent.putExtra("alarm_id", (int) id);
		startActivity(intent);
	}

	/*
	 * OnClick Method
	 */
	public void onClick(View v) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's Up button behaves like back.
		if (item.getItemId() == android.R.id.home) {

			try {
				// Calling super skips this class's onBackPressed, so the slide animation is not
				// applied here; any exception is logged and swallowed, and the item still counts
				// as handled.
				super.onBackPressed();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return true;
		} else {

			return super.onOptionsItemSelected(item);
		}

	}

	/** This Adapter is used to fill the content of the main AlarmClock list. */
	private class AlarmTimeAdapter extends CursorAdapter {

		/**
		 * The two-argument CursorAdapter constructor turns on auto-requery, so changes to the
		 * alarm data reload the cursor and rebind the visible rows.
		 */
		public AlarmTimeAdapter(Context context, Cursor cursor) {
			super(context, cursor);

			Log.d("Wake Up Alarm Clock", "AlarmList AlarmTimeAdapter cursor=" + cursor);
		}

		/**
		 * Creates an unbound row view; passing parent with false supplies layout params without
		 * attaching the view, since the list attaches it. The AM and PM text is set once here, and
		 * bindView fills in the rest for each row.
		 */
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			Log.d("Wake Up Alarm Clock", "AlarmList AlarmTimeAdapter newView");

			View ret = mFactory.inflate(R.layout.alarm_time_basic_clock, parent, false);
			TextView am = ((TextView) ret.findViewById(R.id.am));
			am.setText(mAm);
			TextView pm = ((TextView) ret.findViewById(R.id.pm));
			pm.setText(mPm);

			Log.d("Wake Up Alarm Clock", "newView " + cursor.getPosition());

			return ret;
		}

		@Override
		public void bindView(View view, Context context, final Cursor cursor) {

			Log.d("Wake Up Alarm Clock", "AlarmList AlarmTimeAdapter bindView");

			// The Alarm is read from the row the adapter has just moved the cursor to.
			final Alarm alarm = new Alarm(cursor);

			final LinearLayout digitalClock = (LinearLayout) view
					.findViewById(R.id.linearLayoutForNewDigitalClock);

			Typeface tf = typefaceFactory
					.getFont(getApplicationContext(), "jd_lcd_rounded.ttf");

			final LinearLayout linearLayoutAlarmListSeperate1 = (LinearLayout) digitalClock
					.findViewById(R.id.linearLayoutAlarmListSeperate1);

			final LinearLayout linearLayoutAlarmListSeperate2 = (LinearLayout) digitalClock
					.findViewById(R.id.linearLayoutAlarmListSeperate2);

			TextView textViewWeekDay1 = (TextView) digitalClock.findViewById(R.id.textViewWeekDay1);
			TextView textViewWeekDay2 = (TextView) digitalClock.findViewById(R.id.textViewWeekDay2);
			TextView textViewWeekDay3 = (TextView) digitalClock.findViewById(R.id.textViewWeekDay3);
			TextView textViewWeekDay4 = (TextView) digitalClock.findViewById(R.id.textViewWeekDay4);
			TextView textViewWeekDay5 = (TextView) digitalClock.findViewById(R.id.textViewWeekDay5);
			TextView textViewWeekDay6 = (TextView) digitalClock.findViewById(R.id.textViewWeekDay6);
			TextView textViewWeekDay7 = (TextView) digitalClock.findViewById(R.id.textViewWeekDay7);

			textViewWeekDay1.setTypeface(tf);
			textViewWeekDay2.setTypeface(tf);
			textViewWeekDay3.setTypeface(tf);
			textViewWeekDay4.setTypeface(tf);
			textViewWeekDay5.setTypeface(tf);
			textViewWeekDay6.setTypeface(tf);
			textViewWeekDay7.setTypeface(tf);

			// Indices 1 to 7 fill the seven labels in order, and weekDays below keeps that same
			// order.
			textViewWeekDay1.setText(WidgetLayoutOrganizer.getDayStringShort(1));
			textViewWeekDay2.setText(WidgetLayoutOrganizer.getDayStringShort(2));
			textViewWeekDay3.setText(WidgetLayoutOrganizer.getDayStringShort(3));
			textViewWeekDay4.setText(WidgetLayoutOrganizer.getDayStringShort(4));
			textViewWeekDay5.setText(WidgetLayoutOrganizer.getDayStringShort(5));
			textViewWeekDay6.setText(WidgetLayoutOrganizer.getDayStringShort(6));
			textViewWeekDay7.setText(WidgetLayoutOrganizer.getDayStringShort(7));

			final int defaultColorCode = Constants.getApplicationBaseColor(getApplicationContext());
			final int activatedColorCode = Constants
					.getApplicationGlowColor(getApplicationContext());
			textViewWeekDay1.setTextColor(defaultColorCode);
			textViewWeekDay2.setTextColor(defaultColorCode);
			textViewWeekDay3.setTextColor(defaultColorCode);
			textViewWeekDay4.setTextColor(defaultColorCode);
			textViewWeekDay5.setTextColor(defaultColorCode);
			textViewWeekDay6.setTextColor(defaultColorCode);
			textViewWeekDay7.setTextColor(defaultColorCode);

			// weekDays[i] lines up with daysOfWeekList[i] in the loop below, so that list must not
			// be longer than seven.
			final TextView[] weekDays = { textViewWeekDay1, textViewWeekDay2, textViewWeekDay3,
					textViewWeekDay4, textViewWeekDay5, textViewWeekDay6, textViewWeekDay7 };

			TextView timeDisplay = (TextView) view.findViewById(R.id.timeDisplay);
			Typeface tf2 = typefaceFactory.getFont(getApplicationContext(), "pixel.ttf");

			timeDisplay.setTextColor(defaultColorCode);

			final TextView timeDisplay01 = (TextView) view.findViewById(R.id.timeDisplay01);

			final TextView timeDisplay02 = (TextView) view.findViewById(R.id.timeDisplay02);

			final TextView timeDisplay03 = (TextView) view.findViewById(R.id.timeDisplay03);

			final TextView timeDisplay04 = (TextView) view.findViewById(R.id.timeDisplay04);

			timeDisplay.setTypeface(tf2);
			timeDisplay01.setTypeface(tf2);
			timeDisplay02.setTypeface(tf2);
			timeDisplay03.setTypeface(tf2);
			timeDisplay04.setTypeface(tf2);

			WidgetLayoutOrganizer widgetOrganizer = new WidgetLayoutOrganizer(getApplicationContext());

			// The toggle icon's text is in the glow color when the alarm is on and in the base
			// color when it is off.
			int iconTextNormalColor = alarm.enabled ? Constants.getApplicationGlowColor(context)
					: Constants.getApplicationBaseColor(context);

			int iconTextPressedColor = Constants.getApplicationGlowColor(context);
			int iconTextFocusedColor = 0;
			int iconNormalColor = Constants.getApplicationBaseColor(context);

			ClockStyle clockStyle = new ClockStyle();

			// getScaledValue turns 75 into device pixels; at density 2.0 that is 150, so the text
			// sits at x = (int)(150 / 1.95) = 76 and y = (int)(150 / 1.55) = 96.
			int alarmSettedIconBitmapWidth = getScaledValue(context, 75);
			int alarmSettedIconBitmapHeight = getScaledValue(context, 75);
			int alarmSettedIconTextSize = getScaledValue(context, 50);
			Paint.Align textAlign = Paint.Align.CENTER;

			clockStyle.setAlarmSettedIconBitmapWidth(alarmSettedIconBitmapWidth);
			clockStyle.setAlarmSettedIconBitmapHeight(alarmSettedIconBitmapHeight);

			clockStyle.setAlarmSettedIconTextX((int) (alarmSettedIconBitmapWidth / 1.95));
			clockStyle.setAlarmSettedIconTextY((int) (alarmSettedIconBitmapHeight / 1.55));

			clockStyle.setAlarmSettedIconTextAlign(textAlign);
			clockStyle.setAlarmSettedIconTypeface("IxvadexIcon.ttf");

			clockStyle.setAlarmSettedIconTextSize(alarmSettedIconTextSize);

			Bitmap buttonSwitchNotPressed = null;
			// Draws the single character in the icon font at the size and position set on
			// clockStyle.
			buttonSwitchNotPressed = widgetOrganizer
					.getBitmapFromTextForFullScreenFragment(context, ")",
							iconTextNormalColor, iconTextPressedColor, iconTextFocusedColor,
							iconNormalColor, clockStyle, 8);

			final ImageView imageViewAlarmSettedButton = (ImageView) view
					.findViewById(R.id.imageViewAlarmSettedButton);

			imageViewAlarmSettedButton.setImageBitmap(buttonSwitchNotPressed);

			// Set the big clock texts and listeners
			if (alarm.enabled) {

				giveGlowEffect(timeDisplay01, timeDisplay02, timeDisplay03, timeDisplay04,
						activatedColorCode);

				linearLayoutAlarmListSeperate1.setBackgroundColor(activatedColorCode);

				linearLayoutAlarmListSeperate2.setBackgroundColor(activatedColorCode);

				// Enabled rows use the glow-matched underline, and disabled rows use the default
				// one.
				digitalClock.setBackgroundResource(getActivatedUnderlineBackgroundResource());

			} else {
				removeGlowEffect(timeDisplay01, timeDisplay02, timeDisplay03, timeDisplay04,
						defaultColorCode);

				linearLayoutAlarmListSeperate1.setBackgroundColor(defaultColorCode);

				linearLayoutAlarmListSeperate2.setBackgroundColor(defaultColorCode);

				digitalClock.setBackgroundResource(R.drawable.default_underline_alarm_list);

			}

			OnClickListener clickListener = new OnClickListener() {
				// The listener toggles from the enabled value read at bind time and repaints the
				// row right away with the same calls as the initial paint.
				public void onClick(View view) {

					boolean newState = !alarm.enabled;

					Alarms.enableAlarm(AlarmList.this, alarm.id, newState);
					if (newState) {
						SetAlarm.popAlarmSetToast(AlarmList.this, alarm.hour, alarm.minutes,
								alarm.daysOfWeek);

						Log.d("Wake Up Alarm Clock", "bindView " + view.getId() + ".eleman check edildi=");

						giveGlowEffect(timeDisplay01, timeDisplay02, timeDisplay03, timeDisplay04,
								activatedColorCode);

						linearLayoutAlarmListSeperate1.setBackgroundColor(activatedColorCode);

						linearLayoutAlarmListSeperate2.setBackgroundColor(activatedColorCode);

						digitalClock.setBackgroundResource(getActivatedUnderlineBackgroundResource());

					} else {

						removeGlowEffect(timeDisplay01, timeDisplay02, timeDisplay03, timeDisplay04,
								defaultColorCode);

						linearLayoutAlarmListSeperate1.setBackgroundColor(defaultColorCode);

						linearLayoutAlarmListSeperate2.setBackgroundColor(defaultColorCode);

						digitalClock.setBackgroundResource(R.drawable.default_underline_alarm_list);
					}
				}
			};
			imageViewAlarmSettedButton.setOnClickListener(clickListener);

			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
			calendar.set(Calendar.MINUTE, alarm.minutes);
			// In 12-hour mode, hours 13 to 23 drop by 12 and hour 0 becomes 12, while 1 to 12 stay
			// as they are: 0:05 shows as 12:05 and 17:30 as 5:30. The hour is never zero-padded.
			int tempHour = alarm.hour;
			String minuteString = alarm.minutes + "";

			if (!DateFormat.is24HourFormat(AlarmList.this)) {

				if (tempHour > 12 && tempHour <= 23) {
					tempHour = tempHour - 12;
				} else if (tempHour == 0) {
					tempHour = 12;
				}

			}

			// Minutes 0 to 9 get a leading zero, so 7 becomes 07 and 9:07 reads correctly.
			if (alarm.minutes <= 9 && alarm.minutes >= 0) {
				minuteString = "0" + minuteString;
			}

			// The four time views always carry the same text and are colored together by
			// giveGlowEffect or removeGlowEffect.
			timeDisplay01.setText(tempHour + ":" + minuteString);
			timeDisplay02.setText(tempHour + ":" + minuteString);
			timeDisplay03.setText(tempHour + ":" + minuteString);
			timeDisplay04.setText(tempHour + ":" + minuteString);
			TextView daysOfWeekView = (TextView) digitalClock.findViewById(R.id.daysOfWeek);
			final String daysOfWeekStr = alarm.daysOfWeek.toString(AlarmList.this, false);
			// An empty or null repeat string hides the days view entirely.
			if (daysOfWeekStr != null && daysOfWeekStr.length() != 0) {
				daysOfWeekView.setText(daysOfWeekStr);
				daysOfWeekView.setVisibility(View.VISIBLE);
			} else {
				daysOfWeekView.setVisibility(View.GONE);
			}

			boolean[] daysOfWeekList = alarm.daysOfWeek.getDaysOfWeekList(AlarmList.this, false);
			// Each weekday label is colored on its own: the glow color if the alarm repeats on
			// that day, the base color otherwise.
			for (int i = 0; i < daysOfWeekList.length; i++) {
				boolean isActivated = daysOfWeekList[i];
				final TextView tempView = weekDays[i];
				if (isActivated) {
					giveGlowEffectToWeekDays(tempView, activatedColorCode);
				} else {
					removeGlowEffectToWeekDays(tempView, defaultColorCode);
				}
			}

			daysOfWeekView.setText(" ");

			// Display the label
			TextView labelView = (TextView) digitalClock.findViewById(R.id.label);
			// A null or empty label hides the label view, so rows without one take no space for
			// it.
			if (alarm.label != null && alarm.label.length() != 0) {
				labelView.setText(alarm.label);
				labelView.setVisibility(View.VISIBLE);
			} else {
				labelView.setVisibility(View.GONE);
			}

		}

		/**
		 * The glow effect is only a text color: these four views get the base color here and the
		 * activated color in giveGlowEffect.
		 */
		private void removeGlowEffect(final TextView timeDisplay01, final TextView timeDisplay02,
				final TextView timeDisplay03, final TextView timeDisplay04,
				final int defaultColorCode) {
			timeDisplay01.setTextColor(defaultColorCode);

			timeDisplay02.setTextColor(defaultColorCode);

			timeDisplay03.setTextColor(defaultColorCode);

			timeDisplay04.setTextColor(defaultColorCode);
		}

		private void giveGlowEffect(final TextView timeDisplay01, final TextView timeDisplay02,
				final TextView timeDisplay03, final TextView timeDisplay04,
				final int activatedColorCode) {
			timeDisplay01.setTextColor(activatedColorCode);

			timeDisplay02.setTextColor(activatedColorCode);

			timeDisplay03.setTextColor(activatedColorCode);

			timeDisplay04.setTextColor(activatedColorCode);
		}

		/**
		 * Single-label versions of the same color swap, used for the weekday row.
		 */
		private void removeGlowEffectToWeekDays(final TextView weekDay, final int defaultColorCode) {
			weekDay.setTextColor(defaultColorCode);
		}

		private void giveGlowEffectToWeekDays(final TextView weekDay, final int activatedColorCode) {
			weekDay.setTextColor(activatedColorCode);
		}

	}

	/**
	 * Only a BitmapDrawable background is changed, set to tile in both directions; a null or other
	 * drawable is left as it is. mutate keeps the tile mode from reaching other views that load
	 * the same resource.
	 */
	public static void fixBackgroundRepeat(View view) {

		Drawable bg = view.getBackground();

		if (bg != null) {
			if (bg instanceof BitmapDrawable) {

				BitmapDrawable bmp = (BitmapDrawable) bg;
				bmp.mutate(); // make sure that we aren't sharing state anymore
				bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

			}
		}
	}

	/**
	 * Converts density-independent units to pixels, rounding to the nearest pixel: 50 at density
	 * 3.0 gives 150, and 50 at 1.5 gives (int) 75.5 = 75. At density 1.0 the value comes back
	 * unchanged.
	 */
	public int getScaledValue(Context context, int valueToScaled) {
		Resources r = context.getResources();
		DisplayMetrics displayMetrics = r.getDisplayMetrics();
		float density = displayMetrics.density;

		int scaledValue = valueToScaled;

		if (density != 1.0) {
			scaledValue = (int) (valueToScaled * density + 0.5f);

		}

		return scaledValue;
	}

	/**
	 * Selection callbacks do nothing; row taps are handled in onItemClick.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
