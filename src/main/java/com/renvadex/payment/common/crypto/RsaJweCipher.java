/*
 * Turns a hex RSA modulus into a public key and uses jose4j with it. encrypt seals a string as a
 * compact JWE using RSA-OAEP and A128CBC-HS256, while decrypt parses a compact JWS, checks its
 * signature with that key and yields the payload. Each call rebuilds the key, and failures are
 * logged and come back as null rather than thrown.
 */
package com.renvadex.payment.common.crypto;

import org.jose4j.lang.JoseException;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jws.JsonWebSignature;

import com.renvadex.payment.common.utils.SkpayLog;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

public class RsaJweCipher {
    static RsaJweCipher instance;

    /**
     * Created on first use; the class keeps no state, so one instance serves all calls.
     */
    public static RsaJweCipher getInstance() {
        if (instance == null) {
            instance = new RsaJweCipher();
        }
        return instance;
    }

    /**
     * keyHex is read as the base-16 modulus and the exponent is fixed at 65537 (hex 010001);
     * non-hex text throws NumberFormatException, while key-spec or algorithm errors return null.
     */
    public static Key createPublicKey(String keyHex) {
        try {
            BigInteger modulus = new BigInteger(keyHex, 16);
            BigInteger exponent = new BigInteger("010001", 16);

            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
            return KeyFactory.getInstance("RSA").generatePublic(keySpec);

        } catch (NoSuchAlgorithmException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        } catch (InvalidKeySpecException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
        return null;
    }

    public String encrypt(String keyHex, String cipherTextString) {
        Key key = createPublicKey(keyHex);

        JsonWebEncryption jweEncrypter = new JsonWebEncryption();
        jweEncrypter.setPlaintext(cipherTextString);
        // RSA-OAEP encrypts a random content key with the public key, and A128CBC-HS256 encrypts
        // the plaintext with that content key.
        jweEncrypter.setAlgorithmHeaderValue("RSA-OAEP");
        jweEncrypter.setEncryptionMethodHeaderParameter("A128CBC-HS256");
        jweEncrypter.setKey(key);

        String encryptedCipherText = null;
        try {
            encryptedCipherText = jweEncrypter.getCompactSerialization();
        } catch (JoseException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }

        return encryptedCipherText;
    }

    /**
     * Returns the payload only when the signature verifies against the key built from keyHex; a
     * parse or verification failure leaves isDecrypted false and gives null.
     */
    public String decrypt(String keyHex, String encryptedCipherText) {
        Key key = createPublicKey(keyHex);

        JsonWebSignature jweDecrypter = new JsonWebSignature();
        try {
            jweDecrypter.setCompactSerialization(encryptedCipherText);
        } catch (JoseException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
        jweDecrypter.setKey(key);

        boolean isDecrypted = false;
        try {
            isDecrypted = jweDecrypter.verifySignature();
        } catch (JoseException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }

        String decryptedString = null;
        if (isDecrypted) {
            try {
                decryptedString = jweDecrypter.getPayload();
            } catch (JoseException e) {
                SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            }
        }

        return decryptedString;
    }

}
