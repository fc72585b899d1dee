/*
 * Shows one web page in a WebView and serves as both URL filter and callback for a
 * WebViewController bridge. onCreate inflates the layout, wires settings, filters and the "tts"
 * JavaScript interface, then posts loadContents. loadContents loads the URL from the intent or
 * setUrl, with header values appended as query parameters. Page events from the bridge drive a
 * delayed loading dialog, title updates, error alerts and JS alert/confirm dialogs. Back presses,
 * the title button, loading-dialog cancel, close URLs and the page's close command all go through
 * closeOrGoBack. It steps back in WebView history or finishes with an exit animation chosen by
 * titleBarMode.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.TokenManager;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityWebViewBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.MarketingNoticeDao;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.NetworkHeaderUtil;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UberEventData;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewCookieLoader;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.LoadingProgress;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tmaptaxi.base.analytics.firebase.CrashReporter;
import com.skt.tmaptaxi.base.exception.DebugException;
import com.skt.tmaptaxi.base.util.DateUtil;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.webview.UrlFilter;
import com.skt.tts.commonlib.webview.WebViewCallback;
import com.skt.tts.commonlib.webview.WebViewController;
import com.skt.tts.commonlib.util.KeyboardUtils;
import com.skt.tts.commonlib.util.ScreenUtils;
import com.skt.tts.commonlib.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Subclasses must supply getTitleBarMode and can use protected helpers such as
 * startActivityIfMatch and saveScreenshot; the activity is added as a URL filter after
 * commandDispatcher.
 */
public abstract class WebViewActivity extends AppCompatActivity implements UrlFilter, WebViewCallback {

    protected static final String defaultTag = null;

    protected final String logTag = "WebViewActivity";

    protected ActivityWebViewBinding binding;

    /**
     * Created in initWebView with this activity and added as the first URL filter; whether it
     * handles HTTP URLs itself is fixed from commandEnabled at that moment.
     */
    protected CommonWebViewCommandDispatcher commandDispatcher;

    private WebViewCookieLoader cookieLoader;

    private WebViewController webViewBridge;

    /**
     * Last value given to setTitleBarMode; besides the title-bar look, modes 2 and 3 make the
     * title button act as back and pick the exit animation in closeOrGoBack.
     */
    private int titleBarMode;
    /**
     * Explicit page URL from the intent extra or setUrl; while null, getUrl falls back to
     * re-reading the intent extra.
     */
    private String url;
    private ArrayList<String> urlList;
    /**
     * From extra_key_fix_title; when true, titles reported by the page never replace the title
     * taken from the intent.
     */
    private boolean fixTitle;
    /**
     * Non-null from the first onPageStarted until hideLoading; while set, further page starts
     * reuse it instead of building another dialog.
     */
    private LoadingProgress loadingProgress;
    /**
     * URL actually requested, including the appended header query; onReceivedError uses it to tell
     * main-page failures from sub-resource failures.
     */
    private String loadedUrl;
    private boolean pageLoaded;
    /**
     * Read only once, in initWebView during onCreate, so a subclass must set it before that, for
     * example in its constructor.
     */
    protected boolean commandEnabled;

    /**
     * Static, so shared by every instance; reset by each showLoading and read by hideLoading to
     * log how long the page load took.
     */
    private static long loadStartTime;

    /**
     * Stays -1 until onCreate; it is never reset, so each finished page reports time since the
     * activity was created, not since that page started.
     */
    private long createTime = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionMode {
    }

    protected WebViewActivity() {
        fixTitle = false;
        pageLoaded = false;
        commandEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the reported load duration also covers layout inflation
        // and WebView setup.
        createTime = System.currentTimeMillis();

        super.onCreate(savedInstanceState);

        // Whole-document drawing must be enabled before any WebView is created, so it is done
        // before the layout inflates; it lets saveScreenshot draw content beyond the visible area.
        if (containsSpecialUrl(getIntent())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }
        }

        // initWebView depends on binding, so the layout must be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        initWebView();

