package com.skt.map;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Data of a single marker: position, icon, title, anchor, visibility and bounds.
 */
public class MarkerData extends BaseOverlay {
	/**
	 * The coordinates of location
	 */
	public double latitude = 0;
	public double longitude = 0;
	
	private int tolerance = 15;

	private ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	
	private Bitmap icon;
	
	private int duration = 1000;

	/**
	 * Title of Marker
	 */
	private String title = "";
	
	/**
	 * The X anchor point on the icon.
	 */
	private float anchorX = 0;

	/**
	 * The Y anchor point on the icon.
	 */
	private float anchorY = 0;

	/**
	 * Visibility flag.
	 */
	private boolean visible = false;
	
	
	/**
	 * Bounds of the marker.
	 */
	private Rect bounds = null;
	

	/**
	 * Get title of Marker
	 * 
	 * @return
	 * 	title of Marker
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Get the X anchor point on the icon
	 * 
	 * @return
	 * 	the X anchor point on the icon
	 */
	public float getAnchorX() {
		return anchorX;
	}

	/**
	 * Get the Y anchor point on the icon
	 * 
	 * @return
	 * 	the Y anchor point on the icon
	 */
	public float getAnchorY() {
		return anchorY;
	}

	/**
	 * Get the icon, or null if none was set.
	 * 
	 * @return
	 * 	the icon
	 */
	public Bitmap getIcon() {
		return icon;
	}

	/**
	 * Get the coordinates of the Marker
	 * 
	 * @return
	 * 	the coordinates of the Marker
	 */
	public GeoPoint getGeoPoint() {
		// Longitude is passed before latitude, the reverse of the field order, so keep the
		// argument order when changing either side.
		return new GeoPoint(this.longitude, this.latitude);
	}

	/**
	 * To make it visible / invisible.
	 * 
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Return a current status. It will return false by default.
	 * 
	 * @return
	 * 	true if visible, otherwise false.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Stays null unless assigned elsewhere, so callers need a null check.
	 */
	public Rect getBounds() {
		// Returns the stored reference itself, so changes by the caller affect this marker.
		return this.bounds;
	}
}
