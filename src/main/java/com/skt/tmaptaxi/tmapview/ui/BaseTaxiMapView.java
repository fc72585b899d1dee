/*
 * Hosts a map view with gesture support that fills this RelativeLayout, and offers marker,
 * polyline, centring and zoom operations keyed by string ids. Touches from the map's own callbacks
 * and from two Android gesture detectors become Message codes 7000 to 7008. These are posted to a
 * WeakHandler that has this view as its listener, and onMessage turns each code into one
 * MapEventListener callback. The one exception is a long press on a marker, which calls
 * onMarkerClick directly. fitPoints frames a point set with padding and hands it to
 * animateToBounds, which uses computeOffsetPoint to correct the camera centre.
 */
package com.skt.tmaptaxi.tmapview.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.skt.map.GeoPoint;
import com.skt.map.MapCamera;
import com.skt.map.MapConfig;
import com.skt.map.MapView;
import com.skt.map.Marker;
import com.skt.map.PolyLine;
import com.skt.map.TileInfo;
import com.skt.map.poi.PoiItem;
import com.skt.tmaptaxi.base.architecture.weakhandler.WeakHandler;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.extension.SystemExtensionsKt;
import com.skt.tmaptaxi.base.util.Logger;
import com.skt.tmaptaxi.tmapview.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 지도에 그려지는 마커를 추가, 수정, 삭제 한다.
 */
