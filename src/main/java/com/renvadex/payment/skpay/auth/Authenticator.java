/*
 * Runs payment authentication for a host app: most entry points store the caller's callback in the
 * static listener, then either call the server through AuthApi or start the blank AuthOp activity,
 * which forwards its extras to AuthActivity and relays the result back through that listener. For
 * request types 10 and 16, startAuth first asks the server for the authentication method; for a
 * PIN method it may skip the screen by using a stored authorization seed (authenticateWithMethods)
 * or a keystore-signed authenticated token (authenticateWithPinless), and it falls back to the
 * screen on most failures. The listener and savedListener fields are static, so every instance
 * shares them, and a flow started before the previous one reports replaces the earlier callback.
 * Results use 1 for success and negative codes for failures, such as -5 "No network" and -7 "Need
 * sign in".
 */
package com.renvadex.payment.skpay.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renvadex.payment.cardocr2.FingerprintAuthenticator;
import com.renvadex.payment.network.http.model.AuthResponse;
import com.google.gson.Gson;
import com.renvadex.payment.common.crypto.KeyStoreSigner;
import com.renvadex.payment.common.prefs.DeviceCapabilities;
import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.common.utils.UrlBuilder;
import com.renvadex.payment.skpay.auth.api.AuthApi;
import com.renvadex.payment.skpay.auth.data.ResAdditionalAuthentication;
import com.renvadex.payment.skpay.auth.data.ResPaymentAuthenticateMethods;
import com.renvadex.payment.skpay.auth.ui.AuthActivity;
import com.renvadex.payment.skpay.model.PageType;
import com.renvadex.payment.skpay.state.SkPayStateHolder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.json.JSONException;
import org.json.JSONObject;

public class Authenticator {

    /**
     * Callback for every flow here: resultCode 1 means success and negative values mean failure;
     * msg carries either a short description or a payload such as a server response body or an
     * authorization seed.
     */
    public interface AuthListener {
        void onResult(int resultCode, String msg);
    }

    /**
     * Public and static so that AuthOp, which holds no reference to an Authenticator, can deliver
     * its result; notifyListener and the order-check callbacks also report here.
     */
    public static AuthListener listener;
    /**
     * Shared instance: createInstance always replaces it, while getInstance builds it only on
     * first use and then ignores its context argument.
     */
    protected static Authenticator instance;
    Context context;
    /**
     * When true (the default), the PIN shortcut in startAuth needs a set screen lock; when false
     * the device is treated as having one.
     */
    boolean lockScreenChecked = true;

    /**
     * Callback that was current before a flow replaced it; it is saved only when the new callback
     * is non-null, and AuthOp reinstates it as listener after delivering a result.
     */
    private static AuthListener savedListener;
    /**
     * Blank, titleless activity that starts AuthActivity for a result with request code 1000,
     * passes the result code and "msg" extra to the static listener, then finishes without an exit
     * animation.
     */
    public static class AuthOp extends Activity {

        @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            SkpayLog.logWarn("_func_");
            super.onActivityResult(requestCode, resultCode, data);

            // Only the request started in onCreate is handled here; a result with any other
            // request code leaves this activity open.
            if (requestCode == 1000) {
                String msg = null;
                if (data != null) {
                    msg = data.getStringExtra("msg");
                }

                if (listener != null) {
                    // A missing or empty "msg" extra is reported as the text "empty", so the
                    // listener gets no null message from this path.
                    listener.onResult(resultCode, TextUtils.isEmpty(msg) ? "empty" : msg);
                    // Cleared before savedListener is reinstated, so the callback just invoked is
                    // not left active unless it is also the saved one.
                    listener = null;
                }

                // savedListener itself is not cleared, so it becomes listener again after every
                // later AuthOp result until some flow overwrites it.
                if (savedListener != null) {
                    listener = savedListener;
                }

                finish();
                // Matches the FLAG_ACTIVITY_NO_ANIMATION used to start this activity, so it closes
                // without a visible transition.
                overridePendingTransition(0, 0);
            }
        }

