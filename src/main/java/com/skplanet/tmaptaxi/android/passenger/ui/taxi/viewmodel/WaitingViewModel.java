/*
 * Exposes driver, route, chat, payment, banner and device-location state to a view as LiveData,
 * and one-shot view requests as LiveEvents of Unit. Each object is built on first access by a
 * Kotlin lazy delegate, and each mutable private source is paired with a public getter that
 * returns the same object typed as LiveData. Timed work runs on RunnableQueues: routeTimer reruns
 * fetchRoute and bannerTimer cycles the allocation messages. The lifecycle methods fire only while
 * this object observes a Lifecycle. Resume and pause start and stop route fetching, start and stop
 * drive the banner, and destroy cancels locationTimer.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tmaptaxi.base.location.LocationListener;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;
import com.skt.tts.commonlib.pattern.RunnableQueue;
import com.skt.tts.commonlib.transaction.TransactionError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionReference;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WaitingViewModel extends ViewModel implements LifecycleObserver, LocationListener {
    /**
     * Each Lazy builds its object on the first getValue and returns that same object afterwards;
     * paired delegates such as routeSource and routeLiveData resolve to one shared object.
     */
    private final Lazy bannerLiveData$delegate;
    private final Lazy bannerSource$delegate;
    private final Lazy cancelEvent$delegate;
    private final Lazy cancelRequest$delegate;
    private final Lazy callUpEvent$delegate;
    private final Lazy callUpRequest$delegate;
    private final Lazy chatMessage$delegate;
    private final Lazy currentCoordinate$delegate;
    private final Lazy currentCoordinateSource$delegate;
    private final Lazy currentEvent$delegate;
    private final Lazy currentRequest$delegate;
    private final Lazy demoEvent$delegate;
    private final Lazy demoRequest$delegate;
    private final Lazy driverCoordinate$delegate;
    private final Lazy driverInfo$delegate;
    private final Lazy paymentResult$delegate;
    /**
     * Resolves through RouteAccessor to the routeSource object, so getRoute reads exactly what
     * fetchRoute writes.
     */
    private final Lazy routeLiveData$delegate;
    private final Lazy routeSource$delegate;
    private final Lazy silentEvent$delegate;
    private final Lazy silentRequest$delegate;
    /**
     * String resource ids of the three allocation messages, shown in turn by slideBanner; the paid
     * variant below takes their place for app-paid calls.
     */
    private final int[] allocationMessageIds;
    private final int[] allocationMessageIdsPaid;
    /**
     * Message list that slideBanner reads; it is set again at the end of the constructor from the
     * call's payment type.
     */
    private int[] activeMessageIds;
    /**
     * Delay per banner slide, indexed by the same slideIndex as activeMessageIds, so both arrays
     * need the same length (three here).
     */
    private final int[] bannerDelays;
    /**
     * Re-runs slideBanner after each slide's delay; cancelled on ON_STOP.
     */
    private final RunnableQueue bannerTimer;
    /**
     * Runs fetchRoute; built with 10000 and true, posted to on ON_RESUME and by
     * DriverCoordinateObserver, and cancelled on ON_PAUSE.
     */
    private final RunnableQueue routeTimer;
    /**
     * Built with 2000. This class only exposes it through getLocationTimer and cancels it on
     * ON_DESTROY; nothing here posts to it.
     */
    private final RunnableQueue locationTimer;
    /**
     * Position of the next banner slide. It starts at 0 and is never reset, so after ON_STOP the
     * banner resumes where it left off.
     */
    private int slideIndex;

    public WaitingViewModel() {
        super();
        // Only the delegates are set up here; no supplier runs until the matching getter is first
        // called.
        this.routeSource$delegate = LazyKt.lazy(WaitingViewModel$RouteSupplier.INSTANCE);
        // Local accessors like this one make the public lazy resolve to the private source's
        // object, so the view and this class share one LiveData.
        final class RouteAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final MutableLiveData<Result<TaxiPolyLine>> create() {
                return WaitingViewModel.access$getRouteLiveDataOf(WaitingViewModel.this);
            }

            RouteAccessor() {
                super(0);
            }
        }
        this.routeLiveData$delegate = LazyKt.lazy(new RouteAccessor());
        this.driverInfo$delegate = LazyKt.lazy(WaitingViewModel$DriverSupplier.INSTANCE);
        // Unlike the shared-instance suppliers, this one takes the view model, because its
        // observer must reach fetchRoute and routeTimer.
        this.driverCoordinate$delegate = LazyKt.lazy(new WaitingViewModel$DriverCoordinateSupplier(this));
        this.currentCoordinateSource$delegate = LazyKt.lazy(WaitingViewModel$CurrentCoordinateSupplier.INSTANCE);
        final class CurrentCoordinateAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final LiveEvent<Coordinate> create() {
                return WaitingViewModel.access$getCurrentCoordinateSourceOf(WaitingViewModel.this);
            }

            CurrentCoordinateAccessor() {
                super(0);
            }
        }
        this.currentCoordinate$delegate = LazyKt.lazy(new CurrentCoordinateAccessor());
        this.chatMessage$delegate = LazyKt.lazy(WaitingViewModel$ChatSupplier.INSTANCE);
        this.paymentResult$delegate = LazyKt.lazy(WaitingViewModel$PaymentSupplier.INSTANCE);
        this.bannerSource$delegate = LazyKt.lazy(WaitingViewModel$BannerSupplier.INSTANCE);
        final class BannerAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final MutableLiveData<Integer> create() {
                return WaitingViewModel.access$getBannerSourceOf(WaitingViewModel.this);
            }

            BannerAccessor() {
                super(0);
            }
        }
        this.bannerLiveData$delegate = LazyKt.lazy(new BannerAccessor());
        this.cancelRequest$delegate = LazyKt.lazy(WaitingViewModel$CancelSupplier.INSTANCE);
        final class CancelAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final LiveEvent<Unit> create() {
                return WaitingViewModel.access$getCancelRequestOf(WaitingViewModel.this);
            }

            CancelAccessor() {
                super(0);
            }
        }
        this.cancelEvent$delegate = LazyKt.lazy(new CancelAccessor());
        this.silentRequest$delegate = LazyKt.lazy(WaitingViewModel$SilentSupplier.INSTANCE);
        final class SilentAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final LiveEvent<Unit> create() {
                return WaitingViewModel.access$getSilentRequestOf(WaitingViewModel.this);
            }

            SilentAccessor() {
                super(0);
            }
        }
        this.silentEvent$delegate = LazyKt.lazy(new SilentAccessor());
        this.demoRequest$delegate = LazyKt.lazy(WaitingViewModel$DemoSupplier.INSTANCE);
        final class DemoAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final LiveEvent<Unit> create() {
                return WaitingViewModel.access$getDemoRequestOf(WaitingViewModel.this);
            }

            DemoAccessor() {
                super(0);
            }
        }
        this.demoEvent$delegate = LazyKt.lazy(new DemoAccessor());
        this.currentRequest$delegate = LazyKt.lazy(WaitingViewModel$CurrentSupplier.INSTANCE);
        final class CurrentAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final LiveEvent<Unit> create() {
                return WaitingViewModel.access$getCurrentRequestOf(WaitingViewModel.this);
            }

            CurrentAccessor() {
                super(0);
            }
        }
        this.currentEvent$delegate = LazyKt.lazy(new CurrentAccessor());
        this.callUpRequest$delegate = LazyKt.lazy(WaitingViewModel$CallUpSupplier.INSTANCE);
        final class CallUpAccessor extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            public final LiveEvent<Unit> create() {
                return WaitingViewModel.access$getCallUpRequestOf(WaitingViewModel.this);
            }

            CallUpAccessor() {
                super(0);
            }
        }
        this.callUpEvent$delegate = LazyKt.lazy(new CallUpAccessor());
        this.allocationMessageIds = new int[]{R.string.taxi_allocation_message1, R.string.taxi_allocation_message2, R.string.taxi_allocation_message3};
        this.allocationMessageIdsPaid = new int[]{R.string.taxi_allocation_message1_when_app_pay, R.string.taxi_allocation_message2_when_app_pay, R.string.taxi_allocation_message3_when_app_pay};
        // Default list; the last constructor line always reassigns it.
        this.activeMessageIds = this.allocationMessageIds;
        // Every slide uses the same delay value, 5000.
        this.bannerDelays = new int[]{5000, 5000, 5000};
        // Built with the first slide's delay; slideBanner sets the delay again before each post.
        this.bannerTimer = new RunnableQueue(this.bannerDelays[0]);
        this.routeTimer = new RunnableQueue(10000, true);
        this.locationTimer = new RunnableQueue(2000);
        // getCallInfo() must return a non-null call here, since its payment type is read while the
        // object is being built. APP_PAYMENT selects the paid message set; any other type keeps
        // the default set.
        this.activeMessageIds = (this.getCallInfo().getPaymentType() == PaymentParameter.PaymentType.APP_PAYMENT) ? this.allocationMessageIdsPaid : this.allocationMessageIds;
    }

    /**
     * Requests a route for the current call using the call id, the driver's last coordinate and
     * the call's start latitude and longitude, then stores the resulting polyline in the route
     * source as Result.Success.
     */
    private final void fetchRoute() {
        Coordinate coordinate = this.getDriverCoordinate().getValue();
        // With no driver coordinate yet, no request is sent and the route stays as it was.
        if (coordinate == null) {
            return;
        } else {
            Transaction.create(Restful.getCommonServiceApi().getRouteByCall(this.getCallInfo().getCallId(), coordinate.getLatitude(), coordinate.getLongitude(), this.getCallInfo().getStartLatitude(), this.getCallInfo().getStartLongitude(), true)).execute(new TransactionListener<ResponseDto<PathInfoData>>() {
                @Override
                public void onSuccess(Call<ResponseDto<PathInfoData>> call, ResponseDto<PathInfoData> responseDto, boolean flag, int code) {
                    super.onSuccess(call, responseDto, flag, code);
                    // A missing response, data block, coordinate list or polyline ends the
                    // callback without touching the route, so any earlier route stays visible.
                    if (responseDto != null) {
                        PathInfoData pathInfoData = responseDto.getData();
                        if (pathInfoData != null) {
                            ArrayList<CoordinateData> list = pathInfoData.getCoordinateList();
                            if (list != null) {
                                Iterable<CoordinateData> source = list;
                                // collectionSizeOrDefault yields the list's own size here, because
                                // an ArrayList is a Collection; 10 applies only to
                                // non-collections. For example, a path of 3 points gives an
                                // ArrayList sized 3 that holds 3 Coordinates.
                                Collection<Coordinate> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
                                final Iterator<CoordinateData> iterator = source.iterator();
                                while (iterator.hasNext()) {
                                    final CoordinateData item = iterator.next();
                                    converted.add(new Coordinate(item.getLatitude(), item.getLongitude()));
                                }
                                List coordinates = CollectionsKt.toList((List) converted);
                                if (coordinates != null) {
                                    TaxiPolyLine taxiPolyLine = TaxiPolyLine.Companion.fromCoordinates(coordinates);
                                    if (taxiPolyLine != null) {
                                        // Replaces any previous route, and observers of getRoute
                                        // receive the new polyline.
                                        WaitingViewModel.access$getRouteLiveDataOf(WaitingViewModel.this).setValue(new Result.Success<>(taxiPolyLine));
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public boolean handleError(final Call<ResponseDto<PathInfoData>> call, final TransactionError transactionError) {
                    return true;
                }
            });
        }
    }

    /**
     * Reads the call from the CallStatusMachine singleton on every call instead of keeping it, so
     * each fetchRoute uses the machine's current call.
     */
    public final ICallInfo getCallInfo() {
        final ICallStatusMachine callStatusMachine = CallStatusMachine.getInstance();
        final ICallInfo callInfo = callStatusMachine.getCallInfo();
        return callInfo;
    }

    /**
     * Private mutable sides of the public LiveData: code in this class writes through these
     * getters, while views read through the public ones.
     */
    private final MutableLiveData<Result<TaxiPolyLine>> getRouteSource() {
        return (MutableLiveData) this.routeSource$delegate.getValue();
    }

    private final LiveEvent<Coordinate> getCurrentCoordinateRequest() {
        return (LiveEvent) this.currentCoordinateSource$delegate.getValue();
    }

    private final LiveEvent<Unit> getCancelRequest() {
        return (LiveEvent) this.cancelRequest$delegate.getValue();
    }

    private final MutableLiveData<Integer> getBannerSource() {
        return (MutableLiveData) this.bannerSource$delegate.getValue();
    }

    private final LiveEvent<Unit> getSilentRequest() {
        return (LiveEvent) this.silentRequest$delegate.getValue();
    }

    private final LiveEvent<Unit> getDemoRequest() {
        return (LiveEvent) this.demoRequest$delegate.getValue();
    }

    private final LiveEvent<Unit> getCurrentRequest() {
        return (LiveEvent) this.currentRequest$delegate.getValue();
    }

    private final LiveEvent<Unit> getCallUpRequest() {
        return (LiveEvent) this.callUpRequest$delegate.getValue();
    }

    /**
     * The only path by which other code reaches locationTimer.
     */
    public final RunnableQueue getLocationTimer() {
        return this.locationTimer;
    }

    /**
     * Posts a fetchRoute run to routeTimer on every ON_RESUME, and cancelRoute cancels it on
     * ON_PAUSE. Timed route requests therefore run only between resume and pause; the direct fetch
     * in DriverCoordinateObserver is separate from this.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private final void scheduleRoute() {
        // Function bound to this view model whose invoke calls fetchRoute, the same shape as
        // DriverCoordinateRoute.
        final class RouteReference extends FunctionReference implements Function0 {
            @Override
            public Object invoke() {
                invokeRoute();
                return Unit.INSTANCE;
            }

            public final void invokeRoute() {
                WaitingViewModel.access$callFetchRoute((WaitingViewModel) receiver);
            }

            RouteReference(WaitingViewModel viewModel) {
                super(0, viewModel, WaitingViewModel.class, "getRoute", "getRoute()V", 0);
            }
        }
        routeTimer.post(new WaitingViewModel$SamRunnable(new RouteReference(this)));
    }

    /**
     * Runs on ON_START and then again from bannerTimer after each slide's delay, re-entering
     * itself through SlideBannerReference.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private final void slideBanner() {
        // After the last message, restart from the second one
        if (this.slideIndex >= bannerDelays.length) {
            // Worked example: after slides 0, 1 and 2 the index is 3, which resets to 1, so the
            // sequence is 0, 1, 2, 1, 2, 1 and so on. Message 0 therefore shows only once per view
            // model.
            this.slideIndex = 1;
        }

        this.getBannerSource().setValue(this.activeMessageIds[this.slideIndex]);
        // The delay is set before posting, so the next run waits for this slide's delay.
        bannerTimer.setDelay(this.bannerDelays[this.slideIndex]);
        final class SlideBannerReference extends FunctionReference implements Function0 {
            @Override
            public Object invoke() {
                invokeSlideBanner();
                return Unit.INSTANCE;
            }

            public final void invokeSlideBanner() {
                WaitingViewModel.access$callSlideBanner((WaitingViewModel) receiver);
            }

            SlideBannerReference(WaitingViewModel viewModel) {
                super(0, viewModel, WaitingViewModel.class, "slideBanner", "slideBanner()V", 0);
            }
        }
        // Each run schedules the next, so the banner keeps cycling until cancelBanner cancels the
        // queue.
        bannerTimer.post(new WaitingViewModel$SamRunnable(new SlideBannerReference(this)));
        // The index is incremented after use, so slideIndex always names the slide for the next
        // run.
        ++this.slideIndex;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    private final void cancelRoute() {
        // The next ON_RESUME posts a fresh run through scheduleRoute.
        routeTimer.cancel();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private final void cancelBanner() {
        // slideIndex is kept, so the next ON_START continues the cycle from that position.
        bannerTimer.cancel();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private final void cancelLocation() {
        this.locationTimer.cancel();
    }

    /**
     * The public getters return the lazily built objects typed as LiveData, so views can observe
     * them but not set them; the first call to each getter builds its object.
     */
    public final LiveData<Result<TaxiPolyLine>> getRoute() {
        return (LiveData) this.routeLiveData$delegate.getValue();
    }

    public final LiveData<IDriverInfo> getDriver() {
        return (LiveData) this.driverInfo$delegate.getValue();
    }

    /**
     * The first call builds the mediator and attaches it to the machine's coordinate data;
     * fetchRoute calls this getter too, so a fetch can be what creates the mediator.
     */
    public final LiveData<Coordinate> getDriverCoordinate() {
        return (LiveData) this.driverCoordinate$delegate.getValue();
    }

    public final LiveData<Coordinate> getCurrentCoordinate() {
        return (LiveData) this.currentCoordinate$delegate.getValue();
    }

    /**
     * The first call fixes which chat request's LiveData this view model uses.
     */
    public final LiveData<MessageModel> getChat() {
        return (LiveData) this.chatMessage$delegate.getValue();
    }

    public final LiveData<IPayResultInfo> getPayment() {
        return (LiveData) this.paymentResult$delegate.getValue();
    }

    public final LiveData<Integer> getBanner() {
        return (LiveData) this.bannerLiveData$delegate.getValue();
    }

    public final LiveData<Unit> getCancel() {
        return (LiveData) this.cancelEvent$delegate.getValue();
    }

    public final LiveData<Unit> getSilent() {
        return (LiveData) this.silentEvent$delegate.getValue();
    }

    public final LiveData<Unit> getDemo() {
        return (LiveData) this.demoEvent$delegate.getValue();
    }

    public final LiveData<Unit> getCurrent() {
        return (LiveData) this.currentEvent$delegate.getValue();
    }

    public final LiveData<Unit> getCallUp() {
        return (LiveData) this.callUpEvent$delegate.getValue();
    }

    /**
     * Clears the call through CallStatusMachine.getRequestInstance(), a different accessor from
     * the getInstance() used elsewhere in this class.
     */
    public final void cancelCall() {
        CallStatusMachine.getRequestInstance().clearCall();
    }

    /**
     * Each request method sets Unit on its private LiveEvent, and the view reacts through the
     * matching public getter; for example, requestCancel feeds getCancel.
     */
    public final void requestCancel() {
        this.getCancelRequest().setValue(Unit.INSTANCE);
    }

    public final void requestSilent() {
        this.getSilentRequest().setValue(Unit.INSTANCE);
    }

    public final void requestDemo() {
        this.getDemoRequest().setValue(Unit.INSTANCE);
    }

    public final void requestCurrent() {
        this.getCurrentRequest().setValue(Unit.INSTANCE);
    }

    public final void requestCallUp() {
        this.getCallUpRequest().setValue(Unit.INSTANCE);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Wraps each location fix in a Coordinate and publishes it, and getCurrentCoordinate
        // observers receive it.
        this.getCurrentCoordinateRequest().setValue(new Coordinate(location));
    }

    /**
     * Cleared and failed location callbacks do nothing, so the last published coordinate stays in
     * place.
     */
    @Override
    public void onLocationCleared() {
    }

    @Override
    public void onLocationFailed() {
    }

    // Accessors used by the helper classes of this view model
    public static final MutableLiveData access$getRouteLiveDataOf(WaitingViewModel viewModel) {
        // Returns the route source itself: DriverCoordinateObserver checks it for null and
        // fetchRoute's callback writes to it.
        return viewModel.getRouteSource();
    }

    public static final void access$callFetchRoute(WaitingViewModel viewModel) {
        // Shared entry point that DriverCoordinateObserver, DriverCoordinateRoute and
        // RouteReference use to reach the private fetchRoute.
        viewModel.fetchRoute();
    }

    public static final void access$callSlideBanner(WaitingViewModel viewModel) {
        // Lets SlideBannerReference re-enter the private slideBanner when bannerTimer runs it.
        viewModel.slideBanner();
    }

    public static final RunnableQueue access$getRouteTimerOf(WaitingViewModel viewModel) {
        // Hands the private routeTimer to DriverCoordinateObserver, which posts to it.
        return viewModel.routeTimer;
    }

    public static final LiveEvent access$getCurrentCoordinateSourceOf(WaitingViewModel viewModel) {
        // Lets CurrentCoordinateAccessor resolve the public current-coordinate lazy to the private
        // source.
        return viewModel.getCurrentCoordinateRequest();
    }

    public static final MutableLiveData access$getBannerSourceOf(WaitingViewModel viewModel) {
        return viewModel.getBannerSource();
    }

    public static final LiveEvent access$getCancelRequestOf(WaitingViewModel viewModel) {
        return viewModel.getCancelRequest();
    }

    public static final LiveEvent access$getSilentRequestOf(WaitingViewModel viewModel) {
        return viewModel.getSilentRequest();
    }

    public static final LiveEvent access$getDemoRequestOf(WaitingViewModel viewModel) {
        return viewModel.getDemoRequest();
    }

    public static final LiveEvent access$getCurrentRequestOf(WaitingViewModel viewModel) {
        return viewModel.getCurrentRequest();
    }

    public static final LiveEvent access$getCallUpRequestOf(WaitingViewModel viewModel) {
        return viewModel.getCallUpRequest();
    }
}
