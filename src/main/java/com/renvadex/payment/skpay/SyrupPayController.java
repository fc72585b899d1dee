/*
 * Connects a host activity and its WebView payment page. The host creates the controller, calls
 * initialize with its activity and WebView, and then forwards lifecycle, back-press,
 * activity-result and URL-loading events to it. When the current page is on one of two allowed
 * domains, bridge-scheme URLs are passed to the inner WebJsBridge. Its handlers either report
 * outcomes to the registered ResultListener or do native work (card scanning, authentication,
 * phone number, SMS codes, device metadata) and answer through evaluateScript, which loads
 * javascript: URLs on the UI thread. The shared paused flag, set by onPause and onResume, makes
 * delayed card-scan and phone-number retries wait until the activity is in the foreground again.
 */
package com.renvadex.payment.skpay;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.renvadex.payment.R;
import com.renvadex.payment.cardocr2.CardRecognizer;
import com.renvadex.payment.cardocr2.SecureKeypadManager;
import com.google.gson.Gson;
import com.renvadex.payment.common.prefs.DeviceCapabilities;
import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.common.receiver.SmsBroadcastReceiver;
import com.renvadex.payment.common.utils.AdIdManager;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.common.utils.FraudInfoCollector;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.data.UserInfo;
import com.renvadex.payment.skpay.model.CardInfo;
import com.renvadex.payment.skpay.model.DeviceMetadata;
import com.renvadex.payment.skpay.state.SkPayStateHolder;
import com.renvadex.payment.skpay.webkit.JsBridge;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import qrng.sdk.core.util.QuantumRandom;

import java.net.URISyntaxException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most instance methods read activity, webView and jsBridge directly, so initialize must run
 * before URL handling or bridge callbacks; only evaluateScript tolerates a null activity.
 */
public class SyrupPayController {

    private Activity activity;

    /**
     * Receiver currently registered with the activity; it is set only after the SMS retriever task
     * succeeds, and unregisterSmsReceiver relies on it being null when nothing is registered.
     */
    private SmsBroadcastReceiver smsReceiver;
    private WebView webView;
    private WebJsBridge jsBridge;
    /**
     * Receiver built on each registerSmsReceiver call and promoted to smsReceiver only in the
     * retriever's success callback.
     */
    private SmsBroadcastReceiver pendingSmsReceiver;
    private ResultListener resultListener;
    private PermissionChecker permissionChecker;
    private SecureKeypadManager keypadManager;
    /**
     * Written by onPause and onResume and polled by openCardRecognizeDelayed and
     * sendLineNumberDelayed, which keep rescheduling themselves while it is true.
     */
    private boolean paused;

    /**
     * Process-wide static flag shared by every controller; create() resets it to false, and it
     * selects the mode text in the user agent and metadata and whether onBackPressed consumes the
     * key.
     */
    public static class AgentMode {
        private static boolean agentMode;

        public static void setAgentMode(boolean onOff) {
            agentMode = onOff;
        }

        public static boolean isAgentMode() {
            return agentMode;
        }
    }

    /**
     * Mapped to an integer in setEnvironment: DEVELOPMENT to 1, PRODUCTION to 2, PRODUCTION_READY
     * to 3, and null to 0, so the numbers do not follow declaration order.
     */
    public enum Environment {
        DEVELOPMENT,

        PRODUCTION_READY,

        PRODUCTION
    }

    /**
     * Only SIGNUP, SIGNIN, PAYMENT_AUTH, SUBSCRIPTION_AUTH, CANCEL, AUTHENTICATE_RESULT and
     * SETTING_TITLE are passed to a ResultListener by this class.
     */
    public enum ActionType {
        SIGNUP,
        SIGNIN,
        PAYMENT_AUTH,
        SUBSCRIPTION_AUTH,
        CANCEL,
        AUTHENTICATE_RESULT,
        SETTING_TITLE,
        BIO_AUTH,
        EXTERNAL_WEB_PAGE,
        UPDATE_APP,
        TM_WITHDRAWAL,
        TM_SETTING,
        MONEY_CHAGIRGNG,
        MONEY_DIRECT_DEBIT,
        MONEY_REFUND,
        MONEY_REFUND_WITHDRAWAL,
        POINT_REFUND,
        POINT_REFUND_WITHDRAWAL,
    }

