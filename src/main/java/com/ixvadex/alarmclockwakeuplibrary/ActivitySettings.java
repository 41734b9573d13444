/*
 * Runs the settings screen of the alarm clock. It reads and writes the snooze length and the
 * full-screen AMOLED protection flag in the private preferences file "basit_clock_preferences",
 * and it stores one of eight colour themes through the Constants setters. Its rows also lead to
 * market links, sharing, feedback and an info dialog through CommonLibrary. onCreate sets up the
 * action bar, the header colours and, when Constants.isPro() is false, the banner ad. onResume
 * builds a fresh CommonLibrary, reloads every control from storage and rebinds all listeners each
 * time the screen comes back. onPause, onResume and onDestroy each drive the AdView under the same
 * isPro check that created it.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary.Log;

/**
 * Final activity: nothing can subclass it, so the lifecycle overrides below are the only ones that
 * apply to this screen.
 */
public final class ActivitySettings extends Activity
{

	/**
	 * Replaced with a new instance on every onResume. The click listeners read this field at click
	 * time, so they always use the latest instance.
	 */
	CommonLibrary commonLibrary;
	
	/**
	 * Opened in onCreate on the same file name that manageSnoozeTime and
	 * manageFullScreenAmoledProtection open again locally.
	 */
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor sharedPreferencesEditor;
	
	/**
	 * Assigned only in initComponentsAdsRelated_PLAYSERVICES, which runs only in the free edition.
	 * Every other use sits behind the same !Constants.isPro() check, so in the pro edition it
	 * stays null and is never touched.
	 */
	AdView adView;

	public void onStart()
	{
		super.onStart();
	}

	public void onStop()
	{
		super.onStop();
	}
	
	String promoCodeUser;

	/**
	 * The ad is destroyed before super.onDestroy, while the view is still attached. In the pro
	 * edition adView is null, so the guard must match the one in onCreate.
	 */
	public void onDestroy()
	{
		
		if (!Constants.isPro())
			adView.destroy();
		super.onDestroy();

	}

	/**
	 * Pauses the ad after the activity pause; onResume resumes it under the same condition.
	 */
	protected void onPause()
	{
		super.onPause();
		if (!Constants.isPro())
			adView.pause();
	}
	
    /**
     * The home id comes from the up arrow enabled in onCreate and simply closes the screen. Any
     * other item returns false and is left to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home: {
            finish();
            return true;
        }
        default:
            return false;
        }
    }

	/**
	 * Builds the action bar, the header colours and the ad. The listeners and stored values are
	 * bound later in onResume.
	 */
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		
		// Window features must be requested before setContentView; Android throws if content was
		// already added.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		
		setContentView(R.layout.activitysettings);
		
		// Turns on custom view, title, home and logo together. The calls after it enable the
		// custom view and the up arrow explicitly as well.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM|ActionBar.DISPLAY_SHOW_TITLE|ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_USE_LOGO);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		

		sharedPreferences = getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();

		// Header colours are read from Constants only here. Each theme handler calls finish(), so
		// a new theme shows the next time this activity is created.
		setAllTextViewColor();
		
		