        // Loading is posted to the main looper so it runs after onCreate, including a subclass's
        // code after super.onCreate, has finished; calls to setUrl or registerJsBridge made there
        // still take effect for the first load.
        new Handler().post(new Runnable() {
            @Override public void run() {
                loadContents();
            }
        });

    }


    /**
     * True only when extra_key_url exists and contains RIDING_HISTORY_URL; a null intent or a
     * missing extra gives false.
     */
    private boolean containsSpecialUrl(Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra("extra_key_url");
            if (url != null) {
                return url.contains(WebViewUrlConstantsUser.RIDING_HISTORY_URL);
            }
        }
        return false;
    }

    /**
     * readIntentExtras runs first, so the URL's header flag decides title-layout visibility;
     * setupToolbar afterwards can only hide it further (mode 0), never show it again.
     */
    private void initWebView() {
        readIntentExtras();
        setupToolbar();
        configureWebSettings();

        // WebView config
        webViewBridge = new WebViewController(binding.webView);
        webViewBridge.setCallback(this);
        commandDispatcher = new CommonWebViewCommandDispatcher(this);

        // Passes the current commandEnabled value; changing the field later does not reach the
        // dispatcher.
        commandDispatcher.setHttpHandledInternally(commandEnabled);

        // The dispatcher is added before this activity, so both filters are registered with the
        // bridge in that order.
        webViewBridge.addUrlFilter(commandDispatcher);
        webViewBridge.addUrlFilter(this);

        // set JavaScript interface
        registerJsBridge(new CommonJavascriptInterface(), "tts");

        // load cookies
        cookieLoader = new WebViewCookieLoader(binding.webView);

        // The debugging switch is static and applies to every WebView in the process, not only
        // this one.
        if (StatusRepository.isWebDebugEnabled()) {
            // 개발 버전인 경우 chrome inspector 연결이 가능하도록 설정
            WebView.setWebContentsDebuggingEnabled(true);
        }

    }

    /**
     * A missing or empty URL extra leaves url null, so getUrl re-reads the same empty extra and
     * loadContents then loads nothing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_key_url");
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            updateBackButtonVisibility(this.url);
        }

        fixTitle = intent.getBooleanExtra("extra_key_fix_title", false);
    }

    /**
     * Null or empty values are ignored, so this cannot clear a URL; calling it after the posted
     * loadContents has run changes getUrl but not the page shown.
     */
    protected void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
    }

    private void setupToolbar() {
        setTitleBarMode(getTitleBarMode());
        setTitleText(getIntentTitle());
    }

    private void configureWebSettings() {
        WebSettings settings = binding.webView.getSettings();
        settings.setAppCacheEnabled(true);
        // Fixed at 100 so page text does not scale with the device's font-size setting.
        settings.setTextZoom(100); // 단말 폰트 크기와 관계 없이 동일하게 표시되도록
        // DOM storage lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
    }

    /**
     * Mode 0 hides the title layout, 2 sets a back-arrow icon, 3 sets a close icon; any other
     * value leaves layout and icon as they are.
     */
    protected void setTitleBarMode(int titleBarMode) {
        this.titleBarMode = titleBarMode;
        if (titleBarMode == 0) {
            binding.titleLayout.setVisibility(View.GONE);
        } else if (titleBarMode == 2) {
            binding.titleActionButton.setImageResource(R.drawable.ico_actionbar_backarrow);
        } else if (titleBarMode == 3) {
            binding.titleActionButton.setImageResource(R.drawable.actionbar_x_btn);
        }
    }

    private void updateBackButtonVisibility(String url) {
        if (StringUtil.isNotEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.isOpaque()) {
                return;
            }
            boolean gone = "gone".equalsIgnoreCase(uri.getQueryParameter("header"));
            if (gone || (uri.getPath() != null && uri.getPath().contains("driver-rating"))) {
                binding.titleLayout.setVisibility(View.GONE);
            } else {
                binding.titleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setTitleText(String titleText) {
        binding.titleText.setText(titleText);
    }

    /**
     * The object becomes window.<interfaceName> in page JavaScript; injected objects appear only
     * after the next page load, which the posted loadContents provides.
     */
    protected void registerJsBridge(Object interfaceObj, String interfaceName) {
        binding.webView.addJavascriptInterface(interfaceObj, interfaceName);
    }

    /**
     * An empty URL means nothing is loaded and the page stays blank.
     */
    protected void loadContents() {
        String url = getUrl();
        if (StringUtil.isEmpty(url)) {
            return;
        }

        if (!StringUtil.isEmpty(urlList)) {
            int i = 0;
            while (i < urlList.size()) {
                String urlString = urlList.get(i);
                if (urlString.equals(url)) {
                    break;
                } else {
                    i++;
                }
            }
        }

        url = appendHeaderQuery(url);
        // Stored with the query appended, so onReceivedError must compare against this exact
        // string.
        loadedUrl = url;

        Logger.info(logTag, "[loadContents()] : url = " + url);

        binding.webView.loadUrl(url);
    }

    /**
     * The field wins over the intent extra, so setUrl overrides whatever the intent carried.
     */
    protected String getUrl() {
        if (this.url != null) {
            return this.url;
        } else {
            return getIntentUrl();
        }
    }

    /**
     * Only the title action view reacts, and only in modes 2 and 3; it goes through onBackPressed,
     * so a subclass override of onBackPressed also governs the button.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_action) {
            /** titlebar 의 뒤로가기/닫기 버튼들은 모두 closeOrGoBack 호출 */
            if (titleBarMode == 2 || titleBarMode == 3) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never forces a close: with WebView history it steps back one page, otherwise it
        // finishes.
        closeOrGoBack(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 5001, success reloads cookies into the WebView through cookieLoader;
        // any other result closes the screen outright.
        if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                cookieLoader.reload();
            } else {
                closeOrGoBack(true);
            }
        }
    }

    @Override
    public boolean shouldIntercept(Uri uri) {
        // A clearCurrentTask=y query, in any letter case, closes the window; opaque URIs are
        // skipped because their query cannot be read.
        if (uri != null && !uri.isOpaque() //
                && "y".equalsIgnoreCase(uri.getQueryParameter("clearCurrentTask"))) {
            closeOrGoBack(true);
            return true;
        }

        // Otherwise the URL is intercepted only while finishing, so once closing starts no further
        // navigation is handled.
        return isFinishing();
    }

    protected String getIntentUrl() {
        return getIntent().getStringExtra("extra_key_url");
    }

    /**
     * wrapping 된 Activity 에서 override 해줄 것
     * @return title text
     */
    /**
     * The title bar of the page: 0 hides it, 2 shows a back arrow, 3 a close button.
     */
    protected abstract int getTitleBarMode();

    /**
     * May be null when the extra is absent; setTitleText then receives null.
     */
    protected String getIntentTitle() {
        return getIntent().getStringExtra("extra_key_title");
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        Logger.debug(logTag, "onPreNewLoadingRequested : " + url);
        Uri uri = Uri.parse(url);

        if (url.equalsIgnoreCase(WebViewUrlConstantsUser.AUTH_URL)) {
            navigateForResult();
            return true;
        }

        if ("tmaptaxi".equals(uri.getScheme()) && "uber_event".equals(uri.getHost())) {
            Logger.debug(logTag, "here");
            joinUberEvent();
            return true;
        }
        return false;
    }

    private void navigateForResult() {
        Navigator.getInstance().goToLogin();
    }

    @Override
    public void onHistoryUpdated(String url, boolean isReload) {
        Logger.debug(logTag, "onUpdateVisitedHistory : " + url);
        updateBackButtonVisibility(url);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        Uri uri = Uri.parse(url);

        if ("tmaptaxi".equals(uri.getScheme()) && "close".equals(uri.getHost())) {
            closeOrGoBack(true);
            return true;
        }
        return false;
    }

    /**
     * Page 로딩을 시작한 직후 progress 를 노출하기 위해 사용한다. wrapping 된 Activity 에서 override 해줄 것
     * @param url 접속할 url
     */
    @Override
    public void onPageStarted(String url) {
        // Every page start calls this, but a dialog is built only when none exists.
        showLoading();
    }

    @Override
    public void onPageFinished(String url) {
        // Example: created at t and finished at t+850 gives the toast "loading duration : 850ms",
        // shown only when TtsToast has it enabled.
        pageLoaded = true;
        hideLoading();
        if (createTime != -1) {
            long webViewLoadTime = System.currentTimeMillis() - createTime;

            TtsToast.showIfEnabled("loading duration : " + webViewLoadTime + "ms");

        }
    }

    /**
     * The dialog appears only after 1000 ms and only if still set, so pages finishing within a
     * second never show it because hideLoading has cleared the field. Cancelling it, e.g. with the
     * back key, stops loading and then goes back or closes. The timer restarts on every call, even
     * when a dialog exists.
     */
    public void showLoading() {
        if (loadingProgress == null) {
            loadingProgress = new LoadingProgress(this);
            loadingProgress.setDimmed(false);
            loadingProgress.setCancelable(true);
            loadingProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    binding.webView.stopLoading();
                    closeOrGoBack(false);
                }
            });

            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    if (loadingProgress != null) {
                        loadingProgress.show();
                    }
                }
            }, 1000);
        }

        loadStartTime = System.currentTimeMillis();
    }

    /**
     * Clears the field so the next page start builds a fresh dialog; with no dialog it does
     * nothing and logs nothing.
     */
    public void hideLoading() {
        if (loadingProgress != null) {
            if (loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
            loadingProgress = null;
            Logger.debug("WEB_VIEW", "Page loading spent : " + (System.currentTimeMillis() - loadStartTime));
        }
    }

    @Override
    public void onReceivedTitle(String receivedTitle) {
        // Page titles replace the intent title unless fixTitle is set or the title is empty or
        // looks like a URL (starts with "http"), which keeps URL-only titles out of the title bar.
        if (isFinishing()) {
            return;
        }
        if (!fixTitle && StringUtil.isNotEmpty(receivedTitle) && !receivedTitle.startsWith("http")) {
            setTitleText(receivedTitle);
        }
    }

    /**
     * Every error is reported as a non-fatal first. UI reacts only when the failing URL equals the
     * intent URL or loadedUrl, so sub-resource failures stay silent. A 503 from a URL containing
     * the API host only hides the loading dialog. Code -8 (timeout) shows the timeout message. Any
     * other code, e.g. 404, shows the no-network message.
     */
    @Override public void onReceivedError(int errorCode, String description, String failedUrl) {
        logWebError(errorCode, description, failedUrl);
        if (isFinishing() || (!TextUtils.equals(failedUrl, getIntentUrl()) && !TextUtils.equals(failedUrl, loadedUrl))) {
            return;
        }

        hideLoading();

        if (errorCode == 503 && failedUrl != null && failedUrl.contains(ReleaseManager.getInstance().getApiUrl())) {
            // API 서버 url 의 503 error 는 무시한다.
            return;
        }
        if (errorCode == -8) { // timeout
            CommonAlertDialog.showMessageRes(this, R.string.timeout_message);
        } else {
            CommonAlertDialog.showMessageRes(this, R.string.no_network_connection_alert_message);
        }
    }

    @Override
    public void onJsAlert(String message, final JsResult result) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        CommonAlertDialog.builder(this) //
                .setMessage(message) //
                .setOnDismissListener(dialog -> result.cancel()) //
                .setOkButton(new ThrottledDialogListener() {
                    @Override public void onDialogClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }) //
                .show();
    }

    @Override
    public void onJsConfirm(String message, final JsResult result) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        CommonAlertDialog.builder(this) //
                .setMessage(message) //
                .setOnDismissListener(dialog -> result.cancel()) //
                .setOkButton(new ThrottledDialogListener() {
                    @Override public void onDialogClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }) //
                .setCancelButton(new ThrottledDialogListener() {
                    @Override public void onDialogClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }) //
                .show();
    }

    @Override
    public void onCloseWindow() {
        closeOrGoBack(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the bridge, dismisses any loading dialog so no window outlives the activity,
        // then destroys the WebView to free its resources.
        super.onDestroy();
        webViewBridge.release();
        hideLoading();

        if (binding.webView != null) {
            binding.webView.destroy();
        }
    }

    /**
     * url 의 scheme 와 일치하는 경우 해당 Activity 로 화면 전환
     * @param url 접근 url
     * @param scheme 접근 url scheme
     * @param wrappingActivity 전환 대상 Activity
     * @return match 여부
     */
    protected boolean startActivityIfMatch(String url, String scheme, Class wrappingActivity, int transition) {
        boolean result = false;
        if (url.startsWith(scheme)) {
            Intent intent = new Intent(this, wrappingActivity);
            intent.putExtra("extra_key_url", url);
            startActivityWithTransition(intent, transition);
            result = true;
        }
        return result;
    }

    protected void startActivityWithTransition(Intent intent, int transition) {
        startActivity(intent);
        applyTransition(transition);
    }

    /**
     * 2 slides in from the right, 3 from the bottom; other values keep the default animation.
     * closeOrGoBack mirrors these with slide-left and slide-top exits by titleBarMode.
     */
    private void applyTransition(int transition) {
        if (transition == 2) {
            ScreenUtils.slideInFromRight(this);
        } else if (transition == 3) {
            ScreenUtils.slideInFromBottom(this);
        }
    }

    /**
     * Wrapped in runOnUiThread because callers include JavaScript interface methods, which WebView
     * invokes on a background thread. closeWindow true skips history and always finishes. Exit
     * animation and keyboard hiding follow finish.
     */
    protected void closeOrGoBack(final boolean closeWindow) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                /**
                 *  closeWindow 가 아니고 back stack 이 있는 경우 > 뒤로 가기
                 *  go back 하는 상황이 아니거나 뒤에 back stack 이 없는 경우 > finish
                 */
                if (!closeWindow && binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();

                    if (titleBarMode == 2) {
                        ScreenUtils.slideInFromLeft(WebViewActivity.this);
                    } else if (titleBarMode == 3) {
                        ScreenUtils.slideInFromTop(WebViewActivity.this);
                    }

                    KeyboardUtils.hideKeyboard(WebViewActivity.this);
                }
            }
        });
    }

    /**
     * fileName is checked first so it cannot resolve outside directory. An existing file is reused
     * without a new capture, so repeated requests for one file share or confirm the old image.
     * directory should end with a separator, because the existence check joins by plain
     * concatenation while writing uses File(folder, fileName).
     */
    protected void saveScreenshot(String directory, String fileName, boolean shareToOtherApp, float ratio) {

        if (!isInsideDirectory(directory, fileName)) {
            TtsToast.showResId(R.string.capture_fail);
            return;
        }

        String filePath = directory + fileName;
        if (isLocalFileExists(filePath)) {
            // 이미지 저장된 파일이 이미 존재하는 경우
            if (shareToOtherApp) {
                // 외부 application 으로 공유
                ExternalNavigator.getInstance().shareImage(this, filePath);
            } else {
                TtsToast.showResId(R.string.capture_success);
            }
        } else {
            if (binding.webView == null) {
                return;
            }

            // Posted to the WebView so drawing runs on the UI thread after pending layout.
            // Example: contentHeight 2000 at scale 2.0 gives 4000 px; ratio 0.5 makes the bitmap
            // 2000 px high, so only the top half of the page is kept. A zero width or height makes
            // createBitmap throw, which the catch turns into the failure toast.
            binding.webView.post(new Runnable() {
                @Override public void run() {
                    try {
                        float scale = binding.webView.getScale();
                        int webViewHeight = (int) (binding.webView.getContentHeight() * scale + 0.5);

                        Bitmap bitmap = Bitmap.createBitmap(binding.webView.getWidth(), (int) (webViewHeight * ratio), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);

                        binding.webView.draw(canvas);

                        File targetFile;
                        File folder = new File(directory);
                        if (!folder.exists() || !folder.isDirectory()) {
                            folder.mkdirs();
                        }
                        targetFile = new File(folder, fileName);
                        FileOutputStream out = new FileOutputStream(targetFile);
                        // Saved as JPEG at quality 90; the stream is flushed and closed before the
                        // media scan so the gallery sees the full file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();

                        scanMediaFile(targetFile.getPath());

                        if (shareToOtherApp) {
                            // 외부 application 으로 공유
                            ExternalNavigator.getInstance().shareImage(WebViewActivity.this, targetFile.getPath());
                        } else {
                            TtsToast.showResId(R.string.capture_success);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TtsToast.showResId(R.string.capture_fail);
                    }
                }
            });
        }
    }

    private boolean isLocalFileExists(String filename) {
        return StringUtil.isNotEmpty(filename) && new File(filename).exists();
    }

    /**
     * Canonical paths resolve ".." and symbolic links: with directory "/sdcard/Pictures" and
     * fileName "../x.jpg" the target is "/sdcard/x.jpg", which lacks the base prefix, so false. An
     * empty fileName resolves to the base itself, also false, since a separator after the base is
     * required. IOException gives false.
     */
    private boolean isInsideDirectory(String directory, String fileName) {
        try {
            File base = new File(directory).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * gallery 에 즉시 이미지를 반영하기 위해 사용
     * @param filePath 스캔할 이미지 경로
     */
    private void scanMediaFile(String filePath) {
        Uri imageUri = Uri.parse("file://" + filePath);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Web 에 accessToken 값을 전달
     */
    private void sendAccessTokenToWeb(String accessToken) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                String argument = "{ accessToken: \"" + accessToken + "\"}";
                String commandString = "javascript:window.__appEvent__(\"updateAccessToken\", " + argument + ")";
                binding.webView.evaluateJavascript(commandString, null);
                Log.i("WEB_INTERFACE", "[sendAccessTokenToWeb] : updateAccessToken");
            }
        });
    }

    private String appendHeaderQuery(String url) {
        if (StringUtil.isNotEmpty(url)) {
            Uri uri = Uri.parse(url);
            String query = uri.getQuery();
            if (StringUtil.isEmpty(query)) {
                query = buildHeaderQuery(uri);
            } else {
                String builtQuery = buildHeaderQuery(uri);
                if (StringUtil.isNotEmpty(builtQuery)) {
                    query += "&" + builtQuery;
                }
            }
            URI newUri = null;
            try {
                newUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), query, uri.getFragment());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (newUri != null) {
                url = newUri.toString();
            }
        }
        return url;
    }

    /**
     * Header keys already in the URL are skipped, so a page-supplied value wins: "?a=9" with
     * headers a and b yields only "b=<value>". Values are appended exactly as buildEncodedHeaders
     * returns them, in map iteration order. If every key is present, the result is empty.
     */
    private String buildHeaderQuery(Uri uri) {
        Map<String, String> headerMap = NetworkHeaderUtil.INSTANCE.buildEncodedHeaders();
        StringBuilder builder = new StringBuilder();
        try {
            Set<String> set = uri.getQueryParameterNames();
            if (set == null) {
                set = new HashSet<>();
            }

            Iterator iterator = headerMap.keySet().iterator();
            boolean head = true;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!set.contains(key)) {
                    if (head) {
                        head = false;
                    } else {
                        builder.append("&");
                    }
                    builder.append(key + "=");
                    builder.append(headerMap.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Called for every error before any filtering, so ignored failures still reach crash reporting
     * with a formatted timestamp.
     */
    private void logWebError(int errorCode, String errorDescription, String failedUrl) {
        String message = "[Webview error] >> failedUrl: " + failedUrl +
                "\n" + "errorCode: " + errorCode +
                "\n" + "errorDescription: " + errorDescription +
                "\n" + "timeStamp: " + DateUtil.INSTANCE.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd-HH:mm:ss");
        DebugException e = new DebugException(message);

        final CrashReporter.NonFatalEvent param = new FirebasePassengerLogger.NonFatalParam.Builder(e).setCategory(FirebasePassengerLogger.CategoryType.WEBVIEW) //
                .putParam("description", "webview url: " + failedUrl) //
                .build();
        FirebasePassengerLogger.instance.logNonFatal(param);
    }

    /**
     * Requests event participation for the stored tid name. A valid response shows an OK-only
     * dialog: "completed" and "duplicated" map to their messages, any other value shows an empty
     * message. Errors log a debug event before the base handling; transport failures are only
     * logged.
     */
    private void joinUberEvent() {
        String tidName = StatusRepository.getTidName();
        Transaction.create(Restful.getCommonServiceApi().getUberEvent(tidName)) //
                .execute(new TransactionListener<ResponseDto<UberEventData>>() {
                    @Override public void onSuccess(Call<ResponseDto<UberEventData>> call, ResponseDto<UberEventData> response, boolean isJustPosted,
                            int priority) {
                        super.onSuccess(call, response, isJustPosted, priority);

                        if (response.isValid()) {
                            String message = "";
                            if (response.getData().getJoinEvent().equals("completed")) {
                                message = getString(R.string.uber_event_join);
                            } else if (response.getData().getJoinEvent().equals("duplicated")) {
                                message = getString(R.string.uber_event_joined_already);
                            }

                            CommonAlertDialog.builder(WebViewActivity.this) //
                                    .setMessage(message) //
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }
                    }

                    @Override public boolean handleError(Call<ResponseDto<UberEventData>> call, TransactionError error) {
                        AnalyticsTool.trackDebugEvent("WebViewActivity",
                                "[REQUEST:callTaxi] FAIL : wrappingCode = " + error.getErrorCode());

                        return super.handleError(call, error);
                    }

                    @Override public void onFailure(Call<ResponseDto<UberEventData>> call, Throwable t) {
                        Transaction.logError(logTag, call, t);
                    }
                });

    }

    /**
     * Registered under the name "tts"; its methods run on a WebView background thread, and
     * closeOrGoBack and saveScreenshot move their work onto the UI thread themselves.
     */
    public class CommonJavascriptInterface {

        /**
         * GA log 수집
         * @param actionId value of ga action_id
         */
        @JavascriptInterface
        public void logEvent(String pageId, String actionId) {
            // An empty actionId records a page view for pageId; otherwise an event is recorded
            // under both ids.
            if (StringUtil.isEmpty(actionId)) {
                AnalyticsTool.trackPage(pageId);
            } else {
                AnalyticsTool.trackEvent(pageId, actionId);
            }
        }

        /**
         * Web interface (Js 함수) 에 대한 Device command 처리 (scheme)
         */
        @JavascriptInterface
        public void customScheme(String jsonString) {
            // Example: {"cmd":"close","params":{"popupId":12,"rating":"Y"}} hides notice 12, shows
            // the rating toast, sets RESULT_OK with extra_rating true, then closes. Unknown
            // commands are ignored, and malformed JSON is caught and only printed.
            if (StringUtil.isNotEmpty(jsonString)) {
                Logger.error("tts", " customCommand jsonString =" + jsonString);
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    String cmd = jsonObj.optString("cmd");
                    if ("close".equals(cmd)) {
                        JSONObject params = jsonObj.optJSONObject("params");
                        if (params != null) {
                            // optLong gives 0 for a missing popupId, so the positive check skips
                            // hiding any notice.
                            long popupId = params.optLong("popupId");
                            if (popupId > 0)
                                MarketingNoticeDao.hideNotice(popupId);

                            String rating = params.optString("rating");
                            if (!TextUtils.isEmpty(rating) && rating.equals("Y")) {
                                TtsToast.showResId(R.string.riding_done_rating);

                                Intent intent = new Intent();
                                intent.putExtra("extra_rating", true);
                                setResult(RESULT_OK, intent);
                            }
                        }
                        // Runs even without params, so a bare close command always finishes the
                        // screen.
                        closeOrGoBack(true);
                    } else if ("eventLog".equals(cmd)) {
                        JSONObject params = jsonObj.optJSONObject("params");
                        if (params != null) {
                            String actionId = params.optString("actionId");
                            String pageId = params.optString("pageId");
                            if (StringUtil.isEmpty(actionId)) {
                                AnalyticsTool.trackPage(pageId);
                            } else {
                                AnalyticsTool.trackEvent(pageId, actionId);
                            }
                        }
                    } else if ("capture_save".equals(cmd) || "capture_share".equals(cmd)) {

                        JSONObject params = jsonObj.optJSONObject("params");
                        if (params != null) {
                            // 원문 이미지의 캡쳐 사이즈 지정으로부터 스케일링을 할 필요가 있는 경우 캡쳐에 이용할 비율 구하기
                            int originHeight = params.optInt("originHeight");
                            int targetHeight = params.optInt("targetHeight");
                            String callId = params.optString("callId");

                            // 이미지 사이즈 기준
                            float ratio = 1F;
                            if (originHeight > 0 && targetHeight > 0) {
                                ratio = (float) targetHeight / originHeight;
                                if (ratio > 1) {
                                    ratio = 1;
                                }
                            }
                            // A missing callId yields "receipt_.jpg"; the same callId reuses an
                            // earlier file, since saveScreenshot skips capture when it already
                            // exists.
                            String fileName = "receipt_" + callId + ".jpg";
                            saveScreenshot(ReleaseManager.SDCARD_PATH.picturesPath, fileName, "capture_share".equals(cmd), ratio);
                        }
                    } else if ("toast".equals(cmd)) {
                        JSONObject params = jsonObj.optJSONObject("params");
                        if (params != null) {
                            // getString throws JSONException when message is missing; the catch
                            // below swallows it, so the command does nothing.
                            String message = params.getString("message");
                            if (StringUtil.isNotEmpty(message)) {
                                TtsToast.showText(message);
                            }
                        }
                    } else if ("updateAccessToken".equals(cmd)) {
                        // Starts a token update from the stored token; success pushes the newly
                        // stored token to the page, failure pushes null.
                        String accessToken = AppParameterPreference.getAccessToken();
                        TokenManager.getInstance().updateToken(accessToken, new TokenManager.TokenUpdateListener() {
                            @Override public void onTokenUpdated() {
                                sendAccessTokenToWeb(AppParameterPreference.getAccessToken());
                            }

                            @Override public void onTokenUpdateFailed() {
                                sendAccessTokenToWeb(null);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
