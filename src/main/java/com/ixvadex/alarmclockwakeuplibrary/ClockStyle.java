/*
 * Plain data holder for the layout of each clock element: bitmap width and height, text size, text
 * x and y, text alignment and a font name. Every field has one getter and one setter that store
 * and return the value unchanged, with no checks. The ints start at 0 and the Align and font-name
 * fields start as null until a setter runs.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.graphics.Paint.Align;

/**
 * Sizes, text positions, alignment and asset font of each element that
 * WidgetLayoutOrganizer.getBitmapFromTextForFullScreenFragment draws: the main clock, the small
 * seconds, the next-alarm icon and time, the settings and alarm-list icons, the week days, am/pm
 * and the alarm switch of the alarm list.
 */
public class ClockStyle {

	/**
	 * Size of the main clock's bitmap, its text size, and the point where the text is drawn inside
	 * that bitmap.
	 */
	private int mainClockBitmapWidth, mainClockBitmapHeight, mainClockTextSize, mainClockTextX, mainClockTextY;
	/**
	 * Stays null until set. Any drawing code that reads it gets null for a style that never set
	 * the alignment.
	 */
	private Align mainClockTextAlign;
	/**
	 * Stored as a font name string, not a loaded typeface.
	 */
	private String mainClockTypeface;
	/**
	 * Same five int values as the main clock, used here for the small seconds.
	 */
	private int smallSecondsBitmapWidth, smallSecondsBitmapHeight, smallSecondsTextSize, smallSecondsTextX, smallSecondsTextY;
	private Align smallSecondsTextAlign;
	private String smallSecondsTypeface;
	/**
	 * Bitmap size, text size and text position for the next-alarm icon, which is drawn as text in
	 * its font.
	 */
	private int nextAlarmIconBitmapWidth, nextAlarmIconBitmapHeight, nextAlarmIconTextSize, nextAlarmIconTextX, nextAlarmIconTextY;
	private Align nextAlarmIconTextAlign;
	private String nextAlarmIconTypeface;
	/**
	 * Layout values for the settings icon, kept in the same five-int form.
	 */
	private int settingsIconBitmapWidth, settingsIconBitmapHeight, settingsIconTextSize, settingsIconTextX, settingsIconTextY;
	private Align settingsIconTextAlign;
	private String settingsIconTypeface;
	/**
	 * Layout values for the alarm-list icon.
	 */
	private int alarmListIconBitmapWidth, alarmListIconBitmapHeight, alarmListIconTextSize, alarmListIconTextX, alarmListIconTextY;
	private Align alarmListIconTextAlign;
	private String alarmListIconTypeface;
	/**
	 * Layout values for the next-alarm time text, kept apart from its icon so each can be sized on
	 * its own.
	 */
	private int nextAlarmTimeBitmapWidth, nextAlarmTimeBitmapHeight, nextAlarmTimeTextSize, nextAlarmTimeTextX, nextAlarmTimeTextY;
	private Align nextAlarmTimeTextAlign;
	private String nextAlarmTimeTypeface;
	/**
	 * A single set of values for a week-day label. Each day label uses these same numbers.
	 */
	private int weekDayBitmapWidth, weekDayBitmapHeight, weekDayTextSize, weekDayTextX, weekDayTextY;
	private Align weekDayTextAlign;
	private String weekDayTypeface;
	/**
	 * Layout values for the am/pm marker.
	 */
	private int amPmBitmapWidth, amPmBitmapHeight, amPmTextSize, amPmTextX, amPmTextY;
	private Align amPmTextAlign;
	private String amPmTypeface;
	/**
	 * Layout values for the alarm switch icon of the alarm list.
	 */
	private int alarmSettedIconBitmapWidth, alarmSettedIconBitmapHeight, alarmSettedIconTextSize, alarmSettedIconTextX, alarmSettedIconTextY;
	private Align alarmSettedIconTextAlign;
	private String alarmSettedIconTypeface;

