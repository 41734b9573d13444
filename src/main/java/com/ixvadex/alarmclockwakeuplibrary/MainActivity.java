/*
 * Shows a full-screen clock whose digits, icons and markers are drawn as bitmaps by
 * WidgetLayoutOrganizer, and also keeps purchase records in shared preferences. onResume registers
 * a battery receiver that holds a screen wake lock, wires the touch handlers and starts a
 * one-second Timer; each tick posts Timer_Tick to the UI thread, and Timer_Tick calls setLayouts.
 * The isXRefreshNeeded flags, set in onResume, let each tick redraw only the parts that changed;
 * onPause cancels the timer, unregisters the receiver and releases the lock. The static methods
 * store MarketInformationClass entries as Base64 Java-serialized strings keyed by item id, plus a
 * JSON array of those ids, all in the "basit_clock_preferences" file.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import biz.source_code.base64Coder.Base64Coder;
import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetLayoutOrganizer;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary.HelperFile;
import com.ixvadex.mobilerisecommonlibrary.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The gesture and item-selection callbacks implemented on the activity itself are stubs; the
 * GestureDetector built in onCreate calls MyGestureDetector instead.
 */
public class MainActivity extends ActivityAdsAbstract implements
		OnGestureListener, OnItemSelectedListener, OnClickListener

