/*
 * Stateless helpers the FIDO client uses before a request. They report a fixed SDK version and
 * judge whether the device's fingerprint authenticator can be used. They also find what other apps
 * offer, either in an authenticator list or through a provider app's content provider. None of
 * them keeps state; failures are reported through return values, and only the provider query logs.
 */
package com.skplanet.fido.uaf.tidclient.util;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.skplanet.fido.uaf.tidclient.data.AuthenticatorResult;
import com.skplanet.fido.uaf.tidclient.data.OidcApplicationType;
import com.skplanet.fido.uaf.tidclient.data.ProviderAuthenticatorVo;
import com.skplanet.fido.uaf.tidclient.data.ProviderFidoData;

import java.util.List;

public class RpClientHelper {
    /**
     * Fixed version; getVersionName and getSdkVersion both return this name.
     */
    private static final String VERSION_NAME = "1.1.0";
    private static final int VERSION_CODE = 110;

    /**
     * Results of getFidoState; only the first failing check is reported.
     */
    public enum FIDO_STATE {
        OK, DISABLE, NO_PERMISSION, NOT_HAS_ENROLLED_FINGERPRINT, UNSUPPORTED_VERSION
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getSdkVersion() {
        return VERSION_NAME;
    }

    /**
     * Whether the fingerprint authenticator can be used: OS version, permission, a secure lock
     * screen and an enrolled fingerprint, checked in that order.
     */
    public static FIDO_STATE getFidoState(Context context) {
        // FingerprintManager exists only from API 23 (M), so older systems stop here before it is
        // touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return FIDO_STATE.UNSUPPORTED_VERSION;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return FIDO_STATE.NO_PERMISSION;
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        // Missing fingerprint hardware also gives UNSUPPORTED_VERSION, so callers cannot tell it
        // from an old OS.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected())
            return FIDO_STATE.UNSUPPORTED_VERSION;
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        // The lock-screen check comes before enrolment, so an unsecured device gives DISABLE even
        // with fingerprints enrolled.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) return FIDO_STATE.DISABLE;
        if (!fingerprintManager.hasEnrolledFingerprints()) return FIDO_STATE.NOT_HAS_ENROLLED_FINGERPRINT;
        return FIDO_STATE.OK;
    }

    /**
     * Every prepare request built here covers all OIDC application types; only the provider-only
     * flag varies.
     */
    public static PrepareRequestBuilder buildPrepareRequest(boolean onlyProvider) {
        return new PrepareRequestBuilder().setOIDCApplicationType(OidcApplicationType.ALL)
                .setOnlyProviderAuthenticator(onlyProvider);
    }

    public static AuthenticatorResult.AuthenticatorInfo findAuthenticator(List<AuthenticatorResult.AuthenticatorInfo> list, String packageName) {
        // First match by app ID wins; TextUtils.equals lets a null packageName match an entry
        // whose app ID is null, and no match gives null.
        for (AuthenticatorResult.AuthenticatorInfo info : list) {
            if (TextUtils.equals(info.getAppId(), packageName)) return info;
        }
        return null;
    }

    /**
     * Asks the provider app's ProviderContentResolver for its registered FIDO users. A missing
     * provider gives an unsuccessful, empty result.
     */
    public static ProviderFidoData getProviderFidoData(Context context, String appId, String contentProvider) {
        // This unsuccessful result is what every early exit returns.
        ProviderFidoData data = new ProviderFidoData(false);
        if (TextUtils.isEmpty(contentProvider)) return data;
        try {
            // Calls method "getProviderFidoInformation()" on the provider whose authority is
            // contentProvider, passing the app ID as the argument.
            Bundle bundle = context.getContentResolver().call(Uri.parse("content://" + contentProvider),
                    "getProviderFidoInformation()", appId, null);
            if (bundle == null) return data;
            data.setSdkVersion(bundle.getString("sdkVersion"));
            String[] keyInformation = bundle.getStringArray("keyInformation");
            if (keyInformation != null) {
                Gson gson = new Gson();
                // Each array entry is a JSON string parsed to one ProviderAuthenticatorVo and
                // passed to setKeyInformation in array order.
                for (String key : keyInformation) {
                    data.setKeyInformation(gson.fromJson(key, ProviderAuthenticatorVo.class));
                }
            }
        } catch (RuntimeException e) {
            // An unknown provider, a denied call or bad JSON surfaces here as a RuntimeException
            // such as IllegalArgumentException, SecurityException or JsonSyntaxException; it is
            // logged and whatever was filled so far is returned.
            Logger.e("RpClientHelper", "provider " + contentProvider + " : " + e.getMessage());
        }
        return data;
    }
}
