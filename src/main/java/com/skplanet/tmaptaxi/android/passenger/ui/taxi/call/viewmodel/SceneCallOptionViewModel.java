/*
 * Drives the taxi-call options screen: picking a route on the map, then payment use type, card,
 * business group, car type, discounts and fare, and finally the call request. The outer view model
 * holds screen-wide events (logging, popups, PIN check) and two lazily created inner scenes that
 * share its repositories and card list: RouteOptionScene pushes route, marker and tooltip state,
 * and PayOptionScene owns all payment-side LiveData. scheduleCallOptionSetup fills route state
 * first and, after a 100 ms timer, the pay scene; observeData must be called with a lifecycle
 * owner so payment-status and user-info changes flow back in. onCallButtonClick reads the pay
 * scene's current values, may detour through PIN or warning popups, and hands everything to
 * CallStateRepository.requestTaxiCall. Network results are written into LiveData from
 * doOnSuccess/doOnError, and every subscription is added to getDestroyDisposables().
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallTaxiBizErrorCode;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallTaxiCouponErrorCode;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.AppPaymentData;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AddCouponData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.BizGroupInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CardDataInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.FareOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.CallDatabaseRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.CallStateRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.NetworkRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.PayHelperRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.UserInfoDataRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PathsInfoModel;
import com.skt.tmaptaxi.base.architecture.livedata.BaseViewModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.data.location.Route;
import com.skt.tmaptaxi.base.data.log.LogForm;
import com.skt.tmaptaxi.base.extension.ConditionalKt;
import com.skt.tmaptaxi.base.extension.ObserveExtensionsKt;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Singles;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 옵션 설정
 */
public final class SceneCallOptionViewModel extends BaseViewModel implements SceneState {

	public static final Companion Companion = new Companion(null);

	/**
	 * Log tag shared by every Logger call in this class and in both inner scenes.
	 */
	private static final String TAG = "TAXI_CALL_VM_OPTION";

	/**
	 * Source of the current path info, call location and active-scene check; RouteOptionScene also
	 * writes the chosen route option back through setOption and asks for a fresh call through
	 * updateCall.
	 */
	private final TaxiCallViewModelInterface callViewModel;

	/**
	 * Card helper: supplies cached cards, authentication before app-payment calls, and the
	 * add-card and sign-and-register flows used by processAddCard and processCardSelect.
	 */
	private final PayHelperRepository payHelperRepository;
	private final NetworkRepository networkRepository;
	private final CallStateRepository callStateRepository;
	private final CallDatabaseRepository callDatabaseRepository;
	private final UserInfoDataRepository userInfoDataRepository;

	/**
	 * Card list shared by both scenes. It starts empty and is replaced only through setCardList,
	 * by the payment-status observer and by card add/register callbacks. updateAppPayInfo and
	 * hasValidBizPersonalCard match stored card ids against it, so while it is empty no stored
	 * card can be found and every CardDataInfo is built with a null card.
	 */
	private List<? extends SyrupCardData> cardList;

	/**
	 * Each Lazy creates its scene or LiveData holder on first access through the matching private
	 * getter; those getters cast the result, so a factory must produce the type its getter
	 * declares.
	 */
	private final Lazy routeOptionScene$delegate;
	private final Lazy payOptionScene$delegate;
	private final Lazy logger$delegate;
	private final Lazy loggerForm$delegate;
	private final Lazy appPayMoveType$delegate;
	private final Lazy tidConnected$delegate;
	private final Lazy appPayEnable$delegate;
	private final Lazy zeroFareWarningGuide$delegate;
	private final Lazy couponErrorGuide$delegate;
	private final Lazy bizTaxiErrorGuide$delegate;
	private final Lazy discountNotApplyWarningGuide$delegate;
	private final Lazy bizPublicCorpPinCheck$delegate;
	private final Lazy bizPublicCorpPinNumber$delegate;

	/**
	 * Default-argument entry point: the first two arguments are always used as given, and each set
	 * bit in mask swaps one later argument for a freshly built instance.
	 */
	public SceneCallOptionViewModel(TaxiCallViewModelInterface callViewModel,
									PayHelperRepository payHelper,
									NetworkRepository networkRepository,
									CallStateRepository callStateRepository,
									CallDatabaseRepository dbDatabaseRepository,
									UserInfoDataRepository userInfoDataRepository,
									int mask,
									DefaultConstructorMarker marker) {
		// Bit 4 replaces the network repository, 8 the call-state repository, 0x10 the database
		// repository and 0x20 the user-info repository. Example: mask 0x24 builds a new
		// NetworkRepository and UserInfoDataRepository while keeping the passed call-state and
		// database repositories.
		this(callViewModel, payHelper,
				(mask & 4) != 0 ? new NetworkRepository(null, 1, null) : networkRepository,
				(mask & 8) != 0 ? new CallStateRepository() : callStateRepository,
				(mask & 0x10) != 0 ? new CallDatabaseRepository() : dbDatabaseRepository,
				(mask & 0x20) != 0 ? new UserInfoDataRepository() : userInfoDataRepository);
	}

	public SceneCallOptionViewModel(TaxiCallViewModelInterface callViewModel,
									PayHelperRepository payHelper,
									NetworkRepository networkRepository,
									CallStateRepository callStateRepository,
									CallDatabaseRepository dbDatabaseRepository,
									UserInfoDataRepository userInfoDataRepository) {
		super();
		this.callViewModel = callViewModel;

		this.payHelperRepository = payHelper;
		this.networkRepository = networkRepository;
		this.callStateRepository = callStateRepository;
		this.callDatabaseRepository = dbDatabaseRepository;
		this.userInfoDataRepository = userInfoDataRepository;

		// Empty until payment status reports enabled or a card flow returns cards.
		this.cardList = CollectionsKt.emptyList();

		// Both scenes are inner classes, so they read this view model's repositories, cardList and
		// event holders directly and can only be created after the fields above are assigned.
		routeOptionScene$delegate = LazyKt.lazy(() -> new RouteOptionScene());
		payOptionScene$delegate = LazyKt.lazy(() -> new PayOptionScene());
		logger$delegate = LazyKt.lazy(SceneCallOptionViewModel$_logger$2.INSTANCE);
		loggerForm$delegate = LazyKt.lazy(SceneCallOptionViewModel$_loggerForm$2.INSTANCE);
		appPayMoveType$delegate = LazyKt.lazy(SceneCallOptionViewModel$_appPayMoveType$2.INSTANCE);
		tidConnected$delegate = LazyKt.lazy(SceneCallOptionViewModel$_isTidConnected$2.INSTANCE);
		appPayEnable$delegate = LazyKt.lazy(SceneCallOptionViewModel$_isAppPayEnable$2.INSTANCE);
		zeroFareWarningGuide$delegate = LazyKt.lazy(SceneCallOptionViewModel$_popupZeroFareWarningGuide$2.INSTANCE);
		couponErrorGuide$delegate = LazyKt.lazy(SceneCallOptionViewModel$_popupCouponErrorGuide$2.INSTANCE);
		bizTaxiErrorGuide$delegate = LazyKt.lazy(SceneCallOptionViewModel$_popupBizTaxiErrorGuide$2.INSTANCE);
		discountNotApplyWarningGuide$delegate = LazyKt.lazy(SceneCallOptionViewModel$_popupDiscountNotApplyWarningGuide$2.INSTANCE);
		bizPublicCorpPinCheck$delegate = LazyKt.lazy(SceneCallOptionViewModel$_bizPublicCorpPinCheck$2.INSTANCE);
		bizPublicCorpPinNumber$delegate = LazyKt.lazy(SceneCallOptionViewModel$_bizPublicCorpPinNumber$2.INSTANCE);
	}

	//region [[State Data]]

	/**
	 * [[State Data]] (로깅 기록)
	 */
	public final LiveData<Pair<String, String>> getLogger() {
		return getLoggerData();
	}

	/**
	 * [[State Data]] (콜옵션 로깅 기록)
	 */
	public final LiveData<LogForm> getLoggerForm() {
		return getLoggerFormData();
	}

	/**
	 * [[State Data]] (TMAP Pay 이동)
	 */
	public final LiveData<Pair<AppPayMoveType, Boolean>> getAppPayMoveType() {
		return getAppPayMoveTypeData();
	}

	/**
	 * [[State Data]] (TID 가입 상태)
	 */
	public final LiveData<Boolean> isTidConnected() {
		return getTidConnectedData();
	}

	/**
	 * [[State Data]] (TMAP Pay 이용 가능)
	 */
	public final LiveData<Boolean> isAppPayEnable() {
		return getAppPayEnableData();
	}

	/**
	 * [[State Data]] (안내창 : 최소사용가격 확인)
	 */
	public final LiveData<Function0<Unit>> getPopupZeroFareWarningGuide() {
		return getZeroFareWarningGuideData();
	}

	/**
	 * [[State Data]] (안내창 : 쿠폰에러 안내)
	 */
	public final LiveData<Pair<TransactionError, Function0<Unit>>> getPopupCouponErrorGuide() {
		return getCouponErrorGuideData();
	}

	/**
	 * [[State Data]] (안내창 : 법인교통비 에러 안내)
	 */
	public final LiveData<Pair<TransactionError, Function0<Unit>>> getPopupBizTaxiErrorGuide() {
		return getBizTaxiErrorGuideData();
	}

	/**
	 * [[State Data]] (안내창 : 할인정책 미적용안내)
	 */
	public final LiveData<Function0<Unit>> getPopupDiscountNotApplyWarningGuide() {
		return getDiscountNotApplyWarningGuideData();
	}

	/**
	 * [[State Data]] (PIN 체크)
	 */
	public final LiveData<Unit> getBizPublicCorpPinCheck() {
		return getBizPublicCorpPinCheckData();
	}

	//endregion

	//region [[Scene Intent]] (요청)
	public void scheduleCallOptionSetup() {

		// appPayEnable must be seeded before any pay-option recompute, because updateAppPayInfo,
		// updateCallButtonState and updateTMembershipState all branch on it.
		getAppPayEnableData().setValue(StatusRepository.isAppPaymentEnabled());

		PathsInfoModel pathsInfoModel = callViewModel.getPathsInfo();

		// Captured before updateRouteInfo runs, because updateRouteInfo sets the flag to false.
		// True means this is the first setup since creation or since resetOptions, which makes the
		// delayed step below do a full reset plus server request instead of a local refresh.
		boolean hasRouteConfig = getRouteOptionScene().isRouteInfoUpdatable();

		getRouteOptionScene().updateRouteInfo();
		// Posts the current guide option with needAnim false, so the map selects the route without
		// animating.
		getRouteOptionScene().selectRouteInfo(pathsInfoModel.getGuideOption(), false);

		// The pay-scene setup is delayed by 100 ms on the main thread and runs after the route
		// state above has been posted; the timer subscription is kept in the destroy disposables.
		DisposableKt.addTo(Completable.timer(100L, TimeUnit.MILLISECONDS)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(new Action() {
					@Override
					public final void run() {

						// Full path: resetPayOptions clears use type, payment type, local-only,
						// business group, reason and added coupon; updateCallInfo stores the path
						// that requestCallOptionPayInfo then reads; passing null lets it choose
						// the use type from business registration and contact the server.
						if (hasRouteConfig) {
							getPayOptionScene().resetPayOptions();
							getPayOptionScene().updateCallInfo(pathsInfoModel.getSelectedPath(), callViewModel.getCallLocationInfo());
							getPayOptionScene().requestCallOptionPayInfo(null);
						} else {
							// Repeat setup: current selections are kept, only local-only is
							// cleared, and every section is recomputed from cached values without
							// a network call.
							getPayOptionScene().resetLocalOnly();
							getPayOptionScene().updateCallInfo(pathsInfoModel.getSelectedPath(), callViewModel.getCallLocationInfo());
							getPayOptionScene().updatePayOptions(true, true, true, true, true);
						}
					}
				})
				.subscribe(), getDestroyDisposables());
	}
	//endregion

	//region [[Scene Reset]] (초기화)
	public void resetOptions() {
		// Clears the pay selections and re-arms routeInfoUpdatable, so the next
		// scheduleCallOptionSetup takes the full setup path and the route tooltip may show again.
		getPayOptionScene().resetPayOptions();
		getRouteOptionScene().resetRouteInfoUpdatable();
	}
	//endregion

