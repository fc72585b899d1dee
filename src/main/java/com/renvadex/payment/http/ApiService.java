/*
 * Exposes typed GET, POST, PUT and DELETE calls that hand work to a fresh HttpClient per request
 * and turn its raw string responses into objects of a caller-chosen class. A non-empty joseKey
 * picks the encrypted client and JOSE headers; otherwise plain JSON is used. Responses come back
 * asynchronously through TypedResponseHandler, which splits on status code. Below 400 it decodes
 * the body with Gson into the requested type. From 400 up it tries to read an error code from the
 * body, then reports failure through the caller's TypedCallback together with the untouched tag.
 */
package com.renvadex.payment.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Headers;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.network.http.model.AuthResponse;
import com.renvadex.payment.skpay.auth.data.ResAuthenticate;

import java.io.IOException;
import java.util.Map;

/**
 * <pre>
 * HTTPs URL 호출 Class
 *
 * 사용 예
 *	 ApiService apiService = ApiService.getInstance();
 	 apiService.get(url ,
               headers, type, new ApiService.TypedCallback <ResAuthenticate>() {
                   @Override
                   public void onSuccess(int httpStatusCode, ResAuthenticate body, Object tag) {
                   }

                   @Override
                   public void onFailure(int httpStatusCode, String errorMessage , Object tag) {
                   }
               });
 *
 */
public class ApiService {
    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other state,
     * so every call builds its own client and handler.
     */
    private static ApiService instance;
    /**
     * Receives the outcome of one request, on whatever thread the HTTP library runs its callbacks;
     * tag is passed back unchanged so a caller can match replies to requests.
     */
    public interface TypedCallback <T> {
        void onSuccess(int httpStatusCode, T body, Object tag);
        void onFailure(int httpStatusCode, String errorMessage, Object tag);
    }

    private ApiService(){

    }

