package com.skplanet.tmaptaxi.android.passenger.ui.home.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionView;
import com.skplanet.tmaptaxi.android.passenger.ui.home.model.PermissionModel;
import com.skplanet.tmaptaxi.android.passenger.utils.PermissionChecker;

/**
 * Lists the required permissions still missing and asks for the denied ones. Once all required
 * permissions are granted (checked on each resume, after the system dialog closes), the screen
 * opened from home reopens home; one opened for a result returns RESULT_OK.
 */
public class RequestPermissionPresenter extends CommonUseCasePresenter implements IRequestPermissionPresenter {

    private static final int REQUEST_CODE_PERMISSIONS = 1002;

    private IRequestPermissionView view;
    private final PermissionModel model;

    public RequestPermissionPresenter(IRequestPermissionView view) {
        super(view);
        this.view = view;
        this.model = new PermissionModel(this, view.getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model.loadPermissions();
        view.showPermissions(model.getPermissionItems());
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = view.getActivity();
        if (!PermissionChecker.hasAllRequiredPermissions(activity)) {
            return;
        }
        if (activity.getIntent().getBooleanExtra("extra_key_from_home", false)) {
            Navigator.getInstance().goToHome();
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        view.closeScreen();
    }

    @Override
    public void requestPermissions() {
        model.loadPermissions();
        PermissionChecker.requestPermissions(view.getActivity(), model.getPermissionNames(), REQUEST_CODE_PERMISSIONS);
    }
}
