package com.skt.map.poi;

import android.graphics.Bitmap;

/**
 * A POI item drawn by MarkerLayer and handed to the map touch listeners. Its position is kept as
 * text, as MarkerLayer parses it.
 */
public class PoiItem {
	public String latitude = null;
	public String longitude = null;

	private Bitmap icon = null;

	public Bitmap getIcon() {
		return this.icon;
	}
}
