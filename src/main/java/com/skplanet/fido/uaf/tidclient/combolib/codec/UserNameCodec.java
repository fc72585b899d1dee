package com.skplanet.fido.uaf.tidclient.combolib.codec;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * User names as the FIDO server keeps them (the sub of a device AMR and the username of a UAF
 * request): base64url of the UTF-8 name, without padding.
 */
public class UserNameCodec {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String userName) {
        if (userName == null) return null;
        return Base64.encodeToString(userName.getBytes(UTF8), FLAGS);
    }

    /**
     * A value that is not base64url is given back as it is.
     */
    public static String decode(String encoded) {
        if (encoded == null) return null;
        try {
            return new String(Base64.decode(encoded, FLAGS), UTF8);
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }
}
