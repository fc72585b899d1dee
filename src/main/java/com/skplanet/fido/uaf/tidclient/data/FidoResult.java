/*
 * Holds a server response's status code, transaction id and callback location, all filled through
 * setters. statusCode is 0 until set, and toString hands the text form to ErrorTagFormatter.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;

/**
 * 서버 응답 결과를 담을 객체
 */
public class FidoResult {

    /**
     * 상태 코드
     */
    private int statusCode;

    /**
     * Server transaction Id
     */
    private String transactionId;

    /**
     * call back uri
     */
    private String location;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return ErrorTagFormatter.format(this);
    }
}
