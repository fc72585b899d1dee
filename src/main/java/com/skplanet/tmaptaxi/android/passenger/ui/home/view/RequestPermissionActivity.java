/*
 * Screen that shows a permission list supplied by a presenter and makes the back button exit only
 * on a second press. onCreate creates the presenter, binds the layout, gives the presenter to the
 * binding, sets up the list and only then calls the superclass. The presenter reaches the screen
 * through showPermissions, which gives the adapter a copy of the list. A flag cleared after two
 * seconds tracks back presses.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.view;

import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRequestPermissionBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionView;
import com.skplanet.tmaptaxi.android.passenger.ui.home.PermissionListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.home.presenter.RequestPermissionPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tmaptaxi.base.ui.widget.recyclerview.decoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionActivity extends CommonUseCaseActivity implements IRequestPermissionView {
    private PermissionListAdapter adapter;
    private ActivityRequestPermissionBinding binding;
    private IRequestPermissionPresenter presenter;
    /**
     * True from the first back press until the delayed reset runs two seconds later.
     */
    private boolean isBackPressed;

    @Override
    protected void onCreate(Bundle bundle) {
        this.presenter = new RequestPermissionPresenter(this);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_request_permission);
        this.binding.setPresenter(this.presenter);
        initRecyclerView();
        // Runs last, after the binding, presenter and adapter all exist.
        super.onCreate(bundle);
    }

    private void initRecyclerView() {
        this.adapter = new PermissionListAdapter();
        this.binding.permissionList.setAdapter(this.adapter);
        this.binding.permissionList.setLayoutManager(new LinearLayoutManager(this));
        // Draws divider lines between rows in the line7 color, 0.5f thick.
        this.binding.permissionList.addItemDecoration(new LineItemDecoration(this, R.color.line7, 0.5f, false, null, false));
    }

    @Override
    public void showPermissions(List<PermissionListItem> list) {
        // The cast requires an ArrayList; the shallow clone gives the adapter its own list, so
        // later changes to the caller's list don't reach it.
        this.adapter.setItems((ArrayList) ((ArrayList) list).clone());
    }

    // A second back press within two seconds closes the app.
    @Override
    public void onBackPressed() {
        if (this.isBackPressed) {
            super.onBackPressed();
            // finishAffinity also closes the activities below this one that share its task
            // affinity.
            ActivityCompat.finishAffinity(this);
        } else {
            this.isBackPressed = true;
            TtsToast.showResId(R.string.ready_to_finish_message);
            // A Handler created without a looper uses the current thread's looper; after 2000 ms
            // the flag is cleared and the next press shows the prompt again.
            new Handler().postDelayed(() -> resetBackPressed(), 2000);
        }
    }

    private void resetBackPressed() {
        this.isBackPressed = false;
    }
}
