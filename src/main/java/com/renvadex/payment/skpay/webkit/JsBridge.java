/*
 * Lets payment pages call the abstract callbacks below by loading a URL. callMethod takes the URL
 * host as a method name and the query values as arguments, then searches the methods declared here
 * for one with that name and that many parameters. It converts each value to that parameter's type
 * and invokes the method reflectively on this instance. Subclasses decide what each call does.
 */
package com.renvadex.payment.skpay.webkit;

import android.net.Uri;

import com.renvadex.payment.common.utils.SkpayLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls that the payment pages make into the app. A page calls a method by loading
 * syruppay://methodName?a=..&b=..: the query values, in order, are the arguments (Integer, Boolean
 * or String, as the method takes them).
 */
public abstract class JsBridge {

    public abstract void disableDeviceAuth();
    public abstract void onAuthenticateResult(Integer resultCode, String result);
    public abstract void onExit();
    public abstract void onPaymentAuthResult(Boolean isSuccess, String result);
    public abstract void onSettingTitle(String title);
    public abstract void onSignInResult(Boolean isSuccess, String result);
    public abstract void onSignUpResult(Boolean isSuccess, String result);
    public abstract void onSubscriptionAuthResult(Boolean isSuccess, String result);
    public abstract void prepareMetadata();
    public abstract void requestAppUpdateInfo();
    public abstract void requestAuth(String authenticatedContext);
    public abstract void requestBioAuth(Boolean isEnable);
    public abstract void requestCardRecognize();
    public abstract void requestCardRecognizeWhenPageOpen();
    public abstract void requestFdsMetadata();
    public abstract void requestLineNumber();
    public abstract void requestOSS();
    public abstract void requestSmsReceiver(Boolean status);
    public abstract void requestUserAuthentication(String data);
    public abstract void saveUserInfo(String info);
    public abstract void showMoneyCharge();
    public abstract void showMoneyLink();
    public abstract void showMoneyRefund();
    public abstract void showMoneyRefund(String moduleName);
    public abstract void showPointRefund();
    public abstract void showPointRefund(String moduleName);
    public abstract void showToast(String message);
    public abstract void showTmoneySetting();
    public abstract void showTmoneyWithdrawal();
    public abstract void showWebView(String pageName);
    public abstract void updateApp(String packageName);

    /**
     * Returns false when no method of that name takes that many arguments.
     */
    public boolean callMethod(String url) {
        Uri uri = Uri.parse(url);
        List<String> args = new ArrayList<>();
        // Android returns each distinct query name once, in order of first appearance, and
        // getQueryParameter gives that name's first value. So a=1&a=2 yields the single argument
        // "1", and argument position follows the order in the URL.
        for (String name : uri.getQueryParameterNames()) {
            args.add(uri.getQueryParameter(name));
        }
        for (Method method : JsBridge.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(uri.getHost()) || types.length != args.size()) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String arg = args.get(i);
                // Boolean.valueOf is true only for "true" in any case, so isEnable=yes becomes
                // false. Integer.valueOf throws NumberFormatException for non-numeric text, and
                // this conversion runs before the try below.
                values[i] = types[i] == Integer.class ? Integer.valueOf(arg)
                        : types[i] == Boolean.class ? Boolean.valueOf(arg) : arg;
            }
            try {
                // An exception thrown inside the called method arrives wrapped in
                // InvocationTargetException. It is logged and reported as false, the same result
                // as finding no match.
                method.invoke(this, values);
                return true;
            } catch (Exception e) {
                SkpayLog.logDebugException(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }
}
