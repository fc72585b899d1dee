/*
 * Wraps the authentication HTTP calls in one shared instance over ApiService. Each request takes
 * its URL from AuthUrlInfo by index and fills in placeholders. Most calls add a Bearer
 * Authorization header, plus an Fds header when a fraud token is known, and return the parsed
 * reply through the caller's typed callback. The fraud token arrives asynchronously from
 * FraudInfoCollector after construction, so requests sent before it arrives carry no Fds header.
 * requestAuthenticate first waits for the device user agent before building its JSON body.
 */
package com.renvadex.payment.skpay.auth.api;

import android.content.Context;
import android.text.TextUtils;

import com.renvadex.payment.common.utils.AdIdManager;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.common.utils.FraudInfoCollector;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.common.utils.UrlBuilder;
import com.renvadex.payment.http.ApiService;
import com.renvadex.payment.skpay.auth.data.AuthUrlInfo;
import com.renvadex.payment.skpay.auth.data.ReqAuthenticate;
import com.renvadex.payment.skpay.auth.data.ResAdditionalAuthentication;
import com.renvadex.payment.skpay.auth.data.ResAuthenticate;
import com.renvadex.payment.skpay.auth.data.ResPaymentAuthenticateMethods;
import com.renvadex.payment.skpay.auth.data.ResPinlessRegistable;
import com.renvadex.payment.skpay.auth.data.UserAgent;
import com.google.gson.Gson;
import com.renvadex.securekeypad.data.SKeypadInitData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthApi {
    private static AuthApi instance;
    /**
     * Set only by the fraud-info callback and empty until then. Each request reads it fresh when
     * deciding on the Fds header.
     */
    private String fdsToken;
    /**
     * Captured once at construction, though several methods call ApiService.getInstance() directly
     * instead.
     */
    private ApiService httpClient = ApiService.getInstance();
    private Context context;

    private AuthApi(Context context) {
        this.context = context;
        // Collection starts in the constructor, so through getInstance it runs once per process.
        FraudInfoCollector.collectFraudInfo(context, new FraudInfoCollector.FraudInfoCallback() {
            @Override
            public void onFraudInfo(String token) {
                AuthApi.this.fdsToken = token;
            }
        });
    }

    /**
     * The first call builds the instance, on the application context as it is kept for good, and
     * starts fraud-info collection; later calls reuse it.
     */
    public static AuthApi getInstance(Context context) {
        if (instance == null) {
            instance = new AuthApi(context.getApplicationContext());
        }
        return instance;
    }

    public void requestKeypadInit(ApiService.TypedCallback<SKeypadInitData> typedCallback) {
        // Keypad init sends a fixed X-Request-Keypad-ID header and no Authorization header.
        String url = AuthUrlInfo.getUrl(7);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Request-Keypad-ID", "mobile");
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        ApiService.getInstance().get(url, hashMap, SKeypadInitData.class, typedCallback);
    }

    public void requestAdditionalAuthentication(String accessToken, ApiService.TypedCallback<ResAdditionalAuthentication> typedCallback) {
        String url = AuthUrlInfo.getUrl(1);
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        // Posted with a null body, so only the headers carry the request.
        this.httpClient.post(url, hashMap, null, ResAdditionalAuthentication.class, typedCallback, null);
    }

    public void requestPinlessRegistration(String accessToken, Boolean pageType, ApiService.TypedCallback<ResPinlessRegistable> typedCallback) {
        String url = AuthUrlInfo.getUrl(2).replace("{device_id}", AdIdManager.getAdId()).replace("31901", "31558").replace("http://", "https://");
        // pageType is unboxed, so it must not be null. A true value appends type=page to the
        // query.
        if (pageType.booleanValue()) {
            url = UrlBuilder.appendQueryParam(url, "type", "page");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        this.httpClient.get(url, hashMap, ResPinlessRegistable.class, typedCallback);
    }

    public void requestAuthenticate(final String authorizationGrant, final String additionalToken, final ApiService.TypedCallback<ResAuthenticate> typedCallback) {
        // The request is built only when the user agent comes back, so the callback fires after
        // two asynchronous steps.
        DeviceInfo.requestUserAgent(this.context, false, new DeviceInfo.UserAgentListener() {
            @Override
            public void onUserAgent(String userAgent) {
                ReqAuthenticate reqAuthenticate = new ReqAuthenticate();
                reqAuthenticate.authorizationGrant = authorizationGrant;
                // Unwraps additionalToken. A JSON object with certificationToken yields that
                // field, so {"certificationToken":"c1"} gives c1. Text that is not such JSON, like
                // abc, falls back to abc unchanged, and null stays null.
                String token = additionalToken;
                if (token != null) {
                    try {
                        token = new JSONObject(additionalToken).getString("certificationToken");
                    } catch (JSONException e) {
                        token = null;
                    }
                }
                if (TextUtils.isEmpty(token)) {
                    token = additionalToken;
                }
                // The literal string empty is treated as no token and sent as null.
                reqAuthenticate.additionalAuthenticationToken = token != null && token.equals("empty") ? null : token;
                // The user-agent JSON is parsed into UserAgent so that it nests as an object in
                // the request body.
                reqAuthenticate.userAgent = new Gson().fromJson(userAgent, UserAgent.class);
                String url = AuthUrlInfo.getUrl(0);
                // Headers stay null unless a fraud token exists, and this call never sends an
                // Authorization header.
                HashMap<String, String> hashMap = null;
                if (!TextUtils.isEmpty(AuthApi.this.fdsToken)) {
                    hashMap = new HashMap<>();
                    hashMap.put("Fds", AuthApi.this.fdsToken);
                }
                AuthApi.this.httpClient.post(url, hashMap, new Gson().toJson(reqAuthenticate), ResAuthenticate.class, typedCallback, null);
            }
        });
    }

    public void requestPaymentAuthenticateMethods(String accessToken, String offerToken, Boolean pageType, ApiService.TypedCallback<ResPaymentAuthenticateMethods> typedCallback) {
        // offerToken must be non-null, because String.replace rejects a null replacement. The
        // substring 31901 is swapped for 31575.
        String url = AuthUrlInfo.getUrl(5).replace("{offerToken}", offerToken).replace("31901", "31575");
        if (pageType.booleanValue()) {
            url = UrlBuilder.appendQueryParam(url, "type", "page");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        this.httpClient.get(url, hashMap, ResPaymentAuthenticateMethods.class, typedCallback);
    }

    public void requestPaymentMethod(String accessToken, String paymentMethodId, String body, ApiService.TypedCallback<String> typedCallback) {
        // paymentMethodId fills the {paymentMethodId} placeholder. The body is posted as given and
        // the reply comes back as a raw string.
        String url = AuthUrlInfo.getUrl(9).replace("{paymentMethodId}", paymentMethodId);
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        ApiService.getInstance().post(url, hashMap, body, String.class, typedCallback, null);
    }

    public void requestOrderCheck(boolean flag, String accessToken, String authorizationSeed, String acceptedOffer, String orderNumber, ApiService.TypedCallback<String> typedCallback) {
        String url = AuthUrlInfo.getUrl(6).replace("31901", "31575");
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        // Builds
        // {"authorizationSeed":…,"order":{"acceptedOffers":[acceptedOffer],"orderNumber":…}}. A
        // JSONException is only logged, and whatever was put before it is still sent.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("authorizationSeed", authorizationSeed);
            JSONObject orderJson = new JSONObject();
            orderJson.put("acceptedOffers", new JSONArray().put(acceptedOffer));
            orderJson.put("orderNumber", orderNumber);
            requestJson.put("order", orderJson);
        } catch (JSONException e) {
            SkpayLog.logDebugException(e.getMessage(), e);
        }
        String body = requestJson.toString();
        SkpayLog.logWarn(body);
        this.httpClient.post(url, hashMap, body, String.class, typedCallback, null);
    }

    public void requestDeviceRegister(String accessToken, String body, ApiService.TypedCallback<String> typedCallback) {
        // Uses the same URL rewriting as pinless registration, and the body is sent with PUT.
        String url = AuthUrlInfo.getUrl(3).replace("{device_id}", AdIdManager.getAdId()).replace("31901", "31558").replace("http://", "https://");
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        this.httpClient.put(url, hashMap, body, String.class, typedCallback, null);
    }

    public void requestDeleteDevice(String accessToken, ApiService.TypedCallback<String> typedCallback) {
        // Deletes the entry for the current AdIdManager id, sending no body.
        String url = AuthUrlInfo.getUrl(4).replace("{device_id}", AdIdManager.getAdId()).replace("31901", "31558").replace("http://", "https://");
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        this.httpClient.delete(url, hashMap, null, String.class, typedCallback, null);
    }

    public void requestAuthorization(String accessToken, String body, ApiService.TypedCallback<String> typedCallback) {
        String url = AuthUrlInfo.getUrl(8);
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        if (!TextUtils.isEmpty(this.fdsToken)) {
            hashMap.put("Fds", this.fdsToken);
        }
        ApiService.getInstance().post(url, hashMap, body, String.class, typedCallback, null);
    }

    public void requestTokenVerify(String body, ApiService.TypedCallback<String> typedCallback) {
        // Token verification sends no headers at all, neither Authorization nor Fds.
        ApiService.getInstance().post(AuthUrlInfo.getUrl(13), null, body, String.class, typedCallback, null);
    }

    public void requestPinlessCheck(String body, ApiService.TypedCallback<String> typedCallback) {
        // Pinless check gets the 31558 and https rewrites but no {device_id} substitution and no
        // headers.
        ApiService.getInstance().post(AuthUrlInfo.getUrl(12).replace("31901", "31558").replace("http://", "https://"), null, body, String.class, typedCallback, null);
    }

    public void requestDeviceAuth(String accessToken, String body, ApiService.TypedCallback<String> typedCallback) {
        // Device auth carries the Authorization header but never an Fds header, even when a fraud
        // token is known.
        String url = AuthUrlInfo.getUrl(10).replace("{device_id}", AdIdManager.getAdId()).replace("31901", "31558").replace("http://", "https://");
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + accessToken);
        ApiService.getInstance().post(url, hashMap, body, String.class, typedCallback, null);
    }
}
