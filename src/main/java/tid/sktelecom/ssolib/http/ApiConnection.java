/*
 * Runs one HTTP request per instance on its own background thread and hands the response body to a
 * caller's handler. startRequest starts a thread that prepares a Looper, creates a Handler on it
 * and posts message 1001. That Handler runs executeRequest, which encodes params as a query string
 * or a JSON body, reads the response and posts 2001, 2002 or 2003 back to the same Handler. On any
 * of those three codes the Handler copies what and obj to callback.handler and quits the looper.
 * release() then drops the connection, the params map and the loading popup, so parameters must be
 * added before startRequest.
 */
package tid.sktelecom.ssolib.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import tid.sktelecom.ssolib.common.DefaultConstants;
import tid.sktelecom.ssolib.common.JsonUtil;
import tid.sktelecom.ssolib.common.LoadingPopup;
import tid.sktelecom.ssolib.common.Logger;

public class ApiConnection {

    /**
     * Shared by every instance. It starts at 10000, so the first request gets 10001, and it
     * changes only inside nextSeq under the class lock.
     */
    private static int requestSeq = 10000; /* 호출 순번 */

    private Context context;

    private URLConnection connection; /* 접속 정보 */
    private Thread thread; /* 네트워크 전송 스레드 */
    /**
     * Both looper and handler are assigned on the request thread inside startRequest. Until that
     * thread runs they are null, and executeRequest and quitLooper rely on them.
     */
    private Looper looper; /* API 연결 후 메시지 큐를 생성 하기 위해 사용 */
    private Handler handler; /* 네트워크 전송 스레드 제어를 위해 사용 */
    private HashMap<String, Object> params;
    /**
     * Checked only when the request thread's handler receives a message. Setting it does not
     * interrupt a connection already in progress; it stops the next message from being handled or
     * forwarded.
     */
    private boolean stopRequested; /* 서버 쓰레드 정지 여부 저장 */

    private LoadingPopup loadingPopup;
    private boolean useLoadingPopup;

    /**
     * Stays 0 until the request thread calls nextSeq, and it is used only in log lines.
     */
    private int connectionSeq;

    public ApiConnection(Context ctx) {
        context = null;
        connection = null;
        thread = null;
        looper = null;
        handler = null;
        params = new HashMap<>();
        stopRequested = false;
        loadingPopup = null;
        useLoadingPopup = false;
        connectionSeq = 0;
        // The context is kept only for the loading popup, which is shown only when the context is
        // an Activity.
        context = ctx;
    }

    /**
     * 호출 순번 생성
     * @return 생성 순번
     */
    private static synchronized int nextSeq() {
        // Pre-increment returns the new value. Because the method is static synchronized, two
        // threads never receive the same number.
        return ++requestSeq;
    }

