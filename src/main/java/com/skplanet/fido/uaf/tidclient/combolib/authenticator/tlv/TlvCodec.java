/*
 * Encodes and decodes TLV records, each made of a 2-byte tag, a 2-byte length and a value, in a
 * byte order chosen per instance. TlvWriter appends records to a patchable stream. beginTag
 * reserves a length slot and pushes its offset, and endTag pops that offset and writes the real
 * length back, so the two calls must pair up in LIFO order before takeBytes. TlvReader walks a
 * byte array header by header and returns a flat list of entries, reading values only for tags
 * that share no bit with a mask.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * TVL 형식에 맞는 데이터들을 사용 가능한 객체 형식으로 변환시키는 클래스입니다.
 * +-----------+-----------+------------+
 * | 2 bytes   | 2 bytes   | variable   |
 * | TAG       | LENGTH    | VALUE      |
 * +-----------+-----------+------------+
 * TAG : 0~65535
 * LENGTH : max byte length == 65535
 * VALUE : TLV
 */
public class TlvCodec {

    /**
     * TLV format 데이터를 입력 및 출력을 위한 클래스입니다.
     */
    public static class TlvWriter {

        /**
         * Its writeAt lets endTag patch a length slot after the value is written.
         */
        private PatchableByteStream stream;
        /**
         * Offsets of open length slots, with the innermost on top, so each endTag closes the most
         * recently begun tag.
         */
        private Stack<Integer> openOffsets;
        private byte[] pendingBytes;
        /**
         * entry length 위치를 지정하기 위한 placeholder
         */
        private byte[] placeholder = new byte[2];
        private ByteOrder byteOrder;

        public TlvWriter(ByteOrder byteOrder) {
            this.stream = new PatchableByteStream();
            this.pendingBytes = null;
            this.byteOrder = byteOrder;
            this.openOffsets = new Stack<Integer>();
        }

        /**
         * Tag & Length를 입력한다.
         *
         * @param tag TLV의 TAG 값
         * @throws IllegalArgumentException ( if 65535 < tag )
         */
        public TlvWriter beginTag(final int tag) {
            if (65535 < tag) {
                throw new IllegalArgumentException("invalid parameters");
            }
            byte[] tagBytes = encodeTag(tag);
            stream.write(tagBytes, 0, 2);
            // The current size right after the tag is the offset of the length slot, where two
            // zero placeholder bytes sit until endTag.
            openOffsets.push(stream.size());
            stream.write(placeholder, 0, 2);
            return this;
        }

        /**
         * Tag & Length를 입력한다.
         *
         * @param tag TLV의 TAG 값
         */
        public TlvWriter beginTagNoCheck(final int tag) {
            // Skips the upper bound check, so a tag above 65535 keeps only its low 16 bits through
            // encodeShort.
            byte[] tagBytes = encodeTag(tag);
            stream.write(tagBytes, 0, 2);
            openOffsets.push(stream.size());
            stream.write(placeholder, 0, 2);
            return this;
        }

        /**
         * placeholder를 업데이트 합니다.
         *
         * @throws IllegalArgumentException ( if 65535 < length )
         * @throws IllegalStateException    ( if openOffsets is Empty )
         */
        public TlvWriter endTag() {
            if (openOffsets.isEmpty()) {
                throw new IllegalStateException();
            }
            final int offset = openOffsets.pop();
            // Counts everything written after the two length bytes. For example, beginTag on an
            // empty stream pushes 2, a nested writeTlv with a 3-byte value brings the size to 11,
            // and endTag computes 11 - 2 - 2 = 7.
            final int length = stream.size() - offset - 2;
            if (65535 < length) {
                throw new IllegalArgumentException("exceeds max value size");
            }
            byte[] lengthBytes = encodeLength(length);
            stream.writeAt(offset, lengthBytes, lengthBytes.length);
            return this;
        }

        /**
         * Tag & Length & Value를 입력한다.
         * 빈값("")일 경우 Length 필드는 0x00으로 설정된다.
         *
         * @param tag       Tag 값
         * @param valueBytes Value 값
         * @throws IllegalArgumentException ( if 65535 < tag || valueBytes == null || 65535 < valueBytes.length )
         */
        public TlvWriter writeTlv(final int tag, byte[] valueBytes) {
            // An empty array is allowed and gives a zero length field, like writeEmptyTlv.
            if (65535 < tag || valueBytes == null || 65535 < valueBytes.length) {
                throw new IllegalArgumentException("invalid paramters");
            }
            byte[] tagBytes = encodeTag(tag);
            stream.write(tagBytes, 0, 2);
            byte[] lengthBytes = encodeLength(valueBytes.length);
            stream.write(lengthBytes, 0, 2);
            stream.write(valueBytes, 0, valueBytes.length);
            return this;
        }