        @Override protected void onCreate(Bundle savedInstanceState) {
            SkpayLog.logWarn("_in_");
            super.onCreate(savedInstanceState);

            // setStatusBarColor exists only from API 21, hence the version check; the translucent
            // flag must be cleared and the bar-background flag set for the color to take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            LinearLayout linearLayout = new LinearLayout(this);
            // requestWindowFeature has to run before setContentView; Android throws if a window
            // feature is requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(linearLayout);

            // Each extra is copied unchanged to AuthActivity: absent strings arrive as null and
            // absent ints as -1, and callers set different subsets (startSignInOp and
            // startPinlessAuth send only token and server type, openSettingMenu adds the settings
            // page and params).
            Intent optIntent = getIntent();
            String token = optIntent.getStringExtra("token");
            int type = optIntent.getIntExtra("SERVER_TYPE", -1);
            int reqType = optIntent.getIntExtra("req_type", -1);
            String paymentMethodId = optIntent.getStringExtra("payment_method_id");
            String offerToken = optIntent.getStringExtra("offer_token");
            String orderNumber = optIntent.getStringExtra("order_number");
            String url = optIntent.getStringExtra("url");
            PageType settingMenu = (PageType) optIntent.getSerializableExtra("SETTING_MENU");
            String settingMenuParams = optIntent.getStringExtra("SETTING_MENU_PARAMS");

            Intent intent = new Intent(this, AuthActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("req_type", reqType);
            intent.putExtra("token", token);
            intent.putExtra("payment_method_id", paymentMethodId);
            intent.putExtra("SERVER_TYPE", type);
            intent.putExtra("offer_token", offerToken);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("url", url);
            intent.putExtra("SETTING_MENU", settingMenu);
            intent.putExtra("SETTING_MENU_PARAMS", settingMenuParams);
            // Request code 1000 must match the check in onActivityResult, or the result is never
            // relayed.
            startActivityForResult(intent, 1000);

            SkpayLog.logWarn("_out_");
        }

        @Override protected void onDestroy() {
            super.onDestroy();
        }
    }

    /**
     * The stored context is used for preferences, API access and starting AuthOp.
     */
    private Authenticator(Context context) {
        this.context = context;
    }

    public static Authenticator createInstance(Context context) {
        instance = null;
        return (instance = new Authenticator(context));
    }

    public static Authenticator getInstance(Context context) {
        if ( instance == null ) {
            instance = new Authenticator(context);
        }
        return instance;
    }

    /**
     * Reports to the static listener rather than to a listener argument, and does nothing when it
     * is null.
     */
    protected void notifyListener(int resultCode, String msg) {
        if (listener != null) {
            listener.onResult(resultCode, msg);
        }
    }

