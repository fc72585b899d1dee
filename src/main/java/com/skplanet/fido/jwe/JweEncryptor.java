/*
 * Wraps jose4j's JsonWebEncryption with setters for the plaintext, the "alg" and "enc" header
 * values, and encrypt, which produces the compact serialization. The key comes from the inherited
 * setKey and must be set before encrypt.
 */
package com.skplanet.fido.jwe;

import com.skplanet.fido.core.FidoException;

import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.lang.JoseException;

/**
 * A compact JWE over jose4j: payload, key management algorithm, content algorithm and key.
 */
public class JweEncryptor extends JsonWebEncryption {

    public void setPayload(String payload) {
        setPlaintext(payload);
    }

    public void setKeyAlgorithm(String algorithm) {
        setAlgorithmHeaderValue(algorithm);
    }

    public void setContentAlgorithm(String algorithm) {
        setEncryptionMethodHeaderParameter(algorithm);
    }

    public String encrypt() throws FidoException {
        try {
            // Encryption happens inside getCompactSerialization. Any JoseException, such as a
            // missing key or an unknown algorithm name, is rethrown as FidoException with the same
            // message.
            return getCompactSerialization();
        } catch (JoseException e) {
            throw new FidoException(e.getMessage(), e);
        }
    }
}
