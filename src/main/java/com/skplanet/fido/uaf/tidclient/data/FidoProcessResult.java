package com.skplanet.fido.uaf.tidclient.data;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol.ServerUAFRegResponse;

/**
 * Outcome of one step of a FIDO process, handed to RpClient.FidoListener. Result codes: 0
 * operation done, 1 server sent a follow-up request, 2 deregistration complete, 3 discovery data,
 * 4 server answered 226, -1 local error; other values are error codes.
 */
public class FidoProcessResult {
    public int resultCode;
    public String message;
    public int requestType = -1;
    public String errorDescription;
    public String result;
    public String cookies;
    public ServerUAFRegResponse serverResponse;

    public FidoProcessResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public FidoProcessResult(int resultCode, String message) {
        this(resultCode);
        this.message = message;
    }

    public FidoProcessResult(int resultCode, String message, int requestType) {
        this(resultCode, message);
        this.requestType = requestType;
    }

    public FidoProcessResult(AuthenticatorStatus status) {
        this(status.getCode(), status.getMessage());
    }

    @Override
    public String toString() {
        return "FidoProcessResult{" + resultCode + ", " + message + ", " + errorDescription + "}";
    }
}
