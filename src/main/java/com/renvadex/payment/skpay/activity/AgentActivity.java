/*
 * Hosts a secure-window WebView that opens an authentication page for one request type and returns
 * the outcome to the caller through setResult. onCreate reads the launch intent and builds a
 * SyrupPayController bound to the WebView and layout. It then installs a WebClient and posts the
 * merchant token as a form body to the page that PageUrl picks. The controller reports through the
 * inner ResultListener, which turns finishing actions into a result intent and finishes; a local
 * broadcast with operation 100 takes the same cancel path. Lifecycle calls, back presses, activity
 * results and runtime permission checks are forwarded to the controller.
 */
package com.renvadex.payment.skpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvadex.payment.R;
import com.renvadex.payment.common.receiver.SkpayOperationReceiver;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.skpay.SKPayAgent;
import com.renvadex.payment.skpay.SyrupPayController;
import com.renvadex.payment.skpay.model.PageUrl;
import com.renvadex.payment.skpay.webkit.PayWebChromeClient;
import com.renvadex.payment.skpay.webkit.WebClient;
import com.renvadex.payment.skpay.widget.LinearLayoutThatDetectsSoftKeyboard;

public class AgentActivity extends Activity implements LinearLayoutThatDetectsSoftKeyboard.OnSoftKeyboardListener {
    /**
     * Request type from the launch intent's req_type extra, or -1 when absent. It selects the
     * token key and page URL, and every result intent echoes it back.
     */
    private int reqType;
    private SyrupPayController agent;
    private WebView webView;
    private WebClient webClient;
    /**
     * Kept so the broadcast listener can deliver a cancel through the same path the controller
     * uses.
     */
    private SyrupPayController.ResultListener resultListener;
    private SkpayOperationReceiver broadcastReceiver;

    /**
     * Maps controller actions to the activity result. Only the finishing actions reach finish();
     * any other action returns and leaves the page open.
     */
    class ResultListener implements SyrupPayController.ResultListener {

        @Override
        public void onResult(SyrupPayController.ActionType actionType, int resultCode, String message) {
            Intent resultIntent;
            switch (actionType) {
                case SIGNUP:
                case SIGNIN:
                case SUBSCRIPTION_AUTH:
                case PAYMENT_AUTH:
                    // Sign-up, sign-in and both auth kinds all report result code 1 with the
                    // controller's message.
                    resultIntent = buildResultIntent(reqType, 1, message);
                    setResult(1, resultIntent);
                    break;
                case CANCEL:
                    // The incoming resultCode and message are ignored here, so a cancel always
                    // yields code 0 and the text cancel.
                    resultIntent = buildResultIntent(reqType, 0, "cancel");
                    setResult(0, resultIntent);
                    break;
                case AUTHENTICATE_RESULT:
                    // The controller's code is translated first, and the same mapped value goes
                    // into both the intent and setResult.
                    resultIntent = buildResultIntent(reqType, mapResultCode(resultCode), message);
                    setResult(mapResultCode(resultCode), resultIntent);
                    break;
                default:
                    return;
            }
            // Reached after any of the three result branches, so each finishing action closes the
            // activity.
            finish();
        }

        /**
         * Translates controller codes: -1 becomes -9, 0 stays 0 and 1 stays 1. Anything else, such
         * as 7, becomes -1.
         */
        int mapResultCode(int code) {
            if (code != -1) {
                if (code != 0) {
                    return code != 1 ? -1 : 1;
                }
                return 0;
            }
            return -9;
        }
    }

    /**
     * Packs the outcome under the extras req_type, code and msg for the launching side to read
     * back.
     */
    private Intent buildResultIntent(int requestType, int code, String message) {
        Intent intent = new Intent();
        intent.putExtra("req_type", requestType);
        intent.putExtra("code", code);
        intent.putExtra("msg", message);
        return intent;
    }

    /**
     * Returns null for any server type not listed, including a missing SERVER_TYPE extra. That
     * null is passed to the controller unchanged.
     */
    private SyrupPayController.Environment toServerEnvironment(SKPayAgent.ServerType serverType) {
        if (serverType == SKPayAgent.ServerType.DEVELOPMENT) {
            return SyrupPayController.Environment.DEVELOPMENT;
        }
        if (serverType == SKPayAgent.ServerType.PRODUCTION) {
            return SyrupPayController.Environment.PRODUCTION;
        }
        if (serverType == SKPayAgent.ServerType.PRODUCTION_READY) {
            return SyrupPayController.Environment.PRODUCTION_READY;
        }
        return null;
    }

