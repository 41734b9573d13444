/*
 * Serializable holder for text-drawing settings: main, glow and base colours, a typeface name,
 * text and glow sizes, bitmap height and width, X and Y margins, and an optional item text with
 * its Paint.Align. It has no behaviour of its own. The single constructor sets every field, and
 * each getter and setter reads or replaces one field.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.graphics.Paint;

import java.io.Serializable;

public class CustomFonts implements Serializable {
	
	/**
	 * The explicit id keeps deserialization from rejecting stored objects after compatible field
	 * changes. Fields added later come back as zero, false or null, because field initializers do
	 * not run when an object is deserialized.
	 */
	private static final long serialVersionUID = -1L;
	
	private int mainColor;
	private int glowColor;
	private int baseColor;
	private String typeFaceString;
	private int textSize, bitmapHeight, bitmapWidth, marginX, marginY, glowSize;
	/**
	 * The only constructor overwrites both of these initial values, so false and CENTER apply only
	 * if another constructor skips them.
	 */
	private boolean isItemNeeded = false;
	/**
	 * Paint.Align is an enum, so it serializes by name along with the rest of the object.
	 */
	private Paint.Align itemAlign = Paint.Align.CENTER;
	private String itemText;
	

	
	/**
	 * The argument order differs from the field order. glowSize comes right after textSize, and
	 * height comes before width. A call written as (..., width, height, ...) compiles but swaps
	 * the bitmap size.
	 */
	public CustomFonts(int mainColor, int glowColor, int baseColor,	String typeFaceString, int textSize,int glowSize, int bitmapHeight,int bitmapWidth, int marginX, int marginY, 
			boolean isItemNeeded, Paint.Align itemAlign, String itemText) {
		super();
		this.mainColor = mainColor;
		this.glowColor = glowColor;
		this.baseColor = baseColor;
		this.typeFaceString = typeFaceString;
		this.textSize = textSize;
		this.bitmapHeight = bitmapHeight;
		this.bitmapWidth = bitmapWidth;
		this.marginX = marginX;
		this.marginY = marginY;
		this.isItemNeeded = isItemNeeded;
		this.glowSize = glowSize;
		this.itemAlign = itemAlign;
		this.itemText = itemText;
		
	}
	
	
	
	

	public String getItemText()
	{
		return itemText;
	}



	public void setItemText(String itemText)
	{
		this.itemText = itemText;
	}



	public Paint.Align getItemAlign()
	{
		return itemAlign;
	}



	public void setItemAlign(Paint.Align itemAlign)
	{
		this.itemAlign = itemAlign;
	}



	public int getGlowSize()
	{
		return glowSize;
	}



	public void setGlowSize(int glowSize)
	{
		this.glowSize = glowSize;
	}



	public boolean isItemNeeded()
	{
		return isItemNeeded;
	}



	public void setItemNeeded(boolean isItemNeeded)
	{
		this.isItemNeeded = isItemNeeded;
	}



	public int getMainColor() {
		return mainColor;
	}
	public void setMainColor(int mainColor) {
		this.mainColor = mainColor;
	}
	public int getGlowColor() {
		return glowColor;
	}
	public void setGlowColor(int glowColor) {
		this.glowColor = glowColor;
	}
	public int getBaseColor() {
		return baseColor;
	}
	public void setBaseColor(int baseColor) {
		this.baseColor = baseColor;
	}
	public String getTypeFaceString() {
		return typeFaceString;
	}
	public void setTypeFaceString(String typeFaceString) {
		this.typeFaceString = typeFaceString;
	}
	public int getTextSize() {
		return textSize;
	}
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	public int getBitmapHeight() {
		return bitmapHeight;
	}
	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}
	public int getBitmapWidth() {
		return bitmapWidth;
	}
	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}
	public int getMarginX() {
		return marginX;
	}
	public void setMarginX(int marginX) {
		this.marginX = marginX;
	}
	public int getMarginY() {
		return marginY;
	}
	public void setMarginY(int marginY) {
		this.marginY = marginY;
	}

	
	
	

}
