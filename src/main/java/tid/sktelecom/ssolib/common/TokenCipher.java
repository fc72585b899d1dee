package tid.sktelecom.ssolib.common;

import android.content.Context;

/**
 * Encrypts tokens, ids and passwords for the server or for another app's token service. With a context and uid the key
 * is the identity of the app behind that uid (package name and signing-certificate hash), which the receiving side
 * can work out from the caller's uid too.
 */
public class TokenCipher {

    private final String key;
    private final StringCipher cipher = new StringCipher();

    public TokenCipher(String key) {
        this.key = key;
    }

    public TokenCipher(Context context, int uid) {
        String packageName = CommonUtil.getPackageNameForUid(context, uid);
        byte[] signature = CommonUtil.getSignatureHash(context, packageName);
        this.key = packageName + (signature != null ? CommonUtil.sha256Hex(signature) : "");
    }

    public String encrypt(String plain) throws Exception {
        return cipher.encrypt(plain, key);
    }

    public String decrypt(String encrypted) throws Exception {
        return cipher.decrypt(encrypted, key);
    }
}