	public int getMainClockBitmapWidth() {
		return mainClockBitmapWidth;
	}

	/**
	 * No range check: zero or negative sizes are stored exactly as passed.
	 */
	public void setMainClockBitmapWidth(int mainClockBitmapWidth) {
		this.mainClockBitmapWidth = mainClockBitmapWidth;
	}

	public int getMainClockBitmapHeight() {
		return mainClockBitmapHeight;
	}

	public void setMainClockBitmapHeight(int mainClockBitmapHeight) {
		this.mainClockBitmapHeight = mainClockBitmapHeight;
	}

	public int getMainClockTextSize() {
		return mainClockTextSize;
	}

	public void setMainClockTextSize(int mainClockTextSize) {
		this.mainClockTextSize = mainClockTextSize;
	}

	public Align getMainClockTextAlign() {
		return mainClockTextAlign;
	}

	public void setMainClockTextAlign(Align mainClockTextAlign) {
		this.mainClockTextAlign = mainClockTextAlign;
	}

	public int getMainClockTextX() {
		return mainClockTextX;
	}

	/**
	 * The x and y setters take any int, including points outside the bitmap.
	 */
	public void setMainClockTextX(int mainClockTextX) {
		this.mainClockTextX = mainClockTextX;
	}

	public int getMainClockTextY() {
		return mainClockTextY;
	}

	public void setMainClockTextY(int mainClockTextY) {
		this.mainClockTextY = mainClockTextY;
	}

	public String getMainClockTypeface() {
		return mainClockTypeface;
	}

	/**
	 * Stores the reference to the name passed in. Null is accepted and returned later by the
	 * getter.
	 */
	public void setMainClockTypeface(String mainClockTypeface) {
		this.mainClockTypeface = mainClockTypeface;
	}

	public int getSmallSecondsBitmapWidth() {
		return smallSecondsBitmapWidth;
	}

	public void setSmallSecondsBitmapWidth(int smallSecondsBitmapWidth) {
		this.smallSecondsBitmapWidth = smallSecondsBitmapWidth;
	}

	public int getSmallSecondsBitmapHeight() {
		return smallSecondsBitmapHeight;
	}

	public void setSmallSecondsBitmapHeight(int smallSecondsBitmapHeight) {
		this.smallSecondsBitmapHeight = smallSecondsBitmapHeight;
	}

	public int getSmallSecondsTextSize() {
		return smallSecondsTextSize;
	}

	public void setSmallSecondsTextSize(int smallSecondsTextSize) {
		this.smallSecondsTextSize = smallSecondsTextSize;
	}

	public Align getSmallSecondsTextAlign() {
		return smallSecondsTextAlign;
	}

	/**
	 * Any Align constant or null is kept as given.
	 */
	public void setSmallSecondsTextAlign(Align smallSecondsTextAlign) {
		this.smallSecondsTextAlign = smallSecondsTextAlign;
	}

	public int getSmallSecondsTextX() {
		return smallSecondsTextX;
	}

	public void setSmallSecondsTextX(int smallSecondsTextX) {
		this.smallSecondsTextX = smallSecondsTextX;
	}

	public int getSmallSecondsTextY() {
		return smallSecondsTextY;
	}

	public void setSmallSecondsTextY(int smallSecondsTextY) {
		this.smallSecondsTextY = smallSecondsTextY;
	}

	public String getSmallSecondsTypeface() {
		return smallSecondsTypeface;
	}

	public void setSmallSecondsTypeface(String smallSecondsTypeface) {
		this.smallSecondsTypeface = smallSecondsTypeface;
	}

	public int getNextAlarmIconBitmapWidth() {
		return nextAlarmIconBitmapWidth;
	}

	public void setNextAlarmIconBitmapWidth(int nextAlarmIconBitmapWidth) {
		this.nextAlarmIconBitmapWidth = nextAlarmIconBitmapWidth;
	}

	public int getNextAlarmIconBitmapHeight() {
		return nextAlarmIconBitmapHeight;
	}

