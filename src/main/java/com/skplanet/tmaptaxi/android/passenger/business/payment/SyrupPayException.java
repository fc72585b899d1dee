/*
 * Checked exception that carries an integer code and a detail text. getMessage joins them as the
 * detail followed by the code in parentheses, so detail "Declined" with code 12 reads
 * "Declined(12)", and a null detail reads "null(12)".
 */
package com.skplanet.tmaptaxi.android.passenger.business.payment;

public class SyrupPayException extends Exception {
    private int code;
    private String detail;

    public SyrupPayException(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return detail + "(" + code + ")";
    }

    public int getCode() {
        return code;
    }
}
