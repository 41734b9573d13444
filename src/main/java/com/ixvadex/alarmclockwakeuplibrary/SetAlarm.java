/*
 * Edits one stored alarm in a single screen. onCreate loads the alarm named by the intent's
 * "alarm_id" extra and fills the widgets from it. Edits go into the activity's fields (hour,
 * minutes, enabled flag, shake intensity) or straight into the shared Alarm object (volume,
 * vibrate, ringtone, dismiss method, days). Back, Up and the save menu item all run saveAlarm,
 * which hands every value to Alarms.setAlarm in one call and then finishes. Delete removes the
 * alarm without saving. Choosing a dismiss method can open a follow-up dialog that refines or
 * reverts the method code stored on the alarm.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetLayoutOrganizer;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

import java.util.Calendar;
import java.util.List;

public class SetAlarm extends Activity implements TimePickerDialog.OnTimeSetListener, OnItemSelectedListener, OnClickListener
{
	/**
	 * Loaded once in onCreate and mutated in place by the listeners (vibrate, gentleWakeUp,
	 * volume_level, alarm_method, uriRingTone, shake); saveAlarm reads its fields back out, so it
	 * must be non-null before any listener fires.
	 */
	private Alarm alarm;
	/**
	 * Both items are added with item id 0, so onOptionsItemSelected tells them apart by reference,
	 * not by id.
	 */
	private MenuItem mDeleteAlarmItem, saveAlarmItem;

	/**
	 * Comes from the intent extra "alarm_id", or -1 when the extra is absent; the same id is used
	 * to load, save and delete.
	 */
	private int mId;
	/**
	 * Holds 0–23 as delivered by TimePickerDialog; the 12-hour conversion in updateTime is for
	 * display only and never written back here.
	 */
	private int mHour;
	private int mMinutes;
	/**
	 * The label is saved from this view's text, so the view itself is the only store for the
	 * edited label.
	 */
	TextView textViewForLabel;

	/**
	 * Looked up again on every updateTime call.
	 */
	TextView textViewForAlarmTimeSummary;
	
	/**
	 * Set to the same object as alarm.daysOfWeek, so each toggle's set(i, …) changes the alarm's
	 * days as well as this field.
	 */
	public Alarm.DaysOfWeek daysOfWeek;

	/**
	 * Starts from the stored alarm; onTimeSet and the save menu item force it to true, and
	 * saveAlarm shows the "alarm set" toast only when it is true.
	 */
	private boolean mEnabled;

	/**
	 * Not edited on this screen; copied from the stored alarm so saveAlarm writes the same value
	 * back.
	 */
	private int mDelayTime;

	/**
	 * View id given to the label dialog's EditText.
	 */
	private final static int TEXT_ID = 0;

	/**
	 * Request id passed to showDialog and matched in onCreateDialog.
	 */
	private final static int DIALOG_SETLABEL = 0;

	TypefaceFactory typefaceFactory;

	/**
	 * The 50 is overwritten in onCreate by alarm.shake; after that only showSeekBarDialog changes
	 * it.
	 */
	private int mShakeIntensity = 50;

	// Alarm Volume
	private boolean useDeviceVolume;

	/**
	 * Its progress is the alarm-stream volume in device steps, not a percentage; onResume sets its
	 * max to the stream maximum.
	 */
	SeekBar seekBarAlarmVolume;

	/**
	 * These three values are not edited here; onCreate copies them from the stored alarm so
	 * saveAlarm can write them back unchanged.
	 */
	private String side_button_behavior;
	private String mYedekString;
	private String mYedekString2;

	Helper helper = new Helper();

	@Override
	protected void onStart() {


		super.onStart();

	}

	@Override
	protected void onStop() {


		super.onStop();


	}

	/**
	 * OK copies the typed text into textViewForLabel and nothing is stored until saveAlarm runs;
	 * Cancel leaves the label view as it was.
	 */
	private Dialog createSetLabelDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Label");
		builder.setMessage("Set Your Label Here:");

		final EditText input = new EditText(this);
		input.setId(TEXT_ID);
		builder.setView(input);

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// An empty input is accepted and becomes an empty label.
				String s = input.getText().toString();

				textViewForLabel.setText(s);
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Canceled: the label stays as it was.

			}
		});
		final AlertDialog dialog = builder.create();

		return dialog;
	}

	/**
	 * Called by the platform on the first showDialog for an id; ids not listed here get null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
		case DIALOG_SETLABEL:
			return createSetLabelDialog();
		case MainActivity.DIALOG_BUY_PRO:
			return MainActivity.getDIALOG_INFO(this);
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		// Window features must be requested before content is set, and the action bar requested
		// here is what getActionBar relies on further down.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
	
		getWindow().setFormat(PixelFormat.RGBA_8888);

		super.onCreate(icicle);

		setContentView(R.layout.setalarmactivity);
		
		typefaceFactory = TypefaceFactory.getInstance();

		LinearLayout linearLayoutBiggestContainer = (LinearLayout) findViewById(R.id.linearLayoutBiggestContainer);
		MainActivity.fixBackgroundRepeat(linearLayoutBiggestContainer);

		textViewForLabel = (TextView) findViewById(R.id.textViewForLabel);

		LinearLayout linearLayoutLabelContainer = (LinearLayout) findViewById(R.id.linearLayoutLabelContainer);
		// A tap anywhere in the label row opens the label dialog through the managed-dialog path
		// in onCreateDialog.
		linearLayoutLabelContainer.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(DIALOG_SETLABEL);
			}

		});
		
		// Enabling Up navigation
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Button buttonRingTonePickerDefault = (Button) findViewById(R.id.buttonRingTonePickerDefault);
		buttonRingTonePickerDefault.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				// Any exception thrown while starting the picker is printed and the tap has no
				// other effect.
				try
				{
					launchRingtonePicker();
				}

				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		// Uses the same request code as the ringtone picker, so onActivityResult handles results
		// from both pickers the same way.
		Button buttonRingTonePickerFromDevice = (Button) findViewById(R.id.buttonRingTonePickerFromDevice);
		buttonRingTonePickerFromDevice.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				launchAudioFilePicker();
			}
		});

		Intent intent = getIntent();

		mId = intent.getIntExtra("alarm_id", -1);

		Log.d("Wake Up Alarm Clock","In SetAlarm, alarm id = " + mId);

		// Every widget set up below reads from this object, so it must be loaded before any of
		// them.
		alarm = Alarms.getAlarm(getContentResolver(),mId);

		Log.d("Wake Up Alarm Clock","alarm.volume_level<0 " + alarm.volume_level);
		//This will just set the volume for the first time. After first time it will have the last value which user has changed
		if (alarm.volume_level<0)
		{	
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Only runs when the stored level is negative, so such an alarm starts at the stream's
			// full volume; later saves keep whatever level the user left.
			int streamMaxVolume = audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_ALARM);
			alarm.volume_level= streamMaxVolume;	
		}

		// Enabled flag; shake, delay and the other carried fields are copied below.
		mEnabled = alarm.enabled;
		// saveAlarm writes these fields back, so they start from the stored alarm.
		mShakeIntensity = alarm.shake;
		mDelayTime = alarm.delay_time;
		side_button_behavior = alarm.side_button_behavior;
		mYedekString = alarm.yedekString;
		mYedekString2 = alarm.yedekString2;

		textViewForLabel.setText(alarm.label);
		mHour = alarm.hour;
		mMinutes = alarm.minutes;
		daysOfWeek = alarm.daysOfWeek;

		// Update ringtone name in this activity

		TextView textViewRingtoneName = (TextView) findViewById(R.id.textViewRingtoneName);
		// The text shows the ringtone's title, or the silent-alarm summary when no ringtone can be
		// resolved from the URI.
		textViewRingtoneName.setText(getRingToneLabel(alarm.uriRingTone.toString()));

		// Must follow the assignments of mHour, mMinutes and daysOfWeek because updateTime formats
		// from those fields.
		updateTime();

		//radiobutton for alarm methods
		RadioGroup radioGroupDismissMethod = (RadioGroup) findViewById(R.id.radioGroupDismissMethod);
		// Method codes map to buttons as "0" none, "1" shake, "2"/"3"/"4" math at three levels,
		// "5" game; any other code falls back to none.
		int checked = R.id.radioMath;
		if (alarm.alarm_method.equals("0"))
		{
			Log.d("Wake Up Alarm Clock","-*-*-*-*-*-*-*-*- = DISMISS_METHOD_NONE");

			checked = R.id.radioNone;
		}else if (alarm.alarm_method.equals("2")||alarm.alarm_method.equals("3")||alarm.alarm_method.equals("4"))
		{

			Log.d("Wake Up Alarm Clock","-*-*-*-*-*-*-*-*- = DISMISS_METHOD_MATH ");

			String whichMathLevel=getString(R.string.mathematic_method_four_process);
			if (alarm.alarm_method.equals("2"))
				whichMathLevel=getString(R.string.mathematic_method_four_process);
			else if (alarm.alarm_method.equals("3"))
				whichMathLevel=getString(R.string.mathematic_method_above_average);
			else if (alarm.alarm_method.equals("4"))
				whichMathLevel=getString(R.string.mathematic_method_engineer);

			RadioButton radioButtonMath = (RadioButton) findViewById(R.id.radioMath);
			// For a math code the button text gets the chosen level appended, for example the math
			// label followed by the engineer level text for "4".
			radioButtonMath.setText(getString(R.string.dismiss_method_math)+" ("+whichMathLevel+")");

			checked = R.id.radioMath;
		}else if (alarm.alarm_method.equals("1"))
		{
			checked = R.id.radioShake;
			Log.d("Wake Up Alarm Clock","-*-*-*-*-*-*-*-*- = DISMISS_METHOD_SHAKE");
		}else if (alarm.alarm_method.equals("5"))
		{
			checked = R.id.radioGame;
		}else
		{
			checked = R.id.radioNone;
		}
		// The group is checked before its listener is attached at the next step, so restoring the
		// stored method does not open a follow-up dialog or overwrite alarm_method.
		radioGroupDismissMethod.check(checked);
		radioGroupDismissMethod.invalidate();

		setoncheckedChangeListenerToRadioGroupAlarmMethods(radioGroupDismissMethod);

		LinearLayout linearLayoutEditAlarmActivityWeekDaysContainer = new LinearLayout(this);
		linearLayoutEditAlarmActivityWeekDaysContainer.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams buttonLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLL.weight = 100;

		// Index i of these arrays matches index i of daysOfWeek, and the short day name comes from
		// WidgetLayoutOrganizer for day i+1.
		int[] toggleButtonsIds = {R.id.toggleButton1,R.id.toggleButton2,R.id.toggleButton3,R.id.toggleButton4,R.id.toggleButton5,R.id.toggleButton6,R.id.toggleButton7};
		ToggleButton[] toggleButtons = {(ToggleButton)findViewById(toggleButtonsIds[0]),
				(ToggleButton)findViewById(toggleButtonsIds[1]),
				(ToggleButton)findViewById(toggleButtonsIds[2]),
				(ToggleButton)findViewById(toggleButtonsIds[3]),
				(ToggleButton)findViewById(toggleButtonsIds[4]),
				(ToggleButton)findViewById(toggleButtonsIds[5]),
				(ToggleButton)findViewById(toggleButtonsIds[6])};


		// Checked states are restored before the listeners below are attached, so this loop does
		// not write back into daysOfWeek.
		boolean[] booleanArray = daysOfWeek.getBooleanArray();
		for (int i = 0; i < 7; i++)  {

			toggleButtons[i].setChecked(booleanArray[i]);
			// Text, textOn and textOff all get the same day name, so the button shows the day
			// regardless of its checked state.
			toggleButtons[i].setText(WidgetLayoutOrganizer.getDayStringShort(i+1));
			toggleButtons[i].setTextOn(WidgetLayoutOrganizer.getDayStringShort(i+1));
			toggleButtons[i].setTextOff(WidgetLayoutOrganizer.getDayStringShort(i+1));
		}

		// Each toggle writes only its own index into the shared daysOfWeek, and nothing is saved
		// until saveAlarm runs.
		toggleButtons[0].setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				daysOfWeek.set(0, isChecked);
			}

		});

		toggleButtons[1].setOnCheckedChangeListener(new OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				daysOfWeek.set(1, isChecked);
			}
		});
		toggleButtons[2].setOnCheckedChangeListener(new OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				daysOfWeek.set(2, isChecked);
			}
		});
		toggleButtons[3].setOnCheckedChangeListener(new OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				daysOfWeek.set(3, isChecked);
			}
		});
		toggleButtons[4].setOnCheckedChangeListener(new OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				daysOfWeek.set(4, isChecked);
			}
		});
		toggleButtons[5].setOnCheckedChangeListener(new OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				daysOfWeek.set(5, isChecked);
			}
		});
		toggleButtons[6].setOnCheckedChangeListener(new OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				daysOfWeek.set(6, isChecked);
			}
		});

		// Clicking the alarm time container opens the TimePicker so the user
		// can modify the alarm time
		final boolean is24HourFormat = DateFormat.is24HourFormat(this);

		// The time row opens a picker seeded with the current mHour/mMinutes; because this
		// activity is the listener, the picked time arrives in onTimeSet.
		LinearLayout linearLayoutSetAlarmTimeContainer = (LinearLayout) findViewById(R.id.linearLayoutSetAlarmTimeContainer);
		linearLayoutSetAlarmTimeContainer.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					TimePickerDialog pickerDialog = new TimePickerDialog(SetAlarm.this, SetAlarm.this,
							mHour, mMinutes, is24HourFormat);
					pickerDialog.show();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		});

		// Set the progress of seekbar
		seekBarAlarmVolume = (SeekBar) findViewById(R.id.seekBarAlarmVolume);
		// Set here before the max is known; onResume sets the max and then sets the progress
		// again.
		seekBarAlarmVolume.setProgress(alarm.volume_level);

		// onProgressChanged copies progress into alarm.volume_level for user drags and for
		// programmatic setProgress calls alike, since fromUser is not checked.
		seekBarAlarmVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				Log.d("Wake Up Alarm Clock","onStopTrackingTouch");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				Log.d("Wake Up Alarm Clock","onStartTrackingTouch");
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				alarm.volume_level=seekBar.getProgress();
				Log.d("Wake Up Alarm Clock","onProgressChanged");
			}
		});

		CheckBox checkBoxUseDeviceVolume =(CheckBox) findViewById(R.id.checkBoxUseDeviceVolume);
		
		// The checkbox is shown only when one of these two CommonLibrary device checks is true;
		// everywhere else it stays gone and useDeviceVolume keeps its default false.
		if ((CommonLibrary.isNookColor())||(CommonLibrary.isNookTablet()))
		{
			checkBoxUseDeviceVolume.setVisibility(View.VISIBLE);
		}else
		{
			checkBoxUseDeviceVolume.setVisibility(View.GONE);
		}

		// At this point the checkbox holds its layout state, not the alarm's, so this only sets
		// the initial slider visibility.
		if (checkBoxUseDeviceVolume.isChecked())
		{
			seekBarAlarmVolume.setVisibility(View.GONE);

		}else
		{
			seekBarAlarmVolume.setVisibility(View.VISIBLE);
		}

		// While checked, the volume slider is hidden and useDeviceVolume is true; that flag is
		// what saveAlarm stores.
		checkBoxUseDeviceVolume.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				if (isChecked)
				{
					useDeviceVolume=true;   
					seekBarAlarmVolume.setVisibility(View.GONE);

				}
				else
				{	
					useDeviceVolume=false;
					seekBarAlarmVolume.setVisibility(View.VISIBLE);
				}

			}
		});

		if ((CommonLibrary.isNookColor())||(CommonLibrary.isNookTablet()))
		{
			// Runs after the listener is attached, so a change of checked state here also updates
			// useDeviceVolume and the slider visibility.
			checkBoxUseDeviceVolume.setChecked(alarm.use_device_volume);
		}

		CheckBox checkBoxVibrate = (CheckBox) findViewById(R.id.checkBoxVibrate);
		// Vibrate and gentle wake-up write straight into the alarm object, with no activity field
		// in between.
		checkBoxVibrate.setChecked(alarm.vibrate);
		checkBoxVibrate.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				alarm.vibrate = isChecked;

			}
		});

		CheckBox checkBoxGentleAlarm = (CheckBox) findViewById(R.id.checkBoxGentleAlarm);
		checkBoxGentleAlarm.setChecked(alarm.gentleWakeUp);
		checkBoxGentleAlarm.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				alarm.gentleWakeUp = isChecked;

			}
		});
	}
	/**
	 * Maps the checked button to an alarm_method code and opens a follow-up where one exists.
	 * Shake opens the intensity dialog. Math sets "2" and the level dialog may change it to "3" or
	 * "4". Game sets "5" and its dialog may revert the choice to none. showWhichGame reattaches
	 * this listener after resetting the group.
	 */
	private void setoncheckedChangeListenerToRadioGroupAlarmMethods(
			RadioGroup radioGroupDismissMethod) {

		radioGroupDismissMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{

				if (checkedId == R.id.radioNone)
				{
					Log.d("Wake Up Alarm Clock","alarm method is none");
					alarm.alarm_method = "0";
				}else if (checkedId == R.id.radioShake)
				{
					Log.d("Wake Up Alarm Clock","alarm method is shake");
					alarm.alarm_method = "1";
					showSeekBarDialog(alarm);
				}else if (checkedId == R.id.radioMath)
				{
					Log.d("Wake Up Alarm Clock","alarm method is mathematic");
					alarm.alarm_method = "2";
					showWhichMathematicMethod();

				}else if (checkedId == R.id.radioGame)
				{
					Log.d("Wake Up Alarm Clock","alarm method is game");
					alarm.alarm_method = "5";
					showWhichGame(group);

				}
			}

		});

	}

	/**
	 * Builds the game choice dialog. The game's radio button is enabled only when the package in
	 * mazeTiltPackageName is installed, and otherwise an install button is shown. Picking the
	 * first game keeps code "5". Any other pick, or Cancel, resets the method to "0" and checks
	 * the none button.
	 */
	private void showWhichGame(final RadioGroup radioGroup) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.select_game_method, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
		.setView(view);
		alertDialogBuilder.setTitle(getString(R.string.select_game_dialog_title));

		Log.d("Wake Up Alarm Clock","SetAlarm showWhichGame");
		
		
		// The two flags read from this preferences file control which info text and buttons
		// appear.
		final SharedPreferences sharedPreferences = getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);
		
		
		TextView textViewMazeTiltInformation = (TextView) view.findViewById(R.id.textViewMazeTiltInformation);

		final RadioButton radioButtonGameMazeTilt = (RadioButton) view.findViewById(R.id.radioButtonGameMazeTilt);
		Button buttonMazeTiltInstall = (Button) view.findViewById(R.id.buttonMazeTiltInstall);
		Button buttonRunMazeTiltOnce = (Button) view.findViewById(R.id.buttonRunMazeTiltOnce);
		
		
		// The info text stays visible until this flag is true; the shown code only reads it.
		boolean isMazeTiltRewardCollected = sharedPreferences.getBoolean("isMazeTiltRewardCollected", false);
		if (isMazeTiltRewardCollected)
		{
			textViewMazeTiltInformation.setVisibility(View.GONE);
		}else
		{
			textViewMazeTiltInformation.setVisibility(View.VISIBLE);
		}
		
		// Written by the run-once button, so that button is hidden once the game has been launched
		// from here.
		boolean isMazeTiltActivated = sharedPreferences.getBoolean("isMazeTiltActivated", false);
		
		String mazeTiltPackageName = "com.ixvadex.mazetiltpro";
		
		boolean isPackageInstalled = isPackageInstalled(getApplicationContext(), mazeTiltPackageName);
		if(isPackageInstalled)
		{
			if (isMazeTiltActivated)
			{
				buttonRunMazeTiltOnce.setVisibility(View.GONE);
			}else
			{
				buttonRunMazeTiltOnce.setVisibility(View.VISIBLE);
				setonClickListenerToRunOnceMazeTiltButton(buttonRunMazeTiltOnce, mazeTiltPackageName, sharedPreferences);
			}
			radioButtonGameMazeTilt.setEnabled(true);
			// Cleared on every opening, so the user picks the game again each time the dialog is
			// shown.
			radioButtonGameMazeTilt.setChecked(false);
			buttonMazeTiltInstall.setVisibility(View.GONE);
		}else
		{
			radioButtonGameMazeTilt.setEnabled(false);
			buttonMazeTiltInstall.setVisibility(View.VISIBLE);
			buttonRunMazeTiltOnce.setVisibility(View.GONE);
			setonClickListenerToInstallButton(buttonMazeTiltInstall,mazeTiltPackageName);
		}
		
		final RadioGroup whichGameRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupSelectGame);
		whichGameRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				int checkedRadioButtonId = whichGameRadioGroup.getCheckedRadioButtonId();
				View checkedRadioButton = whichGameRadioGroup.findViewById(checkedRadioButtonId);
				// indexOfChild gives the position of the checked button among the group's
				// children, with 0 for the first one.
				int checkedRadioButtonIndex = whichGameRadioGroup.indexOfChild(checkedRadioButton);
				Log.d("Wake Up Alarm Clock","SetAlarm showWhichGame checkedRadioButtonId= " + checkedRadioButtonIndex);

				if (checkedRadioButtonIndex==0)
				{
					alarm.alarm_method = "5";
					Log.d("Wake Up Alarm Clock","SetAlarm showWhichGame MAZETILT");
				}else
				{
					alarm.alarm_method = "0";
					// The outer listener is removed while the group is switched to none, so this
					// programmatic check does not run that handler again; it is then reattached.
					radioGroup.setOnCheckedChangeListener(null);
					radioGroup.check(R.id.radioNone);
					radioGroup.invalidate();
					setoncheckedChangeListenerToRadioGroupAlarmMethods(radioGroup);
				}

			}            

		});  

		// set dialog message
		alertDialogBuilder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					// The choice is already applied by the radio listener, so OK has nothing left
					// to do; if no game was picked, alarm_method stays "5" from the outer
					// listener.
					public void onClick(DialogInterface dialog, int id) {


					}
				});

		alertDialogBuilder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						alarm.alarm_method = "0";
						radioGroup.setOnCheckedChangeListener(null);
						radioGroup.check(R.id.radioNone);
						radioGroup.invalidate();
						setoncheckedChangeListenerToRadioGroupAlarmMethods(radioGroup);
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}
	/**
	 * The click launches the package's launch intent in a new task and then stores
	 * isMazeTiltActivated as true with a synchronous commit, which hides the button the next time
	 * the dialog opens.
	 */
	private void setonClickListenerToRunOnceMazeTiltButton(Button buttonRunMazeTiltOnce, final String mazeTiltPackageName, final SharedPreferences sharedPreferences)
	{
		buttonRunMazeTiltOnce.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{

				Intent i = getPackageManager().getLaunchIntentForPackage(mazeTiltPackageName);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isMazeTiltActivated", true);
				editor.commit();
			}
		}
				);

	}
	/**
	 * The click opens the store page through CommonLibrary, using a market details URI built from
	 * packageName.
	 */
	private void setonClickListenerToInstallButton(Button buttonInstall, final String packageName)
	{
		buttonInstall.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				new CommonLibrary().showAndroidMarket(SetAlarm.this, "market://details?id=" + packageName);
			}
		}
				);

	}
	/**
	 * Scans the installed applications (flags 0) and returns true at the first exact package-name
	 * match, or false when none matches.
	 */
	public static boolean isPackageInstalled(Context context, String packagename) 
	{
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) 
		{
			if(packageInfo.packageName.equals(packagename)) 
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Only time, label, ringtone and enabled flag are kept here; onCreate reloads the stored alarm
	 * on recreation, so other unsaved edits such as days or method come back from storage.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Save the alarm currently being edited
		outState.putInt("save_instance_mHour", mHour);
		outState.putInt("save_instance_mMinutes", mMinutes);
		outState.putString("save_instance_label", textViewForLabel.getText().toString());
		outState.putString("save_instance_ringtone", alarm.uriRingTone.toString());
		outState.putBoolean("save_instance_enabled", mEnabled);

		// Always call super class for anything not handled
		super.onSaveInstanceState(outState);
	}


	/**
	 * Runs after onCreate, so these values replace the ones onCreate just loaded from storage; the
	 * views are then refreshed from them.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{

		mHour = savedInstanceState.getInt("save_instance_mHour");
		mMinutes = savedInstanceState.getInt("save_instance_mMinutes");
		textViewForLabel.setText(savedInstanceState.getString("save_instance_label"));

		alarm.uriRingTone = Uri.parse(savedInstanceState.getString("save_instance_ringtone"));
		
		mEnabled = savedInstanceState.getBoolean("save_instance_enabled");


		// Update current time after restoring main activity
		updateTime();

		// Update current ringtone title after restoring main activity
		updateRingToneMessage();

		// Always call super class for anything not handled
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	@Override
	public void onClick(View v)
	{
	}

	/*
	 * ringtone picker
	 */
	private void updateRingToneMessage()
	{

		// Re-reads the title from alarm.uriRingTone, which onRestoreInstanceState has just
		// replaced.
		TextView textViewRingtoneName = (TextView) findViewById(R.id.textViewRingtoneName);
		textViewRingtoneName.setText(getRingToneLabel(alarm.uriRingTone.toString()));       

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		//Seek bar percentage adjusting
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The max is set before the progress because setMax can clamp the current progress, and
		// the slider steps then match the alarm stream's volume steps.
		int streamMaxVolume = audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_ALARM);
		seekBarAlarmVolume.setMax(streamMaxVolume);
		seekBarAlarmVolume.setProgress(alarm.volume_level);
		
		// Title colors are reapplied on every resume, so a glow color changed elsewhere shows up
		// when returning here.
		setAllTextViewColor();
	}

	/** Saves the alarm and closes the activity when back is pressed. */
	@Override
	public void onBackPressed() 
	{
		// Saves and closes through the same path as the Up button and the save menu item.
		Log.d("Wake Up Alarm Clock", "SetAlarm onBackPressed");
		onBackPressedFunction();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
		// A back key press with repeat count 0 is consumed here and runs the same save-and-finish
		// path; repeats and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{

			onBackPressedFunction();


			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared exit for back, Up and the save item. Saving happens before finish so that saveAlarm
	 * can still read the label from its view.
	 */
	public void onBackPressedFunction()
	{
		Log.d("Wake Up Alarm Clock", "onBackPressedFunction");

		saveAlarm();

		finish();
	}

	// Callback used by the TimePickerDialog
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
		Log.d("Wake Up Alarm Clock","SetAlarm onTimeSet hourOfDay= " + hourOfDay);
		mHour = hourOfDay;
		mMinutes = minute;
		updateTime();
		// Picking any time enables the alarm, even if it was stored as disabled.
		mEnabled = true;
	}

	// Update time textview
	private void updateTime()
	{
		Log.d("Wake Up Alarm Clock","updateTime " + mId);

		// Convert the hour to 12-hour form when the device doesn't use 24-hour format
		int hour = mHour;
		// In 12-hour mode 13–23 become 1–11 and 0 becomes 12, so 0:05 shows as 12:05 and 13:40 as
		// 1:40; 12 and 1–11 stay as they are.
		if (!DateFormat.is24HourFormat(this))
		{
			if (hour > 12 && hour <= 23)
			{
				hour = hour - 12;
			}else if (hour == 0)
			{
				hour = 12;
			}
		}
		// The display font comes from TypefaceFactory using the font file name "pixel.ttf".
		Typeface face =typefaceFactory.getFont(getApplicationContext(), "pixel.ttf");

		textViewForAlarmTimeSummary = (TextView) findViewById(R.id.textViewForAlarmTimeSummary);
		textViewForAlarmTimeSummary.setTypeface(face);
		textViewForAlarmTimeSummary.setText(Alarms.formatTime(this, hour, mMinutes, daysOfWeek));

	}
	
	private void updateShakePref()
	{
		Log.d("Wake Up Alarm Clock","updateShakeIntensity " + mId);

		// Shows the current mShakeIntensity in brackets after the shake label, for example the
		// shake text followed by "(60)".
		RadioButton radioButtonShake = (RadioButton) findViewById(R.id.radioShake);
		radioButtonShake.setText(getString(R.string.dismiss_method_shake)+" ("+mShakeIntensity+")");
	}

	/**
	 * Writes every edited value in one Alarms.setAlarm call. The label comes from the label view
	 * and the ringtone is stored as its URI string. When enabled, a toast tells how long until the
	 * alarm rings.
	 */
	private void saveAlarm()
	{
		Alarms.setAlarm(this, mId, mEnabled, mHour, mMinutes, daysOfWeek, alarm.vibrate, textViewForLabel.getText()
				.toString(), alarm.uriRingTone.toString(), mShakeIntensity,alarm.alarm_method, alarm.volume_level, useDeviceVolume, mDelayTime,side_button_behavior,mYedekString,mYedekString2, alarm.gentleWakeUp);

		if (mEnabled)
		{
			Log.d("Wake Up Alarm Clock","saveAlarm eleman check edildi=");	
			popAlarmSetToast(this, mHour, mMinutes, daysOfWeek);
		}
	}

	/**
	 * Same write as the instance saveAlarm, but every value is passed in and popToast can suppress
	 * the toast; setTestAlarm is its caller here.
	 */
	private static void saveAlarm(Context context, int id, boolean enabled, int hour, int minute,
			Alarm.DaysOfWeek daysOfWeek, boolean vibrate, String label, String ringtone,boolean popToast, int shake_intensity,String alarm_method, int volume_level, boolean use_device_volume,
			int delayTime, String side_button_behavior, String yedekString, String yedekString2, boolean gentleWakeUp)
	{
		Log.d("Wake Up Alarm Clock","** saveAlarm " + id + " " + label + " " + enabled + " " + hour + " " + minute + " vibe "
				+ vibrate + " " + shake_intensity + " " + alarm_method  + " " + volume_level  + " " + use_device_volume + " " + delayTime + " " + side_button_behavior  + " " + yedekString  + " " + yedekString2);
		Alarms.setAlarm(context, id, enabled, hour, minute, daysOfWeek, vibrate, label, ringtone, shake_intensity, alarm_method, volume_level, use_device_volume, delayTime,  side_button_behavior, yedekString, yedekString2,gentleWakeUp);

		if (enabled)
		{
			if (popToast)
			{
				popAlarmSetToast(context, hour, minute, daysOfWeek);
			} 
		}
	}

	/**
	 * Display a toast that tells the user how long until the alarm
	 * goes off.
	 */
	static void popAlarmSetToast(Context context, int hour, int minute, Alarm.DaysOfWeek daysOfWeek)
	{
		// The toast text comes from formatToast, and the toast is handed to ToastMaster before it
		// is shown.
		Toast toast = Toast.makeText(context, formatToast(context, hour, minute, daysOfWeek), Toast.LENGTH_LONG);
		ToastMaster.setToast(toast);
		toast.show();
	}

	/**
	 * Format the toast message to be displayed when setting an alarm.
	 */
	static String formatToast(Context context, int hour, int minute, Alarm.DaysOfWeek daysOfWeek)
	{
		// Alarms.calculateAlarm gives the next time this hour, minute and set of days fire, and
		// delta is the time from now until then in milliseconds.
		long alarm = Alarms.calculateAlarm(hour, minute, daysOfWeek).getTimeInMillis();
		long delta = alarm - System.currentTimeMillis();
		// Integer division drops the seconds. For a delta of 90,061,000 ms: hours = 25, minutes =
		// 1501 % 60 = 1, days = 25 / 24 = 1, hours = 25 % 24 = 1. A delta under a minute gives all
		// zeros.
		long hours = delta / 3600000L;
		long minutes = delta / 60000L % 60L;
		long days = hours / 24L;
		hours = hours % 24L;

		// Each unit is empty for 0, uses the singular string for 1, and uses the plural string
		// with the count for anything else.
		String daySeq = (days == 0) ? "" :
			(days == 1) ? context.getString(R.string.day) :
				context.getString(R.string.days, Long.toString(days));

		String minSeq = (minutes == 0) ? "" :
			(minutes == 1) ? context.getString(R.string.minute) :
				context.getString(R.string.minutes, Long.toString(minutes));

		String hourSeq = (hours == 0) ? "" :
			(hours == 1) ? context.getString(R.string.hour) :
				context.getString(R.string.hours, Long.toString(hours));

		boolean dispDays = days > 0;
		boolean dispHour = hours > 0;
		boolean dispMinute = minutes > 0;

		// Builds a 0–7 bit mask from days (1), hours (2) and minutes (4); the traced example gives
		// 7, and a delta under a minute gives 0. R.array.alarm_set therefore needs an entry for
		// each of the eight indexes.
		int index = (dispDays ? 1 : 0) |
				(dispHour ? 2 : 0) |
				(dispMinute ? 4 : 0);
		String[] formats = context.getResources().getStringArray(R.array.alarm_set);

		// Every format receives the same three arguments in the order days, hours, minutes, and
		// each entry uses only the parts its index says are present.
		return String.format(formats[index], daySeq, hourSeq, minSeq);
	}

	// Delete, Save alarm menu options
	//buttons for action bar 
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// Both items are shown in the action bar when there is room.
		mDeleteAlarmItem = menu.add(0, 0, 0, R.string.delete_alarm);
		mDeleteAlarmItem.setIcon(android.R.drawable.ic_menu_delete);
		mDeleteAlarmItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		saveAlarmItem = menu.add(0, 0, 0, R.string.save_alarm);
		saveAlarmItem.setIcon(android.R.drawable.ic_menu_save);
		saveAlarmItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item == mDeleteAlarmItem)
		{
			// Deleting skips saveAlarm, so unsaved edits are dropped.
			Alarms.deleteAlarm(SetAlarm.this, mId);
			finish();
			return true;

		}else if (item == saveAlarmItem)
		{
			// The save item always enables the alarm before the normal save-and-finish path.
			mEnabled = true;
			onBackPressedFunction();
			return true;
		}
		else if (item.getItemId() == android.R.id.home)
		{
			onBackPressedFunction();
			return true;
		}

		return false;
	}

	/* used for testing */
	void setTestAlarm()
	{
		// Builds a time one minute from now. For example 9:30 becomes 9:31, and 23:59 becomes
		// minutes 0 with hour 24 % 24 = 0. The alarm is saved enabled, with vibrate on and a
		// toast.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);

		minutes = (minutes + 1) % 60;

		if (minutes == 0)
		{
			hour += 1;
		}
		hour = hour % 24;
		saveAlarm(this, mId, true, hour, minutes, daysOfWeek, true, textViewForLabel.getText().toString(), alarm.uriRingTone
				.toString(), true, mShakeIntensity,alarm.alarm_method, alarm.volume_level, useDeviceVolume, mDelayTime, side_button_behavior, mYedekString, mYedekString2, alarm.gentleWakeUp);
	}

	//Shaker Intensity
	public void showSeekBarDialog(final Alarm alarm)
	{
		// The seekbar layout comes from list_preference_seekbar, and every value shown or stored
		// from it is progress plus 10.
		View view = LayoutInflater.from(this).inflate(
				R.layout.list_preference_seekbar, null);

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
		.setView(view);

		final SeekBar seekbar = (SeekBar) view.findViewById(R.id.seekBarForListPreference);

		final TextView textViewSeekBarSummary = (TextView) view.findViewById(R.id.textViewSeekBarSummary);

		// The slider starts at half its max, and mShakeIntensity takes that value at once; with a
		// max of 100 that is 50 + 10 = 60, even if the dialog is later cancelled.
		seekbar.setProgress(seekbar.getMax()/2);
		mShakeIntensity = 10 + seekbar.getProgress();
		textViewSeekBarSummary.setText(10 + seekbar.getProgress() + "");
		updateShakePref();


		// set dialog message
		alertDialogBuilder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// OK re-reads the slider, so the final position is what gets saved.
						mShakeIntensity = 10 + seekbar.getProgress();
						updateShakePref();
					}
				});

		// Cancel changes nothing here, so mShakeIntensity keeps the last value the change listener
		// set.
		alertDialogBuilder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		alertDialogBuilder.create().show();


		// The listener is attached after the dialog is shown, and each progress change updates the
		// summary text, mShakeIntensity, the shake value of the alarm passed in, and the shake
		// button label.
		SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				alertDialogBuilder.setMessage("" + (10 + seekbar.getProgress()) + "");
				Log.d("Wake Up Alarm Clock","onStopTrackingTouch");

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				alertDialogBuilder.setMessage("" + (10 + seekbar.getProgress()) + "");
				Log.d("Wake Up Alarm Clock","onStartTrackingTouch");
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				alertDialogBuilder.setMessage("" + (10 + seekbar.getProgress()) + "");
				textViewSeekBarSummary.setText(10 + seekbar.getProgress() + "");
				mShakeIntensity = 10 + seekbar.getProgress();
				// The parameter shadows the field; the only caller passes the field, and saveAlarm
				// stores mShakeIntensity rather than alarm.shake.
				alarm.shake=10 + seekbar.getProgress();
				updateShakePref();
				Log.d("Wake Up Alarm Clock","onProgressChanged");

			}
		};
		seekbar.setOnSeekBarChangeListener(changeListener);

	}

	// mathematic level choice
	private void showWhichMathematicMethod()
	{
		// The three options in this layout map by child index to codes 0 → "2", 1 → "3" and 2 →
		// "4"; any other index leaves the code unchanged.
		View view = LayoutInflater.from(this).inflate(
				R.layout.list_preference_select_mathematic_method, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
		.setView(view);

		Log.d("Wake Up Alarm Clock","SetAlarm showWhichMathematicMethod");

		final RadioGroup whichMathRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupWhichMathematicMethod);
		whichMathRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				int checkedRadioButtonId = whichMathRadioGroup.getCheckedRadioButtonId();
				View checkedRadioButton = whichMathRadioGroup.findViewById(checkedRadioButtonId);
				int checkedRadioButtonIndex = whichMathRadioGroup.indexOfChild(checkedRadioButton);
				Log.d("Wake Up Alarm Clock","SetAlarm showWhichMathematicMethod checkedRadioButtonId= " + checkedRadioButtonIndex);

				if (checkedRadioButtonIndex==0)
				{
					alarm.alarm_method = "2";
					Log.d("Wake Up Alarm Clock","SetAlarm showWhichMathematicMethod math Question level easy");
				}else if (checkedRadioButtonIndex==1)
				{
					alarm.alarm_method = "3";
					Log.d("Wake Up Alarm Clock","SetAlarm showWhichMathematicMethod math Question level average");
				}else if (checkedRadioButtonIndex==2)
				{
					alarm.alarm_method = "4";
					Log.d("Wake Up Alarm Clock","SetAlarm showWhichMathematicMethod math Question level hard");
				}
			}

		});        

		// set dialog message
		alertDialogBuilder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					// OK and Cancel both leave alarm_method as the listener last set it, so
					// cancelling keeps "2" from the outer radio listener.
					public void onClick(DialogInterface dialog, int id) {


					}
				});

		alertDialogBuilder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		alertDialogBuilder.create().show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Log.d("Wake Up Alarm Clock","SetaLarm requestCode=" + requestCode + " resultCode=" + resultCode);

		// Handles results from both pickers, which share this request code; cancelled results are
		// ignored.
		if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_CODE_RINGTONE_PICKER )
		{
			Uri uri;
			uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A result without a picked URI falls back to the system default alarm sound.
			if (uri == null)
			{
				uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			}

			Log.d("Wake Up Alarm Clock","SetaLarm onActivityResult uri=" + uri);
			alarm.uriRingTone = uri;

			TextView textViewRingtoneName = (TextView) findViewById(R.id.textViewRingtoneName);
			textViewRingtoneName.setText(getRingToneLabel(uri.toString()));

		}
	}
	public String getRingToneLabel(String ringtoneUriRead)
	{

		// Starts with the silent-alarm summary, which is returned when no Ringtone can be resolved
		// from the URI.
		String stringRingtoneLabel = getString(R.string.silent_alarm_summary);

		Uri ringtoneUri = Uri.parse(ringtoneUriRead);
		if (ringtoneUri != null)
		{
			Ringtone ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
			if (ringtone != null)
			{
				stringRingtoneLabel = ringtone.getTitle(this);
			}
		}
		return stringRingtoneLabel;
	}

	// Launch the ringtone picker
	protected void launchRingtonePicker()
	{
		// The picker opens with the current sound selected, hides the default and silent entries,
		// and lists every ringtone type.
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alarm.uriRingTone);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);

		startActivityForResult(intent, Constants.REQUEST_CODE_RINGTONE_PICKER);

	}

	// Launch the audio file picker
	protected void launchAudioFilePicker()
	{
		// Uses a custom action from Constants with the same extras and request code as the
		// ringtone picker.
		Intent intent = new Intent(Constants.getACTION_AUDIO_FILE_PICKER());
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alarm.uriRingTone);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);

		startActivityForResult(intent, Constants.REQUEST_CODE_RINGTONE_PICKER);

	}
	// Sets the title text views' color to the application glow color
	public void setAllTextViewColor(){

		// All six section titles take the glow color that Constants supplies for this application
		// context.
		int applicationGlowColor=Constants.getApplicationGlowColor(getApplicationContext());
		TextView textViewSetAlarmTimeTitle = (TextView) findViewById(R.id.textViewSetAlarmTimeTitle);
		textViewSetAlarmTimeTitle.setTextColor(applicationGlowColor);

		TextView textViewSelectWeekDaysTitle = (TextView) findViewById(R.id.textViewSelectWeekDaysTitle);
		textViewSelectWeekDaysTitle.setTextColor(applicationGlowColor);

		TextView textViewRingtoneTitle = (TextView) findViewById(R.id.textViewRingtoneTitle);
		textViewRingtoneTitle.setTextColor(applicationGlowColor);


		TextView textViewAlarmVolumeTitle = (TextView) findViewById(R.id.textViewAlarmVolumeTitle);
		textViewAlarmVolumeTitle.setTextColor(applicationGlowColor);

		TextView textViewLabelTitle = (TextView) findViewById(R.id.textViewLabelTitle);
		textViewLabelTitle.setTextColor(applicationGlowColor);

		TextView textViewAlarmMethodsTitle = (TextView) findViewById(R.id.textViewAlarmMethodsTitle);
		textViewAlarmMethodsTitle.setTextColor(applicationGlowColor);

	}
}
