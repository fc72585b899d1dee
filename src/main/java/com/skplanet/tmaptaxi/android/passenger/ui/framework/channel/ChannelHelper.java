/*
 * Static helpers for channel code: JSON serialization through a caller-supplied ObjectMapper, a
 * compact current-time string, and marker annotations. The private constructor prevents instances.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static String toJson(ObjectMapper objectMapper, Object value) {
        String jsonParams = null;
        try {
            jsonParams = objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            // On failure only the message is logged and null is returned, so callers must handle a
            // null result.
            Logger.error("ChannelHelper", e.getMessage());
        }
        return jsonParams;
    }

    public static String formatCurrentTime() {
        // The pattern yields 14 digits, year through second, with no separators.
        return DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    /**
     * SOURCE retention means these annotations are dropped at compile time and cannot be seen
     * through reflection; none declares members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignInType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BooleanValue {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GpsStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
    }
}
