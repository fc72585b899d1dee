package com.renvadex.securekeypad.data;

/**
 * The keypad session the server hands out: the key that PIN touches are encrypted with.
 */
public class SKeypadInitData {
    public String publicKey;
    public String transactionId;
}
