/*
 * Renders a WidgetStyle into a single Bitmap for an Android widget. getBitmapByWidgetStyle first
 * sorts the style's layers by zIndex. It then rewrites the text of each FontObject from live data
 * such as the clock, date, battery and next alarm. Next, drawBitmap creates a widget-sized mutable
 * bitmap and draws each layer onto it through drawLayer. Inside a layer, objects are sorted by
 * zIndex: text objects are rendered through GenerateFontBitmap, and image objects are loaded from
 * the style's folder, scaled and faded. Each result is placed at its scaled x and y, and text
 * rewriting must happen before drawing because drawing reads the text stored on each FontObject.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.BatteryManager;
import android.os.Build;
import android.text.format.DateFormat;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetAlarmClockMainFragment;
import com.ixvadex.alarmclockwakeuplibrary.widget.WidgetLayoutOrganizer;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.ImageObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.WidgetObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.GenerateFontBitmap;
import com.ixvadex.widgetdesigncommonlibrary.WidgetDesignHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Holds no fields of its own, so every call works from its arguments, the system clock, the sticky
 * battery broadcast or Alarms.
 */
public class GenerateBitmap {

	/**
	 * Prepare widgetObjects and return final bitmap
	 * 
	 * @param context
	 * @param widgetStyle
	 *            Prepared widgetObjects
	 * @return final bitmap
	 * */
	public Bitmap getBitmapByWidgetStyle(Context context,
			WidgetStyle widgetStyle) {
		// Collections.sort reorders the layer list in place into ascending zIndex. drawBitmap
		// later walks getListLayerObject in its stored order and does not sort it again.
		for (LayerObject layerObject : sortLayerObjectsByZIndex(widgetStyle
				.getListLayerObject())) {
			// Gathers every object kind of the layer into one list so fillFontObjects can pick out
			// the FontObject entries. The new text is stored on those FontObject instances through
			// setItemText, and drawing reads it from there.
			List<WidgetObject> listWidgetObject = new ArrayList<WidgetObject>();
			listWidgetObject.addAll(layerObject.getListFontObject());
			listWidgetObject.addAll(layerObject.getListImageObject());
			listWidgetObject.addAll(layerObject.getListAnalogClockObject());
			listWidgetObject.addAll(layerObject.getListBatteryObject());
			listWidgetObject.addAll(layerObject.getListFontImageObject());
			listWidgetObject.addAll(layerObject.getListWeatherObject());
			listWidgetObject = fillFontObjects(context, listWidgetObject);
		}
		// Drawing starts only after every layer's text has been refreshed by the loop above.
		return drawBitmap(context, widgetStyle);
	}

	/**
	 * Iterate layer objects and draw them on a widget style
	 * 
	 * @param context
	 * @param widgetStyle
	 *            Widget style
	 * */
	public Bitmap drawBitmap(Context context, WidgetStyle widgetStyle) {
		// The size comes from the widget type, so all layers share one canvas of that size. Layers
		// are drawn in list order, each over the previous ones.
		Bitmap mutableBitmap = WidgetDesignHelper.getNewMutableBitmapForWidget(
				context, widgetStyle.getTypeWidget());
		Canvas canvas = new Canvas(mutableBitmap);
		for (LayerObject layerObject : widgetStyle.getListLayerObject()) {
			drawLayer(context, layerObject, canvas, widgetStyle);
		}
		return mutableBitmap;
	}