		if (!Constants.isPro())
		{
			initComponentsAdsRelated_PLAYSERVICES();
		}

		
		
		
	}

	public void onSaveInstanceState(Bundle savedInstanceState)
	{

		super.onSaveInstanceState(savedInstanceState);

	}

	/**
	 * Runs on every return to the screen. The controls are reloaded from storage and all listeners
	 * are reattached, replacing any from earlier resumes.
	 */
	@Override
	public void onResume()
	{
		commonLibrary = new CommonLibrary();
		manageFullScreenAmoledProtection();
		manageSnoozeTime();
		manageApplicationColor();
		
	
		
		// Swatch 1 shows the pro blue rgb(0,90,255) or the free cyan rgb(0,199,255). These are the
		// same glow values its click handler stores and setSelectedColor accepts.
		TextView changeApplicationColorTextView = (TextView) findViewById(R.id.textViewChangeApplicationColor1);
		if (Constants.isPro())
		{

			changeApplicationColorTextView.setBackgroundColor(Color.rgb(0, 90, 255));
		} else
		{
			changeApplicationColorTextView.setBackgroundColor(Color.rgb(0, 199, 255));
		}

		manageBuyProBanner();
		manageOtherApps();
		manageShare();
		manageBugReport();
		manageAbout();
		manageRateThisApp();

		

		if (!Constants.isPro())
		{
			adView.resume();
		}

		// super.onResume is called last, after the views and the ad are prepared.
		super.onResume();
	}
	
	
	/**
	 * Paints every section title with the stored glow colour. The buy-pro title is looked up and
	 * coloured only when the pro banner applies.
	 */
	public void setAllTextViewColor()
	{
		int textViewHeaderColor=Constants.getApplicationGlowColor(getApplicationContext());
		
		if (!Constants.isPro())
		{
			TextView textViewBuyProTitle = (TextView) findViewById(R.id.textViewBuyProTitle);
			
			textViewBuyProTitle.setTextColor(textViewHeaderColor);
		}
		TextView textViewFullScreenAmoledProtectionTitle = (TextView) findViewById(R.id.textViewFullScreenAmoledProtectionTitle);
		TextView textViewSnoozeDurationTitle = (TextView) findViewById(R.id.textViewSnoozeDurationTitle);
		TextView textViewChangeApplicationColorTitle = (TextView) findViewById(R.id.textViewChangeApplicationColorTitle);
		TextView textViewOtherApplicationsTitle = (TextView) findViewById(R.id.textViewOtherApplicationsTitle);
		TextView textViewShareApplicationTitle = (TextView) findViewById(R.id.textViewShareApplicationTitle);
		TextView textViewRateThisAppTitle = (TextView) findViewById(R.id.textViewRateThisAppTitle);
		TextView textViewFeedBackTitle = (TextView) findViewById(R.id.textViewFeedBackTitle);
		TextView textViewAboutTitle = (TextView) findViewById(R.id.textViewAboutTitle);
		
		textViewFullScreenAmoledProtectionTitle.setTextColor(textViewHeaderColor);
		
		textViewSnoozeDurationTitle.setTextColor(textViewHeaderColor);
		textViewChangeApplicationColorTitle.setTextColor(textViewHeaderColor);
		textViewOtherApplicationsTitle.setTextColor(textViewHeaderColor);
		textViewShareApplicationTitle.setTextColor(textViewHeaderColor);
		textViewRateThisAppTitle.setTextColor(textViewHeaderColor);
		textViewFeedBackTitle.setTextColor(textViewHeaderColor);
		textViewAboutTitle.setTextColor(textViewHeaderColor);
	}

	/**
	 * Each swatch writes main colour white plus its own glow and base colours, then closes the
	 * screen. For example, swatch 2 stores glow rgb(210,0,255) and base rgb(71,48,76). The border
	 * set on the tapped swatch is visible only until finish() takes effect.
	 */
	private void manageApplicationColor()
	{

		final LinearLayout linearLayoutChangeApplicationColor1 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor1);
		final LinearLayout linearLayoutChangeApplicationColor2 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor2);
		final LinearLayout linearLayoutChangeApplicationColor3 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor3);
		final LinearLayout linearLayoutChangeApplicationColor4 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor4);
		final LinearLayout linearLayoutChangeApplicationColor5 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor5);
		final LinearLayout linearLayoutChangeApplicationColor6 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor6);
		final LinearLayout linearLayoutChangeApplicationColor7 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor7);
		final LinearLayout linearLayoutChangeApplicationColor8 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor8);

		// Highlights the current swatch before any listener exists, so reopening the screen shows
		// the stored choice.
		setSelectedColor();

		linearLayoutChangeApplicationColor1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor1.setBackgroundResource(R.drawable.editborder);
				
				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);

				// Swatch 1's glow depends on the edition, which is why setSelectedColor has two
				// separate branches that both lead to swatch 1.
				int buttonGlowColor;
				if (Constants.isPro())
				{
					buttonGlowColor = Color.rgb(0, 90, 255);

				} else
				{
					buttonGlowColor = Color.rgb(0, 199, 255);
				}

				Constants.setApplicationGlowColor(ActivitySettings.this, buttonGlowColor);

				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(50, 61, 81));

		        // Closing here lets setAllTextViewColor pick up the new glow colour the next time
		        // this screen is created.
		        finish();

			}
		});

		linearLayoutChangeApplicationColor2.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor2.setBackgroundResource(R.drawable.editborder);

				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);

				Constants.setApplicationGlowColor(ActivitySettings.this, Color.rgb(210, 0, 255));

				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(71, 48, 76));

				finish();

			}
		});

		linearLayoutChangeApplicationColor3.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor3.setBackgroundResource(R.drawable.editborder);
				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);
				Constants.setApplicationGlowColor(ActivitySettings.this, Color.rgb(18, 255, 0));
				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(53, 78, 51));
				finish();
			}
		});

		linearLayoutChangeApplicationColor4.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor4.setBackgroundResource(R.drawable.editborder);
				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);
				Constants.setApplicationGlowColor(ActivitySettings.this, Color.rgb(255, 72, 0));
				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(79, 61, 53));
				finish();
			}
		});

		linearLayoutChangeApplicationColor5.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor5.setBackgroundResource(R.drawable.editborder);
				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);
				Constants.setApplicationGlowColor(ActivitySettings.this, Color.rgb(255, 0, 0));
				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(90, 61, 61));
				finish();
			}
		});

		linearLayoutChangeApplicationColor6.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor6.setBackgroundResource(R.drawable.editborder);
				
				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);
				Constants.setApplicationGlowColor(ActivitySettings.this, Color.rgb(255, 196, 0));
				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(79, 72, 51));
				finish();
				

			}
		});

		linearLayoutChangeApplicationColor7.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor7.setBackgroundResource(R.drawable.editborder);
				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);
				Constants.setApplicationGlowColor(ActivitySettings.this, Color.rgb(255, 0, 126));
				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(69, 42, 55));
				finish();
			}
		});

		linearLayoutChangeApplicationColor8.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				linearLayoutChangeApplicationColor8.setBackgroundResource(R.drawable.editborder);
				Constants.setApplicationMainColor(ActivitySettings.this, Color.WHITE);
				Constants.setApplicationGlowColor(ActivitySettings.this, Color.rgb(198, 255, 0));
				Constants.setApplicationBaseColor(ActivitySettings.this, Color.rgb(70, 77, 47));
				finish();
			}
		});

	}

	
	/**
	 * Maps the stored glow colour back to a swatch by exact int comparison. For example,
	 * rgb(255,72,0) selects swatch 4. Borders are only ever added, never cleared.
	 */
	private void setSelectedColor()
	{
		final LinearLayout linearLayoutChangeApplicationColor1 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor1);
		final LinearLayout linearLayoutChangeApplicationColor2 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor2);
		final LinearLayout linearLayoutChangeApplicationColor3 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor3);
		final LinearLayout linearLayoutChangeApplicationColor4 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor4);
		final LinearLayout linearLayoutChangeApplicationColor5 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor5);
		final LinearLayout linearLayoutChangeApplicationColor6 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor6);
		final LinearLayout linearLayoutChangeApplicationColor7 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor7);
		final LinearLayout linearLayoutChangeApplicationColor8 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor8);

		int glowColor = Constants.getApplicationGlowColor(this);

		if (glowColor == Color.rgb(0, 90, 255))
		{
			linearLayoutChangeApplicationColor1.setBackgroundResource(R.drawable.editborder);
		} 
		else if ( glowColor == Color.rgb(0, 199, 255))
			{linearLayoutChangeApplicationColor1.setBackgroundResource(R.drawable.editborder);
		} 
		else if (glowColor == Color.rgb(210, 0, 255))
		{
			linearLayoutChangeApplicationColor2.setBackgroundResource(R.drawable.editborder);
		} else if (glowColor == Color.rgb(18, 255, 0))
		{
			linearLayoutChangeApplicationColor3.setBackgroundResource(R.drawable.editborder);
		} else if (glowColor == Color.rgb(255, 72, 0))
		{
			linearLayoutChangeApplicationColor4.setBackgroundResource(R.drawable.editborder);
		} else if (glowColor == Color.rgb(255, 0, 0))
		{
			linearLayoutChangeApplicationColor5.setBackgroundResource(R.drawable.editborder);
		} else if (glowColor == Color.rgb(255, 196, 0))
		{
			linearLayoutChangeApplicationColor6.setBackgroundResource(R.drawable.editborder);
		} else if (glowColor == Color.rgb(255, 0, 126))
		{
			linearLayoutChangeApplicationColor7.setBackgroundResource(R.drawable.editborder);
		} else
		{
			linearLayoutChangeApplicationColor8.setBackgroundResource(R.drawable.editborder);

		}
	}

	/**
	 * The banner container is made visible only in the free edition; otherwise the layout's own
	 * visibility stands.
	 */
	private void manageBuyProBanner()
	{
		if (!Constants.isPro())
		{

			LinearLayout LinearLayoutBuyProBannerContainer = (LinearLayout) findViewById(R.id.linearLayoutBuyProBannerContainer);
			LinearLayoutBuyProBannerContainer.setVisibility(View.VISIBLE);

			ImageView imageViewUpdateBanner = (ImageView) findViewById(R.id.imageViewBuyProBanner);

			imageViewUpdateBanner.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					// The buy-pro dialog is built in onCreateDialog by MainActivity.getDIALOG_INFO.
					showDialog(MainActivity.DIALOG_BUY_PRO);
				}
			});
		}
		return;
	}

	/**
	 * Returns the screen width in density-independent pixels, computed as widthPixels / density.
	 * For example, 1080 px at density 3.0 gives 360 dp. The context must be an Activity, or the
	 * cast throws ClassCastException.
	 */
	private static float getDeviceWidth(Context context)
	{

		WindowManager wm = ((Activity) context).getWindowManager();

		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		float density = context.getResources().getDisplayMetrics().density;
		float deviceWidthInDP = displayMetrics.widthPixels / density;
		return deviceWidthInDP;
	}

	/**
	 * Tapping the row opens a market search by publisher through CommonLibrary.
	 */
	private void manageOtherApps()
	{

		LinearLayout linearLayoutotherAppsContainer = (LinearLayout) findViewById(R.id.linearLayoutContainerOtherApps);

		linearLayoutotherAppsContainer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				commonLibrary.showAndroidMarket(ActivitySettings.this, "market://search?q=pub:IxvaDex");

			}

		});
	}

	private void manageRateThisApp()
	{

		LinearLayout linearLayoutRateContainer = (LinearLayout) findViewById(R.id.linearLayoutRateContainer);

		linearLayoutRateContainer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				String packageName = ActivitySettings.this.getApplicationInfo().packageName;

				commonLibrary.showAndroidMarket(ActivitySettings.this, "market://details?id=" + packageName);

			}
		});

	}

	/**
	 * Tapping the row calls showDialog, which routes to onCreateDialog.
	 */
	private void manageAbout()
	{
		LinearLayout linearLayoutAboutContainer = (LinearLayout) findViewById(R.id.linearLayoutAboutContainer);

		linearLayoutAboutContainer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The info dialog comes from CommonLibrary, created in onCreateDialog.
				showDialog(MainActivity.DIALOG_INFO);

			}
		});

	}

	/**
	 * Tapping the row hands the feedback action to CommonLibrary with this activity as context.
	 */
	@SuppressWarnings("deprecation")
	private void manageBugReport()
	{

		LinearLayout linearLayoutBugReportContainer = (LinearLayout) findViewById(R.id.linearLayoutBugReportContainer);

		linearLayoutBugReportContainer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				commonLibrary.feedBackCommand(ActivitySettings.this);

			}
		});

	}

	/**
	 * The container is final so the listener can pass the tapped view itself to
	 * CommonLibrary.share.
	 */
	private void manageShare()
	{

		final LinearLayout linearLayoutShareContainer = (LinearLayout) findViewById(R.id.linearLayoutShareContainer);
		linearLayoutShareContainer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				commonLibrary.share(ActivitySettings.this, linearLayoutShareContainer);

			}
		});

	}

	/**
	 * Snooze length is stored in minutes, 1-based, with a default of 5. The seek bar holds minutes
	 * minus one. With the default, progress is 4, and dragging to progress 9 stores 10. The upper
	 * limit comes from the bar's maximum in the layout.
	 */
	private void manageSnoozeTime()
	{

		SharedPreferences sharedPreferences = getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		int snoozeMinutes = sharedPreferences.getInt("radio_button_snooze_time", 5);

		final TextView textViewSnoozeTimeSummary = (TextView) findViewById(R.id.textViewSnoozeTimeSummary);

		final SeekBar seekBarSnoozeTime = (SeekBar) findViewById(R.id.seekBarSnoozeTime);

		// the seek bar is zero-based, snooze minutes start at 1
		seekBarSnoozeTime.setProgress(snoozeMinutes - 1);
		textViewSnoozeTimeSummary.setText(snoozeMinutes + " " + getString(R.string.snooze_time_minutes));

		seekBarSnoozeTime.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Reads the bar's current progress rather than the progress argument. Both hold
				// the same value here, so the label and the stored value stay in step.
				textViewSnoozeTimeSummary.setText(seekBarSnoozeTime.getProgress() + 1 + " " + getString(R.string.snooze_time_minutes));
				Log.d("Wake Up Alarm Clock", "SettingsActivity manageSnoozeTime snoozeMinutes=" + (seekBarSnoozeTime.getProgress() + 1));
				sharedPreferencesEditor.putInt("radio_button_snooze_time", seekBarSnoozeTime.getProgress() + 1);
				// commit() writes synchronously on every progress step. On a later resume,
				// setProgress may fire the old listener, but it only rewrites the same value.
				sharedPreferencesEditor.commit();

			}
		});

	}

	/**
	 * The flag defaults to false when it has never been stored.
	 */
	private void manageFullScreenAmoledProtection()
	{

		SharedPreferences sharedPreferences = getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		boolean isChecked = sharedPreferences.getBoolean("full_screen_amoled_protection", false);

		CheckBox checkboxFullScreenAmoledProtection = (CheckBox) findViewById(R.id.checkboxFullScreenAmoledProtection);

		// The box is checked before the listener is attached, so restoring the stored state on the
		// first resume writes nothing back.
		checkboxFullScreenAmoledProtection.setChecked(isChecked);
		checkboxFullScreenAmoledProtection.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{

				// Each toggle commits immediately and synchronously.
				sharedPreferencesEditor.putBoolean("full_screen_amoled_protection", isChecked);
				sharedPreferencesEditor.commit();

			}
		});

	}

	/**
	 * The info and buy-pro dialogs are the only ones shown by this screen. Any other id gets null.
	 */
	protected Dialog onCreateDialog(int id)
	{
		// A local instance used only to build dialogs; it is separate from the field that onResume
		// replaces.
		final CommonLibrary commonLibrary = new CommonLibrary();
		// showDialog creates a dialog only on first use for each id and then reuses it, so this
		// switch runs at most once per id per activity instance.
		switch (id)
		{
		case MainActivity.DIALOG_INFO:
			return commonLibrary.getDIALOG_INFO(this);
		case MainActivity.DIALOG_BUY_PRO:
			return MainActivity.getDIALOG_INFO(this);

		default:
			return null;
		}
	}

	/**
	 * Must run after setContentView, because it looks up the banner view. onCreate calls it only
	 * in the free edition.
	 */
	public void initComponentsAdsRelated_PLAYSERVICES()
	{

		// Create an ad.
		adView = (AdView) findViewById(R.id.adsBanner);
		
		  // Initiate a generic request to load it with an ad
		  AdRequest adRequest = new AdRequest.Builder().build();

		  // Load the adView with the ad request.
		  adView.loadAd(adRequest);

		  // The listener is attached after loadAd has been issued, and its onAdLoaded does
		  // nothing, so a loaded ad changes nothing else on the screen.
		  adView.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    	
			    }
			});
		  
	}

	

}
