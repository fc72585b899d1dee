/*
 * Answers whether runtime permissions are granted to a context. Below Android 6.0 (API 23) every
 * permission counts as granted. From that version on, each name is checked with
 * checkSelfPermission, and hasPermission wraps a single name into the array form.
 */
package com.skt.tmaptaxi.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtil {
    public static final PermissionUtil INSTANCE = new PermissionUtil();

    private PermissionUtil() {
    }

    public final boolean hasPermission(Context context, String permission) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(permission, "permission");

        return hasPermissions(context, new String[]{permission});
    }

    public final boolean hasPermissions(Context context, String[] permissions) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");

        if (!isMarshmallowOrLater()) {
            return true;
        }
        // Stops at the first permission that is not granted and returns false; an empty array
        // never enters the loop and returns true.
        for (String permission : permissions) {
            if (!INSTANCE.checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private final boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private final boolean checkPermission(Context context, String permission) {
        if (!isMarshmallowOrLater()) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
