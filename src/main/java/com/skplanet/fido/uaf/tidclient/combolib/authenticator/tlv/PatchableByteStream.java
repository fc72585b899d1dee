package com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv;

import java.io.ByteArrayOutputStream;

/**
 * ByteArrayOutputStream의 구현체.
 * 이미 쓰여진 데이터 영역 안의 지정한 위치에 내용을 덮어쓸 수 있다.
 */
public class PatchableByteStream extends ByteArrayOutputStream {

    /**
     * 이미 쓰여진 데이터 영역의 index 위치부터 bytes의 내용을 length만큼 덮어쓴다.
     *
     * @param index 덮어쓰기를 시작할 index
     * @param bytes 쓸 내용
     * @param length 쓸 크기
     */
    public void writeAt(final int index, final byte[] bytes, final int length) {
        // Only bytes already written can be patched, so index + length must not pass count. The
        // range check runs before the zero-length return, so a bad index still throws. bytes must
        // hold at least length elements.
        if (0 <= index && index <= count) {
            if (index + length > count) {
                throw new IndexOutOfBoundsException();
            } else if (length == 0) {
                return;
            }
            System.arraycopy(bytes, 0, buf, index, length);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * 데이터의 전체 크기를 반환한다.
     *
     * @return 데이터의 전체크기
     */
    @Override
    public final int size() {
        return count;
    }
}
