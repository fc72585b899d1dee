/*
 * Holds one palette colour as red, green and blue ints bound to the JSON keys r, g and b.
 * PngCharacteristics reads each channel from two bytes.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.model;

import com.google.gson.annotations.SerializedName;

public class PaletteEntry {
    @SerializedName("r")
    private int red;
    @SerializedName("g")
    private int green;
    @SerializedName("b")
    private int blue;

    public PaletteEntry(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
