package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm;

/**
 * An ASM request that cannot be served; the code is an ASM status code.
 */
public class AsmException extends Exception {
    private final int code;

    public AsmException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
