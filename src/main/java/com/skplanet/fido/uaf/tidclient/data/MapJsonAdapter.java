/*
 * A Gson factory that writes a value as its BaseResponse map, and reads JSON by parsing a Map and
 * passing it to the class's public Map constructor.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * JSON form of a BaseResponse: the object is its map, so a page's authenticator or prepare result
 * reads back through the (Map) constructor.
 */
public class MapJsonAdapter implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final TypeAdapter<Map> maps = gson.getAdapter(Map.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Served types must be BaseResponse, or writing fails on the cast; null writes
                // JSON null.
                maps.write(out, value == null ? null : ((BaseResponse) value).getMap());
            }

            @Override
            public T read(JsonReader in) throws IOException {
                Map map = maps.read(in);
                try {
                    // JSON null reads as null, and only a public (Map) constructor is found.
                    return map == null ? null : (T) type.getRawType().getConstructor(Map.class).newInstance(map);
                } catch (ReflectiveOperationException e) {
                    // A missing or throwing constructor reaches Gson as an IOException.
                    throw new IOException(e);
                }
            }
        };
    }
}
