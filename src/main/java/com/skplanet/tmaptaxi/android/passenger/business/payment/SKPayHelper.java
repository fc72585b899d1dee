/*
 * Wraps the SKPayManager SDK for sign-up, sign-in, device authentication, settings pages, card
 * lists and PIN reset, turning its integer result codes into Callback, listener or Single results
 * plus log and toast side effects. Each SDK session starts from a server authorization grant:
 * fetchAuthToken feeds requestAuthorizationGrant, whose token goes to performAuthorize in signUp
 * or performSignIn in ensureReady. ensureReady is the gate that the card-list and
 * payment-authentication calls run through, and on success it caches the card-list JSON that
 * getCardMethodListFromCache reads. registerCard, registerAdditionalCard and resetPinWithCallback
 * chain these calls and retry or navigate according to the code they get back.
 */
package com.skplanet.tmaptaxi.android.passenger.business.payment;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.skpay.SKPayManager;
import com.renvadex.payment.skpay.model.PageType;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.config.ConfigType;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SyrupPayRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SyrupPayAuthGrantData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.CardSelectActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.util.StringUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import retrofit2.Call;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The context is held weakly so that this helper does not keep it alive; most SDK calls first
 * check contextRef.get() and quietly do nothing once it has been collected.
 */
public class SKPayHelper {
    private final SKPayManager payClient;
    private final WeakReference<Context> contextRef;
    /**
     * Only registerCard writes this flag, when it routes the user to the add-card page, so once
     * set it stays true for the life of this helper.
     */
    private boolean cardSettingPending = false;

    public SKPayHelper(Context context) {
        this.payClient = SKPayManager.getInstance(context);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Only the REAL API config selects the PRODUCTION environment; every other config type falls
     * through to DEVELOPMENT.
     */
    public static void initSdk(Context context) {
        if (ConfigType.REAL.equals(StatusRepository.getApiConfigType())) {
            SKPayManager.getInstance(context).init(SKPayManager.EnvironmentType.PRODUCTION, false);
        } else {
            SKPayManager.getInstance(context).init(SKPayManager.EnvironmentType.DEVELOPMENT, false);
        }
    }

    /**
     * Readiness here is only the rooting check: any device that DeviceInfo reports as rooted is
     * treated as not ready.
     */
    public static boolean isSdkReady() {
        return !DeviceInfo.isRooted(TaxiPassengerApplication.getAppInstance());
    }

    /**
     * Returns the root-info JSON string that DeviceInfo builds for the application context.
     */
    public static String getDeviceId() {
        return DeviceInfo.getRootInfoJson(TaxiPassengerApplication.getAppInstance());
    }

    /**
     * Registers the user with the SDK: fetches a grant token, then calls performAuthorize with it.
     * Result 1 becomes onSuccess(null) and any other result is passed on with its code; a null
     * token or a collected context is reported as -1.
     */
    private void signUp(Callback<Void> callback) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[signUp]");
        requestAuthorizationGrant(new Callback<SyrupPayAuthGrantData>() {
            @Override
            public void onSuccess(SyrupPayAuthGrantData response) {
                if (response.getToken() != null && contextRef.get() != null) {
                    payClient.performAuthorize(response.getToken(), new SKPayManager.ResultListener() {
                        @Override
                        public void onResult(int resultCode, String s) {
                            if (resultCode == 1) {
                                FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[signUp] (SUCCESS)");
                                callback.onSuccess(null);
                            } else {
                                logError(resultCode, s, "[signUp]");
                                callback.onError(resultCode, s);
                            }
                        }
                    });
                } else {
                    String errorMsg = "AuthorizationGrant is null";
                    logError(-1, errorMsg, "[signUp]");
                    callback.onError(-1, errorMsg);
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
                logError(code, message, "[signUp]");
            }
        });
    }

    /**
     * Signs in by fetching a grant token and passing it to performSignIn together with the stored
     * force-PIN flag. Side effects for each result code run first, and only then does
     * resultListener receive the unchanged code and message, so a caller that sees 3 already has
     * the PIN-reset page opening. A missing token or a collected context is reported as -1.
     */
    public void ensureReady(SKPayManager.ResultListener resultListener) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[signIn]");
        requestAuthorizationGrant(new Callback<SyrupPayAuthGrantData>() {
            @Override
            public void onSuccess(SyrupPayAuthGrantData response) {
                if (response.getToken() != null && contextRef.get() != null) {
                    boolean isForceShowPin = AppParameterPreference.isForceShowPinInSyrupPay();
                    payClient.performSignIn(response.getToken(), isForceShowPin, new SKPayManager.ResultListener() {
                        @Override
                        public void onResult(int resultCode, String s) {
                            switch (resultCode) {
                                case 1: // success
                                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[signIn] (SUCCESS)");
                                    // On success the message is the card-list JSON. It is cached
                                    // so getCardMethodListFromCache can read it offline.
                                    saveCardList(s);
                                    // Clears the stored force-PIN flag after a successful sign-in,
                                    // so the PIN prompt is forced for only one sign-in.
                                    AppParameterPreference.setForceShowPinInSyrupPay(false);
                                    break;
                                case 3: // PIN reset requested
                                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[signIn] (RESET_PIN)");
                                    resetPinWithReconnect();
                                    break;
                                // For these two codes the device authentication is dropped.
                                // getErrorMessage maps them to the device-auth-fail and
                                // PIN-fail-count messages.
                                case -8:
                                case -15:
                                    unregisterDeviceAuthentication(null);
                                    break;
                                default:
                                    logError(resultCode, s, "[signIn]");
                                    break;
                            }
                            if (resultListener != null) {
                                resultListener.onResult(resultCode, s);
                            }
                        }
                    });
                } else {
                    resultListener.onResult(-1, "AuthorizationGrant is null");
                }

            }

            @Override
            public void onError(int code, String message) {
                resultListener.onResult(code, message);
            }
        });
    }

