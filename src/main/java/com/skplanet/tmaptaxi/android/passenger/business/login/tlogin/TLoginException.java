/*
 * Exception built from a failed SSO result: it keeps a caller-supplied source label plus the DTO's
 * error code and message. The getMessage override formats them as "[source]message(code) (name)".
 * The name is read from StatusRepository each time the message is built.
 */
package com.skplanet.tmaptaxi.android.passenger.business.login.tlogin;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

/**
 * SSO 관련 에러를 정의하는 클래스
 */

public class TLoginException extends Exception {
    private String source;
    private String errorCode;
    private String errorMessage;

    /**
     * The code and message are copied at construction. Later changes to the DTO do not show in the
     * exception.
     */
    public TLoginException(String source, TLoginDto loginDto) {
        this.source = source;
        errorCode = loginDto.getErrorCode();
        errorMessage = loginDto.getErrorMessage();
    }

    @Override
    public String getMessage() {
        return "[" + source + "]" +
            errorMessage + "(" + errorCode + ") (" + StatusRepository.getTidName() + ")";
    }
}
