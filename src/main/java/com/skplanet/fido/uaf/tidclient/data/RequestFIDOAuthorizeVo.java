package com.skplanet.fido.uaf.tidclient.data;

import com.skplanet.fido.uaf.tidclient.util.Request;

/**
 * Input of RpClient.requestFIDOReg and requestFIDOAuthorize. authType: 1 access token, 2 tid
 * token, 3 cookie.
 */
public class RequestFIDOAuthorizeVo {
    public String state;
    public String nonce;
    public int authType;
    public String token;
    public String redirectUri;
    public Request.FIDO_TYPE fidoMode = Request.FIDO_TYPE.AUTH;
}
