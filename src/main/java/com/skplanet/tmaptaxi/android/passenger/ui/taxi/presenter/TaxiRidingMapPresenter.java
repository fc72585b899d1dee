/*
 * Shows the taxi's progress on a map during a ride. On create it takes the start and destination
 * from the call info and draws a first route or markers. It then reads the taxi position from the
 * launching intent and subscribes to coordinate and screen updates. Route requests go through
 * fetchPathInfo, whose transaction fills pathInfoModel, which calls back onResult and then
 * showPathInfo. Every fetch outcome ends in onRouteFetched, which finishes a refresh started by
 * updateRoute. paused, refreshPending and routeDisplayed are the state these paths share, and
 * onResume, onPause and onStop start or cancel the two timers.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.DecodeFormat;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.GeoCoordinateMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingMapPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingMapView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PathInfoModel;
import com.skplanet.tmaptaxi.android.passenger.utils.GlideApp;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.location.Route;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.RunnableQueue;
import com.skt.tts.commonlib.transaction.TransactionError;
import retrofit2.Call;

public class TaxiRidingMapPresenter extends CommonUseCasePresenter implements ITaxiRidingMapPresenter {

    private final ITaxiRidingMapView view;
    /**
     * Runs refreshRouteNow after requestRouteRefresh schedules it; onPause cancels it, so no timed
     * fetch is queued while paused.
     */
    private RunnableQueue routeRefreshTimer = new RunnableQueue(60000, true);
    /**
     * Delays showDriverMarker after a refresh started by updateRoute has finished; onStop cancels
     * it.
     */
    private RunnableQueue retryTimer = new RunnableQueue(2000);
    private Coordinate startCoordinate;
    /**
     * Stays null when the call has no end location or an invalid one, which stops route fetching
     * in requestRouteRefresh and makes updateMapView draw straight lines instead of a route.
     */
    private Coordinate destinationCoordinate;
    /**
     * Null until the intent extras or the coordinate observer supply a position; fetchPathInfo
     * sends no request while it is null.
     */
    private Coordinate taxiCoordinate;
    /**
     * While true, fetchPathInfo skips the network request but still calls onRouteFetched.
     */
    private boolean paused = false;
    /**
     * Chooses in showPathInfo between drawing the fetched route on the map and only applying its
     * map style.
     */
    private boolean routeDisplayed = false;
    /**
     * Set by updateRoute and cleared only in onRouteFetched, so a second updateRoute call is
     * ignored until the first fetch has ended in any way.
     */
    private boolean refreshPending = false;
    /**
     * Null until the Glide load finishes, so markers added before then get a null bitmap.
     */
    private Bitmap carAvatarBitmap = null;
    private PathInfoModel pathInfoModel;

    public TaxiRidingMapPresenter(ITaxiRidingMapView view) {
        super(view);
        this.view = view;
        // The model gets this presenter as its callback, and onResult recognises it by identity.
        this.pathInfoModel = new PathInfoModel(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRideState();
    }

    /**
     * The destination must be set before readTaxiLocationFromIntent and updateMapView run, because
     * updateMapView branches on destinationCoordinate; observers are attached last, after the
     * first drawing.
     */
    private void initRideState() {
        if (view == null) {
            return;
        }

        ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
        startCoordinate = new Coordinate(callInfo.getStartLatitude(), callInfo.getStartLongitude());

        LocationMapper endLocation = callInfo.getEndLocation();
        if (endLocation == null) {
            updateMapMarkers(startCoordinate);
        } else {
            GeoCoordinateMapper geoCoordinate = endLocation.getGeoCoordinate();
            destinationCoordinate = new Coordinate(geoCoordinate.getLatitude(), geoCoordinate.getLongitude());
            // An end location whose coordinate fails isValid is treated like no destination, and
            // the field is reset to null.
            if (destinationCoordinate.isValid()) {
                Route route = new Route(startCoordinate, destinationCoordinate);
                view.showRoute(route);
                setRouteDisplayed(true);
            } else {
                updateMapMarkers(startCoordinate);
                destinationCoordinate = null;
            }
        }

        IDriverInfo driverInfo = CallStatusMachine.getInstance().getDriverInfo();
        // Only trial rides show the taxi as the car avatar image.
        if (driverInfo.isTrialRide()) {
            loadCarAvatar(driverInfo.getCarvatarUrl());
        }

        readTaxiLocationFromIntent();
        updateMapView();
        observeCallStatus();
    }


    private void loadCarAvatar(String url) {
        TaxiPassengerApplication appInstance = TaxiPassengerApplication.getAppInstance();

        // Decodes the image as an RGB_565 bitmap without hardware config, sized to the carvatar
        // dimensions. If the taxi position is already known when the bitmap arrives, the marker is
        // added at once; otherwise later addMarker calls use the stored bitmap.
        GlideApp.with(appInstance)
                .asBitmapRequest()
                .format(DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig()
                .load(url)
                .override(appInstance.getResources().getDimensionPixelSize(R.dimen.carvatar_width),
                        appInstance.getResources().getDimensionPixelSize(R.dimen.carvatar_height))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        carAvatarBitmap = resource;
                        if (taxiCoordinate != null) {
                            view.addMarker(taxiCoordinate, carAvatarBitmap);
                        }
                    }
                });

    }

    private void observeCallStatus() {
        CallStatusMachine.getInstance().getCoordinateData().observe(view, coordinate -> onCoordinateChanged(coordinate));
        CallStatusMachine.getInstance().getScreenFlow().observe(view, screen -> onScreenChanged(screen));
    }

    private void onCoordinateChanged (Coordinate coordinate) {
        // Records whether this is the first taxi position. If so, the initial drawing from
        // initRideState is redone once through updateMapView, and later updates only move the
        // marker or camera.
        boolean notReceivedCoordinate = taxiCoordinate == null;
        taxiCoordinate = coordinate;

        if (this.view != null) {
            // On trial rides the avatar marker follows the taxi; on other rides the camera follows
            // it.
            boolean assigned = CallStatusMachine.getInstance().getDriverInfo().isTrialRide();
            if (assigned) {
                this.view.addMarker(this.taxiCoordinate, this.carAvatarBitmap);
            } else {
                this.view.moveCamera(this.taxiCoordinate);
            }
        }
        if (notReceivedCoordinate) {
            this.updateMapView();
        }
    }

    private void onScreenChanged (CallFlow.Screen screen) {
        // A null screen is ignored; any screen other than MOVING_SCREEN closes the ride map.
        if (screen != null && !CallFlow.Screen.MOVING_SCREEN.equals(screen)) {
            this.view.closeScreen();
        }
    }

    private void readTaxiLocationFromIntent() {
        Intent intent = view.getActivity().getIntent();
        if (intent == null) {
            return;
        }
        // Missing extras default to 0, and the coordinate is used only if isValid accepts it.
        double latitude = intent.getDoubleExtra("extra_key_taxi_latitude", 0);
        double longitude = intent.getDoubleExtra("extra_key_taxi_longitude", 0);

        Coordinate coordinate = new Coordinate(latitude, longitude);
        if (coordinate.isValid()) {
            taxiCoordinate = coordinate;
            if (CallStatusMachine.getInstance().getDriverInfo().isTrialRide()) {
                view.addMarker(taxiCoordinate, this.carAvatarBitmap);
            } else {
                view.moveCamera(taxiCoordinate);
            }
        }
    }

    /**
     * Puts the passenger location and the driver marker on the same coordinate.
     */
    private void updateMapMarkers(Coordinate coordinate) {
        view.setPassengerLocation(coordinate);
        view.moveDriverMarker(coordinate);
    }

    private void setRouteDisplayed(boolean routeDisplayed) {
        this.routeDisplayed = routeDisplayed;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Request code 1001 is matched in onActivityResult, which asks again when the user
        // cancels.
        LocationClientHelper.ensureLocationSettings(view.getActivity(), 1001);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // The first fetch after resume shows the loading view; timed refreshes go through
        // refreshRouteNow.
        requestRouteRefresh(true);
        AnalyticsTool.trackPage("/onboard/map");

    }

    /**
     * Without a valid destination this returns before scheduling, so rides without a destination
     * never start the refresh timer.
     */
    private void requestRouteRefresh(boolean showProgress) {
        if (destinationCoordinate == null || !destinationCoordinate.isValid()) {
            return;
        }
        fetchPathInfo(showProgress);
        routeRefreshTimer.schedule(() -> refreshRouteNow());
    }

    private void refreshRouteNow() {
        fetchPathInfo(true);
    }

    /**
     * Both early exits still call onRouteFetched, so a refreshPending set by updateRoute is
     * cleared even when no request is sent. For example, updateRoute while paused sets the flag,
     * this returns at once, and onRouteFetched clears the map and schedules the marker to
     * reappear.
     */
    private void fetchPathInfo(boolean showProgress) {
        if (paused) {
            onRouteFetched();
            return;
        }

        // No request is sent when the taxi is at the destination, as judged by
        // equalsIgnoreTruncation.
        if (taxiCoordinate == null || destinationCoordinate.equalsIgnoreTruncation(taxiCoordinate)) {
            onRouteFetched();
            return;
        }

        long callId = CallStatusMachine.getInstance().getCallInfo().getCallId();
        // Coordinates are narrowed to float for the API call, and passing pathInfoModel routes the
        // response through the model to onResult.
        Transaction.create(Restful.getCommonServiceApi().getRouteByCall(
                callId,
                (float) taxiCoordinate.getLatitude(), (float) taxiCoordinate.getLongitude(),
                (float) destinationCoordinate.getLatitude(), (float) destinationCoordinate.getLongitude(), true),
                pathInfoModel)
                .setLoadingView(showProgress ? view : null)

                .setTag("TaxiRidingMapPresenter")
                .execute(new TransactionListener<ResponseDto<PathInfoData>>(){
                    @Override
                    public void onSuccess(Call<ResponseDto<PathInfoData>> call, ResponseDto<PathInfoData> response, boolean firstResponse, int mark) {
                        // Success, handled error and failure all call onRouteFetched, so the
                        // refreshPending cycle ends whatever the response.
                        onRouteFetched();
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto<PathInfoData>> call, TransactionError error) {
                        onRouteFetched();
                        return false;
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<PathInfoData>> call, Throwable t) {
                        onRouteFetched();
                    }
                });
    }

    /**
     * Acts only after updateRoute set refreshPending: it clears the map, then after retryTimer's
     * delay shows the driver marker that updateRoute hid.
     */
    private void onRouteFetched() {
        if (refreshPending) {
            refreshPending = false;
            view.clearMap();
            retryTimer.schedule(() -> onRetryElapsed());
        }
    }

    private void onRetryElapsed() {
        view.showDriverMarker();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        routeRefreshTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMapReady() {
        view.closeScreen();
    }

    @Override
    public void updateRoute() {
        if (taxiCoordinate == null || destinationCoordinate == null || !destinationCoordinate.isValid()) {
            updateMapView();
        } else {
            if (refreshPending) {
                return;
            }
            refreshPending = true;
            requestRouteRefresh(false);
            setRouteDisplayed(true);
            view.hideDriverMarker();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        retryTimer.cancel();
    }

    /**
     * Four cases: with no taxi and no destination, markers go at the start; with no taxi, a line
     * runs from start to destination; with a taxi but no valid destination, a line runs from start
     * to taxi; with both, the full route is drawn.
     */
    private void updateMapView() {
        if (taxiCoordinate == null) {
            if (destinationCoordinate == null) {
                updateMapMarkers(startCoordinate);
            } else {
                view.drawLine(startCoordinate, destinationCoordinate);
            }
        } else if (destinationCoordinate == null || !destinationCoordinate.isValid()) {
            view.drawLine(startCoordinate, taxiCoordinate);
        } else {
            view.drawRoute(startCoordinate, destinationCoordinate, taxiCoordinate);
        }
    }

    @Override
    public void refreshDriverLocation() {
        setRouteDisplayed(false);
    }

    @Override
    public void onResult(ResultConsumer consumer) {
        if (consumer == pathInfoModel) {
            showPathInfo();
        }
    }

    /**
     * With routeDisplayed set, a result without a route falls back to updateMapView; otherwise the
     * route is drawn from the taxi to the destination. With routeDisplayed clear, only a non-null
     * route is used, for its style.
     */
    private void showPathInfo() {
        if (routeDisplayed) {
            if (pathInfoModel.getRoute() == null) {
                updateMapView();
            } else {
                view.drawStyledRoute(taxiCoordinate, destinationCoordinate, pathInfoModel.getRoute());
            }
        } else {
            if (pathInfoModel.getRoute() != null) {
                view.showMapStyle(pathInfoModel.getRoute());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled location-settings request is asked again at once, with the same request
        // code.
        if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {
            LocationClientHelper.ensureLocationSettings(view.getActivity(), 1001);
        }
    }
}
