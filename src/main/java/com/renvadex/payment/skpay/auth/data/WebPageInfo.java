package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.parser.json.internal.bind.annotation.JsonField;

/**
 * Maps only the "title" and "url" keys; any other keys are not bound.
 */
public class WebPageInfo {
    @JsonField(value = "title")
    public String title;

    @JsonField(value = "url")
    public String url;
}
