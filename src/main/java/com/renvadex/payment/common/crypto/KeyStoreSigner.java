/*
 * Keeps one RSA key pair in the Android Keystore under a fixed alias and uses it to sign text.
 * generateKeyPairAsync creates the pair off the calling thread, and hasKey reports whether it
 * exists. getPublicKeyBase64 exports the public half, sign builds on createSignature to give a
 * Base64 SHA256withRSA signature, and deleteKey removes the pair. The only shared state is the
 * provider name and alias, and every method reopens the keystore with load(null) instead of
 * caching it. Signing and exporting the public key need the pair to have been generated first.
 */
package com.renvadex.payment.common.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import org.jose4j.base64url.Base64;

import com.renvadex.payment.common.utils.SkpayLog;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

public class KeyStoreSigner {
    /**
     * Used both to open the KeyStore and to pick the KeyPairGenerator provider, so the generated
     * pair lands in the same store the other methods read.
     */
    static String keyStoreProvider = "AndroidKeyStore";
    static String keyAlias = "11_PAY_KEY";

    /**
     * Signs the bytes of signingString with the stored private key and returns the raw signature
     * in Base64; for the 2048-bit key the raw signature is 256 bytes.
     */
    public static String sign(String signingString) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        Signature signature = createSignature();
        // getBytes() uses the platform default charset, so the verifier must rebuild the same
        // bytes from the string.
        signature.update(signingString.getBytes());
        return Base64.encode(signature.sign());
    }

    /**
     * Keystore errors are logged, not thrown, so callers cannot tell a failed delete from a
     * successful one.
     */
    public static void deleteKey() {
        SkpayLog.logEvent("_in_");

        // keypair deleted
        try {
            KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
            // The Android keystore has to be loaded before it can be queried; it takes no stream
            // or password, hence null.
            keyStore.load(null);
            // Checking first makes deletion a no-op when no pair exists.
            if (keyStore.isKeyEntry(keyAlias))
                keyStore.deleteEntry(keyAlias);
            return;
        } catch (KeyStoreException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        } catch (CertificateException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        } catch (IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Generation runs on a new thread and callback then runs on that same thread, not the
     * caller's. It runs whether or not generation succeeded, so a callback that needs the key
     * should check hasKey.
     */
    public static void generateKeyPairAsync(final Runnable callback) {
        SkpayLog.logEvent("_in_");

        // keypair generating should not block
        // callback should go to background
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // generate key pair here
                    KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_RSA, keyStoreProvider);
                    // The digests listed here bound what the key may be used with; SHA-256 must
                    // stay listed for the SHA256withRSA signature in createSignature, and the
                    // PKCS#1 signature padding matches that algorithm.
                    kpg.initialize(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
                            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .setUserAuthenticationRequired(false)
                            .setKeySize(2048)
                            .build());

                    // The returned pair is not kept; the keystore persists it under keyAlias for
                    // later lookups.
                    kpg.generateKeyPair();

                } catch (NoSuchAlgorithmException e) {
                    SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                } catch (NoSuchProviderException e) {
                    SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                } catch (InvalidAlgorithmParameterException e) {
                    SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                }
                callback.run();
            }
        }.start();

    }

    /**
     * Returns false both when no pair exists and when the keystore cannot be opened, since every
     * error is only logged.
     */
    public static boolean hasKey() {
        boolean hasKey = false;
        try {
            KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
            keyStore.load(null);

            hasKey = keyStore.isKeyEntry(keyAlias);

        } catch (KeyStoreException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        } catch (CertificateException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        } catch (IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
        logKeyAliases();

        return hasKey;
    }

    /**
     * Reads the public key from the certificate the keystore keeps for the pair and returns its
     * X.509 encoding in Base64; the pair must already exist.
     */
    public static String getPublicKeyBase64() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
        keyStore.load(null);

        Certificate certificate = keyStore.getCertificate(keyAlias);
        PublicKey publicKey = certificate.getPublicKey();
        return Base64.encode(publicKey.getEncoded());
    }

    /**
     * Returns a Signature initialised with the stored private key and ready for update calls; the
     * key is fetched by alias with a null password, as the Android keystore uses none.
     */
    public static Signature createSignature() throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        Signature signature =  Signature.getInstance("SHA256withRSA");
        KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
        keyStore.load(null);
        PrivateKey privateKey = (PrivateKey) (keyStore.getKey(keyAlias, null));
        signature.initSign(privateKey);
        return signature;
    }

    /**
     * Logs every alias in the keystore; a failure of any type is only logged.
     */
    private static void logKeyAliases(){
        try {
            KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
            keyStore.load(null);
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                SkpayLog.logEvent("Aliases = " + aliases.nextElement());
            }
        }
        catch (Exception e){
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }

}
