/*
 * Screen operations for the connection flow: guide texts keyed by string, a cancelable dialog, a
 * choice with ok and later listeners, and a status for each step with a checked flag; the dialog
 * listeners are ThrottledDialogListener instances.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;

import java.util.Map;

public interface ITidConnectView extends ICommonUseCaseView {
    @interface Process {
    }

    void setGuideTexts(Map<String, String> guideTexts);

    void showCancelableDialog(ThrottledDialogListener listener, DialogInterface.OnCancelListener onCancelListener);

    void showChoice(ThrottledDialogListener okListener, ThrottledDialogListener laterListener);

    void showStatus(int step, boolean checked);
}
