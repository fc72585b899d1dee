/*
 * Holds the position and style of one circle drawn by CircleLayer. This covers the center
 * latitude/longitude, a radius used as meters, fill and stroke colors with separate alphas, stroke
 * width, and label visibility. Both alphas default to -1 and are passed unchanged to
 * Paint.setAlpha.
 */
package com.skt.map;

/**
 * 원형 마커(CircleMarker)
 */
public class MapMarker {
	private String label = "";		// 각종식별자
	public double latitude = 0.0;	// 위도
	public double longitude = 0.0;	// 경도
	private float radius = 0.0f;		// 원의 반경
	private int fillColor = 0x00000000;	// 색상
	private int strokeColor = 0;
	private int fillAlpha = -1;
	private int strokeAlpha = -1;
	private float strokeWidth = 0.0f;	// 라인 두께
	private boolean labelVisible = false;

	public double getRadius() {
		return radius;
	}
	
	public int getFillColor() {
		return fillColor;
	}
	
	public int getStrokeColor() {
		return strokeColor;
	}
	
	public float getStrokeWidth() {
		return strokeWidth;
	}
	
	public int getFillAlpha() {
		return fillAlpha;
	}

	public int getStrokeAlpha() {
		return strokeAlpha;
	}
	
	public boolean isLabelVisible() {
		return labelVisible;
	}

}
