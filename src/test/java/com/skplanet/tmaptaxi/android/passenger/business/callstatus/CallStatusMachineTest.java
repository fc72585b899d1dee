/*
 * Follows the call-state engine from a requested call to an accepted one. callTaxi reports success
 * and the screen moves to waiting. The test then sets the server's call to ACCEPT, and a sync
 * moves the screen to the accept screen. Finally the engine's acceptance acknowledgement must
 * reach the server.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skt.tts.commonlib.transaction.TransactionError;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;

/** The call-state engine: a requested call and its synced status pick the screen that home shows. */
public class CallStatusMachineTest extends BackendTestBase {

    @Test
    public void aCalledTaxiWaitsThenShowsTheDriverWhenTheSyncedCallIsAccepted() throws Exception {
        server.state.stepMillis = 600000; // the dispatch stand-in keeps the call waiting until the test accepts it
        signIn("01055550101");
        CallRequestForm form = new CallRequestForm();
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        AtomicBoolean called = new AtomicBoolean();
        // Success only sets the flag that the first wait polls; both error callbacks throw
        // AssertionError.
        CallStatusMachine.getRequestInstance().callTaxi(form, null, new CallStatusMachine.OnCallTaxiListener() {
            @Override
            public void onSuccess() {
                called.set(true);
            }

            @Override
            public void onServerError(TransactionError error) {
                throw new AssertionError(error);
            }

            @Override
            public void onFailure() {
                throw new AssertionError("call failed");
            }
        });
        waitFor(called::get);
        waitFor(() -> CallStatusMachine.getInstance().getScreenFlow().getValue() == CallFlow.Screen.WAITING_ACCEPT_SCREEN);

        Backend.Call call;
        synchronized (server.state) {
            // The base class starts a new backend for each test, so the only call on the server is
            // the one just made.
            call = server.state.calls.values().iterator().next();
            call.status = "ACCEPT";
        }
        // The status changed only on the server; the sync is what brings it to the engine.
        CallStatusMachine.getRequestInstance().requestSync();
        waitFor(() -> CallStatusMachine.getInstance().getScreenFlow().getValue() == CallFlow.Screen.ACCEPT_SCREEN);
        // After the accepted call is shown, the engine sends an accept acknowledgement, which the
        // server records.
        waitFor(() -> call.confirmations.contains("accept"));
    }
}
