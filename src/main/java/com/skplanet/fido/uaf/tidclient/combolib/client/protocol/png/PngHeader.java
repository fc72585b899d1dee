/*
 * Holds width, height, bitDepth, colorType, compression, filter, interlace and a plte list for
 * Gson. There are no accessors, so the fields are only reached through reflection.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.png;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PngHeader {

	@SerializedName(value = "width")
	private int width;

	@SerializedName(value = "height")
	private int height;

	/**
	 * The byte fields are signed Java bytes, holding only -128 to 127.
	 */
	@SerializedName(value = "bitDepth")
	private byte bitDepth;

	@SerializedName(value = "colorType")
	private byte colorType;

	@SerializedName(value = "compression")
	private byte compression;

	@SerializedName(value = "filter")
	private byte filter;

	@SerializedName(value = "interlace")
	private byte interlace;

	/**
	 * Elements are typed Object, so Gson fills them with generic values such as numbers, strings
	 * or maps.
	 */
	@SerializedName(value = "plte")
	private List<Object> plte;
}
