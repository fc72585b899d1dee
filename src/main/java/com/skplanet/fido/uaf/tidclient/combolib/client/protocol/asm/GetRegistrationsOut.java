/*
 * Wraps the appRegs list, whose entries are AppRegistration objects each holding an appID and its
 * key IDs. The list is null when the key is absent.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRegistrationsOut {

	@SerializedName(value = "appRegs")
	private List<AppRegistration> appRegs;

	public List<AppRegistration> getAppRegs() {
		return appRegs;
	}

	public void setAppRegs(List<AppRegistration> appRegs) {
		this.appRegs = appRegs;
	}

}
