/*
 * Screen contract that receives the permission rows to display, each holding a title and a
 * description.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

import java.util.List;

public interface IRequestPermissionView extends ICommonUseCaseView {

    void showPermissions(List<PermissionListItem> permissionItems);
}
