package com.skplanet.tmaptaxi.android.passenger;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import backend.BackendServer;

/**
 * The app's package as a device installs it: with a signing certificate, which Robolectric's
 * package has not (the payment agent's device id and the FIDO client's facet id hash it): the
 * X.509 certificate of the backend stand-in's key store. Named in robolectric.properties.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {
    private static final byte[] CERTIFICATE = certificate();

    private static byte[] certificate() {
        try (InputStream in = new FileInputStream(BackendServer.KEY_STORE)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, BackendServer.KEY_STORE_PASSWORD.toCharArray());
            return keyStore.getCertificate("backend").getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if (info.signatures == null && "com.skplanet.tmaptaxi.android.passenger".equals(packageName)) {
            info.signatures = new Signature[] {new Signature(CERTIFICATE)};
        }
        return info;
    }
}
