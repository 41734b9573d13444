package com.ixvadex.alarmclockwakeuplibrary;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvadex.alarm.clock.wake.up.R;

/**
 * Base of the screens that carry the ad banner. In the free edition the subclass sets a layout
 * that holds the banner under adsBanner before calling super.onCreate; the banner is then loaded
 * and paused, resumed and destroyed with the activity.
 */
public abstract class ActivityAdsAbstract extends Activity {

	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!Constants.isPro()) {
			adView = (AdView) findViewById(R.id.adsBanner);
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	protected void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
