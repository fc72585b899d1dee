/*
 * Bridges a WebView page to FIDO UAF client operations. The page calls the JavaScript-exposed
 * methods with the names of its callback functions, and each call stores those names, builds an
 * operation with the shared mOperationCallback and executes it under the request code kept in
 * mRequestCode. The hosting activity must forward its activity result to setResult, which accepts
 * it only when the code matches the last started operation and hands it to that operation. Replies
 * reach the page on the UI thread through javascript: URLs. Only one operation is tracked at a
 * time, and starting another replaces mOperation.
 */
package com.skplanet.fido.uaf.tidclient;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.skplanet.fido.uaf.tidclient.operataion.AuthenticationOperation;
import com.skplanet.fido.uaf.tidclient.operataion.Operation;
import com.skplanet.fido.uaf.tidclient.operataion.OperationCallback;
import com.skplanet.fido.uaf.tidclient.operataion.OperationFactory;
import com.skplanet.fido.uaf.tidclient.operataion.OriginOperation;
import com.skplanet.fido.uaf.tidclient.util.Logger;

public class WebViewInterface extends Activity {
    private static final String TAG = WebViewInterface.class.getSimpleName();

    private WebView mWebView = null;
    private Activity mActivity = null;
    private String mCompletionCallback;
    private String mErrorCallback;
    /**
     * Taken from the WebView's original URL at construction and given to policy and UAF operations
     * as their origin; it is not refreshed if the page later navigates.
     */
    private String mOrigin;
    private String mDeviceInfo;
    private String mChannelBindings;

    /**
     * 255 matches none of the codes the operations set (0, 1, 2, 3, 5, 6), so setResult rejects
     * results until an operation has started.
     */
    private int mRequestCode = 255;
    private boolean mIsExplicit = false;

    private Operation mOperation;

    private WebViewInterface(WebView webView, Activity activity, String deviceInfo, String channelBinding) {
        this.mWebView = webView;
        this.mActivity = activity;
        mOrigin = webView.getOriginalUrl();
        this.mDeviceInfo = deviceInfo;
        mChannelBindings = channelBinding;
    }

    private WebViewInterface(WebView webView, Activity activity, String deviceInfo, String channelBindings, boolean isExplicit) {
        this.mWebView = webView;
        this.mActivity = activity;
        this.mOrigin = webView.getOriginalUrl();
        this.mDeviceInfo = deviceInfo;
        mChannelBindings = channelBindings;
        mIsExplicit = isExplicit;
    }

    /**
     * Returns null when either the view or the activity is missing; instances built here keep
     * mIsExplicit false.
     */
    public static WebViewInterface getInstance(WebView webView, Activity activity, String deviceInfo, String channelBindings) {
        if (activity == null || webView == null) {
            return null;
        }
        return new WebViewInterface(webView, activity, deviceInfo, channelBindings);
    }

    /**
     * Returns false, leaving the operation untouched, for a request code other than the current
     * one or for an Intent without UAFIntentType. Otherwise it passes the result on and returns
     * true.
     */
    public boolean setResult(int requestCode, int resultCode, Intent data) {
        if (mRequestCode != requestCode) {
            Logger.error(TAG, "requestCode:" + requestCode + " is invalid");
            return false;
        }

        if (data == null || !data.hasExtra("UAFIntentType")) {
            Logger.error(TAG, "data is invalid");
            return false;
        }

        mOperation.setResult(requestCode, resultCode, data);
        return true;
    }

    @JavascriptInterface
    public void discover(final String completionCallback, final String errorCallback) {
        Logger.info(TAG, "discover "
                + "completionCallback: " + completionCallback
                + ", errorCallback: " + errorCallback);
        mCompletionCallback = completionCallback;
        mErrorCallback = errorCallback;
        OperationCallback callback = mOperationCallback;
        mRequestCode = 1;
        mOperation = OperationFactory.createDiscoverOperation(mActivity, callback, mIsExplicit);

        mOperation.setRequestCode(mRequestCode).execute();
    }

