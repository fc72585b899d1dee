/*
 * Runs a WebView-based authentication and payment flow chosen by an integer request type from the
 * fragment arguments, and turns its outcome into a result for the host activity. When the activity
 * is created, it builds a pay controller bound to the WebView and configures the WebView. It then
 * loads a start page: a URL from the arguments, a PageUrl entry with the token sent as a query
 * parameter or POST body, or a URL obtained from an asynchronous API or user-agent call. The
 * controller reports back through ResultHandler, which for some request types chains API calls,
 * key generation and local storage before finishing. Each result intent comes from
 * createResultIntent, and a broadcast receiver can inject a cancel at any time.
 */
package com.renvadex.payment.skpay.auth.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import org.jose4j.base64url.Base64;
import com.renvadex.payment.R;
import com.renvadex.payment.common.crypto.KeyStoreSigner;
import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.common.receiver.SkpayOperationReceiver;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.common.utils.UrlBuilder;
import com.google.gson.Gson;
import com.renvadex.payment.http.ApiService;
import com.renvadex.payment.skpay.SyrupPayController;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.api.AuthApi;
import com.renvadex.payment.skpay.auth.data.ReqRegPinless;
import com.renvadex.payment.skpay.auth.data.ResPinlessRegistable;
import com.renvadex.payment.skpay.auth.data.WebPageInfo;
import com.renvadex.payment.skpay.model.PageType;
import com.renvadex.payment.skpay.model.PageUrl;
import com.renvadex.payment.skpay.webkit.PayWebChromeClient;
import com.renvadex.payment.skpay.webkit.WebClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentWebFragment extends AuthFragment {
    /**
     * Looked up in initPayController and shared with the controller and the WebClient.
     * finishWithError and setResultAndFinish post onto it, so it must be set before any error path
     * can run.
     */
    private WebView webView;
    private WebClient webViewClient;

    /**
     * Set in loadInitialPage. ResultHandler reads it later as the authenticated context for the
     * order check and device registration calls.
     */
    private String token;
    /**
     * Read first in initPayController, and -1 when the argument is missing. It selects the start
     * page, selects the handling in ResultHandler and is echoed as req_type in every result
     * intent.
     */
    private int reqType;
    /**
     * Kept in a field so the operation receiver can push a CANCEL result through the same handler
     * the controller uses.
     */
    private SyrupPayController.ResultListener resultListener;
    private SyrupPayController payController;
    private SkpayOperationReceiver operationReceiver;
    /**
     * Comes from the arguments, but for request type 15 registerPinlessMethod replaces it with the
     * id from the authentication response. It is the key under which the new authorization seed is
     * stored.
     */
    private String paymentMethodId;
    private String offerToken;
    private String settingMenuParams;
    private FrameLayout webViewContainer;

    /**
     * Must run after onCreateView because it uses getView. It also sets reqType, which initWebView
     * passes to the WebClient, so it has to come first in onActivityCreated.
     */
    private void initPayController(Bundle arguments) {
        // SDK 초기설정
        reqType = arguments.getInt("req_type", -1);
        // toServerType returns null for any value other than 1, 2 or 3, including the default -1,
        // and that null is passed to initialize as is.
        SyrupPayController.Environment serverType = toServerType(arguments.getInt("SERVER_TYPE", -1));

        webView = getView().findViewById(R.id.wv_main);

        payController = SyrupPayController.create();

        //initialize

        payController.initialize(serverType, getActivity(), null, webView, new SyrupPayController.SyrupPayCallback() {});
        SyrupPayController.AgentMode.setAgentMode(true);
        resultListener = new ResultHandler();
        payController.setResultListener(resultListener);

        // Activity.checkSelfPermission exists only from API 23, so the permission checker is
        // installed only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            payController.setPermissionChecker(new PermissionHandler());
        }

        // Registers on the activity. The matching unregister happens in onDestroy.
        registerOperationReceiver();
    }

    // 권한 확인
    class PermissionHandler implements SyrupPayController.PermissionChecker {
        @Override
        public boolean isPermissionGranted(String permission) {
            SkpayLog.logEvent("_in_");
            boolean result = false;

            switch (permission) {
                case Manifest.permission.CAMERA:
                    result = checkPermission(Manifest.permission.CAMERA, 100);
                    break;
                case Manifest.permission.RECEIVE_SMS:
                    result = checkPermission(Manifest.permission.RECEIVE_SMS, 101);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    result = checkPermission(Manifest.permission.READ_PHONE_STATE, 102);
                    break;
                default:
                    SkpayLog.logTrace("Undefine permission.");
                    break;
            }

            SkpayLog.logEvent("result : " + result);
            return result;
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false at once; the user's answer arrives later through the permission
     * result callback and does not change this return value.
     */
    private boolean checkPermission(String permission, int requestCode) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String message = null;

        switch (requestCode) {
            case 100:
                message = "카메라 사용권한에 동의해주셔야 이용이 가능합니다.";
                break;
            case 101:
                message = "SMS 받기 사용권한에 동의해주셔야 이용이 가능합니다.";
                break;
            case 102:
                message = "휴대폰 번호 읽기권한에 동의해주셔야 이용이 가능합니다.";
                break;
        }

        if (grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(message)) {
                    SkpayLog.logWarn(message);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.sp_fragment_web, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order below matters: initPayController finds the WebView and sets reqType,
        // initWebView configures that WebView and creates the WebClient with reqType, and only
        // then does loadInitialPage start a load.
        super.onActivityCreated(savedInstanceState);

        initPayController(getArguments());
        initWebView();
        handleEmptyBundle(getArguments());
        loadInitialPage(getArguments());
    }

    private void initWebView() {
        SkpayLog.logEvent("_in_");

        // The container, not the WebView, is animated in and made visible.
        webViewContainer = getView().findViewById(R.id.web_view);
        Animation showAnim = createShowAnimation();
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation starts before the view becomes visible, so the first frame drawn is
        // already part of the show animation.
        webViewContainer.startAnimation(showAnim);
        webViewContainer.setVisibility(View.VISIBLE);

        WebSettings settings = webView.getSettings();
        // These two settings together let page scripts open windows. The handling of such windows
        // is left to the chrome client set below.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) below makes each page come from the network
        // rather than a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        // The controller's agent string is added after the default one with a space, so the
        // default part of the user agent stays intact.
        String userAgent = settings.getUserAgentString() + " " + SyrupPayController.getUserAgent(getActivity());
        settings.setUserAgentString(userAgent);

        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollbarFadingEnabled(true);

        // Needs payController and reqType, which is why initPayController has to run before this
        // method.
        webViewClient = new WebClient(getActivity(), webView, payController, reqType);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new PayWebChromeClient(getActivity()));

        // 캐시 삭제
        webView.clearCache(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of WebView contents is turned off for the whole process on API 19
            // and above.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // 혼합 콘텐츠 호환 모드 (이미지 등 수동 콘텐츠만 허용)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // Third-party cookies are accepted for this WebView only, and only on API 21 and
            // above, where this per-view switch exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    private Animation createShowAnimation() {
        // Uses the container's context, so webViewContainer must be assigned before this is
        // called.
        return AnimationUtils.loadAnimation(webViewContainer.getContext(), R.anim.ep_anim_show_translate_alpha);
    }

    private void loadInitialPage(Bundle bundle) {
        SkpayLog.logEvent("_in_");
        // Only these request types are accepted. Any other value, including the -1 used when
        // req_type is missing, throws and aborts onActivityCreated.
        if (reqType == 0 ||
            reqType == 17 ||
            reqType == 4 ||
            reqType == 1 ||
            reqType == 5 ||
            reqType == 6 ||
            reqType == 2 ||
            reqType == 8 ||
            reqType == 9 ||
            reqType == 10 ||
            reqType == 7 ||
            reqType == 15 ||
            reqType == 16 ||
            reqType == 23 ||
            reqType == 25
        ) {
            // 지원하는 요청 타입
        } else {
            throw new RuntimeException("Not found reqType.");
        }


        // Each of these extras may be null. Only the token is checked, and the others are used as
        // they come.
        token = bundle.getString("token");
        paymentMethodId = bundle.getString("payment_method_id");
        offerToken = bundle.getString("offer_token");
        settingMenuParams = bundle.getString("SETTING_MENU_PARAMS");

        // A token is required for every request type except 17. An empty or missing token throws
        // before any page loads.
        if (TextUtils.isEmpty(token) &&
            this.reqType != 17) {
            throw new NullPointerException("Token is empty.");
        }

        String url;
        // Types 8 and 7 load the caller's URL unchanged and without the http(s) check used by the
        // branches below.
        if (this.reqType == 8 ||
            this.reqType == 7 ) {
            url = bundle.getString("url");
            webView.loadUrl(url);

        } else if (this.reqType == 10) {
            url = bundle.getString("url");

            // Three parameters are added in order: the token, the payment method id and the flag
            // reqSeedOnly=t.
            url = UrlBuilder.appendQueryParam(url, "authenticatedContext", token);
            url = UrlBuilder.appendQueryParam(url, "paymentMethodId", paymentMethodId);
            url = UrlBuilder.appendQueryParam(url, "reqSeedOnly", "t");

            SkpayLog.logWarn(url);

            // URLUtil.isNetworkUrl accepts only http and https URLs. On failure the flow ends with
            // code -1, and the return keeps the page from loading.
            if (URLUtil.isNetworkUrl(url) == false) {
                finishWithError("url error");
                return;
            }

            webView.loadUrl(url);
        } else if (this.reqType == 16) {
            url = bundle.getString("url");

            // Same as type 10, but it adds the offer token instead of the payment method id and
            // the seed flag.
            url = UrlBuilder.appendQueryParam(url, "authenticatedContext", token);
            url = UrlBuilder.appendQueryParam(url, "offerToken", offerToken);

            SkpayLog.logWarn(url);

            if (URLUtil.isNetworkUrl(url) == false) {
                finishWithError("url error");
                return;
            }

            webView.loadUrl(url);

        } else if (this.reqType == 25) {
            // The URL comes from the request-type table instead of the arguments and is loaded
            // without the http(s) check.
            url = PageUrl.getPageUrl(this.reqType);

            url = UrlBuilder.appendQueryParam(url, "authenticatedContext", token);

            webView.loadUrl(url);
        } else if (this.reqType == 0) {
            String postUrl = PageUrl.getPageUrl(this.reqType);
            // The token goes in a form-encoded POST body. Uri.encode percent-encodes it, so the
            // body is plain ASCII and getBytes gives the same bytes under any default charset.
            String postData = "authorizationGrant=" + Uri.encode(token);

            SkpayLog.logEvent("url : " + postUrl);
            // The log shows only the parameter name, not the token.
            SkpayLog.logEvent("postData : authorizationGrant=***");

            webView.postUrl(postUrl, postData.getBytes());
        } else if (this.reqType == 17) {
            // No token is needed here. The page waits for the Authenticator's reply, and the load
            // happens two callbacks later.
            String postUrl = PageUrl.getPageUrl(this.reqType);

            Authenticator authenticator = Authenticator.createInstance(getActivity());
            authenticator.sendEncryptedUserAgent(new Authenticator.AuthListener() {
                @Override
                public void onResult(int state, String serverResponse) {

                    String accessToken = null;
                    String serviceProvider = null;

                    // Only state 1 is parsed. For any other state, or if either JSON key is
                    // missing, both values stay null and the page still loads, just without them.
                    if (state == 1) {
                        try {
                            JSONObject accessTokenInfo = new JSONObject(serverResponse);
                            accessToken = accessTokenInfo.getString("accessToken");
                            serviceProvider = accessTokenInfo.getString("serviceProvider");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // Final copies are needed so the anonymous classes below can capture the
                        // values.
                        final String finalAccessToken = accessToken;
                        final String finalServiceProvider = serviceProvider;
                        // WebView calls must happen on the UI thread, so the load is scheduled
                        // there from the callback.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DeviceInfo.getUserAgent(getActivity(), new DeviceInfo.UserAgentListener() {
                                    @Override
                                    public void onUserAgent(String userAgent) {
                                        String url = UrlBuilder.appendQueryParam(postUrl, "ua", userAgent);

                                        // The access token and service provider are added as a
                                        // pair, and only when the access token is non-empty. If it
                                        // is empty, the URL carries just the ua parameter.
                                        if (!TextUtils.isEmpty(finalAccessToken)) {
                                            url = UrlBuilder.appendQueryParam(url, "accessToken", finalAccessToken);
                                            url = UrlBuilder.appendQueryParam(url, "serviceProvider", finalServiceProvider);
                                        }
                                        SkpayLog.logEvent("url : " + url);
                                        webView.loadUrl(url);
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Any exception while scheduling the load ends the flow with code 0 and
                        // message Cancel instead of an error.
                        setResultAndFinish(0, "Cancel");
                    }
                }
            });
        } else if (this.reqType == 2 || this.reqType == 23) {
            // A one-element array lets the anonymous user-agent listener below replace the URL,
            // which a plain local variable could not do.
            final String[] mSettingUrl = {null};
            Boolean used_authenticatedContext = false;
            if (this.reqType == 2) {
                // The menu type comes from the SETTING_MENU extra. A null value makes the switch
                // throw, and an enum value without a case leaves the URL null.
                PageType settingMenuType = (PageType) bundle.getSerializable("SETTING_MENU");

                switch (settingMenuType) {
                    case HOME:
                        mSettingUrl[0] = PageUrl.getPageUrl(2);
                        used_authenticatedContext = true;
                        break;

                    case ADD_PAYMENT_METHOD:
                        mSettingUrl[0] = PageUrl.getPageUrl(14);
                        break;

                    case ADD_PAYMENT_METHOD_CARD_ONLY:
                        mSettingUrl[0] = PageUrl.getPageUrl(3);
                        break;

                    case ADD_PAYMENT_METHOD_PHONE_ONLY:
                        mSettingUrl[0] = PageUrl.getPageUrl(21);
                        break;

                    case ADD_PAYMENT_METHOD_BANK_ONLY:
                        mSettingUrl[0] = PageUrl.getPageUrl(24);
                        // Bank, zero-pay and money pages get settingMenuParams as bankCode, and
                        // only when it is non-empty.
                        if (!TextUtils.isEmpty(settingMenuParams)) {
                            mSettingUrl[0] = UrlBuilder.appendQueryParam(mSettingUrl[0], "bankCode", settingMenuParams);
                        }
                        break;

                    case ADD_PAYMENT_METHOD_ZERO_PAY_ONLY:
                        mSettingUrl[0] = PageUrl.getPageUrl(26);
                        if (!TextUtils.isEmpty(settingMenuParams)) {
                            mSettingUrl[0] = UrlBuilder.appendQueryParam(mSettingUrl[0], "bankCode", settingMenuParams);
                        }
                        used_authenticatedContext = true;
                        break;

                    case ADD_PAYMENT_METHOD_MONEY_ONLY:
                        mSettingUrl[0] = PageUrl.getPageUrl(27);
                        if (!TextUtils.isEmpty(settingMenuParams)) {
                            mSettingUrl[0] = UrlBuilder.appendQueryParam(mSettingUrl[0], "bankCode", settingMenuParams);
                        }
                        used_authenticatedContext = true;
                        break;

                    case RESET_PIN:
                        mSettingUrl[0] = PageUrl.getPageUrl(20);
                        break;

                    case CHANGE_PHONE_NUMBER:
                        mSettingUrl[0] = PageUrl.getPageUrl(22);
                        break;

                    case MANAGE_PAYMENT_METHOD:
                        used_authenticatedContext = true;
                        mSettingUrl[0] = PageUrl.getPageUrl(18);
                        break;
                }
            } else {
                used_authenticatedContext = false;
                // Type 23 always uses its own page entry, with no menu lookup.
                mSettingUrl[0] = PageUrl.getPageUrl(23);
            }

            DeviceInfo.requestUserAgent(getContext(), false, new DeviceInfo.UserAgentListener() {
                @Override
                public void onUserAgent(String userAgent) {
                    // The raw user agent is Base64-encoded with jose4j before being sent as the
                    // useragent parameter.
                    String ua = Base64.encode(userAgent.getBytes());
                    mSettingUrl[0] = UrlBuilder.appendQueryParam(mSettingUrl[0], "useragent", ua);

                    // Without a token the page loads by GET with type=guest. With one, the token
                    // is POSTed as authenticatedContext. In both cases the http(s) check is done
                    // on the URL without the guest parameter.
                    if (TextUtils.isEmpty(token)) {
                        String url = UrlBuilder.appendQueryParam(mSettingUrl[0], "type", "guest");
                        if (URLUtil.isNetworkUrl(mSettingUrl[0])) {
                            webView.loadUrl(url);
                            return;
                        }
                    } else {
                        String postData = "authenticatedContext=" + Uri.encode(token);
                        SkpayLog.logEvent("url : " + mSettingUrl[0]);
                        SkpayLog.logEvent("postData : authenticatedContext=***");

                        if (URLUtil.isNetworkUrl(mSettingUrl[0])) {
                            webView.postUrl(mSettingUrl[0], postData.getBytes());
                            return;
                        }
                    }

                    // Reached only when the http(s) check failed in either branch, because each
                    // successful load returns first.
                    finishWithError("url error");
                }
            });
        } else if (reqType == 9) {

            // Asks the server where to register. The false flag is what sets this call apart from
            // type 15's call below.
            AuthApi.getInstance(getActivity()).requestPinlessRegistration(token, false, new ApiService.TypedCallback<ResPinlessRegistable>() {
                @Override
                public void onSuccess(int resultCode, final ResPinlessRegistable registable, Object tag) {
                    // The result is posted to the WebView so that the URL building and loading run
                    // on its UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            String url = registable.medium.uri;
                            url = UrlBuilder.appendQueryParam(url, "authenticatedContext", token);

                            if (url.contains(registable.medium.type) == false) {
                                url = UrlBuilder.appendQueryParam(url, "type", registable.medium.type);
                            }

                            url = UrlBuilder.appendQueryParam(url, "paymentMethodId", paymentMethodId);
                            url = UrlBuilder.appendQueryParam(url, "reqSeedOnly", "t");

                            SkpayLog.logWarn(url);

                            if (URLUtil.isNetworkUrl(url)) {
                                webView.loadUrl(url);
                            } else {
                                finishWithError("Error");
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Object tag) {
                    finishWithError(errorMessage);
                }
            });
        } else if (reqType == 15) {

            // Same flow as type 9, with the flag set to true. No payment method id or seed flag is
            // added, because for this type the id comes later from the authentication response.
            AuthApi.getInstance(getActivity()).requestPinlessRegistration(token, true, new ApiService.TypedCallback<ResPinlessRegistable>() {
                @Override
                public void onSuccess(int resultCode, final ResPinlessRegistable registable, Object tag) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            String url = registable.medium.uri;
                            url = UrlBuilder.appendQueryParam(url, "authenticatedContext", token);

                            if (url.contains(registable.medium.type) == false) {
                                url = UrlBuilder.appendQueryParam(url, "type", registable.medium.type);
                            }

                            SkpayLog.logWarn(url);

                            if (URLUtil.isNetworkUrl(url)) {
                                webView.loadUrl(url);
                            } else {
                                finishWithError("Error");
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Object tag) {
                    finishWithError(errorMessage);
                }
            });
        }
    }

    /**
     * Receives every controller outcome. It either sets the activity result directly or starts an
     * asynchronous chain that sets the result and finishes when it completes.
     */
    class ResultHandler implements SyrupPayController.ResultListener {

        public ResultHandler() {
        }

        /**
         * Codes 0, 1 and 2 pass through unchanged, -1 becomes -9 and any other value becomes -1.
         * For example, 5 maps to -1.
         */
        private int mapResultCode(int resultType) {

            int resultCode = -1;
            switch (resultType) {
                case 0:
                    resultCode = 0;
                    break;
                case 1:
                    resultCode = 1;
                    break;
                case 2:
                    resultCode = 2;
                    break;
                case -1:
                    resultCode = -9;
                    break;
            }
            return resultCode;
        }

        /**
         * Parses the seed from the authentication response and keeps only the text before the
         * first caret: abc^xyz becomes abc, and a seed with no caret is kept whole. A null or
         * missing seed, or invalid JSON, ends the flow with an error before any request is made.
         */
        private void handleAuthorizationSeed(String result) {

            String authorizationSeed = null;
            try {
                JSONObject resObject = new JSONObject(result);
                if (resObject.isNull("authorizationSeed")) {
                    finishWithError("authorizationSeed is null");
                    return;
                }
                authorizationSeed = resObject.getString("authorizationSeed");

                // '^' 앞부분만 사용
                String[] items = authorizationSeed.split("\\^");
                authorizationSeed = items[0];
            } catch (JSONException e) {
                SkpayLog.logDebugException(e.getMessage(), e);
                finishWithError(result);
                return;
            }

            // These are read again from the arguments. The local offerToken hides the field of the
            // same name.
            String offerToken = getArguments().getString("offer_token");
            String orderNumber = getArguments().getString("order_number");

            AuthApi.getInstance(getActivity()).requestOrderCheck(false, token, authorizationSeed, offerToken, orderNumber, new ApiService.TypedCallback() {
                @Override
                public void onSuccess(int resultCode, Object response, Object tag) {
                    success(resultCode, (String) response, tag);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Object tag) {
                    finishWithError(errorMessage);
                }

                public void success(int resultCode, String response, Object tag) {

                    // Any response code below 400 counts as success (1), and anything else becomes
                    // -9. The server response goes back unchanged as msg.
                    if (resultCode < 400) {
                        resultCode = 1;
                    } else {
                        resultCode = -9;
                    }

                    Intent intent = createResultIntent(reqType, resultCode, response);
                    getActivity().setResult(resultCode, intent);
                    getActivity().finish();

                }
            });
        }

        /**
         * Sends the registration payload to requestDeviceRegister with the token as authenticated
         * context, then ends the flow.
         */
        private void requestAuthorizationSeedForOrder(String payload, String authenticatedContext) {
            AuthApi.getInstance(getActivity()).requestDeviceRegister(authenticatedContext, payload, new ApiService.TypedCallback() {
                @Override
                public void onSuccess(int resultCode, Object response, Object tag) {
                    success(resultCode, (String) response, tag);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Object tag) {
                    finishWithError(errorMessage);
                }

                public void success(int resultCode, String response, Object tag) {
                    try {
                        JSONObject resObject = new JSONObject(response);
                        // The returned seed is stored under the current paymentMethodId. For type
                        // 15 that id was taken from the authentication response in
                        // registerPinlessMethod.
                        String authorizationSeed = resObject.getString("authorizationSeed");

                        PaymentPreferences prefs = PaymentPreferences.getInstance(getActivity());
                        prefs.setAuthorizationSeed(paymentMethodId, authorizationSeed);

                        // Type 15 returns the new payment method id so the caller learns it. Other
                        // types return Success.
                        response = reqType == 15 ? paymentMethodId : "Success";

                        resultCode = 1;
                        Intent intent = createResultIntent(reqType, resultCode, response);
                        getActivity().setResult(resultCode, intent);
                        getActivity().finish();

                    } catch (JSONException e) {
                        SkpayLog.logDebugException(e.getMessage(), e);
                        // If the reply is not JSON or has no authorizationSeed, the raw reply
                        // becomes the error message.
                        finishWithError(response);
                    }
                }
            });
        }

        /**
         * Checks that both authorizationSeed and paymentMethodId are present and not JSON null,
         * but adopts the id only for type 15. It then replaces the key-store key pair and builds a
         * payload of seed, public key and user agent for device registration.
         */
        private void registerPinlessMethod(final String signedPublicKey) {

            String authorizationSeed = null;
            try {
                JSONObject resObject = new JSONObject(signedPublicKey);
                if (resObject.isNull("authorizationSeed")) {
                    finishWithError("authorizationSeed is null");
                    return;

                }
                authorizationSeed = resObject.getString("authorizationSeed");
                if (resObject.isNull("paymentMethodId")) {
                    finishWithError("paymentMethodId is null");
                    return;
                }

                if (reqType == 15) {
                    paymentMethodId = resObject.getString("paymentMethodId");
                }
            } catch (JSONException e) {
                SkpayLog.logDebugException(e.getMessage(), e);
                finishWithError(e.getMessage());
                return;
            }

            // Any existing key is deleted first, so the public key sent below always belongs to a
            // newly generated pair.
            if (KeyStoreSigner.hasKey()) {
                KeyStoreSigner.deleteKey();
            }

            final String finalAuthorizationSeed = authorizationSeed;
            // Generation runs asynchronously, and the rest of the chain continues in this
            // callback.
            KeyStoreSigner.generateKeyPairAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        String publicKey = KeyStoreSigner.getPublicKeyBase64();

                        final ReqRegPinless pinless = new ReqRegPinless();
                        pinless.authorizationSeed = finalAuthorizationSeed;
                        pinless.publicKey = publicKey;

                        DeviceInfo.getUserAgent(getActivity(), new DeviceInfo.UserAgentListener() {
                            @Override
                            public void onUserAgent(String userAgent) {
                                pinless.userAgent = userAgent;

                                // Gson turns the three fields into JSON. The request that follows
                                // uses the fragment's token as authenticated context.
                                String payload = new Gson().toJson(pinless);
                                requestAuthorizationSeedForOrder(payload, token);
                            }
                        });
                    } catch (Exception e) {
                        SkpayLog.logDebugException(e.getMessage(), e);
                        // Any failure after key generation ends the flow with the original
                        // authentication response as the message.
                        finishWithError(signedPublicKey);
                    }
                }
            });
        }


        @Override
        public void onResult(SyrupPayController.ActionType action, int resultCode, String response) {
            Intent intent;

            switch (action) {
                case SIGNUP:
                case SIGNIN:
                case SUBSCRIPTION_AUTH:
                case PAYMENT_AUTH: {
                    // These actions always report code 1 with the controller's response, whatever
                    // resultCode was passed in.
                    intent = createResultIntent(reqType, 1, response);
                    getActivity().setResult(1, intent);
                } break;

                case CANCEL: {
                    // The incoming code and response are replaced, so every cancel, including one
                    // from the operation receiver, reports 0 and Cancel.
                    resultCode = 0;
                    response = "Cancel";
                    intent = createResultIntent(reqType, resultCode, response);

                    getActivity().setResult(resultCode, intent);
                } break;

                case AUTHENTICATE_RESULT: {
                    int result;

                    if (resultCode == 1) {
                        // On success, types 9, 15, 10, 16 and 25 return early. Their follow-up
                        // work sets the result and finishes later.
                        if (reqType == 9) {

                            registerPinlessMethod(response);
                            return;

                        } else if (reqType == 15) {

                            registerPinlessMethod(response);
                            return;

                        } else if (reqType == 10 ||
                                 reqType == 16) {


                            handleAuthorizationSeed(response);
                            return;

                        } else if (reqType == 7) {

                            // For type 7 the raw token is wrapped as {"authenticatedToken": token}
                            // and then goes through the normal mapping below. If wrapping fails,
                            // the raw token is kept.
                            JSONObject resObject = new JSONObject();
                            try {
                                resObject.put("authenticatedToken", response);
                                response = resObject.toString();
                            } catch (JSONException e) {
                                SkpayLog.logVerboseException(e.getMessage(), e);
                            }

                        } else if (reqType == 25) {
                            SkpayLog.logWarn(response);

                            try {
                                resultCode = 1;

                                JSONObject resObject = new JSONObject(response);
                                // 응답에 authorizationSeed가 있는지 확인
                                resObject.getString("authorizationSeed");
                                intent = createResultIntent(reqType, resultCode, response);
                                getActivity().setResult(resultCode, intent);
                                getActivity().finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                finishWithError(e.getMessage());
                            }

                            return;
                        }
                    } else if (resultCode == 0) {
                        // For type 3 a zero result counts as success with message Success. For
                        // other types it becomes Cancel, which maps to 0.
                        if (reqType == 3) {
                            resultCode = 1;
                            response = "Success";
                        } else {
                            response = "Cancel";
                        }
                    }

                    // The mapped code is computed before the special responses are checked, so
                    // those responses override it. For example, code 1 with PIN_Setting_Completed
                    // ends as 1 and Success, and any code with over_failure_PinNumber ends as -8.
                    result = mapResultCode(resultCode);

                    if (response.equals("over_failure_PinNumber")) {
                        resultCode = -8;
                        response = "Over Pin fail count";
                    } else if (response.equals("PIN_Setting_Completed")) {
                        resultCode = 1;
                        response = "Success";
                    } else {
                        resultCode = result;
                    }

                    intent = createResultIntent(reqType, resultCode, response);
                    getActivity().setResult(resultCode, intent);
                } break;

                case SETTING_TITLE:
                    // 타이틀 뷰에 페이지 제목 표시
                    final String Title = response;
                    // A zero delay still queues the update on the UI thread. The title view is
                    // looked up in the activity's layout, not in this fragment's view.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TextView textView = getActivity().findViewById(R.id.ep_tv_title);
                            textView.setText(Title);
                        }
                    }, 0);

                    // Returns without finishing, so the payment screen stays open under its new
                    // title.
                    return;
                case UPDATE_APP:
                    Intent updateIntent;
                    // The response is used as the URI to open with ACTION_VIEW, and this screen
                    // stays open.
                    updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response));
                    startActivity(updateIntent);
                    return;
                case EXTERNAL_WEB_PAGE:

                    // The response is parsed as JSON into a WebPageInfo object, and its url and
                    // title are passed to WebViewActivity as web_url and web_title.
                    WebPageInfo webPageInfo = new Gson().fromJson(response, WebPageInfo.class);

                    Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                    webViewIntent.putExtra("web_url", webPageInfo.url);
                    webViewIntent.putExtra("web_title", webPageInfo.title);
                    startActivity(webViewIntent);
                    return;
                default:
                    // Other actions are ignored and do not finish the activity.
                    return;
            }

            getActivity().finish();
        }
    }



    /**
     * Builds the single result format used on every exit. The code is also used as the activity
     * result code, and a null or empty response is sent as the text empty.
     */
    private Intent createResultIntent(int srcReqType, int forResult, String response) {

        Intent intent = new Intent();
        intent.putExtra("req_type", srcReqType);
        intent.putExtra("code", forResult);
        intent.putExtra("msg", TextUtils.isEmpty(response) ? "empty" : response);
        return intent;
    }

    private void setResultAndFinish(int resultCode, String msg) {
        // Posting onto the WebView lets any thread call this, and the result is set on the UI
        // thread after work already queued there.
        webView.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = createResultIntent(reqType, resultCode, msg);
                getActivity().setResult(resultCode, intent);
                getActivity().finish();
            }
        });
    }

    private void finishWithError(String msg) {
        // Every error exit reports -1 as both the activity result code and the code extra, with
        // msg carrying the reason.
        webView.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = createResultIntent(reqType, -1, msg);
                getActivity().setResult(-1, intent);
                getActivity().finish();
            }
        });
    }


    private void handleEmptyBundle(Bundle savedInstanceState) {
    }

    /**
     * Only 1, 2 and 3 map to an environment. Any other value returns null.
     */
    private SyrupPayController.Environment toServerType(int serverType) {
        SyrupPayController.Environment environment = null;

        SkpayLog.logWarn("serverType : " + serverType);
        switch (serverType) {
            case 1:
                environment = SyrupPayController.Environment.DEVELOPMENT;
                break;
            case 2:
                environment = SyrupPayController.Environment.PRODUCTION;
                break;
            case 3:
                environment = SyrupPayController.Environment.PRODUCTION_READY;
                break;
        }

        return environment;
    }

    @Override
    public boolean handleBackPress() {
        String mainUrl = webView.getUrl();
        // Returning false when nothing has loaded yet leaves back handling to the host.
        if (TextUtils.isEmpty(mainUrl)) {
            return false;
        }

        String host = Uri.parse(mainUrl).getHost();
        // Back first walks the WebView history. Only on the first page does it end the flow with
        // code 0 and message Cancel.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        Intent intent = createResultIntent(reqType, 0, "Cancel");

        getActivity().setResult(0, intent);
        getActivity().finish();
        return true;
    }

    protected void registerOperationReceiver() {
        operationReceiver = new SkpayOperationReceiver();
        // Listens for this action on the host activity for the fragment's lifetime, until
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("SKPayOperation.intent.MAIN");
        getActivity().registerReceiver(operationReceiver, filter);

        operationReceiver.setListener(new SkpayOperationReceiver.OperationListener() {
            @Override
            public void onOperation(int operation) {
                // Operation 100 goes through the same CANCEL branch as a cancel from the
                // controller, which sets 0 and Cancel and finishes the activity.
                if (operation == 100) {
                    if (resultListener != null) {
                        resultListener.onResult(SyrupPayController.ActionType.CANCEL, 0, "Cancel");
                    }
                }
            }
        });
    }

    @Override
    public void onShown() {

    }

    protected void unregisterOperationReceiver() {
        // The receiver is created only in initPayController, so the null check covers a fragment
        // destroyed before that ran.
        if (operationReceiver != null) {
            getActivity().unregisterReceiver(operationReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the WebView's history in the fragment's outgoing state bundle.
        webView.saveState(bundle);
    }

    @Override
    public void onDestroy() {
        SkpayLog.logEvent("_in_");
        // The controller is shut down before the receiver is unregistered and before the base
        // class is destroyed.
        payController.onDestroy();
        unregisterOperationReceiver();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        payController.onResume();
    }

    @Override
    public void onPause() {
        SkpayLog.logEvent("_in_");
        payController.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is passed to the controller unchanged after the default handling.
        payController.onActivityResult(requestCode, resultCode, data);
    }

}
