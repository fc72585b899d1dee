package com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Byte transcoding 관련 처리를 돕기 위한 유틸리티 메소드를 제공하는 클래스입니다.
 * NOTE: Little Endian File Foramt (First bytes is at head)
 */
public class ByteUtils {

    /**
     * bytes의 첫 번째 Byte값을 반환한다
     * LittleEndian ByteOrder로 설정한다.
     *
     * @param bytes byte array data
     * @return first byte as short data
     */
    public static short readByte(final byte[] bytes) {
        // Byte order has no effect on one byte. The value is sign-extended, so 0xFF returns -1,
        // and an empty array throws BufferUnderflowException.
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        return buf.get();
    }

    /**
     * Read 4 bytes long data array to integer IntEndian value
     *
     * @param bytes byte array data
     * @return leading zero is truncated integer data
     */
    public static int readIntLE(final byte[] bytes) {
        // bytes[0] is the least significant byte, so {0x01, 0x02} gives 0x0201 = 513. A shorter
        // array leaves the high bytes zero.
        int ret = 0;
        for (int i = 0; i < bytes.length; i++) {
            ret = ret | ((bytes[i] & 0xFF) << 8 * i);
        }
        return ret;
    }

    /**
     * Read 8 bytes long data array to long IntEndian value
     * TODO: readIntLE(byte[] is code duplication. unify it.)
     *
     * @param bytes byte array data
     * @return leading zero is truncated long data
     */
    public static long readLongLE(final byte[] bytes) {
        long ret = 0;
        for (int i = 0; i < bytes.length; i++) {
            ret = ret | ((long) (bytes[i] & 0xFF) << 8 * i);
        }
        return ret;
    }

    /**
     * Transcode 4 bytes int value to long IntEndian value
     *
     * @param i for conversion
     * @return leading zero is truncated long data
     */
    public static long bigEndianIntToLong(final int i) {
        // This reverses the byte order, so 0x01020304 gives 0x04030201.
        byte[] tmpByte = new byte[4];
        tmpByte[0] = (byte) (i >> 24);
        tmpByte[1] = (byte) (i >> 16);
        tmpByte[2] = (byte) (i >> 8);
        tmpByte[3] = (byte) (i);
        return ByteUtils.readLongLE(tmpByte);
    }

    /**
     * Transcode 2 bytes short value to unsigned integer value
     *
     * @param signed signed short value
     * @return unsigned integer value
     */
    public static int shortToUnsignedInt(final short signed) {
        // For example, (short) -1 gives 65535.
        return 0x0000FFFF & ((int) signed);
    }

    /**
     * Transcode 4 bytes integer value to unsigned long value
     *
     * @param signed signed integer value
     * @return unsigned long value
     */
    public static long intToUnsignedLong(final int signed) {
        // For example, -1 gives 4294967295.
        return 0xFFFFFFFFL & ((long) signed);
    }

    /**
     * Transcode 1 bytes byte value to unsigned short value
     *
     * @param byteValue 1 byte long byte value
     * @return Unsigned Short
     */
    public static short byteToUnsignedShort(final byte byteValue) {
        // For example, (byte) 0x80 gives 128, and the result always lies in 0..255.
        return (short) (0xFF & ((int) byteValue));
    }

    /**
     * Convert long value to LittleEndian 4 bytes array
     *
     * @param l Long value
     * @return 4 bytes array data
     */
    public static byte[] longToBytesLE(final long l) {
        // Only the low 32 bits are written, so 0x100000001L gives {01, 00, 00, 00}.
        byte[] tmp = new byte[4];
        tmp[0] = (byte) (l & 0x00000000000000FFL);
        tmp[1] = (byte) ((l >> 8) & 0x00000000000000FFL);
        tmp[2] = (byte) ((l >> 16) & 0x00000000000000FFL);
        tmp[3] = (byte) ((l >> 24) & 0x00000000000000FFL);
        return tmp;
    }

    /**
     * Convert byte to Short with bit masking
     *
     * @param byteValue 1 byte long byte data
     * @return bit masked short
     */
    public static short byteToShortMasked(final byte byteValue) {
        // This gives the same result as byteToUnsignedShort.
        return (short) (0x0000 | (0xFF & byteValue));
    }

    // NOTE: Little Endian File Foramt (First bytes at head)

    /**
     * Convert 2 bytes short int value to 2 bytes byte array in Little Endian
     *
     * @param v integer value
     * @return byte array
     */
    public static byte[] intToBytes2LE(final int v) {
        // Only the low 16 bits are kept, so 0x1234 gives {0x34, 0x12}, the same as TlvWriter in
        // little-endian order.
        byte[] tmp = new byte[2];
        tmp[0] = (byte) (v & 0x000000FF);
        tmp[1] = (byte) ((v >> 8) & 0x000000FF);
        return tmp;
    }

    /**
     * Convet short value to single byte array
     *
     * @param s short vaue
     * @return 1 byte long bytearray data
     */
    public static byte[] shortToSingleByte(short s) {
        byte[] tmp = new byte[1];
        // Only the low byte is kept, so 0x0102 gives {0x02}.
        tmp[0] = (byte) (s & 0x00FF);
        return tmp;
    }
}
