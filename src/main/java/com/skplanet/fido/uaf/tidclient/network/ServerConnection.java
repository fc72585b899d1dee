/*
 * Runs HTTP GET, POST and DELETE requests on a cached thread pool and reports each result to a
 * ResultCallback on the main thread. The public post, get and delete methods choose a header map
 * (FIDO UAF or JSON) and all pass to doRequest. doRequest logs the request, opens an instrumented
 * HttpURLConnection, writes an optional body, reads the response and posts either an
 * RpNetworkResponse or an RpNetworkError. loadUrlImage instead decodes a Bitmap on its own new
 * thread. The user agent is held per instance, so a value set on the shared instance applies to
 * every later request made through it.
 */
package com.skplanet.fido.uaf.tidclient.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkError;
import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkResponse;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServerConnection {

    private static final String TAG = ServerConnection.class.getSimpleName();

    private static ServerConnection Instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * public constructor can still make separate instances, each with its own user agent.
     */
    public static ServerConnection getInstance() {
        if (Instance == null) {
            Instance = new ServerConnection();
        }
        return Instance;
    }


    private final String  GET = "GET";
    private final String POST = "POST";
    private final String DELETE = "DELETE";

    private final String USER_AGENT = "User-Agent";
    /**
     * Sent as User-Agent only when it is non-empty; null until setUserAgent is called.
     */
    private String userAgent;

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private final int TIME_OUT = 10000;


    private static final String FIDO_CONTENT_TYPE = "application/fido+uaf; charset=utf-8";
    private static final String JSON_ACCEPT = "application/json; charset=utf-8";
    private static final String FIDO_ACCEPT = "application/fido+uaf";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String ACCEPT = "Accept";


    private Handler mainLooperHandler = new Handler(Looper.getMainLooper());
    /**
     * Each request runs on a pooled thread, and new threads are created when none are idle, so
     * concurrent requests do not queue behind each other.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();


    /**
     * Queues the work and returns at once; the outcome reaches the callback later on the main
     * thread. headers may be null, and a null bodyString means no request body is written.
     */
    private void doRequest(String method, final String urlString, final HashMap<String, String> headers,
                           final String bodyString, final ResultCallback callback, final Object tag) {



        threadPool.execute(new Runnable() {


            @Override
            public void run() {

                {
                    // Builds a single log entry with the method, the raw URL, the URL-decoded
                    // form, the headers and the body; if decoding fails, the raw URL is logged
                    // twice.
                    final StringBuilder sb = new StringBuilder();
                    String urlDecode = urlString;
                    try {
                        urlDecode = URLDecoder.decode(urlDecode, "utf-8");
                    } catch (UnsupportedEncodingException ignore) {
                    }

                    sb.append("method").append(" : ").append(method).append("\n");
                    sb.append("url").append(" : ").append(urlString).append("\n");
                    sb.append("url").append("(Decode)").append(" : ").append(urlDecode).append("\n");
                    sb.append("header").append(" : ").append(headers != null ? headers.toString() : "").append("\n");
                    sb.append("Body").append(" : ").append(bodyString);

                    Logger.error(TAG, sb.toString());
                }


                URL url;

                // A malformed URL ends the task before any connection is opened and is reported as
                // a NETWORK_ERROR failure on the main thread.
                try {
                    url = new URL(urlString);
                } catch (final MalformedURLException e) {
                    Logger.error(e.getLocalizedMessage());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            RpNetworkError e1 = new RpNetworkError();
                            e1.setErrorCode(AuthenticatorStatus.NETWORK_ERROR.getCode());
                            e1.setErrorDetail(e.getMessage());
                            e1.setErrorBody(e.toString());
                            callback.onFailure(e1);
                        }
                    });
                    return;
                }


                HttpURLConnection conn = null;
                try {


                    // The connection is wrapped by the Firebase Performance library so the request
                    // is measured; it is still used as a plain HttpURLConnection.
                    conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                    conn.setRequestMethod(method);
                    conn.setConnectTimeout(TIME_OUT);
                    conn.setReadTimeout(TIME_OUT);
                    conn.setDoInput(true);
                    // Redirects are not followed, so a 302 comes back to this code and its
                    // Location can be handed to the caller below.
                    conn.setInstanceFollowRedirects(false);

                    if (!TextUtils.isEmpty(userAgent)) {
                        conn.setRequestProperty(USER_AGENT, userAgent);
                    }


                    // addRequestProperty appends values, so a caller-supplied User-Agent is added
                    // after the configured one rather than replacing it.
                    if (headers != null) {
                        for (String key : headers.keySet()) {
                            String value = headers.get(key);
                            // debug
                            Logger.debug(key + " " + value);

                            conn.addRequestProperty(key, value);
                        }
                    }


                    // POST case
                    if (bodyString != null) {
                        conn.setDoOutput(true);
                        OutputStream os = conn.getOutputStream();
                        os.write(bodyString.getBytes()); // POST data body
                        os.flush();
                        os.close();
                    }


                    // Sends the request if it has not been sent yet and blocks until the status
                    // line arrives or the read timeout expires.
                    final int responseCode = conn.getResponseCode();
                    final Map<String, List<String>> headerFields = conn.getHeaderFields();

                    String responseString;

                    if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP) {
                        StringBuilder responseBuilder = new StringBuilder();

                        // The error stream is null when the server reported no error, so
                        // successful responses fall back to the normal input stream.
                        InputStream is = conn.getErrorStream();
                        if (is == null)
                            is = conn.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        String s;

                        while (true) {
                            s = br.readLine();
                            if (s == null) {
                                break;
                            }
                            // readLine strips line endings, so a multi-line body is joined into a
                            // single line.
                            responseBuilder.append(s);
                        }

                        br.close();
                        responseString = responseBuilder.toString();
                    } else {
                        responseString = conn.getHeaderField("Location");
                    }

                    // The request method stays readable after disconnect, which is why the log
                    // line below can still use it.
                    conn.disconnect();
                    Logger.debug("Code : " + responseCode + " [ " + conn.getRequestMethod() + "] ");
                    Logger.debug("Response : " + responseString);

                    final String responseText = responseString;


                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            // Any status from 200 to 399 counts as success, so redirects reach
                            // onResponse. For example, a 404 instead becomes an RpNetworkError
                            // with code 404, the body text, the headers and the caller's tag.
                            if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {

                                // Success or redirect Http Code
                                RpNetworkResponse response = new RpNetworkResponse(responseCode, headerFields, responseText, tag);
                                callback.onResponse(response);
                                return;

                            } else {

                                RpNetworkError error = new RpNetworkError();
                                error.setErrorCode(responseCode);
                                error.setErrorBody(responseText);
                                error.setResponseHeader(headerFields);
                                error.setTag(tag);

                                callback.onFailure(error);
                            }
                        }
                    });



                } catch (final IOException e) {
                    // Timeouts, refused connections and stream failures end here; the reported
                    // code is 999 rather than an HTTP status, and no response headers are
                    // attached.
                    Logger.debug(e.getMessage(), e);
                    if (conn != null) {
                        conn.disconnect();
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            RpNetworkError error = new RpNetworkError();
                            error.setErrorCode(999);
                            error.setErrorDetail(e.getMessage());
                            error.setErrorBody(e.getLocalizedMessage());
                            error.setTag(tag);

                            callback.onFailure(error);
                        }
                    });
                }

            }

        });

    }

    /**
     * Sends the body with the FIDO UAF Content-Type and Accept headers.
     */
    public void post(final String url, String postString, final Object tag,
                     final ResultCallback callback) {

        HashMap<String, String> headers = getFidoUafHeaders();
        doRequest(POST, url, headers, postString, callback, tag);
    }

    /**
     * Uses the caller's headers as given, which may be null; no default headers are added.
     */
    public void post(final String url, HashMap<String, String> headers, String postString, final Object tag, final ResultCallback callback) {
        doRequest(POST, url, headers, postString, callback, tag);
    }


    /**
     * Sends no body; the JSON map adds only a Content-Type header.
     */
    public void get(final String url, final Object tag, final ResultCallback callback) {

        HashMap<String, String> headers = getJsonAcceptHeaders();
        doRequest(GET, url, headers, null, callback, tag);
    }

    public void get(final String url, HashMap<String, String> headers, final Object tag, final ResultCallback callback) {
        doRequest(GET, url, headers, null, callback, tag);
    }

    /**
     * Same headers and no-body rule as the default get.
     */
    public void delete(final String url, final Object tag, final ResultCallback callback) {
        HashMap<String, String> headers = getJsonAcceptHeaders();
        doRequest(DELETE, url, headers, null, callback, tag);
    }


    /**
     * Each call starts its own thread, and the callback runs on that background thread rather than
     * the main thread. For HTTP error statuses, getInputStream throws, so those calls end in the
     * failure branch. A body that BitmapFactory cannot decode still reports success, with a null
     * bitmap.
     */
    public void loadUrlImage(final String urlString, final ResultLoadImageCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection connection = null;
                try {
                    URL url = new URL(urlString);

                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setDoInput(true);
                    connection.connect();


                    int code = connection.getResponseCode();
                    InputStream fincontents = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(fincontents);
                    fincontents.close();

                    callback.onResponse(true, code, bitmap, null);

                } catch (IOException e) {
                    Logger.debug(e.getLocalizedMessage(), e);
                    // The failure carries the NETWORK_ERROR code and a null bitmap, whatever the
                    // actual cause.
                    callback.onResponse(false, AuthenticatorStatus.NETWORK_ERROR.getCode(), null, null);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }).start();



    }



    public ServerConnection() {
    }


    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Builds a new map on every call, so callers may add or change entries without affecting other
     * requests.
     */
    public static HashMap<String, String> getFidoUafHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(CONTENT_TYPE, FIDO_CONTENT_TYPE);
        headers.put(ACCEPT, FIDO_ACCEPT);

        return headers;
    }

    /**
     * Puts the JSON_ACCEPT value under Content-Type and sets no Accept header; a new map is
     * returned on each call.
     */
    public static HashMap<String, String> getJsonAcceptHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(CONTENT_TYPE, JSON_ACCEPT);

        return headers;
    }


}
