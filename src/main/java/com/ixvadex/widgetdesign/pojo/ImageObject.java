package com.ixvadex.widgetdesign.pojo;

/**
 * An image of a widget design, read from the design's folder. Opacity 0 draws the image as it
 * is, 255 hides it.
 */
public class ImageObject extends WidgetObject {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private int opacity;

	public String getFileName() {
		return fileName;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}
}
