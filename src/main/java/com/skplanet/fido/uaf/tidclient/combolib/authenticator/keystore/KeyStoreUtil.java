/*
 * Manages EC signing keys in the Android KeyStore: it generates P-256 key pairs under an alias,
 * builds SHA256withECDSA signers from a stored private key, and deletes entries one at a time or
 * by alias prefix. Each method opens and loads its own AndroidKeyStore instance, so calls share no
 * state. A key must be generated under an alias before createSigner can use that alias, and
 * buildKeyName forms the prefixed aliases that the prefix-based delete methods match.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.Calendar;
import java.util.Enumeration;

/**
 * KeyStore를 이용하여 Key 및 Signature object를 관리하기 위한 유틸 클래스입니다.
 */
public class KeyStoreUtil {

    /**
     * 지정한 alias에 매칭되는 key로 서명에 사용할 Siganture object를 생성합니다.
     *
     * @param alias Key alias
     * @return Siganture object
     * @throws IOException              if the key store cannot be loaded
     * @throws InvalidKeyException      if key is invalid
     * @throws KeyStoreException        if key store does not exist
     * @throws NoSuchAlgorithmException if proper algorithm cannot be found
     */
    public static Signature createSigner(String alias) throws IOException, InvalidKeyException,
            KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {
        // Keys from generateKeyPair allow only the SHA-256 digest and the EC type, so this
        // algorithm name must keep both.
        Signature signature = Signature.getInstance("SHA256withECDSA");
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        // The key comes from loadPrivateKey, which returns null when the alias holds no private
        // key entry; the returned Signature is ready for update and sign calls.
        signature.initSign(loadPrivateKey(alias));
        return signature;
    }

    /**
     * KeyStore에 key를 생성합니다.
     *
     * @param alias           Key alias
     * @param requireUserAuth Require user authentication
     * @return generated key pair
     * @throws InvalidAlgorithmParameterException if algorithm parameter is invalid
     * @throws NoSuchAlgorithmException           if proper algorithm cannot be found
     * @throws NoSuchProviderException            if proper algorithm provider cannot be found
     */
    public static KeyPair generateKeyPair(String alias, boolean requireUserAuth)
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 9999);

        // Generating through the AndroidKeyStore provider stores the pair in the key store, where
        // loadPrivateKey later finds it by alias.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        // The key may only sign, with SHA-256 on the secp256r1 curve; when requireUserAuth is
        // true, the key store requires user authentication before the key can be used.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(requireUserAuth)
                .build();
        generator.initialize(spec);
        KeyPair keyPair = generator.generateKeyPair();
        return keyPair;
    }

    /**
     * Returns false when loading the key store or the deletion throws, and true otherwise.
     */
    public static boolean deleteKey(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (CertificateException e) {
            return false;
        }

        return true;
    }

    /**
     * Logs every alias it visits and deletes those starting with prefix; an empty prefix matches
     * all aliases. On a failure it returns false, and entries already deleted stay deleted.
     */
    public static boolean deleteAliasesWithPrefix(String prefix) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Enumeration<String> aliases = keyStore.aliases();
            while(aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Logger.debug("removeAlias : " + alias);
                if(alias.startsWith(prefix)) {
                    keyStore.deleteEntry(alias);
                }
            }
        } catch (KeyStoreException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (CertificateException e) {
            return false;
        }

        return true;
    }

    /**
     * Works like deleteAliasesWithPrefix but keeps aliasExcept. For example, with prefix "p" the
     * aliases "p|a", "p|b" and "q|c" and aliasExcept "p|a", only "p|b" is deleted.
     */
    public static boolean deleteOtherAliases(String prefix, String aliasExcept) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Enumeration<String> aliases = keyStore.aliases();
            while(aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Logger.debug("removeAlias : " + alias + " // " + aliasExcept);
                if(!TextUtils.equals(alias, aliasExcept) && alias.startsWith(prefix)) {
                    keyStore.deleteEntry(alias);
                }
            }
        } catch (KeyStoreException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (CertificateException e) {
            return false;
        }

        return true;
    }

    /**
     * Returns null instead of throwing when the alias is missing or holds a different entry type.
     */
    private static PrivateKey loadPrivateKey(String alias) throws IOException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            return null;
        }
        return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
    }

    /**
     * For example, buildKeyName("app", "u1") gives "app|u1", which the delete methods match with
     * prefix "app".
     */
    public static String buildKeyName(String prefix, String alias) {
        return prefix + "|" + alias;
    }
}
