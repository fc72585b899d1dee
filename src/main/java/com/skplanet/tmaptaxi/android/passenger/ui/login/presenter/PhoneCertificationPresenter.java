/*
 * Runs a two-step phone verification. Step 0 holds the phone number. A valid number lets the user
 * request a code: this starts the SMS Retriever, sends the number chosen by resolveMdn, and moves
 * to step 1 when phoneNumberModel notifies. In step 1 a countdown gates the confirm button, and a
 * broadcast receiver fills in a six-digit code from the retrieved SMS. Verifying the code stores
 * the number returned by the server, then either returns it to the caller (isFromMyInfo), logs in
 * an existing account, or forwards to terms agreement. A Handler re-enables the request and resend
 * buttons requestDelayMillis after each use, and onDestroy clears pending messages, the timer and
 * the receiver.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AuthenticationCodeSendForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.LoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.MobileVerificationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AuthCodeSentData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.LoginData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.VerifyCodeData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.SubmitInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.model.CodeConfirmModel;
import com.skplanet.tmaptaxi.android.passenger.ui.login.model.PhoneCertificationModel;
import com.skplanet.tmaptaxi.android.passenger.ui.login.model.PhoneNumberModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.pattern.Observable;
import com.skt.tts.commonlib.pattern.RunnableQueue;
import com.skt.tts.commonlib.util.NetworkStateUtils;
import com.skt.tts.commonlib.util.StringUtil;

import retrofit2.Call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Two-step phone verification. Step 0 takes the phone number and requests a code; step 1 takes the
 * code under a countdown. EventHandler messages 1 and 2 re-enable the request and resend buttons
 * after requestDelayMillis.
 */
public class PhoneCertificationPresenter extends CommonUseCasePresenter implements IPhoneCertificationPresenter {

    private IPhoneCertificationView view;
    private EventHandler eventHandler;
    private PhoneNumberModel phoneNumberModel;
    private CodeConfirmModel codeConfirmModel;
    private PhoneCertificationModel certificationModel;
    private SMSReceiver smsReceiver;
    /**
     * Created in startTimer each time step 1 is shown, and also cancelled by showStep(0),
     * onResendClicked and onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Used as the delay for both handler messages, so the request and resend buttons each stay
     * disabled for 15000 ms after a tap.
     */
    private final int requestDelayMillis = 15000; // 15초

    /**
     * Set true only by onFinish and reset to false on each tick. onCodeEntered reads it to keep
     * confirm disabled once time runs out.
     */
    private boolean timerExpired = false;
    /**
     * These codes are compared against TransactionError.getErrorCode. The verify-failed and
     * wrong-code pair counts only together with HTTP 401, while the other three are checked on the
     * send-code calls.
     */
    private final int errorCodeVerifyFailed = 1110;
    private final int errorCodeWrongCode = 1111;
    private final int errorCodeMdnOver = 1101;
    private final int errorCodeMessage = 1100;
    private final int errorCodeRetryWait = 1102;

    /**
     * Set by the first back press and cleared two seconds later, so only a second press within
     * that window exits.
     */
    private boolean backPressedOnce = false;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CertificationState {
    }

    public PhoneCertificationPresenter(IPhoneCertificationView view) {
        super(view);
        this.view = view;

        // The handler holds the view only weakly, so delayed messages do not keep the screen
        // alive.
        eventHandler = new EventHandler(view);

        phoneNumberModel = new PhoneNumberModel(this);
        codeConfirmModel = new CodeConfirmModel(this);
        certificationModel = new PhoneCertificationModel(this);

        // 기본 전화번호 표시
        phoneNumberModel.setPhoneNumber(NetworkStateUtils.getPhoneNumber());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before showStep so the title matches the from-my-info flag before the first step is
        // drawn.
        initFromIntent();

        showStep(0);

    }

