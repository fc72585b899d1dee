package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.parser.json.internal.bind.annotation.JsonField;

/**
 * Every field is a plain string. Birthday, gender and the rest are passed through unparsed.
 */
public class UserInfo {
    @JsonField(value = "name")
    public String name;

    @JsonField(value = "mdn")
    public String mdn;

    @JsonField(value = "birthday")
    public String birthday;

    @JsonField(value = "gender")
    public String gender;

    @JsonField(value = "carriers")
    public String carriers;
}
