/*
 * Drives T ID sign-in, sign-up, auto-login, member-info and session validation through the SSO SDK
 * and the app's server. Every public flow first asks the server for verification data in
 * requestVerification. That data becomes SDK request parameters through TLoginRequestParam, and
 * the SDK's result map becomes a TLoginDto. After a successful login or join, the ID token and
 * state ID go to the server's loginTid call. On a fresh response the login data and the local
 * auto-login flag are saved. Auto-login reports to linkTid instead, and validation reports
 * problems only through logging and a relogin popup that resets the app state. All failures reach
 * ILoginCallback with event 0.
 */
package com.skplanet.tmaptaxi.android.passenger.business.login.tlogin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.login.ILoginCallback;
import com.skplanet.tmaptaxi.android.passenger.business.login.ILoginManager;
import com.skplanet.tmaptaxi.android.passenger.config.ConfigType;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.TLoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.TidVerificationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.LoginData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TidVerifyData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;

import retrofit2.Call;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import tid.sktelecom.ssolib.SSOInterface;

/**
 * T Id 연동
 */

public class TLoginManager implements ILoginManager<TLoginDto> {
    /**
     * Weak so the manager does not keep a finished Activity alive. Callers must allow for get()
     * returning null.
     */
    private WeakReference<Activity> activity;
    /**
     * Set together with lastLoginDto each time requestTidLogin runs.
     */
    private TidVerifyData verifyData;
    private TLoginDto lastLoginDto;
    /**
     * Allows one retry per validateSso call when validation fails with code 1005.
     */
    private boolean ssoValidateRetried;
    //중복 콜을 막기 위한 변수
    private static boolean popupShown = true;

