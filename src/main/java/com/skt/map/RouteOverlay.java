/*
 * Map layer that draws each RouteLine in routes as a filled and outlined closed shape. attach must
 * run first: it stores the MapView and creates the two Paint objects that draw reuses. draw holds
 * the routes lock and walks the routes in insertion order. It projects each point through the
 * view's geoToScreenX and geoToScreenY and paints the path with fill and then stroke.
 */
package com.skt.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RouteOverlay implements MapLayer {
	/**
	 * Keyed by name, and the LinkedHashMap's insertion order is the draw order. draw holds this
	 * map's lock while iterating, so writers that also lock on it cannot change it mid-draw.
	 */
	public Map <String, RouteLine> routes = new LinkedHashMap <String, RouteLine>();
	private MapView mapView = null;
	private DisplayMetrics metrics = null;
	private Paint fillPaint = null;
	private Paint strokePaint = null;

	@Override
	public void attach(MapView view) {
		mapView = view;
		metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) mapView.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void draw(Canvas canvas, RectF boundingBox, boolean shadow) {		
		synchronized(routes){
			// Takes a snapshot of the keys for the index loop.
			ArrayList<String>keys = new ArrayList<String>(routes.keySet());
			for(int i=0; i<keys.size(); i++)
			{
				fillPaint.setColor(routes.get(keys.get(i)).getFillColor());
				// setAlpha comes after setColor, so the route's own alpha overrides any alpha in
				// its color value.
				fillPaint.setAlpha(routes.get(keys.get(i)).getFillAlpha());
				strokePaint.setColor(routes.get(keys.get(i)).getStrokeColor());
				strokePaint.setAlpha(routes.get(keys.get(i)).getStrokeAlpha());
				strokePaint.setStrokeWidth(routes.get(keys.get(i)).getStrokeWidth());

				// A route with no points is skipped after its paints are set, and no path is built
				// for it.
				if (routes.get(keys.get(i)).getPoints().size() == 0)
					continue;
				Path path = new Path();
				for (int j = 0; j < routes.get(keys.get(i)).getPoints().size(); j++) {
					// The first point starts the path; each later point adds a line segment.
					if (j == 0)
						path.moveTo(mapView.geoToScreenX(routes.get(keys.get(i)).getPoints().get(j).getLongitude(), routes.get(keys.get(i)).getPoints().get(j).getLatitude()),
								mapView.geoToScreenY(routes.get(keys.get(i)).getPoints().get(j).getLongitude(), routes.get(keys.get(i)).getPoints().get(j).getLatitude()));
					else 
						path.lineTo(mapView.geoToScreenX(routes.get(keys.get(i)).getPoints().get(j).getLongitude(), routes.get(keys.get(i)).getPoints().get(j).getLatitude()),
								  mapView.geoToScreenY(routes.get(keys.get(i)).getPoints().get(j).getLongitude(), routes.get(keys.get(i)).getPoints().get(j).getLatitude()));
				}
				// back to the first point to close the shape
				path.lineTo(mapView.geoToScreenX(routes.get(keys.get(i)).getPoints().get(0).getLongitude(), routes.get(keys.get(i)).getPoints().get(0).getLatitude()),  
						  mapView.geoToScreenY(routes.get(keys.get(i)).getPoints().get(0).getLongitude(), routes.get(keys.get(i)).getPoints().get(0).getLatitude()));
				// Fill is drawn first, so the outline lies on top of it.
				canvas.drawPath(path, fillPaint);
				canvas.drawPath(path, strokePaint);
			}
		}
	}

	@Override
	public boolean isSelectable() {
		// Routes drawn by this layer cannot be picked.
		return false;
	}
}
