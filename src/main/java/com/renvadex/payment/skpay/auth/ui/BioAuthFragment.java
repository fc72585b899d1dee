/*
 * Runs fingerprint registration inside an auth fragment. Once the activity exists, the key store
 * is created, its keys are prepared, and authentication is started on the UI thread. A fingerprint
 * result triggers registerKey, which reads the public key, then fetches the encrypted user agent,
 * then posts the device registration with the token from the arguments. Each ending goes through
 * finishWith, which sets the activity result and finishes the activity on the UI thread.
 */
package com.renvadex.payment.skpay.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvadex.payment.cardocr2.FingerprintAuthenticator;
import com.renvadex.payment.cardocr2.PaymentKeyStore;
import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.http.ApiService;
import com.renvadex.payment.skpay.auth.api.AuthApi;
import com.renvadex.payment.skpay.auth.data.ReqRegFpt;

/**
 * Fingerprint registration after a correct PIN: a fingerprint unlocks a new KeyStore key, whose
 * public key is registered for this device with the authenticated token. It ends with result 1
 * and the PIN step's authorization seed (or "Success"), 0 on cancel, or -1.
 */
public class BioAuthFragment extends AuthFragment {
    private PaymentKeyStore keyStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView guide = new TextView(inflater.getContext());
        guide.setGravity(Gravity.CENTER);
        guide.setText("\uc9c0\ubb38\uc744 \uc778\uc99d\ud574 \uc8fc\uc138\uc694.");
        return guide;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyStore = FingerprintAuthenticator.create(getActivity());
        keyStore.setCallback(new PaymentKeyStore.Callback() {
            @Override
            public void onResult(Object key, int status) {
                // The key and status are ignored; registerKey reads the public key from the store
                // itself.
                registerKey();
            }

            @Override
            public void onError(int status, String message) {
                SkpayLog.logWarn("status : " + status + " message : " + message);
                // Status 0 is only logged and leaves the screen waiting; any other status ends the
                // flow with -1 and the message.
                if (status != 0) {
                    finishWith(-1, message);
                }
            }

            @Override
            public void onComplete() {
            }
        });
        // Assumes create returned a FingerprintAuthenticator; prepareKeysThen and
        // startAuthentication are called on that type.
        final FingerprintAuthenticator authenticator = (FingerprintAuthenticator) keyStore;
        authenticator.prepareKeysThen(new Runnable() {
            @Override
            public void run() {
                // The preparation callback may run off the main thread, so authentication is
                // started through runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authenticator.startAuthentication(false);
                    }
                });
            }
        });
    }

    private void registerKey() {
        final ReqRegFpt request = new ReqRegFpt();
        // A missing argument leaves this null; it is still sent, but only a non-empty token is
        // saved after success.
        request.authenticatedToken = getArguments().getString("authenticated_token");
        try {
            // Any failure reading the public key ends the flow with -1 and the exception message,
            // before any network call.
            request.publicKey = keyStore.readKey();
        } catch (Exception e) {
            finishWith(-1, e.getMessage());
            return;
        }
        final String token = getArguments().getString("token");
        DeviceInfo.getUserAgent(getActivity(), new DeviceInfo.UserAgentListener() {
            @Override
            public void onUserAgent(String userAgent) {
                request.userAgent = userAgent;
                AuthApi.getInstance(getActivity()).requestDeviceRegister(token, new Gson().toJson(request), new ApiService.TypedCallback<String>() {
                    @Override
                    public void onSuccess(int code, String response, Object tag) {
                        if (!TextUtils.isEmpty(request.authenticatedToken)) {
                            PaymentPreferences.getInstance(getActivity()).setAuthenticatedToken(request.authenticatedToken);
                        }
                        String seed = getArguments().getString("authorization_seed");
                        finishWith(1, TextUtils.isEmpty(seed) ? "Success" : seed);
                    }

                    @Override
                    public void onFailure(int code, String response, Object tag) {
                        // An API code of 0 is reported as -5, distinct from every other failure,
                        // which is reported as -1.
                        finishWith(code == 0 ? -5 : -1, response);
                    }
                });
            }
        });
    }

    private void finishWith(final int code, final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                // req_type falls back to -1 when the arguments lack it. The message is never
                // empty, falling back to the literal "empty". The activity result code equals
                // code.
                data.putExtra("req_type", getArguments().getInt("req_type", -1));
                data.putExtra("code", code);
                data.putExtra("msg", TextUtils.isEmpty(msg) ? "empty" : msg);
                getActivity().setResult(code, data);
                getActivity().finish();
            }
        });
    }

    @Override
    public boolean handleBackPress() {
        // Back always cancels with result 0 and "Cancel"; returning true marks the press as
        // handled.
        finishWith(0, "Cancel");
        return true;
    }

    @Override
    public void onShown() {
    }
}
