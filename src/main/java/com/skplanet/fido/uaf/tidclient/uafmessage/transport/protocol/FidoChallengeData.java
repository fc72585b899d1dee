package com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol;

/**
 * A follow-up UAF request that the server sends with its answer.
 */
public class FidoChallengeData {
    private String op;
    private String uafRequest;

    public String getUafRequest() {
        return uafRequest;
    }
}
