package com.skplanet.fido.core;

import java.util.List;
import java.util.Map;

/**
 * A collection of utilities that help give sane access to `Map<String, Object>` objects.
 */
public class MapUtils {

    /**
     * Returns the value cast to string, or `null` if the key is not specified.
     */
    @SuppressWarnings("unchecked")
    public static String getString(final Map<String, Object> map, final String key) {
        return (String) map.get(key);
    }

    /**
     * Returns the value cast to "list of string", or `null` if the key is not specified.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getStringList(final Map<String, Object> map, final String key) {
        //noinspection unchecked
        return (List<String>) map.get(key);
    }

    public static Long getLong(final Map<String, ?> map, final String key) {
        final Object obj = map.get(key);
        return (obj != null) ? ((Number)obj).longValue() : null;
    }
}
