package com.skt.tts.commonlib.transaction;

public interface TransactionError {
    int getHttpStatusCode();
    int getErrorCode();
    String getMessage();
    Throwable getCause();

    default Throwable getThrowable() {
        return getCause();
    }

    /**
     * Fatal errors stop BaseTransaction from calling the callback's onFailure.
     */
    public default boolean isFatal() {
        return false;
    }
}
