package com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol;

/**
 * Body of POST /uaf/v10/fido/getUafRequest: the operation ("Reg", "Auth", "Dereg") and the JSON
 * of the UAF context.
 */
public class GetUAFRequest {
    private String op;
    private String previousRequest;
    private String context;

    public GetUAFRequest(String op, String previousRequest, String context) {
        this.op = op;
        this.previousRequest = previousRequest;
        this.context = context;
    }

    public String getOp() {
        return op;
    }

    public String getContext() {
        return context;
    }
}
