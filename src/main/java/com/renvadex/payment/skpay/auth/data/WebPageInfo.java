/*
 * Gson model pairing a web page's title with its URL.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class WebPageInfo {
    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;
}
