/*
 * Envelope for a response: a status code, a payload of type T and optional extensions.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Extension;

import java.util.List;

/**
 * All responses from the ASM are encapsulated in an {@link ASMResponse}.
 *
 */
public class ASMResponse<T> {

	@SerializedName(value = "statusCode")
	private Short statusCode;

	/**
	 * Because of type erasure, Gson only fills this with a real T when parsing is given the full
	 * parameterized type, such as through a TypeToken. Otherwise it holds generic maps.
	 */
	@SerializedName(value = "responseData")
	private T responseData;

	@SerializedName(value = "exts")
	private List<Extension> exts;

	public Short getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Short statusCode) {
		this.statusCode = statusCode;
	}

	public T getResponseData() {
		return responseData;
	}

	public void setResponseData(T responseData) {
		this.responseData = responseData;
	}

	public List<Extension> getExts() {
		return exts;
	}

	public void setExts(List<Extension> exts) {
		this.exts = exts;
	}
}
