package com.skplanet.tmaptaxi.android.passenger;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The app's package as a device installs it: with a signing certificate, which Robolectric's
 * package has not (the payment agent's device id hashes it). Named in robolectric.properties.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if (info.signatures == null && "com.skplanet.tmaptaxi.android.passenger".equals(packageName)) {
            info.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d01010105000382010f00")};
        }
        return info;
    }
}
