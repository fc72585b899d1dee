/*
 * Wraps the Android fingerprint API around an RSA key pair kept in the key store under KEY_ALIAS.
 * isKeyAvailable generates a fresh key pair on a background thread, then posts
 * startAuthentication(true) to the main looper. startAuthentication checks hardware, enrollment
 * and a secure lock screen, builds a Cipher or Signature from the private key and passes it to
 * FingerprintManager.authenticate. Results come back through authCallback into notifyError or
 * notifySuccess, which forward them to the one registered Callback. The cancellationSignal field
 * marks a pending session: while it is set, new starts only report onComplete.
 */
package com.renvadex.payment.cardocr2;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import security.random.quantum.client.QuantumRandom;
import org.jose4j.base64url.Base64;
import com.renvadex.payment.common.utils.SkpayLog;

/**
 * Fingerprint API를 사용한다.
 */

public class FingerprintAuthenticator extends PaymentKeyStore {
    private Context context;
    /**
     * Set when authenticate is called and cleared on success, on error and by setUserAuthRequired;
     * while set, startAuthentication and isKeyAvailable start nothing new.
     */
    private CancellationSignal cancellationSignal;
    private Callback callback;
    /**
     * Bound to the main looper so the key-generation thread can hand startAuthentication back to
     * the main thread.
     */
    private Handler handler;
    private FingerprintManager fingerprintManager;

    /**
     * When false, the next notifyError is dropped and the flag goes back to true, so only one
     * error after setUserAuthRequired(false) is lost.
     */
    private boolean active = true;

    /**
     * One listener shared by every authenticate call; it turns platform events into Callback
     * calls.
     */
    FingerprintManager.AuthenticationCallback authCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {

            SkpayLog.logTrace("code : "+errMsgId+" message : "+errString.toString());
            // Platform error code 7 is reported as STATUS_208; every other code passes through
            // unchanged.
            if (errMsgId ==7){
                errMsgId = PaymentKeyStore.STATUS_208;
            }
            // The session has ended, so the next startAuthentication begins a new one.
            cancellationSignal = null;
            notifyError(errMsgId, errString.toString());
        }