    /**
     * Runs the SDK's ensureReady after verifyAuthenticatedContext(null). Code 1 calls
     * onSuccess(true). Code 3 opens PIN reset without calling callback. Codes -8 and -15
     * unregister and show a toast, also without calling callback. Any other code calls onError,
     * logs, and shows a toast unless the code is 0.
     */
    public void registerDeviceAuthentication(Callback<Boolean> callback) {
        if (contextRef.get() != null) {
            payClient.verifyAuthenticatedContext(null);

            payClient.ensureReady(new SKPayManager.ResultListener() {
                @Override
                public void onResult(int resultCode, String s) {
                    switch (resultCode) {
                        case 1:
                            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerDeviceAuthentication] (SUCCESS)");
                            if (callback != null) {
                                callback.onSuccess(true);
                            }
                            break;
                        case 3:
                            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerDeviceAuthentication] (RESET_PIN)");
                            resetPinWithReconnect();
                            break;
                        case -8:
                        case -15:
                            unregisterDeviceAuthentication(null);
                            SKPayHelper.showErrorToast(resultCode);
                            break;
                        default:
                            TtsToast.showIfEnabled("[registerDeviceAuthentication] FAIL : (" + resultCode + ", " + s + ")");
                            if (callback != null) {
                                callback.onError(resultCode, s);
                            }
                            logError(resultCode, s, "[registerDeviceAuthentication]");
                            if (resultCode != 0){
                                showErrorToast(resultCode);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Maps the result of verifyAuthenticatedContext. Code 1 calls onSuccess(null) and code 3
     * starts PIN reset. Codes -15 and -8 end with no callback, log or toast. Any other code shows
     * a toast (except -7), logs, and calls onError. Nothing happens, and callback is never called,
     * once the context is gone.
     */
    public void unregisterDeviceAuthentication(Callback<Void> callback) {
        if (contextRef.get() != null) {
            payClient.verifyAuthenticatedContext(new SKPayManager.ResultListener() {
                @Override
                public void onResult(int resultCode, String s) {
                    switch (resultCode) {
                        case 1:
                            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[unregisterDeviceAuthentication] (SUCCESS)");
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                            break;
                        case 3:
                            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[unregisterDeviceAuthentication] (RESET_PIN)");
                            resetPinWithReconnect();
                            break;
                        case -15:
                        case -8:
                            break;
                        default:
                            if (resultCode != -7) {
                                showErrorToast(resultCode);
                            }
                            logError(resultCode, s, "[unregisterDeviceAuthentication] (RESET_PIN)");
                            TtsToast.showIfEnabled("[unregisterDeviceAuthentication] FAIL : (" + resultCode + ", " + s + ")");
                            if (callback != null) {
                                callback.onError(resultCode, s);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns whatever the SDK's isMigrationNeeded reports, logging it first; it returns false
     * without asking the SDK when the context has been collected.
     */
    public boolean isDeviceAuthentication() {
        if (contextRef.get() != null) {
            boolean isDeviceAuthentication = payClient.isMigrationNeeded();
            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[isDeviceAuthentication] : " + isDeviceAuthentication);
            return isDeviceAuthentication;
        }
        return false;
    }

    /**
     * Opens an SDK settings page and passes its result to listener before logging. When the
     * context is gone the page is not opened and listener is never called, so retries chained on
     * it, such as registerCard's, do not run.
     */
    public void moveToSetting(PageType settingMenu, SKPayManager.ResultListener listener) {
        if (contextRef.get() != null) {
            payClient.performSetting(settingMenu, new SKPayManager.ResultListener() {
                @Override
                public void onResult(int resultCode, String s) {
                    if (listener != null) {
                        listener.onResult(resultCode, s);
                    }
                    if (resultCode != 1) {
                        logError(resultCode, s, "[moveToSetting] settingMenu = " + settingMenu.name());
                    } else {
                        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[moveToSetting] (SUCCESS )settingMenu = " + settingMenu.name());
                    }
                }
            });
        }
    }

    /**
     * Signs in first, then runs performPaymentMethodCheck on a stored card id. For example,
     * usePayCard=false checks the id from getPaymentBizCardId. A success with a non-null string
     * passes that string to onSuccess. Success with a null string is turned into onError(1, "") so
     * callers never get a null on success. A failed sign-in is forwarded with its own code.
     */
    public void performAuthentication(boolean isRequestPinAuth, boolean usePayCard, Callback<String> callback) {
        ensureReady(new SKPayManager.ResultListener() {
            @Override
            public void onResult(int resultCode, String resultMsg) {
                if (resultCode == 1 && contextRef.get() != null) {
                    String cardId = usePayCard ? StatusRepository.getPaymentCardId() : StatusRepository.getPaymentBizCardId();
                    payClient.performPaymentMethodCheck(cardId, isRequestPinAuth, new SKPayManager.ResultListener() {
                        @Override
                        public void onResult(int i, String s) {
                            if (i == 1) {
                                if (s != null) {
                                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[performAuthentication] RESULT_SUCCESS");
                                    callback.onSuccess(s);
                                } else {
                                    String errMsg = "[performAuthentication] (FAIL) authSeedToken is NULL but result code is SUCCESS.";
                                    logError(i, s, errMsg);
                                    callback.onError(i, "");
                                }
                            } else {
                                logError(i, s, "[performAuthentication]");
                                callback.onError(i, s);
                            }
                        }
                    });
                } else {
                    logError(resultCode, resultMsg, "[performAuthentication] [signIn]");
                    callback.onError(resultCode, resultMsg);
                }
            }
        });
    }

    /**
     * Asks DeviceInfo.getUserAgent for the current context's value and delivers it asynchronously
     * to listener. requestAuthorizationGrant uses this value as the input of the grant request
     * form.
     */
    public void fetchAuthToken(DeviceInfo.UserAgentListener listener) {
        DeviceInfo.getUserAgent(contextRef.get(), listener);
    }

    /**
     * Posts the fetched value to the server's Syrup Pay auth-grant API and passes the response
     * data to callback. Server errors keep the TransactionError code, and transport failures use
     * -9999, the same code parseCardList logs for parse failures.
     */
    private void requestAuthorizationGrant(Callback<SyrupPayAuthGrantData> callback) {
        fetchAuthToken(new DeviceInfo.UserAgentListener() {
            @Override
            public void onUserAgent(String rootTobeTokenData) {
                Transaction.create(Restful.getCommonServiceApi().requestSyrupPayAuthGrant(SyrupPayRequestForm.getInstance(rootTobeTokenData)))
                        .execute(new TransactionListener<ResponseDto<SyrupPayAuthGrantData>>() {
                            @Override
                            public void onSuccess(Call<ResponseDto<SyrupPayAuthGrantData>> call, ResponseDto<SyrupPayAuthGrantData> res, boolean fromCache, int statusCode) {
                                callback.onSuccess(res.getData());
                                FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[requestAuthorizationGrant] (SUCCESS)");
                            }

                            @Override
                            public boolean onError(Call<ResponseDto<SyrupPayAuthGrantData>> call, TransactionError te) {
                                logError(te.getErrorCode(), te.getMessage(), "[requestAuthorizationGrant]");
                                callback.onError(te.getErrorCode(), te.getMessage());
                                return true;
                            }

                            @Override
                            public void onFailure(Call<ResponseDto<SyrupPayAuthGrantData>> call, Throwable t) {
                                logError(-9999, t.getMessage(), "[requestAuthorizationGrant]");
                                callback.onError(-9999, t.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Fetches the card list and recovers from two cases. -10, logged as RESULT_NONMEMBER, triggers
     * signUp and then calls registerCard again from the top. -11, logged as
     * RESULT_NO_PAYMENT_CARD, opens the add-card page and afterwards fetches the list once more.
     * Every other error goes straight to callback.
     */
    public void registerCard(Callback<List<SyrupCardData>> callback) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerCard]");

        requestCardMethodList(new Callback<List<SyrupCardData>>() {
            @Override
            public void onSuccess(List<SyrupCardData> response) {
                FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerCard] (SUCCESS)");
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == -10) {
                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerCard] (RESULT_NONMEMBER) signUp");
                    signUp(new Callback<Void>() {
                        @Override
                        public void onSuccess(Void response) {
                            registerCard(callback);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            callback.onError(errorCode, message);
                        }
                    });
                } else if (errorCode == -11) {
                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerCard] (RESULT_NO_PAYMENT_CARD) moveToSetting");
                    cardSettingPending = true;
                    // The retry calls requestCardMethodList, not registerCard, so a second -11
                    // after the settings page reaches callback as an error instead of reopening
                    // the page.
                    moveToSetting(PageType.ADD_PAYMENT_METHOD_CARD_ONLY, (code,msg)-> retryCardMethodList(callback, code, msg));
                } else {
                    logError(errorCode, message, "[registerCard]");
                    callback.onError(errorCode, message);
                }
            }

            // Retries the list request whatever code the settings page returned; code and msg are
            // not inspected.
            private void retryCardMethodList(Callback next, int code, String msg){
                SKPayHelper.this.requestCardMethodList(next);
            }
        });

    }
    public boolean isCardSettingPending(){
        return cardSettingPending;
    }

    /**
     * Opens the add-card page, then acts on its result. -7, logged as RESULT_NEED_SIGN_IN, signs
     * in and reopens the page when sign-in gives 1 or -11. Code 3 starts PIN reset without calling
     * callback. Any other result fetches the card list into callback.
     */
    public void registerAdditionalCard(Callback<List<SyrupCardData>> callback) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerAdditionalCard]");
        moveToSetting(PageType.ADD_PAYMENT_METHOD_CARD_ONLY, new SKPayManager.ResultListener() {
            @Override
            public void onResult(int i, String s) {
                if (i == -7) {
                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerAdditionalCard] (RESULT_NEED_SIGN_IN)");
                    ensureReady(new SKPayManager.ResultListener() {
                        @Override
                        public void onResult(int resultCode, String s) {
                            if (resultCode == 1 || resultCode == -11) {
                                SKPayHelper.this.registerAdditionalCard(callback);
                            } else {
                                logError(resultCode, s, "[registerAdditionalCard]");
                                callback.onError(resultCode, s);
                            }
                        }
                    });
                } else if (i == 3) {
                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerAdditionalCard] (RESET_PIN)");
                    resetPinWithReconnect();
                } else {
                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[registerAdditionalCard] requestCardMethodList");
                    requestCardMethodList(callback);
                }
            }
        });
    }

    /**
     * Signs in and, on code 1, parses the message, which ensureReady has already cached. A
     * non-empty parsed list goes to onSuccess. An empty one is reported as -11 with a fixed
     * message. Any other sign-in code is forwarded unchanged, with the raw message.
     */
    public void requestCardMethodList(Callback<List<SyrupCardData>> callback) {
        ensureReady(new SKPayManager.ResultListener() {
            @Override
            public void onResult(int resultCode, String response) {
                if (resultCode == 1) {
                    Logger.error("[SK_PAY]", "response = " + response);
                    List<SyrupCardData> cardList = parseCardList(response);
                    if (!StringUtil.isEmpty(cardList)) {
                        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[requestCardMethodList] (SUCCESS)");
                        callback.onSuccess(cardList);
                        return;
                    } else {
                        String errorMsg = "There is no registered card.";
                        logError(resultCode, response, String.format("[requestCardMethodList] %s", errorMsg));
                        callback.onError(-11, errorMsg);
                        return;
                    }
                }
                logError(resultCode, response, "[requestCardMethodList]");
                callback.onError(resultCode, response);
            }
        });
    }

    private void requestCardList(SingleEmitter<List<SyrupCardData>> emitter) throws Exception {
        ensureReady((resultCode, response) -> emitCardListResult(emitter, resultCode, response));
    }

    /**
     * Single.create runs the subscribe lambda once per subscriber, so each subscription triggers a
     * fresh sign-in and list fetch.
     */
    public Single<List<SyrupCardData>> observeCardList() {
        return Single.create(emitter -> requestCardList(emitter));
    }

    /**
     * Rx form of the requestCardMethodList result. A null (parse failure) or empty list is emitted
     * as SyrupPayException -11, and a non-1 code is emitted as SyrupPayException carrying that
     * code and the raw message.
     */
    private static void emitCardListResult(SingleEmitter<List<SyrupCardData>> emitter, int resultCode, String response) {
        if (resultCode == 1) {
            Logger.error("[SK_PAY]", "response = " + response);
            final List<SyrupCardData> cardList = parseCardList(response);
            if (cardList != null && !cardList.isEmpty()) {
                emitter.onSuccess(cardList);
            } else {
                emitter.onError(new SyrupPayException(-11, "카드가 존재하지 않습니다."));
            }
        } else {
            emitter.onError(new SyrupPayException(resultCode, response));
        }
    }

    /**
     * Opens the SDK's PIN reset page and passes its raw result to listener, with no card-list
     * check afterwards.
     */
    public void resetPin(SKPayManager.ResultListener listener) {
        moveToSetting(PageType.RESET_PIN, listener);
    }

    /**
     * Runs the reset-PIN flow with no callback but with navigation enabled; ensureReady, the
     * device-authentication methods and registerAdditionalCard use this when they get code 3.
     */
    public void resetPinWithReconnect() {
        resetPinWithCallback(null, true);
    }

    /**
     * Outcomes reported by resetPinWithCallback once the card list has been checked after a PIN
     * reset.
     */
    public enum ResultAfterSetting {
        NO_CHANGE,
        NOT_EXIST_REGISTERED_CARD_IN_CARD_LIST,
        HAS_NO_CARD,
        NON_MEMBER,
        NOT_REGISTERED_APP_CARD_IN_CARD_LIST
    }

    /**
     * After the PIN reset page returns, whatever its result, fetches the card list and compares it
     * with the stored payment card id. Example: stored id "A" and list ids ["B"] give
     * NOT_EXIST_REGISTERED_CARD_IN_CARD_LIST and, with enableReconnect, a move to card select. A
     * null stored id gives NOT_REGISTERED_APP_CARD_IN_CARD_LIST with no navigation. Errors -11 and
     * -10 are still delivered through onSuccess as HAS_NO_CARD and NON_MEMBER; other errors go to
     * onError.
     */
    public void resetPinWithCallback(Callback<ResultAfterSetting> callback, final boolean enableReconnect) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[resetPin] enableReconnect = " + enableReconnect);
        moveToSetting(PageType.RESET_PIN, new SKPayManager.ResultListener() {
            @Override
            public void onResult(int i, String s) {
                requestCardMethodList(new Callback<List<SyrupCardData>>() {
                    @Override
                    public void onSuccess(List<SyrupCardData> response) {
                        if (StringUtil.isEmpty(response)) {
                            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[resetPin] NO_CARD");
                            if (enableReconnect) {
                                moveToRegisterCard(false);
                            }
                            if (callback != null) {
                                callback.onSuccess(ResultAfterSetting.HAS_NO_CARD);
                            }
                        } else {
                            String appCardId = StatusRepository.getPaymentCardId();
                            if (appCardId != null) {
                                boolean isAppCardExist = false;
                                for (SyrupCardData respCardData : response) {
                                    if (appCardId.equals(respCardData.getId())) {
                                        isAppCardExist = true;
                                        break;
                                    }
                                }

                                // The app's card is still in the list, so nothing needs to be
                                // chosen again and no navigation happens even with
                                // enableReconnect.
                                if (isAppCardExist) {
                                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[resetPin] NO_CHANGE");
                                    if (callback != null) {
                                        callback.onSuccess(ResultAfterSetting.NO_CHANGE);
                                    }
                                } else {
                                    FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[resetPin] THERE IS NO REGISTERED CARD IN 11PAY");
                                    if (enableReconnect) {
                                        moveToRegisterCard(true);
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(ResultAfterSetting.NOT_EXIST_REGISTERED_CARD_IN_CARD_LIST);
                                    }
                                }
                            } else {
                                FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[resetPin] NOT EXIST REGISTERED CARD (appCardId != null)");
                                if (callback != null) {
                                    callback.onSuccess(ResultAfterSetting.NOT_REGISTERED_APP_CARD_IN_CARD_LIST);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // -11 and -10 are treated as expected states, not failures: with
                        // enableReconnect they send the user to the registration wizard, and
                        // callback receives onSuccess.
                        if (errorCode == -11) {
                            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[resetPin] (RESULT_NO_PAYMENT_METHOD)");
                            if (enableReconnect) {
                                moveToRegisterCard(false);
                            }
                            if (callback != null) {
                                callback.onSuccess(ResultAfterSetting.HAS_NO_CARD);
                            }
                        } else if (errorCode == -10) {
                            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[resetPin] (RESULT_NONMEMBER)");
                            if (enableReconnect) {
                                moveToRegisterCard(false);
                            }
                            if (callback != null) {
                                callback.onSuccess(ResultAfterSetting.NON_MEMBER);
                            }
                        } else {
                            logError(errorCode, message, "[resetPin] (FAIL)");
                            if (callback != null) {
                                callback.onError(errorCode, message);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * true goes to card selection for CallUseCase.Personal, and false goes to the payment
     * registration wizard. Each is skipped when the held context is already that screen, so the
     * same screen is not opened on top of itself. A collected context fails both instanceof
     * checks, so navigation still happens.
     */
    private void moveToRegisterCard(boolean isResetCard) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[moveToRegisterCard] hasCard = " + isResetCard);
        if (isResetCard) {
            Context context = contextRef.get();
            if (!(context instanceof CardSelectActivity)) {
                FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[moveToRegisterCard] moveToCardSelect(CallUseCase.Personal)");
                Navigator.getInstance().goToCardSelect(CallUseCase.Personal);
            }
        } else {
            Context context = contextRef.get();
            if (!(context instanceof TIdConnectActivity)) {
                FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[moveToRegisterCard] moveToConnectTid(PROCESS_CARD_REGISTER)");
                // 1: card registration process
                Navigator.getInstance().goToPaymentRegisterWizard(1);
            }
        }
    }

    /**
     * Reads the JSON that ensureReady cached on its last successful sign-in. With nothing cached
     * it returns an empty list, but with unparseable JSON it returns null, so callers see the two
     * cases differently.
     */
    public static List<SyrupCardData> getCardMethodListFromCache() {
        String cardDataJson = AppParameterPreference.getSyrupPayCardData();
        if (cardDataJson != null) {
            return parseCardList(cardDataJson);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Stores the raw, unfiltered JSON; non-card entries are filtered out only when the JSON is
     * parsed on read.
     */
    private void saveCardList(String cardDataJson) {
        AppParameterPreference.setSyrupPayCardData(cardDataJson);
    }

    /**
     * Deserialises a JSON array with Jackson and keeps only the non-null entries whose
     * isCardMethod() is true. Example: an array of three entries, one null and one not a card
     * method, yields a one-element list. An IOException is logged as -9999 and yields null, not an
     * empty list.
     */
    private static List<SyrupCardData> parseCardList(String response) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[getCardMethodList]");

        ObjectMapper objectMapper = new ObjectMapper();
        try {
            List<SyrupCardData> responseList = objectMapper.readValue(response,
                    new TypeReference<List<SyrupCardData>>() {
                    });

            List<SyrupCardData> cardList = new ArrayList<>();
            for (SyrupCardData respCardData : responseList) {
                if (respCardData != null && respCardData.isCardMethod()) {
                    cardList.add(respCardData);
                }
            }

            FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[getCardMethodList] (SUCCESS)");

            return cardList;
        } catch (IOException e) {
            e.printStackTrace();
            logError(-9999, e.getMessage(), "[getCardMethodList]");
            return null;
        }
    }


    /**
     * Builds a user message from string resources. Codes -15, -4, -12, -11, -6, -5 and -8 get
     * specific texts and no code suffix; any other code gets the default text. isOnAppPayProcess
     * picks the confirm-pay variants and drops both the apology postfix and the suffix. Examples:
     * (-5, false, true) gives the no-network text plus "(-5)"; (-99, false, false) gives the
     * default text, the apology and "(-99)"; (-99, true, true) gives only the confirm-pay default
     * text.
     */
    public static String getErrorMessage(int resultCode, boolean isOnAppPayProcess, final boolean needErrorCodeForce) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[getErrorMessage] code : "+resultCode+" isOnAppPayProcess : "+isOnAppPayProcess);
        boolean needErrorCode = true;
        StringBuilder errorMsgBuilder = new StringBuilder();
        Resources resources = TaxiPassengerApplication.getAppInstance().getResources();
        switch (resultCode) {
            case -15:
                errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_device_auth_fail));
                needErrorCode = false;
                break;
            case -4:
                errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_rooting));
                needErrorCode = false;
                break;
            case -12:
            case -11:
                errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_no_payment_method));
                needErrorCode = false;
                break;
            case -6:
                errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_not_supported));
                needErrorCode = false;
                break;
            case -5:
                if (isOnAppPayProcess) {
                    errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_no_network_in_confirm_pay));
                } else {
                    errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_no_network));
                }
                needErrorCode = false;
                break;
            case -8:
                if (isOnAppPayProcess) {
                    errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_over_pin_fail_count_in_confirm_pay));
                } else {
                    errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_over_pin_fail_count));
                }
                needErrorCode = false;
                break;
            default:
                if (isOnAppPayProcess) {
                    errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_default_in_confirm_pay));
                } else {
                    errorMsgBuilder.append(resources.getString(R.string.error_msg_11pay_default));
                }
                if (!isOnAppPayProcess) {
                    errorMsgBuilder.append(resources.getString(R.string.postfix_sorry_for_inconvenience));
                }
                break;
        }

        // needErrorCodeForce can add the code to mapped messages too, but never during the in-app
        // pay process.
        if (!isOnAppPayProcess && (needErrorCodeForce || needErrorCode)) {
            errorMsgBuilder.append("(" + resultCode + ")");
        }

        return errorMsgBuilder.toString();
    }

    /**
     * Codes 0 and 3 never produce a toast. All other codes use the out-of-pay-process message
     * without forcing, so only unmapped codes show their number.
     */
    public static void showErrorToast(int resultCode) {
        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[showErrorToast] code : "+resultCode);
        if (resultCode != 0
                && resultCode != 3) {
            String errorMessage = getErrorMessage(resultCode, false, false);
            TtsToast.showText(errorMessage, Toast.LENGTH_LONG);
        }
    }


    /**
     * Records an info-level Firebase log line; unlike reportNonFatal it does not create a
     * non-fatal report or track a page.
     */
    static void logError(int resultCode, String response, String tag) {
        FirebasePassengerLogger.instance.logInfo("[SK_PAY]", tag+" : (code , message) = "+resultCode+" , "+response);
    }

    /**
     * Wraps the result in a SyrupPayException, reports it as a Firebase non-fatal with the method,
     * tag and current payment mode as parameters, and tracks an error page whose path ends with
     * the exception's code.
     */
    public static void reportNonFatal(int resultCode, String response, String method, String tag) {
        SyrupPayException syrupPayException = new SyrupPayException(resultCode, response);
        FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(syrupPayException)
                .putParam("methodName", method)
                .setCategory(FirebasePassengerLogger.CategoryType.SYRUP_PAY)
                .putParam("tag", tag)
                .putParam("pinInputType", StatusRepository.getPaymentMode())
                .build());
        AnalyticsTool.trackPage("/apppay/11paysdk/error/" + syrupPayException.getCode(), AnalyticsTool.Tool.FIREBASE);
    }

    /**
     * Result channel for the helper's asynchronous operations. Some paths, such as the code-3 PIN
     * reset branches and the -8/-15 branches of unregisterDeviceAuthentication, call neither
     * method.
     */
    public interface Callback<T> {
        void onSuccess(T response);

        void onError(int errorCode, String message);
    }
}
