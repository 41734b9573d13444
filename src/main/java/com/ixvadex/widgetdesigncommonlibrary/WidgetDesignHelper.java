/*
 * Supplies shared constants and helpers for widget design: widget size codes, layer ids, a default
 * FontObject per layer, locale-based short weekday and month names, a blank widget-sized bitmap,
 * and density scaling. getScaledValue is used here and by GenerateFontBitmap to turn design units
 * into pixels, either against the device density alone or against its ratio to a designed density.
 * The date helpers supply sample texts to arrayFontObject when the class is loaded.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvadex.widgetdesign.pojo.FontObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WidgetDesignHelper {

	/**
	 * In each size code the first digit is the width and the second the height in 72-unit cells,
	 * as getNewMutableBitmapForWidget reads them, so 23 becomes 144 by 216.
	 */
	public static final int WIDGETSTYLE_TYPE_WIDGET_1X1=11;
	public static final int WIDGETSTYLE_TYPE_WIDGET_1X2=12;
	public static final int WIDGETSTYLE_TYPE_WIDGET_1X3=13;
	public static final int WIDGETSTYLE_TYPE_WIDGET_1X4=14;
	public static final int WIDGETSTYLE_TYPE_WIDGET_2X1=21;
	public static final int WIDGETSTYLE_TYPE_WIDGET_2X2=22;
	public static final int WIDGETSTYLE_TYPE_WIDGET_2X3=23;
	public static final int WIDGETSTYLE_TYPE_WIDGET_2X4=24;
	public static final int WIDGETSTYLE_TYPE_WIDGET_3X1=31;
	public static final int WIDGETSTYLE_TYPE_WIDGET_3X2=32;
	public static final int WIDGETSTYLE_TYPE_WIDGET_3X3=33;
	public static final int WIDGETSTYLE_TYPE_WIDGET_3X4=34;
	public static final int WIDGETSTYLE_TYPE_WIDGET_4X1=41;
	public static final int WIDGETSTYLE_TYPE_WIDGET_4X2=42;
	public static final int WIDGETSTYLE_TYPE_WIDGET_4X3=43;
	public static final int WIDGETSTYLE_TYPE_WIDGET_4X4=44;
	/**
	 * Layer ids go into FontObject's type field; they run 0 to 28 and then 30 to 49, skipping 29.
	 */
	public static final int layer_font_id_backgroung=0;
	public static final int layer_font_id_digital_main_clock=1;
	public static final int layer_font_id_date=2;
	public static final int layer_font_id_next_alarm=3;
	public static final int layer_font_id_next_alarm_icon=4;
	public static final int layer_font_id_day_0_icon=5;
	public static final int layer_font_id_day_0_temperature=6;
	public static final int layer_font_id_day_0_min_temperature=7;
	public static final int layer_font_id_day_0_max_temperature=8;
	public static final int layer_font_id_day_1_icon=9;
	public static final int layer_font_id_day_1_min_temperature=10;
	public static final int layer_font_id_day_1_max_temperature=11;
	public static final int layer_font_id_day_2_icon=12;
	public static final int layer_font_id_day_2_min_temperature=13;
	public static final int layer_font_id_day_2_max_temperature=14;
	public static final int layer_font_id_day_3_icon=15;
	public static final int layer_font_id_day_3_min_temperature=16;
	public static final int layer_font_id_day_3_max_temperature=17;
	public static final int layer_font_id_am=18;
	public static final int layer_font_id_pm=19;
	public static final int layer_font_id_batarya_level=20;
	public static final int layer_font_id_battery_icon=21;
	public static final int layer_font_id_location_name=22;
	public static final int layer_font_id_main_clock_hour=23;
	public static final int layer_font_id_main_clock_minute=24;
	public static final int layer_font_id_main_clock_second=25;	
	public static final int layer_font_id_weather_condition_text=26;
	public static final int layer_font_id_rss_feed=27;

	public static final int layer_font_id_current_weekday=28;
	public static final int layer_font_id_day_with_number=30;
	public static final int layer_font_id_month_with_number=31;
	public static final int layer_font_id_month_with_text=32;

	public static final int layer_font_id_analog_base=33;
	public static final int layer_font_id_analog_hour_hand=34;
	public static final int layer_font_id_analog_minute_hand=35;
	public static final int layer_font_id_two_dots=36;

	public static final int layer_font_id_slash=37;
	public static final int layer_font_id_min_text=38;
	public static final int layer_font_id_max_text=39;
	public static final int layer_font_id_wset_7_1=40;
	public static final int layer_font_id_wset_7_2=41;
	public static final int layer_font_id_wset_7_3=42;
	public static final int layer_font_id_wset_7_4=43;
	public static final int layer_font_id_wset_7_5=44;
	public static final int layer_font_id_wset_7_6=45;
	public static final int layer_font_id_wset_7_7=46;
	public static final int layer_font_id_wset_7_current=47;
	public static final int layer_font_id_dot=48;
	public static final int layer_font_id_under_score=49;


	/**
	 * Default layer settings in id order. Because id 29 is absent, entries from id 30 on sit one
	 * index below their id, so index 29 holds the id-30 day number and id 49 sits at index 48. The
	 * weekday and month texts are computed once, when the class initialises. The background
	 * entry's empty text makes GenerateFontBitmap return null for it.
	 */
	public static FontObject[] arrayFontObject={new FontObject("layer_backgroung.png",layer_font_id_backgroung,"","")
		,new FontObject("layer_digital_main_clock.png",layer_font_id_digital_main_clock,"22:22","pixel.ttf")
		,new FontObject("layer_date.png",layer_font_id_date,"20.05.2013","jd_lcd_rounded.ttf")
		,new FontObject("layer_next_alarm.png",layer_font_id_next_alarm,"08:30","pixel.ttf")
		,new FontObject("layer_next_alarm_icon.png",layer_font_id_next_alarm_icon,"#","IxvadexIcon.ttf")
		,new FontObject("layer_day_0_icon.png",layer_font_id_day_0_icon,"b","Mobileriseweather.ttf")
		,new FontObject("layer_day_0_temperature.png",layer_font_id_day_0_temperature,"15","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_0_min_temperature.png",layer_font_id_day_0_min_temperature,"3","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_0_max_temperature.png",layer_font_id_day_0_max_temperature,"21","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_1_icon.png",layer_font_id_day_1_icon,"b","Mobileriseweather.ttf")
		,new FontObject("layer_day_1_min_temperature.png",layer_font_id_day_1_min_temperature,"3","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_1_max_temperature.png",layer_font_id_day_1_max_temperature,"21","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_2_icon.png",layer_font_id_day_2_icon,"b","Mobileriseweather.ttf")
		,new FontObject("layer_day_2_min_temperature.png",layer_font_id_day_2_min_temperature,"3","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_2_max_temperature.png",layer_font_id_day_2_max_temperature,"21","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_3_icon.png",layer_font_id_day_3_icon,"b","Mobileriseweather.ttf")
		,new FontObject("layer_day_3_min_temperature.png",layer_font_id_day_3_min_temperature,"3","jd_lcd_rounded.ttf")
		,new FontObject("layer_day_3_max_temperature.png",layer_font_id_day_3_max_temperature,"21","jd_lcd_rounded.ttf")
		,new FontObject("layer_am.png",layer_font_id_am,"am","pixel.ttf")
		,new FontObject("layer_pm.png",layer_font_id_pm,"pm","pixel.ttf")
		,new FontObject("layer_batarya_level.png",layer_font_id_batarya_level,"%95","jd_lcd_rounded.ttf")
		,new FontObject("layer_battery_icon.png",layer_font_id_battery_icon,"A","Battary1.ttf")
		,new FontObject("layer_location_name.png",layer_font_id_location_name,"New York","jd_lcd_rounded.ttf")
		,new FontObject("layer_main_clock_hour.png",layer_font_id_main_clock_hour,"19","pixel.ttf")
		,new FontObject("layer_main_clock_minute.png",layer_font_id_main_clock_minute,"48","pixel.ttf")  
		,new FontObject("layer_main_clock_second.png",layer_font_id_main_clock_second,"55","pixel.ttf")  
		,new FontObject("layer_weather_condition_text.png",layer_font_id_weather_condition_text,"sunny","jd_lcd_rounded.ttf")
		,new FontObject("layer_rss_feed.png",layer_font_id_rss_feed,"rss","jd_lcd_rounded.ttf")
		,new FontObject("layer_current_weekday.png",layer_font_id_current_weekday,getCurrentWeekDay(),"jd_lcd_rounded.ttf")
		,new FontObject("layer_day_with_number.png",layer_font_id_day_with_number,"26","pixel.ttf")
		,new FontObject("layer_month_with_number.png",layer_font_id_month_with_number,"03","pixel.ttf")
		,new FontObject("layer_month_with_text.png",layer_font_id_month_with_text,getMonthWithText(),"jd_lcd_rounded.ttf")
		,new FontObject("layer_analog_base.png",layer_font_id_analog_base,"A","anolog1.ttf")
		,new FontObject("layer_analog_hour_hand.png",layer_font_id_analog_hour_hand,"B","anolog1.ttf")
		,new FontObject("layer_analog_minute_hand.png",layer_font_id_analog_minute_hand,"C","anolog1.ttf")
		,new FontObject("layer_two_dots.png",layer_font_id_two_dots,":","pixel.ttf")
		,new FontObject("layer_slash.png",layer_font_id_slash,"/","jd_lcd_rounded.ttf")	
		,new FontObject("layer_min_text.png",layer_font_id_min_text,"min","jd_lcd_rounded.ttf")
		,new FontObject("layer_max_text.png",layer_font_id_max_text,"max","jd_lcd_rounded.ttf")
		
		,new FontObject("layer_font_wset_7_1.png",layer_font_id_wset_7_1,"MON","jd_lcd_rounded.ttf")
		,new FontObject("layer_font_wset_7_2.png",layer_font_id_wset_7_2,"SUN","jd_lcd_rounded.ttf")
		,new FontObject("layer_font_wset_7_3.png",layer_font_id_wset_7_3,"TU","jd_lcd_rounded.ttf")
		,new FontObject("layer_font_wset_7_4.png",layer_font_id_wset_7_4,"WE","jd_lcd_rounded.ttf")
		,new FontObject("layer_font_wset_7_5.png",layer_font_id_wset_7_5,"TH","jd_lcd_rounded.ttf")
		,new FontObject("layer_font_wset_7_6.png",layer_font_id_wset_7_6,"FR","jd_lcd_rounded.ttf")
		,new FontObject("layer_font_wset_7_7.png",layer_font_id_wset_7_7,"SA","jd_lcd_rounded.ttf")
		,new FontObject("layer_font_wset_7_current.png",layer_font_id_wset_7_current,"CURRENT","jd_lcd_rounded.ttf")

		,new FontObject("layer_dot.png",layer_font_id_dot,".","jd_lcd_rounded.ttf")
		,new FontObject("layer_under_score.png",layer_font_id_under_score,"_","jd_lcd_rounded.ttf")

		
	};

	/**
	 * Calendar numbers the days from Sunday=1 to Saturday=7, and the value passes through its
	 * decimal string to the Monday-first lookup: for example, Tuesday=3 becomes index 2 and then
	 * Calendar.TUESDAY.
	 */
	public static String getCurrentWeekDay()
	{
		Calendar c = Calendar.getInstance(); 
		
		int day_of_week=c.get(Calendar.DAY_OF_WEEK);
		
		return getCurrentDate(day_of_week);
		
	}
	public static String getCurrentDate(int day)
	{
		String day_of_week=String.valueOf(day);

		String value=getDayNameValueFromCurrentDayString(day_of_week);

		return value;
	}

	/**
	 * Shifts Calendar's Sunday-first numbering to a Monday-first index of 1 to 7, with "1"
	 * (Sunday) becoming 7; any other string returns an empty name.
	 */
	public static String getDayNameValueFromCurrentDayString(String day_of_week)
	{
		String value="";
		if(day_of_week.equals("2"))
		{
			value=getDayStringShort(1);
		}
		else if(day_of_week.equals("3"))
		{
			value=getDayStringShort(2);

		}
		else if(day_of_week.equals("4"))
		{
			value=getDayStringShort(3);

		}
		else if(day_of_week.equals("5"))
		{
			value=getDayStringShort(4);

		}
		else if(day_of_week.equals("6"))
		{
			value=getDayStringShort(5);

		}
		else if(day_of_week.equals("7"))
		{
			value=getDayStringShort(6);

		}
		else if(day_of_week.equals("1"))
		{
			value=getDayStringShort(7);

		}

		return value;
	}

	/**
	 * Maps the Monday-first index back to a Calendar constant, treating out-of-range values as
	 * Monday, and formats that weekday as an abbreviated name in the default locale.
	 */
	public static String getDayStringShort(int day_id)
	{
		switch(day_id)
		{
		case 1:day_id=Calendar.MONDAY;
		break;
		case 2:day_id=Calendar.TUESDAY;
		break;
		case 3:day_id=Calendar.WEDNESDAY;
		break;
		case 4:day_id=Calendar.THURSDAY;
		break;
		case 5:day_id=Calendar.FRIDAY;
		break;
		case 6:day_id=Calendar.SATURDAY;
		break;
		case 7:day_id=Calendar.SUNDAY;
		break;
		default:day_id=Calendar.MONDAY;
		break;
		}

		Calendar calender=Calendar.getInstance();
		// Setting DAY_OF_WEEK moves the calendar to that day within the current week; only the
		// weekday name is read from the result.
		calender.set(Calendar.DAY_OF_WEEK, day_id);
		SimpleDateFormat format=new SimpleDateFormat("E");
		String output="";
		output=format.format(calender.getTime());

		// Lowercase and uppercase c-cedilla are replaced by plain c and C, and every other
		// character is left as it is.
		String char_to_be_replaced="\u00e7";
		if(output.contains(char_to_be_replaced))
		{
			output = output.replaceAll(char_to_be_replaced, "c");
		}
		char_to_be_replaced="\u00c7";
		if(output.contains(char_to_be_replaced))
		{

			output = output.replaceAll(char_to_be_replaced, "C");
		}
		return output;
	}

	public static String getMonthWithText()
	{
		return getCurrentMonthNameByMonthId();
	}
	/**
	 * Formats the current month in the default locale with pattern MMM. The abbreviation is used
	 * only if every character is an ASCII letter once the S-cedilla form is replaced, and that
	 * form itself becomes "Sub". Otherwise the two-digit month number such as 03 is returned, so
	 * an abbreviation with a dot or an accented letter falls back to the number.
	 */
	public static String getCurrentMonthNameByMonthId()
	{
		String output="";
		SimpleDateFormat format=new SimpleDateFormat("MMM");
		output=format.format(new Date());
		// The Turkish February is checked as the "Sub" that it is replaced with.
		if(isLatinLetter(output.replace("\u015eub", "Sub")))
		{
			String char_to_be_replaced="\u015eub";
			if(output.contains(char_to_be_replaced))
			{

				output = "Sub";
			}
		}
		else
		{
			// non-latin month names fall back to the month number
			format=new SimpleDateFormat("MM");
			output=format.format(new Date());
		}

		return output;}

	/**
	 * True only for ASCII A-Z and a-z: '[' lies between the two ranges and 'é' is above 'z', so
	 * both are rejected.
	 */
	public static boolean isLatinLetter(char ch) 
	{
		return !((ch < 'A') || (ch > 'Z' && ch < 'a') || ch > 'z');
	}

	/**
	 * Null gives false; every character must pass the char check, and an empty string gives true
	 * because the loop never runs.
	 */
	public static boolean isLatinLetter(String text) 
	{
		String this_char=text;
		if(this_char==null)
		{
			return false;
		}
		else
		{
			for(int i=0;i<this_char.length();i++)
			{

				if(!isLatinLetter(this_char.charAt(i)))
				{
					return false;
				}

			}
			return true;
		}

	}

	/**
	 * Unknown style codes keep the 288 by 288 default. Cell sizes are in density-independent units
	 * scaled by the device density, so a 2X3 widget at density 2.0 becomes 288 by 432 pixels.
	 * Bitmap.createBitmap with a size returns a mutable bitmap.
	 */
	public static Bitmap getNewMutableBitmapForWidget(Context context,int widgetStyle)	{
		int widgetWidth=288, widgetHeight=288;
		switch (widgetStyle) {
		case WIDGETSTYLE_TYPE_WIDGET_1X1:widgetWidth=72; widgetHeight=72;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_1X2:widgetWidth=72; widgetHeight=144;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_1X3:widgetWidth=72; widgetHeight=216;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_1X4:widgetWidth=72; widgetHeight=288;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_2X1:widgetWidth=144; widgetHeight=72;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_2X2:widgetWidth=144; widgetHeight=144;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_2X3:widgetWidth=144; widgetHeight=216;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_2X4:widgetWidth=144; widgetHeight=288;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_3X1:widgetWidth=216; widgetHeight=72;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_3X2:widgetWidth=216; widgetHeight=144;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_3X3:widgetWidth=216; widgetHeight=216;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_3X4:widgetWidth=216; widgetHeight=288;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_4X1:widgetWidth=288; widgetHeight=72;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_4X2:widgetWidth=288; widgetHeight=144;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_4X3:widgetWidth=288; widgetHeight=216;
			break;
		case WIDGETSTYLE_TYPE_WIDGET_4X4:widgetWidth=288; widgetHeight=288;
			break;
		default:
			break;
		}
		
		// Scaling here uses only the device density, not a designed density.
		widgetWidth=WidgetDesignHelper.getScaledValue(context, widgetWidth);
		widgetHeight=WidgetDesignHelper.getScaledValue(context, widgetHeight);
		
		Bitmap bitmap = Bitmap.createBitmap(widgetWidth,widgetHeight,Bitmap.Config.ARGB_8888 );				
		return bitmap;
	}

	/**
	 * Converts units to pixels by the device density, rounding to the nearest value through +0.5
	 * and truncation: 18 at density 1.5 gives 27, and 72 at 0.75 gives 54. A density of 1 returns
	 * the value unchanged.
	 */
	public static int getScaledValue(Context context, int rawValue)	
	{		
		int newValue = rawValue;		
		float density  = context.getResources().getDisplayMetrics().density;
		if (density != 1.0f) {		    
			newValue = (int)(rawValue * density + 0.5f);		
		}		
		return newValue;	
	}
	
	/**
	 * Rescales a value designed for designedDensity to this device by the ratio of current to
	 * designed density, rounding the same way; equal densities return the value unchanged.
	 * Designed 2.0 on a 3.0 device turns 50 into 75, and designed 3.0 on a 2.0 device turns 18
	 * into 12.
	 */
	public static int getScaledValue(Context context, int rawValue,float designedDensity)	
	{		
		int newValue = rawValue;
		float currentDensity  = context.getResources().getDisplayMetrics().density;
		
		if(designedDensity==currentDensity)
		{
			return newValue;
		}
		float densityRatio  = currentDensity/designedDensity;
		
		if (densityRatio != 1.0f) {		    
			newValue = (int)(rawValue * densityRatio + 0.5f);		
		}		
		return newValue;	
	}
}
