/*
 * Receives Firebase Cloud Messaging callbacks. Each data message is logged key by key and then
 * routed by its "type" value through FireBaseMessageType.fromName to that type's handler. Each
 * refreshed registration token is handed to SyncManager for storage.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.skplanet.tmaptaxi.android.passenger.business.SyncManager;
import com.skt.tts.commonlib.log.Logger;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessaging";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug(TAG, "From: " + remoteMessage.getFrom());

        final Map<String, String> data = remoteMessage.getData();
        Logger.debug(TAG, "data = " + data);

        for (String key : data.keySet()) {
            String value = data.get(key);
            Logger.info("fcm", "fcm message ,, kv " + key + " , " + value);
        }

        // A missing "type" key yields null, which fromName maps to DEFAULT, so handle always runs
        // on a real constant.
        final FireBaseMessageType type = FireBaseMessageType.fromName(data.get("type"));
        type.handle(data);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.debug(TAG, "[onNewToken] token = " + token);
        SyncManager.getInstance().saveFcmToken(token);
    }
}