    /**
     * Chooses the form field name for the token. Types 0, 2 and 4 use mctAccToken and types 1, 5
     * and 6 use mctTAToken; any other value, for example 3 or the default -1, throws.
     */
    private String getTokenKey(int requestType) {
        if (requestType != 0) {
            if (requestType != 1) {
                if (requestType == 2 || requestType == 4) {
                    return "mctAccToken";
                }
                if (requestType != 5 && requestType != 6) {
                    throw new RuntimeException("Not found reqType.");
                }
            }
            return "mctTAToken";
        }
        return "mctAccToken";
    }

    private void initSession(Intent intent) {
        // Read first because the token key, page URL, WebClient and every result intent depend on
        // it.
        this.reqType = intent.getIntExtra("req_type", -1);
        SkpayLog.logWarn("spassAppId : " + intent.getStringExtra("SPASS_APP_ID"));
        // The cast requires the extra, when present, to be a SKPayAgent.ServerType, or a
        // ClassCastException is thrown.
        SyrupPayController.Environment serverEnvironment = toServerEnvironment((SKPayAgent.ServerType) intent.getSerializableExtra("SERVER_TYPE"));
        // The layout must be inflated before the lookups below, which would otherwise return null.
        setContentView(R.layout.sp_layout_syruppay);
        LinearLayoutThatDetectsSoftKeyboard linearLayoutThatDetectsSoftKeyboard = (LinearLayoutThatDetectsSoftKeyboard) findViewById(R.id.sp_layout_syruppay);
        linearLayoutThatDetectsSoftKeyboard.setListener(this);
        WebView webView = (WebView) findViewById(R.id.wv_main);
        this.webView = webView;
        SyrupPayController controller = SyrupPayController.create();
        this.agent = controller;
        // The controller is bound to this activity, the keyboard-detecting layout and the WebView
        // before any listener or checker is set on it.
        controller.initialize(serverEnvironment, this, linearLayoutThatDetectsSoftKeyboard, webView, new SyrupPayController.SyrupPayCallback() {
        });
        SyrupPayController.AgentMode.setAgentMode(true);
        ResultListener resultListener = new ResultListener();
        this.resultListener = resultListener;
        this.agent.setResultListener(resultListener);
        // Runtime permission checks exist only from Android 6.0, and below that level no checker
        // is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.agent.setPermissionChecker(new PermissionHandler());
        }
        // Registering last means the cancel listener only runs once resultListener has been set.
        registerBroadcast();
    }

    /**
     * Returns the current grant state. When the permission is not granted, it starts the system
     * request and returns false at once; the user's answer arrives later in
     * onRequestPermissionsResult, not here.
     */
    private boolean requestPermission(String permission, int requestCode) {
        boolean granted = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return granted;
    }

    private void postAuthRequest(Intent intent) {
        SkpayLog.logEvent("_in_");
        int type = this.reqType;
        // Accepts exactly the set of types that getTokenKey accepts, so type 3 or a missing
        // req_type fails here before any load.
        if (type != 0 && type != 4 && type != 1 && type != 5 && type != 6 && type != 2) {
            throw new RuntimeException("Not found reqType.");
        }
        String token = intent.getStringExtra("token");
        // A missing or empty token extra aborts onCreate with an exception before any page loads.
        if (TextUtils.isEmpty(token)) {
            throw new NullPointerException("Token is empty.");
        }
        String pageUrl = PageUrl.getPageUrl(this.reqType);
        // Builds a single form field. For example, type 1 with the token a b becomes
        // mctTAToken=a%20b.
        String postData = getTokenKey(this.reqType) + "=" + Uri.encode(token);
        SkpayLog.logEvent("url : " + pageUrl);
        // The logged copy masks the token value.
        SkpayLog.logEvent("postData : " + getTokenKey(this.reqType) + "=****");
        // The body is the key=token string with the token form-encoded, using the platform default charset.
        this.webView.postUrl(pageUrl, postData.getBytes());
    }

    /**
     * Must run after initSession, which sets the WebView, controller and reqType used here. It
     * must also run before postAuthRequest, so the clients are in place when the page loads.
     */
    private void setupWebView() {
        SkpayLog.logEvent("_in_");
        WebSettings settings = this.webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Together with clearCache below, this starts each session without cached pages.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Web databases are kept in the app's private databases directory.
        settings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        // Appends the controller's agent string to the platform default rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + SyrupPayController.getUserAgent(this));
        this.webView.setVerticalScrollbarOverlay(true);
        this.webView.setScrollbarFadingEnabled(true);
        // The WebClient receives the controller and the request type along with the WebView.
        WebClient webClient = new WebClient(this, this.webView, this.agent, this.reqType);
        this.webClient = webClient;
        this.webView.setWebViewClient(webClient);
        this.webView.setWebChromeClient(new PayWebChromeClient(this));
        this.webView.clearCache(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of this WebView's content stays off.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content runs in compatibility mode and third-party cookies are accepted, both
            // only on Android 5.0 and later, where these APIs exist.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
    }

    /**
     * Listens for the in-app local broadcast action SKPayOperation.intent.MAIN. Operation 100
     * cancels the session and any other value is ignored.
     */
    protected void registerBroadcast() {
        this.broadcastReceiver = new SkpayOperationReceiver();
        IntentFilter intentFilter = new IntentFilter("SKPayOperation.intent.MAIN");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.broadcastReceiver, intentFilter);
        this.broadcastReceiver.setListener(new SkpayOperationReceiver.OperationListener() {
            @Override
            public void onOperation(int operation) {
                if (operation != 100 || AgentActivity.this.resultListener == null) {
                    return;
                }
                // Goes through ResultListener, so the activity sets result 0 and finishes exactly
                // as it does on a controller cancel.
                AgentActivity.this.resultListener.onResult(SyrupPayController.ActionType.CANCEL, 0, null);
            }
        });
    }

    /**
     * Keyboard visibility changes are received but not acted on.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    protected void unregisterBroadcast() {
        // The receiver is only unregistered if one was created.
        if (this.broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.broadcastReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from activities the controller started are forwarded to it after the platform
        // handling.
        this.agent.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // With no URL loaded, the default back behaviour applies.
        String url = this.webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            super.onBackPressed();
            return;
        }
        SkpayLog.logWarn("onBackPressed url : " + url);
        String host = Uri.parse(url).getHost();
        // On the listed payment hosts the controller decides. If it reports the press as
        // unhandled, control falls through to the default back behaviour.
        if (host != null && (host.contains("syrup.co.kr") || host.contains("syruppay.co.kr") || host.contains("11pay.co.kr") || host.contains("11st.co.kr") || host.contains("sk-pay.co.kr"))) {
            if (this.agent.onBackPressed()) {
                return;
            }
        } else if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // These three steps must stay in this order: session and controller first, WebView setup
        // second, page load last.
        initSession(getIntent());
        setupWebView();
        postAuthRequest(getIntent());
    }

    @Override
    protected void onDestroy() {
        SkpayLog.logEvent("_in_");
        // The controller is told first, then the receiver is removed so no cancel broadcast
        // reaches a destroyed activity.
        this.agent.onDestroy();
        unregisterBroadcast();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SkpayLog.logEvent("_in_");
        this.agent.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String message;
        // Request codes 100, 101 and 102 are the ones PermissionHandler uses for camera, SMS
        // receive and phone state.
        if (requestCode == 100) {
            message = "카메라 사용권한에 동의해주셔야 이용이 가능합니다.";
        } else if (requestCode == 101) {
            message = "SMS 받기 사용권한에 동의해주셔야 이용이 가능합니다.";
        } else if (requestCode != 102) {
            message = null;
        } else {
            message = "휴대폰 번호 읽기권한에 동의해주셔야 이용이 가능합니다.";
        }
        // Only a denial of the first permission is acted on, and only by logging the message;
        // unknown codes have no message and are skipped. Nothing is retried or passed to the
        // controller here.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            SkpayLog.logWarn(message);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart is forwarded to the controller as onStart, since there is no onStart override.
        this.agent.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the WebView state that onSaveInstanceState saved into the same bundle.
        this.webView.restoreState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.agent.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.webView.saveState(bundle);
    }

    /**
     * Answers the controller's permission queries by checking each permission and requesting it if
     * needed.
     */
    class PermissionHandler implements SyrupPayController.PermissionChecker {

        @Override
        public boolean isPermissionGranted(String permission) {
            SkpayLog.logEvent("_in_");
            // 65535 means no match. The hash test narrows the candidate and equals confirms it, so
            // a string with a colliding hash is not matched.
            char permissionIndex = 65535;
            int hashCode = permission.hashCode();
            if (hashCode != -895673731) {
                if (hashCode != -5573545) {
                    if (hashCode == 463403621 && permission.equals("android.permission.CAMERA")) {
                        permissionIndex = 0;
                    }
                } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
                    permissionIndex = 2;
                }
            } else if (permission.equals("android.permission.RECEIVE_SMS")) {
                permissionIndex = 1;
            }
            // The default is overwritten in every branch below.
            boolean granted = true;
            if (permissionIndex == 0) {
                granted = AgentActivity.this.requestPermission("android.permission.CAMERA", 100);
            } else if (permissionIndex == 1) {
                granted = AgentActivity.this.requestPermission("android.permission.RECEIVE_SMS", 101);
            } else if (permissionIndex != 2) {
                // Any permission other than the three handled here is reported as not granted.
                SkpayLog.logTrace("Undefine permission.");
                granted = false;
            } else {
                granted = AgentActivity.this.requestPermission("android.permission.READ_PHONE_STATE", 102);
            }
            SkpayLog.logEvent("result : " + granted);
            return granted;
        }
    }
}
