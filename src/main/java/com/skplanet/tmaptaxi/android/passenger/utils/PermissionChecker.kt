/*
 * Describes the runtime permissions the passenger app uses, then checks or requests them. Each
 * Permission entry pairs a manifest permission string with three string resources and a required
 * flag. The object keeps every entry in declaration order and derives the required subset on
 * demand. Grant checks go through PermissionUtil.hasPermission, while requests go to
 * ActivityCompat, whose answer reaches the activity later under the given request code.
 */
package com.skplanet.tmaptaxi.android.passenger.utils

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import com.skplanet.tmaptaxi.android.passenger.R
import com.skt.tmaptaxi.base.util.PermissionUtil

object PermissionChecker {

    /**
     * Only CAMERA is marked not required, so the required subset holds the other four entries.
     */
    enum class Permission(
        val permission: String,
        @StringRes val titleRes: Int,
        @StringRes val simpleTitleRes: Int,
        @StringRes val descriptionRes: Int,
        val isRequired: Boolean
    ) {
        LOCATION(
            permission = android.Manifest.permission.ACCESS_FINE_LOCATION,
            titleRes = R.string.permission_title_location,
            simpleTitleRes = R.string.permission_title_location_simple,
            descriptionRes = R.string.permission_description_location,
            isRequired = true
        ),
        READ_PHONE_STATE(
            permission = android.Manifest.permission.READ_PHONE_STATE,
            titleRes = R.string.permission_title_phone_state,
            simpleTitleRes = R.string.permission_title_phone_state_simple,
            descriptionRes = R.string.permission_description_phone_state,
            isRequired = true
        ),
        /**
         * Reuses the phone-state title and description resources, so both phone entries show the
         * same text.
         */
        CALL_PHONE(
            permission = android.Manifest.permission.CALL_PHONE,
            titleRes = R.string.permission_title_phone_state,
            simpleTitleRes = R.string.permission_title_phone_state_simple,
            descriptionRes = R.string.permission_description_phone_state,
            isRequired = true
        ),
        WRITE_EXTERNAL_STORAGE(
            permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            titleRes = R.string.permission_title_storage,
            simpleTitleRes = R.string.permission_title_storage_simple,
            descriptionRes = R.string.permission_description_storage,
            isRequired = true
        ),
        CAMERA(
            permission = android.Manifest.permission.CAMERA,
            titleRes = R.string.permission_title_camera,
            simpleTitleRes = R.string.permission_title_camera_simple,
            descriptionRes = R.string.permission_description_camera,
            isRequired = false
        )
    }

    private val permissions: List<Permission> = Permission.values().toList()

    /**
     * A getter, so the filter runs again on each access.
     */
    private val requiredPermissions: List<Permission>
        get() = permissions.filter { it.isRequired }

    /**
     * Keeps declaration order; an empty list means every entry passed hasPermission.
     */
    @JvmStatic
    fun missingPermissions(context: Context): List<Permission> = permissions.filter {
        !PermissionUtil.INSTANCE.hasPermission(context, it.permission)
    }

    @JvmStatic
    fun missingRequiredPermissions(context: Context): List<Permission> = requiredPermissions.filter {
        !PermissionUtil.INSTANCE.hasPermission(context, it.permission)
    }

    /**
     * CAMERA never affects this result, since it is not required.
     */
    @JvmStatic
    fun hasAllRequiredPermissions(context: Context): Boolean = missingRequiredPermissions(context).isEmpty()

    @JvmStatic
    fun isGranted(context: Context, permissionType: Permission): Boolean = PermissionUtil.INSTANCE.hasPermission(context, permissionType.permission)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissionList: List<String>, requestCode: Int) {
        // An empty list starts no request at all.
        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionList.toTypedArray(), requestCode)
        }
    }

    /**
     * Returns true at once when already held; false means a request was just issued and its
     * outcome arrives later under requestCode.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, permissionType: Permission, requestCode: Int): Boolean {
        return if (!PermissionUtil.INSTANCE.hasPermission(activity, permissionType.permission)) {
            ActivityCompat.requestPermissions(activity, arrayOf(permissionType.permission), requestCode)
            false
        } else {
            true
        }
    }

    /**
     * Returns -1 when no entry has this manifest string, so callers must check before using it as
     * a resource id.
     */
    @JvmStatic
    @StringRes
    fun simpleTitleResOf(permission: String): Int = permissions.find { it.permission == permission }?.simpleTitleRes ?: -1
}