    /**
     * For the boolean outcomes resultCode is 1 on success and -1 on failure; CANCEL arrives with
     * 0, SETTING_TITLE with 1, and AUTHENTICATE_RESULT with the page's own code.
     */
    public interface ResultListener {
        void onResult(ActionType actionType, int resultCode, String resultValue);
    }

    /**
     * Optional gate. When set and the device is on API 23 or later, it decides whether camera
     * scanning and phone-number reads may proceed; when unset, those paths run without asking.
     */
    public interface PermissionChecker {
        boolean isPermissionGranted(String permission);
    }

    /**
     * Resets the static agent-mode flag on every creation, so an earlier setAgentMode(true) does
     * not survive a new controller.
     */
    public static SyrupPayController create() {
        SyrupPayController.AgentMode.setAgentMode(false);
        return new SyrupPayController();
    }

    private SyrupPayController() { }

    /**
     * SDK 에이전트 문구(User-Agent)를 만든다.
     */
    public static String getUserAgent(Context context) {
        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return "";
        }
        if (context == null) {
            throw new NullPointerException("context is null.");
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // If the package lookup fails, pi stays null and the trailing version segment falls
            // back to "0".
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }

        String userAgentFormat = "11Pay/{SDK_VERSION} (Android {RELEASE}; {MODE}) {CALLER_PACKAGE_NAME}/{CALLER_VERSIONCODE}";

        // Each placeholder is filled with String.replace; the version slot gets versionName, not a
        // numeric code. For example, Android 13 in plugin mode for package com.foo at version 2.0
        // gives "(Android 13; plugin-mode) com.foo/2.0" after the SDK prefix.
        String result = userAgentFormat.replace("{RELEASE}", Build.VERSION.RELEASE)
                .replace("{MODE}", SyrupPayController.AgentMode.isAgentMode() ? "agent-mode" : "plugin-mode")
                .replace("{CALLER_PACKAGE_NAME}", context.getPackageName() == null ? "None" : context.getPackageName())
                .replace("{CALLER_VERSIONCODE}", String.valueOf(pi == null ? "0" : pi.versionName));

        result = result.replace("{SDK_VERSION}", "1.4.11");

        // The keypad descriptor is appended after a single space, and only on devices where the
        // secure keypad is supported.
        if (DeviceCapabilities.isSecureKeypadSupported()) {
            result = result + " " + SecureKeypadManager.getKeypadInfo();
        }

