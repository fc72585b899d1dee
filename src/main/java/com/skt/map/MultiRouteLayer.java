/*
 * Draws every PolyLine in the routes map as a stroked path on the map canvas. Each route is drawn
 * twice, first with its highlight style and then with its main style on top. attach must run
 * before draw, because it creates the two Paint objects that draw restyles for each route. Route
 * points are turned into screen positions by the attached MapView.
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

public class MultiRouteLayer implements MapLayer {
	/** a map which includes multiple routing information **/
	public Map<String, PolyLine> routes;

	/** MapView for draw routing line **/
	private MapView mapView;
	/** DisplayMetrics for calculating scale size for each phone resolution **/
	private DisplayMetrics metrics;

	/**  Paint class holds the style and color information about how to draw things **/
	private Paint outerPaint;
	/**  Paint for the highlight stroke, drawn beneath each route line **/
	private Paint innerPaint;
	
	/** Constructor  **/
	public MultiRouteLayer() {
		// LinkedHashMap keeps insertion order, so a route added later is drawn over the routes
		// added before it.
		routes = new LinkedHashMap<String, PolyLine>();
		mapView = null;
		metrics = null;
		outerPaint = null;
		innerPaint = null;
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	@Override
	public void attach(MapView view) {
		mapView = view;

		metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) mapView.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		// draw needs these paints, so attach must have run before the first draw.
		outerPaint = new Paint();
		outerPaint.setStyle(Paint.Style.STROKE);

		innerPaint = new Paint();
		innerPaint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	public void draw(Canvas canvas, RectF layerRect, boolean shadow) {
		// Locking the map keeps the key snapshot and the lookups that follow in step; code that
		// changes routes should lock the same map.
		synchronized(routes)
		{
			// The keys are copied into a list so that routes can be reached by position in
			// insertion order.
			ArrayList<String> keys = new ArrayList<String>(routes.keySet());
			for( int i=0; i<keys.size();i++)
			{
				outerPaint.setColor(routes.get(keys.get(i)).getColor());
				outerPaint.setAlpha(routes.get(keys.get(i)).getAlpha());
				outerPaint.setStrokeWidth(routes.get(keys.get(i)).getStrokeWidth());
				outerPaint.setPathEffect(routes.get(keys.get(i)).getDashEffect());
				
				innerPaint.setColor(routes.get(keys.get(i)).getHighlightColor());
				innerPaint.setAlpha(routes.get(keys.get(i)).getHighlightAlpha());
				innerPaint.setStrokeWidth(routes.get(keys.get(i)).getHighlightStrokeWidth());
				innerPaint.setPathEffect(routes.get(keys.get(i)).getHighlightDashEffect());
		
				Path path = new Path();
				
				int x=0, y=0;
				for(int j=0;j<routes.get(keys.get(i)).getPoints().size();j++)
				{
					x = mapView.geoToScreenX(routes.get(keys.get(i)).getPoints().get(j).getLongitude(), routes.get(keys.get(i)).getPoints().get(j).getLatitude());
					y = mapView.geoToScreenY(routes.get(keys.get(i)).getPoints().get(j).getLongitude(), routes.get(keys.get(i)).getPoints().get(j).getLatitude());
					// The first point starts the path and each later point adds a straight
					// segment; a route with no points gives an empty path, and nothing shows for
					// it.
					if(j==0)
						path.moveTo(x, y);
					else
						path.lineTo(x, y);
				}
				
				// The highlight goes down first so the main line covers its middle; with the
				// defaults, a 10 px highlight under a 7 px line leaves (10 - 7) / 2 = 1.5 px of
				// highlight on each side.
				canvas.drawPath(path, innerPaint);
				canvas.drawPath(path, outerPaint);
			}
		}
	}

}
