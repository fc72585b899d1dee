/*
 * Holds two byte arrays by reference, without copying. The no-argument constructor leaves both
 * null. SignResponse keeps a list of these pairs.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

public class BytePair {

    private byte[] first;
    private byte[] second;

    public BytePair() {
    }

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public void setFirst(byte[] first) {
        this.first = first;
    }

    public byte[] getSecond() {
        return second;
    }

    public void setSecond(byte[] second) {
        this.second = second;
    }
}
