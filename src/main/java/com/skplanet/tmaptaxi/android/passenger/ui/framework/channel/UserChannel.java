/*
 * Keeps the passenger's websocket channel to the dispatch server open and turns its messages into
 * calls on an IChannelManager. setChannelManager must run first: it stores the manager and context
 * and gives the client this object as its listener. start opens the socket; each onOpen sends a
 * sign-in form, and the server's signin reply either enters the driver's allocation channel or
 * only asks CallStatusMachine to resync. Later messages are sent by command to the manager; call
 * statuses are acked, and an ACCEPT status also enters the channel. Token result codes refresh the
 * token or disconnect. The driverId and callId fields link the enter, leave and ack forms.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.TokenManager;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.IChannelManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel.EnterUserChannelForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel.LeaveUserChannelForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel.SignInForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel.TaxiCallStatusAckForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.ChannelDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.ChatMessageDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.EnterChannelDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiCallStatusDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiGpsDto;
import com.skplanet.tmaptaxi.android.passenger.transport.websocket.IWebSocketListener;
import com.skplanet.tmaptaxi.android.passenger.transport.websocket.WebSocketClient;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.location.DeviceLocationCache;
import com.skt.tmaptaxi.base.util.FileLogger;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.AppInfo;
import com.skt.tts.commonlib.util.StringUtil;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class UserChannel implements IWebSocketListener, IChannel {
    /**
     * The client is handed this object as its listener in setChannelManager, so every onOpen,
     * onMessage, onClose and onFailure below comes from this one client.
     */
    private final WebSocketClient webSocketClient = new WebSocketClient();

    private final ObjectMapper objectMapper = new ObjectMapper();
    private Context context;
    private IChannelManager channelManager;

    /**
     * Set from the server's signin reply and cleared both when a new sign-in form is built and on
     * a connection failure.
     */
    private String connectionId;
    /**
     * Both stay 0 until handleSignIn finds a call with a driver or an ACCEPT status arrives; the
     * enter and leave forms read them, and the ack form reads driverId.
     */
    private long driverId;
    private long callId;

    /**
     * Must be called before start: connect uses channelManager, and getNetworkType uses the
     * context stored here.
     */
    @Override
    public void setChannelManager(IChannelManager manager) {
        this.context = TaxiPassengerApplication.getAppInstance();
        this.channelManager = manager;

        webSocketClient.connect(this);
    }

    @Override
    public void start() {
        connect();
    }

    @Override
    public void stop() {
        disconnect();
    }

    /**
     * The isConnected check keeps a second start from opening another socket or starting the
     * channel service twice.
     */
    private void connect() {
        if(!webSocketClient.isConnected()) {
            webSocketClient.start();
            channelManager.startChannelService();
        }
    }

    /**
     * The leave message is sent while the socket is still open, before the disconnect, and the
     * channel service is stopped only on this connected branch.
     */
    private void disconnect() {
        if(webSocketClient.isConnected()) {
            leaveChannel();
            webSocketClient.disconnect();
            channelManager.stopChannelService();
        } else {
            // After a failure a retry may still be pending; it must not reconnect a stopped channel.
            webSocketClient.disconnect();
        }
    }

    private void enterChannel() {
        webSocketClient.sendMessage(makeEnterQuery());
        channelManager.enterChannel();
    }

    /**
     * Reads the driverId and callId fields, so each caller sets them before calling enterChannel.
     */
    private String makeEnterQuery() {
        EnterUserChannelForm enter = new EnterUserChannelForm();
        enter.setCommand("enter_allocch");
        enter.setCode(ChannelHelper.formatCurrentTime());
        enter.setDriverId(driverId);
        enter.setCallId(callId);
        enter.setRequestTimestamp(System.currentTimeMillis());

        return ChannelHelper.toJson(objectMapper, enter);
    }

    private void leaveChannel() {
        webSocketClient.sendMessage(makeLeaveQuery());
    }

    /**
     * Mirrors the enter form without a code field, and reuses the ids the last enterChannel used,
     * or 0 if none was ever set.
     */
    private String makeLeaveQuery() {
        LeaveUserChannelForm leave = new LeaveUserChannelForm();
        leave.setCommand("leave_allocch");
        leave.setDriverId(driverId);
        leave.setCallId(callId);
        leave.setRequestTimestamp(System.currentTimeMillis());

        return ChannelHelper.toJson(objectMapper, leave);
    }

    @Override
    public void onConnectStarted() {
        Logger.info("CHANNEL_DEBUG UserChannel", "[onConnectStarted]");
    }

    /**
     * Sign-in is the first message sent on every open socket; any exception while building or
     * sending it is reported as a non-fatal and does not reach the socket client.
     */
    @Override
    public void onOpen() {
        try {
            signIn();
            Logger.info("CHANNEL_DEBUG UserChannel", "[onOpen]");
        } catch (Exception e) {
            FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e)
                    .setCategory(FirebasePassengerLogger.CategoryType.CHANNEL)
                    .putParam("methodName", "onOpen")
                    .build());

        }
    }

    private void signIn() {
        webSocketClient.sendMessage(makeSignInQuery());
    }

    private String makeSignInQuery() {
        SignInForm form = new SignInForm();
        form.setCommand("signin");
        form.setCode(ChannelHelper.formatCurrentTime());
        // With auto-login on, the session signs in as a tester type with isTest "Y", otherwise as
        // a plain passenger with "N".
        if(StatusRepository.isAutoLoginEnabled()){
            form.setType("passenger_tester");
            form.setIsTest("Y");
        }else{
            form.setType("passenger");
            form.setIsTest("N");
        }
        // The token field is filled from the saved access token; getTidName feeds passengerId
        // below.
        form.setToken(AppParameterPreference.getAccessToken());

        // The last cached device position goes into the form as is.
        Coordinate coord = DeviceLocationCache.INSTANCE.getLatestCoordinate();
        form.setLatitude(coord.getLatitude());
        form.setLongitude(coord.getLongitude());

        form.setDeviceId(StatusRepository.getMdn());
        if (isGpsEnabled() ) {
            form.setGpsStatus("on");
        } else {
            form.setGpsStatus("off");
        }
        form.setTime(System.currentTimeMillis());

        // getLocalIp returns null when no non-loopback IPv4 address is found; TextUtils.isEmpty
        // treats null as empty, so localIp is then left unset.
        StringBuilder localIp = getLocalIp();
        if(!TextUtils.isEmpty(localIp)) {
            form.setLocalIp(localIp.toString());
        }
        form.setNetworkType(getNetworkType());

        form.setOsType("ANDROID");
        form.setOsVersion(Build.VERSION.RELEASE);
        form.setAppVersion(AppInfo.getAppVersion());
        form.setBuildNumber(AppInfo.getBuildNumber());
        form.setIsPayment("N");
        // The call id comes from CallStatusMachine, not from the callId field, which is only
        // filled after the signin reply.
        form.setCallId(CallStatusMachine.getInstance().getCallInfo().getCallId());
        form.setRequestTimestamp(System.currentTimeMillis());
        form.setAid(StatusRepository.getAdId());
        if (StatusRepository.getTidName() != null) {
            try {
                form.setPassengerId(Long.valueOf(StatusRepository.getTidName()));
            } catch (NumberFormatException e) {
                form.setPassengerId(-1L);
                FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e)
                        .setCategory(FirebasePassengerLogger.CategoryType.CHANNEL)
                        .putParam("methodName", "makeSignInQuery")
                        .build());
            }
        }

        // Clears the id from any earlier session so it stays empty until handleSignIn stores the
        // new one.
        connectionId = null;
        Logger.debug("CHANNEL_DEBUG UserChannel", "DriverChannel.makeSignIn  network type : " + getNetworkType() + " osVersion : " + Build.VERSION.RELEASE + " appVersion : "
                + AppInfo.getAppVersion() + " buildNumber : " + AppInfo.getBuildNumber() + " IP  : " + getLocalIp() );
        return ChannelHelper.toJson(objectMapper, form);
    }

    /**
     * Returns "WIFI" or "Cellular" for those active network types, and an empty string when there
     * is no active network or it is of another type.
     */
    private String getNetworkType() {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo nwinfo = connectivityManager.getActiveNetworkInfo();
        if (nwinfo != null) {
            if (nwinfo.getType() == ConnectivityManager.TYPE_WIFI)
                return "WIFI";
            else if (nwinfo.getType()  == ConnectivityManager.TYPE_MOBILE)
                return "Cellular";
        }
        return "";
    }

    public StringBuilder getLocalIp() {
        StringBuilder resultIp = null;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        if (addr instanceof Inet4Address) {
                            String interfaceName = intf.getDisplayName();
                            String sAddr = addr.getHostAddress();
                            Logger.debug("CHANNEL_DEBUG UserChannel", interfaceName + "," + sAddr);
                            // The first match creates the builder, and each later one is prefixed
                            // with "#".
                            if (resultIp == null) {
                                resultIp = new StringBuilder();
                                resultIp.append(interfaceName);
                                resultIp.append(",");
                                resultIp.append(sAddr);
                            } else {
                                resultIp.append("#");
                                resultIp.append(interfaceName);
                                resultIp.append(",");
                                resultIp.append(sAddr);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("CHANNEL_DEBUG UserChannel", e.toString());
            FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e)
                    .setCategory(FirebasePassengerLogger.CategoryType.CHANNEL)
                    .putParam("methodName", "getIpAddress")
                    .build());
        }

        Logger.debug("CHANNEL_DEBUG UserChannel", "resultIp" + " " + resultIp);
        return resultIp;
    }

    /**
     * Checks only the GPS provider, so "on" in the sign-in form means satellite positioning is
     * enabled, whatever the network provider's state.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) TaxiPassengerApplication.getAppInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void sendCallStatusAck(TaxiCallStatusDto dto) {
        webSocketClient.sendMessage(makeCallStatusAckQuery(dto));
    }

    /**
     * The call id is echoed from the received status rather than the callId field, so the ack
     * names the call that was reported even before the channel is entered.
     */
    private String makeCallStatusAckQuery(TaxiCallStatusDto dto){
        TaxiCallStatusAckForm form = new TaxiCallStatusAckForm();
        form.setCommand("ackonallocstatus");
        form.setCode(ChannelHelper.formatCurrentTime());
        form.setCallId(dto.getCallId());
        // A null or empty tid sends 0 here, while sign-in sends nothing or -1. A non-numeric tid
        // sends -1 in both.
        long passengerId = 0;
        String tid = StatusRepository.getTidName();
        if (!TextUtils.isEmpty(tid)) {
            try {
                passengerId = Long.parseLong(tid);
            } catch (NumberFormatException e) {
                passengerId = -1L;
            }
        }
        form.setPassengerId(passengerId);
        form.setDriverId(driverId);
        form.setResult("ok");
        form.setMsg("");
        form.setRequestTimestamp(System.currentTimeMillis());

        return ChannelHelper.toJson(objectMapper, form);
    }

    @Override
    public void onClose() {
        Logger.info("CHANNEL_DEBUG UserChannel", "[onClose]");
    }

    /**
     * Only clears the connection id and logs; no reconnect is started here.
     */
    @Override
    public void onFailure(Throwable throwable) {
        connectionId = null;
        Logger.error("CHANNEL_DEBUG UserChannel", "[onConnectFailure] : " + throwable);
    }

    /**
     * Each raw message is logged to a file first, and empty messages are ignored. The message is
     * read once as ChannelDto to get the command and result, and each handler then reads the full
     * text again into its own DTO type.
     */
    @Override
    public void onMessage(String message) {
        Logger.info("CHANNEL_DEBUG UserChannel", "onMessage : " + message);
        FileLogger.writeLog(message, "channel_receive_log.txt");
        if (StringUtil.isNotEmpty(message)) {

            try {
                ChannelDto channelDto = objectMapper.readValue(message, ChannelDto.class);
                String command = channelDto.getCommand();
                String resultCode = channelDto.getResult();
                // A null command makes the string switch throw; that lands in the catch below, so
                // handleResultCode is skipped for that message. Unknown commands fall through to
                // the result check.
                switch (command) {
                    case "signin":
                        handleSignIn(message, channelDto.getConnectionId());
                        break;
                    case "enter_allocch":
                        handleEnterChannel(message, channelDto);
                        break;
                    case "onallocstatus":
                    case "onpayment":
                        handleCallStatus(message);
                        break;
                    case "ongpsinfo":
                        handleGpsInfo(message, channelDto);
                        break;
                    case "onmsg":
                        handleChatMessage(message);
                        break;
                    case "onsignout":
                        // A server sign-out goes through stop, so when connected it sends the
                        // leave message and stops the channel service.
                        stop();
                        break;
                    case "onclose":
                        // A server close only force-disconnects the socket: no leave message is
                        // sent and the channel service keeps running.
                        closeSocket();
                        break;
                }

                // Runs after every recognised or unknown command, so a token error in any reply,
                // including signin, triggers the refresh.
                handleResultCode(resultCode);

            } catch (Exception e) {
                Logger.error("CHANNEL_DEBUG UserChannel", "UserChannel.onMessage" + e.getMessage());
                FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e)
                        .setCategory(FirebasePassengerLogger.CategoryType.CHANNEL)
                        .putParam("methodName", "onMessage")
                        .build());
            }
        }
    }

    /**
     * The GPS DTO gets the envelope DTO attached before it goes to the manager.
     */
    private void handleGpsInfo(String message, ChannelDto channelDto) throws IOException {
        if(StringUtil.isNotEmpty(message)) {
            TaxiGpsDto gpsDto = objectMapper.readValue(message, TaxiGpsDto.class);
            gpsDto.setChannelDto(channelDto);
            channelManager.updateDriverGps(gpsDto);
        }
    }

    /**
     * Entering the channel needs both a non-zero call id and a non-zero driver id, while a sync is
     * asked for in every case. For example, callId 42 with driver 0 skips the enter and calls
     * requestSyncById(42); callId 0 calls requestSync().
     */
    private void handleSignIn(String message, String connectionId) throws IOException {
        ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
        long callId = callInfo.getCallId();
        this.connectionId = connectionId;

        if(callId != 0) {
            IDriverInfo driverInfo = CallStatusMachine.getInstance().getDriverInfo();
            if(driverInfo.getDriverId() != 0) {
                this.driverId = driverInfo.getDriverId();
                this.callId = callInfo.getCallId();

                enterChannel();
            }
        }

        if(callId != 0) {
            CallStatusMachine.getRequestInstance().requestSyncById(callId);
        } else {
            CallStatusMachine.getRequestInstance().requestSync();
        }
    }

    /**
     * Parsing failures here throw to onMessage's catch, which reports them as non-fatal.
     */
    private void handleEnterChannel(String message, ChannelDto channelDto) throws IOException {
        EnterChannelDto enterChannelDto = objectMapper.readValue(message, EnterChannelDto.class);
        enterChannelDto.setChannelDto(channelDto);
    }

    /**
     * The manager sees the status before the ack goes back, and the ACCEPT check runs after both.
     */
    private void handleCallStatus(String message) throws IOException {
        TaxiCallStatusDto callStatusDto = objectMapper.readValue(message, TaxiCallStatusDto.class);

        channelManager.updateStatus(callStatusDto);
        sendCallStatusAck(callStatusDto);

        String callStatus = callStatusDto.getCallStatus();

        // An accepted call carries the driver id, so the passenger joins the driver's channel
        if(StringUtil.isNotEmpty(callStatus)) {
            // The comparison is exact and case-sensitive, so only "ACCEPT" enters the channel.
            if(callStatus.equals("ACCEPT")) {
                this.driverId = callStatusDto.getDriver().getDriverId();
                this.callId = callStatusDto.getCallId();
                enterChannel();
            }
        }
    }

    private void handleChatMessage(String message) throws IOException {
        ChatMessageDto chatMessageDto = objectMapper.readValue(message, ChatMessageDto.class);
        channelManager.updateChatMessage(chatMessageDto);
    }

    /**
     * Null or empty codes and any code other than the two token errors leave the connection as it
     * is.
     */
    private void handleResultCode(String resultCode) {

        if(StringUtil.isNotEmpty(resultCode)) {

            switch (resultCode) {
                case "invalid_token":
                case "expired_token":
                     /* 토큰이 만료된 경우
                      * token 갱신 API를 호출
                      */

                    if (StatusRepository.isRegistered()) {
                        FirebasePassengerLogger.instance.logDebug("CHANNEL_DEBUG UserChannel", "[refreshToken] ResultCode : " + resultCode);
                        // The saved access token is the value handed to updateToken here.
                        String passengerId = AppParameterPreference.getAccessToken();

                        TokenManager.getInstance().updateToken(passengerId, new TokenManager.TokenUpdateListener() {
                            @Override
                            public void onTokenUpdated() {
                                FirebasePassengerLogger.instance.logDebug("CHANNEL_DEBUG UserChannel", "[refreshToken] (SUCCESS)");

                                // After a successful refresh the socket is closed; any later
                                // sign-in reads the access token from AppParameterPreference
                                // again, so it carries the new one.
                                closeSocket();
                            }

                            @Override
                            public void onTokenUpdateFailed() {
                                // A failed refresh is only logged, and the socket stays as it was.
                                FirebasePassengerLogger.instance.logDebug("CHANNEL_DEBUG UserChannel", "[refreshToken] (FAIL)");
                            }
                        });
                    } else {
                        disconnect();
                    }
                    break;

            default:
                    break;
            }
        }
    }

    /**
     * Unlike disconnect, this sends no leave message and does not stop the channel service.
     */
    private void closeSocket() {
        webSocketClient.forceDisconnect();
    }
}
