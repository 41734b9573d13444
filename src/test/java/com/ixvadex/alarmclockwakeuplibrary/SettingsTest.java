/*
 * Drives ActivitySettings and the common library's rating and buy-pro code under Robolectric by
 * clicking their views. Each test then checks what the click left behind: values in a preference
 * file, the activity finishing, the latest dialog or popup shown, or the intent handed to
 * startActivity. The rating and buy-pro tests use a plain Activity, so they exercise the common
 * library without the settings screen.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary.givefivestar.ApplicationRater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivitySettings settings() {
		return Robolectric.buildActivity(ActivitySettings.class).setup().get();
	}

	/**
	 * The asserts read stored settings straight from this private file, so its name has to match
	 * the one the settings screen writes to.
	 */
	private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
	}

	@Test
	public void theSnoozeBarStoresTheMinutesThatTheSnoozeReads() {
		ActivitySettings settings = settings();

		((SeekBar) settings.findViewById(R.id.seekBarSnoozeTime)).setProgress(6);

		// The bar is offset by one: progress 6 is stored and shown as 7 minutes. The default 5
		// only comes back if nothing was written.
		assertEquals(7, preferences(settings).getInt("radio_button_snooze_time", 5));
		assertEquals("7 minutes", ((TextView) settings.findViewById(R.id.textViewSnoozeTimeSummary)).getText().toString());
	}

	@Test
	public void aColourSwatchStoresTheColoursAndClosesTheScreen() {
		ActivitySettings settings = settings();

		// The third swatch sets three colours at once and then finishes the screen: main is white,
		// glow is rgb(18, 255, 0) and base is rgb(53, 78, 51), each read back through Constants.
		settings.findViewById(R.id.linearLayoutChangeApplicationColor3).performClick();

		assertEquals(Color.WHITE, Constants.getApplicationMainColor(settings));
		assertEquals(Color.rgb(18, 255, 0), Constants.getApplicationGlowColor(settings));
		assertEquals(Color.rgb(53, 78, 51), Constants.getApplicationBaseColor(settings));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void theAmoledProtectionIsStored() {
		ActivitySettings settings = settings();

		settings.findViewById(R.id.checkboxFullScreenAmoledProtection).performClick();

		assertTrue(preferences(settings).getBoolean("full_screen_amoled_protection", false));
	}

	@Test
	public void shareListsTheSendersAndSendsTheAppLinkToThePickedOne() {
		ActivitySettings settings = settings();
		ResolveInfo mail = new ResolveInfo();
		mail.nonLocalizedLabel = "Mail";
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.Compose";
		mail.activityInfo.applicationInfo = new ApplicationInfo();
		// Registers one made-up sender for a plain-text ACTION_SEND, so the share popup has
		// exactly one row and the started intent can be matched to that sender's component.
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);

		settings.findViewById(R.id.linearLayoutShareContainer).performClick();

		PopupWindow popup = shadowOf(settings.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The row container is looked up with the common library's R class rather than the app's.
		ViewGroup items = (ViewGroup) popup.getContentView().findViewById(com.ixvadex.mobilerisecommonlibrary2.R.id.tracks);
		assertEquals(1, items.getChildCount());
		items.getChildAt(0).performClick();
		Intent sent = shadowOf(settings).getNextStartedActivity();
		assertEquals("com.example.mail.Compose", sent.getComponent().getClassName());
		assertEquals("http://market.android.com/details?id=com.ixvadex.alarm.clock.wake.up", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theAboutAndBuyProDialogsOpen() {
		ActivitySettings settings = settings();

		settings.findViewById(R.id.linearLayoutAboutContainer).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(settings.getString(R.string.dialog_info_title), shadowOf(about).getTitle().toString());

		settings.findViewById(R.id.imageViewBuyProBanner).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Compares by reference: the buy-pro banner must open a new dialog, not leave the about
		// dialog as the latest one.
		assertFalse(about == ShadowDialog.getLatestDialog());
	}

	@Test
	public void theRatingPromptWaitsForSixLaunchesAndThreeDays() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences common = activity.getSharedPreferences("mobilerisecommon_preferences", 0);

		// Six launches in a row give no prompt, because the first launch was only just recorded.
		for (int launch = 1; launch <= 6; launch++)
			ApplicationRater.ApplicationLaunched(activity, "com.ixvadex.alarm.clock.wake.up");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Moves the first launch four days back (4 × 24 × 3600 × 1000 = 345,600,000 ms). The
		// seventh launch then meets the time condition as well, and the prompt shows.
		common.edit().putLong("date_first_launch", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
		ApplicationRater.ApplicationLaunched(activity, "com.ixvadex.alarm.clock.wake.up");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(7, ApplicationRater.getLaunchCount(activity));

		// With activity checks on, starting an intent that no activity resolves throws. The
		// positive button must still leave dontshowagain set, and the looper is idled so that
		// posted work runs before the check.
		shadowOf(activity.getApplication()).checkActivities(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(common.getBoolean("dontshowagain", false));
	}

	@Test
	public void rateOpensTheStoreListingAndNoStoreAppIsNoCrash() {
		ActivitySettings settings = settings();

		settings.findViewById(R.id.linearLayoutRateContainer).performClick();
		assertEquals("market://details?id=com.ixvadex.alarm.clock.wake.up", shadowOf(settings).getNextStartedActivity().getDataString());

		// The same check for Rate: with no store app to resolve the intent, a second click starts
		// nothing and does not crash the test.
		shadowOf(settings.getApplication()).checkActivities(true);
		settings.findViewById(R.id.linearLayoutRateContainer).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void theBuyProDialogOfTheCommonLibraryUsesItsPinnedResources() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// MARKET_MAZETILT picks which pro listing the dialog links to, so the click below must
		// open the mazetiltpro store page.
		AlertDialog dialog = (AlertDialog) new CommonLibrary().getDIALOG_BUYPRO(activity, CommonLibrary.MARKET_MAZETILT);
		dialog.show();

		assertEquals(activity.getString(com.ixvadex.mobilerisecommonlibrary2.R.string.dialog_buypro_title), shadowOf(dialog).getTitle().toString());
		dialog.findViewById(com.ixvadex.mobilerisecommonlibrary2.R.id.ImageButtonBuyPro).performClick();
		assertEquals("market://details?id=com.ixvadex.mazetiltpro", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
