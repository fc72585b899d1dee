/*
 * Presenter for the screen shown after a taxi call has been cancelled. When the view is created,
 * it reads the call flow from CallStatusMachine, sets the driver-cancel flag, enables the cancel
 * control to match, and records the time. onStart clears the call once more than an hour has
 * passed since then. User actions either mark the call info for reuse and clear the call, retry
 * the call (asking first for return-only calls), or post a refuse record to the server. The
 * analytics path follows the driver-cancel flag.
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
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.RefuseAddForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallCancelPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallCancelView;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.pattern.Visitor;

import kotlin.Unit;

import retrofit2.Call;

public class AnnounceCallCancelPresenter extends CommonUseCasePresenter implements IAnnounceCallCancelPresenter {

    private final IAnnounceCallCancelView view;

    private boolean isDriverCancel = false;
    /**
     * Set when the view is created and compared against in onStart.
     */
    private long startTime;

    public AnnounceCallCancelPresenter(IAnnounceCallCancelView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        updateCancelState();
    }

    private void updateCancelState() {
        startTime = System.currentTimeMillis();
        // CANCEL_ACCEPT and TAKING_TIMEOUT set the flag; CANCEL, TAKING_WRONG and CANCEL_TIMEOUT
        // clear it. Any other flow keeps its current value, which starts as false.
        switch (CallStatusMachine.getInstance().getCallInfo().getCallFlow()) {
            case "CANCEL_ACCEPT":
            case "TAKING_TIMEOUT":
                isDriverCancel = true;
                break;
            case "CANCEL":
            case "TAKING_WRONG":
            case "CANCEL_TIMEOUT":
                isDriverCancel = false;
                break;
        }
        // The cancel control is enabled only for the two flows that set the flag.
        view.setCancelEnabled(isDriverCancel);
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
        AnalyticsTool.trackPage(getAnalyticsPath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void confirmCancel() {
        resetCallInfo(ReuseType.ALL_REUSE);
        AnalyticsTool.trackEvent(getAnalyticsPath(), "tap_reset");
    }

    /**
     * Reuse is applied to the call info first, and then the request instance clears the call.
     */
    private void resetCallInfo(ReuseType type) {
        CallStatusMachine.getInstance().getCallInfo().reuse(type);
        CallStatusMachine.getRequestInstance().clearCall();
    }

    @Override
    public void onCloseClicked() {
        ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
        // For a return-only call, the destination city, when known, is put in front of the
        // description, and the user must confirm before the retry.
        if (callInfo.isReturnTaxi()) {
            String defaultMessage = view.getActivity().getString(R.string.return_only_description);
            String extraConfirmMessage = callInfo.getDestCityName();
            String message = defaultMessage;
            if (!TextUtils.isEmpty(extraConfirmMessage)) {
                String formatMessage = String.format(view.getActivity().getString(R.string.back_track_format_quotation), extraConfirmMessage);
                message = formatMessage + defaultMessage;
            }
            CommonAlertDialog.builder(view.getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.yes, this::onRecallConfirm)
                    .setNegativeButton(R.string.no, AnnounceCallCancelPresenter::onReturnCancel)
                    .show();
            AnalyticsTool.trackPage("/popup/calling/fail_return");
        } else {
            recallTaxi();
        }
    }

    private void onRecallConfirm(DialogInterface dialog, int which) {
        recallTaxi();
        AnalyticsTool.trackEvent("/popup/calling/fail_return", "tap_confirm");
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
        AnalyticsTool.trackEvent("/popup/calling/fail_return", "tap_cancel");
    }

    /**
     * Returning true here also resets the call info for reuse and clears the call as a side
     * effect.
     */
    @Override
    public boolean isCancelable() {
        resetCallInfo(ReuseType.ALL_REUSE);
        return true;
    }

    @Override
    public void cancelCall() {
        ICallStatusMachine callStatusMachine = CallStatusMachine.getInstance();

        // The refuse record carries the call id, the driver id and the fixed reason
        // "CANCEL_ACCEPT". The complete screen is shown only from onSuccess.
        Transaction.create(Restful.getTaxiApi().addRefuse(
                new RefuseAddForm(callStatusMachine.getCallInfo().getCallId(),
                        callStatusMachine.getDriverInfo().getDriverId(),
                        "CANCEL_ACCEPT")))
                .setLoadingView(view)
                .execute(new TransactionListener<ResponseDto>() {
                    @Override
                    public void onSuccess(Call<ResponseDto> call, ResponseDto data, boolean asErrorHandling, int httpCode) {
                        super.onSuccess(call, data, asErrorHandling, httpCode);
                        view.showCancelComplete();
                    }
                });
    }

    private void recallTaxi() {
        CallStatusMachine.getRequestInstance().retryCallTaxi(new CallStatusMachine.OnCallTaxiListener() {
            @Override
            public void onServerError(@NonNull TransactionError error) {
                // showCallError passes back the reuse type that fits the error, and it is applied
                // through resetCallInfo. Success and failure need nothing here.
                CallTaxiErrorCodeKt.showCallError(view.getActivity(), error, type -> {
                    AnnounceCallCancelPresenter.this.resetCallInfo(type);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onSuccess() {}

            @Override
            public void onFailure() {}
        }, view);
        // Logged as soon as the retry starts, whatever its outcome.
        AnalyticsTool.trackEvent(getAnalyticsPath(), "tap_recall");
    }

    private String getAnalyticsPath() {
        return isDriverCancel ? "/waiting/drivercancel" : "/waiting/cancelcall/confirm";
    }

    @Override
    public void accept(Visitor visitor) {
        // ignore
    }
}
