/*
 * Describes the characteristics of a PNG image for a display. Its seven int fields follow the
 * order of the PNG IHDR header: width, height, bit depth, colour type, compression, filter and
 * interlace. An optional list of RgbPalletteEntry holds the palette. Fields are set either through
 * the full constructor or through setters after the empty one, with no range checks, and toString
 * prints them all, including each palette entry.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.common;

import java.util.List;

@SuppressWarnings("unused")
public class DisplayPngCharacteristicsDescriptor {
    private int width;
    private int height;
    private int bitDepth;
    private int colorType;
    private int compression;
    private int filter;
    private int interlace;
    /**
     * Palette colours in list order. It stays null when never set and is stored by reference, not
     * copied.
     */
    private List<RgbPalletteEntry> plte;

    /**
     * Seven consecutive int parameters are assigned by position, so swapping two of them, such as
     * filter and interlace, still compiles and stores the wrong values.
     */
    public DisplayPngCharacteristicsDescriptor(int width, int height, int bitDepth, int colorType, int compression,
                                               int filter, int interlace, List<RgbPalletteEntry> plte) {
        this.width = width;
        this.height = height;
        this.bitDepth = bitDepth;
        this.colorType = colorType;
        this.compression = compression;
        this.filter = filter;
        this.interlace = interlace;
        this.plte = plte;
    }

    /**
     * All ints start at 0 and plte starts null.
     */
    public DisplayPngCharacteristicsDescriptor() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getInterlace() {
        return interlace;
    }

    public void setInterlace(int interlace) {
        this.interlace = interlace;
    }

    public List<RgbPalletteEntry> getPlte() {
        return plte;
    }

    public void setPlte(List<RgbPalletteEntry> plte) {
        this.plte = plte;
    }

    @Override
    public String toString() {
        return "DisplayPngCharacteristicsDescriptor{" +
                "width=" + width +
                ", height=" + height +
                ", bitDepth=" + bitDepth +
                ", colorType=" + colorType +
                ", compression=" + compression +
                ", filter=" + filter +
                ", interlace=" + interlace +
                ", plte=" + plte +
                '}';
    }
}
