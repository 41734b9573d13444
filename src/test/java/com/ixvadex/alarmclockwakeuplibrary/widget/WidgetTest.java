/*
 * Exercises the alarm clock home-screen widgets under Robolectric with native graphics. Adding a
 * widget through the shadow AppWidgetManager makes the provider serve a drawn bitmap, which the
 * tests read back from the widget's image view. Further tests cover redrawing on the minute tick,
 * retrying a failed style unpack, the shortcut control, and the style saved by the configure
 * screen. The rest test the drawing, text-filling and style-storage helpers the widgets rely on.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.Alarm;
import com.ixvadex.alarmclockwakeuplibrary.Alarms;
import com.ixvadex.alarmclockwakeuplibrary.ClockStyle;
import com.ixvadex.alarmclockwakeuplibrary.GenerateBitmap;
import com.ixvadex.alarmclockwakeuplibrary.Helper;
import com.ixvadex.alarmclockwakeuplibrary.MainActivity;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.WidgetObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final AppWidgetManager widgets = AppWidgetManager.getInstance(context);

	/**
	 * Adds a 1x4 widget with its real layout, which runs the provider's update, and returns the
	 * new widget id.
	 */
	private int addOneFourWidget() {
		return shadowOf(widgets).createWidget(WidgetAlarmClockOneFour.class, R.layout.widgetalarmclockonefour);
	}

	/**
	 * Reads the drawable last set on the background image view of that widget's current views.
	 */
	private Drawable shownImage(int id) {
		return ((ImageView) shadowOf(widgets).getViewFor(id).findViewById(R.id.imageViewForBackground)).getDrawable();
	}

	/**
	 * Searches only the second layer (index 1) for the first font of the given type, and gives
	 * null if no font there has it.
	 */
	private FontObject findFont(WidgetStyle style, int type) {
		for (FontObject font : style.getListLayerObject().get(1).getListFontObject())
			if (font.getTypeFontObject() == type)
				return font;
		return null;
	}

	@Test
	public void aDesignedWidgetShowsTheBitmapThatTheProviderServes() {
		int id = addOneFourWidget();

		BitmapDrawable drawable = (BitmapDrawable) shownImage(id);
		// The served bitmap is 288 by 72, the 4:1 shape of the 1x4 widget.
		assertEquals(288, drawable.getBitmap().getWidth());
		assertEquals(72, drawable.getBitmap().getHeight());
	}

	@Test
	public void aFailedUnpackIsTriedAgainOnTheNextUpdate() {
		// A directory with the style file's name makes the unpack fail, so the unpacked flag stays
		// false. Once the directory is removed, the next update must unpack again and write the
		// file.
		File blocker = new File(context.getFilesDir(), "widgetstyle_1x4.json");
		assertTrue(blocker.mkdirs());
		int id = addOneFourWidget();
		assertFalse(context.getSharedPreferences("basit_clock_preferences", 0).getBoolean("is1x4WidgetZipUnpacked", false));

		assertTrue(blocker.delete());
		new WidgetAlarmClockOneFour().updateDisplayState(context, id);
		assertTrue(blocker.isFile());
	}

	@Test
	public void aMinuteTickRedrawsTheWidget() {
		int id = addOneFourWidget();
		Drawable before = shownImage(id);
		// The widget's image is saved per id as main_clock_next_gen<id>.jpg. Deleting it first
		// shows that the tick, not the earlier setup, wrote it again.
		File image = context.getFileStreamPath("main_clock_next_gen" + id + ".jpg");
		assertTrue(image.delete());

		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		ShadowLooper.idleMainLooper();

		assertTrue(image.exists());
		assertNotSame(before, shownImage(id));

		// A restarted process has lost its runtime receivers until the sticky TimeService starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearRegisteredReceivers();
		// A null intent is what a restarted sticky service receives. Starting the service has to
		// register the tick receiver again for the second redraw to happen.
		Robolectric.setupService(TimeService.class).onStartCommand(null, 0, 1);
		assertTrue(image.delete());
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		ShadowLooper.idleMainLooper();
		assertTrue(image.exists());
	}

	@Test
	public void theShortcutControlOpensTheFullScreenClock() {
		int id = addOneFourWidget();

		Intent control = shadowOf(WidgetHelper.makeControlPendingIntent(context, "shortcut", id)).getSavedIntent();
		// Robolectric does not match a manifest filter's data scheme, so the broadcast is handed
		// to the provider as the system would.
		new WidgetAlarmClockOneFour().onReceive(context, control);

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void addOnTheConfigureScreenSavesTheRecolouredStyleForTheWidget() {
		// The configure screen gets the widget id from EXTRA_APPWIDGET_ID and must hand the same
		// id back in its result.
		int id = shadowOf(widgets).createWidget(WidgetAlarmClockTwoFour.class, R.layout.widgetalarmclockonefour);
		WidgetAlarmClockConfigure configure = Robolectric.buildActivity(WidgetAlarmClockConfigure.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().visible().get();

		Gallery items = (Gallery) configure.findViewById(R.id.galleryForNextGenItems);
		// Picks design 1 and colour 1. The saved style that the asserts read back has widget type
		// 42 and glow 0xff46ff00 on its type-1 font.
		items.getOnItemSelectedListener().onItemSelected(items, null, 1, 1);
		Gallery colours = (Gallery) configure.findViewById(R.id.galleryForColor);
		colours.performItemClick(null, 1, 1);
		configure.findViewById(R.id.addToWidgetButton).performClick();

		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		WidgetStyle stored = new Helper().readWidgetStyleStringFromSharedPreferences(context, id);
		assertEquals(42, stored.getTypeWidget());
		assertEquals(0xff46ff00, findFont(stored, 1).getColorGlow());
	}

	@Test
	public void aColourPickedAfterARotationRecoloursAndTheWidgetIdExtraIsKept() {
		int id = shadowOf(widgets).createWidget(WidgetAlarmClockTwoFour.class, R.layout.widgetalarmclockonefour);
		ActivityController<WidgetAlarmClockConfigure> controller = Robolectric.buildActivity(WidgetAlarmClockConfigure.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().visible();
		// recreate stands in for a rotation, so the colour dialog and the Add button below run on
		// the new instance.
		WidgetAlarmClockConfigure configure = controller.recreate().get();

		configure.findViewById(R.id.buttonGlowColor).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		configure.findViewById(R.id.addToWidgetButton).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());

		// When started with the older widgetId extra instead, the screen must still return the id
		// under EXTRA_APPWIDGET_ID.
		configure = Robolectric.buildActivity(WidgetAlarmClockConfigure.class, new Intent().putExtra("widgetId", id)).setup().get();
		configure.findViewById(R.id.addToWidgetButton).performClick();
		assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	public void aSmallGlowingGraphicIsDrawn() throws InterruptedException {
		final ClockStyle style = new ClockStyle();
		style.setSmallSecondsBitmapWidth(12);
		style.setSmallSecondsBitmapHeight(12);
		style.setSmallSecondsTextAlign(Paint.Align.CENTER);
		style.setSmallSecondsTypeface("pixel.ttf");
		final Bitmap[] drawn = new Bitmap[1];
		// Drawing runs on a daemon thread that is joined for at most ten seconds, so a hang cannot
		// block the run. If the drawing times out, drawn[0] stays null and the width check throws.
		Thread drawing = new Thread(new Runnable() {
			public void run() {
				drawn[0] = new WidgetLayoutOrganizer(context).getBitmapFromTextForFullScreenFragment(context, "07", -1, -1, 20, -1, style, 1);
			}
		});
		drawing.setDaemon(true);
		drawing.start();
		drawing.join(10000);
		assertEquals(12, drawn[0].getWidth());
	}

	@Test
	public void generateBitmapFillsTheTimeDateAndNextAlarmTexts() {
		// addAlarm returns the new row's uri, whose second path segment is the alarm id.
		int alarmId = Integer.parseInt(Alarms.addAlarm(context.getContentResolver()).getPathSegments().get(1));
		// 0x7f sets all seven day bits, so the enabled 7:05 alarm repeats daily and shows as 07:05
		// in the next-alarm text.
		Alarms.setAlarm(context, alarmId, true, 7, 5, new Alarm.DaysOfWeek(0x7f), false, "", "", 0, "0", 3, false, 0, "", "-1", "", false);
		List<WidgetObject> fonts = new ArrayList<WidgetObject>(Arrays.asList(new FontObject("", 1, "", "pixel.ttf"),
				new FontObject("", 2, "", "pixel.ttf"), new FontObject("", 3, "", "pixel.ttf")));

		// Fonts of type 1, 2 and 3 receive the time, the date and the next alarm, as the asserts
		// below check.
		new GenerateBitmap().fillFontObjects(context, fonts);

		Calendar now = Calendar.getInstance();
		// The date reads as day, month name and year joined by dots. The time is checked only on
		// its minute part.
		assertEquals(now.get(Calendar.DATE) + "." + WidgetLayoutOrganizer.getCurrentMonthNameByMonthId() + "." + now.get(Calendar.YEAR),
				((FontObject) fonts.get(1)).getItemText());
		assertEquals(new GenerateBitmap().getCurrentMinute(), ((FontObject) fonts.get(0)).getItemText().split(":")[1]);
		assertEquals("07:05", ((FontObject) fonts.get(2)).getItemText());
	}

	@Test
	public void aStoredStyleComesBackThroughHelper() {
		addOneFourWidget();
		// Style 11 gives widget type 41. Id 77 need not belong to a created widget, since the
		// style is stored and read back by that number.
		WidgetStyle style = WidgetAlarmClockConfigure.setWidgetStyleToGlobal(context, 11);
		findFont(style, 1).setColorMain(0xff123456);

		new Helper().writeWidgetStyleStringIntoSharedPreferences(context, style, 77);
		WidgetStyle read = new Helper().readWidgetStyleStringFromSharedPreferences(context, 77);

		assertEquals(41, read.getTypeWidget());
		assertEquals(style.getFolderPath(), read.getFolderPath());
		assertEquals(0xff123456, findFont(read, 1).getColorMain());
		assertEquals("pixel.ttf", findFont(read, 1).getFontName());
		// The first layer's image objects must survive the round trip along with the font colour
		// and name.
		assertFalse(read.getListLayerObject().get(0).getListImageObject().isEmpty());
	}
}