    /**
     * The server URL and third-party setting are static SDK calls. Building a manager under a
     * non-REAL config therefore switches the SDK to the non-production server for every later
     * caller as well.
     */
    public TLoginManager(Activity activity) {
        if (!ConfigType.REAL.equals(StatusRepository.getApiConfigType()))
            SSOInterface.setServerURL("https://auth-stg.skt-id.co.kr");

        SSOInterface.setThirdPartyApp(activity, true);
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Initializes the SDK with the client ID and app name from resources, passing false for both
     * of the SDK's last two options.
     */
    public static void initSdk(Context applicationContext) {
        SSOInterface.initializeSDK(applicationContext, applicationContext.getString(R.string.sso_client_id),
            applicationContext.getString(R.string.app_name), false, false);
    }

    /**
     * T ID Login
     */
    public void requestLogin(final ILoginCallback<TLoginDto> callback) {
        // A new, empty verification form is sent for each attempt, so each login gets a fresh
        // state ID and nonce from the server.
        requestVerification(new TidVerificationForm(),new VerificationCallback() {
            @Override
            public void onVerified(TidVerifyData data) {
                ssoLogin(data, callback);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(0, e);
            }
        });
    }

    /**
     * T ID 유효성 검증 ( 최초의 로그인 이후 )
     */
    public void validateSso() { //오류는 내부에서 전부 처리
        // Resetting the flag here gives each external validation its own single retry. The retry
        // itself calls requestSsoValidate directly so it cannot reset the flag.
        ssoValidateRetried = false;
        requestSsoValidate();
    }

    /**
     * T ID 가입
     */
    public void requestJoin(final ILoginCallback<TLoginDto> callback) {
        // Same flow as login, except that the SDK's join screen is opened. A successful join also
        // continues into the server login call.
        requestVerification(new TidVerificationForm(), new VerificationCallback() {
            @Override
            public void onVerified(TidVerifyData data) {
                joinMember(data, callback);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(0, e);
            }
        });
    }

    /**
     * T ID SSO Auto Login
      */
    public void requestAutoLogin(final ILoginCallback<TLoginDto> callback) {
        // Uses the stored SSO token, so it depends on an earlier login having saved one in
        // StatusRepository.
        requestVerification(new TidVerificationForm(), new VerificationCallback() {
            @Override
            public void onVerified(TidVerifyData data) {
                ssoAutoLogin(data, callback);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(0, e);
            }
        });
    }

    /**
     * 회원정보 상세보기
     */
    public static void viewMemberInfo(final Activity activity, final ILoginCallback<TLoginDto> callback) {
        // Static, so it works from any Activity without a manager instance. The callback only
        // hears about a failed verification request; the SDK's result is only logged.
        requestVerification(new TidVerificationForm(), new VerificationCallback() {
            @Override
            public void onVerified(TidVerifyData data) {
                SSOInterface ssoInterface = new SSOInterface();

                ssoInterface.viewMember(activity, TLoginRequestParam.fromVerifyData(data), StatusRepository.getTSsoId(),
                    new SSOInterface.ResultCallback() {
                        @Override
                        public void onResult(HashMap<String, String> result) {

                            // A null result from the SDK is ignored without notifying anyone.
                            if (result != null) {

                                final TLoginDto dto = new TLoginDto(result);
                                Logger.info(TLoginManager.class.getSimpleName(), "[onResult] Sso Login : " + dto.toString());

                                if (!dto.isSuccess()) {
                                    Logger.info(TLoginManager.class.getSimpleName(), "moveToAccountInfo fail : [" + dto.getErrorCode() + ", " + dto.getErrorMessage() + "]");
                                    "1500".equals(dto.getErrorCode());
                                }
                            }
                        }

                    });
            }
            @Override
            public void onError(Throwable e) {
                callback.onFailure(0, e);
            }
        });
    }

    /**
     * T ID SSO 유효성을 체크하는 메서드
     */
    private void requestSsoValidate() {//오류는 내부에서 전부 처리해야함

        // Without a stored SSO token there is nothing to validate, so the method returns with no
        // popup and no logging.
        final String token = StatusRepository.getTSsoId();

        if (token == null) {
            return;
        }

        requestVerification(new TidVerificationForm(), new VerificationCallback() {
            @Override
            public void onVerified(TidVerifyData data) {
                SSOInterface ssoInterface = new SSOInterface();
                // Runs against the application context so validation works even when the activity
                // is gone. The popup still needs a live activity.
                ssoInterface.ssoValidate(TaxiPassengerApplication.getAppInstance(),
                    TLoginRequestParam.fromVerifyData(data), token,
                    AppParameterPreference.isTIdLocalAutoLogin(), new SSOInterface.ResultCallback() {
                        @Override
                        public void onResult(HashMap<String, String> result) {
                            TLoginDto dto = new TLoginDto(result);
                            Logger.info(TLoginManager.class.getSimpleName(), "[onResult] validation check : " + dto.toString());

                            // Outcomes: success and valid does nothing. Success and not valid
                            // shows the popup. Error "1005" retries once. Errors "1201", "5106",
                            // "5301" and "5328" log a non-fatal and show the popup. Every
                            // non-success also logs an info event. For example, two "1005" results
                            // in a row give one retry followed by only that info log.
                            if (dto.isSuccess()) {
                                if (dto.isValidate()) {
                                    Logger.info(TLoginManager.class.getSimpleName(), "[requestSsoValidate] validate");
                                    return;
                                } else {
                                    Logger.info(TLoginManager.class.getSimpleName(), "[requestSsoValidate] not validate");

                                    if (activity.get() != null) {
                                        showInvalidPopup();
                                    }
                                }
                            } else {
                                String errorCode = dto.getErrorCode();
                                if ("1005".equals(errorCode)) {
                                    // Starts over from the verification request once, so the retry
                                    // uses fresh verification data and reads the stored token
                                    // again.
                                    if (!ssoValidateRetried) {
                                        // Set before recursing so that a second "1005" from the
                                        // retry stops here.
                                        ssoValidateRetried = true;
                                        requestSsoValidate();
                                    }
                                } else if ("1201".equals(errorCode) || "5106".equals(errorCode)
                                        || "5301".equals(errorCode) || "5328".equals(errorCode)) {
                                    logNonFatal(new TLoginException("Validation", dto), TLoginManager.class.getSimpleName(),"requestSsoValidate");

                                    if (activity.get() != null) {
                                        showInvalidPopup();
                                    }
                                }

                                FirebasePassengerLogger.instance.logInfo(TLoginManager.class.getSimpleName(), "[requestSsoValidate] validate check fail");
                            }
                        }
                    });
            }

            // Verification failures are already logged in requestVerification, so validation stays
            // silent here.
            @Override
            public void onError(Throwable e) {
                //Do nothing.
            }
        });
    }

    private void showInvalidPopup() {
        // popupShown is static, so it is shared across manager instances. It goes false while a
        // dialog is up and back to true on dismiss. If two validations fail together, only the
        // first one shows a dialog.
        if (activity != null && activity.get() != null && !activity.get().isFinishing() && popupShown) {
            popupShown = false;

            CommonAlertDialog.builder(activity.get())
                .setMessage(R.string.message_tid_invalid_sso_login)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsTool.trackEvent("/popup/relogin_tid", "tap_confirm");
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Re-enabled before the logout call, so a later failed validation can show
                        // the popup again even while logout is still pending.
                        popupShown = true;
                        // The session is reset whether the server logout succeeds or fails, so the
                        // user always leaves the invalid session.
                        Transaction.create(Restful.getCommonServiceApi().logout()).bind(new TransactionListener<ResponseDto>() {
                            @Override
                            public void onSuccess(Call<ResponseDto> call, ResponseDto responseDto, boolean isFreshData, int index) {
                                resetSessionAndGoHome();
                            }

                            @Override
                            public void onFailure(Call<ResponseDto> call, Throwable t) {
                                super.onFailure(call, t);
                                resetSessionAndGoHome();
                                Transaction.logError(TLoginManager.class.getSimpleName(), call, t);
                            }
                        });
                    }
                })
                .show();

