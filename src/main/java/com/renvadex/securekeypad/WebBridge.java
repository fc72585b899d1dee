package com.renvadex.securekeypad;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renvadex.securekeypad.core.SecureKeypad;
import com.renvadex.securekeypad.data.KeypadConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridge {
    private Activity activity;
    private WebView webView;
    private SecureKeypad keypad;

    /**
     * The placeholder is swapped for a fixed string, so this always returns SKeypad/1.0.2.
     */
    public static String getVersion() {
        return "SKeypad/{SDK_VERSION}".replace("{SDK_VERSION}", "1.0.2");
    }

    public WebBridge(Activity activity) {
        this.activity = activity;
    }

    SecureKeypad.Callback callback = new SecureKeypad.Callback() {
        // webView is set only by handleCommand, so events are delivered to the page that sent the
        // latest command.
        private void evaluate(String method) {
            String data = "javascript:SKeypad.Native." + method;
            webView.loadUrl(data);
        }

        @Override
        public void onShow() {
            evaluate("onShow()");
        }

        @Override
        public void onLength(int code, int length) {
            // The length is passed as a quoted string and the code is dropped.
            evaluate("onLength('" + length + "')");
        }

        @Override
        public void onError(int code, String message) {
            evaluate("onError(" + code + ",'" + message + "')");
        }

        @Override
        public void onCompleted(String encData) {
            evaluate("onCompleted('" + encData + "')");
        }

        @Override
        public void onHide() {
            evaluate("onHide()");
        }

        @Override
        public void onOptionClick() {
            evaluate("onClickOptionButton()");
        }
    };


    /**
     * Returns true when the URL was a known command and is consumed, and false for an empty or
     * unknown host; JSON errors go up to shouldOverrideUrlLoading.
     */
    private boolean handleCommand(WebView view, String url) throws JSONException {
        this.webView = view;
        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (TextUtils.equals(host, "show")) {
            String metadata = uri.getQueryParameter("metadata");
            try {
                metadata = URLDecoder.decode(metadata, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                callback.onError(4, "Invalid metadata");
                return true;
            }
            KeypadConfig config = new KeypadConfig();
            // Every key is required: a missing one makes the getter throw JSONException, which the
            // caller reports as error 4.
            JSONObject jsonObject = new JSONObject(metadata);
            config.initialize = jsonObject.getBoolean("isInit");
            config.transactionId = jsonObject.getString("transactionId");
            config.publicKey = jsonObject.getString("publicKey");
            config.doneTitle = jsonObject.getString("doneTitle");
            config.optionText = jsonObject.getString("optionText");
            config.maxLength = jsonObject.getInt("maxLength");
            config.enabledRandomOrder = jsonObject.getBoolean("enabledRandomOrder");
            config.enabledPinLayout = jsonObject.getBoolean("enabledPinLayout");
            config.enableAnimation = jsonObject.getBoolean("enableAnimation");
            config.bounds = new KeypadConfig.KeypadBounds();
            JSONObject rectObj = jsonObject.getJSONObject("rect");
            config.bounds.x = rectObj.getInt("x");
            config.bounds.y = rectObj.getInt("y");
            config.bounds.width = rectObj.getInt("w");
            config.bounds.height = rectObj.getInt("h");
            // Whatever isInit says, the first show builds a keypad.
            if (keypad == null) {
                config.initialize = true; // 첫 호출
            } else if (keypad.isShown()) {
                if (!config.initialize) {
                    keypad.reset();
                    keypad.setMaxLength(config.maxLength);
                    return true;
                }
                keypad.removeKeypad();
            }
            if (TextUtils.isEmpty(config.publicKey)) {
                callback.onError(4, "Invalid public key");
                return true;
            }
            if (config.bounds == null) {
                config.bounds = new KeypadConfig.KeypadBounds();
                config.bounds.x = 0;
                config.bounds.y = (int) (pxToDp(webView.getHeight()) - 232);
                config.bounds.width = (int) pxToDp(webView.getWidth());
                config.bounds.height = 232;
            } else if (config.bounds.width == 0 || config.bounds.height == 0) {
                callback.onError(4, "Invalid keypad size");
                return true;
            }
            // URLDecoder.decode turns '+' into a space, so this puts back the '+' characters of
            // the Base64 key.
            config.publicKey = config.publicKey.replace(" ", "+");
            // A rebuilt keypad takes every option from the metadata; a reused one keeps its
            // earlier options and only has its input cleared and its maxLength updated.
            if (config.initialize) {
                keypad = new SecureKeypad.Builder(activity)
                        .setCallback(callback)
                        .setPublicKey(config.publicKey)
                        .setDoneTitle(config.doneTitle)
                        .setOptionText(config.optionText)
                        .setEnabledRandomOrder(config.enabledRandomOrder)
                        .setEnablePinLayout(config.enabledPinLayout)
                        .setEnableAnimation(config.enableAnimation)
                        .setTransactionId(config.transactionId)
                        .build();
            } else {
                keypad.reset();
                keypad.setMaxLength(config.maxLength);
            }
            if(keypad==null){
                callback.onError(3, "Not Initialized");
                return true;
            }
            // The page gives bounds in dp and they are converted to pixels; initialize tells show
            // whether to build a fresh view and controller.
            keypad.show(view, config.initialize, config.maxLength,
                    dpToPx(config.bounds.x), dpToPx(config.bounds.y), dpToPx(config.bounds.width), dpToPx(config.bounds.height));
            return true;
        } else if (TextUtils.equals(host, "hide")) {
            if (keypad != null) keypad.dismissView(webView);
            return true;
        } else if (TextUtils.equals(host, "terminate")) {
            if (keypad != null) {
                keypad.close();
                keypad = null;
            }
            return true;
        }

        return false;
    }

    public float pxToDp(float px) {
        return px / ((float) activity.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Any other URL that loads while the keypad is visible hides the keypad, and returning false
     * lets the load go on.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("skeypad://")) {
            try {
                return handleCommand(view, url);
            } catch (Exception e) {
                // Any failure while handling a command, malformed JSON included, is reported as
                // error 4 and the URL is still consumed.
                callback.onError(4, "UnKnow");
                return true;
            }
        } else if (keypad != null && keypad.isShown()) {
            keypad.dismissView(view);
        }
        return false;
    }

    public int dpToPx(float dp) {
        return (int) (dp * ((float) activity.getResources().getDisplayMetrics().densityDpi / 160f));
    }
}
