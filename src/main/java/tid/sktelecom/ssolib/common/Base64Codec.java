package tid.sktelecom.ssolib.common;

import android.util.Base64;

/**
 * Base64 without line breaks, the form the SDK sends and stores.
 */
public class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64str) {
        return Base64.decode(base64str, Base64.NO_WRAP);
    }
}
