/*
 * Connects the UAF client to the authenticator. Client requests become TLV command bytes through a
 * shared UafMessageBuilder, authenticator replies are parsed by a TlvCommandParser, and key
 * records live in a KeyStorage built over the context. Registration, sign and deregistration each
 * derive a key-handle access token by salted SHA-256 over the app ID and caller ID, and they hash
 * the final challenge before building the command. Completing a registration stores the returned
 * key handle as a key record. Later sign requests look that record up by authenticator index, app
 * ID, caller ID and user name, and deregistration removes it before its command is built. Results
 * go back either as base64url strings inside UAFV1TLV assertion objects or as authenticator info
 * with a fixed version, texts and icon.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorException;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.AssertionMessage;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.AssertionPayload;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.AuthenticatorList;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.ClientInfo;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.ClientInfoList;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.CommandResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.DeregisterResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.GetInfoResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyHandleRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyRecord;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.OpenSettingsResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegisterResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegistrationRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.message.TlvCommandParser;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.message.UafMessageBuilder;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorMetadata;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.TcDisplayContent;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.Version;
import com.skplanet.fido.uaf.tidclient.util.Logger;
import com.skplanet.fido.uaf.tidclient.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tid.sktelecom.ssolib.R;

public class AsmServiceImpl implements AsmService {

    /**
     * Tag passed to Logger for each log line written by this class.
     */
    private static final String logTag = AsmServiceImpl.class.getSimpleName();

    /**
     * Static, so the builder, parser and key store are shared by every instance, and each
     * constructor call replaces them for all instances at once.
     */
    private static UafMessageBuilder uafProcessor;

    private static TlvCommandParser uafParser;

    /**
     * Source of key records, salt, pepper and the PNG size configuration; every lookup, save and
     * removal of a key record here goes through it.
     */
    private static KeyStorage keyStore;

    /**
     * Used to read preferences in completeRegistration and string resources in
     * toAuthenticatorInfo.
     */
    private Context context;

    public AsmServiceImpl(Context context) {
        super();
        // The static helpers stay null until the first constructor call, so an instance must exist
        // before any of the methods below can build or parse a message.
        uafProcessor = new UafMessageBuilder();
        uafParser = new TlvCommandParser();
        keyStore = new AsmKeyManager(context);
        this.context = context;
    }

    /**
     * Returns the GetInfo command bytes as the builder makes them; no key store state is read or
     * changed.
     */
    @Override
    public byte[] getAuthenticatorInfo() {
        byte[] getInfoRequest;
        getInfoRequest = uafProcessor.buildGetInfoRequest();
        return getInfoRequest;
    }

    @Override
    @SuppressWarnings("unused")
    public void registerListener(DeregisterResponse authenticatorResponseListener) {

    }

    @Override
    @SuppressWarnings("unused")
    public void setEventCallback(OpenSettingsResponse asmHost) {

    }

    /**
     * Builds the Register command. The access token ties the new key to this app ID and caller,
     * and the final challenge is sent as its 32-byte SHA-256 digest rather than as the raw string.
     * No user verification token is passed, and no key record is written here; the record is saved
     * only in completeRegistration, once the authenticator has answered.
     */
    @Override
    public byte[] buildRegistrationMessage(int authenticatorIndex,
                                           RegistrationRequest registrationRequest, String callerId) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] reqRegister;

        byte[] kHAccessToken = computeSaltedHash(registrationRequest.getAppId(), callerId);
        // Logs the token as unpadded base64url, the same encoding used for stored key handles and
        // key IDs.
        Logger.log(logTag, "kHAccessToken(ASM): " + Base64.encodeToString(kHAccessToken, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));

        // hash and encoding for UAF protocol
        byte[] finalChallenge = sha256(registrationRequest.getFinalChallenge());

        // The authenticator index is narrowed to short, so any value above 32767 wraps to a
        // negative number in the command.
        reqRegister = uafProcessor.buildRegisterRequest((short) authenticatorIndex,
                registrationRequest.getAppId(), registrationRequest.getUsername(),
                registrationRequest.getAttestationType(), kHAccessToken,
                null /* UvAccessToken */, finalChallenge);
        return reqRegister;
    }

    /**
     * Builds the Sign command. A caller-supplied key handle is sent on its own; otherwise the
     * handles are collected from stored records on this authenticator. If no record matches, the
     * call fails before any command is built.
     */
    @Override
    public byte[] buildAuthenticationMessage(int authenticatorIndex,
                                             SignRequest signRequest, String callerId, byte[] keyHandle, String userName)
            throws AsmException, UnsupportedEncodingException, NoSuchAlgorithmException {

        byte[] reqAuth;

        byte[] kHAccessToken = computeSaltedHash(signRequest.getAppId(), callerId);
        Logger.log(logTag, "kHAccessToken(ASM): " + Base64.encodeToString(kHAccessToken, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        // hash and encoding for UAF protocol
        byte[] finalChallenge = sha256(signRequest.getFinalChallenge());

        List<byte[]> keyhandles = new ArrayList<>();
        // An explicit keyHandle bypasses the key store completely, so no app ID, caller or user
        // check is applied to it.
        if (null == keyHandle) {
            // A request without key IDs accepts every record for this app ID, caller and user.
            // TextUtils.equals lets a null user name match records that were saved with a null
            // name.
            if (signRequest.getKeyIds() == null || signRequest.getKeyIds().length <= 0) {
                List<KeyRecord> keyRecords = keyStore.getKeyRecords(authenticatorIndex);
                for (KeyRecord record : keyRecords) {
                    if (signRequest.getAppId().equals(record.getAppId()) && callerId.equals(record.getCallerId()) && TextUtils.equals(userName, record.getUserName())) {
                        Logger.log(logTag, "KeyHandle: " + record.getKeyHandle());
                        // Handles were stored as unpadded base64url in completeRegistration, so
                        // they are decoded back to raw bytes here.
                        keyhandles.add(Base64.decode(record.getKeyHandle(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                    }
                }
            } else {
                // With key IDs present, a record must also match one of them. A key ID listed
                // twice in the request adds the same handle twice.
                List<KeyRecord> recordList = keyStore.getKeyRecords(authenticatorIndex);

                for (KeyRecord record : recordList) {
                    for (String keyId : signRequest.getKeyIds()) {
                        if (keyId.equals(record.getKeyId())) {
                            if (signRequest.getAppId().equals(record.getAppId()) && callerId.equals(record.getCallerId()) && TextUtils.equals(userName, record.getUserName())) {
                                Logger.log(logTag, "KeyHandle: " + record.getKeyHandle());
                                keyhandles.add(Base64.decode(record.getKeyHandle(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                            }
                        }
                    }
                }
            }
            // An empty result after filtering is reported as access denied and is not sent to the
            // authenticator.
            if (keyhandles.size() == 0) {
                throw new AsmException(
                        AuthenticatorStatus.UAF_ASM_STATUS_ACCESS_DENIED.getCode(),
                        "THERE IS NO MATCHING KEY HANDLES");
            }
        } else {
            keyhandles.add(keyHandle);
        }

        reqAuth = buildAuthenticationMessageWithPng((short) authenticatorIndex,
                signRequest.getAppId(), signRequest.getTransactions(), kHAccessToken,
                finalChallenge, keyhandles);
        return reqAuth;
    }

    /**
     * Chooses at most one PNG transaction to show on the authenticator. With a null transaction
     * array no content is sent. Otherwise only image/png entries count, and an array that holds
     * transactions but none of type PNG fails with access denied.
     */
    private byte[] buildAuthenticationMessageWithPng(short authenticatorIndex,
                                                     String appId, TcDisplayContent[] transaction, byte[] kHAccessToken,
                                                     byte[] finalChallenge, List<byte[]> keyhandles) throws AsmException, UnsupportedEncodingException {
        byte[] reqAuth;
        List<TcDisplayContent> pngList = new ArrayList<>();
        TcDisplayContent displayContent;
        byte[] png = null;
        if (transaction != null) {
            for (int i = 0; i < transaction.length; i++) {
                if (("image/png".equals(transaction[i].getContentType()))) {
                    pngList.add(transaction[i]);
                }
            }

            // Several PNGs go through width filtering, while a single PNG is used whatever its
            // width.
            if (pngList.size() > 1) {
                displayContent = filteringBySize(pngList);
            } else if (pngList.size() == 1) {
                if ("image/png".equals(pngList.get(0)
                        .getContentType())) {
                    displayContent = pngList.get(0);
                } else {
                    displayContent = null;
                }
            } else {
                throw new AsmException(AuthenticatorStatus.UAF_ASM_STATUS_ACCESS_DENIED.getCode(),
                        "THERE IS NO MATCHING TC CONTENT TYPE");
            }
            // Null here means filteringBySize found no PNG at least as wide as the configured
            // minimum.
            if (displayContent == null) {
                throw new AsmException(AuthenticatorStatus.UAF_ASM_STATUS_ACCESS_DENIED.getCode(),
                        "THERE IS NO MATCHING TC CONTENT SIZE");
            }
            // Transaction content arrives as unpadded base64url and goes to the authenticator as
            // raw PNG bytes.
            png = Base64.decode(displayContent.getContent(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }

        reqAuth = uafProcessor.buildSignRequest(authenticatorIndex, appId, kHAccessToken,
                null /* UvAccessToken */, finalChallenge, png, keyhandles);
        return reqAuth;
    }

    // Picks the narrowest PNG whose width still reaches the configured minimum width
    private TcDisplayContent filteringBySize(List<TcDisplayContent> pngList) {
        // Sorts in place the local list built by the caller, so the request's transaction array
        // keeps its own order.
        Collections.sort(pngList, new ContentSizeComparator());
        TcDisplayContent displayContent = null;
        String pngSizeConfig = keyStore.getPngSizeConfig();
        // Only the first comma-separated value, the minimum width, is used. A value that is not an
        // integer makes parseInt throw NumberFormatException.
        String[] sizeArray = pngSizeConfig.split(",");
        int pngWidthSize = Integer.parseInt(sizeArray[0].trim());
        // Walking widest first, each PNG at or above the minimum replaces the current choice, and
        // the first narrower one ends the loop. Example: widths 400, 300 and 200 with a minimum of
        // 250 keep 400, then 300, then stop at 200, so 300 is returned. If even the widest PNG is
        // below the minimum, null is returned.
        for (TcDisplayContent content : pngList) {
            if (content.getPngCharacteristics().getWidth() >= pngWidthSize) {
                displayContent = content;
            } else {
                break;
            }
        }
        return displayContent;
    }

    // Orders contents by PNG width, widest first
    private class ContentSizeComparator implements Comparator {

        /**
         * The Comparator is raw, so the list given to Collections.sort must hold only
         * TcDisplayContent, or the cast throws ClassCastException.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareContentSize((TcDisplayContent) lhs, (TcDisplayContent) rhs);
        }

        public int compareContentSize(TcDisplayContent tcDisplay1, TcDisplayContent tcDisplay2) {
            // Negative when the first entry is wider. Example: widths 300 and 400 give 400 - 300 =
            // 100, so the 400 entry sorts ahead of the 300 one.
            return (int) (tcDisplay2.getPngCharacteristics().getWidth() - tcDisplay1.getPngCharacteristics().getWidth());
        }
    }

    /**
     * Removes the stored key record first and builds the Deregister command only afterwards. When
     * removeKeyRecord returns false, the request fails with access denied and no command is built.
     * Once a command is returned, the record is already gone from the store, whatever the
     * authenticator later answers.
     */
    @Override
    public byte[] buildDeregistrationMessage(int authenticatorIndex,
                                             KeyHandleRequest keyHandleRequest, String callerId) throws AsmException,
            UnsupportedEncodingException, NoSuchAlgorithmException {
        // hash computation
        byte[] kHAccessToken = computeSaltedHash(keyHandleRequest.getAppId(), callerId);

        if (!keyStore.removeKeyRecord(authenticatorIndex, keyHandleRequest.getAppId(),
                keyHandleRequest.getKeyId(), callerId)) {
            throw new AsmException(AuthenticatorStatus.UAF_ASM_STATUS_ACCESS_DENIED.getCode(),
                    "THERE IS NO MATCHING KEY INFORMATION");
        }

        byte[] reqDereg = uafProcessor.buildDeregisterRequest((short) authenticatorIndex,
                keyHandleRequest.getAppId(), keyHandleRequest.getKeyId(), kHAccessToken);
        return reqDereg;
    }

    /**
     * Only the narrowed authenticator index goes into the OpenSettings command.
     */
    @Override
    public byte[] buildOpenSettingsMessage(int authenticatorIndex) {
        byte[] openSettingsRequest;
        openSettingsRequest = uafProcessor
                .buildOpenSettingsRequest((short) authenticatorIndex);
        return openSettingsRequest;
    }

    /**
     * Lists, for one caller, the app IDs that hold keys on this authenticator, together with their
     * key IDs. The appId parameter is compared with each record's caller ID, and matching records
     * are grouped by their own app ID, which then becomes the display name.
     */
    @Override
    public ClientInfoList getKeyHandlesByAppId(int authenticatorIndex, String appId) {
        ClientInfoList clientInfoList = new ClientInfoList();
        List<KeyRecord> keyRecords = keyStore.getKeyRecords(authenticatorIndex);
        List<ClientInfo> clientInfos = new ArrayList<>();
        if (keyRecords != null && keyRecords.size() > 0) {
            // Keyed by record app ID. HashMap iteration order is unspecified, so the order of the
            // returned ClientInfo entries is unspecified too.
            Map<String, List<String>> pairMap = new HashMap<>();

            for (KeyRecord record : keyRecords) {
                if (appId.equals(record.getCallerId())) {
                    if (pairMap.containsKey(record.getAppId())) {
                        List<String> keyIds = pairMap.get(record.getAppId());
                        keyIds.add(record.getKeyId());
                    } else {
                        List<String> keyIds = new ArrayList<>();
                        keyIds.add(record.getKeyId());
                        pairMap.put(record.getAppId(), keyIds);
                    }
                }
            }
            if (pairMap.size() > 0) {
                for (Map.Entry<String, List<String>> entry: pairMap.entrySet()) {
                    ClientInfo clientInfo = new ClientInfo();
                    String clientAppId = entry.getKey();
                    List<String> clientKeyIds = entry.getValue();
                    clientInfo.setDisplayName(clientAppId);
                    clientInfo.setKeyIds(clientKeyIds);
                    clientInfos.add(clientInfo);
                }
            }
        }

        // Always set, as an empty list when no record matched or the store returned null or
        // nothing.
        clientInfoList.setClientInfos(clientInfos);
        return clientInfoList;
    }

    /**
     * Delegates to the TLV parser; parse failures surface as AuthenticatorException.
     */
    @Override
    public CommandResponse parseResponse(byte[] uafResponse)
            throws AuthenticatorException, UnsupportedEncodingException {
        CommandResponse authenticatorResponse = uafParser
                .parseAuthenticatorResponse(uafResponse);
        return authenticatorResponse;
    }

    /**
     * Converts only the first authenticator reported by GetInfo, and any further entries are left
     * out. With none, setAuthenticators is never called and the list keeps whatever default
     * AuthenticatorList has.
     */
    @Override
    public AuthenticatorList getAuthenticatorList(GetInfoResponse info) {
        List<AuthenticatorInfo> authenticatorInfos = new ArrayList<>();

        if( info.getAuthenticators()!=null && info.getAuthenticators().size()>0) {
            authenticatorInfos.add(toAuthenticatorInfo(info.getAuthenticators().get(0)));
        }

        AuthenticatorList authenticatorList = new AuthenticatorList();
        if(authenticatorInfos.size()>0) {
            authenticatorList.setAuthenticators(authenticatorInfos);
        }
        return authenticatorList;
    }

    /**
     * Turns the Register reply into a stored key record and an assertion for the client. The key
     * handle and key ID are stored as unpadded base64url, the same format
     * buildAuthenticationMessage decodes and compares against request key IDs.
     */
    @Override
    public AssertionPayload completeRegistration(RegisterResponse response, String appId,
                                                 String callerId, int authenticatorIndex, String userName) {
        // keyhandle Encoding for ASM protocol
        String keyHandle = Base64.encodeToString(response.getKeyHandle(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Logger.log(logTag, "KeyHandle(ASM): " + keyHandle);

        String keyId = Base64.encodeToString(response.getRegistrationInfo().getKeyId(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Logger.log("authenticatorIndex : " + authenticatorIndex + " / appID : " + appId + " / keyID : " + keyId + " / callerID : "
                + callerId + "/ user ID : " + userName);

        // Read from preferences on every call, so a change in the setting takes effect at the next
        // registration.
        boolean isMultiEnableSupport = PreferenceHelper.getInstance(context).isEnabled();

        // Without multi-enable support, drop every stored key except this user's keys on other authenticators
        if (!isMultiEnableSupport) {
            List<KeyRecord> records = keyStore.getAllKeyRecords();
            for (KeyRecord record : records) {
                // Example: registering user A on authenticator 1 removes A's older keys on
                // authenticator 1 and every key of other users, but keeps A's keys on
                // authenticator 2.
                if (!(TextUtils.equals(record.getUserName(), userName) && record.getAuthenticatorIndex() != authenticatorIndex)) {
                    keyStore.removeKeyRecord(record.getAuthenticatorIndex(), record.getAppId(), record.getKeyId(), record.getCallerId());
                }
            }
        }

        // Saved after the cleanup, so the cleanup can never remove the new record.
        keyStore.saveKeyRecord(authenticatorIndex, appId, keyId, callerId, keyHandle, userName);

        AssertionPayload assertion = new AssertionPayload();
        // The scheme name is fixed, and the assertion bytes from the authenticator pass through
        // unchanged apart from base64url encoding.
        assertion.setAssertionScheme("UAFV1TLV");
        String assertionSTR = Base64.encodeToString(response.getAssertion(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Logger.log(logTag, "Assertion: " + assertionSTR);
        assertion.setAssertion(assertionSTR);
        return assertion;
    }

    /**
     * Wraps the signed assertion the same way completeRegistration does; nothing is stored or
     * removed for a sign.
     */
    @Override
    public AssertionMessage buildAssertionResponse(SignResponse signResponse, String appId,
                                                   String callerId, int authenticatorIndex) {
        AssertionMessage response = new AssertionMessage();
        response.setAssertionScheme("UAFV1TLV");
        String assertionSTR = Base64.encodeToString(signResponse.getAssertion(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Logger.log(logTag, "Assertion: " + assertionSTR);
        response.setAssertion(assertionSTR);
        return response;
    }

    /**
     * The token is the SHA-256 of appId, pepper, salt and callerId, joined in that order as UTF-8,
     * which gives 32 bytes. Registration, sign and deregistration all derive it here, so for the
     * same app ID and caller they produce identical tokens as long as the stored salt and pepper
     * stay the same. Changing the order or the charset changes every token.
     */
    private byte[] computeSaltedHash(String appId, String callerId)
            throws NoSuchAlgorithmException {
        final String salt = keyStore.getSalt();
        String temp = appId + keyStore.getPepper() + salt + callerId;
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(temp.getBytes(Charset.forName("UTF-8")));
        return md.digest();
    }

    /**
     * Digests the final challenge string as UTF-8, and the result is always 32 bytes.
     */
    private byte[] sha256(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(input.getBytes(Charset.forName("UTF-8")));
        return md.digest();
    }

    /**
     * Copies the model authenticator into the ASM message form. Attachment, roaming,
     * second-factor, enrollment and settings flags come from the bits of the metadata's
     * authenticator type, while title, description and icon are fixed.
     */
    private AuthenticatorInfo toAuthenticatorInfo(com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorInfo authenticatorInfo) {
        AuthenticatorInfo ASMInfo = new AuthenticatorInfo();

        AuthenticatorMetadata metadata = authenticatorInfo.getMetadata();
        int typeFlags = metadata.getAuthenticatorType();
        // The ASM version is always reported as 1.0, whatever the metadata holds.
        Version version = new Version((short) 1, (short) 0);
        List<Version> versionList = new ArrayList<>();
        versionList.add(version);
        ASMInfo.setAsmVersions(versionList);

        ASMInfo.setAuthenticatorIndex(authenticatorInfo.getAuthenticatorIndex());

        ASMInfo.setAaid(authenticatorInfo.getAaid());

        ASMInfo.setAssertionScheme(authenticatorInfo.getAssertionScheme());

        ASMInfo.setAuthenticationAlgorithm(metadata.getAuthenticationAlgorithm());

        ASMInfo.setAttestationTypes(authenticatorInfo.getAttestationTypes());

        ASMInfo.setUserVerification(metadata.getUserVerification());

        ASMInfo.setKeyProtection(metadata.getKeyProtection());

        ASMInfo.setMatcherProtection(metadata.getMatcherProtection());

        // Bit 2 of the authenticator type marks a roaming authenticator (attachment hint 2,
        // otherwise 1), and bit 1 marks second-factor-only. Example: 82 (64+16+2) gives roaming,
        // enrolled, has settings and not second-factor-only.
        if ((typeFlags & 2) == 2) {
            ASMInfo.setAttachmentHint(2L);
            ASMInfo.setRoamingAuthenticator(true);
        } else {
            ASMInfo.setAttachmentHint(1L);
            ASMInfo.setRoamingAuthenticator(false);
        }
        if ((typeFlags & 1) == 1) {
            ASMInfo.setSecondFactorOnly(true);
        } else {
            ASMInfo.setSecondFactorOnly(false);
        }
        // Missing extension IDs become an empty list, so the result never carries null there.
        if (authenticatorInfo.getSupportedExtensionIds() != null) {
            ASMInfo.setSupportedExtensionIds(authenticatorInfo.getSupportedExtensionIds());
        } else {
            ASMInfo.setSupportedExtensionIds(new ArrayList<String>());
        }

        ASMInfo.setTcDisplay(metadata.getTcDisplay());

        ASMInfo.setTcDisplayContentType(authenticatorInfo.getTcDisplayContentType());

        ASMInfo.setTcDisplayPngCharacteristics(authenticatorInfo.getTcDisplayPngCharacteristics());

        // Example: typeFlags 1 gives attachment hint 1, not roaming, second-factor-only, not
        // enrolled and no settings.
        if ((typeFlags & 64) != 64) {
            ASMInfo.setUserEnrolled(false);
        } else {
            ASMInfo.setUserEnrolled(true);
        }

        if ((typeFlags & 16) != 16) {
            ASMInfo.setHasSettings(false);
        } else {
            ASMInfo.setHasSettings(true);
        }
        // Title and description are read from the context's string resources each time an
        // authenticator is converted.
        ASMInfo.setTitle(context.getResources().getString(R.string.fido_combo_authenticator_title));
        ASMInfo.setDescription(context.getResources().getString(R.string.fido_combo_authenticator_description));
        // The icon is a fixed PNG data URL, the same for every authenticator this method converts.
        ASMInfo.setIcon("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAPoAAAB1CAYAAABnCvwwAAAfoElEQVR42u1dC3wcVbkfFQXapGmyuzMb0ia780hpbNNmd2cqLwVFBEFBgStXBNErtTxaW4E2j52ZKF7FqyiKCAVELw8vFB8ojx8PscgbRKhaoZg+kt3ZTZrSPHZnJmnTsvc7s0nJY2d3Znc23aTn//udX5p0d+bMmfM/3+N85/sIYgaj51pqriqzm7R27qAqc7omcwr8/KMmM2FdrDshtrJ6DoGBgTHzoUrsD7X2+tT4hkgPC8Cbusz8VhOZlcmWMg8eKQyMGQxdptdOJvqUJnP7NYnZOCzX1GMpj4ExEyV6a+0ncxL9PUk/lJTYJ5Jh/1Wq7PPi0cPAmCHY18ossUr0iY3rB9V+DR5BDIwZgH7Z5wNJPZgf2ZFaz76li/RatdVP4dHEwChV1R1UcCB6R95EH7PhZbZbl+iLUxcSH8CjioFRYkjI1W5Qw98oiOjvEf6AKjEPJUT/KamVxAfx6GJglAj6NtAVINE3O0L0sSZx7yQl+md7vkqU4xHGwCgBpFazR+ty/QOOEn3MSy8x2xIttSfhUcbAONxEl4n3g319p+Mklzldb2cfSIq+j+FRxsAoAegZouPyt9PrR1SJfVltXdA4dv0Ogj367fJ69/ayRhJ+fR8ecQyMwwBNYlY7I8XZPlVk1vev9c1H140SC46NupouUbzCgwrFdylevitKNl2SIoij8KhjYEy7RGe+4ATRExLz5bFrxo9ZXBclQ2/FvMK7seoVqUONEkZirtDVeNQxMKYZath/RkGSvJ0bGpTob4xdL+YOfhEIHZ9A8PHNKxxUSP6W7rImfFgGA2O6sE/2HV/A3vm7SYm9OzVqe3fNN1R11ZTkh8i+4kCM4v/wGoH32zEwpgWpDZUVBXjXB5Micxq6TsS1nI9VC+/kJPn4RvJP91Q0+vFbwMAoNtEJtMVWP5JnrPtrKZn4kKGyk/zdU2zynJJdOBih+M1bCU8ZfhMYGEWGJjNb8iG6LvrWou/3AlEtqewmLU4Jr3bOWVyN3wQGRhGhyuw9eXna2+pORN+PugMr8yX5ex55/o9dFUsr8dvAwCgSkhL7vXyI3isThsodJUM/K5jo0KKe0P0pgj0avxEMjCJAl/yX5EP0rReO2ucUf4cTREdN8fA3vUYEccoqDAynkWjJb4stGa5enCa6cLNTREdBNWAKXIzfCgaGw+hbWVmB9sTtb68xl6LvK1WBrzhGdCTVKb6/09X0CfxmMDAcBMoMo0rcgH2i0w+i7/cQ1FyFEvY7SXaQ7Ds7XYHF+O1gYDhF9PRx1X/YP3PORVNytduQ6l7hEUeJjvbkSf7eFD7xhoHhHNGBtM/mE+eelNgL0TWiZGglkN1RqY6up7iD38RvCAPDCaKD1FRl9qE8j6f+L7pGZ0WjP+bluxyV6oa9LgwpnsBlEQ9/ZsTT9NEudyAYK29c1Du3wYsi6rYSac8/BgaGBegy95O8z6Ffly7oEKf46x1W3w9EyeCN8HNo3N90heLjYMO/EaP4P0Up/mH4/R6Q/Ku6ypoa9hCLcK46DAwzgAou53+KjblrVDP4EBCxzyGSH1TI0MYYGbrR5vdGFJL/S8QT+AKS/DsqgxWbCJyGGgMjTXSRWYMqq+ZJ9pF9cm2D4ZTzhL7jjMoeeiXuWrJYKWTh8Ar74Pt/RQE9UXfwa2/OWVyNnXsYR7bqbmSa4YbyT/PMXI+uA5L0FCDXYIFOuL29RENZ1NN0vmMefNQo/mDEE3x0+9GLOUx4jCMSQzJ9utpen8w/2wz31J717vKIu+k4IOo/C3C+9cTI4BmbCeKoGBW602nn3iGzgBJeilOhVoVsWoZJj3HEICGyJ6iy/aCZcdlm9uptzEJ0vl2h+D/lK3m7PaGr0DVQqin4fUtRiD5R0u9VyOBfovOWcwQmPMasl+jhOj8QvbcAiX5Qa17Ip+10/rv57JnHPPxPxvqzw9V0OpK8RSX6xPsPG4dzXKHTdxG+Y/CMwJiVSIHaDYSNFZIoMinSRiKKOMlfYT/kNfSHbe73tsbg919PF8knEX5QIUNPRuct5vCswJh9REfx7u3srgLrrolpkgb/y476HKWEXZGKIDPWl21zFh13OEg+qV/7FZL/4c75TXXYhseYVVAl7k8FpX4WmfXoOigc1nKyCS/f2V21omF8P2JkaP1hJ/ohCc9vQ/3pwAkxMGYP0ekbC0n9jHLEG0T1CBssqslDKA/8+D6gCi8x74rNJUH0dLJLHVT5J3AeeoxZA12mmwtwxvX3yXStnPa6P2Rliyvm5qXNk0o0dbqDASD67sMuySlBj5HBe6Gdh3YBUN8SLTUuXaS/iOu/Y8xoDLT5LyygYsvmlMzOs7SPDpJSoUK3ZeoDimCznTbaWYLvR9uD44tLIKKrkv+TmswOG5qLyLyduCZ9PBcDY8ZhsKWmPm+Pu8ysMdT2qtAnY7ki4yj+hXdcy2oy9SHm5f82nap5HMXGU0J/jBQeVMig2FGx5JBTUAEJronslUDup6aEB8vcFj3svwAd8cUzB2NGoecSYm6ehRy6U6vTzqoYyf8uR5qogZ4yhsx0/84KpLYXf+9c8fL7YpTQA7b33Z0VjYFeD+8dn302tpKYo4p0syqzcXi2A1meW1clukUmMNkxZpxDzkZ0HFJjZW77YHiBseccdwW+lCM91O5OV+DjZveOU/ztFiUxcpA9C4vKL4G0PweJ/CP4/UegDdwCC8lGuM8d0O4ca2BK3Aqf/UEMzIJIZeOSyfdFW4tDzT5fEkwXVWJugmdK2su0w96A7Hc8ezBmDtFl7hUbtdd6k3KdQdyYJ3hy1CvszurB9oSu2mxSHz1W2VALhIzk3nMP7dpVFfhIXyVdUchzptYRxybWH7cI7O2faO3sS2jBQqfw8jZdJPahZIsXe+YxZgY0mXnEgiTfD1LsteHwQsOe7SpraADJutW05JJ3xUiczOx8G0OXO/TZnGWdvMK2LjJEjznIhlvo+iHZd6oa9p0JfTpHk+lzBlvrzkKOs6REf2LoW8xpapg+fVj2nwH/9+nBsP8a0Fh+Ayp5woma8BnG5dHdrX4KzyKMGSDRmbuyquoS26eJzErkdUa2adwduFihQp0x7wp9QqsWhpGjy3B4kcLvclVggWtszGlbk8Iq9Nm9q6vmgYr9fehPrCiELSQMWGKf1NoW1OCZhFHaRG+nNxzK8Y5+ytwBUGtV+LkjGfZf37GasBUhFiXqa3bNXz4/qxpNEO8DW3pHDgeaPvb5pMh8u9QIPnFBpG/BMwmjtIku0ks1mX0S1NvNusTeAKS6GqnGxdxG6nQFPm9hf/s+9Fl9Q3UtLDxDpUx0MA8SeCZhYEyW+qS5fX+okbxk+BDAbChtac7t0yT2KvxWMTDGIVIZWgL2/L6cEt0d+IyhcUjMT0uP4NxBTeK2oHRaeJsNAyOTE47kr7QSJDN2PhzU9mdKSHoj52Sn3ub7SP9a33z8NjEwTICOf8Yo4ems8e2wEERHQ2aBYM+VAME1UM8fHwjTV+Cz6hgYVm10oqEKyP53c6KvOICIjkilyfXPHz6Csweg3QMtkLqWmovfHAaGXbJTwS+ivffMZBf2oVNxRo04mXth2tVzmY2rIvP0wGiAEAYGRp7Y415UHqP4p80SVBhEN9JdTRPR0zEEexNh39c1sa4Jq+gYGA5hxzENtaDCa1MccZTQ01PWSKKED1o791KRyT2CTuMNSv6fpvCpNAyM4iDm4VsmO+aA6K+j6Dq1laSA6P8skv19UJeYZzSJuTwpUyR+ExgYxbTVPSs4UNW3TzwUIzyDUkEnw3WLVbm+sxiSfKCNDuHRxyh8As9bzsXJ4CqFCq1TyNB9YI++rXj5YWMPmRIOKJSQUCj+n4qHfyDqCTbD/6+Ju0KXdBzbuMDOfVJE8IORiiVMpyuwOFdD9c3yepZjl9VYuf5Yi8xpOs7O9WEcbpoU5/4bVFRBFf3LQKI7cpAFbH1NlZi79DD9eZwlBqNgRCpYBsj9MkipPWibyFI+tNGigEq1sA/VIoOJvyPqDsjj85iZoYtcSsPnX49VC+/kat1u4Ry7z9NRtezDRn00C9c3mlfojnqazrJzj38QSysn5Jer5r+H/o6OmoL0HS6U5LrMPtzf7PUh5x6eoRgFYU/5snoknR1NjeQV9nW5g6uy3bfXE2BB1d1p5XpxT+h8O8/UOWdxNWgaW+3UKo+SATmf8YtTfPhQQUSP8GX0tyTK35b/8dGdYIffPhCu8+PZieGMFHc3XRSngGxOZzMFjaDbtZw/XESPkKHbDK3Eak50KnRzvmPYWdHoBy2oG+43smv+cp8h0SXm//KKQ5fpVUPNtTSemRiOIeYOXQSq7WBREhtSwhux8qB7uomO9pAjrsBldrQTMB9ejppkerWCHqpxLtjmj8F1njb8AuuIY1WZHbLoXNuPsrQmRGY93iLDcBydVctPVEg+Xqy85FEydMMmIrtdWQyid7qDpwHpkjZU9m3ReQG20PFUyNClY+mXNYm+wlraafYFXWK+0LehsgLPSAzH8Vb58S6lWugvYg7yAeTtztUPp4m+i/DNB03iJRv97OtxBVc4ObYpIG22tFGqjDzo7Ot91y5oxDMRo2hA6qHiDopFy0kOErKzqukEK31xkujwXB+IkcImOxqKQgaudFpdVsN0iybX78+U5CEpMbeBtD8bb5FhFB17q9h5MSr0d9sqO8lvAxv0+pg3dLXi4X8cpYR/ZciV9kxXxdJKq31xkuiKJ9Rm55kiVHobzEn0XkmUaRK7/1Aeu9EAl6RM39lxFjEjKpwOycyloyffRuBZBpJizWmYNTPRAVcZOsmqNFe8wv4ISP8BIjN5kTTsIIijUVXRFGG/mJ9TRO+qDJ4cqxYU65JceHBrngE4WbUKkNS6zD6fVtHZt3WJ/nF/s89HzKBDJqpU/+UJJZ0MTYT9LmbOTCM6yd9i2aHmCrYU0xPsBNHRIgOaRsyqNDfysZfXF63oYPJaiky21DakWmpcM/EU2RSip8k+nAzXfRyzZwYhajmIhO/f4w5WF7MvhRK9gwAzhAz93rr/gO/qqWjEQSh2iZ4+SPM0Hp0ZBCNm3Zrki+8kl1ClTPSoJ7hGMU0AMVWSK57Af+AZkC/RuXexE3Emqe42QkLj7qZQqRI9VtGIqpkOWfU1xD3B6/HbL4Do0HC8/eFBSq52a3JdYKjN/9HBsO9MixI9R82wCWerQ3/fXtZIlhrRY67g8TFK6LAT3oqjzjDRZyL6zhSQ7C15bQ0DNgAAAABJRU5ErkJggg==");

        return ASMInfo;
    }
}
