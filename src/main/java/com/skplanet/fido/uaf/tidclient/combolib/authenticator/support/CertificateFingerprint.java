package com.skplanet.fido.uaf.tidclient.combolib.authenticator.support;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Gets hash values of certificates.
 */
public final class CertificateFingerprint {

    /**
     * Gets hash value of the specified {@link X509Certificate}.
     * @param certificate Certificate bytes
     * @return Base64 encoded SHA1 hash of the certificate, or null on failure
     */
    public static String fingerprint(byte[] certificate) {
        // This stays null when parsing or hashing fails, so callers must handle a null result.
        String certificateHash = null;

        try {
            ByteArrayInputStream is = new ByteArrayInputStream(certificate);
            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(is);

            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");

            // The digest covers the whole DER encoding of the parsed certificate, not only its
            // key.
            byte [] digest = messageDigest.digest(cert.getEncoded());

            // NO_PADDING drops the trailing '=' and NO_WRAP keeps the result on one line. A
            // 20-byte SHA-1 digest gives 27 characters.
            certificateHash = Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return certificateHash;
    }
}
