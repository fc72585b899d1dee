/*
 * Holds the state of the business taxi info screen and exposes it to the view as LiveData. refresh
 * loads the selected payment card from the SKPay cache, then requests the company's taxi policies
 * and a month's usage results; policies are mapped to group models and split into personal and
 * public-corp lists, and each list drives a MediatorLiveData visibility flag. LiveEvent fields
 * carry one-shot requests to the view. unregister posts an action that the view runs after
 * confirmation; that action disables the feature on the server. Every network subscription goes
 * into one CompositeDisposable, which onCleared clears.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ServerException;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FeatureDisableForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizUsingResultData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data.BizGroupModel;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.mapper.BizGroupMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.data.BizUsingResultInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.mapper.BizUsingResultMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.network.BizTaxiInfoApi;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.SKPayCardMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.network.TaxiCallApi;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BizTaxiInfoViewModel extends ViewModel {

    /**
     * Simple class name, used as the Logger tag by the error logs here and in the nested
     * callbacks.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * Each collaborator is built on its first access through its singleton initializer, giving one
     * instance per view model.
     */
    private final Lazy taxiCallApi$delegate = LazyKt.lazy(BizTaxiInfoViewModel$taxiCallApi$2.instance);
    private final Lazy bizTaxiInfoApi$delegate = LazyKt.lazy(BizTaxiInfoViewModel$bizTaxiInfoApi$2.instance);
    private final Lazy bizGroupMapper$delegate = LazyKt.lazy(BizTaxiInfoViewModel$bizGroupMapper$2.instance);
    private final Lazy bizUsingResultMapper$delegate = LazyKt.lazy(BizTaxiInfoViewModel$bizUsingResultMapper$2.instance);
    private final Lazy cardMapper$delegate = LazyKt.lazy(BizTaxiInfoViewModel$cardMapper$2.instance);

    /**
     * Read once through the lazy field; only fireGuideUrlEvent uses it.
     */
    private final Lazy guideUrl$delegate = LazyKt.lazy(BizTaxiInfoViewModel$guideUrl$2.instance);
    /**
     * updatePolicy fills this with AppParameterPreference.getBizTaxiCompanyName(), not with the
     * lazy guide URL.
     */
    private final MutableLiveData<String> mutableGuideUrl = new MutableLiveData<>();
    private final LiveData<String> guideUrlData = mutableGuideUrl;

    /**
     * Starts true. It becomes false when the policy list is empty, when no group is NORMAL, or
     * when the policy request fails with a ServerException.
     */
    private final MutableLiveData<Boolean> mutableBizEnabled = new MutableLiveData<>(true);
    private final LiveData<Boolean> bizEnabled = mutableBizEnabled;

    /**
     * showPersonalCards and showPublicCards set this to true; only hideLoading sets it back to
     * false, so the view has to call hideLoading.
     */
    private final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>(false);
    private final LiveData<Boolean> loading = mutableLoading;

    /**
     * These are plain MutableLiveData, so an observer that registers later still receives the last
     * Unit that was set.
     */
    private final MutableLiveData<Unit> mutableOpenPersonal = new MutableLiveData<>();
    private final LiveData<Unit> openPersonal = mutableOpenPersonal;

    private final MutableLiveData<Unit> mutableOpenPublic = new MutableLiveData<>();
    private final LiveData<Unit> openPublic = mutableOpenPublic;

    /**
     * updateBizGroups writes both lists: the personal list keeps NORMAL PERSONAL groups, and the
     * public list keeps NORMAL or SYSTEM_STOP PUBLIC_CORP groups.
     */
    private final MutableLiveData<List<BizGroupModel>> mutablePersonalCardGroups = new MutableLiveData<>();
    private final LiveData<List<BizGroupModel>> personalCardGroups = mutablePersonalCardGroups;

    private final MutableLiveData<List<BizGroupModel>> mutablePublicCardGroups = new MutableLiveData<>();
    private final LiveData<List<BizGroupModel>> publicCardGroups = mutablePublicCardGroups;

    private final MutableLiveData<NewCardModel> mutableCard = new MutableLiveData<>();
    private final LiveData<NewCardModel> card = mutableCard;

    private final LiveData<Boolean> personalCardGroupVisible;

    {
        // Instance initializers run in the order they are written, so personalCardGroups is
        // already assigned when it is added as a source here.
        MediatorLiveData<Boolean> personalVisible = new MediatorLiveData<>();
        personalVisible.addSource(personalCardGroups, new BizTaxiInfoViewModel$personalCardGroupVisible$1$1<>(personalVisible));
        // Seeded with false so the section reads as hidden until the first group list arrives.
        personalVisible.setValue(false);
        personalCardGroupVisible = personalVisible;
    }

    private final LiveData<Boolean> publicCardGroupVisible;

    {
        MediatorLiveData<Boolean> publicVisible = new MediatorLiveData<>();
        // Same pattern as the personal flag, driven by the public-corp group list.
        publicVisible.addSource(publicCardGroups, new BizTaxiInfoViewModel$publicCardGroupVisible$1$1<>(publicVisible));
        publicVisible.setValue(false);
        publicCardGroupVisible = publicVisible;
    }

    /**
     * Holds the mapped results for the requested month, or an empty list when there is no company
     * id or the request fails.
     */
    private final MutableLiveData<List<BizUsingResultInfo>> mutableUsingResults = new MutableLiveData<>();
    private final LiveData<List<BizUsingResultInfo>> usingResults = mutableUsingResults;

    /**
     * Carries the StatusRepository.isBizTaxiEnabled() value at the moment fireStatusFlag is
     * called.
     */
    private final LiveEvent<Boolean> mutableStatusFlag = new LiveEvent<>();
    private final LiveData<Boolean> statusFlag = mutableStatusFlag;

    /**
     * Carries a Function0 that the view invokes to start unregistering; the Disposable it returns
     * is null when nothing was sent.
     */
    private final LiveEvent<Function0<Disposable>> mutableUnregisterAction = new LiveEvent<>();
    private final LiveData<Function0<Disposable>> unregisterAction = mutableUnregisterAction;

    private final LiveEvent<Unit> mutableRegisterEvent = new LiveEvent<>();
    private final LiveData<Unit> registerEvent = mutableRegisterEvent;

    private final LiveEvent<Unit> mutableReloadEvent = new LiveEvent<>();
    private final LiveData<Unit> reloadEvent = mutableReloadEvent;

    private final LiveEvent<String> mutableGuideUrlEvent = new LiveEvent<>();
    private final LiveData<String> guideUrlEvent = mutableGuideUrlEvent;

    private final LiveEvent<Unit> mutableGroupEvent = new LiveEvent<>();
    private final LiveData<Unit> groupEvent = mutableGroupEvent;

    private final LiveEvent<Unit> mutableClearEvent = new LiveEvent<>();
    private final LiveData<Unit> clearEvent = mutableClearEvent;

    private final LiveEvent<Pair<String, Throwable>> mutableErrorEvent = new LiveEvent<>();
    private final LiveData<Pair<String, Throwable>> errorEvent = mutableErrorEvent;

    /**
     * Set by the view; while it is null, the unregister action sends no request.
     */
    private String employeeNumber;
    /**
     * Company id of the first group in the most recent non-empty policy list; an empty list leaves
     * it unchanged.
     */
    private Long firstGroupId;

    /**
     * Collects every subscription started here, so onCleared can stop requests that are still in
     * flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public final LiveData<String> getGuideUrlData() {
        return this.guideUrlData;
    }

    public final LiveData<Boolean> getBizEnabled() {
        return this.bizEnabled;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<Unit> getOpenPersonal() {
        return this.openPersonal;
    }

    public final LiveData<Unit> getOpenPublic() {
        return this.openPublic;
    }

    public final LiveData<List<BizGroupModel>> getPersonalCardGroups() {
        return this.personalCardGroups;
    }

    public final LiveData<List<BizGroupModel>> getPublicCardGroups() {
        return this.publicCardGroups;
    }

    public final LiveData<NewCardModel> getCard() {
        return this.card;
    }

    public final LiveData<Boolean> getPersonalCardGroupVisible() {
        return this.personalCardGroupVisible;
    }

    public final LiveData<Boolean> getPublicCardGroupVisible() {
        return this.publicCardGroupVisible;
    }

    public final LiveData<List<BizUsingResultInfo>> getUsingResults() {
        return this.usingResults;
    }

    public final LiveData<Boolean> getStatusFlag() {
        return this.statusFlag;
    }

    public final LiveData<Function0<Disposable>> getUnregisterAction() {
        return this.unregisterAction;
    }

    public final LiveData<Unit> getRegisterEvent() {
        return this.registerEvent;
    }

    public final LiveData<Unit> getReloadEvent() {
        return this.reloadEvent;
    }

    public final LiveData<String> getGuideUrlEvent() {
        return this.guideUrlEvent;
    }

    public final LiveData<Unit> getGroupEvent() {
        return this.groupEvent;
    }

    public final LiveData<Unit> getClearEvent() {
        return this.clearEvent;
    }

    public final LiveData<Pair<String, Throwable>> getErrorEvent() {
        return this.errorEvent;
    }

    public final void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public final String getEmployeeNumber() {
        return this.employeeNumber;
    }

    public final void fireRegisterEvent() {
        this.mutableRegisterEvent.postValue(Unit.INSTANCE);
    }

    public final void fireReloadEvent() {
        this.mutableReloadEvent.postValue(Unit.INSTANCE);
    }

    /**
     * Nothing is posted when the preference gave no URL.
     */
    public final void fireGuideUrlEvent() {
        String guideUrl = getGuideUrl();
        if (guideUrl != null) {
            this.mutableGuideUrlEvent.postValue(guideUrl);
        }
    }

    public final void fireStatusFlag() {
        this.mutableStatusFlag.postValue(StatusRepository.isBizTaxiEnabled());
    }

    public final void fireGroupEvent() {
        this.mutableGroupEvent.postValue(Unit.INSTANCE);
    }

    public final void fireClearEvent() {
        this.mutableClearEvent.postValue(Unit.INSTANCE);
    }

    /**
     * Loading is raised before the open signal, so the view sees the spinner state first; both use
     * setValue, which must run on the main thread.
     */
    public final void showPersonalCards() {
        mutableLoading.setValue(true);
        mutableOpenPersonal.setValue(Unit.INSTANCE);
    }

    public final void showPublicCards() {
        mutableLoading.setValue(true);
        mutableOpenPublic.setValue(Unit.INSTANCE);
    }

    public final void hideLoading() {
        mutableLoading.setValue(false);
    }

    /**
     * Posting the action sends nothing by itself; the request starts only when the view calls
     * invoke on the posted action.
     */
    public final void unregister() {
        // Posted to the view, which runs it once the user confirms.
        final class UnregisterAction extends Lambda<Disposable> implements Function0<Disposable> {
            UnregisterAction() {
                super(0);
            }

            @Override
            public Disposable invoke() {
                return doAfterConfirm();
            }

            public final Disposable doAfterConfirm() {
                Disposable disposable = null;
                // Without an employee number nothing is sent and null is returned to the view.
                if (getEmployeeNumber() != null) {
                    // The form names TermsSubType.BIZ_TAXI as the feature to disable.
                    BizTaxiInfoApi bizTaxiInfoApi = accessBizTaxiInfoApi(BizTaxiInfoViewModel.this);
                    FeatureDisableForm form = new FeatureDisableForm(TermsSubType.BIZ_TAXI);

                    disposable = NetworkExtensionKt.completableNetworkScheduler(bizTaxiInfoApi.disableFeature(form), 0L, 0L, 3, null)
                            .subscribe(new Action() {
                                // On success, user info is requested again, the local enabled flag
                                // is cleared, and a register event is posted for the view.
                                @Override
                                public final void run() {
                                    UserInfoData.getInstance().requestUserInfo();
                                    StatusRepository.setBizTaxiEnabled(false);
                                    accessRegisterEvent(BizTaxiInfoViewModel.this).postValue(Unit.INSTANCE);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable error) {
                                    // On failure, the error goes to the common handler with true
                                    // and is logged, and no local state changes.
                                    NetworkExtensionKt.processCommonError(error, true);
                                    Logger.error(getLogTag(BizTaxiInfoViewModel.this), "unregister biz taxi : " + error);
                                }
                            });

                    // Adding the subscription to disposables lets onCleared cancel an unregister
                    // request that is still running.
                    return DisposableKt.addTo(disposable, getDisposables(BizTaxiInfoViewModel.this));
                }
                return disposable;
            }
        }

        this.mutableUnregisterAction.postValue(new UnregisterAction());
    }

    /**
     * Publishes bizEnabled and the two filtered group lists. Example: for [A PERSONAL NORMAL, B
     * PUBLIC_CORP SYSTEM_STOP, C PERSONAL SYSTEM_STOP], bizEnabled is true because A is NORMAL,
     * the personal list is [A], the public list is [B], and C is dropped. An empty list gives
     * false and two empty lists.
     */
    private final void updateBizGroups(List<BizGroupModel> list) {
        if (!list.isEmpty()) {
            this.firstGroupId = list.get(0).getCompanyId();
            MutableLiveData<Boolean> mutableLiveData = this.mutableBizEnabled;
            boolean noneNormal = true;
            if (!list.isEmpty()) {
                // Stops at the first NORMAL group; noneNormal stays true only when no group is
                // NORMAL.
                Iterator<BizGroupModel> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getGroupStatus() == BizTaxiPolicy.GroupStatus.NORMAL) {
                            noneNormal = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            mutableLiveData.setValue(Boolean.valueOf(!noneNormal));
        } else {
            this.mutableBizEnabled.setValue(false);
        }
        // filter returns new lists, so the input list is not changed.
        this.mutablePersonalCardGroups.setValue(CollectionsKt.filter(list, new Function1<BizGroupModel, Boolean>() {
            @Override
            public Boolean invoke(BizGroupModel it) {
                return it.getGroupStatus() == BizTaxiPolicy.GroupStatus.NORMAL && it.getCardType() == BizTaxiPolicy.CardType.PERSONAL;
            }
        }));
        this.mutablePublicCardGroups.setValue(CollectionsKt.filter(list, new Function1<BizGroupModel, Boolean>() {
            @Override
            public Boolean invoke(BizGroupModel it) {
                return (it.getGroupStatus() == BizTaxiPolicy.GroupStatus.NORMAL || it.getGroupStatus() == BizTaxiPolicy.GroupStatus.SYSTEM_STOP) && it.getCardType() == BizTaxiPolicy.CardType.PUBLIC_CORP;
            }
        }));
    }

    /**
     * updateCard runs synchronously; the policy and usage-result requests are independent, and
     * their results may arrive in either order.
     */
    public final void refresh(String targetMonth) {
        updateCard();
        updatePolicy();
        updateUsingResult(targetMonth);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes all tracked subscriptions and leaves the composite usable.
        this.disposables.clear();
    }

    /**
     * Requests policies only when the user info menu model has a value with a companyId; otherwise
     * the group lists and bizEnabled keep their previous values.
     */
    private final void updatePolicy() {
        this.mutableGuideUrl.setValue(AppParameterPreference.getBizTaxiCompanyName());
        UserInfoData instance = UserInfoData.getInstance();
        LiveData<IUserInfoMenuModel> userInfoMenu = instance.getMenuModelLiveData();
        IUserInfoMenuModel value = userInfoMenu.getValue();

        if (value != null) {
            Long companyId = value.getCompanyId();
            if (companyId != null) {
                Single itemInfo = NetworkExtensionKt.networkScheduler(
                                NetworkExtensionKt.toVerifyResponseData(getTaxiCallApi().getBizTaxiPolicies(companyId)), 0L, 0L, 3, null)
                        .doOnSuccess(new Consumer<List<? extends BizTaxiPolicy>>() {
                            @Override
                            public final void accept(List<? extends BizTaxiPolicy> policyList) {
                                boolean updated = false;
                                // Each policy is mapped in order by BizGroupMapper, then the
                                // result is split by updateBizGroups.
                                if (!policyList.isEmpty()) {
                                    ArrayList arrayList = new ArrayList();
                                    for (BizTaxiPolicy bizTaxiPolicy : policyList) {
                                        arrayList.add(BizTaxiInfoViewModel.accessBizGroupMapper(BizTaxiInfoViewModel.this).convert(bizTaxiPolicy));
                                    }
                                    BizTaxiInfoViewModel.accessUpdateBizGroups(BizTaxiInfoViewModel.this, arrayList);
                                    updated = true;
                                }
                                // An empty policy list only posts false to bizEnabled; the group
                                // lists keep their earlier contents.
                                if (!updated) {
                                    BizTaxiInfoViewModel.getMutableBizEnabled(BizTaxiInfoViewModel.this).postValue(false);
                                }
                            }
                        });
                final class PolicyErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
                    PolicyErrorHandler() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(Throwable it) {
                        handleError(it);
                        return Unit.INSTANCE;
                    }

                    public final void handleError(Throwable throwable) {
                        Logger.error(getLogTag(BizTaxiInfoViewModel.this), "requestPolicy fail : " + throwable);
                        // Only a ServerException disables the feature and emits an error event
                        // keyed by a path string; any other error is only logged.
                        if (throwable instanceof ServerException) {
                            getMutableBizEnabled(BizTaxiInfoViewModel.this).setValue(false);
                            getMutableErrorEvent(BizTaxiInfoViewModel.this).setValue(new Pair<>("/popup/bizinfo/error_", throwable));
                        }
                    }
                }
                // The success callback here does nothing because doOnSuccess has already handled
                // the list.
                DisposableKt.addTo(SubscribersKt.subscribeBy(itemInfo, new PolicyErrorHandler(), t -> Unit.INSTANCE), this.disposables);
            }
        }
    }

    /**
     * Publishes the cached card whose id equals StatusRepository.getPaymentCardId();
     * Intrinsics.areEqual also matches when both ids are null. With no match, it publishes a
     * NewCardModel with null fields and a NullPointerException as the last argument, so observers
     * still get a value.
     */
    private final void updateCard() {
        List<SyrupCardData> cardMethodListFromCache = SKPayHelper.getCardMethodListFromCache();
        SyrupCardData syrupCardData = null;
        for (SyrupCardData it : cardMethodListFromCache) {
            if (Intrinsics.areEqual(it.getId(), StatusRepository.getPaymentCardId())) {
                syrupCardData = it;
                break;
            }
        }
        MutableLiveData<NewCardModel> mutableCard = this.mutableCard;
        NewCardModel model = syrupCardData != null ? getCardMapper().convert(syrupCardData) : null;
        if (model == null) {
            model = new NewCardModel(null, null, null, null, null, null, null, new NullPointerException());
        }
        mutableCard.setValue(model);
    }

    /**
     * Public so the view can reload results for another month. A missing user info model or
     * companyId clears the results without making a request.
     */
    public final void updateUsingResult(String targetMonth) {
        final class EmptyResultAction extends Lambda<Unit> implements Function0<Unit> {
            EmptyResultAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                clearResults();
                return Unit.INSTANCE;
            }

            public final void clearResults() {
                getMutableUsingResults(BizTaxiInfoViewModel.this).setValue(CollectionsKt.emptyList());
            }
        }

        Function0<Unit> emptyAction = new EmptyResultAction();

        UserInfoData instance = UserInfoData.getInstance();
        LiveData<IUserInfoMenuModel> userInfoMenu = instance.getMenuModelLiveData();
        IUserInfoMenuModel value = userInfoMenu.getValue();

        if (value == null) {
            emptyAction.invoke();
            return;
        }
        Long companyId = value.getCompanyId();
        if (companyId == null) {
            emptyAction.invoke();
            return;
        }
        long id = companyId;

        Single subscribe = NetworkExtensionKt.networkScheduler(getBizTaxiInfoApi()
                .getUsingResults(id, targetMonth), 0L, 0L, 3, null)
                .doOnSuccess(new Consumer<List<? extends BizUsingResultData>>() {
                    @Override
                    public final void accept(List<? extends BizUsingResultData> resultList) {
                        MutableLiveData<List<BizUsingResultInfo>> mutableUsingResults = getMutableUsingResults(BizTaxiInfoViewModel.this);
                        ArrayList arrayList = new ArrayList();
                        // Each result is converted by BizUsingResultMapper, keeping the server's
                        // order.
                        Iterator<? extends BizUsingResultData> it = resultList.iterator();
                        while (it.hasNext()) {
                            arrayList.add(BizTaxiInfoViewModel.accessBizUsingResultMapper(BizTaxiInfoViewModel.this).convert(it.next()));
                        }
                        mutableUsingResults.setValue(arrayList);
                    }
                });

        final class UsingResultErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            UsingResultErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable it) {
                handleError(it);
                return Unit.INSTANCE;
            }

            /**
             * After the common error handling, results are set to an empty list, so a failed month
             * never shows the previous month's entries.
             */
            public final void handleError(Throwable it) {
                NetworkExtensionKt.processCommonError(it, false, 1, null);
                emptyAction.invoke();
            }
        }
        // The success callback here does nothing because doOnSuccess has already published the
        // results.
        DisposableKt.addTo(SubscribersKt.subscribeBy(subscribe, new UsingResultErrorHandler(), t -> Unit.INSTANCE), this.disposables);
    }

    /**
     * Each getter returns its lazy instance and builds it on first call.
     */
    private final TaxiCallApi getTaxiCallApi() {
        return (TaxiCallApi) taxiCallApi$delegate.getValue();
    }

    private final BizTaxiInfoApi getBizTaxiInfoApi() {
        return (BizTaxiInfoApi) bizTaxiInfoApi$delegate.getValue();
    }

    private final BizGroupMapper getBizGroupMapper() {
        return (BizGroupMapper) bizGroupMapper$delegate.getValue();
    }

    private final BizUsingResultMapper getBizUsingResultMapper() {
        return (BizUsingResultMapper) bizUsingResultMapper$delegate.getValue();
    }

    private final SKPayCardMapper getCardMapper() {
        return (SKPayCardMapper) cardMapper$delegate.getValue();
    }

    private final String getGuideUrl() {
        return (String) guideUrl$delegate.getValue();
    }

    // Accessors used by the nested callbacks.
    public static final BizTaxiInfoApi accessBizTaxiInfoApi(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.getBizTaxiInfoApi();
    }

    public static final CompositeDisposable getDisposables(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.disposables;
    }

    public static final String getLogTag(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.logTag;
    }

    public static final BizGroupMapper accessBizGroupMapper(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.getBizGroupMapper();
    }

    public static final BizUsingResultMapper accessBizUsingResultMapper(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.getBizUsingResultMapper();
    }

    public static final void accessUpdateBizGroups(BizTaxiInfoViewModel bizTaxiInfoViewModel, List list) {
        bizTaxiInfoViewModel.updateBizGroups(list);
    }

    public static final MutableLiveData getMutableBizEnabled(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.mutableBizEnabled;
    }

    public static final LiveEvent getMutableErrorEvent(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.mutableErrorEvent;
    }

    public static final LiveEvent accessRegisterEvent(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.mutableRegisterEvent;
    }

    public static final MutableLiveData getMutableUsingResults(BizTaxiInfoViewModel bizTaxiInfoViewModel) {
        return bizTaxiInfoViewModel.mutableUsingResults;
    }
}
