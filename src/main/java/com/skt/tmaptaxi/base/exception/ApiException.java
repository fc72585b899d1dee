/*
 * Checked exception carrying an optional error code and status next to its message, any of which
 * may be null; the no-argument constructor passes mask 7, setting bits 1, 2 and 4, so all three
 * start null.
 */
package com.skt.tmaptaxi.base.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiException extends Exception {

    /**
     * Neither field is checked on construction, so callers of the getters must expect null.
     */
    private final String code;
    private final Integer status;

    public ApiException(String code, Integer status, String message) {
        super(message);
        this.code = code;
        this.status = status;
    }

    public final String getCode() { return this.code; }

    public final Integer getStatus() { return this.status; }

    public ApiException() {
        this((String)null, (Integer)null, (String)null, 7, (DefaultConstructorMarker)null);
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with null
    public ApiException(String code, Integer status, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String)null : code, (mask & 2) != 0 ? (Integer)null : status, (mask & 4) != 0 ? (String)null : message);
    }
}
