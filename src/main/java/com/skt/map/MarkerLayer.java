package com.skt.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.skt.map.poi.PoiItem;

import java.util.ArrayList;

/**
MarkerLayer is a lowest level class for drawing pins, balloons etc at predefined positions on a map.
**/
public class MarkerLayer  implements MapLayer {
	/** Collection of markers 
	 * @see com.skt.map.poi.PoiItem**/
	public ArrayList<PoiItem> markers;
	/** MapView which is used to draw this layer **/
	private MapView mapView;
	/** DisplayMetrics used to scale the touch radius for different display resolutions **/
	private DisplayMetrics metrics;
	/** Whether markers are drawn with the map rotation applied **/
	private boolean visible;
	
	/** List variable to hold nearby markers that selected by user **/
	private ArrayList<PoiItem> nearbyMarkers;
	
	/** Constructor **/
	public MarkerLayer() {
		// The list itself is the lock held by draw and findMarkersAt, so code that changes it from
		// another thread has to hold the same lock.
		markers = new ArrayList<PoiItem>();
		mapView = null;
		metrics = null;
		visible = true;
		nearbyMarkers = new ArrayList<PoiItem>();
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	@Override
	public void attach(MapView view) {
		mapView = view;
	
		// findMarkersAt reads metrics.density, and metrics is only filled here, so attach has to
		// run before the first hit test.
		metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) mapView.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public void draw(Canvas canvas, RectF layerRect, boolean shadow) {

		synchronized(markers)
		{
			for(int i=0;i<markers.size();i++)
			{
				Bitmap icon = markers.get(i).getIcon();
				
				if(icon==null)
				{
					icon = mapView.getDefaultIcon();
				}

				int x=0;
				int y=0;

				// A marker whose latitude or longitude string does not parse throws inside this
				// try and is skipped, so the rest of the markers still draw.
				try {
					if(visible) {
						x = mapView.geoToRotatedScreenX(Double.parseDouble(markers.get(i).latitude),Double.parseDouble(markers.get(i).longitude));
						y = mapView.geoToRotatedScreenY(Double.parseDouble(markers.get(i).latitude),Double.parseDouble(markers.get(i).longitude));
						canvas.save();
						// The rotation is applied about the map centre and undone by restore
						// before the next marker.
						canvas.rotate(-mapView.getRotateData(),mapView.getCenterPointX(),mapView.getCenterPointY());
						// The icon is anchored at its bottom centre. For example, a 40x60 icon at
						// (100,200) gets its top-left corner at (80,140).
						canvas.translate(x - icon.getWidth()/2, y-icon.getHeight());
						canvas.drawBitmap(icon,0, 0, null);
						canvas.restore();
					}
					else {
						x = mapView.geoToScreenX(Double.parseDouble(markers.get(i).longitude),Double.parseDouble(markers.get(i).latitude));
						y = mapView.geoToScreenY(Double.parseDouble(markers.get(i).longitude),Double.parseDouble(markers.get(i).latitude));
						canvas.drawBitmap(icon, x - icon.getWidth()/2, y-icon.getHeight(), null);
					}
				} catch (Exception e) {
					
				}
			}
		}
	}
	
	/** Sets whether markers are drawn with the map rotation applied
	 * @param visible the flag **/
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/** Find markers nearby the X-Y coordinates
	 * @param point the point to search nearby marker
	 * @return markers that selected from findMarkersAt **/
	public ArrayList<PoiItem> findMarkersAt(PointF point) {
		// The same list instance is cleared and returned on every call, so a result the caller
		// kept from an earlier call changes too.
		nearbyMarkers.clear();

		synchronized(markers)
		{
			if(markers.size()<=0)
				return nearbyMarkers;

			int x = (int) point.x;
			int y = (int) point.y;

			// The hit box is a square reaching 15 density-independent pixels each way. At density
			// 2.0 a touch qualifies when it is within 30 px on both axes.
			float min_dist = 15 * metrics.density;
			
			for(int i=0;i<markers.size();i++)
			{
				int x1 = mapView.geoToRotatedScreenX(Double.parseDouble(markers.get(i).latitude),Double.parseDouble(markers.get(i).longitude));
				int y1 = mapView.geoToRotatedScreenY(Double.parseDouble(markers.get(i).latitude),Double.parseDouble(markers.get(i).longitude));
	
				int dx = x1 - x;
				if(Math.abs(dx)<=min_dist)
				{
					int dy = y1 - y;
					if(Math.abs(dy)<=min_dist)
					{
						// After each hit the box shrinks to that hit's distance, so later markers
						// need to be at least as close. Earlier hits stay in the list.
						min_dist = Math.max(Math.abs(dx), Math.abs(dy));
						nearbyMarkers.add(markers.get(i));
					}
				}
			}
		}
			
		return nearbyMarkers;
	}

}
