/*
 * Exercises branches of the call-state engine against the test backend: cancels before and after
 * boarding, acknowledgements, the driver's position and chat pushed over the backend's channel,
 * and clearing a call. Each test signs in and makes a call through call(). That helper moves the
 * server's copy of the call to the wanted status and syncs the engine. The test then drives the
 * engine and checks both its state and what the backend recorded.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.business.silenttaxi.IChatRequest;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallCancelForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;

import org.junit.Test;

import java.time.Duration;

import backend.Backend;

/**
 * The engine's cancel (a late answer keeps an on-site re-call on site), acks, driver position and chat, against the
 * backend stand-in and its dispatch.
 */
public class CallStatusBranchesTest extends BackendTestBase {
    /**
     * The request side issues commands and the machine side exposes state; both come from
     * CallStatusMachine's static accessors.
     */
    private static final ICallStatusRequest request = CallStatusMachine.getRequestInstance();
    private static final ICallStatusMachine machine = CallStatusMachine.getInstance();

    /** A call through the engine; the dispatch stand-in gives it a driver and status, then the engine syncs. */
    private static Backend.Call call(String status) throws InterruptedException {
        CallRequestForm form = new CallRequestForm();
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        // The other two arguments are null, so success shows only through the engine's call flow,
        // which the next line polls.
        request.callTaxi(form, null, null);
        waitFor(() -> "REQUEST".equals(machine.getCallInfo().getCallFlow()));
        // The server's call is looked up by the id the engine received, so later steps change and
        // inspect that same object.
        Backend.Call call = server.state.calls.get(machine.getCallInfo().getCallId());
        if (!status.equals("REQUEST")) {
            // The driver and the status are set together under the state's monitor, so code that
            // also locks it never sees the new status without a driver.
            synchronized (server.state) {
                call.driver = Backend.object().put("driverId", 500001).put("driverName", "Kim").put("hearingImpaired", false);
                call.status = status;
            }
            // A sync pulls the changed status into the engine; a call left in REQUEST needs no
            // sync.
            request.requestSync();
            waitFor(() -> status.equals(machine.getCallInfo().getCallFlow()));
        }
        waitFor(() -> server.channel.isSignedIn(call.passenger)); // the sign-in starts a sync by the call's id
        settle();
        return call;
    }

    /** Runs the main looper for half a second, so that the answers in flight land before the test's next step. */
    public static void settle() throws InterruptedException {
        // waitFor polls a clock condition here, so the main looper idles in 10 ms rounds for 500
        // ms; that is well under waitFor's 10 s limit, so it never times out.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static CallCancelForm reason(String code) {
        CallCancelForm form = new CallCancelForm();
        form.setReasonCode(code);
        return form;
    }

    @Test
    public void aCancelWhileWaitingClearsTheCallAndOneWhileRidingReportsItAsTakenWrong() throws Exception {
        // A step of 600000 ms keeps the server's dispatch from moving the call on by itself.
        server.state.stepMillis = 600000;
        signIn("01055550501");
        Backend.Call waiting = call("REQUEST");
        waiting.request.putObject("paymentInfo").put("paymentType", "APP"); // app-paid, as the server has it
        machine.getCallInfo().reuse(ReuseType.ALL_REUSE).resetPaymentType(); // called again on site (the waiting screen's on-site button)
        request.requestSyncById(waiting.callId); // an answer about the call lands after that
        settle();
        // The late sync reports APP, yet the engine keeps the on-site payment chosen for the
        // re-call.
        assertEquals(PaymentParameter.PaymentType.ON_SITE, machine.getCallInfo().getPaymentType());
        request.cancelCall(reason("CHANGED_MIND"));
        waitFor(() -> "NONE".equals(machine.getCallInfo().getCallFlow()));
        assertEquals("CHANGED_MIND", waiting.request.path("cancelReason").asText());
        waitFor(() -> machine.getScreenFlow().getValue() == CallFlow.Screen.TAXI_CALL_SCREEN);
        machine.getCallInfo().endReuse(); // the order screen takes the kept options

        Backend.Call riding = call("TAKING");
        // With the call in TAKING, the engine acknowledges boarding to the server without being
        // asked; confirmAlight then adds the alight acknowledgement.
        waitFor(() -> riding.confirmations.contains("taking"));
        request.confirmAlight();
        waitFor(() -> riding.confirmations.contains("alight"));
        request.cancelCall(reason("WRONG_PLACE"));
        // A cancel after boarding does not end the call. The engine shows the cancel screen with
        // the flow TAKING_WRONG, and the server still records the reason.
        waitFor(() -> machine.getScreenFlow().getValue() == CallFlow.Screen.CANCEL_SCREEN);
        assertEquals("TAKING_WRONG", machine.getCallInfo().getCallFlow());
        assertEquals("WRONG_PLACE", riding.request.path("cancelReason").asText());
    }

    @Test
    public void theDriversPositionAndChatArriveOnTheChannelAndEndWithTheCall() throws Exception {
        server.state.stepMillis = 600000;
        signIn("01055550502");
        Backend.Call call = call("ACCEPT");
        waitFor(() -> server.channel.isSignedIn(call.passenger));
        // A push with cmd ongpsinfo carries the driver's position; the machine exposes it as
        // coordinate data and turns its GPS-loading flag off.
        server.channel.push(call.passenger, Backend.object().put("cmd", "ongpsinfo").put("driverid", "500001")
                .put("lat", 37.5600).put("lon", 126.9800));
        waitFor(() -> machine.getCoordinateData().getValue() != null);
        assertEquals(37.56, machine.getCoordinateData().getValue().getLatitude(), 1e-6);
        assertEquals(Boolean.FALSE, machine.getGpsLoadingData().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // no position for a minute
        assertEquals(Boolean.TRUE, machine.getGpsLoadingData().getValue());

        IChatRequest chat = machine.getChatRequest();
        chat.sendMessage("", e -> { throw new AssertionError(e); });
        chat.sendMessage("Where are you?", e -> { throw new AssertionError(e); });
        waitFor(() -> chat.getMessages().size() == 1);
        assertEquals(1, call.messages.size()); // the empty one never left
        server.channel.push(call.passenger, Backend.object().put("cmd", "onmsg").put("callId", call.callId)
                .put("message", "Two minutes away").put("sentAt", System.currentTimeMillis()));
        waitFor(() -> chat.getMessages().size() == 2);
        MessageModel answer = chat.getMessages().get(1);
        // An onmsg push for this call id is listed as a received message and stays unread until
        // readAllMessages marks it.
        assertEquals(MessageModel.Type.RECEIVED_MESSAGE, answer.getType());
        assertFalse(answer.isRead());
        chat.readAllMessages();
        assertTrue(answer.isRead());

        // Clearing the call empties the chat, returns to the call screen and resets the call id to
        // 0.
        request.clearCall();
        waitFor(() -> chat.getMessages().isEmpty() && machine.getScreenFlow().getValue() == CallFlow.Screen.TAXI_CALL_SCREEN);
        assertEquals(0, machine.getCallInfo().getCallId());
    }
}
