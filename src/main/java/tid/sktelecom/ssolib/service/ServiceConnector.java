/*
 * Binds one token service for ServiceConnectionManager and, when connected, starts a thread that
 * runs SyncTokenTask. The task is given this connector, so it reaches the manager, sync key and
 * arguments through the getters. finish() unbinds.
 */
package tid.sktelecom.ssolib.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import tid.sktelecom.ssolib.manager.ServiceConnectionManager;

/**
 * One binding to another sign-in app's token service; once bound, SyncTokenTask runs the sync on its own thread.
 */
public class ServiceConnector implements ServiceConnection {

    private final Context context;
    private final ServiceConnectionManager connectionManager;
    private final String syncKey;
    private final Object[] syncArgs;

    public ServiceConnector(Context context, ServiceConnectionManager connectionManager, String syncKey, Object[] syncArgs) {
        this.context = context;
        this.connectionManager = connectionManager;
        this.syncKey = syncKey;
        this.syncArgs = syncArgs;
    }

    public void bind(ComponentName service) {
        // A failed bind still unbinds, then reports false for this key, so the manager's pending
        // set still empties and its delegate is still called.
        if (!context.bindService(new Intent().setComponent(service), this, Context.BIND_AUTO_CREATE)) {
            context.unbindService(this);
            connectionManager.CallBackProcess(false, syncKey, null);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Android delivers onServiceConnected on the main thread, so the binder work is moved onto
        // a new thread.
        new Thread(new SyncTokenTask(this, name, service)).start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public Context getContext() {
        return context;
    }

    public ServiceConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public String getSyncKey() {
        return syncKey;
    }

    public Object[] getSyncArgs() {
        return syncArgs;
    }

    public void finish() {
        context.unbindService(this);
    }
}
