/*
 * Keeps a JSON response as a raw map and reads each value back as text, while Gson renders the
 * whole map in toJson.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * Server JSON response held as a map<br>
 * values are read back as <b>String</b>
 */
public class BaseResponse {

    /**
     * Marked transient with Expose off, so Gson leaves gson and map out when it serializes a
     * subclass by reflection.
     */
    @Expose(serialize = false, deserialize = false)
    protected transient Gson gson = new Gson();
    @Expose(serialize = false, deserialize = false)
    protected transient Map map;

    public BaseResponse(Map map) {
        // A null argument becomes an empty map, so get and set work on a default-constructed
        // response.
        if (map == null) {
            this.map = new HashMap<String, String>();
        } else {
            this.map = map;
        }
    }

    public String get(String key) {
        if (map == null || !map.containsKey(key)) {
            return null;
        } else {
            // String.valueOf turns a stored null into "null" and a list into its toString text, so
            // only an absent key gives null.
            return String.valueOf(map.get(key));
        }
    }

    public void set(String key, Object value) {
        if (map != null) {
            map.put(key, value);
        }
    }

    public Map getMap() {
        return map;
    }

    public String toJson() {
        return gson.toJson(map);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
