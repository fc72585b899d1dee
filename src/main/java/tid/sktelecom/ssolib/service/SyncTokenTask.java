/*
 * Runs one token-sync exchange with another app's bound service once the connection is up. The
 * binder is wrapped as a TokenManager2 proxy, the peer package is checked through
 * JNIModule.AuthCheck, and the remote SDK version string decides which operations may run. The
 * sync type in the connector's first argument picks an operation that reads, stores, expires or
 * updates tokens, or stores a device id; payloads go through a TokenCipher built with this app's
 * uid. Tokens that are read are kept in a field and handed, with the sync key, to the connection
 * manager's callback in the finally block, and then the connector is finished.
 */
package tid.sktelecom.ssolib.service;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import tid.sktelecom.ssolib.JNIModule;
import tid.sktelecom.ssolib.TokenManager2;
import tid.sktelecom.ssolib.common.CommonUtil;
import tid.sktelecom.ssolib.common.DefaultConstants;
import tid.sktelecom.ssolib.common.Logger;
import tid.sktelecom.ssolib.common.TokenCipher;
import tid.sktelecom.ssolib.manager.ServiceConnectionManager;

public class SyncTokenTask implements Runnable {

    private ServiceConnector connector = null;
    private Context context = null;
    private ComponentName mName = null;
    private IBinder mService = null;
    private ServiceConnectionManager connectionManager = null;
    private String syncKey = null;
    /**
     * Expected layout is an Integer sync type at index 0 and a String value at index 1; a
     * different layout makes the casts in run throw, which the generic catch absorbs.
     */
    private Object[] syncArgs = null;
    /**
     * Only sync types 0 and 4 fill this; on every other path the callback receives null.
     */
    private String[] tokens = null;

    /**
     * Context, manager, sync key and arguments are read from the connector once here, and run uses
     * these copies rather than asking the connector again.
     */
    public SyncTokenTask(ServiceConnector connector, ComponentName mName, IBinder mService) {
        this.connector = connector;
        this.mName = mName;
        this.mService = mService;
        this.context = this.connector.getContext();
        this.connectionManager = this.connector.getConnectionManager();
        this.syncKey = this.connector.getSyncKey();
        this.syncArgs = this.connector.getSyncArgs();
    }

    /**
     * Returns true when Android's Base64 decoder accepts the string with DEFAULT flags. An
     * IllegalArgumentException, as for bad padding, yields false. Cipher output is checked this
     * way before it is sent or decrypted.
     */
    private boolean isBase64(String base64String) {
        boolean test = false;

        try {
            Base64.decode(base64String, Base64.DEFAULT);

            test = true;
        } catch (IllegalArgumentException e) {
        }

        return test;
    }