        SkpayLog.logEvent("userAgent : " + result);
        return result;
    }

    public interface SyrupPayCallback {

    }

    /**
     * A null listener is accepted; every notification path checks for null before calling it.
     */
    public void setResultListener(ResultListener listener) {
        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return;
        }

        resultListener = listener;
    }

    public void setPermissionChecker(PermissionChecker checker) {
        SkpayLog.logEvent("_in_");

        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return;
        }

        permissionChecker = checker;
    }

    /**
     * The container and callback arguments are not read here. Activity and webView are stored
     * before the bridge is created and registerSmsReceiver runs last, because the receiver
     * registration and every evaluateScript reply need the activity.
     */
    public void initialize(Environment environment, Activity activity, ViewGroup container,
                           WebView webView, SyrupPayCallback callback) {
        SkpayLog.logEvent("SUPPORT_11ST : false");
        SkpayLog.logEvent("DEBUG_MODE : false");

        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return;
        }

        // Starts the advertising-id fetch; prepareMetadata later reads the value through
        // AdIdManager.getAdId.
        AdIdManager.fetchAdId(activity, null);
        this.activity = activity;
        this.webView = webView;

        this.jsBridge = new WebJsBridge();

        if (DeviceCapabilities.isSecureKeypadSupported()) {
            // Stays null when the keypad is unsupported, which is why shouldOverrideUrl checks
            // both the capability and the field.
            keypadManager = SecureKeypadManager.getInstance(activity);
        }

        // Writes the environment into the global SkPayStateHolder, so it affects any code reading
        // that holder, not just this instance.
        setEnvironment(environment);
        registerSmsReceiver();
    }

    /**
     * Returns true only when the request code matches the card-scan code and the recognizer
     * produced a non-empty result; the host should forward every result and handle those that
     * return false itself.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;

        SkpayLog.logWarn("_func_");

        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return handled;
        }

        // 9090 must match the request code passed to CardRecognizer.startScan in
        // startCardRecognize and openCardRecognizeDelayed.
        if (requestCode == 9090) {
            handled = handleCardRecognizeResult(resultCode, data);
        }

        return handled;
    }

    /**
     * The decision is based on the host of the page currently shown (view.getUrl), not on the URL
     * being loaded; without a current URL or host the WebView loads normally.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        String webUrl = view.getUrl();
        if (webUrl == null) {
            return false;
        }

        String host = Uri.parse(webUrl).getHost();
        if (host == null) {
            return false;
        }

        SkpayLog.logWarn("webUrl : " + webUrl);
        SkpayLog.logWarn("host : " + host);

        // Only pages on the two domains or their subdomains get native handling; every other page
        // gets false and loads the URL itself.
        if (isHostInDomain(host, "storefront.example") || isHostInDomain(host, "wallet.example")) {
            if(Build.VERSION.SDK_INT < 9) {
                SkpayLog.logInfo("Not Supported Android Version");
                return false;
            }

            // Bridge-scheme URLs are never loaded; they are handed to jsBridge.callMethod, which
            // needs initialize to have created the bridge.
            if (url.startsWith("syruppay://")) {
                jsBridge.callMethod(url);

                return true;
            } else {
                // Order matters: app-scheme handoff is tried before keypad binding, and the first
                // handler that claims the URL ends the check.
                if (handleSkpayScheme(url)) {
                    return true;
                }

                if (DeviceCapabilities.isSecureKeypadSupported() && keypadManager != null) {
                    if (keypadManager.bindWebView(view, url)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The host is lowercased with Locale.ROOT so matching is case-insensitive and independent of
     * the device locale. For domain D, a host "Pay.D" lowercases to "pay.D" and matches through
     * the dot suffix, while "myD" fails both tests because no dot precedes D.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Parses the URL as an intent URI, takes its data string and opens it with ACTION_VIEW. If no
     * activity handles it, the app-store listing is opened instead. The result is false when the
     * scheme differs, parsing throws URISyntaxException, or both launches fail.
     */
    public boolean handleSkpayScheme(String url) {

        if (url.startsWith("skpay-app://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                Uri uri = Uri.parse(intent.getDataString());

                if (url.toString().contains("://")) {
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // 앱이 없으면 마켓 페이지로 이동
                        intent = new Intent(Intent.ACTION_VIEW);
                        // Fallback target when no installed app can take the view intent; its
                        // failure is swallowed and the method falls through to false.
                        intent.setData(Uri.parse("market://details?id=com.example.wallet"));
                        try {
                            activity.startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException marketNotFound) {
                        }
                    }
                }
            } catch (URISyntaxException e) {
            }
        }
        return false;
    }

    /**
     * Unregisters the SMS receiver and releases the keypad singleton; release is static and runs
     * even on devices where the keypad was never obtained.
     */
    public void onDestroy() {
        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return;
        }

        unregisterSmsReceiver();
        SecureKeypadManager.release();
    }

    public void onPause() {
        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return;
        }

        // The flag is set before the script is posted so that any delayed retry already scheduled
        // sees the pause on its next run.
        paused = true;
        // Wrapped in try/catch inside the page so that pages without the handler do not raise a
        // script error.
        evaluateScript("javascript:try{ SyrupPay.Native.onPause() }catch(e){}");
    }

    public void onResume() {
        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return;
        }

        paused = false;
        evaluateScript("javascript:try{ SyrupPay.Native.onResume() }catch(e){}");
    }

    public void onStart() {
        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return;
        }
    }

    /**
     * In agent mode the back key is always consumed and the page decides what to do; otherwise
     * false tells the host to handle it.
     */
    public boolean onBackPressed() {
        if(Build.VERSION.SDK_INT < 9) {
            SkpayLog.logInfo("Not Supported Android Version");
            return false;
        }

        if (SyrupPayController.AgentMode.isAgentMode()) {
            evaluateScript("javascript:try{ SyrupPay.Native.onBackPressed() }catch(e){}");
            return true;
        }

        return false;
    }

    /**
     * Inner, non-static class so the handlers can reach the controller's activity, webView,
     * listener and helper methods; replies go back to the page through evaluateScript.
     */
    public class WebJsBridge extends JsBridge {

        @Override
        public void disableDeviceAuth() {
            // The stored token is cleared before the page is notified, so the page's handler
            // already sees the device auth as disabled.
            PaymentPreferences.getInstance(activity).setAuthenticatedToken(null);
            evaluateScript("javascript:SyrupPay.Native.onDisableDeviceAuth()");
        }

        @Override
        public void onAuthenticateResult(Integer resultCode, String result) {
            if (resultListener != null) {
                // The page's result code is passed through unchanged, unlike the boolean handlers,
                // which map to 1 or -1.
                resultListener.onResult(ActionType.AUTHENTICATE_RESULT, resultCode, result);
            }
        }

        @Override
        public void onExit() {
            SkpayLog.logEvent("_in_");
            if (resultListener != null) {
                // Cancellation is reported with code 0 and the fixed text "Cancel".
                resultListener.onResult(ActionType.CANCEL, 0, "Cancel");
            }
        }

        @Override
        public void onPaymentAuthResult(Boolean isSuccess, String result) {
            SkpayLog.logEvent("_in_");
            SkpayLog.logEvent("isSuccess : " + isSuccess);
            SkpayLog.logEvent("response : " + result);

            if (resultListener != null) {
                // Success maps to 1 and failure to -1; the page's response text is passed through
                // as the result value.
                resultListener.onResult(ActionType.PAYMENT_AUTH, (isSuccess ? 1 : -1), result);
            }
        }

        @Override
        public void onSettingTitle(String title) {
            if (resultListener != null) {
                resultListener.onResult(ActionType.SETTING_TITLE, (1), title);
            }
        }

        @Override
        public void onSignInResult(Boolean isSuccess, String result) {
            SkpayLog.logEvent("_in_");
            SkpayLog.logEvent("isSuccess : " + isSuccess);
            SkpayLog.logEvent("response : " + result);

            if (resultListener != null) {
                resultListener.onResult(ActionType.SIGNIN, (isSuccess ? 1 : -1), result);
            }
        }

        @Override
        public void onSignUpResult(Boolean isSuccess, String result) {
            SkpayLog.logEvent("_in_");
            SkpayLog.logEvent("isSuccess : " + isSuccess);
            SkpayLog.logEvent("response : " + result);

            if (resultListener != null) {
                resultListener.onResult(ActionType.SIGNUP, (isSuccess ? 1 : -1), result);
            }
        }

        @Override
        public void onSubscriptionAuthResult(Boolean isSuccess, String result) {
            SkpayLog.logEvent("_in_");
            SkpayLog.logEvent("isSuccess : " + isSuccess);
            SkpayLog.logEvent("response : " + result);

            if (resultListener != null) {
                resultListener.onResult(ActionType.SUBSCRIPTION_AUTH, (isSuccess ? 1 : -1), result);
            }
        }

        @Override
        public void prepareMetadata() {
            SkpayLog.logEvent("User Agent (1): " + webView.getSettings().getUserAgentString());

            String appVersion = "1.4.11";

            boolean isCardOcrSupported = DeviceCapabilities.isCardOcrSupported();
            boolean isSecureKeypadSupported = DeviceCapabilities.isSecureKeypadSupported();
            boolean isMock = false;
            boolean isDebuggable = false;

            // Mock and debuggable probes run only on API 23 or later; below that both stay false
            // in the metadata.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isMock = DeviceInfo.isMockDevice(activity);
                isDebuggable = DeviceInfo.isDebuggable(activity);
            }

            DeviceMetadata metadata =
                    new DeviceMetadata(isCardOcrSupported, isSecureKeypadSupported,
                            AgentMode.isAgentMode() ? "agent-mode" : "plugin-mode",
                            appVersion,
                            AdIdManager.getAdId(),
                            isMock, isDebuggable, false, false, QuantumRandom.isQrngSupported());

            String json = new Gson().toJson(metadata);

            evaluateScript("javascript:SyrupPay.Native.onPrepareMetadata('" + json + "')");

            SkpayLog.logEvent("User Agent (2): " + webView.getSettings().getUserAgentString());
        }

        /**
         * Reports the installed versionName as both the current and latest version, so the page
         * always sees the two as equal.
         */
        @Override
        public void requestAppUpdateInfo() {
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            }

            JSONObject appVersion = new JSONObject();

            try {
                appVersion.put("version", pi.versionName);
                appVersion.put("latestVersion", pi.versionName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            evaluateScript("javascript:SyrupPay.Native.onAppUpdateInfo('" + appVersion.toString() + "')");
        }

        @Override
        public void requestAuth(String authenticatedContext) {
            // Uses a fresh Authenticator from createInstance and forwards its code and result text
            // to the page's authentication handler as they are.
            Authenticator.createInstance(activity).startPinlessAuth(
                    authenticatedContext,
                    new Authenticator.AuthListener() {
                        @Override
                        public void onResult(int code, String result) {
                            SkpayLog.logWarn("code : " + code);
                            SkpayLog.logWarn("result : " + result);

                            evaluateScript("javascript:SyrupPay.Native.onAuthentication(" +
                                    code + ",'" + result + "')");
                        }
                    });
        }

        @Override
        public void requestBioAuth(Boolean isEnable) {
            // Does nothing unless a result listener is registered. true runs lock-screen
            // authentication with the stored context; false resets device auth. Both reply with
            // only the result code.
            if (resultListener != null) {
                if (isEnable) {
                    authenticateBySignedContext(new SKPayManager.ResultListener() {
                        @Override
                        public void onResult(int resultCode, String result) {
                            evaluateScript("javascript:SyrupPay.Native.onBioAuth(" +
                                    resultCode + ")");
                        }
                    });
                } else {
                    verifyDeviceAuth(new SKPayManager.ResultListener() {
                        @Override
                        public void onResult(int resultCode, String result) {
                            evaluateScript("javascript:SyrupPay.Native.onBioAuth(" +
                                    resultCode + ")");
                        }
                    });
                }
            }
        }

        @Override
        public void requestCardRecognize() {
            SkpayLog.logEvent("_in_");

            SyrupPayController.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // permission checker를 등록했다면 먼저 사용자 동의를 얻어야 함.
                    boolean open = startCardRecognize();

                    if (!open) {
                        openCardRecognizeDelayed();
                    }
                }
            });
        }

        @Override
        public void requestCardRecognizeWhenPageOpen() {
            SyrupPayController.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // permission checker를 등록했다면 먼저 사용자 동의를 얻어야 함.
                    boolean open = startCardRecognize();

                    if (!open) {
                        openCardRecognizeDelayed();
                    }
                }
            });
        }

        @Override
        public void requestFdsMetadata() {
            FraudInfoCollector.collectFraudInfo(activity, new FraudInfoCollector.FraudInfoCallback() {
                @Override
                public void onFraudInfo(String fraudInfo) {
                    evaluateScript("javascript:SyrupPay.Native.onFdsMetadata('" + fraudInfo + "')");
                }
            });
        }

        @Override
        public void requestLineNumber() {
            SkpayLog.logEvent("_in_");

            SyrupPayController.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // permission checker를 등록했다면 먼저 사용자 동의를 얻어야 함.
                    String num = getLineNumber();
                    String carrierName = DeviceInfo.getCarrierName(activity);

                    SkpayLog.logEvent("carrierName : " + carrierName);
                    if (TextUtils.isEmpty(num) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                        sendLineNumberDelayed();
                    } else {
                        num += ":" + carrierName;

                        evaluateScript("javascript:SyrupPay.Native.onLineNumber('" + num + "')");
                    }
                }
            });
        }

        @Override
        public void requestOSS() {
            String content = "<div class='cmm-box read-txt' id='detail'>";

            content += activity.getResources().getString(R.string.syruppay_oss).replace("'", "'");

            if (DeviceCapabilities.isCardOcrSupported()) {
                content += "<br><br>";
                content += activity.getResources().getString(R.string.cardrecognized_oss);
            }

            content += "</div>";

            String base64Content = "";
            // Base64 without padding or wrapping yields only letters, digits, '+' and '/', so the
            // content cannot break the double-quoted script literal. On API levels before 8 the
            // raw HTML is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                base64Content = Base64.encodeToString(content.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
                content = base64Content;
            }

            evaluateScript("javascript:SyrupPay.Native.onOSS(\"" + content + "\")");
        }

        @Override
        public void requestSmsReceiver(Boolean status) {
            SkpayLog.logEvent("isEnable : " + status);

            if (status) {
                registerSmsReceiver();
            } else {
                unregisterSmsReceiver();
            }
        }

        @Override
        public void requestUserAuthentication(String data) {
            try {
                JSONObject obj = new JSONObject(data);

                String authenticatedContext = obj.getString("authenticatedContext");
                String paymentMethodId = obj.getString("paymentMethodId");

                authenticateUser(authenticatedContext, paymentMethodId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void saveUserInfo(String info) {
            Gson mapper = new Gson();

            UserInfo userInfo = mapper.fromJson(info, UserInfo.class);

            if (!TextUtils.isEmpty(userInfo.birthday)) {
                PaymentPreferences.getInstance(activity).setUserBirthday(userInfo.birthday);
            }
            if (!TextUtils.isEmpty(userInfo.carriers)) {
                PaymentPreferences.getInstance(activity).setUserCi(userInfo.carriers);
            }
            if (!TextUtils.isEmpty(userInfo.gender)) {
                PaymentPreferences.getInstance(activity).setUserGrade(userInfo.gender);
            }
            if (!TextUtils.isEmpty(userInfo.mdn)) {
                PaymentPreferences.getInstance(activity).setUserMobile(userInfo.mdn);
            }
            if (!TextUtils.isEmpty(userInfo.name)) {
                PaymentPreferences.getInstance(activity).setUserName(userInfo.name);
            }

            evaluateScript("javascript:SyrupPay.Native.onSavedUserInfo()");
        }

        @Override
        public void showMoneyCharge() {

        }

        @Override
        public void showMoneyLink() {

        }

        @Override
        public void showMoneyRefund() {

        }

        @Override
        public void showMoneyRefund(String moduleName) {

        }

        @Override
        public void showPointRefund() {

        }

        @Override
        public void showPointRefund(String moduleName) {

        }

        @Override
        public void showToast(final String message) {
            SyrupPayController.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void showTmoneySetting() {

        }

        @Override
        public void showTmoneyWithdrawal() {

        }

        @Override
        public void showWebView(String pageName) {

        }

        @Override
        public void updateApp(String packageName) {

        }
    }

    /**
     * Needs a stored authenticate record. Without one it reports -7 with "Need sign in" at once on
     * the caller's thread; otherwise the lock-screen result is delivered on the UI thread.
     */
    private void authenticateBySignedContext(final SKPayManager.ResultListener listener) {
        if (PaymentPreferences.getInstance(activity).getAuthenticate() == null) {
            if (listener != null) listener.onResult(-7, "Need sign in");
            return;
        }

        String authenticatedContext = PaymentPreferences.getInstance(activity)
                .getAuthenticate().authenticatedContext;
        Authenticator.createInstance(activity).authenticateWithLockScreen(authenticatedContext,
                new Authenticator.AuthListener() {
                    @Override
                    public void onResult(final int code, final String response) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SkpayLog.logWarn("code :" + code + "\nresponse : " + response);
                                if (listener != null) listener.onResult(code, response);
                            }
                        });
                    }
                });
    }

    /**
     * All three enum cases assign env, so the initial 1 only matters if the switch matches
     * nothing; a null environment writes 0 instead.
     */
    private void setEnvironment(Environment environment) {
        int env = 1;

        if (environment != null) {
            switch (environment) {
                case DEVELOPMENT:
                    env = 1;
                    break;

                case PRODUCTION:
                    env = 2;
                    break;

                case PRODUCTION_READY:
                    env = 3;
                    break;
            }

            SkPayStateHolder.setValue(env);
        } else {
            SkPayStateHolder.setValue(0);
        }
    }

    /**
     * Runs flagged authentication for a payment method. Code 1 replies with a JSON object holding
     * the raw response as authorizationSeed and a type; any other code sends the response text as
     * is. Afterwards the Authenticator's listener is put back to the value saved before the call.
     */
    private void authenticateUser(String authenticatedContext, String paymentMethodId) {
        // The return value is discarded; the call only runs getInstance's side effects before the
        // static listener is read.
        Authenticator.getInstance(activity);
        // 인증이 끝나면 기존 리스너를 되돌린다.
        final Authenticator.AuthListener savedListener = Authenticator.listener;
        Authenticator.getInstance(activity).startAuthWithFlag(
                authenticatedContext,
                paymentMethodId,
                true,
                new Authenticator.AuthListener() {
                    @Override
                    public void onResult(final int code, final String response) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 1) {
                                    JSONObject jsonObj = new JSONObject();
                                    try {
                                        String fpt = "fpt";
                                        String pin = "pin";
                                        String type = pin;

                                        // The type is "fpt" when '^' splits the response into at
                                        // least two parts, else "pin". For example, "ab^cd" gives
                                        // two parts and so "fpt"; "ab" gives one part; "ab^" also
                                        // gives one, because split drops trailing empty strings.
                                        String[] parts = response.split("\\^");
                                        if (parts != null && parts.length > 1) {
                                            type = fpt;
                                        }
                                        jsonObj.put("authorizationSeed", response);
                                        jsonObj.put("type", type);
                                        evaluateScript("javascript:SyrupPay.Native.onUserAuthentication(" + code
                                                + ",'" + jsonObj.toString() + "')");
                                    } catch (JSONException e) {
                                        evaluateScript("javascript:SyrupPay.Native.onUserAuthentication(-1,'"
                                                + e.getMessage() + "')");
                                    }
                                } else {
                                    evaluateScript("javascript:SyrupPay.Native.onUserAuthentication(" + code + ",'"
                                            + response + "')");
                                }
                                // Runs on both branches after the reply, so the listener active
                                // before this flow is restored whatever the outcome.
                                Authenticator.getInstance(activity).listener = savedListener;
                            }
                        });
                    }
                });
    }

    /**
     * A null or empty parse result counts as unhandled and sends nothing to the page, so the host
     * then sees false from onActivityResult.
     */
    private boolean handleCardRecognizeResult(int resultCode, Intent data) {
        boolean handled = false;

        String parsed = CardRecognizer.parseResult(activity, resultCode, data);
        if (!TextUtils.isEmpty(parsed)) {
            evaluateScript("javascript:SyrupPay.Native.onCardRecognize('" + parsed + "')");
            handled = true;
        }

        return handled;
    }

    /**
     * Same sign-in precondition and -7 reply as authenticateBySignedContext, but it calls
     * resetDeviceAuth with the stored authenticated context.
     */
    private void verifyDeviceAuth(final SKPayManager.ResultListener listener) {
        if (PaymentPreferences.getInstance(activity).getAuthenticate() == null) {
            if (listener != null) listener.onResult(-7, "Need sign in");
            return;
        }

        String authToken = PaymentPreferences.getInstance(activity).getAuthenticate().authenticatedContext;

        Authenticator.createInstance(activity).resetDeviceAuth(authToken,
                new Authenticator.AuthListener() {
                    @Override
                    public void onResult(final int code, final String response) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SkpayLog.logWarn("code :" + code + "\nresponse : " + response);
                                if (listener != null) listener.onResult(code, response);
                            }
                        });
                    }
                });
    }

    /**
     * Every script is logged. Before initialize sets the activity it is dropped silently.
     * Otherwise it is posted to the UI thread, where webView is checked again and loadUrl runs the
     * javascript: URL in the current page.
     */
    private void evaluateScript(final String script) {
        SkpayLog.logEvent(script);

        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(script);
                }
            }
        });
    }

    /**
     * Idempotent: a second call finds smsReceiver null and does nothing, which lets
     * registerSmsReceiver call it before swapping receivers.
     */
    private void unregisterSmsReceiver() {
        SkpayLog.logEvent("_in_");

        if (smsReceiver != null) {
            activity.unregisterReceiver(smsReceiver);
            smsReceiver = null;

        }
    }

    /**
     * Returns false when OCR is unsupported or when a checker on API 23 or later reports the
     * camera as not granted. Below API 23, or with no checker, it starts the scan immediately.
     */
    private boolean startCardRecognize() {
        SkpayLog.logEvent("_in_");

        if (!DeviceCapabilities.isCardOcrSupported()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 23 && permissionChecker != null) {
            if (!permissionChecker.isPermissionGranted(Manifest.permission.CAMERA)) {
                return false;
            }
        }

        CardRecognizer.startScan(activity, 9090);
        return true;
    }

    /**
     * With a checker on API 23 or later, the number is read only if READ_PHONE_STATE is granted,
     * otherwise "" is returned; without a checker or on older versions it is read directly.
     */
    private String getLineNumber() {
        String phone = "";

        if (Build.VERSION.SDK_INT >= 23 && permissionChecker != null) {
            if (permissionChecker.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                phone = DeviceInfo.getPhoneNumber(activity);
            }
        } else {
            phone = DeviceInfo.getPhoneNumber(activity);
        }

        return phone;
    }

    /**
     * Retries every 100 ms while paused. Once resumed, it checks the camera with
     * checkSelfPermission rather than the checker and either starts the scan or sends the page a
     * CardInfo built with null fields and the value 4.
     */
    private void openCardRecognizeDelayed() {
        // 일시정지 중이면 다시 미뤄서 시도한다.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    openCardRecognizeDelayed();
                } else {
                    if (DeviceCapabilities.isCardOcrSupported() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            || activity.checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED)) {
                        CardRecognizer.startScan(activity, 9090);
                    } else {
                        CardInfo cardInfo = new CardInfo(null, null, null, null, null, null,
                                4);
                        Gson mapper = new Gson();

                        evaluateScript("javascript:SyrupPay.Native.onCardRecognize('"
                                + mapper.toJson(cardInfo) + "')");
                    }

                }
            }
        }, 100);
    }

    /**
     * Waits 500 ms and keeps rescheduling while paused. It then reads the number with no
     * permission check and sends "<number>:<carrier>" even if the number is still empty.
     */
    private void sendLineNumberDelayed() {
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    sendLineNumberDelayed();
                } else {
                    String num = DeviceInfo.getPhoneNumber(activity);
                    num += ":" + DeviceInfo.getCarrierName(activity);
                    evaluateScript("javascript:SyrupPay.Native.onLineNumber('" + num + "')");
                }
            }
        }, 500);
    }

    /**
     * Does nothing below API 23 or when the Google auth service is unavailable. It starts the
     * retriever and prepares a receiver whose timeout sends an empty code and whose success sends
     * the received code. The receiver is registered only if the retriever task succeeds.
     */
    public void registerSmsReceiver() {
        SkpayLog.logEvent("_in_");

        if(Build.VERSION.SDK_INT < 23) {
            return;
        }

        if (!DeviceCapabilities.isGoogleAuthAvailable()) {
            return;
        }

        Task<Void> t = SmsRetriever.getClient(activity).startSmsRetriever();

        pendingSmsReceiver = new SmsBroadcastReceiver();
        pendingSmsReceiver.setListener(new SmsBroadcastReceiver.SmsCodeListener() {
            @Override
            public void onTimeout() {
                SkpayLog.logWarn("otp : onOTPTimeOut");

                // An empty string is how the page learns that the wait for an SMS code timed out.
                evaluateScript("javascript:SyrupPay.Native.onSmsAuthNumber('')");
            }

            @Override
            public void onCodeReceived(String code) {
                SkpayLog.logWarn("onOTPReceived : " + code);

                evaluateScript("javascript:SyrupPay.Native.onSmsAuthNumber('" + code + "')");
            }
        });

        t.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The old receiver is unregistered before the pending one replaces it, so repeated
                // registrations never leave two receivers registered.
                unregisterSmsReceiver();
                smsReceiver = pendingSmsReceiver;

                activity.registerReceiver(smsReceiver,
                        new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
            }
        });

        t.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On failure only the field is cleared; the pending receiver was never registered,
                // so nothing needs to be unregistered for it.
                smsReceiver = null;
            }
        });
    }

}
