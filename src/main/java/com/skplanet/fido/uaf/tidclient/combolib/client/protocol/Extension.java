/*
 * Describes one extension entry with an id, a data payload and a fail_if_unknown flag, which Gson
 * writes under those keys. The data setter stores a Base64 form of the given text rather than the
 * text itself.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;

/**
 * Specifies the extensions to include.
 *
 */
public class Extension {

	@SerializedName(value = "id")
	private String id;

	@SerializedName(value = "data")
	private String data;

	/**
	 * A primitive, so it reads false when the key is absent from parsed JSON.
	 */
	@SerializedName(value = "fail_if_unknown")
	private boolean fail_if_unknown;

	/**
	 * Returns the stored Base64 text, not the string originally passed to setData.
	 */
	public String getData() {
		return data;
	}

	public void setData(String data) {
		byte[] byteData = null;
		try {
			byteData = data.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Base64.DEFAULT pads the output and breaks lines, so the value can hold "=" and newline
		// characters. For example, "hi" becomes "aGk=" followed by a newline.
		this.data = Base64.encodeToString(byteData, Base64.DEFAULT);
	}

	public boolean isFail_if_unknown() {
		return fail_if_unknown;
	}

	public void setFail_if_unknown(boolean fail_if_unknown) {
		this.fail_if_unknown = fail_if_unknown;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
