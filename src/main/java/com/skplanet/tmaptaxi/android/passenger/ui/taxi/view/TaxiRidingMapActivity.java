/*
 * Shows a passenger's ride on a map with a riding-info panel, and serves as the view for a map
 * presenter and an info presenter that onCreate builds with this activity as their view. Presenter
 * calls arrive through the view interfaces and are mostly forwarded to the TaxiMapView in mapView.
 * Route, polyline and zoom work is posted to ridingInfo or the map view, so it runs on a later
 * message-loop pass. Showing fare text also re-fits the map's current-location margin to the area
 * above the riding-info panel. Map events come back through MapEventListener: some go to the map
 * presenter and some are only tracked in analytics.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTaxiRidingMapBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingInfoPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingInfoView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingMapPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingMapView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.TaxiRidingInfoPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.TaxiRidingMapPresenter;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.location.Route;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;
import com.skt.tmaptaxi.tmapview.ui.MapEventListener;
import com.skt.tmaptaxi.tmapview.ui.TaxiMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Display operation status of the passenger.
 */

public class TaxiRidingMapActivity extends CommonUseCaseActivity implements ITaxiRidingInfoView, ITaxiRidingMapView,
        MapEventListener {

    /**
     * Receives the close-button click, map start and location-button taps; built in onCreate with
     * this activity as its view.
     */
    private ITaxiRidingMapPresenter mapPresenter;
    /**
     * Flagged to refresh on resume right after it is created, and driven by the two tooltip
     * buttons in onViewClicked.
     */
    private ITaxiRidingInfoPresenter infoPresenter;

    private ActivityTaxiRidingMapBinding binding;

    /**
     * Same object as binding.map, cached by setupMap; every map call goes through it except
     * drawPathWithEnds, which reads binding.map directly.
     */
    private TaxiMapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before setupMap runs, because setupMap reads binding.map and the
        // other bound views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_taxi_riding_map);

        mapPresenter = new TaxiRidingMapPresenter(this);
        infoPresenter = new TaxiRidingInfoPresenter(this);
        infoPresenter.setRefreshOnResume(true);

        setupMap();

        super.onCreate(savedInstanceState);
    }

    private void setupMap() {
        mapView = binding.map;
        mapView.setMapType(3);
        mapView.setSelfCurrentLocationRequestEnabled(false);
        // Registering this activity as listener routes the map's lifecycle and gesture events to
        // the callbacks at the end of the class.
        mapView.setTaxiMapListener(this);
        binding.unavailableGps.setIcon(R.drawable.gps_icon_x_24);
        binding.unavailableGps.setText(R.string.unavailable_gps);

        // Runs once during setup, on whatever text the layout gave remainDistanceTime; setFareText
        // later replaces that text along with this span.
        highlightRemainTime();
    }

    /**
     * Covers the map area above the riding-info panel, using the map's measured width and
     * ridingInfo's top; a width of 1080 and a panel top of 1500 give Rect(0, 0, 1080, 1500). Both
     * values come from layout, so they only hold after measurement.
     */
    private Rect getMapBounds() {
        return new Rect(0, 0, binding.map.getMeasuredWidth(), binding.ridingInfo.getTop());
    }

    private void highlightRemainTime() {
        Spannable spannable = new SpannableString(binding.remainDistanceTime.getText());
        String text = spannable.toString();
        String span = getString(R.string.remain_time_unknown);
        int spanColor = ContextCompat.getColor(getContext(), R.color.primary);
        // The span marks one character at the first place the unknown-time text occurs: if it
        // starts at index 6, only index 6 is colored, even when that text is longer.
        int index = text.indexOf(span);
        spannable.setSpan(new ForegroundColorSpan(spanColor), index, index + 1, 0);
        binding.remainDistanceTime.setText(spannable);
    }

    @Override
    public void setCarNumber(String carNumber) {
        binding.currentLocation.setTextColor(ContextCompat.getColor(this, R.color.title_text));
        binding.currentLocation.setText(carNumber);
    }

    @Override
    public void setFareText(CharSequence text) {
        // Setting a fare also makes the label and value visible and re-fits the map margin.
        setInfoVisible(true);
        binding.remainDistanceTime.setText(text);
    }

    private void setInfoVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden rows take no layout space.
        binding.remainDistanceTimeLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.remainDistanceTime.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Posted, so the margin is computed from ridingInfo's top on a later message-loop pass
        // instead of inside this call.
        binding.ridingInfo.post(() -> fitMapToBounds());
    }

    private void fitMapToBounds() {
        mapView.updateCurrentLocationMargin(getMapBounds());
    }

    @Override
    protected void onViewClicked(View view) {
        // Clicks on any id not listed here are ignored.
        switch (view.getId()) {
            case R.id.show_tooltip:
                infoPresenter.onRefreshClicked();
                break;
            case R.id.close_tooltip:
                infoPresenter.onRefreshFinished();
                break;
            case R.id.close:
                mapPresenter.onMapReady();
                break;
        }
    }

    @Override
    public void showMapStyle(TaxiPolyLine polyLine) {
        // Like drawStyledRoute and showRoute, this only queues the work on ridingInfo's message
        // queue.
        binding.ridingInfo.post(() -> drawPath(polyLine));
    }

    private void drawPath(TaxiPolyLine polyLine) {
        mapView.hideTaxiPolyLine(polyLine);
    }

    @Override
    public void drawStyledRoute(Coordinate start, Coordinate destination, TaxiPolyLine polyLine) {
        binding.ridingInfo.post(() -> drawPathWithEnds(polyLine, start, destination));
    }

    private void drawPathWithEnds(TaxiPolyLine polyLine, Coordinate start, Coordinate destination) {
        mapView.hideTaxiPolyLine(polyLine);

        // Copying into a new list means appending the end points leaves the polyline's own point
        // list unchanged.
        final List<TaxiMapPoint> points = new ArrayList<>(polyLine.getPoints());

        // Start and destination go after the route points, start first: a 3-point polyline yields
        // 5 points, with start at index 3 and destination at index 4.
        points.add(new TaxiMapPoint(start.getLatitude(), start.getLongitude()));
        points.add(new TaxiMapPoint(destination.getLatitude(), destination.getLongitude()));

        this.binding.map.drawPointPath(points);
    }

    @Override
    public void showRoute(Route route) {
        binding.ridingInfo.post(() -> drawRoute(route));
    }

    private void drawRoute(Route route) {
        mapView.showRoute(route);
    }

    @Override
    public void moveCamera(Coordinate coordinate) {
        mapView.showCarMarker(coordinate);
    }

    @Override
    public void moveDriverMarker(Coordinate coordinate) {
        mapView.moveCenter(coordinate, false);
    }

    @Override
    public void setPassengerLocation(Coordinate coordinate) {
        mapView.showDepartureMarker(coordinate);
        mapView.removeLocationMarker();
    }

    @Override
    public void clearMap() {
        mapView.setCurrentLocationActiveIcon();
    }

    @Override
    public void showDriverMarker() {
        mapView.resetCurrentLocationIcon();
    }

    @Override
    public void hideDriverMarker() {
        mapView.showCurrentLocationLoading();
    }

    @Override
    public void setDriverName(String name) {
        // The requested-route sentence, as on the riding screen; an empty name is the default route.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.guide_default_route);
        }
        // The chosen name fills the argument of the requested-route format string.
        binding.tmapRecommendLabel.setText(getString(R.string.guide_requested_route, name));
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            binding.unavailableGps.show();
        } else {
            binding.unavailableGps.hide();
        }
    }

    private void fitCoordinates(Coordinate start, Coordinate destination) {
        mapView.zoomToBounds(start, destination);
    }

    @Override
    public void drawLine(Coordinate start, Coordinate destination) {
        // Zooming is posted to the map view so it runs after the current message; the three-point
        // variant below does the same.
        mapView.post(() -> fitCoordinates(start, destination));
    }

    private void fitThreeCoordinates(Coordinate start, Coordinate destination, Coordinate current) {
        mapView.zoomToThreePoints(start, destination, current);
    }

    @Override
    public void drawRoute(Coordinate start, Coordinate destination, Coordinate current) {
        mapView.post(() -> fitThreeCoordinates(start, destination, current));
    }

    @Override
    public void addMarker(Coordinate center, Bitmap bitmap) {
        mapView.showCarBitmap(center, bitmap);
    }

    @Override
    public void setCallEnabled(boolean enabled) {
        // Enabling calls shows the riding tooltip layout, and disabling removes it from layout.
        binding.tooltipRidingLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Callbacks with empty bodies ignore their events; only start, resume, reset, clear and
     * panning act, and all of their analytics use the "/onboard/map" category.
     */
    @Override
    public void onMapStop() {
    }

    @Override
    public void onMapTouchedPoint(TaxiMapPoint taxiMapPoint) {
    }

    @Override
    public void onMapDoubleTapPoint(TaxiMapPoint taxiMapPoint) {
    }

    @Override
    public void onMapStart() {
        // Each map start asks the map presenter for a fresh driver location.
        mapPresenter.refreshDriverLocation();
    }

    @Override
    public void onMapLongPress(TaxiMapPoint taxiMapPoint) {
    }

    @Override
    public void onMapResume() {
        AnalyticsTool.trackEvent("/onboard/map", "pinchin_map");
    }

    @Override
    public void onMapPause() {
    }

    @Override
    public void onMapDestroy() {
    }

    @Override
    public void onMapRefresh() {
    }

    @Override
    public void onMapDragged(TaxiMapPoint taxiMapPoint) {
    }

    @Override
    public void onMapReset() {
        AnalyticsTool.trackEvent("/onboard/map", "pinchout_map");
    }

    @Override
    public void onMapClear() {
        // A location-button tap refreshes the route, records the tap, then asks the location
        // helper to check location settings for this activity.
        mapPresenter.updateRoute();
        AnalyticsTool.trackEvent("/onboard/map", "tap_gps");
        LocationClientHelper.ensureLocationSettings(this, 0);
    }

    @Override
    public void onMapPanning(TaxiMapPoint taxiMapPoint) {
        AnalyticsTool.trackEvent("/onboard/map", "panning_map");
    }

    @Override
    public void onMapMarkerEvent(String markerDataID) {
    }
}
