/*
 * Map screen for choosing a place. The activity holds a data-bound layout and a
 * SearchMapPresenter, and it sits on both sides of their exchange. The presenter drives the screen
 * through the ISearchMapView methods, which update the map view, the action button and two text
 * views. The map calls back through MapEventListener, and several of those callbacks go straight
 * on to presenter methods. onCreate builds the presenter and binding before setupMap registers
 * this activity as the map listener. onMapStart records the timestamp that onMapTap later measures
 * against.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchMapBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapView;
import com.skplanet.tmaptaxi.android.passenger.ui.search.presenter.SearchMapPresenter;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;
import com.skt.tmaptaxi.tmapview.ui.MapEventListener;

public class SearchMapActivity extends CommonUseCaseActivity
        implements ISearchMapView, MapEventListener {
    /**
     * Created in onCreate before the binding, so the layout receives a live presenter through
     * setPresenter.
     */
    private ISearchMapPresenter presenter;
    private ActivitySearchMapBinding binding;

    /**
     * Wall-clock time of the last onMapStart. It starts at 0, so a tap before any onMapStart is
     * always more than the interval past it.
     */
    private long lastGuideTimeMillis = 0;
    /**
     * Threshold in milliseconds that onMapTap uses to choose between its two presenter calls.
     */
    private final int doubleTapIntervalMillis = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new SearchMapPresenter(this);
        // The binding is used by setupMap and by every view method, so it has to exist before
        // either runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_map);
        binding.setPresenter(presenter);

        // The base class's onCreate runs only after the content view and presenter are in place.
        super.onCreate(savedInstanceState);

        setupMap();
    }

    private void setupMap() {
        binding.mapView.setMapType(5);
        // From here on, map events arrive at the MapEventListener methods below.
        binding.mapView.setTaxiMapListener(this);
    }

    @Override
    public void clearMarkers() {
        binding.mapView.clearMarkers();
    }

    @Override
    public void moveCamera(final double latitude, final double longitude) {
        // View.post queues the move on the UI thread's message queue, so it runs later.
        // moveCameraWithZoom, by contrast, moves at once.
        binding.mapView.post(new Runnable() {
            @Override
            public void run() {
                Coordinate coordinate = new Coordinate(latitude, longitude);
                binding.mapView.moveTo(coordinate, false);
            }
        });
    }

    @Override
    public void moveCameraWithZoom(double latitude, double longitude, int zoomLevel) {
        Coordinate coordinate = new Coordinate(latitude, longitude);
        // The position is moved first and the zoom level set second, both without posting.
        binding.mapView.moveTo(coordinate, false);

        binding.mapView.setZoomLevel(zoomLevel);
    }


    /**
     * showEmptyView, hideEmptyView and showKeyboard each set a map flag type and the action button
     * label together, so the two always change as a pair.
     */
    @Override
    public void showEmptyView() {
        binding.mapView.setFlagType(1);
        binding.actionButton.setText(R.string.map_set_departure);
    }

    @Override
    public void hideEmptyView() {
        binding.mapView.setFlagType(2);
        binding.actionButton.setText(R.string.map_set_destination);
    }

    @Override
    public void showKeyboard() {
        binding.mapView.setFlagType(3);
        binding.actionButton.setText(R.string.map_set_place);
    }

    @Override
    public void showSearchResult(String name, String address, int index) {
        binding.mapView.showPoiInfo(name, address, index);
    }


    @Override
    public void showMessage(String message) {
        binding.currentPositionPoi.setText(message);
    }

    @Override
    public void showError(String message) {
        binding.currentPositionAddress.setText(message);
    }

    /**
     * Loading shows or hides only the address text view; the POI text view is left untouched.
     */
    @Override
    public void setLoading(boolean loading) {
        binding.currentPositionAddress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
    }


    @Override
    public void refreshResults() {
        binding.mapView.refresh();
    }

    @Override
    public void moveToMyLocation() {
        binding.mapView.requestLocationUpdates();
    }

    @Override
    public void dismissSearch() {
        binding.mapView.dismiss();
    }


    @Override
    public void onMapScrolled(TaxiMapPoint point) {

    }

    @Override
    public void onMapZoomed(TaxiMapPoint point) {

    }

    @Override
    public void onMapRefresh() {
    }

    @Override
    public void onMapDestroy() {
    }

    @Override
    public void onCurrentLocationChanged(TaxiMapPoint taxiMapPoint) {
        // The new location is handed to the presenter's idle handler without further processing.
        presenter.onMapIdle(taxiMapPoint);
    }

    @Override
    public void onMapStart() {
        binding.mapView.setGuideText(null);
        binding.mapView.setPoiInfo((String) null, (String) null);
        // Resets the reference point for the tap timing after the guide text and POI info are
        // cleared.
        lastGuideTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onMapStop() {
    }

    @Override
    public void onMapResume() {
        presenter.onPinchIn();
    }

    @Override
    public void onMapPause() {
    }

    @Override
    public void onMapMove(TaxiMapPoint taxiMapPoint) {
        presenter.onPanning(taxiMapPoint);
    }

    @Override
    public void onMapClear() {
        // The location-settings check runs before the presenter is asked to refresh.
        LocationClientHelper.ensureLocationSettings(getActivity(),0);
        presenter.onRefresh();
    }

    @Override
    public void onMapTap(TaxiMapPoint taxiMapPoint) {
        // Measured from the moment the guide text was last cleared.
        if (System.currentTimeMillis() - lastGuideTimeMillis > doubleTapIntervalMillis) {
            // Example: onMapStart at 10000 ms and a tap at 12500 ms gives 2500 > 2000, so this
            // branch runs. A tap at 11500 ms, or at exactly 12000 ms, goes to the else branch
            // instead.
            presenter.onTapAfterInterval();
        } else {
            presenter.onTapWithinInterval();
        }
    }

    @Override
    public void onMapReset() {
        presenter.onPinchOut();
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and the presenter is notified afterwards.
        super.onBackPressed();
        presenter.onBackPressed();
    }
}
