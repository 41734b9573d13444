/*
 * Renders clock digits, icon glyphs and weekday names as text into transparent ARGB_8888 bitmaps,
 * and resizes layouts for the screen. Sizes given in dp are converted with the display density,
 * and some paths also multiply by a factor picked from the layout folder that CommonLibrary
 * reports. getBitmapFromTextForFullScreenFragment reads the bitmap size, font and baseline from a
 * ClockStyle chosen by clockId. It then grows the text size until the text fills the width and
 * stacks glow passes of rising shadow radius. Weekday labels come from getDayStringShort, which
 * uses a Monday-first index; getDayNameValueFromCurrentDayString maps Calendar's DAY_OF_WEEK (1 =
 * Sunday) onto it, so today is found by comparing strings.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.ClockStyle;
import com.ixvadex.alarmclockwakeuplibrary.TypefaceFactory;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WidgetLayoutOrganizer {
	/**
	 * Static, so each construction replaces the context seen by every instance.
	 */
	static Context mContext;
	Typeface typeFace;
	TypefaceFactory typefaceFactory;

	public WidgetLayoutOrganizer(Context context) {
		this.mContext = context;
		this.typefaceFactory = TypefaceFactory.getInstance();
		
	}




	/**
	 * Resolves a font key such as the "mt_digit" default or a ClockStyle typeface name through the
	 * shared TypefaceFactory instance.
	 */
	private Typeface getTypeFace(Context context, String typefaceStorePath) {
		return TypefaceFactory.getInstance().getFont(context,
					typefaceStorePath);
		
	}

	/**
	 * Uses getScaledValue, so sizes get both density and layout-folder scaling: at density 2 with
	 * factor 1 the bitmap is 60x60 px, the text size is 40 and the text sits at (10, 50).
	 */
	public Bitmap getBitmapFromTextForMainFirstAlarmImage(Context context,
			String text,  Typeface currentTypeFace, int color) {
		Bitmap bitmap;
		bitmap = Bitmap.createBitmap(
				getScaledValue(context,30),
				getScaledValue(context,30),
				getBitmapValue());

		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
        paint.setSubpixelText(true);
		//text within the graphic
		paint.setTypeface(currentTypeFace);
		paint.setStyle(Style.FILL_AND_STROKE);

		paint.setTextSize(getScaledValue(context,20)); 
		paint.setTextAlign(Align.LEFT);
		paint.setColor(color);

		// With left alignment x is the left edge of the text; y is the baseline, not the top.
		canvas.drawText(text, (getScaledValue(context,5)), (getScaledValue(context,25)), paint);

		return bitmap;
	}
	
	/**
	 * Same drawing, but the caller supplies every size, and only density is applied: at density
	 * 1.5 a width of 100 becomes (int)(150.5) = 150 px.
	 */
	public Bitmap getBitmapFromTextForMainFirstAlarmImageFullScreen(Context context,
			String text, Typeface currentTypeFace, int color, int textSize, int graphicWidth, int graphicHeight, int textX, int textY) {
		Bitmap bitmap;
		bitmap = Bitmap.createBitmap(
				getScaledValueForNormalScale(context, graphicWidth),
				getScaledValueForNormalScale(context, graphicHeight),
				getBitmapValue());

		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
        paint.setSubpixelText(true);
		//text within the graphic
		paint.setTypeface(currentTypeFace);
		paint.setStyle(Style.FILL_AND_STROKE);

		paint.setTextSize(getScaledValueForNormalScale(context,textSize)); 
		paint.setTextAlign(Align.LEFT);
		paint.setColor(color);

		canvas.drawText(text, (getScaledValueForNormalScale(context,textX)), (getScaledValueForNormalScale(context,textY)), paint);

		return bitmap;
	}


	/**
	 * Returns today's short month name in the default locale, or the two-digit month number when
	 * the name holds anything besides ASCII letters.
	 */
	public static String getCurrentMonthNameByMonthId() {

		SimpleDateFormat month_date;

		month_date = new SimpleDateFormat("MMM");

		String month_name;

		Date date = new Date();

		month_name = month_date.format(date);

		// Fall back to the month number when the name is not in Latin letters

		// The Turkish February is checked as the "Sub" that it is replaced with.
		if (WidgetLayoutOrganizer.isLatinLetter(month_name.replace("\u015eub", "Sub"))) {

			// The Turkish name is swapped for the ASCII "Sub" so the result passes the same letter
			// check it was tested with.
			if (month_name.contains("\u015eub")) {

				month_name = "Sub";
			}
		} else {

			// A name with an accent, a dot or a non-Latin script ends up here, and "MM" zero-pads,
			// so March gives "03".
			SimpleDateFormat sdf1 = new SimpleDateFormat("MM");

			month_name = sdf1.format(new Date());

		}

		return month_name;
	}


	/**
	 * True only for ASCII A–Z and a–z; accented letters, digits and punctuation give false.
	 */
	public static boolean isLatinLetter(char c) {
		return (c < 'A' || c > 'Z') && (c < 'a' || c > 'z') ? false : true;
	}

	/**
	 * Null gives false; an empty string gives true because the loop never runs.
	 */
	public static boolean isLatinLetter(String value) {
		if (value == null)
			return false;
		for (int i = 0; i < value.length(); i++)
			if (!isLatinLetter(value.charAt(i)))
				return false;
		return true;
	}
	public String getCurrentMinute(){
		String minute = "";

		Calendar cal = Calendar.getInstance();
		int minute_value = cal
				.get(Calendar.MINUTE);
		// Pads single digits, so 7 gives "07" and 42 stays "42".
		if (minute_value < 10 && minute_value >= 0) {
			minute = "0" + minute_value;
		} else {
			minute = "" + minute_value;
		}

		return minute;
	}
	
	
	/**
	 * Each of the seven ids must exist in relativeLayout, or findViewById returns null and
	 * setImageBitmap throws NullPointerException. Days go Monday (1) to Sunday (7), and clockId
	 * picks the ClockStyle settings; only clockId 6 gives today a different colour.
	 */
	public void setWeekDaysForFullScreen(Context context,
			RelativeLayout relativeLayout, int currentDayColor,
			int currentDayGlowColor, int currentDayGlowRadius,
			int otherDaysColor, ClockStyle clockStyle, int clockId) {
		
		ImageView imageViewMonday = (ImageView) relativeLayout
				.findViewById(R.id.ImageViewMonday);
		ImageView imageViewTuesday = (ImageView) relativeLayout
				.findViewById(R.id.ImageViewTuesday);
		ImageView imageViewWednesday = (ImageView) relativeLayout
				.findViewById(R.id.ImageViewWednesday);
		ImageView imageViewThursday = (ImageView) relativeLayout
				.findViewById(R.id.ImageViewThursday);
		ImageView imageViewFriday = (ImageView) relativeLayout
				.findViewById(R.id.ImageViewFriday);
		ImageView imageViewSaturday = (ImageView) relativeLayout
				.findViewById(R.id.ImageViewSaturday);
		ImageView imageViewSunday = (ImageView) relativeLayout
				.findViewById(R.id.ImageViewSunday);

		
		imageViewMonday.setImageBitmap(getBitmapFromTextForFullScreenFragment(
				context, getDayStringShort(1), currentDayColor,
				currentDayGlowColor, currentDayGlowRadius, otherDaysColor, clockStyle, clockId));
		imageViewTuesday.setImageBitmap(getBitmapFromTextForFullScreenFragment(
				context, getDayStringShort(2), currentDayColor,
				currentDayGlowColor, currentDayGlowRadius, otherDaysColor, clockStyle, clockId));
		imageViewWednesday.setImageBitmap(getBitmapFromTextForFullScreenFragment(
				context, getDayStringShort(3), currentDayColor,
				currentDayGlowColor, currentDayGlowRadius, otherDaysColor, clockStyle, clockId));
		imageViewThursday.setImageBitmap(getBitmapFromTextForFullScreenFragment(
				context, getDayStringShort(4), currentDayColor,
				currentDayGlowColor, currentDayGlowRadius, otherDaysColor, clockStyle, clockId));
		imageViewFriday.setImageBitmap(getBitmapFromTextForFullScreenFragment(
				context, getDayStringShort(5), currentDayColor,
				currentDayGlowColor, currentDayGlowRadius, otherDaysColor, clockStyle, clockId));
		imageViewSaturday.setImageBitmap(getBitmapFromTextForFullScreenFragment(
				context, getDayStringShort(6), currentDayColor,
				currentDayGlowColor, currentDayGlowRadius, otherDaysColor, clockStyle, clockId));
		imageViewSunday.setImageBitmap(getBitmapFromTextForFullScreenFragment(
				context, getDayStringShort(7), currentDayColor,
				currentDayGlowColor, currentDayGlowRadius, otherDaysColor, clockStyle, clockId));

	}



	/**
	 * Draws the day name centred at half of a 90x52 dp bitmap, with its baseline at 40 dp, in
	 * otherDaysColor. If the name is today's, it redraws it on top in currentDayColor.
	 */
	public Bitmap getBitmapFromTextForFullScreenWeekDays(Context context,
			String text, int currentDayColor, int currentDayGlowColor,
			int otherDaysColor, Typeface typeFace, int textSize) {
		Bitmap bitmap;
		bitmap = Bitmap.createBitmap(
				getScaledValueForNormalScale(context,90),
				getScaledValueForNormalScale(context,52),
				getBitmapValue());

		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
        paint.setSubpixelText(true);
		//text within the graphic
		paint.setTypeface(typeFace);
		paint.setStyle(Style.FILL_AND_STROKE);

		paint.setColor(otherDaysColor);
		paint.setTextSize(getScaledValueForNormalScale(context,textSize));
		paint.setTextAlign(Align.CENTER);

		canvas.drawText(text, (getScaledValueForNormalScale(context,45)),
				(getScaledValueForNormalScale(context,40)), paint);

		// Today's name comes from the same getDayStringShort formatting as the labels, so equal
		// strings mean the same day.
		String todayString = getDayNameValueFromCurrentDayString(String
				.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));

		if (todayString.equals(text)) {
			paint.setColor(currentDayColor);

			// The two redraws stack halos of radius 2 and then 4, so the glow is densest next to
			// the glyphs.
			paint.setShadowLayer(2f, 0, 0, currentDayGlowColor);

			canvas.drawText(text,
					(getScaledValueForNormalScale(context,45)),
					(getScaledValueForNormalScale(context,40)), paint);

			paint.setShadowLayer(4f, 0, 0, currentDayGlowColor);

			canvas.drawText(text,
					(getScaledValueForNormalScale(context,45)),
					(getScaledValueForNormalScale(context,40)), paint);

		}

		return bitmap;
	}

	/**
	 * In 12-hour mode HOUR gives 0–11, unpadded, and 0 is shown as "12". In 24-hour mode
	 * HOUR_OF_DAY 1–9 is padded to "01"–"09".
	 */
	public String getCurrentHour(Context context) {

		String hour = "";

		int Hours = 0;

		if (DateFormat.is24HourFormat(context) == false) {

			Hours = Calendar.getInstance().get(Calendar.HOUR);

		} else {
			Hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		}

		hour = String.valueOf(Hours);

		if (DateFormat.is24HourFormat(context) == false) {

			// String.valueOf never yields "00", so only "0" (midnight or noon) matches.
			if (hour.equals("00") || hour.equals("0")) {
				hour = "12";
			}
		} else {
			// Midnight (0) is excluded, so it stays "0"; 10–23 pass unchanged.
			if (Hours <= 9 && Hours > 0) {
				hour = "0" + Hours;
			}

		}

		return hour;

	}

	/**
	 * Fits the text to a ClockStyle-sized bitmap and draws it with stacked glow layers. It returns
	 * a new bitmap on each call.
	 */
	public Bitmap getBitmapFromTextForFullScreenFragment(Context context,
			String text, int currentDayColor, int currentDayGlowColor,
			int currentDayGlowRadius, int otherDaysColor, ClockStyle clockStyle,
			int clockId) {
		Bitmap bitmap;
		
		// The text size is fitted to widthString when it is non-empty, so the size does not vary
		// with which digits are shown. It is also drawn first, in otherDaysColor, as a backdrop.
		String widthString = "##";
		// Every branch below overwrites these values, so of the defaults only widthString's "##"
		// survives, and only for clockId 1.
		int graphicWidth = 100;
		int graphicHeight = 100;
		int textSize = 50;
		Align textAlign = Align.CENTER;
		int textX = 50;
		int textY = 50;
		String typeFace = "mt_digit";
		
		// clockId 0–7 each select one ClockStyle group; any other id, negative ones included,
		// falls into the final alarm-set icon group.
		if (clockId == 0) {
			widthString = "##:##";
			graphicWidth = clockStyle.getMainClockBitmapWidth();
			graphicHeight = clockStyle.getMainClockBitmapHeight();
			textSize = clockStyle.getMainClockTextSize();
			textAlign = clockStyle.getMainClockTextAlign();
			textX = clockStyle.getMainClockTextX();
			textY = clockStyle.getMainClockTextY();
			typeFace = clockStyle.getMainClockTypeface();
		} else if (clockId == 1) {
			graphicWidth = clockStyle.getSmallSecondsBitmapWidth();
			graphicHeight = clockStyle.getSmallSecondsBitmapHeight();
			textSize = clockStyle.getSmallSecondsTextSize();
			textAlign = clockStyle.getSmallSecondsTextAlign();
			textX = clockStyle.getSmallSecondsTextX();
			textY = clockStyle.getSmallSecondsTextY();
			typeFace = clockStyle.getSmallSecondsTypeface();
		}else if (clockId == 2){
			widthString="";
			graphicWidth = clockStyle.getNextAlarmIconBitmapWidth();
			graphicHeight = clockStyle.getNextAlarmIconBitmapHeight();
			textSize = clockStyle.getNextAlarmIconTextSize();
			textAlign = clockStyle.getNextAlarmIconTextAlign();
			textX = clockStyle.getNextAlarmIconTextX();
			textY = clockStyle.getNextAlarmIconTextY();
			typeFace = clockStyle.getNextAlarmIconTypeface();
		}else if (clockId == 3){
			widthString="";
			graphicWidth = clockStyle.getSettingsIconBitmapWidth();
			graphicHeight = clockStyle.getSettingsIconBitmapHeight();
			textSize = clockStyle.getSettingsIconTextSize();
			textAlign = clockStyle.getSettingsIconTextAlign();
			textX = clockStyle.getSettingsIconTextX();
			textY = clockStyle.getSettingsIconTextY();
			typeFace = clockStyle.getSettingsIconTypeface();
		}else if (clockId == 4){
			widthString="";
			graphicWidth = clockStyle.getAlarmListIconBitmapWidth();
			graphicHeight = clockStyle.getAlarmListIconBitmapHeight();
			textSize = clockStyle.getAlarmListIconTextSize();
			textAlign = clockStyle.getAlarmListIconTextAlign();
			textX = clockStyle.getAlarmListIconTextX();
			textY = clockStyle.getAlarmListIconTextY();
			typeFace = clockStyle.getAlarmListIconTypeface();
		}else if (clockId == 5){
			widthString="";
			graphicWidth = clockStyle.getNextAlarmTimeBitmapWidth();
			graphicHeight = clockStyle.getNextAlarmTimeBitmapHeight();
			textSize = clockStyle.getNextAlarmTimeTextSize();
			textAlign = clockStyle.getNextAlarmTimeTextAlign();
			textX = clockStyle.getNextAlarmTimeTextX();
			textY = clockStyle.getNextAlarmTimeTextY();
			typeFace = clockStyle.getNextAlarmTimeTypeface();
		}else if (clockId == 6){
			widthString = "";
			graphicWidth = clockStyle.getWeekDayBitmapWidth();
			graphicHeight = clockStyle.getWeekDayBitmapHeight();
			textSize = clockStyle.getWeekDayTextSize();
			textAlign = clockStyle.getWeekDayTextAlign();
			textX = clockStyle.getWeekDayTextX();
			textY = clockStyle.getWeekDayTextY();
			typeFace = clockStyle.getWeekDayTypeface();
		}else if (clockId == 7){
			widthString = "";
			graphicWidth = clockStyle.getAmPmBitmapWidth();
			graphicHeight = clockStyle.getAmPmBitmapHeight();
			textSize = clockStyle.getAmPmTextSize();
			textAlign = clockStyle.getAmPmTextAlign();
			textX = clockStyle.getAmPmTextX();
			textY = clockStyle.getAmPmTextY();
			typeFace = clockStyle.getAmPmTypeface();
		}else{
			widthString="";
			graphicWidth = clockStyle.getAlarmSettedIconBitmapWidth();
			graphicHeight = clockStyle.getAlarmSettedIconBitmapHeight();
			textSize = clockStyle.getAlarmSettedIconTextSize();
			textAlign = clockStyle.getAlarmSettedIconTextAlign();
			textX = clockStyle.getAlarmSettedIconTextX();
			textY = clockStyle.getAlarmSettedIconTextY();
			typeFace = clockStyle.getAlarmSettedIconTypeface();
		}
		
		
		
		// Width and height from ClockStyle are used as raw pixels here, with no density scaling.
		bitmap = Bitmap.createBitmap(graphicWidth, graphicHeight,
				getBitmapValue());

		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		Typeface currentTypeface = getTypeFace(context, typeFace);
		paint.setAntiAlias(true);
        paint.setSubpixelText(true);
		//text within the graphic
		paint.setTypeface(currentTypeface);
		paint.setStyle(Style.FILL_AND_STROKE);

		paint.setColor(otherDaysColor);
		// The fitted size from determineMaxTextSize replaces this before anything is drawn.
		paint.setTextSize(textSize);
		paint.setTextAlign(textAlign);

		// A separate paint is needed because determineMaxTextSize changes the text size of the
		// paint it is given on every step.
		Paint paintForWidthDeterminationWatermark = new Paint();
		paintForWidthDeterminationWatermark.setAntiAlias(true);
        paintForWidthDeterminationWatermark.setSubpixelText(true);
		//text within the graphic
		paintForWidthDeterminationWatermark.setTypeface(currentTypeface);
		paintForWidthDeterminationWatermark.setStyle(Style.FILL_AND_STROKE);

		paintForWidthDeterminationWatermark.setColor(otherDaysColor);
		paintForWidthDeterminationWatermark.setTextSize(textSize);
		paintForWidthDeterminationWatermark.setTextAlign(textAlign);
		
		
		int[] textSizeArray = null;
			// Returns {text size, margin}. The margin is used both as the horizontal inset and as
			// the upper bound of the glow radius.
			textSizeArray = determineMaxTextSize(context, paintForWidthDeterminationWatermark, widthString.length()>0?widthString:text, graphicWidth, 0, currentDayGlowRadius);
			paint.setTextSize(textSizeArray[0]);
			
			int xPoint = 0;
			
			// Worked example with a width of 200, a margin of 35 and 3 dp scaled to 6 px. Left
			// alignment puts x at 41, centre at (200-70)/2+35 = 100, and right at 159. Centre
			// always lands on width/2, rounded down.
			if (textAlign == Align.LEFT) {
				xPoint = textSizeArray[1]
						+ getScaledValue(context, 3);
			} else if (textAlign == Align.CENTER) {
				xPoint = (graphicWidth - (textSizeArray[1] * 2)) / 2
						+ (textSizeArray[1]);
			} else {
				xPoint = graphicWidth
						- textSizeArray[1]
						- getScaledValue(context, 3);
			}
			
		
			// Width placeholder drawn as a watermark behind the text
			canvas.drawText(widthString, xPoint,
					(textY), paint);

			// From here on, the glow passes and the no-glow draw use currentDayColor.
			paint.setColor(currentDayColor);
			
			// Only whether currentDayGlowRadius is positive matters; the number and size of glow
			// passes come from textSizeArray[1].
			if (currentDayGlowRadius > 0) {
			
			int max_glow_size = textSizeArray[1];
			
			if (textSizeArray[0] > 0 && textSizeArray[0] <= 25){
				
			}else if (textSizeArray[0] > 25 && textSizeArray[0] <= 50){
				
			}else if (textSizeArray[0] > 50 && textSizeArray[0] <= 75){
				
			}else if (textSizeArray[0] > 75 && textSizeArray[0] <= 100){
				
			}else if (textSizeArray[0] > 100){
				
			}
			
			// The step is 15% of max_glow_size under integer division, and at least 1. With 21 it
			// is 3, so the text is drawn 7 times with radius 0, 3 … 18.
			for (int i=0;i<max_glow_size;i=i+Math.max(1, 15*max_glow_size/100)){
				
				if (i > max_glow_size){
					break;
				}
				
				// For weekday labels, each pass first draws the label in otherDaysColor. A day
				// other than today ends its pass there and never gets a shadow; today goes on to
				// the glow draw.
				if (clockId == 6){
					// Draw normal day
					paint.setColor(otherDaysColor);
					
					canvas.drawText(text, (xPoint),
							(textY), paint);
					String todayString = getDayNameValueFromCurrentDayString(String
							.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
				
					if (!todayString.equals(text)) {
						continue;
					}
						
					Log.d("Wake Up Alarm Clock","WidgetLAyoutOrganize getBitmapFromTextForFullScreenFragment textSize="+textSizeArray[0]+" maxGlowSize="+max_glow_size+" interval="+(15*max_glow_size/100));
					paint.setColor(currentDayColor);
				
				}
				
				// Zero offsets centre the halo on the glyphs. Radius 0 on the first pass removes
				// any shadow layer, so the sharp text is drawn first.
				paint.setShadowLayer(i, 0, 0, currentDayGlowColor);
		
				canvas.drawText(text, (xPoint),
						(textY), paint);
				
				
			}
			} else {
				// Without glow a single draw in currentDayColor is made, and for weekdays today is
				// not set apart.
				canvas.drawText(text, (xPoint),
						(textY), paint);
			}
				
		
		
		

		return bitmap;
	}
	
	/**
	 * Steps the size up by 4 while the allowed width (width minus twice a margin that grows by 2
	 * per step) shrinks. It stops at the first size whose measured text reaches the allowed width,
	 * so the result can slightly overshoot it.
	 */
	private int[] determineMaxTextSize(Context context, Paint paint, String str, float width, int currentTextSize, int currentGlowSize) {

	    
	    if (currentTextSize < 0) {
			currentTextSize = 0;
		}
	    
	    int currentGlowSizeFlag = 1;
	 
	    int currentWidth   = 0;
	    // The loop always runs at least once, so the smallest result is {4, 3}. If the text
	    // measured twice its size with a width of 200, it stops at step 17 with {68, 35}, because
	    // 136 ≥ 200 - 70. An empty string stops only when the allowed width reaches zero or below:
	    // width 100 gives {100, 51}.
	    do {
	    	currentTextSize+=4;
	    	currentGlowSizeFlag+=2;
	    	currentWidth = (int) (width - (currentGlowSizeFlag*2));
	    	 paint.setTextSize(currentTextSize);
	    	
	    } while (paint.measureText(str) < currentWidth * 1.0f  );
	    
	    int[] textSizeArray = {0,0};
	    textSizeArray[0] = currentTextSize;
	    textSizeArray[1] = currentGlowSizeFlag;
	   
	    return textSizeArray;
	}

	/**
	 * Converts dp to px with rounding, then multiplies by the layout-folder factor and truncates.
	 * At density 1.5 with a large folder and a smallest width of 450, a value of 30 gives 45 and
	 * then 67.
	 */
	public int getScaledValue(Context context, int value) {

		float scale = context.getResources().getDisplayMetrics().density;

		int dpAsPixels = 0;

		// At density 1 the value passes through unchanged.
		if (scale != 1f) {

			dpAsPixels = (int) (value * scale + 0.5f);

		} else {

			dpAsPixels = value;
		}

		value = (int) (dpAsPixels * getScaleValueOfAllTextSizesByCurrentDevice(context));

		return value;
	}

	/**
	 * Density only: at density 2.625 a value of 90 becomes (int)(236.75) = 236.
	 */
	public int getScaledValueForNormalScale(Context context, int value) {

		float scale = context.getResources().getDisplayMetrics().density;

		int dpAsPixels = 0;

		if (scale != 1f) {

			dpAsPixels = (int) (value * scale + 0.5f);

		} else {

			dpAsPixels = value;
		}

		return dpAsPixels;
	}

	public float getScaleValueOfLayoutFolderByCurrentDevice(Context context) {
		
		CommonLibrary commonLibrary = new CommonLibrary();
		
		int usedLayoutFolder = commonLibrary.getUsedLayoutFolder(context);
		
		float counter = 1;
		
		// Each line replaces counter only when the folder matches and otherwise keeps the earlier
		// value.
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_SW240DP?0.88f:counter;
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_SW320DP?1f:counter;
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_SW480DP?2f:counter;
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_SW533DP?1.346153846f:counter;
		
		// The smallest width is only consulted for the large and xlarge folders.
		int currentSmallestWidthValue =   commonLibrary.getSmallestWidth(context);
		
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_SMALL?0.88f:counter;
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_NORMAL?1f:counter;
		// The large folder gives 1.5 up to 480 and 1.9 above. The next line then drops values up to 400
		// to 1, so 360 gives 1.
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_LARGE? currentSmallestWidthValue<=480?1.5f:1.9f:counter;
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_LARGE? currentSmallestWidthValue<=400?1f:counter:counter;
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_SW720DP?2f:counter;
		// The xlarge folder gives 2.5 only when the smallest width is exactly 600, and 1.9 otherwise. Folders
		// not listed keep 1.
		counter =  usedLayoutFolder==CommonLibrary.LAYOUT_FOLDER_XLARGE? currentSmallestWidthValue==600?2.5f:1.9f:counter;
		
		
		return counter;
	}

	/**
	 * getScaledValue and every text size built on it go through this factor.
	 */
	public float getScaleValueOfAllTextSizesByCurrentDevice(Context context) {
	
		return getScaleValueOfLayoutFolderByCurrentDevice(context);
		
	}
	
	/**
	 * Multiplies fixed widths, heights, non-zero margins and plain TextView text sizes by the
	 * layout-folder factor, truncating to int, then descends into nested groups. It is not
	 * idempotent: running it twice with factor 1.5 turns 100 px into 225. Every child's layout
	 * params must be MarginLayoutParams, or the cast throws ClassCastException.
	 */
	public void scaleAllViews(Context context, ViewGroup viewTree) {
	     
	    int childCount = viewTree.getChildCount();
	    if (childCount == 0)
	        return;
	 
	    for (int i = 0; i < childCount; i++) {
	 
	        View child = viewTree.getChildAt(i);
	         
	        MarginLayoutParams lParams = (MarginLayoutParams) child.getLayoutParams();
	 

	 
	        // MATCH_PARENT, FILL_PARENT and WRAP_CONTENT are negative markers, and scaling them
	        // would corrupt their meaning, so only real pixel sizes are touched.
	        if (lParams.width != LayoutParams.MATCH_PARENT  
	                && lParams.width != LayoutParams.FILL_PARENT
	                && lParams.width != LayoutParams.WRAP_CONTENT){
	            lParams.width = (int) (lParams.width * getScaleValueOfLayoutFolderByCurrentDevice(context));
	        }
	        
	        if (lParams.height != LayoutParams.MATCH_PARENT  
	                && lParams.height != LayoutParams.FILL_PARENT 
	                && lParams.height != LayoutParams.WRAP_CONTENT){
	            lParams.height = (int) (lParams.height * getScaleValueOfLayoutFolderByCurrentDevice(context));
	        }
	        
	        if (lParams.leftMargin != 0){
	            lParams.leftMargin = (int) (lParams.leftMargin * getScaleValueOfLayoutFolderByCurrentDevice(context));
	        }
	        
	        if (lParams.rightMargin != 0){
	            lParams.rightMargin = (int) (lParams.rightMargin * getScaleValueOfLayoutFolderByCurrentDevice(context));
	        }
	        
	        if (lParams.topMargin != 0){
	            lParams.topMargin = (int) (lParams.topMargin * getScaleValueOfLayoutFolderByCurrentDevice(context));
	        }
	        
	        if (lParams.bottomMargin != 0){
	            lParams.bottomMargin = (int) (lParams.bottomMargin * getScaleValueOfLayoutFolderByCurrentDevice(context));
	        }
	        
	        // Setting the params back makes the view request a new layout with the changed values.
	        child.setLayoutParams(lParams);
	        
	        
	         
	        // The simple name must be exactly "TextView", so subclasses such as Button or EditText
	        // keep their text size.
	        if (child.getClass().getSimpleName().equals("TextView")) {
	        	
	        	 final TextView textView = (TextView)child;
                 // getTextSize returns pixels, so they are set back as pixels, scaled like the
                 // sizes above.
                 textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * getScaleValueOfLayoutFolderByCurrentDevice(context));
	        	
	        }
	         
	        //recursive call
	        if (ViewGroup.class.isInstance(child)){
	            // The nested group's own params have already been scaled in this loop; the call
	            // then scales its children.
	            scaleAllViews(context,(ViewGroup) child);
	        }
	             
	    }
	}

	public boolean isTablet(Context context){
		// The value 4 is Configuration.SCREENLAYOUT_SIZE_XLARGE, so the method is true for the
		// large and xlarge size classes.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);   
	    return (xlarge || large);
	}
	

	/**
	 * dayIndex uses Calendar's numbering, so 1 gives Sunday's short name and 2 gives Monday's.
	 */
	public static String getCurrentDate(Context context, int dayIndex) {

	
		String todayString = getDayNameValueFromCurrentDayString(String
				.valueOf(dayIndex));

		return todayString;
	}

	/**
	 * Maps Calendar's DAY_OF_WEEK ("1" = Sunday … "7" = Saturday) onto the Monday-first index of
	 * getDayStringShort. Any other string gives "", and null throws NullPointerException.
	 */
	public static String getDayNameValueFromCurrentDayString(String todayString) {
		String currentDay = "";

		if (todayString.equals("2")) {
			currentDay = getDayStringShort(1);
		} else if (todayString.equals("3")) {
			currentDay = getDayStringShort(2);
		} else if (todayString.equals("4")) {
			currentDay = getDayStringShort(3);
		} else if (todayString.equals("5")) {
			currentDay = getDayStringShort(4);
		} else if (todayString.equals("6")) {
			currentDay = getDayStringShort(5);
		} else if (todayString.equals("7")) {
			currentDay = getDayStringShort(6);
		} else if (todayString.equals("1")) {
			currentDay = getDayStringShort(7);
		}
		return currentDay;

	}

	/**
	 * Formats the short day name ("E") in the default locale for the given weekday of the current
	 * week. An index outside 1–7 gives Monday.
	 */
	public static String getDayStringShort(int dayIndex) {
		Calendar cal = Calendar.getInstance();

		if (dayIndex == 1) {

			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		} else if (dayIndex == 2) {
			cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		} else if (dayIndex == 3) {
			cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
		} else if (dayIndex == 4) {
			cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
		} else if (dayIndex == 5) {
			cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		} else if (dayIndex == 6) {
			cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		} else if (dayIndex == 7) {
			cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		} else {
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		}

		String todayString = "";

		todayString = new SimpleDateFormat("E").format(cal.getTime());

		// A cedilla c in either case becomes a plain c, so the name carries only the unaccented
		// letter.
		if (todayString.contains("ç")) {

			todayString = todayString.replaceAll("ç", "c");
		}

		if (todayString.contains("Ç")) {

			todayString = todayString.replaceAll("Ç", "C");

		}

		return todayString;
	}

	/**
	 * Each bitmap in this class uses this config; its alpha channel keeps the area around the text
	 * transparent.
	 */
	public Bitmap.Config getBitmapValue() {

		return Bitmap.Config.ARGB_8888;

	}

}