	//region [[Scene Lifecycle Observer]] (생명주기 Observer 등록)
	public final void observeData(LifecycleOwner owner) {
		// Registers two observers tied to the owner's lifecycle; call it once per owner, since
		// each call adds another pair.
		AppPaymentData appPaymentData = AppPaymentData.getInstance();
		appPaymentData.getPaymentStatus().observe(owner, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean enable) {
				// With payment disabled the card list becomes empty, so stored card ids no longer
				// match and both personal and business card info end up with a null card.
				setCardList(enable ?
						payHelperRepository.getCachedCards() :
						CollectionsKt.emptyList());

				// Recomputes every section except car type; at this point appPayEnable still holds
				// the previous value, which is only replaced at the end of this callback.
				getPayOptionScene().updatePayOptions(false, true, true, true, true);

				Logger.debug(TAG, "AppPaymentData >> event: " + enable + ", before: "
						+ getAppPayEnableData().getValue() + ", card size: " + cardList.size());

				// The previous appPayEnable is read before the new value is stored, so discount
				// info is requested only on a change to enabled (null or false becoming true), and
				// only while the call-options scene is active and the selected path has a route
				// plan. Example: previous false, event true, scene active → request; previous
				// true, event true → no request.
				if (!Intrinsics.areEqual(getAppPayEnableData().getValue(), enable) &&
						enable && callViewModel.isSceneActive(SceneType.SCENE_TYPE_CALL_OPTIONS)) {

					PathInfoData pathInfoData = callViewModel.getPathsInfo().getSelectedPath();
					if (pathInfoData != null && pathInfoData.isRoutePlanEnabled()) {
						getPayOptionScene().requestDiscountInfo(pathInfoData);
					}
				}
				getAppPayEnableData().setValue(enable);
			}
		});

		// Tracks tidConnected from the user-info model and re-runs the pay setup when it turns on
		// for a business-registered user.
		userInfoDataRepository.observeUserInfoData(owner, userInfoMenuModel -> {
			Boolean prevTidConnected = getTidConnectedData().getValue();
			boolean tidConnected = userInfoMenuModel.isPaymentEnabled();
			boolean bizTaxiRegistered = userInfoMenuModel.isBizTaxiRegistered();

			getTidConnectedData().setValue(tidConnected);

			// Only an explicit false-to-true change counts; the first emission (previous value
			// null) never triggers the request. The current use type is passed so the user's
			// choice survives the reload.
			if (Intrinsics.areEqual(prevTidConnected, Boolean.valueOf(false)) && tidConnected && bizTaxiRegistered) {
				getPayOptionScene().requestCallOptionPayInfo(getPayOptionScene().getCurrentPayUseType().getValue());
			}
			return Unit.INSTANCE;
		});
	}
	//endregion

	private final void setCardList(List<? extends SyrupCardData> list) {
		this.cardList = list;
	}

	/**
	 * 콜 버튼 클릭
	 */
	public final void onCallButtonClick() {
		// Missing values fall back the same way checkAndStartCall does: no use type means
		// NOT_SELECT, no payment type means the stored default payment way.
		PayUseType currentPayUseType = getPayOptionScene().getCurrentPayUseType().getValue();
		if (currentPayUseType == null) {
			currentPayUseType = PayUseType.NOT_SELECT;
		}
		PaymentParameter.PaymentType paymentType = getPayOptionScene().getPaymentType().getValue();
		if (paymentType == null) {
			paymentType = PaymentParameter.PaymentType.fromCode(AppParameterPreference.getDefaultPaymentWay());
		}
		// A business group paid by PUBLIC_CORP needs a PIN first: the check event stops here, and
		// the screen's answer comes back through handlePinResult, which calls checkAndStartCall on
		// success. Every other case goes straight to the checks.
		if (currentPayUseType == PayUseType.BIZ) {
			BizTaxiPolicy groupInfo = getPayOptionScene().getBizTaxiSelectGroup().getValue();

			if ((groupInfo != null ? groupInfo.getPaymentMethod() : null) == BizTaxiPolicy.CardType.PUBLIC_CORP) {
				getBizPublicCorpPinCheckData().setValue(Unit.INSTANCE);
			} else {
				checkAndStartCall();
			}
		} else {
			checkAndStartCall();
		}

		// The log label is chosen after the call path has started and does not depend on whether
		// the call goes through: BIZ logs biztaxi, any other use type logs apppay or onsite by
		// payment type.
		String log;
		switch (currentPayUseType) {
			case BIZ:
				log = "tap_callbtn_biztaxi";
				break;
			default:
				switch (paymentType) {
					case APP_PAYMENT:
						log = "tap_callbtn_apppay";
						break;
					default:
						log = "tap_callbtn_onsite";
						break;
				}
				break;
		}
		getLoggerData().setValue(TuplesKt.to("/call/complete", log));
	}

	/**
	 * PIN 처리 결과
	 */
	public final void handlePinResult(BizPinModel pinModel) {
		// Handles the answer to the PIN check raised in onCallButtonClick.
		Logger.info(TAG, "pinModel: " + pinModel);

		// Posts the model's error message as a string event only when it is non-blank; otherwise
		// returns null and shows nothing.
		Function0<Unit> errorInvoker = () -> {
			String message = pinModel.getErrorMessage();
			Unit result;

			if (message != null && !StringsKt.isBlank(message)) {
				getStringEvents().setValue(pinModel.getErrorMessage());
				result = Unit.INSTANCE;
			} else {
				result = null;
			}
			return result;
		};

		// Blocked PIN: after the message, the business policy is reloaded through
		// requestBizPolicyInfo, which rebuilds the group selection and the pay options.
		if (Intrinsics.areEqual(pinModel.getBlocked(), Boolean.valueOf(true))) {

			errorInvoker.invoke();
			getPayOptionScene().requestBizPolicyInfo();

		} else if (pinModel.getSuccessful()) {
			// On success the memo is taken as the PIN; it is stored where checkAndStartCall packs
			// it into BizGroupInfo for the call request. A null memo leads to neither a call nor
			// an error message.
			String pinNumber = pinModel.getMemo();
			if (pinNumber != null) {
				getBizPublicCorpPinNumberData().setValue(pinNumber);

				checkAndStartCall();
			}
		} else {
			// Neither blocked nor successful: only the error message is shown and no call is made.
			errorInvoker.invoke();
		}
	}

	/**
	 * 콜 옵션 설정 체크
	 */
	private final void checkAndStartCall() {
		// Reads every call parameter from the pay scene now and copies it into final locals, so
		// the deferred invoker below uses this snapshot even if a warning popup is answered after
		// the state has changed.
		PayUseType currentPayUseType = getPayOptionScene().getCurrentPayUseType().getValue();
		if (currentPayUseType == null) {
			currentPayUseType = PayUseType.NOT_SELECT;
		}
		PaymentParameter.PaymentType paymentType = getPayOptionScene().getPaymentType().getValue();
		if (paymentType == null) {
			paymentType = PaymentParameter.PaymentType.fromCode(AppParameterPreference.getDefaultPaymentWay());
		}
		// Card choice: PERSONAL uses the current personal card, BIZ uses the business card only
		// when the group pays by PERSONAL card, and every other case (public-corp groups,
		// NOT_SELECT) sends no card.
		SyrupCardData cardInfo = null;
		switch (currentPayUseType) {
			case PERSONAL: {
				CardDataInfo cardDataInfo = getPayOptionScene().getCurrentCardInfo().getValue();
				if (cardDataInfo != null) {
					cardInfo = cardDataInfo.getCardInfo();
				}
				break;
			}
			case BIZ: {
				BizTaxiPolicy bizTaxiPolicy = getPayOptionScene().getBizTaxiSelectGroup().getValue();
				if ((bizTaxiPolicy != null ? bizTaxiPolicy.getPaymentMethod() : null) == BizTaxiPolicy.CardType.PERSONAL) {
					CardDataInfo bizCardDataInfo = getPayOptionScene().getCurrentBizCardInfo().getValue();
					if (bizCardDataInfo != null) {
						cardInfo = bizCardDataInfo.getCardInfo();
					}
				}
				break;
			}
			default:
				break;
		}

		// Location and path come from the parent view model, not from the pay scene's own copies.
		CallLocationInfo callInfo = callViewModel.getCallLocationInfo();
		PathsInfoModel pathInfo = callViewModel.getPathsInfo();
		PathInfoData pathInfoData = pathInfo.getSelectedPath();

		// With no fare computed yet, an all-zero FareOptionInfo is used, so its fare counts as 0
		// in the midnight check below.
		FareOptionInfo fareInfo = getPayOptionScene().getFareInfo().getValue();
		if (fareInfo == null) {
			fareInfo = new FareOptionInfo(0, false, 0, 0);
		}

		// For every use type other than PERSONAL the discount sent is the same copy that
		// confirmTMembership makes when no tmembership option is chosen.
		DiscountOptionInfo discountInfo = getPayOptionScene().getDiscountSelectInfo().getValue();

		if (discountInfo != null) {
			switch (currentPayUseType) {
				case PERSONAL:
					break;
				default:
					discountInfo = DiscountOptionInfo.copy$default(discountInfo,
							null, null, null, false, false,
							null, false, 107, null);
					break;
			}
		}

		// Free-fare is enabled only for REGULAR or UT car types with local-only selected; any
		// other car type, or no car type, sends false.
		Integer taxiCarType = getPayOptionScene().getCarType().getValue();

		boolean isFreeFareEnabled = false;

		if ((taxiCarType != null && taxiCarType == TaxiCar.Type.REGULAR.getCode()) ||
				(taxiCarType != null && taxiCarType == TaxiCar.Type.UT.getCode())) {
			if (Intrinsics.areEqual(getPayOptionScene().isLocalOnlySelect().getValue(), Boolean.valueOf(true))) {
				isFreeFareEnabled = true;
			}
		}

		// BizGroupInfo bundles the selected group, the entered reason text and the PIN stored by
		// handlePinResult; the PIN stays null when no PIN was entered.
		Pair<String, Boolean> groupReason;
		BizGroupInfo bizGroupInfo = new BizGroupInfo(getPayOptionScene().getBizTaxiSelectGroup().getValue(),
				(groupReason = getPayOptionScene().getBizTaxiGroupReason().getValue()) != null ? groupReason.getFirst() : null,
				getBizPublicCorpPinNumberData().getValue());

		// Effectively-final copies so the lambdas below can capture the values chosen above.
		final PayUseType finalCurrentPayUseType = currentPayUseType;
		final PaymentParameter.PaymentType finalPaymentType = paymentType;
		final SyrupCardData finalCardInfo = cardInfo;
		final FareOptionInfo finalFareInfo = fareInfo;
		final DiscountOptionInfo finalDiscountInfo = discountInfo;
		final boolean finalIsFreeFareEnabled = isFreeFareEnabled;

		// Wraps startCallTaxi so it can run at once or later from a popup callback.
		final Function0<Unit> callInvoker = () -> {

			startCallTaxi(finalCurrentPayUseType, finalPaymentType,
					finalCardInfo, callInfo, pathInfo, pathInfoData,
					finalFareInfo, finalDiscountInfo,
					taxiCarType,
					finalIsFreeFareEnabled,
					bizGroupInfo);

			return Unit.INSTANCE;
		};

		// Only discount info that reports the selected path as crossing midnight triggers the
		// not-applied warning. Its callback checks the fare captured above: a missing fare became
		// 0 and a no-route fare is -1, so both lead to the extra zero-fare prompt, which carries
		// callInvoker for the final confirmation.
		if (finalDiscountInfo != null && finalDiscountInfo.isCrossingMidnight(pathInfoData)) {
			// 할인 미적용 안내 후, 요금이 0원 이하면 한번 더 확인
			getDiscountNotApplyWarningGuideData().setValue(() -> {
				if (finalFareInfo.getFare() <= 0) {
					getZeroFareWarningGuideData().setValue(callInvoker);
				} else {
					callInvoker.invoke();
				}
				return Unit.INSTANCE;
			});
		} else {
			callInvoker.invoke();
		}
	}

	/**
	 * 택시호출
	 */
	private final void startCallTaxi(PayUseType payUseType,
									 PaymentParameter.PaymentType paymentType,
									 SyrupCardData cardPaymentInfo,
									 CallLocationInfo callInfo,
									 PathsInfoModel pathInfo,
									 PathInfoData pathInfoData,
									 FareOptionInfo fareInfo,
									 DiscountOptionInfo discountInfo,
									 Integer taxiCarType,
									 boolean isFreeFareOption,
									 BizGroupInfo bizGroupInfo) {

		// Authentication flag passed to authenticate: true only for PERSONAL use.
		final boolean skPayPinCheck = payUseType == PayUseType.PERSONAL;

		// Authenticated path: authenticate emits a code that flatMapCompletable hands to
		// requestTaxiCall as its auth argument; failures reported by the call repository come back
		// through handleCallFailure with the selected path.
		Function0<Completable> skPayPinCheckAndCallInvoker = () ->
				PayHelperRepository.authenticate$default(payHelperRepository, skPayPinCheck, false, 2, null)
						.flatMapCompletable(new Function<String, CompletableSource>() {
							@Override
							public final CompletableSource apply(String authCode) {
								return callStateRepository.requestTaxiCall(payUseType, paymentType,
										cardPaymentInfo,
										callInfo, pathInfo, pathInfoData,
										fareInfo, discountInfo,
										taxiCarType,
										isFreeFareOption,
										bizGroupInfo,
										authCode,
										exception -> {
											handleCallFailure(exception, pathInfoData);
											return Unit.INSTANCE;
										});
							}
						});

		// Unauthenticated path: the same request with a null auth code.
		Function0<Completable> callInvoker = () ->
				callStateRepository.requestTaxiCall(payUseType, paymentType,
						cardPaymentInfo,
						callInfo, pathInfo, pathInfoData,
						fareInfo, discountInfo,
						taxiCarType,
						isFreeFareOption,
						bizGroupInfo,
						null,
						exception -> {
							handleCallFailure(exception, pathInfoData);
							return Unit.INSTANCE;
						});

		Completable callRequester;

		// Routing: APP_PAYMENT with PERSONAL authenticates; APP_PAYMENT with BIZ skips
		// authentication for PUBLIC_CORP groups (they already passed the PIN check) and
		// authenticates otherwise; APP_PAYMENT with NOT_SELECT builds no request; any other
		// payment type uses the plain request. Example: ON_SITE with PERSONAL sends a null auth
		// code.
		if (paymentType == PaymentParameter.PaymentType.APP_PAYMENT) {
			switch (payUseType) {
				case PERSONAL:
					callRequester = skPayPinCheckAndCallInvoker.invoke();
					break;
				case BIZ: {
					BizTaxiPolicy policy = bizGroupInfo.getBizGroup();

					if ((policy != null ? policy.getPaymentMethod() : null) == BizTaxiPolicy.CardType.PUBLIC_CORP) {
						callRequester = callInvoker.invoke();
					} else {
						callRequester = skPayPinCheckAndCallInvoker.invoke();
					}
					break;
				}
				default:
					callRequester = null;
					break;
			}
		} else {
			callRequester = callInvoker.invoke();
		}

		// The request runs on the network scheduler with a progress dialog bound to this view
		// model, and its subscription is kept with the destroy disposables; the null checks only
		// stop the chain if a wrapper returns null.
		if (callRequester != null) {
			Completable callRequesterForNetwork = NetworkExtensionKt.completableNetworkScheduler(callRequester, 0L, 0L, 3, null);
			if (callRequesterForNetwork != null) {
				Completable callRequesterWithProgress = ObserveExtensionsKt.bindProgressDialog(callRequesterForNetwork, this);
				if (callRequesterWithProgress != null) {
					Disposable callSubscription = SubscribersKt.subscribeBy(callRequesterWithProgress,
							SceneCallOptionViewModel$startCallTaxi$1.INSTANCE, () -> Unit.INSTANCE);
					if (callSubscription != null) {
						DisposableKt.addTo(callSubscription, getDestroyDisposables());
					}
				}
			}
		}

		// Saving the recent route and destination is independent of the call request: both run
		// even when no call request was built for NOT_SELECT.
		DisposableKt.addTo(SubscribersKt.subscribeBy(
				NetworkExtensionKt.completableNetworkScheduler(networkRepository.saveRecentRoute(callInfo), 0L, 0L, 3, null),
				SceneCallOptionViewModel$startCallTaxi$2.INSTANCE, () -> Unit.INSTANCE), getDestroyDisposables());

		// The destination save uses the no-retry scheduler, unlike the route save above.
		DisposableKt.addTo(SubscribersKt.subscribeBy(
				NetworkExtensionKt.completableNetworkSchedulerWithoutRetry(callDatabaseRepository.saveRecentDestination(callInfo)),
				SceneCallOptionViewModel$startCallTaxi$3.INSTANCE, () -> Unit.INSTANCE), getDestroyDisposables());
	}

	/**
	 * 콜 에러 처리
	 */
	private final void handleCallFailure(TransactionError error, PathInfoData pathInfo) {
		// Maps the call error to a popup whose callback reloads the data behind it: coupon codes
		// re-request discount info for the path, business codes reload the business policy. Codes
		// in neither set produce no popup here.
		int errorCode = error.getErrorCode();

		if (CallTaxiCouponErrorCode.Companion.containsCode(errorCode)) {
			getCouponErrorGuideData().setValue(TuplesKt.to(error, () -> {
				getPayOptionScene().requestDiscountInfo(pathInfo);
				return Unit.INSTANCE;
			}));
		} else if (CallTaxiBizErrorCode.Companion.containsCode(errorCode)) {
			getBizTaxiErrorGuideData().setValue(TuplesKt.to(error, () -> {
				getPayOptionScene().requestBizPolicyInfo();
				return Unit.INSTANCE;
			}));
		}
	}

	/**
	 * Private typed accessors for the lazy holders; the public getters above hand out the same
	 * objects as read-only LiveData.
	 */
	private final MutableLiveData<Boolean> getAppPayEnableData() {
		return (MutableLiveData) appPayEnable$delegate.getValue();
	}

	private final LiveEvent<Function0<Unit>> getZeroFareWarningGuideData() {
		return (LiveEvent) zeroFareWarningGuide$delegate.getValue();
	}

	private final LiveEvent<Pair<TransactionError, Function0<Unit>>> getCouponErrorGuideData() {
		return (LiveEvent) couponErrorGuide$delegate.getValue();
	}

	private final LiveEvent<Pair<TransactionError, Function0<Unit>>> getBizTaxiErrorGuideData() {
		return (LiveEvent) bizTaxiErrorGuide$delegate.getValue();
	}

	private final LiveEvent<Function0<Unit>> getDiscountNotApplyWarningGuideData() {
		return (LiveEvent) discountNotApplyWarningGuide$delegate.getValue();
	}

	private final LiveEvent<Unit> getBizPublicCorpPinCheckData() {
		return (LiveEvent) bizPublicCorpPinCheck$delegate.getValue();
	}

	private final LiveEvent<String> getBizPublicCorpPinNumberData() {
		return (LiveEvent) bizPublicCorpPinNumber$delegate.getValue();
	}

	private final LiveEvent<Pair<String, String>> getLoggerData() {
		return (LiveEvent) logger$delegate.getValue();
	}

	private final LiveEvent<LogForm> getLoggerFormData() {
		return (LiveEvent) loggerForm$delegate.getValue();
	}

	private final LiveEvent<Pair<AppPayMoveType, Boolean>> getAppPayMoveTypeData() {
		return (LiveEvent) appPayMoveType$delegate.getValue();
	}

	private final MutableLiveData<Boolean> getTidConnectedData() {
		return (MutableLiveData) tidConnected$delegate.getValue();
	}

	/**
	 * 경로 설정 레이아웃
	 */
	public final RouteOptionScene getRouteOptionScene() {
		// First access creates the route scene; later calls return the same instance.
		return (RouteOptionScene) routeOptionScene$delegate.getValue();
	}

	/**
	 * 콜 옵션 레이아웃
	 */
	public final PayOptionScene getPayOptionScene() {
		// First access creates the pay scene; later calls return the same instance.
		return (PayOptionScene) payOptionScene$delegate.getValue();
	}

	/**
	 * [RouteOptionLayout] - 경로 설정
	 * <pre>
	 * 1. 출발지 정보 업데이트
	 * 2. 목적지 정보 업데이트
	 * 3. 경로 옵션 설정
	 * 4. 경로 조회 재요청
	 * 5. 경로 옵션 선택
	 * 6. 지도에 선택된 옵션 반영
	 * </pre>
	 */
	public final class RouteOptionScene {

		/**
		 * Lazy holders for map drawing, route list, error flags, tooltip, place names and
		 * navigation events of the route section.
		 */
		private final Lazy mapDrawTargetRoute$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_mapDrawTargetRoute$2.INSTANCE);
		private final Lazy mapDrawOtherRoutes$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_mapDrawOtherRoutes$2.INSTANCE);
		private final Lazy mapRouteMarker$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_mapRouteMarker$2.INSTANCE);
		private final Lazy routeInfoList$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_routeInfoList$2.INSTANCE);
		private final Lazy routeInfoError$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_routeInfoError$2.INSTANCE);
		private final Lazy routeInfoErrorValid$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_routeInfoErrorValid$2.INSTANCE);
		private final Lazy routeInfoRefreshable$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_routeInfoRefreshable$2.INSTANCE);
		private final Lazy guideTooltip$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_guideTooltip$2.INSTANCE);
		private final Lazy departureName$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_departureName$2.INSTANCE);
		private final Lazy destinationName$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_destinationName$2.INSTANCE);
		private final Lazy routeInfoSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_routeInfoSelect$2.INSTANCE);
		private final Lazy callOptionSetDone$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_callOptionSetDone$2.INSTANCE);
		private final Lazy moveDepartureChange$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_moveDepartureChange$2.INSTANCE);
		private final Lazy moveDestinationChange$delegate = LazyKt.lazy(SceneCallOptionViewModel$RouteOptionScene$_moveDestinationChange$2.INSTANCE);

		/**
		 * True after creation and after resetRouteInfoUpdatable; updateRouteInfo sets it false. It
		 * limits the guide tooltip to the first update of a setup and tells
		 * scheduleCallOptionSetup whether the pay options need a full reset and server request.
		 */
		private boolean routeInfoUpdatable = true;

		//region [[State Data]] (경로 설정 - RouteOptionLayout)

		/**
		 * [[State Data]] (지도 경로)
		 */
		public final LiveData<TaxiPolyLine> getMapDrawTargetRoute() {
			return getMapDrawTargetRouteData();
		}

		/**
		 * [[State Data]] (보조 경로)
		 */
		public final LiveData<List<TaxiPolyLine>> getMapDrawOtherRoutes() {
			return getMapDrawOtherRoutesData();
		}

		/**
		 * [[State Data]] (지도 Marker)
		 */
		public final LiveData<Pair<Route, String>> getMapRouteMarker() {
			return getMapRouteMarkerData();
		}

		/**
		 * [[State Data]] (경로 선택)
		 */
		public final LiveData<List<IRouteViewModel>> getRouteInfoList() {
			return getRouteInfoListData();
		}

		/**
		 * [[State Data]] (경로 선택 - 에러 발생)
		 */
		public final LiveData<Boolean> getRouteInfoError() {
			return getRouteInfoErrorData();
		}

		/**
		 * [[State Data]] (경로 선택 - 경로 유효 여부)
		 */
		public final LiveData<Boolean> getRouteInfoErrorValid() {
			return getRouteInfoErrorValidData();
		}

		/**
		 * [[State Data]] (경로 선택 - 재 탐색 가능)
		 */
		public final LiveData<Boolean> getRouteInfoRefreshable() {
			return getRouteInfoRefreshableData();
		}

		/**
		 * [[State Data]] (가이드 툴팁 표시)
		 */
		public final LiveData<Unit> getGuideTooltip() {
			return getGuideTooltipData();
		}

		/**
		 * [[State Data]] (출발지 이름)
		 */
		public final MutableLiveData<String> getDepartureName() {
			return getDepartureNameData();
		}

		/**
		 * [[State Data]] (목적지 이름)
		 */
		public final MutableLiveData<String> getDestinationName() {
			return getDestinationNameData();
		}

		/**
		 * [[Scene Intent]] (경로 선택)
		 */
		public final LiveData<Pair<Integer, Boolean>> getRouteInfoSelect() {
			return getRouteInfoSelectData();
		}

		/**
		 * [[Scene Intent]] (설정된 옵션 반영)
		 */
		public final LiveData<Function0<Unit>> getCallOptionSetDone() {
			return getCallOptionSetDoneData();
		}

		/**
		 * [[Scene Intent]] (출발지 수정)
		 */
		public final LiveData<Unit> getMoveDepartureChange() {
			return getMoveDepartureChangeData();
		}

		/**
		 * [[Scene Intent]] (목적지 수정)
		 */
		public final LiveData<Unit> getMoveDestinationChange() {
			return getMoveDestinationChangeData();
		}

		public final boolean isRouteInfoUpdatable() {
			return routeInfoUpdatable;
		}

		//endregion

		/**
		 * 경로 옵션 선택 클릭
		 */
		public final void selectRouteOption(int option) {
			// Order matters: the option is stored on the parent first, so
			// getPathsInfo().getSelectedPath() below returns the new path; then the selection
			// animates, route state refreshes, the pay scene recomputes for the new path and
			// discount info is requested for it.
			callViewModel.setOption(option);

			selectRouteInfo(option, true);

			updateRouteInfo();

			getPayOptionScene().updatePathInfo(callViewModel.getPathsInfo().getSelectedPath());
			getPayOptionScene().requestDiscountInfo(callViewModel.getPathsInfo().getSelectedPath());
		}

		/**
		 * 출발지 수정 클릭
		 */
		public final void onDepartureChangeClick() {
			getMoveDepartureChangeData().setValue(Unit.INSTANCE);
		}

		/**
		 * 목적지 수정 클릭
		 */
		public final void onDestinationChangeClick() {
			getMoveDestinationChangeData().setValue(Unit.INSTANCE);
		}

		/**
		 * 지도를 클릭한 경우 설정한 옵션을 선택하도록 알림
		 * @param option 경로 옵션
		 * @param needAnim option 변경하면서 지도 표시한 경로에 대해서 애니메이션을 수행할지 여부 (true: 애니메이션 표시)
		 */
		public final void selectRouteInfo(int option, boolean needAnim) {
			// Posts the option with the animation flag; no path is recomputed here.
			getRouteInfoSelectData().setValue(TuplesKt.to(option, needAnim));
		}

		/**
		 * 경로 설정
		 */
		public final void updateRouteInfo() {

			// Pushes place names, the route list or error flags, and a deferred drawing step, all
			// from the parent's current call location and path info.
			CallLocationInfo callInfo = callViewModel.getCallLocationInfo();
			PathsInfoModel pathInfo = callViewModel.getPathsInfo();

			List<IRouteViewModel> routeViewModels = pathInfo.getRouteViewModels();

			Route departure = callInfo.getRoute();

			// A route counts as valid when the call location has a departure route; success
			// further needs a non-empty route list and an enabled route plan.
			boolean routeValid = departure != null;
			boolean isRoutePlanEnabled = pathInfo.isRoutePlanEnabled();
			boolean isRouteEmpty = routeViewModels.isEmpty();

			Logger.debug(TAG, "routeValid: " + routeValid + ", isRouteEmpty: " + isRouteEmpty +
					", error?: " + (!routeValid || isRouteEmpty));

			getDepartureNameData().setValue(callInfo.getDepartureName());
			getDestinationNameData().setValue(callInfo.getDestinationName());

			// Success clears the error flag and posts the list; the errorValid and refreshable
			// flags keep whatever they held before.
			if (routeValid && !isRouteEmpty && isRoutePlanEnabled) {

				getRouteInfoErrorData().setValue(false);

				getRouteInfoListData().setValue(routeViewModels);

				// The tooltip shows while the stored count is 0, 1 or 2 and only on the first
				// update of a setup; each display increments the stored count. Example: count 2
				// shows it and stores 3, after which it never shows again.
				int tryCount = StatusRepository.getExposedRouteSelectorTooltipCount();
				if (tryCount <= 2 && routeInfoUpdatable) {
					getGuideTooltipData().setValue(Unit.INSTANCE);
					StatusRepository.setExposedRouteSelectorTooltipCount(tryCount + 1);
				}
			} else {
				// Error flags: errorValid is true only when the departure is missing, refreshable
				// true only when the route list is empty. Example: departure present, empty list →
				// error true, errorValid false, refreshable true; route plan disabled with a
				// non-empty list → refreshable false.
				getRouteInfoErrorData().setValue(true);
				getRouteInfoErrorValidData().setValue(!routeValid);
				getRouteInfoRefreshableData().setValue(isRouteEmpty);
			}

			// Map drawing is handed to the screen as a callback rather than run here. The ETA
			// marker needs a valid departure that is also valid-and-not-same; the polylines need
			// routes and an enabled route plan.
			Function0<Unit> routeDrawInvoker = () -> {

				if (routeValid && callInfo.isDepartureValidAndNotSame()) {
					setRouteTimeText(departure, pathInfo);
				}

				if (!isRouteEmpty && isRoutePlanEnabled) {
					drawMapMarkers(pathInfo);
				}

				return Unit.INSTANCE;
			};

			// Cleared before the event is posted, so code run from the posted callback already
			// sees false.
			routeInfoUpdatable = false;

			// The observer of callOptionSetDone is expected to invoke the callback to draw the
			// map.
			getCallOptionSetDoneData().setValue(routeDrawInvoker);
		}

		/**
		 * 경로탐색 카드 지도 경로 설명 (ex: 1시간 5분)
		 */
		private final void setRouteTimeText(Route departure, PathsInfoModel pathInfo) {
			// Builds the label from resource strings in order: the leading string, a formatted
			// hour part, a formatted minute part, then a suffix. Blank or null hour or minute
			// parts are skipped, so hour null and minute "12" yields only the minute label between
			// the leading string and the suffix.
			String hour = pathInfo.getHourText();
			String minute = pathInfo.getMinuteText();

			Context context = TaxiPassengerApplication.Companion.getAppInstance().getApplicationContext();

			final StringBuilder builder = new StringBuilder();

			// The application context is used, so the text follows the app's current locale
			// resources rather than any Activity.
			builder.append(context.getString(R.string.about));

			if (hour != null && !StringsKt.isBlank(hour)) {
				builder.append(String.format(
						context.getString(R.string.estimated_time_hour_formatted_label), hour));
			}

			if (minute != null && !StringsKt.isBlank(minute)) {
				builder.append(String.format(
						context.getString(R.string.estimated_time_minute_formatted_label), minute));
			}

			// The suffix depends on the route plan flag: one string when a plan exists, another
			// for a predicted time.
			if (pathInfo.isRoutePlanEnabled()) {
				builder.append(context.getString(R.string.takes));
			} else {
				builder.append(context.getString(R.string.prediction));
			}
			String msg = builder.toString();

			// 지도에 ETA 정보 출력
			getMapRouteMarkerData().setValue(TuplesKt.to(departure, msg));
		}

		/**
		 * 지도에 경로 표시
		 */
		private final void drawMapMarkers(PathsInfoModel pathInfo) {

			// Detour lines are posted before the target route; a null value leaves that holder
			// unchanged.
			List<TaxiPolyLine> otherRoutes = pathInfo.getDetourPaths();

			if (otherRoutes != null) {
				getMapDrawOtherRoutesData().setValue(otherRoutes);
			}

			// The target route is posted last.
			TaxiPolyLine targetRoute = pathInfo.getRoutePath();

			if (targetRoute != null) {
				getMapDrawTargetRouteData().setValue(targetRoute);
			}
		}

		/**
		 * 경로 조회를 재요청하기 위해 경로정보 초기화
		 */
		public final void retryRouteInfo() {

			// Logs the reset tap, then asks the parent for a new call update.
			getLoggerData().setValue(TuplesKt.to("/call/complete", "tap_routeoption_error_reset"));

			callViewModel.updateCall();
		}

		/**
		 * Re-arms the first-setup behaviour: full pay reset and possible tooltip on the next
		 * setup.
		 */
		public final void resetRouteInfoUpdatable() {
			routeInfoUpdatable = true;
		}

		/**
		 * Private typed accessors for the route section's lazy holders.
		 */
		private final MutableLiveData<Boolean> getRouteInfoRefreshableData() {
			return (MutableLiveData) routeInfoRefreshable$delegate.getValue();
		}

		private final LiveEvent<Unit> getGuideTooltipData() {
			return (LiveEvent) guideTooltip$delegate.getValue();
		}

		private final MutableLiveData<String> getDepartureNameData() {
			return (MutableLiveData) departureName$delegate.getValue();
		}

		private final MutableLiveData<String> getDestinationNameData() {
			return (MutableLiveData) destinationName$delegate.getValue();
		}

		private final LiveEvent<Pair<Integer, Boolean>> getRouteInfoSelectData() {
			return (LiveEvent) routeInfoSelect$delegate.getValue();
		}

		private final LiveEvent<Function0<Unit>> getCallOptionSetDoneData() {
			return (LiveEvent) callOptionSetDone$delegate.getValue();
		}

		private final LiveEvent<Unit> getMoveDepartureChangeData() {
			return (LiveEvent) moveDepartureChange$delegate.getValue();
		}

		private final LiveEvent<Unit> getMoveDestinationChangeData() {
			return (LiveEvent) moveDestinationChange$delegate.getValue();
		}

		private final LiveEvent<TaxiPolyLine> getMapDrawTargetRouteData() {
			return (LiveEvent) mapDrawTargetRoute$delegate.getValue();
		}

		private final LiveEvent<List<TaxiPolyLine>> getMapDrawOtherRoutesData() {
			return (LiveEvent) mapDrawOtherRoutes$delegate.getValue();
		}

		private final LiveEvent<Pair<Route, String>> getMapRouteMarkerData() {
			return (LiveEvent) mapRouteMarker$delegate.getValue();
		}

		private final MutableLiveData<List<IRouteViewModel>> getRouteInfoListData() {
			return (MutableLiveData) routeInfoList$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getRouteInfoErrorData() {
			return (MutableLiveData) routeInfoError$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getRouteInfoErrorValidData() {
			return (MutableLiveData) routeInfoErrorValid$delegate.getValue();
		}
	}

	/**
	 * Owns all payment-side state of the options screen: use type, payment type, personal and
	 * business cards, business groups and reasons, coupons and tmembership, car type, call button
	 * and fare. Intent methods change one holder and then call updatePayOptions, which recomputes
	 * the dependent sections in a fixed order.
	 */
	public final class PayOptionScene {

		/**
		 * Set true by selectCarType and cleared by resetPayOptions. While false, selectPayUseType
		 * loads the last stored car type for the chosen use type; since that load itself goes
		 * through selectCarType, only the first use-type choice after a reset does so.
		 */
		private boolean pathTypeChanged;

		/**
		 * Lazy holders for every value and popup event of the pay section.
		 */
		private final Lazy callLocationInfo$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_callLocationInfo$2.INSTANCE);
		private final Lazy pathInfo$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_pathInfo$2.INSTANCE);
		private final Lazy currentCardInfo$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_currentCardInfo$2.INSTANCE);
		private final Lazy currentBizCardInfo$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_currentBizCardInfo$2.INSTANCE);
		private final Lazy discountSelectInfo$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_discountSelectInfo$2.INSTANCE);
		private final Lazy addCouponInfo$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_addCouponInfo$2.INSTANCE);
		private final Lazy couponState$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_couponState$2.INSTANCE);
		private final Lazy tMembershipState$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_tMembershipState$2.INSTANCE);
		private final Lazy currentPayUseType$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_currentPayUseType$2.INSTANCE);
		private final Lazy payUseTypeForceSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_payUseTypeForceSelect$2.INSTANCE);
		private final Lazy bizTaxiGroupList$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupList$2.INSTANCE);
		private final Lazy bizTaxiSelectGroup$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_bizTaxiSelectGroup$2.INSTANCE);
		private final Lazy bizTaxiRegistered$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_bizTaxiRegistered$2.INSTANCE);
		private final Lazy hasAvailableBizTaxiGroup$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_hasAvailableBizTaxiGroup$2.INSTANCE);
		private final Lazy bizTaxiGroupReason$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupReason$2.INSTANCE);
		private final Lazy paymentType$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_paymentType$2.INSTANCE);
		private final Lazy isLocalOnlySelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelect$2.INSTANCE);
		private final Lazy isLocalOnlySelectDialog$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelectDialog$2.INSTANCE);
		private final Lazy carType$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_carType$2.INSTANCE);
		private final Lazy availableCarList$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_availableCarList$2.INSTANCE);
		private final Lazy availableCarTypeDescription$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_availableCarTypeDescription$2.INSTANCE);
		private final Lazy carTypeDescriptionVisible$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_carTypeDescriptionVisible$2.INSTANCE);
		private final Lazy callButtonText$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_callButtonText$2.INSTANCE);
		private final Lazy callButtonEnable$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_callButtonEnable$2.INSTANCE);
		private final Lazy fareInfo$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_fareInfo$2.INSTANCE);
		private final Lazy utFareGuideTooltipVisible$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_utFareGuideTooltipVisible$2.INSTANCE);
		private final Lazy popupPayOptionSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelect$2.INSTANCE);
		private final Lazy popupCurrentCardSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCurrentCardSelect$2.INSTANCE);
		private final Lazy popupPayOptionSelectDone$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelectDone$2.INSTANCE);
		private final Lazy popupBizGroupSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelect$2.INSTANCE);
		private final Lazy popupCurrentBizGroupSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCurrentBizGroupSelect$2.INSTANCE);
		private final Lazy popupBizGroupSelectDone$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelectDone$2.INSTANCE);
		private final Lazy toggleBizReasonSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_toggleBizReasonSelect$2.INSTANCE);
		private final Lazy popupCouponSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCouponSelect$2.INSTANCE);
		private final Lazy popupCouponRegister$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCouponRegister$2.INSTANCE);
		private final Lazy popupCurrentCouponSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCurrentCouponSelect$2.INSTANCE);
		private final Lazy popupCouponSelectDone$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCouponSelectDone$2.INSTANCE);
		private final Lazy popupCouponRegisterDone$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCouponRegisterDone$2.INSTANCE);
		private final Lazy popupTMembershipSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelect$2.INSTANCE);
		private final Lazy popupCurrentTMembershipSelect$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupCurrentTMembershipSelect$2.INSTANCE);
		private final Lazy popupTMembershipSelectDone$delegate = LazyKt.lazy(SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelectDone$2.INSTANCE);

		//region [[State Data]]

		/**
		 * 출발/목적지 정보
		 */
		public final LiveData<CallLocationInfo> getCallLocationInfo() {
			return getCallLocationInfoData();
		}

		/**
		 * 경로 기본정보
		 */
		public final LiveData<PathInfoData> getPathInfo() {
			return getPathInfoData();
		}

		/**
		 * 결제 정보: 카드
		 */
		public final LiveData<CardDataInfo> getCurrentCardInfo() {
			return getCurrentCardInfoData();
		}

		/**
		 * 결제 정보: 법카
		 */
		public final LiveData<CardDataInfo> getCurrentBizCardInfo() {
			return getCurrentBizCardInfoData();
		}

		/**
		 * 할인 정보
		 */
		public final LiveData<DiscountOptionInfo> getDiscountSelectInfo() {
			return getDiscountSelectInfoData();
		}

		/**
		 * 쿠폰 상태
		 */
		public final LiveData<Pair<Boolean, Boolean>> getCouponState() {
			return getCouponStateData();
		}

		/**
		 * TMembership 상태
		 */
		public final LiveData<Pair<Boolean, Boolean>> getTMembershipState() {
			return getTMembershipStateData();
		}

		/**
		 * 선택한 결제수단
		 */
		public final LiveData<PayUseType> getCurrentPayUseType() {
			return getCurrentPayUseTypeData();
		}

		/**
		 * 결제수단 강제 선택
		 */
		public final LiveData<PayUseType> getPayUseTypeForceSelect() {
			return getPayUseTypeForceSelectData();
		}

		/**
		 * 선택한 결제수단 - 법인교통비 그룹
		 */
		public final LiveData<BizTaxiPolicy> getBizTaxiSelectGroup() {
			return getBizTaxiSelectGroupData();
		}

		/**
		 * 법인교통비 등록 여부
		 */
		public final LiveData<Boolean> getBizTaxiRegistered() {
			return getBizTaxiRegisteredData();
		}

		/**
		 * 사용 가능한 법인교통비 그룹 보유 여부
		 */
		public final LiveData<Boolean> getHasAvailableBizTaxiGroup() {
			return getHasAvailableBizTaxiGroupData();
		}

		/**
		 * 출장사유
		 */
		public final LiveData<Pair<String, Boolean>> getBizTaxiGroupReason() {
			return getBizTaxiGroupReasonData();
		}

		/**
		 * 결제수단 유형
		 */
		public final LiveData<PaymentParameter.PaymentType> getPaymentType() {
			return getPaymentTypeData();
		}

		/**
		 * 가까운 목적지 선호
		 */
		public final LiveData<Boolean> isLocalOnlySelect() {
			return getLocalOnlySelectData();
		}

		/**
		 * 가까운 목적지 선호 선택 시 알림창 (취소 / 확인)
		 */
		public final LiveData<Pair<Function0<Unit>, Function0<Unit>>> getLocalOnlySelectDialog() {
			return getLocalOnlySelectDialogData();
		}

		/**
		 * 선택된 택시 종류
		 */
		public final LiveData<Integer> getCarType() {
			return getCarTypeData();
		}

		/**
		 * 선택 가능한 차량 종류
		 */
		public final LiveData<List<Integer>> getAvailableCarList() {
			return getAvailableCarListData();
		}

		/**
		 * 택시 종류 설명 문구
		 */
		public final LiveData<String> getAvailableCarTypeDescription() {
			return getAvailableCarTypeDescriptionData();
		}

		/**
		 * 택시 종류 설명 > 가시성
		 */
		public final LiveData<Boolean> getCarTypeDescriptionVisible() {
			return getCarTypeDescriptionVisibleData();
		}

		/**
		 * 콜 버튼 텍스트
		 */
		public final LiveData<String> getCallButtonText() {
			return getCallButtonTextData();
		}

		/**
		 * 콜 버튼 활성화
		 */
		public final LiveData<Boolean> getCallButtonEnable() {
			return getCallButtonEnableData();
		}

		/**
		 * 요금 결과 데이터
		 */
		public final LiveData<FareOptionInfo> getFareInfo() {
			return getFareInfoData();
		}

		/**
		 * 가이드 > UT 요금
		 */
		public final LiveData<Boolean> getUtFareGuideTooltipVisible() {
			return getUtFareGuideTooltipVisibleData();
		}

		//endregion

		//region [[Scene Intent]] (결제 옵션 설정)

		/**
		 * 콜 설정 초기화
		 */
		public final void resetPayOptions() {
			// Clears the user's choices but leaves car type, cards, discount selection, fare and
			// group list as they were; callers recompute them afterwards.
			getCurrentPayUseTypeData().setValue(PayUseType.NOT_SELECT);
			getPaymentTypeData().setValue(null);
			getLocalOnlySelectData().setValue(false);
			getBizTaxiSelectGroupData().setValue(null);
			getBizTaxiRegisteredData().setValue(false);
			getBizTaxiGroupReasonData().setValue(null);
			getAddCouponInfoData().setValue(null);

			// Lets the next use-type choice load the stored car type again.
			pathTypeChanged = false;
		}

		/**
		 * 가까운 목적지 선호 초기화
		 */
		public final void resetLocalOnly() {
			// Only local-only is cleared; the discount selection keeps its own copy of the flag.
			getLocalOnlySelectData().setValue(false);
		}

		/**
		 * 경로 옵션 선택 시 추정요금 반영
		 */
		public final void updatePathInfo(PathInfoData path) {
			// Recomputes payment type, call button and fare for the new path; car type and coupon
			// visibility are not recomputed.
			getPathInfoData().setValue(path);
			updatePayOptions(false, true, false, true, true);
		}

		/**
		 * 출발/목적지 정보 및 경로 정보 반영
		 */
		public final void updateCallInfo(PathInfoData path, CallLocationInfo callInfo) {
			// Only stores values; a following updatePayOptions or requestCallOptionPayInfo is
			// needed for any visible effect.
			getCallLocationInfoData().setValue(callInfo);
			getPathInfoData().setValue(path);
		}

		/**
		 * 사용자 기본 정보 업데이트 (법인교통비 그룹, 할인 정보)
		 * (호출할 때 마다 서버에 요청을 보냅니다.)
		 */
		public final void requestCallOptionPayInfo(PayUseType currentPayUseType) {

			// The path comes from this scene's holder, so updateCallInfo must have run first, as
			// scheduleCallOptionSetup does.
			PathInfoData path = getPathInfoData().getValue();
			IUserInfoMenuModel userInfoMenu = userInfoDataRepository.getUserInfoMenu();

			boolean bizTaxiRegistered = userInfoMenu != null ? userInfoMenu.isBizTaxiRegistered() : false;
			Long bizGroupId = userInfoMenu != null ? userInfoMenu.getCompanyId() : null;

			// Sampled before the request; when a previous call is active, the finally step
			// restores its options through checkReuseCallInfo.
			boolean isReuse = callStateRepository.isCallActive();

			getBizTaxiRegisteredData().setValue(bizTaxiRegistered);

			// With no use type given, business-registered users start at NOT_SELECT and must pick
			// one, while others start at PERSONAL; a given use type is kept.
			getCurrentPayUseTypeData().setValue(currentPayUseType == null ?
					ConditionalKt.choose(bizTaxiRegistered, PayUseType.NOT_SELECT, PayUseType.PERSONAL) :
					currentPayUseType);

			// The force-select event mirrors the chosen value for the screen.
			getPayUseTypeForceSelectData().setValue(getCurrentPayUseTypeData().getValue());

			// Cleared so updateAppPayInfo recomputes the payment type from defaults in the finally
			// step.
			getPaymentTypeData().setValue(null);

			if (bizTaxiRegistered) {

				// Business-registered: policy and discount requests are zipped under one progress
				// dialog. Both requests turn errors into a value through onErrorReturn, so
				// doFinally still rebuilds the group selection (empty when the list is null),
				// restores a reused call and recomputes every section after a failure.
				Single userInfoRequest = ObserveExtensionsKt.bindProgressDialog(
						Singles.INSTANCE.zip(getRequestBizPolicyInfo(bizGroupId), getRequestDiscountInfo(path)),
						SceneCallOptionViewModel.this).doFinally(new Action() {
					@Override
					public final void run() {
						List<BizTaxiPolicy> groups = getBizTaxiGroupListData().getValue();
						updateBizTaxiGroup(groups == null ? CollectionsKt.emptyList() : groups);

						if (isReuse) {
							checkReuseCallInfo();
						}
						updatePayOptions(true, true, true, true, true);
					}
				});

				DisposableKt.addTo(SubscribersKt.subscribeBy(userInfoRequest,
						SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$2.INSTANCE, t -> Unit.INSTANCE),
						getDestroyDisposables());

			} else {

				// Not registered: only discount info is fetched, then the same reuse restore and
				// full recompute.
				Single userInfoRequest = ObserveExtensionsKt.bindProgressDialog(getRequestDiscountInfo(path),
						SceneCallOptionViewModel.this).doFinally(new Action() {
					@Override
					public final void run() {
						if (isReuse) {
							checkReuseCallInfo();
						}
						updatePayOptions(true, true, true, true, true);
					}
				});

				DisposableKt.addTo(SubscribersKt.subscribeBy(userInfoRequest,
						SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$4.INSTANCE, t -> Unit.INSTANCE),
						getDestroyDisposables());
			}
			Logger.info(TAG, "_currentPayUseType.value: " + getCurrentPayUseTypeData().getValue() +
					", _bizTaxiRegistered.value: " + getBizTaxiRegisteredData().getValue() +
					", isReuse: " + isReuse);
		}

		/**
		 * (재사용시) 옵션 반영
		 */
		private final void checkReuseCallInfo() {

			// Restores the previous call's options: local-only, payment type (also saved as the
			// default payment way), and, depending on the reuse type, use type, business group,
			// discount clearing or UT car type. It ends by resetting the call state and logging
			// the taxi type.
			ICallInfo callInfo = callStateRepository.getCallInfo();

			boolean lastUseLocalOnly = callInfo.isReturnTaxi();
			CallBizTaxiData lastBizCallInfo = callInfo.getCallBizTaxi();
			DiscountOptionInfo discountInfo = callInfo.getDiscountOption();

			Boolean registered = getBizTaxiRegisteredData().getValue();
			if (registered == null) {
				registered = false;
			}
			boolean bizTaxiRegistered = registered;

			Logger.debug(TAG, "checkReuseCallInfo() >> isLocalOnly: " + lastUseLocalOnly + ", " +
					"bizCallInfo: " + (lastBizCallInfo != null ? lastBizCallInfo.getGroupId() : null) +
					", discountInfo: " + discountInfo);

			ReuseType reuseType = callInfo.getReuseType();

			// The discount selection receives the same copy toggleLocalOnly makes, carrying the
			// restored local-only flag.
			getLocalOnlySelectData().setValue(lastUseLocalOnly);
			DiscountOptionInfo currentDiscountInfo = getDiscountSelectInfoData().getValue();
			getDiscountSelectInfoData().setValue(currentDiscountInfo != null ?
					DiscountOptionInfo.copy$default(currentDiscountInfo,
							null, null, null, false, false,
							null, lastUseLocalOnly, 63, null) :
					null);

			// A null previous payment type leaves the payment type cleared by
			// requestCallOptionPayInfo, so updateAppPayInfo derives it later.
			PaymentParameter.PaymentType lastPaymentType = callInfo.getPaymentType();

			if (lastPaymentType != null) {
				getPaymentTypeData().setValue(lastPaymentType);
				AppParameterPreference.setDefaultPaymentWay(lastPaymentType);
			}

			// 이전 법인교통비 그룹이 사용 불가 상태이면 결제 옵션 초기화
			if (lastBizCallInfo != null && bizTaxiRegistered) {

				// Groups are matched by the string form of their id against the stored group id.
				// Only a group that is found and unavailable downgrades the reuse type; a missing
				// group does not. Example: stored id "12" and group 12 with availableYn false →
				// RESET_PAY_OPTION.
				List<BizTaxiPolicy> groupList = getBizTaxiGroupListData().getValue();

				if (groupList != null) {
					BizTaxiPolicy lastGroup = null;
					for (BizTaxiPolicy group : groupList) {
						if (Intrinsics.areEqual(String.valueOf(group.getGroupId()), lastBizCallInfo.getGroupId())) {
							lastGroup = group;
							break;
						}
					}

					if (lastGroup != null && !lastGroup.getAvailableYn()) {

						Logger.debug(TAG, "checkReuseCallInfo() >> Unusable biz group. set pay use type > " + ReuseType.RESET_PAY_OPTION);

						reuseType = ReuseType.RESET_PAY_OPTION;
					}
				}
			}

			// Chooses BIZ when the user is registered and the previous call used a business group,
			// PERSONAL otherwise, and mirrors it to the force-select event.
			Function0<Unit> payUseTypeChecker = () -> {
				getCurrentPayUseTypeData().setValue(ConditionalKt.choose(bizTaxiRegistered && lastBizCallInfo != null,
						PayUseType.BIZ, PayUseType.PERSONAL));
				getPayUseTypeForceSelectData().setValue(getCurrentPayUseTypeData().getValue());

				Logger.debug(TAG, "checkReuseCallInfo() >> currentPayUseType: " + getCurrentPayUseTypeData().getValue());
				return Unit.INSTANCE;
			};

			// Restores the previous group and its reason text only when the group is found and
			// available; returns null at once when the previous call had no business data.
			Function0<Unit> bizInfoChecker = () -> {
				if (lastBizCallInfo == null) {
					return null;
				}

				if (bizTaxiRegistered) {
					List<BizTaxiPolicy> groupList = getBizTaxiGroupListData().getValue();
					if (groupList != null) {

						BizTaxiPolicy info = null;

						for (BizTaxiPolicy group : groupList) {
							if (Intrinsics.areEqual(String.valueOf(group.getGroupId()), lastBizCallInfo.getGroupId())) {
								info = group;
								break;
							}
						}

						if (info != null && info.getAvailableYn()) {

							Logger.debug(TAG, "checkReuseCallInfo() >> bizGroupInfo: " + info);

							getBizTaxiSelectGroupData().setValue(info);
							getBizTaxiGroupReasonData().setValue(TuplesKt.to(lastBizCallInfo.getReason(), info.getReasonInputYn()));
						}
					}
				}
				return Unit.INSTANCE;
			};

			// Reads the discount state once. When coupons exist, the selection receives the same
			// copy confirmCoupon makes with no coupon chosen; when tmembership benefits exist, it
			// then receives the same copy confirmTMembership makes with no option chosen.
			Function0<Unit> discountInfoClearChecker = () -> {

				DiscountOptionInfo discountState = getDiscountSelectInfoData().getValue();
				Unit result = null;

				if (discountState != null) {
					DiscountCallOptionsData optionsData = discountState.getDiscountAllData();
					if (optionsData != null) {
						List<DiscountCallOptionsData.CouponOptionDto> coupons = optionsData.getCoupons();
						if (coupons != null && coupons.size() > 0) {
							DiscountOptionInfo selected = getDiscountSelectInfoData().getValue();
							getDiscountSelectInfoData().setValue(selected != null ?
									DiscountOptionInfo.copy$default(selected,
											null, null, null, true, false,
											null, false, 117, null) :
									null);
						}
					}
				}

				// The second check reads the earlier snapshot, but copies the value updated by the
				// coupon step, so both clears apply in turn.
				if (discountState != null) {
					DiscountCallOptionsData optionsData = discountState.getDiscountAllData();
					if (optionsData != null) {
						List<DiscountCallOptionsData.TmembershipOptionDto> tmemberships = optionsData.getTmembershipBenefits();
						if (tmemberships != null && tmemberships.size() > 0) {
							DiscountOptionInfo selected = getDiscountSelectInfoData().getValue();
							getDiscountSelectInfoData().setValue(selected != null ?
									DiscountOptionInfo.copy$default(selected,
											null, null, null, false, true,
											null, false, 107, null) :
									null);
							result = Unit.INSTANCE;
						}
					}
				}
				return result;
			};

			Logger.debug(TAG, "checkReuseCallInfo() >> reuseType: " + reuseType);

			// ALL_REUSE restores use type and group; RESET_COUPON also clears discount choices;
			// RESET_PAY_OPTION restores the use type only; REUSE_CAR_TYPE_UT sets UT and refreshes
			// the button, leaving the use type from requestCallOptionPayInfo. A null or other
			// reuse type changes nothing.
			if (reuseType != null) {

				switch (reuseType) {

					case ALL_REUSE:
						payUseTypeChecker.invoke();
						bizInfoChecker.invoke();
						break;
					case RESET_COUPON:
						payUseTypeChecker.invoke();
						bizInfoChecker.invoke();
						discountInfoClearChecker.invoke();
						break;
					case RESET_PAY_OPTION:
						payUseTypeChecker.invoke();
						break;
					// The fare is not recomputed here; the caller's updatePayOptions does that
					// right after.
					case REUSE_CAR_TYPE_UT:
						getCarTypeData().setValue(TaxiCar.Type.UT.getCode());
						updateCallButtonState();
						break;
					default:
						break;
				}
			}

			// The taxi type log value is "N" for PERSONAL and "Y" for any other use type.
			callStateRepository.resetCall();
			getLoggerFormData().setValue(LogForm.getInstance("/call/complete", "#")
					.setTaxiType(ConditionalKt.choose(getCurrentPayUseTypeData().getValue() == PayUseType.PERSONAL, "N", "Y")));
		}

		/**
		 * 결제 옵션 갱신 (차량 정보, 결제 정보, 할인 정보, 콜 버튼, 요금)
		 */
		public final void updatePayOptions(boolean updateCardData, boolean paymentTypeUpdate, boolean couponInfoUpdate,
										   boolean callButtonUpdate, boolean fareUpdate) {

			// The flags run in a fixed order that later steps depend on: car type, payment type
			// and cards, coupon/tmembership state, call button, fare. The call button reads the
			// payment type and cards set by updateAppPayInfo, and updateFare reads the call button
			// state to decide whether the discount counts.
			if (updateCardData) {
				PayUseType type = getCurrentPayUseTypeData().getValue();
				if (type == null) {
					type = PayUseType.NOT_SELECT;
				}
				Integer carType = getCarTypeData().getValue();

				// NOT_SELECT always forces UT; PERSONAL and BIZ keep the current car type and fall
				// back to the last stored type for that use type only when none is set.
				switch (type) {
					case NOT_SELECT:
						updateCarType(PayUseType.NOT_SELECT, TaxiCar.Type.UT.getCode());
						break;
					case PERSONAL:
						updateCarType(PayUseType.PERSONAL, carType != null ? carType.intValue() : AppParameterPreference.getLastSelectedCarType());
						break;
					case BIZ:
						updateCarType(PayUseType.BIZ, carType != null ? carType.intValue() : AppParameterPreference.getLastSelectedBizCarType());
						break;
					default:
						break;
				}
			}

			// Payment-type pass: cards, payment type and card info.
			if (paymentTypeUpdate) {
				updateAppPayInfo();
			}

			if (couponInfoUpdate) {
				updateTMembershipState();
			}

			if (callButtonUpdate) {
				updateCallButtonState();
			}

			if (fareUpdate) {
				updateFare();
			}
		}

		/**
		 * 법인교통비 그룹 목록 반영
		 */
		private final void updateBizTaxiGroup(List<BizTaxiPolicy> groups) {
			// A group counts as available when its status is NORMAL or SYSTEM_STOP; when none is,
			// the selection and reason are left untouched.
			boolean hasAvailableBizTaxiGroup = false;

			for (BizTaxiPolicy policy : groups) {

				if (policy.getGroupStatusCode() == BizTaxiPolicy.GroupStatus.NORMAL ||
						policy.getGroupStatusCode() == BizTaxiPolicy.GroupStatus.SYSTEM_STOP) {
					hasAvailableBizTaxiGroup = true;
					break;
				}
			}

			getHasAvailableBizTaxiGroupData().setValue(hasAvailableBizTaxiGroup);

			// Only the first group is inspected for auto-selection.
			if (hasAvailableBizTaxiGroup) {

				int groupCount = groups.size();

				// Auto-selection needs exactly one group that is available and either PUBLIC_CORP
				// or PERSONAL with a valid business card; the reason is then reset to no text with
				// the group's required flag. Example: one PERSONAL group without a valid business
				// card → selection and reason cleared.
				BizTaxiPolicy groupInfo = groups.get(0);
				BizTaxiPolicy.CardType cardType = groupInfo.getPaymentMethod();

				// 사용 가능한 그룹이 하나뿐이면 자동 선택
				if (groupCount == 1 && groupInfo.getAvailableYn() &&
						(cardType == BizTaxiPolicy.CardType.PUBLIC_CORP ||
								cardType == BizTaxiPolicy.CardType.PERSONAL && hasValidBizPersonalCard())) {
					getBizTaxiSelectGroupData().setValue(groups.get(0));
					getBizTaxiGroupReasonData().setValue(TuplesKt.to(null, groups.get(0).getReasonInputYn()));
				} else {
					getBizTaxiSelectGroupData().setValue(null);
					getBizTaxiGroupReasonData().setValue(null);
				}
			}
		}

		/**
		 * 앱결제 카드 관련 처리
		 */
		private final void updateAppPayInfo() {

			// Stored card ids are matched against cardList; an id with no match yields a
			// CardDataInfo with a null card.
			String defaultCardId = StatusRepository.getPaymentCardId();
			boolean defaultCardValid = StatusRepository.isAppPayCardValidation();

			String defaultBizCardId = StatusRepository.getPaymentBizCardId();
			boolean defaultBizCardValid = StatusRepository.isBizCardValidation();

			// First card whose non-null id equals the stored personal card id.
			SyrupCardData personalCardData = null;
			for (SyrupCardData card : cardList) {
				if (card.getId() != null && Intrinsics.areEqual(card.getId(), defaultCardId)) {
					personalCardData = card;
					break;
				}
			}

			SyrupCardData bizTaxiCardData = null;
			for (SyrupCardData card : cardList) {
				if (card.getId() != null && Intrinsics.areEqual(card.getId(), defaultBizCardId)) {
					bizTaxiCardData = card;
					break;
				}
			}

			CardDataInfo cardInfo = new CardDataInfo(personalCardData, defaultCardId, defaultCardValid);
			CardDataInfo bizTaxiCardInfo = new CardDataInfo(bizTaxiCardData, defaultBizCardId, defaultBizCardValid);

			Logger.debug(TAG, "appCardId: " + defaultCardId + ", appCardValid: " + defaultCardValid
					+ ", selectedPersonalCard: " + personalCardData);

			Logger.debug(TAG, "bizCardId: " + defaultBizCardId + ", bizCardValid: " + defaultBizCardValid
					+ ", selectedBizCard: " + bizTaxiCardData);

			// Business card info is always posted; personal card info is only posted in the
			// branches below.
			getCurrentBizCardInfoData().setValue(bizTaxiCardInfo);

			PayUseType currentType = getCurrentPayUseTypeData().getValue();

			// BIZ always pays in the app and returns before personal card info is touched.
			if (currentType != null) {
				switch (currentType) {
					case BIZ:
						getPaymentTypeData().setValue(PaymentParameter.PaymentType.APP_PAYMENT);
						return;
					default:
						break;
				}
			}

			// When app pay is enabled, the personal card is not usable and the user has not
			// explicitly chosen on-site, the payment type is forced to APP_PAYMENT with the
			// unusable card, which keeps the call button disabled until a usable card exists.
			if (Intrinsics.areEqual(getAppPayEnableData().getValue(), Boolean.valueOf(true)) && !cardInfo.isUsable()
					&& getPaymentTypeData().getValue() != PaymentParameter.PaymentType.ON_SITE) {
				getPaymentTypeData().setValue(PaymentParameter.PaymentType.APP_PAYMENT);
				getCurrentCardInfoData().setValue(cardInfo);
				return;
			}

			// Otherwise the stored default payment way decides: ON_SITE clears the card info,
			// APP_PAYMENT posts it, and any other value leaves both as they are.
			PaymentParameter.PaymentType paymentType = PaymentParameter.PaymentType.fromCode(AppParameterPreference.getDefaultPaymentWay());

			switch (paymentType) {
				case ON_SITE:
					getPaymentTypeData().setValue(PaymentParameter.PaymentType.ON_SITE);
					getCurrentCardInfoData().setValue(null);
					break;
				case APP_PAYMENT:
					getPaymentTypeData().setValue(PaymentParameter.PaymentType.APP_PAYMENT);
					getCurrentCardInfoData().setValue(cardInfo);
					break;
				default:
					break;
			}
		}

		/**
		 * 콜 버튼 상태 및 문구 갱신
		 */
		private final void updateCallButtonState() {
			// Starts disabled; every branch below that does not set it true keeps the button off.
			Boolean callButtonEnable = false;

			// A penalty suspension disables the button whatever the other options are; the text is
			// still refreshed below.
			if (AppParameterPreference.isPenaltySuspended()) {
				getCallButtonEnableData().setValue(callButtonEnable);
			} else {
				boolean enable = false;
				PayUseType currentType = getCurrentPayUseTypeData().getValue();
				if (currentType != null) {
					switch (currentType) {
						// PERSONAL: on-site is always callable; app payment needs a usable card
						// and app pay enabled; no payment type keeps it disabled.
						case PERSONAL: {
							PaymentParameter.PaymentType paymentType = getPaymentTypeData().getValue();
							if (paymentType != null) {
								switch (paymentType) {
									case ON_SITE:
										enable = true;
										break;
									case APP_PAYMENT: {
										CardDataInfo cardInfo = getCurrentCardInfoData().getValue();
										if (cardInfo != null && cardInfo.isUsable()
												&& Intrinsics.areEqual(getAppPayEnableData().getValue(), Boolean.valueOf(true))) {
											enable = true;
										}
										break;
									}
									default:
										break;
								}
							}
							callButtonEnable = enable;
							break;
						}
						// BIZ: payable when the group pays by PUBLIC_CORP, or by PERSONAL card
						// with app pay enabled and a usable business card.
						case BIZ: {
							BizTaxiPolicy selectedGroup = getBizTaxiSelectGroupData().getValue();
							BizTaxiPolicy.CardType paymentMethod = selectedGroup != null ? selectedGroup.getPaymentMethod() : null;
							boolean payable = false;
							if (paymentMethod != null) {
								switch (paymentMethod) {
									case PERSONAL:
										if (Intrinsics.areEqual(getAppPayEnableData().getValue(), Boolean.valueOf(true))) {
											CardDataInfo bizCardInfo = getCurrentBizCardInfoData().getValue();
											if (bizCardInfo != null && bizCardInfo.isUsable()) {
												payable = true;
											}
										}
										break;
									case PUBLIC_CORP:
										payable = true;
										break;
									default:
										break;
								}
							}
							// A payable group also needs a non-empty car list, a car type and a
							// selected group; groups that require a reason need non-blank reason
							// text. Example: reason required and text "  " → disabled.
							if (payable) {
								List<Integer> carList = getAvailableCarListData().getValue();
								if (carList != null && !carList.isEmpty()
										&& getCarTypeData().getValue() != null && getBizTaxiSelectGroupData().getValue() != null) {
									// 출장사유 입력이 필요한 그룹은 사유가 입력되어야 호출 가능
									boolean reasonEntered = false;
									BizTaxiPolicy reasonGroup = getBizTaxiSelectGroupData().getValue();
									if (reasonGroup != null && reasonGroup.getReasonInputYn()) {
										Pair<String, Boolean> reason = getBizTaxiGroupReasonData().getValue();
										String reasonText = reason != null ? reason.getFirst() : null;
										reasonEntered = reasonText != null && !StringsKt.isBlank(reasonText);
									}
									if (reasonEntered) {
										enable = true;
									} else {
										BizTaxiPolicy group = getBizTaxiSelectGroupData().getValue();
										if (group != null && !group.getReasonInputYn()) {
											enable = true;
										}
									}
								}
							}
							callButtonEnable = enable;
							break;
						}
						default:
							break;
					}
				}
				getCallButtonEnableData().setValue(callButtonEnable);
			}

			// Text: PERSONAL uses the on-site label, the app-pay label with a usable card or the
			// default label; BIZ uses the business label; everything else the default label.
			String buttonText;
			PayUseType currentType = getCurrentPayUseTypeData().getValue();
			if (currentType != null) {
				switch (currentType) {
					case PERSONAL: {
						if (getPaymentTypeData().getValue() == PaymentParameter.PaymentType.APP_PAYMENT) {
							getResourceString(R.string.call_taxi_with_app_pay_option);
						} else {
							getResourceString(R.string.call_taxi_with_onsite_pay_option);
						}
						// The label is picked from the current payment type and card here.
						PaymentParameter.PaymentType paymentType = getPaymentTypeData().getValue();
						if (paymentType == PaymentParameter.PaymentType.ON_SITE) {
							buttonText = getResourceString(R.string.call_taxi_with_onsite_pay_option);
						} else if (paymentType == PaymentParameter.PaymentType.APP_PAYMENT) {
							CardDataInfo cardInfo = getCurrentCardInfoData().getValue();
							buttonText = cardInfo != null && cardInfo.isUsable()
									? getResourceString(R.string.call_taxi_with_app_pay_option)
									: getResourceString(R.string.call_taxi_with_default);
						} else {
							buttonText = getResourceString(R.string.call_taxi_with_default);
						}
						break;
					}
					case BIZ:
						buttonText = getResourceString(R.string.call_taxi_with_biz_app_pay_option);
						break;
					default:
						buttonText = getResourceString(R.string.call_taxi_with_default);
						break;
				}
			} else {
				buttonText = getResourceString(R.string.call_taxi_with_default);
			}
			getCallButtonTextData().setValue(buttonText);
		}

		/**
		 * 쿠폰 / TMembership 노출 및 사용 가능 상태 갱신
		 */
		private final void updateTMembershipState() {
			// Computes two visible/enabled pairs, one for coupons and one for tmembership, from
			// use type, app pay state, cards and business group.
			PayUseType currentType = getCurrentPayUseTypeData().getValue();
			if (currentType == null) {
				currentType = PayUseType.NOT_SELECT;
			}
			Boolean appPayEnableValue = getAppPayEnableData().getValue();
			if (appPayEnableValue == null) {
				appPayEnableValue = false;
			}
			boolean appPayEnable = appPayEnableValue;

			boolean couponVisible;
			// Coupons are visible for PERSONAL with app pay enabled, and for BIZ only when an
			// available group also exists; NOT_SELECT hides them.
			switch (currentType) {
				case PERSONAL:
					couponVisible = appPayEnable;
					break;
				case BIZ:
					couponVisible = appPayEnable
							&& Intrinsics.areEqual(getHasAvailableBizTaxiGroupData().getValue(), Boolean.valueOf(true));
					break;
				default:
					couponVisible = false;
					break;
			}

			// Enabling only applies to visible coupons.
			boolean couponEnable = false;
			if (couponVisible) {
				switch (currentType) {
					case PERSONAL:
						if (getPaymentTypeData().getValue() == PaymentParameter.PaymentType.APP_PAYMENT) {
							CardDataInfo cardInfo = getCurrentCardInfoData().getValue();
							if (cardInfo != null && cardInfo.isUsable()) {
								couponEnable = true;
							}
						}
						break;
					// BIZ coupons need a selected group, the reason text when the reason pair
					// marks it required, and either a usable business card (PERSONAL method) or a
					// PUBLIC_CORP group.
					case BIZ: {
						BizTaxiPolicy selectedGroup = getBizTaxiSelectGroupData().getValue();
						Pair<String, Boolean> reasonPair = getBizTaxiGroupReasonData().getValue();
						String reason = reasonPair != null ? reasonPair.getFirst() : null;
						Pair<String, Boolean> reasonInputPair = getBizTaxiGroupReasonData().getValue();
						Boolean reasonInput = reasonInputPair != null ? reasonInputPair.getSecond() : null;
						boolean reasonRequired = reasonInput != null ? reasonInput : false;

						if (selectedGroup != null && !(reasonRequired && (reason == null || StringsKt.isBlank(reason)))) {
							BizTaxiPolicy.CardType paymentMethod = selectedGroup.getPaymentMethod();
							if (paymentMethod != null) {
								switch (paymentMethod) {
									case PERSONAL: {
										CardDataInfo bizCardInfo = getCurrentBizCardInfoData().getValue();
										couponEnable = bizCardInfo != null && bizCardInfo.isUsable();
										break;
									}
									case PUBLIC_CORP:
										couponEnable = true;
										break;
									default:
										break;
								}
							}
						}
						break;
					}
					default:
						break;
				}
			}
			getCouponStateData().setValue(TuplesKt.to(couponVisible, couponEnable));

			// Tmembership is shown only for PERSONAL with app pay enabled and at least one benefit
			// in the discount data.
			boolean tmembershipVisible = false;
			if (appPayEnable && currentType == PayUseType.PERSONAL) {
				DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();
				if (discountInfo != null) {
					DiscountCallOptionsData optionsData = discountInfo.getDiscountAllData();
					if (optionsData != null) {
						List<DiscountCallOptionsData.TmembershipOptionDto> benefits = optionsData.getTmembershipBenefits();
						if (benefits != null && !benefits.isEmpty()) {
							tmembershipVisible = true;
						}
					}
				}
			}

			// Tmembership is enabled only for PERSONAL app payment with a usable card.
			boolean tmembershipEnable = false;
			if (appPayEnable && currentType == PayUseType.PERSONAL
					&& getPaymentTypeData().getValue() == PaymentParameter.PaymentType.APP_PAYMENT) {
				CardDataInfo cardInfo = getCurrentCardInfoData().getValue();
				if (cardInfo != null && cardInfo.isUsable()) {
					tmembershipEnable = true;
				}
			}
			getTMembershipStateData().setValue(TuplesKt.to(tmembershipVisible, tmembershipEnable));
		}

		/**
		 * 요금 동기화
		 */
		private final void updateFare() {
			// The fare exists only when the path has a route plan; otherwise the no-route
			// FareOptionInfo with total -1 is posted.
			PaymentParameter.PaymentType paymentType = getPaymentTypeData().getValue();
			PathInfoData path = getPathInfoData().getValue();

			if (path != null && path.isRoutePlanEnabled()) {

				Boolean localOnlyValue = getLocalOnlySelectData().getValue();
				if (localOnlyValue == null) {
					localOnlyValue = false;
				}
				boolean localOnly = localOnlyValue;

				// The discount counts only for APP_PAYMENT with PERSONAL or BIZ use, and only
				// while the call button is enabled, so updateCallButtonState must run before this.
				int discountFare = 0;

				if (paymentType == PaymentParameter.PaymentType.APP_PAYMENT) {
					PayUseType currentType = getCurrentPayUseTypeData().getValue();
					if (currentType == PayUseType.PERSONAL) {
						boolean callEnable = Intrinsics.areEqual(getCallButtonEnableData().getValue(), Boolean.valueOf(true));
						DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();
						discountFare = ((Number) ConditionalKt.choose(callEnable,
								Integer.valueOf(discountInfo != null ? discountInfo.getTotalDiscountAmount() : 0),
								Integer.valueOf(0))).intValue();
					} else if (currentType == PayUseType.BIZ) {
						boolean callEnable = Intrinsics.areEqual(getCallButtonEnableData().getValue(), Boolean.valueOf(true));
						DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();
						discountFare = ((Number) ConditionalKt.choose(callEnable,
								Integer.valueOf(discountInfo != null ? discountInfo.getTotalDiscountAmount() : 0),
								Integer.valueOf(0))).intValue();
					}
				}

				int tollgateFare = path.getTollgateCost();

				// Base fare: local-only with UT or REGULAR uses the no-border fare; UT without
				// local-only uses the normal fare; DELUXE or LARGE use the large/deluxe fare even
				// with local-only; everything else, including no car type, uses the normal fare.
				int originFare;
				Integer carType = getCarTypeData().getValue();
				if (localOnly && carType != null
						&& (carType == TaxiCar.Type.UT.getCode() || carType == TaxiCar.Type.REGULAR.getCode())) {
					originFare = path.getNoBorderChargeTaxiCost();
				} else if (!localOnly && carType != null && carType == TaxiCar.Type.UT.getCode()) {
					originFare = path.getNormalFare();
				} else if (carType != null
						&& (carType == TaxiCar.Type.DELUXE.getCode() || carType == TaxiCar.Type.LARGE.getCode())) {
					originFare = path.getLargeOrDeluxeFare();
				} else {
					originFare = path.getNormalFare();
				}

				// Example: base 15000, discount 3000, toll 1100 gives 13100; base 4000, discount
				// 6000, toll 0 gives 0 instead of a negative total.
				int total = Math.max(originFare - discountFare + tollgateFare, 0);

				Logger.info(TAG, "deluxe: " + path.getLargeOrDeluxeFare() + ", local: " + path.getNoBorderChargeTaxiCost() + ", normal: " + path.getNormalFare());
				Logger.info(TAG, "fare: " + total + ", originFare: " + originFare + ", discountAmount: " + discountFare + ", tollgateFare: " + tollgateFare);

				// The second argument records whether any discount was applied.
				getFareInfoData().setValue(new FareOptionInfo(tollgateFare, discountFare != 0, originFare, total));
			} else {
				// 요금 설정 불가
				getFareInfoData().setValue(new FareOptionInfo(0, false, 0, -1));
			}
		}
		//endregion

		//region [[Scene Intent]] (차량 타입 변경 요청)
		/**
		 * 차량 타입 변경 요청
		 * @param type 결제 수단
		 * @param carType 차량 타입
		 */
		private final void updateCarType(PayUseType type, int carType) {

			// Full car list in the order REGULAR, DELUXE, LARGE, UT; the business list below keeps
			// this order.
			List<Integer> availableCarTypes = CollectionsKt.listOf(new Integer[]{
					Integer.valueOf(TaxiCar.Type.REGULAR.getCode()),
					Integer.valueOf(TaxiCar.Type.DELUXE.getCode()),
					Integer.valueOf(TaxiCar.Type.LARGE.getCode()),
					Integer.valueOf(TaxiCar.Type.UT.getCode())});

			// Personal and unselected use accept any requested car type.
			switch (type) {
				case NOT_SELECT:
				case PERSONAL:
					getAvailableCarListData().setValue(availableCarTypes);
					getCarTypeData().setValue(carType);
					break;

				case BIZ: {
					BizTaxiPolicy bizTaxiPolicy = getBizTaxiSelectGroupData().getValue();
					List<String> availableClassList;
					if (bizTaxiPolicy == null || (availableClassList = bizTaxiPolicy.getAvailableClassList()) == null) {
						availableClassList = CollectionsKt.emptyList();
					}

					// BIZ without a selected group shows the full list and leaves the car type
					// unchanged.
					if (bizTaxiPolicy == null) {
						getAvailableCarListData().setValue(availableCarTypes);
						break;
					}

					// Class strings from the group become car codes; codes at or above the REGULAR
					// code, or equal to UT, are kept and then intersected with the full list in
					// its order.
					List<Integer> convertedList = new ArrayList<>();

					for (String availableClass : availableClassList) {
						Integer bizCarType = BizTaxiPolicy.BizCarType.Companion.getBizCarTypeInt(availableClass);
						int code = bizCarType.intValue();

						if (code >= TaxiCar.Type.REGULAR.getCode() || code == TaxiCar.Type.UT.getCode()) {
							convertedList.add(Integer.valueOf(code));
						}
					}

					List<Integer> availableCarTypeWithBiz = new ArrayList<>();

					for (Integer availableType : availableCarTypes) {
						int code = availableType.intValue();
						Integer matched = null;
						for (Integer converted : convertedList) {
							if (converted.intValue() == code) {
								matched = converted;
								break;
							}
						}
						if (matched != null) {
							availableCarTypeWithBiz.add(Integer.valueOf(matched.intValue()));
						}
					}

					getAvailableCarListData().setValue(availableCarTypeWithBiz);

					// The requested car type is kept when allowed; otherwise the first allowed
					// type is used, and an empty list leaves the car type as it was.
					Integer selectedCarType = null;
					for (Integer available : availableCarTypeWithBiz) {
						if (available.intValue() == carType) {
							selectedCarType = available;
							break;
						}
					}

					if (selectedCarType != null) {
						getCarTypeData().setValue(selectedCarType.intValue());
						break;
					}

					// 선택한 차량 타입을 사용할 수 없으면 가능한 차량 타입으로 변경
					Function0<Unit> changeCarBoardType = () -> {
						Integer fallbackCarType = CollectionsKt.firstOrNull(availableCarTypeWithBiz);
						if (fallbackCarType != null) {
							getCarTypeData().setValue(fallbackCarType.intValue());
							return Unit.INSTANCE;
						}
						return null;
					};
					changeCarBoardType.invoke();
					break;
				}
				default:
					break;
			}

			// The description is shown only when the resulting car type is UT.
			Integer currentCarType = getCarTypeData().getValue();
			if (currentCarType == null || currentCarType.intValue() != TaxiCar.Type.UT.getCode()) {
				hideCarTypeDescription();
			} else {
				showCarTypeDescription(R.string.ut_service_description);
			}

			// The discount selection receives the same copy selectCarType makes, carrying the new
			// car type.
			DiscountOptionInfo discountSelectInfo = getDiscountSelectInfoData().getValue();
			getDiscountSelectInfoData().setValue(discountSelectInfo != null ?
					DiscountOptionInfo.copy$default(discountSelectInfo,
							null, null, null,
							false, false,
							getCarTypeData().getValue(), false, 95, null) :
					null);
		}
		//endregion

		//region [[Scene Intent]] (할인 정보 요청)
		/**
		 * 할인 정보 요청
		 */
		public final void requestDiscountInfo(PathInfoData path) {

			// doFinally recomputes every section even after a failed request, because
			// getRequestDiscountInfo turns errors into a value.
			Single discountInfoRequest = ObserveExtensionsKt.bindProgressDialog(getRequestDiscountInfo(path),
					SceneCallOptionViewModel.this).doFinally(new Action() {
				@Override
				public final void run() {
					updatePayOptions(true, true, true, true, true);
				}
			});

			DisposableKt.addTo(SubscribersKt.subscribeBy(discountInfoRequest,
					SceneCallOptionViewModel$PayOptionScene$requestDiscountInfo$2.INSTANCE, t -> Unit.INSTANCE),
					getDestroyDisposables());
		}

		/**
		 * 법인택시정보 요청
		 */
		public final void requestBizPolicyInfo() {
			// Without a user id nothing is requested. The finally step rebuilds the group
			// selection and recomputes every section except car type.
			Long userId = userInfoDataRepository.getUserId();

			if (userId != null) {

				Single bizPolicyRequest = ObserveExtensionsKt.bindProgressDialog(getRequestBizPolicyInfo(Long.valueOf(userId.longValue())),
						SceneCallOptionViewModel.this).doFinally(new Action() {
					@Override
					public final void run() {
						List<BizTaxiPolicy> groups = getBizTaxiGroupListData().getValue();
						updateBizTaxiGroup(groups == null ? CollectionsKt.emptyList() : groups);
						updatePayOptions(false, true, true, true, true);
					}
				});

				DisposableKt.addTo(SubscribersKt.subscribeBy(bizPolicyRequest,
						SceneCallOptionViewModel$PayOptionScene$requestBizPolicyInfo$2.INSTANCE, t -> Unit.INSTANCE),
						getDestroyDisposables());
			}
		}

		/**
		 * On success the whole discount selection is replaced: the coupon matching the registered
		 * coupon's product id wins, else the first default coupon; the tmembership choice is the
		 * first default benefit. Earlier user choices are dropped.
		 */
		private final Single<DiscountCallOptionsData> getRequestDiscountInfo(PathInfoData path) {
			Single request = NetworkExtensionKt.networkScheduler(networkRepository.getDiscountCallOptions(path), 0L, 0L, 3, null)
					.doOnSuccess(new Consumer<DiscountCallOptionsData>() {
						@Override
						public void accept(DiscountCallOptionsData discountInfo) {
							List<DiscountCallOptionsData.CouponOptionDto> coupons = discountInfo.getCoupons();
							List<DiscountCallOptionsData.TmembershipOptionDto> tmembershipBenefits = discountInfo.getTmembershipBenefits();
							Logger.info(TAG, "discountInfo >> coupone: " + (coupons != null ? Integer.valueOf(coupons.size()) : null)
									+ ", tmembership: " + (tmembershipBenefits != null ? Integer.valueOf(tmembershipBenefits.size()) : null));

							// Set by registerCouponCode and cleared by resetPayOptions.
							AddCouponData addCouponData = getAddCouponInfoData().getValue();

							// 등록한 쿠폰이 있으면 우선 선택, 없으면 기본 쿠폰 선택
							DiscountCallOptionsData.CouponOptionDto selectedCoupon = null;
							List<DiscountCallOptionsData.CouponOptionDto> couponList = discountInfo.getCoupons();
							if (couponList != null) {
								for (DiscountCallOptionsData.CouponOptionDto coupon : couponList) {
									if (addCouponData != null) {
										AddCouponData.Coupon addedCoupon = addCouponData.getCoupon();
										if (addedCoupon != null && addedCoupon.getCouponProductId() == coupon.getCouponProductId()) {
											selectedCoupon = coupon;
											break;
										}
									}
								}
							}
							if (selectedCoupon == null) {
								List<DiscountCallOptionsData.CouponOptionDto> defaultCoupons = discountInfo.getCoupons();
								if (defaultCoupons != null) {
									for (DiscountCallOptionsData.CouponOptionDto coupon : defaultCoupons) {
										if (coupon.isDefaultOption()) {
											selectedCoupon = coupon;
											break;
										}
									}
								}
							}

							// No default benefit leaves the tmembership choice null.
							DiscountCallOptionsData.TmembershipOptionDto selectedTmembership = null;
							List<DiscountCallOptionsData.TmembershipOptionDto> benefits = discountInfo.getTmembershipBenefits();
							if (benefits != null) {
								for (DiscountCallOptionsData.TmembershipOptionDto benefit : benefits) {
									if (benefit.isDefaultOption()) {
										selectedTmembership = benefit;
										break;
									}
								}
							}
							// A fresh DiscountOptionInfo built from the response and the two
							// choices.
							getDiscountSelectInfoData().setValue(new DiscountOptionInfo(discountInfo, selectedCoupon, selectedTmembership,
									false, false, null, false, 120, null));
						}
					})
					.doOnError(new Consumer<Throwable>() {
						@Override
						public void accept(Throwable error) {
							// On error the common handler runs and the selection becomes a
							// DiscountOptionInfo with no data; onErrorReturn then lets the Single
							// succeed so callers' zip and doFinally chains continue.
							NetworkExtensionKt.processCommonError(error, false, 1, null);
							Logger.error(TAG, "ERROR: " + error);
							getDiscountSelectInfoData().setValue(new DiscountOptionInfo(null, null, null,
									false, false, null, false, 127, null));
						}
					})
					.onErrorReturn(SceneCallOptionViewModel$PayOptionScene$getRequestDiscountInfo$3.INSTANCE);
			return request;
		}

		/**
		 * On success the group list holder receives the response; on error it is set to null,
		 * which callers treat as an empty list.
		 */
		private final Single<List<BizTaxiPolicy>> getRequestBizPolicyInfo(Long groupId) {
			Single request = NetworkExtensionKt.networkScheduler(networkRepository.getBizTaxiPolicies(groupId), 0L, 0L, 3, null)
					.doOnSuccess(new Consumer<List<BizTaxiPolicy>>() {
						@Override
						public void accept(List<BizTaxiPolicy> groups) {
							getBizTaxiGroupListData().setValue(groups);
						}
					})
					.doOnError(new Consumer<Throwable>() {
						@Override
						public void accept(Throwable error) {
							// The common error handler runs only when a server code exists and is
							// not a business error code; business codes are left for the business
							// popups.
							Integer errorCode = NetworkExtensionKt.getServerExceptionCode(error);
							if (errorCode != null && !CallTaxiBizErrorCode.Companion.containsCode(errorCode.intValue())) {
								NetworkExtensionKt.processCommonError(error, false, 1, null);
							}
							Logger.error(TAG, "ERROR: " + error);
							getBizTaxiGroupListData().setValue(null);
						}
					})
					.onErrorReturn(SceneCallOptionViewModel$PayOptionScene$getRequestBizPolicyInfo$3.INSTANCE);
			return request;
		}
		//endregion

		//region [[State Scene]] (앱결제 카드 등록)
		private final void requestAppPayCardRegistration(SyrupCardData card, boolean needDefaultCard, Function0<Unit> successInvoker) {
			// A null card does nothing. The registration sends the first group of the list (or
			// null) and needDefaultCard, and runs successInvoker once the request completes.
			if (card != null) {
				List<BizTaxiPolicy> groups = getBizTaxiGroupListData().getValue();
				Completable registration = ObserveExtensionsKt.bindProgressDialog(
						NetworkExtensionKt.completableNetworkScheduler(networkRepository.registerAppCard(card,
								groups != null ? CollectionsKt.firstOrNull(groups) : null, needDefaultCard), 0L, 0L, 3, null),
						SceneCallOptionViewModel.this)
						.doOnComplete(new SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$1(successInvoker));

				DisposableKt.addTo(SubscribersKt.subscribeBy(registration,
						SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$2.INSTANCE, () -> Unit.INSTANCE),
						getDestroyDisposables());
			}
		}

		/**
		 * 앱결제 카드 등록 후 결제 정보 갱신
		 */
		private final void registerAppPayCardAndUpdatePayInfo(SyrupCardData card, boolean needDefaultCard) {
			// needDefaultCard true saves the card as the personal card, false as the business
			// card; app payment becomes the default payment way, every section except car type is
			// recomputed and the popup is closed.
			requestAppPayCardRegistration(card, needDefaultCard, () -> {
				AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.APP_PAYMENT);

				if (needDefaultCard) {
					StatusRepository.saveSyrupCardPay(card);
				} else {
					StatusRepository.saveSyrupBizCard(card);
				}

				updatePayOptions(false, true, true, true, true);

				getPopupPayOptionSelectDoneData().setValue(Unit.INSTANCE);
				return Unit.INSTANCE;
			});
		}
		//endregion

		//region [[State Scene]] (결제 수단 선택)
		/**
		 * 결제 수단 선택
		 */
		public final void selectPayUseType(int layoutState) {

			// layoutState is converted with PayUseType.fromCode before anything else.
			PayUseType type = PayUseType.Companion.fromCode(layoutState);

			getCurrentPayUseTypeData().setValue(type);

			// The stored car type is loaded only if the user has not picked one since the last
			// reset: last personal type for PERSONAL, last business type for BIZ, UT otherwise.
			if (!pathTypeChanged) {

				int carType;

				switch (type) {
					case PERSONAL:
						carType = AppParameterPreference.getLastSelectedCarType();
						break;
					case BIZ:
						carType = AppParameterPreference.getLastSelectedBizCarType();
						break;
					default:
						carType = TaxiCar.Type.UT.getCode();
						break;
				}

				selectCarType(carType);
			}

			updatePayOptions(true, true, true, true, true);

			getLoggerFormData().setValue(LogForm.getInstance("/call/complete", "#")
					.setTaxiType(ConditionalKt.choose(type == PayUseType.PERSONAL, "N", "Y")));
			getLoggerData().setValue(TuplesKt.to("/call/complete",
					ConditionalKt.choose(type == PayUseType.PERSONAL, "tap_usefor_general", "tap_usefor_biztaxi")));
		}
		//endregion

		//region [[State Scene]] (가까운 목적지 선호)
		/**
		 * 가까운 목적지 선호 선택 변경
		 */
		public final void toggleLocalOnly() {
			// A null flag counts as false before it is flipped; the discount selection receives a
			// copy carrying the new flag.
			Boolean value = getLocalOnlySelectData().getValue();
			boolean localOnly = !(value == null ? false : value);
			getLocalOnlySelectData().setValue(localOnly);

			DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();
			getDiscountSelectInfoData().setValue(discountInfo != null ?
					DiscountOptionInfo.copy$default(discountInfo, null, null, null, false, false, null, localOnly, 63, null) :
					null);

			Function0<Unit> updateInvoker = () -> {
				updateFare();
				return Unit.INSTANCE;
			};

			// Turning local-only on while the preference asks for the dialog posts a
			// cancel/confirm pair: the fare is recomputed only from confirm, while the flag itself
			// is already set.
			if (localOnly && AppParameterPreference.isShowReturnOnlyDialog()) {
				Function0<Unit> negativeInvoker = SceneCallOptionViewModel$PayOptionScene$toggleLocalOnly$negativeInvoker$1.INSTANCE;
				getLocalOnlySelectDialogData().setValue(new Pair<>(negativeInvoker, updateInvoker));
			} else {
				updateInvoker.invoke();
			}

			getLoggerData().setValue(TuplesKt.to("/call/complete", ConditionalKt.choose(localOnly, "tap_return_on", "tap_return_off")));
		}
		//endregion

		//region [[State Scene]] (차량 타입 선택)
		/**
		 * 차량 타입 선택
		 * @param carType 차량타입
		 */
		public final void selectCarType(int carType) {
			// Stores the car type and marks it as user-chosen, so selectPayUseType stops loading
			// stored car types until resetPayOptions.
			getCarTypeData().setValue(carType);

			pathTypeChanged = true;

			// The discount selection receives a copy carrying the new car type before the fare is
			// recomputed.
			DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();
			getDiscountSelectInfoData().setValue(discountInfo != null ?
					DiscountOptionInfo.copy$default(discountInfo,
							null, null, null, false, false,
							getCarTypeData().getValue(), false, 95, null) : null);

			updateFare();

			String log;
			// Each branch hides or shows the car description, shows the UT fare tooltip only for
			// UT, re-syncs the coupon selection and picks the log label; unknown codes take the
			// last branch.
			if (carType == TaxiCar.Type.LARGE.getCode()) {
				hideCarTypeDescription();
				getUtFareGuideTooltipVisibleData().setValue(false);
				updateCouponSelect();
				log = "tap_caroption_large";
			} else if (carType == TaxiCar.Type.DELUXE.getCode()) {
				hideCarTypeDescription();
				getUtFareGuideTooltipVisibleData().setValue(false);
				updateCouponSelect();
				log = "tap_caroption_deluxe";
			} else if (carType == TaxiCar.Type.UT.getCode()) {
				showCarTypeDescription(R.string.ut_service_description);
				getUtFareGuideTooltipVisibleData().setValue(true);
				updateCouponSelect();
				log = "tap_caroption_ut";
			} else {
				hideCarTypeDescription();
				getUtFareGuideTooltipVisibleData().setValue(false);
				updateCouponSelect();
				log = "tap_caroption_medium";
			}
			getLoggerData().setValue(TuplesKt.to("/call/complete", log));
			updateCallButtonState();
		}
		//endregion

		//region [[State Scene]] (결제 카드 관련 팝업)

		public final LiveData<List<SyrupCardData>> getPopupPayOptionSelect() {
			return getPopupPayOptionSelectData();
		}

		public final LiveData<Pair<SyrupCardData, Boolean>> getPopupCurrentCardSelect() {
			return getPopupCurrentCardSelectData();
		}

		public final LiveData<Unit> getPopupPayOptionSelectDone() {
			return getPopupPayOptionSelectDoneData();
		}

		/**
		 * 결제 옵션 선택 팝업 표시
		 */
		public final void showPayOptionSelect() {
			// Popup parameter (card, useCard): app payment with a usable card gives (card, true);
			// on-site gives (null, false), except with a UT car (null, true); a null or other
			// payment type gives (null, true).
			CardDataInfo cardInfo = getCurrentCardInfoData().getValue();

			Pair<SyrupCardData, Boolean> param;

			PaymentParameter.PaymentType paymentType = getPaymentTypeData().getValue();

			if (paymentType != null) {

				switch (paymentType) {

					case APP_PAYMENT:
						param = cardInfo != null && cardInfo.isUsable() ?
								TuplesKt.to(cardInfo.getCardInfo(), true) : TuplesKt.to(null, true);
						break;

					case ON_SITE: {
						Integer carType = getCarTypeData().getValue();
						param = carType == null || carType.intValue() != TaxiCar.Type.UT.getCode() ?
								TuplesKt.to(null, false) : TuplesKt.to(null, true);
						break;
					}

					default:
						param = TuplesKt.to(null, true);
						break;
				}

			} else {

				param = TuplesKt.to(null, true);
			}
			getPopupCurrentCardSelectData().setValue(param);

			// The shared card list is posted as the popup's choices.
			getPopupPayOptionSelectData().setValue((List<SyrupCardData>) cardList);
		}

		/**
		 * (카드 목록) 적용 카드 변경
		 */
		public final void selectCurrentCard(SyrupCardData paymentCardInfo, boolean showDialog) {

			// showDialog doubles as the useCard flag later read by confirmPayOption.
			getLoggerData().setValue(ConditionalKt.choose(showDialog,
					TuplesKt.to("/popup/payoption", "tap_card"),
					TuplesKt.to("/popup/payoption", "tap_onsite")));
			getPopupCurrentCardSelectData().setValue(TuplesKt.to(paymentCardInfo, showDialog));
		}

		/**
		 * (카드 목록) 선택 결과 적용
		 */
		public final void confirmPayOption(boolean needDefaultCard) {
			// A chosen card with useCard true is registered; useCard false, or no card, switches
			// to on-site, saves it as the default payment way and closes the popup. A missing pair
			// or flag does nothing.
			Pair<SyrupCardData, Boolean> currentSelectCard = getPopupCurrentCardSelectData().getValue();
			SyrupCardData currentSelectCardInfo = currentSelectCard != null ? currentSelectCard.getFirst() : null;

			Pair<SyrupCardData, Boolean> currentSelect = getPopupCurrentCardSelectData().getValue();
			if (currentSelect != null) {
				Boolean useCard = currentSelect.getSecond();
				if (useCard != null) {
					// Example: a popup opened as (null, true) and confirmed without choosing a
					// card falls back to on-site.
					if (useCard && currentSelectCardInfo != null) {
						registerAppPayCardAndUpdatePayInfo(currentSelectCardInfo, needDefaultCard);
					} else {
						getPaymentTypeData().setValue(PaymentParameter.PaymentType.ON_SITE);

						AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.ON_SITE);
						updatePayOptions(false, true, true, true, true);
						getPopupPayOptionSelectDoneData().setValue(Unit.INSTANCE);
					}

					getLoggerData().setValue(TuplesKt.to("/popup/payoption", "tap_confirm"));
				}
			}
		}

		/**
		 * 결제 카드 추가
		 */
		public final void processAddCard(boolean needDefaultCard, boolean selectedCardInfo) {

			// Flow: tidConnected not true sends the user to connect; app pay enabled goes through
			// card signing or adding; app pay disabled asks to enable it. Every path except the
			// connect one closes the popup at the end.
			getLoggerData().setValue(selectedCardInfo ?
					TuplesKt.to("/popup/payoption", "tap_apppayadd") :
					TuplesKt.to("/call/complete", "tap_apppaylink"));

			// The connect branch returns early, so the popup-done event is not posted.
			if (!Intrinsics.areEqual(getTidConnectedData().getValue(), Boolean.valueOf(true))) {
				getAppPayMoveTypeData().setValue(TuplesKt.to(AppPayMoveType.CONNECT_TID, needDefaultCard));
				return;
			}

			if (Intrinsics.areEqual(getAppPayEnableData().getValue(), Boolean.valueOf(true))) {

				// Multi-card mode: a single returned card with availability is registered at once,
				// otherwise the selection popup opens on the new list.
				if (AppParameterPreference.isMultiCardEnabled()) {

					payHelperRepository.signAndRegisterSkPayCard(cards -> {
						setCardList(cards);

						// 등록카드가 하나이면 바로 등록
						if (cards.size() == 1 && payHelperRepository.isSkPayAvailable()) {
							registerAppPayCardAndUpdatePayInfo(cards.get(0), needDefaultCard);
						} else {
							showPayOptionSelect();
						}
						return Unit.INSTANCE;
					});
				} else {
					payHelperRepository.addCard(cardList,
							result -> {
								List<? extends SyrupCardData> cards = result.component1();
								SyrupCardData card = result.component2();

								setCardList(cards);

								if (card != null) {
									registerAppPayCardAndUpdatePayInfo(card, needDefaultCard);
								}
								return Unit.INSTANCE;
							}, null);
					getLoggerData().setValue(TuplesKt.to("/call/complete", "tap_card_register"));
				}
			} else {
				getAppPayMoveTypeData().setValue(TuplesKt.to(AppPayMoveType.ENABLE_APP_PAY, needDefaultCard));
			}
			// Posted right after starting the asynchronous card flows, not after they finish.
			getPopupPayOptionSelectDoneData().setValue(Unit.INSTANCE);
		}

		/**
		 * 결제 카드 선택
		 */
		public final void processCardSelect(boolean needDefaultCard) {

			// Same gating as processAddCard, but with several cards the user is sent to card
			// selection instead, and no popup-done event is posted.
			if (!Intrinsics.areEqual(getTidConnectedData().getValue(), Boolean.valueOf(true))) {
				getAppPayMoveTypeData().setValue(TuplesKt.to(AppPayMoveType.CONNECT_TID, needDefaultCard));
				return;
			}

			if (Intrinsics.areEqual(getAppPayEnableData().getValue(), Boolean.valueOf(true))) {

				if (AppParameterPreference.isMultiCardEnabled()) {

					payHelperRepository.signAndRegisterSkPayCard(cards -> {
						setCardList(cards);

						if (cards.size() == 1 && payHelperRepository.isSkPayAvailable()) {
							registerAppPayCardAndUpdatePayInfo(cards.get(0), needDefaultCard);
						} else {
							getAppPayMoveTypeData().setValue(TuplesKt.to(AppPayMoveType.SELECT_CARD, needDefaultCard));
						}
						return Unit.INSTANCE;
					});
				} else if (cardList.isEmpty()) {
					// With no cached cards the add-card flow runs and registers the returned card.
					payHelperRepository.addCard(cardList,
							result -> {
								List<? extends SyrupCardData> cards = result.component1();
								SyrupCardData card = result.component2();

								setCardList(cards);

								if (card != null) {
									registerAppPayCardAndUpdatePayInfo(card, needDefaultCard);
								}
								return Unit.INSTANCE;
							}, null);
				} else {
					getAppPayMoveTypeData().setValue(TuplesKt.to(AppPayMoveType.SELECT_CARD, needDefaultCard));
				}
			} else {
				getAppPayMoveTypeData().setValue(TuplesKt.to(AppPayMoveType.ENABLE_APP_PAY, needDefaultCard));
			}
		}
		//endregion

		//region [[State Scene]] (법인교통비 그룹 변경 팝업)

		public final LiveData<List<BizTaxiPolicy>> getPopupBizGroupSelect() {
			return getPopupBizGroupSelectData();
		}

		public final LiveData<BizTaxiPolicy> getPopupCurrentBizGroupSelect() {
			return getPopupCurrentBizGroupSelectData();
		}

		public final LiveData<Unit> getPopupBizGroupSelectDone() {
			return getPopupBizGroupSelectDoneData();
		}

		/**
		 * 법인교통비 그룹 선택 팝업 표시
		 */
		public final void showBizGroupSelect() {

			// The popup gets the current selection plus the groups with NORMAL or SYSTEM_STOP
			// status, sorted; a null group list posts no list event.
			getLoggerData().setValue(TuplesKt.to("/call/complete", "tap_bizgroup"));

			getPopupCurrentBizGroupSelectData().setValue(getBizTaxiSelectGroupData().getValue());

			// The same status filter updateBizTaxiGroup uses to decide availability.
			List<BizTaxiPolicy> groupList = getBizTaxiGroupListData().getValue();

			if (groupList != null) {

				List<BizTaxiPolicy> filteredGroups = new ArrayList<>();

				for (BizTaxiPolicy group : groupList) {
					if (group.getGroupStatusCode() == BizTaxiPolicy.GroupStatus.NORMAL ||
							group.getGroupStatusCode() == BizTaxiPolicy.GroupStatus.SYSTEM_STOP) {
						filteredGroups.add(group);
					}
				}

				getPopupBizGroupSelectData().setValue(CollectionsKt.sortedWith(filteredGroups,
						new SceneCallOptionViewModel$PayOptionScene$$special$$inlined$sortedBy$1()));
			}
		}

		/**
		 * 그룹 선택
		 */
		public final void selectBizGroup(BizTaxiPolicy group) {

			// Unavailable groups are ignored. PUBLIC_CORP groups are selected directly;
			// PERSONAL-card groups need a business card and its validation, else card selection
			// starts for the business card.
			if (group.getAvailableYn()) {

				if (group.getPaymentMethod() == BizTaxiPolicy.CardType.PUBLIC_CORP) {
					getPopupCurrentBizGroupSelectData().setValue(group);
				} else {
					// Card presence is read from the posted business card info, validation
					// straight from StatusRepository.
					CardDataInfo bizCardInfo = getCurrentBizCardInfoData().getValue();

					if ((bizCardInfo != null ? bizCardInfo.getCardInfo() : null) != null &&
							StatusRepository.isBizCardValidation()) {

						getPopupCurrentBizGroupSelectData().setValue(group);

						getLoggerData().setValue(TuplesKt.to("/popup/bizgroup", "tap_group"));
					} else {

						processCardSelect(false);
						getLoggerData().setValue(TuplesKt.to("/popup/bizgroup", "tap_cardset"));
					}
				}
			}
		}

		/**
		 * 그룹 변경
		 * @param isConfirm 그룹 선택 결과
		 */
		public final void confirmBizGroup(boolean isConfirm) {

			// Applies only when confirmed and the chosen group's id differs from the selected one;
			// the reason resets to no text with the new group's required flag.
			if (isConfirm) {

				BizTaxiPolicy currentSelectGroup = getPopupCurrentBizGroupSelectData().getValue();
				BizTaxiPolicy bizTaxiPolicy = getBizTaxiSelectGroupData().getValue();

				if (currentSelectGroup != null) {
					long groupId = currentSelectGroup.getGroupId();
					// Recomputes car type, coupons, call button and fare; payment type is not
					// recomputed, since BIZ always pays in the app.
					if (bizTaxiPolicy == null || groupId != bizTaxiPolicy.getGroupId()) {

						getBizTaxiSelectGroupData().setValue(currentSelectGroup);

						getBizTaxiGroupReasonData().setValue(TuplesKt.to(null, currentSelectGroup.getReasonInputYn()));

						updatePayOptions(true, false, true, true, true);
					}
				}
			}

			// The done event and log are posted whether or not anything changed.
			getPopupBizGroupSelectDoneData().setValue(Unit.INSTANCE);

			getLoggerData().setValue(TuplesKt.to("/popup/bizgroup", ConditionalKt.choose(isConfirm, "tap_confirm", "tap_no")));
		}
		//endregion

		//region [[State Scene]] (출장사유 변경 팝업)

		public final LiveData<Pair<BizTaxiPolicy, String>> getToggleBizReasonSelect() {
			return getToggleBizReasonSelectData();
		}

		/**
		 * 사업자 그룹 출장사유 선택
		 */
		public final void showBizReasonSelect() {

			getLoggerData().setValue(TuplesKt.to("/call/complete", "tap_bizreason"));

			// No selected group means no reason popup.
			BizTaxiPolicy currentBizGroup = getBizTaxiSelectGroupData().getValue();

			if (currentBizGroup != null) {

				Pair<String, Boolean> reason = getBizTaxiGroupReasonData().getValue();

				getToggleBizReasonSelectData().setValue(TuplesKt.to(currentBizGroup, reason != null ? reason.getFirst() : null));
			}
		}

		/**
		 * 출장사유 변경
		 */
		public final void updateBizReason(String reason) {

			// The required flag comes from the current group, false when none; payment type is not
			// recomputed.
			BizTaxiPolicy currentBizGroup = getBizTaxiSelectGroupData().getValue();
			getBizTaxiGroupReasonData().setValue(TuplesKt.to(reason, currentBizGroup != null ? currentBizGroup.getReasonInputYn() : false));

			updatePayOptions(true, false, true, true, true);
		}
		//endregion

		//region [[State Scene]] (쿠폰 목록 및 등록)

		public final LiveData<List<DiscountCallOptionsData.CouponOptionDto>> getPopupCouponSelect() {
			return getPopupCouponSelectData();
		}

		public final LiveData<Unit> getPopupCouponRegister() {
			return getPopupCouponRegisterData();
		}

		public final LiveData<DiscountCallOptionsData.CouponOptionDto> getPopupCurrentCouponSelect() {
			return getPopupCurrentCouponSelectData();
		}

		public final LiveData<Unit> getPopupCouponSelectDone() {
			return getPopupCouponSelectDoneData();
		}

		public final LiveData<Unit> getPopupCouponRegisterDone() {
			return getPopupCouponRegisterDoneData();
		}

		/**
		 * 쿠폰 > 목록 선택
		 */
		public final void showCouponSelect() {

			// An empty or missing coupon list opens coupon registration instead; otherwise the
			// popup preselects the current coupon.
			List<DiscountCallOptionsData.CouponOptionDto> couponList = new ArrayList<>();

			DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();
			DiscountCallOptionsData optionsData;
			List<DiscountCallOptionsData.CouponOptionDto> coupons;
			if (discountInfo == null || (optionsData = discountInfo.getDiscountAllData()) == null
					|| (coupons = optionsData.getCoupons()) == null) {
				coupons = CollectionsKt.emptyList();
			}
			couponList.addAll(coupons);

			// Checks the collected coupon list.
			if (couponList.isEmpty()) {
				getPopupCouponRegisterData().setValue(Unit.INSTANCE);
			} else {
				DiscountOptionInfo selectedInfo = getDiscountSelectInfoData().getValue();
				getPopupCurrentCouponSelectData().setValue(selectedInfo != null ? selectedInfo.getCouponInfo() : null);
				getPopupCouponSelectData().setValue(couponList);
			}

			getLoggerData().setValue(TuplesKt.to("/call/complete", "tap_couponoption"));
		}

		/**
		 * 쿠폰 등록
		 */
		public final void showCouponRegister() {
			getPopupCouponRegisterData().setValue(Unit.INSTANCE);
		}

		/**
		 * 쿠폰 다이얼로그 선택 적용
		 */
		public final void selectCoupon(DiscountCallOptionsData.CouponOptionDto dto) {
			// A null dto means no coupon and is logged as such.
			getLoggerData().setValue(dto == null ? TuplesKt.to("/popup/couponoption", "tap_no")
					: TuplesKt.to("/popup/couponoption", "tap_coupon"));
			getPopupCurrentCouponSelectData().setValue(dto);
		}

		/**
		 * 쿠폰 선택 정보 저장 및 적용
		 */
		public final void confirmCoupon() {
			// The done event is posted before the choice is applied.
			getLoggerData().setValue(TuplesKt.to("/popup/couponoption", "tap_confirm"));

			getPopupCouponSelectDoneData().setValue(Unit.INSTANCE);

			// The choice stored by selectCoupon; null means no coupon.
			DiscountCallOptionsData.CouponOptionDto option = getPopupCurrentCouponSelectData().getValue();
			DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();

			// TMembership 중복 할인이 안 되는 쿠폰이면 TMembership 해제
			if (Intrinsics.areEqual(option != null ? Boolean.valueOf(option.isDiscountableWithTmembership()) : null, Boolean.valueOf(false)) &&
					(discountInfo != null ? discountInfo.getTMembershipInfo() : null) != null) {

				DiscountOptionInfo selectedDiscountInfo = getDiscountSelectInfoData().getValue();
				getDiscountSelectInfoData().setValue(selectedDiscountInfo != null ?
						DiscountOptionInfo.copy$default(selectedDiscountInfo,
								null, option, null, false,
								true, null, false, 97, null) :
						null);

				getIntEvents().setValue(R.string.not_receive_tmembership_benefit);
			} else {

				// The selection receives the chosen coupon; the fourth copy argument is true only
				// when no coupon was chosen. Only the fare is recomputed afterwards.
				DiscountOptionInfo selectedDiscountInfo = getDiscountSelectInfoData().getValue();
				getDiscountSelectInfoData().setValue(selectedDiscountInfo != null ?
						DiscountOptionInfo.copy$default(selectedDiscountInfo,
								null, option, null, option == null,
								false, null, false, 117, null) :
						null);
			}

			// Coupon choice affects only the discount amount, so only the fare is refreshed.
			updatePayOptions(false, false, false, false, true);
		}

		/**
		 * 쿠폰 코드 등록 및 할인 정보 재요청
		 */
		public final void registerCouponCode(String code) {

			// Uses the no-retry scheduler. On success the added coupon is stored, both coupon
			// popups close and discount info is re-requested, where getRequestDiscountInfo
			// preselects the coupon by its product id.
			Single couponCodeTransaction = ObserveExtensionsKt.bindProgressDialog(
					NetworkExtensionKt.networkSchedulerWithoutRetry(networkRepository.addCoupon(code)),
					SceneCallOptionViewModel.this).doOnSuccess(new Consumer<AddCouponData>() {
				@Override
				public void accept(AddCouponData result) {
					getAddCouponInfoData().setValue(result);

					getPopupCouponRegisterDoneData().setValue(Unit.INSTANCE);

					getPopupCouponSelectDoneData().setValue(Unit.INSTANCE);

					// The path comes from the parent, not from this scene's holder.
					requestDiscountInfo(callViewModel.getPathsInfo().getSelectedPath());
				}
			});

			DisposableKt.addTo(SubscribersKt.subscribeBy(couponCodeTransaction,
					SceneCallOptionViewModel$PayOptionScene$registerCouponCode$2.INSTANCE, t -> Unit.INSTANCE),
					getDestroyDisposables());
		}
		//endregion

		//region [[State Scene]] (TMembership 선택 및 적용)

		public final LiveData<List<DiscountCallOptionsData.TmembershipOptionDto>> getPopupTMembershipSelect() {
			return getPopupTMembershipSelectData();
		}

		public final LiveData<DiscountCallOptionsData.TmembershipOptionDto> getPopupCurrentTMembershipSelect() {
			return getPopupCurrentTMembershipSelectData();
		}

		public final LiveData<Unit> getPopupTMembershipSelectDone() {
			return getPopupTMembershipSelectDoneData();
		}

		/**
		 * TMembership 선택 다이얼로그 표시
		 */
		public final void showTMembershipSelect() {

			// The popup preselects the current tmembership choice and lists the benefits, an empty
			// list when there is no discount data.
			DiscountOptionInfo selectedInfo = getDiscountSelectInfoData().getValue();
			getPopupCurrentTMembershipSelectData().setValue(selectedInfo != null ? selectedInfo.getTMembershipInfo() : null);

			DiscountOptionInfo info = getDiscountSelectInfoData().getValue();
			DiscountCallOptionsData optionsData;
			List<DiscountCallOptionsData.TmembershipOptionDto> benefits;
			if (info == null || (optionsData = info.getDiscountAllData()) == null
					|| (benefits = optionsData.getTmembershipBenefits()) == null) {
				benefits = CollectionsKt.emptyList();
			}
			getPopupTMembershipSelectData().setValue(benefits);

			getLoggerData().setValue(TuplesKt.to("/call/complete", "tap_tmbsoption"));
		}

		/**
		 * TMembership 다이얼로그 선택 처리
		 */
		public final void selectTMembership(DiscountCallOptionsData.TmembershipOptionDto dto) {
			getLoggerData().setValue(dto == null ? TuplesKt.to("/popup/tmbsoption", "tap_no") :
					TuplesKt.to("/popup/tmbsoption", "tap_tmbs"));
			getPopupCurrentTMembershipSelectData().setValue(dto);
		}

		/**
		 * TMembership 선택 정보 저장 및 적용
		 */
		public final void confirmTMembership() {

			getPopupTMembershipSelectDoneData().setValue(Unit.INSTANCE);

			// The choice stored by selectTMembership; null means none.
			DiscountCallOptionsData.TmembershipOptionDto option = getPopupCurrentTMembershipSelectData().getValue();
			DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();

			// Stays null when there is no discount info or no coupon, so only an explicit false
			// from the coupon counts as a conflict.
			Boolean discountable = null;
			if (discountInfo != null) {
				DiscountCallOptionsData.CouponOptionDto coupon = discountInfo.getCouponInfo();
				if (coupon != null) {
					discountable = coupon.isDiscountableWithTmembership();
				}
			}

			// TMembership 중복 할인이 안 되는 쿠폰이 선택되어 있으면 쿠폰 해제
			if (Intrinsics.areEqual(discountable, Boolean.valueOf(false)) && option != null) {

				DiscountOptionInfo updateDiscountInfo = getDiscountSelectInfoData().getValue();
				getDiscountSelectInfoData().setValue(updateDiscountInfo != null ?
						DiscountOptionInfo.copy$default(updateDiscountInfo,
								null, null, option, true, false, null, false, 97, null) :
						null);

				getIntEvents().setValue(R.string.canceled_coupon);

			} else {

				// No conflict: the tmembership choice is applied; the fifth copy argument is true
				// only when none was chosen. Only the fare is recomputed afterwards.
				DiscountOptionInfo updateDiscountInfo = getDiscountSelectInfoData().getValue();
				getDiscountSelectInfoData().setValue(updateDiscountInfo != null ?
						DiscountOptionInfo.copy$default(updateDiscountInfo,
								null, null, option, false, option == null, null, false, 107, null) :
						null);
			}
			updatePayOptions(false, false, false, false, true);
		}
		//endregion

		/**
		 * 법인교통비용 개인 카드가 유효하게 등록되어 있는지 확인
		 */
		private final boolean hasValidBizPersonalCard() {

			// Valid only when the stored business card id is non-blank, validation passes and the
			// id is present in cardList.
			String bizCardId = StatusRepository.getPaymentBizCardId();
			boolean bizCardValid = StatusRepository.isBizCardValidation();

			SyrupCardData bizCard = null;
			for (SyrupCardData card : cardList) {
				if (card.getId() != null && Intrinsics.areEqual(card.getId(), bizCardId)) {
					bizCard = card;
					break;
				}
			}

			// With an empty card list this is always false.
			return bizCardId != null && !StringsKt.isBlank(bizCardId) && bizCardValid && bizCard != null;
		}

		/**
		 * Resolves strings through the application instance rather than a screen context.
		 */
		private final String getResourceString(int strRes) {
			return TaxiPassengerApplication.Companion.getAppInstance().getString(strRes);
		}

		/**
		 * 쿠폰이 없으면 쿠폰 선택 해제
		 */
		private final void updateCouponSelect() {

			// With no coupons in the discount data the selection is cleared through copy$default
			// and the popup's current coupon re-synced from the result; otherwise only the popup's
			// current coupon is re-synced.
			DiscountOptionInfo discountInfo = getDiscountSelectInfoData().getValue();
			DiscountCallOptionsData optionsData;
			List<DiscountCallOptionsData.CouponOptionDto> coupons;
			if (discountInfo == null || (optionsData = discountInfo.getDiscountAllData()) == null
					|| (coupons = optionsData.getCoupons()) == null) {
				coupons = CollectionsKt.emptyList();
			}

			if (coupons.isEmpty()) {

				DiscountOptionInfo selectedDiscountInfo = getDiscountSelectInfoData().getValue();
				getDiscountSelectInfoData().setValue(selectedDiscountInfo != null ?
						DiscountOptionInfo.copy$default(selectedDiscountInfo,
								null, null, null, false, false,
								null, false, 125, null) :
						null);

				DiscountOptionInfo updatedDiscountInfo = getDiscountSelectInfoData().getValue();
				getPopupCurrentCouponSelectData().setValue(updatedDiscountInfo != null ? updatedDiscountInfo.getCouponInfo() : null);
				return;
			}

			// Keeps the popup's preselection equal to the applied coupon.
			DiscountOptionInfo currentDiscountInfo = getDiscountSelectInfoData().getValue();
			getPopupCurrentCouponSelectData().setValue(currentDiscountInfo != null ? currentDiscountInfo.getCouponInfo() : null);
		}

		/**
		 * 택시 종류 설명 표시
		 * @param strRes 문구 리소스 아이디
		 */
		private final void showCarTypeDescription(int strRes) {
			// Text is posted before visibility.
			getAvailableCarTypeDescriptionData().setValue(getResourceString(strRes));
			getCarTypeDescriptionVisibleData().setValue(true);
		}

		/**
		 * 택시 종류 설명 리셋
		 */
		private final void hideCarTypeDescription() {
			// Uses setValue, like showCarTypeDescription, so the hidden state is applied at once.
			getAvailableCarTypeDescriptionData().setValue("");
			// Hidden state after the text is emptied.
			getCarTypeDescriptionVisibleData().setValue(false);
		}

		/**
		 * Private typed accessors for the pay section's lazy holders.
		 */
		private final MutableLiveData<CallLocationInfo> getCallLocationInfoData() {
			return (MutableLiveData) callLocationInfo$delegate.getValue();
		}

		private final LiveEvent<List<SyrupCardData>> getPopupPayOptionSelectData() {
			return (LiveEvent) popupPayOptionSelect$delegate.getValue();
		}

		private final MutableLiveData<Pair<SyrupCardData, Boolean>> getPopupCurrentCardSelectData() {
			return (MutableLiveData) popupCurrentCardSelect$delegate.getValue();
		}

		private final LiveEvent<Unit> getPopupPayOptionSelectDoneData() {
			return (LiveEvent) popupPayOptionSelectDone$delegate.getValue();
		}

		private final LiveEvent<List<BizTaxiPolicy>> getPopupBizGroupSelectData() {
			return (LiveEvent) popupBizGroupSelect$delegate.getValue();
		}

		private final MutableLiveData<BizTaxiPolicy> getPopupCurrentBizGroupSelectData() {
			return (MutableLiveData) popupCurrentBizGroupSelect$delegate.getValue();
		}

		private final LiveEvent<Unit> getPopupBizGroupSelectDoneData() {
			return (LiveEvent) popupBizGroupSelectDone$delegate.getValue();
		}

		private final LiveEvent<Pair<BizTaxiPolicy, String>> getToggleBizReasonSelectData() {
			return (LiveEvent) toggleBizReasonSelect$delegate.getValue();
		}

		private final LiveEvent<List<DiscountCallOptionsData.CouponOptionDto>> getPopupCouponSelectData() {
			return (LiveEvent) popupCouponSelect$delegate.getValue();
		}

		private final LiveEvent<Unit> getPopupCouponRegisterData() {
			return (LiveEvent) popupCouponRegister$delegate.getValue();
		}

		private final MutableLiveData<DiscountCallOptionsData.CouponOptionDto> getPopupCurrentCouponSelectData() {
			return (MutableLiveData) popupCurrentCouponSelect$delegate.getValue();
		}

		private final LiveEvent<Unit> getPopupCouponSelectDoneData() {
			return (LiveEvent) popupCouponSelectDone$delegate.getValue();
		}

		private final LiveEvent<Unit> getPopupCouponRegisterDoneData() {
			return (LiveEvent) popupCouponRegisterDone$delegate.getValue();
		}

		private final LiveEvent<List<DiscountCallOptionsData.TmembershipOptionDto>> getPopupTMembershipSelectData() {
			return (LiveEvent) popupTMembershipSelect$delegate.getValue();
		}

		private final MutableLiveData<DiscountCallOptionsData.TmembershipOptionDto> getPopupCurrentTMembershipSelectData() {
			return (MutableLiveData) popupCurrentTMembershipSelect$delegate.getValue();
		}

		private final LiveEvent<Unit> getPopupTMembershipSelectDoneData() {
			return (LiveEvent) popupTMembershipSelectDone$delegate.getValue();
		}

		private final MutableLiveData<PathInfoData> getPathInfoData() {
			return (MutableLiveData) pathInfo$delegate.getValue();
		}

		private final MutableLiveData<CardDataInfo> getCurrentCardInfoData() {
			return (MutableLiveData) currentCardInfo$delegate.getValue();
		}

		private final MutableLiveData<CardDataInfo> getCurrentBizCardInfoData() {
			return (MutableLiveData) currentBizCardInfo$delegate.getValue();
		}

		private final MutableLiveData<DiscountOptionInfo> getDiscountSelectInfoData() {
			return (MutableLiveData) discountSelectInfo$delegate.getValue();
		}

		private final MutableLiveData<AddCouponData> getAddCouponInfoData() {
			return (MutableLiveData) addCouponInfo$delegate.getValue();
		}

		private final MutableLiveData<Pair<Boolean, Boolean>> getCouponStateData() {
			return (MutableLiveData) couponState$delegate.getValue();
		}

		private final MutableLiveData<Pair<Boolean, Boolean>> getTMembershipStateData() {
			return (MutableLiveData) tMembershipState$delegate.getValue();
		}

		private final MutableLiveData<PayUseType> getCurrentPayUseTypeData() {
			return (MutableLiveData) currentPayUseType$delegate.getValue();
		}

		private final LiveEvent<PayUseType> getPayUseTypeForceSelectData() {
			return (LiveEvent) payUseTypeForceSelect$delegate.getValue();
		}

		private final MutableLiveData<List<BizTaxiPolicy>> getBizTaxiGroupListData() {
			return (MutableLiveData) bizTaxiGroupList$delegate.getValue();
		}

		private final MutableLiveData<BizTaxiPolicy> getBizTaxiSelectGroupData() {
			return (MutableLiveData) bizTaxiSelectGroup$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getBizTaxiRegisteredData() {
			return (MutableLiveData) bizTaxiRegistered$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getHasAvailableBizTaxiGroupData() {
			return (MutableLiveData) hasAvailableBizTaxiGroup$delegate.getValue();
		}

		private final MutableLiveData<Pair<String, Boolean>> getBizTaxiGroupReasonData() {
			return (MutableLiveData) bizTaxiGroupReason$delegate.getValue();
		}

		private final MutableLiveData<PaymentParameter.PaymentType> getPaymentTypeData() {
			return (MutableLiveData) paymentType$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getLocalOnlySelectData() {
			return (MutableLiveData) isLocalOnlySelect$delegate.getValue();
		}

		private final LiveEvent<Pair<Function0<Unit>, Function0<Unit>>> getLocalOnlySelectDialogData() {
			return (LiveEvent) isLocalOnlySelectDialog$delegate.getValue();
		}

		private final MutableLiveData<Integer> getCarTypeData() {
			return (MutableLiveData) carType$delegate.getValue();
		}

		private final MutableLiveData<List<Integer>> getAvailableCarListData() {
			return (MutableLiveData) availableCarList$delegate.getValue();
		}

		private final MutableLiveData<String> getAvailableCarTypeDescriptionData() {
			return (MutableLiveData) availableCarTypeDescription$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getCarTypeDescriptionVisibleData() {
			return (MutableLiveData) carTypeDescriptionVisible$delegate.getValue();
		}

		private final MutableLiveData<String> getCallButtonTextData() {
			return (MutableLiveData) callButtonText$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getCallButtonEnableData() {
			return (MutableLiveData) callButtonEnable$delegate.getValue();
		}

		private final MutableLiveData<FareOptionInfo> getFareInfoData() {
			return (MutableLiveData) fareInfo$delegate.getValue();
		}

		private final MutableLiveData<Boolean> getUtFareGuideTooltipVisibleData() {
			return (MutableLiveData) utFareGuideTooltipVisible$delegate.getValue();
		}
	}

	/**
	 * Holds no members of its own.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
