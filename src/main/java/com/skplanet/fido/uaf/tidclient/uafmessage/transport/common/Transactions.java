package com.skplanet.fido.uaf.tidclient.uafmessage.transport.common;

/**
 * Transaction content to confirm, as the server expects it in the UAF context.
 */
public class Transactions {
    private String contentType;
    private String content;
}
