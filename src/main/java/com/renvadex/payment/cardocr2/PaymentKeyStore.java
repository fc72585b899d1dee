/*
 * Abstract contract for a key store addressed by a provider name and a key alias. Implementations
 * report outcomes through Callback with integer status codes, and they expose support, enrollment
 * and key-availability checks, reading and reset.
 */
package com.renvadex.payment.cardocr2;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public abstract class PaymentKeyStore {
    /**
     * The standard provider name of the Android platform key store.
     */
    public static String PROVIDER_NAME = "AndroidKeyStore";
    public static String KEY_ALIAS = "SK_PAY_KEY";

    /**
     * A mutable static, shared by every implementation and every thread, with no synchronization.
     */
    public static int lastStatus = 0;
    public static int STATUS_201 = 201;
    public static int STATUS_202 = 202;
    public static int STATUS_203 = 203;
    public static int STATUS_204 = 204;
    public static int STATUS_205 = 205;
    public static int STATUS_206 = 206;
    public static int STATUS_207 = 207;
    public static int STATUS_208 = 208;
    public static int STATUS_111 = 111;

    /**
     * A result hands back the key as an untyped Object, so receivers must cast it; errors carry a
     * status code and a message.
     */
    public interface Callback {
        public void onResult(Object key, int status);
        public void onError(int status, String message);
        public void onComplete();
    }

    public abstract boolean isSupported();
    public abstract boolean isEnrolled();
    public abstract void setUserAuthRequired(boolean isRequired);
    public abstract void setCallback(Callback callback);
    /**
     * Declares the checked IO and java.security exceptions, so each caller must handle key store
     * loading failures.
     */
    public abstract String readKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;
    public abstract boolean isKeyAvailable();
    public abstract void reset();
}
