package com.skt.map;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * Base class for things drawn on MapView's canvas.
 *
 */
public class BaseOverlay {
    
    /**
     * Does nothing by default; subclasses may override it.
     */
    public void reset() {
    	
    }

    /**
     * public method to draw things on map
     * @param canvas: the canvas drawn on
     * @param mapView : the MapView this LayerItem is added to
     * @param shadow : ignored
     * */
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // The shadow argument is ignored: false and -1 are always passed.
        drawInternal(canvas, mapView, false, -1);
    }

    /**
     * @param canvas
     * @param mapView
     * @param shadow
     * @param when
     * @return
     */
    private boolean drawInternal(Canvas canvas, MapView mapView, boolean shadow, long when) {
        // Draws nothing, and being private it cannot be overridden.
        return false;
    }

    /**
     * public method for doing hit test with layeritem.
     * @param geoPoint the location tapped
     * @param mapView MapView
     * @return true if the tap was handled.
     */
    public boolean hitTest(PointF geoPoint, MapView mapView) {
        // By default a tap is reported as not handled.
        return false;
    }

}
