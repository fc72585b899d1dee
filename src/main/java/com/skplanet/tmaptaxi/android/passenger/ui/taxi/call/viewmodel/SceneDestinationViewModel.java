/*
 * Holds the destination scene's data: the passenger's home and office places loaded from the
 * network and recent destinations loaded from the database, each published through LiveData.
 * initialize wires place reloads to user-info changes and to local broadcasts for place additions
 * and removals, then loads both lists; the receiver it registers is unregistered in onCleared.
 * Taps on a place, a recent destination or its icon become events, and a chosen place is handed to
 * the call view model, which then switches to the departure scene. Every Rx subscription is added
 * to the destroy disposables.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.RecentDestinationsDao;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPoi;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPoiData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.MyPlaceChangedReceiver;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.CallDatabaseRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.NetworkRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.UserInfoDataRepository;
import com.skt.tmaptaxi.base.architecture.livedata.BaseViewModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Destination scene: the passenger's home and office places and recent destinations. A chosen
 * place becomes the call's destination and the call moves on to the departure scene; an unset
 * home or office place asks for one to be added (HomePlaceToggleObserver, CompanyPlaceToggleObserver).
 */
public final class SceneDestinationViewModel extends BaseViewModel implements SceneState {
    /**
     * Receives the chosen destination and the scene change; this class never reads state back from
     * it.
     */
    private final TaxiCallViewModelInterface callViewModel;
    private final NetworkRepository networkRepository;
    private final CallDatabaseRepository callDatabaseRepository;
    private final UserInfoDataRepository userInfoDataRepository;

    /**
     * Last successfully loaded places; a failed load only sets myPoiLoadFailed, so the previous
     * value stays visible.
     */
    private final MutableLiveData<MyPoiData> myPoi = new MutableLiveData<>();
    /**
     * Set only on a successful load; load errors are swallowed, so the list keeps its last value.
     */
    private final MutableLiveData<List<RecentDestinationInfo>> recentDestinations = new MutableLiveData<>();
    private final LiveEvent<Unit> searchEvent = new LiveEvent<>();
    /** Home tapped: true when a home place is set (and chosen), false when one must be added. */
    private final LiveEvent<Boolean> myPlaceEvent = new LiveEvent<>();
    /** Office tapped: true when an office place is set (and chosen), false when one must be added. */
    private final LiveEvent<Boolean> favoriteEvent = new LiveEvent<>();
    /**
     * Emitted after the destination is already handed to the call view model.
     */
    private final LiveEvent<RecentDestinationInfo> recentClick = new LiveEvent<>();
    /**
     * Emitted before the database delete runs, so observers see it even if the delete later fails.
     */
    private final LiveEvent<RecentDestinationInfo> recentDelete = new LiveEvent<>();

    /**
     * Null until initialize gets a non-null context; it also guards against registering the
     * receiver twice and tells onCleared whether there is anything to unregister.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Set by a failed places load and cleared by a successful one; home and office taps read it to
     * decide whether to reload first.
     */
    private boolean myPoiLoadFailed;
    /**
     * Both callbacks ignore the place type and info and simply reload all places.
     */
    private final MyPlaceChangedReceiver myPlaceChangedReceiver = new MyPlaceChangedReceiver(
            new MyPlaceChangedReceiver.IMyPlaceChangedListener() {
                @Override
                public void onMyPlaceAdded(SearchResultReturnData info, String type) {
                    refreshMyPoi();
                }

                @Override
                public void onMyPlaceRemoved(String type) {
                    refreshMyPoi();
                }
            });

    /**
     * Does no loading; nothing is fetched until initialize or refresh is called.
     */
    public SceneDestinationViewModel(TaxiCallViewModelInterface callViewModel, NetworkRepository networkRepository,
                                     CallDatabaseRepository callDatabaseRepository, UserInfoDataRepository userInfoDataRepository) {
        this.callViewModel = callViewModel;
        this.networkRepository = networkRepository;
        this.callDatabaseRepository = callDatabaseRepository;
        this.userInfoDataRepository = userInfoDataRepository;
    }

