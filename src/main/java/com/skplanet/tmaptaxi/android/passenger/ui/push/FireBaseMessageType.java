/*
 * Dispatches Firebase data messages by their type name to one of five handlers. fromName maps the
 * name to a constant, falling back to DEFAULT, and the caller then runs handle with the message's
 * key/value map. CALL, MESSAGE and PAYMENT forward the "content" value to the request
 * CallStatusMachine. EVENT turns title, body and content into a notification that opens
 * HomeActivity with an optional deep link and push id. DEFAULT only logs.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.push.EventPushPayLoad;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.notification.NotificationHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.StringUtil;
import com.skt.tts.commonlib.pattern.Function;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public enum FireBaseMessageType {

    /**
     * A non-empty "content" string goes to the request CallStatusMachine; a missing or empty value
     * is only logged, so no call state changes.
     */
    CALL {
        @Override
        void handle(Map<String, String> data) {
            String bodyString = data.get(MESSAGE_BODY_KEY);
            if (StringUtil.isNotEmpty(bodyString)) {
                CallStatusMachine.getRequestInstance().updateThroughFcm(bodyString);
            } else {
                Logger.error(TAG, "call push : bodyString null");
            }
        }
    },

    /**
     * Same path as CALL: non-empty content updates the call status machine, otherwise an error is
     * logged.
     */
    MESSAGE {
        @Override
        void handle(Map<String, String> data) {
            String bodyString = data.get(MESSAGE_BODY_KEY);
            if (StringUtil.isNotEmpty(bodyString)) {
                CallStatusMachine.getRequestInstance().updateThroughFcm(bodyString);
            } else {
                Logger.error(TAG, "call push : bodyString null");
            }
        }
    },

    /**
     * Shows a notification built from the title, body and content keys instead of touching call
     * state.
     */
    EVENT {
        @Override
        void handle(Map<String, String> data) {
            final String title;
            final String body;
            final String dataBody;
            // Missing title or body keys become empty strings, so the builder always gets non-null
            // text; a missing content key leaves dataBody null, which parsePayload turns into a
            // null payload.
            if (data.containsKey(TITLE_KEY)) {
                title = data.get(TITLE_KEY);
            } else {
                title = "";
            }
            if (data.containsKey("body")) {
                body = data.get("body");
            } else {
                body = "";
            }

            if (data.containsKey(MESSAGE_BODY_KEY)) {
                dataBody = data.get(MESSAGE_BODY_KEY);
            } else {
                dataBody = null;
            }

            // The helper builds the notification through the Function callback below and later
            // posts it; the callback receives a NotificationCompat.Builder and must return the
            // built Notification.
            final NotificationHelper notificationHelper = new NotificationHelper(TaxiPassengerApplication.getAppInstance().getBaseContext());
            final Notification notification = notificationHelper.buildNotification(new Function() {
                @Override
                public Object apply(Object o) {
                    return build((NotificationCompat.Builder) o);
                }

                public Notification build(NotificationCompat.Builder builder) {
                    builder.setContentTitle(title)
                            .setTicker(title)
                            .setAutoCancel(true)
                            .setContentText(body)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                            .setSmallIcon(R.mipmap.ic_stat_notify);

                    Intent homeActivityIntent = new Intent(TaxiPassengerApplication.getAppInstance().getBaseContext(), HomeActivity.class);
                    // NEW_TASK is required to start an activity from a non-activity context, and
                    // CLEAR_TASK removes the existing task so HomeActivity opens as its root.
                    homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    EventPushPayLoad payLoad = parsePayload(dataBody);
                    // With no payload, the deep-link extra is a null Uri and the push id is -1; a
                    // payload without a link still passes its own push id.
                    Uri deepLinkLoad = payLoad != null && payLoad.getLink() != null ? Uri.parse(payLoad.getLink()) : null;
                    long pushId = payLoad != null ? payLoad.getPushId() : -1;

                    homeActivityIntent.putExtra(DEEPLINK_URI_KEY, deepLinkLoad);
                    homeActivityIntent.putExtra(PUSH_ID, pushId);

                    // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent matching this request
                    // code and intent, so a tap delivers the extras of the latest event.
                    PendingIntent gotoHomePendingIntent = PendingIntent.getActivity(TaxiPassengerApplication.getAppInstance().getBaseContext(), 1001 /* Request code */,
                            homeActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    builder.setVibrate(NotificationHelper.VIBRATION_PATTERN);
                    builder.setSound(notificationHelper.getNotificationSoundUri());
                    builder.setPriority(NotificationCompat.PRIORITY_LOW);
                    builder.setContentIntent(gotoHomePendingIntent);
                    return builder.build();
                }
            });
            // Every event push is posted under this same id.
            notificationHelper.showNotification(11111600, notification);
        }

        // Returns null for a null or empty string, or when Jackson cannot map the decoded text
        // onto EventPushPayLoad; that IOException is logged rather than thrown, so a bad payload
        // still gives a notification, just without deep link.
        private EventPushPayLoad parsePayload(String content) {
            if(content != null && !content.isEmpty()) {
                try {
                    // The content arrives URL-encoded in KSC5601. If the charset is unsupported
                    // or the encoding is malformed, the raw text is parsed as it is.
                    content = URLDecoder.decode(content, "KSC5601");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Logger.info(TAG, "dataBody : " + content);
                try {
                    return new ObjectMapper().readValue(content, EventPushPayLoad.class);
                } catch (IOException e) {
                    Logger.error(TAG, "event push : payload error. " + e.toString());
                }
            }
            return null;
        }
    },

    PAYMENT {
        @Override
        void handle(Map<String, String> data) {
            String bodyString = data.get(MESSAGE_BODY_KEY);
            if (StringUtil.isNotEmpty(bodyString)) {
                CallStatusMachine.getRequestInstance().updateThroughFcm(bodyString);
            } else {
                Logger.error(TAG, "call push : bodyString null");
            }
        }
    },

    DEFAULT {
        @Override
        void handle(Map<String, String> data) {
            Logger.error(TAG, "Unknown Message Type");
        }
    };

    private static final String TAG = "FireBaseMessageType";
    /**
     * Map key whose value holds the call-status body for CALL, MESSAGE and PAYMENT and the JSON
     * payload for EVENT.
     */
    private static final String MESSAGE_BODY_KEY = "content";
    private static final String TITLE_KEY = "title";
    /**
     * Extra keys under which EVENT puts the deep-link Uri and the push id on the HomeActivity
     * intent.
     */
    private static final String DEEPLINK_URI_KEY = "key_deep_link_URI";
    private static final String PUSH_ID = "key_push_id";

    abstract void handle(Map<String, String> data);

    /**
     * Compares against constant names exactly and case-sensitively; null, unmatched input or
     * "DEFAULT" itself all return DEFAULT, so the caller never gets null.
     */
    public static FireBaseMessageType fromName(String typename) {
        for (final FireBaseMessageType type : FireBaseMessageType.values()) {
            if (type.name().equals(typename)) {
                Logger.info(TAG, "type matched " + type);
                return type;
            }
        }
        Logger.info(TAG, "type not found , message will be handled by DEFAULT");
        return FireBaseMessageType.DEFAULT;
    }

}
