/*
 * Describes the PNG format a transaction confirmation display accepts: image width and height, the
 * five single-byte PNG header fields and an optional palette. Gson maps the fields to the JSON
 * keys in the annotations. The byte constructor parses a binary record, and toBytes produces the
 * bytes that UafMessageBuilder.buildGetInfoResponse writes for each display PNG characteristic.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.model;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PngCharacteristics {
    @SerializedName("plte")
    private List<PaletteEntry> palette;
    @SerializedName("width")
    private long width;
    @SerializedName("height")
    private long height;
    @SerializedName("bitDepth")
    private short bitDepth;
    @SerializedName("colorType")
    private short colorType;
    @SerializedName("compression")
    private short compression;
    @SerializedName("filter")
    private short filter;
    @SerializedName("interlace")
    private short interlace;

    public PngCharacteristics() {

    }

    /**
     * Reads width and height as 4-byte ints in ByteBuffer's default big-endian order, then five
     * single bytes, 13 bytes in all. Every further 6 bytes form one palette entry of three 2-byte
     * channels, so a 25-byte input gives two entries. Input under 13 bytes, or a tail that is not
     * a multiple of 6, reads past the buffer and throws BufferUnderflowException.
     */
    public PngCharacteristics(byte[] pngCharacteristics) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(pngCharacteristics);
        width = ByteUtils.bigEndianIntToLong(byteBuffer.getInt());
        height = ByteUtils.bigEndianIntToLong(byteBuffer.getInt());
        bitDepth = ByteUtils.byteToShortMasked(byteBuffer.get());
        colorType = ByteUtils.byteToShortMasked(byteBuffer.get());
        compression = ByteUtils.byteToShortMasked(byteBuffer.get());
        filter = ByteUtils.byteToShortMasked(byteBuffer.get());
        interlace = ByteUtils.byteToShortMasked(byteBuffer.get());

        while(byteBuffer.position() < pngCharacteristics.length) {
            int r = ByteUtils.readIntLE(new byte[]{byteBuffer.get(), byteBuffer.get()});
            int g = ByteUtils.readIntLE(new byte[]{byteBuffer.get(), byteBuffer.get()});
            int b = ByteUtils.readIntLE(new byte[]{byteBuffer.get(), byteBuffer.get()});

            PaletteEntry paletteEntry = new PaletteEntry(r, g, b);
            // The list is created lazily, so a record with no palette bytes leaves palette null.
            if (palette == null) {
                palette = new ArrayList<>();
            }
            palette.add(paletteEntry);
        }
    }

    public long getWidth() {
        return width;
    }

    /**
     * Writes width, height, the five header bytes and then each palette entry's channels in order;
     * a null palette writes only the header fields. The try is needed because write(byte[]) comes
     * from OutputStream and declares IOException, and on that path the method returns null.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(ByteUtils.longToBytesLE(width));
            out.write(ByteUtils.longToBytesLE(height));
            out.write(ByteUtils.shortToSingleByte(bitDepth));
            out.write(ByteUtils.shortToSingleByte(colorType));
            out.write(ByteUtils.shortToSingleByte(compression));
            out.write(ByteUtils.shortToSingleByte(filter));
            out.write(ByteUtils.shortToSingleByte(interlace));
            if (palette != null) {
                for(PaletteEntry entry : palette) {
                    out.write(ByteUtils.intToBytes2LE(entry.getRed()));
                    out.write(ByteUtils.intToBytes2LE(entry.getGreen()));
                    out.write(ByteUtils.intToBytes2LE(entry.getBlue()));
                }
            }
        } catch (IOException e) {
            return null;
        }

        return out.toByteArray();
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setBitDepth(short bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setColorType(short colorType) {
        this.colorType = colorType;
    }

    public void setCompression(short compression) {
        this.compression = compression;
    }

    public void setFilter(short filter) {
        this.filter = filter;
    }

    public void setInterlace(short interlace) {
        this.interlace = interlace;
    }
}
