/*
 * Launches MainActivity through its full Robolectric lifecycle and checks its startup work. The
 * hour-and-minute string it keeps must equal the one a fresh WidgetLayoutOrganizer builds, the
 * clock image view must have a drawable, and shared preferences must hold a seeded market
 * information table.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetLayoutOrganizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsDrawsTheCurrentTimeAndSeedsTheMarketInformation() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		WidgetLayoutOrganizer organizer = new WidgetLayoutOrganizer(activity);
		assertEquals(organizer.getCurrentHour(activity) + ":" + organizer.getCurrentMinute(), activity.hourAndMinuteRefreshTime);
		assertNotNull(((ImageView) activity.findViewById(R.id.imageViewForHourMinuteSecond)).getDrawable());

		Hashtable<Integer, MarketInformationClass> table = MainActivity.readMarketInformationHashtableFromSharedPreferences(activity);
		// The table holds exactly four entries, keyed -1, -21, -41 and -61, with categories 11,
		// 12, 14 and 15. A missing key makes get return null, and the test then stops with a
		// NullPointerException rather than a failed assert.
		assertEquals(4, table.size());
		assertEquals(11, table.get(-1).getItemCategoryId());
		assertEquals(15, table.get(-61).getItemCategoryId());
		assertEquals(12, table.get(-21).getItemCategoryId());
		assertEquals(14, table.get(-41).getItemCategoryId());
	}
}
