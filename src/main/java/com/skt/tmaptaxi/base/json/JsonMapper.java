/*
 * Builds a new Jackson ObjectMapper on every call. It uses the Asia/Seoul time zone, ignores JSON
 * properties that the target classes lack, and writes dates as yyyy-MM-dd HH:mm:ss in the device's
 * default locale.
 */
package com.skt.tmaptaxi.base.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonMapper {
    public static final JsonMapper INSTANCE = new JsonMapper();

    private JsonMapper() {
    }

    public static final ObjectMapper createMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        TimeZone kst = TimeZone.getTimeZone("Asia/Seoul");
        objectMapper.setTimeZone(kst);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
        return objectMapper;
    }
}
