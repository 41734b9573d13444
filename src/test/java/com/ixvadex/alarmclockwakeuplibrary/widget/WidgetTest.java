package com.ixvadex.alarmclockwakeuplibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.ixvadex.alarm.clock.wake.up.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aDesignedWidgetShowsTheBitmapThatTheProviderServes() {
		int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetAlarmClockOneFour.class, R.layout.widgetalarmclockonefour);

		ImageView image = (ImageView) shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id).findViewById(R.id.imageViewForBackground);
		BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
		assertNotNull(drawable);
		assertEquals(288, drawable.getBitmap().getWidth());
		assertEquals(72, drawable.getBitmap().getHeight());
	}
}
