/*
 * Backs the screen shown after a taxi ride ends. It reads payment and driver data from the
 * CallStatusMachine singleton, loads the passenger's credit cards, and turns user actions into
 * events. Each exposed stream is a lazily built private source, published through a getter typed
 * as read-only LiveData, so views observe the getter while only this class sets values. Once the
 * instance observes a lifecycle, the ON_CREATE handlers confirm the alight and start the card
 * request. Banner auto-swipe needs setBannerCount before startBanner, and stopAutoSwipe or toHome
 * stops the swipe executor.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ICommonServiceApi;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CreditCardInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.pattern.RunnableQueue;

import retrofit2.Call;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

/**
 * Implements the pager click listener so banner taps arrive here and go out again as the banner
 * event. The ON_CREATE methods only run once an owner adds this instance as an observer of its
 * lifecycle.
 */
@SuppressWarnings("WeakerAccess")
public final class CompleteViewModel extends ViewModel implements LifecycleObserver, IOnPagerItemClickListener {

    /**
     * Holds no state; it gives callers a static companion instance to reach.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Built on the first call to getPay, which returns the pay result data held by the
     * CallStatusMachine singleton.
     */
    private final Lazy pay = LazyKt.lazy(
            () -> {
                ICallStatusMachine instance = CallStatusMachine.getInstance();
                return instance.getPayResultData();
            });
    /**
     * Built on the first call to getDriver. requestCall reads its current value, so a call request
     * made before driver data arrives emits nothing.
     */
    private final Lazy driver = LazyKt.lazy(
            () -> {
                ICallStatusMachine instance = CallStatusMachine.getInstance();
                return instance.getDriverInfoData();
            });
    /**
     * Each source and public pair shares one object: cardsSource builds the LiveEvent, and cards
     * returns that same object, so getCardList hands out the instance that getCards writes to.
     */
    private final Lazy cardsSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy cards = LazyKt.lazy(
            (Function0<LiveData<List<CreditCardInfoData.Card>>>) () -> {
                return cardsSource();
            });
    /**
     * Unlike the other sources, the card id uses a plain MutableLiveData. It holds a Result that
     * is either Success with a card id or Failure with an error.
     */
    private final Lazy cardIdSource = LazyKt.lazy(
            () -> {
                return new MutableLiveData<>();
            });
    private final Lazy cardId = LazyKt.lazy(
            (Function0<LiveData<Result<String>>>) () -> {
                return cardIdSource();
            });
    private final Lazy ratingSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy rating = LazyKt.lazy(
            (Function0<LiveData<Float>>) () -> {
                return ratingSource();
            });
    private final Lazy swipeSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy swipe = LazyKt.lazy(
            (Function0<LiveData<Integer>>) () -> {
                return swipeSource();
            });
    private final Lazy closeSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy close = LazyKt.lazy(
            (Function0<LiveData<Unit>>) () -> {
                return closeSource();
            });
    private final Lazy cancelSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy cancel = LazyKt.lazy(
            (Function0<LiveData<Unit>>) () -> {
                return cancelSource();
            });
    private final Lazy callSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy call = LazyKt.lazy(
            (Function0<LiveData<Pair<Boolean, String>>>) () -> {
                return callSource();
            });
    private final Lazy tooltipSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy tooltip = LazyKt.lazy(
            (Function0<LiveData<Unit>>) () -> {
                return tooltipSource();
            });
    private final Lazy registerSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy register = LazyKt.lazy(
            (Function0<LiveData<Unit>>) () -> {
                return registerSource();
            });
    private final Lazy helpSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy help = LazyKt.lazy(
            (Function0<LiveData<Unit>>) () -> {
                return helpSource();
            });
    private final Lazy bannerSource = LazyKt.lazy(
            () -> {
                return new LiveEvent<>();
            });
    private final Lazy banner = LazyKt.lazy(
            (Function0<LiveData<String>>) () -> {
                return bannerSource();
            });
    /**
     * True when the current call carries biz taxi data. It is evaluated once, on first use, and
     * cached for the life of this view model.
     */
    private final Lazy isBizTaxi = LazyKt.lazy(
            () -> {
                ICallStatusMachine instance = CallStatusMachine.getInstance();
                ICallInfo callInfo = instance.getCallInfo();
                return callInfo.getCallBizTaxi() != null;
            });
    /**
     * Calls getPaymentMethodType on the biz taxi data without a null check. getCards reads it only
     * after isBizTaxi() has returned true, because the && stops evaluation for ordinary calls.
     */
    private final Lazy bizTaxiPayMethod = LazyKt.lazy(
            () -> {
                ICallStatusMachine instance = CallStatusMachine.getInstance();
                ICallInfo callInfo = instance.getCallInfo();
                CallBizTaxiData it = callInfo.getCallBizTaxi();
                return it.getPaymentMethodType();
            });
    /**
     * Null until startBanner first runs. stopAutoSwipe and toHome check for null, so they may be
     * called before any banner was started.
     */
    private RunnableQueue autoSwipeExecutor;
    /**
     * Set by the view through setBannerCount. startBanner starts swiping only when this count
     * exceeds one, and swipeBanner wraps the index at it.
     */
    private int bannerCount;
    /**
     * The next pager position to emit. It grows by one per swipe and returns to zero when it
     * reaches bannerCount.
     */
    private int swipeIndex;

