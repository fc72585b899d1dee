package tid.sktelecom.ssolib.service;

/**
 * Told the outcome of one token sync with the other sign-in apps' token services.
 */
public interface SyncDelegate {
    void syncStatus(int syncType, boolean status, String[] values);
}
