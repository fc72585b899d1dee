package com.skplanet.tmaptaxi.android.passenger.ui.home;

import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.repository.database.model.MarketingNoticeDbModel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;

/**
 * ClassName    : IHomeView
 */
public interface IHomeView extends ICommonUseCaseView {

    void showLoading2();
    void hideLoading2();
    void showEmptyState();
    void showRetry();
    void showSplash();
    void showMap();
    void showNetworkError();
    void showCallButton();
    void showTaxiList();
    void showPenaltyInfo();
    void setMenuEnabled(boolean enabled);
    /**
     * Only the positive button's label is passed in; each button gets its own throttled listener.
     */
    void showConfirmDialog(String msg, String priBtnText, ThrottledDialogListener dialogListenerPositiveButton, ThrottledDialogListener dialogListenerNegativeButton);
    void showMarketingNotice(MarketingNoticeDbModel marketingNotice);
    void showLocationError();
    /**
     * Text comes from a string resource id; the cancel listener covers dismissal without pressing
     * either button.
     */
    void showDialog(int dialogStringRes, DialogInterface.OnClickListener okCallback, DialogInterface.OnClickListener cancelCallback, DialogInterface.OnCancelListener cancelListener);

    void showHome();
}