    /**
     * Installs the callback (saving the previous one only when the new callback is non-null);
     * types 10 and 16 fetch the authentication method first, with reqType == 16 passed as the
     * request flag, while every other type opens AuthOp straight away.
     */
    private void startAuth(int reqType, String token, String offerToken, String orderNumber, String paymentMethodId, boolean checkLock, final AuthListener listener) {
        if (listener != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = listener;

        if (reqType == 10 || reqType == 16) {
            AuthApi.getInstance(context).requestPaymentAuthenticateMethods(token, offerToken, reqType == 16, new com.renvadex.payment.http.ApiService.TypedCallback<ResPaymentAuthenticateMethods>() {
                @Override
                public void onSuccess(final int responseCode, final ResPaymentAuthenticateMethods result, Object extra) {
                    // The screen can be skipped only for a "PIN" method; any other type goes
                    // straight to the posted launch below.
                    if ( result.authenticationMethod.type.equals("PIN") ) {
                        boolean isKeyguardSecure = true;

                        // With the check disabled, isKeyguardSecure stays true, so the lock-screen
                        // condition always passes.
                        if (lockScreenChecked) {
                            isKeyguardSecure = DeviceInfo.isScreenLockSet(context);
                        }

                        SkpayLog.logVerbose("checkLockScreen : " + lockScreenChecked);
                        SkpayLog.logVerbose("result.allowPinless : " + result.allowPinless);
                        SkpayLog.logVerbose("isKeyguardSecure : " + isKeyguardSecure);
                        // isPinlessEnabled is called for logging as well, and when no keystore key
                        // exists each call also clears the stored seeds.
                        SkpayLog.logVerbose("enableDevicePinless : " + isPinlessEnabled(paymentMethodId));

                        // All of these must hold: a stored seed or a stored authenticated token,
                        // the server's allowPinless, a secure keyguard, and checkLock false. For
                        // example, with a seed for this payment method, allowPinless true, a lock
                        // set and checkLock false, authenticateWithMethods runs; with no seed but
                        // a stored token, authenticateWithPinless runs instead.
                        if ((isPinlessEnabled(paymentMethodId) || isPinlessAvailable()) && result.allowPinless && isKeyguardSecure && !checkLock) {
                            if (isPinlessEnabled(paymentMethodId)) {
                                authenticateWithMethods(token, offerToken, orderNumber, paymentMethodId, result, reqType);
                            }
                            else {
                                authenticateWithPinless(token, offerToken, orderNumber, paymentMethodId, result, reqType);
                            }
                            // The return skips the screen launch; the shortcut methods launch it
                            // themselves if the order check fails.
                            return;
                        }
                    }

                    // Posting to the main looper makes launchAuthOp run on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override public void run() {
                            String url = result.authenticationMethod.uri;

                            // The check is a plain substring test: a uri ending in "/auth" with
                            // type "PIN" gets the parameter appended, but a uri already containing
                            // "PIN" anywhere is left unchanged.
                            if (!url.contains(result.authenticationMethod.type)) {
                                url = UrlBuilder.appendQueryParam(url, "type", result.authenticationMethod.type);
                            }

                            SkpayLog.logWarn(url);

                            launchAuthOp(url, reqType, token, offerToken, orderNumber, paymentMethodId);
                        }
                    });
                }

                @Override
                public void onFailure(int responseCode, String response, Object arg) {



                    // Response code 0 is read as no network; 401 and 403 both map to -7 here,
                    // while in authenticateWithToken a 403 also deletes the device.
                    if (responseCode == 0) {
                        notifyListener(-5, "No network");
                    }
                    else if (responseCode == 401 || responseCode == 403) {
                        notifyListener(-7, "Need sign in");
                    }
                    else {
                        notifyListener(-1, "Error");
                    }

                    SkpayLog.logDebug("[11Pay] code : " + responseCode + " response : " + response);

                }
            });
        }
        else {
            // Types other than 10 and 16 open AuthOp with a null url, and AuthActivity receives
            // that null.
            launchAuthOp(null, reqType, token, offerToken, orderNumber, paymentMethodId);
        }
    }

    /**
     * Uses type 13 with checkLock true; l is the wrapper from authenticateWithLockScreen.
     */
    private void startAuthWithListener(String token, AuthListener l) {
        startAuth(13, token, null, null, null, true, l);
    }

    /**
     * Forwards paymentMethodId to the screen as the "payment_method_id" extra under request type
     * 12.
     */
    public void startAuthWithFlag(String token, String paymentMethodId, boolean checkLock, final AuthListener listener) {
        startAuth(12, token, null, null, paymentMethodId, checkLock, listener);
    }

    /**
     * Builds the AuthOp intent from the application context and takes the server type from
     * SkPayStateHolder; the result then arrives through the static listener, not through a return
     * value.
     */
    private void launchAuthOp(String src, int reqType, String token, String offerToken, String orderNumber, String paymentMethodId) {
        SkpayLog.logWarn("url : " + src);

        Intent authActivity = new Intent(context.getApplicationContext(), AuthOp.class);
        authActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        authActivity.putExtra("req_type", reqType);
        authActivity.putExtra("token", token);
        authActivity.putExtra("url", src);
        authActivity.putExtra("offer_token", offerToken);
        authActivity.putExtra("order_number", orderNumber);
        authActivity.putExtra("payment_method_id", paymentMethodId);
        authActivity.putExtra("SERVER_TYPE", SkPayStateHolder.getValue());

        context.startActivity(authActivity);
    }

    /**
     * Sends a "TOKEN" body (stored authenticated token plus its keystore signature) for this
     * payment method; on success the returned authorizationSeed goes to the listener argument with
     * code 1. This method never touches the static listener.
     */
    public void authenticateWithToken(String token, String paymentMethodId, final AuthListener listener) {
        String authorizedToken = PaymentPreferences.getInstance(this.context).getAuthenticatedToken();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "TOKEN");
            jsonObject.put("authenticatedToken", authorizedToken);
            // Every checked exception from building or signing reports -1 "Error" and returns
            // before any request is sent.
            jsonObject.put("signature", KeyStoreSigner.sign(authorizedToken));
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        } catch (SignatureException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        } catch (CertificateException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            listener.onResult(-1, "Error");
            return;
        }

        AuthApi.getInstance(this.context).requestPaymentMethod(token, paymentMethodId, jsonObject.toString(), new com.renvadex.payment.http.ApiService.TypedCallback() {
            @Override public void onSuccess(int responseCode, Object result, Object extra) {
                try {
                    // The body must be a JSON string holding authorizationSeed; if that key is
                    // absent, get throws JSONException, which is reported as -1.
                    JSONObject jsonObj = new JSONObject((String)result);

                    String authorizedSeed = (String) jsonObj.get("authorizationSeed");

                    listener.onResult(1, authorizedSeed);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResult(-1, "Error");
                }
            }

            @Override public void onFailure(int responseCode, String response, Object arg) {
                if (responseCode == 0) {
                    listener.onResult(-5, "No network");
                }
                else if (responseCode == 401) {
                    listener.onResult(-7, "Need sign in");
                }
                else if (responseCode == 403) {
                    // 403 unregisters the device and reports an invalid device auth token to this listener.
                    deleteDeviceSilently(token);
                    listener.onResult(-15, "invalid device auth token");
                }
                else if (responseCode == 400) {
                    // A 400 body is parsed as AuthResponse: a non-empty error.reason gives -8
                    // "Over Pin fail count", and an empty one gives -15 like the 403 case.
                    AuthResponse errResponse = new Gson().fromJson(response, AuthResponse.class);
                    if (!TextUtils.isEmpty(errResponse.error.reason)) {
                        listener.onResult(-8, "Over Pin fail count");
                    }
                    else {
                        listener.onResult(-15, "invalid device auth token");
                    }
                }
                else {
                    listener.onResult(-1, "Error");
                }
            }
        });
    }

    /**
     * Returns true only when a keystore key exists and a seed is stored for this payment method;
     * without the key it also clears the stored seeds, so later checks find none either.
     */
    public boolean isPinlessEnabled(String paymentMethodId) {

        if (KeyStoreSigner.hasKey()) {
            return !TextUtils.isEmpty(PaymentPreferences.getInstance(context).getAuthorizationSeed(paymentMethodId));
        }

        PaymentPreferences.getInstance(context).setAuthorizationSeed(null, null);
        return false;
    }

    /**
     * Affects only later startAuth calls, since the flag is read inside the server callback.
     */
    public void setLockScreenChecked(boolean checked) {
        lockScreenChecked = checked;
        SkpayLog.logVerbose("checkLockScreen : " + lockScreenChecked);
    }

    /**
     * Sends an order check with the seed stored for this payment method; on success the response
     * body reaches the static listener with code 1. On failure, 0 and 401 end the flow, a 403 also
     * deletes the device, and every other code falls back to the authentication screen.
     */
    public void authenticateWithMethods(String token, String offerToken, String orderNumber, String paymentMethodId, final ResPaymentAuthenticateMethods methods, final int reqType) {
        SkpayLog.logWarn("_in_");

        final String authorizationSeed = PaymentPreferences.getInstance(this.context).getAuthorizationSeed(paymentMethodId);

        AuthApi.getInstance(this.context).requestOrderCheck(true, token, authorizationSeed, offerToken, orderNumber, new com.renvadex.payment.http.ApiService.TypedCallback() {
            @Override public void onSuccess(int responseCode, Object result, Object extra) {
                onAuthSuccess(responseCode, (String)result, extra);
            }

            @Override public void onFailure(int responseCode, String response, Object arg) {
                if (responseCode == 0) {
                    notifyListener(-5, "No network");
                    return;
                }
                if (responseCode == 401) {
                    notifyListener(-7, "Need sign in");
                    return;
                }
                if (responseCode == 403) {
                    // The device delete runs asynchronously, and the fallback screen launches
                    // without waiting for it.
                    deleteDeviceSilently(token);
                }

                // fall back to the regular authentication screen
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        String url = methods.authenticationMethod.uri;

                        if (!url.contains(methods.authenticationMethod.type)) {
                            url = UrlBuilder.appendQueryParam(url, "type", methods.authenticationMethod.type);
                        }

                        SkpayLog.logWarn(url);

                        launchAuthOp(url, reqType, token, offerToken, orderNumber, paymentMethodId);
                    }
                });

                SkpayLog.logDebug("[11Pay] code : " + responseCode + " response : " + response);
            }

            // Reads the static listener when the response arrives, which may differ from the one
            // installed when the flow started.
            public void onAuthSuccess(int responseCode, String response, Object extra) {
                if (listener != null) {
                    listener.onResult(1, response);
                }
            }
        });
    }

    /**
     * Runs in two steps: authenticateWithToken exchanges the signed token for a seed, then an
     * order check is sent with that seed (msg). Any non-success result of step one, such as -15
     * after a 403, is passed to the static listener unchanged.
     */
    public void authenticateWithPinless(String token, String offerToken, String orderNumber, String paymentMethodId, final ResPaymentAuthenticateMethods methods, final int reqType) {
        SkpayLog.logWarn("_in_");

        authenticateWithToken(token, paymentMethodId, new AuthListener() {
            @Override public void onResult(int resultCode, String msg) {
                if (resultCode == 1) {
                    // msg holds the authorizationSeed returned by authenticateWithToken on code 1.
                    AuthApi.getInstance(context).requestOrderCheck(true, token, msg, offerToken, orderNumber, new com.renvadex.payment.http.ApiService.TypedCallback() {
                        @Override public void onSuccess(int responseCode, Object result, Object extra) {
                            onRetrySuccess(responseCode, (String)result, extra);
                        }

                        @Override public void onFailure(int responseCode, String response, Object arg) {
                            if (responseCode == 0) {
                                notifyListener(-5, "No network");
                                return;
                            }
                            if (responseCode == 401) {
                                notifyListener(-7, "Need sign in");
                                return;
                            }
                            // As in authenticateWithMethods, a 403 clears the device registration
                            // and still falls through to the screen.
                            if (responseCode == 403) {
                                deleteDeviceSilently(token);
                            }

                            // fall back to the regular authentication screen
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override public void run() {
                                    String url = methods.authenticationMethod.uri;

                                    if (!url.contains(methods.authenticationMethod.type)) {
                                        url = UrlBuilder.appendQueryParam(url, "type", methods.authenticationMethod.type);
                                    }

                                    SkpayLog.logWarn(url);

                                    launchAuthOp(url, reqType, token, offerToken, orderNumber, paymentMethodId);
                                }
                            });

                            SkpayLog.logDebug("[11Pay] code : " + responseCode + " response : " + response);
                        }

                        public void onRetrySuccess(int responseCode, String response, Object extra) {
                            if (listener != null) {
                                listener.onResult(1, response);
                            }
                        }
                    });
                }
                else {
                    notifyListener(resultCode, msg);
                }
            }
        });
    }

    /**
     * Rooted devices get -4 with the root-info JSON as msg; below API 23 the result is -6.
     * Otherwise type 13 starts with a wrapper: startAuth saves l (already installed here) as
     * savedListener and installs the wrapper, so after AuthOp reports through the wrapper, l
     * becomes the static listener again.
     */
    public void authenticateWithLockScreen(String token, final AuthListener l) {

        if (l != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = l;

        if (DeviceInfo.isRooted(this.context)) {
            this.notifyListener(-4, DeviceInfo.getRootInfoJson(this.context));
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyListener(-6, "Not supported");
        }
        else {
            startAuthWithListener(token, new AuthListener() {
                @Override public void onResult(int resultCode, String msg) {
                    l.onResult(resultCode, msg);
                }
            });
        }
    }



    /**
     * Posts the seed for device authentication; on success it stores the returned
     * authenticatedToken and clears the stored seeds before reporting 1 "Success". A JSONException
     * while building the body is thrown to the caller.
     */
    public void registerAuthorizationSeed(String token, String authorizationSeed, final AuthListener listener) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("authorizationSeed", authorizationSeed);

        AuthApi.getInstance(context).requestDeviceAuth(token, jsonObject.toString(), new com.renvadex.payment.http.ApiService.TypedCallback() {
            @Override public void onSuccess(int responseCode, Object result, Object extra) {
                try {
                    JSONObject jsonObj = new JSONObject((String)result);
                    String authenticatedToken = jsonObj.getString("authenticatedToken");
                    PaymentPreferences.getInstance(context).setAuthenticatedToken(authenticatedToken);
                    PaymentPreferences.getInstance(context).setAuthorizationSeed(null, null);

                    listener.onResult(1, "Success");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the body lacks authenticatedToken, the HTTP response code and raw body
                    // are reported as the result instead of a negative code.
                    listener.onResult(responseCode, (String)result);
                }
            }

            @Override public void onFailure(int responseCode, String response, Object arg) {
                listener.onResult(-1, "Error");
            }
        });
    }

    /**
     * True only when a keystore key exists and an authenticated token is stored; without the key
     * it also clears the stored token.
     */
    public boolean isPinlessAvailable() {

        if (KeyStoreSigner.hasKey()) {
            return !TextUtils.isEmpty(PaymentPreferences.getInstance(context).getAuthenticatedToken());
        }

        PaymentPreferences.getInstance(context).setAuthenticatedToken((String)null);
        return false;
    }

    /**
     * l is installed here and startAuth installs it again; because l is non-null, startAuth saves
     * it as savedListener, so after the AuthOp result l is reinstated as the static listener.
     */
    public void startFingerprintAuth(String token, final AuthListener l) {
        if (l != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = l;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyListener(-6, "Not supported");
        }
        else {
            startAuth(19, token, null, null, null, false, l);
        }
    }

    /**
     * Deletes the device on the server; only on success are the local key, seeds and token
     * cleared. Failures keep local state and map 0 to -5, 401 and 403 to -7, and other codes to
     * -1.
     */
    public void deregisterDevice(String token, final AuthListener listener) {
        if (listener != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = listener;

        AuthApi.getInstance(context).requestDeleteDevice(token, new com.renvadex.payment.http.ApiService.TypedCallback() {
            @Override public void onSuccess(int responseCode, Object result, Object extra) {
                clearDeviceAuth();

                notifyListener(1, "Success");
            }

            @Override public void onFailure(int responseCode, String response, Object arg) {
                if (responseCode == 0) {
                    notifyListener(-5, "No network");
                }
                else if (responseCode == 401 || responseCode == 403) {
                    notifyListener(-7, "Need sign in");
                }
                else {
                    notifyListener(-1, "Error");
                }

                SkpayLog.logDebug("[11Pay] code : " + responseCode + " response : " + response);
            }
        });
    }

    /**
     * Same delete request without reporting: local state is cleared only on success, and a failure
     * is just logged.
     */
    private void deleteDeviceSilently(String token) {
        AuthApi.getInstance(context).requestDeleteDevice(token, new com.renvadex.payment.http.ApiService.TypedCallback() {
            @Override public void onSuccess(int responseCode, Object result, Object extra) {
                clearDeviceAuth();
            }

            @Override public void onFailure(int responseCode, String response, Object arg) {
                SkpayLog.logDebug("[11Pay] code : " + responseCode + " response : " + response);
            }
        });
    }

    /** The device's key, seeds and token, dropped once the server has deleted the device. */
    private void clearDeviceAuth() {
        if (KeyStoreSigner.hasKey()) {
            KeyStoreSigner.deleteKey();
        }
        PaymentPreferences.getInstance(context).setAuthorizationSeed(null, null);
        PaymentPreferences.getInstance(context).setAuthenticatedToken((String)null);
    }

    /**
     * Builds the URL from the returned method by adding authenticatedContext=token and, if
     * missing, the type; "PIN_NUM_AUTH" opens AuthOp as type 8 and any other type as type 7. A 403
     * reports -11 "No payment method".
     */
    public void fetchAdditionalAuth(String token, final AuthListener l) {
        if (l != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = l;

        AuthApi.getInstance(context).requestAdditionalAuthentication(token, new com.renvadex.payment.http.ApiService.TypedCallback<ResAdditionalAuthentication>() {
            @Override public void onSuccess(int responseCode, final ResAdditionalAuthentication authentication, Object extra) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        String url = UrlBuilder.appendQueryParam(authentication.authenticationMethod.uri, "authenticatedContext", token);

                        if (!url.contains(authentication.authenticationMethod.type)) {
                            url = UrlBuilder.appendQueryParam(url, "type", authentication.authenticationMethod.type);
                        }

                        int reqType = 7;
                        if (authentication.authenticationMethod.type.equals("PIN_NUM_AUTH")) {
                            reqType = 8;
                        }

                        launchAuthOp(url, reqType, token, null, null, null);
                    }
                });
            }

            @Override public void onFailure(int responseCode, String response, Object arg) {
                if (responseCode == 0) {
                    notifyListener(-5, "No network");
                }
                else if (responseCode == 403) {
                    notifyListener(-11, "No payment method");
                }
                else {
                    notifyListener(-1, "Error");
                }
            }
        });
    }

    public void startPinlessAuth(String token, final AuthListener l) {
        if (l != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = l;

        // Without secure keypad support the flow ends with -6 and no activity starts.
        if (DeviceCapabilities.isSecureKeypadSupported() == false) {
            notifyListener(-6, "Not supported");
        }
        else {
            Intent authActivity = new Intent(this.context.getApplicationContext(), AuthOp.class);
            authActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Type 11 sends only token and server type, so AuthActivity gets null for url, offer
            // token, order number and payment method id.
            authActivity.putExtra("req_type", 11);
            authActivity.putExtra("token", token);
            authActivity.putExtra("SERVER_TYPE", SkPayStateHolder.getValue());

            this.context.startActivity(authActivity);
        }
    }

    /**
     * Below API 23 it reports -6. Otherwise it resets the fingerprint authenticator and clears the
     * stored token first, then deregisterDevice, which saves l as savedListener again and, on
     * success, clears the key and seeds as well.
     */
    public void resetDeviceAuth(String token, final AuthListener l) {
        if (l != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = l;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyListener(-6, "Not supported");
        }
        else {
            FingerprintAuthenticator.create(this.context).reset();
            PaymentPreferences.getInstance(context).setAuthenticatedToken((String)null);

            deregisterDevice(token, l);
        }
    }

    /**
     * Opens AuthOp as type 2 with the settings page and its params; AuthOp copies both to
     * AuthActivity.
     */
    public void openSettingMenu(PageType settingMenu, String token, String settingMenuParams, final AuthListener l) {
        if (l != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = l;

        Intent authActivity = new Intent(this.context.getApplicationContext(), AuthOp.class);
        authActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        authActivity.putExtra("req_type", 2);
        authActivity.putExtra("token", token);
        authActivity.putExtra("SERVER_TYPE", SkPayStateHolder.getValue());
        authActivity.putExtra("SETTING_MENU", settingMenu);
        authActivity.putExtra("SETTING_MENU_PARAMS", settingMenuParams);

        this.context.startActivity(authActivity);
    }

    /**
     * Fetches the user agent from DeviceInfo and posts it as encryptedUserAgent for a pinless
     * check; success passes the raw body with code 1, and failure passes -1 with the code and body
     * as text. Only l is called, and the static listener is left alone.
     */
    public void sendEncryptedUserAgent(final AuthListener l) {
        DeviceInfo.requestUserAgent(context, true, new DeviceInfo.UserAgentListener() {
            @Override
            public void onUserAgent(String ua) {

                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("encryptedUserAgent", ua);

                    AuthApi.getInstance(context).requestPinlessCheck(jsonObj.toString(), new com.renvadex.payment.http.ApiService.TypedCallback() {
                        @Override
                        public void onSuccess(int responseCode, Object result, Object extra) {
                            l.onResult(1, (String)result);
                        }

                        @Override
                        public void onFailure(int responseCode, String response, Object arg) {
                            l.onResult(-1, "code : " + responseCode + "\nresponse : " + response);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    l.onResult(-1, e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Opens AuthOp as type 0 with only the token and server type; the result returns through the
     * static listener.
     */
    public void startSignInOp(String token, final AuthListener l) {
        if (l != null) {
            savedListener = Authenticator.listener;
        }
        Authenticator.listener = l;

        Intent authActivity = new Intent(this.context.getApplicationContext(), AuthOp.class);
        authActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        authActivity.putExtra("req_type", 0);
        authActivity.putExtra("token", token);
        authActivity.putExtra("SERVER_TYPE", SkPayStateHolder.getValue());

        this.context.startActivity(authActivity);
    }
}