public final class BaseTaxiMapView extends RelativeLayout implements WeakHandler.Listener, GestureMapView.GestureListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Only markers whose ids appear in this list can widen the padding in fitPoints.
     */
    private static final List<String> markerIds = TaxiMapView.Companion.getMarkerIds();

    /**
     * Every gesture code travels through this handler to onMessage.
     */
    private final WeakHandler messageHandler;

    private final GestureMapView mapView;

    /**
     * While this is null, onMessage drops every code and onItemsLongPressed never calls
     * onMarkerClick.
     */
    private MapEventListener mapTouchListener;

    /**
     * Kept in step with window attachment; moveCenter reads it to skip animated moves while
     * detached.
     */
    private boolean attachedToWindow;

    /**
     * Each callback is fed by exactly one message code, except onMarkerClick, which is called
     * directly from onItemsLongPressed.
     */
    public interface MapEventListener {
        void onMapClick(GeoPoint point);

        void onMapDoubleTap();

        void onMapLongPress(GeoPoint point);

        void onMapMove(GeoPoint point);

        void onMapScroll();

        void onMapTouchDown();

        void onMapTouchUp(GeoPoint center);

        void onMarkerClick(String markerId);

        void onZoomIn();

        void onZoomOut();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; for example,
     * mask 4 keeps attrs and uses style 0.
     */
    public BaseTaxiMapView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BaseTaxiMapView(Context context, AttributeSet attrs) {
        // Mask 4 means defStyleAttr becomes 0 while attrs is kept.
        this(context, attrs, 0, 4, null);
    }

    /**
     * mapView and messageHandler are assigned before initMapView, because the listeners it
     * installs use both.
     */
    public BaseTaxiMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.mapView = new GestureMapView(context);
        this.messageHandler = new WeakHandler(this);
        initMapView();
    }

    /**
     * Lets the anonymous listeners inside initMapView reach the private handler.
     */
    public static final WeakHandler getMessageHandler(BaseTaxiMapView baseTaxiMapView) {
        return baseTaxiMapView.messageHandler;
    }

    /**
     * Configures the map view, wires both gesture detectors to its touch stream, and adds it as a
     * full-size child. It runs once, from the constructor.
     */
    private final void initMapView() {
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // A factor above 1 means the fingers spread, so 7005 (zoom in) is sent; a factor
                // of 1 or less, or a null detector, sends 7004 (zoom out).
                if (detector != null && detector.getScaleFactor() > 1) {
                    BaseTaxiMapView.getMessageHandler(BaseTaxiMapView.this).sendEmptyMessage(7005);
                } else {
                    BaseTaxiMapView.getMessageHandler(BaseTaxiMapView.this).sendEmptyMessage(7004);
                }
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Intrinsics.checkParameterIsNotNull(detector, "detector");
                // Returning false leaves the event unhandled, so the detector keeps accumulating
                // from the gesture's start. The factor read in onScaleEnd then covers the whole
                // pinch rather than only its last step.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Intrinsics.checkParameterIsNotNull(detector, "detector");
                // Returning true accepts the gesture; otherwise onScaleEnd would never be reached.
                return true;
            }
        });
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Intrinsics.checkParameterIsNotNull(e1, "e1");
                Intrinsics.checkParameterIsNotNull(e2, "e2");
                // Each scroll step posts its own 7001, so onMapScroll can fire many times per
                // drag.
                BaseTaxiMapView.getMessageHandler(BaseTaxiMapView.this).sendEmptyMessage(7001);
                // Returns the superclass default, so scrolling is not reported as consumed.
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        setBackgroundColor(Color.WHITE);
        // The API key is read from a string resource of this module.
        this.mapView.setSKTMapApiKey(this.mapView.getContext().getString(R.string.tmap_api_key));
        this.mapView.setLanguage(0);
        this.mapView.setMapType(0);
        this.mapView.setMapPosition(0);
        Context context = this.mapView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // A getDeviceTotalMemorySize result above 5120 gets buffer step 3; anything else gets 1.
        this.mapView.setBufferStep(SystemExtensionsKt.getDeviceTotalMemorySize(context) > ((long) 5120) ? 3 : 1);
        this.mapView.setTMapLogoPosition(MapView.TMapLogoPosition.POSITION_BOTTOMLEFT);
        // This view receives the map's item-touch, long-press, tap, double-tap and scale callbacks
        // implemented below.
        this.mapView.setOnTmapViewListener(this);
        this.mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                scaleGestureDetector.onTouchEvent(motionEvent);
                gestureDetector.onTouchEvent(motionEvent);
                // The detectors only observe; returning false lets the map view handle the same
                // touch for panning and zooming.
                return false;
            }
        });
        addView(this.mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
    }

    // 7000번대 메시지 코드를 리스너 콜백으로 전달한다.
    @Override
    public void onMessage(Message message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // With no listener, every code is dropped, including 7008.
        MapEventListener mapEventListener = this.mapTouchListener;
        if (mapEventListener != null) {
            // Mapping: 7001 onMapScroll, 7000 onMapClick, 7003 onMapDoubleTap, 7002
            // onMapTouchDown, 7004 onZoomOut, 7005 onZoomIn, 7006 onMapMove, 7007 onMapLongPress,
            // 7008 onMapTouchUp. Any other code is only logged.
            int what = message.what;
            if (what != 7001) {
                if (what != 7000) {
                    if (what != 7003) {
                        if (what != 7002) {
                            if (what != 7004) {
                                if (what != 7005) {
                                    if (what != 7006) {
                                        if (what == 7007) {
                                            // A missing obj, or one that is not a GeoPoint, reaches the
                                            // listener as null.
                                            Object point = message.obj;
                                            if (!(point instanceof GeoPoint)) {
                                                point = null;
                                            }
                                            mapEventListener.onMapLongPress((GeoPoint) point);
                                            return;
                                        }
                                        if (what == 7008) {
                                            // This obj is cast without a type check, so null
                                            // passes through but any non-GeoPoint obj throws
                                            // ClassCastException.
                                            mapEventListener.onMapTouchUp((GeoPoint) message.obj);
                                            return;
                                        }
                                        Logger.logDebug("BaseTaxiMapView", "There is no defined message.");
                                        return;
                                    }
                                    // Same rule as 7007: an obj that is not a GeoPoint reaches
                                    // onMapMove as null.
                                    Object point = message.obj;
                                    if (!(point instanceof GeoPoint)) {
                                        point = null;
                                    }
                                    mapEventListener.onMapMove((GeoPoint) point);
                                    return;
                                }
                                mapEventListener.onZoomIn();
                                return;
                            }
                            mapEventListener.onZoomOut();
                            return;
                        }
                        mapEventListener.onMapTouchDown();
                        return;
                    }
                    mapEventListener.onMapDoubleTap();
                    return;
                }
                // Same rule for 7000: a missing or non-GeoPoint obj reaches onMapClick as null.
                Object point = message.obj;
                if (!(point instanceof GeoPoint)) {
                    point = null;
                }
                mapEventListener.onMapClick((GeoPoint) point);
                return;
            }
            mapEventListener.onMapScroll();
        }
    }

    public final void setMapTouchListener(MapEventListener mapEventListener) {
        this.mapTouchListener = mapEventListener;
    }

    public final GeoPoint getCenterPoint() {
        GeoPoint centerPoint = this.mapView.getCenterPoint();
        // Throws if the map reports no centre instead of returning null.
        Intrinsics.checkExpressionValueIsNotNull(centerPoint, "baseMapView.centerPoint");
        return centerPoint;
    }

    public final void moveCenter(double longitude, double latitude, boolean animated) {
        // Moves without animation always happen; animated moves happen only while attached to a
        // window. setCenterAnimated takes longitude before latitude.
        if (!animated || this.attachedToWindow) {
            this.mapView.setCenterAnimated(longitude, latitude, animated);
        }
    }

    /**
     * The float overload goes to setZoom and the int overload to setZoomLevel, so the argument
     * type picks the map call.
     */
    public final void setZoomLevel(float zoom) {
        this.mapView.setZoom(zoom);
    }

    public final void setZoomLevel(int zoomLevel) {
        this.mapView.setZoomLevel(zoomLevel);
    }

    public final int getZoomLevel() {
        return this.mapView.getZoomLevel();
    }

    public final void addMarkerResource(String markerId, Coordinate coordinate, int resId, boolean anchorBottom) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Decodes a fresh Bitmap from the resource on every call.
        addMarkerBitmap(markerId, coordinate, BitmapFactory.decodeResource(context.getResources(), resId), anchorBottom);
    }

    public final void addMarkerBitmap(String markerId, Coordinate coordinate, Bitmap bitmap, boolean anchorBottom) {
        // A null coordinate adds nothing.
        if (coordinate != null) {
            Marker marker = new Marker();
            GeoPoint point = new GeoPoint(coordinate.getLatitude(), coordinate.getLongitude());
            marker.setIcon(bitmap);
            marker.setPosition(point);
            if (anchorBottom) {
                // Keeps the current X offset and sets the Y offset to 1.0, so the icon's bottom
                // edge sits on the position.
                marker.setOffset(marker.getOffsetX(), 1.0f);
            }
            this.mapView.addMarkerItem(markerId, marker);
        }
    }

    public final void removeMarker(String markerId) {
        this.mapView.removeMarkerItem(markerId);
    }

    public final boolean hasMarker(String markerId) {
        return this.mapView.getMarkerItem(markerId) != null;
    }

    public final void upsertMarkerResource(String markerId, Coordinate coordinate, int resId, boolean anchorBottom) {
        // An existing marker is only moved; resId and anchorBottom are then unused, so the icon
        // stays as it was.
        if (hasMarker(markerId)) {
            moveMarker(markerId, coordinate);
        } else {
            addMarkerResource(markerId, coordinate, resId, anchorBottom);
        }
    }

    public final void upsertMarkerBitmap(String markerId, Coordinate coordinate, Bitmap bitmap, boolean anchorBottom) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        // An existing marker gets a new position and icon, but anchorBottom is not applied again.
        if (hasMarker(markerId)) {
            updateMarkerBitmap(markerId, coordinate, bitmap);
        } else {
            addMarkerBitmap(markerId, coordinate, bitmap, anchorBottom);
        }
    }

    public final void moveMarker(String markerId, Coordinate coordinate) {
        Marker markerItem = this.mapView.getMarkerItem(markerId);
        // A missing marker or a null coordinate leaves everything unchanged.
        if (markerItem != null && coordinate != null) {
            markerItem.setPosition(new GeoPoint(coordinate.getLatitude(), coordinate.getLongitude()));
        }
    }

    private final void updateMarkerBitmap(String markerId, Coordinate coordinate, Bitmap bitmap) {
        Marker markerItem = this.mapView.getMarkerItem(markerId);
        // A null coordinate also skips the icon change, not just the move.
        if (markerItem != null && coordinate != null) {
            markerItem.setPosition(new GeoPoint(coordinate.getLatitude(), coordinate.getLongitude()));
            markerItem.setIcon(bitmap);
        }
    }

    public final void setMarkerBitmap(String markerId, Bitmap bitmap) {
        Marker markerItem = this.mapView.getMarkerItem(markerId);
        if (markerItem != null) {
            markerItem.setIcon(bitmap);
        }
    }

    public final void drawPolyLine(String polyLineId, PolyLine polyLine, boolean fitToLine) {
        Intrinsics.checkParameterIsNotNull(polyLine, "polyLine");
        // The camera is framed on the line's points before the line is added.
        if (fitToLine) {
            fitPoints(polyLine.getPoints());
        }
        this.mapView.addPoi(polyLineId, polyLine);
    }

    public final void fitPoints(ArrayList<GeoPoint> pointList) {
        // A null or empty list leaves the camera untouched.
        if (pointList != null && !pointList.isEmpty()) {
            GeoPoint firstPoint = pointList.get(0);
            Intrinsics.checkExpressionValueIsNotNull(firstPoint, "pointList[0]");
            double minLatitude = firstPoint.getLatitude();
            double maxLatitude = firstPoint.getLatitude();
            double minLongitude = firstPoint.getLongitude();
            double maxLongitude = firstPoint.getLongitude();
            // The loop starts again from the first point, which leaves the bounds as they were.
            for (GeoPoint point : pointList) {
                Intrinsics.checkExpressionValueIsNotNull(point, "point");
                double pointLatitude = point.getLatitude();
                double pointLongitude = point.getLongitude();
                minLatitude = Math.min(minLatitude, pointLatitude);
                maxLatitude = Math.max(maxLatitude, pointLatitude);
                minLongitude = Math.min(minLongitude, pointLongitude);
                maxLongitude = Math.max(maxLongitude, pointLongitude);
            }
            // Example: latitudes 37.0 and 37.2 give a range of 0.2 and a base padding of
            // 0.2*30/100/2 = 0.03 degrees on each side.
            double latitudeRange = maxLatitude - minLatitude;
            double longitudeRange = maxLongitude - minLongitude;
            // 범위의 15%와 마커 아이콘 크기의 0.6배 중 큰 값을 여백으로 둔다.
            double latitudePadding = (latitudeRange * 30.0d) / 100.0d / ((double) 2);
            double longitudePadding = (longitudeRange * 30.0d) / 100.0d / ((double) 2);
            for (String markerId : markerIds) {
                Marker markerItem = this.mapView.getMarkerItem(markerId);
                // The icon term converts 0.6 of the icon's pixel size into degrees, using the
                // range per pixel of the map view.
                if (markerItem != null && markerItem.getIcon() != null) {
                    Bitmap icon = markerItem.getIcon();
                    if (icon != null) {
                        // Example: a range of 0.2, a map height of 1000 px and an icon height of
                        // 100 px give 0.2/1000*60 = 0.012, so the 0.03 base padding is kept. A
                        // single point has range 0, so both terms are 0.
                        latitudePadding = Math.max(latitudePadding, latitudeRange / ((double) this.mapView.getHeight()) * (((double) icon.getHeight()) * 0.6d));
                        longitudePadding = Math.max(longitudePadding, longitudeRange / ((double) this.mapView.getWidth()) * (((double) icon.getWidth()) * 0.6d));
                    }
                }
            }
            // northWest pairs the top latitude with the left longitude; southEast pairs the bottom
            // latitude with the right longitude.
            GeoPoint northWest = new GeoPoint(maxLatitude + latitudePadding, minLongitude - longitudePadding);
            GeoPoint southEast = new GeoPoint(minLatitude - latitudePadding, maxLongitude + longitudePadding);
            // The padding is added equally on both sides, so this midpoint equals the midpoint of
            // the unpadded points.
            animateToBounds(northWest, southEast, new GeoPoint((northWest.getLatitude() + southEast.getLatitude()) / ((double) 2), (northWest.getLongitude() + southEast.getLongitude()) / ((double) 2)));
        }
    }

    private final void animateToBounds(GeoPoint northWest, GeoPoint southEast, GeoPoint targetCenter) {
        if (northWest != null && southEast != null) {
            ArrayList<GeoPoint> bounds = new ArrayList<>();
            bounds.add(northWest);
            bounds.add(southEast);
            // fitBounds returns the camera zoom and centre that frame the two corners.
            MapCamera mapInfo = this.mapView.fitBounds(bounds);
            Intrinsics.checkExpressionValueIsNotNull(mapInfo, "tmapInfo");
            float zoomLevel = (float) mapInfo.getZoomLevel();
            GeoPoint center = mapInfo.getCenter();
            // The zoom from fitBounds is applied before the centre is corrected.
            this.mapView.onZoomStep(zoomLevel, false);
            // Both screen pairs are the view's centre, so computeOffsetPoint gets zero offsets and
            // simply projects the camera centre to tile space and back at the rounded zoom.
            float measuredWidth = ((float) getMeasuredWidth()) / ((float) 2);
            float measuredHeight = ((float) getMeasuredHeight()) / ((float) 2);
            float measuredWidth2 = ((float) getMeasuredWidth()) / ((float) 2);
            float measuredHeight2 = ((float) getMeasuredHeight()) / ((float) 2);
            Intrinsics.checkExpressionValueIsNotNull(center, "centerPoint");
            GeoPoint offsetPoint = computeOffsetPoint(measuredWidth, measuredHeight, measuredWidth2, measuredHeight2, center.getLongitude(), center.getLatitude(), zoomLevel);
            // Example: an offset latitude of 37.101 against a target of 37.100 gives a difference
            // of 0.001, so the new centre latitude is the camera latitude minus 0.001.
            double latitudeDiff = offsetPoint.getLatitude() - targetCenter.getLatitude();
            double longitudeDiff = offsetPoint.getLongitude() - targetCenter.getLongitude();
            // setCenter takes longitude first. Both the longitude and the latitude differences are
            // subtracted.
            this.mapView.setCenter(center.getLongitude() - longitudeDiff, center.getLatitude() - latitudeDiff);
        }
    }

    /**
     * Converts a screen offset, taken from a centre pixel and relative to a given longitude and
     * latitude, into a GeoPoint at zoomLevel rounded to a whole step. The result is built as
     * latitude first.
     */
    public final GeoPoint computeOffsetPoint(float screenX, float screenY, float centerX, float centerY, double longitude, double latitude, float zoomLevel) {
        MapConfig mapConfig = new MapConfig();
        // Tile math uses the nearest whole zoom; for example, 15.6 becomes 16.
        float zoom = kotlin.math.MathKt.roundToInt(zoomLevel);
        float offsetX = screenX - centerX;
        float offsetY = screenY - centerY;
        // The pixel offset from the centre is converted into tile units by the map view, one call
        // per axis.
        double screenToTileX = this.mapView.screenToTileX(offsetX, offsetY);
        double screenToTileY = this.mapView.screenToTileY(offsetX, offsetY);
        // Converts the reference point into tile coordinates at the rounded zoom.
        double lngToTileX = mapConfig.lngToTileX(zoom, longitude, latitude);
        double latToTileY = mapConfig.latToTileY(zoom, longitude, latitude);
        if (this.mapView.getMap() != null) {
            TileInfo map = this.mapView.getMap();
            Intrinsics.checkExpressionValueIsNotNull(map, "baseMapView.getMap()");
            // When map.getYDirection() is zero or less, the screen Y tile offset is subtracted. Otherwise it
            // is added, as it also is when getMap() is null. X is always added.
            if (map.getYDirection() <= 0) {
                double tileX = lngToTileX + screenToTileX;
                double tileY = latToTileY - screenToTileY;
                // GeoPoint takes latitude first, so tileYToLat comes before tileXToLng.
                return new GeoPoint(mapConfig.tileYToLat(zoom, tileX, tileY), mapConfig.tileXToLng(zoom, tileX, tileY));
            }
        }
        double tileX = lngToTileX + screenToTileX;
        double tileY = latToTileY + screenToTileY;
        return new GeoPoint(mapConfig.tileYToLat(zoom, tileX, tileY), mapConfig.tileXToLng(zoom, tileX, tileY));
    }

    /**
     * Redraws the map.
     */
    public final void refresh() {
        // postInvalidate queues a redraw and can be called from any thread.
        this.mapView.postInvalidate();
    }

    public final void clearMap() {
        this.mapView.clearPois();
    }

    public final void zoomToBounds(Coordinate coordinate, Coordinate coordinate2) {
        // Both coordinates must be non-null; otherwise the camera is not moved.
        if (!(coordinate == null || coordinate2 == null)) {
            ArrayList<GeoPoint> points = new ArrayList<>();
            points.add(new GeoPoint(coordinate.getLatitude(), coordinate.getLongitude()));
            points.add(new GeoPoint(coordinate2.getLatitude(), coordinate2.getLongitude()));
            fitPoints(points);
        }
    }

    public final void fitThreeCoordinates(Coordinate coordinate, Coordinate coordinate2, Coordinate coordinate3) {
        // All three coordinates must be non-null; otherwise the camera is not moved.
        if (!(coordinate == null || coordinate2 == null || coordinate3 == null)) {
            ArrayList<GeoPoint> points = new ArrayList<>();
            points.add(new GeoPoint(coordinate.getLatitude(), coordinate.getLongitude()));
            points.add(new GeoPoint(coordinate2.getLatitude(), coordinate2.getLongitude()));
            points.add(new GeoPoint(coordinate3.getLatitude(), coordinate3.getLongitude()));
            fitPoints(points);
        }
    }

    @Override
    public void onSingleTap(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // The tap's screen pixel is converted to a map position before posting.
        GeoPoint screenToGeo = this.mapView.screenToGeo(motionEvent.getX(), motionEvent.getY());
        Message message = new Message();
        // Code 7007 reaches the listener as onMapLongPress, carrying this point.
        message.what = 7007;
        message.obj = screenToGeo;
        this.messageHandler.sendMessage(message);
    }

    @Override
    public void onDoubleTapEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // Only at the maximum shown zoom does a double tap recentre, with animation, on the tapped
        // point; 7003 is posted at any zoom.
        if (this.mapView.getZoomLevel() == this.mapView.getMaximumShownMapZoom()) {
            GeoPoint screenToGeo = this.mapView.screenToGeo(motionEvent.getX(), motionEvent.getY());
            GestureMapView gestureMapView = this.mapView;
            Intrinsics.checkExpressionValueIsNotNull(screenToGeo, "point");
            gestureMapView.setCenterAnimated(screenToGeo.getLongitude(), screenToGeo.getLatitude(), true);
        }
        this.messageHandler.sendEmptyMessage(7003);
    }

    public final void bringMarkerToFront(String markerId) {
        Marker markerItem = this.mapView.getMarkerItem(markerId);
        if (markerItem != null) {
            // A missing id is ignored.
            this.mapView.moveMarkerToFront(markerItem);
        }
    }

    public final void setUserScrollZoomEnable(boolean enabled) {
        this.mapView.setUserScrollZoomEnable(enabled);
    }

    @Override
    public boolean onItemsTouched(ArrayList<Marker> markerItemList, ArrayList<PoiItem> poiItemList, GeoPoint point, PointF pointF) {
        // Any item touch posts 7002, which reaches the listener as onMapTouchDown. Returning false
        // passes the event on.
        this.messageHandler.sendEmptyMessage(7002);
        return false;
    }

    @Override
    public boolean onItemsLongPressed(ArrayList<Marker> markerItemList, ArrayList<PoiItem> poiItemList, GeoPoint point, PointF pointF) {
        // With no listener or no pressed marker, the press point is posted as 7000, which reaches
        // onMapClick.
        if (this.mapTouchListener == null || markerItemList == null || markerItemList.size() <= 0) {
            Message message = new Message();
            message.what = 7000;
            message.obj = point;
            this.messageHandler.sendMessage(message);
        } else {
            MapEventListener mapEventListener = this.mapTouchListener;
            if (mapEventListener != null) {
                // The first pressed marker's title is used as its id, and onMarkerClick is called
                // at once rather than through the handler.
                Marker marker = markerItemList.get(0);
                Intrinsics.checkExpressionValueIsNotNull(marker, "markerItemList[PRESSED_MARKER_INDEX]");
                String id = marker.getTitle();
                Intrinsics.checkExpressionValueIsNotNull(id, "markerItemList[PRESSED_MARKER_INDEX].id");
                mapEventListener.onMarkerClick(id);
            }
        }
        // The lift itself follows the click, with the centre where the finger left the map.
        Message touchUp = new Message();
        touchUp.what = 7008;
        // obj is the map's centre at the time of this callback, not the press point.
        touchUp.obj = this.mapView.getCenterPoint();
        this.messageHandler.sendMessage(touchUp);
        return false;
    }

    @Override
    public void onMapScaled(float scale, GeoPoint point) {
        // A null point posts nothing, so onMapMove is skipped for that scale step.
        if (point != null) {
            Message message = new Message();
            message.what = 7006;
            message.obj = point;
            this.messageHandler.sendMessage(message);
        }
    }
}
