package com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol;

/**
 * Reply of getUafRequest: a UAF status code and the UAF request message (a JSON array).
 */
public class ReturnUAFRequest {
    private int statusCode;
    private String uafRequest;
    private String op;
    private long lifetimeMillis;

    public ReturnUAFRequest(int statusCode, String uafRequest, String op, long lifetimeMillis) {
        this.statusCode = statusCode;
        this.uafRequest = uafRequest;
        this.op = op;
        this.lifetimeMillis = lifetimeMillis;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUafRequest() {
        return uafRequest;
    }
}
