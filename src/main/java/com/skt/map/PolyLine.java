package com.skt.map;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;

/**
PolyLine class is the class holds the routing elements(point,style) that used in MapView
**/
public class PolyLine {
	/** List holds the points added by addPoint function **/
	private ArrayList<GeoPoint> points;
	/** String variable of this route name**/
	private String name;
	/** Property variable of line color
	 * @see android.graphics.Color**/
	private int color;
	/** Property variable of alpha for the colour for this stroke
	 * @see android.graphics.Paint**/
	private int alpha;
	/** Property variable of stroke width for the line width
	 * @see android.graphics.Paint**/
	private float strokeWidth;
	/** Property variable of DashPathEffect
	 * @see android.graphics.DashPathEffect**/
	private DashPathEffect dashEffect;

	/** Property variable of line highlight color
	 * @see android.graphics.Color**/
	private int highlightColor;
	/** Property variable of alpha for the colour for this highlight
	 * @see android.graphics.Paint**/
	private int highlightAlpha;
	/** Property variable of stroke width for the highlight line width
	 * @see android.graphics.Paint**/
	private float highlightStrokeWidth;
	/** Property variable of DashPathEffect for the highlight
	 * @see android.graphics.DashPathEffect**/
	private DashPathEffect highlightDashEffect;
	/** List variable that keeps points to highlight **/
	private ArrayList<GeoPoint> highlightPoints;
	
	/** Consturctor, sets all class varibles to initial values **/
	public PolyLine() {
		// The default style is a solid red line 7 px wide over a solid blue highlight 10 px wide,
		// both with alpha 200.
		points = new ArrayList<GeoPoint>();
		name = "";
		color = Color.RED;
		// Alpha runs from 0 to 255 as in Paint, so 200 is about 78% opaque.
		alpha = 200;
		strokeWidth = 7;
		// Null means a solid line, because passing null to Paint.setPathEffect clears any effect.
		dashEffect = null;
		highlightColor = Color.BLUE;
		highlightAlpha = 200;
		// The highlight is wider than the line and drawn beneath it by MultiRouteLayer, so it
		// shows (10 - 7) / 2 = 1.5 px on each side.
		highlightStrokeWidth = 10;
		highlightDashEffect = null;
		highlightPoints = new ArrayList<GeoPoint>();
	}
	
	/** Sets the name of this route
	 * @param name name of this route **/
	public void setName(String name) {
		this.name = name;
	}
	
	/** Adds a route point to the route
	 * @param point the point to add to the route **/
	public void addPoint(GeoPoint point) {
		// Points are drawn in the order they were added. A duplicate point is kept and gives a
		// zero-length segment.
		points.add(point);
	}
	
	/** Return all the points in the route
	 * @return the route points**/
	public ArrayList<GeoPoint> getPoints() {
		// This is the live list, so changes made through it appear at the next draw. RouteLayer
		// reads it while holding this PolyLine as its lock.
		return points;
	}
	
	/** Sets the stroke color of the route (see android.graphics.Paint)
	 * @param color the stroke color**/
	public void setColor(int color) {
		this.color = color;
	}
	
	/** Returns the color of the route
	 * @return color**/
	public int getColor() {
		return color;
	}
	
	/** Sets the stroke width of the route (see android.graphics.Paint)
	 * @param width The stroke width**/
	public void setStrokeWidth(float width) {
		strokeWidth = width;	
	}
	
	/** Returns the stroke width of the route
	 * @return stroke width**/
	public float getStrokeWidth() {
		return strokeWidth;
	}
	
	/** Returns the stroke alpha of the route
	 * @return alpha**/
	public int getAlpha() {
		return alpha;
	}
	
	/** Returns DashPathEffect of the route
	 * @return dash effect, may be null**/
	public DashPathEffect getDashEffect() {
		return dashEffect;
	}
	
	/** Sets the stroke color of the highlight of the route
	 * @param color The stroke color of the highlight**/
	public void setHighlightColor(int color) {
		highlightColor = color;
	}
	
	/** Returns the color of the highlight
	 * @return color**/
	public int getHighlightColor() {
		return highlightColor;
	}
	
	/** Sets the alpha for the stroke color of the highlight (see android.graphics.Paint)
	 * @param alpha alpha stroke color**/
	public void setHighlightAlpha(int alpha) {
		highlightAlpha = alpha;	
	}
	
	/** Returns the alpha value for the stroke color of the highlight
	 * @return highlight alpha**/
	public int getHighlightAlpha() {
		return highlightAlpha;
	}
	
	/** Sets the stroke width of the highlight (see android.graphics.Paint)
	 * @param width The stroke width of the highlight**/
	public void setHighlightStrokeWidth(float width) {
		highlightStrokeWidth = width;	
	}
	
	/** Returns the stroke width of the highlight
	 * @return highlight stroke width**/
	public float getHighlightStrokeWidth() {
		return highlightStrokeWidth;
	}
	
	/** Returns DashPathEffect of the highlight
	 * @return highlight dash effect, may be null**/
	public DashPathEffect getHighlightDashEffect() {
		return highlightDashEffect;
	}
	
	/** Returns the points to highlight of the route
	 * @return ArrayList highlightPoints**/
	public ArrayList<GeoPoint> getHighlightPoints() {
		// This is the live list. RouteLayer draws a pass icon at each entry.
		return highlightPoints;
	}
	
}
