/*
 * Encodes UAF authenticator commands and their responses as nested tag-length-value byte records.
 * It also builds the key-record and signed-data blocks carried inside them, and a plain key-info
 * byte string. Every method except encodeKeyInfo works through the single TlvWriter in the builder
 * field: it opens an outer tag, writes child values or nested tags, closes each tag with endTag in
 * reverse order of opening, and returns takeBytes. Because that writer is shared, one method's
 * begin-to-takeBytes sequence on an instance has to finish before another starts writing. Text
 * values are encoded as UTF-8.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.BytePair;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.PngCharacteristics;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.ByteUtils;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.TlvCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;
import java.util.List;

public class UafMessageBuilder {
    /**
     * One writer is reused by every TLV method, so tags opened by one call belong to that call
     * until its matching endTag calls and takeBytes.
     */
    private TlvCodec.TlvWriter builder;

    public UafMessageBuilder() {
        builder = new TlvCodec.TlvWriter(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The GETINFO command is an empty tag, since nothing is written between beginTag and endTag.
     */
    public byte[] buildGetInfoRequest() {
        return builder
                .beginTag(CommonConstants.CommandTag.TAG_UAFV1_GETINFO_CMD.getValue())
                .endTag().takeBytes();
    }

    /**
     * Writes the index through shortToSingleByte, the optional app ID, then the final challenge,
     * username, attestation type and key handle access token, and then the optional user verify
     * token. username must be non-null because getBytes is called on it directly, while a null
     * appId or userVerifyToken is simply skipped. UnsupportedEncodingException is only declared by
     * getBytes(String), since every Java platform supports UTF-8.
     */
    public byte[] buildRegisterRequest(short asmIndex, String appId, String username,
                                       int fido2StatementType, byte[] keyHandleAccessToken,
                                       byte[] userVerifyToken, byte[] serverChallenge) throws UnsupportedEncodingException {
        builder.beginTag(CommonConstants.CommandTag.TAG_UAFV1_REGISTER_CMD.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToSingleByte(asmIndex));

        if (appId != null) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_APPID.getValue(), appId.getBytes("UTF-8"));
        }

        builder.writeTlv(CommonConstants.UAFProtocolTag.TAG_FINAL_CHALLENGE.getValue(), serverChallenge)
                .writeTlv(CommonConstants.AuthCmdTag.TAG_USERNAME.getValue(), username.getBytes("UTF-8"))
                .writeTlv(CommonConstants.AuthCmdTag.TAG_ATTESTATION_TYPE.getValue(), ByteUtils.intToBytes2LE(fido2StatementType))
                .writeTlv(CommonConstants.AuthCmdTag.TAG_KEYHANDLE_ACCESS_TOKEN.getValue(), keyHandleAccessToken);

        if (userVerifyToken != null) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_USERVERIFY_TOKEN.getValue(), userVerifyToken);
        }

        builder.endTag();
        return builder.takeBytes();
    }

    /**
     * Has the same outer shape as the register request, and each entry of keyHandles follows as
     * its own TAG_KEYHANDLE value. keyHandles must not be null because the for-each loop
     * dereferences it, and an empty list writes no key handle. Example: with two key handles, no
     * transaction content and a verify token, the output is index, app ID, challenge, access
     * token, verify token and two TAG_KEYHANDLE records.
     */
    public byte[] buildSignRequest(short asmIndex, String appId, byte[] keyHandleAccessToken, byte[] userVerifyToken,
                                   byte[] serverChallenge, byte[] transactionContent, List<byte[]> keyHandles) throws UnsupportedEncodingException {
        builder.beginTag(CommonConstants.CommandTag.TAG_UAFV1_SIGN_CMD.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToSingleByte(asmIndex));

        if (appId != null) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_APPID.getValue(), appId.getBytes("UTF-8"));
        }

        builder.writeTlv(CommonConstants.UAFProtocolTag.TAG_FINAL_CHALLENGE.getValue(), serverChallenge);

        // An empty transaction content array is treated like null, whereas serverChallenge and
        // keyHandleAccessToken are passed to writeTlv without any check.
        if (transactionContent != null && transactionContent.length > 0) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_TRANSACTION_CONTENT.getValue(), transactionContent);
        }

        builder.writeTlv(CommonConstants.AuthCmdTag.TAG_KEYHANDLE_ACCESS_TOKEN.getValue(), keyHandleAccessToken);

        if (userVerifyToken != null) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_USERVERIFY_TOKEN.getValue(), userVerifyToken);
        }

        for(byte[] keyHandle : keyHandles) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_KEYHANDLE.getValue(), keyHandle);
        }

        builder.endTag();
        return builder.takeBytes();
    }

    /**
     * keyId is encoded as UTF-8 and must be non-null; appId is optional, as in the other requests.
     */
    public byte[] buildDeregisterRequest(short asmIndex, String appId,
                                         String keyId, byte[] keyHandleAccessToken) throws UnsupportedEncodingException {
        builder.beginTag(CommonConstants.CommandTag.TAG_UAFV1_DEREGISTER_CMD.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToSingleByte(asmIndex));

        if (appId != null) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_APPID.getValue(), appId.getBytes("UTF-8"));
        }

        builder.writeTlv(CommonConstants.UAFProtocolTag.TAG_KEYID.getValue(), keyId.getBytes("UTF-8"))
                .writeTlv(CommonConstants.AuthCmdTag.TAG_KEYHANDLE_ACCESS_TOKEN.getValue(), keyHandleAccessToken)
                .endTag();
        return builder.takeBytes();
    }

    /**
     * Carries only the authenticator index inside the open-settings command tag.
     */
    public byte[] buildOpenSettingsRequest(short asmIndex) {
        return builder
                .beginTag(CommonConstants.CommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToSingleByte(asmIndex))
                .endTag()
                .takeBytes();
    }

    /**
     * Writes the status code and a fixed API version of 1, then one nested TAG_AUTHENTICATOR_INFO
     * block per list entry. An empty list yields a response holding only those two values. Inside
     * each block, aaid, metadata, assertionScheme and attestationTypes are used without null
     * checks, while a null PNG list or extension ID list is skipped. The endTag inside the loop
     * closes each info block so the next one becomes a sibling, and the last endTag closes the
     * response.
     */
    public byte[] buildGetInfoResponse(int statusCode, List<AuthenticatorInfo> authenticatorInfoList) throws UnsupportedEncodingException {
        builder.beginTag(CommonConstants.CommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_STATUS_CODE.getValue(), ByteUtils.intToBytes2LE(statusCode))
                .writeTlv(CommonConstants.AuthCmdTag.TAG_API_VERSION.getValue(), ByteUtils.shortToSingleByte((short)1));

        for(AuthenticatorInfo info : authenticatorInfoList) {
            builder.beginTag(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_INFO.getValue())
                    .writeTlv(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToSingleByte(info.getAuthenticatorIndex()))
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_AAID.getValue(), info.getAaid().getBytes("UTF-8"))
                    .writeTlv(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_METADATA.getValue(), info.getMetadata().toBytes());

            // Content type and PNG characteristics are written only when the transaction
            // confirmation display is above zero, and then tcDisplayContentType must be set.
            if (info.getMetadata().getTcDisplay() > 0) {
                builder.writeTlv(CommonConstants.AuthCmdTag.TAG_TC_DISPLAY_CONTENT_TYPE.getValue(), info.getTcDisplayContentType().getBytes("UTF-8"));

                // Each PNG characteristics record becomes its own TLV, in list order.
                if (info.getTcDisplayPngCharacteristics() != null) {
                    for(PngCharacteristics pngCharacteristics : info.getTcDisplayPngCharacteristics()) {
                        builder.writeTlv(CommonConstants.AuthCmdTag.TAG_TC_DISPLAY_PNG_CHARACTERISTICS.getValue(), pngCharacteristics.toBytes());
                    }
                }
            }

            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_ASSERTION_SCHEME.getValue(), info.getAssertionScheme().getBytes("UTF-8"));

            // Writes one TAG_ATTESTATION_TYPE per entry; a null Integer in the list fails when it
            // is unboxed.
            for(int attestationType : info.getAttestationTypes()) {
                builder.writeTlv(CommonConstants.AuthCmdTag.TAG_ATTESTATION_TYPE.getValue(), ByteUtils.intToBytes2LE(attestationType));
            }

            if (info.getSupportedExtensionIds() != null) {
                for(String extId : info.getSupportedExtensionIds()) {
                    builder.writeTlv(CommonConstants.AuthCmdTag.TAG_SUPPORTED_EXTENSION_ID.getValue(), extId.getBytes("UTF-8"));
                }
            }

            builder.endTag();
        }
        builder.endTag();
        return builder.takeBytes();
    }


    /**
     * Nests the key record data and one attestation block in TAG_UAFV1_REG_ASSERTION, which sits
     * inside TAG_AUTHENTICATOR_ASSERTION after the status code. An optional key handle follows at
     * the outer level.
     */
    public byte[] buildRegisterResponse(int statusCode, byte[] response, byte[] signForSurr,
                                        List<byte[]> certs, byte[] signWithBasic, byte[] keyHandle) {
        // Drops the first 4 bytes of response and keeps the rest as krd, so a 70-byte response
        // yields 66 bytes. response must hold at least 4 bytes, or the array size goes negative
        // and NegativeArraySizeException is thrown.
        byte[] krd = new byte[response.length - 4];
        System.arraycopy(response, 4, krd, 0, krd.length);

        builder.beginTag(CommonConstants.CommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_STATUS_CODE.getValue(), ByteUtils.intToBytes2LE(statusCode))
                .beginTag(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_ASSERTION.getValue())
                .beginTag(CommonConstants.UAFProtocolTag.TAG_UAFV1_REG_ASSERTION.getValue())
                .writeTlv(CommonConstants.UAFProtocolTag.TAG_UAFV1_KRD.getValue(), krd);

        // A non-empty certs list selects full basic attestation: signWithBasic, then one
        // TAG_ATTESTATION_CERT per certificate, so two certs give one signature and two cert
        // values. A null or empty list selects surrogate attestation signed with signForSurr, and
        // signWithBasic is then ignored.
        if (certs != null && certs.size() > 0) {
            builder.beginTag(CommonConstants.UAFProtocolTag.TAG_ATTESTATION_BASIC_FULL.getValue())
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_SIGNATURE.getValue(), signWithBasic);

            for(byte[] cert : certs) {
                builder.writeTlv(CommonConstants.UAFProtocolTag.TAG_ATTESTATION_CERT.getValue(), cert);
            }
            builder.endTag();
        } else {
            builder.beginTag(CommonConstants.UAFProtocolTag.TAG_ATTESTATION_BASIC_SURROGATE.getValue())
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_SIGNATURE.getValue(), signForSurr)
                    .endTag();
        }

        // These two calls close TAG_UAFV1_REG_ASSERTION and then TAG_AUTHENTICATOR_ASSERTION. The
        // key handle must come after both so that it sits directly in the response tag rather than
        // inside the assertion.
        builder.endTag();
        builder.endTag();

        // An empty key handle array is left out, just like null.
        if (keyHandle != null && keyHandle.length > 0) {
            builder.writeTlv(CommonConstants.AuthCmdTag.TAG_KEYHANDLE.getValue(), keyHandle);
        }

        builder.endTag();
        return builder.takeBytes();
    }

    /**
     * A non-empty usernameKeyHandles list selects the pair branch, and authenticatorOutput and
     * signData are then never read. Otherwise a single assertion is built, and authenticatorOutput
     * must be non-null with at least 4 bytes.
     */
    public byte[] buildSignResponse(int statusCode, List<BytePair> usernameKeyHandles,
                                    byte[] authenticatorOutput, byte[] signData) {
        builder.beginTag(CommonConstants.CommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_STATUS_CODE.getValue(), ByteUtils.intToBytes2LE(statusCode));

        if (usernameKeyHandles != null && usernameKeyHandles.size() > 0) {
            // username and key handle pairs instead of an assertion
            builder.beginTag(CommonConstants.AuthCmdTag.TAG_USERNAME_AND_KEYHANDLE.getValue());

            // Each pair writes its first element as TAG_USERNAME and its second as TAG_KEYHANDLE,
            // so usernames and key handles alternate inside the one wrapping tag.
            for(BytePair p : usernameKeyHandles) {
                builder.writeTlv(CommonConstants.AuthCmdTag.TAG_USERNAME.getValue(), p.getFirst())
                        .writeTlv(CommonConstants.AuthCmdTag.TAG_KEYHANDLE.getValue(), p.getSecond());
            }

            builder.endTag();
        } else {
             // single assertion
            byte[] authnrOutst = new byte[authenticatorOutput.length - 4];
            // As in buildRegisterResponse, the first 4 bytes are dropped, so a 50-byte output
            // gives 46 bytes of signed data.
            System.arraycopy(authenticatorOutput, 4, authnrOutst, 0, authnrOutst.length);

            builder.beginTag(CommonConstants.AuthCmdTag.TAG_AUTHENTICATOR_ASSERTION.getValue())
                    .beginTag(CommonConstants.UAFProtocolTag.TAG_UAFV1_AUTH_ASSERTION.getValue())
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_UAFV1_SIGNED_DATA.getValue(), authnrOutst)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_SIGNATURE.getValue(), signData)
                    .endTag()
                    .endTag();
        }

        builder.endTag();
        return builder.takeBytes();
    }

    public byte[] buildDeregisterResponse(int statusCode) {
        return buildCommandResponse(CommonConstants.CommandTag.TAG_UAFV1_DEREGISTER_CMD_RESPONSE,
                statusCode);
    }

    /**
     * Builds a response that holds only a status code; buildDeregisterResponse uses it. It opens
     * with beginTagNoCheck, unlike the other methods, which use beginTag.
     */
    public byte[] buildCommandResponse(CommonConstants.CommandTag tag, int statusCode) {
        return builder.beginTagNoCheck(tag.getValue())
                .writeTlv(CommonConstants.AuthCmdTag.TAG_STATUS_CODE.getValue(), ByteUtils.intToBytes2LE(statusCode))
                .endTag()
                .takeBytes();
    }

    /**
     * Writes the six inputs under TAG_UAFV1_KRD in fixed order; none is checked for null, and each
     * goes to writeTlv as given.
     */
    public byte[] buildKeyRecordData(byte[] aaid, byte[] assertionInfo,  byte[] challenge, byte[] keyId, byte[] signCount, byte[] publicKey) {
        return builder
                .beginTag(CommonConstants.UAFProtocolTag.TAG_UAFV1_KRD.getValue())
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_AAID.getValue(), aaid)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_ASSERTION_INFO.getValue(), assertionInfo)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_FINAL_CHALLENGE.getValue(), challenge)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_KEYID.getValue(), keyId)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_COUNTERS.getValue(), signCount)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_PUB_KEY.getValue(), publicKey)
                .endTag()
                .takeBytes();
    }

    public byte[] buildSignedData(byte[] aaid, byte[] assertionInfo,  byte[] assertionNonce,
                                  byte[] serverChallenge, byte[] txHash, byte[] keyId, byte[] signCount) {
        builder
                .beginTag(CommonConstants.UAFProtocolTag.TAG_UAFV1_SIGNED_DATA.getValue())
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_AAID.getValue(), aaid)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_ASSERTION_INFO.getValue(), assertionInfo)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_AUTHENTICATOR_NONCE.getValue(), assertionNonce)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_FINAL_CHALLENGE.getValue(), serverChallenge);

        // The hash tag is present in every record: a null or empty txHash produces an empty
        // TAG_TRANSACTION_CONTENT_HASH through writeEmptyTlv instead of leaving the tag out.
        if (txHash != null && txHash.length > 0) {
            builder.writeTlv(CommonConstants.UAFProtocolTag.TAG_TRANSACTION_CONTENT_HASH.getValue(), txHash);
        } else {
            builder.writeEmptyTlv(CommonConstants.UAFProtocolTag.TAG_TRANSACTION_CONTENT_HASH.getValue());
        }

        builder.writeTlv(CommonConstants.UAFProtocolTag.TAG_KEYID.getValue(), keyId)
                    .writeTlv(CommonConstants.UAFProtocolTag.TAG_COUNTERS.getValue(), signCount)
                .endTag();

        return builder.takeBytes();
    }

    /**
     * Layout is publicKeyAlg through intToBytes2LE, then ver through shortToSingleByte, then
     * pubKeyAlg and rep through intToBytes2LE. With rep NONE the last two bytes are left out.
     * IOException comes only from OutputStream.write's signature.
     */
    public byte[] encodeKeyInfo(int publicKeyAlg, short ver, CommonConstants.AuthenticationAlgorithm pubKeyAlg,
                                CommonConstants.PubKeyRepresentationFormat rep) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        out.write(ByteUtils.intToBytes2LE(publicKeyAlg));
        out.write(ByteUtils.shortToSingleByte(ver));
        out.write(ByteUtils.intToBytes2LE(pubKeyAlg.getValue()));
        if (rep != CommonConstants.PubKeyRepresentationFormat.NONE) {
            out.write(ByteUtils.intToBytes2LE(rep.getValue()));
        }

        return out.toByteArray();
    }
}
