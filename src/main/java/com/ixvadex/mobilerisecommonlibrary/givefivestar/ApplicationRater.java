/*
 * Counts app launches in a private preferences file and, once the app has been launched at least
 * six times and three days have passed since the first recorded launch, shows a non-cancelable
 * dialog asking the user to rate the app. ApplicationLaunched is meant to run on each launch: it
 * stores the count and first-launch time through one editor, hands that editor to showRateDialog,
 * and commits it afterwards. The dialog's buttons write through that same editor, and
 * getLaunchCount reads the stored count back.
 */
package com.ixvadex.mobilerisecommonlibrary.givefivestar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary2.R;

/*
 * Shows a dialog asking the user to rate the application
 */
public class ApplicationRater {
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCH_UNTIL_PROMPT = 6;
	private static String APP_PACKAGE_NAME;
	/**
	 * Set by ApplicationLaunched and read for the dialog title, so showRateDialog depends on
	 * ApplicationLaunched having run first.
	 */
	private static String APP_TITLE;

	public static void ApplicationLaunched(Context mContext, String appName) {

		Log.d("COMMONLIBRARY",
				"ApplicationRater ApplicationLaunched");
		final String appName2 = "market://details?id=" + appName;

		ApplicationRater.APP_PACKAGE_NAME = mContext.getApplicationInfo().packageName;
		ApplicationRater.APP_TITLE = mContext.getString(R.string.app_name);

		SharedPreferences prefs = mContext.getSharedPreferences(
				"mobilerisecommon_preferences", Context.MODE_PRIVATE);

		// Once the opt-out flag is set, the launch counter stops growing and no dialog is shown
		// again.
		if (prefs.getBoolean("dontshowagain", false)) {

			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		Log.d("COMMONLIBRARY",
				"ApplicationRater ApplicationLaunched launch_count="
						+ launch_count);
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
		// A stored zero means no start date exists yet, so the current launch becomes day zero of
		// the waiting period.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_first_launch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCH_UNTIL_PROMPT) {
			// The added span is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int. A
			// sixth launch on day two does not prompt, but the count keeps rising and the first
			// launch after day three does.
			if (System.currentTimeMillis() >= date_firstLaunch
					+ (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {

				showRateDialog(mContext, editor, appName2);

			}
		}

		// The dialog does not block, so this commit runs before any button is pressed; the buttons
		// then commit their own changes.
		editor.commit();
	}

	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor, final String appName2) {
		Log.d("COMMONLIBRARY",
				"ApplicationRater showRateDialog");
		final Dialog dialog = new Dialog(mContext);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);

		dialogBuilder
				.setMessage(
						mContext.getString(R.string.give_five_star_message_1)
								+ mContext
										.getString(R.string.give_five_star_message_2))
				.setTitle(
						mContext.getString(R.string.give_five_star_rate) + " "
								+ ApplicationRater.APP_TITLE)
				.setIcon(mContext.getApplicationInfo().icon)
				.setCancelable(false)
				.setPositiveButton(
						mContext.getString(R.string.give_five_star_rate_now),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("dontshowagain", true);
								editor.commit();
								new CommonLibrary().showAndroidMarket(mContext, appName2);
								dialog.dismiss();
							}
						})
				.setNeutralButton(
						mContext.getString(R.string.give_five_star_later),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								if (editor != null) {
									// "Later" restarts the whole wait, so six more launches and
									// three more days are needed before the next prompt.
									editor.putLong("date_first_launch",
											System.currentTimeMillis());
									editor.putLong("launch_count", 0);
									editor.commit();
								}

							}
						})
				.setNegativeButton(
						mContext.getString(R.string.give_five_star_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (editor != null) {
									editor.putBoolean("dontshowagain", true);
									editor.commit();
								}
								dialog.dismiss();

							}
						});
		AlertDialog dialogAlert = dialogBuilder.create();
		dialogAlert.show();

	}

	public static long getLaunchCount(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(
				"mobilerisecommon_preferences", Context.MODE_PRIVATE);

		// Returns 0 when nothing is stored; after an opt-out the value stays at its last count.
		return prefs.getLong("launch_count", 0);

	}

}
