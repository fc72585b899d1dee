/*
 * Turns a failed HTTP response into an exception that also implements TransactionError, parsing
 * the error body as a ResponseDto to pick up the server's own code and message. When the body is
 * missing or unreadable, the code stays at -1 and the message describes that problem instead, so
 * getErrorCode falls back to the HTTP status.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skt.tts.commonlib.transaction.TransactionError;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ServerException extends Exception implements TransactionError {

    /**
     * -1 means the body supplied no code, and getErrorCode tests for exactly this value.
     */
    private int code = -1;
    private int httpCode;
    private String errorMessage;
    private ResponseDto responseDto;

    public ServerException(int httpStatusCode, ResponseBody errorBody) {
        httpCode = httpStatusCode;
        if (errorBody != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // string() reads the whole body, so it can be consumed only this once.
                String bodyString = errorBody.string();
                responseDto = objectMapper.readValue(bodyString, ResponseDto.class);

                code = responseDto.getCode();
                errorMessage = responseDto.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = e.getMessage();

                FirebasePassengerLogger.instance.logNonFatal(
                        new FirebasePassengerLogger.NonFatalParam.Builder(e)
                                .putParam("tag", "ServerException")
                                .putParam("location", "ServerExceptionCreator")
                                .build());
            }
        } else {
            errorMessage = "errorBody is null";
        }
    }

    @Override
    public boolean isFatal() {
        // Fatal only when both the HTTP status and the body code are 401; for example, HTTP 401
        // with body code 403 is not fatal.
        return httpCode == 401 && code == 401;
    }

    @Override
    public int getHttpStatusCode() {
        return httpCode;
    }

    @Override
    public int getErrorCode() {

        if (code != -1) {
            // 자체적으로 만든 오류 코드를 사용함.
            return code;
        }

        // 오류가 발생한 경우 Network Layer 자체 오류나 HTTP Status 400 Style (401, 403, 405 등등) ErrorCode를 사용함.
        return httpCode;
    }

    @Override
    public String getMessage() {
        return this.errorMessage;
    }

    @Override
    public String toString() {
        return "\n=========================" +
                "\n[httpCode] : " + httpCode +
                "\n[code] : " + code +
                "\n[message] : " + errorMessage +
                "\n=========================";
    }

    @Override
    public Throwable getThrowable() {
        return this;
    }
}