    /**
     * Must be called before startBanner, which reads this count to decide whether to start swiping
     * at all.
     */
    public final void setBannerCount(int bannerCount) {
        this.bannerCount = bannerCount;
    }

    /**
     * Forwards the tapped banner's link, possibly null, to the banner event unchanged.
     */
    @Override
    public void onPagerItemClick(@Nullable String link) {
        bannerSource().setValue((link));
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE and reports through the request instance
     * of the call state machine that the passenger got off.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private final void alight() {
        CallStatusMachine.getRequestInstance().confirmAlight();
    }

    /**
     * Publishes the card list and a chosen card id. Every path below sets cardId except onFailure
     * with a null throwable, which sets nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private final void getCards() {
        // When a biz taxi call pays with the PUBLIC_CORP card type, the network is skipped. The
        // fixed id "public_corp_card" is emitted and the card list stays unset.
        if (isBizTaxi() && Intrinsics.areEqual(BizTaxiPolicy.CardType.PUBLIC_CORP.name(), bizTaxiPayMethod())) {
            cardIdSource().setValue((new Result.Success<>("public_corp_card")));
            return;
        }
        ICommonServiceApi commonServiceApi = Restful.getCommonServiceApi();
        // Shared by every path that has no specific error to report; it emits Failure with an
        // IllegalArgumentException.
        final Function0<Unit> fail = () -> {
            cardIdSource().setValue(
                    (new Result.Failure(new IllegalArgumentException("Card data is null."))));
            return Unit.INSTANCE;
        };
        // Retries are set to zero, so a failed request reaches handleError or onFailure once
        // rather than being repeated.
        Transaction.create(commonServiceApi.getCreditCardInfo()).setMaxRetries(0)
                .execute(
                        new TransactionListener<ResponseDto<CreditCardInfoData>>() {
                            @Override
                            public void onSuccess(@Nullable final Call<ResponseDto<CreditCardInfoData>> call,
                                                  @Nullable final ResponseDto<CreditCardInfoData> dto,
                                                  boolean duplicated, int status) {
                                super.onSuccess(call, dto, duplicated, status);
                                // A missing response, data or card list each ends in the shared
                                // failure before anything is published.
                                if (dto == null) {
                                    fail.invoke();
                                    return;
                                }
                                CreditCardInfoData data = dto.getData();
                                if (data == null) {
                                    fail.invoke();
                                    return;
                                }
                                List<CreditCardInfoData.Card> cards = data.getCards();
                                if (cards == null) {
                                    fail.invoke();
                                    return;
                                }
                                // The list is published before a card is chosen, so observers of
                                // getCardList receive it even when no card qualifies. For example,
                                // an empty list is emitted as empty, and cardId then gets the
                                // shared failure.
                                cardsSource().setValue(cards);
                                // Biz taxi calls take the first card with biz taxi info, others the first app-pay card.
                                String cardId = null;
                                // For a biz taxi call with card A (no biz taxi infos) and card B
                                // (one info), A is skipped and B's id is chosen. A null or empty
                                // info collection counts as none.
                                if (isBizTaxi()) {
                                    for (CreditCardInfoData.Card card : cards) {
                                        Collection<CreditCardInfoData.BizTaxiInfos> table = card.getBizTaxiInfos();
                                        if (table != null && !table.isEmpty()) {
                                            cardId = card.getCardId();
                                            break;
                                        }
                                    }
                                } else {
                                    for (CreditCardInfoData.Card card : cards) {
                                        if (card.isIsAppPayMethod()) {
                                            cardId = card.getCardId();
                                            break;
                                        }
                                    }
                                }
                                // If no card matched, cardId gets the shared failure rather than a
                                // Success holding null.
                                MutableLiveData<Result<String>> cardIdLiveData = cardIdSource();
                                if (cardId != null) {
                                    cardIdLiveData.setValue((new Result.Success<>(cardId)));
                                } else {
                                    fail.invoke();
                                }
                            }

                            @Override
                            public boolean handleError(@Nullable Call<ResponseDto<CreditCardInfoData>> call,
                                                       @Nullable TransactionError te) {
                                final Throwable throwable;
                                MutableLiveData<Result<String>> cardIdLiveData = cardIdSource();
                                // An error with a cause produces a Failure carrying that cause.
                                // Otherwise the shared failure is emitted. This method returns
                                // true in every case.
                                if (te != null && (throwable = te.getCause()) != null) {
                                    cardIdLiveData.setValue(
                                            (new Result.Failure(throwable)));
                                } else {
                                    fail.invoke();
                                }
                                return true;
                            }

                            @Override
                            public void onFailure(Call<ResponseDto<CreditCardInfoData>> call, Throwable t) {
                                super.onFailure(call, t);
                                MutableLiveData<Result<String>> cardIdLiveData = cardIdSource();
                                // A null throwable leaves cardId without a new value, so its
                                // observers keep whatever they last saw.
                                if (t != null) {
                                    cardIdLiveData.setValue((new Result.Failure(t)));
                                }
                            }
                        });
    }

    /**
     * Stops the banner auto-swipe, if it was started.
     */
    public final void stopAutoSwipe() {
        if (autoSwipeExecutor != null) {
            autoSwipeExecutor.stop();
        }
    }

    /**
     * Stops the auto-swipe the same way stopAutoSwipe does, then clears the current call through
     * the request instance of the call state machine.
     */
    public final void toHome() {
        if ((autoSwipeExecutor != null ? 1 : 0) != 0) {
            RunnableQueue runnableQueue = autoSwipeExecutor;
            runnableQueue.stop();
        }
        CallStatusMachine.getRequestInstance().clearCall();
    }

    // Swipes the banner pager periodically while there is more than one banner.
    public final void startBanner() {
        // The executor is built once and reused, so later calls to startBanner do not create a
        // second queue.
        if ((autoSwipeExecutor != null ? 1 : 0) == 0) {
            autoSwipeExecutor = new RunnableQueue(3000, true);
        }
        // With zero or one banner nothing is started, and the executor stays created but idle.
        if (bannerCount > 1) {
            RunnableQueue runnableQueue = autoSwipeExecutor;
            runnableQueue.start(
                    new Runnable() {
                        @Override
                        public final void run() {
                            swipeBanner();
                        }
                    });
        }
    }

    /**
     * Runs on each tick of the executor. With bannerCount 3 it emits 0, 1 and 2, then finds the
     * index at 3, resets it, and emits 0 again.
     */
    private final void swipeBanner() {
        if (swipeIndex == bannerCount) {
            swipeIndex = 0;
        }
        // Post-increment: the current index is emitted, then the field moves one ahead for the
        // next tick.
        swipeSource().setValue((swipeIndex++));
    }

    /**
     * Each fire method emits Unit on its own event, so the view can react to the action without
     * any data attached.
     */
    public final void fireClose() {
        closeSource().setValue(Unit.INSTANCE);
    }

    public final void fireCancel() {
        cancelSource().setValue(Unit.INSTANCE);
    }

    public final void requestCall() {
        // Emits only when driver info is present and it has a phone number. The pair holds whether
        // to send a text (a hearing-impaired driver), then the number itself.
        IDriverInfo driverInfo = getDriver().getValue();
        String site = driverInfo != null ? driverInfo.getDriverMdn() : null;
        if (site != null) {
            IDriverInfo value = getDriver().getValue();
            if (value != null) {
                callSource().setValue(TuplesKt.to(value.isHearingImpaired(), site));
            }
        }
    }

    /**
     * Forwards the chosen rating as given; no range check is made here.
     */
    public final void setRating(float rating) {
        ratingSource().setValue((rating));
    }

    public final void fireTooltip() {
        tooltipSource().setValue(Unit.INSTANCE);
    }

    public final void fireRegister() {
        registerSource().setValue(Unit.INSTANCE);
    }

    public final void fireHelp() {
        helpSource().setValue(Unit.INSTANCE);
    }

    /**
     * These private source getters cast the lazy value to its concrete type. They are the only
     * places from which values are set.
     */
    private final LiveEvent<Unit> closeSource() {
        return (LiveEvent) closeSource.getValue();
    }

    private final LiveEvent<Unit> cancelSource() {
        return (LiveEvent) cancelSource.getValue();
    }

    private final LiveEvent<Pair<Boolean, String>> callSource() {
        return (LiveEvent) callSource.getValue();
    }

    private final LiveEvent<Unit> tooltipSource() {
        return (LiveEvent) tooltipSource.getValue();
    }

    private final LiveEvent<Unit> registerSource() {
        return (LiveEvent) registerSource.getValue();
    }

    private final LiveEvent<Unit> helpSource() {
        return (LiveEvent) helpSource.getValue();
    }

    private final LiveEvent<String> bannerSource() {
        return (LiveEvent) bannerSource.getValue();
    }

    /**
     * Unboxes the cached flag; the first call reads the call info from the state machine.
     */
    private final boolean isBizTaxi() {
        return ((Boolean) isBizTaxi.getValue()).booleanValue();
    }

    private final String bizTaxiPayMethod() {
        return (String) bizTaxiPayMethod.getValue();
    }

    /**
     * Returns the state machine's pay result LiveData itself, so its values come from the state
     * machine rather than from this class.
     */
    public final LiveData<IPayResultInfo> getPay() {
        return (LiveData) pay.getValue();
    }

    /**
     * Returns the state machine's driver LiveData itself. requestCall reads it twice and emits
     * only if both reads are non-null.
     */
    public final LiveData<IDriverInfo> getDriver() {
        return (LiveData) driver.getValue();
    }

    private final LiveEvent<List<CreditCardInfoData.Card>> cardsSource() {
        return (LiveEvent) cardsSource.getValue();
    }

    /**
     * Each public stream getter returns the same object as its private source, typed as LiveData
     * so that views cannot set values.
     */
    public final LiveData<List<CreditCardInfoData.Card>> getCardList() {
        return (LiveData) cards.getValue();
    }

    private final MutableLiveData<Result<String>> cardIdSource() {
        return (MutableLiveData) cardIdSource.getValue();
    }

    /**
     * Carries Success with a card id or "public_corp_card", or Failure with the request error or
     * the shared IllegalArgumentException.
     */
    public final LiveData<Result<String>> getCardId() {
        return (LiveData) cardId.getValue();
    }

    private final LiveEvent<Float> ratingSource() {
        return (LiveEvent) ratingSource.getValue();
    }

    public final LiveData<Float> getRating() {
        return (LiveData) rating.getValue();
    }

    private final LiveEvent<Integer> swipeSource() {
        return (LiveEvent) swipeSource.getValue();
    }

    /**
     * Emits the pager position to move to, counting from zero up to bannerCount minus one.
     */
    public final LiveData<Integer> getSwipe() {
        return (LiveData) swipe.getValue();
    }

    public final LiveData<Unit> getClose() {
        return (LiveData) close.getValue();
    }

    public final LiveData<Unit> getCancel() {
        return (LiveData) cancel.getValue();
    }

    public final LiveData<Pair<Boolean, String>> getCall() {
        return (LiveData) call.getValue();
    }

    public final LiveData<Unit> getTooltip() {
        return (LiveData) tooltip.getValue();
    }

    public final LiveData<Unit> getRegister() {
        return (LiveData) register.getValue();
    }

    public final LiveData<Unit> getHelp() {
        return (LiveData) help.getValue();
    }

    public final LiveData<String> getBanner() {
        return (LiveData) banner.getValue();
    }

    /**
     * Has no members besides its constructors; the public one ignores its argument and delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
