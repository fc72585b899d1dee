/*
 * Checked exception carrying an integer status code that is logged and sent through ErrorLogger as
 * soon as the exception is constructed, even if it is never thrown. The (message, code)
 * constructor only swaps the argument order and delegates.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator;

import com.skplanet.fido.uaf.tidclient.util.ErrorLogger;
import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;
import com.skplanet.fido.uaf.tidclient.util.Logger;

public class AuthenticatorException extends Exception {
    private int mCode;

    public AuthenticatorException(int code, String message) {
        super(message);
        mCode = code;
        Logger.error("AuthenticatorProcessingException", "Error : "+code + " / " + message);
        ErrorLogger.getInstance().setCode(""+code).setMessage("AuthenticatorProcessingException Error : "+message).setSegment(ErrorTagFormatter.format("AuthenticatorProcessingException")).send();

    }

    public AuthenticatorException(String message, int code) {
        this(code, message);
    }

    public int getCode() {
        return mCode;
    }
}
