/*
 * initializeSDK must run before the other calls, because it fills the static context, app name and
 * RpClient host that every instance reads. Each public call goes through buildRequest, then either
 * opens a page (openPage) or posts the request (callServer). The answer is turned into the result
 * map by keep, result or error, and keep also writes a successful session into the store. All
 * instances share the static fields and one DBHandler.
 */
package tid.sktelecom.ssolib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.RpClient;

import java.util.HashMap;

import tid.sktelecom.ssolib.common.CommonUtil;
import tid.sktelecom.ssolib.common.DefaultConstants;
import tid.sktelecom.ssolib.common.ErrorCode;
import tid.sktelecom.ssolib.common.JsonUtil;
import tid.sktelecom.ssolib.common.Logger;
import tid.sktelecom.ssolib.db.DBHandler;
import tid.sktelecom.ssolib.exception.SSOException;
import tid.sktelecom.ssolib.http.ApiCallback;
import tid.sktelecom.ssolib.http.ApiConnection;
import tid.sktelecom.ssolib.http.SSOWebView;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSOExtendedResponse;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOResponse;
import tid.sktelecom.ssolib.model.SSOToken;

/**
 * The SDK's entry. Sign-in, join and member info run as the sign-in server's pages in an SSOWebView, which hands the
 * page's result back through its script interface; validation and auto login are server calls over ApiConnection.
 * Each answers the app once with a result map: "error" ("0" = success), "error_description" and the server's fields
 * (id_token, state, validate_yn, local_auto_login_yn ...). The session a sign-in opens stays in the SDK's store under
 * the sign-in id, which the app later hands in as its token.
 */
public class SSOInterface {

    /**
     * For page flows this runs on the main thread, because page results are posted there before
     * they are handled.
     */
    public interface ResultCallback {
        void onResult(HashMap<String, String> result);
    }

    /**
     * Sent as the request's service type; callServer checks the built request against
     * SERVICE_VALIDATE to choose how to parse the answer.
     */
    private static final String SERVICE_LOGIN = "10";
    private static final String SERVICE_AUTO_LOGIN = "11";
    private static final String SERVICE_VALIDATE = "12";
    private static final String SERVICE_JOIN = "20";
    private static final String SERVICE_MEMBER = "31";

    /**
     * Static, so every SSOInterface instance shares these values. initializeSDK sets most of them,
     * and buildRequest reads appName.
     */
    private static Context context;
    private static String appName;
    private static boolean thirdPartyApp;
    private static boolean useLoadingPopup;
    /**
     * The cached store handle and the application context it was built for, which getDBHandler
     * keeps as a pair.
     */
    private static DBHandler dbHandler;
    private static Context dbContext;

    public static void initializeSDK(Context ctx, String clientId, String name, boolean logEnabled, boolean loadingPopup) {
        // Only the application context is kept, so an activity passed in is not held by the static
        // field.
        context = ctx.getApplicationContext();
        appName = name;
        Logger.setEnabled(logEnabled);
        useLoadingPopup = loadingPopup;
        Logger.debug("initialized for " + clientId);
        // the FIDO client of the sign-in pages (SSOWebView.setFIDOJavascript) talks to the same server
        RpClient.initialize(context, clientId);
        // The host is set from the base URL current at this moment, and setServerURL changes both
        // later.
        RpClient.setHost(DefaultConstants.getBaseUrl());
    }

    public static void setServerURL(String url) {
        // openPage and each request read the base URL when they run, so only later calls use the
        // new URL.
        DefaultConstants.setBaseUrl(url);
        RpClient.setHost(url);
    }

    public static void setThirdPartyApp(Activity activity, boolean thirdParty) {
        // Sets the context only when initializeSDK has not already set it.
        if (context == null) {
            context = activity.getApplicationContext();
        }
        thirdPartyApp = thirdParty;
    }

