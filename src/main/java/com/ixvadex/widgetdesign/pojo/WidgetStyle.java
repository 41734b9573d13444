package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A widget design: its size type (WidgetDesignHelper.WIDGETSTYLE_TYPE_*), the density it was
 * designed at, its layers and the folder that holds its images.
 */
public class WidgetStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	private int typeWidget;
	private float scaleWidgetRatio;
	private List<LayerObject> listLayerObject = new ArrayList<LayerObject>();
	private String folderPath;

	public int getTypeWidget() {
		return typeWidget;
	}

	public float getScaleWidgetRatio() {
		return scaleWidgetRatio;
	}

	public List<LayerObject> getListLayerObject() {
		return listLayerObject;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}
}
