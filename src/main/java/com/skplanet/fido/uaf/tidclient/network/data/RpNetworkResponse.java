/*
 * Holds a successful HTTP result: status code, header map, body text and the caller's tag. Its
 * helpers return the first value of a header, or an empty string when the header is absent or has
 * no values.
 */
package com.skplanet.fido.uaf.tidclient.network.data;

import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;

import java.util.List;
import java.util.Map;

public class RpNetworkResponse {
    public int code;
    public Map<String, List<String>> headers;
    public String response;
    public Object tag;

    public RpNetworkResponse() {
    }

    public RpNetworkResponse(int code, Map<String, List<String>> headers, String response, Object tag) {
        this.code = code;
        this.headers = headers;
        this.response = response;
        this.tag = tag;
    }

    /**
     * Only the first Set-Cookie value is returned; the lookup uses the key exactly as written, so
     * it matches only a map entry stored under "set-cookie".
     */
    public String getCookies() {
        List<String> cookies = headers.get("set-cookie");
        if (cookies == null || cookies.size() == 0) {
            return "";
        } else {
            return cookies.get(0);
        }
    }

    /**
     * Multiple values for one key are not joined; only the first is returned.
     */
    public String getHeader(String key) {
        List<String> headerAuthorizationList = headers.get(key);
        if (headerAuthorizationList == null || headerAuthorizationList.size() == 0) {
            return "";
        } else {
            return headerAuthorizationList.get(0);
        }
    }

    @Override
    public String toString() {
        return ErrorTagFormatter.format(this);

    }

}
