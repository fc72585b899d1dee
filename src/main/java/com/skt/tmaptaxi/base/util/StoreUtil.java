package com.skt.tmaptaxi.base.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.skt.tmaptaxi.base.TaxiBaseApplication;
import com.skt.tts.commonlib.device.SystemServices;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StoreUtil {
    public static final StoreUtil INSTANCE = new StoreUtil();

    private StoreUtil() {
    }

    public static final void openStore(String packageName, String applicationId) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(applicationId, "applicationId");

        Intent intent = INSTANCE.buildMarketIntent(packageName, applicationId);
        if (intent != null) {
            // Launch failures are caught and logged under the StoreUtils tag instead of reaching
            // the caller.
            try {
                TaxiBaseApplication.Companion.requireInstance().startActivity(intent);
            } catch (Exception e) {
                Logger.logMessage("StoreUtils", "Invoke App Store Fail : " + e);
            }
        }
    }

    private final Intent buildMarketIntent(String packageName, String applicationId) {
        // The install check uses applicationId, while the URI below uses packageName.
        if (isAppInstalled(applicationId)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
            // from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            if (canResolve(intent))
                return intent;
        }
        return null;
    }

    private final boolean isAppInstalled(String applicationId) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage(applicationId);
        intent.addCategory("android.intent.category.LAUNCHER");
        SystemServices instance = SystemServices.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "SystemServices.getInstance()");
        // Resolves through the SystemServices package manager; with flags 0, any launcher activity
        // in that package counts.
        return instance.getPackageManager().resolveActivity(intent, 0) != null;
    }

    private final boolean canResolve(Intent intent) {
        PackageManager manager = TaxiBaseApplication.Companion.requireInstance().getPackageManager();
        if (manager != null) {
            // GET_META_DATA requests metadata on each match; only a non-empty list counts, and a
            // null package manager also yields false.
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
            Intrinsics.checkExpressionValueIsNotNull(infos, "manager.queryIntentActiv…ageManager.GET_META_DATA)");
            if (infos.size() > 0)
                return true;
        }
        return false;
    }
}
