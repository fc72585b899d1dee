/*
 * A text-only WebSocket connection that can be opened, reopened, closed gracefully or abruptly,
 * and sent strings, with one listener.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.websocket;

public interface IWebSocket {
    void connect();
    void reconnect();
    void disconnect();
    void forceDisconnect();
    void send(String text);
    boolean isConnected();
    void setListener(IWebSocketListener listener);
}
