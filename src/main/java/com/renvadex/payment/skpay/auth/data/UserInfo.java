/*
 * Gson model of a user's profile; every value, including birthday, gender and carriers, is kept as
 * an unparsed string.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("mdn")
    public String mdn;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("gender")
    public String gender;

    @SerializedName("carriers")
    public String carriers;
}
