/*
 * Holds a camera center point and an integer zoom level, with no setters. The no-argument
 * constructor gives center (0, 0) and zoom 0.
 */
package com.skt.map;

/**
 * 카메라의 중심 위치와 줌 레벨을 담는다.
 */
public class MapCamera {
	private GeoPoint center = null;
	private int zoomLevel = 0;
	
	public MapCamera() {
		this.center = new GeoPoint(0, 0);
		this.zoomLevel = 0;
	}
	
	public MapCamera(GeoPoint center, int zoomLevel) {
		this.center = center;
		this.zoomLevel = zoomLevel;
	}
	
	public GeoPoint getCenter() {
		return this.center;
	}
	
	public int getZoomLevel() {
		return this.zoomLevel;
	}

}
