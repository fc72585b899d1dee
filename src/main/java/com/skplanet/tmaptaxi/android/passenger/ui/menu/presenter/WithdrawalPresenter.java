/*
 * Handles account withdrawal. When the app status is idle, a tap sends the withdraw request;
 * otherwise the view shows a confirmation dialog. A response passed back by the model starts a
 * background data clean. A static flag shared by every presenter instance keeps a later response
 * from starting another clean while one is running. The clean task shows loading, runs the storage
 * cleanup off the main thread, then hides loading, reports completion and navigates to login.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import android.os.AsyncTask;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.StorageManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IWithdrawalPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IWithdrawalView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.WithdrawModel;
import com.skt.tts.commonlib.pattern.Response;

import java.lang.ref.WeakReference;

public class WithdrawalPresenter extends CommonUseCasePresenter implements IWithdrawalPresenter {
    private IWithdrawalView view;
    private WithdrawModel model;

    public WithdrawalPresenter(IWithdrawalView view) {
        super(view);
        this.view = view;
        model = new WithdrawModel(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/menu/settings/withdraw");
    }

    /**
     * Static, so it spans presenter instances; the task sets it in onPreExecute and clears it in
     * onPostExecute, both on the main thread.
     */
    private static boolean cleaningInProgress = false;

    @Override
    public void onResponse(Response parameter) {
        super.onResponse(parameter);
        if (!cleaningInProgress) {
            new DataCleanTask(view).execute();
        }
    }

    @Override
    public void onCloseClicked() {
        this.view.closeScreen();
    }

    @Override
    public void onWithdrawClicked() {
        requestWithdrawal();
        // The tap is tracked whether the request is sent or the confirmation dialog is shown.
        AnalyticsTool.trackEvent("/menu/settings/withdraw", "tap_withdraw");
    }

    private void requestWithdrawal() {
        if (StatusRepository.isIdle()) {
            Transaction.create(Restful.getCommonServiceApi().withdraw(), model)
                    .setLoadingView(view)
                    .bind(transactionScope)
                    .execute();
        } else {
            if (view != null) {
                view.showConfirmDialog();
            }
        }
    }

    /**
     * A static nested class holding only a weak view reference, so a running clean does not keep
     * the screen in memory.
     */
    private static class DataCleanTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<IWithdrawalView> viewRef;

        DataCleanTask(IWithdrawalView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (viewRef.get() != null) {
                // Loading shows here and hides after cleanup.
                viewRef.get().showLoading();
                // Set only when the view is still reachable at start.
                cleaningInProgress = true;
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            StorageManager.getInstance().startDataClean();
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            cleaningInProgress = false;
            IWithdrawalView view = viewRef.get();
            if (view != null) {
                view.hideLoading();
                view.showWithdrawalDone();
            }
            // Runs even when the view is gone, so every completed clean ends on the login screen.
            Navigator.getInstance().goToLogin();
        }
    }
}
