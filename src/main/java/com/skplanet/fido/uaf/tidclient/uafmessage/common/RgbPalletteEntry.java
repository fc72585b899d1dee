/*
 * One palette colour held as three int channels, read and written through the short names getR,
 * getG and getB and their setters. No range is enforced, so values outside 0 to 255 are kept as
 * given, and there is no no-argument constructor.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.common;

@SuppressWarnings("unused")
public class RgbPalletteEntry {
    private int red;
    private int green;
    private int blue;

    public RgbPalletteEntry(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getR() {
        return red;
    }

    public void setR(int red) {
        this.red = red;
    }

    public int getG() {
        return green;
    }

    public void setG(int green) {
        this.green = green;
    }

    public int getB() {
        return blue;
    }

    public void setB(int blue) {
        this.blue = blue;
    }

    @Override
    public String toString() {
        return "RgbPalletteEntry{" +
                "r=" + red +
                ", g=" + green +
                ", b=" + blue +
                '}';
    }
}
