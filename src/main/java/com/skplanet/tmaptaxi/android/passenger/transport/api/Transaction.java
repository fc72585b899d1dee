/*
 * Wraps a Retrofit call in the shared BaseTransaction flow with up to three retries, debug logging
 * tied to the extended-log flag, and ServerException as the parsed error type. A loading view is
 * shown from bind until a success, server error or failure callback ends the call. On failure the
 * base class acts first, then HTTP 401 cases are handled by error code (login reset, token refresh
 * with retry, or the version screen), and otherwise a toast is chosen by the throwable's type. The
 * access token is captured at construction and used for the token refresh.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.TokenManager;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ILoadingView;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.BaseTransaction;
import com.skt.tts.commonlib.transaction.TransactionCallback;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.util.StringUtil;

import retrofit2.Call;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

// TODO: 각 서비스 별로 기본적으로 수행해야할 동작있는 경우 수정
public class Transaction<T> extends BaseTransaction<T> {

    /**
     * Set to false when bind starts the call and back to true when any terminal callback runs.
     */
    private AtomicBoolean inFlight = new AtomicBoolean(true);
    private ILoadingView loadingView;

    private final int maxRetries = 3;
    private final String userKey;

    public static <T> Transaction<T> create(Call<T> call, ResultConsumer<T> subscriber) {
        return new Transaction<>(call, subscriber);
    }

    public static <T> Transaction<T> create(Call<T> call) {
        return new Transaction<>(call, null);
    }

    private Transaction(Call<T> call, ResultConsumer<T> subscriber) {
        super(call, subscriber);

        setMaxRetries(maxRetries);

        setDebugLogging(StatusRepository.isLogExEnabled());

        // Read once here, so a refresh triggered later still passes the token that was current
        // when this transaction was created.
        userKey = AppParameterPreference.getAccessToken();
    }

    /**
     * setLoadingView must be called before bind, since disableView shows the loading view only if
     * it is already set.
     */
    public void bind(TransactionCallback<T> subscriberModule) {
        super.execute(subscriberModule);

        disableView();
    }

    public Transaction<T> setLoadingView(ILoadingView loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    @Override
    protected TransactionError parseError(Call<T> call, int httpStatusCode, ResponseBody errorBody) {
        return new ServerException(httpStatusCode, errorBody);
    }

    // Overrides Standard Listener (Start)


    @Override
    protected void onSuccess(Call<T> call, T responseModel, Response<T> response) {
        super.onSuccess(call, responseModel, response);

        enableView();
    }

    @Override
    protected void onServerError(Call<T> call, TransactionError serverError, Response<T> response) {
        super.onServerError(call, serverError, response);

        enableView();

        TtsToast.showIfEnabled("[SERVER]request : " + call.request().url() + "\nthrowable info :" +  serverError);
    }

    @Override
    protected void onFailure(Call<T> call, Throwable throwable) {
        // Taken before super.onFailure so it reflects the retry state before the base class acts
        // on this failure; it decides whether a timeout toast is shown.
        final boolean willBeRetry = shouldRetry(throwable);

        super.onFailure(call, throwable);


        boolean isHandled = false;

        if (throwable instanceof ServerException) {

            ServerException serverException = (ServerException)throwable;
            int httpStatusCode = serverException.getHttpStatusCode();

            // Only HTTP 401 reaches handleStatusCode, which gets the error code, and that is the
            // body code when one was parsed; for example, HTTP 401 with body code 410 resets the
            // app and opens login.
            if (httpStatusCode == 401) {
                isHandled = handleStatusCode(call, serverException.getErrorCode());
            }

        } else {
            TtsToast.showIfEnabled("[FAIL] : " + call.request().url() + "\nthrowable info :" + throwable);
        }

        // A handled 401 case or a cancelled call shows no toast. Branch order matters: a timeout
        // with an empty message hits the empty-message branch first and shows the generic server
        // error toast even when a retry follows.
        if (!isHandled && !call.isCanceled()) {
            if (throwable instanceof NullPointerException) {
                TtsToast.showResId(R.string.no_server_response_message);
            } else if (throwable instanceof SSLHandshakeException) {
                TtsToast.showResId(R.string.network_fail_handshake);
            } else if (StringUtil.isEmpty(throwable.getMessage())) {
                TtsToast.showResId(R.string.no_server_error_message);
            } else if (throwable instanceof SocketTimeoutException) {
                if (!willBeRetry) {
                    TtsToast.showResId(R.string.timeout_message);
                }
            } else if (throwable instanceof UnknownHostException) {
                TtsToast.showResId(R.string.common_network_fail);
            } else if (throwable instanceof ConnectException) {
                TtsToast.showResId(R.string.common_network_fail);
            } else {
                TtsToast.showText(throwable.getMessage());
            }
        }

        enableView();
    }
    // Overrides Standard Listener (End)

    // Support Method(Start)
    private void disableView() {
        Logger.info(getTag(), "[START ENQUEUE]"); // 시작

        inFlight.set(false);
        if (loadingView != null)
            loadingView.showLoading();
    }

    private void enableView() {
        Logger.info(getTag(), "[FINISH ENQUEUE]"); // 끝

        inFlight.set(true);
        if (loadingView != null) loadingView.hideLoading();
    }

    // 예외가 발생한 상태 코드에 따라 처리
    private boolean handleStatusCode(Call call, int statusCode) {
        // Returns true for 403, 410, 401 and 406, so onFailure skips its toast; for 401 that holds
        // even when the user is not registered and no token refresh starts. Any other code returns
        // false.
        boolean bResult = true;
        switch (statusCode) {
            case 403:
            case 410: {
                StatusRepository.resetAppState();
                Navigator.getInstance().goToLogin();
                break;
            }
            case 401: {
                if (StatusRepository.isRegistered()) {
                    TokenManager.getInstance().updateToken(userKey, new TokenManager.TokenUpdateListener() {
                        @Override
                        public void onTokenUpdated() {
                            // retry(true) sends the call again once the new token is in place.
                            retry(true);
                        }

                        @Override
                        public void onTokenUpdateFailed() {

                        }
                    });
                }
                break;
            }
            case 406:
                StatusRepository.setPenaltySuspended(true);
                Navigator.getInstance().goToVersion();
                bResult = true;
                break;
            default:
                bResult = false;
                break;
        }

        return bResult;
    }
    // Support Method(End)

    public static void logError(String methodName, final Call call, final Throwable throwable) {

        // ServerException implements TransactionError, so server-side errors are reported as
        // SERVER and everything else as FAIL.
        String errorTypeForReport = throwable instanceof TransactionError ? "SERVER" : "FAIL";

        FirebasePassengerLogger.instance.logNonFatal(
                new FirebasePassengerLogger.NonFatalParam.Builder(throwable)
                        .putParam("methodName", methodName)
                        .setCategory(FirebasePassengerLogger.CategoryType.REST_API)
                        .putParam("request", call.request().url().toString())
                        .putParam("errorType", errorTypeForReport)
                        .build());
    }
}
