/*
 * Keeps one shared record of the passenger's current taxi call and turns each new call status into
 * UI state. Statuses arrive through the CallStatusManagerListener callbacks, from the user channel
 * or from active-call synchronization. Both paths go through updateStatus. It derives the screen,
 * starts or stops the user channel, stores the status in callInfo, publishes it, and wipes all
 * call data when the status is "NONE". The request methods send REST calls through Transaction.
 * Their results come back either by handing the returned call to activeCallManager or by calling
 * updateStatus or clearCall directly. So local state changes only after the server answers.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.silenttaxi.IChatRequest;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.CallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.DriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.PayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.AckForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallCancelForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.GeoCoordinateForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.ChannelInjector;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.ChannelNotification;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.IChannel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ILoadingView;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.location.DeviceLocationCache;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;

import retrofit2.Call;

public class CallStatusMachine implements CallStatusManagerListener, ICallStatusMachine, ICallStatusRequest {
    private static final String TAG = "[StatusMachine]";

    private final IActiveCallManager activeCallManager;
    private final IChannelManager channelManager;
    private final DriverInfo driverInfo;
    private final PayResultInfo payResultInfo;
    private final ICallInfo callInfo;

    private final IChannel userChannel;

    /**
     * Raw status string published on every updateStatus call, including repeats of the same value.
     * The notification observes it. postValue is used because callers include network callbacks
     * that may not run on the main thread.
     */
    private MutableLiveData<String> statusLiveData = new MutableLiveData<>();
    /**
     * Only posted when the derived screen differs from the one for the previous status, so
     * observers are not re-notified for status changes within one screen.
     */
    private MutableLiveData<CallFlow.Screen> screenLiveData = new MutableLiveData<>();

    /**
     * Handed to DriverInfo in the constructor. This class never posts to it itself, so any value
     * it carries comes from there.
     */
    private MutableLiveData<IDriverInfo> driverInfoLiveData = new MutableLiveData<>();
    /**
     * Handed to PayResultInfo in the constructor. As with driverInfoLiveData, this class only
     * exposes it and never posts to it.
     */
    private MutableLiveData<IPayResultInfo> payResultLiveData = new MutableLiveData<>();

    /**
     * Holder idiom: the JVM builds the instance on first access to SingletonHolder, so getInstance
     * and getRequestInstance share exactly one machine under two interface views.
     */
    private static class SingletonHolder {
        static final CallStatusMachine instance = new CallStatusMachine();
    }

    public static ICallStatusMachine getInstance() {
        return SingletonHolder.instance;
    }

    public static ICallStatusRequest getRequestInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The three data holders must exist before the managers, because both managers take them as
     * arguments. Both managers also get this machine as their listener, which is how their status
     * reports reach onUpdateByChannel and onUpdateByActiveCall.
     */
    private CallStatusMachine() {
        FirebasePassengerLogger.instance.logDebug(TAG, "[CONSTRUCTOR]");

        callInfo = new CallInfo();
        driverInfo = new DriverInfo(driverInfoLiveData);
        payResultInfo = new PayResultInfo(payResultLiveData);

        // Starts observers on the call screen before any status is known. callInfo's stored flow
        // is whatever CallInfo starts with, so the first updateStatus compares against that.
        screenLiveData.postValue(CallFlow.Screen.TAXI_CALL_SCREEN);

        channelManager = new ChannelManager(driverInfo, payResultInfo, this);
        activeCallManager = new ActiveCallManager(callInfo, driverInfo, payResultInfo, this);

        userChannel = ChannelInjector.getInstance().getChannel();
        // Routes the injected user channel's events into channelManager, which owns chat messages,
        // the driver coordinate and GPS loading state.
        userChannel.setChannelManager(channelManager);

        ChannelNotification notification = new ChannelNotification(TaxiPassengerApplication.getAppInstance());
        // Observer wiring is deferred to the main Looper, so it runs on the main thread whichever
        // thread first touches the singleton.
        new Handler(Looper.getMainLooper()).post(() -> setupNotification(notification));
    }

    private void setupNotification(ChannelNotification notification) {
        notification.observeStatus(statusLiveData);
        notification.observeMessages(channelManager.getMessageLiveData());
    }

    /**
     * This clears no local data. It only restarts active-call synchronization so the server state
     * is fetched again.
     */
    @Override
    public void initialize() {
        FirebasePassengerLogger.instance.logDebug(TAG, "[initialize]");
        requestSync();
    }

    @Override
    public ICallInfo getCallInfo() {
        return callInfo;
    }

    @Override
    public IDriverInfo getDriverInfo() {
        return driverInfo;
    }

    @Override
    public IPayResultInfo getPayResultInfo() {
        return payResultInfo;
    }

    @Override
    public LiveData<CallFlow.Screen> getScreenFlow() {
        return screenLiveData;
    }

    @Override
    public LiveData<IDriverInfo> getDriverInfoData() {
        return driverInfoLiveData;
    }

    @Override
    public LiveData<IPayResultInfo> getPayResultData() {
        return payResultLiveData;
    }

    @Override
    public LiveData<Coordinate> getCoordinateData() {
        return channelManager.getDriverCoordinate();
    }

    @Override
    public LiveData<Boolean> getGpsLoadingData() {
        return channelManager.getGpsLoading();
    }

    @Override
    public IChatRequest getChatRequest() {
        return channelManager;
    }

    @Override
    public void onEnterChannel() {
        FirebasePassengerLogger.instance.logDebug(TAG, "[onEnterChannel]");
    }

    @Override
    public void onUpdateByChannel(String status) {
        Logger.debug(TAG, "[onUpdateByChannel] : " + status);

        // Once the channel reports a status, active-call synchronization is stopped so the two
        // sources do not both keep feeding updateStatus. A later requestSync or initialize
        // restarts it.
        activeCallManager.stopSynchronization();
        updateStatus(status);
    }

    @Override
    public void onUpdateByActiveCall(String status) {
        Logger.debug(TAG, "[onUpdateByActiveCall] : " + status);

        updateStatus(status);
    }

    /**
     * The previous screen is read from callInfo before it is overwritten. For example, if the old
     * status and the new one map to the same CallFlow.Screen, only the status is re-posted and
     * screenLiveData stays quiet.
     */
    private void updateStatus(String newStatus) {
        CallFlow.Screen prevScreen = CallFlow.toScreen(callInfo.getCallFlow());
        CallFlow.Screen nextScreen = CallFlow.toScreen(newStatus);

        AnalyticsTool.trackDebugEvent(TAG, "(lastStatus, lastScreen) = (" + callInfo.getCallFlow() + ", " + prevScreen + ")\n" +
                "(newStatus, newScreen) = (" + newStatus + ", " + nextScreen + ")");

        if (!prevScreen.equals(nextScreen)) {
            screenLiveData.postValue(nextScreen);
        }

        // The channel is set up before the new flow is stored. callInfo therefore still holds the
        // old status while the channel starts or stops.
        setupChannel(newStatus);
        callInfo.setCallFlow(newStatus);
        statusLiveData.postValue(newStatus);

        // Clearing happens after the "NONE" status is posted. callInfo.reset also runs after
        // setCallFlow("NONE"), so the stored flow ends up as whatever reset leaves.
        if ("NONE".equals(newStatus)) {
            clearData();
        }
    }

    /**
     * Runs on every status change, not only on transitions, so start or stop may be called on a
     * channel that is already in that state.
     */
    private void setupChannel(String status) {
        if (CallFlow.isInProgress(status)) {
            FirebasePassengerLogger.instance.logDebug(TAG, "[setupChannel] : connect UserChannel");
            userChannel.start();
        } else {
            FirebasePassengerLogger.instance.logDebug(TAG, "[setupChannel] : disconnect UserChannel");
            userChannel.stop();
        }
    }

    /**
     * Resets every per-call holder and drops the chat history, so a following call starts with no
     * driver, payment or message data.
     */
    private void clearData() {
        AnalyticsTool.trackDebugEvent(TAG, "[clearData]");
        callInfo.reset();
        driverInfo.reset();
        payResultInfo.reset();

        channelManager.clearChatMessages();
    }

    @Override
    public void requestSync() {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:sync]");
        // Delegates to activeCallManager, whose results come back through onUpdateByActiveCall.
        activeCallManager.startSynchronization();
    }

    @Override
    public void requestSyncById(long callId) {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:sync] callId = " + callId);
        // Targets one call by id instead of the general synchronization started by requestSync.
        activeCallManager.syncCallId(callId);
    }

    /**
     * On a valid response the created call is handed to activeCallManager before
     * callback.onSuccess. An invalid body only reports onFailure and leaves local state untouched.
     */
    @Override
    public void callTaxi(CallRequestForm requestForm, ILoadingView loadingView, OnCallTaxiListener callback) {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:callTaxi]");

        Transaction.create(Restful.getTaxiApi().requestCall(requestForm))
                .setLoadingView(loadingView)
                .execute(new TransactionListener<ResponseDto<ActiveCallData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<ActiveCallData>> call, ResponseDto<ActiveCallData> responseDto, boolean stale, int httpStatusCode) {
                        super.onSuccess(call, responseDto, stale, httpStatusCode);

                        if (responseDto.isValid()) {
                            activeCallManager.updateStatus(responseDto.getData());
                            if (callback != null) callback.onSuccess();
                        } else {
                            if (callback != null) callback.onFailure();
                        }
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto<ActiveCallData>> call, TransactionError error) {
                        // ALREADY_PROCESS_CALL (1507) means the server already has a call, so a
                        // resync is started to load it, the caller gets onFailure, and the error
                        // counts as handled. Any other code reaches onServerError first.
                        int wrappingCode = error.getErrorCode();
                        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:callTaxi] FAIL : wrappingCode = " + wrappingCode);

                        if (CallTaxiErrorCode.ALREADY_PROCESS_CALL.getCode() == wrappingCode) {
                            requestSync();
                            if (callback != null) callback.onFailure();
                            return true;
                        }

                        if (callback != null) callback.onServerError(error);
                        // Coupon and business codes get onFailure as well as onServerError. For
                        // example, 3506 triggers onServerError, then logging and onFailure, and
                        // returns true. A code in neither set falls through to the default
                        // handling.
                        if (CallTaxiCouponErrorCode.Companion.containsCode(wrappingCode)
                                || CallTaxiBizErrorCode.Companion.containsCode(wrappingCode)) {
                            Transaction.logError(TAG, call, error.getCause());
                            if (callback != null) callback.onFailure();
                            return true;
                        }

                        return super.handleError(call, error);
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<ActiveCallData>> call, Throwable t) {
                        Transaction.logError(TAG, call, t);
                        if (callback != null) callback.onFailure();
                    }
                });
    }

    /**
     * Sends the latest cached device coordinate as the retry location. Success handling matches
     * callTaxi.
     */
    @Override
    public void retryCallTaxi(OnCallTaxiListener callback, ILoadingView loadingView) {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:retryCallTaxi]");

        Coordinate coordinate = DeviceLocationCache.INSTANCE.getLatestCoordinate();
        GeoCoordinateForm requestForm = new GeoCoordinateForm(coordinate.getLatitude(), coordinate.getLongitude());

        Transaction.create(Restful.getTaxiApi().retryCall(requestForm))
                .setLoadingView(loadingView)
                .execute(new TransactionListener<ResponseDto<ActiveCallData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<ActiveCallData>> call, ResponseDto<ActiveCallData> responseDto,
                                          boolean stale, int httpStatusCode) {
                        super.onSuccess(call, responseDto, stale, httpStatusCode);
                        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:retryCallTaxi] SUCCESS");

                        if (responseDto.isValid()) {
                            activeCallManager.updateStatus(responseDto.getData());
                            if (callback != null) callback.onSuccess();
                        } else {
                            if (callback != null) callback.onFailure();
                        }
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto<ActiveCallData>> call, TransactionError error) {
                        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:retryCallTaxi] FAIL : wrappingCode = " + error.getErrorCode());

                        int wrappingCode = error.getErrorCode();
                        // 1503 and 2304 end the call locally through clearCall and report
                        // onFailure. Every other code reports onServerError instead.
                        if (wrappingCode == CallTaxiErrorCode.RECALL_LIMIT_OVER.getCode()
                                || wrappingCode == CallTaxiErrorCode.RECALL_UNAVAILABLE.getCode()) {
                            clearCall();
                            if (callback != null) callback.onFailure();
                        } else {
                            if (callback != null) callback.onServerError(error);
                        }

                        // Checked independently of the branch above. A coupon or business code
                        // such as 5003 therefore gets onServerError and then onFailure, while 1503
                        // is in neither set and continues to super.handleError after the call was
                        // cleared.
                        if (CallTaxiCouponErrorCode.Companion.containsCode(wrappingCode)
                                || CallTaxiBizErrorCode.Companion.containsCode(wrappingCode)) {
                            Transaction.logError(TAG, call, error.getCause());
                            if (callback != null) callback.onFailure();
                            return true;
                        }

                        return super.handleError(call, error);
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<ActiveCallData>> call, Throwable error) {
                        Transaction.logError(TAG, call, error);
                        if (callback != null) callback.onFailure();
                    }
                });
    }

    /**
     * Outcome callbacks for callTaxi and retryCallTaxi. A single request may trigger both
     * onServerError and onFailure, so implementations should tolerate receiving both.
     */
    public interface OnCallTaxiListener {
        void onSuccess();
        void onServerError(TransactionError error);
        void onFailure();
    }

    @Override
    public void cancelCall(CallCancelForm data) {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:cancel]");

        Transaction.create(Restful.getTaxiApi().cancelCall(data))
                .execute(new TransactionListener<ResponseDto>() {
                    @Override
                    public void onSuccess(Call<ResponseDto> call, ResponseDto responseDto, boolean b, int i) {
                        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:cancel] SUCCESS");
                        // The phase is read from the stored flow when the response arrives, not
                        // when the cancel was sent. WAITING drops the call entirely, BOOKING moves
                        // to "CANCEL_CONFIRM", and MOVING moves to "TAKING_WRONG". Any other phase
                        // leaves state unchanged.
                        switch (CallFlow.toPhase(callInfo.getCallFlow())) {
                            case "WAITING":
                                clearCall();
                                break;

                            case "BOOKING":
                                updateStatus("CANCEL_CONFIRM");
                                break;

                            case "MOVING":
                                updateStatus("TAKING_WRONG");
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable t) {
                        Transaction.logError(TAG, call, t);
                    }
                });
    }

    /**
     * Acknowledges the driver's acceptance with the current location when one is cached. Success
     * changes no local state.
     */
    @Override
    public void confirmAccept() {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmAccept]");

        Transaction.create(Restful.getTaxiApi().confirmAccept(buildAckForm()))

            .execute(new TransactionListener<ResponseDto>() {
                @Override
                public void onSuccess(Call<ResponseDto> call, ResponseDto responseDto, boolean stale, int httpStatusCode) {
                    super.onSuccess(call, responseDto, stale, httpStatusCode);
                    AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmAccept] SUCCESS");
                }

                @Override
                public boolean handleError(Call call, TransactionError error) {
                    AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmAccept] FAIL (" + error + ")");

                    // Error code 1500 ends the call locally through the request view of the same
                    // singleton. Other errors return false rather than deferring to
                    // super.handleError.
                    if (1500 == error.getErrorCode()) {
                        getRequestInstance().clearCall();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onFailure(Call<ResponseDto> call, Throwable t) {
                    Transaction.logError(TAG, call, t);
                }
            });
    }

    /**
     * Sends an acknowledgement with the current location. Neither success nor failure changes
     * local state.
     */
    @Override
    public void confirmTaking() {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmTaking]");

        Transaction.create(Restful.getTaxiApi().confirmTaking(buildAckForm()))

                .execute(new TransactionListener<ResponseDto>() {
                    @Override
                    public void onSuccess(Call<ResponseDto> call, ResponseDto responseDto, boolean stale, int httpStatusCode) {
                        super.onSuccess(call, responseDto, stale, httpStatusCode);
                        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmTaking] SUCCESS");
                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable t) {
                        Transaction.logError(TAG, call, t);
                    }
                });
    }

    /**
     * Success switches to "TAKING_WRONG" locally without waiting for a channel or sync update.
     */
    @Override
    public void reportNotTaking() {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:reportNotTaking]");

        Coordinate currentLoc = DeviceLocationCache.INSTANCE.getLatestCoordinate();
        GeoCoordinateForm body = new GeoCoordinateForm(currentLoc.getLatitude(), currentLoc.getLongitude());

        Transaction.create(Restful.getTaxiApi().reportTakingWrong(body))

                .execute(new TransactionListener<ResponseDto>() {
                    @Override
                    public void onSuccess(Call<ResponseDto> call, ResponseDto responseDto, boolean stale, int httpStatusCode) {
                        super.onSuccess(call, responseDto, stale, httpStatusCode);
                        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:reportNotTaking] SUCCESS");
                        updateStatus("TAKING_WRONG");
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto> call, TransactionError error) {
                        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:reportNotTaking] FAIL : " + error);
                        int statusCode = error.getHttpStatusCode();
                        int wrappingCode = error.getErrorCode();

                        // Both conditions must hold, HTTP 503 together with code 1500. In that
                        // case the user sees an invalid-call toast and the call is cleared.
                        // Anything else returns false.
                        if (statusCode == 503 && wrappingCode == 1500) {
                            TtsToast.showResId(R.string.invalid_call);
                            clearCall();
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Unlike the other acknowledgements, this sends an empty AckForm with no coordinate, and
     * setMaxRetries(0) turns off retries for it.
     */
    @Override
    public void confirmAlight() {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmAlight]");

        Transaction.create(Restful.getTaxiApi().confirmAlight(new AckForm()))

            .setMaxRetries(0)
            .execute(new TransactionListener<ResponseDto>() {
                @Override
                public void onSuccess(Call<ResponseDto> call, ResponseDto responseDto, boolean stale, int httpStatusCode) {
                    super.onSuccess(call, responseDto, stale, httpStatusCode);
                    AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmAlight] SUCCESS");
                }

                @Override
                public boolean handleError(Call<ResponseDto> call, TransactionError error) {
                    AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:confirmAlight] FAIL : " + error);
                    int wrappingCode = error.getErrorCode();
                    // Codes 1508 and 1522 are absorbed silently with no local change. All others
                    // get the default handling.
                    switch (wrappingCode) {
                        case 1508:
                        case 1522:
                            return true;
                    }
                    return super.handleError(call, error);
                }

                @Override
                public void onFailure(Call<ResponseDto> call, Throwable t) {
                    super.onFailure(call, t);
                    Transaction.logError(TAG, call, t);
                }
            });
    }

    @Override
    public void updateThroughFcm(String jsonString) {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:updateThroughFcm]");
        // The FCM payload is passed through as an unparsed JSON string. channelManager decides
        // what it means.
        channelManager.updateThroughFcm(jsonString);
    }

    @Override
    public void clearCall() {
        AnalyticsTool.trackDebugEvent(TAG, "[REQUEST:clear]");
        // Going through updateStatus means clearing also stops the user channel, posts "NONE",
        // switches to the screen for "NONE" and resets all call data.
        updateStatus("NONE");
    }

    /**
     * The coordinate is attached only when the location cache has one. Otherwise the form is sent
     * without a current coordinate.
     */
    private AckForm buildAckForm() {
        AckForm form = new AckForm();
        Coordinate currentLoc = DeviceLocationCache.INSTANCE.getLatestCoordinate();
        if (currentLoc != null) {
            CoordinateData coordinateData = new CoordinateData(currentLoc.getLatitude(), currentLoc.getLongitude());
            form.setCurrentCoordinate(coordinateData);
        }
        return form;
    }
}