        @Override
        public void onAuthenticationFailed() {
            // A non-matching finger does not end the session, so cancellationSignal stays set and
            // the user can try again; status 0 marks this case.
            notifyError(0, "지문이 일치하지 않습니다.");
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            SkpayLog.logTrace(helpString.toString());
            // Help hints take the same path as real errors, so the callback receives them through
            // onError with the help id as status.
            notifyError(helpMsgId, helpString.toString());
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // The CryptoObject holds the Cipher or Signature, now usable because the key demands
            // user authentication.
            notifySuccess(result.getCryptoObject());
        }
    };

    private FingerprintAuthenticator(Context context) {
        active = true;
        this.context = context;
        this.handler = new Handler(this.context.getMainLooper());
        this.fingerprintManager = context.getSystemService(FingerprintManager.class);
    }

    /**
     * Returns the base type, so callers work only through the PaymentKeyStore methods.
     */
    public static PaymentKeyStore create(Context context) {
        return new FingerprintAuthenticator(context);
    }

    private void notifyError(int lastStatus, String message) {
        if(active) {
            if (null != callback) {
                callback.onError(lastStatus, message);
            }
        }else{
            // The dropped error is only logged; resetting active lets later errors reach the
            // callback again.
            SkpayLog.logWarn("No Callback");
            active = true;
        }
    }

    /**
     * The session is cleared after the callback runs, so a startAuthentication made from inside
     * onResult still sees the old signal and returns early.
     */
    private void notifySuccess(FingerprintManager.CryptoObject cryptoObject) {
        if (null != callback) {
            callback.onResult(cryptoObject, lastStatus);
        }
        cancellationSignal = null;
    }

    /**
     * Checks run hardware, enrollment, lock screen and stop at the first failure, so each call
     * reports at most one of STATUS_205, STATUS_206 or STATUS_207; a missing permission shows up
     * as STATUS_205.
     */
    private boolean checkReadiness() {
        if (!isHardwareAvailable()) {
            notifyError(STATUS_205, "ERR_FINGERPRINT_HARDWARE");
            return false;
        } else if (!isFingerprintEnrolled()) {
            notifyError(STATUS_206, "ERR_ENROLLED_FINGERPRINTS");
            return false;
        } else if (!isKeyguardSecure()) {
            notifyError(STATUS_207, "ERR_SECURE_LOCK");
            return false;
        }

        return true;
    }

    private Signature createSigningSignature()
            throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        // Algorithm and padding match the SHA-256 digest and PKCS#1 signature padding the key pair
        // is generated with in prepareKeysThen.
        Signature signature = Signature.getInstance("SHA256withRSA");

        KeyStore keyStore = KeyStore.getInstance(PROVIDER_NAME);
        // load(null) opens the key store with no stream or password.
        keyStore.load(null);

        // startAuthentication calls isSupported before this, so the alias is expected to hold a
        // key entry.
        signature.initSign((PrivateKey) keyStore.getKey(KEY_ALIAS, null));

        return signature;
    }

    private Cipher createCipher()
            throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        // Decrypt mode with PKCS#1 padding matches the encryption padding set when the key pair is
        // generated.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        KeyStore keyStore = KeyStore.getInstance(PaymentKeyStore.PROVIDER_NAME);
        keyStore.load(null);

        cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(KEY_ALIAS, null));

        return cipher;
    }

    private boolean hasFingerprintPermission() {
        // Without USE_FINGERPRINT both isHardwareAvailable and isFingerprintEnrolled return false.
        return context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds a 2048-bit RSA pair under KEY_ALIAS on a new thread and runs action on that thread
     * only if generation succeeds; a readiness failure returns before any key work.
     */
    public void prepareKeysThen(final Runnable action) {
        SkpayLog.logEvent("_in_");
        if (!checkReadiness()) {
            return;
        }

        QuantumRandom qr = null;
        byte[] seed = new byte[32];
        SecureRandom sr = null;
        if (qr.isAvailable()) {
            SkpayLog.logWarn("Apply QuantumRandom");
            try {
                qr.nextBytes(seed);
                sr = new SecureRandom(seed);
            } catch (IOException e) {
              SkpayLog.logTrace("QuantumRandom Exception : " + e.getLocalizedMessage());
            }
        }

        final SecureRandom finalSecureRandom = sr;

        // The two branches differ only in whether key generation is seeded with sr or uses the
        // provider's default randomness.
        if (null != finalSecureRandom) {
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", PROVIDER_NAME);

                        // Requiring user authentication means the private key can be used only
                        // through an authenticated CryptoObject, which is why the Cipher and
                        // Signature go to authenticate.
                        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                                KEY_ALIAS,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
                                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .setUserAuthenticationRequired(true)
                                .setKeySize(2048)
                                .build();

                        keyPairGenerator.initialize(keyGenParameterSpec, finalSecureRandom);

                        keyPairGenerator.generateKeyPair();

                        // action runs on this worker thread, so isKeyAvailable's action posts back
                        // through handler before touching FingerprintManager.
                        action.run();
                    } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                        // On failure the action is skipped and the callback hears nothing; only
                        // the log records it.
                        SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                    }

                }
            };

            thread.start();
        } else {
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", PROVIDER_NAME);

                        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                                KEY_ALIAS,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
                                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .setUserAuthenticationRequired(true)
                                .setKeySize(2048)
                                .build();

                        keyPairGenerator.initialize(keyGenParameterSpec);

                        keyPairGenerator.generateKeyPair();

                        action.run();

                    } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                        SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                    }
                }
            };
            thread.start();
        }
    }

    @Override
    public void setUserAuthRequired(boolean required) {
        // Stores required as active and cancels any pending session; with false, notifyError drops
        // the cancellation error the platform reports afterwards.
        SkpayLog.logEvent("finger stop");
        this.active = required;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared at once so a new start can begin before the cancellation error arrives.
            cancellationSignal = null;
        }
    }

    @Override
    public boolean isKeyAvailable() {
        // A pending session means the caller only gets onComplete and no new key is generated.
        if (cancellationSignal != null && callback != null) {
            SkpayLog.logEvent("return");
            callback.onComplete();
            return true;
        }

        // Otherwise a new key pair is generated on every call, then cipher authentication starts
        // on the main thread; true means only that the work was started.
        prepareKeysThen(new Runnable() {
            @Override
            public void run() {
                FingerprintAuthenticator.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startAuthentication(true);
                    }
                });

            }
        });
        return true;
    }

    @Override
    public boolean isEnrolled() {
        // Starts a signing session with the existing key and generates nothing, so with no key it
        // reports STATUS_111 and returns false.
        return startAuthentication(false);
    }

    public boolean startAuthentication(boolean isCipher){
        SkpayLog.logEvent("finger start");
        if (fingerprintManager == null) {
            return false;
        }

        // A second call while a session is pending does not restart it; it reports onComplete and
        // returns true.
        if (cancellationSignal != null) {
            SkpayLog.logEvent("return");
            if (null != callback) {
                callback.onComplete();
            }
            return true;
        }

        // Re-enabled so errors from this new session reach the callback even after
        // setUserAuthRequired(false).
        active = true;
        // 지문 인증을 할 수 없는 상태인 경우 false를 리턴
        if (!checkReadiness()) {
            return false;
        }

        if (!isSupported()) {
            notifyError(STATUS_111, "RETRY_REG");
            return false;
        }

        FingerprintManager.CryptoObject cryptoObject;

        try {
            if (isCipher) {
                Cipher cipher = createCipher();
                cryptoObject = new FingerprintManager.CryptoObject(cipher);
            } else {
                Signature signature = createSigningSignature();
                cryptoObject = new FingerprintManager.CryptoObject(signature);
            }

            // The signal is created just before authenticate so the pending check above applies
            // from here on; a null handler delivers events on the main looper.
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authCallback, null);

            // onComplete means the sensor is listening, not that the user was verified; the
            // verdict comes later through onResult or onError.
            callback.onComplete();
        } catch (IOException e) {
            // IO, algorithm and padding failures are only logged and return false, without a
            // callback error.
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            return false;
        } catch (NoSuchAlgorithmException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            return false;
        } catch (CertificateException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            notifyError(STATUS_203, "ERR_CERTIFICATE");
            return false;
        } catch (UnrecoverableKeyException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            notifyError(STATUS_204, "ERR_UNRECOVERABLE_KEY");
            return false;
        } catch (KeyStoreException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            notifyError(STATUS_202, "ERR_KEY_STORE");
            return false;
        } catch (InvalidKeyException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            // An invalid key gives STATUS_111 in cipher mode, the same as a missing key, and
            // STATUS_201 in signing mode; the message asks the user to register the fingerprint
            // again.
            notifyError(isCipher? STATUS_111 : STATUS_201, "지문을 다시 등록해주세요");
            return false;
        } catch (NoSuchPaddingException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
            return false;
        }

        return true;
    }

    @Override
    public String readKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Reads the public key from the certificate stored for KEY_ALIAS and Base64-encodes its
        // standard encoded form.
        KeyStore keyStore = KeyStore.getInstance(PROVIDER_NAME);
        keyStore.load(null);

        Certificate certificate = keyStore.getCertificate(KEY_ALIAS);

        return Base64.encode(certificate.getPublicKey().getEncoded());
    }

    @Override
    public boolean isSupported() {
        // Any key store failure is logged and counts as no key, so callers get false instead of an
        // exception; the alias list is logged either way.
        boolean keyAvailable = false;

        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER_NAME);
            keyStore.load(null);

            keyAvailable = keyStore.isKeyEntry(KEY_ALIAS);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }

        logKeyAliases();
        return keyAvailable;
    }

    @Override
    public void reset() {
        SkpayLog.logEvent("_in_");
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER_NAME);
            keyStore.load(null);

            if (keyStore.isKeyEntry(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS);
            }

        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Hardware and permission are checked first, so a missing permission reads as not enrolled.
     */
    public boolean isFingerprintEnrolled(){
        if (fingerprintManager == null) {
            return false;
        }
        if (!isHardwareAvailable()) {
            return false;
        }

        if (hasFingerprintPermission()) {
            return fingerprintManager.hasEnrolledFingerprints();
        }

        return false;
    }

    public boolean isHardwareAvailable() {
        if (fingerprintManager == null) {
            return false;
        }

        if (hasFingerprintPermission()) {
            return fingerprintManager.isHardwareDetected();
        }

        return false;
    }

    /**
     * A missing KeyguardManager counts as secure, so checkReadiness passes this step.
     */
    public boolean isKeyguardSecure() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            return km.isKeyguardSecure();
        }

        return true;
    }

    /**
     * Writes every alias in the key store to the event log and swallows any failure.
     */
    public void logKeyAliases(){
        try {
            KeyStore keyStore = KeyStore.getInstance(PaymentKeyStore.PROVIDER_NAME);
            keyStore.load(null);
            Enumeration<String> aliases = keyStore.aliases();
            while(aliases.hasMoreElements()){
                SkpayLog.logEvent(  "Aliases = " + aliases.nextElement());
            }
        } catch (Exception e){
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }
    }
}
