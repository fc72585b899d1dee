/*
 * Draws one route as a stroked path and marks it with icons: a start icon at its first point, an
 * end icon at its last point, and a pass icon at each highlight point. attach reads the display
 * density, creates the paint and loads the three icons from the app assets, so it must run before
 * draw. draw holds the PolyLine as its lock while it reads it. The rotateIcons flag chooses the
 * icon placement: either counter-rotated with the map's rotation about the map centre, or placed
 * straight at unrotated screen positions.
 */
package com.skt.map;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.InputStream;

/** RouteLayer implements MapLayer and is used to draw a routing line **/
public class RouteLayer implements MapLayer {
	/** PolyLine object that holds routing information **/
	public PolyLine route;
	
	/** MapView for draw routing line **/
	private MapView mapView;
	/** DisplayMetrics for calculating scale size for each phone resolution **/
	private DisplayMetrics metrics;

	/** Image for start point **/
	private Bitmap startIcon;
	/** Image for end point **/
	private Bitmap endIcon;
	/** Image for pass point **/
	private Bitmap passIcon;
	
	/** Flag for rotating the point images with the map **/
	private boolean rotateIcons;
	
	/** Context is used to load image from asset folder **/
	private Context context;
	/**  Paint class holds the style and color information about how to draw things **/
	private Paint paint;
	
	/** Constructor  **/
	public RouteLayer(Context context) {
		// Starts with an empty PolyLine; callers add points to route before it is drawn.
		route = new PolyLine();
		mapView = null;
		metrics = null;
		
		// Icons follow the rotated placement unless setRotateIcons(false) is called.
		rotateIcons = true;
		this.context = context;
		paint = null;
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
		// Density scales the icons so they keep about the same physical size on each screen.
		float scale = metrics.density;

		paint = new Paint();

		paint.setStyle(Paint.Style.STROKE);

		// Each icon is null if its asset could not be opened or decoded; draw skips any icon that
		// is null.
		startIcon = loadIcon("start", scale);
		endIcon = loadIcon("end", scale);
		passIcon = loadIcon("pass", scale);
	}
	
	/** Loads a Bitmap to use as icon for the route points.
	 * @param postfix Represents the type icon(start/end/pass)
	 * @param scale the icon scale size for each phone resolution **/
	private Bitmap loadIcon(String postfix, float scale) {
		Bitmap icon=null;

		AssetManager assets = context.getResources().getAssets();
		InputStream stream = null;

		try {
			String name = postfix+".png";
			// The asset name comes from the postfix, so "start" opens start.png at the root of the
			// assets folder.
			stream = assets.open(name, AssetManager.ACCESS_BUFFER);
			icon = BitmapFactory.decodeStream(stream);
			// Size is truncated after scaling: a 25x25 image at density 1.5 becomes 37x37. If
			// decoding gives null, getWidth throws, the catch swallows it and null is returned.
			icon = Bitmap.createScaledBitmap(icon, (int)(icon.getWidth()*scale), (int)(icon.getHeight()*scale), true);
		} catch (Exception e) {
		} finally {
			// The stream is closed in finally whether or not loading worked.
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
		}
		
		return icon;
	}

