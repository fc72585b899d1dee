/*
 * Wraps an OkHttp WebSocket to one URL taken from ReleaseManager when the instance is built, with
 * 5-second connect, read and write timeouts and a 5-second ping. A non-null socket field means a
 * socket is open or still opening, and isConnected reports exactly that. The inner OkHttp listener
 * passes open, text, close and failure events to the single IWebSocketListener while holding this
 * instance's lock. When the current socket closes or fails, it clears both the socket and the
 * listener, so callers must set the listener again before reconnecting.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.websocket;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skt.tts.commonlib.log.Logger;

import okio.ByteString;

import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class OkHttpWebSocket implements IWebSocket {
    private final String TAG = "CHANNEL_DEBUG OkHttpWebSocket";

    private final Request request;
    private WebSocket socket;
    private final OkHttpWebSocketListener socketListener;
    private IWebSocketListener listener;
    private final OkHttpClient client;

    /**
     * Package-private, so only code in this package can create it. The URL is read once here, so a
     * changed URL applies only to new instances.
     */
    OkHttpWebSocket() {
        final String URL = ReleaseManager.getInstance().getWebSocketUrl();

        request = new Request.Builder().url(URL).build();
        socketListener = new OkHttpWebSocketListener();
        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .pingInterval(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void connect() {
        FirebasePassengerLogger.instance.logDebug(TAG, "[connect]");

        // Does nothing if a socket already exists, yet onConnectStarted below still fires.
        createSocket();

        // Listener callbacks run inside the monitor, so a slow callback blocks send, disconnect
        // and OkHttp's event delivery.
        synchronized (this) {
            if(null != listener) {
                listener.onConnectStarted();
            }
        }
    }

    @Override
    public void reconnect() {
        FirebasePassengerLogger.instance.logDebug(TAG, "[reconnect]");

        // Unlike connect, reconnect does not report onConnectStarted.
        createSocket();
    }

    private synchronized void createSocket() {
        // The null check stops a second socket from being opened while one is open or pending.
        if (null == socket) {
            FirebasePassengerLogger.instance.logDebug(TAG, "[createSocket]");
            socket = client.newWebSocket(request, socketListener);
        }
    }

    @Override
    public boolean isConnected() {
        // True as soon as newWebSocket returns, before onOpen. It turns false once disconnect,
        // onClosed or onFailure clears the field.
        return null != getSocket();
    }

    private synchronized WebSocket getSocket() {
        return socket;
    }

    private synchronized void clearSocket() {
        // Clearing the listener as well means the old listener gets no further events from this
        // instance.
        socket = null;
        listener = null;
    }

    @Override
    public synchronized void setListener(IWebSocketListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void send(String text) {
        if (!isConnected()) {
            return;
        }
        // OkHttp only enqueues the text here; it is written later on OkHttp's own thread.
        socket.send(text);
    }

    @Override
    public synchronized void disconnect() {
        if (isConnected()) {
            FirebasePassengerLogger.instance.logDebug(TAG, "[disconnect]");
            // 1000 is the normal-closure code. Because clearSocket runs right away, the later
            // onClosed sees a different socket and returns early, so no onClose is sent.
            socket.close(1000, null);

            clearSocket();
        }
    }

    @Override
    public synchronized void forceDisconnect() {
        if (isConnected()) {
            FirebasePassengerLogger.instance.logDebug(TAG, "[forceDisconnect]");
            // The socket field is left set. It is cleared only when onClosed or onFailure reports
            // the end of this same socket.
            socket.cancel();
        }
    }

    private void reportFailure(Throwable t) {
        FirebasePassengerLogger.instance.logInfo(TAG, "OkHttpWebSocketListener onFailure " + t);

        // SocketExceptions are only logged at info level. Any other Throwable is also recorded as
        // a non-fatal in the WEB_SOCKET category.
        if (!(t instanceof SocketException)) {
            FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(t)
                    .setCategory(FirebasePassengerLogger.CategoryType.WEB_SOCKET)
                    .build());
        }
    }

    /**
     * OkHttp calls these methods on its own threads, which is why each one locks the outer
     * instance before touching shared state.
     */
    private class OkHttpWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            AnalyticsTool.trackDebugEvent(TAG, "[onOpen]");
            synchronized (OkHttpWebSocket.this) {
                if(null != listener) {
                    listener.onOpen();
                    Logger.debug(TAG, "OkHttpWebSocketListener onOpen");
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Logger.info(TAG, "[onMessage] text message");
            synchronized (OkHttpWebSocket.this) {
                if(null != listener) {
                    listener.onMessage(text);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are logged and dropped, never forwarded.
            Logger.info(TAG, "[onMessage] byteString message");
        }

        /**
         * Nothing is done when closing starts; state is reset only in onClosed.
         */
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            AnalyticsTool.trackDebugEvent(TAG, "[onClosed] code = " + code + ", reason = " + reason);
            synchronized (OkHttpWebSocket.this) {
                // Ignores events from a socket that disconnect has already replaced or cleared, so
                // a newer socket and its listener are not wiped.
                if (webSocket != socket) {
                    return;
                }
                if(null != listener) {
                    listener.onClose();
                }
                socket = null;
                listener = null;
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            AnalyticsTool.trackDebugEvent(TAG, "[onFailure] : " + t);
            // Runs outside the lock and for every socket, including stale ones.
            reportFailure(t);
            synchronized (OkHttpWebSocket.this) {
                if (webSocket != socket) {
                    return;
                }
                if(null != listener) {
                    listener.onFailure(t);
                }
                socket = null;
                // After a failure the listener is gone; WebSocketClient sets it again before
                // reconnecting.
                listener = null;
            }
        }
    }
}