    @JavascriptInterface
    public void checkPolicy(String message, String errorCallback) {
        Logger.info(TAG, "checkPolicy "
                + "message: " + message
                + ", cb: " + errorCallback);
        mErrorCallback = errorCallback;
        OperationCallback callback = mOperationCallback;
        // The new operation is cast to OriginOperation to receive the page origin, so the factory
        // must return that type here. The completion callback name is not reset and keeps whatever
        // an earlier call stored.
        mOperation = OperationFactory.createCheckPolicyOperation(mActivity, message, callback, mIsExplicit);
        ((OriginOperation) mOperation).setOrigin(mOrigin);

        mRequestCode = 0;
        mOperation.setRequestCode(mRequestCode).execute();
    }

    @JavascriptInterface
    public void processUAFOperation(String operation, String userName, String message, String completionCallback, String errorCallback) {
        Logger.info(TAG, "processUAFOperation "
                + "message: " + message
                + ", completionCallback: " + completionCallback
                + ", errorCallback: " + errorCallback);
        mCompletionCallback = completionCallback;
        mErrorCallback = errorCallback;
        OperationCallback callback = mOperationCallback;

        AuthenticationOperation authOperation = OperationFactory.createProcessUafOperation(mActivity, message, mChannelBindings, callback, mIsExplicit);
        authOperation.setUserName(userName);
        authOperation.setOrigin(mOrigin);
        mOperation = authOperation;

        // an unknown operation type keeps the previous request code
        switch (operation) {
            case "Reg":
                mRequestCode = 2;
                break;
            case "Auth":
                mRequestCode = 3;
                break;
            case "Dereg":
                mRequestCode = 5;
                break;
        }

        mOperation.setRequestCode(mRequestCode).execute();
    }

    @JavascriptInterface
    public void notifyUAFResult(int responseCode, String uafResponse) {
        Logger.info(TAG, "notifyUAFResult "
                + "responseCode: " + responseCode
                + ", uafResponse: " + uafResponse);

        mOperation = OperationFactory.createNotifyUafResultOperation(
                mActivity, uafResponse, responseCode, mIsExplicit);
        mRequestCode = 6;
        mOperation.setRequestCode(mRequestCode).execute();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Shared by every operation this object starts. It reads the callback names when a reply is
     * delivered, so a later call that replaces them redirects an earlier operation's reply.
     */
    OperationCallback mOperationCallback = new OperationCallback() {

        @Override
        public void onComplete(final String message) {
            // Without a completion callback name the result is dropped; loadUrl has to run on the
            // UI thread, hence runOnUiThread.
            if (mCompletionCallback != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            Logger.info(TAG, "message is null");
                            mWebView.loadUrl("javascript:" + mCompletionCallback + "(null);");
                        } else {
                            Logger.info(TAG, message);
                            // the page reads the message as a quoted script string in a javascript: URL,
                            // which the WebView percent-decodes first: quotes and percent signs are escaped
                            String callMessage = message.replace("}]\"}", "}]}").replace(":\"[{", ":[{")
                                    .replace("'", "\\'").replace("%", "%25");
                            // The message is passed as one single-quoted argument. The earlier
                            // replacements turn, for example, {"u":"[{"k":1}]"} into
                            // {"u":[{"k":1}]}, so a nested list reaches the page as a JSON array.
                            String loadMsg = "javascript:" + mCompletionCallback + "('" + callMessage + "');";
                            Logger.info(TAG, loadMsg);
                            mWebView.loadUrl(loadMsg);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(final int errorCode) {
            // The error code is a bare number and needs no escaping; without an error callback
            // name the error is dropped.
            if (mErrorCallback != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String loadMsg = "javascript:" + mErrorCallback + "(" + errorCode + ");";
                        Logger.warn(TAG, loadMsg);
                        mWebView.loadUrl(loadMsg);
                    }
                });
            }
        }
    };

}
