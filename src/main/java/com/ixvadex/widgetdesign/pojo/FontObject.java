/*
 * Carries the drawing settings for one text layer of a widget design, which GenerateFontBitmap
 * reads to render that layer as a bitmap. The constructor sets the layer's menu image in
 * WidgetObject, its type id, sample text and font asset name. Colours, sizes, glow step and
 * alignment start at the defaults below and change only through setters.
 */
package com.ixvadex.widgetdesign.pojo;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.io.Serializable;

public class FontObject extends WidgetObject implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String itemText; 
	private String fileName; 
	private String fontName;
	/**
	 * Layer id; WidgetDesignHelper passes its layer_font_id constants here.
	 */
	private int typeFontObject;
	private int colorMain=Color.BLACK;
	private int colorGlow;
	/**
	 * Zero means no base layer; any other colour makes GenerateFontBitmap size the bitmap on the
	 * "##:##" placeholder and draw that placeholder underneath the text.
	 */
	private int colorBase;
	/**
	 * Text size in units of the designed density, rescaled to the device when the bitmap is built.
	 */
	private int sizeText=50;
	/**
	 * Glow radius in the same units; the default 0 draws no glow and adds no padding.
	 */
	private int sizeGlow;
	/**
	 * Step by which the glow loop raises the shadow radius from 0 up to the scaled glow size.
	 */
	private int glowInterval=1;
	private boolean isItemNeeded=false;
	
	private boolean isFontInApk=true;
	private Align fontAlign=Align.CENTER;
	public FontObject(String menuImageName,int typeFontObject,String itemText,String fontName)
	{
		this.setMenuImageName(menuImageName);
		this.typeFontObject=typeFontObject;
		
		this.itemText=itemText;
		this.fontName=fontName;
	}
	
	public int getGlowInterval() {
		return glowInterval;
	}

	public void setGlowInterval(int glowInterval) {
		this.glowInterval = glowInterval;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public boolean isFontInApk() {
		return isFontInApk;
	}

	public void setFontInApk(boolean isFontInApk) {
		this.isFontInApk = isFontInApk;
	}

	public int getTypeFontObject() {
		return typeFontObject;
	}

	public void setTypeFontObject(int typeFontObject) {
		this.typeFontObject = typeFontObject;
	}

	public int getColorMain() {
		return colorMain;
	}

	public void setColorMain(int colorMain) {
		this.colorMain = colorMain;
	}

	public int getColorGlow() {
		return colorGlow;
	}

	public void setColorGlow(int colorGlow) {
		this.colorGlow = colorGlow;
	}

	public int getColorBase() {
		return colorBase;
	}

	public void setColorBase(int colorBase) {
		this.colorBase = colorBase;
	}

	public int getSizeText() {
		return sizeText;
	}

	public void setSizeText(int sizeText) {
		this.sizeText = sizeText;
	}

	public int getSizeGlow() {
		return sizeGlow;
	}

	public void setSizeGlow(int sizeGlow) {
		this.sizeGlow = sizeGlow;
	}

	public String getItemText() {
		return itemText;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	public boolean isItemNeeded() {
		return isItemNeeded;
	}

	public void setItemNeeded(boolean isItemNeeded) {
		this.isItemNeeded = isItemNeeded;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Align getFontAlign() {
		return fontAlign;
	}

	public void setFontAlign(Align fontAlign) {
		this.fontAlign = fontAlign;
	}
	
	
}
