/*
 * Drives a three-step onboarding screen: connect a TID account (step 0), register an SK Pay
 * payment card (step 1) and finish (step 2). The first guide-text emission from CommonMessageData
 * picks the starting step from the launching intent or the stored status. After that, onConnect
 * dispatches on the current step to the login, terms and card flows, whose async callbacks feed
 * into setProcessState. That method maps a finished step and its outcome to the next
 * TidConnectProcess, refreshes the view and persists the process. The ready flag blocks new taps
 * while a flow runs; setProcessState and the failure callbacks set it back to true.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.login.ILoginCallback;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginDto;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginManager;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SyrupPayException;
import com.skplanet.tmaptaxi.android.passenger.extension.SkPayExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.CommonMessageData;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AppCardRegisterForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermsAgreedResult;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITidConnectPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITidConnectView;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class TidConnectPresenter extends CommonUseCasePresenter implements ITidConnectPresenter {

    private final ITidConnectView view;
    private TLoginManager loginManager;
    private SKPayHelper payHelper;
    private final CommonMessageData messageData;
    /**
     * Request code for the terms detail screen opened by requestPaymentTerms; onActivityResult
     * registers a card only when this code comes back with RESULT_OK.
     */
    private final int requestCodeTerms = 1024;
    /**
     * Request code for the card select screen that registerCard opens when no card setting is
     * pending; a RESULT_OK result moves to the completed step and offers device authentication.
     */
    private final int requestCodeCard = 1025;
    /**
     * Starts at step 0, not connected, until the first guide-text emission replaces it through
     * setProcessState; every change made there is also persisted.
     */
    private TidConnectProcess connectProcess = new TidConnectProcess(0, false);
    private boolean ready = true; // 진행중인 작업이 없으면 true (TID, 11pay)
    /**
     * Holds the SK Pay validation subscriptions so onDestroy can dispose them before their
     * callbacks reach the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read from the launching intent in resolveConnectProcess; selects the business registration
     * form, the business storage slot and the business card-select use case.
     */
    private boolean isBizCard;

    public TidConnectPresenter(ITidConnectView view) {
        super(view);
        this.view = view;
        // Both helpers are built from the view's activity, so the view must already have one when
        // the presenter is created.
        this.loginManager = new TLoginManager(view.getActivity());
        this.payHelper = new SKPayHelper(view.getActivity());

        messageData = CommonMessageData.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting step is not shown until the guide texts arrive, because step resolution
        // happens inside that observer.
        observeMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen requests a status sync and marks the screen as passed, which makes
        // any later checkTerms call skip its terms request.
        CallStatusMachine.getRequestInstance().requestSync();
        AppParameterPreference.markTIdConnectPassed();
        // Disposes any validation still running so onSkPayChecked or the dialog callbacks cannot
        // fire after destruction.
        disposables.clear();
    }

    private void observeMessage() {
        messageData.getGuideTexts().observe(view, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> map) {
                onGuideTextsReceived(map);
            }

            public void onGuideTextsReceived(Map<String, String> guideTexts){
                if(view != null){
                    view.setGuideTexts(guideTexts);

                    // Resolved only after setGuideTexts, so the status shown next already has its
                    // texts.
                    final int connectProcessResolved = resolveConnectProcess();

                    // SK PAY 유효성 체크 분기
                    if(connectProcessResolved != 2) {
                        // Steps 0 and 1 are shown at once, and setProcessState ignores other
                        // values except to refresh the view. Step 2 is first confirmed by
                        // validating the stored cards, which may drop it back to step 0 or 1.
                        setProcessState(connectProcessResolved, false);
                    } else {
                        checkSkPay();
                    }

                    // Removing the observer makes this a one-shot handler, so later guide-text
                    // updates cannot reset the step.
                    messageData.getGuideTexts().removeObservers(view);

                    AnalyticsTool.trackPage(getGuidePage());
                }
            }
        });
    }

    /**
     * Uses the intent extra when present (-1 means absent) and also reads isBizCard. Otherwise: no
     * SSO id gives 0, an SSO id with a stored card id gives 2, and an SSO id without one gives 1.
     * Example: no extra, an SSO id and a null card id resolve to 1.
     */
    private int resolveConnectProcess() {
        int resolved = -1;

        if(view != null && view.getActivity() != null){
            Intent intent = view.getActivity().getIntent();
            resolved = intent.getIntExtra("EXTRA_KEY_CONNECT_PROCESS", -1);
            isBizCard = intent.getBooleanExtra("EXTRA_KEY_IS_BIZ_CARD", false);
        }

        // 전달되어 오는 값이 없을 경우 리소스에서 조회
        if(resolved == -1) {
            if(StatusRepository.hasTSsoId()) {
                resolved = StatusRepository.getPaymentCardId() != null ? 2 : 1;
            } else {
                resolved = 0;
            }
        }

        return resolved;
    }

    @Override
    public void onConnect() {
        // Ignored while another flow is running, so a repeated tap cannot start a second login,
        // terms request or registration.
        if(!ready) return;
        switch(connectProcess.getState()){
            case 0:
                startSsoLogin();
                AnalyticsTool.trackEvent(getGuidePage(), "tap_tidconnect");
                break;
            case 1:
                // A rooted device, where the pay SDK is not ready, gets the rooting notice instead.
                // Otherwise the terms are checked here first.
                if (!SKPayHelper.isSdkReady()) {
                    Navigator.getInstance().goToErrorPopup(1001, "pageId");
                } else {
                    requestPaymentTerms();
                }
                AnalyticsTool.trackEvent(getGuidePage(), "tap_register");
                break;

            case 2:
                // Step 2 has nothing left to do; RESULT_OK tells the calling activity the
                // connection finished.
                view.getActivity().setResult(Activity.RESULT_OK);
                view.closeScreen();
                AnalyticsTool.trackEvent(getGuidePage(), "tap_start");
                break;
        }
    }

    @Override
    public void onSkip() {
        ready = false;
        loginManager.requestJoin(new ILoginCallback<TLoginDto>() {
            @Override
            public void onSuccess(int resultCode, TLoginDto result) {
                Logger.info(tag, "TID signUp Success");
                setProcessState(0, true);
                checkTerms();
            }

            @Override
            public void onFailure(int resultCode, Throwable errorInfo) {
                Logger.info(tag, "TID signUp FAIL : " + errorInfo);
                TLoginManager.logNonFatal(errorInfo, tag, "TID SIGN_UP");
                ready = true;
            }
        });
        AnalyticsTool.trackEvent(getGuidePage(), "tap_tidregister");
    }

    private void checkSkPay() {
        // The validation emits a map from stored card id to matching SK Pay card; errors go to
        // onSkPayError.
        disposables.add(SkPayExtensionKt.checkValidation(this.payHelper)
                .subscribe((Consumer<Map<String, SyrupCardData>>) map -> onSkPayChecked(map),
                        throwable -> onSkPayError(throwable))
        );
    }

    /**
     * A null value means some stored card id had no matching SK Pay card, so the user drops back
     * to card registration. Otherwise the completed step is confirmed as connected.
     */
    private void onSkPayChecked(Map cardMap) throws Exception {
        if (cardMap.containsValue(null)) {
            setProcessState(1, false);
            FirebasePassengerLogger.instance.logInfo(tag, "SK Pay 유효성 체크 : 매칭 카드가 없음");
        } else {
            setProcessState(2, true);
            FirebasePassengerLogger.instance.logInfo(tag, "SK Pay 유효성 체크 성공");
        }
    }

    /**
     * Code -10 sends the user back to TID connection and -11 back to card registration. Any other
     * code or exception type leaves both the step and ready unchanged and is only logged.
     */
    private void onSkPayError(Throwable throwable) throws Exception {
        if (throwable instanceof SyrupPayException) {
            switch (((SyrupPayException)throwable).getCode()) {
                case -10:
                    setProcessState(0, false);
                    break;
                case -11:
                    setProcessState(1, false);
                    break;
            }
        }
        FirebasePassengerLogger.instance.logInfo(tag, "SK Pay 유효성 체크 error : " + throwable);
    }

    private void startSsoLogin(){
        // Stays false until one of the login callbacks runs.
        ready = false;
        loginManager.requestLogin(new ILoginCallback<TLoginDto>() {
            @Override
            public void onSuccess(int resultCode, TLoginDto result) {
                Logger.info(tag, "TID ssoLogin Success");
                // Login success finishes step 0, so the state becomes step 1, not connected, and
                // ready is true again before any dialog appears.
                setProcessState(0, true);

                // A stored card id means a card was registered before, so the dialog offers to
                // validate and reuse it instead of registering a new one.
                if (StatusRepository.getPaymentCardId() != null) {
                    view.showCancelableDialog(new ThrottledDialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int which) {
                            // doOnSubscribe clears ready while the lookup runs and doOnError
                            // restores it on failure; a successful lookup restores it through
                            // setProcessState.
                            disposables.add(SkPayExtensionKt.checkValidation(payHelper)
                                    .doOnSubscribe((Consumer<Disposable>) disposable -> onCardLoadStarted(disposable))
                                    .doOnError(throwable -> onCardLoadFailed(throwable))
                                    .subscribe((Consumer<Map<String, SyrupCardData>>) cardMap -> onCardsResolved(cardMap),
                                            throwable -> onCardsError(throwable)));

                            AnalyticsTool.trackEvent("/popup/relogin_11pay", "tap_confirm");
                        }

                        private void onCardLoadStarted(Disposable disposable) throws Exception {
                            ready = false;
                        }

                        private void onCardLoadFailed(Throwable throwable) throws Exception {
                            ready = true;
                        }

                        // Only the stored card id is looked up. A match completes the flow with
                        // app payment as the default and closes the screen. No match keeps step 1,
                        // falls back to on-site payment and reports code -11.
                        private void onCardsResolved(Map cardMap) throws Exception {
                            if (cardMap.get(StatusRepository.getPaymentCardId()) != null) {
                                setProcessState(2, true);
                                AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.APP_PAYMENT);
                                view.closeScreen();
                            } else {
                                setProcessState(1, false);
                                AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.ON_SITE);
                                SKPayHelper.reportNonFatal(-11, "조회성공했으나 결재 수단 존재하지 않음", tag, "이어하기");
                            }
                        }

                        // Error code 0 closes the screen at step 2 without a connection. Other
                        // SyrupPayException codes get the helper's error toast, and other
                        // exceptions show their message.
                        private void onCardsError(Throwable throwable) throws Exception {
                            if (throwable instanceof SyrupPayException) {
                                final int errorCode = ((SyrupPayException)throwable).getCode();
                                if (errorCode == 0) {
                                    setProcessState(2, false);
                                    view.closeScreen();
                                } else {
                                    SKPayHelper.showErrorToast(errorCode);
                                }
                            } else {
                                TtsToast.showText(throwable.getMessage());
                            }
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Declining reuse leaves the user on card registration.
                            setProcessState(1, false);
                        }
                    });

                    AnalyticsTool.trackPage("/popup/relogin_11pay");

                } else {
                    // Without a stored card the user stays on step 1 while the payment terms
                    // status is fetched in the background.
                    setProcessState(1, false);
                    checkTerms();
                }
            }

            @Override
            public void onFailure(int resultCode, Throwable errorInfo) {
                Logger.info(tag, "TID ssoLogin FAIL : " + errorInfo);
                TLoginManager.logNonFatal(errorInfo, tag, "startTidConnection");
                // Only ready is restored; the step stays at 0 so the user can tap again.
                ready = true;
            }
        });
    }

    /**
     * The SK Pay registration result decides the next move. If a card setting is pending, the
     * first returned card is sent to the server and the step is updated from that response.
     * Otherwise the card select screen opens and its result comes back through onActivityResult.
     */
    private void registerCard() {
        ready = false;
        payHelper.registerCard(new SKPayHelper.Callback<List<SyrupCardData>>() {
            @Override
            public void onSuccess(final List<SyrupCardData> syrupCards) {
                Logger.info(tag, "[registerCard] SUCCESS");
                if (payHelper.isCardSettingPending()) {
                    // Only the first card is registered, so this path needs a non-empty list.
                    final SyrupCardData card = syrupCards.get(0);

                    AppCardRegisterForm body = null;

                    if (isBizCard) { // 비즈 카드 등록
                        final IUserInfoMenuModel userInfoModel = UserInfoData.getInstance().getMenuModelLiveData().getValue();
                        // A business card needs a loaded user profile with a non-zero company id.
                        // Otherwise the profile is requested again, nothing is registered, and
                        // ready is restored so the user can retry.
                        if(userInfoModel != null && userInfoModel.getCompanyId() != 0){
                            final Long companyId = userInfoModel.getCompanyId();
                            body = new AppCardRegisterForm(false, card);
                            body.setBizTaxiInfo(new AppCardRegisterForm.BizTaxiInfo(companyId.toString(), null));
                        } else {
                            UserInfoData.getInstance().requestUserInfo();
                            ready = true;
                        }

                    } else {
                        body = new AppCardRegisterForm(true, card);
                    }

                    // body is null only on the missing-company branch, so no request is sent
                    // there.
                    if(body != null) {
                        final Transaction<ResponseDto> transaction = Transaction.create(
                                Restful.getCommonServiceApi()
                                        .registerAppCard(body));
                        transaction.setTag(tag)
                                .execute(new TransactionListener<ResponseDto>() {
                                    @Override
                                    public void onSuccess(retrofit2.Call<ResponseDto> call, ResponseDto body, boolean isCallBackTransaction, int retryCount) {
                                        super.onSuccess(call, body, isCallBackTransaction, retryCount);
                                        // The card is stored in the business or personal slot only
                                        // after the server accepts it; step 1 connected then moves
                                        // to step 2 with app payment as the default.
                                        if (isBizCard) {
                                            StatusRepository.saveSyrupBizCard(card);
                                        } else {
                                            StatusRepository.saveSyrupCardPay(card);
                                        }
                                        setProcessState(1, true);
                                    }

                                    @Override
                                    public void onFailure(retrofit2.Call<ResponseDto> call, Throwable error) {
                                        // A rejected registration keeps step 1 and restores ready
                                        // through setProcessState.
                                        setProcessState(1, false);
                                    }
                                });
                    }
                } else {
                    // The chosen card comes back through requestCodeCard in onActivityResult.
                    Navigator.getInstance().goToCardSelect(isBizCard?CallUseCase.Business:CallUseCase.Personal, requestCodeCard);
                    ready = true;
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.error(tag, "[registerCard] FAIL : (" + code + ", " + message + ")");
                // Code 0 is neither shown nor reported; ready is restored for every error.
                if (code != 0) {
                    SKPayHelper.showErrorToast(code);
                    SKPayHelper.reportNonFatal(code, message, tag, "결제카드_등록하기");
                }
                ready = true;
            }
        });
    }

    @Override
    public void onRetry() {
        // Closing is refused while a flow is running, so the screen cannot be dismissed
        // mid-registration.
        if (!ready) return;
        view.closeScreen();
        AnalyticsTool.trackEvent(getGuidePage(), "tap_later");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled terms screen changes nothing; ready was not cleared when the screen was
        // opened.
        if (requestCodeTerms == requestCode && resultCode == Activity.RESULT_OK) {
            // 간편결제 약관 동의하였음
            StatusRepository.setPaymentTermsAgreed(true);
            registerCard();
        } else if(requestCodeCard == requestCode) {
            // 카드 등록하였음
            if (resultCode == Activity.RESULT_OK) {
                // A card picked on the select screen counts as a connected step 1, which moves to
                // step 2.
                setProcessState(1, true);
                registerSimplePay();
            }
        }
    }

    private void registerSimplePay() {
        // If device authentication is not yet registered, the user chooses: confirm registers it
        // and the other button unregisters it. Both success callbacks do nothing, and errors are
        // only reported. Otherwise only a completion toast is shown.
        if (!payHelper.isDeviceAuthentication()) {

            view.showChoice(new ThrottledDialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which) {
                    payHelper.registerDeviceAuthentication(new SKPayHelper.Callback<Boolean>() {
                        @Override
                        public void onSuccess(final Boolean isRegistered) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            SKPayHelper.reportNonFatal(code, message, tag, "핀리스_등록하기");
                        }
                    });
                    AnalyticsTool.trackEvent("/popup/11pay_withoutpw", "tap_confirm");
                }
            }, new ThrottledDialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which) {
                    payHelper.unregisterDeviceAuthentication(new SKPayHelper.Callback<Void>() {
                        @Override
                        public void onSuccess(final Void result) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            SKPayHelper.reportNonFatal(code, message, tag, "핀리스_해제하기");
                        }
                    });
                    AnalyticsTool.trackEvent("/popup/11pay_withoutpw", "tap_cancel");
                }
            });

            AnalyticsTool.trackPage("/popup/11pay_withoutpw");
        } else {
            TtsToast.showResId(R.string.complete_register_app_payment_card);
        }
    }

    // process : 0 = TID 연결, 1 = 결제카드 등록, 2 = 연결 완료
    private void setProcessState(int process, boolean connected){
        // Captured before the update; the page is re-tracked when the argument differs from it.
        // Example: login success calls (0, true) while the old flag is false, so the step-1 guide
        // page is tracked even though the stored flag stays false.
        final boolean currentConnected = connectProcess.connected;
        // Mapping: (0, true) gives step 1 unconnected; (0, false) stays at 0. (1, true) gives step
        // 2 connected and app payment; (1, false) stays at 1. (2, x) gives step 2 with flag x.
        switch (process){
            case 0:
                if(connected)
                    connectProcess.update(1, false);
                else
                    connectProcess.update(0, false);
                break;

            case 1:
                if(connected){
                    connectProcess.update(2, true);
                    AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.APP_PAYMENT);
                }
                else
                    connectProcess.update(1, false);
                break;

            case 2:
                connectProcess.update(2, connected);
                break;
        }

        // Runs for any process value; values outside 0 to 2 leave connectProcess unchanged but
        // still refresh the view and restore ready.
        view.showStatus(connectProcess.getState(), connectProcess.getConnected());
        ready = true;
        // Stored on every call, so the saved step always matches what the view last showed.
        AppParameterPreference.setTIdConnectProcess(connectProcess);

        if(currentConnected != connected)
            AnalyticsTool.trackPage(getGuidePage());
    }

    private void checkTerms() {
        // Skipped once the screen has been passed, as marked in onDestroy. Only a valid response
        // updates the stored agreement, and a missing agreement closes the screen. This listener
        // overrides only onSuccess.
        if(!AppParameterPreference.isTIdConnectPassed()) {
            final Transaction<ResponseDto<TermsAgreedResult>> transaction = Transaction.create(
                    Restful.getCommonServiceApi()
                            .getAgreedTerms(TermsSubType.PAYMENT));
            transaction.setTag(tag)
                    .execute(new TransactionListener<ResponseDto<TermsAgreedResult>>(){
                        @Override
                        public void onSuccess(retrofit2.Call<ResponseDto<TermsAgreedResult>> call, ResponseDto<TermsAgreedResult> body, boolean isCallBackTransaction, int retryCount) {
                            super.onSuccess(call, body, isCallBackTransaction, retryCount);
                            if(body.isValid()) {
                                final boolean agreed = body.getData().getAgreed();
                                StatusRepository.setPaymentTermsAgreed(agreed);
                                if (!agreed) {
                                    view.closeScreen();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the payment-terms agreement. If it is already agreed, card registration starts at
     * once. Otherwise the terms screen opens and onActivityResult continues after agreement. An
     * invalid response does nothing, and ready is not touched.
     */
    private void requestPaymentTerms() {
        final Transaction<ResponseDto<TermsAgreedResult>> transaction = Transaction.create(
                Restful.getCommonServiceApi()
                        .getAgreedTerms(TermsSubType.PAYMENT));
        transaction.setTag(tag)
                .execute(new TransactionListener<ResponseDto<TermsAgreedResult>>(){
                    @Override
                    public void onSuccess(retrofit2.Call<ResponseDto<TermsAgreedResult>> call, ResponseDto<TermsAgreedResult> body, boolean isCallBackTransaction, int retryCount) {
                        super.onSuccess(call, body, isCallBackTransaction, retryCount);
                        if(body.isValid()) {
                            final boolean agreed = body.getData().getAgreed();
                            StatusRepository.setPaymentTermsAgreed(agreed);
                            if (agreed) {
                                registerCard();
                            } else {
                                Navigator.getInstance()
                                        .goToTermsDetail(requestCodeTerms, TermsSubType.PAYMENT);
                            }
                        }
                    }
                });
    }

    /**
     * Any state other than 1 or 2, including -1 from the no-argument constructor, maps to the TID
     * guide page.
     */
    private String getGuidePage() {
        switch (connectProcess.state) {
            case 1: return "/apppay/register/guide_11pay";
            case 2: return "/apppay/register/guide_complete";
            default: return "/apppay/register/guide_tid";
        }
    }

    /**
     * Annotated for Jackson, which writes state as "a" and connected as "b". The public
     * no-argument constructor lets Jackson create an instance with state -1 before the stored
     * values are read.
     */
    public static class TidConnectProcess {
        @JsonProperty("a")
        private int state = -1;

        @JsonProperty("b")
        private boolean connected = false;

        public TidConnectProcess() {}

        public TidConnectProcess(int state, boolean connected) {
            this.state = state;
            this.connected = connected;
        }

        /**
         * Package-private, so outside code cannot change the pair; the presenter sets both fields
         * together in setProcessState.
         */
        void update(int state, boolean connected) {
            this.state = state;
            this.connected = connected;
        }

        public int getState() {
            return state;
        }

        public boolean getConnected() {
            return connected;
        }
    }
}
