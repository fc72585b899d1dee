/*
 * Holds the registration result: an assertion string and an assertionScheme string, mapped by Gson
 * under those keys.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;

public class RegisterOut {

	@SerializedName(value = "assertionScheme")
	private String assertionScheme;

	@SerializedName(value = "assertion")
	private String assertion;

	public String getAssertion() {
		return assertion;
	}

	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}
}