    /**
     * Mask bits 2, 4 and 8 replace the network, database and user-info repositories with new ones.
     */
    public /* synthetic */ SceneDestinationViewModel(TaxiCallViewModelInterface callViewModel, NetworkRepository networkRepository,
                                                     CallDatabaseRepository callDatabaseRepository, UserInfoDataRepository userInfoDataRepository,
                                                     int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (2 | 4) creates a new NetworkRepository and CallDatabaseRepository but
        // keeps the passed userInfoDataRepository; callViewModel is never replaced.
        this(callViewModel,
                (mask & 2) != 0 ? new NetworkRepository() : networkRepository,
                (mask & 4) != 0 ? new CallDatabaseRepository() : callDatabaseRepository,
                (mask & 8) != 0 ? new UserInfoDataRepository() : userInfoDataRepository);
    }

    /**
     * Reloads the places whenever the signed-in user changes or a place is added or removed on the
     * my-place screen, and loads them once now.
     */
    public final void initialize(LifecycleOwner owner, Context context) {
        // Runs on every user-info change for the owner's lifecycle; the Unit return satisfies the
        // Kotlin function type.
        userInfoDataRepository.observeUserInfoData(owner, userInfo -> {
            refreshMyPoi();
            return Unit.INSTANCE;
        });
        // Without a context no receiver is registered, so place edits made elsewhere show up only
        // after another refresh or user change.
        if (broadcastManager == null && context != null) {
            broadcastManager = LocalBroadcastManager.getInstance(context);
            IntentFilter filter = new IntentFilter("com.skplanet.tmaptaxi.android.passenger.ui.taxi.MY_PLACE_ADDED");
            filter.addAction("com.skplanet.tmaptaxi.android.passenger.ui.taxi.MY_PLACE_REMOVED");
            broadcastManager.registerReceiver(myPlaceChangedReceiver, filter);
        }
        refresh();
    }

    /**
     * The two loads run independently; neither waits for the other, and results may arrive in
     * either order.
     */
    public final void refresh() {
        loadRecentDestinations();
        refreshMyPoi();
    }

    private void refreshMyPoi() {
        refreshMyPoi(null);
    }

    /**
     * then runs once the places have loaded: after a failed load, a home or office tap reloads
     * them and is carried out then.
     */
    private void refreshMyPoi(Runnable then) {
        // Trace of a retried tap: onHomeClick with the flag set calls refreshMyPoi(onHomeClick);
        // on success the flag is cleared and myPoi set before then runs, so the re-entered
        // onHomeClick goes straight to selectPlace instead of looping. If the reload fails again,
        // the flag stays true and the tap is dropped.
        DisposableKt.addTo(NetworkExtensionKt.networkScheduler(networkRepository.getMyPoi(), 0L, 0L, 3, null)
                .subscribe(data -> {
                    myPoiLoadFailed = false;
                    myPoi.setValue((MyPoiData) data);
                    if (then != null) {
                        then.run();
                    }
                }, error -> myPoiLoadFailed = true), getDestroyDisposables());
    }

    private void loadRecentDestinations() {
        // Uses the no-retry scheduler, and errors are ignored without any flag, unlike the places
        // load.
        DisposableKt.addTo(NetworkExtensionKt.networkSchedulerWithoutRetry(callDatabaseRepository.loadRecentDestinations())
                .subscribe(recentDestinations::setValue, error -> { }), getDestroyDisposables());
    }

