package com.skt.tmaptaxi.tmapview.ui;

import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

// Map Event Listener (add, update, delete, press, long press...etc)

/**
 * Listener of TaxiMapView. Every callback is a no-op by default, so a screen overrides only the
 * events it handles.
 */
public interface MapEventListener {
    /**
     * Point callbacks receive the affected TaxiMapPoint. Map lifecycle callbacks take no
     * arguments.
     */
    default void onPointAdded(TaxiMapPoint taxiMapPoint) {}
    default void onPointUpdated(TaxiMapPoint taxiMapPoint) {}
    default void onPointRemoved(TaxiMapPoint taxiMapPoint) {}

    default void onPointSelected(TaxiMapPoint taxiMapPoint) {}
    default void onPointClicked(TaxiMapPoint taxiMapPoint) {}

    // MapView
    default void onMapStart() {}
    default void onMapStop() {}
    default void onMapDestroy() {}
    default void onMapPause() {}
    default void onMapResume() {}
    default void onMapReset() {}      // 새로운 Map 구성
    default void onMapClear() {}
    default void onMapRefresh() {}

    // Map gestures and location
    default void onMapClick(TaxiMapPoint point) {}
    default void onMapLongPress(TaxiMapPoint point) {}
    default void onMapMove(TaxiMapPoint point) {}
    default void onCenterChanged(TaxiMapPoint point) {}
    default void onCurrentLocationChanged(TaxiMapPoint point) {}
    default void onZoomIn() {}
    default void onZoomOut() {}
    default void onMapTouchDown(TaxiMapPoint point) {}
    default void onMapTouchUp(TaxiMapPoint point) {}
    default void onMapFling(TaxiMapPoint point) {}
    default void onMapDoubleTap(TaxiMapPoint point) {}
    default void onMapTouchedPoint(TaxiMapPoint point) {}
    default void onMapDoubleTapPoint(TaxiMapPoint point) {}
    default void onMapDragged(TaxiMapPoint point) {}
    default void onMapPanning(TaxiMapPoint point) {}
    default void onMapMarkerEvent(String markerId) {}
    default void onMapScrolled(TaxiMapPoint point) {}
    default void onMapZoomed(TaxiMapPoint point) {}
    default void onMapTap(TaxiMapPoint point) {}
}
