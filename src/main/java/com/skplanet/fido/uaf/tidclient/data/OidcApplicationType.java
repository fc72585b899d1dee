package com.skplanet.fido.uaf.tidclient.data;

/**
 * Which authenticators a metadata (prepare) request asks for.
 */
public enum OidcApplicationType {
    ALL, BIO
}
