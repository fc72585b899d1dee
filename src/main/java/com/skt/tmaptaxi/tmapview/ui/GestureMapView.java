package com.skt.tmaptaxi.tmapview.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.skt.map.GeoPoint;
import com.skt.map.poi.PoiItem;

import java.util.ArrayList;

/**
 * 지도 액션 이벤트 전달 리스너
 */

public final class GestureMapView extends com.skt.map.MapView
        implements com.skt.map.MapView.MapTouchListener, com.skt.map.MapView.ScrollDisabledListener {
    /**
     * Callbacks from the map view. A true return from either item callback consumes the touch.
     */
    public interface GestureListener {

        boolean onItemsTouched(
                ArrayList<com.skt.map.Marker> tOverlay,
                ArrayList<PoiItem> appOverlays,
                GeoPoint geoPoint,
                PointF pointF
        );

        /**
         * 지도를 Touch 한 것이고, 손가락을 떼었을 때 이벤트
         *
         * @param tMarkers       T MAP 에서 선택된 마커 객체
         * @param gMarkers       GMAP 에서 선택된 마커 객체(서비스 전용)
         * @param tMapPointInMap 선택된 마커의 좌표
         * @param tMapPointOnScreen 마커 스크린에서의 포인터
         * @return true 이면 이벤트 소모함
         */
        boolean onItemsLongPressed(ArrayList<com.skt.map.Marker> tMarkers, ArrayList<PoiItem> gMarkers, GeoPoint tMapPointInMap, PointF tMapPointOnScreen);

        void onDoubleTapEvent(MotionEvent mEvent);

        void onSingleTap(MotionEvent e);

        void onMapScaled(float scale, GeoPoint mapPt);
    }

    private GestureListener listener;
    private boolean touchDown;

    public GestureMapView(Context context) {
        super(context);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A tap is reported only when it began with ACTION_DOWN and no cancel or second finger
        // came after it. A pinch therefore never ends in onSingleTap.
        if (touchDown) {
            if (listener != null) {
                listener.onSingleTap(e);
            }
        }
        // Cleared after every confirmed tap, so one ACTION_DOWN yields at most one onSingleTap.
        touchDown = false;
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Forwarded whether or not touchDown is set.
        if (listener != null) {
            listener.onDoubleTapEvent(e);
        }
        return super.onDoubleTap(e);
    }

    /**
     * 지도를 한번 Touch 한 것(손가락을 떼지 않았을 때 이벤트)
     */
    @Override
    public boolean onMapTouchDown(ArrayList<com.skt.map.Marker> tOverlay, ArrayList<PoiItem> appOverlays, GeoPoint geoPoint, PointF pointF) {
        // With no listener this returns false, so the map keeps handling the touch.
        return (listener != null) && listener.onItemsTouched(tOverlay, appOverlays, geoPoint, pointF);
    }

    /**
     * 지도를 Touch 한 것이고, 손가락을 떼었을 때 이벤트
     */
    @Override
    public boolean onMapTouchUp(ArrayList<com.skt.map.Marker> tMarkers, ArrayList<PoiItem> gMarkers, GeoPoint tMapPointInMap, PointF tMapPointOnScreen) {
        // A touch-up is forwarded to onItemsLongPressed. With no listener it returns false.
        return (listener != null) && listener.onItemsLongPressed(tMarkers, gMarkers, tMapPointInMap, tMapPointOnScreen);
    }

    /**
     * 지도 스케일 변화 알림
     */
    @Override
    public void onScrollDisabled(float scale, GeoPoint mapPt) {
        if (listener != null) {
            listener.onMapScaled(scale, mapPt);
        }
    }

    public final void setOnTmapViewListener(GestureListener listener) {

        this.listener = listener;
        // Each call registers this view with the map again. A null listener leaves the callbacks
        // registered, but they forward nothing.
        setOnClickListenerCallBack(GestureMapView.this);
        setOnDisableScrollWithZoomLevelListener(GestureMapView.this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                touchDown = false;
                break;
        }
        // Only tracks the flag; super always runs, so map gestures work unchanged.
        return super.onTouchEvent(event);
    }
}
