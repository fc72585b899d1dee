/*
 * Brings the passenger's current call up to date from the server and turns each reported status
 * into a notification for the listener. startSynchronization and syncCallId fetch the call data,
 * and updateStatus copies it into the shared call and driver holders before it branches on the new
 * status. Some statuses advance the request state machine. For app payment, alighting and payment
 * statuses start a fare-info request instead. That request's callback fills payResultInfo and
 * reports PAY_COMPLETED or PAY_FAILED through the same listener. Both sync methods store their
 * request in one field, which is the only request stopSynchronization can cancel.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import android.os.Handler;
import android.os.Looper;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow.CallStatus;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.DriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.PayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.PayFareInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.transaction.TransactionError;

import retrofit2.Call;

public class ActiveCallManager implements IActiveCallManager {
    /**
     * Shared call holder: it is written by updateCallInfo and read for the previous call flow, the
     * payment type and the call id used by the fare-info request.
     */
    private final ICallInfo callInfo;
    private final DriverInfo driverInfo;
    private final PayResultInfo payResultInfo;

    private final CallStatusManagerListener listener;
    /**
     * Overwritten by every startSynchronization or syncCallId call; it is null until the first
     * sync, which stopSynchronization checks for.
     */
    private Call<ResponseDto<ActiveCallData>> syncRequest;

    ActiveCallManager(ICallInfo callInfo, DriverInfo driverInfo, PayResultInfo payResultInfo, CallStatusManagerListener listener) {
        this.callInfo = callInfo;
        this.driverInfo = driverInfo;
        this.payResultInfo = payResultInfo;
        this.listener = listener;
    }

    @Override
    public void updateStatus(ActiveCallData callStatusData) {
        @CallStatus
        final String lastCallStatus = callInfo.getCallFlow();
        String newCallStatus = callStatusData.getStatus();
        // Starts equal to the new status; the payment branches below may swap it back to the
        // previous status while the pay result is being restored.
        String notifyCallStatus = newCallStatus;

        updateCallInfo(callStatusData);
        updateDriverInfo(callStatusData);

        AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[update] lastCallStatus = " + lastCallStatus + " newCallStatus = " + newCallStatus);

        switch (newCallStatus) {
            case "ACCEPT":
                CallStatusMachine.getRequestInstance().confirmAccept();
                break;
            case "TAKING":
                CallStatusMachine.getRequestInstance().confirmTaking();
                break;
            case "ALIGHT_CONFIRM":
            case "ALIGHT":
                // With app payment, alighting starts a fare-info fetch unless a pay result was
                // already reached. Example: previous TAKING, new ALIGHT: restorePayResult runs,
                // the gate below skips the listener, and the later callback reports PAY_COMPLETED
                // or PAY_FAILED.
                if (PaymentParameter.PaymentType.APP_PAYMENT.equals(callInfo.getPaymentType())) {
                    if (!"PAY_COMPLETED".equals(lastCallStatus) && !"PAY_FAILED".equals(lastCallStatus)) {
                        restorePayResult();
                    }
                }
                break;
            case "ALIGHT_SYSTEM":
                // Posted to the main looper so the toast is shown on the UI thread, whatever
                // thread this update arrives on.
                new Handler(Looper.getMainLooper()).post(ActiveCallManager::showRideDoneToast);
                break;
            case "PAY_COMPLETED":
            case "PAY_FAILED":
                restorePayResult();
                // 결제 결과 복원 중에는 이전 상태를 유지
                notifyCallStatus = lastCallStatus;
                break;
            case "NONE":
                if (PaymentParameter.PaymentType.APP_PAYMENT.equals(callInfo.getPaymentType())) {
                    // NONE means the server reports no active call. If the app still held a
                    // non-idle call, the pay result is fetched instead. Example: previous ALIGHT
                    // (phase COMPLETE) leads to a restore, notify becomes ALIGHT, and the gate
                    // below then suppresses the listener. Previous NONE maps to IDLE, so NONE is
                    // passed on.
                    if (!"IDLE".equals(CallFlow.toPhase(lastCallStatus))) {
                        restorePayResult();
                        notifyCallStatus = lastCallStatus;
                    }
                }
                break;
            default:
                break;
        }

        // For app payment, an ALIGHT or ALIGHT_CONFIRM outcome never reaches the listener from
        // here. The screen change is left to the PAY_COMPLETED or PAY_FAILED notification from the
        // fare-info callback.
        if (PaymentParameter.PaymentType.APP_PAYMENT.equals(callInfo.getPaymentType()) && ("ALIGHT_CONFIRM".equals(notifyCallStatus) || "ALIGHT".equals(notifyCallStatus))) {
            AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[update] SKIP onUpdateByActiveCall. CallManager need to restore pay result.");
            return;
        }

        listener.onUpdateByActiveCall(notifyCallStatus);
    }

    /**
     * Static, so it can be posted as a method reference that does not capture this manager.
     */
    private static void showRideDoneToast() {
        TtsToast.showResId(R.string.system_ride_done);
    }

    public void updateDriverInfo(ActiveCallData activeCallData) {
        driverInfo.updateFromActiveCall(activeCallData);
        FirebasePassengerLogger.instance.logError("[StatusMachine:ActiveCall]",  "[updateDriverInfo] DriverInfo : " + driverInfo);
    }

    @Override
    public void startSynchronization() {
        // Only the latest request is kept, and stopSynchronization acts on that one alone.
        syncRequest = Restful.getTaxiApi().getActiveCall();
        Transaction.create(syncRequest)
                .execute(new TransactionListener<ResponseDto<ActiveCallData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<ActiveCallData>> call, ResponseDto<ActiveCallData> dto, boolean fromCache, int transactionId) {
                        // An invalid response is taken to mean there is no active call, so the
                        // state machine's call is cleared.
                        if (dto.isValid()) {
                            AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[sync] SUCCESS : (callId, status) = " + dto.getData().getCallId() + " , " + dto.getData().getStatus());
                            ActiveCallManager.this.updateStatus(dto.getData());
                        } else {
                            AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[sync] SUCCESS : empty status");
                            CallStatusMachine.getRequestInstance().clearCall();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<ActiveCallData>> call, Throwable t) {
                        super.onFailure(call, t);
                        AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[sync()] FAIL : throwable = " + t);
                        // TransactionError failures leave the state untouched. Other failures
                        // clear the call only when the stored flow is not in progress. Example:
                        // TAKING is kept, while PAY_COMPLETED or NONE is cleared.
                        if (!(t instanceof TransactionError)) {
                            if (!CallFlow.isInProgress(callInfo.getCallFlow())) {
                                CallStatusMachine.getRequestInstance().clearCall();
                            }
                        }
                    }
                });
    }

    @Override
    public void syncCallId(final long syncId) {
        syncRequest = Restful.getTaxiApi().getCallInfo(syncId);
        Transaction.create(syncRequest)
                .execute(new TransactionListener<ResponseDto<ActiveCallData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<ActiveCallData>> call, ResponseDto<ActiveCallData> dto, boolean fromCache, int transactionId) {
                        super.onSuccess(call, dto, fromCache, transactionId);

                        if (dto.isValid()) {
                            AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[sync(" + syncId + ")] SUCCESS : (callId, status) = " + dto.getData().getCallId() + " , " + dto.getData().getStatus());
                            ActiveCallManager.this.updateStatus(dto.getData());
                        } else {
                            AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[sync(" + syncId + ")] SUCCESS : empty status");
                            CallStatusMachine.getRequestInstance().clearCall();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<ActiveCallData>> call, Throwable t) {
                        super.onFailure(call, t);
                        // Unlike startSynchronization, a failure here is only logged and never
                        // clears the call.
                        AnalyticsTool.trackDebugEvent("[StatusMachine:ActiveCall]", "[sync(" + syncId + ")] FAIL : throwable = " + t);
                    }
                });
    }

    @Override
    public void stopSynchronization() {
        // Skips the call when no sync has started yet or when the latest request is already
        // cancelled.
        if (syncRequest != null && !syncRequest.isCanceled()) {
            FirebasePassengerLogger.instance.logError("[StatusMachine:ActiveCall]",  "[cancelSync]");
            syncRequest.cancel();
        }
    }

    public void updateCallInfo(ActiveCallData activeCallData) {
        FirebasePassengerLogger.instance.logError("[StatusMachine:ActiveCall]",  "[updateCallInfo]");
        callInfo.applyActiveCall(activeCallData);
    }

    /**
     * A null fare payload clears the call. Otherwise it maps isCompleted onto one of the two
     * payment statuses and notifies the listener directly, without going back through
     * updateStatus.
     */
    private void updatePayResultInfo(PayFareInfoData payFareInfoData) {
        if (payFareInfoData != null) {
            payResultInfo.updateFromPayFareInfo(payFareInfoData);

            // "PAY_COMPLETED" or "PAY_FAILED" 상태로 변경만 한다.
            if (payResultInfo.isCompleted()) {
                listener.onUpdateByActiveCall("PAY_COMPLETED");
            } else {
                listener.onUpdateByActiveCall("PAY_FAILED");
            }

            FirebasePassengerLogger.instance.logError("[StatusMachine:ActiveCall]",   "[updatePayResultInfo] PayResultInfo : " + payFareInfoData);
        } else {
            FirebasePassengerLogger.instance.logError("[StatusMachine:ActiveCall]", "[updatePayResultInfo] INVALID");
            CallStatusMachine.getRequestInstance().clearCall();
        }
    }

    private void restorePayResult() {
        FirebasePassengerLogger.instance.logError("[StatusMachine:ActiveCall]",  "[restorePayResult]");
        // The call id is read when the request is built, which is after updateCallInfo has applied
        // the latest active-call data.
        Transaction.create(Restful.getCommonServiceApi().getPayFareInfo(callInfo.getCallId()))
                .setTag("[StatusMachine:ActiveCall]")
                .execute(new TransactionListener<ResponseDto<PayFareInfoData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<PayFareInfoData>> call, ResponseDto<PayFareInfoData> dto, boolean fromCache, int transactionId) {
                        FirebasePassengerLogger.instance.logError("[StatusMachine:ActiveCall]", "[restorePayResult] SUCCESS");
                        ActiveCallManager.this.updatePayResultInfo(dto.getData());
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<PayFareInfoData>> call, Throwable t) {
                        // Any failure to fetch the pay result clears the call, including
                        // cancellation or server errors.
                        Transaction.logError("[StatusMachine:ActiveCall]", call, t);
                        CallStatusMachine.getRequestInstance().clearCall();
                    }
                });
    }

}
