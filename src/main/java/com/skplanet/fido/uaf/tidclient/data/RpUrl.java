package com.skplanet.fido.uaf.tidclient.data;

/**
 * Hosts of the sign-in (OIDC) and FIDO servers, set through RpClient.setHost.
 */
public class RpUrl {
    public static String HOST_NAME = "";
    public static String FIDO_HOST_NAME = "";
}
