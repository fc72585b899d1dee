/*
 * Fixed settings shared by the two built-in authenticators: one PNG profile for transaction
 * display, the signing algorithm, its hash name, the public key format and the attestation tag
 * list. Static helpers map between type names, AAIDs and indexes. Fingerprint is AAID CD01#07D2 at
 * index 0 and PIN is CD01#07D1 at index 1, and these pairs must match the metadata
 * FingerprintAuthenticator builds.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.PngCharacteristics;

import java.util.ArrayList;
import java.util.List;

/**
 * Default values describing the supported authenticators.
 */
public final class AuthenticatorDefaults {
    /**
     * Double-brace initialization builds an anonymous ArrayList subclass holding one 320x240
     * profile; final fixes only the reference, so the list itself stays mutable.
     */
    public static final List<PngCharacteristics> pngCharacteristics = new ArrayList<PngCharacteristics>() {{
        PngCharacteristics pngCharacteristic = new PngCharacteristics();
        pngCharacteristic.setWidth(320L);
        pngCharacteristic.setHeight(240L);
        pngCharacteristic.setBitDepth((short) 16);
        pngCharacteristic.setColorType((short) 2);
        pngCharacteristic.setCompression((short) 0);
        pngCharacteristic.setFilter((short) 0);
        pngCharacteristic.setInterlace((short) 0);
        this.add(pngCharacteristic);
    }};




    public static final CommonConstants.AuthenticationAlgorithm authAlgorithm = CommonConstants.AuthenticationAlgorithm.UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER;
    public static final List<Integer> tags = new ArrayList<Integer>() {{
        this.add(CommonConstants.UAFProtocolTag.TAG_ATTESTATION_BASIC_SURROGATE.getValue());
    }};
    /**
     * Derived from authAlgorithm during class initialization, so it must stay declared after that
     * field or it would read null.
     */
    public static final String hashAlgorithm = CommonConstants.AuthenticationAlgorithm.getHashAlgorithm(authAlgorithm);
    public static final CommonConstants.PubKeyRepresentationFormat pubKeyFormat = CommonConstants.PubKeyRepresentationFormat.UAF_ALG_KEY_ECC_X962_DER;

    /**
     * Exact, case-sensitive match; any other string, including null, gives -1.
     */
    public static int getIndexForKeyId(String keyId) {
        if (TextUtils.equals(keyId, "CD01#07D2"))
            return 0;
        else if (TextUtils.equals(keyId, "CD01#07D1"))
            return 1;
        return -1;
    }

    /**
     * "PIN" and "FPT" match in any case, and "bio-fpt" matches after lowercasing; for example
     * "fpt" gives CD01#07D2. Null, empty or unknown types give an empty string, which extractAaid
     * uses to fall back to the input.
     */
    public static String getKeyIdForType(String type) {
        if (TextUtils.isEmpty(type))
            return "";
        else if (TextUtils.equals(type.toUpperCase(), "PIN"))
            return "CD01#07D1";
        else if (TextUtils.equals(type.toUpperCase(), "FPT") || TextUtils.equals(type.toLowerCase(), "bio-fpt"))
            return "CD01#07D2";
        else
            return "";
    }

    public static String getKeyIdForIndex(int index) {
        switch (index) {
            case 0:
                return "CD01#07D2";

            case 1:
                return "CD01#07D1";

            default:
                return "";
        }
    }

    public static String getTypeForIndex(int index) {
        switch (index) {
            case 0:
                return "FPT";

            case 1:
                return "PIN";

            default:
                return "";
        }

    }

    /**
     * The AAID of a device AMR entry, which names the authenticator type ("FPT", "PIN") or is
     * already an AAID.
     */
    public static String extractAaid(String amr) {
        String aaid = getKeyIdForType(amr);
        return aaid.isEmpty() ? amr : aaid;
    }

    /**
     * Authenticator index of an AAID, as getIndexForKeyId.
     */
    public static int toAuthenticatorIndex(String aaid) {
        return getIndexForKeyId(aaid);
    }
}