	public void setNextAlarmIconBitmapHeight(int nextAlarmIconBitmapHeight) {
		this.nextAlarmIconBitmapHeight = nextAlarmIconBitmapHeight;
	}

	public int getNextAlarmIconTextSize() {
		return nextAlarmIconTextSize;
	}

	public void setNextAlarmIconTextSize(int nextAlarmIconTextSize) {
		this.nextAlarmIconTextSize = nextAlarmIconTextSize;
	}

	public Align getNextAlarmIconTextAlign() {
		return nextAlarmIconTextAlign;
	}

	public void setNextAlarmIconTextAlign(Align nextAlarmIconTextAlign) {
		this.nextAlarmIconTextAlign = nextAlarmIconTextAlign;
	}

	public int getNextAlarmIconTextX() {
		return nextAlarmIconTextX;
	}

	public void setNextAlarmIconTextX(int nextAlarmIconTextX) {
		this.nextAlarmIconTextX = nextAlarmIconTextX;
	}

	public int getNextAlarmIconTextY() {
		return nextAlarmIconTextY;
	}

	public void setNextAlarmIconTextY(int nextAlarmIconTextY) {
		this.nextAlarmIconTextY = nextAlarmIconTextY;
	}

	public String getNextAlarmIconTypeface() {
		return nextAlarmIconTypeface;
	}

	public void setNextAlarmIconTypeface(String nextAlarmIconTypeface) {
		this.nextAlarmIconTypeface = nextAlarmIconTypeface;
	}

	public int getSettingsIconBitmapWidth() {
		return settingsIconBitmapWidth;
	}

	public void setSettingsIconBitmapWidth(int settingsIconBitmapWidth) {
		this.settingsIconBitmapWidth = settingsIconBitmapWidth;
	}

	public int getSettingsIconBitmapHeight() {
		return settingsIconBitmapHeight;
	}

	public void setSettingsIconBitmapHeight(int settingsIconBitmapHeight) {
		this.settingsIconBitmapHeight = settingsIconBitmapHeight;
	}

	public int getSettingsIconTextSize() {
		return settingsIconTextSize;
	}

	public void setSettingsIconTextSize(int settingsIconTextSize) {
		this.settingsIconTextSize = settingsIconTextSize;
	}

	public Align getSettingsIconTextAlign() {
		return settingsIconTextAlign;
	}

	public void setSettingsIconTextAlign(Align settingsIconTextAlign) {
		this.settingsIconTextAlign = settingsIconTextAlign;
	}

	public int getSettingsIconTextX() {
		return settingsIconTextX;
	}

	public void setSettingsIconTextX(int settingsIconTextX) {
		this.settingsIconTextX = settingsIconTextX;
	}

	public int getSettingsIconTextY() {
		return settingsIconTextY;
	}

	public void setSettingsIconTextY(int settingsIconTextY) {
		this.settingsIconTextY = settingsIconTextY;
	}

	public String getSettingsIconTypeface() {
		return settingsIconTypeface;
	}

	public void setSettingsIconTypeface(String settingsIconTypeface) {
		this.settingsIconTypeface = settingsIconTypeface;
	}

	public int getAlarmListIconBitmapWidth() {
		return alarmListIconBitmapWidth;
	}

	public void setAlarmListIconBitmapWidth(int alarmListIconBitmapWidth) {
		this.alarmListIconBitmapWidth = alarmListIconBitmapWidth;
	}

	public int getAlarmListIconBitmapHeight() {
		return alarmListIconBitmapHeight;
	}

	public void setAlarmListIconBitmapHeight(int alarmListIconBitmapHeight) {
		this.alarmListIconBitmapHeight = alarmListIconBitmapHeight;
	}

	public int getAlarmListIconTextSize() {
		return alarmListIconTextSize;
	}

	public void setAlarmListIconTextSize(int alarmListIconTextSize) {
		this.alarmListIconTextSize = alarmListIconTextSize;
	}

