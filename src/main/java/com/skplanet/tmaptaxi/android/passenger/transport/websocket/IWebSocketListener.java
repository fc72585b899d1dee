/*
 * Callbacks for an IWebSocket's connection lifecycle and incoming text messages.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.websocket;

public interface IWebSocketListener {
    void onConnectStarted();
    void onOpen();
    void onClose();
    void onMessage(String message);
    void onFailure(Throwable t);
}
