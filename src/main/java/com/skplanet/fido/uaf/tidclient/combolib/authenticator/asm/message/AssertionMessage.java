/*
 * Message holding an assertion string and its scheme, written under the JSON keys assertion and
 * assertionScheme. It has setters only, and both fields stay null until they are set.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.annotations.SerializedName;

public class AssertionMessage extends BaseMessage {

    @SerializedName("assertion")
    private String assertion;

    @SerializedName("assertionScheme")
    private String assertionScheme;

    public AssertionMessage() {
    }

    public void setAssertion(String assertion) {
        this.assertion = assertion;
    }

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }
}