    public static ApiService getInstance() {
        if(instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * Builds the two default headers first and then appends each caller entry with add, which
     * keeps duplicates, so a caller-supplied Content-Type sits beside the default rather than
     * replacing it.
     */
    private Headers buildHeaders(Map<String, String> headrs, boolean encrypted){
        Headers.Builder headerBuilder = new Headers.Builder();

        // Content-Type and Accept always agree: both are JOSE when encrypted, both are JSON
        // otherwise.
        String contentType = encrypted ? "application/jose;client=android" : "application/json;client=android";
        String accept = !encrypted ? "application/json;client=android" : "application/jose;client=android";

        headerBuilder.add("Content-Type", contentType); //request body type
        headerBuilder.add("Accept",  accept);  //The acceptable response type.


        // A null map is allowed and yields only the two defaults; each key and value is written to
        // the event log before it is added.
        if(headrs != null){

            for(Map.Entry<String, String> item : headrs.entrySet()) {
                SkpayLog.logEvent("key : " + item.getKey());
                SkpayLog.logEvent("value : " + item.getValue());
                headerBuilder.add(item.getKey(), item.getValue());
            }
        }


        Headers headers = headerBuilder.build();

        return headers;
    }


    /**
     * Requests are enqueued, not run inline, so this returns at once and the result arrives later
     * through callback.
     */
    public <T> void get(String joseKey, String url, Map<String, String> headers, Class<T> type,TypedCallback<T> callback, Object tag) {
        try{
            if (false) {
                // keeps the IOException handler below valid for the compiler
                throw (IOException) null;
            }

            // On SDK level 8 or lower nothing is sent and the callback is never invoked.
            if(android.os.Build.VERSION.SDK_INT > 8 ) {
                // The emptiness test here also sets the encrypted flag in buildHeaders, so the
                // client mode and the headers always match; an empty key counts as no key.
                HttpClient http = TextUtils.isEmpty(joseKey) ? new HttpClient() : new HttpClient(joseKey);
                http.get(url, buildHeaders(headers, !TextUtils.isEmpty(joseKey)), new TypedResponseHandler<T>(type, callback),
                        tag);
            }

        } catch (IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Plain, unencrypted GET with a null tag.
     */
    public <T> void get(String url, Map<String, String> headers, Class<T> type,TypedCallback<T> callback) {
        get(null, url, headers, type, callback, null);
    }

    /**
     * Same flow as get, with boby sent as the request content; a null boby goes out as an empty
     * body.
     */
    public <T> void post(String joseKey, String url, Map<String, String> headers, String boby, Class<T> type,TypedCallback<T> callback, Object tag) {
        try{
            if (false) {
                // keeps the IOException handler below valid for the compiler
                throw (IOException) null;
            }
            if(android.os.Build.VERSION.SDK_INT > 8) {
                HttpClient http = TextUtils.isEmpty(joseKey) ? new HttpClient() : new HttpClient(joseKey);
                http.post(url, buildHeaders(headers, !TextUtils.isEmpty(joseKey)), boby, new TypedResponseHandler<T>(type, callback),
                        tag);
            }
        } catch (IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Unencrypted POST; the tag is still forwarded.
     */
    public <T> void post(String url,Map<String, String> headers, String boby, Class<T> type,TypedCallback<T> callback, Object tag){
        post(null, url, headers, boby, type, callback, tag);
    }

    /**
     * Unlike get and post, there is no SDK-level check, so the request is sent on every platform
     * version.
     */
    public <T> void put(String joseKey, String url, Map<String, String> headers, String body, Class<T> type,TypedCallback<T> callback, Object tag){
        try{
            if (false) {
                // keeps the IOException handler below valid for the compiler
                throw (IOException) null;
            }
            HttpClient http = TextUtils.isEmpty(joseKey) ? new HttpClient() : new HttpClient(joseKey);
            http.put(url, buildHeaders(headers, !TextUtils.isEmpty(joseKey)), body, new TypedResponseHandler<T>(type, callback),
                    tag);

        } catch (IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }

    public <T> void put(String url,Map<String, String> headers, String boby, Class<T> type,TypedCallback<T> callback, Object tag){
        put(null, url, headers, boby, type, callback, tag);
    }

    /**
     * A null body produces a DELETE without content; a non-null body is sent with the DELETE.
     */
    public <T> void delete(String joseKey, String url,Map<String, String> headers, String body, Class<T> type,TypedCallback<T> callback, Object tag){
        try{
            if (false) {
                // keeps the IOException handler below valid for the compiler
                throw (IOException) null;
            }
            HttpClient http = TextUtils.isEmpty(joseKey) ? new HttpClient() : new HttpClient(joseKey);
            http.delete(url, buildHeaders(headers, !TextUtils.isEmpty(joseKey)), body, new TypedResponseHandler<T>(type, callback),
                    tag);

        } catch (IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }

    public <T> void delete(String url,Map<String, String> headers, String boby, Class<T> type,TypedCallback<T> callback, Object tag){
        delete(null, url, headers, boby, type, callback, tag);
    }



    /**
     * Adapts HttpClient's untyped callback to a TypedCallback, holding the target class so the
     * string body can be decoded.
     */
    private static class TypedResponseHandler<T> implements HttpClient.ResponseCallback {
        private Class<T> type;
        TypedCallback<T> callback;

        public TypedResponseHandler(Class<T> type, TypedCallback<T> callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void onSuccess(int statusCode, Object body, Object tag) {
            // HttpClient reports every HTTP response, error statuses included, through onSuccess,
            // so the success or failure split happens here.
            if(statusCode < 400){
                Gson mapper = new Gson();
                Object obj;
                try {
                    // For String.class the raw body is passed through without any JSON parsing.
                    if(type.equals(String.class))
                        obj = body;
                    else
                        obj = mapper.fromJson((String)body, type);
                    // Authentication replies also have a few member fields written to the info log
                    // before delivery.
                    if(obj instanceof ResAuthenticate){
                        ResAuthenticate res = (ResAuthenticate)obj;
                        if( res.member != null) {
                            SkpayLog.logInfo("member.userName : " + res.member.userName );
                            SkpayLog.logInfo("member.carrierType : " + res.member.carrierType );
                            SkpayLog.logInfo("member.needToPinSetting : " + res.member.serviceContext.needToPinSetting );

                            if(res.member.serviceContext.paymentMethods.size() != 0)
                                SkpayLog.logInfo("member.serviceContext.paymentMethods.get(0).type : " + res.member.serviceContext.paymentMethods.get(0).type);
                        }
                    }

                    // Both the typed callback and the decoding are optional; with a null callback
                    // the parsed result is simply dropped.
                    if(callback != null)
                       callback.onSuccess(statusCode, (T)obj, tag);


                }catch (JsonParseException ex){
                    // A body that is not valid JSON for the type becomes a failure carrying the
                    // HTTP status and the raw body text.
                    SkpayLog.logDebugException(ex.getMessage(), ex);
                    if(callback != null)
                        callback.onFailure(statusCode, (String)body, tag);
                }
            }else {
               parseError(statusCode, body, tag);
            }
        }

        /**
         * Transport errors and failed decryption land here with status 0 and skip any parsing.
         */
        @Override
        public void onFailure(int statusCode, String errorMessage, Object tag) {

            if(callback != null)
                callback.onFailure(statusCode, errorMessage, tag);
        }


        /**
         * Swaps the HTTP status for the server's own error code when the body carries one. For
         * example, a 401 whose error code reads "1002" reaches the callback as 1002. An empty body
         * makes Gson return null, so the HTTP status is kept.
         */
        void parseError(int statusCode, Object body, Object tag) {
            Gson mapper = new Gson();
            int code = statusCode;
            try {
                // A body that is not JSON, or a code that is not numeric, is logged and leaves
                // code at the HTTP status.
                AuthResponse res = mapper.fromJson((String)body, AuthResponse.class);
                if(res != null && res.error != null)
                    code = Integer.valueOf(res.error.code);

            }catch (JsonParseException e){
                SkpayLog.logDebugException(e.getMessage(), e);
            }catch (NumberFormatException e){
                SkpayLog.logDebugException(e.getMessage(), e);
            }
            // The raw body, not a parsed message, is handed on as the error text.
            if(callback != null)
                callback.onFailure(code, (String)body, tag);
        }


    }



}
