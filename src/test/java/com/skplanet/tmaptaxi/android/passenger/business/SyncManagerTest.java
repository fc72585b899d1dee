package com.skplanet.tmaptaxi.android.passenger.business;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

import org.junit.Test;

public class SyncManagerTest extends BackendTestBase {
    @Test
    public void commonInfoSyncStoresThePenalty() throws Exception {
        signIn("01055550004");
        server.state.accountsByMdn.get("01055550004").suspended = true;

        SyncManager.getInstance().refreshCommonInfoIfStale(true);

        waitFor(StatusRepository::isPenaltySuspended);
    }
}
