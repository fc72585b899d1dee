package com.renvadex.payment.network.http.model;

/**
 * The payment server's envelope: an error {code, reason} on failure, a body {token} otherwise.
 */
public class AuthResponse {
    public Error error;
    public Body body;

    public static class Error {
        public String code;
        public String reason;
    }

    public static class Body {
        public String token;
    }
}
