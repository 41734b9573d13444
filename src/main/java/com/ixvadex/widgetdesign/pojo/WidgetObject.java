package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;

/**
 * An item of a widget design: its place in design units and its drawing order inside the layer.
 */
public class WidgetObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private int x;
	private int y;
	private int zIndex;
	private String menuImageName;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getzIndex() {
		return zIndex;
	}

	public void setMenuImageName(String menuImageName) {
		this.menuImageName = menuImageName;
	}
}
