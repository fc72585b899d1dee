/*
 * Builds the permission prompts from permissions the device has not yet granted. loadPermissions
 * fills two lists that are read through the getters: the names of all missing permissions, and
 * display rows for the missing required ones. describePermissions builds a separate comma-joined
 * summary of short titles. Both methods need a non-null context, and both skip CALL_PHONE when
 * READ_PHONE_STATE is missing as well.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.model;

import android.content.Context;

import com.skplanet.tmaptaxi.android.passenger.ui.home.PermissionListItem;
import com.skplanet.tmaptaxi.android.passenger.utils.PermissionChecker;
import com.skt.tts.commonlib.pattern.BaseModel;
import com.skt.tts.commonlib.pattern.Presenter;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName	: PermissionModel
 */
public final class PermissionModel extends BaseModel {

    public static final Companion Companion = new Companion();

    private final List<PermissionListItem> permissionItems;
    private List<String> permissionNames;
    private final Context context;

    public PermissionModel(Presenter presenter, Context context) {
        super(presenter);

        this.context = context;
        permissionNames = new ArrayList<>();
        permissionItems = new ArrayList<>();
    }

    /**
     * With a null context nothing is rebuilt, so both lists keep their earlier contents.
     */
    public final void loadPermissions() {

        if(context != null) {
            List<PermissionChecker.Permission> savedPermissionList = PermissionChecker.missingPermissions(context);
            // The capacity matches the source list's size when it is a collection, and is 10
            // otherwise.
            List<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(savedPermissionList, 10));
            for (PermissionChecker.Permission permission : savedPermissionList) {
                names.add(permission.getPermission());
            }
            permissionNames = names;
            // The list is cleared before refilling so that repeated loads do not stack duplicate
            // rows.
            permissionItems.clear();

            @SuppressWarnings("unchecked")
            List<PermissionChecker.Permission> permissionsNotGranted = CollectionsKt.toMutableList(PermissionChecker.missingRequiredPermissions(context));
            // When both are missing, only READ_PHONE_STATE keeps a row, so the pair is shown once.
            // toMutableList returns a new list, so removing an entry does not touch the checker's
            // result.
            if (permissionsNotGranted.contains(PermissionChecker.Permission.READ_PHONE_STATE) && permissionsNotGranted.contains(PermissionChecker.Permission.CALL_PHONE))
                permissionsNotGranted.remove(PermissionChecker.Permission.CALL_PHONE);

            for (PermissionChecker.Permission permissionType : permissionsNotGranted) {

                String title = context.getString(permissionType.getTitleRes());
                String description = context.getString(permissionType.getDescriptionRes());
                permissionItems.add(new PermissionListItem(title, description));
            }
        }
    }

    /**
     * Returns null when there is no context and an empty string when nothing is missing. With two
     * missing permissions titled A and B, the result is "A, B".
     */
    public final String describePermissions() {

        if(context != null) {
            String permissionDescription = "";
            @SuppressWarnings("unchecked")
            List<PermissionChecker.Permission> permissionsNotGranted = CollectionsKt.toMutableList(PermissionChecker.missingPermissions(context));
            if (permissionsNotGranted.contains(PermissionChecker.Permission.READ_PHONE_STATE) && permissionsNotGranted.contains(PermissionChecker.Permission.CALL_PHONE))
                permissionsNotGranted.remove(PermissionChecker.Permission.CALL_PHONE);

            for (PermissionChecker.Permission permissionType : permissionsNotGranted) {
                // The separator is added only once a title is already present, so the result never
                // starts with a comma.
                if (! StringsKt.isBlank(permissionDescription))
                    permissionDescription += ", ";

                permissionDescription += context.getString(PermissionChecker.simpleTitleResOf(permissionType.getPermission()));
            }

            return permissionDescription;
        }

        return null;
    }

    public final List<String> getPermissionNames() {
        return permissionNames;
    }

    public final List<PermissionListItem> getPermissionItems() {
        return permissionItems;
    }

    /**
     * Has no members; it exists only as the value of the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