	@Override
	public void draw(Canvas canvas, RectF layerRect, boolean shadow) {
		// Same lock that PolyLine.getPoints refers to, so code that changes the points should
		// synchronize on this PolyLine.
		synchronized(route)
		{
			// One Paint serves every draw, so each style value is set again here from the current
			// route.
			paint.setColor(route.getColor());
			paint.setAlpha(route.getAlpha());
			paint.setStrokeWidth(route.getStrokeWidth());
			paint.setPathEffect(route.getDashEffect());
	
			Path path = new Path();
			
			float x=0, y=0;
			for(int i=0;i<route.getPoints().size();i++)
			{
				// geoToScreenX takes longitude first, while geoToRotatedScreenX below takes
				// latitude first; keep each argument order as written.
				x = (float) mapView.geoToScreenX(route.getPoints().get(i).getLongitude(), route.getPoints().get(i).getLatitude());
				y = (float) mapView.geoToScreenY(route.getPoints().get(i).getLongitude(), route.getPoints().get(i).getLatitude());
				if(i==0)
					path.moveTo(x, y);
				else
					path.lineTo(x, y);
			}
			
			canvas.drawPath(path, paint);

			// With no points the empty path is still drawn, but drawing stops here, so no icons
			// appear, highlight icons included.
			if(route.getPoints().size()<=0)
				return;

			if(rotateIcons)
			{
				if(passIcon!=null)
				{
					// Pass icons come from the highlight points, not from the route points.
					int nCenters = route.getHighlightPoints().size();
					for(int i=0;i<nCenters;i++)
					{
						float xCenter = (float) mapView.geoToRotatedScreenX(route.getHighlightPoints().get(i).getLatitude(), route.getHighlightPoints().get(i).getLongitude());
						float yCenter = (float) mapView.geoToRotatedScreenY(route.getHighlightPoints().get(i).getLatitude(), route.getHighlightPoints().get(i).getLongitude());
						canvas.save();
						// The canvas is turned by the negative map rotation about the map centre,
						// and save/restore keeps that transform to this one icon.
						canvas.rotate(-mapView.getRotateData(),mapView.getCenterPointX(),mapView.getCenterPointY());
						// The bottom centre of the icon sits on the point: a 40x60 icon at (100,
						// 200) is drawn from (80, 140).
						canvas.translate(xCenter - passIcon.getWidth()/2, yCenter-passIcon.getHeight());
						canvas.drawBitmap(passIcon, 0, 0, null);
						canvas.restore();
					}
				}
				if(startIcon!=null)
				{
					float xStart = (float) mapView.geoToRotatedScreenX(route.getPoints().get(0).getLatitude(), route.getPoints().get(0).getLongitude());
					float yStart = (float) mapView.geoToRotatedScreenY(route.getPoints().get(0).getLatitude(), route.getPoints().get(0).getLongitude());
					canvas.save();
					canvas.rotate(-mapView.getRotateData(),mapView.getCenterPointX(),mapView.getCenterPointY());
					canvas.translate(xStart - startIcon.getWidth()/2, yStart-startIcon.getHeight());
					canvas.drawBitmap(startIcon, 0, 0, null);
					canvas.restore();
				}
				if(endIcon!=null)
				{
					// The last route point, at index size - 1, carries the end icon; for a
					// one-point route the start and end icons share a spot.
					float xEnd = (float) mapView.geoToRotatedScreenX(route.getPoints().get(route.getPoints().size()-1).getLatitude(), route.getPoints().get(route.getPoints().size()-1).getLongitude());
					float yEnd = (float) mapView.geoToRotatedScreenY(route.getPoints().get(route.getPoints().size()-1).getLatitude(), route.getPoints().get(route.getPoints().size()-1).getLongitude());					canvas.save();
					canvas.rotate(-mapView.getRotateData(),mapView.getCenterPointX(),mapView.getCenterPointY());
					canvas.translate(xEnd - endIcon.getWidth()/2, yEnd-endIcon.getHeight());
					canvas.drawBitmap(endIcon, 0, 0, null);
					canvas.restore();
				}
			}
			else
			{
				if(passIcon!=null)
				{
					int nCenters = route.getHighlightPoints().size();
					for(int i=0;i<nCenters;i++)
					{
						// Without rotation the icon is drawn at unrotated screen coordinates,
						// using the same bottom-centre offset passed straight to drawBitmap.
						float xCenter = (float) mapView.geoToScreenX(route.getHighlightPoints().get(i).getLongitude(), route.getHighlightPoints().get(i).getLatitude());
						float yCenter = (float) mapView.geoToScreenY(route.getHighlightPoints().get(i).getLongitude(), route.getHighlightPoints().get(i).getLatitude());
						canvas.drawBitmap(passIcon, xCenter - passIcon.getWidth()/2, yCenter-passIcon.getHeight(), null);
					}
				}
				if(startIcon!=null)
				{
					float xStart = (float) mapView.geoToScreenX(route.getPoints().get(0).getLongitude(), route.getPoints().get(0).getLatitude());
					float yStart = (float) mapView.geoToScreenY(route.getPoints().get(0).getLongitude(), route.getPoints().get(0).getLatitude());
					canvas.drawBitmap(startIcon, xStart - startIcon.getWidth()/2, yStart-startIcon.getHeight(), null);
				}
				if(endIcon!=null)
				{
					float xEnd = (float) mapView.geoToScreenX(route.getPoints().get(route.getPoints().size()-1).getLongitude(), route.getPoints().get(route.getPoints().size()-1).getLatitude());
					float yEnd = (float) mapView.geoToScreenY(route.getPoints().get(route.getPoints().size()-1).getLongitude(), route.getPoints().get(route.getPoints().size()-1).getLatitude());
					canvas.drawBitmap(endIcon, xEnd - endIcon.getWidth()/2, yEnd-endIcon.getHeight(), null);
				}
			}
		}
	}

	/** Sets the flag for rotating icons **/
	public void setRotateIcons(boolean doRotateIcons) {
		// The new value applies from the next draw.
		rotateIcons = doRotateIcons;
	}


}
