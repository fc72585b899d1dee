/*
 * Drives the departure step of a taxi call. It turns a map point into a departure address through
 * NetworkRepository.findLocation, writes the result into the shared call state behind
 * TaxiCallViewModelInterface, and publishes the departure name, its validity and the destination
 * name as LiveData. Each holder and event is created lazily by a singleton factory on first
 * access. searchDisposable keeps the current lookup, so a new request disposes of the previous
 * one, and stopDepartureSearch or onCleared cancel it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.NetworkRepository;
import com.skt.tmaptaxi.base.architecture.livedata.BaseViewModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.extension.ConditionalKt;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

public final class SceneDepartureViewModel
  extends BaseViewModel
  implements SceneState
{
  public static final Companion companion = new Companion(null);
  private final TaxiCallViewModelInterface callViewModel;
  /**
   * markManualDeparture sets this flag and refreshDestinationName clears it. Together with
   * fromMapClick, it decides whether a found location is reported as coming from the current
   * location.
   */
  private boolean isManualDeparture;
  private final NetworkRepository networkRepository;
  private final Lazy departureName$delegate = LazyKt.lazy(SceneDepartureViewModel$_departureName$2.INSTANCE);
  private final Lazy departureValid$delegate = LazyKt.lazy(SceneDepartureViewModel$_departureValid$2.INSTANCE);
  private final Lazy destinationName$delegate = LazyKt.lazy(SceneDepartureViewModel$_destinationName$2.INSTANCE);
  private final Lazy startDepartureSearch$delegate = LazyKt.lazy(SceneDepartureViewModel$_startDepartureSearch$2.INSTANCE);
  private final Lazy toggleRequestRouteOption$delegate = LazyKt.lazy(SceneDepartureViewModel$_toggleRequestRouteOption$2.INSTANCE);
  private Disposable searchDisposable;
  /**
   * Delay in milliseconds applied to the result of a lookup started by a map click. Other lookups
   * use no delay.
   */
  private final long searchTimeoutMs;
  
  public SceneDepartureViewModel(TaxiCallViewModelInterface callViewModel, NetworkRepository networkRepository, int mask, DefaultConstructorMarker defaultConstructorMarker)
  {
    // This is the overload that takes a mask. When the mask has the 2 bit set, the passed
    // repository is ignored and a new NetworkRepository is built. For example,
    // SceneDepartureViewModelFactory passes null with mask 2 and so gets a fresh repository.
    this(callViewModel, (mask & 2) != 0 ? new NetworkRepository(null, 1, null) : networkRepository);
  }
  
  public SceneDepartureViewModel(TaxiCallViewModelInterface callViewModel, NetworkRepository networkRepository)
  {
    this.callViewModel = callViewModel;
    this.networkRepository = networkRepository;
    this.searchTimeoutMs = 300L;
  }
  
  /**
   * Disposes of the running lookup, if there is one, and clears the reference, so calling this
   * again does nothing.
   */
  private final void cancelDepartureRequest()
  {
    Disposable disposable = this.searchDisposable;
    if (disposable != null) {
      disposable.dispose();
    }
    this.searchDisposable = null;
  }
  
  private final MutableLiveData<String> get_departureName()
  {
    return (MutableLiveData)this.departureName$delegate.getValue();
  }
  
  private final MutableLiveData<Boolean> get_departureValid()
  {
    return (MutableLiveData)this.departureValid$delegate.getValue();
  }
  
  private final MutableLiveData<String> get_destinationName()
  {
    return (MutableLiveData)this.destinationName$delegate.getValue();
  }
  
  private final LiveEvent<Unit> get_startDepartureSearch()
  {
    return (LiveEvent)this.startDepartureSearch$delegate.getValue();
  }
  
  private final LiveEvent<Unit> get_toggleRequestRouteOption()
  {
    return (LiveEvent)this.toggleRequestRouteOption$delegate.getValue();
  }
  
  /**
   * The public getters expose the mutable holders as read-only LiveData, so only this class can
   * set their values.
   */
  public final LiveData<String> getDepartureName()
  {
    return get_departureName();
  }
  
  public final LiveData<Boolean> getDepartureValid()
  {
    return get_departureValid();
  }
  
  public final LiveData<String> getDestinationName()
  {
    return get_destinationName();
  }
  
  public final LiveData<Unit> getStartDepartureSearch()
  {
    return get_startDepartureSearch();
  }
  
  public final LiveData<Unit> getToggleRequestRouteOption()
  {
    return get_toggleRequestRouteOption();
  }
  
  @Override
  protected void onCleared()
  {
    super.onCleared();
    // Cancels any lookup still in progress, so its callbacks no longer write to the LiveData once
    // the ViewModel is cleared.
    cancelDepartureRequest();
  }
  
  public void refreshDestinationName()
  {
    CallLocationInfo callLocationInfo = this.callViewModel.getCallLocationInfo();
    // Clearing the flag means the next found location counts as coming from the current location,
    // unless markManualDeparture is called again.
    this.isManualDeparture = false;
    get_destinationName().setValue(callLocationInfo.getDestinationAddress());
  }
  
  public void stopDepartureSearch()
  {
    cancelDepartureRequest();
  }
  
  public final void markManualDeparture()
  {
    this.isManualDeparture = true;
  }
  
  public final void showDepartureError(String errorText)
  {
    // Puts errorText where the departure name is shown. The validity value is left as it was.
    get_departureName().setValue(errorText);
  }
  
  public final void triggerStartDepartureSearch()
  {
    get_startDepartureSearch().setValue(Unit.INSTANCE);
  }
  
  public final void triggerToggleRequestRouteOption()
  {
    // Fires the toggle event first and then asks the shared call view model to update the call.
    get_toggleRequestRouteOption().setValue(Unit.INSTANCE);
    this.callViewModel.updateCall();
  }
  
  public final void requestDepartureLocation(TaxiMapPoint point, final boolean fromMapClick)
  {
    // Disposes of the previous lookup so a stale result cannot overwrite this one. The field
    // itself is replaced when this method ends.
    Disposable disposable = this.searchDisposable;
    if (disposable != null) {
      disposable.dispose();
    }
    FindLocationQueryParam queryParam = FindLocationQueryParam.getParam(point.getLatitude(), point.getLongitude());
    
    // Clears the departure and marks it invalid when no address could be resolved
    final class RequestDepartureErrorInvoker
      extends Lambda
      implements Function0
    {
      RequestDepartureErrorInvoker()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        resetDeparture();
        return Unit.INSTANCE;
      }
      
      public final void resetDeparture()
      {
        // The location in the shared call state is cleared first, so the address read on the next
        // line comes from that cleared state.
        callViewModel.setLocation(null, false);
        get_departureName().setValue(callViewModel.getCallLocationInfo().getDepartureAddress());
        get_departureValid().setValue(false);
      }
    }
    
    // The success path (when no address is found) and the error handler share this invoker, so
    // both kinds of failure end in the same reset.
    final Function0 errorInvoker = new RequestDepartureErrorInvoker();
    // The result is delayed by searchTimeoutMs (300 ms) when fromMapClick is true and by 0 ms
    // otherwise. If a newer request arrives within that window, it disposes of this one before the
    // result is applied.
    Single<LocationData> locationSingle = this.networkRepository.findLocation(queryParam).delay(ConditionalKt.choose(fromMapClick, Long.valueOf(this.searchTimeoutMs), Long.valueOf(0L)).longValue(), TimeUnit.MILLISECONDS);
    // Results are handled here in doOnSuccess, because the success callback given to subscribeBy
    // does nothing.
    Single lookup = NetworkExtensionKt.networkScheduler(locationSingle, 0L, 0L, 3, null).doOnSuccess(new Consumer()
    {
      @Override
      public void accept(Object value)
      {
        onLocationFound((LocationData)value);
      }
      
      public final void onLocationFound(LocationData locationData)
      {
        // A response without an address is treated like a failed request and goes through
        // errorInvoker.
        if (locationData.getAddress() != null) {
          // This is false only for a map click after markManualDeparture. For example, manual true
          // with map click true gives false, and every other combination gives true.
          boolean fromCurrentLocation = !isManualDeparture || !fromMapClick;
          callViewModel.setLocation(locationData, fromCurrentLocation);
          get_departureName().setValue(callViewModel.getCallLocationInfo().getDepartureAddress());
          // A suspended penalty forces the departure to invalid, whatever address was found.
          if (AppParameterPreference.isPenaltySuspended()) {
            get_departureValid().setValue(false);
          } else {
            get_departureValid().setValue(callViewModel.getCallLocationInfo().isDepartureValid());
          }
        } else {
          errorInvoker.invoke();
        }
      }
    });
    // Errors go to the requestDepartureLocation$2 handler. The subscription is added to
    // getDestroyDisposables and also kept in searchDisposable so it can be cancelled on its own.
    this.searchDisposable = DisposableKt.addTo(SubscribersKt.subscribeBy(lookup, new SceneDepartureViewModel$requestDepartureLocation$2(errorInvoker), t -> Unit.INSTANCE), getDestroyDisposables());
  }
  
  /**
   * Holds no members, and nothing in this class reads it.
   */
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker defaultConstructorMarker)
    {
      this();
    }
  }
}