            AnalyticsTool.trackPage("/popup/relogin_tid");
        }
    }

    /**
     * Package-level entry point for the reset; it only delegates to resetSession.
     */
    static void resetSessionAndGoHome() {

        resetSession();
    }

    /**
     * App state is cleared before the app restarts from its start screen.
     */
    private static void resetSession() {
        // State is cleared before navigation so the login screen starts without the old session.
        StatusRepository.resetAppState();
        Navigator.getInstance().goToLogin();
    }


    /**
     * T ID Login
     */
    private void ssoLogin(final TidVerifyData verifyData, final ILoginCallback<TLoginDto> callback) {
        SSOInterface ssoInterface = new SSOInterface();
        // A null result map is turned into a NullPointerException failure instead of being passed
        // to TLoginDto, which would dereference it.
        ssoInterface.login(activity.get(), TLoginRequestParam.fromVerifyData(verifyData), new SSOInterface.ResultCallback() {
                @Override
                public void onResult(HashMap<String, String> result) {
                    if (result != null) {
                        TLoginDto dto = new TLoginDto(result);
                        Logger.info(TLoginManager.class.getSimpleName(), "[onResult] Sso Login : " + dto.toString());
                        // Only a successful SDK login moves on to the server. A failed one is
                        // wrapped as a TLoginException labelled "SSO Login".
                        if (dto.isSuccess()) {
                            requestTidLogin(dto, verifyData, callback, false);
                        } else {
                            Logger.info(TLoginManager.class.getSimpleName(), "ssoLogin fail");
                            TLoginException e = new TLoginException("SSO Login", dto);
                            callback.onFailure(0, e);
                        }
                    } else {
                            callback.onFailure(0, new NullPointerException("HashMap result is null."));
                    }
                }

            });
    }

    /**
     * T ID 가입
     */
    private void joinMember(final TidVerifyData verifyData, final ILoginCallback<TLoginDto> callback) {
        SSOInterface ssoInterface = new SSOInterface();
        ssoInterface.joinMember(activity.get(), TLoginRequestParam.fromVerifyData(verifyData), new SSOInterface.ResultCallback() {
                @Override
                public void onResult(HashMap<String, String> result) {
                    if (result != null) {
                        TLoginDto dto = new TLoginDto(result);
                        Logger.info(TLoginManager.class.getSimpleName(), "[onResult] joinMember : " + dto.toString());
                        if (dto.isSuccess()) {
                            // A successful join goes through the same server login as a normal
                            // login.
                            requestTidLogin(dto, verifyData, callback, false);
                        } else {
                            Logger.info(TLoginManager.class.getSimpleName(), "joinMember fail");
                            TLoginException e = new TLoginException("joinMember", dto);
                            callback.onFailure(0, e);
                        }
                    } else {
                        callback.onFailure(0, new NullPointerException("HashMap result is null."));
                    }
                }

            });
    }

    /**
     * T ID SSO Auto Login
     */
    private void ssoAutoLogin(final TidVerifyData verifyData, final ILoginCallback<TLoginDto> callback) {

        // If the activity is already gone, the method returns without calling the callback.
        if (activity.get() == null) {
            return;
        }

        SSOInterface ssoInterface = new SSOInterface();
        // Uses the stored SSO token and the saved local auto-login flag; the three literal flags
        // are fixed options of the SDK call.
        ssoInterface.ssoAutoLogin(TaxiPassengerApplication.getAppInstance(),
            TLoginRequestParam.fromVerifyData(verifyData), StatusRepository.getTSsoId(),
            true, AppParameterPreference.isTIdLocalAutoLogin(), true,
            new SSOInterface.ResultCallback() {
                @Override
                public void onResult(HashMap<String, String> result) {
                    if (result != null) {
                        TLoginDto dto = new TLoginDto(result);
                        Logger.info(TLoginManager.class.getSimpleName(), "[onResult] Sso AutoLogin : " + dto.toString());

                        if (dto.isSuccess()) {
                            Logger.info(TLoginManager.class.getSimpleName(), "AutoLogin SUCCESS");
                            // Success only triggers the link update. That update's result is
                            // logged and is not passed to this callback.
                            updateTidAfterAutoLogin(dto, verifyData, callback);
                        } else {
                            Logger.info(TLoginManager.class.getSimpleName(), "AutoLogin FAIL");
                            TLoginException e = new TLoginException("SSO AutoLogin", dto);
                            callback.onFailure(0, e);
                        }
                    } else {
                        callback.onFailure(0, new NullPointerException("HashMap result is null."));
                    }
                }
            }
        );
    }

    /**
     * SDK로 부터 tid login 성공 응답이 넘어오면 서버에 tid login 요청
     */
    private void requestTidLogin(final TLoginDto loginDto, final TidVerifyData verifyData, final ILoginCallback<TLoginDto> callback, final boolean isAutoLogin) {

        // Both are kept on the instance before the network call starts.
        this.lastLoginDto = loginDto;
        this.verifyData = verifyData;

        // Sends the SDK's ID token with the server-issued state ID from the same verification,
        // pairing this login with that verification request.
        Transaction.create(
            Restful.getCommonServiceApi().loginTid(
                new TLoginForm(loginDto.getIdToken(), verifyData.getStateId())))
            .bind(new TransactionListener<ResponseDto<LoginData>>() {

                @Override
                public void onSuccess(Call<ResponseDto<LoginData>> call, ResponseDto<LoginData> response, boolean isFreshData, int index) {
                    super.onSuccess(call, response, isFreshData, index);

                    // Login data is saved, and the callback runs, only when isFreshData is true.
                    // Otherwise the response is passed to the superclass only.
                    if (isFreshData) {
                        TtsToast.showIfEnabled("T ID Login 연동 성공");
                        Logger.info(TLoginManager.class.getSimpleName(), "T ID Login 연동 성공 : " + response);

                        LoginData loginData = response.getData();
                        StatusRepository.saveLogin(loginData);

                        // The flag comes from this SDK result and is read again by later
                        // validateSso and requestAutoLogin calls.
                        AppParameterPreference.setTIdLocalAutoLogin(loginDto.isLocalAutoLogin());

                        callback.onSuccess(0, loginDto);
                    }
                }

                @Override
                public boolean handleError(Call<ResponseDto<LoginData>> call, TransactionError error) {

                    // Returns true only for HTTP 401 with error code 1012, 1013, 1014 or 1016,
                    // after showing the T ID login error toast. For example, 401 with 1015, or 500
                    // with 1012, returns false.
                    if (error.getHttpStatusCode() == 401) {

                        switch (error.getErrorCode()) {
                            case 1012:
                            case 1013:
                            case 1014:
                            case 1016:
                                TtsToast.showResId(R.string.error_msg_t_id_login);
                                return true;
                            default: // Do nothing
                                break;
                        }
                    }

                    return false;
                }


                @Override
                public void onFailure(Call<ResponseDto<LoginData>> call, Throwable t) {
                    super.onFailure(call, t);
                    TtsToast.showIfEnabled("T ID Login 연동 실패");

                    // The raw Throwable is forwarded, not a TLoginException, so callers get the
                    // transport error as is.
                    callback.onFailure(0, t);
                    Transaction.logError(TLoginManager.class.getSimpleName(), call, t);
                }
            });
    }

    /**
     * SDK 자동 로그인 성공 이후에 로그인 업데이트 API를 호출합니다.
     */
    private static void updateTidAfterAutoLogin(final TLoginDto loginDto, final TidVerifyData verifyData, final ILoginCallback<TLoginDto> callback) {

        // Sends the same token/state pair as requestTidLogin, but to linkTid. No login data is
        // saved and no callback runs; both outcomes are only logged.
        Transaction.create(
            Restful.getCommonServiceApi().linkTid(
                new TLoginForm(loginDto.getIdToken(), verifyData.getStateId())))
            .bind(new TransactionListener<ResponseDto<LoginData>>() {

                @Override
                public void onSuccess(Call<ResponseDto<LoginData>> call, ResponseDto<LoginData> response, boolean isFreshData, int index) {
                    Logger.info(TLoginManager.class.getSimpleName(), "자동로그인 성공 후 T ID Login 업데이트 성공 : " + response);
                }

                @Override
                public void onFailure(Call<ResponseDto<LoginData>> call, Throwable t) {
                    Logger.error(TLoginManager.class.getSimpleName(), "자동로그인 성공 후 T ID Login 업데이트 실패 : " + t);

                    Transaction.logError(TLoginManager.class.getSimpleName(), call, t);
                }
            });
    }


    /**
     * Internal two-way result of the server verification step. Every public flow chains its SDK
     * call from onVerified.
     */
    private interface VerificationCallback {
        void onVerified(TidVerifyData data);

        void onError(Throwable e);
    }

    /**
     * 서버에서 인증 정보 받아오기
     */
    private static void requestVerification(TidVerificationForm tidVerificationForm, final VerificationCallback callback) {
        // Each call creates a separate transaction. Concurrent flows therefore get separate state
        // IDs and nonces.
        Transaction.create(Restful.getCommonServiceApi().verifyTid(tidVerificationForm)).bind(new TransactionListener<ResponseDto<TidVerifyData>>() {
            @Override
            public void onSuccess(Call<ResponseDto<TidVerifyData>> call, ResponseDto<TidVerifyData> response, boolean isFreshData, int index) {
                // The response data is passed on without a null check. Downstream code calls its
                // getters and so needs it non-null.
                callback.onVerified(response.getData());
            }

            @Override
            public void onFailure(Call<ResponseDto<TidVerifyData>> call, Throwable t) {
                super.onFailure(call, t);
                Transaction.logError(TLoginManager.class.getSimpleName(), call, t);
                // The error is logged before the callback runs, so the log entry comes before any
                // caller reaction.
                callback.onError(t);
            }
        });
    }


    /**
     * 예외처리 로그를 등록
     */
    public static void logNonFatal(Throwable t, String className, String methodName) {
        // Tags the Firebase non-fatal report with the T ID category and the given class and method
        // names, so these reports can be filtered apart from others.
        FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(t)
                .setCategory(FirebasePassengerLogger.CategoryType.T_ID)
                .putParam("className", className)
                .putParam("methodName", methodName)
                .build());
    }
}
