/*
 * Shows a full-screen digital clock in which the time, the seconds, the week days, the next alarm
 * and the top buttons are all bitmaps drawn by WidgetLayoutOrganizer from a ClockStyle sized for
 * the current display and orientation. onResume sets every refresh flag, reloads the colors, wires
 * the buttons, draws once and starts a one-second Timer whose task posts Timer_Tick to the UI
 * thread. onPause saves the current top margin and cancels that timer. Each tick shows or hides
 * the top buttons using a counter shared with MainActivity, may move the time block when AMOLED
 * protection is on, and then calls setLayouts. setLayouts redraws only the parts whose flag is set
 * or whose text changed, except the small seconds and the am/pm marker, which it draws on every
 * tick.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetLayoutOrganizer;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FullScreenFragment extends Fragment {

	/**
	 * Static, so all instances share it; onCreate overwrites it with the application context, and
	 * onResume, the ticks and every bitmap call read it.
	 */
	static Context mContext;

	/**
	 * Each onResume creates a new Timer because a cancelled java.util.Timer cannot accept new
	 * tasks; onPause cancels it.
	 */
	private Timer myTimer;

	/**
	 * Root view from onCreateView; every view lookup except the ads cross goes through it, so it
	 * must be set before onResume runs.
	 */
	private View viewPaint;

	/**
	 * Taken from the "num" argument, or 1 when the fragment has no arguments.
	 */
	int fragmentPageNumberFullScreen;

	/**
	 * Reloaded from Constants on each onResume and passed to every bitmap call, so a color change
	 * takes effect after the next resume.
	 */
	int mainColor;
	int glowColor;
	int baseColor;

	TypefaceFactory typefaceFactory;

	Helper helper;
	
	/**
	 * Built in onCreate from the application context and draws every bitmap on this screen.
	 */
	WidgetLayoutOrganizer widgetLayoutOrganizer;
	
	// Last rendered hour and minute bitmap
	Bitmap bitmapGlobal = null;

	/**
	 * Opened in onCreate; the AMOLED flag is read from it on every tick and the editor writes the
	 * margin in onPause.
	 */
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	/**
	 * Milliseconds counted by ticks; it keeps growing while AMOLED protection is off and goes back
	 * to 0 only when the time block is moved.
	 */
	int minuteTimer = 0;

	/**
	 * Top margin in pixels last chosen for the time block; it stays 0 until the first move, so a
	 * pause before that saves 0.
	 */
	int timeLayoutTopMargin = 0;

	int glowRadius = 20;

	/**
	 * Set by onResume and cleared by setLayouts once the matching part is drawn, which makes each
	 * resume redraw everything once.
	 */
	boolean isTopButtonsRefreshNeeded = false;
	boolean isNextAlarmRefreshNeeded = false;
	boolean isHourAndMinuteRefreshNeeded = false;
	boolean isWeekDayRefreshNeeded = false;
	/**
	 * Last hour:minute text drawn; it starts empty so the first comparison in setLayouts always
	 * differs.
	 */
	String hourAndMinuteRefreshTime = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new Helper();
		// Reads the page number stored by newInstance; onCreate runs after the fragment is
		// attached, so getActivity is available here.
		fragmentPageNumberFullScreen = getArguments() != null ? getArguments()
				.getInt("num") : 1;

		sharedPreferences = getActivity().getApplicationContext()
				.getSharedPreferences("basit_clock_preferences",
						Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		mContext = getActivity().getApplicationContext();
		widgetLayoutOrganizer = new WidgetLayoutOrganizer(mContext);
	}

	/**
	 * Puts num into the arguments Bundle, which the fragment framework keeps when it recreates the
	 * fragment.
	 */
	static FullScreenFragment newInstance(int num) {
		FullScreenFragment fullScreenFragment = new FullScreenFragment();

		Bundle args = new Bundle();
		args.putInt("num", num);
		fullScreenFragment.setArguments(args);

		return fullScreenFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passes false so the inflated view is not attached to container; the framework adds the
		// returned view itself.
		View view = inflater.inflate(R.layout.fullscreendigitalclock,
				container, false);
		viewPaint = view;
		return view;
	}
	
	@Override
	public void onResume() {
		// This view is looked up in the activity's layout, not in viewPaint, so the hosting
		// activity must contain imageViewAdsCross.
		ImageView imageViewAdsCross = (ImageView) getActivity().findViewById(
				R.id.imageViewAdsCross);
		imageViewAdsCross.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});

		isNextAlarmRefreshNeeded = true;
		isTopButtonsRefreshNeeded = true;
		isHourAndMinuteRefreshNeeded = true;
		isWeekDayRefreshNeeded = true;

		mainColor = Constants.getApplicationMainColor(mContext);
		glowColor = Constants.getApplicationGlowColor(mContext);
		baseColor = Constants.getApplicationBaseColor(mContext);
		
		// Adds one to the stored launch count on every resume, for example 0 becomes 1 on the
		// first resume; commit writes it synchronously.
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences("basit_clock_preferences",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		long launch_count = sharedPreferences.getLong(
				"full_screen_launch_count", 0) + 1;
		editor.putLong("full_screen_launch_count", launch_count);
		editor.commit();

		typefaceFactory = TypefaceFactory.getInstance();

		final ImageView imageViewAlarmList = (ImageView) viewPaint
				.findViewById(R.id.imageViewAlarmList);
		imageViewAlarmList.setOnClickListener(new View.OnClickListener() {
			/*
			 * Opens and shows the alarm listing activity where you can choose
			 * from the list of your alarms
			 */
			public void onClick(View v) {

				Intent intentAlarmList = new Intent(getActivity(),
						AlarmList.class);
				startActivity(intentAlarmList);

			}
		});
		// Returning false lets the event carry on to the click listener. Only ACTION_DOWN and
		// ACTION_UP change the highlight color.
		imageViewAlarmList.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					imageViewAlarmList.setBackgroundColor(Color.DKGRAY);
					break;
				case MotionEvent.ACTION_UP:
					imageViewAlarmList.setBackgroundColor(Color.BLACK);
					break;
				}
				return false;
			}
		});

		final ImageView imageViewSettings = (ImageView) viewPaint
				.findViewById(R.id.imageViewSettings);
		imageViewSettings.setOnClickListener(new View.OnClickListener() {
			/*
			 * Opens the settings activity
			 */
			public void onClick(View v) {

				Intent intentSettings = new Intent(getActivity(),
						ActivitySettings.class);
				startActivity(intentSettings);

			}
		});

		imageViewSettings.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					imageViewSettings.setBackgroundColor(Color.DKGRAY);
					break;
				case MotionEvent.ACTION_UP:
					imageViewSettings.setBackgroundColor(Color.BLACK);
					break;
				}
				return false;
			}
		});

		
		// Draws once at once, so the clock appears without waiting for the first timer period;
		// runOnUiThread runs the Runnable directly when called on the UI thread.
		TimerMethod(getActivity());

		myTimer = new Timer();
		// The task runs on the Timer's own thread, so it only posts Timer_Tick to the UI thread;
		// the first run comes after 1000 ms, then every 1000 ms at a fixed delay.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Only a fragment that is shown is refreshed
				if (isVisible()) {

					TimerMethod(getActivity());

				}

			}

		}, 1000, 1000);

		super.onResume();
	}
	/*
	 * Saves the last layout margin and cancels the timer.
	 */
	@Override
	public void onPause() {

		// Saves the margin before stopping the timer. Cancelling stops future tasks, but a
		// Timer_Tick already posted can still run, which is why the tick checks isAdded.
		editor.putInt("last_layout_margin", timeLayoutTopMargin);
		editor.commit();

		myTimer.cancel();

		super.onPause();

	}

	/**
	 * Sends Timer_Tick to the UI thread, because views may only be changed there.
	 */
	private void TimerMethod(FragmentActivity fragmentActivity) {
		fragmentActivity.runOnUiThread(Timer_Tick);
	}

	/*
	 * Runs every second. Refreshes the clock and, once a minute when AMOLED
	 * protection is enabled, moves the time container to a random vertical
	 * position.
	 */
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			// Guards against ticks that arrive after the fragment is detached, when getActivity
			// returns null and view access would fail.
			if (isAdded() && getActivity()!=null) {
				

				ImageView imageViewSettings = (ImageView) viewPaint
						.findViewById(R.id.imageViewSettings);
				ImageView imageViewAlarmList = (ImageView) viewPaint
						.findViewById(R.id.imageViewAlarmList);

				// This counter is static on MainActivity and is shared with it. Each tick adds
				// 1000 ms, so the buttons disappear on the 31st tick after the count was last
				// lowered.
				MainActivity.topButtonsTimerCount = MainActivity.topButtonsTimerCount + 1000;

				// Hides top buttons after they stayed visible for 30 seconds
				if (MainActivity.topButtonsTimerCount > 30000) {

					imageViewSettings.setVisibility(View.GONE);
					imageViewAlarmList.setVisibility(View.GONE);

				} else {
					imageViewSettings.setVisibility(View.VISIBLE);
					imageViewAlarmList.setVisibility(View.VISIBLE);
				}

				// Read on every tick, so turning AMOLED protection on or off in settings takes
				// effect without a resume.
				boolean isFullScreenAmoledProtectionEnabled = sharedPreferences
						.getBoolean("full_screen_amoled_protection", false);

				minuteTimer = minuteTimer + 1000;

				if (isFullScreenAmoledProtectionEnabled) {

					// Because minuteTimer also counts while protection is off, turning it on after
					// a minute or more moves the block on the very next tick.
					if (minuteTimer >= 60000) {

						LinearLayout linearLayoutNextAlarmContainer = (LinearLayout) viewPaint
								.findViewById(R.id.linearLayoutNextAlarmContainer);

						LinearLayout linearLayoutForTimeContainer = (LinearLayout) viewPaint
								.findViewById(R.id.linearLayoutForTimeContainer);
						int heightLinearLayoutForTimeContainer = linearLayoutForTimeContainer
								.getHeight();

						Display display = getActivity().getWindowManager()
								.getDefaultDisplay();

						int heightTotal = display.getHeight();

						int heightLinearLayoutNextAlarmContainer = linearLayoutNextAlarmContainer
								.getHeight();

						// Largest top margin that still fits both containers on screen; for
						// example a 1920 px display with a 200 px alarm container and a 500 px
						// time container gives 1220.
						int max = heightTotal
								- (heightLinearLayoutNextAlarmContainer + heightLinearLayoutForTimeContainer);

						Random randInt = new Random();

						int min = 0;

						// In portrait the lowest margin is the settings icon's height, so the time
						// block starts no higher than that height; in landscape it may reach the
						// top.
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

							min = 0;

						} else {
							min = imageViewSettings.getHeight();
						}

						Log.d("Alarm_Clock_Wake_Up_Library",
								"FullScreenFragment Timer_Tick min=" + min
										+ " max=" + max);

						// Picks a value from min to max inclusive; with min 120 and max 1220 that
						// is nextInt(1101) + 120. It needs max to be at least min, because nextInt
						// throws when its bound is not positive.
						int marginNumber = randInt.nextInt((max - min) + 1)
								+ min;

						timeLayoutTopMargin = marginNumber;

						minuteTimer = 0;

						changeLayoutRandomly(linearLayoutForTimeContainer);

					}

				}
				// Runs on every tick, whether or not the block moved this time.
				setLayouts();

			}

		}
	};

	/*
	 * Moves linearLayoutForTimeContainer vertically by setting its top margin
	 * to timeLayoutTopMargin.
	 */
	private void changeLayoutRandomly(
			LinearLayout linearLayoutForTimeContainer
			) {

		// The cast needs the parent to give this layout MarginLayoutParams. Setting the params
		// again triggers a new layout, and left, right and bottom margins are reset to 0.
		ViewGroup.MarginLayoutParams paramsMarginLinearLayoutForTimeContainer = (ViewGroup.MarginLayoutParams) linearLayoutForTimeContainer
				.getLayoutParams();
		paramsMarginLinearLayoutForTimeContainer.setMargins(0, timeLayoutTopMargin, 0, 0);

		linearLayoutForTimeContainer
				.setLayoutParams(paramsMarginLinearLayoutForTimeContainer);

	}

	/**
	 * Called on each tick; it rebuilds the ClockStyle and typeface each time, and uses the flags
	 * and the last drawn text to skip unchanged bitmaps.
	 */
	private  void setLayouts() {
		
		ImageView imageViewForHourMinuteSecond = (ImageView) viewPaint.findViewById(R.id.imageViewForHourMinuteSecond);
		ImageView imageViewForSmallSeconds = (ImageView) viewPaint.findViewById(R.id.imageViewForSmallSeconds);
		typefaceFactory = TypefaceFactory.getInstance();
		RelativeLayout relativeLayoutForAllView = (RelativeLayout) viewPaint
				.findViewById(R.id.relativeLayoutForAllView);

		Calendar c = Calendar.getInstance();
		int seconds = c.get(Calendar.SECOND);

		String stringSecond = "" + seconds;
		// Pads single-digit seconds, so 7 becomes "07"; the midnight checks below compare against
		// "00".
		if (seconds < 10 && seconds >= 0) {
			stringSecond = "0" + seconds;
		}
		
		Typeface typeFaceNextAlarm = typefaceFactory.getFont(
				getActivity(), "pixel.ttf");
		
		String currentHour = widgetLayoutOrganizer.getCurrentHour(getActivity());
		String currentMinute = widgetLayoutOrganizer.getCurrentMinute();
		String time = currentHour + ":" + currentMinute;
		
		// Rebuilt on every tick from the current display size and orientation, so rotation is
		// picked up without extra state.
		ClockStyle clockStyleMainClockAndSecond = getLayoutClockStyle();
		
		if(isNextAlarmRefreshNeeded)
		{
		//Next alarm time
		setNextAlarmTime(mContext,relativeLayoutForAllView,18,typefaceFactory.getFont(getActivity(), "pixel.ttf"),clockStyleMainClockAndSecond,baseColor, typeFaceNextAlarm);
		
		isNextAlarmRefreshNeeded = false;
		}
		
		//Hour and minute, refreshed when their text changes or if isHourAndMinuteRefreshNeeded is true
		if(isHourAndMinuteRefreshNeeded || !time.equals(hourAndMinuteRefreshTime) )
		{
			hourAndMinuteRefreshTime = time;
			// Bitmap type 0: main clock
			bitmapGlobal = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext, time,mainColor,glowColor,glowRadius,baseColor,clockStyleMainClockAndSecond,0);
			imageViewForHourMinuteSecond.setImageBitmap(bitmapGlobal);
			
			isHourAndMinuteRefreshNeeded = false;
		}
		
		//Small seconds, refreshed on every tick
		
		// Bitmap type 1: small seconds
		Bitmap bitmapSmallSeconds = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext, stringSecond,mainColor,glowColor,glowRadius,baseColor,clockStyleMainClockAndSecond,1);
		imageViewForSmallSeconds.setImageBitmap(bitmapSmallSeconds);
		
		
		if(isWeekDayRefreshNeeded)
		{		
		//Week days are refreshed the first time, then at midnight
		// Bitmap type 6: week days
		widgetLayoutOrganizer.setWeekDaysForFullScreen(mContext, relativeLayoutForAllView, mainColor, glowColor, glowRadius, baseColor, clockStyleMainClockAndSecond,6);
		isWeekDayRefreshNeeded = false;
		}
		else if(DateFormat.is24HourFormat(mContext))
		{
			int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			
			if(hourOfDay == 0 && time.equals("0:00") && stringSecond.equals("00") )
			{
				widgetLayoutOrganizer.setWeekDaysForFullScreen(mContext, relativeLayoutForAllView, mainColor, glowColor, glowRadius, baseColor, clockStyleMainClockAndSecond,6);
			}
			
		}
		else
		{
			// HOUR 0 with AM is the hour after midnight, and with only the second checked this
			// matches at second 00 of each of its 60 minutes, such as 00:37:00. The three Calendar
			// instances are read at slightly different moments.
			int hour12 = Calendar.getInstance().get(Calendar.HOUR);
			int am_pm = Calendar.getInstance().get(Calendar.AM_PM);
			if(hour12 == 0 && am_pm == Calendar.AM && stringSecond.equals("00"))
			{		
				widgetLayoutOrganizer.setWeekDaysForFullScreen(mContext, relativeLayoutForAllView, mainColor, glowColor, glowRadius, baseColor, clockStyleMainClockAndSecond,6);
			}
		}
	      
			
					        if(isTopButtonsRefreshNeeded)
					        {
				            // Bitmap type 3: settings icon
				            Bitmap bitmapSettings = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext,"\"",mainColor,glowColor,glowRadius,baseColor,clockStyleMainClockAndSecond,3);
		
				            final ImageView imageViewSettings = (ImageView) viewPaint.findViewById(R.id.imageViewSettings);	
				            imageViewSettings.setImageBitmap(bitmapSettings);
				            
					        }
					        if(isTopButtonsRefreshNeeded)
					        {
					        // Bitmap type 4: alarm list icon
					        Bitmap bitmapalarmList = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext,"$",mainColor,glowColor,glowRadius,baseColor,clockStyleMainClockAndSecond,4);
			
					        final ImageView imageViewAlarmList = (ImageView) viewPaint.findViewById(R.id.imageViewAlarmList);		
					        imageViewAlarmList.setImageBitmap(bitmapalarmList);
					        }
					        
					        // Cleared only after both icon blocks, so both icons are drawn on the
					        // same tick.
					        isTopButtonsRefreshNeeded = false;
			        		
				            // In 12-hour mode the marker is drawn on every tick, and the other
				            // view is cleared so only one of am or pm shows; in 24-hour mode
				            // neither view is touched.
				            if(!DateFormat.is24HourFormat(mContext))
				            {
				            	
							    int amPm = Calendar.getInstance().get(Calendar.AM_PM);

							    ImageView imageViewPm = (ImageView) viewPaint.findViewById(R.id.imageViewMainClockPm);
							    
							    ImageView imageViewAm = (ImageView) viewPaint.findViewById(R.id.imageViewMainClockAm);
							    
							    if(amPm == Calendar.PM)
							    {
								    // Bitmap type 7: am/pm
								    Bitmap bitmapPm = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext,"pm",mainColor,glowColor,glowRadius,baseColor,clockStyleMainClockAndSecond,7);

								    imageViewPm.setImageBitmap(bitmapPm);
								    imageViewAm.setImageBitmap(null);
							    }
							    else
							    {
								    Bitmap bitmapAm = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext,"am",mainColor,glowColor,glowRadius,baseColor,clockStyleMainClockAndSecond,7);

								    imageViewAm.setImageBitmap(bitmapAm);
								    imageViewPm.setImageBitmap(null);
							    }
				            	
				            }
						
	}
	
	/**
	 * Builds every size and text position from the display size: the main clock, small seconds and
	 * week days use orientation-dependent fractions or dp values, and the icons, next alarm and
	 * am/pm use fixed dp values. For example, portrait at 1080x1920 with density 3 gives a main
	 * clock of 837x480, text X 837-45=792 and Y (int)(480/1.6)=300.
	 */
	private ClockStyle getLayoutClockStyle()
	{

		Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
		 int device_width = mDisplay.getWidth();
	     int device_height =   mDisplay.getHeight();
		int mainClockBitmapWidth;
		int mainClockBitmapHeight;
		
		int smallSecondsBitmapWidth;
		int smallSecondsBitmapHeight;
		
		int mainClockTextX;
		int mainClockTextY;
		int mainClockTextSize;
		
		int smallSecondsTextSize;
		
		int weeklyDaysBitmapWidth;
		int weeklyDaysBitmapHeight;
		int weeklyDaysTextSize;
		
		  if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				mainClockBitmapWidth = (int) (device_width*5.5/10);
				// Integer arithmetic here truncates, for example 1080*4/10 = 432.
				mainClockBitmapHeight = device_height*4/10;
				
				smallSecondsBitmapWidth = (int) (device_width*1.6/10);
				smallSecondsBitmapHeight = (int) (device_height*2.5/10);
				
				mainClockTextX = mainClockBitmapWidth - getScaledValue(mContext,10);
				mainClockTextY = (int) (mainClockBitmapHeight/1.55);
				mainClockTextSize = getScaledValue(mContext,80);
				
				smallSecondsTextSize = getScaledValue(mContext,30);
				
				weeklyDaysBitmapWidth = getScaledValue(mContext,70);
				weeklyDaysBitmapHeight = getScaledValue(mContext,65);
				weeklyDaysTextSize = getScaledValue(mContext,20);
		  }
			else{
				mainClockBitmapWidth = (int) (device_width*7.75/10);
				mainClockBitmapHeight = (int) (device_height*2.5/10);
				
				smallSecondsBitmapWidth = (int) (device_width*2.25/10);
				smallSecondsBitmapHeight = (int) (device_height*1.3/10);
				
				mainClockTextX = mainClockBitmapWidth - getScaledValue(mContext,15);
				mainClockTextY = (int) (mainClockBitmapHeight/1.6);
				mainClockTextSize = getScaledValue(mContext,63);
				
				smallSecondsTextSize = getScaledValue(mContext,24);
				
				weeklyDaysBitmapWidth = getScaledValue(mContext,45);
				weeklyDaysBitmapHeight = getScaledValue(mContext,40);
				weeklyDaysTextSize = getScaledValue(mContext,12);
				
			}
		  
		  // These sizes are the same in both orientations and only scale with screen density.
		  int nextAlarmIconBitmapWidth = getScaledValue(mContext,60);
		  int nextAlarmIconBitmapHeight = getScaledValue(mContext,60);
		  
		  int settingsIconBitmapWidth = getScaledValue(mContext,80);
		  int settingsIconBitmapHeight = getScaledValue(mContext,80);
		  
		  int alarmListIconBitmapWidth = getScaledValue(mContext,80);
		  int alarmListIconBitmapHeight = getScaledValue(mContext,80);
		  
		  int nextAlarmTimeBitmapWidth = getScaledValue(mContext,100);
		  int nextAlarmTimeBitmapHeight = getScaledValue(mContext,55);
		  
		  int amPmBitmapWidth = getScaledValue(mContext,60);
		  int amPmBitmapHeight = getScaledValue(mContext,60);
		  
		  ClockStyle clockStyleMainClockAndSecond = new ClockStyle();
		  // Set style of main clock bitmap
		  	clockStyleMainClockAndSecond.setMainClockBitmapWidth(mainClockBitmapWidth);
			clockStyleMainClockAndSecond.setMainClockBitmapHeight(mainClockBitmapHeight);

			clockStyleMainClockAndSecond.setMainClockTextX(mainClockTextX);

		 
			clockStyleMainClockAndSecond.setMainClockTextY(mainClockTextY);
		
			// With RIGHT alignment the x value is the right edge of the text, so the digits grow
			// to the left from a point just inside the bitmap's right edge.
			clockStyleMainClockAndSecond.setMainClockTextAlign(Paint.Align.RIGHT);
			clockStyleMainClockAndSecond.setMainClockTypeface("pixel.ttf");
			clockStyleMainClockAndSecond.setMainClockTextSize(mainClockTextSize);
			
		  	//Set style of small seconds Bitmap
		  	
			clockStyleMainClockAndSecond.setSmallSecondsBitmapWidth(smallSecondsBitmapWidth);
			clockStyleMainClockAndSecond.setSmallSecondsBitmapHeight(smallSecondsBitmapHeight);
			
			// With CENTER alignment, half the width centers the seconds; for a 243x249 bitmap that
			// is x 121 and y (int)(249/1.7)=146.
			clockStyleMainClockAndSecond.setSmallSecondsTextX(smallSecondsBitmapWidth/2);
			clockStyleMainClockAndSecond.setSmallSecondsTextY((int) (smallSecondsBitmapHeight/1.7));
			clockStyleMainClockAndSecond.setSmallSecondsTextAlign(Paint.Align.CENTER);
			clockStyleMainClockAndSecond.setSmallSecondsTypeface("pixel.ttf");
			clockStyleMainClockAndSecond.setSmallSecondsTextSize(smallSecondsTextSize);
		  	
			//Set style of NextAlarmIcon bitmap
		  	clockStyleMainClockAndSecond.setNextAlarmIconBitmapWidth(nextAlarmIconBitmapWidth);
		  	clockStyleMainClockAndSecond.setNextAlarmIconBitmapHeight(nextAlarmIconBitmapHeight);
		  	
		  	clockStyleMainClockAndSecond.setNextAlarmIconTextX((int) (nextAlarmIconBitmapWidth/1.7));
		  	clockStyleMainClockAndSecond.setNextAlarmIconTextY((int) (nextAlarmIconBitmapHeight/1.35));
		  	clockStyleMainClockAndSecond.setNextAlarmIconTextAlign(Paint.Align.CENTER);
		  	clockStyleMainClockAndSecond.setNextAlarmIconTypeface("pixel.ttf");
		  	clockStyleMainClockAndSecond.setNextAlarmIconTextSize(getScaledValue(mContext,30));
			
			//Set style of Settings and Alarm List bitmaps
		  	clockStyleMainClockAndSecond.setSettingsIconBitmapWidth(settingsIconBitmapWidth);
		  	clockStyleMainClockAndSecond.setSettingsIconBitmapHeight(settingsIconBitmapHeight);
		  	
		  	clockStyleMainClockAndSecond.setSettingsIconTextX((int) (settingsIconBitmapWidth/1.95));
		  	clockStyleMainClockAndSecond.setSettingsIconTextY((int) (settingsIconBitmapHeight/1.7));
		  	clockStyleMainClockAndSecond.setSettingsIconTextAlign(Paint.Align.CENTER);
		  	clockStyleMainClockAndSecond.setSettingsIconTypeface("IxvadexIcon.ttf");
		  	clockStyleMainClockAndSecond.setSettingsIconTextSize(getScaledValue(mContext,40));
		  
		  	clockStyleMainClockAndSecond.setAlarmListIconBitmapWidth(alarmListIconBitmapWidth);
		  	clockStyleMainClockAndSecond.setAlarmListIconBitmapHeight(alarmListIconBitmapHeight);
		  	
		  	clockStyleMainClockAndSecond.setAlarmListIconTextX((int) (alarmListIconBitmapWidth/1.95));
		  	clockStyleMainClockAndSecond.setAlarmListIconTextY((int) (alarmListIconBitmapHeight/1.7));
		  	clockStyleMainClockAndSecond.setAlarmListIconTextAlign(Paint.Align.CENTER);
		  	clockStyleMainClockAndSecond.setAlarmListIconTypeface("IxvadexIcon.ttf");
		  	clockStyleMainClockAndSecond.setAlarmListIconTextSize(getScaledValue(mContext,38));
		  	  	
		  	//Set style of next alarm time
		  	clockStyleMainClockAndSecond.setNextAlarmTimeBitmapWidth(nextAlarmTimeBitmapWidth);
		  	clockStyleMainClockAndSecond.setNextAlarmTimeBitmapHeight(nextAlarmTimeBitmapHeight);
		  	
		  	clockStyleMainClockAndSecond.setNextAlarmTimeTextX((int) (nextAlarmTimeBitmapWidth/1.95));
		  	clockStyleMainClockAndSecond.setNextAlarmTimeTextY((int) (nextAlarmTimeBitmapHeight/1.55));
		  	clockStyleMainClockAndSecond.setNextAlarmTimeTextAlign(Paint.Align.CENTER);
		  	clockStyleMainClockAndSecond.setNextAlarmTimeTypeface("pixel.ttf");
		  	clockStyleMainClockAndSecond.setNextAlarmTimeTextSize(getScaledValue(mContext,19));
		  	
		  	//Set style of week day bitmaps
		  	clockStyleMainClockAndSecond.setWeekDayBitmapWidth(weeklyDaysBitmapWidth);
		  	clockStyleMainClockAndSecond.setWeekDayBitmapHeight(weeklyDaysBitmapHeight);
		  	
		  	clockStyleMainClockAndSecond.setWeekDayTextX((int) (weeklyDaysBitmapWidth/1.95));
		  	clockStyleMainClockAndSecond.setWeekDayTextY((int) (weeklyDaysBitmapHeight/1.55));
		  	clockStyleMainClockAndSecond.setWeekDayTextAlign(Paint.Align.CENTER);
		  	clockStyleMainClockAndSecond.setWeekDayTypeface("jd_lcd_rounded.ttf");
		  	clockStyleMainClockAndSecond.setWeekDayTextSize(weeklyDaysTextSize);
		  	
		  	//Set style of AM PM bitmaps
		  	clockStyleMainClockAndSecond.setAmPmBitmapWidth(amPmBitmapWidth);
		  	clockStyleMainClockAndSecond.setAmPmBitmapHeight(amPmBitmapHeight);
		  	
		  	clockStyleMainClockAndSecond.setAmPmTextX((int) (amPmBitmapWidth/1.95));
		  	clockStyleMainClockAndSecond.setAmPmTextY((int) (amPmBitmapHeight/1.7));
		  	clockStyleMainClockAndSecond.setAmPmTextAlign(Paint.Align.CENTER);
		  	clockStyleMainClockAndSecond.setAmPmTypeface("pixel.ttf");
		  	clockStyleMainClockAndSecond.setAmPmTextSize(getScaledValue(mContext,18));
		  		  	
		  	return clockStyleMainClockAndSecond;
	}
	
	
	/**
	 * Draws the icon and the zero-padded time of the alarm found by Alarms.calculateNextAlert, or
	 * blanks the icon and hides the time when none is returned.
	 */
	private void setNextAlarmTime(Context context,RelativeLayout relativeLayoutForAllView,int fontSize,Typeface typeFace,ClockStyle clockStyle,int backgroundColor,Typeface typefaceForTextOfButtons)
	{
		ImageView imageViewForNextAlarm = (ImageView) viewPaint.findViewById(R.id.imageViewForNextAlarm);
		  ImageView imageViewForNextAlarmIcon = (ImageView) viewPaint.findViewById(R.id.imageViewForNextAlarmIcon);		

		
		String next_alarm = null;
		Alarm alarmm = Alarms.calculateNextAlert(context);
		
		
		if (alarmm != null)
		{
			// next_alarm serves only to tell whether an alarm exists; the displayed text is built
			// below with padding.
			next_alarm = alarmm.hour + "." + alarmm.minutes;
		}
		
		
		
		if(next_alarm != null && !next_alarm.equals(""))
    	{
			//Add alarm bitmap, bitmap type 2
			Bitmap bitmapAlarmIcon = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext, "$",mainColor,glowColor,glowRadius,backgroundColor,clockStyle,2);
			
			imageViewForNextAlarmIcon.setImageBitmap(bitmapAlarmIcon);			
			// Made visible again because the no-alarm branch sets it invisible on an earlier call.
			imageViewForNextAlarm.setVisibility(View.VISIBLE);

			
			//Concatenate 0 for values like 04:05
			String hour = alarmm.hour + "";
			String minute = alarmm.minutes + "";
			// Pads both parts, so hour 4 and minutes 5 become "04:05".
			if(alarmm.hour < 10 && alarmm.hour >=0)
			{
				hour = "0"+alarmm.hour;
			}
			
			if(alarmm.minutes < 10 && alarmm.minutes >=0)
			{
				minute = "0"+alarmm.minutes;
			}
			
			String alarmTime = hour + ":" + minute;
			//Add next alarm time, bitmap type 5
			Bitmap bitmapAlarmList = widgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment(mContext, alarmTime,mainColor,glowColor,glowRadius,backgroundColor,clockStyle,5);
			
			imageViewForNextAlarm.setImageBitmap(bitmapAlarmList);
		
    	}
		else
		{
			imageViewForNextAlarmIcon.setImageBitmap(widgetLayoutOrganizer.getBitmapFromTextForMainFirstAlarmImage(context, " ", typefaceForTextOfButtons,mainColor));			
			// INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
			// alarms come and go.
			imageViewForNextAlarm.setVisibility(View.INVISIBLE);

		}
	
	}
	
	  /**
	   * Converts dp to pixels with the display density and rounds to the nearest value, for
	   * example 15 at density 1.5 gives (int)(22.5+0.5)=23; at density 1 the value is returned
	   * unchanged. The parameter hides the static field of the same name.
	   */
	  public int getScaledValue(Context mContext, int value) {
		    float scale = mContext.getResources().getDisplayMetrics().density;
		    return scale == 1 ? value : (int) ((value * scale) + .5f);
		  }
	
}
