/*
 * Receives JSON messages that page JavaScript posts through postMessage and dispatches on their
 * "method" field. Each reply invokes the page function named in the message's "callback" field
 * with a JSON object that echoes the message's "state". Device context, biometric status and
 * client id replies are built at once; prepare, meta, authorize and authorizeResponse go through
 * RpClient and reply from its callbacks. Every reply passes through callJavascript, which posts to
 * the WebView before loading a javascript: URL. setActivity must run before the first message,
 * because postMessage and the FIDO and biometric checks read the activity.
 */
package com.skplanet.fido.uaf.tidclient.util;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.skplanet.fido.uaf.tidclient.RpClient;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.data.AuthenticatorResult;
import com.skplanet.fido.uaf.tidclient.data.AuthorizeRequest;
import com.skplanet.fido.uaf.tidclient.data.FidoAuthorizeData;
import com.skplanet.fido.uaf.tidclient.data.FidoResult;
import com.skplanet.fido.uaf.tidclient.data.OIDCError;
import com.skplanet.fido.uaf.tidclient.data.OidcApplicationType;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.DeviceInfo;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.OIDCDeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge {
    private static final String TAG = WebViewBridge.class.getSimpleName();
    private Gson gson;
    private WebView webView;
    private Activity activity;

    public WebViewBridge(WebView webView) {
        this.webView = webView;
        this.gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    public WebViewBridge setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Called by page JavaScript on a WebView background thread, not the UI thread. Messages that
     * are empty, or that arrive when there is no WebView, get no reply.
     */
    @JavascriptInterface
    public void postMessage(String msg) {
        RpClient.setLogEnable(true);

        // Requires setActivity to have been called, since activity is read here before any other
        // check.
        Logger.debug(TAG, "ACTIVITY PACKAGENAME : " + activity.getPackageName());

        if (TextUtils.isEmpty(msg) || webView == null) {
            return;
        }
        Logger.debug(TAG, "> postMessage : " + msg);

        // The three envelope fields are read up front; state and callback are used in the reply of
        // every branch below, whatever the method.
        String methodName = JsonFields.getString(msg, "method");
        String state = JsonFields.getString(msg, "state");
        String platformCallBack = JsonFields.getString(msg, "callback");

        if (TextUtils.equals(methodName, "context")) { // context
            replyDeviceInfo(state, platformCallBack);
        } else if (TextUtils.equals(methodName, "prepare")) { // prepare
            String path = JsonFields.getString(msg, "path");
            String key = JsonFields.getString(msg, "value");

            replyPrepare(path, key, state, platformCallBack);
        } else if (TextUtils.equals(methodName, "authorizeResponse")) { // authorizeResponse
            int code = JsonFields.getInt(msg, "statusCode");
            // Only status 200 continues to FIDO; setLanguage receives true only when locale is
            // exactly "ko".
            if (code == 200) {
                RpClient.setLanguage(TextUtils.equals("ko", JsonFields.getString(msg, "locale")));
                String uafMessage = JsonFields.getString(msg, "response");
                String jsonAuthenticatorForUaf = JsonFields.getString(msg, "authenticator");
                // The authenticator arrives as a JSON string nested inside the message and is
                // parsed into a generic map for AuthenticatorInfo.
                Map map = gson.fromJson(jsonAuthenticatorForUaf, Map.class);
                requestFidoAuthorize(state, platformCallBack, uafMessage, new AuthenticatorResult.AuthenticatorInfo(map));
            } else {
                // Any other status is sent back with that status as code, the whole raw message as
                // "message" and the message's "response" field as "result".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", code);
                    jsonObject.put("state", state);
                    jsonObject.put("message", msg);
                    jsonObject.put("result", JsonFields.getString(msg, "response"));
                } catch (JSONException e) {
                }
                callJavascript(platformCallBack, jsonObject.toString());
            }
        } else if (TextUtils.equals(methodName, "biometricType")) {
            replyBiometricType(state, platformCallBack);

        } else if (TextUtils.equals(methodName, "clientId")) {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("state", state);

            try {
                // Code 0 is put before the lookup; if getRpClientId throws IllegalStateException,
                // code and result are overwritten with -1 and a fixed text.
                resultMap.put("code", 0);
                resultMap.put("result", RpClient.getRpClientId());
                callJavascript(platformCallBack, gson.toJson(resultMap));
            } catch (IllegalStateException e) {
                resultMap.put("code", -1);
                resultMap.put("result", "RpClient is not initialized.");
                callJavascript(platformCallBack, gson.toJson(resultMap));
            }

        } else if (TextUtils.equals(methodName, "authorize")) {
            AuthorizeRequest requestObj = gson.fromJson(msg, AuthorizeRequest.class);

            // prepare의 AMRInfo 중 authenticator의 appId와 일치하는 항목을 찾는다.
            AuthenticatorResult.AMRInfo amrInfo = new AuthenticatorResult.AMRInfo();
            // Linear search of the prepare result's device AMRs for the first one whose provider
            // app id equals the chosen authenticator's app id; with no match the empty AMRInfo
            // built above is used.
            for (int i = 0; i < requestObj.prepare.getDeviceAMRS().size(); i++) {
                if (TextUtils.equals(requestObj.prepare.getDeviceAMRS().get(i).getProviderAppId(), requestObj.authenticator.getAppId())) {
                    amrInfo = requestObj.prepare.getDeviceAMRS().get(i);
                    break;
                }
            }

            AuthRequestBuilder builder = new AuthRequestBuilder(requestObj.authenticator, amrInfo, requestObj.parameters.state, requestObj.parameters.nonce);

            // sessionType picks which credential setter receives sessionValue; any other value, or
            // none, leaves the builder without a session credential.
            if (TextUtils.equals(requestObj.sessionType, "accessToken")) {
                builder.setAccessToken(requestObj.sessionValue);
            } else if (TextUtils.equals(requestObj.sessionType, "tidCookie")) {
                builder.setCookie(requestObj.sessionValue);
            } else if (TextUtils.equals(requestObj.sessionType, "tidToken")) {
                builder.setTidToken(requestObj.sessionValue);
            }

            // maxAge must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException for anything else.
            builder.setResponseType(Request.RESPONSE_TYPE.getType(requestObj.parameters.responseType))
                    .setDisplay(Request.DISPLAY.getDisplay(requestObj.parameters.display))
                    .setPrompt(Request.PROMPT.getValue(requestObj.parameters.prompt))
                    .setRedirectUri(requestObj.parameters.redirectUri)
                    .setMaxAge(Integer.valueOf(requestObj.parameters.maxAge))
                    .setAcrValues(requestObj.parameters.acrValues);

            Request.FIDO_TYPE fidoType = parseFidoType(requestObj.parameters.prompt);

            // The reply uses the envelope state, while parameters.state travels inside the
            // authorization request built above.
            processFido(state, platformCallBack, fidoType, builder);
        } else if (TextUtils.equals(methodName, "meta")) {
            String path = JsonFields.getString(msg, "path");
            String key = JsonFields.getString(msg, "value");
            replyPrepareFull(path, key, state, platformCallBack);
        } else if (TextUtils.equals(methodName, "activationBiometric")) {
            replyBiometricStatus(state, platformCallBack);
        } else {
            // Unrecognised methods are answered with the UNKNOWN_JAVA_SCRIPT_METHOD code and
            // message so the page callback still runs.
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("code", AuthenticatorStatus.UNKNOWN_JAVA_SCRIPT_METHOD.getCode());
            resultMap.put("state", state);
            resultMap.put("message", AuthenticatorStatus.UNKNOWN_JAVA_SCRIPT_METHOD.getMessage());
            callJavascript(platformCallBack, gson.toJson(resultMap));
        }
    }

    protected void replyBiometricStatus(String state, String platformCallBack) {
        Map<String, Object> resultMap = new HashMap<String, Object>();

        // This initial code is replaced in every switch branch, including default; for example
        // DISABLE becomes -2 with its own message and OK becomes 0 with none.
        resultMap.put("code", AuthenticatorStatus.UNKNOWN_JAVA_SCRIPT_METHOD.getCode());
        resultMap.put("state", state);

        switch (RpClientHelper.getFidoState(activity)) {
            case OK:
                resultMap.put("code", 0);
                break;
            case DISABLE:
                resultMap.put("code", -2);
                resultMap.put("message", "하드웨어 잠금 OFF");
                break;
            case NO_PERMISSION:
                resultMap.put("code", -3);
                resultMap.put("message", "Application에 권한이 없음");
                break;
            case NOT_HAS_ENROLLED_FINGERPRINT:
                resultMap.put("code", -4);
                resultMap.put("message", "등록된 지문이 존재하지 않음");
                break;
            case UNSUPPORTED_VERSION:
                resultMap.put("code", -5);
                resultMap.put("message", "OS 버전이 낮아 지문을 지원하지 않음. ");
                break;
            default:
                resultMap.put("code", -1);
                resultMap.put("message", "알 수 없는 오류");
                break;
        }

        callJavascript(platformCallBack, gson.toJson(resultMap));
    }

    protected Request.FIDO_TYPE parseFidoType(String prompt) {
        Request.FIDO_TYPE fidoType = Request.FIDO_TYPE.REG;
        // The literals are already lower case, so matching is exact and case-sensitive:
        // "fido_auth" gives AUTH, "fido_dereg" gives DEREG, and anything else, including null,
        // gives REG.
        if (TextUtils.equals(prompt, "fido_auth".toLowerCase())) {
            fidoType = Request.FIDO_TYPE.AUTH;
        } else if (TextUtils.equals(prompt, "fido_dereg".toLowerCase())) {
            fidoType = Request.FIDO_TYPE.DEREG;
        }
        return fidoType;
    }

    protected void processFido(final String state, final String callback, Request.FIDO_TYPE fidoType, AuthRequestBuilder authBuilder) {
        Logger.info(TAG, authBuilder.toString());

        // The map already holding state is completed by whichever callback runs: result is the
        // FidoResult location on success or the error message on failure.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("state", state);

        RpClient.requestFidoProcessByProvider(activity, fidoType, authBuilder, new RpInterface.RpFidoResultCallback() {
            @Override
            public void onResponse(FidoResult response) {
                params.put("code", 0);
                params.put("result", response.getLocation());
                callJavascript(callback, gson.toJson(params));
            }

            @Override
            public void onFailure(OIDCError error) {
                params.put("code", error.getCode());
                params.put("result", error.getErrorMessage());
                callJavascript(callback, gson.toJson(params));
            }
        });
    }

    protected void replyBiometricType(String state, String platformCallback) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("code", 0);
        resultMap.put("state", state);
        // Code is always 0; result is "fpt" only when the FIDO state is OK and an empty string
        // otherwise, whereas replyBiometricStatus reports the reason.
        resultMap.put("result", RpClientHelper.getFidoState(activity) == RpClientHelper.FIDO_STATE.OK ? "fpt" : "");

        callJavascript(platformCallback, gson.toJson(resultMap));
    }

    protected void requestFidoAuthorize(final String state, final String callback, String uafMessage, AuthenticatorResult.AuthenticatorInfo authenticator) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("state", state);

        // A null authenticator is answered at once with code -1 and no FIDO request is made.
        if (authenticator == null) {
            params.put("code", -1);
            params.put("message", "Authenticator is Null");
            callJavascript(callback, gson.toJson(params));
            return;
        }

        // Without an activity no FIDO request is made and the page receives no reply.
        if (activity != null) {
            // The AMR type is taken from the UAF message itself, while the app id comes from the
            // authenticator the page chose.
            FidoAuthorizeData data = new FidoAuthorizeData(uafMessage);

            RpClient.requestFido(activity, data.getAmrType(), authenticator.getAppId(), data, true, new RpInterface.RpFidoResultCallback() {
                @Override
                public void onResponse(FidoResult response) {
                    Logger.debug(TAG, "onResponse : Fido Result : " + response);

                    params.put("code", 0);
                    params.put("result", response.getLocation());

                    callJavascript(callback, gson.toJson(params));
                }

                @Override
                public void onFailure(OIDCError error) {
                    Logger.error(TAG, "Fido Error : " + error);
                    params.put("code", error.getCode());
                    // Failure replies carry both the error result and the error message, unlike
                    // processFido, which sends only the message as result.
                    params.put("result", error.getErrorResult());
                    params.put("message", error.getErrorMessage());

                    callJavascript(callback, gson.toJson(params));
                }
            });
        }
    }

    protected void replyDeviceInfo(String state, String platformCallBack) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("state", state);
        // Only state and result are sent; this reply carries no "code" field.
        params.put("result", new OIDCDeviceInfo(DeviceInfo.getDeviceInfo().getDeviceID()));

        callJavascript(platformCallBack, gson.toJson(params));
    }

    protected void replyPrepareFull(String path, String key, String state, final String platformCallback) {
        final Map<String, Object> params = new HashMap<String, Object>();

        params.put("state", state);

        // Built before the network call so that a failed prepare still returns biometricType,
        // clientId and context in "result".
        final Map<String, Object> contextMap = new HashMap<String, Object>();

        contextMap.put("biometricType", RpClientHelper.getFidoState(activity) == RpClientHelper.FIDO_STATE.OK ? "fpt" : "");
        contextMap.put("clientId", RpClient.getRpClientId());
        contextMap.put("context", new OIDCDeviceInfo(DeviceInfo.getDeviceInfo().getDeviceID()));

        requestAuthenticators(path, key, new RpInterface.RpPrepareResultCallback() {
            @Override
            public void onResponse(final AuthenticatorResult data) {
                Logger.debug(TAG, "AuthenticatorResult : " + data);
                params.put("code", 0);
                
                // On success context is rebuilt with the current device id and the authenticator
                // map is added under "prepare".
                contextMap.put("context", new OIDCDeviceInfo(DeviceInfo.getDeviceInfo().getDeviceID()));
                contextMap.put("prepare", data.getMap());
                
                params.put("result", contextMap);

                Gson gson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();

                callJavascript(platformCallback, gson.toJson(params));
            }

            @Override
            public void onFailure(OIDCError error) {
                params.put("code", error.getCode());
                params.put("message", error.getErrorMessage());
                params.put("result", contextMap);
                callJavascript(platformCallback, gson.toJson(params));
            }
        });
    }

    protected void replyPrepare(String path, String key, String state, final String platformCallback) {
        final Map<String, Object> params = new HashMap<String, Object>();

        params.put("state", state);

        // Success replies carry the authenticator map as result; failure replies carry code and
        // message but no result.
        requestAuthenticators(path, key, new RpInterface.RpPrepareResultCallback() {
            @Override
            public void onResponse(final AuthenticatorResult data) {
                params.put("code", 0);
                params.put("result", data.getMap());
                Logger.debug(TAG,"prepare result : " + gson.toJson(params));
                callJavascript(platformCallback, gson.toJson(params));
            }

            @Override
            public void onFailure(OIDCError error) {
                params.put("code", error.getCode());
                params.put("message", error.getErrorMessage());
                Logger.debug(TAG,"prepare result : " + gson.toJson(params));
                callJavascript(platformCallback, gson.toJson(params));
            }
        });
    }

    private void requestAuthenticators(String path, String key, final RpInterface.RpPrepareResultCallback resultCallback) {
        // Requests authenticators for all OIDC application types, restricted to provider
        // authenticators, using the path and target id the page supplied.
        RpClient.requestAuthenticatorList(new PrepareRequestBuilder().setOIDCApplicationType(OidcApplicationType.ALL)
                        .setPreparePath(path)
                        .setTargetId(key)
                        .setOnlyProviderAuthenticator(true)
                , new RpInterface.RpPrepareResultCallback() {
                    @Override
                    public void onResponse(final AuthenticatorResult data) {
                        Logger.debug(TAG, "AuthenticatorResult : " + data);

                        // With a null resultCallback both outcomes are dropped.
                        if (resultCallback != null) {
                            // A null result or an empty authenticator list is turned into
                            // CAN_NOT_BE_USED_FIDO through this same callback's onFailure, so
                            // callers see success only with at least one authenticator.
                            if (data == null || data.getAuthenticators() == null || data.getAuthenticators().size() == 0) {
                                onFailure(new OIDCError(AuthenticatorStatus.CAN_NOT_BE_USED_FIDO));
                                return;
                            }
                            resultCallback.onResponse(data);
                        }
                    }

                    @Override
                    public void onFailure(OIDCError error) {
                        if (resultCallback != null) {
                            resultCallback.onFailure(error);
                        }
                    }
                });
    }

    private void callJavascript(final String functionName, final String json) {
        if (webView != null) {
            // loadUrl is run through post on the WebView rather than directly, because postMessage
            // runs on a background thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TAG, "javascript:" + functionName + "(" + json + ")");
                    // A null name becomes "", which the script resolves to window[""], finds
                    // undefined and calls nothing.
                    String name = functionName == null ? "" : functionName;
                    // The script splits the name on dots and walks from window, keeping the
                    // previous object as receiver: for "app.bridge.done", p ends as
                    // window.app.bridge and o as its done property, which is called with that
                    // receiver and the reply object. A missing segment or a non-function skips the
                    // call silently. JSONObject.quote turns the name into a JS string literal, and
                    // json is inserted as an object literal.
                    webView.loadUrl("javascript:(function(n,d){var o=window,p=window,s=n.split('.');"
                            + "for(var i=0;i<s.length;i++){p=o;o=(o==null)?undefined:o[s[i]];}"
                            + "if(typeof o==='function'){o.call(p,d);}})("
                            + JSONObject.quote(name) + "," + json + ")");
                }
            });

        }
    }
}