        public TlvWriter writeEmptyTlv(final int tag) {
            if (65535 < tag) {
                throw new IllegalArgumentException("invalid paramters");
            }
            byte[] tagBytes = encodeTag(tag);
            stream.write(tagBytes, 0, 2);
            byte[] lengthBytes = encodeLength(0);
            stream.write(lengthBytes, 0, 2);
            return this;
        }

        /**
         * TLV 데이터를 Byte 형식으로 반환한다.
         *
         * @return Byte 형식 TLV 데이터
         * @throws IllegalStateException ( if openOffsets is not Empty )
         */
        public byte[] takeBytes() {
            // An open tag would still have its zero placeholder as its length.
            if (!openOffsets.isEmpty()) {
                throw new IllegalStateException();
            }
            byte[] bytes = stream.toByteArray();
            // 초기화
            stream = new PatchableByteStream();
            // Resetting every field lets the same writer build a new, separate message after each
            // call.
            pendingBytes = null;
            openOffsets = new Stack<Integer>();
            placeholder = new byte[2];
            return bytes;
        }

        private byte[] encodeTag(final int tag) {
            return encodeShort(tag);
        }

        private byte[] encodeLength(final int length) {
            return encodeShort(length);
        }

        private byte[] encodeShort(final int transcode) {
            byte[] ret = new byte[2];

            // For example, 0x1234 becomes 12 34 in big-endian and 34 12 in any other order, and
            // bits above the low 16 are dropped.
            if (ByteOrder.BIG_ENDIAN == this.byteOrder) {

                ret[0] = (byte) (transcode >> 8);
                ret[1] = (byte) transcode;

            } else {
                ret[0] = (byte) transcode;
                ret[1] = (byte) (transcode >> 8);
            }

            return ret;
        }
    }

    /**
     * TLV format 데이터를 entry 목록으로 파싱하기 위한 클래스입니다.
     */
    public static class TlvReader {

        /**
         * Tag and length hold unsigned values from 0 to 65535, and valueOffset is the index where
         * the value starts, just after the 4-byte header.
         */
        public class TlvHeader {
            private int tag;
            private int length;
            private int valueOffset;

            public int getTag() {
                return tag;
            }

            public int getLength() {
                return length;
            }

            public int getValueOffset() { return valueOffset; }
        }

        public class TlvEntry extends TlvHeader {
            private byte[] value;

            public byte[] getValue() {
                return value;
            }

        }

        private ByteOrder byteOrder;

        public TlvReader(ByteOrder byteOrder) {
            this.byteOrder = byteOrder;
        }

        /**
         * tag와 mask가 겹치지 않는 entry만 value를 읽는다.
         */
        public List<TlvEntry> parse(final int mask, byte[] dataBytes) {
            if(dataBytes == null || dataBytes.length == 0) {
                throw new IllegalArgumentException("dataBytes is null");
            }
            List<TlvEntry> entries = new ArrayList<TlvEntry>();
            ByteBuffer buf = ByteBuffer.wrap(dataBytes);
            buf.order(this.byteOrder);

            final int dataLength = dataBytes.length;
            // A trailing fragment shorter than a header makes getShort throw
            // BufferUnderflowException, and a length running past the end makes the array copy
            // throw.
            while(buf.position() < dataLength) {
                TlvEntry entry = new TlvEntry();
                readHeader(buf, entry);

                // When the tag shares a bit with mask, value stays null and the position stays at
                // the value start, so the next iterations read that value as further records.
                // Nesting is therefore flattened, with the container first and its children after
                // it. For example, with mask 0x1000 the tag 0x3E01 gives a header-only entry, and
                // its inner records follow it in the list.
                if((entry.getTag() & mask) == 0) {
                    final int valueLength = entry.getLength();
                    entry.value = new byte[valueLength];
                    System.arraycopy(dataBytes, entry.getValueOffset(), entry.value, 0, valueLength);
                    ((Buffer) buf).position(buf.position() + valueLength);
                }

                entries.add(entry);
            }

            return entries;
        }

        /**
         * getShort follows the buffer's byte order, and a negative short is widened as unsigned:
         * the big-endian bytes FF FE read as -2 and become 65534.
         */
        private static void readHeader(ByteBuffer buf, TlvHeader header){
            short tag = buf.getShort();
            if (0 <= tag) {
                header.tag = (int) tag;
            } else {
                header.tag = ByteUtils.shortToUnsignedInt(tag);
            }
            short length = buf.getShort();
            if (0 <= length) {
                header.length = (int) length;
            }else {
                header.length = ByteUtils.shortToUnsignedInt(length);
            }

            header.valueOffset = buf.position();
        }
    }

}
