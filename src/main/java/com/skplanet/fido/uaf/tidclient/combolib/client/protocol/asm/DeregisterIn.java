/*
 * Holds the appID and keyID for removing one registration. No field has a key annotation, so Gson
 * uses the field names as JSON keys.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

public class DeregisterIn {

	private String appID;
	
	private String keyID;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getKeyID() {
		return keyID;
	}

	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}	
	
}