    @Override
    public void run() {

        try {
            Logger.debug( "SyncTokenTask onServiceConnected");
            // Each call on this proxy below crosses the process boundary and may throw
            // RemoteException.
            TokenManager2 mWatchService = TokenManager2.Stub.asInterface(mService);
            int syncType = (Integer) syncArgs[0];
            String value = (String) syncArgs[1];

            Logger.debug(value);

            // Only an AuthCheck result of exactly 1 lets the sync go on. Any other value just logs
            // and falls through to the finally callback with tokens still null.
            if (JNIModule.AuthCheck(this.context, mName.getPackageName()) != 1) {
                Logger.debug( "SyncTokenTask invalid package");
            } else {
                Logger.debug( "SyncTokenTask syncType=" + syncType + ", value=" + value);

                boolean isSDKVersionEquals = false;
                boolean is3rdSyncSupported = false;
                boolean isDeviceIdCertSupported = false;

                // A null version leaves all three flags false, so only the mismatch log runs.
                String targetVersion = mWatchService.getSdkVersion();

                if (targetVersion != null) {
                    String[] versions = targetVersion.split("\\.");

                    // Fewer than three dot-separated parts also leaves every flag false.
                    if (versions.length > 2) {
                        isSDKVersionEquals = CommonUtil.getVersionPart(CommonUtil.VersionPart.MAJOR).equals(versions[0]);

                        // For a remote version with middle part 1 and last part 30653, the second
                        // test passes, so both feature flags turn on. A middle part of 2 turns
                        // them on whatever the last part is, while 1 and 30652 does not. A
                        // non-numeric part throws NumberFormatException, caught by the generic
                        // handler.
                        if ((Long.parseLong(versions[1]) > 1) || (Long.parseLong(versions[2]) >= 30653))
                        {
                            is3rdSyncSupported = true;
                            isDeviceIdCertSupported = true;
                        }
                    }
                }

                Logger.debug("SyncTokenTask is SDK Version equals=" + isSDKVersionEquals);

                // The flags above are set regardless of the major match, but nothing runs unless
                // the major parts are equal.
                if (isSDKVersionEquals) {
                    // Type 3 skips the chain below. The device-id step after it still runs its
                    // support check but has no branch for type 3.
                    if(syncType == 3)
                    {
                        Logger.debug("SyncTokenTask update result=" + mWatchService.updateTokens(DefaultConstants.SDK_VERSION));
                    }
                    else
                    {
                        if (syncType == 0) {
                            this.tokens = mWatchService.getTokens(DefaultConstants.SDK_VERSION);
                            Logger.debug("SyncTokenTask mName.getPackageName() = " + mName.getPackageName());

                            Logger.debug("SyncTokenTask tokens length=" + ((tokens != null) ? tokens.length : "-1"));
                        } else if (syncType == 1) {
                            String status = mWatchService.putToken(value, DefaultConstants.SDK_VERSION);
                            Logger.debug("SyncTokenTask status=" + status);
                        } else if (syncType == 2) {
                            String status = mWatchService.expireToken(value, DefaultConstants.SDK_VERSION);
                            Logger.debug("SyncTokenTask status=" + status);
                        } else if (syncType == 4) {
                            // On remote versions without support, type 4 does nothing and tokens
                            // stays null.
                            if (is3rdSyncSupported) {
                                TokenCipher cp = new TokenCipher(context, context.getApplicationInfo().uid);
                                String encrypted = cp.encrypt(value);
                                String[] ret = mWatchService.get3rdTokens(DefaultConstants.SDK_VERSION, encrypted);

                                Logger.debug("_GET_3RD_, SyncTokenTask SyncTokenTask tokens length=" + (ret != null ? ret.length : "-1"));

                                if ((ret != null) && (ret.length > 0)) {
                                    // the first entry carries the encrypted device id, the rest are tokens
                                    try {
                                        String decryptedDeviceId = cp.decrypt(ret[0]);

                                        if (decryptedDeviceId != null && decryptedDeviceId.length() > 0) {
                                            CommonUtil.saveDeviceId(context, decryptedDeviceId);
                                        }
                                    } catch (Exception e) {
                                        Logger.warn(e.toString());
                                    }

                                    // A reply holding only the device-id entry leaves tokens null,
                                    // and the loop below then never runs.
                                    if (ret.length > 1) {
                                        tokens = new String[ret.length - 1];
                                    }

                                    // Entries are decrypted one by one, so a failure leaves only
                                    // its own slot null. Example: a reply of four entries gives a
                                    // three-slot array filled from entries 1 to 3.
                                    for (int index = 1; index < ret.length; index++) {
                                        try {
                                            tokens[index - 1] = cp.decrypt(ret[index]);
                                            Logger.debug("_GET_3RD_, decrypted token index=" + (index - 1));
                                        } catch (Exception e) {
                                            Logger.warn("_GET_3RD_, " + e.toString());
                                        }
                                    }
                                }
                            }
                        } else if (syncType == 5) {
                            if (isDeviceIdCertSupported) {
                                TokenCipher cp = new TokenCipher(context, context.getApplicationInfo().uid);

                                // A null or empty value sends nothing.
                                if (value != null && value.length() > 0) {
                                    String encrypted = cp.encrypt(value);
                                    // If the encrypted value is not valid Base64, a freshly
                                    // refreshed local device id is encrypted and sent in place of
                                    // the caller's value.
                                    String status = mWatchService.putDeviceId(isBase64(encrypted) ? encrypted :
                                            cp.encrypt(CommonUtil.refreshDeviceId(context)), DefaultConstants.SDK_VERSION);
                                    Logger.debug("_DEVICE_ID_, status=" + status);
                                }
                            }
                        } else {
                            Logger.debug("SyncTokenTask not defined syncType=" + syncType);
                        }
                    }

                    // Runs after the chosen operation when supported. Type 0 pulls the remote
                    // device id, types 1 and 2 push the local one, and other types do nothing
                    // here.
                    if(isDeviceIdCertSupported) {
                        TokenCipher cipher = new TokenCipher(context, context.getApplicationInfo().uid);
                        String encryptedDeviceId = null, decryptedDeviceId = null, deviceId = null;

                        if (syncType == 0) {
                            encryptedDeviceId = mWatchService.getDeviceId(DefaultConstants.SDK_VERSION);

                            if (encryptedDeviceId != null && encryptedDeviceId.length() > 0) {
                                // A stored id that is not Base64 is never decrypted; the local id
                                // is refreshed instead and the result is not sent back.
                                if (isBase64(encryptedDeviceId)) {
                                    try {
                                        decryptedDeviceId = cipher.decrypt(encryptedDeviceId);

                                        if (decryptedDeviceId != null && decryptedDeviceId.length() > 0) {
                                            CommonUtil.saveDeviceId(context, decryptedDeviceId);
                                        }

                                        Logger.debug("_DEVICE_ID_, ssoGetDeviceId deviceId=" + decryptedDeviceId);
                                    } catch (Exception e) {
                                        Logger.warn(e.toString());
                                    }

                                } else {
                                    CommonUtil.refreshDeviceId(context);
                                }
                            }
                        } else if (syncType == 1 ||
                                syncType == 2) {
                            deviceId = CommonUtil.getDeviceId(context, false);

                            // A null or empty local id skips the push entirely.
                            if (deviceId != null && deviceId.length() > 0) {
                                encryptedDeviceId = cipher.encrypt(deviceId);
                                // Same fallback as type 5: output that is not Base64 is replaced
                                // by an encrypted, freshly refreshed id.
                                encryptedDeviceId = isBase64(encryptedDeviceId) ? encryptedDeviceId :
                                        cipher.encrypt(CommonUtil.refreshDeviceId(context));
                                String status = mWatchService.putDeviceId(encryptedDeviceId, DefaultConstants.SDK_VERSION);
                                Logger.debug("_DEVICE_ID_, ssoPutDeviceId status=" + status);
                            }
                        }
                    }
                } else {
                    Logger.debug( "Major version is not equals. this version=" + DefaultConstants.SDK_VERSION + ", target version=" + targetVersion);
                }
            }
        } catch (RemoteException re) {
            // A failing or dead remote service lands here, and the finally block still reports to
            // the manager.
            Logger.error( "RemoteException:" + re.toString());
        } catch (Exception e)
        {
            Logger.error( "bind fail:" + e.toString());
        } finally {
            // Elapsed time runs from the manager's recorded start time to now.
            Logger.debug( "SyncTokenTask SYNC_TIME_EACH(" + syncArgs[0] + ")=" + (System.currentTimeMillis() - this.connectionManager.getStartTime()));

            // The first argument is true on every path, errors included, and tokens may be null.
            if( connectionManager != null )
                connectionManager.CallBackProcess( true, syncKey, this.tokens );

            // The connector is finished last, after the callback, on every path through run.
            connector.finish();
        }
    }
}
