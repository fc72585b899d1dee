package com.renvadex.serialization;

import com.google.gson.Gson;

/**
 * Turns keypad data into the JSON text that is encrypted and sent.
 */
public class Serializer {
    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }
}
