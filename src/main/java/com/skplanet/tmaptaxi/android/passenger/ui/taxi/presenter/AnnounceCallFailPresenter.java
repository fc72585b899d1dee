/*
 * Presenter for the screen shown when a taxi call has failed. It records when the view was created
 * and clears the call in onStart once more than an hour has passed. Confirm retries the call,
 * asking first for return-only calls. Before retrying, it checks whether the expected time runs
 * past today's date; if it does, a dialog warns that the discount will not apply and lets the user
 * continue the retry or change the conditions. Resetting marks the call info for reuse and clears
 * the call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallTaxiErrorCodeKt;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallFailPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallFailView;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.util.DateUtils;
import com.skt.tts.commonlib.pattern.Visitor;

import kotlin.Unit;

public class AnnounceCallFailPresenter extends CommonUseCasePresenter implements IAnnounceCallFailPresenter {

    private final IAnnounceCallFailView view;

    private long startTime;

    public AnnounceCallFailPresenter(IAnnounceCallFailView view) {
        super(view);
        this.view = view;
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        recordStartTime();
    }

    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
        checkTimeout();
    }

    private void checkTimeout() {
        long currentTime = System.currentTimeMillis();
        // 1h
        if (currentTime - startTime > 3600_000) {
            CallStatusMachine.getRequestInstance().clearCall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/calling/fail");
    }

    @Override
    public void refreshView() {
        resetCallInfo(ReuseType.ALL_REUSE);
        AnalyticsTool.trackEvent("/calling/fail", "tap_reset");
    }

    /**
     * Reuse is applied to the call info before the request instance clears the call.
     */
    private void resetCallInfo(ReuseType type) {
        CallStatusMachine.getInstance().getCallInfo().reuse(type);
        CallStatusMachine.getRequestInstance().clearCall();
    }

    /**
     * Unlike refreshView, this only clears the call and applies no reuse type. It always returns
     * true.
     */
    @Override
    public boolean canRetry() {
        CallStatusMachine.getRequestInstance().clearCall();
        return true;
    }

    @Override
    public void onConfirmClicked() {
        ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
        if (callInfo.isReturnTaxi()) {
            showReturnDialog(callInfo);
        } else {
            recallTaxi();
        }
    }

    private void showReturnDialog(ICallInfo callState) {
        String defaultMessage = view.getActivity().getString(R.string.return_only_description);
        String extraConfirmMessage = callState.getDestCityName();
        String message = defaultMessage;
        // The destination city, when known, is formatted and put in front of the description.
        if (!TextUtils.isEmpty(extraConfirmMessage)) {
            String formatMessage = String.format(
                    view.getActivity().getString(R.string.back_track_format_quotation),
                    extraConfirmMessage);
            message = formatMessage + defaultMessage;
        }
        // No dialog is shown when the activity is gone or finishing.
        if (view.getActivity() == null || view.getActivity().isFinishing()) {
            return;
        }
        CommonAlertDialog.builder(view.getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.yes, this::onRecallConfirm)
                .setNegativeButton(R.string.no, AnnounceCallFailPresenter::onReturnCancel)
                .show();
        AnalyticsTool.trackPage("/popup/waiting/recall_return");
    }

    private void onRecallConfirm(DialogInterface dialogInterface, int which) {
        recallTaxi();
        AnalyticsTool.trackEvent("/popup/waiting/recall_return", "tap_confirm");
    }

    /**
     * Static because it touches only CallStatusMachine state and the dialog. It keeps the call
     * info for reuse, drops the return-taxi flag and clears the call.
     */
    private static void onReturnCancel(DialogInterface dialog, int which) {
        ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
        callInfo.reuse(ReuseType.ALL_REUSE);
        callInfo.clearReturnTaxi();
        CallStatusMachine.getRequestInstance().clearCall();
        dialog.dismiss();
        AnalyticsTool.trackEvent("/popup/waiting/recall_return", "tap_cancel");
    }

    private void recallTaxi() {
        // When the date warning is shown, the retry moves to that dialog's continue button.
        // tap_recall is logged in both cases.
        if (!warnDiscountNotApplied()) {
            CallStatusMachine.getRequestInstance().retryCallTaxi(
                    new CallStatusMachine.OnCallTaxiListener() {
                        @Override
                        public void onServerError(@NonNull TransactionError error) {
                            // showCallError passes back the reuse type that fits the error, and it
                            // is applied through resetCallInfo.
                            CallTaxiErrorCodeKt.showCallError(view.getActivity(), error, type -> {
                                AnnounceCallFailPresenter.this.resetCallInfo(type);
                                return Unit.INSTANCE;
                            });
                        }

                        @Override
                        public void onSuccess() {}

                        @Override
                        public void onFailure() {}
                    }, view);
        }
        AnalyticsTool.trackEvent("/calling/fail", "tap_recall");
    }

    /**
     * Returns true only when the warning dialog has been shown.
     */
    private boolean warnDiscountNotApplied() {
        if (isDateChanged()) {
            CommonAlertDialog.builder(view.getActivity())
                    .setMessage(R.string.discount_not_be_applied)
                    .setPositiveButton(R.string.continue_call, this::onContinueCall)
                    .setNegativeButton(R.string.change_condition, this::onChangeCondition)
                    .show();
            AnalyticsTool.trackPage("/popup/rp_notmbs");
            return true;
        }
        return false;
    }

    private void onContinueCall(DialogInterface dialog, int which) {
        // Retries directly, without checking the date again, since the user has accepted that the
        // discount will be lost.
        CallStatusMachine.getRequestInstance().retryCallTaxi(
                new CallStatusMachine.OnCallTaxiListener() {
                    @Override
                    public void onServerError(@NonNull TransactionError error) {
                        CallTaxiErrorCodeKt.showCallError(view.getActivity(), error, type -> {
                            AnnounceCallFailPresenter.this.resetCallInfo(type);
                            return Unit.INSTANCE;
                        });
                    }

                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onFailure() {}
                }, view);
        AnalyticsTool.trackEvent("/popup/rp_notmbs", "tap_continue");
    }

    /**
     * Choosing to change conditions keeps the call info for reuse and clears the call, so the user
     * can set up the call again.
     */
    private void onChangeCondition(DialogInterface dialog, int which) {
        resetCallInfo(ReuseType.ALL_REUSE);
        AnalyticsTool.trackEvent("/popup/rp_notmbs", "tap_change");
    }

    private boolean isDateChanged() {
        // The expected time is taken as seconds and turned into milliseconds. At 23:30 with 3600
        // seconds, the sum falls on the next day, so the dates differ and this returns true.
        long expectedTime = CallStatusMachine.getInstance().getCallInfo().getExpectedTime() * 1000;
        long nowMillis = System.currentTimeMillis();
        String nowTime = DateUtils.formatCalendarDate(nowMillis, "yyyy.MM.dd");
        String expectedTimeText = DateUtils.formatCalendarDate(nowMillis + expectedTime, "yyyy.MM.dd");
        // A null from either date format counts as no change.
        return !(nowTime == null || expectedTimeText == null) && !nowTime.equals(expectedTimeText);
    }

    @Override
    public void accept(Visitor visitor) {
        // ignore
    }
}