    /**
     * Saves the searched place as the passenger's home or office place, then reloads the places.
     */
    public final void selectNewMyPoiPlace(SearchResultReturnData model, MyPlaceType placeType) {
        // A search result without a selected location saves nothing and triggers no reload.
        if (model.getSelectedLocation() == null) {
            return;
        }
        LocationData location = model.getSelectedLocation().toLocationData();
        // The place is named from its address's display name and tagged with the place type's
        // code; on success all places reload, and a failed save is silently ignored.
        DisposableKt.addTo(NetworkExtensionKt.networkScheduler(
                        networkRepository.saveFavoritePlace(AddressHelper.getDisplayName(location.getAddress()), placeType.getCode(), location),
                        0L, 0L, 3, null)
                .subscribe(saved -> refreshMyPoi(), error -> { }), getDestroyDisposables());
    }

    public final void onSearchClick() {
        searchEvent.setValue(Unit.INSTANCE);
    }

    public final void onHomeClick() {
        if (myPoiLoadFailed) {
            refreshMyPoi(this::onHomeClick);
            return;
        }
        // Before the first load completes the value is null, so the event reports false just as
        // for an unset home place.
        MyPoiData places = myPoi.getValue();
        myPlaceEvent.setValue(selectPlace(places != null ? places.getHomePOI() : null, MyPlaceType.HOME));
    }

    public final void onCompanyClick() {
        if (myPoiLoadFailed) {
            refreshMyPoi(this::onCompanyClick);
            return;
        }
        MyPoiData places = myPoi.getValue();
        favoriteEvent.setValue(selectPlace(places != null ? places.getOfficePOI() : null, MyPlaceType.OFFICE));
    }

    /**
     * Returns true only when the place and its location both exist; the destination is selected
     * inside this call, so the scene change happens before the caller sets its event.
     */
    private boolean selectPlace(MyPoi place, MyPlaceType placeType) {
        if (place == null || place.getLocation() == null) {
            return false;
        }
        selectDestination(place.getLocation(), placeType);
        return true;
    }

    public final void onRecentDestinationClick(RecentDestinationInfo item) {
        if (item == null) {
            return;
        }
        // A null place type marks the destination as coming from the recent list, not from home or
        // office.
        selectDestination(item.toLocationData(), null);
        recentClick.setValue(item);
    }

    /**
     * The row's icon removes the destination from the recent list.
     */
    public final void onRecentDestinationIconClick(RecentDestinationInfo item) {
        if (item == null) {
            return;
        }
        recentDelete.setValue(item);
        // A new DAO is created per delete inside Completable.fromAction, so the delete runs on the
        // scheduler's thread; the list is reloaded only after it completes.
        DisposableKt.addTo(NetworkExtensionKt.completableNetworkSchedulerWithoutRetry(
                        Completable.fromAction(() -> new RecentDestinationsDao().deleteRecentDestination(item.getDestinationId())))
                .subscribe(this::loadRecentDestinations, error -> { }), getDestroyDisposables());
    }

    private void selectDestination(LocationData location, MyPlaceType placeType) {
        // The place is set before the scene changes, so it is already in place when the departure
        // scene starts.
        callViewModel.setMyPlace(location, placeType);
        callViewModel.changeScene(SceneType.SCENE_TYPE_DEPARTURE);
    }

    /**
     * The getters expose read-only LiveData types, so only this class can set the values.
     */
    public final LiveData<MyPoiData> getMyPoi() {
        return myPoi;
    }

    public final LiveData<List<RecentDestinationInfo>> getRecentDestinations() {
        return recentDestinations;
    }

    public final LiveData<Unit> observeSearchEvent() {
        return searchEvent;
    }

    public final LiveData<Boolean> observeMyPlaceEvent() {
        return myPlaceEvent;
    }

    public final LiveData<Boolean> observeFavoriteEvent() {
        return favoriteEvent;
    }

    public final LiveData<RecentDestinationInfo> observeRecentClick() {
        return recentClick;
    }

    public final LiveData<RecentDestinationInfo> observeRecentDelete() {
        return recentDelete;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The check skips unregistering when initialize never registered the receiver.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(myPlaceChangedReceiver);
        }
    }
}
