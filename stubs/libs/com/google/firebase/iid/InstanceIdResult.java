/*
 * Stand-in for Firebase instance-id (not served by the registries reached here): the result
 * SyncManager reads the push token from.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
