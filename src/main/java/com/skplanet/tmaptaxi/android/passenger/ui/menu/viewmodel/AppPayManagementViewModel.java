/*
 * Backs the app-payment management screen, turning the helper's card list and the card ids kept in
 * StatusRepository into the card rows shown in the screen list, and exposing results as LiveData
 * values and one-shot events. refreshAuthType and registerCard lead into refreshCards, which, when
 * business taxi is enabled, zips the card list with the company's policies to decide whether a
 * business row appears. selectCard, selectAuthType, unlinkPay and disconnectAppPay drive helper
 * and server calls whose callbacks post new state or refresh the rows. setSkPayHelper must run
 * before any method that touches skPayHelper, including the first card load. Every Rx subscription
 * is added to one CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import retrofit2.Call;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvadex.payment.skpay.SKPayManager;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.extension.RetrofitExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AppCardRegisterForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FeatureDisableForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data.BizGroupModel;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.mapper.BizGroupMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.SKPayCardMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AppPayCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.network.TaxiCallApi;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Optional;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Singles;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AppPayManagementViewModel extends ViewModel {

    /**
     * Shared companion instance; its class declares no members besides constructors.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Runtime simple class name, used as the log tag for Logger and the Firebase logger.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Stays null until setSkPayHelper is called; every helper-backed method and the first card
     * load dereference it.
     */
    private SKPayHelper skPayHelper;

    /**
     * The API client and the two mappers are built lazily on first use through the private getters
     * near the end of the class.
     */
    private final Lazy commonApi = LazyKt.lazy(() -> new TaxiCallApi());
    private final Lazy skCardMapper = LazyKt.lazy(() -> new SKPayCardMapper());
    private final Lazy bizGroupMapper = LazyKt.lazy(() -> new BizGroupMapper());

    /**
     * Card rows rebuilt by refreshCards; each call replaces the whole list.
     */
    private final MutableLiveData<List<AppPayCardModel>> cards = new MutableLiveData<>();
    private final LiveData<List<AppPayCardModel>> cardsLive = cards;
    public final LiveData<List<AppPayCardModel>> getCards() { return cardsLive; }
    public enum PayAuthType {
        PIN,
        PINLESS
    }
    /**
     * The flag is true when the pair comes from selectAuthType, a user choice, and false when
     * refreshAuthType only reports the current device state.
     */
    private final MutableLiveData<Pair<PayAuthType, Boolean>> authTypeResult = new MutableLiveData<>();
    private final LiveData<Pair<PayAuthType, Boolean>> authTypeResultLive = authTypeResult;
    public final LiveData<Pair<PayAuthType, Boolean>> getAuthTypeResult() { return authTypeResultLive; }

    private final LiveEvent<Throwable> errorEvent = new LiveEvent<>();
    private final LiveData<Throwable> errorEventLive = errorEvent;

    /**
     * Starts false; selectCard holds it true while re-registration runs, and refreshAuthType does
     * nothing while it is true or null.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final LiveData<Boolean> loadingLive = loading;
    private final LiveEvent<String> messageEvent = new LiveEvent<>();
    private final LiveData<String> messageEventLive = messageEvent;
    public final LiveData<String> getMessage() { return messageEventLive; }
    /**
     * Set together with pinlessEvent by setPinlessEnabled, so observers get both the latest state
     * and a one-shot notice.
     */
    private final MutableLiveData<Boolean> pinlessEnabled = new MutableLiveData<>(false);
    private final LiveData<Boolean> pinlessEnabledLive = pinlessEnabled;
    public final LiveData<Boolean> getPinlessEnabled() { return pinlessEnabledLive; }
    /**
     * Posts true on a user refresh request and false after a completed payment disconnect, so
     * observers can tell the two apart.
     */
    private final LiveEvent<Boolean> refreshEvent = new LiveEvent<>();
    private final LiveData<Boolean> refreshEventLive = refreshEvent;
    public final LiveData<Boolean> getRefreshEvent() { return refreshEventLive; }
    private final LiveEvent<Boolean> pinlessEvent = new LiveEvent<>();
    private final LiveData<Boolean> pinlessEventLive = pinlessEvent;

    private final LiveEvent<AppPayCardModel> cardSelectEvent = new LiveEvent<>();
    private final LiveData<AppPayCardModel> cardSelectEventLive = cardSelectEvent;
    public final LiveData<AppPayCardModel> getCardSelectEvent() { return cardSelectEventLive; }

    private final LiveEvent<Unit> disconnectEvent = new LiveEvent<>();
    private final LiveData<Unit> disconnectEventLive = disconnectEvent;
    public final LiveData<Unit> getDisconnectEvent() { return disconnectEventLive; }
    /**
     * Carries the disconnect action; nothing is sent until the observer invokes the function,
     * which returns the request's Disposable.
     */
    private final LiveEvent<Function0<Disposable>> confirmDialogEvent = new LiveEvent<>();
    private final LiveData<Function0<Disposable>> confirmDialogEventLive = confirmDialogEvent;
    public final LiveData<Function0<Disposable>> getConfirmDialogEvent() { return confirmDialogEventLive; }

    /**
     * Built once, on the first getSkPayCards call, and reads skPayHelper at that moment, so the
     * helper must already be set.
     */
    private final Lazy skPayCardsSingle = LazyKt.lazy(new Function0<Single<List<NewCardModel>>>() {
        @Override
        public Single<List<NewCardModel>> invoke() {
            return skPayHelper.observeCardList()
                .map(new Function<List<SyrupCardData>, List<NewCardModel>>() {
                    @Override
                    public List<NewCardModel> apply(List<SyrupCardData> it) {
                        // Presizes the result to the source list's size, or 10 if the source is
                        // not a Collection.
                        List<NewCardModel> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                        for (SyrupCardData syrupCardData : it) {
                            collection.add(getSkCardMapper().convert(syrupCardData));
                        }
                        return collection;
                    }
                })
                .onErrorReturn(new Function<Throwable, List<NewCardModel>>() {
                    @Override
                    public List<NewCardModel> apply(Throwable it) {
                        // A failure becomes a one-element list holding a model with only the error
                        // set, so the zip in refreshCards still emits and the row builders can
                        // pick up the error via getError.
                        return CollectionsKt.listOf(new NewCardModel(null, null, null, null, null, null, null, it));
                    }
                });
        }
    });

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Clearing disposes every pending request, so no callback sets LiveData after the screen is
     * gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public final void setSkPayHelper(final SKPayHelper _skPayHelper) {
        skPayHelper = _skPayHelper;
    }

    /**
     * postValue lets this be called from any thread; observers receive true.
     */
    public final void requestRefresh() {
        refreshEvent.postValue(true);
    }

    /**
     * setValue means this must run on the main thread, unlike the postValue used for the event.
     */
    public final void setPinlessEnabled(boolean enabled) {
        pinlessEnabled.setValue(enabled);
        pinlessEvent.postValue(enabled);
    }

    /**
     * A registered row just opens card selection. Any other row reached here failed the card
     * check, so its error text (or the default text) is shown and SK Pay registration starts
     * again.
     */
    public final void selectCard(final AppPayCardModel cardModel) {
        if (!cardModel.isUnregistered()
            || (Intrinsics.areEqual(cardModel.getCardId(), "void_card_id")
                && !cardModel.isUnregistered())) {
            cardSelectEvent.postValue(cardModel);
            return;
        }

        // The text falls back to the default when the row has no card model, the model has no
        // error, or the error has no message.
        NewCardModel newCardModel = cardModel.getCardModel();
        Throwable error;
        String message;
        if (newCardModel == null || (error = newCardModel.getError()) == null || (message = error.getMessage()) == null) {
            message = "SK Pay에서 카드를 찾을 수 없습니다.";
        }
        TtsToast.Companion.setMessage(message);
        FirebasePassengerLogger.instance.logInfo("앱결제관리", "카드 정합성 체크 실패 : "+message);
        // Holding loading true makes refreshAuthType skip until the registration callback clears
        // it.
        loading.setValue(true);
        skPayHelper.registerCard(new SKPayHelper.Callback<List<SyrupCardData>>() {
            @Override
            public void onSuccess(List<SyrupCardData> syrupCardDataList) {
                loading.setValue(false);
                if(syrupCardDataList != null) {
                    // Only when the helper returns exactly one card and reports a pending card
                    // setting is that card registered with the server under the row's use case;
                    // any other non-null result opens card selection, and a null list only clears
                    // loading.
                    if (syrupCardDataList.size() == 1 && skPayHelper.isCardSettingPending()) {
                        // 등록된 카드가 1개일 때, 등록을 완료하고 리프레쉬한다.
                        registerCard(cardModel.getCallUseCase(), CollectionsKt.first(syrupCardDataList));

                    } else {
                        cardSelectEvent.postValue(cardModel);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                loading.setValue(false);
                // The shown text comes from the error code alone; the callback's own message is
                // not used.
                messageEvent.postValue(SKPayHelper.getErrorMessage(errorCode, false, false));
            }
        });
    }

    /**
     * Both branches post a pair flagged true, marking it as the outcome of a user choice.
     */
    public final void selectAuthType(PayAuthType authType) {
        switch (authType) {
            case PIN:
                // Device authentication is dropped with no callback, and PIN is reported right
                // away without waiting for the helper.
                skPayHelper.unregisterDeviceAuthentication(null);
                authTypeResult.postValue(TuplesKt.to(PayAuthType.PIN, true));
                break;
            case PINLESS:
                if (authType == PayAuthType.PINLESS) {
                    // On helper failure the result falls back to PIN, so observers always receive
                    // an outcome.
                    skPayHelper.registerDeviceAuthentication(new SKPayHelper.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            authTypeResult.postValue(TuplesKt.to(PayAuthType.PINLESS, true));
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            authTypeResult.postValue(TuplesKt.to(PayAuthType.PIN, true));
                        }
                    });
                } else {
                    authTypeResult.setValue(TuplesKt.to(PayAuthType.PIN, true));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The helper's PIN reset reloads the card rows whatever result code it returns.
     */
    public final void unlinkPay() {
        skPayHelper.resetPin(new SKPayManager.ResultListener() {
            @Override
            public final void onResult(int resultCode, String resultMessage) {
                refreshCards();
            }
        });
        // Posted immediately after starting the reset, before its listener has run.
        disconnectEvent.postValue(Unit.INSTANCE);
    }

    /**
     * Only hands the action to observers through confirmDialogEvent; the server is contacted when
     * the observer invokes it, presumably after the user confirms.
     */
    public final void disconnectAppPay() {
        final Function0<Disposable> confirmDisconnect = new Function0<Disposable>() {
            @Override
            public final Disposable invoke() {
                // Asks the server to disable the payment feature; local state is cleared only
                // after a successful response.
                Disposable d = RetrofitExtensionKt
                    .single((Call) Restful.getCommonServiceApi().disableFeature(
                        new FeatureDisableForm(TermsSubType.PAYMENT)
                    ))
                    .subscribe(
                        new Consumer<Optional<Object>>() {
                            @Override
                            public final void accept(Optional<Object> response) {
                                // Clears device authentication, the stored payment flags and the
                                // business card id, the saved card data and the default payment
                                // way, so the app falls back to on-site payment.
                                skPayHelper.unregisterDeviceAuthentication(null);

                                StatusRepository.setPaymentEnabled(false);
                                StatusRepository.setPaymentBizCardId(null);

                                AppParameterPreference.clearSyrupPayCardData();
                                AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.ON_SITE);

                                // false tells refreshEvent observers this refresh follows a
                                // disconnect.
                                refreshEvent.postValue(false);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable error) {
                                // A failed disconnect is only logged; local state stays as it was.
                                FirebasePassengerLogger.instance.logInfo(tag, "[FAIL] disconnect PAY : "+error);
                            }
                        }
                    );
                // The subscription is tracked for onCleared and also returned to the caller of the
                // function.
                return DisposableKt.addTo(d, disposables);
            }
        };
        // setValue means disconnectAppPay must be called on the main thread.
        confirmDialogEvent.setValue(confirmDisconnect);
    }

    /**
     * Reports the current device-authentication state as PINLESS or PIN with the flag false, then
     * reloads the cards.
     */
    public final void refreshAuthType() {
        Boolean loadingValue = loading.getValue();
        // A null or true loading value means a re-registration from selectCard is still running.
        if (loadingValue == null || loadingValue.booleanValue()) return;
        authTypeResult.setValue(skPayHelper.isDeviceAuthentication() ? TuplesKt.to(PayAuthType.PINLESS, false) : TuplesKt.to(PayAuthType.PIN, false));
        refreshCards();
    }

    private final void refreshCards() {
        // With business taxi enabled, rows are built from the card list zipped with the company's
        // policies; otherwise only the personal row is built from the card list.
        if (StatusRepository.isBizTaxiEnabled()) {
            // A failed policy load becomes an empty list, so the zip still emits and only the
            // business row is left out.
            Single<List<BizTaxiPolicy>> policies = getBizTaxiPolicy().onErrorReturn(new Function<Throwable, List<BizTaxiPolicy>>() {
                    @Override
                    public final List<BizTaxiPolicy> apply(Throwable it) {
                        return CollectionsKt.emptyList();
                    }
                }
            );
            Disposable d = Singles.INSTANCE.zip(getSkPayCards(), policies).map(new Function<Pair<List<NewCardModel>, List<BizTaxiPolicy>>, List<AppPayCardModel>>() {
                @Override
                public List<AppPayCardModel> apply(Pair<List<NewCardModel>, List<BizTaxiPolicy>> twoData) {
                    List<NewCardModel> cardModelList = twoData.getFirst();
                    List<BizTaxiPolicy> policyList = twoData.getSecond();
                    List<AppPayCardModel> arrayList = new ArrayList<>();
                    // The personal row exists on this path only when app payment is enabled.
                    if (StatusRepository.isAppPaymentEnabled()) {
                        String personalCardId = StatusRepository.getPaymentCardId();
                        if (personalCardId != null) {
                            CallUseCase useCase = CallUseCase.Personal;
                            // 일치하는 카드 또는 오류가 있는 첫 카드를 찾는다.
                            NewCardModel personalCard = null;
                            // Takes the first card whose id matches the stored id or that carries
                            // an error. Example: stored id A with cards [B, A] gives row (A, card
                            // A); when the card load failed, the list is [errorCard] and the row
                            // gets that error model.
                            for (NewCardModel card : cardModelList) {
                                if (Intrinsics.areEqual(card.getId(), personalCardId) || card.getError() != null) {
                                    personalCard = card;
                                    break;
                                }
                            }

                            // If nothing matches, the row keeps the stored id but a null card
                            // model.
                            arrayList.add(new AppPayCardModel(useCase, personalCardId, personalCard));
                        } else {
                            // Without a stored personal card the row gets the placeholder id
                            // "void_card_id" and no card model.
                            arrayList.add(new AppPayCardModel(CallUseCase.Personal, "void_card_id", null));
                        }
                    }
                    if (StatusRepository.isBizTaxiEnabled()) {
                        // 개인 카드를 허용하는 정책이 있을 때만 법인 카드 항목을 추가한다.
                        boolean allowsPersonalCard = false;
                        // A business row is added only if at least one policy, once mapped, has
                        // card type PERSONAL; an empty policy list adds none.
                        if (policyList != null) {
                            List<BizGroupModel> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(policyList, 10));
                            for (BizTaxiPolicy bizTaxiPolicy : policyList) {
                                groups.add(getBizGroupMapper().convert(bizTaxiPolicy));
                            }
                            for (BizGroupModel group : groups) {
                                if (group.getCardType() == BizTaxiPolicy.CardType.PERSONAL) {
                                    allowsPersonalCard = true;
                                    break;
                                }
                            }
                        }
                        if (allowsPersonalCard) {
                            String businessCardId = StatusRepository.getPaymentBizCardId();
                            if (businessCardId != null) {
                                CallUseCase useCase = CallUseCase.Business;
                                NewCardModel businessCard = null;
                                // Same match rule as the personal row: same id or first card
                                // carrying an error.
                                for (NewCardModel card : cardModelList) {
                                    if (Intrinsics.areEqual(card.getId(), businessCardId) || card.getError() != null) {
                                        businessCard = card;
                                        break;
                                    }
                                }

                                arrayList.add(new AppPayCardModel(useCase, businessCardId, businessCard));
                                return arrayList;
                            }
                            arrayList.add(new AppPayCardModel(CallUseCase.Business, "void_card_id", null));
                        }
                    }
                    return arrayList;
                }
            }).doOnSuccess(new Consumer<List<AppPayCardModel>>() {
                @Override
                public final void accept(List<AppPayCardModel> appPayCardList) {
                    String personalCardId = StatusRepository.getPaymentCardId();
                    String businessCardId = StatusRepository.getPaymentBizCardId();
                    for (AppPayCardModel appPayCard : appPayCardList) {
                        String cardId = appPayCard.getCardId();
                        // When the personal and business ids are equal, only the personal
                        // validation is updated because of the else-if.
                        if (Intrinsics.areEqual(cardId, personalCardId)) {
                            StatusRepository.setAppPayCardValidation(!appPayCard.isUnregistered());
                        } else if (Intrinsics.areEqual(cardId, businessCardId)) {
                            StatusRepository.setBizCardValidation(!appPayCard.isUnregistered());
                        }
                    }
                }
            }).subscribe(new Consumer<List<AppPayCardModel>>() {
                @Override
                public final void accept(List<AppPayCardModel> it) {
                    // setValue on the subscribe thread; this assumes the card Single delivers on
                    // the main thread.
                    cards.setValue(it);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    // A failure only logs; the previous rows stay in cards.
                    FirebasePassengerLogger.instance.logInfo(tag, "cannot update cards: " +error);
                }
            });

            DisposableKt.addTo(d, disposables);
            return;
        }
        // Personal-only path, with no check of the app-payment flag, so exactly one row is always
        // built.
        Disposable d = getSkPayCards().map(new Function<List<NewCardModel>, List<AppPayCardModel>>() {
            @Override
            public final List<AppPayCardModel> apply(List<NewCardModel> cardModelList) {
                List<AppPayCardModel> arrayList = new ArrayList<>();
                String personalCardId = StatusRepository.getPaymentCardId();
                if (personalCardId != null) {
                    CallUseCase useCase = CallUseCase.Personal;
                    NewCardModel personalCard = null;
                    for (NewCardModel card : cardModelList) {
                        if (Intrinsics.areEqual(card.getId(), personalCardId) || card.getError() != null) {
                            personalCard = card;
                            break;
                        }
                    }
                    arrayList.add(new AppPayCardModel(useCase, personalCardId, personalCard));
                } else {
                    // With no stored id, the placeholder row still carries the first error model,
                    // if any, so a failed card load can be shown on it.
                    NewCardModel errorCard = null;
                    for (NewCardModel card : cardModelList) {
                        if (card.getError() != null) {
                            errorCard = card;
                            break;
                        }
                    }
                    arrayList.add(new AppPayCardModel(CallUseCase.Personal, "void_card_id", errorCard));
                }
                return arrayList;
            }
        }).doOnSuccess(new Consumer<List<AppPayCardModel>>() {
            @Override
            public final void accept(List<AppPayCardModel> appPayCardList) {
                // Only the personal validation is written on this path.
                String personalCardId = StatusRepository.getPaymentCardId();
                for (AppPayCardModel appPayCard : appPayCardList) {
                    if (Intrinsics.areEqual(appPayCard.getCardId(), personalCardId)) {
                        StatusRepository.setAppPayCardValidation(!appPayCard.isUnregistered());
                    }
                }
            }
        }).subscribe(new Consumer<List<AppPayCardModel>>() {
            @Override
            public final void accept(List<AppPayCardModel> it) {
                cards.setValue(it);
            }
        });

        DisposableKt.addTo(d, disposables);
    }

    /**
     * Loads the company's business taxi policies using the company id from the current menu model.
     */
    private final Single<List<BizTaxiPolicy>> getBizTaxiPolicy() {
        Single policies;
        UserInfoData userInfo = UserInfoData.getInstance();
        // getValue is a snapshot, so a menu model not yet loaded leads to the error branch below.
        IUserInfoMenuModel value = userInfo.getMenuModelLiveData().getValue();
        if (value != null) {
            Long companyId = value.getCompanyId();
            if (companyId != null) {
                // The call's response goes through toVerifyResponseData and networkScheduler,
                // using the optional parameters' defaults.
                policies = NetworkExtensionKt.networkScheduler(NetworkExtensionKt.toVerifyResponseData(getTaxiCallApi().getBizTaxiPolicies(companyId)), 0L, 0L, 3, null);
                if (policies != null) {
                    return policies;
                }
            }
        }
        // No company id yields an error Single; refreshCards maps it to an empty list, so no
        // business row appears.
        policies = Single.error(new NullPointerException("company id is null"));
        return policies;
    }


    /**
     * Registers the chosen card with the server for the personal or business use case and, on
     * success, stores it locally and reloads the rows.
     */
    public final void registerCard(final CallUseCase callUseCase, final SyrupCardData skPayCardData) {
        AppCardRegisterForm appPayCardForm = null;

        // A business registration needs a company id; without one only a message is posted and no
        // request is sent.
        if (callUseCase == CallUseCase.Business) {
            UserInfoData userInfo = UserInfoData.getInstance();
            IUserInfoMenuModel value = userInfo.getMenuModelLiveData().getValue();
            if (value != null) {
                Long companyId = value.getCompanyId();
                if (companyId != null) {
                    appPayCardForm = new AppCardRegisterForm(false, skPayCardData);
                    // The company id goes into the form as a decimal string, with the second
                    // BizTaxiInfo value null.
                    appPayCardForm.setBizTaxiInfo(new AppCardRegisterForm.BizTaxiInfo(String.valueOf(companyId.longValue()), null));
                } else {
                    messageEvent.postValue("기업 ID를 확인할 수 없습니다.");
                }
            } else {
                messageEvent.postValue("기업 ID를 확인할 수 없습니다.");
            }
        } else {
            // Personal registration builds the form with true and no business info.
            appPayCardForm = new AppCardRegisterForm(true, skPayCardData);
        }

        if (appPayCardForm != null) {
            Disposable d = RetrofitExtensionKt
                    .single((Call) Restful.getCommonServiceApi().registerAppCard(appPayCardForm))
                    .doOnSuccess(new Consumer<Optional<Object>>() {
                        @Override
                        public final void accept(Optional<Object> response) {
                            switch (callUseCase) {
                                case Personal:
                                    StatusRepository.saveSyrupCardPay(skPayCardData);
                                    break;
                                case Business:
                                    StatusRepository.saveSyrupBizCard(skPayCardData);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).subscribe(new Consumer<Optional<Object>>() {
                        @Override
                        public final void accept(Optional<Object> response) {
                            Logger.info(tag, "[REGISTER CARD] : SUCCESS");
                            refreshCards();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable error) {
                            // A failed registration is only logged; nothing is posted to the
                            // screen.
                            Logger.error(tag, "[REGISTER CARD] : FAIL "+error);
                        }
                    });
            DisposableKt.addTo(d, disposables);
        }
    }

    /**
     * Each getter returns its lazy value, creating it on the first call.
     */
    private final TaxiCallApi getTaxiCallApi() {
        return (TaxiCallApi)commonApi.getValue();
    }

    private final SKPayCardMapper getSkCardMapper() {
        return (SKPayCardMapper)skCardMapper.getValue();
    }

    private final BizGroupMapper getBizGroupMapper() {
        return (BizGroupMapper)bizGroupMapper.getValue();
    }

    /**
     * The first call builds the card Single from skPayHelper; later calls return the same
     * instance.
     */
    private final Single<List<NewCardModel>> getSkPayCards() {
        return (Single<List<NewCardModel>>)skPayCardsSingle.getValue();
    }

    /**
     * Declares only constructors; the second one accepts an unused marker argument and delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
