package com.skplanet.tmaptaxi.android.passenger.ui.search;

import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

/**
 * What the map-pin screen and its binding hand on to their presenter: the map's moves and gestures,
 * the location and confirm buttons, and back.
 */
public interface ISearchMapPresenter {

    void onPanning(TaxiMapPoint point);

    void onMapIdle(TaxiMapPoint point);

    void onConfirm();

    void onRefresh();

    void onPinchIn();

    void onPinchOut();

    void onBackPressed();

    /** A tap on the map more than two seconds after the map last settled. */
    void onTapAfterInterval();

    /** A tap on the map within two seconds after it settled. */
    void onTapWithinInterval();
}
