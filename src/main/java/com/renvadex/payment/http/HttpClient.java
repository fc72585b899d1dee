/*
 * Sends HTTP requests asynchronously with OkHttp and delivers each response body as a string
 * through ResponseCallback. A constructor given a key puts the instance in encrypted mode: request
 * bodies are encrypted with RsaJweCipher under that key and non-empty response bodies are
 * decrypted. Without a key, bodies are sent as JSON. All instances share one static CookieManager,
 * installed as the process-wide default cookie handler, so cookies from one request are sent on
 * later requests made by any instance. CallbackAdapter links the OkHttp callback to the caller and
 * reads this instance's mode and key.
 */
package com.renvadex.payment.http;

import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.CipherSuite;
import com.squareup.okhttp.ConnectionSpec;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.TlsVersion;
import com.renvadex.payment.common.crypto.RsaJweCipher;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.skpay.auth.data.AuthUrlInfo;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * HTTP s 호출 Client Class
 *
 * 사용 오픈소스 Lib
 *  - https://github.com/square/okhttp
 *
 * 기능상세
 * 	- HTTPs 호출후 받은 Cookie를 저장하는 역할을 한다.
 *
 * 사용 예
 *	 	HttpClient http= new HttpClient();
 *		http.get(url, headers, callback, tag);
 *
 */
public class HttpClient {

    /**
     * onSuccess receives every HTTP response whatever its status code; onFailure covers
     * no-response cases, with status 0.
     */
    public interface ResponseCallback {
        void onSuccess(int httpStatusCode, Object body, Object tag);
        void onFailure(int httpStatusCode, String errorMessage, Object tag);
    }

    /**
     * Replaces any User-Agent header on each outgoing request with a fixed value.
     */
    public static class UserAgentInterceptor implements Interceptor {

        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Removing before adding leaves exactly one User-Agent, since addHeader alone would
            // keep an existing one.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }
    /**
     * A non-static inner class, so it reads the owning client's encrypted flag, joseKey and
     * joseHelper when decoding a reply.
     */
    private class CallbackAdapter implements Callback {
        private ResponseCallback callback;
        private Object tag;
        public CallbackAdapter(ResponseCallback callback, Object tag) {
            this.callback = callback;
            this.tag = tag;
        }

        @Override
        public void onFailure(Request request, IOException e) {

            SkpayLog.logWarn("request : " + request.toString());
            SkpayLog.logWarn("Exception : " + e.getLocalizedMessage());
            // The error text passed on is the request description, not the exception message,
            // which only goes to the warning log.
            callback.onFailure(0,request.toString(),tag);
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // The body can be read only once, so it is captured here before any other handling;
            // header values are logged as masked.
            String body = response.body().string();
            Set<String> names =  response.headers().names();

            for(String headerName :names)
                SkpayLog.logWarn("header : " + headerName + " : "+ (TextUtils.isEmpty(response.header(headerName)) ? "" : "****"));

            // When logCookies returns true, the real response is delivered; otherwise a fixed
            // status 610 with an empty body is sent instead.
            if(logCookies()) {
                if(encrypted){
                    // An empty encrypted body is passed on as is, without decryption, so empty
                    // replies still reach onSuccess.
                    if(!TextUtils.isEmpty(body)) {
                        SkpayLog.logWarn("Jose body : " + body);
                        body = joseHelper.decrypt(joseKey, body);
                        // A body that cannot be decrypted is reported as a failure with status 0
                        // and an empty message, and no status code is passed on.
                        if(body == null) {
                            callback.onFailure(0, "", tag);
                              return;
                        }
                    }
                }
                // Error statuses such as 404 still go to onSuccess; the caller decides what counts
                // as failure.
                int statusCode = response.code();

                SkpayLog.logWarn("code : " + statusCode );
                SkpayLog.logWarn("body : " + (encrypted ? "****" : body));
                callback.onSuccess(statusCode, body, tag);
            }
            else{
                // Downstream, TypedResponseHandler treats 610 as an error (it is 400 or above),
                // and the empty body leaves the code at 610.
                int statusCode = 610;
                body = "";
                callback.onSuccess(statusCode, body, tag);
                SkpayLog.logWarn("code : " + statusCode );
                SkpayLog.logWarn("body : " + body);
            }
        }

    }
    /**
     * Set from whether a key was given; it decides body encryption, response decryption and
     * whether bodies are masked in the logs.
     */
    private boolean encrypted;
    private String joseKey;
    private OkHttpClient client;
    /**
     * Static, so the cookie store outlives any single instance and is shared by all of them.
     */
    private static CookieManager cookieManager;
    private RsaJweCipher joseHelper;
    /**
     * The JSON type is used for plain bodies; the JOSE type is used for encrypted bodies.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType JOSE_MEDIA_TYPE = MediaType.parse("application/jose; charset=utf-8");
    /**
     * A non-null key, even an empty one, turns on encrypted mode here; ApiService avoids the empty
     * case by using the no-argument constructor.
     */
    public HttpClient(String joseKey){
        configure(joseKey, null);
    }
    public HttpClient(){
        configure(null, null);
    }

