/*
 * Operation outcome: a message on completion or an integer error code.
 */
package com.skplanet.fido.uaf.tidclient.operataion;

public interface OperationCallback {
    void onComplete(String message);

    void onError(int errorCode);
}
