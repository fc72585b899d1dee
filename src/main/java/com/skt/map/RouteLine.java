/*
 * Holds a route's points and its fill and stroke styling, which RouteOverlay reads when drawing.
 * Alphas start at -1; colors and width start at 0. The class has no setters, so callers add points
 * through getPoints.
 */
package com.skt.map;

import java.util.ArrayList;

public class RouteLine {
	private ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
	private String label = "";
	private int fillColor = 0;
	private int strokeColor = 0;
	private int fillAlpha = -1;
	private int strokeAlpha = -1;
	private float strokeWidth = 0;
	
	public ArrayList<GeoPoint> getPoints() {
		// Returns the field itself, so points a caller adds appear in the next draw.
		return points;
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
}
