/*
 * Encrypts text for an RSA public key as a JWE, using RSA-OAEP to wrap the content key and
 * A128CBC-HS256 for the content. It also builds RSA public keys either from a hex modulus or from
 * X.509-encoded bytes.
 */
package com.renvadex.securekeypad.crypto;

import com.skplanet.fido.jwe.JweEncryptor;
import com.skplanet.fido.core.FidoException;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class PinCrypto {

    /**
     * publicKey is read as a hex modulus through rsaKeyFromHex. A new encryptor is configured for
     * each call, so no state is shared between calls.
     */
    public static String encrypt(String publicKey, String plainText) {
        Key publicKeyObj = rsaKeyFromHex(publicKey);
        String keyMgtAlgo = "RSA-OAEP";
        String contentEncAlgo = "A128CBC-HS256";
        JweEncryptor jwtGen = new JweEncryptor();

        jwtGen.setPayload(plainText);
        jwtGen.setKeyAlgorithm(keyMgtAlgo);
        jwtGen.setContentAlgorithm(contentEncAlgo);
        jwtGen.setKey(publicKeyObj);

        String cipherText = null;
        try {
            cipherText = jwtGen.encrypt();
        } catch (FidoException e) {
        }
        
        return cipherText;
    }

    /**
     * 16진 문자열 형태의 RSA 공개키를 Key 객체로 역직렬화
     */
    public static Key rsaKeyFromHex(String keyInHex) {
        Key k = null;
        try {
            // 16진수 형태의 modulus 읽음
            BigInteger mod = new BigInteger(keyInHex, 16);
            // The exponent is fixed, and only the modulus comes from the caller. Input that is not
            // hex fails earlier, with a NumberFormatException from BigInteger.
            BigInteger exp = new BigInteger("010001", 16);

            RSAPublicKeySpec spec = new RSAPublicKeySpec(mod, exp);
            k = KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }

        // A rejected key spec throws IllegalArgumentException.
        return k;
    }

    /**
     * Expects the DER bytes of an X.509 SubjectPublicKeyInfo. Unlike rsaKeyFromHex, both checked
     * exceptions are passed on to the caller.
     */
    public static Key x509KeyFromBytes(byte[] keyInBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyInBytes);
        Key k = KeyFactory.getInstance("RSA").generatePublic(spec);
        return k;
    }
}
