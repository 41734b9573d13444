/*
 * Shows one of three settings tab pages, picked by an integer position that newInstance stores and
 * the saved-state Bundle keeps across recreation. onCreateView inflates the page layout and tints
 * its titles with the glow color. onResume then wires that page's controls, so the view must
 * already exist by then. Page 0 saves the AMOLED-protection flag and the snooze minutes in the
 * "basit_clock_preferences" file and shows a pro banner and an ad. Page 1 shows an ad, a link to
 * other apps and color tiles, and page 2 holds share, feedback, about and rate links. A Flurry
 * session spans onStart to onStop, and most clicks log a Flurry event before acting.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary.Log;

import java.util.HashMap;
import java.util.Map;

public final class SettingsFragment extends SherlockFragment {

	/**
	 * The inflated page layout, set in onCreateView; every manage method and the page listener
	 * look up widgets through it.
	 */
	View currentView;
	/**
	 * 0, 1 or anything else picks the page layout; only 0, 1 and 2 get title tinting and
	 * listeners.
	 */
	int fragmentPosition;
	/**
	 * Replaced with a new instance on each onResume; the click listeners read this field when
	 * clicked, so they use the latest instance.
	 */
	CommonLibrary commonLibrary;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor sharedPreferencesEditor;
	String promoCodeUser;

	/**
	 * Preferred factory: the position goes straight into the field, and onSaveInstanceState
	 * carries it through later recreation.
	 */
	public static SettingsFragment newInstance(int position) {
		Log.d("Alarm_Clock_Wake_Up_Library",
				"SettingsActivityWithTabsFragmentControl newInstance position="
						+ position);
		SettingsFragment settingsFragment = new SettingsFragment();
		settingsFragment.fragmentPosition = position;
		return settingsFragment;
	}

	@Override
	public void onStart() {
		// Location reporting is turned off first, so the session below starts with that setting
		// already in place.
		FlurryAgent.setReportLocation(false); // call this method before
												// onStartSession
		FlurryAgent.onStartSession(getActivity().getApplicationContext(),
				"YOUR_FLURRY_API_KEY");
		super.onStart();
	}

	/**
	 * Closes the Flurry session opened in onStart with the same application context, so each start
	 * is paired with one end.
	 */
	@Override
	public void onStop() {
		FlurryAgent.onEndSession(getActivity().getApplicationContext());
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restore my member variables here
		if (savedInstanceState != null) {
			// When the system recreates the fragment, the position comes back from the saved
			// Bundle; if the key is missing, the current value is kept as the default.
			fragmentPosition = savedInstanceState.getInt(
					"fragmentPosition", fragmentPosition);
		}

		Log.d("Alarm_Clock_Wake_Up_Library",
				"SettingsActivityWithTabsFragmentControl onCreate fragmentPosition="
						+ fragmentPosition);

		// The same file name is opened again in manageSnoozeTime and
		// manageFullScreenAmoledProtection.
		sharedPreferences = getActivity().getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);
		// This editor is only kept in a field; the preference writes in the manage methods use
		// editors of their own.
		sharedPreferencesEditor = sharedPreferences.edit();

		super.onCreate(savedInstanceState);
	}

	// Store my member values when the Fragment state is preserved
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d("Alarm_Clock_Wake_Up_Library",
				"SettingsActivityWithTabsFragmentControl onSaveInstanceState fragmentPosition"
						+ fragmentPosition);
		super.onSaveInstanceState(outState);
		// Save my member variables here
		if (outState != null) {
			outState.putInt("fragmentPosition", fragmentPosition);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("Alarm_Clock_Wake_Up_Library",
				"SettingsActivityWithTabsFragmentControl onCreateView fragmentPosition="
						+ fragmentPosition);
		// Any position other than 0 or 1 inflates the third layout, so 2 and, for example, 7 both
		// get tab three; setAllTextViewColor only tints position 2, though.
		if (fragmentPosition == 0) {
			currentView = inflater.inflate(R.layout.settings_activity_tab_one,
					container, false);
		} else if (fragmentPosition == 1) {
			currentView = inflater.inflate(R.layout.settings_activity_tab_two,
					container, false);
		} else {
			currentView = inflater.inflate(
					R.layout.settings_activity_tab_three, container, false);
		}
		// Tinting happens here, before onResume wires listeners, because it needs only the
		// inflated view and the stored glow color.
		setAllTextViewColor(currentView);
		return currentView;
	}

	@Override
	public void onResume() {
		Log.d("Alarm_Clock_Wake_Up_Library",
				"SettingsActivityWithTabsFragmentControl onResume fragmentPosition="
						+ fragmentPosition);
		// A new instance is made on every resume, before any listener is set, so clicks always go
		// through a live helper.
		commonLibrary = new CommonLibrary();
		// Listeners are set again on every resume; each setOnClickListener call replaces the
		// earlier listener on that view.
		if (fragmentPosition == 0) {
			manageFullScreenAmoledProtection();
			manageSnoozeTime();
			// The banner container is made visible here, and manageBuyProBanner below repeats this
			// before attaching its click handler.
			LinearLayout linearLayoutBuyProBannerContainer = (LinearLayout) currentView
					.findViewById(R.id.linearLayoutBuyProBannerContainer);
			linearLayoutBuyProBannerContainer.setVisibility(View.VISIBLE);
			AdView adView = (AdView) currentView.findViewById(R.id.adBanner1);
			LinearLayout linearLayoutContainerBanner1 = (LinearLayout) currentView
					.findViewById(R.id.linearLayoutAdsContainer);

			// The fragment's host activity is passed as the Context because getDeviceWidth casts
			// it to Activity.
			manageAds(getActivity(), adView, linearLayoutContainerBanner1);
			ImageView imageViewAdsCross = (ImageView) currentView
					.findViewById(R.id.imageViewAdsCross);
			// The close cross on the ad does not hide the ad; it logs where it was tapped and
			// opens the buy-pro dialog hosted by the activity.
			imageViewAdsCross.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
					paramsLevelPlayCount.put("where",
							"SettingsFragment Ad Banner");
					FlurryAgent.logEvent("click_cross_button",
							paramsLevelPlayCount);
					getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
				}
			});
			// Page 0 ends by wiring the pro banner, after the preference controls and the ad.
			manageBuyProBanner();
		} else if (fragmentPosition == 1) {

			// Page 1 uses the adAds1 view but the same container id and cross id as page 0; each
			// page has its own inflated layout, so the ids don't clash.
			manageOtherApps();
			AdView adView = (AdView) currentView.findViewById(R.id.adAds1);
			LinearLayout linearLayoutContainerBanner1 = (LinearLayout) currentView
					.findViewById(R.id.linearLayoutAdsContainer);
			manageAds(getActivity(), adView, linearLayoutContainerBanner1);
			ImageView imageViewAdsCross = (ImageView) currentView
					.findViewById(R.id.imageViewAdsCross);
			imageViewAdsCross.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
					paramsLevelPlayCount.put("where",
							"SettingsFragment Ad Big");
					FlurryAgent.logEvent("click_cross_button",
							paramsLevelPlayCount);
					getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
				}
			});

			// manageApplicationColor runs first and highlights a tile by border, and then the
			// first color swatch gets the free glow color as its fill.
			manageApplicationColor();

			((TextView) currentView
					.findViewById(R.id.textViewChangeApplicationColor1))
					.setBackgroundColor(Constants.COLOR_FREE_1_GLOW);
		} else {
			// Every other position is treated as page 2 here, so it only wires the four link rows
			// found in tab three.
			manageShare();
			manageBugReport();
			manageAbout();
			manageRateThisApp();
		}
		super.onResume();
	}

	/**
	 * Takes the view as a parameter, which shadows the field, and reads the glow color once, then
	 * tints only the titles of the current page; a position outside 0 to 2 tints nothing.
	 */
	public void setAllTextViewColor(View currentView) {
		int color = Constants
				.getApplicationGlowColor(getActivity().getApplicationContext());
		if (fragmentPosition == 0) {
			TextView textViewBuyProTitle = (TextView) currentView
					.findViewById(R.id.textViewBuyProTitle);
			textViewBuyProTitle.setTextColor(color);
			TextView textViewAdvertisement1 = (TextView) currentView
					.findViewById(R.id.textViewAdvertisement1);
			textViewAdvertisement1.setTextColor(color);
			TextView textViewFullScreenAmoledProtectionTitle = (TextView) currentView
					.findViewById(R.id.textViewFullScreenAmoledProtectionTitle);
			textViewFullScreenAmoledProtectionTitle.setTextColor(color);
			TextView textViewSnoozeDurationTitle = (TextView) currentView
					.findViewById(R.id.textViewSnoozeDurationTitle);
			textViewSnoozeDurationTitle.setTextColor(color);
		}
		if (fragmentPosition == 1) {
			TextView textViewOtherApplicationsTitle = (TextView) currentView
					.findViewById(R.id.textViewOtherApplicationsTitle);
			textViewOtherApplicationsTitle.setTextColor(color);
			TextView textViewAdvertisement2 = (TextView) currentView
					.findViewById(R.id.textViewAdvertisement2);
			textViewAdvertisement2.setTextColor(color);
			TextView textViewChangeApplicationColorTitle = (TextView) currentView
					.findViewById(R.id.textViewChangeApplicationColorTitle);
			textViewChangeApplicationColorTitle.setTextColor(color);
		}
		// Each branch looks up ids that exist only in its own page layout, so the position checks
		// must match the layout chosen in onCreateView.
		if (fragmentPosition == 2) {

			TextView textViewShareApplicationTitle = (TextView) currentView
					.findViewById(R.id.textViewShareApplicationTitle);
			textViewShareApplicationTitle.setTextColor(color);

			TextView textViewRateThisAppTitle = (TextView) currentView
					.findViewById(R.id.textViewRateThisAppTitle);
			textViewRateThisAppTitle.setTextColor(color);
			TextView textViewFeedBackTitle = (TextView) currentView
					.findViewById(R.id.textViewFeedBackTitle);
			textViewFeedBackTitle.setTextColor(color);
			TextView textViewAboutTitle = (TextView) currentView
					.findViewById(R.id.textViewAboutTitle);
			textViewAboutTitle.setTextColor(color);

		}
	}

	/**
	 * Wires the eight color tiles on page 1; every tile only logs its number as the "Which"
	 * parameter and opens the buy-pro dialog, so no color is saved here.
	 */
	private void manageApplicationColor() {
		LinearLayout linearLayoutChangeApplicationColor1 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor1);
		LinearLayout linearLayoutChangeApplicationColor2 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor2);
		LinearLayout linearLayoutChangeApplicationColor3 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor3);
		LinearLayout linearLayoutChangeApplicationColor4 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor4);
		LinearLayout linearLayoutChangeApplicationColor5 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor5);
		LinearLayout linearLayoutChangeApplicationColor6 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor6);
		LinearLayout linearLayoutChangeApplicationColor7 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor7);

		LinearLayout linearLayoutChangeApplicationColor8 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor8);

		// The highlight is set before the listeners; it reflects the stored glow color and does
		// not change when a tile is clicked.
		setSelectedColor();

		// The eight listeners differ only in the "Color n" label sent to Flurry, so the analytics
		// can tell the tiles apart.
		linearLayoutChangeApplicationColor1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 1");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
		linearLayoutChangeApplicationColor2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 2");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
		linearLayoutChangeApplicationColor3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 3");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
		linearLayoutChangeApplicationColor4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 4");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
		linearLayoutChangeApplicationColor5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 5");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
		linearLayoutChangeApplicationColor6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 6");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
		linearLayoutChangeApplicationColor7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 7");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
		linearLayoutChangeApplicationColor8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("Which", "Color 8");
				FlurryAgent.logEvent("click_color_button",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});

	}

	// Highlights the color tile that matches the current glow color
	private void setSelectedColor() {

		// Each tile is looked up again here rather than passed in from manageApplicationColor, so
		// this method only needs currentView to hold page 1.
		LinearLayout linearLayoutChangeApplicationColor1 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor1);
		LinearLayout linearLayoutChangeApplicationColor2 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor2);
		LinearLayout linearLayoutChangeApplicationColor3 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor3);
		LinearLayout linearLayoutChangeApplicationColor4 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor4);
		LinearLayout linearLayoutChangeApplicationColor5 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor5);
		LinearLayout linearLayoutChangeApplicationColor6 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor6);
		LinearLayout linearLayoutChangeApplicationColor7 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor7);
		LinearLayout linearLayoutChangeApplicationColor8 = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutChangeApplicationColor8);
		// The color is read again instead of reusing the value from setAllTextViewColor, so a
		// change made since onCreateView shows up on each resume.
		int glowColor = Constants
				.getApplicationGlowColor(getActivity()
						.getApplicationContext());

		// Both the pro and the free first color highlight tile 1, so two different stored colors
		// share one tile.
		if (glowColor == Constants.COLOR_PRO_1_GLOW) {

			linearLayoutChangeApplicationColor1
					.setBackgroundResource(R.drawable.editborder);
		} else if  (glowColor == Constants.COLOR_FREE_1_GLOW) {
			linearLayoutChangeApplicationColor1
					.setBackgroundResource(R.drawable.editborder);
		} else if  (glowColor == Constants.COLOR_2_GLOW) {
			linearLayoutChangeApplicationColor2
					.setBackgroundResource(R.drawable.editborder);
		} else if  (glowColor == Constants.COLOR_3_GLOW) {
			linearLayoutChangeApplicationColor3
					.setBackgroundResource(R.drawable.editborder);
		} else if (glowColor == Constants.COLOR_4_GLOW) {
			linearLayoutChangeApplicationColor4
					.setBackgroundResource(R.drawable.editborder);
		} else if (glowColor == Constants.COLOR_5_GLOW) {
			linearLayoutChangeApplicationColor5
					.setBackgroundResource(R.drawable.editborder);
		} else if  (glowColor == Constants.COLOR_6_GLOW) {
			linearLayoutChangeApplicationColor6
					.setBackgroundResource(R.drawable.editborder);
		} else if  (glowColor == Constants.COLOR_7_GLOW) {
			linearLayoutChangeApplicationColor7
					.setBackgroundResource(R.drawable.editborder);
		} else {
			// Every glow color not matched above falls through to tile 8, including values that
			// match none of the listed constants.
			linearLayoutChangeApplicationColor8
					.setBackgroundResource(R.drawable.editborder);
		}

	}

	/**
	 * Attaches the buy-pro action to the banner image; like the ad cross it opens the same dialog,
	 * but it logs a different event name.
	 */
	private void manageBuyProBanner() {
		LinearLayout linearLayoutBuyProBannerContainer = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutBuyProBannerContainer);
		linearLayoutBuyProBannerContainer.setVisibility(View.VISIBLE);
		ImageView imageViewBuyProBanner = (ImageView) currentView
				.findViewById(R.id.imageViewBuyProBanner);
		imageViewBuyProBanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> paramsLevelPlayCount = new HashMap<String, String>();
				paramsLevelPlayCount.put("where", "SettingsFragment ProBanner");
				FlurryAgent.logEvent("click_banner_pro",
						paramsLevelPlayCount);
				getActivity().showDialog(MainActivity.DIALOG_BUY_PRO);
			}
		});
	}

	/**
	 * Static, so other screens can reuse it: it sizes the ad container to the screen width in dp,
	 * shows it, then asks the AdView to load an ad.
	 */
	public static void manageAds(Context context, AdView adView,
			LinearLayout linearLayoutContainer) {
		float deviceWidth = getDeviceWidth(context);
		Log.d("Alarm_Clock_Wake_Up_Library",
				"SettingsActivityWitdhTabsFragmentControl manageAds deviceWidth="
						+ deviceWidth);
		// The cast needs the container's parent to give margin-capable layout params, or it throws
		// ClassCastException.
		ViewGroup.MarginLayoutParams mlpContactInfo = (ViewGroup.MarginLayoutParams) linearLayoutContainer
				.getLayoutParams();
		// Wider screens get margins and padding around the ad
		if (deviceWidth > 320) {
			// setMargins and setPadding take pixels, not dp, so the 10 here means 10 physical
			// pixels on every density.
			mlpContactInfo.setMargins(10, 5, 10, 5);
			linearLayoutContainer.setPadding(10, 10, 10, 10);
		} else {
			mlpContactInfo.setMargins(0, 5, 0, 5);
			linearLayoutContainer.setPadding(0, 0, 0, 0);
		}

		// The changed params object is set back so the layout is requested again and the new
		// margins take effect.
		linearLayoutContainer.setLayoutParams(mlpContactInfo);
		linearLayoutContainer.setVisibility(View.VISIBLE);
		// Loading starts only after the container is visible and sized, with a default request
		// that sets no targeting.
		adView.loadAd(new AdRequest());
	}

	/**
	 * The Context must be an Activity, because the window manager is reached through the cast; any
	 * other Context throws ClassCastException.
	 */
	private static float getDeviceWidth(Context context) {
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = context.getResources().getDisplayMetrics().density;
		// Pixels are divided by density to give dp; for example, 720 pixels at density 2.0 gives
		// 360, which is over 320, so manageAds uses the wider margins.
		float dpWidth = outMetrics.widthPixels / density;
		return dpWidth;
	}

	/**
	 * The whole other-apps row is clickable and opens a store search through the common library.
	 */
	private void manageOtherApps() {

		LinearLayout linearLayoutContainerOtherApps = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutContainerOtherApps);
		linearLayoutContainerOtherApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				commonLibrary.showAndroidMarket(getActivity(), "market://search?q=pub:ExamplePublisher");

			}
		});
	}

	/**
	 * The row opens the store page built from this app's own package name.
	 */
	private void manageRateThisApp() {

		LinearLayout linearLayoutRateContainer = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutRateContainer);
		linearLayoutRateContainer.setOnClickListener(new View.OnClickListener() {
			// Held in the anonymous listener and filled on each click, so it is null until the
			// first click.
			String APP_PACKAGE_NAME = null;

			@Override
			public void onClick(View view) {
				// The package name is read at click time from the activity the fragment is
				// attached to at that moment.
				APP_PACKAGE_NAME = getActivity().getApplicationInfo().packageName;
				commonLibrary.showAndroidMarket(getActivity(), "market://details?id=" + APP_PACKAGE_NAME);
			}
		});
	}

	/**
	 * Opens the info dialog, which the host activity creates under its own dialog id.
	 */
	private void manageAbout() {

		LinearLayout linearLayoutAboutContainer = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutAboutContainer);
		linearLayoutAboutContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				getActivity().showDialog(MainActivity.DIALOG_INFO);
			}
		});
	}

	/**
	 * The feedback action is handed to the common library with the current activity.
	 */
	private void manageBugReport() {

		LinearLayout linearLayoutBugReportContainer = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutBugReportContainer);
		linearLayoutBugReportContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				commonLibrary.feedBackCommand(getActivity());

			}
		});
	}

	private void manageShare() {
		// Final so the listener can pass the row itself to share; what share does with the view is
		// decided inside the common library.
		final LinearLayout linearLayoutShareContainer = (LinearLayout) currentView
				.findViewById(R.id.linearLayoutShareContainer);
		linearLayoutShareContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				commonLibrary.share(getActivity(),linearLayoutShareContainer);

			}
		});
	}

	/**
	 * Reads the stored snooze minutes, default 5, shows them on the seek bar and label, then saves
	 * every later change back under the same key.
	 */
	private void manageSnoozeTime() {
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		// The key name says radio button, but the value is a minute count in whole numbers.
		int snoozeMinutes = sharedPreferences.getInt(
				"radio_button_snooze_time", 5);

		final TextView textViewSnoozeTimeSummary = (TextView) currentView
				.findViewById(R.id.textViewSnoozeTimeSummary);
		final SeekBar seekBarSnoozeTime = (SeekBar) currentView
				.findViewById(R.id.seekBarSnoozeTime);
		// The seek bar is zero-based, snooze minutes start at one
		seekBarSnoozeTime.setProgress(snoozeMinutes - 1);
		textViewSnoozeTimeSummary.setText(String.valueOf(snoozeMinutes) + " "
				+ getString(R.string.snooze_time_minutes));

		// Only onProgressChanged acts; the start and stop touch callbacks are left empty.
		seekBarSnoozeTime
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Progress is read from the bar rather than from the progress parameter,
						// which gives the same value, and fromUser is ignored, so changes made in
						// code are saved too.
						textViewSnoozeTimeSummary.setText(String
								.valueOf(seekBarSnoozeTime.getProgress() + 1)
								+ " "
								+ getString(R.string.snooze_time_minutes));
						Log.d("Alarm_Clock_Wake_Up_Library",
								"SettingsActivity manageSnoozeTime snoozeMinutes="
										+ (seekBarSnoozeTime.getProgress() + 1));
						// Progress plus one is stored, so progress 9 saves 10 minutes, and the
						// stored value is never below 1.
						sharedPreferencesEditor
								.putInt("radio_button_snooze_time",
										seekBarSnoozeTime.getProgress() + 1);
						// commit writes to disk synchronously on each step of a drag, so every
						// change is saved right away.
						sharedPreferencesEditor.commit();
					}
				});
	}

	/**
	 * Shows the saved AMOLED-protection flag, default false, in the checkbox and saves each later
	 * toggle back under the same key.
	 */
	private void manageFullScreenAmoledProtection() {

		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
				"basit_clock_preferences", Context.MODE_PRIVATE);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		boolean isFullScreenAmoledProtectionEnabled = sharedPreferences
				.getBoolean(
						"full_screen_amoled_protection",
						false);

		CheckBox checkboxFullScreenAmoledProtection = (CheckBox) currentView
				.findViewById(R.id.checkboxFullScreenAmoledProtection);
		// The saved state is set before the listener is attached, so setting up the checkbox
		// writes nothing.
		checkboxFullScreenAmoledProtection
				.setChecked(isFullScreenAmoledProtectionEnabled);
		// The listener stores exactly the checked state it receives; other code that reads the
		// flag will see it after the commit below.
		checkboxFullScreenAmoledProtection
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						sharedPreferencesEditor
								.putBoolean(
										"full_screen_amoled_protection",
										isChecked);
						sharedPreferencesEditor.commit();

					}
				});

	}

	/**
	 * When a page of a ViewPager is selected, it tints the titles of this fragment's own page
	 * again; the selected position is only logged.
	 */
	private class MyPageChangeListener extends
			ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			Log.d("Alarm_Clock_Wake_Up_Library",
					"SettingsFragment MyPageChangeListener position=" + position);
			// Tints by this fragment's fragmentPosition, not by the selected page index, so the
			// result is the same whatever page is selected.
			setAllTextViewColor(currentView);
		}
	}

}
