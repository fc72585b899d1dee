/*
 * Drives a payment-card selection screen for either a personal or a business ride, and initialize
 * must run before any other call because it supplies the SK Pay helper and the use case.
 * initialize picks the stored default card id and calls loadCards, which shows cached cards at
 * once and shows them again after an SK Pay validation. updateCards rebuilds both cardMap and the
 * UI models from one list. Choosing or adding a card ends in registerCard, which posts the card to
 * the server; only on success does saveSelectedCard store it and set registerSuccess. All Rx
 * subscriptions are collected in disposables and cleared in onCleared.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvadex.payment.skpay.model.PageType;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.extension.RetrofitExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.extension.SkPayExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ICommonServiceApi;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AppCardRegisterForm;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.SKPayCardMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CardSelectViewModel extends ViewModel {

    private final String logTag = getClass().getSimpleName();
    /**
     * Card id to card, rebuilt from scratch by every updateCards call; stays null until the first
     * call, and if two cards share an id the later one wins. addCard reads it both to count the
     * known cards and to find the new card's data.
     */
    private Map<String, SyrupCardData> cardMap;

    /**
     * Stays null until initialize, so loadCards, addCard and openSkPayHome fail if they are called
     * before it.
     */
    private SKPayHelper skPayHelper;
    /**
     * Built on the first getCardMapper call and then reused for every later conversion.
     */
    private final Lazy<SKPayCardMapper> cardMapper = LazyKt.lazy(CardSelectViewModel$cardMapper$2.INSTANCE);

    private final MutableLiveData<CallUseCase> mutableUseCase = new MutableLiveData<>();
    private final LiveData<CallUseCase> useCase = mutableUseCase;

    private final MutableLiveData<List<NewCardModel>> mutableCardModels = new MutableLiveData<>();
    private final LiveData<List<NewCardModel>> cardModels = mutableCardModels;

    private final MutableLiveData<String> mutableCardId = new MutableLiveData<>();
    private final LiveData<String> cardId = mutableCardId;

    /**
     * One-shot events that the UI reacts to; each value is a signal, not state to be shown again.
     */
    private final LiveEvent<Unit> mutableCardSelected = new LiveEvent<>();
    private final LiveData<Unit> cardSelected = mutableCardSelected;

    private final LiveEvent<Unit> mutableAddCardRequested = new LiveEvent<>();
    private final LiveData<Unit> addCardRequested = mutableAddCardRequested;

    private final LiveEvent<Boolean> mutableRegisterSuccess = new LiveEvent<>();
    private final LiveData<Boolean> registerSuccess = mutableRegisterSuccess;

    private final LiveEvent<Unit> mutableHomeResult = new LiveEvent<>();
    private final LiveData<Unit> homeResult = mutableHomeResult;

    private final LiveEvent<String> mutableMessage = new LiveEvent<>();
    private final LiveData<String> message = mutableMessage;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public final LiveData<CallUseCase> getUseCase () {
        return useCase;
    }

    public final LiveData<List<NewCardModel>> getCardModels () {
        return cardModels;
    }

    public final LiveData<String> getCardId () {
        return cardId;
    }

    public final LiveData<Unit> getCardSelected () {
        return cardSelected;
    }

    public final LiveData<Unit> getAddCardRequested () {
        return addCardRequested;
    }

    public final LiveData<Boolean> getRegisterSuccess () {
        return registerSuccess;
    }

    public final LiveData<Unit> getHomeResult () {
        return homeResult;
    }

    public final LiveData<String> getMessage () {
        return message;
    }

    public final void initialize (@NonNull final CallUseCase useCase, @NonNull final SKPayHelper skPayHelper) {

        this.skPayHelper = skPayHelper;

        mutableUseCase.setValue(useCase);

        String defaultCardId;

        // Only Personal and Business are handled, and any other constant throws; a null useCase
        // would already throw on the switch itself.
        switch (useCase) {
            case Personal:
                defaultCardId = StatusRepository.getPaymentCardId();
                break;
            case Business:
                defaultCardId = StatusRepository.getPaymentBizCardId();
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // With no stored card id, cardId keeps whatever value it already had, which is none on a
        // fresh view model.
        if (defaultCardId != null) mutableCardId.setValue(defaultCardId);

        loadCards();

    }

    /**
     * Cached cards are shown at once so the list is never blank while waiting. After validation
     * succeeds the cache is read again, and the emitted value is not used. On failure the list is
     * emptied instead of leaving possibly stale cards, and the cause is logged.
     */
    private void loadCards () {

        updateCards(SKPayHelper.getCardMethodListFromCache());

        final Disposable disposable = SkPayExtensionKt.checkValidation(skPayHelper)
                .subscribe(cardMap -> {

                    updateCards(SKPayHelper.getCardMethodListFromCache());
                }, cause -> {

                    updateCards(CollectionsKt.emptyList());

                    FirebasePassengerLogger.instance.logInfo(logTag, "카드 선택 (refresh fail) : " + cause);
                });
        DisposableKt.addTo(disposable, disposables);

    }

    /**
     * Runs two passes over the same list so that cardMap and cardModels always describe the same
     * cards; cardModels keeps the input order, duplicates included.
     */
    private void updateCards (@NonNull final List<? extends SyrupCardData> cards) {

        // cards is a Collection, so the capacity is simply its size; 10 only applies to
        // non-collection iterables.
        final List<Pair<String, SyrupCardData>> cardPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));
        for (SyrupCardData card : cards) {
            cardPairs.add(TuplesKt.to(card.getId(), card));
        }
        this.cardMap = MapsKt.toMap(cardPairs);

        final List<NewCardModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));
        for (SyrupCardData card : cards) {
            models.add(getCardMapper().convert(card));
        }
        mutableCardModels.setValue(models);
    }

    /**
     * The model is mapped back to card data before it is registered. cardSelected is posted right
     * away and does not wait for the server, so a failed registration still fires it.
     */
    public final void selectCard (@NonNull final NewCardModel cardModel) {

        registerCard(getCardMapper().reverse(cardModel));

        mutableCardSelected.postValue(Unit.INSTANCE);

    }

    /**
     * Opens SK Pay card registration and, when the callback returns a longer card list, registers
     * the newest card. addCardRequested is posted as soon as the flow starts, before any result.
     */
    public final void addCard () {

        final SKPayHelper.Callback callback = new SKPayHelper.Callback<List<? extends SyrupCardData>>() {
            @Override
            public void onSuccess(List<? extends SyrupCardData> response) {

                if (response == null) return;

                Logger.info(logTag, "[addCard] SUCCESS");

                // With no cards loaded yet the count is 0, so any non-empty response counts as a
                // new card.
                final int currentCount = (cardMap != null) ? cardMap.size() : 0;

                // The list is refreshed only when it grew. For example, 2 known cards and a 3-card
                // response update the list and register the newest card, while a 2-card response
                // changes nothing.
                if (currentCount < response.size()) {

                    updateCards(response);

                    final List<NewCardModel> cards = getCardModels().getValue();

                    if (cards != null) {

                        // The most recently registered card is the one just added
                        NewCardModel latestCard = null;
                        // Keeps the card with the largest registered timestamp; on a tie the
                        // earlier card in the list is kept.
                        for (NewCardModel card : cards) {
                            if (latestCard == null || latestCard.getRegisteredTimeStamp() < card.getRegisteredTimeStamp()) {
                                latestCard = card;
                            }
                        }

                        if (latestCard != null) {
                            // cardMap was just rebuilt from the response, so the id lookup finds
                            // the card's full data; a null result makes registerCard do nothing.
                            registerCard(cardMap != null ? cardMap.get(latestCard.getId()) : null);
                        }
                    }

                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                SKPayHelper.showErrorToast(errorCode);
                SKPayHelper.reportNonFatal(errorCode, errorMessage, logTag, "카드_추가");
            }
        };

        // A preference decides which SK Pay registration entry point to open; both report back
        // through the same callback.
        if (AppParameterPreference.isForceShowPinInSyrupPay()) {
            skPayHelper.registerCard(callback);
        } else {
            skPayHelper.registerAdditionalCard(callback);
        }

        mutableAddCardRequested.postValue(Unit.INSTANCE);
    }

    public final void openSkPayHome () {

        // Cards are reloaded whenever the settings page returns, whatever its result code, since
        // cards may have been added or removed there.
        skPayHelper
                .moveToSetting(PageType.HOME, (resultCode, resultMessage) -> loadCards());

        mutableHomeResult.postValue(Unit.INSTANCE);

    }

    /**
     * Sets false rather than clearing, so observers see an explicit reset after handling a
     * success.
     */
    public final void resetRegisterSuccess () {

        mutableRegisterSuccess.setValue(false);

    }

    /**
     * A business registration needs a non-zero company id from the cached user info. A null
     * cardData passes that check but sends nothing.
     */
    private void registerCard (@Nullable final SyrupCardData cardData) {
        final IUserInfoMenuModel menuModel = UserInfoData.getInstance().getMenuModelLiveData().getValue();
        final Long companyId = menuModel != null ? menuModel.getCompanyId() : null;

        // A null or zero company id stops a business registration; user info is requested again
        // and a message is shown, but nothing is retried.
        if (useCase.getValue() == CallUseCase.Business && (companyId == null || companyId == 0L)) {
            UserInfoData.getInstance().requestUserInfo();
            mutableMessage.setValue("기업 아이디는 필수값입니다.");
            return;
        }

        if(cardData != null) {
            final ICommonServiceApi api = Restful.getCommonServiceApi();
            // The boolean is true only for Personal, marking the card as a personal one.
            final AppCardRegisterForm form = new AppCardRegisterForm(useCase.getValue() == CallUseCase.Personal, cardData);

            if(useCase.getValue() == CallUseCase.Business) {
                final IUserInfoMenuModel businessMenuModel = UserInfoData.getInstance().getMenuModelLiveData().getValue();

                if (businessMenuModel != null) {
                    final Long bizId = businessMenuModel.getCompanyId();
                    if (bizId != null) {
                        // The company id is sent as its decimal string, e.g. 1024L becomes "1024";
                        // the second field is left null.
                        form.setBizTaxiInfo(new AppCardRegisterForm.BizTaxiInfo(String.valueOf(bizId.longValue()), null));
                    }
                }
            }

            // Success stores the card as the selection and sets registerSuccess to true. Failure
            // is only logged, so cardId and the stored card stay unchanged.
            final Disposable disposable = RetrofitExtensionKt.single((Call) api.registerAppCard(form))
                    .subscribe(data -> {
                        Logger.info(logTag, "[REGISTER CARD] : SUCCESS");
                        saveSelectedCard(cardData);
                        mutableRegisterSuccess.setValue(true);
                    }, error -> Logger.error(logTag, "[REGISTER CARD] : FAIL " + error)
                    );
            DisposableKt.addTo(disposable, disposables);
        }
    }

    /**
     * cardId is always updated, but the card is persisted only into the slot for the current use
     * case; with no use case set, nothing is persisted.
     */
    private void saveSelectedCard(@NonNull final SyrupCardData cardData) {
        mutableCardId.setValue(cardData.getId());

        final CallUseCase currentUseCase = useCase.getValue();
        if (currentUseCase != null) {
            switch (currentUseCase) {
                case Personal:
                    StatusRepository.saveSyrupCardPay(cardData);
                    break;
                case Business:
                    StatusRepository.saveSyrupBizCard(cardData);
                    break;
            }
        }
    }

    /**
     * Clearing disposes pending refresh and registration calls, so their callbacks cannot write to
     * this view model's LiveData after it is gone.
     */
    @Override
    protected void onCleared () {
        super.onCleared();
        disposables.clear();
    }

    private SKPayCardMapper getCardMapper () {
        return cardMapper.getValue();
    }
}
