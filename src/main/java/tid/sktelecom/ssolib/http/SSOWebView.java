/*
 * Sets up a WebView for the library's pages. It clears history, form data and cache, disables
 * caching, appends a client tag to the user agent on API 23 and above, accepts third-party cookies
 * and fixes text zoom at 100. Once a callback is attached it enables JavaScript and exposes a
 * bridge named "AndroidAppSSO" whose calls are relayed to OnResultCallback. Attaching with a
 * timeout posts a task that reports WEBVIEW_MAIN_CONNECTION_ERROR and stops loading after twice
 * DefaultConstants.TIMEOUT milliseconds.
 */
package tid.sktelecom.ssolib.http;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ProgressBar;

import com.skplanet.fido.uaf.tidclient.util.WebViewBridge;

import tid.sktelecom.ssolib.common.DefaultConstants;
import tid.sktelecom.ssolib.common.Logger;

public class SSOWebView extends WebView {
    protected OnResultCallback callback;
    protected Handler handler;
    /**
     * Both timeoutTask and handler are set only by attachCallback with useTimeOut. The handler
     * binds to the looper of the thread that called it, so the task runs on that thread.
     */
    protected Runnable timeoutTask;
    protected ProgressBar progressBar = null;

    public SSOWebView(Context context) {
        super(context);
        // The AttributeSet constructors pass a null callback, so JavaScript and the bridge stay
        // off until setCallback or attachCallback is called.
        configure(context, null);
    }

    public SSOWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(context, null);
    }

    public SSOWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure(context, null);
    }

    public SSOWebView(Context context, AttributeSet attrs, int defStyle, int privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        configure(context, null);
    }

    public SSOWebView(Context context, OnResultCallback callback) {
        super(context);
        configure(context, callback);
    }

    private void configure(Context context, OnResultCallback callback) {
        setWebViewClient(new SSOWebViewClient());
        setWebChromeClient(new SSOChromeClient(context));

        // All setup sits in one try block, so an exception skips the remaining steps and is only
        // logged.
        try {
            // init
            this.clearHistory();
            this.clearFormData();
            this.clearCache(true);
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            getSettings().setSaveFormData(false);

            // ua 설정.
            String agent = getSettings().getUserAgentString();
            // On API 23 and above the default string gains ";RpClient_aos" at the end; older
            // versions keep the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                agent += ";RpClient_aos";
            }
            getSettings().setUserAgentString(agent);

            // initialize the web form data
            WebViewDatabase database = WebViewDatabase.getInstance(context);
            database.clearFormData();

            // 서드파티 쿠키 허용
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            }

            // ICE_CREAM_SANDWICH is API 14, so text zoom is fixed from API 15 upward.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // webView의 텍스트 배율을 100%로 고정
                getSettings().setTextZoom(100);
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }

        if (callback != null) {
            setCallback(callback);
        }
    }

    public void setCallback(OnResultCallback callback) {
        attachCallback(callback, true);
    }

    public void attachCallback(OnResultCallback callback, boolean useTimeOut) {
        this.callback = callback;

        if (useTimeOut) {

            // new Handler() needs a Looper on the calling thread, which means attachCallback must
            // be called from a thread with a Looper, such as the UI thread.
            handler = new Handler();

            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.debug("read timeout");
                        // The field is read when the task runs, so a later setCallback changes who
                        // receives the timeout.
                        if (SSOWebView.this.callback != null) {
                            SSOWebView.this.callback.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_MAIN_CONNECTION_ERROR, null);
                        }

                        stopLoading();
                    } catch (Exception e) {
                        Logger.warn(e.getMessage());
                    }
                }
            };
            // 타임아웃 후에 Execute 되는 로직 지정.
            handler.postDelayed(timeoutTask, DefaultConstants.TIMEOUT*2);
        }

        getSettings().setJavaScriptEnabled(true);

        // The anonymous listener uses the callback parameter rather than the field, so bridge
        // calls keep reaching the callback given at this attach. Page script calls these methods
        // on a WebView background thread.
        addJavascriptInterface(new WebViewInterface(new WebViewInterface.OnResultFromServer() {
            @Override
            public void onResult(DefaultConstants.WebViewProcessType type, String msg) {
                callback.onResult(type, msg);
            }

            @Override
            public String onResult(DefaultConstants.WebViewProcessType type) {
                return callback.onResult(type);
            }

            @Override
            public void onResult(DefaultConstants.WebViewProcessType type, String msg1, String msg2) {
                callback.onResult(type, msg1, msg2);
            }

        }), "AndroidAppSSO");

    }

    public void setProgressBar(ProgressBar progressBar){
        this.progressBar = progressBar;
    }

    public void setFIDOJavascript(Activity activity){
        // Adds a second bridge named "rpclient". In this class JavaScript is enabled only in
        // attachCallback.
        addJavascriptInterface(new WebViewBridge(this).setActivity(activity), "rpclient");
    }

    public interface OnResultCallback {
        void onResult(DefaultConstants.WebViewProcessType type, String msg);
        /**
         * Its return value is what the bridge hands back to page script, for example from
         * getGoogleAccount.
         */
        String onResult(DefaultConstants.WebViewProcessType type);
        void onResult(DefaultConstants.WebViewProcessType type, String msg1, String msg2);
    }
}
