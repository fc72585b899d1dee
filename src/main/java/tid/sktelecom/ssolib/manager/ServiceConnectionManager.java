/*
 * Fans one sync out to every other app that offers the token-service action, binds each through a
 * ServiceConnector and gathers the answers in CallBackProcess. Each service's flattened component
 * name is its key in the pending set, and each answer removes its key. The delegate is called when
 * that set becomes empty. pending, tokens and anySucceeded are shared with the callback threads
 * under this object's lock.
 */
package tid.sktelecom.ssolib.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tid.sktelecom.ssolib.common.Logger;
import tid.sktelecom.ssolib.service.ServiceConnector;
import tid.sktelecom.ssolib.service.SyncDelegate;

/**
 * Runs one token sync (args: sync type, value) against the token service of every other installed sign-in app and
 * tells the delegate once all have answered: status true when any answered, with the tokens they returned.
 */
public class ServiceConnectionManager {

    public static final String ACTION_TOKEN_SERVICE = "tid.sktelecom.ssolib.action.TOKEN_SERVICE";

    private final Context context;
    private final SyncDelegate delegate;
    private final Set<String> pending = new HashSet<>();
    private final List<String> tokens = new ArrayList<>();
    private int syncType;
    private boolean anySucceeded;
    private long startTime;

    public ServiceConnectionManager(Context context, SyncDelegate delegate) {
        this.context = context.getApplicationContext();
        this.delegate = delegate;
    }

    public void StartSync(Object[] args) {
        startTime = System.currentTimeMillis();
        // args[0] must be an Integer sync type; the whole array is passed on unchanged to each
        // connector.
        syncType = (Integer) args[0];

        List<ComponentName> services = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(new Intent(ACTION_TOKEN_SERVICE), 0)) {
            // This app's own service is left out, so the app never syncs with itself.
            if (!context.getPackageName().equals(info.serviceInfo.packageName)) {
                services.add(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
            }
        }
        if (services.isEmpty()) {
            Logger.debug("no token service to sync with");
            // With no other service, the delegate hears false and null at once, on the calling
            // thread.
            delegate.syncStatus(syncType, false, null);
            return;
        }
        // All keys go in before the first bind, so a connector that answers at once can't empty
        // the set while other keys are still to be added.
        synchronized (this) {
            for (ComponentName service : services) {
                pending.add(service.flattenToString());
            }
        }
        for (ComponentName service : services) {
            new ServiceConnector(context, this, service.flattenToString(), args).bind(service);
        }
    }

    public void CallBackProcess(boolean status, String syncKey, String[] values) {
        boolean done;
        synchronized (this) {
            pending.remove(syncKey);
            // One true answer is enough to make the overall status true; null entries in values
            // are dropped.
            anySucceeded |= status;
            if (values != null) {
                for (String value : values) {
                    if (value != null) tokens.add(value);
                }
            }
            done = pending.isEmpty();
        }
        if (done) {
            // When no token was collected, the delegate gets null rather than an empty array.
            delegate.syncStatus(syncType, anySucceeded, tokens.isEmpty() ? null : tokens.toArray(new String[0]));
        }
    }

    public long getStartTime() {
        return startTime;
    }
}
