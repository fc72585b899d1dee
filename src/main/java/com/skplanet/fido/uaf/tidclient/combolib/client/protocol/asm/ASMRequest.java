/*
 * Envelope for a request: a request type, a version, an optional authenticator index or aaid,
 * request-specific args and extensions, each under its own JSON key. The args field is typed as
 * Object, so one envelope class can carry any argument object.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Extension;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.Version;

import java.util.List;

/**
 * All ASM messages are encapsulated by {@link ASMRequest}.
 *
 */
public class ASMRequest {

	@SerializedName(value = "requestType")
	private Request requestType;

	@SerializedName(value = "asmVersion")
	private Version asmVersion;

	/**
	 * Boxed, so it can stay null when no index applies; Gson then drops it from the output.
	 */
	@SerializedName(value = "authenticatorIndex")
	private Short authenticatorIndex;
	
	@SerializedName(value = "aaid")
	private String aaid;
	
	/**
	 * Gson writes this field using the runtime class of the stored object. Reading JSON into it
	 * yields generic maps and lists rather than a specific argument class.
	 */
	@SerializedName(value = "args")
	private Object args;

	@SerializedName(value = "exts")
	private List<Extension> exts;

	public String getAaid() {
		return aaid;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public Request getRequestType() {
		return requestType;
	}

	public void setRequestType(Request requestType) {
		this.requestType = requestType;
	}

	public Version getAsmVersion() {
		return asmVersion;
	}

	public void setAsmVersion(Version asmVersion) {
		this.asmVersion = asmVersion;
	}

	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}

	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}

	public Object getArgs() {
		return args;
	}

	public void setArgs(Object args) {
		this.args = args;
	}

	public List<Extension> getExts() {
		return exts;
	}

	public void setExts(List<Extension> exts) {
		this.exts = exts;
	}
}