    public static boolean isThirdPartyApp() {
        return thirdPartyApp;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * synchronized, so concurrent callers cannot each build a handler. The context is compared by
     * identity: the same application context reuses the handler, and a different one replaces it.
     */
    public static synchronized DBHandler getDBHandler(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        if (dbHandler == null || dbContext != appContext) {
            dbHandler = new DBHandler(appContext);
            dbContext = appContext;
        }
        return dbHandler;
    }

    /**
     * login, joinMember and viewMember differ only in path and service type. Only viewMember
     * passes a loginId, so only its request carries that stored session.
     */
    public void login(Activity activity, HashMap<String, String> oidc, ResultCallback callback) {
        openPage(activity, "/auth/authorize", SERVICE_LOGIN, oidc, null, callback);
    }

    public void joinMember(Activity activity, HashMap<String, String> oidc, ResultCallback callback) {
        openPage(activity, "/auth/join", SERVICE_JOIN, oidc, null, callback);
    }

    public void viewMember(Activity activity, HashMap<String, String> oidc, String loginId, ResultCallback callback) {
        openPage(activity, "/auth/member", SERVICE_MEMBER, oidc, loginId, callback);
    }

    /**
     * callServer parses the validation answer as SSOExtendedResponse, and a validate_yn of "N"
     * deletes the stored session for loginId.
     */
    public void ssoValidate(Context ctx, HashMap<String, String> oidc, String loginId, boolean localAutoLogin,
                            final ResultCallback callback) {
        callServer(ctx, "/sdk/validate", SERVICE_VALIDATE, oidc, loginId, localAutoLogin, false, callback);
    }

    public void ssoAutoLogin(Context ctx, HashMap<String, String> oidc, String loginId, boolean autoLogin,
                             boolean localAutoLogin, boolean isBackground, final ResultCallback callback) {
        // The wrapper adds auto_login_yn to every result, errors included, and echoes the
        // autoLogin argument, which is never sent. Only localAutoLogin and isBackground go to the
        // server.
        callServer(ctx, "/sdk/autologin", SERVICE_AUTO_LOGIN, oidc, loginId, localAutoLogin, isBackground,
                result -> {
                    result.put("auto_login_yn", autoLogin ? "Y" : "N");
                    callback.onResult(result);
                });
    }

    /**
     * The request body every call sends: the app's OIDC parameters with the client secret the app's server
     * encrypted for the SDK decrypted, this device, and for a session call the stored session of loginId.
     */
    private static SSORequest buildRequest(Context ctx, String serviceType, HashMap<String, String> oidc,
                                           String loginId, boolean localAutoLogin, boolean isBackground) throws SSOException {
        DBHandler db = getDBHandler(ctx);
        // When the store holds no token for loginId, the request carries a null login id and no
        // session token.
        SSOToken token = db.getToken(loginId);

        LoginWithWebviewParam param = new LoginWithWebviewParam(serviceType);
        param.setSsoLoginID(token != null ? token.getLoginID() : null);
        param.setIsBackground(isBackground);
        param.setUnifiedDeviceId(db.getDeviceId());

        // Works on a copy, so replacing client_secret leaves the caller's map unchanged.
        HashMap<String, String> sent = new HashMap<>(oidc);
        // The secret is decrypted only when present; without one, the parameters are sent as
        // given.
        if (oidc.get("client_secret") != null) {
            sent.put("client_secret", CommonUtil.decrypt(oidc.get("client_secret")));
        }

        SSORequest request = new SSORequest.SSORequestBuilder(sent, null, CommonUtil.getStoredDeviceId(ctx), appName, param)
                .serviceType()
                .ssoToken(token, token != null ? token.getSSOToken() : null)
                .sessionKey(CommonUtil.getEncodedDeviceKey(ctx))
                .deviceName(CommonUtil.getBluetoothNameEncoded(ctx))
                .ssoLoginId()
                .unifiedDeviceId()
                .build();

        // The app's own signing hash is sent as a SHA-256 hex string, and the field stays null
        // when no signature is found.
        byte[] signature = CommonUtil.getSignatureHash(ctx, ctx.getPackageName());
        request.getBodyData().setClientAppName(ctx.getPackageName());
        request.getBodyData().setClientAppHash(signature != null ? CommonUtil.sha256Hex(signature) : null);
        request.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");
        request.getBodyData().setTimestamp(CommonUtil.formatDate("yyyyMMddHHmmss", System.currentTimeMillis()));
        return request;
    }

    /**
     * Each path ends in one callback call: the request could not be built, the answer was parsed,
     * parsing failed, or the network failed.
     */
    private void callServer(final Context ctx, String path, String serviceType, HashMap<String, String> oidc,
                            final String loginId, boolean localAutoLogin, boolean isBackground, final ResultCallback callback) {
        final SSORequest request;
        try {
            request = buildRequest(ctx, serviceType, oidc, loginId, localAutoLogin, isBackground);
        } catch (SSOException e) {
            // Nothing is sent when the request cannot be built; the exception's error code goes to
            // the app.
            callback.onResult(error(e.getErrorCode()));
            return;
        }

        ApiConnection connection = new ApiConnection(ctx);
        connection.setUseLoadingPopup(useLoadingPopup);
        // The whole request object is sent as the JSON body.
        connection.addParamsFromJson(JsonUtil.toJson(request));
        connection.startRequest(path, ApiConnection.SendType.SEND_TYPE_JSON, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                HashMap<String, String> result;
                try {
                    // The parser is chosen by the service type in the built request, so only
                    // validation uses SSOExtendedResponse. All other answers go through keep,
                    // which also stores any session they carry.
                    if (SERVICE_VALIDATE.equals(request.getBodyData().getServiceType())) {
                        SSOExtendedResponse response = JsonUtil.fromJson(json, SSOExtendedResponse.class);
                        result = result(response.getErrorCode(), response.getErrorDescription());
                        put(result, "validate_yn", response.getValidateYn());
                        // Only an explicit "N" removes the session; a missing validate_yn leaves
                        // it in place and also leaves the key out of the result.
                        if ("N".equals(response.getValidateYn())) {
                            getDBHandler(ctx).deleteToken(loginId);
                        }
                    } else {
                        result = keep(ctx, JsonUtil.fromJson(json, SSOResponse.class));
                    }
                } catch (RuntimeException e) {
                    Logger.error(e.toString());
                    result = error(ErrorCode.COMMON_ERROR_JSON_PARSE);
                }
                callback.onResult(result);
            }

            @Override
            public void onFail(int what, String message) {
                Logger.warn(message);
                // Failure code 2003 maps to the SSL verify error and any other code to the network
                // error; the message itself is only logged.
                callback.onResult(error(what == 2003 ? ErrorCode.COMMON_ERROR_SSL_VERIFY_ERROR : ErrorCode.COMMON_ERROR_NETWORK_ERROR));
            }
        });
    }

    /**
     * Shows the sign-in server's page for the request over the activity. The page ends the flow through the web
     * view's script interface: a result (loginResult / sendResult, as a query string), closeWebView (user cancel) or
     * the read timeout.
     */
    private void openPage(final Activity activity, String path, String serviceType, HashMap<String, String> oidc,
                          String loginId, final ResultCallback callback) {
        final SSORequest request;
        try {
            // Page requests always send false for local auto login and background.
            request = buildRequest(activity, serviceType, oidc, loginId, false, false);
        } catch (SSOException e) {
            callback.onResult(error(e.getErrorCode()));
            return;
        }

        // A full-screen dialog with no title bar hosts the web view over the activity.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final SSOWebView webView = new SSOWebView(activity);
        final Handler main = new Handler(Looper.getMainLooper());
        // A one-element array lets the anonymous callback flip the flag, and finish uses it to
        // answer once even if a result, a close and a cancel all arrive.
        final boolean[] done = {false};

        final SSOWebView.OnResultCallback pageCallback = new SSOWebView.OnResultCallback() {
            @Override
            public void onResult(final DefaultConstants.WebViewProcessType type, final String msg) {
                // the script interface calls in on the web view's own thread
                main.post(() -> {
                    switch (type) {
                        case WEBVIEW_MAIN_LOGIN_RESULT:
                        // Both result kinds carry the page's query string and are parsed the same
                        // way.
                        case WEBVIEW_MAIN_PROCSS:
                            finish(pageResult(activity, msg));
                            break;
                        case WEBVIEW_MAIN_CLOSE:
                            finish(error(ErrorCode.COMMON_ERROR_USER_CANCEL));
                            break;
                        case WEBVIEW_MAIN_CONNECTION_ERROR:
                            finish(error(ErrorCode.COMMON_ERROR_REQUEST_TIMEOUT));
                            break;
                        // Other types are only logged, and the page stays open.
                        default:
                            Logger.debug("not handled: " + type);
                            break;
                    }
                });
            }

            @Override
            public String onResult(DefaultConstants.WebViewProcessType type) {
                // Any value the page asks for gets an empty string.
                return "";
            }

            @Override
            public void onResult(DefaultConstants.WebViewProcessType type, String msg1, String msg2) {
                Logger.debug("not handled: " + type);
            }

            // Every caller posts to the main handler first, so the flag is read and set on one
            // thread only.
            private void finish(HashMap<String, String> result) {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                // Loading stops before the dialog closes, and the callback runs last, after the
                // page is gone.
                webView.stopLoading();
                dialog.dismiss();
                callback.onResult(result);
            }
        };

        webView.attachCallback(pageCallback, true);
        webView.setFIDOJavascript(activity);
        dialog.setContentView(webView);
        // A dialog cancel, such as the back button, takes the page-close path: it reports a user
        // cancel, and done prevents a second answer.
        dialog.setOnCancelListener(d -> pageCallback.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_MAIN_CLOSE, null));
        dialog.show();
        // The request is JSON-encoded into a single request query value, and Uri.encode escapes
        // characters such as & and = so the JSON stays one value.
        webView.loadUrl(DefaultConstants.getBaseUrl() + path + "?request=" + Uri.encode(JsonUtil.toJson(request)));
    }

    /**
     * A page's result arrives as a query string (key=value&...).
     */
    private static HashMap<String, String> pageResult(Context ctx, String query) {
        // A query that cannot be converted or parsed becomes COMMON_ERROR_RESULT_NON_STANDARD.
        try {
            return keep(ctx, JsonUtil.fromJson(CommonUtil.queryToJson(query), SSOResponse.class));
        } catch (RuntimeException e) {
            Logger.error(e.toString());
            return error(ErrorCode.COMMON_ERROR_RESULT_NON_STANDARD);
        }
    }

    /**
     * Stores the session and device id a successful answer carries, and gives the app the answer's fields.
     */
    private static HashMap<String, String> keep(Context ctx, SSOResponse response) {
        // Only a success code stores anything, but failures still pass their fields through to the
        // app.
        if (ErrorCode.COMMON_SUCCESS.getCode().equals(response.getErrorCode())) {
            DBHandler db = getDBHandler(ctx);
            // A success with no token leaves the stored sessions untouched, and the same holds for
            // the device id below.
            if (!TextUtils.isEmpty(response.getSSOToken())) {
                db.putToken(new SSOToken(response.getSSOLoginID(), response.getSSOSessionID(), response.getSSOToken(),
                        response.getSSORealYN(), response.getLocalAutoLoginYN(), null, null, null,
                        response.getSSOCreateDate()));
            }
            if (!TextUtils.isEmpty(response.getUnifiedDeviceId())) {
                db.putDeviceId(response.getUnifiedDeviceId());
            }
        }
        // Fields missing from the answer are left out of the map, because put skips null.
        HashMap<String, String> result = result(response.getErrorCode(), response.getErrorDescription());
        put(result, "token_type", response.getTokenType());
        put(result, "id_token", response.getIdToken());
        put(result, "state", response.getState());
        put(result, "sso_login_id", response.getSSOLoginID());
        put(result, "sso_session_id", response.getSSOSessionID());
        put(result, "validate_yn", response.getValidateYN());
        put(result, "local_auto_login_yn", response.getLocalAutoLoginYN());
        return result;
    }

    private static HashMap<String, String> result(String errorCode, String description) {
        HashMap<String, String> result = new HashMap<>();
        // error is stored even when null, unlike every other key.
        result.put("error", errorCode);
        put(result, "error_description", description);
        return result;
    }

    private static HashMap<String, String> error(ErrorCode code) {
        return result(code.getCode(), code.getMessage());
    }

    /**
     * The app sees a missing key rather than a null entry.
     */
    private static void put(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
