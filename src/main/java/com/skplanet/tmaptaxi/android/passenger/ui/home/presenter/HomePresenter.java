/*
 * Drives the home screen of the passenger app. It follows the shared call status machine, switches
 * the view to the screen for each call stage, pops up dialogs for incoming chat messages, and acts
 * on deep links and notification targets carried by the launching intent. onCreate runs its steps
 * in a fixed order: the permission gate, status observation with an SSO check, link handling, the
 * terms check, and then SK Pay card validation. Shared state lives in the CallStatusMachine,
 * StatusRepository and AppParameterPreference singletons. The readyToFinish flag links the two-tap
 * exit to the marketing popup, which stays hidden while an exit is armed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallTaxiErrorCodeKt;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginManager;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SyrupPayException;
import com.skplanet.tmaptaxi.android.passenger.extension.SkPayExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.MarketingNoticeDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.MarketingNoticeDbModel;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DriverRatingData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.DeepLinkHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IHomePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IHomeView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.presenter.TidConnectPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;
import com.skplanet.tmaptaxi.android.passenger.utils.PermissionChecker;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.pattern.RunnableQueue;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.util.StringUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomePresenter extends CommonUseCasePresenter implements IHomePresenter {
    private final IHomeView view;
    /**
     * Set by the first exit tap and cleared by resetReadyToFinish after the delay;
     * showMarketingNotice also reads it.
     */
    private boolean readyToFinish = false;
    /**
     * Holds the SK Pay validation subscription so that onDestroy can dispose it and no result
     * arrives after the presenter is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reset on every intent: true only when a home target is present and the intent says it came
     * from a notification.
     */
    private boolean fromNotification;

    /**
     * Package-private so that the pinless dialog listeners in this package can reach it through
     * their presenter field.
     */
    SKPayHelper payHelper;

    public HomePresenter(IHomeView view) {
        super(view);
        this.view = view;
        payHelper = new SKPayHelper(view.getActivity());

        // The view is the LifecycleOwner, so chat updates are delivered only while it is active.
        // An unread message opens the reply dialog, and a read or null message closes any open
        // one.
        CallStatusMachine.getInstance().getChatRequest().getMessageLiveData().observe(this.view, new Observer<MessageModel>() {
            @Override
            public void onChanged(MessageModel messageModel) {
                if(messageModel!=null){
                    if(!messageModel.isRead()){
                        view.showMessageReceived(messageModel.getMessage()
                                , messageModel.getTimeString()
                                , new ThrottledDialogListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog, int which) {
                                        Navigator.getInstance().goToChatMessage();
                                        AnalyticsTool.trackEvent("/popup/waiting_msg", "tap_reply");
                                    }
                                }
                                , new ThrottledDialogListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog, int which) {
                                        AnalyticsTool.trackEvent("/popup/waiting_msg", "tap_cancel");
                                    }
                                });
                    }else{
                        view.dismissMessageDialog();
                    }
                }else{
                    view.dismissMessageDialog();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without every required permission, the screen closes and the permission screen opens,
        // and none of the later setup steps run.
        if (!checkPermission()) {
            return;
        }

        observeCallStatus();

        handleDeepLink(view.getActivity().getIntent());

        openNavigatorIfNeeded();

        checkPaymentStatus();
    }

    private boolean checkPermission() {
        if (!PermissionChecker.hasAllRequiredPermissions(view.getActivity())) {
            Navigator.getInstance().goToRequestPermission();
            view.closeScreen();
            return false;
        }

        return true;
    }


    private void observeCallStatus() {
        // Before the SSO check and the status observer are set up, the payment registration wizard
        // opens for users who have not passed the TId connect step.
        if (!AppParameterPreference.isTIdConnectPassed()) {
            Navigator.getInstance().goToPaymentRegisterWizard();
        }
        TLoginManager tLoginManager = new TLoginManager(view.getActivity());
        tLoginManager.validateSso();

        // The state machine is initialized before the observer is attached.
        CallStatusMachine.getInstance().initialize();
        CallStatusMachine.getInstance().getScreenFlow().observe(view, new Observer<CallFlow.Screen>() {
            @Override
            public void onChanged(CallFlow.Screen screen) {
                // A null screen is ignored. Any value not listed below falls back to the taxi call
                // screen.
                if (screen != null) {
                    FirebasePassengerLogger.instance.logDebug("[StatusMachine:HomePresenter]", "Screen Changed : " + screen);

                    switch (screen) {
                        case TAXI_CALL_SCREEN:     // 1. 콜 요청 화면 (기본)
                            showTaxiCallScreen();
                            break;
                        case WAITING_ACCEPT_SCREEN:     // 2. 호출 대기중 화면
                            showWaitingAcceptScreen();
                            break;
                        case ACCEPT_SCREEN:        // 3. 호출 배차 완료 화면
                            showAcceptScreen();
                            break;
                        case MOVING_SCREEN:        // 4. 운행 중 화면
                            showMovingScreen();
                            break;
                        case ALIGHT_SCREEN:        // 5. 승하차 화면
                            showAlightScreen();
                            break;
                        case PAY_COMPLETED_SCREEN: // 6. 결제 완료 화면
                            showPayCompletedScreen();
                            break;
                        case PAY_FAILED_SCREEN:    // 7. 결제 실패 화면
                            showPayFailedScreen();
                            break;
                        case CANCEL_SCREEN:        // 8. 호출 취소 화면
                            showCancelScreen();
                            break;
                        case FAIL_SCREEN:          // 9. 오류 화면
                            showFailScreen();
                            break;
                        default:
                            showTaxiCallScreen();
                            break;
                    }

                    // Every screen except the taxi call screen locks the drawer. Nothing in this
                    // class unlocks it.
                    if (!CallFlow.Screen.TAXI_CALL_SCREEN.equals(screen)) {
                        view.lockDrawer();
                    }
                }
            }
        });
    }

    private void handleDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }

        Uri deepLinkUri = intent.getParcelableExtra("key_deep_link_URI");
        if (deepLinkUri != null) {
            // The extra is removed before handling so that the same intent cannot trigger the link
            // a second time.
            intent.removeExtra("key_deep_link_URI");

            // Driver-rating links go through a call-status check first. All other links go
            // straight to DeepLinkHelper, together with the push id, or -1 if there is none.
            if (deepLinkUri.toString().contains("driver-rating")) {
                handleDriverRatingLink(intent, deepLinkUri);

                AnalyticsTool.trackEvent("/cmn/pushnoti/feedback", "tap_app");
            } else {
                DeepLinkHelper.handleDeepLink(view.getActivity(), intent, deepLinkUri
                        , intent.getLongExtra("key_push_id", -1));
            }
        }

        // The home target runs whether or not a deep link was present.
        handleHomeTargetExtra(intent);
    }

    private void handleDriverRatingLink(Intent intent, Uri uri) {
        String uriInString = uri.toString();
        // The call id is the number right after "driver-rating/", or 0 when there is none. For
        // example, ".../driver-rating/12345?a=1" gives 12345.
        Matcher matcher = Pattern.compile("driver-rating/(\\d{1,18})").matcher(uriInString);
        long callId = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;

        // A one-element array so the anonymous listener below can replace the status with the one
        // the server returns.
        final String[] status = {CallStatusMachine.getInstance().getCallInfo().getCallFlow()};

        if (callId != 0) {
            // A local flow of "NONE" means there is no call to check against, so the call's status
            // is fetched from the server first. Either way, a cancelled or TAKING_WRONG call shows
            // a toast instead of the rating screen.
            if (status[0].equals("NONE")) {
                Transaction.create(Restful.getTaxiApi().getCallInfo(callId))
                        .setLoadingView(view)
                        .execute(new TransactionListener<ResponseDto<ActiveCallData>>() {
                            @Override
                            public void onSuccess(Call<ResponseDto<ActiveCallData>> call, ResponseDto<ActiveCallData> response, boolean result, int requestHashCode) {
                                super.onSuccess(call, response, result, requestHashCode);
                                status[0] = response.getData().getStatus();

                                if (status[0].equals("CANCEL") || status[0].equals("TAKING_WRONG")) {
                                    TtsToast.showResId(R.string.rating_cancel);
                                } else {
                                    requestDriverRating(intent, uri, callId);
                                }
                            }
                        });
            } else {
                if (status[0].equals("CANCEL") || status[0].equals("TAKING_WRONG")) {
                    TtsToast.showResId(R.string.rating_cancel);
                } else {
                    requestDriverRating(intent, uri, callId);
                }
            }
        } else {
            // A link without a usable call id is only logged, and no screen opens.
            String message = "call id is 0 when landing to uri by driver-rate push : " + uri;
            AnalyticsTool.trackDebugEvent("HomePresenter", message);
            FirebasePassengerLogger.instance.logDebug("HomePresenter", message);
        }
    }

    private void requestDriverRating(Intent intent, Uri uri, long callId) {
        long pushId = intent.getLongExtra("key_push_id", -1);
        Transaction.create(Restful.getTaxiApi().getDriverRatings(callId))
                .setLoadingView(view)
                .execute(new TransactionListener<ResponseDto<DriverRatingData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<DriverRatingData>> call, ResponseDto<DriverRatingData> response, boolean result, int requestHashCode) {
                        super.onSuccess(call, response, result, requestHashCode);
                        DriverRatingData driverRatingData = response.getData();
                        // The rating screen opens only when the driver has not been rated yet.
                        // Otherwise a toast says rating is already done.
                        if (!driverRatingData.getRated()) {
                            DeepLinkHelper.handleDeepLink(view.getActivity(), intent, uri, pushId);
                        } else {
                            TtsToast.showResId(R.string.rating_done);
                        }
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto<DriverRatingData>> call, TransactionError error) {
                        // Error 1536 also opens the rating link. Returning true marks the error as
                        // handled, so the default error handling is skipped. Every other error
                        // goes to the default handling.
                        if (error.getErrorCode() == 1536) {
                            DeepLinkHelper.handleDeepLink(view.getActivity(), intent, uri, pushId);
                            return true;
                        } else {
                            return super.handleError(call, error);
                        }
                    }
                });
    }

    private void handleHomeTargetExtra(Intent intent) {
        String target = getHomeTarget(intent);
        if (!TextUtils.isEmpty(target)) {
            fromNotification = intent.getBooleanExtra("extra_key_from_notification", false);
            // The target extra stays on notification intents and is removed from all others.
            if (!fromNotification) {
                intent.removeExtra("extra_key_home_target");
            }
            handleHomeTarget(target);
        } else {
            fromNotification = false;
        }
    }

    private String getHomeTarget(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("extra_key_home_target");
    }

    private void handleHomeTarget(String target) {
        int type;
        // Each target string maps to an int. An unknown string gives -1, which matches no case
        // below, so only the trailing checks run.
        switch (target) {
            case "home_target_taxi_chat_message":
                type = 1;
                break;
            case "home_target_accept":
                type = 2;
                break;
            case "home_target_confirm":
                type = 3;
                break;
            case "home_target_no_taxi":
                type = 4;
                break;
            case "home_target_cancel":
                type = 5;
                break;
            case "home_target_taxi_call_retry":
                type = 0;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 1:
                if ( view != null ){
                    view.dismissMessageDialog();
                }
                Navigator.getInstance().goToChatMessage();
                AnalyticsTool.trackEvent("/cmn/pushnoti/msg", "tap_app");

                break;
            case 2:
                AnalyticsTool.trackEvent("/cmn/pushnoti/waiting/success", "tap_app");
                break;
            case 3:
                AnalyticsTool.trackEvent("/cmn/pushnoti/waiting/commingsoon", "tap_app");
                break;
            case 4:
                AnalyticsTool.trackEvent("/cmn/pushnoti/calling/fail", "tap_app");
                break;
            case 5:
                AnalyticsTool.trackEvent("/cmn/pushnoti/waiting/driviercancel", "tap_app");
                break;
            case 0:
                // The retry result is shown to the user only on a server error. Success and plain
                // failure do nothing here.
                CallStatusMachine.getRequestInstance().retryCallTaxi(new CallStatusMachine.OnCallTaxiListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onServerError(TransactionError error) {
                        CallTaxiErrorCodeKt.showCallError(view.getActivity(), error, null);
                    }

                    @Override
                    public void onFailure() {
                    }
                }, null);

                AnalyticsTool.trackEvent("/waiting/drivercancel", "tap_recall");
                break;
        }

        // These checks run for every target, including unknown ones. The user-interaction flag is
        // set once any call is active, and open dialogs close while the status is not idle.
        if (!"NONE".equals(CallStatusMachine.getInstance().getCallInfo().getCallFlow()) && !StatusRepository.isUserInteractionStarted()) {
            StatusRepository.setUserInteractionStarted(true);
        }
        if (!StatusRepository.isIdle()){
            view.dismissDialogs();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.info("HomePresenter", "[onStart] : queryCurrentCallState()");

        // Request code 1001 is matched in onActivityResult, which asks again when the user
        // cancels.
        LocationClientHelper.ensureLocationSettings(view.getActivity(), 1001);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The menu badge shows when any one of these three conditions holds. showTaxiCallScreen
        // and refreshMenu use the same rule.
        view.setMenuBadgeShown(StatusRepository.hasUnreadNotice()
                || StatusRepository.isNewAppVersionAvailable()
                || StatusRepository.hasUnconfirmedEvent());
    }

    private void openNavigatorIfNeeded() {
        // Opens the revised terms screen on top of home whenever the stored preference says
        // agreement is needed.
        if (AppParameterPreference.isAgreementNeed()) {
            Navigator.getInstance().goToRevisedTerms();
        }
    }

    /**
     * Two-step exit. The first call shows a toast and arms readyToFinish for 2000 ms. A second
     * call inside that window clears the user-interaction flag and finishes the app.
     */
    @Override
    public void requestExit() {
        Logger.info("HomePresenter", "mReadyToFinish=" + readyToFinish
                + "/isUserInteractionStarted=" + StatusRepository.isUserInteractionStarted());
        if (readyToFinish) {
            StatusRepository.setUserInteractionStarted(false);
            view.exitApp();
        } else {
            String callStatusNow = CallStatusMachine.getInstance().getCallInfo().getCallFlow();
            int stringId = R.string.ready_to_finish_message;
            // An empty flow keeps the default message. For example, an end-screen flow returns at
            // once without a toast or arming, so this path cannot exit from an end screen. A flow
            // in the "WAITING" phase, or exactly "CONFIRM", picks a message that warns about the
            // waiting call or ride.
            if (!TextUtils.isEmpty(callStatusNow)){
                if (CallFlow.isEndScreen(callStatusNow)){
                    return;
                }
                if ("WAITING".equals(CallFlow.toPhase(callStatusNow))){
                    stringId = R.string.ready_to_finish_call_waiting_message;
                }else if (callStatusNow.equals("CONFIRM")){
                    stringId = R.string.ready_to_finish_ride_waiting_message;
                }


            }
            TtsToast.showResId(stringId);
            readyToFinish = true;

            new RunnableQueue(2000).post(() -> {
                // 2초 후
                resetReadyToFinish();
            });
        }
    }

    private void resetReadyToFinish() {
        readyToFinish = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Each cancel shows the location settings request again, so it repeats until
                    // the user no longer cancels.
                    LocationClientHelper.ensureLocationSettings(view.getActivity(), 1001);
                }
                break;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean forceCallSynchronization = intent.getBooleanExtra("extra_key_is_force_call_synchronization", false);

        // Replaces the activity's intent so that later getIntent() calls see the newest one.
        view.getActivity().setIntent(intent);

        // A forced-sync intent is only logged, and its deep link and home target are not handled.
        if (forceCallSynchronization) {
            Logger.info("HomePresenter", "[onNewIntent] : queryCurrentCallState()");
        } else {
            handleDeepLink(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the activity's intent on pause. handleDeepLink, which onCreate calls with
        // getIntent(), returns at once when the intent is null.
        view.getActivity().setIntent(null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear() disposes the pending SK Pay validation, so its callbacks cannot touch a
        // destroyed view.
        this.disposables.clear();
    }

    private void showTaxiCallScreen() {
        if (view != null) {
            view.showTaxiCall();
            // The call screen also refreshes the menu badge, because the notice and event state
            // may have changed during a call.
            view.setMenuBadgeShown(StatusRepository.hasUnreadNotice()
                    || StatusRepository.isNewAppVersionAvailable()
                    || StatusRepository.hasUnconfirmedEvent());
        }
    }

    private void showWaitingAcceptScreen() {
        if (view != null) {
            view.showCallWaiting();
        }
    }

    private void showAcceptScreen() {
        if (view != null) {
            view.showRideWaiting();
        }
    }

    private void showMovingScreen() {
        if (view != null) {
            view.showRiding();
        }
    }

    private void showCancelScreen() {
        if (view != null) {
            view.showCallCancel();
        }
    }

    private void showFailScreen() {
        if (view != null) {
            view.showCallFail();
        }
    }

    private void showAlightScreen() {
        if (view != null) {
            view.showRideDone();
        }
    }

    private void showPayCompletedScreen() {
        if (view != null) {
            view.showPayComplete();
        }
    }

    private void showPayFailedScreen() {
        if (view != null) {
            view.showPayFail();
        }
    }

    @Override
    public void showMarketingNotice() {
        ArrayList<MarketingNoticeDbModel> marketingNotices = MarketingNoticeDao.getActiveMarketingNotices();

        if (!StringUtil.isEmpty(marketingNotices)) {
            int candidateIndex = 0;
            long lastShowMarketingPopupId = AppParameterPreference.getLastShowMarketingPopupId();

            int size = marketingNotices.size();
            // When the first notice has priority 0, it is always shown. Otherwise the notice after
            // the last one shown is chosen.
            MarketingNoticeDbModel popupItem = marketingNotices.get(0);

            if (popupItem.getPriority() != 0) {
                // 우선순위 0일 경우 첫번째 아이템으로 고정
                // 우선순위 0이 아니면 이전 순서의 다음번, 해당하는 아이템이 없거나 마지막 아이템일 경우 리스트 첫번째 아이템
                for (int i = 0; i < size; i++) {
                    if (marketingNotices.get(i).getPopupId() == lastShowMarketingPopupId) {
                        candidateIndex = i + 1;
                        break;
                    }
                }

                if (candidateIndex >= size) {
                    candidateIndex = 0;
                }

                popupItem = marketingNotices.get(candidateIndex);
            }

            if (popupItem != null) {
                // While an exit is armed, nothing is shown and nothing is recorded, so the same
                // candidate is picked next time.
                if (!readyToFinish) { // 홈화면 대기 중 마케팅 미노출
                    Logger.debug("HomePresenter", " show candidateIndex=" + candidateIndex + " popupItem.ID=" + popupItem.getPopupId());
                    // 바로 띄워주고 저장
                    AppParameterPreference.setLastShowMarketingPopupId(popupItem.getPopupId());
                    popupItem.setShowCnt(popupItem.getShowCnt() + 1);
                    popupItem.setShowTime(System.currentTimeMillis());
                    MarketingNoticeDao.updateNotice(popupItem);
                    view.showMarketingNotice(popupItem);
                    // Showing a popup counts as user interaction, the same flag that requestExit
                    // clears.
                    StatusRepository.setUserInteractionStarted(true);
                }
            }
        }
    }


    @Override
    public void refreshMenu() {
        view.setMenuBadgeShown(StatusRepository.hasUnreadNotice()
                || StatusRepository.isNewAppVersionAvailable()
                || StatusRepository.hasUnconfirmedEvent());
    }

    private void checkPaymentStatus() {
        // Runs only when PIN display is not forced and at least one payment card id is stored.
        if (!AppParameterPreference.isForceShowPinInSyrupPay()) {
            if (StatusRepository.getPaymentCardId() != null || StatusRepository.getPaymentBizCardId() != null) {
                // When the SDK is not ready, an error popup opens instead of validation runs.
                if (!SKPayHelper.isSdkReady()) {
                    // SK Pay 참조자 (루팅) 사용자 체크
                    FirebasePassengerLogger.instance.logDebug("HomePresenter", "[checkPaymentStatus] rooting user");
                    Navigator.getInstance().goToErrorPopup(1001, "pageId");
                } else {
                    // SK Pay SDK 유효성 체크
                    requestSkPayValidation();
                }
            }
        }
    }

    private void requestSkPayValidation() {
        disposables.add(
                SkPayExtensionKt.checkValidation(payHelper).subscribe((Consumer<Map<String, SyrupCardData>>) cardMap -> validateSkPayCards(cardMap), throwable -> handleSkPayError(throwable))
        );
    }

    private void validateSkPayCards(Map cardMap) throws Exception {
        // Any null value in the card map opens the invalid-card popup with code -9997. A map with
        // no null values only logs success.
        if (cardMap.containsValue(null)) {
            showCardInvalidPopup(-9997);

            FirebasePassengerLogger.instance.logInfo("HomePresenter", "SK Pay 유효성 체크 : 매칭 카드가 없음");
        } else {
            FirebasePassengerLogger.instance.logInfo("HomePresenter", "SK Pay 유효성 체크 성공");
        }
    }

    private void handleSkPayError(Throwable throwable) throws Exception {
        if (throwable instanceof SyrupPayException) {
            // Only SyrupPayException codes -11 and -10 open the popup. Any other code or exception
            // type is only logged.
            switch (((SyrupPayException) throwable).getCode()) {
                case -11:
                    showCardInvalidPopup(-11);
                    break;
                case -10:
                    showCardInvalidPopup(-10);
                    break;
            }
        }

        FirebasePassengerLogger.instance.logInfo("HomePresenter", "SK Pay 유효성 체크 error : " + throwable);
    }

    private void showCardInvalidPopup(int errorCode) {
        if (view != null) {
            // The page id tags both the page view and the button events. For example, -10 gives
            // "/popup/skpayregister" and -11 gives "/popup/cardinvalid_-11".
            final String pageId = errorCode != -10 ? "/popup/cardinvalid_" + errorCode : "/popup/skpayregister";

            view.showCardErrorDialog(errorCode
                    , (dialog, which) -> {
                        onCardRegisterClicked(pageId, dialog, which);
                    }
                    , (dialog, which) -> {
                        onCardLaterClicked(pageId, dialog, which);
                    }
                    , dialog -> {
                        onCardCancelClicked(dialog);
                    });

            AnalyticsTool.trackPage(pageId);
        }
    }

    private static void onCardRegisterClicked(String pageId, DialogInterface dialog, int which) {
        FirebasePassengerLogger.instance.logDebug("HomePresenter", "[alertAppCardIsNotValid] (카드 등록 클릭)");

        // Opens the payment registration wizard with argument 1, unlike the no-argument call in
        // observeCallStatus.
        Navigator.getInstance().goToPaymentRegisterWizard(1);

        AnalyticsTool.trackEvent(pageId, "tap_confirm");
    }

    private static void onCardLaterClicked(String pageId, DialogInterface dialog, int which) {
        FirebasePassengerLogger.instance.logDebug("HomePresenter", "[alertAppCardIsNotValid] (나중에 클릭)");
        AnalyticsTool.trackEvent(pageId, "tap_later");
    }

    private static void onCardCancelClicked(DialogInterface dialog) {
        FirebasePassengerLogger.instance.logDebug("HomePresenter", "[alertAppCardIsNotValid] (취소)");
        // Dismissing the dialog saves a TidConnectProcess built with 2 and false. The "later"
        // button saves nothing.
        AppParameterPreference.setTIdConnectProcess(new TidConnectPresenter.TidConnectProcess(2, false));
    }
}
