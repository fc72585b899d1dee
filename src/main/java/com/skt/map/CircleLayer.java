/*
 * Draws each MapMarker in the circles map as a filled circle with an outline, plus an optional
 * distance label. attach must run before draw, because it stores the MapView and builds the Paint
 * objects that draw reuses for every circle. draw locks the circles map and, for each marker,
 * resets the shared paints to that marker's style. It then converts the marker's
 * latitude/longitude to screen pixels and its radius in meters to pixels through the MapView
 * projection at the current zoom and center. The layer reports itself as not selectable.
 */
package com.skt.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 원형 마커(MapMarker)를 아이콘 없이 색상 값에 따라 원으로 그려주는 Layer
 */
public class CircleLayer implements MapLayer {
	/**
	 * Insertion order is the drawing order, so circles added later paint over earlier ones. draw
	 * holds this map's lock for a whole frame, so changes made while holding the same lock cannot
	 * interleave with drawing.
	 */
	public Map<String, MapMarker> circles = new LinkedHashMap<String, MapMarker>();
	
	private MapView mapView = null;
	private DisplayMetrics displayMetrics = null;
	private Paint fillPaint = null;
	private Paint strokePaint = null;
	private Paint highlightPaint = null;
	private Paint labelPaint = null;
	
	@Override
	public void attach(MapView mapView) {
		this.mapView = mapView;
		this.displayMetrics = new DisplayMetrics();
		WindowManager windowManager = ((WindowManager)mapView.getContext().getSystemService(Context.WINDOW_SERVICE));
		windowManager.getDefaultDisplay().getMetrics(this.displayMetrics);
		
		this.fillPaint = new Paint();
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.strokePaint = new Paint();
		this.strokePaint.setStyle(Paint.Style.STROKE);
		
		this.highlightPaint = new Paint();
		this.highlightPaint.setColor(Color.RED);
		this.highlightPaint.setStyle(Paint.Style.FILL);
		this.highlightPaint.setAlpha(100);
		CornerPathEffect cornerPathEffect = new CornerPathEffect(16);
		this.highlightPaint.setPathEffect(cornerPathEffect);
		
		this.labelPaint = new Paint();
		this.labelPaint.setColor(Color.BLACK);
		this.labelPaint.setTextSize(20);
		this.labelPaint.setStyle(Paint.Style.STROKE);
		this.labelPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
	
	@Override
	public void draw(Canvas canvas, RectF clipRect, boolean clip) {
		synchronized (this.circles) {
			ArrayList<String> keys = new ArrayList<String>(this.circles.keySet());	// LinkedHashMap을 배열상태로 변경
			for ( int i = 0; i < keys.size(); ++i ) {
				// The paints are shared by every circle, so color, alpha and width are set again
				// for each marker. Alpha is applied after setColor because setColor also replaces
				// the paint's alpha with the color's own alpha.
				this.fillPaint.setColor(this.circles.get(keys.get(i)).getFillColor());
				this.fillPaint.setAlpha(this.circles.get(keys.get(i)).getFillAlpha());
				
				this.strokePaint.setColor(this.circles.get(keys.get(i)).getStrokeColor());
				this.strokePaint.setAlpha(this.circles.get(keys.get(i)).getStrokeAlpha());
				this.strokePaint.setStrokeWidth(this.circles.get(keys.get(i)).getStrokeWidth());
				
				// 좌표를 Screen(전체 지도의 왼쪽 좌측을 기준으로 x, y 좌표로 변환한다.)
				int screenX = this.mapView.geoToScreenX(this.circles.get(keys.get(i)).latitude, this.circles.get(keys.get(i)).longitude);
				int screenY = this.mapView.geoToScreenY(this.circles.get(keys.get(i)).latitude, this.circles.get(keys.get(i)).longitude);
				float metersRadius = (float)this.circles.get(keys.get(i)).getRadius();
				
				// The pixel radius depends on the current zoom, map center, tile size and view
				// width, so the same meter radius grows or shrinks as the map zooms.
				int radius = this.mapView.projection.metersToPixels(this.mapView.getZoom(),
						this.mapView.getLatitude(),
						this.mapView.getLongitude(),
						metersRadius,
						this.mapView.getTileSize(),
						this.mapView.getWidth());
				
				// 색상을 주고 원을 그린다.
				canvas.drawCircle(screenX, screenY, radius, this.fillPaint);
				// The outline is drawn after the fill so the stroke stays visible on top of the
				// filled area.
				canvas.drawCircle(screenX, screenY, radius, this.strokePaint);
				
				if( this.circles.get(keys.get(i)).isLabelVisible() ) {
					// The label shows the radius truncated to whole meters before
					// MapConfig.formatDistance formats it.
					String meters = MapConfig.formatDistance((int)metersRadius);
					// The text starts 70 px left of the circle's right edge and 10 px below its
					// center. For example, center (300, 400) with radius 100 puts the text at
					// (330, 410).
					canvas.drawText(meters, screenX+radius-70, screenY+10, this.labelPaint);
				}
			}
		}
	}

}
