/*
 * Holds registration input: appID, username, finalChallenge and attestationType. No field is
 * annotated, so Gson uses the field names as JSON keys.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

public class RegisterIn {

	private String appID;

	private String username;


	private String finalChallenge;

	/**
	 * Boxed, so it can stay null; Gson then leaves it out rather than writing 0.
	 */
	private Short attestationType;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFinalChallenge() {
		return finalChallenge;
	}

	public void setFinalChallenge(String finalChallenge) {
		this.finalChallenge = finalChallenge;
	}

	public Short getAttestationType() {
		return attestationType;
	}

	public void setAttestationType(Short attestationType) {
		this.attestationType = attestationType;
	}


}
