package tid.sktelecom.ssolib.exception;

import tid.sktelecom.ssolib.common.ErrorCode;

/**
 * A failure the SDK reports to the app as its error code and message.
 */
public class SSOException extends Exception {

    private final ErrorCode errorCode;

    public SSOException(ErrorCode errorCode) {
        super(errorCode.getMessage());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
