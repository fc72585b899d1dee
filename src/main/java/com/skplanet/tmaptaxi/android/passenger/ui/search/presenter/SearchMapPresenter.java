/*
 * Drives a map screen where the user picks a point, for an origin, a destination or a saved place,
 * by moving the map under a fixed pin. On create, intent extras set the entry type and where the
 * camera starts. Panning and idle events send reverse-geocode requests through requestAddress; the
 * responses go to the observable model, and its change notifications reach onChanged, which
 * refreshes the address text and whether the confirm action is enabled. onConfirm returns the
 * chosen name and location as the activity result. The entry type picks the texts, the guide
 * behaviour and the analytics screen name, and the lifecycle callbacks start and stop location
 * updates.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.GeoCoordinateMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapView;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchMapModel;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.log.LogForm;
import com.skt.tmaptaxi.base.location.LocationClient;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;
import com.skt.tts.commonlib.pattern.Observable;
import com.skt.tts.commonlib.pattern.RunnableQueue;

import java.util.concurrent.atomic.AtomicBoolean;

public class SearchMapPresenter extends CommonUseCasePresenter implements ISearchMapPresenter {

    /**
     * Values of the "extra_key_search_entry" int extra; NO_ENTRY is the default when the extra is
     * absent, and then no switch case matches and the screen name stays "unknown".
     */
    private final int NO_ENTRY = -1;
    private final int ENTRY_ORIGIN = 0;
    private final int ENTRY_DESTINATION = 1;
    private final int ENTRY_MY_PLACE = 2;

    private ISearchMapView searchMapView;
    private SearchMapModel model;

    /**
     * Set once in readIntentExtras, then read by showEntryGuide, getScreenName and onConfirm.
     */
    private int searchEntry;
    private LocationClient locationHelper;
    private RunnableQueue idleTimer = new RunnableQueue(3000);
    /**
     * onPanning clears this queue before each post, so a geocode still pending from an earlier pan
     * gives way to the newest position.
     */
    private RunnableQueue panDebouncer = new RunnableQueue(300);
    private RunnableQueue moveDebouncer = new RunnableQueue(2000);
    /**
     * Set when the screen opens with no candidate point and the camera moves to the current
     * location. The first valid idle response then clears it instead of logging "tap_gps", so that
     * automatic move is not recorded as a GPS tap.
     */
    private AtomicBoolean suppressGpsLog = new AtomicBoolean(false);

    public SearchMapPresenter(ISearchMapView view) {
        super(view);
        this.searchMapView = view;
        this.model = new SearchMapModel(this);
        // Started in readIntentExtras, asked for updates in onResume, stopped in onPause and its
        // listener cleared in onDestroy.
        this.locationHelper = new LocationClient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent reqIntent = searchMapView.getActivity().getIntent();
        searchEntry = reqIntent.getIntExtra(
                "extra_key_search_entry", NO_ENTRY);
        double lat = reqIntent.getDoubleExtra(
                "extra_key_latitude", 0);
        double lng = reqIntent.getDoubleExtra(
                "extra_key_longitude", 0);
        LocationMapper loc = reqIntent.getParcelableExtra(
                "extra_key_location");
        int zoomLevel = reqIntent.getIntExtra(
                "extra_key_zoom_level", 0);

        // A coordinate of exactly 0 counts as not given, so the model gets a coordinate only when
        // both latitude and longitude are non-zero.
        if (lat != 0 && lng != 0) {
            model.setCoordinate(new Coordinate(lat, lng));
        }
        // Confirming stays off until a model change lets onChanged enable it.
        searchMapView.setSearchEnabled(false);
        showEntryGuide();

        // The cases are tried in order. A full location is applied to the model directly with no
        // geocode request. A rough point plus a zoom level moves the camera and asks for its
        // address. Anything else falls back to the device's own position.
        if (loc != null) { // 이동 후보 지점이 주어진 경우
            GeoCoordinateMapper pos = loc.getGeoCoordinate();
            searchMapView.moveCamera(pos.getLatitude(), pos.getLongitude());
            model.setLocation(loc.toLocationData());
        } else if (lat != 0 && lng != 0 && zoomLevel != 0) {
            // 이동 후보 지점이 대략적으로 주어진 경우
            searchMapView.moveCameraWithZoom(lat, lng, zoomLevel);
            // No listener here, so the response only updates the model and nothing is logged.
            requestAddress(lat, lng, null);
        } else { // 후보 지점이 아예 주어지지 않은 경우
            suppressGpsLog.set(true);
            searchMapView.moveToMyLocation();
        }

        int addressResId = 0;
        int guideResId = 0;
        int bubbleResId = 0;
        // Origin uses the departure bubble background; destination and saved place both use the
        // destination one and differ only in their texts.
        switch (searchEntry) {
            case ENTRY_ORIGIN:
                addressResId = R.string.bubble_departure;
                guideResId = R.string.adjust_departure_pin;
                bubbleResId = R.drawable.bg_map_departure_bubble;
                break;
            case ENTRY_DESTINATION:
                addressResId = R.string.bubble_destination;
                guideResId = R.string.adjust_destination_pin;
                bubbleResId = R.drawable.bg_map_destination_bubble;
                break;
            case ENTRY_MY_PLACE:
                addressResId = R.string.bubble_my_point;
                guideResId = R.string.guide_map;
                bubbleResId = R.drawable.bg_map_destination_bubble;
                break;
        }
        searchMapView.showSearchResult(searchMapView.getActivity().getString(addressResId),
                searchMapView.getActivity().getString(guideResId), bubbleResId);

        locationHelper.start(null);
        AnalyticsTool.trackPage(getScreenName());
    }

    /**
     * Called on create and again from onTapAfterInterval, so the same per-entry guide comes back
     * after the map has been still.
     */
    private void showEntryGuide() {
        switch (searchEntry) {
            case ENTRY_ORIGIN:
                searchMapView.showEmptyView();
                break;
            case ENTRY_DESTINATION:
                searchMapView.hideEmptyView();
                break;
            case ENTRY_MY_PLACE:
                searchMapView.showKeyboard();
                break;
        }
    }

    @Override
    public void onChanged(Observable o) {
        // Notifications from other observables are ignored, as are any that arrive after onDestroy
        // has nulled the view.
        if (o == model && searchMapView != null) {
            showAddress(model.getDisplayName(), model.getDisplayAddress());
            // While the service is closing, confirming stays disabled even for a selectable point.
            if (AppParameterPreference.isServiceClosing()) {
                searchMapView.setSearchEnabled(false);
            } else {
                searchMapView.setSearchEnabled(model.isSelectable());
            }
        }
    }

    private void showAddress(String addressTxt, String addressSub) {
        // An empty secondary text marks a point with no usable address, so the title becomes the
        // "unselectable point" text instead of the model's name.
        if (TextUtils.isEmpty(addressSub)) {
            addressTxt = searchMapView.getActivity().getString(R.string.unselectable_point);
        }
        searchMapView.showMessage(addressTxt);
        // The secondary text shows on the address line under the title, which is hidden when
        // both texts are the same.
        if (addressTxt.equals(addressSub)) {
            searchMapView.setLoading(false);
        } else {
            searchMapView.showError(addressSub);
            searchMapView.setLoading(true);
        }
    }

    @Override
    public void refreshView() {
        // Cancelling closes the screen without setting a result and logs "tap_cancel".
        searchMapView.finish();
        AnalyticsTool.trackEvent(getScreenName(), "tap_cancel");
    }

    @Override
    public void onPanning(TaxiMapPoint geoPos) {
        // A null point skips the geocode, but the panning event is still logged.
        if (geoPos != null) {
            panDebouncer.clear();
            panDebouncer.post(() -> reverseGeocode(geoPos));
        }
        AnalyticsTool.trackEvent(getScreenName(), "panning_map");
    }

    private void reverseGeocode(TaxiMapPoint geoPos) {
        requestAddress(geoPos.getLatitude(), geoPos.getLongitude(), null);
    }

    @Override
    public void onConfirm() {
        Intent retIntent = new Intent();
        SearchResultReturnData result = new SearchResultReturnData(
                model.getDisplayName(), new LocationMapper(model.getLocationData()));
        retIntent.putExtra("extra_key_search_result", result);
        searchMapView.getActivity().setResult(Activity.RESULT_OK, retIntent);
        searchMapView.finish();
        // Every entry other than origin, the saved place included, logs "tap_setdestination".
        String eventName = searchEntry == ENTRY_ORIGIN ? "tap_setorigin"
                : "tap_setdestination";
        AnalyticsTool.trackLogForm(LogForm.getInstance(getScreenName(), eventName)
                .setSearchObjectId(model.getLocationData().getAddress().getPoiId()));
    }

    @Override
    public void onRefresh() {
        searchMapView.refreshResults();
        // Results refresh at once, while dismissSearch is posted to the 2000 queue and runs later.
        moveDebouncer.post(this::dismissProgress);
    }

    private void dismissProgress() {
        searchMapView.dismissSearch();
    }

    @Override
    public void onMapIdle(TaxiMapPoint geoPos) {
        if (geoPos != null) {
            // Unlike panning, an idle event requests the address straight away, and the listener
            // only adds logging on top of the model update.
            requestAddress(geoPos.getLatitude(), geoPos.getLongitude(), new TransactionListener<ResponseDto<LocationData>>() {
                @Override
                public void onSuccess(retrofit2.Call<ResponseDto<LocationData>> call, ResponseDto<LocationData> data, boolean result, int code) {
                    super.onSuccess(call, data, result, code);
                    // Logging needs a successful call, a valid body and a non-null address,
                    // because the POI id is read from that address.
                    if (result && data.isValid() && data.getData().getAddress() != null) {
                        if (!suppressGpsLog.get()) {
                            AnalyticsTool.trackLogForm(LogForm.getInstance(getScreenName(), "tap_gps")
                                    .setSearchObjectId(data.getData().getAddress().getPoiId())
                                    .setLatitude(geoPos.getLatitude())
                                    .setLongitude(geoPos.getLongitude()));
                        } else {
                            suppressGpsLog.set(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPinchIn() {
        AnalyticsTool.trackEvent(getScreenName(), "pinchin_map");
    }

    @Override
    public void onPinchOut() {
        AnalyticsTool.trackEvent(getScreenName(), "pinchout_map");
    }

    @Override
    public void onBackPressed() {
        AnalyticsTool.trackEvent(getScreenName(), "tap_backkey");
    }

    /** Shows the entry's guide again once the map has been still for a while. */
    @Override
    public void onTapAfterInterval() {
        showEntryGuide();
    }

    /** A tap right after the map settled keeps the screen as it is. */
    @Override
    public void onTapWithinInterval() {
    }

    /**
     * Every lookup shares one route: the call is bound to the presenter's transaction scope,
     * handed to Transaction with the model as its receiver and the map view as loading indicator,
     * and the optional listener, which may be null, is attached last.
     */
    private void requestAddress(double lat, double lng, TransactionListener<ResponseDto<LocationData>> listener) {
        retrofit2.Call<ResponseDto<LocationData>> call = Restful.getCommonServiceApi().findLocation(
                FindLocationQueryParam.getParam(lat, lng));
        transactionScope.bind(call);
        Transaction.create(call, model)
                .setLoadingView(searchMapView)
                .bind(listener);
    }

    /**
     * The results are "/search/origin/map", "/search/destination/map", "/myplace_search/map", or
     * plain "unknown" with no suffix when the entry matched nothing.
     */
    private String getScreenName() {
        String screenName = "unknown";
        switch (searchEntry) {
            case ENTRY_ORIGIN:
                screenName = "/search/origin";
                break;

            case ENTRY_DESTINATION:
                screenName = "/search/destination";
                break;

            case ENTRY_MY_PLACE:
                screenName = "/myplace_search";
                break;
        }
        if (!"unknown".equals(screenName)) {
            screenName += "/map";
        }
        return screenName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Request code 1001 must match the check in onActivityResult, which handles the answer
        // from the settings prompt.
        LocationClientHelper.ensureLocationSettings(searchMapView.getActivity(),
                1001);
        locationHelper.requestLocationUpdates();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while paused and are requested again in onResume.
        locationHelper.removeLocationUpdates();
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the view makes onChanged and onActivityResult skip view work after destroy, and
        // clearing the queues drops any debounced jobs still waiting.
        searchMapView = null;
        idleTimer.clear();
        panDebouncer.clear();
        moveDebouncer.clear();
        locationHelper.clearListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepting the location settings restarts updates. Declining shows the prompt again, and
        // it keeps returning for as long as the view exists.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                locationHelper.requestLocationUpdates();
            } else {
                // GPS 기기 설정 화면 다시 보여주기
                if (searchMapView != null) {
                    LocationClientHelper.ensureLocationSettings(
                            searchMapView.getActivity(), 1001);
                }
            }
        }
    }
}