    /**
     * Encrypted mode sends the encrypted form of the text. Otherwise the text is parsed and
     * written back compactly, so { "a" : 1 } goes out as {"a":1}.
     */
    private RequestBody toRequestBody(String requestBody){
        RequestBody body;
        if(encrypted) {
            String jose = joseHelper.encrypt(joseKey, requestBody);
            body = RequestBody.create(JOSE_MEDIA_TYPE, jose);
            SkpayLog.logEvent("Jose Body :" + jose);
        }else {
            try {
                JSONObject json = new JSONObject(requestBody);
                body = RequestBody.create(JSON_MEDIA_TYPE, json.toString());
            }catch (JSONException ex){
                // Text that is not a JSON object is still sent unchanged, still labelled as JSON.
                body = RequestBody.create(JSON_MEDIA_TYPE, requestBody);
            }
        }
        return body;
    }

    /**
     * Builds a new OkHttpClient for every instance, so connection settings are not shared; only
     * cookies and the cipher helper are.
     */
    private void configure(String key, String userAgent) {
        this.encrypted = key != null ;
        this.joseKey = key;
        client = new OkHttpClient();
        // Below API 21 the client is restricted to TLS 1.2 and the listed cipher suites; newer
        // versions keep OkHttp's defaults.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .cipherSuites(
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA
                    )
                    .build();

            client.setConnectionSpecs(Collections.singletonList(spec));
        }

        // A connection that stalls for 20 seconds during connect or read ends in
        // CallbackAdapter.onFailure.
        client.setConnectTimeout(20, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        if (!TextUtils.isEmpty(userAgent)){
            client.interceptors().add(new UserAgentInterceptor(userAgent));
        }
        // The manager is created once and then reinstalled as the JVM default on every configure,
        // with cookies from any host accepted.
        if(cookieManager == null)
            cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        client.setCookieHandler(cookieManager);
        joseHelper = RsaJweCipher.getInstance();
    }

