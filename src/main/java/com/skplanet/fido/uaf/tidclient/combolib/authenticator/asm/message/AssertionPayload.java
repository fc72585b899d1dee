/*
 * Same shape as AssertionMessage: an assertion string and its scheme under the keys assertion and
 * assertionScheme. It has setters only, and unset fields are null.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.annotations.SerializedName;

public class AssertionPayload extends BaseMessage {

    @SerializedName("assertion")
    private String assertion;

    @SerializedName("assertionScheme")
    private String assertionScheme;

    public AssertionPayload() {
    }

    public void setAssertion(String assertion) {
        this.assertion = assertion;
    }

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }
}
