/*
 * Drives the common-information sync against the test backend. A suspension set on the server
 * account must reach the local penalty state. An answer whose business-taxi block has a company
 * name and guide URLs but no info pages must still have its company name stored.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.Backend;

public class SyncManagerTest extends BackendTestBase {
    @Test
    public void commonInfoSyncStoresThePenalty() throws Exception {
        signIn("01055550004");
        // The flag is set only after sign-in, so it is the sync below that has to carry the
        // suspension to the app.
        server.state.accountsByMdn.get("01055550004").suspended = true;

        SyncManager.getInstance().refreshCommonInfoIfStale(true);

        waitFor(StatusRepository::isPenaltySuspended);
    }

    @Test
    public void commonInfoWithoutBusinessInfoPagesIsStillStored() throws Exception {
        signIn("01055550005");
        server.route("GET", "api/v3/common-information", r -> { // the passenger's company has a guide but no info pages
            ObjectNode data = Backend.object().put("now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            ObjectNode biz = data.putObject("passengerBizTaxiInformation").put("companyName", "SK planet");
            // The guide URL is built from the request's Host header, so it points at the backend
            // that is running.
            biz.putObject("guideUrls").putArray("urls").addObject().put("title", "SK planet").put("url", "https://" + r.header("Host") + "/user/biztaxi/guide");
            return data;
        });

        SyncManager.getInstance().refreshCommonInfoIfStale(true);

        waitFor(() -> "SK planet".equals(AppParameterPreference.getBizTaxiCompanyName()));
    }
}