    /**
     * Writes each stored cookie's attributes to the event log, with the value masked, and returns
     * the flag that onResponse uses to pick between the real reply and the 610 fallback.
     */
    private  boolean logCookies(){
        boolean result = true;
        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
        Iterator<HttpCookie> it = cookies.iterator();

        SkpayLog.logEvent("cookies.size(): "  + cookies.size());
        SkpayLog.logEvent(("Domain : [" + AuthUrlInfo.getBaseUrl().replace("https://","").replace("http://", ""))+"]");



        while (it.hasNext()) {
            HttpCookie cookie = it.next();
            SkpayLog.logEvent("================Cookie====================");
            SkpayLog.logEvent("getComment : "+cookie.getComment());
            SkpayLog.logEvent("getCommentURL : "+cookie.getCommentURL());
            SkpayLog.logEvent("getDomain : "+cookie.getDomain());
            SkpayLog.logEvent("getName : "+cookie.getName());
            SkpayLog.logEvent("getPortlist : "+cookie.getPortlist());
            // the cookie value is a session secret, so only its presence is logged
            SkpayLog.logEvent("getValue : "+ (TextUtils.isEmpty(cookie.getValue()) ? "" : "****"));
            SkpayLog.logEvent("getDiscard : "+ cookie.getDiscard());
            SkpayLog.logEvent("getMaxAge : "+ cookie.getMaxAge());
            SkpayLog.logEvent("getSecure : "+ cookie.getSecure());
            SkpayLog.logEvent("getVersion : "+ cookie.getVersion());
            SkpayLog.logEvent("getPath : " + cookie.getPath());
            SkpayLog.logEvent("==================End======================");
        }
        return result;
    }


    /**
     * Null headers send the request with only what OkHttp adds itself; the callback runs later on
     * an OkHttp worker thread.
     */
    public void get(String url, Headers requestHeaders, ResponseCallback callback, Object tag) {
        SkpayLog.logWarn("_in_");
        SkpayLog.logWarn("url : " + url );
        Request request = null;
        Request.Builder builder = null;
        if(requestHeaders == null){
            builder = new Request.Builder().url(url);
        }else{
            builder = new Request.Builder().url(url).headers(requestHeaders);
        }

        request = builder.
                         get()
                        .build();
        client.newCall(request).enqueue(new CallbackAdapter(callback, tag));
    }

    // Http Post
    public void post(final String url, Headers headers, final String postData, ResponseCallback callback, Object tag){
        SkpayLog.logWarn("_in_" );
        SkpayLog.logWarn("url : " + url );
        SkpayLog.logWarn("body : " + (encrypted ? "****" : postData) );
        // OkHttp refuses a POST without a body, so no data is sent as an empty body
        RequestBody body = RequestBody.create(null, new byte[0]);
        if(postData != null ){
            body = toRequestBody(postData);
        }
        // Null headers are swapped for an empty set, since Request.Builder.headers needs an
        // instance.
        Request request = new Request.Builder().url(url).headers(headers == null ? new Headers.Builder().build() : headers).post(body).build();
        client.newCall(request).enqueue(new CallbackAdapter(callback, tag));
    }

    public void put(final String url, Headers headers, final String putData, ResponseCallback callback, Object tag){
        SkpayLog.logWarn("_in_");
        SkpayLog.logWarn("url : " + url);
        SkpayLog.logWarn("body : " + (encrypted ? "****" : putData));
        // As in post, a null putData becomes an empty body with no content type, because OkHttp
        // requires a body for PUT.
        RequestBody body = RequestBody.create(null, new byte[0]);
        if(putData != null ){
            body = toRequestBody(putData);
        }
        Request request = new Request.Builder().url(url).headers(headers == null ? new Headers.Builder().build() : headers).put(body).build();
        client.newCall(request).enqueue(new CallbackAdapter(callback, tag));
    }

    /**
     * A null content sends a DELETE with no body; non-null content is encoded like a POST body and
     * sent through method("DELETE", body).
     */
    public void delete(final String url, Headers headers, final String content, ResponseCallback callback, Object tag){
        SkpayLog.logWarn("_in_");
        SkpayLog.logWarn("url : " + url);
        SkpayLog.logWarn("body : " + (encrypted ? "****" : content));
        Request request = null;
        if(content != null){
            RequestBody body = toRequestBody(content);
            Request.Builder builder = 	new Request.Builder().url(url).headers(headers == null ? new Headers.Builder().build() : headers).method("DELETE", body);
            request = builder.build();
        }
        else {
            Request.Builder builder = 	new Request.Builder().url(url).headers(headers == null ? new Headers.Builder().build() : headers).delete();
            request = builder.build();
        }
        client.newCall(request).enqueue(new CallbackAdapter(callback, tag));
    }
}
