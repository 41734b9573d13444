/*
 * Holds one design layer's items, grouped by kind into six lists, plus the layer's zIndex;
 * WidgetStyle keeps a list of these. Only font and image entries keep their own types; the other
 * four lists hold base WidgetObject, with position, order and menu image name only.
 */
package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A layer of a widget design: the items drawn together, in zIndex order among the layers.
 */
public class LayerObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private int zIndex;
	/**
	 * Every list starts empty, so a new LayerObject returns empty lists rather than null.
	 */
	private List<FontObject> listFontObject = new ArrayList<FontObject>();
	private List<ImageObject> listImageObject = new ArrayList<ImageObject>();
	private List<WidgetObject> listAnalogClockObject = new ArrayList<WidgetObject>();
	private List<WidgetObject> listBatteryObject = new ArrayList<WidgetObject>();
	private List<WidgetObject> listFontImageObject = new ArrayList<WidgetObject>();
	private List<WidgetObject> listWeatherObject = new ArrayList<WidgetObject>();

	public int getzIndex() {
		return zIndex;
	}

	public List<FontObject> getListFontObject() {
		return listFontObject;
	}

	public List<ImageObject> getListImageObject() {
		return listImageObject;
	}

	public List<WidgetObject> getListAnalogClockObject() {
		return listAnalogClockObject;
	}

	public List<WidgetObject> getListBatteryObject() {
		return listBatteryObject;
	}

	public List<WidgetObject> getListFontImageObject() {
		return listFontImageObject;
	}

	public List<WidgetObject> getListWeatherObject() {
		return listWeatherObject;
	}
}