    /**
     * http client 질의 파라미터 전송용 스트링 생성
     * @return 질의 문자열
     */
    private String buildQuery(SendType sendType) throws UnsupportedEncodingException {
        // Each String value is emitted as key=value. Any other value is cast to Map<String,
        // String>, and its entries are written at the same level while the outer key is dropped.
        // For example, {a:"1", b:{c:"2"}} gives "a=1&c=2" in HashMap iteration order. A value that
        // is neither a String nor a Map throws ClassCastException, which executeRequest reports as
        // 2002.
        Set<String> keys = params.keySet();
        Iterator<String> iterator = keys.iterator();
        String key = null;
        StringBuilder postData = new StringBuilder();
        while(true) {
            paramLoop:
            while (iterator.hasNext()) {
                key = iterator.next();
                if(!(params.get(key) instanceof String)) {
                    Map<String, String> paramMap = (Map<String, String>) params.get(key);
                    Iterator<String> it = paramMap.keySet().iterator();
                    while(true) {
                        String paramKey;
                        while(it.hasNext()) {
                            paramKey = it.next();
                            postData.append(URLEncoder.encode(paramKey, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(paramMap.get(paramKey)), "UTF-8") + "&");
                        }
                        // Jumps back to the outer key loop after a nested map has been written, so
                        // the String append below is skipped for that key.
                        continue paramLoop;
                    }
                }

                postData.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode((String) params.get(key), "UTF-8") + "&");
            }

            // Drops the trailing '&'. With empty params nothing was appended, so the method
            // returns "".
            if(postData.length() > 0) {
                postData.setLength(postData.length() - 1); // 마지막 &를 제거
            }

            // The outer while(true) never repeats, because the first pass always returns here.
            return postData.toString();
        }
    }

    /**
     * json format 변환
     * @return java params to json
     */
    private String toJson() {
        // The whole params map, nested maps included, becomes a single JSON body.
        return JsonUtil.toJson(this.params);
    }

    /**
     * User-Agent 값을 생성 하여 넘겨준다. (현재는 빈 값)
     * @return User-Agent Value
     */
    private String userAgent() {
        String userAgent = "";

        Logger.debug("user-agent="+userAgent);
        return userAgent;
    }

    /**
     * 로딩 팝업 기능 사용여부 설정
     * @param bool 팝업 사용 여부
     */
    public void setUseLoadingPopup(boolean bool){
        this.useLoadingPopup = bool;
    }

    /**
     * 실제 네트워크 전송 시작
     * @param strUrl 전송대상 주소
     */
    private void executeRequest(String strUrl, SendType sendType) {

        try {
            String input = "";
            String postData = null;
            String method = "GET";

            switch (sendType){
                case SEND_TYPE_GET:
                    postData = this.buildQuery(sendType);
                    if (postData.length() > 0) {
                        strUrl += "?"+postData;
                    }
                    postData = null;
                    break;
                case SEND_TYPE_POST:
                    postData = this.buildQuery(sendType);
                    method = "POST";
                    break;
                case SEND_TYPE_PUT:
                    postData = this.buildQuery(sendType);
                    method = "PUT";
                    break;
                case SEND_TYPE_DELETE:
                    postData = this.buildQuery(sendType);
                    method = "DELETE";
                    strUrl += "?"+postData;
                    postData = null;
                    break;
                case SEND_TYPE_JSON:
                    postData = this.toJson();
                    method = "POST";
                    break;
            }

            URL url = new URL(strUrl);

            // The opened connection is wrapped for Firebase Performance monitoring and cast back,
            // so the rest of the method works on the wrapper.
            URLConnection urlConnection = (URLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setConnectTimeout(DefaultConstants.TIMEOUT);
            urlConnection.setReadTimeout(DefaultConstants.TIMEOUT);
            urlConnection.setRequestProperty("Accept", "application/json");
            // This form-encoded Content-Type is set for every send type, including SEND_TYPE_JSON.
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            urlConnection.setRequestProperty("User-Agent", this.userAgent());
            urlConnection.setUseCaches(false);

            // The cast follows the URL protocol. For https the verifier accepts every host when
            // DefaultConstants.ALLOW_ALL_HOSTS is set, and otherwise defers to the platform
            // default verifier.
            if (url.getProtocol() != null && url.getProtocol().equalsIgnoreCase("https")) {
                HttpsURLConnection conn = (HttpsURLConnection) urlConnection;
                conn.setHostnameVerifier(new HostnameVerifier() {

                    @Override
                    public boolean verify(String host, SSLSession session) {
                        if (DefaultConstants.ALLOW_ALL_HOSTS) return true;

                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                    }
                });
                conn.setRequestMethod(method);
                this.connection = conn;
            } else {
                // http 사용 처리
                HttpURLConnection conn = (HttpURLConnection) urlConnection;
                conn.setRequestMethod(method);
                this.connection = conn;
            }

            // The connection was just assigned in both branches above. The else branch would post
            // 2002 with a fixed message.
            if (this.connection != null) {
                this.connection.setRequestProperty("Connection", "Close");
                this.connection.setConnectTimeout(DefaultConstants.TIMEOUT);
                this.connection.setReadTimeout(DefaultConstants.TIMEOUT);

                if (postData != null) {
                    Logger.debug(postData);

                    int contentLen = postData.getBytes().length;
                    this.connection.setRequestProperty("Content-Length", String.valueOf(contentLen));

                    // setDoOutput must come before getOutputStream. Closing the stream finishes
                    // the body before getInputStream reads the response.
                    this.connection.setDoOutput(true);

                    OutputStream os = new BufferedOutputStream(this.connection.getOutputStream(), 8192);
                    os.write(postData.getBytes("UTF-8"));
                    os.close();
                } else {
                    Logger.debug("read prepare...setDoInput");
                    this.connection.setDoInput(true);
                }

                // HttpURLConnection throws from getInputStream for HTTP error statuses, so such
                // responses end up in the catch block as 2002. Lines are joined without
                // separators, so "a\nb" arrives as "ab".
                BufferedReader in = new BufferedReader(new InputStreamReader(this.connection.getInputStream(), "utf-8"), 8192);
                String tmp;

                while((tmp = in.readLine()) != null) {
                    input += tmp;
                }

                in.close();

                Logger.info("requestChatMessage strUrl="+strUrl+", result="+input);

                Message msg = null;
                // For JSON requests the trimmed body must start with "{" and end with "}" to count
                // as 2001; "[1]" or an HTML page gives 2002. Other send types always post 2001
                // whatever the content.
                if(SendType.SEND_TYPE_JSON == sendType){
                    input = input.trim();
                    Logger.debug("API Result = " + input);

                    if(input.startsWith("{") && input.endsWith("}")){
                        msg = this.handler.obtainMessage(2001, input);
                    } else {
                        msg = this.handler.obtainMessage(2002, input);
                    }
                } else {
                    msg = this.handler.obtainMessage(2001, input);
                }
                // Posted to the request thread's own handler, so it is handled only after this
                // method returns and the finally block has run release().
                this.handler.sendMessage(msg);
            } else {
                Message msg = this.handler.obtainMessage(2002, "\ube44\uc815\uc0c1\uc801\uc778 \uc811\uc18d\uc785\ub2c8\ub2e4.");
                this.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Logger.error("conn_seq[" + this.connectionSeq + "] execute exception=" + e.toString());

            // Only a direct cause whose class is exactly CertificateException, not a subclass,
            // produces 2003. Every other failure produces 2002.
            if(e.getCause() != null && e.getCause().getClass().equals(CertificateException.class)){
                handler.sendMessage(handler.obtainMessage(2003, "SSL \uc778\uc99d\uc11c \ud655\uc778 \uc624\ub958"));
            }else{
                handler.sendMessage(handler.obtainMessage(2002, "\ub124\ud2b8\uc6cc\ud06c \ud1b5\uc2e0\uc774 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
            }
        } finally {
            // 접속 중지
            release();
        }
    }

    /**
     * 접속 해제
     */
    private synchronized void release() {
        // Called from the finally block in executeRequest and again from quitLooper, where the
        // null checks make it do nothing. Afterwards params is null, so each request needs a new
        // ApiConnection.
        try {
            if (this.connection != null) {
                // HttpsURLConnection extends HttpURLConnection, so both branches end in the same
                // disconnect call.
                if (this.connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) this.connection).disconnect();
                } else {
                    ((HttpURLConnection) this.connection).disconnect();
                }
                this.connection = null;
            }

            // 메모리 해제
            if(this.params != null) {
                this.params.clear();
                this.params = null;
            }

        } catch (Exception e) {
            Logger.debug("disconnect exception=" + e.toString());
        }

        try {
            // Runs on the request thread. Any exception from dismiss is only logged, so looper
            // shutdown still proceeds.
            if(this.loadingPopup != null) {
                Logger.debug("disconnect stop loadingPopup...");
                this.loadingPopup.dismiss();
                this.loadingPopup = null;
            }
        } catch (Exception e) {
            Logger.debug("disconnect stop loadingPopup exception=" + e.toString());
        }
    }

    /**
     * 접속 요청 파라미터 설정
     * @param s standard json string
     */
    public void addParamsFromJson(final String s) {
        // Top-level keys from the parsed map overwrite existing entries with the same name. Values
        // are stored exactly as JsonUtil returns them, and buildQuery then writes or flattens
        // them.
        Map<String, Object> results = (Map<String, Object>) JsonUtil.fromJson(s, Map.class);

        for(String key:results.keySet()) {
            params.put(key, results.get(key));
        }
    }

    /**
     * 네트워크 시작,
     * Handler 를 전송 스레드에 전달 하여 네트워크 상태를 메시지 큐로 전달
     * @param strUrl 서버주소
     * @param callback 콜백
     */
    public void startRequest(String strUrl, final ApiConnection.SendType sendType, final ApiCallback callback) {
        // 호스트 네임 붙이기
        if(!strUrl.startsWith("http")) {
            // Any URL not starting with "http" is treated as a path, so "/api/x" becomes
            // getBaseUrl() + "/api/x".
            strUrl = DefaultConstants.getBaseUrl() + strUrl;
        }

        if (this.thread == null) {
            // The popup is shown on the calling thread before the request thread starts. It
            // appears only when enabled and the context is an Activity, and a failure is just
            // logged.
            if (this.useLoadingPopup) {
                try {
                    if (context != null && (context instanceof Activity)) {
                        loadingPopup = new LoadingPopup(context);
                        if(loadingPopup != null){
                            loadingPopup.show();
                        }
                    }
                } catch (Exception e) {
                    Logger.warn(e.getMessage());
                }
            }

            final String url = strUrl;

            this.thread = new Thread(new Runnable()
            {
                @Override
                public void run() {

                    // Looper.prepare must run before new Handler(), because the Handler binds to
                    // the current thread's looper. Looper.loop below blocks until quitLooper calls
                    // quit.
                    Looper.prepare();

                    connectionSeq = nextSeq();
                    looper = Looper.myLooper();

                    handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            Logger.debug("conn_seq["+ connectionSeq +"] what="+ msg.what +", mStopRequest="+stopRequested);
                            // Once stopRequest has been called, the next message of any code quits
                            // the looper without forwarding. If that message is 1001, the request
                            // is never sent.
                            if(stopRequested) {
                                // 접속 중지 요청이 있는 경우 루퍼에서 빠져나간다.
                                quitLooper();
                                return;
                            }
                            switch(msg.what) {
                                case 1001:
                                    executeRequest(url, sendType);
                                    break;

                                case 2002:
                                case 2001:
                                    // The result is copied into a message from callback.handler,
                                    // so it is delivered on that handler's thread. The 2003 branch
                                    // below does the same.
                                    if (callback != null && callback.handler != null) {
                                        Message msg_comm = callback.handler.obtainMessage(msg.what, msg.obj);
                                        callback.handler.sendMessage(msg_comm);
                                    }
                                    // 루퍼를 루프에서 탈출 시킨다.
                                    quitLooper();
                                    break;
                                case 2003:
                                    if (callback != null && callback.handler != null) {
                                        Message msg_comm = callback.handler.obtainMessage(msg.what, msg.obj);
                                        callback.handler.sendMessage(msg_comm);
                                    }
                                    // 루퍼를 루프에서 탈출 시킨다.
                                    quitLooper();
                                    break;
                            }
                        }
                    };

                    // 처음 통신에서는 바로 요청 명령을 전달한다.
                    handler.sendEmptyMessage(1001);

                    Looper.loop();
                }
            });

            this.thread.setName("SSOTick");
            this.thread.start();
        } else {
            // A second startRequest while a request thread is still recorded starts nothing.
            Logger.debug("SSO does not support REUSE.");
        }
    }

    /**
     * 네트워크 통신 강제 종료
     */
    public void stopRequest() {
        // Only sets the flag; the handler acts on it at its next message.
        this.stopRequested = true;
    }

    /**
     * 루퍼를 루프에서 탈출 시킨다.
     */
    private void quitLooper() {
        // release runs first so the connection and popup are cleared before the thread's loop
        // ends. Setting looper to null makes a repeated call skip the quit.
        release();

        if (this.looper != null) {
            this.looper.quit();
            this.looper = null;
            this.thread = null;
        }
    }

    /**
     * GET and DELETE carry params in the URL, POST and PUT in a form body, and JSON in a JSON body
     * sent with POST.
     */
    public enum SendType{
        SEND_TYPE_GET,
        SEND_TYPE_POST,
        SEND_TYPE_PUT,
        SEND_TYPE_DELETE,
        SEND_TYPE_JSON,
    }
}
