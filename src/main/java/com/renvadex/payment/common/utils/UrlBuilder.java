package com.renvadex.payment.common.utils;

public class UrlBuilder {

    /**
     * "a?x=1" gives "a?x=1&k=v", while "a?" and "a" both give "a?k=v". The parameter and value are
     * appended without URL encoding.
     */
    public static String appendQueryParam(String url, String appendParam, String appendedValue) {

        String joinQuery = "";

        if (url.contains("?")) { // 이미 쿼리 스트링 모양을 가지고 있는 경우.

            joinQuery = url;

            if (!String.valueOf(url.charAt(url.length() - 1)).equals("?")) {
                joinQuery += "&";
            }

        } else { // 쿼리 스트링 모양을 가지고 있지 않은 경우.

            joinQuery = url + "?";
        }

        joinQuery +=  appendParam + "=" + appendedValue;

        return joinQuery;
    }
}