	public Align getAlarmListIconTextAlign() {
		return alarmListIconTextAlign;
	}

	public void setAlarmListIconTextAlign(Align alarmListIconTextAlign) {
		this.alarmListIconTextAlign = alarmListIconTextAlign;
	}

	public int getAlarmListIconTextX() {
		return alarmListIconTextX;
	}

	public void setAlarmListIconTextX(int alarmListIconTextX) {
		this.alarmListIconTextX = alarmListIconTextX;
	}

	public int getAlarmListIconTextY() {
		return alarmListIconTextY;
	}

	public void setAlarmListIconTextY(int alarmListIconTextY) {
		this.alarmListIconTextY = alarmListIconTextY;
	}

	public String getAlarmListIconTypeface() {
		return alarmListIconTypeface;
	}

	public void setAlarmListIconTypeface(String alarmListIconTypeface) {
		this.alarmListIconTypeface = alarmListIconTypeface;
	}

	public int getNextAlarmTimeBitmapWidth() {
		return nextAlarmTimeBitmapWidth;
	}

	public void setNextAlarmTimeBitmapWidth(int nextAlarmTimeBitmapWidth) {
		this.nextAlarmTimeBitmapWidth = nextAlarmTimeBitmapWidth;
	}

	public int getNextAlarmTimeBitmapHeight() {
		return nextAlarmTimeBitmapHeight;
	}

	public void setNextAlarmTimeBitmapHeight(int nextAlarmTimeBitmapHeight) {
		this.nextAlarmTimeBitmapHeight = nextAlarmTimeBitmapHeight;
	}

	public int getNextAlarmTimeTextSize() {
		return nextAlarmTimeTextSize;
	}

	public void setNextAlarmTimeTextSize(int nextAlarmTimeTextSize) {
		this.nextAlarmTimeTextSize = nextAlarmTimeTextSize;
	}

	public Align getNextAlarmTimeTextAlign() {
		return nextAlarmTimeTextAlign;
	}

	public void setNextAlarmTimeTextAlign(Align nextAlarmTimeTextAlign) {
		this.nextAlarmTimeTextAlign = nextAlarmTimeTextAlign;
	}

	public int getNextAlarmTimeTextX() {
		return nextAlarmTimeTextX;
	}

	public void setNextAlarmTimeTextX(int nextAlarmTimeTextX) {
		this.nextAlarmTimeTextX = nextAlarmTimeTextX;
	}

	public int getNextAlarmTimeTextY() {
		return nextAlarmTimeTextY;
	}

	public void setNextAlarmTimeTextY(int nextAlarmTimeTextY) {
		this.nextAlarmTimeTextY = nextAlarmTimeTextY;
	}

	public String getNextAlarmTimeTypeface() {
		return nextAlarmTimeTypeface;
	}

	public void setNextAlarmTimeTypeface(String nextAlarmTimeTypeface) {
		this.nextAlarmTimeTypeface = nextAlarmTimeTypeface;
	}

	public int getWeekDayBitmapWidth() {
		return weekDayBitmapWidth;
	}

	public void setWeekDayBitmapWidth(int weekDayBitmapWidth) {
		this.weekDayBitmapWidth = weekDayBitmapWidth;
	}

	public int getWeekDayBitmapHeight() {
		return weekDayBitmapHeight;
	}

	public void setWeekDayBitmapHeight(int weekDayBitmapHeight) {
		this.weekDayBitmapHeight = weekDayBitmapHeight;
	}

	public int getWeekDayTextSize() {
		return weekDayTextSize;
	}

	public void setWeekDayTextSize(int weekDayTextSize) {
		this.weekDayTextSize = weekDayTextSize;
	}

	public Align getWeekDayTextAlign() {
		return weekDayTextAlign;
	}

	public void setWeekDayTextAlign(Align weekDayTextAlign) {
		this.weekDayTextAlign = weekDayTextAlign;
	}

	public int getWeekDayTextX() {
		return weekDayTextX;
	}