{

	private static final String LOG_TAG = "Wake Up Alarm Clock";

	WidgetLayoutOrganizer widgetLayoutOrganizer;
	TypefaceFactory typefaceFactory;
	Helper helper;
	/**
	 * Main, glow and base colors are reloaded from Constants in each onResume and passed to every
	 * bitmap drawn in setLayouts and setNextAlarmTime.
	 */
	int mainColor;
	int glowColor;
	int baseColor;

	/**
	 * Static, so Timer_Tick and the first-run code in onCreate read the same preferences file that
	 * the static helpers open by name.
	 */
	static SharedPreferences sharedPreferences;
	static SharedPreferences.Editor sharedPreferencesEditor;

	public static final int DIALOG_INFO = 1;
	public static final int DIALOG_BUY_PRO = 2;
	/**
	 * Cache of purchase records keyed by item id; filled lazily by
	 * getHashtableMarketInformationClass or directly by setInitialFillOfMarketInformations.
	 */
	private static Hashtable<Integer, MarketInformationClass> hashtableMarketInformationClass;
	/**
	 * Set to the activity in onCreate and then replaced by the application context, which the
	 * static seeding code writes through.
	 */
	private static Context mContext;

	private GestureDetector gestureDetector;
	private android.view.Window window;

	SharedPreferences.Editor editor;
	/**
	 * Brightness on a 0 to 255 scale; onScroll keeps it between 15 and 250 before dividing by 255
	 * for the window.
	 */
	int myScreenBrightness = 255;

	/**
	 * Holds the most recent hour-and-minute bitmap drawn by setLayouts.
	 */
	Bitmap bitmapGlobal = null;

	private Timer myTimer;
	/**
	 * Milliseconds since the time block last moved; grows by 1000 per tick and resets at 60000
	 * when AMOLED protection moves the block.
	 */
	int minuteTimer = 0;
	/**
	 * Random top margin picked in Timer_Tick and applied by changeLayoutRandomly.
	 */
	int timeLayoutTopMargin = 0;
	int glowRadius = 20;

	/**
	 * Dirty flags. All four are set in onResume. The hour-and-minute flag is also set by
	 * setLayouts when the shown time changes, so the others repaint once per resume.
	 */
	boolean isTopButtonsRefreshNeeded = false;
	boolean isNextAlarmRefreshNeeded = false;
	boolean isHourAndMinuteRefreshNeeded = false;
	boolean isWeekDayRefreshNeeded = false;

	private PowerManager.WakeLock wakeLock;
	/**
	 * Last hour-and-minute string drawn, compared on every tick to detect a minute change.
	 */
	String hourAndMinuteRefreshTime = "";

	/**
	 * 0 until the first battery broadcast after resume is handled, so each resume shows at most
	 * one wake lock toast.
	 */
	int countForToast = 0;

	/**
	 * Milliseconds since the last touch or resume; the top buttons hide once it passes 30000.
	 */
	public static int topButtonsTimerCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window pixel format is set before setContentView so the layout is created on a
		// 32-bit surface.
		getWindow().setFormat(PixelFormat.RGBA_8888);

		setContentView(R.layout.mainactivity);
		super.onCreate(savedInstanceState);
		mContext = this;

		helper = new Helper();

		// Both the instance editor and the static sharedPreferencesEditor come from the same
		// "basit_clock_preferences" file; the static one writes the first-run flag.
		sharedPreferences = this.getSharedPreferences(
				"basit_clock_preferences", MODE_PRIVATE);

		editor = sharedPreferences.edit();

		// The application context replaces the activity so that the organizer and the static
		// seeding below do not hold the activity.
		mContext = this.getApplicationContext();
		widgetLayoutOrganizer = new WidgetLayoutOrganizer(mContext);

		sharedPreferences = this.getSharedPreferences(
				"basit_clock_preferences", MODE_PRIVATE);

		sharedPreferencesEditor = sharedPreferences.edit();
		// An absent key reads as true, so seeding runs when the flag was never written; it is set
		// to false and committed right after, so it runs once per preferences file.
		if (sharedPreferences.getBoolean(
				"isAlarmAlockWakeUpLibraryFirstRun", true)) {
			setInitialFillOfMarketInformations(getApplicationContext());
			sharedPreferencesEditor
					.putBoolean("isAlarmAlockWakeUpLibraryFirstRun", false);

			sharedPreferencesEditor.commit();
		}

		// Touches on the root layout are fed to this detector by the listener set in onResume.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		window = getWindow();

	}

	/**
	 * Only DIALOG_BUY_PRO builds a dialog; any other id, DIALOG_INFO included, returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_BUY_PRO:
			Log.d(LOG_TAG, "onCreateDialog");
			return getDIALOG_INFO(this);
		}
		return null;
	}

	/**
	 * Inflates the buy_pro_dialog layout as the body of an AlertDialog with a buy button and a
	 * cancel button.
	 */
	public static Dialog getDIALOG_INFO(final Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		final View textEntryView = factory.inflate(R.layout.buy_pro_dialog,
				null);

		return new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(textEntryView)
				.setPositiveButton(R.string.buy_now,
						new DialogInterface.OnClickListener() {
							// Opens the store page of the pro package through CommonLibrary.
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// Open the pro version in the market
								new CommonLibrary().showAndroidMarket(context, "market://details?id="
										+ "com.ixvadex.alarm.clock.wake.up.pro");

							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							// Nothing to do here: AlertDialog dismisses itself when either button
							// is pressed.
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).create();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Lets the first battery broadcast after this resume show its toast again.
		countForToast = 0;

		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
		// after registering, which creates the wake lock at once.
		registerReceiver(batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		((RelativeLayout) findViewById(com.ixvadex.alarm.clock.wake.up.R.id.relativeLayoutForAllView))
				.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The detector's result is inverted. A down event it does not claim
						// returns true, which keeps the following move and up events coming to
						// this listener so scrolls and taps can be detected.
						return !gestureDetector.onTouchEvent(event);
					}
				});

		// Restarts the 30-second countdown so the top buttons show after returning to the screen.
		topButtonsTimerCount = 0;
		// In the free version the cross icon opens the buy dialog and hides the banner container.
		if (!Constants.isPro()) {
			ImageView imageViewAdsCross = (ImageView) findViewById(R.id.imageViewAdsCross);

			imageViewAdsCross.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog(DIALOG_BUY_PRO);
					LinearLayout linearLayoutContainerBannerSetAlarm = (LinearLayout) findViewById(R.id.linearLayoutContainerBannerSetAlarm);
					linearLayoutContainerBannerSetAlarm
							.setVisibility(View.GONE);
				}
			});

		}

		// Forces a full redraw on the first tick, because colors and the next alarm may have
		// changed while another screen was open.
		isNextAlarmRefreshNeeded = true;
		isTopButtonsRefreshNeeded = true;
		isHourAndMinuteRefreshNeeded = true;
		isWeekDayRefreshNeeded = true;
		mainColor = Constants.getApplicationMainColor(mContext);
		glowColor = Constants.getApplicationGlowColor(mContext);
		baseColor = Constants.getApplicationBaseColor(mContext);

		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);

		final SharedPreferences.Editor editor = sharedPreferences.edit();

		// Counts full-screen launches; the key is absent on first use, so the count starts at 0 +
		// 1 = 1.
		long prefsValue = sharedPreferences.getLong(
				"full_screen_launch_count", 0) + 1;

		editor.putLong("full_screen_launch_count", prefsValue);

		editor.commit();

		typefaceFactory = TypefaceFactory.getInstance();

		final ImageView imageViewAlarmList = (ImageView) findViewById(com.ixvadex.alarm.clock.wake.up.R.id.imageViewAlarmList);

		imageViewAlarmList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						AlarmList.class);
				startActivity(intent);
			}
		});
		// Darkens the icon while pressed and restores black on release; returning false leaves the
		// event unconsumed so the click listener above still fires.
		imageViewAlarmList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					imageViewAlarmList.setBackgroundColor(Color.DKGRAY);
					break;
				case MotionEvent.ACTION_UP:
					imageViewAlarmList.setBackgroundColor(Color.BLACK);

					break;
				default:
					break;

				}

				return false;
			}

		});

		final ImageView imageViewSettings = (ImageView) findViewById(com.ixvadex.alarm.clock.wake.up.R.id.imageViewSettings);
		imageViewSettings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainActivity.this,
						ActivitySettings.class);
				startActivity(intent);
			}
		});

		imageViewSettings.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					imageViewSettings.setBackgroundColor(Color.DKGRAY);
					break;
				case MotionEvent.ACTION_UP:
					imageViewSettings.setBackgroundColor(Color.BLACK);

					break;
				default:
					break;

				}

				return false;
			}

		});

		// set timer start point
		runOnUiThread(Timer_Tick);

		// A new Timer is created on each resume because onPause cancels the previous one, and a
		// cancelled Timer cannot schedule tasks. The timer thread posts Timer_Tick to the UI
		// thread because views may only be changed there.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(Timer_Tick);
			}
		}, 1000, 1000);

	}

	// RUN ON UI THREAD
	private Runnable Timer_Tick = new Runnable() {
		@Override
		public void run() {

			ImageView imageViewSettings = (ImageView) findViewById(com.ixvadex.alarm.clock.wake.up.R.id.imageViewSettings);
			ImageView imageViewAlarmList = (ImageView) findViewById(com.ixvadex.alarm.clock.wake.up.R.id.imageViewAlarmList);

			// The tick run directly in onResume brings the counter to 1000, and each timer tick
			// adds 1000. After 30 timer ticks it reaches 31000 and passes 30000, so the buttons
			// hide and the key backlight turns off about 30 seconds after the last reset.
			topButtonsTimerCount = topButtonsTimerCount + 1000;

			if (topButtonsTimerCount > 30000) {
				imageViewSettings.setVisibility(View.GONE);
				imageViewAlarmList.setVisibility(View.GONE);
				setKeyLightsOn(true);
			} else {
				imageViewSettings.setVisibility(View.VISIBLE);
				imageViewAlarmList.setVisibility(View.VISIBLE);
				setKeyLightsOn(false);
			}

			// Read on every tick, so changing the setting takes effect without restarting the
			// screen.
			boolean isFullScreenAmoledProtectionSelected = sharedPreferences
					.getBoolean("full_screen_amoled_protection", false);

			minuteTimer = minuteTimer + 1000;

			if (isFullScreenAmoledProtectionSelected && minuteTimer >= 60000) {
				LinearLayout linearLayoutNextAlarmContainer = (LinearLayout) findViewById(R.id.linearLayoutNextAlarmContainer);
				LinearLayout linearLayoutForTimeContainer = (LinearLayout) findViewById(R.id.linearLayoutForTimeContainer);

				int heightOfTimeLayout = linearLayoutForTimeContainer
						.getHeight();

				int myHeightOfScreen = getWindowManager()
						.getDefaultDisplay().getHeight();

				Random rand = new Random();

				int minimum;

				// In portrait the block stays below the settings icon; in landscape it may start
				// at the top.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					minimum = 0;
				} else {
					minimum = imageViewSettings.getHeight();
				}

				// Worked example: a screen height of 800, a next alarm container of 60 and a time
				// block of 200 give a maximum of 540; with an 80 pixel settings icon the margin
				// falls between 80 and 540. nextInt needs a positive bound, so this relies on
				// maximum being at least minimum.
				int maximum = myHeightOfScreen
						- (linearLayoutNextAlarmContainer.getHeight() + heightOfTimeLayout);
				Log.d(LOG_TAG, "FullScreenFragment Timer_Tick min="
						+ minimum + " max=" + maximum);

				// nextInt excludes the top value so we have to add 1 to include
				// the top value
				timeLayoutTopMargin = rand.nextInt((maximum - minimum) + 1) + minimum;

				minuteTimer = 0;

				changeLayoutRandomly(linearLayoutForTimeContainer);
			}

			// Runs on every tick whether or not the block moved, so the seconds redraw each
			// second.
			setLayouts();

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops ticks while paused; onResume creates a fresh timer.
		myTimer.cancel();

		try {
			// The receiver may already have unregistered itself at low battery, and unregistering
			// twice throws, so the failure is caught here.
			unregisterReceiver(batteryInfoReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		topButtonsTimerCount = 0;

		// The wake lock is only created by the first battery broadcast, so it can still be null
		// here.
		if (wakeLock == null) {
			Log.d(LOG_TAG, "FullScreenFragmentSupport onPause wakeLock is null");
			return;
		}

		if (wakeLock.isHeld()) {

			Log.d(LOG_TAG, "FullScreenFragmentSupport onPause wakeLock.isHeld()="
					+ wakeLock.isHeld());
			wakeLock.release();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	/**
	 * The handlers the detector actually calls. Scrolling sets window brightness, and both scrolls
	 * and single taps restart the countdown that hides the top buttons.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			topButtonsTimerCount = 0;

			// distanceY is the previous Y minus the current Y, so a drag upward is positive and
			// brightens. Each scroll event moves the value by 10: from 255 an upward drag gives
			// 265, clamped to 250; a downward one gives 245.
			if (distanceY > 0)

			{
				myScreenBrightness = myScreenBrightness + 10;
				if (myScreenBrightness >= 250)
					myScreenBrightness = 250;
			} else if (distanceY < 0) {
				myScreenBrightness = myScreenBrightness - 10;
				if (myScreenBrightness <= 15)
					myScreenBrightness = 15;

			}

			LayoutParams layoutpars = window.getAttributes();// Get the current
																// window
																// attributes
			float brightness = myScreenBrightness / (float) 255;
			layoutpars.screenBrightness = brightness;
			window.setAttributes(layoutpars);// Set the new brightness to the
												// current window

			return super.onScroll(e1, e2, distanceX, distanceY);

		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.d(LOG_TAG, "MainActivity MyGestureDetector onDoubleTap");

			return super.onDoubleTap(e);

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Log.d(LOG_TAG, "MainActivity MyGestureDetector onSingleTapUp");
			topButtonsTimerCount = 0;

			return super.onSingleTapUp(e);
		}

	}

	/**
	 * Only a BitmapDrawable background is changed. mutate() comes first so the new tile mode does
	 * not spread to other views that share the same drawable state.
	 */
	public static void fixBackgroundRepeat(View view) {
		Drawable bg = view.getBackground();
		if (bg != null) {
			if (bg instanceof BitmapDrawable) {
				BitmapDrawable bmp = (BitmapDrawable) bg;
				bmp.mutate(); // make sure that we aren't sharing state anymore
				bmp.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		Log.d(LOG_TAG, "MainActivity onScroll");

		return false;

	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Loads the table from preferences on the first call only; later calls return the cached
	 * static table, even if preferences have changed since.
	 */
	public static Hashtable<Integer, MarketInformationClass> getHashtableMarketInformationClass(
			Context context) {

		if (hashtableMarketInformationClass == null) {
			Log.e(LOG_TAG,
					"InAppPaymentShopScreenActivity getHashtableMarketInformationClass hashtableMarketInformationClass is null yenisi \ufffdekiliyor...");
			hashtableMarketInformationClass = getMarketInformationHashtable(context);
		}

		return hashtableMarketInformationClass;

	}

	private static Hashtable<Integer, MarketInformationClass> getMarketInformationHashtable(
			Context context) {

		Hashtable<Integer, MarketInformationClass> hashtableTemp = new Hashtable<Integer, MarketInformationClass>();

		hashtableTemp = MainActivity.readMarketInformationHashtableFromSharedPreferences(context);

		return hashtableTemp;

	}

	/**
	 * Reads the JSON list of ids, then loads each record by its id. Records that are missing or
	 * fail to deserialize come back null and are left out of the result.
	 */
	public static Hashtable<Integer, MarketInformationClass> readMarketInformationHashtableFromSharedPreferences(
			Context context) {

		SharedPreferences hashtablePrefs = context.getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);
		String jsonStringArray = hashtablePrefs.getString(
				"json_string_item_id_array", "");
		Log.d(LOG_TAG,
				"FragmentPagerSupport readMarketInformationHashtableFromSharedPreferences jsonStringArray= "
						+ jsonStringArray);
		Integer[] arrayItemId = (Integer[]) HelperFile.jSonToObject(jsonStringArray,
				Integer[].class);

		Hashtable<Integer, MarketInformationClass> hashtableTemp = new Hashtable<Integer, MarketInformationClass>();

		for (int i = 0; i < arrayItemId.length; i++) {

			Log.d(LOG_TAG,
					"FragmentPagerSupport readMarketInformationHashtableFromSharedPreferences arrayItemId= "
							+ arrayItemId[i]);

			MarketInformationClass marketInformationClass = readMarketInformationClassFromSharedPreferences(
					context, arrayItemId[i]);
			if (marketInformationClass != null)
				hashtableTemp.put(arrayItemId[i], marketInformationClass);

		}

		return hashtableTemp;

	}

	/**
	 * Stores only the list of ids; the records themselves are written one by one by
	 * writeMarketInformationClassIntoSharedPreferences. Ids come from each record's getItemId
	 * rather than from the table keys, in Hashtable enumeration order.
	 */
	public static void writeMarketInformationHashtableIntoSharedPreferences(
			Context context,
			Hashtable<Integer, MarketInformationClass> hashtable) {

		Log.d(LOG_TAG,
				"FragmentPagerSupport writeMarketInformationHashtableIntoSharedPreferences");
		if (context == null) {
			Log.e(LOG_TAG,
					"FragmentPagerSupport writeMarketInformationHashtableIntoSharedPreferences context is null");
			return;
		}

		if (hashtable == null) {
			Log.e(LOG_TAG,
					"HelperMarketLibrary writeMarketInformationHashtableIntoSharedPreferences hashtable is null");
			return;
		}

		// The array is sized to the table, and i advances once per enumerated element, so every
		// slot is filled.
		Integer arrayItemId[] = new Integer[hashtable.size()];
		int i = 0;
		for (Enumeration<MarketInformationClass> enu = hashtable.elements(); enu.hasMoreElements();) {
			MarketInformationClass object = enu.nextElement();

			arrayItemId[i++] = object.getItemId();

		}

		SharedPreferences hashtablePrefs = context.getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);
		final SharedPreferences.Editor hashtablePrefsEditor = hashtablePrefs
				.edit();

		// If conversion throws, null is stored, and SharedPreferences.Editor treats putString with
		// null as removing the key.
		String jsonStringArray = null;

		try {
			jsonStringArray = HelperFile.objectToJsonString(arrayItemId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int j = 0; j < arrayItemId.length; j++) {
			Log.d(LOG_TAG,
					"HelperMarketLibrary writeMarketInformationHashtableIntoSharedPreferences arrayItemId= "
							+ arrayItemId[j]);

		}

		Log.d(LOG_TAG,
				"HelperMarketLibrary writeMarketInformationHashtableIntoSharedPreferences jsonStringArray= "
						+ jsonStringArray);

		hashtablePrefsEditor.putString("json_string_item_id_array",
				jsonStringArray);

		hashtablePrefsEditor.commit();

	}

	/**
	 * The key is the prefix followed by the id, so id -61 reads
	 * "STRING_FROM_OBJECT_MARKET_INFORMATION_CLASS-61". A missing key gives the default "" and
	 * returns null; a deserialization failure is logged and also returns null.
	 */
	public static MarketInformationClass readMarketInformationClassFromSharedPreferences(
			Context context, int itemId) {

		SharedPreferences prefs = context.getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);

		String strFromObject = prefs.getString(
				"STRING_FROM_OBJECT_MARKET_INFORMATION_CLASS" + itemId, "");

		MarketInformationClass marketInformationClass = null;
		if (strFromObject == null)
			return null;

		if (strFromObject.length() == 0)
			return null;

		try {
			marketInformationClass = (MarketInformationClass) ObjectFromString(strFromObject);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return marketInformationClass;

	}

	/**
	 * A null context returns without writing. If serialization throws, null is stored, which
	 * removes any earlier value for that id.
	 */
	public static void writeMarketInformationClassIntoSharedPreferences(
			Context context, MarketInformationClass marketInformationClass,
			int itemId) {

		if (context == null)
			return;

		SharedPreferences prefs = context.getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);

		final SharedPreferences.Editor prefsEditor = prefs.edit();

		String strFromObject = null;

		try {
			strFromObject = ObjectToString(marketInformationClass);
		} catch (IOException e) {
			e.printStackTrace();
		}

		prefsEditor.putString(
				"STRING_FROM_OBJECT_MARKET_INFORMATION_CLASS" + itemId,
				strFromObject);

		prefsEditor.commit();

	}

	/**
	 * Seeds four purchased, zero-price records on page 0, with ids -1, -61, -21 and -41 and
	 * category ids 11, 15, 12 and 14. Each is stored in the cache and written under its own key,
	 * then the id list is written. The per-record writes go through the static mContext, so it
	 * must be set first, as onCreate does; otherwise they are skipped.
	 */
	public static void setInitialFillOfMarketInformations(Context context) {

		Log.e(LOG_TAG, "HelperMarketLibrary setInitialFillOfMarketInformations");

		if (hashtableMarketInformationClass == null)
			hashtableMarketInformationClass = new Hashtable<Integer, MarketInformationClass>();

		int fragmentNumber = 0;

		MarketInformationClass marketInformationClass = new MarketInformationClass();

		marketInformationClass.setItemPrice(0);
		marketInformationClass.setItemPurchased(true);
		marketInformationClass.setFragmentPageNumber(fragmentNumber);
		marketInformationClass.setItemId(-1);
		marketInformationClass.setItemInApk(false);
		marketInformationClass.setItemCategoryId(11);

		writeMarketInformationClassIntoSharedPreferences(mContext,
				marketInformationClass, -1);

		hashtableMarketInformationClass.put(-1, marketInformationClass);

		MarketInformationClass marketInformationClass2 = new MarketInformationClass();

		marketInformationClass2.setItemPrice(0);
		marketInformationClass2.setItemPurchased(true);
		marketInformationClass2.setFragmentPageNumber(fragmentNumber);
		marketInformationClass2.setItemId(-61);
		marketInformationClass2.setItemInApk(false);
		marketInformationClass2.setItemCategoryId(15);

		writeMarketInformationClassIntoSharedPreferences(mContext,
				marketInformationClass2, -61);

		hashtableMarketInformationClass.put(-61, marketInformationClass2);

		MarketInformationClass micPlayRandom = new MarketInformationClass();

		micPlayRandom.setItemPrice(0);
		micPlayRandom.setItemPurchased(true);
		micPlayRandom.setFragmentPageNumber(fragmentNumber);
		micPlayRandom.setItemId(-21);
		micPlayRandom.setItemInApk(false);
		micPlayRandom.setItemCategoryId(12);

		writeMarketInformationClassIntoSharedPreferences(mContext,
				micPlayRandom, -21);

		hashtableMarketInformationClass.put(-21, micPlayRandom);

		MarketInformationClass marketInformationClass3 = new MarketInformationClass();
		marketInformationClass3.setItemPrice(0);
		marketInformationClass3.setItemPurchased(true);
		marketInformationClass3.setFragmentPageNumber(fragmentNumber);
		marketInformationClass3.setItemId(-41);
		marketInformationClass3.setItemInApk(false);
		marketInformationClass3.setItemCategoryId(14);

		writeMarketInformationClassIntoSharedPreferences(mContext,
				marketInformationClass3, -41);

		hashtableMarketInformationClass.put(-41, marketInformationClass3);

		writeMarketInformationHashtableIntoSharedPreferences(context,
				hashtableMarketInformationClass);

	}

	/**
	 * Reverses ObjectToString: Base64-decodes the text, then reads one Java-serialized object; the
	 * caller casts it to the expected type.
	 */
	public static Object ObjectFromString(String in) throws IOException,
			ClassNotFoundException {

		final byte[] data = Base64Coder.decode(in);
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
				data));
		Object o = ois.readObject();
		ois.close();
		return o;

	}

	/**
	 * The stream is closed before toByteArray so buffered object data is flushed into the byte
	 * array; reading it earlier would lose the tail.
	 */
	public static String ObjectToString(Serializable o) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(o);
		oos.close();
		return new String(Base64Coder.encode(baos.toByteArray()));

	}

	/**
	 * Runs on each battery update while registered. It keeps the screen bright while charging or
	 * above 30% and otherwise lets the screen sleep and stops listening until the next resume.
	 */
	BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// A missing level extra reads as 0, which takes the low-battery path unless the device
			// is charging.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

			if (wakeLock == null) {
				// The lock is created once and reused; it is acquired without a timeout and
				// released only on low battery or in onPause.
				wakeLock = powerManager.newWakeLock(
						PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
						"SCREEN_BRIGHT_WAKE_LOCK");
			}

			boolean isCharging;

			IntentFilter batteryInfoReceiverFilter = new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED);
			// Registering a null receiver for the sticky battery intent returns the latest battery
			// intent without subscribing to anything.
			Intent batteryInfoIntent = getApplicationContext()
					.registerReceiver(null, batteryInfoReceiverFilter);

			// Despite its name, plugType holds the battery status; any status other than charging,
			// including full, counts as not charging.
			int plugType = batteryInfoIntent.getIntExtra(
					BatteryManager.EXTRA_STATUS, -1);

			isCharging = plugType == BatteryManager.BATTERY_STATUS_CHARGING;

			// Charging or above 30% keeps the lock held; otherwise it is released. Example:
			// unplugged at 45% acquires the lock, while unplugged at 30% releases it and
			// unregisters this receiver.
			if (isCharging) {
				if (!wakeLock.isHeld())
					wakeLock.acquire();
				// A toast appears only for the first broadcast after resume, because countForToast
				// becomes 1 at the end of every call.
				if (countForToast == 0)
					Toast.makeText(
							MainActivity.this,
							getString(R.string.full_wake_lock_toast_message),
							Toast.LENGTH_SHORT).show();
			} else if (!isCharging && level > 30) {
				if (!wakeLock.isHeld())
					wakeLock.acquire();

				if (countForToast == 0)
					Toast.makeText(
							MainActivity.this,
							getString(R.string.half_wake_lock_toast_message),
							Toast.LENGTH_SHORT).show();
			} else if (level <= 30) {

				if (wakeLock.isHeld())
					wakeLock.release();
				try {
					unregisterReceiver(batteryInfoReceiver);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (countForToast == 0)
					Toast.makeText(
							MainActivity.this,
							getString(R.string.not_wake_lock_toast_message),
							Toast.LENGTH_SHORT).show();

			}

			countForToast = 1;

		}
	};

	/**
	 * The layout's params must be MarginLayoutParams for this cast. Only the top margin changes,
	 * set to the last random timeLayoutTopMargin.
	 */
	private void changeLayoutRandomly(LinearLayout layout) {

		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layout
				.getLayoutParams();
		marginParams.setMargins(0, timeLayoutTopMargin, 0, 0);

		// Setting the params again is what requests a new layout pass, so the new margin takes
		// effect.
		layout.setLayoutParams(marginParams);

	}

	/**
	 * Sets the layouts for full screen
	 */

	private void setLayouts() {

		// Called every second by Timer_Tick. The seconds and the am/pm marker are redrawn on every
		// call; the hour and minute, next alarm, week days and top buttons are redrawn only when
		// their flag is set or, for week days, at midnight.
		ImageView imageView = (ImageView) findViewById(R.id.imageViewForHourMinuteSecond);

		ImageView imageViewForSmallSeconds = (ImageView) findViewById(R.id.imageViewForSmallSeconds);
		typefaceFactory = TypefaceFactory.getInstance();

		RelativeLayout relativeLayoutForAllView = (RelativeLayout) findViewById(R.id.relativeLayoutForAllView);

		Calendar calendar;

		calendar = Calendar.getInstance();

		int sec = calendar.get(Calendar.SECOND);

		// Pads single-digit seconds, so 7 becomes "07".
		String strSec = "" + sec;

		if (sec < 10 && sec >= 0)
			strSec = "0" + sec;

		Typeface tfForNormal = typefaceFactory.getFont(MainActivity.this,
				"pixel.ttf");
		String strHourAndMinute = "" + widgetLayoutOrganizer.getCurrentHour(MainActivity.this)
				+ ":" + widgetLayoutOrganizer.getCurrentMinute();

		// A change from, say, "9:05" to "9:06" marks the main clock for redraw on this tick.
		if (!hourAndMinuteRefreshTime.equals(strHourAndMinute)) {

			isHourAndMinuteRefreshNeeded = true;
		}

		hourAndMinuteRefreshTime = strHourAndMinute;

		// Rebuilt on every call from the current display size, so a rotation is reflected in the
		// sizes used on the next tick.
		ClockStyle clockStyle = getLayoutClockStyle();

		// This flag is set only in onResume, so the next alarm is drawn once per resume, for
		// example after returning from the alarm list.
		if (isNextAlarmRefreshNeeded) {
			Typeface tfForPixels = typefaceFactory.getFont(MainActivity.this,
					"pixel.ttf");
			setNextAlarmTime(mContext, relativeLayoutForAllView, 18,
					tfForPixels, clockStyle, baseColor, tfForNormal);
			isNextAlarmRefreshNeeded = false;
		}

		if (isHourAndMinuteRefreshNeeded) {
			bitmapGlobal = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(
					mContext, strHourAndMinute, mainColor, glowColor,
					glowRadius, baseColor, clockStyle, 0);
			imageView.setImageBitmap(bitmapGlobal);
			isHourAndMinuteRefreshNeeded = false;
		}

		// The seconds bitmap is regenerated on every tick because its text changes each second.
		imageViewForSmallSeconds.setImageBitmap(widgetLayoutOrganizer
				.getBitmapFromTextForFullScreenFragment(mContext, strSec,
						mainColor, glowColor, glowRadius, baseColor,
						clockStyle, 1));

		if (isWeekDayRefreshNeeded) {
			widgetLayoutOrganizer.setWeekDaysForFullScreen(mContext,
					relativeLayoutForAllView, mainColor, glowColor,
					glowRadius, baseColor, clockStyle, 6);
			isWeekDayRefreshNeeded = false;

		} else {
			// Refresh the week days at midnight
			if (DateFormat.is24HourFormat(mContext)) {
				if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0
						&& (strHourAndMinute.equals("0:00") && strSec
								.equals("00"))) {
					widgetLayoutOrganizer.setWeekDaysForFullScreen(mContext,
							relativeLayoutForAllView, mainColor, glowColor,
							glowRadius, baseColor, clockStyle, 6);
				}
			} else {
				int hour = Calendar.getInstance().get(Calendar.HOUR);
				int amPm = Calendar.getInstance().get(Calendar.AM_PM);

				// HOUR 0 with AM is the 12 AM hour. The minute is not checked, so this
				// redraws on second 00 of every minute from 12:00 to 12:59 AM.
				if (hour == 0 && amPm == Calendar.AM && strSec.equals("00")) {

					widgetLayoutOrganizer.setWeekDaysForFullScreen(mContext,
							relativeLayoutForAllView, mainColor, glowColor,
							glowRadius, baseColor, clockStyle, 6);

				}

			}
		}

		// The settings glyph is drawn in the IxvadexIcon.ttf typeface that getLayoutClockStyle
		// gives the settings icon. This and the next block share one flag, which is cleared only
		// after both have run.
		if (isTopButtonsRefreshNeeded) {

			ImageView imageViewSettings = (ImageView) findViewById(com.ixvadex.alarm.clock.wake.up.R.id.imageViewSettings);

			imageViewSettings
					.setImageBitmap(widgetLayoutOrganizer
							.getBitmapFromTextForFullScreenFragment(
									mContext,
									"\"",
									mainColor,
									glowColor,
									glowRadius, baseColor, clockStyle, 3));

		}

		if (isTopButtonsRefreshNeeded) {
			ImageView imageViewAlarmList = (ImageView) findViewById(com.ixvadex.alarm.clock.wake.up.R.id.imageViewAlarmList);
			imageViewAlarmList.setImageBitmap(widgetLayoutOrganizer
					.getBitmapFromTextForFullScreenFragment(mContext, "$",
							mainColor, glowColor, glowRadius, baseColor,
							clockStyle, 4));

		}

		isTopButtonsRefreshNeeded = false;
		// In 12-hour mode the marker is redrawn on every tick; in 24-hour mode both views are left
		// untouched.
		if (!DateFormat.is24HourFormat(mContext)) {
			int amPm = Calendar.getInstance().get(Calendar.AM_PM);
			ImageView imageViewPm = (ImageView) findViewById(R.id.imageViewMainClockPm);
			ImageView imageViewAm = (ImageView) findViewById(R.id.imageViewMainClockAm);

			// The other view is cleared so that only one marker shows.
			if (amPm == Calendar.PM) {
				imageViewPm.setImageBitmap(widgetLayoutOrganizer
						.getBitmapFromTextForFullScreenFragment(mContext,
								"pm", mainColor, glowColor, glowRadius,
								baseColor, clockStyle, 7));
				imageViewAm.setImageBitmap(null);
			} else {
				imageViewAm.setImageBitmap(widgetLayoutOrganizer
						.getBitmapFromTextForFullScreenFragment(mContext,
								"am", mainColor, glowColor, glowRadius,
								baseColor, clockStyle, 7));
				imageViewPm.setImageBitmap(null);
			}

		}

	}

	/**
	 * @return the style that holds the sizes and positions of the full screen
	 *         clock elements for the current screen size and orientation
	 */
	@SuppressWarnings("deprecation")
	private ClockStyle getLayoutClockStyle()
	{
		// Main clock and seconds sizes are fractions of the screen, and the other elements use
		// fixed sizes scaled by display density. Example, portrait 480 by 800: seconds height
		// 800*1.3/10 = 104, main width 480*7.75/10 = 372, seconds width 108, main height 200.
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		int smallSecondsBitmapHeight = 0;
		int mainClockBitmapWidth = 0;
		int smallSecondsBitmapWidth = 0;
		int mainClockBitmapHeight = 0;
		int smallSecondsTextX = 0;
		int smallSecondsTextY = 0;
		int mainClockTextX = 0;
		int mainClockTextY = 0;
		int mainClockTextSize = 0;
		int smallSecondsTextSize = 0;
		Align mainClockTextAlign = null;
		Align smallSecondsTextAlign = null;

		int nextAlarmIconBitmapWidth = 0;
		int nextAlarmIconBitmapHeight = 0;
		int nextAlarmIconTextSize = 0;
		Align nextAlarmIconTextAlign = null;
		int nextAlarmIconTextX = 0;
		int nextAlarmIconTextY = 0;

		int settingsIconBitmapWidth = 0;
		int settingsIconBitmapHeight = 0;
		int settingsIconTextSize = 0;
		Align settingsIconTextAlign = null;
		int settingsIconTextX = 0;
		int settingsIconTextY = 0;

		int alarmListIconBitmapWidth = 0;
		int alarmListIconBitmapHeight = 0;
		int alarmListIconTextSize = 0;
		Align alarmListIconTextAlign = null;
		int alarmListIconTextX = 0;
		int alarmListIconTextY = 0;

		int nextAlarmTimeBitmapWidth = 0;
		int nextAlarmTimeBitmapHeight = 0;
		int nextAlarmTimeTextSize = 0;
		Align nextAlarmTimeTextAlign = null;
		int nextAlarmTimeTextX = 0;
		int nextAlarmTimeTextY = 0;

		int amPmBitmapWidth = 0;
		int amPmBitmapHeight = 0;
		int amPmTextSize = 0;
		Align amPmTextAlign = null;
		int amPmTextX = 0;
		int amPmTextY = 0;

		int weekDayBitmapWidth = 0;
		int weekDayBitmapHeight = 0;
		int weekDayTextSize = 0;
		Align weekDayTextAlign = null;
		int weekDayTextX = 0;
		int weekDayTextY = 0;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			smallSecondsBitmapHeight = (int) (screenHeight * 2.5 / 10);
		else
			smallSecondsBitmapHeight = (int) (screenHeight * 1.3 / 10);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			mainClockBitmapWidth = (int) (screenWidth * 5.5 / 10);
		else
			mainClockBitmapWidth = (int) (screenWidth * 7.75 / 10);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			smallSecondsBitmapWidth = (int) (screenWidth * 1.6 / 10);
		else
			smallSecondsBitmapWidth = (int) (screenWidth * 2.25 / 10);

		// Integer arithmetic in landscape: a height of 480 gives 480*4/10 = 192.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			mainClockBitmapHeight = screenHeight * 4 / 10;
		else
			mainClockBitmapHeight = (int) (screenHeight * 2.5 / 10);

		// Seconds text is centered, with its baseline at about 59% of the bitmap height: 104/1.7
		// gives 61.
		smallSecondsTextX = smallSecondsBitmapWidth / 2;
		smallSecondsTextY = (int) (smallSecondsBitmapHeight / 1.7);

		// Because the main clock is right-aligned, its text X is the right edge minus padding.
		// With a density of 1.5, 15 scales to 23, so a width of 372 gives 349.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			mainClockTextX = mainClockBitmapWidth - getScaledValue(
					MainActivity.mContext, 10);
		else
			mainClockTextX = mainClockBitmapWidth - getScaledValue(
					MainActivity.mContext, 15);

		// Baseline of the main clock; a portrait height of 200 gives 200/1.6 = 125.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			mainClockTextY = (int) (mainClockBitmapHeight / 1.55);
		else
			mainClockTextY = (int) (mainClockBitmapHeight / 1.6);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			mainClockTextSize = getScaledValue(MainActivity.mContext, 80);
		else
			mainClockTextSize = getScaledValue(MainActivity.mContext, 63);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			smallSecondsTextSize = getScaledValue(MainActivity.mContext, 30);
		else
			smallSecondsTextSize = getScaledValue(MainActivity.mContext, 24);

		mainClockTextAlign = Paint.Align.RIGHT;
		smallSecondsTextAlign = Paint.Align.CENTER;

		nextAlarmIconBitmapWidth = getScaledValue(MainActivity.mContext, 60);
		nextAlarmIconBitmapHeight = getScaledValue(MainActivity.mContext, 60);
		nextAlarmIconTextSize = getScaledValue(MainActivity.mContext, 30);

		nextAlarmIconTextX = (int) (nextAlarmIconBitmapWidth / 1.7);
		nextAlarmIconTextY = (int) (nextAlarmIconBitmapHeight / 1.35);
		nextAlarmIconTextAlign = Paint.Align.CENTER;

		settingsIconBitmapWidth = getScaledValue(MainActivity.mContext, 80);
		settingsIconBitmapHeight = getScaledValue(MainActivity.mContext, 80);
		settingsIconTextSize = getScaledValue(MainActivity.mContext, 40);
		settingsIconTextAlign = Paint.Align.CENTER;

		alarmListIconBitmapWidth = getScaledValue(MainActivity.mContext, 80);
		alarmListIconBitmapHeight = getScaledValue(MainActivity.mContext, 80);
		alarmListIconTextSize = getScaledValue(MainActivity.mContext, 38);

		alarmListIconTextX = (int) (alarmListIconBitmapWidth / 1.95);
		alarmListIconTextY = (int) (alarmListIconBitmapHeight / 1.7);
		alarmListIconTextAlign = Paint.Align.CENTER;

		settingsIconTextX = (int) (settingsIconBitmapWidth / 1.95);
		settingsIconTextY = (int) (settingsIconBitmapHeight / 1.7);

		nextAlarmTimeBitmapWidth = getScaledValue(MainActivity.mContext, 100);
		nextAlarmTimeBitmapHeight = getScaledValue(MainActivity.mContext, 55);
		nextAlarmTimeTextSize = getScaledValue(MainActivity.mContext, 19);

		nextAlarmTimeTextX = (int) (nextAlarmTimeBitmapWidth / 1.95);
		nextAlarmTimeTextY = (int) (nextAlarmTimeBitmapHeight / 1.55);
		nextAlarmTimeTextAlign = Paint.Align.CENTER;

		amPmBitmapWidth = getScaledValue(MainActivity.mContext, 60);
		amPmBitmapHeight = getScaledValue(MainActivity.mContext, 60);
		amPmTextSize = getScaledValue(MainActivity.mContext, 18);

		amPmTextX = (int) (amPmBitmapWidth / 1.95);
		amPmTextY = (int) (amPmBitmapHeight / 1.7);

		amPmTextAlign = Paint.Align.CENTER;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			weekDayBitmapWidth = getScaledValue(MainActivity.mContext, 70);
		else
			weekDayBitmapWidth = getScaledValue(MainActivity.mContext, 45);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			weekDayBitmapHeight = getScaledValue(MainActivity.mContext, 65);
		else
			weekDayBitmapHeight = getScaledValue(MainActivity.mContext, 40);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			weekDayTextSize = getScaledValue(MainActivity.mContext, 20);
		else
			weekDayTextSize = getScaledValue(MainActivity.mContext, 12);

		weekDayTextX = (int) (weekDayBitmapWidth / 1.95);
		weekDayTextY = (int) (weekDayBitmapHeight / 1.55);

		weekDayTextAlign = Paint.Align.CENTER;

		// Typefaces are given as asset names: the settings and alarm-list icons use
		// IxvadexIcon.ttf, the week days use jd_lcd_rounded.ttf, and everything else uses
		// pixel.ttf.
		ClockStyle clockStyleBitmapResClass = new ClockStyle();
		clockStyleBitmapResClass.setMainClockBitmapWidth(mainClockBitmapWidth);
		clockStyleBitmapResClass.setMainClockBitmapHeight(mainClockBitmapHeight);
		clockStyleBitmapResClass.setMainClockTextX(mainClockTextX);
		clockStyleBitmapResClass.setMainClockTextY(mainClockTextY);
		clockStyleBitmapResClass.setMainClockTextAlign(mainClockTextAlign);
		clockStyleBitmapResClass.setMainClockTypeface("pixel.ttf");
		clockStyleBitmapResClass.setMainClockTextSize(mainClockTextSize);

		clockStyleBitmapResClass
				.setSmallSecondsBitmapWidth(smallSecondsBitmapWidth);
		clockStyleBitmapResClass
				.setSmallSecondsBitmapHeight(smallSecondsBitmapHeight);

		clockStyleBitmapResClass.setSmallSecondsTextX(smallSecondsTextX);
		clockStyleBitmapResClass.setSmallSecondsTextY(smallSecondsTextY);

		clockStyleBitmapResClass
				.setSmallSecondsTextAlign(smallSecondsTextAlign);
		clockStyleBitmapResClass.setSmallSecondsTypeface("pixel.ttf");
		clockStyleBitmapResClass.setSmallSecondsTextSize(smallSecondsTextSize);

		clockStyleBitmapResClass
				.setNextAlarmIconBitmapWidth(nextAlarmIconBitmapWidth);
		clockStyleBitmapResClass
				.setNextAlarmIconBitmapHeight(nextAlarmIconBitmapHeight);
		clockStyleBitmapResClass.setNextAlarmIconTextX(nextAlarmIconTextX);
		clockStyleBitmapResClass.setNextAlarmIconTextY(nextAlarmIconTextY);
		clockStyleBitmapResClass
				.setNextAlarmIconTextAlign(nextAlarmIconTextAlign);
		clockStyleBitmapResClass.setNextAlarmIconTypeface("pixel.ttf");
		clockStyleBitmapResClass.setNextAlarmIconTextSize(nextAlarmIconTextSize);

		clockStyleBitmapResClass
				.setSettingsIconBitmapWidth(settingsIconBitmapWidth);
		clockStyleBitmapResClass
				.setSettingsIconBitmapHeight(settingsIconBitmapHeight);
		clockStyleBitmapResClass.setSettingsIconTextX(settingsIconTextX);
		clockStyleBitmapResClass.setSettingsIconTextY(settingsIconTextY);
		clockStyleBitmapResClass
				.setSettingsIconTextAlign(settingsIconTextAlign);
		clockStyleBitmapResClass.setSettingsIconTypeface("IxvadexIcon.ttf");
		clockStyleBitmapResClass.setSettingsIconTextSize(settingsIconTextSize);

		clockStyleBitmapResClass
				.setAlarmListIconBitmapWidth(alarmListIconBitmapWidth);
		clockStyleBitmapResClass
				.setAlarmListIconBitmapHeight(alarmListIconBitmapHeight);
		clockStyleBitmapResClass.setAlarmListIconTextX(alarmListIconTextX);
		clockStyleBitmapResClass.setAlarmListIconTextY(alarmListIconTextY);
		clockStyleBitmapResClass
				.setAlarmListIconTextAlign(alarmListIconTextAlign);
		clockStyleBitmapResClass.setAlarmListIconTypeface("IxvadexIcon.ttf");
		clockStyleBitmapResClass.setAlarmListIconTextSize(alarmListIconTextSize);

		clockStyleBitmapResClass
				.setNextAlarmTimeBitmapWidth(nextAlarmTimeBitmapWidth);
		clockStyleBitmapResClass
				.setNextAlarmTimeBitmapHeight(nextAlarmTimeBitmapHeight);
		clockStyleBitmapResClass.setNextAlarmTimeTextX(nextAlarmTimeTextX);
		clockStyleBitmapResClass.setNextAlarmTimeTextY(nextAlarmTimeTextY);
		clockStyleBitmapResClass
				.setNextAlarmTimeTextAlign(nextAlarmTimeTextAlign);
		clockStyleBitmapResClass.setNextAlarmTimeTypeface("pixel.ttf");
		clockStyleBitmapResClass.setNextAlarmTimeTextSize(nextAlarmTimeTextSize);

		clockStyleBitmapResClass.setWeekDayBitmapWidth(weekDayBitmapWidth);
		clockStyleBitmapResClass.setWeekDayBitmapHeight(weekDayBitmapHeight);
		clockStyleBitmapResClass.setWeekDayTextX(weekDayTextX);
		clockStyleBitmapResClass.setWeekDayTextY(weekDayTextY);
		clockStyleBitmapResClass.setWeekDayTextAlign(weekDayTextAlign);
		clockStyleBitmapResClass.setWeekDayTypeface("jd_lcd_rounded.ttf");
		clockStyleBitmapResClass.setWeekDayTextSize(weekDayTextSize);

		clockStyleBitmapResClass.setAmPmBitmapWidth(amPmBitmapWidth);
		clockStyleBitmapResClass.setAmPmBitmapHeight(amPmBitmapHeight);
		clockStyleBitmapResClass.setAmPmTextX(amPmTextX);
		clockStyleBitmapResClass.setAmPmTextY(amPmTextY);
		clockStyleBitmapResClass.setAmPmTextAlign(amPmTextAlign);
		clockStyleBitmapResClass.setAmPmTypeface("pixel.ttf");
		clockStyleBitmapResClass.setAmPmTextSize(amPmTextSize);

		return clockStyleBitmapResClass;
	}

	private void setNextAlarmTime(Context context,
			RelativeLayout relativeLayout, int textSize, Typeface typeface,
			ClockStyle clockStyle, int backColor, Typeface clockTypeface) {
		// Build Next Alarm String to display

		ImageView imageViewForNextAlarm = (ImageView) findViewById(R.id.imageViewForNextAlarm);
		ImageView imageViewForNextAlarmIcon = (ImageView) findViewById(R.id.imageViewForNextAlarmIcon);

		// A null result from Alarms.calculateNextAlert means there is no upcoming alarm. In that
		// case a blank icon is drawn and the time view is hidden but keeps its space.
		Alarm alarm = Alarms.calculateNextAlert(context);
		String wholeNextAlarmString = null;

		// This string only tests whether an alarm exists; the shown text is built below with zero
		// padding.
		if (alarm != null)
			wholeNextAlarmString = alarm.hour + "." + alarm.minutes;

		if (wholeNextAlarmString == null
				|| wholeNextAlarmString.equals(""))

		{
			imageViewForNextAlarmIcon
					.setImageBitmap(widgetLayoutOrganizer
							.getBitmapFromTextForMainFirstAlarmImage(
									context,
									" ",
									clockTypeface, mainColor));

			imageViewForNextAlarm.setVisibility(View.INVISIBLE);
		}

		else {

			imageViewForNextAlarmIcon.setImageBitmap(widgetLayoutOrganizer
					.getBitmapFromTextForFullScreenFragment(
							mContext, "$", mainColor,
							glowColor, glowRadius, backColor, clockStyle, 2));

			imageViewForNextAlarm.setVisibility(View.VISIBLE);

			String hour = "" + alarm.hour;
			String minute = "" + alarm.minutes;

			// Pads both parts to two digits, so hour 7 and minute 5 show as "07:05".
			if (alarm.hour < 10 && alarm.hour >= 0)
				hour = "0" + alarm.hour;

			if (alarm.minutes < 10 && alarm.minutes >= 0)
				minute = "0" + alarm.minutes;

			String nextAlarmText = hour + ":" + minute;

			imageViewForNextAlarm.setImageBitmap(widgetLayoutOrganizer
					.getBitmapFromTextForFullScreenFragment(
							mContext,
							nextAlarmText,
							mainColor,
							glowColor, glowRadius, backColor, clockStyle, 5));

		}

	}

	/**
	 * Sets buttonBrightness through reflection: 0 darkens the buttons and -1 hands the value back
	 * to the system. If the field lookup fails, the error is logged and the attributes are applied
	 * unchanged.
	 */
	private void setDimButtons(boolean isDimButtons) {
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		float value = -1;
		if (isDimButtons)
			value = 0;

		try {
			Class<?> cls = lp.getClass();
			Field field = cls.getField("buttonBrightness");
			field.set(lp, value);

		} catch (Exception e) {
			e.printStackTrace();
		}
		w.setAttributes(lp);

	}

	/**
	 * @param val
	 *            true turns the button backlights off, false restores the
	 *            default brightness
	 */
	private void setKeyLightsOn(boolean val) {
		Window w = getWindow();
		LayoutParams lp = w.getAttributes();
		if (val)
			changeBtnBacklight(lp, 0);
		else
			changeBtnBacklight(lp, -1);

		// The window only uses the changed attributes once they are set again; Timer_Tick calls
		// this every second.
		w.setAttributes(lp);
	}

	/**
	 * Writes buttonBrightness in its constructor, so changeBtnBacklight can wrap the assignment in
	 * a try block by creating an instance.
	 */
	private static class BtnBrightness {

		BtnBrightness(LayoutParams lp, float value) {

			lp.buttonBrightness = value;
		}
	}

	private void changeBtnBacklight(LayoutParams layout, float value) {

		try {
			new BtnBrightness(layout, value);
		} catch (Exception e) {
			Log.w(LOG_TAG, "Error changing button brightness");
			e.printStackTrace();
		}

	}

	/**
	 * Converts dp to pixels with rounding: density 1.5 turns 60 into 90, density 2 turns 15 into
	 * 30; density 1 returns the value unchanged.
	 */
	public int getScaledValue(Context context, int pixel) {
		float scale = context.getResources().getDisplayMetrics().density;
		if (scale != 1.0f) {
			pixel = (int) (pixel * scale + 0.5f);
		}
		return pixel;
	}

}
