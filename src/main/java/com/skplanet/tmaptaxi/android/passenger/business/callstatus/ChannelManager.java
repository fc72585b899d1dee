/*
 * Applies real-time call events from the channel connection and from FCM payloads to the shared
 * driver and payment records, advances the call status machine, and reports every status string to
 * the listener. Driver GPS fixes are published as LiveData, and a 60-second watchdog on the main
 * looper restarts on every fix and driver-info update; when it fires, the loading flag turns true,
 * and a non-fatal is logged while booking or moving. Chat messages from both sources and from
 * successful sends go into one locked list and are pushed as LiveData. FCM status pushes never
 * change state directly: they only trigger a server sync, and only when the push matches the
 * current call id.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.DriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.PayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SendMessageForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.ChannelDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.ChatMessageDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiCallStatusDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiGpsDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SendMessageData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.ChannelServiceIntentFactory;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.exception.ThrowablesKt;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.util.StringUtil;

import retrofit2.Call;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelManager implements IChannelManager {
    private final DriverInfo driverInfo;
    private final PayResultInfo payResultInfo;
    private final CallStatusManagerListener listener;
    /**
     * Watchdog that fires only if no GPS fix or driver-info update arrived within the delay set in
     * scheduleGpsCheck.
     */
    private final Runnable gpsCheckRunnable;
    private MutableLiveData<Coordinate> coordinateData = new MutableLiveData<>(); // 기사의 위치 정보 (Coordinate Model)
    /**
     * True means no GPS fix has arrived since the watchdog fired; each fix sets it back to false.
     */
    private MutableLiveData<Boolean> gpsLoadingData = new MutableLiveData<>(); // 채널 gps 수신 로딩
    /**
     * Holds the most recently added or read message, and null right after the chat is cleared.
     */
    private MutableLiveData<MessageModel> chatMessageData = new MutableLiveData<>();
    /**
     * Written only under this object's lock (addChatMessage and open), and exposed read-only
     * through getMessages.
     */
    private final List<MessageModel> chatMessages = new ArrayList<>();
    /**
     * Created on first use in scheduleGpsCheck and bound to the main looper, so the watchdog
     * always runs on the UI thread.
     */
    private Handler handler;

    ChannelManager(DriverInfo driverInfo, PayResultInfo payResultInfo, CallStatusManagerListener listener) {
        this.driverInfo = driverInfo;
        this.payResultInfo = payResultInfo;
        this.listener = listener;
        gpsCheckRunnable = new Runnable() {
            @Override
            public void run() {
                // Raised before the phase check, so the loading state shows in every phase, not
                // just the two that log.
                gpsLoadingData.postValue(true);
                // Only the BOOKING and MOVING phases report the missing GPS as a non-fatal; other
                // phases only set the loading flag.
                String callPhase = CallFlow.toPhase(CallStatusMachine.getInstance().getCallInfo().getCallFlow());
                switch (callPhase) {
                    case "BOOKING":
                    case "MOVING":
                        FirebasePassengerLogger.instance
                                .logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(
                                        new IllegalStateException("Driver Gps is not updated"))
                                        .setCategory(FirebasePassengerLogger.CategoryType.CHANNEL)
                                        .setMessage("Driver GPS is not received")
                                        .build());
                        break;
                }
            }
        };
    }

    @Override
    public void updateStatus(TaxiCallStatusDto callStatus) {
        // The switch below throws NullPointerException on a null status string, so the DTO must
        // carry a status.
        final String shortStatus = callStatus.getCallStatus();
        AnalyticsTool.trackDebugEvent("[StatusMachine:Channel]", "[update] : " + shortStatus);
        // ACCEPT confirms acceptance before refreshing driver data, while CONFIRM only refreshes
        // it; TAKING advances the machine; cancel and payment outcomes refresh the payment record;
        // unknown statuses change nothing locally.
        switch (shortStatus) {
            case "ACCEPT":
                CallStatusMachine.getRequestInstance().confirmAccept();
                updateDriverInfo(callStatus);
                break;
            case "CONFIRM":
                updateDriverInfo(callStatus);
                break;
            case "TAKING":
                CallStatusMachine.getRequestInstance().confirmTaking();
                break;
            case "CANCEL_CONFIRM":
                updatePayResultInfo(callStatus);
                break;
            case "PAY_COMPLETED":
            case "PAY_FAILED":
            case "ALIGHT_TIMEOUT":
            case "PAY_ONSITE_DRIVER":
                updatePayResultInfo(callStatus);
                break;
            case "ALIGHT_SYSTEM":
                // Posting to the main looper shows the toast on the UI thread, whatever thread
                // delivered the status.
                new Handler(Looper.getMainLooper()).post(ChannelManager::showRideDoneToast);
                break;
            default:
                break;
        }
        // Runs for every status, including unrecognised ones, and only after the local records
        // have been updated.
        listener.onUpdateByChannel(shortStatus);
    }

    private static void showRideDoneToast() {
        TtsToast.showResId(R.string.system_ride_done);
    }

    /**
     * Restarting the GPS watchdog here starts the 60-second window as soon as a driver is
     * assigned, before any fix has arrived.
     */
    public void updateDriverInfo(TaxiCallStatusDto callStatus) {
        driverInfo.updateFromTaxiCallStatus(callStatus);
        scheduleGpsCheck();
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[updateDriverInfo] DriverInfo : " + driverInfo);
    }

    @Override
    public void startChannelService() {
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[startChannelService]");
        ContextCompat.startForegroundService(TaxiPassengerApplication.getAppInstance(),
                ChannelServiceIntentFactory.createStartIntent(TaxiPassengerApplication.getAppInstance()));
    }

    @Override
    public void stopChannelService() {
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[stopChannelService]");
        // Stopping also goes through startForegroundService; the intent from the factory tells the
        // service to stop.
        ContextCompat.startForegroundService(TaxiPassengerApplication.getAppInstance(), ChannelServiceIntentFactory.createStopIntent(TaxiPassengerApplication.getAppInstance()));
    }

    @Override
    public void updateThroughFcm(String jsonString) {
        try {
            // The JSON is parsed twice: first to read the command, then again as the DTO for that
            // command.
            final String cmd = new ObjectMapper().readValue(jsonString, ChannelDto.class).getCommand();
            switch (cmd) {
                case "onmsg":
                    FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[update:chatMessage] from fcm");
                    ChatMessageDto chatMessageDto = new ObjectMapper().readValue(jsonString, ChatMessageDto.class);
                    addChatMessage(new MessageModel(MessageModel.Type.RECEIVED_MESSAGE,
                            chatMessageDto.getMessage(), chatMessageDto.getSentAt()));
                    break;
                case "onpayment":
                case "onallocstatus":
                    FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[update:status] from fcm. cmd = " + cmd);
                    final long callIdFromFcm = new ObjectMapper().readValue(jsonString, TaxiCallStatusDto.class).getCallId();
                    final long currentCallId = CallStatusMachine.getInstance().getCallInfo().getCallId();
                    // A call id of 0 means there is no current call, so the push is ignored.
                    if (currentCallId == 0) break;

                    // Only an exact id match acts. For example, with current id 120, a push for
                    // 118 is logged as stale and a push for 125 is logged as nonsense; neither
                    // triggers a sync.
                    if (currentCallId > callIdFromFcm) {
                        AnalyticsTool.trackDebugEvent("[StatusMachine:Channel]", "[updateThroughFcm] callId from FCM is older than callId from client\n" +
                                "(callIdFromFcm, currentCallId) = (" + callIdFromFcm + " , " + currentCallId + ")");
                    } else if (currentCallId == callIdFromFcm) {
                        AnalyticsTool.trackDebugEvent("[StatusMachine:Channel]", "[updateThroughFcm] callId from FCM is equal to callId from client : " + currentCallId);
                        // Instead of trusting the push payload, the current call is re-fetched
                        // from the server by id.
                        CallStatusMachine.getRequestInstance().requestSyncById(currentCallId);
                    } else {
                        AnalyticsTool.trackDebugEvent("[StatusMachine:Channel]", "[updateThroughFcm] NONSENSE \n" +
                                "(callIdFromFcm, currentCallId) = (" + callIdFromFcm + " , " + currentCallId + ")");
                    }
                    break;
                default:
                    // Unknown commands are only reported; no state changes.
                    FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(
                            new IllegalArgumentException("cmd is not defined :" + cmd))
                            .putParam("tag", "[StatusMachine:Channel]")
                            .setMessage("updateThroughFcm")
                            .build());
            }
        } catch (IOException e) {
            // A malformed payload is logged and dropped, leaving every record untouched.
            e.printStackTrace();
            FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e)
                    .putParam("tag", "[StatusMachine:Channel]")
                    .setMessage("updateThroughFcm")
                    .build());
        }
    }

    @Override
    public void enterChannel() {
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[enterChannel]");
        listener.onEnterChannel();
    }

    @Override
    public void updateDriverGps(TaxiGpsDto gps) {
        Logger.debug("[StatusMachine:Channel]", "[updateDriverGps] : " + gps);
        // postValue lets fixes arrive on any thread. Clearing the loading flag and rescheduling
        // the watchdog push the 60-second deadline forward from each fix.
        coordinateData.postValue(new Coordinate(gps.getLatitude(), gps.getLongitude()));
        gpsLoadingData.postValue(false);
        scheduleGpsCheck();
    }

    @Override
    public LiveData<Coordinate> getDriverCoordinate() {
        return coordinateData;
    }

    @Override
    public LiveData<Boolean> getGpsLoading() {
        return gpsLoadingData;
    }


    private void updatePayResultInfo(TaxiCallStatusDto callStatus) {
        payResultInfo.updateFromCallStatus(callStatus);
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[updatePayResultInfo] PayResultInfo : " + payResultInfo);
    }

    @Override
    public void updateChatMessage(ChatMessageDto chatMessageDto) {
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[update:chatMessage] from channel");
        addChatMessage(new MessageModel(MessageModel.Type.RECEIVED_MESSAGE, chatMessageDto.getMessage(), chatMessageDto.getSentAt()));
    }

    @Override
    public LiveData<MessageModel> getMessageLiveData() {
        return chatMessageData;
    }

    @Override
    public List<MessageModel> getMessages() {
        // Returns a read-only view backed by the live list, not a copy, so later additions and
        // clears show through it.
        return Collections.unmodifiableList(chatMessages);
    }

    /**
     * 채팅 메시지를 전송한다.
     */
    @Override
    public void sendMessage(final String message, final ChannelManager.ChatMessageListener listener) {
        // Empty text sends nothing and calls no listener.
        if (StringUtil.isNotEmpty(message)) {
            Transaction.create(Restful.getTaxiApi().sendCallMessage(new SendMessageForm(message)))
                    .execute(new TransactionListener<ResponseDto<SendMessageData>>() {
                        @Override
                        public void onSuccess(Call<ResponseDto<SendMessageData>> call, ResponseDto<SendMessageData> payload, boolean reused, int token) {
                            super.onSuccess(call, payload, reused, token);
                            // An invalid payload adds nothing and does not call onSendFail, so the
                            // sender is not told.
                            if (payload.isValid()) {
                                FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[sendMessage] (SUCCESS)");
                                // The sent message is stamped with the server's sentAt, not the
                                // local clock.
                                MessageModel messageModel = new MessageModel(MessageModel.Type.SENT_MESSAGE, message, payload.getData().getSentAt());
                                addChatMessage(messageModel);
                            }
                        }

                        @Override
                        public boolean handleError(Call<ResponseDto<SendMessageData>> call, TransactionError e) {
                            final Throwable throwable = e.getThrowable();
                            FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(throwable)
                                    .putParam("tag", "CHAT")
                                    .putParam("action", "CHAT_MESSAGE")
                                    .build());
                            // Non-server failures go to the caller's listener; server errors get
                            // the default transaction handling instead. Both paths return true.
                            if (!ThrowablesKt.isServerError(throwable)) {
                                if (listener != null) {
                                    listener.onSendFail(throwable);
                                }
                                return true;
                            } else {
                                super.handleError(call, e);
                            }
                            return true;
                        }
                    });
        }
    }

    /**
     * 채팅 메시지를 읽는다.
     */
    @Override
    public void readAllMessages() {
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[readAllMessage]");
        // The unconditional break means only the newest message is marked read and re-posted; an
        // empty list does nothing.
        for (int i = chatMessages.size() - 1; i >= 0; i--) {
            MessageModel messageModel = chatMessages.get(i);
            messageModel.markAsRead();
            chatMessageData.postValue(messageModel);
            break;
        }
    }

    /**
     * 채팅 메시지를 초기화 한다.
     */
    @Override
    public void clearChatMessages() {
        FirebasePassengerLogger.instance.logError("[StatusMachine:Channel]", "[clearChatMessages]");
        // Takes the same lock as addChatMessage, so a clear never interleaves with an append.
        synchronized (this) {
            chatMessages.clear();
        }
        // Posting null tells observers the conversation was emptied.
        chatMessageData.postValue(null);
    }

    /**
     * Synchronized so appends from the channel, FCM and send-success paths are serialised on the
     * list.
     */
    private synchronized void addChatMessage(MessageModel message) {
        Logger.info("[StatusMachine:Channel]", "[addChatMessage] : " + message);
        chatMessages.add(message);
        chatMessageData.postValue(message);
    }

    private void scheduleGpsCheck() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Removing the pending run first keeps at most one watchdog queued, so each call moves the
        // deadline forward instead of adding another.
        handler.removeCallbacks(gpsCheckRunnable);
        // 60000 ms is 60 seconds.
        handler.postDelayed(gpsCheckRunnable, 60000L);
    }

    /**
     * Called only for send failures that are not server errors.
     */
    public interface ChatMessageListener {
        void onSendFail(Throwable e);
    }
}
