/*
 * Declares the view operations of a map-based place search screen. These cover clearing markers
 * and moving the camera with or without a zoom level. They also cover showing messages, results,
 * errors, loading and an empty view, and controlling the keyboard, search input, result refresh
 * and closing.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface ISearchMapView extends ICommonUseCaseView {

    public abstract void clearMarkers();

    public abstract void moveCamera(double lat, double lng);

    public abstract void moveCameraWithZoom(double lat, double lng, int zoomLevel);

    public abstract void showMessage(String msg);

    public abstract void showSearchResult(String name, String address, int resultType);

    void setLoading(boolean isLoading);

    void showEmptyView();

    void hideEmptyView();

    void showKeyboard();

    void showError(String str);

    void setSearchEnabled(boolean b);

    void refreshResults();

    void dismissSearch();

    void moveToMyLocation();

    void finish();


}
