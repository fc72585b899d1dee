package com.skt.tmaptaxi.tmapview.ui;

import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

// Map Event Listener (add, update, delete, press, long press...etc)

public interface MapEventListener {
    /**
     * Point callbacks receive the affected TaxiMapPoint. Map lifecycle callbacks take no
     * arguments.
     */
    void onPointAdded(TaxiMapPoint taxiMapPoint);
    void onPointUpdated(TaxiMapPoint taxiMapPoint);
    void onPointRemoved(TaxiMapPoint taxiMapPoint);

    void onPointSelected(TaxiMapPoint taxiMapPoint);
    void onPointClicked(TaxiMapPoint taxiMapPoint);

    // MapView
    void onMapStart();
    void onMapStop();
    void onMapDestroy();
    void onMapPause();
    void onMapResume();
    void onMapReset();      // 새로운 Map 구성
    void onMapClear();
    void onMapRefresh();
}
