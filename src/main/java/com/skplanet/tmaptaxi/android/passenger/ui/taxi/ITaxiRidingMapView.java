/*
 * Map view contract for a ride in progress, built on the common use-case view. Its calls place the
 * passenger and markers, move or hide the driver marker, and move the camera. Routes can be drawn
 * from three coordinates, from two coordinates and a styled polyline, or from a Route object. It
 * also draws straight lines and clears the map.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import android.graphics.Bitmap;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.location.Route;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;

public interface ITaxiRidingMapView extends ICommonUseCaseView {
    void setPassengerLocation(Coordinate location);

    // marker
    void addMarker(Coordinate coordinate, Bitmap icon);
    void showDriverMarker();
    void hideDriverMarker();

    // camera
    void moveCamera(Coordinate coordinate);

    // map style
    void showMapStyle(TaxiPolyLine taxiPolyLine);

    // route
    void drawRoute(Coordinate start, Coordinate middle, Coordinate end);
    void drawStyledRoute(Coordinate start, Coordinate middle, TaxiPolyLine taxiPolyLine);
    void showRoute(Route route);
    void moveDriverMarker(Coordinate location);

    // lines
    void drawLine(Coordinate start, Coordinate end);

    void clearMap();
}
