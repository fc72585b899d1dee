/*
 * Runs the screen flow of a taxi call. A scene value moves between the destination, departure and
 * call options scenes, and each change pushes map settings through lazily created LiveData and
 * LiveEvent streams that the view observes. Departure, destination and current location live in
 * one CallLocationInfo. updateCall checks them and, when they form a route, requests a route
 * summary; the result replaces pathsInfo and opens the options scene. Location fixes from the
 * LocationClient listener and from the map center both go through updateCurrentLocation. startCall
 * begins the flow by rebuilding a call from coordinate-only route info or from an active call in
 * the call state repository.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import android.location.Location;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.RouteSummaryInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RouteInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.CallStateRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.NetworkRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.PayHelperRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PathsInfoModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.livedata.BaseViewModel;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;
import com.skt.tmaptaxi.base.location.LocationClient;
import com.skt.tmaptaxi.base.location.LocationListener;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.location.Route;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TaxiCallViewModel extends BaseViewModel implements LifecycleObserver, TaxiCallViewModelInterface {
    public static final Companion Companion = new Companion(null);
    /**
     * Log tag used by the warnings and debug messages below.
     */
    private static final String TAG = "TAXI_CALL_VM_COMMON";
    private final CallStateRepository callStateRepository;
    private final LocationClient locationClient;
    private final NetworkRepository networkRepository;
    private final PayHelperRepository payHelper;
    /**
     * Created once in the constructor and changed in place afterwards, so getCallLocationInfo
     * hands out the live object rather than a snapshot.
     */
    private final CallLocationInfo callLocationInfo;
    /**
     * Replaced wholesale on each successful route summary and reset before new requests, so
     * callers of getPathsInfo should read it again rather than keep an old reference.
     */
    private PathsInfoModel pathsInfo;
    /**
     * Handle of the route summary request in flight. cancelPathRequest disposes it before each new
     * request and on clear, so at most one result can change the scene.
     */
    private Disposable pathRequest;
    /**
     * Wall-clock millis of the last updateCall that found a valid departure. 0 means none;
     * changeScene to the destination scene sets it back to 0, which keeps resetIfStale from firing
     * again.
     */
    private long lastCallTime;
    /**
     * TRUE means the camera should jump to the current location on the next fix in the destination
     * or departure scene. updateCurrentLocation consumes it by setting it to null.
     */
    private Boolean pendingCameraFocus;
    /**
     * Each Lazy below builds its stream on first access through the matching get_ method, so the
     * observe methods and the setters always share one instance.
     */
    private final Lazy _currentSceneType;
    private final Lazy _locationRequestFail;
    private final Lazy _sameLocationEvent;
    private final Lazy _logger;
    private final Lazy _mapFlagType;
    private final Lazy _mapMapType;
    private final Lazy _mapUpdateType;
    private final Lazy _mapGuideText;
    private final Lazy _mapGuideMarkerText;
    private final Lazy _mapZoomLevel;
    private final Lazy _mapLocationUpdating;
    private final Lazy _bottomSheetState;
    /**
     * Forwards fixes and failures from the LocationClient into this view model; startCall
     * registers it.
     */
    private final LocationListener locationListener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Defaults for the arguments flagged in the mask; the pay helper has none.
    public TaxiCallViewModel(PayHelperRepository payHelper, CallStateRepository callStateRepository, NetworkRepository networkRepository, LocationClient locationClient, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 6 has bits 2 and 4 set, so it builds a new CallStateRepository and
        // NetworkRepository but keeps the given LocationClient. Bit 1 is never tested.
        this(payHelper, (mask & 2) != 0 ? new CallStateRepository() : callStateRepository, (mask & 4) != 0 ? new NetworkRepository(null, 1, null) : networkRepository, (mask & 8) != 0 ? new LocationClient() : locationClient);
    }

    public TaxiCallViewModel(PayHelperRepository payHelper, CallStateRepository callStateRepository, NetworkRepository networkRepository, LocationClient locationClient) {
        this.payHelper = payHelper;
        this.callStateRepository = callStateRepository;
        this.networkRepository = networkRepository;
        this.locationClient = locationClient;
        // All three location slots start empty: mask 7 selects the defaults for every argument.
        this.callLocationInfo = new CallLocationInfo(null, null, null, 7, null);
        // Empty paths until the first route summary arrives.
        this.pathsInfo = new PathsInfoModel(null);
        this._currentSceneType = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._locationRequestFail = LazyKt.lazy(new Function0() {
            public final LiveEvent invoke() {
                return new LiveEvent();
            }
        });
        this._sameLocationEvent = LazyKt.lazy(new Function0() {
            public final LiveEvent invoke() {
                return new LiveEvent();
            }
        });
        this._logger = LazyKt.lazy(new Function0() {
            public final LiveEvent invoke() {
                return new LiveEvent();
            }
        });
        this._mapFlagType = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._mapMapType = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._mapUpdateType = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._mapGuideText = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._mapGuideMarkerText = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._mapZoomLevel = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._mapLocationUpdating = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this._bottomSheetState = LazyKt.lazy(new Function0() {
            public final MutableLiveData invoke() {
                return new MutableLiveData();
            }
        });
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                TaxiCallViewModel.this.updateCurrentLocation(location);
            }

            @Override
            public void onLocationFailed() {
                // Besides the failure event, this arms pendingCameraFocus so the camera recenters
                // once a later fix does arrive.
                TaxiCallViewModel.this.get_locationRequestFail().setValue(Unit.INSTANCE);
                TaxiCallViewModel.this.pendingCameraFocus = Boolean.TRUE;
            }

            @Override
            public void onLocationCleared() {
            }
        };
    }

    /**
     * The observe methods below expose the private streams as read-only types, so only this class
     * can set values.
     */
    public final LiveData<SceneType> observeSceneType() {
        return get_currentSceneType();
    }

    public final LiveData<Unit> observeLocationRequestFail() {
        return get_locationRequestFail();
    }

    public final LiveData<Unit> observeSameLocationEvent() {
        return get_sameLocationEvent();
    }

    /**
     * Returns the LiveEvent type itself, so each logger pair (screen path, action) is delivered as
     * a one-off event.
     */
    public final LiveEvent<Pair<String, String>> observeLogger() {
        return get_logger();
    }

    public final LiveData<Integer> observeMapFlagType() {
        return get_mapFlagType();
    }

    public final LiveData<Integer> observeMapMapType() {
        return get_mapMapType();
    }

    public final LiveData<Pair<MapUpdateType, Object>> observeMapUpdateType() {
        return get_mapUpdateType();
    }

    public final LiveData<String> observeMapGuideText() {
        return get_mapGuideText();
    }

    public final LiveData<Pair<Integer, Integer>> observeMapGuideMarkerText() {
        return get_mapGuideMarkerText();
    }

    public final LiveData<Pair<Boolean, Integer>> observeMapZoomLevel() {
        return get_mapZoomLevel();
    }

    public final LiveData<Boolean> observeMapLocationUpdating() {
        return get_mapLocationUpdating();
    }

    public final LiveData<Integer> observeBottomSheetState() {
        return get_bottomSheetState();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing the pending request here keeps its callbacks from changing the scene after the
        // view model is cleared.
        cancelPathRequest();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void start() {
        // The stale check runs before updates restart, so a reset to the destination scene happens
        // before the first new fix is handled.
        resetIfStale();
        startLocationUpdates();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void stop() {
        // Only updates stop; the listener registered in startCall and any pending camera focus are
        // left as they are.
        this.locationClient.removeLocationUpdates();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        this.locationClient.removeLocationUpdates();
        // Clears the busy flag so a destroyed screen does not leave the app marked busy.
        StatusRepository.setBusy(false);
    }

    @Override
    public void setMyPlace(LocationData locationData, MyPlaceType myPlaceType) {
        this.callLocationInfo.setDestinationLocation(locationData, myPlaceType);
    }

    @Override
    public void setLocation(LocationData locationData, boolean fromCurrentLocation) {
        this.callLocationInfo.setDepartureLocation(locationData, fromCurrentLocation);
    }

    @Override
    public CallLocationInfo getCallLocationInfo() {
        return this.callLocationInfo;
    }

    @Override
    public void updateCall() {
        // Reset first, so old options are gone even when no new request is made.
        this.pathsInfo.reset();
        // Equal departure and destination only raise the event; the scene stays as it is and
        // lastCallTime is not touched.
        if (this.callLocationInfo.areLocationsEqual()) {
            get_sameLocationEvent().setValue(Unit.INSTANCE);
        } else if (this.callLocationInfo.isDepartureValidAndNotSame()) {
            Route route = this.callLocationInfo.getRoute();
            if (route != null) {
                requestPathInformation(route);
            } else {
                Log.w(TAG, "updateCall() >> route is null");
                // Without a route, the options scene still opens, but with the empty paths from
                // the reset above.
                changeScene(SceneType.SCENE_TYPE_CALL_OPTIONS);
            }
            // Set in both route branches, even though the request result comes later, so
            // resetIfStale measures from the attempt.
            this.lastCallTime = System.currentTimeMillis();
        } else {
            Log.w(TAG, "updateCall() >> location info is invalid.: " + this.callLocationInfo);
            // Only this invalid branch clears the busy flag before sending the user back to pick a
            // destination.
            StatusRepository.setBusy(false);
            changeScene(SceneType.SCENE_TYPE_DESTINATION);
        }
    }

    @Override
    public PathsInfoModel getPathsInfo() {
        return this.pathsInfo;
    }

    @Override
    public void setOption(int position) {
        this.pathsInfo.selectGuideOption(position);
    }

    /**
     * Each scene first sets its map streams and then the scene value, so observers of the scene
     * see map settings that are already updated. Scenes other than the three listed only change
     * the scene value.
     */
    @Override
    public void changeScene(SceneType sceneType) {
        if (sceneType == SceneType.SCENE_TYPE_DESTINATION) {
            // Entering destination also resets the remembered car type and, below, lastCallTime,
            // so a fresh call starts clean.
            AppParameterPreference.setLastSelectedCarType(TaxiCar.Type.UT);
            get_mapMapType().setValue(4);
            get_mapUpdateType().setValue(new Pair(MapUpdateType.CURRENT_LOCATION, null));
            // The zoom pair here carries no level, while departure asks for level 18.
            get_mapZoomLevel().setValue(new Pair(true, null));
            this.lastCallTime = 0;
        } else if (sceneType == SceneType.SCENE_TYPE_DEPARTURE) {
            get_mapMapType().setValue(5);
            get_mapFlagType().setValue(1);
            get_mapUpdateType().setValue(new Pair(MapUpdateType.CURRENT_LOCATION, null));
            get_mapZoomLevel().setValue(new Pair(true, 18));
            get_mapGuideMarkerText().setValue(new Pair(Integer.valueOf(R.string.bubble_departure), Integer.valueOf(R.string.adjust_departure_pin)));
        } else if (sceneType == SceneType.SCENE_TYPE_CALL_OPTIONS) {
            get_mapGuideText().setValue(null);
            // Clears both marker texts with a pair of nulls rather than a null value, so observers
            // still receive a pair.
            get_mapGuideMarkerText().setValue(TuplesKt.to(null, null));
            get_mapMapType().setValue(2);
        }
        get_currentSceneType().setValue(sceneType);
    }

    @Override
    public boolean isSceneActive(SceneType sceneType) {
        // Compares by identity; before any scene is set, only a null argument matches.
        return get_currentSceneType().getValue() == sceneType;
    }

    public final void startCall(RouteInfo routeInfo) {
        // Clears the busy flag and registers the listener before branching, so both paths below
        // get location fixes.
        StatusRepository.setBusy(false);
        this.locationClient.start(this.locationListener);
        // Only coordinate-only route info is rebuilt from the network; null or full route info
        // goes to the reuse check.
        if (routeInfo != null && routeInfo.isCoordinateOnly()) {
            requestRoutePullPathInformation(routeInfo);
        } else {
            checkReuseCallInfo();
        }
    }

    private final void checkReuseCallInfo() {
        // An active call is reused according to its reuse type. Any other reuse type, a null type,
        // or no active call at all leads to the destination scene and a reset of the stored call.
        if (this.callStateRepository.isCallActive()) {
            ICallInfo callInfo = this.callStateRepository.getCallInfo();
            ReuseType reuseType = callInfo.getReuseType();
            Log.d(TAG, "checkReuseCallInfo() >> call info need reuse. reuseType: " + reuseType);
            // If either location is missing, both are overwritten from the stored call, even the
            // one that was already set.
            if (this.callLocationInfo.getDepartureLocation() == null || this.callLocationInfo.getDestinationLocation() == null) {
                CallLocationInfo departureInfo = this.callLocationInfo;
                LocationMapper startLocation = callInfo.getStartLocation();
                String departureName = callInfo.getStartAddressName();
                departureInfo.setDepartureLocation(startLocation, departureName);
                CallLocationInfo destinationInfo = this.callLocationInfo;
                LocationMapper endLocation = callInfo.getEndLocation();
                String destinationName = callInfo.getEndAddressName();
                destinationInfo.setDestinationLocation(endLocation, destinationName);
            }
            if (reuseType != null) {
                switch (reuseType) {
                    // These three types re-run updateCall and keep the stored call, since the
                    // method returns before resetCall.
                    case ALL_REUSE:
                    case RESET_COUPON:
                    case RESET_PAY_OPTION:
                        updateCall();
                        return;
                    case REUSE_CAR_TYPE_UT:
                        // updateCall() may start an async request whose success also opens the
                        // options scene. This sets it immediately, along with bottom sheet state
                        // STATE_EXPANDED.
                        updateCall();
                        changeScene(SceneType.SCENE_TYPE_CALL_OPTIONS);
                        get_bottomSheetState().setValue(BottomSheetBehavior.STATE_EXPANDED);
                        return;
                    default:
                        break;
                }
            }
            changeScene(SceneType.SCENE_TYPE_DESTINATION);
            this.callStateRepository.resetCall();
            return;
        }
        Log.d(TAG, "checkReuseCallInfo() >> no reuse");
        changeScene(SceneType.SCENE_TYPE_DESTINATION);
        this.callStateRepository.resetCall();
    }

    // Goes back to the destination scene when the last call was made more than an hour ago.
    private final void resetIfStale() {
        if (System.currentTimeMillis() - this.lastCallTime > 3600000) {
            if (this.lastCallTime > 0) {
                String screenPath = getScreenPath();
                changeScene(SceneType.SCENE_TYPE_DESTINATION);
                // The path is read before the scene is set to destination, so this event
                // carries the scene the user left.
                get_logger().setValue(TuplesKt.to(screenPath, "tap_reset"));
            }
        }
    }

    /**
     * Resumes the LocationClient without registering a listener; registration happens only in
     * startCall.
     */
    public final void startLocationUpdates() {
        this.locationClient.requestLocationUpdates();
    }

    public final void onCenterPointChanged(TaxiMapPoint centerPoint) {
        // Turns the map center into a Location and feeds it through the same path as a GPS fix, so
        // dragging the map moves the current location too.
        Coordinate coordinate = new Coordinate(centerPoint.getLatitude(), centerPoint.getLongitude());
        Location location = coordinate.getLocation();
        updateCurrentLocation(location);
    }

    public final void requestCameraFocus() {
        // Consumed by the next fix that arrives while the destination or departure scene is
        // active.
        this.pendingCameraFocus = Boolean.TRUE;
    }

    private final void updateCurrentLocation(Location location) {
        Coordinate coordinate = new Coordinate(location);
        // The comparison runs before the coordinate is stored below, so it checks against the
        // previous current location.
        if (!this.callLocationInfo.isSameAsCurrentLocation(coordinate)) {
            get_mapLocationUpdating().setValue(Boolean.FALSE);
        }
        SceneType sceneType = get_currentSceneType().getValue();
        if (sceneType != null) {
            switch (sceneType) {
                case SCENE_TYPE_DESTINATION:
                case SCENE_TYPE_DEPARTURE:
                    // The recenter is sent before the marker update, so the camera moves before
                    // the marker is placed. In other scenes the flag stays set until a matching
                    // fix arrives.
                    if (Boolean.TRUE.equals(this.pendingCameraFocus)) {
                        get_mapUpdateType().setValue(TuplesKt.to(MapUpdateType.CURRENT_LOCATION, null));
                        this.pendingCameraFocus = null;
                    }
                    get_mapUpdateType().setValue(TuplesKt.to(MapUpdateType.CURRENT_LOCATION_MARKER, coordinate));
                    break;
                default:
                    break;
            }
        }
        // Each fix clears the guide text and then stores the coordinate as the new current
        // location.
        get_mapGuideText().setValue(null);
        this.callLocationInfo.setCurrentLocation(coordinate);
    }

    public final void onLocationSelected(LocationMapper locationMapper, String searchType) {
        // A null search type becomes an empty code before lookup.
        MyPlaceType fromCode = MyPlaceType.fromCode(searchType == null ? "" : searchType);
        SceneType sceneType = get_currentSceneType().getValue();
        if (sceneType != null) {
            switch (sceneType) {
                case SCENE_TYPE_DESTINATION: {
                    LocationData locationData = locationMapper.toLocationData();
                    setMyPlace(locationData, fromCode);
                    // After a destination is picked, the flow moves on to choosing the departure.
                    changeScene(SceneType.SCENE_TYPE_DEPARTURE);
                    break;
                }
                case SCENE_TYPE_CALL_OPTIONS: {
                    LocationData locationData = locationMapper.toLocationData();
                    setMyPlace(locationData, fromCode);
                    // In the options scene, a new destination re-runs updateCall, which reroutes
                    // or reports equal locations.
                    updateCall();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Sets the departure, marked as not taken from the current location, and re-runs updateCall.
     * Only the departure and options scenes act on it; destination or no scene ignores it.
     */
    public final void applyLocationMapper(LocationMapper locationMapper) {
        SceneType sceneType = get_currentSceneType().getValue();
        if (sceneType != null) {
            switch (sceneType) {
                case SCENE_TYPE_DEPARTURE:
                case SCENE_TYPE_CALL_OPTIONS:
                    setLocation(locationMapper.toLocationData(), false);
                    updateCall();
                    break;
                default:
                    break;
            }
        }
    }

    private final void requestPathInformation(Route route) {
        // Cancels any earlier request so an older result cannot overwrite this one.
        cancelPathRequest();
        Single<RouteSummaryInfoData> pathInfoRequest = this.networkRepository.requestRouteSummary(route, true);
        // The request runs on the network scheduler with a progress dialog bound to this view
        // model. On success, pathsInfo is replaced before the options scene opens, so that scene
        // reads the new paths.
        Single<RouteSummaryInfoData> single = ObserveExtensionsKt.bindProgressDialog(NetworkExtensionKt.networkScheduler(pathInfoRequest, 0L, 0L, 3, null), this).doOnSuccess(new Consumer<RouteSummaryInfoData>() {
            @Override
            public final void accept(RouteSummaryInfoData routeSummaryInfo) {
                PathsInfoModel from = PathsInfoModel.fromSummary(routeSummaryInfo);
                TaxiCallViewModel taxiCallViewModel = TaxiCallViewModel.this;
                taxiCallViewModel.pathsInfo = from;
                TaxiCallViewModel.this.changeScene(SceneType.SCENE_TYPE_CALL_OPTIONS);
            }
        });
        // The disposable is kept both in pathRequest, for cancellation, and in the destroy
        // disposables. On error the common handler runs and the options scene still opens with the
        // reset, empty paths; the success lambda only returns Unit because doOnSuccess did the
        // work.
        this.pathRequest = DisposableKt.addTo(SubscribersKt.subscribeBy(single, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                NetworkExtensionKt.processCommonError(error, false, 1, null);
                TaxiCallViewModel.this.changeScene(SceneType.SCENE_TYPE_CALL_OPTIONS);
                return Unit.INSTANCE;
            }
        }, t -> Unit.INSTANCE), getDestroyDisposables());
    }

    /**
     * Rebuilds a call from coordinate-only route info. Paths are reset and any earlier request
     * cancelled, then the summary result supplies both locations. On error the flow goes back to
     * the destination scene instead of the options scene.
     */
    private final void requestRoutePullPathInformation(final RouteInfo routeInfo) {
        this.pathsInfo.reset();
        cancelPathRequest();
        Single<RouteSummaryInfoData> fullPathInfoRequest = this.networkRepository.requestRouteSummaryFromInfo(routeInfo);
        Single<RouteSummaryInfoData> single = ObserveExtensionsKt.bindProgressDialog(NetworkExtensionKt.networkScheduler(fullPathInfoRequest, 0L, 0L, 3, null), this).doOnSuccess(new Consumer<RouteSummaryInfoData>() {
            @Override
            public final void accept(RouteSummaryInfoData routeSummaryInfoData) {
                TaxiCallViewModel taxiCallViewModel = TaxiCallViewModel.this;
                PathsInfoModel from = PathsInfoModel.fromSummary(routeSummaryInfoData);
                taxiCallViewModel.pathsInfo = from;
                CallLocationInfo departureInfo = TaxiCallViewModel.this.callLocationInfo;
                // The locations come from the new summary, not from routeInfo, which only supplies
                // the names.
                LocationMapper departureLocation = TaxiCallViewModel.this.pathsInfo.getDepartureLocation();
                String departureName = routeInfo.getDepartureName();
                // A null name is stored as an empty string; the same holds for the destination
                // name below.
                if (departureName == null) {
                    departureName = "";
                }
                departureInfo.setDepartureLocation(departureLocation, departureName);
                CallLocationInfo destinationInfo = TaxiCallViewModel.this.callLocationInfo;
                LocationMapper destinationLocation = TaxiCallViewModel.this.pathsInfo.getDestinationLocation();
                String destinationName = routeInfo.getDestinationName();
                if (destinationName == null) {
                    destinationName = "";
                }
                destinationInfo.setDestinationLocation(destinationLocation, destinationName);
                TaxiCallViewModel.this.changeScene(SceneType.SCENE_TYPE_CALL_OPTIONS);
            }
        });
        this.pathRequest = DisposableKt.addTo(SubscribersKt.subscribeBy(single, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                NetworkExtensionKt.processCommonError(error, false, 1, null);
                TaxiCallViewModel.this.changeScene(SceneType.SCENE_TYPE_DESTINATION);
                return Unit.INSTANCE;
            }
        }, t -> Unit.INSTANCE), getDestroyDisposables());
    }

    /**
     * Can be called when nothing is pending; it then only clears the field.
     */
    private final void cancelPathRequest() {
        Disposable disposable = this.pathRequest;
        if (disposable != null) {
            disposable.dispose();
        }
        this.pathRequest = null;
    }

    /**
     * Returns true when the back press was handled by moving from departure or options back to the
     * destination scene. Returns false in the destination scene or before any scene is set, so the
     * caller can handle the press itself.
     */
    public final boolean navigateBackToDestination() {
        SceneType sceneType = get_currentSceneType().getValue();
        if (sceneType != null) {
            switch (sceneType) {
                case SCENE_TYPE_DEPARTURE:
                case SCENE_TYPE_CALL_OPTIONS:
                    changeScene(SceneType.SCENE_TYPE_DESTINATION);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Maps the current scene to the screen path sent with logger events. A null scene gives null;
     * destination and departure have their own paths; any other scene, including call options,
     * gives the complete path.
     */
    private final String getScreenPath() {
        SceneType sceneType = get_currentSceneType().getValue();
        if (sceneType == null) {
            return null;
        } else {
            switch (sceneType) {
                case SCENE_TYPE_DESTINATION:
                    return "/call/destination";
                case SCENE_TYPE_DEPARTURE:
                    return "/call/origin";
                default:
                    break;
            }
        }
        return "/call/complete";
    }

    private final LiveEvent<Unit> get_locationRequestFail() {
        return (LiveEvent) this._locationRequestFail.getValue();
    }

    private final LiveEvent<Unit> get_sameLocationEvent() {
        return (LiveEvent) this._sameLocationEvent.getValue();
    }

    private final LiveEvent<Pair<String, String>> get_logger() {
        return (LiveEvent) this._logger.getValue();
    }

    private final MutableLiveData<Integer> get_mapFlagType() {
        return (MutableLiveData) this._mapFlagType.getValue();
    }

    private final MutableLiveData<Integer> get_mapMapType() {
        return (MutableLiveData) this._mapMapType.getValue();
    }

    private final MutableLiveData<Pair<MapUpdateType, Object>> get_mapUpdateType() {
        return (MutableLiveData) this._mapUpdateType.getValue();
    }

    private final MutableLiveData<String> get_mapGuideText() {
        return (MutableLiveData) this._mapGuideText.getValue();
    }

    private final MutableLiveData<Pair<Integer, Integer>> get_mapGuideMarkerText() {
        return (MutableLiveData) this._mapGuideMarkerText.getValue();
    }

    private final MutableLiveData<Pair<Boolean, Integer>> get_mapZoomLevel() {
        return (MutableLiveData) this._mapZoomLevel.getValue();
    }

    private final MutableLiveData<Boolean> get_mapLocationUpdating() {
        return (MutableLiveData) this._mapLocationUpdating.getValue();
    }

    private final MutableLiveData<Integer> get_bottomSheetState() {
        return (MutableLiveData) this._bottomSheetState.getValue();
    }

    /**
     * The scene stream, like the others, is created on first access, so isSceneActive and
     * observers share it.
     */
    private final MutableLiveData<SceneType> get_currentSceneType() {
        return (MutableLiveData) this._currentSceneType.getValue();
    }
}
