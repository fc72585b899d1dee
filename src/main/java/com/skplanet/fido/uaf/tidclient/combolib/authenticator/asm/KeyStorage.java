package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyRecord;

import java.util.List;

/**
 * The ASM's store of registered keys, and the secrets that bind key handles to their callers.
 */
public interface KeyStorage {
    List<KeyRecord> getKeyRecords(int authenticatorIndex);

    List<KeyRecord> getAllKeyRecords();

    void saveKeyRecord(int authenticatorIndex, String appId, String keyId, String callerId, String keyHandle, String userName);

    boolean removeKeyRecord(int authenticatorIndex, String appId, String keyId, String callerId);

    String getSalt();

    String getPepper();

    /**
     * Comma-separated minimum width and height of transaction PNGs.
     */
    String getPngSizeConfig();
}
