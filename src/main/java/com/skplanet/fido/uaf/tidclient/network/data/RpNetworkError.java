/*
 * Holder of one failed network reply, filled in field by field through setters: the status code,
 * the error body, a detail text, the response headers and the caller's tag.
 */
package com.skplanet.fido.uaf.tidclient.network.data;

import java.util.List;
import java.util.Map;

/**
 * Failed reply: an HTTP status of 400 or more, or a transport error.
 */
public class RpNetworkError {
    private int errorCode;
    private String errorBody;
    private String errorDetail;
    /**
     * Each header name maps to every value the server sent for it; it can be set here but has no
     * getter.
     */
    private Map<String, List<String>> responseHeader;
    private Object tag;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setResponseHeader(Map<String, List<String>> responseHeader) {
        this.responseHeader = responseHeader;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Headers and tag are left out, so logging this object never prints header values.
        return "RpNetworkError{" + errorCode + ", " + errorBody + ", " + errorDetail + "}";
    }
}