	public void setWeekDayTextX(int weekDayTextX) {
		this.weekDayTextX = weekDayTextX;
	}

	public int getWeekDayTextY() {
		return weekDayTextY;
	}

	public void setWeekDayTextY(int weekDayTextY) {
		this.weekDayTextY = weekDayTextY;
	}

	public String getWeekDayTypeface() {
		return weekDayTypeface;
	}

	public void setWeekDayTypeface(String weekDayTypeface) {
		this.weekDayTypeface = weekDayTypeface;
	}

	public int getAmPmBitmapWidth() {
		return amPmBitmapWidth;
	}

	public void setAmPmBitmapWidth(int amPmBitmapWidth) {
		this.amPmBitmapWidth = amPmBitmapWidth;
	}

	public int getAmPmBitmapHeight() {
		return amPmBitmapHeight;
	}

	public void setAmPmBitmapHeight(int amPmBitmapHeight) {
		this.amPmBitmapHeight = amPmBitmapHeight;
	}

	public int getAmPmTextSize() {
		return amPmTextSize;
	}

	public void setAmPmTextSize(int amPmTextSize) {
		this.amPmTextSize = amPmTextSize;
	}

	public Align getAmPmTextAlign() {
		return amPmTextAlign;
	}

	public void setAmPmTextAlign(Align amPmTextAlign) {
		this.amPmTextAlign = amPmTextAlign;
	}

	public int getAmPmTextX() {
		return amPmTextX;
	}

	public void setAmPmTextX(int amPmTextX) {
		this.amPmTextX = amPmTextX;
	}

	public int getAmPmTextY() {
		return amPmTextY;
	}

	public void setAmPmTextY(int amPmTextY) {
		this.amPmTextY = amPmTextY;
	}

	public String getAmPmTypeface() {
		return amPmTypeface;
	}

	public void setAmPmTypeface(String amPmTypeface) {
		this.amPmTypeface = amPmTypeface;
	}

	public int getAlarmSettedIconBitmapWidth() {
		return alarmSettedIconBitmapWidth;
	}

	public void setAlarmSettedIconBitmapWidth(int alarmSettedIconBitmapWidth) {
		this.alarmSettedIconBitmapWidth = alarmSettedIconBitmapWidth;
	}

	public int getAlarmSettedIconBitmapHeight() {
		return alarmSettedIconBitmapHeight;
	}

	public void setAlarmSettedIconBitmapHeight(int alarmSettedIconBitmapHeight) {
		this.alarmSettedIconBitmapHeight = alarmSettedIconBitmapHeight;
	}

	public int getAlarmSettedIconTextSize() {
		return alarmSettedIconTextSize;
	}

	public void setAlarmSettedIconTextSize(int alarmSettedIconTextSize) {
		this.alarmSettedIconTextSize = alarmSettedIconTextSize;
	}

	public Align getAlarmSettedIconTextAlign() {
		return alarmSettedIconTextAlign;
	}

	public void setAlarmSettedIconTextAlign(Align alarmSettedIconTextAlign) {
		this.alarmSettedIconTextAlign = alarmSettedIconTextAlign;
	}

	public int getAlarmSettedIconTextX() {
		return alarmSettedIconTextX;
	}

	public void setAlarmSettedIconTextX(int alarmSettedIconTextX) {
		this.alarmSettedIconTextX = alarmSettedIconTextX;
	}

	public int getAlarmSettedIconTextY() {
		return alarmSettedIconTextY;
	}

	public void setAlarmSettedIconTextY(int alarmSettedIconTextY) {
		this.alarmSettedIconTextY = alarmSettedIconTextY;
	}

	public String getAlarmSettedIconTypeface() {
		return alarmSettedIconTypeface;
	}

	/**
	 * Like every other setter here, this replaces the old value outright and keeps no earlier one.
	 */
	public void setAlarmSettedIconTypeface(String alarmSettedIconTypeface) {
		this.alarmSettedIconTypeface = alarmSettedIconTypeface;
	}
}
