/*
 * Tolerant readers over org.json: string inputs are parsed again on each call, and parse errors or
 * null input turn into defaults instead of exceptions.
 */
package com.skplanet.fido.uaf.tidclient.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Lenient readers for JSON fields: a missing field or bad input gives "", 0 or an empty array.
 */
public class JsonFields {

    public static String getString(String json, String key) {
        try {
            return getString(new JSONObject(json), key);
        } catch (JSONException | NullPointerException e) {
            // Malformed text and null input both end here.
            return "";
        }
    }

    public static String getString(JSONObject object, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so both give ""
        // rather than the text "null".
        return object.isNull(key) ? "" : object.optString(key);
    }

    public static int getInt(String json, String key) {
        try {
            // optInt gives 0 for a missing or non-numeric field.
            return new JSONObject(json).optInt(key);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        // Never null: a missing or non-array field gives a fresh empty array.
        return array == null ? new JSONArray() : array;
    }

    /**
     * True for a JSON object or array.
     */
    public static boolean isValid(String json) {
        if (json == null) return false;
        try {
            // Only the first value is read, so text after a complete object is not checked; a bare
            // string or number is rejected.
            Object value = new JSONTokener(json).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isValidJson(String json) {
        return isValid(json);
    }
}
