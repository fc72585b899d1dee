package com.skplanet.fido.uaf.tidclient.util;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text forms for logs, error reports and query strings.
 */
public class ErrorTagFormatter {
    private static final Gson gson = new Gson();

    /**
     * URL-encodes a query value as UTF-8; null gives "".
     */
    public static String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A string is given back as it is; any other object as the JSON of its fields.
     */
    public static String format(Object object) {
        if (object instanceof String) return (String) object;
        return object.getClass().getSimpleName() + gson.toJson(object);
    }
}
