package tid.sktelecom.ssolib.common;

import com.google.gson.Gson;

/**
 * JSON through the models' own field names (sso_login_id, body_data ...), which are the names on the wire.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