    @Override
    public void onStop() {
        super.onStop();

        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(1);
            eventHandler.removeCallbacksAndMessages(2);
        }
    }

    private void initFromIntent() {
        // The view must be non-null here; this is reached only from onCreate.
        Intent intent = view.getActivity().getIntent();

        certificationModel.setFromMyInfo(intent.getBooleanExtra("extra_key_from_my_info", false));

        view.showTitle(certificationModel.isFromMyInfo());
    }

    // 0: 전화번호 입력 단계, 1: 인증번호 입력 단계
    private void showStep(int step) {
        if (view == null) {
            return;
        }

        switch (step) {
            case 0:
                view.showPhoneNumberInput();
                // 전화번호 유효성에 따라 전송 버튼 활성화
                view.setCodeButtonEnabled(phoneNumberModel.isPhoneNumberValid());
                // Returning to step 0, including after a failed send, stops the countdown so
                // onFinish cannot fire on the number screen.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                AnalyticsTool.trackPage("/start/mdn/input tel");
                break;
            case 1:
                view.showCodeInput();
                // Every entry into step 1 restarts the countdown from the full expiry time.
                startTimer();
                AnalyticsTool.trackPage("/start/mdn/input code");
                break;
        }
    }

    @Override
    public void onStateChanged(Observable observable) {
        super.onStateChanged(observable);

        // Identity checks tell the models apart. A notification from phoneNumberModel means a code
        // was sent, and one from codeConfirmModel means verification succeeded.
        if (observable == phoneNumberModel) {
            view.showCodeSentToast();

            showStep(1);
        } else if (observable == codeConfirmModel && certificationModel.isFromMyInfo()) {
            Intent intent = new Intent();
            intent.putExtra("extra_key_phone_number", phoneNumberModel.getPhoneNumber());

            finishWithResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onPhoneNumberEntered(String value) {
        // The typed number is stored; resolveMdn prefers it over the device
        // number.
        phoneNumberModel.setTypedNumber(value);

        // 전화번호 유효성에 따라 전송 버튼 활성화
        view.setCodeButtonEnabled(phoneNumberModel.isPhoneNumberValid());
    }

    @Override
    public void onRequestCode() {
        if (!phoneNumberModel.isPhoneNumberValid()) {
            view.showPhoneNumberError();
        } else {
            // The button is disabled at once, and message 1 re-enables it 15 s later, whatever the
            // outcome of the request.
            view.setCodeButtonEnabled(false);
            eventHandler.sendEmptyMessageDelayed(1, requestDelayMillis);

            // Analytics 코드
            AnalyticsTool.trackEvent("/start/mdn/input tel", "tap_request");
            requestAuthCode();
        }
    }

    private void startSmsRetriever() {
        // The retriever is started before the request so the incoming SMS can be caught. The
        // receiver is registered only if the retriever starts, and a failure shows the phone
        // number error.
        Task<Void> task = SmsRetriever.getClient(view.getActivity()).startSmsRetriever();

        task.addOnSuccessListener((v) ->{
            onRetrieverSuccess(v);
        });

        task.addOnFailureListener((e) -> {
            onRetrieverFailure(e);
        });
    }

    private void onRetrieverSuccess(Void aVoid) {
        // SMS리시버를 등록 성공
        registerSmsReceiver();
    }

    private void onRetrieverFailure(Exception e) {
        view.showPhoneNumberError();
    }

    private void requestAuthCode() {
        try {
            startSmsRetriever();
            // The response goes to phoneNumberModel, whose notification moves the screen to step
            // 1.
            Transaction.create(Restful.getCommonServiceApi().sendAuthCode(new AuthenticationCodeSendForm(resolveMdn())), phoneNumberModel)
                    .setLoadingView(view)

                    .execute(new TransactionListener<ResponseDto<AuthCodeSentData>>() {
                        // Returns true for the three codes it handles here and false for any other
                        // code.
                        @Override
                        public boolean onError(Call<ResponseDto<AuthCodeSentData>> call, TransactionError error) {
                            // Intercept error code 1101

                            if (error.getErrorCode() == errorCodeMdnOver) {
                                view.showSendLimitDialog();

                                AnalyticsTool.trackPage("/popup/start/mdn_over");
                                return true;
                            }

                            if (error.getErrorCode() == errorCodeMessage) {
                                TtsToast.show(error.getMessage());
                                return true;
                            }

                            // The dialog's OK listener is empty, so the button only closes the
                            // dialog.
                            if (error.getErrorCode() == errorCodeRetryWait) {
                                if (view != null && view.getActivity() != null) {
                                    CommonAlertDialog.builder(view.getActivity())
                                            .setTitle(R.string.toast_msg_error_request_send_code_in_15sec)
                                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                }
                                            })
                                            .show();
                                }

                                return true;
                            }

                            return false;
                        }

                        @Override
                        public void onFailure(Call<ResponseDto<AuthCodeSentData>> call, Throwable t) {
                            super.onFailure(call, t);

                            // A transport failure goes back to step 0, which also cancels any
                            // running countdown.
                            showStep(0);
                        }
                    });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCodeEntered(String value) {
        codeConfirmModel.setCode(value);

        // Confirm needs both a valid code and a running timer; after onFinish, typing cannot
        // enable it.
        view.setConfirmEnabled(!timerExpired && codeConfirmModel.isCodeValid());
    }

    private void startTimer() {
        // For example, 3 expire minutes give 180000 ms, counted down in 1000 ms ticks.
        long millis = phoneNumberModel.getExpireMinutes() * 60 * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerExpired = false;

                view.showRemainingTime(formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timerExpired = true;

                view.showTimeEnd();
            }
        };

        countDownTimer.start();

        // The resend button stays disabled until message 2 arrives 15 s later.
        view.setResendEnabled(false);
        // Each timer start schedules message 2, so the resend button re-enables 15 s after step 1
        // appears.
        eventHandler.sendEmptyMessageDelayed(2, requestDelayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null token removes every pending message and callback, so neither button is re-enabled
        // after destruction.
        eventHandler.removeCallbacksAndMessages(null);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Also reached when no receiver was registered; unregisterReceiver's
        // IllegalArgumentException is caught below.
        unregisterSmsReceiver();
    }

    /**
     * Whole seconds are split into minutes and seconds. For example, 125000 ms gives 125 s, which
     * is 2 min 5 s, formatted as " 2:05" because %2d pads with a space; 600000 ms gives "10:00".
     */
    private String formatTime(long millis) {
        int totalSec = (int)(millis / 1000);
        int sec = totalSec % 60;
        int min = totalSec / 60;

        return String.format("%2d:%02d", min, sec);
    }

    @Override
    public void onResendClicked() {
        // Message 2 re-enables resend after 15 s. Several taps queue several messages, and the
        // first one to arrive clears the rest.
        view.setResendEnabled(false); // 버튼 비활성화
        view.clearCode();
        eventHandler.sendEmptyMessageDelayed(2, requestDelayMillis); //15초간 재요청 버튼 딜레이.

        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer.start();
        }

        try{
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            startSmsRetriever();
            // Same send-code call as requestAuthCode, but only the send-limit and message codes
            // are handled; any other code returns false.
            Transaction.create(Restful.getCommonServiceApi().sendAuthCode(new AuthenticationCodeSendForm(resolveMdn())), phoneNumberModel)
                    .setLoadingView(view)

                    .execute(new TransactionListener<ResponseDto<AuthCodeSentData>>() {
                        @Override
                        public boolean onError(Call<ResponseDto<AuthCodeSentData>> call, TransactionError error) {
                            // Intercept error code 1101
                            if (error.getErrorCode() == errorCodeMdnOver) {
                                view.showSendLimitDialog();

                                AnalyticsTool.trackPage("/popup/start/mdn_over");
                                return true;
                            }

                            if (error.getErrorCode() == errorCodeMessage) {
                                TtsToast.show(error.getMessage());
                                return true;
                            }

                            return false;
                        }

                        @Override
                        public void onFailure(Call<ResponseDto<AuthCodeSentData>> call, Throwable t) {
                            super.onFailure(call, t);
                            // A failed resend drops back to the number step, which cancels the
                            // countdown.
                            showStep(0);
                        }
                    });
        } catch(Exception e){
            e.printStackTrace();
        }

        // Analytics 코드
        AnalyticsTool.trackEvent("/start/mdn/input code", "tap_rerequest");
    }

    @Override
    public void onVerifyClicked() {
        try {
            // 확인 버튼 클릭
            Transaction.create(Restful.getCommonServiceApi().verifyMobile(new MobileVerificationForm(codeConfirmModel.getCode(), resolveMdn())), codeConfirmModel)
                    .setLoadingView(view)

                    .execute(new TransactionListener<ResponseDto<VerifyCodeData>>() {

                        @Override
                        public void onSuccess(Call<ResponseDto<VerifyCodeData>> call, ResponseDto<VerifyCodeData> response, boolean validate, int httpStatusCode) {
                            super.onSuccess(call, response, validate, httpStatusCode);

                            // The rest runs only when the response validates; an invalid body
                            // leaves the screen unchanged.
                            if (validate) {
                                // 전화번호 저장
                                StatusRepository.setMdnEncryptedByServer(response.getData().getMdn());

                                // The from-my-info case is finished in onStateChanged, so here
                                // only the login or sign-up branch is handled.
                                if (!certificationModel.isFromMyInfo()) {
                                    // 계정 조회
                                    if (response.getData().isExistAccount()) {
                                        login(response.getData().getMdn());
                                    } else {
                                        // Submit으로 Content 전달
                                        SubmitInfo submitInfo = new SubmitInfo();
                                        // For a new account the verified code is passed on through
                                        // SubmitInfo to the terms screen.
                                        submitInfo.setContent(codeConfirmModel.getCode());

                                        Navigator.getInstance().goToTermsAgree(submitInfo);

                                        view.closeScreen();
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean onError(Call<ResponseDto<VerifyCodeData>> call, TransactionError error) {
                            int httpStatusCode = error.getHttpStatusCode();
                            int errorCode = error.getErrorCode();
                            //인증번호가 틀렸을겨우 발생
                            if (httpStatusCode == 401 && (errorCode == errorCodeWrongCode || errorCode == errorCodeVerifyFailed)) {
                                view.clearCode();
                                TtsToast.show(error.getMessage());
                                return true;
                            }

                            return false;
                        }
                    });
        } catch(Exception e){
            e.printStackTrace();
        }
        // 애널리스틱스
        AnalyticsTool.trackEvent("/start/mdn/input code", "tap_confirmbtn");
    }

    /*
        SMS 수신시 해당 메시지에서 인증 코드를 추출하여, 입력 필드에 보여준다.
    */
    private class SMSReceiver extends BroadcastReceiver {

        private final String pduKey = "pdus";
        /**
         * find takes the first run of six digits. For example, "code 123456 valid" gives "123456",
         * and "1234567" gives "123456". With no match the field is filled with an empty string.
         */
        private final String codePattern = "\\d{6}";

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info(tag, "[SMSReceiver] onReceive ");
            // Only the retriever broadcast is processed, and within it only a SUCCESS status; any
            // other status is ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // 코드 파싱.
                        String message = (String)extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                        Pattern pattern = Pattern.compile(codePattern);
                        Matcher matcher = pattern.matcher(message);
                        String code;

                        if (matcher.find()) {
                            code = matcher.group(0);
                        } else {
                            code = "";
                        }

                        // The code is shown in the input field; verification still waits for the
                        // user to tap confirm.
                        view.showCode(code);

                        AnalyticsTool.trackEvent("/start/mdn/input code", "tap_inputfield");

                        break;
                }
            }
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    @Override
    public void onBackClicked() {
        view.hideKeyboard();

        if (backPressedOnce) {
            // A second press inside the window finishes every activity in the task's affinity, not
            // only this screen.
            androidx.core.app.ActivityCompat.finishAffinity(view.getActivity());
        } else {
            backPressedOnce = true;

            TtsToast.show(R.string.ready_to_finish_message);
            // 2초간 백키 프레스 이벤트 잡기
            RunnableQueue runnableQueue = new RunnableQueue(2000);
            // The queued reset closes the two-second window opened by the first press.
            runnableQueue.post(() -> resetBackPressed());
        }
    }

    private void finishWithResult(int resultCode, Intent intent) {
        // Used only on the from-my-info path, so the caller receives the verified number with the
        // result code.
        view.getActivity().setResult(resultCode, intent);

        view.hideKeyboard();

        view.closeScreen();
    }

    private void registerSmsReceiver() {
        // startSmsRetriever runs on every request and resend, but this check registers the
        // receiver only once.
        if (smsReceiver == null) {
            smsReceiver = new SMSReceiver();
            IntentFilter filter = new IntentFilter();

            filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

            view.getActivity().registerReceiver(smsReceiver, filter);
        }
    }

    private void unregisterSmsReceiver() {
        try {
            view.getActivity().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent only for existing accounts after verification. A valid response saves the login and
     * goes home; a transport failure is only logged.
     */
    private void login(String mdn) {
        Transaction.create(Restful.getCommonServiceApi().login(new LoginForm(mdn)))
                .setLoadingView(view)

                .execute(new TransactionListener<ResponseDto<LoginData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<LoginData>> call, ResponseDto<LoginData> response, boolean validate, int httpStatusCode) {
                        super.onSuccess(call, response, validate, httpStatusCode);

                        if (response.isValid()) {
                            StatusRepository.saveLogin(response.getData());

                            Navigator.getInstance().goToHome();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<LoginData>> call, Throwable t) {
                        super.onFailure(call, t);

                        Transaction.logError(tag, call, t);
                    }
                });
    }

    private String resolveMdn() {
        String typedNumber = phoneNumberModel.getTypedNumber();

        // StringUtil.isEmpty decides the choice; an empty typed value falls back to the device
        // number set in the constructor.
        return StringUtil.isEmpty(typedNumber) ? phoneNumberModel.getPhoneNumber() : typedNumber;
    }

    /**
     * what 1 re-enables the code-request button and what 2 re-enables the resend button. Static,
     * so it holds no reference to the presenter.
     */
    private static class EventHandler extends Handler {
        /**
         * Delayed messages can arrive after the view is gone; a cleared reference makes
         * handleMessage do nothing.
         */
        private final WeakReference<IPhoneCertificationView> viewRef;

        EventHandler(IPhoneCertificationView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(viewRef != null && viewRef.get() != null){
                if (msg.what == 1) {
                    if (viewRef != null) {
                        viewRef.get().setCodeButtonEnabled(true);
                    }
                } else if (msg.what == 2) {
                    if (viewRef != null) {
                        viewRef.get().setResendEnabled(true);
                    }
                    // Clears any other queued message 2, so repeated resend taps enable the button
                    // once and drop the later messages.
                    removeMessages(2);
                }
            }
        }
    }

}
