package com.skplanet.fido.uaf.tidclient.operataion;

import android.content.Intent;

/**
 * One request to the FIDO client activity.
 */
public interface Operation {
    boolean execute();

    Operation setRequestCode(int requestCode);

    void setResult(int receivedRequestCode, int resultCode, Intent intent);
}