	/**
	 * Draw widget objects
	 * 
	 * @param context
	 * @param layerObject
	 *            Layer holding the widget objects
	 * @param canvas
	 *            Canvas to draw on
	 * @param widgetStyle
	 *            Widget Style
	 * */
	public void drawLayer(Context context, LayerObject layerObject,
			Canvas canvas, WidgetStyle widgetStyle) {
		Bitmap finalBitmap;
		// Same six lists as in getBitmapByWidgetStyle, appended in a fixed order. Collections.sort
		// is stable, so objects with equal zIndex keep that order: a font and an image both at
		// zIndex 2 draw font first and image on top.
		List<WidgetObject> listWidgetObject = new ArrayList<WidgetObject>();
		listWidgetObject.addAll(layerObject.getListFontObject());
		listWidgetObject.addAll(layerObject.getListImageObject());
		listWidgetObject.addAll(layerObject.getListAnalogClockObject());
		listWidgetObject.addAll(layerObject.getListBatteryObject());
		listWidgetObject.addAll(layerObject.getListFontImageObject());
		listWidgetObject.addAll(layerObject.getListWeatherObject());
		// Ascending zIndex means higher values are drawn later and so cover lower ones.
		for (WidgetObject widgetObject : sortWidgetObjectsByZIndex(listWidgetObject)) {
			if (widgetObject == null) {
				continue;
			}

			// finalBitmap is reset for every object: a FontObject gets a rendered text bitmap and
			// anything else starts at null. Objects that are neither FontObject nor ImageObject
			// therefore draw nothing.
			if (FontObject.class.isInstance(widgetObject)) {

				finalBitmap = getBitmapIfNeeded(context,
						(FontObject) widgetObject, widgetStyle);
			} else {
				finalBitmap = null;
			}

			if (ImageObject.class.isInstance(widgetObject)) {

				ImageObject imageObject = (ImageObject) widgetObject;

				String fileName = imageObject.getFileName();

				// The image is read from folder/fileName under the style's folder path. It is then
				// scaled so its height and width become their values scaled by the style ratio,
				// passed height first as getResizedBitmap expects.
				Bitmap bitmap = getBitmapFromFilePath(widgetStyle.getFolderPath()
						+ "/" + fileName);

				// Fit the bitmap into widget
				finalBitmap = getResizedBitmap(
						bitmap,
						WidgetDesignHelper.getScaledValue(context,
								bitmap.getHeight(),
								widgetStyle.getScaleWidgetRatio()),
						WidgetDesignHelper.getScaledValue(context,
								bitmap.getWidth(),
								widgetStyle.getScaleWidgetRatio()));

				// Opacity is applied to the scaled copy, after resizing; see adjustOpacity for how
				// the value maps to alpha.
				finalBitmap = adjustOpacity(context, finalBitmap,
						imageObject.getOpacity());
			}
			// Null here means there is nothing to draw. Otherwise the bitmap's top-left corner
			// goes to the object's x and y scaled by the style ratio, drawn with no Paint.
			if (finalBitmap != null) {
				canvas.drawBitmap(
						finalBitmap,
						WidgetDesignHelper.getScaledValue(context,
								widgetObject.getX(),
								widgetStyle.getScaleWidgetRatio()),
						WidgetDesignHelper.getScaledValue(context,
								widgetObject.getY(),
								widgetStyle.getScaleWidgetRatio()), null);
			}
		}
	}

	/**
	 * Rotate a bitmap around its center
	 * 
	 * @param degree Rotate angle
	 * @param myBitmap Bitmap to rotate
	 * 
	 * @return Final bitmap
	 * */
	private Bitmap getRotatedAnalogClock(int degree, Bitmap myBitmap) {
		// The output keeps the source size. For a 100x80 bitmap the pivot is (50, 40), and corners
		// that rotate outside the 100x80 frame are cut off; the source bitmap itself is left
		// unchanged.
		Bitmap tempBitmap = Bitmap.createBitmap(myBitmap.getWidth(),
				myBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas tempCanvas = new Canvas(tempBitmap);
		Paint paint = new Paint();
		Matrix matrix = new Matrix();
		matrix.setRotate(degree, myBitmap.getWidth() / 2,
				myBitmap.getHeight() / 2);
		tempCanvas.drawBitmap(myBitmap, matrix, paint);
		return tempBitmap;
	}

	/**
	 * Get bitmap of a fontObject
	 * 
	 * @param context
	 * @param fontObject Text of font 
	 * @param widgetStyle Style of font
	 * @return Bitmap of fontObject
	 * */
	private Bitmap getBitmapIfNeeded(Context context, FontObject fontObject,
			WidgetStyle widgetStyle) {
		GenerateFontBitmap generateFontBitmap = new GenerateFontBitmap();
		
		// The AM and PM items blank themselves with setItemText(""), which changes the FontObject
		// itself, so fillFontObjects must restore "am"/"pm" before the next render. In 24-hour
		// mode both are always blank; in 12-hour mode at 14:30, AM_PM is PM, so the AM item is
		// blanked and the PM item keeps its text.
		if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_am)// AM static
		{
			if (!DateFormat.is24HourFormat(context)) {
				if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM) {
					fontObject.setItemText("");
				}
			} else {
				fontObject.setItemText("");
			}
		}

