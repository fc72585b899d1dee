/*
 * Rx helpers for network calls that run work on the io scheduler and deliver results on the
 * Android main thread. networkScheduler and completableNetworkScheduler attach createRetryDelay
 * through retryWhen. Each error passes through checkNetworkErrorAndUpdateToken, and only an HTTP
 * 401 with error code 401 goes through updateTokenSingle before the call is resubscribed.
 * processCommonError is a separate end-of-chain handler that picks between handleAuthorizedError
 * actions and a toast. toVerifyResponseData unwraps ResponseDto payloads, and the methods taking
 * mask and unused are default-argument bridges.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.TokenManager;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ServerException;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tmaptaxi.base.exception.ApiException;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

public final class NetworkExtensionKt {
	/**
	 * Public route to the private createRetryDelay, used by the retryWhen handlers below.
	 */
	public static final Flowable retryFlowable(Flowable receiver, long maxRetries, long retryPeriod) {
		return createRetryDelay(receiver, maxRetries, retryPeriod);
	}

	/**
	 * Public route to updateTokenSingle, which createRetryDelay calls for each 401 retry.
	 */
	public static final Single getTokenUpdateSingle() {
		return updateTokenSingle();
	}

	public static final <T> Single<T> networkSchedulerWithoutRetry(Single<T> receiver) {
		Intrinsics.checkParameterIsNotNull(receiver, "$this$networkSchedulerWithoutRetry");

		// There is no retryWhen here, so a 401 reaches the subscriber at once without a token
		// refresh.
		Single<T> single = receiver.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(single, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
		return single;
	}

	/**
	 * Completable form of networkSchedulerWithoutRetry, with the same threading and no retry.
	 */
	public static final Completable completableNetworkSchedulerWithoutRetry(Completable receiver) {
		Intrinsics.checkParameterIsNotNull(receiver, "$this$networkSchedulerWithoutRetry");

		Completable completable = receiver.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(completable, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
		return completable;
	}

	/**
	 * Default-argument bridge. Bit 0 of mask sets maxRetries to 3 and bit 1 sets retryPeriod to 500
	 * ms, so mask = 3 gives networkScheduler(receiver, 3, 500). unused is ignored.
	 */
	public static Single networkScheduler(Single receiver, long maxRetries, long retryPeriod, int mask, Object unused) {
		if ((mask & 0x1) != 0) {
			maxRetries = 3L;
		}
        if ((mask & 0x2) != 0) {
            retryPeriod = 500L;
        }
        return networkScheduler(receiver, maxRetries, retryPeriod);
    }

    public static final <T> Single<T> networkScheduler(Single<T> receiver, final long maxRetries, final long retryPeriod) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$networkScheduler");

		// retryWhen calls this handler once per subscription, so each subscription gets its own
		// createRetryDelay and its own attempts counter. subscribeOn comes after retryWhen, so the
		// first subscription starts on io.
		Single<T> single = receiver.retryWhen(new Function<Flowable<Throwable>, org.reactivestreams.Publisher<?>>() {
			@Override
			public final org.reactivestreams.Publisher<?> apply(Flowable<Throwable> it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return NetworkExtensionKt.retryFlowable(it, maxRetries, retryPeriod);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(single, "retryWhen { it.processRe\u2026dSchedulers.mainThread())");
		return single;
    }

	/**
	 * Same mask rules as the Single bridge: mask = 1 with retryPeriod 1000 gives
	 * completableNetworkScheduler(receiver, 3, 1000).
	 */
	public static Completable completableNetworkScheduler(Completable receiver, long maxRetries, long retryPeriod, int mask, Object unused) {
		if ((mask & 0x1) != 0) {
			maxRetries = 3L;
		}
        if ((mask & 0x2) != 0) {
            retryPeriod = 500L;
        }
        return completableNetworkScheduler(receiver, maxRetries, retryPeriod);
    }

    public static final Completable completableNetworkScheduler(Completable receiver, final long maxRetries, final long retryPeriod) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$networkScheduler");

		Completable completable = receiver.retryWhen(new Function<Flowable<Throwable>, org.reactivestreams.Publisher<?>>() {
			@Override
			public final org.reactivestreams.Publisher<?> apply(Flowable<Throwable> it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return NetworkExtensionKt.retryFlowable(it, maxRetries, retryPeriod);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(completable, "retryWhen { it.processRe\u2026dSchedulers.mainThread())");
		return completable;
    }

    /**
     * The call is resubscribed whenever the returned publisher emits and ends when it errors. Only
     * a 401/401 error can be retried. Any other error, timeouts included, ends the call at once
     * with the cause from checkNetworkErrorAndUpdateToken.
     */
    private static final Flowable<Flowable<Long>> createRetryDelay(Flowable<Throwable> receiver, final long maxRetries, final long retryPeriod) {
        return receiver.flatMap(new Function<Throwable, org.reactivestreams.Publisher<? extends Flowable<Long>>>() {
        	// Counts token-refresh retries for this one subscription only.
        	private long attempts;

        	@Override
        	public final org.reactivestreams.Publisher<? extends Flowable<Long>> apply(Throwable error) {
        		Intrinsics.checkParameterIsNotNull(error, "error");
        		Pair<Boolean, Throwable> result = NetworkExtensionKt.checkNetworkErrorAndUpdateToken(error);
        		boolean isUpdateComplete = result.getFirst().booleanValue();
        		final Throwable cause = result.getSecond();

        		// attempts++ runs only when isUpdateComplete is true, so only 401 errors use up
        		// attempts. With maxRetries 3, the first three 401s see attempts 0, 1 and 2 and
        		// retry. The fourth sees 3 and fails with the ServerException.
        		return (org.reactivestreams.Publisher<? extends Flowable<Long>>)(isUpdateComplete && attempts++ < maxRetries
						? NetworkExtensionKt.getTokenUpdateSingle().toFlowable().subscribeOn(Schedulers.io())
						.flatMap(new Function<Boolean, Flowable<Long>>() {
                    @Override
                    public final Flowable<Long> apply(Boolean isUpdateComplete) {
                        Intrinsics.checkParameterIsNotNull(isUpdateComplete, "isUpdateComplete");
                        // True waits retryPeriod ms, and the timer's single item triggers the
                        // resubscription. False, which unregistered users get from
                        // updateTokenSingle, ends the call with cause.
                        return isUpdateComplete.booleanValue() ? Flowable.timer(retryPeriod, TimeUnit.MILLISECONDS) : Flowable.<Long>error(cause);
                    }
                }) : Flowable.<Long>error(cause));
        	}
        });
    }

    /**
     * Returns a pair of (needs token refresh, error to report), and no token update happens here.
     * Any retrofit HttpException is swapped for a ServerException built from its status and error
     * body; for example, HTTP 500 gives (false, ServerException). Other throwables come back
     * unchanged, paired with false.
     */
    public static final Pair<Boolean, Throwable> checkNetworkErrorAndUpdateToken(Throwable receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$checkNetworkErrorAndUpdateToken");

        boolean isUpdateComplete = false;
		boolean isUnauthorized = receiver instanceof retrofit2.HttpException;

        if (isUnauthorized) {
        	retrofit2.HttpException exception = (retrofit2.HttpException) receiver;
        	int errorCode = exception.code();
        	Response<?> response = exception.response();
        	Throwable cause = new ServerException(errorCode, response != null ? response.errorBody() : null);
        	receiver = cause;

            // Both the HTTP status and the ServerException's error code must be 401. A 401 with
            // any other error code is not retried.
            if (((ServerException) cause).getHttpStatusCode() == 401 && ((ServerException) cause).getErrorCode() == 401) {
                isUpdateComplete = true;
            }
        }
		return new Pair<>(isUpdateComplete, receiver);
    }

    public static final Integer getServerExceptionCode(Throwable receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$getSeverExceptionWrappingCode");

        // A raw HttpException is not converted here, so it yields null like any other throwable
        // that is not a ServerException.
        ServerException e = receiver instanceof ServerException ? (ServerException) receiver : null;
        return e != null ? Integer.valueOf(e.getErrorCode()) : null;
    }

    /**
     * Bit 0 of mask sets showError to true.
     */
    public static void processCommonError(Throwable receiver, boolean showError, int mask, Object unused) {
        // mask = 1 forces showError to true; with mask = 0 the passed value is kept.
        if ((mask & 0x1) != 0) {
            showError = true;
        }
        processCommonError(receiver, showError);
    }

    public static final void processCommonError(Throwable receiver, boolean showError) {
        boolean handled = false;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$processCommonError");
        Logger.error("[NetworkExtension]", "processCommonError() error: " + receiver);

        // A ServerException with HTTP status 401 is acted on by its error code. A raw
        // HttpException is converted first, and only a 401/401 reaches handleAuthorizedError. That
        // path returns false after starting a refresh, so a converted HttpException never ends up
        // handled.
        if (receiver instanceof ServerException) {
            if (((ServerException) receiver).getHttpStatusCode() == 401) {
                handled = handleAuthorizedError(((ServerException) receiver).getErrorCode());
            }
        } else if (receiver instanceof retrofit2.HttpException) {
			retrofit2.HttpException exception = (retrofit2.HttpException) receiver;
			int errorCode = exception.code();
			Response<?> response = exception.response();
			Throwable cause = new ServerException(errorCode, response != null ? response.errorBody() : null);
			// receiver now refers to the ServerException, so the toast choice below uses its type
			// and message.
			receiver = cause;

			if (((ServerException) cause).getHttpStatusCode() == 401 && ((ServerException) cause).getErrorCode() == 401) {
				handled = handleAuthorizedError(((ServerException) cause).getErrorCode());
			}
		}
        // Errors dealt with by navigation show nothing. Other errors show a toast only when
        // showError is true.
        if (!handled && showError) {
            if (receiver instanceof NullPointerException) {
                TtsToast.Companion.showResId(TtsToast.companion, R.string.no_server_response_message, 0, 2, null);
            } else  if (receiver instanceof SSLHandshakeException) {
                TtsToast.Companion.showResId(TtsToast.companion, R.string.network_fail_handshake, 0, 2, null);
            } else {
                CharSequence message = receiver.getMessage();

                // The blank-message check comes before the type checks. A SocketTimeoutException
                // with a null message therefore gets no_server_error_message, not timeout_message.
                if (message == null || StringsKt.isBlank(message)) {
                    TtsToast.Companion.showResId(TtsToast.companion, R.string.no_server_error_message, 0, 2, null);
                } else if (receiver instanceof SocketTimeoutException) {
                    TtsToast.Companion.showResId(TtsToast.companion, R.string.timeout_message, 0, 2, null);
                } else if (receiver instanceof UnknownHostException) {
					TtsToast.Companion.showResId(TtsToast.companion, R.string.common_network_fail, 0, 2, null);
				} else if (receiver instanceof ConnectException) {
					TtsToast.Companion.showResId(TtsToast.companion, R.string.common_network_fail, 0, 2, null);
				} else if (receiver instanceof ApiException) {
                    // A non-null status is passed as a string resource id. Otherwise the error's
                    // code is shown as text.
                    Integer status = ((ApiException) receiver).getStatus();

                    if (status != null) {
                        TtsToast.Companion.showResId(TtsToast.companion, status.intValue(), 0, 2, null);
                    } else {
                        TtsToast.Companion.showText(TtsToast.companion, ((ApiException) receiver).getCode(), 0, 2, null);
                    }
                } else {
                    TtsToast.Companion.showText(TtsToast.companion, receiver.getMessage(), 0, 2, null);
                }
            }
        }
    }

    /**
     * Returns true only when navigation took over: 403 and 410 clear app state and go to login,
     * and 406 marks penalty suspension and opens payment registration. 401 starts a background
     * token refresh yet returns false, so the caller may still show a toast. Any other code also
     * returns false.
     */
    private static final boolean handleAuthorizedError(int errorCode) {
        boolean handled = true;

        switch (errorCode) {
		case 401:
			updateToken();
			handled = false;
			break;
		case 403:
			StatusRepository.resetAppState();
			Navigator.getInstance().goToLogin();
			break;
		case 406:
			StatusRepository.setPenaltySuspended(true);
			Navigator.getInstance().goToPaymentRegisterWizard();
			break;
		case 410:
			StatusRepository.resetAppState();
			Navigator.getInstance().goToLogin();
			break;

		default:
			handled = false;
		}
        Logger.error("[NetworkExtension]", "handleAuthorizedError() handle: " + handled);
        return handled;
    }

    /**
     * For a registered user, every subscription triggers a new refresh. For an unregistered user
     * it emits false at once, which createRetryDelay turns into the original error.
     */
    private static final Single<Boolean> updateTokenSingle() {
    	Single single;

        if (StatusRepository.isRegistered()) {
        	single = Single.create(NetworkExtensionKt$updateTokenSingle$1.instance);
	        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<Boolean> {\u2026\n            })\n        }");
        } else {
			single = Single.just(false);
	        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(false)");
        }
        return (Single<Boolean>)single;
    }

    /**
     * Fire-and-forget refresh whose outcome is only logged, and nothing waits for it. Unregistered
     * users skip it entirely.
     */
    private static final void updateToken() {
        if (StatusRepository.isRegistered()) {
            Logger.debug("[NetworkExtension]", "updateToken()");
            TokenManager.getInstance().updateToken(AppParameterPreference.getAccessToken(), new TokenManager.TokenUpdateListener() {
            	@Override
            	public void onTokenUpdated() {
            		Logger.debug("[NetworkExtension]", "updateToken() onSuccess");
            	}
				@Override
				public void onTokenUpdateFailed() {
					Logger.error("[NetworkExtension]", "updateToken() error");
            	}
            });
        }
    }

	/**
	 * An invalid response becomes a NullPointerException error, which processCommonError shows as
	 * no_server_response_message.
	 */
	public static final <T> Single<T> toVerifyResponseData(Single<ResponseDto<T>> receiver) {
		Intrinsics.checkParameterIsNotNull(receiver, "$this$toVerifyResponseData");
		// Upstream errors pass through flatMap untouched. Only successful responses reach the
		// shared verifying function.
		Single single = receiver.flatMap(NetworkExtensionKt$toVerifyResponseData$1.instance);
		Intrinsics.checkExpressionValueIsNotNull(single, "flatMap {\n            if\u2026)\n            }\n        }");
		return (Single<T>)single;
	}
}
