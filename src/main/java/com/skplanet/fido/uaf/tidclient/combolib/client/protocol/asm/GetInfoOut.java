/*
 * Wraps the list of AuthenticatorInfo entries read from a response.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInfoOut {

	/**
	 * The JSON key starts with a capital A, and Gson matches keys case-sensitively, so a payload
	 * keyed "authenticators" leaves this field null.
	 */
	@SerializedName(value = "Authenticators")
	private List<AuthenticatorInfo> authenticators;

	public List<AuthenticatorInfo> getAuthenticators() {
		return authenticators;
	}

	public void setAuthenticators(List<AuthenticatorInfo> authenticators) {
		this.authenticators = authenticators;
	}

}