		// Mirror of the AM rule: the PM text is kept only in 12-hour mode during PM hours.
		if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_pm)// PM static
		{
			if (!DateFormat.is24HourFormat(context)) {
				if (Calendar.getInstance().get(Calendar.AM_PM) != Calendar.PM) {
					fontObject.setItemText("");
				}
			} else {
				fontObject.setItemText("");
			}
		}
		// Rendering uses the possibly blanked text and the style's scale ratio.
		return generateFontBitmap.getBitmapByFontObjects(context, fontObject,
				widgetStyle.getScaleWidgetRatio());
	}

	/**
	 * Sort ordering list of widget objects
	 * 
	 * @param listWidgetObject Order list widget objects 
	 * @return Final list
	 * */
	private List<WidgetObject> sortWidgetObjectsByZIndex(List<WidgetObject> listWidgetObject) {
		// Sorts the caller's list in place and returns that same list, not a copy.
		Collections.sort(listWidgetObject,
				new OrderWidgetObjectByZIndex());

		return listWidgetObject;
	}

	/**
	 * Sort ordering list of layer objects
	 * 
	 * @param listLayerObject Order list layer objects 
	 * @return Final list
	 * */
	private List<LayerObject> sortLayerObjectsByZIndex(
			List<LayerObject> listLayerObject) {
		// Sort ascending order
		Collections.sort(listLayerObject, new OrderLayerObjectByZIndex());

		return listLayerObject;
	}

	/**
	 * Resize a bitmap
	 * 
	 * @param bm
	 * @param newHeight
	 * @param newWidth 
	 * @return Final resized bitmap
	 * */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		// Scale factors are target over source for each axis: a 200x100 bitmap asked for width 100
		// and height 50 gets 0.5 and 0.5. Note that the height argument comes before the width.
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		// Filtering is off, so scaling picks nearest pixels rather than blending them; the source
		// bitmap is not modified.
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * Order Layers by zIndex ascending
	 * */
	public static class OrderLayerObjectByZIndex implements
			Comparator<LayerObject> {
		@Override
		public int compare(LayerObject sortableLayerObject,
				LayerObject sortableLayerObject2) {
			// Returns 1, -1 or 0 by comparing zIndex values directly rather than subtracting them,
			// so extreme int values cannot overflow the result.
			return sortableLayerObject.getzIndex() > sortableLayerObject2
					.getzIndex() ? 1 : sortableLayerObject.getzIndex() < sortableLayerObject2
					.getzIndex() ? -1 : 0;
		}
	}

	/**
	 * Order widget objects by zIndex ascending
	 * */
	public static class OrderWidgetObjectByZIndex implements
			Comparator<WidgetObject> {
		@Override
		public int compare(WidgetObject widgetObject,
				WidgetObject widgetObject2) {
			// Same ascending zIndex rule as the layer comparator, applied to individual widget
			// objects.
			return widgetObject.getzIndex() > widgetObject2
					.getzIndex() ? 1 : widgetObject.getzIndex() < widgetObject2
					.getzIndex() ? -1 : 0;
		}
	}

	/**
	 * Fill fontobjects with text on them
	 * 
	 * @param context
	 * @param listWidgetObject Widget objects to fill
	 * @return The same list with filled font objects
	 * */
	public List<WidgetObject> fillFontObjects(Context context,
			List<WidgetObject> listWidgetObject) {

		// Show new text for font objects, digital clock and ...
		for (int i = 0; i < listWidgetObject.size(); i++) {
			// Only FontObject entries are touched; other objects pass through unchanged. Each
			// recognised type overwrites the text with live or fixed content, and several weather,
			// location and min/max types are set to empty. A type matching no branch keeps its
			// current text.
			if (FontObject.class.isInstance(listWidgetObject.get(i))) {
				FontObject fontObject = (FontObject) listWidgetObject.get(i);
				String text = fontObject.getItemText();
				if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_am)// AM static
				{
					text = "am";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_analog_base)
				{
					text = "A";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_analog_hour_hand)
				{
					text = "C";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_analog_minute_hand)
				{
					text = "B";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_batarya_level)// Battery
																// Level
				{
					// Prefixes the raw EXTRA_LEVEL value, so a level of 57 shows "%57" and a
					// missing extra shows "%-1".
					text = "%" + getBatteryLevel(context);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_battery_icon)// Battery Icon
				{
					// The icon text is chosen by WidgetAlarmClockMainFragment from the battery
					// level and whether the device is charging.
					text = WidgetAlarmClockMainFragment.getBatteryLevelTypeFaceStringByBatteryLevel(
							getBatteryLevel(context), getBatteryStatus(context), false);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_current_weekday)// Current Week
																// Day
				{
					text = getCurrentWeekDay(context);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_date)// Current Date
																// Text
				{
					text = getCurrentDate(context);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_with_number)// Day with
																// number
				{
					text = getDayWithNumber();
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_digital_main_clock)// Digital Main
																// Clock
				{
					text = getDigitalMainClock(context);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_location_name)
				{
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_main_clock_hour)// Digital Hour
																// Clock
				{
					text = getCurrentHour(context);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_main_clock_minute)// Digital
																// Minute Clock
				{
					text = getCurrentMinute();
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_main_clock_second)// Digital
																// Seconds Clock
				{
					text = getCurrentSeconds();
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_max_text)
				{
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_min_text)
				{
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_month_with_number)// Month with
																// number
				{
					text = getMonthWithNumber();
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_month_with_text)// Month with
																// text
				{
					text = getMonthWithText();
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_next_alarm) {
					text = getNextAlarmTime(context);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_next_alarm_icon) {
					text = getNextAlarmIconText(context);
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_pm)// PM static
				{
					text = "pm";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_rss_feed)
				{
					text = "RSS";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_slash)// "/"
				{
					text = "/";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_two_dots)// ":"
				{
					text = ":";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_weather_condition_text)
				{
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_0_icon) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_0_max_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_0_min_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_0_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_1_icon) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_1_max_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_1_min_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_2_icon) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_2_max_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_2_min_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_3_icon) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_3_max_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_day_3_min_temperature) {
					text = "";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_dot)
				{
					text = ".";
				} else if (fontObject.getTypeFontObject() == WidgetDesignHelper.layer_font_id_under_score)
				{
					text = "_";
				}

				// Written back even when unchanged, so the returned list is the same list with its
				// FontObject instances updated.
				fontObject.setItemText(text);
			}
		}
		return listWidgetObject;
	}


	private String getWeekBar() {
		// Joins the short names for day ids 1 to 7, separated by single spaces.
		return WidgetLayoutOrganizer.getDayStringShort(1) + " " + WidgetLayoutOrganizer.getDayStringShort(2)
				+ " " + WidgetLayoutOrganizer.getDayStringShort(3) + " "
				+ WidgetLayoutOrganizer.getDayStringShort(4) + " " + WidgetLayoutOrganizer.getDayStringShort(5)
				+ " " + WidgetLayoutOrganizer.getDayStringShort(6) + " "
				+ WidgetLayoutOrganizer.getDayStringShort(7);
	}

	private String getNextAlarmTime(Context context) {
		String nextAlarmText = "";
		// Calculate the next alarm
		Alarm nextAlarm = Alarms.calculateNextAlert(context);
		if (nextAlarm != null) {
			// Hour and minute are each left-padded to two digits, so hour 7 and minute 5 give
			// "07:05". The hour is used as stored, with no 12-hour conversion. With no next alarm
			// the result is an empty string.
			nextAlarmText = "" +nextAlarm.hour;
			String minutes  = "" + nextAlarm.minutes ;

			if (nextAlarm.hour < 10 && nextAlarm.hour >= 0)
				nextAlarmText = "0" + nextAlarm.hour;
			if (nextAlarm.minutes < 10 && nextAlarm.minutes >= 0)
				minutes = "0" + nextAlarm.minutes;
			
			nextAlarmText += ":";
			nextAlarmText += minutes;
			
			
		}

		return nextAlarmText;
	}

	private String getNextAlarmIconText(Context context) {
		String nextAlarmText = "";
		// Calculate the next alarm
		Alarm nextAlarm = Alarms.calculateNextAlert(context);
		if (nextAlarm != null) {
			// Only the presence of an alarm matters: "#" when a next alarm exists, otherwise
			// empty.
			nextAlarmText = "#";
		}

		return nextAlarmText;
	}

	private String getMonthWithNumber() {
		Date dateFullName = new Date();
		// Two-digit month in the default locale, so March gives "03".
		SimpleDateFormat dateFormatFullName = new SimpleDateFormat("MM");

		return dateFormatFullName.format(dateFullName) ;
	}

	private String getMonthWithText() {
		return WidgetLayoutOrganizer.getCurrentMonthNameByMonthId();
	}

	private String getDigitalMainClock(Context context) {
		String currentHour = "";
		String currentMinute = "";

		currentHour = getCurrentHour(context);

		currentMinute = getCurrentMinute();

		// Combines the same hour and minute strings that the separate hour and minute items use.
		return currentHour + ":" + currentMinute;
	}

	private String getCurrentHour(Context context) {
		String currentHour = "";
		Calendar calendar = getCalender();
		int intHour = 0;
		// In 24-hour mode HOUR_OF_DAY (0-23) is used and only 1-9 get a leading zero, so 7 gives
		// "07", 0 gives "0" and 15 gives "15". In 12-hour mode HOUR (0-11) is used unpadded and 0
		// becomes "12", so 15:00 gives "3" and noon gives "12".
		if (DateFormat.is24HourFormat(context)) {
			intHour = calendar.get(Calendar.HOUR_OF_DAY);

		} else {
			intHour = calendar.get(Calendar.HOUR);
		}
		currentHour = String.valueOf(intHour);
		
		if (DateFormat.is24HourFormat(context)) {
			if (intHour < 10 && intHour > 0)
				currentHour = "0" + currentHour;
		} else {
			if (currentHour.equals("00") || currentHour.equals("0"))
				currentHour = "12";
		}
		return currentHour;
	}

	public String getCurrentMinute() {
		Calendar calendar = Calendar.getInstance();
		int intMinute = calendar.get(Calendar.MINUTE);
		String currentMinute = "";
		
		// Pads 0-9 to two digits: 7 gives "07", and 42 stays "42".
		if (intMinute < 10 && intMinute >= 0)
			currentMinute  = "0" + intMinute;
		else
			currentMinute = String.valueOf(intMinute);
		return currentMinute;
	}

	public String getCurrentSeconds() {
		Calendar calendar = Calendar.getInstance();
		int intSecond = calendar.get(Calendar.SECOND);
		String currentSecond = "";
		
		// Same two-digit padding as getCurrentMinute, applied to seconds.
		if (intSecond < 10 && intSecond >= 0)
			currentSecond  = "0" + intSecond;
		else
			currentSecond = String.valueOf(intSecond);
		return currentSecond;
	}

	private String getDayWithNumber() {
		Calendar calendar = getCalender();

		// Day of month without padding, so the 5th gives "5".
		int iDay = calendar.get(Calendar.DATE);
		String stringDay = String.valueOf(iDay);
		return stringDay;
	}

	private String getCurrentDate(Context context) {
		String stringDate = "";
		Calendar calendar = getCalender();

		int iDay = calendar.get(Calendar.DATE);
		String stringDay = String.valueOf(iDay);

		String stringMonthName = WidgetLayoutOrganizer
				.getCurrentMonthNameByMonthId();

		int iYear = calendar.get(Calendar.YEAR);
		String stringYear = String.valueOf(iYear);

		// Produces day.month-name.year with an unpadded day, like "5.<month name>.<year>". The
		// month name comes from WidgetLayoutOrganizer, not from this calendar.
		stringDate = stringDay + "." + stringMonthName + "." + stringYear;
		return stringDate;
	}

	private String getCurrentWeekDay(Context context) {
		String string = "";
		Calendar calendar = getCalender();

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); WidgetLayoutOrganizer turns that
		// number into the displayed text.
		int iWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
		string = WidgetLayoutOrganizer.getCurrentDate(context, iWeekDay);
		return string;
	}

	@SuppressLint("NewApi")
	public Bitmap getMutableBitmapFromFilePath(String filePath) {
		 BitmapFactory.Options myOptions = null; 
		    // From HONEYCOMB on, the decoder returns a mutable bitmap directly through inMutable.
		    // Older versions decode immutably and then copy to a mutable ARGB_8888 bitmap, so
		    // either way the result can back a Canvas.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        myOptions = new BitmapFactory.Options();
		        myOptions.inMutable = true;
		    }
		    Bitmap myBitmap = BitmapFactory.decodeFile(filePath,myOptions);
		    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		    	myBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true);
		    }
		    return myBitmap;
	}

	public Bitmap getBitmapFromFilePath(String filePath) {
		// Uses default decode options; BitmapFactory returns null when the file is missing or
		// cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		return bitmap;
	}

	@SuppressLint("NewApi")
	public Bitmap getMutableBitmapFromFilePath(Context context,
			String filePath, int opacity) {
		 BitmapFactory.Options myOptions = null; 
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        myOptions = new BitmapFactory.Options();
		        myOptions.inMutable = true;
		    }
		    Bitmap myBitmap = BitmapFactory.decodeFile(filePath,myOptions);
		    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		    	myBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true);
		    }
		// Same mutable decode as the one-argument overload, followed by the opacity step.
		return adjustOpacity(context, myBitmap, opacity);
	}

	/**
	 * Adjust alpha value of each pixel of bitmap
	 * 
	 * @param context
	 * @param bitmap
	 *            Final bitmap
	 * @param opacity
	 *            Alpha value
	 * 
	 * @return bitmap with adjusted opacity
	 * */
	private Bitmap adjustOpacity(Context context, Bitmap bitmap, int opacity) {
		// opacity works as an amount of transparency: 0 keeps full alpha, 64 gives mAlpha 191, and
		// larger values fade further.
		int mAlpha = 255 - opacity;// Subtract the value from 255

		if (bitmap == null) {
			return null;
		}
		// Canvas needs a mutable bitmap, so immutable input is copied first, and that copy is what
		// gets faded and returned.
		if (!bitmap.isMutable()) {
			bitmap = bitmap
					.copy(Bitmap.Config.ARGB_8888, true);
		}
		Canvas canvas = new Canvas(bitmap);
		// DST_IN keeps the existing pixels and multiplies their alpha by mAlpha/255, so an opaque
		// pixel with mAlpha 191 ends at alpha 191. Masking with 0xff keeps the shifted alpha
		// within one byte.
		canvas.drawColor((mAlpha & 0xff) << 24, PorterDuff.Mode.DST_IN);
		// When mAlpha falls below 10 (opacity above 245), the faded bitmap is replaced by one
		// decoded from the picture_for_reset_remoteviews drawable.
		if (mAlpha < 10)
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.picture_for_reset_remoteviews);
		return bitmap;
	}

	/**
	 * Get battery level
	 * 
	 * @param context
	 * @return integer value of battery level
	 * */
	public int getBatteryLevel(Context context) {
		// Passing a null receiver registers nothing and just returns the last sticky
		// ACTION_BATTERY_CHANGED intent.
		Intent batteryIntent = context.getApplicationContext()
				.registerReceiver(null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		// Raw EXTRA_LEVEL as reported, not divided by EXTRA_SCALE, or -1 when the extra is absent.
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

		return level;
	}

	/**
	 * Is system charging 
	 * 
	 * @param context
	 * @return true if it's charging otherwise false
	 * */
	public boolean getBatteryStatus(Context context) {
		Intent batteryIntent = context.getApplicationContext()
				.registerReceiver(null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		// True only for BATTERY_STATUS_CHARGING. Full, discharging, not charging, unknown and a
		// missing extra (-1) all give false.
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
		return isCharging;
	}

	public Calendar getCalender() {
		// Each call returns a new Calendar at the current time, in the default time zone and
		// locale.
		Calendar calendar = Calendar.getInstance();
		return calendar;
	}
}
