package com.skplanet.tmaptaxi.android.passenger.ui.home;

import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.repository.database.model.MarketingNoticeDbModel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;

/**
 * ClassName    : IHomeView
 */
public interface IHomeView extends ICommonUseCaseView {

    void showRiding();
    void showRideDone();
    void dismissMessageDialog();
    void exitApp();
    void lockDrawer();
    void showPayComplete();
    void showRideWaiting();
    void showCallFail();
    void showCallCancel();
    void showPayFail();
    void setMenuBadgeShown(boolean shown);
    /**
     * The received message and its time are passed in; each button gets its own throttled listener.
     */
    void showMessageReceived(String message, String time, ThrottledDialogListener replyListener, ThrottledDialogListener closeListener);
    void showMarketingNotice(MarketingNoticeDbModel marketingNotice);
    void showCallWaiting();
    /**
     * Texts come from the SK Pay error code; the cancel listener covers dismissal without pressing
     * either button.
     */
    void showCardErrorDialog(int errorCode, DialogInterface.OnClickListener okCallback, DialogInterface.OnClickListener cancelCallback, DialogInterface.OnCancelListener cancelListener);

    void showTaxiCall();
}
