/*
 * Sits between an app-level IWebSocketListener and an OkHttpWebSocket, relaying every callback and
 * adding retry. connect only stores the listener and builds a new socket; start opens it. On
 * failure it posts a reconnect on the main looper 5 seconds later, registering itself again
 * because the socket drops its listener after a failure. disconnect removes pending retries first.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.websocket;

import android.os.Handler;
import android.os.Looper;

import com.skt.tmaptaxi.base.util.FileLogger;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.StringUtil;

public class WebSocketClient implements IWebSocketListener {
    private final String TAG = "CHANNEL_DEBUG WebSocketClient";
    private IWebSocket socket;
    private IWebSocketListener listener;
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    public void connect(final IWebSocketListener listener) {
        // Every callback calls this listener without a null check, so passing null makes the first
        // callback throw.
        this.listener = listener;

        createSocket();
    }

    private void createSocket() {
        socket = new OkHttpWebSocket();
        socket.setListener(this);
    }

    public void disconnect() {
        // Removes queued retries so a scheduled reconnect cannot reopen the connection after a
        // deliberate close.
        retryHandler.removeCallbacksAndMessages(null);
        if (null != socket) {
            socket.disconnect();
        }
    }

    /**
     * Unlike disconnect, this leaves queued retries in place.
     */
    public void forceDisconnect() {
        if (null != socket) {
            socket.forceDisconnect();
        }
    }

    public void start() {
        if(null != socket) {
            // Set again because OkHttpWebSocket clears its listener on close, failure and
            // disconnect.
            socket.setListener(this);
            socket.connect();
        }
    }

    private void reconnect() {
        if (null != socket) {
            Logger.debug(TAG, "WebSocketClient.reconnect");
            socket.setListener(this);
            socket.reconnect();
        }
    }

    public boolean isConnected() {
        return (null != socket) ? socket.isConnected() : false;
    }

    public void sendMessage(String message) {
        if(StringUtil.isNotEmpty(message)) {
            if (null == socket) {
                Logger.debug("CHANNEL_DEBUG UserChannel", "sendMessage(NULL WebSocket) : ");
            } else {
                Logger.debug("CHANNEL_DEBUG UserChannel", "sendMessage : " + message);
                socket.send(message);
                FileLogger.writeLog(message, "channel_send_log.txt");
            }
        }
    }

    private void scheduleRetry(Runnable r) {
        Logger.info(TAG, "WebSocketClient.scheduleRetry : 채널서버 연결 재시도");
        // The delay is a fixed 5000 ms with no attempt limit: each failure queues one more try.
        runDelayed(r, 5000);
    }

    private void runDelayed(Runnable r, int delayMillis) {
        if(null != r) {
            retryHandler.postDelayed(r, delayMillis);
        }
    }

    @Override
    public void onConnectStarted() {
        Logger.debug(TAG, "WebSocketClient.onConnectStarted");
        listener.onConnectStarted();
    }

    @Override
    public void onOpen() {
        Logger.info(TAG, "onOpen");
        listener.onOpen();
        Logger.debug(TAG, "WebSocketClient.onConnectStarted");
    }

    @Override
    public void onClose() {
        Logger.info(TAG, "WebSocketClient.onClose");
        listener.onClose();
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.info(TAG, "WebSocketClient.onFailure : " + t);
        // The retry is queued before the listener is told, so a listener that calls disconnect
        // here cancels it.
        scheduleRetry(() -> reconnect());
        listener.onFailure(t);
    }

    @Override
    public void onMessage(String text) {
        listener.onMessage(text);
    }
}
