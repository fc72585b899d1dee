/*
 * Pairs an appID with the key IDs registered for it, read from the keys appID and keyIDs.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppRegistration {

	@SerializedName(value = "appID")
	private String appID;

	@SerializedName(value = "keyIDs")
	private List<String> keyIDs;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public List<String> getKeyIDs() {
		return keyIDs;
	}

	public void setKeyIDs(List<String> keyIDs) {
		this.keyIDs = keyIDs;
	}

}
