/*
 * Runs WebSocketClient against the backend's channel. signingIn builds a client whose listener
 * sends a "signin" command with the saved access token and passenger id each time the socket
 * opens, and stores every message it receives. Tests start the client, wait for the channel's
 * signed-in answer, request a call through the REST API and wait for that call's status messages.
 * The first test follows one call from ACCEPT to PAY_COMPLETED and feeds the ACCEPT status into
 * DriverInfo. The second stops and restarts the client and checks that the new connection still
 * carries the call.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.websocket;

import com.fasterxml.jackson.databind.ObjectMapper;
import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.DriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel.SignInForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiCallStatusDto;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WebSocketClientTest extends BackendTestBase {
    @Test
    public void theChannelSignsInAndCarriesTheDispatchedCall() throws Exception {
        signIn("01055550002");
        // The listener adds messages while waitFor streams over the list, so a copy-on-write list
        // keeps that iteration from failing.
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocketClient client = signingIn(received);
        client.start();
        // The call is requested only after the channel has taken the sign-in.
        waitFor(() -> received.stream().anyMatch(WebSocketClientTest::signedIn));

        long callId = requestCall();
        waitFor(() -> received.stream().anyMatch(m -> m.contains("\"ACCEPT\"")));

        String accept = received.stream().filter(m -> m.contains("\"ACCEPT\"")).findFirst().get();
        // The ACCEPT message parses as a TaxiCallStatusDto whose call id must equal the one
        // requestCall returned.
        TaxiCallStatusDto status = new ObjectMapper().readValue(accept, TaxiCallStatusDto.class);
        assertEquals(callId, status.getCallId());
        MutableLiveData<IDriverInfo> driver = new MutableLiveData<>();
        new DriverInfo(driver).updateFromTaxiCallStatus(status);
        // DriverInfo writes into the LiveData, which is polled because the value can arrive after
        // updateFromTaxiCallStatus returns.
        waitFor(() -> driver.getValue() != null);
        assertEquals(status.getDriver().getDriverId(), driver.getValue().getDriverId());
        assertTrue(driver.getValue().getRemainTime() > 0);
        // The same channel goes on to carry the call's PAY_COMPLETED status.
        waitFor(() -> received.stream().anyMatch(m -> m.contains("\"PAY_COMPLETED\"")));
        client.disconnect();
    }

    /** Stopped and started again (as the channel does when the app leaves and comes back): the old socket's late close leaves the new one working. */
    @Test
    public void aChannelStartedAgainAfterADisconnectKeepsCarryingTheCall() throws Exception {
        signIn("01055550012");
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocketClient client = signingIn(received);
        client.start();
        waitFor(() -> received.stream().anyMatch(WebSocketClientTest::signedIn));
        // The restart opens a new socket whose onOpen signs in again, so two signed-in answers are
        // expected.
        client.disconnect();
        client.start();
        waitFor(() -> received.stream().filter(WebSocketClientTest::signedIn).count() == 2);

        requestCall();
        waitFor(() -> received.stream().anyMatch(m -> m.contains("\"ACCEPT\"")));
        // The client still reports connected after the old socket's close, so the new socket was
        // not torn down.
        assertTrue(client.isConnected());
        client.disconnect();
    }

    /** The channel's answer to a client's sign-in, when it took the sign-in. */
    private static boolean signedIn(String message) {
        // Both quoted strings must appear in the same message.
        return message.contains("\"signin\"") && message.contains("\"ok\"");
    }

    /** Calls a taxi from Seoul Station to Gangnam; returns the call's id. */
    private static long requestCall() throws InterruptedException {
        CallRequestForm call = new CallRequestForm();
        // Coordinates are latitude, longitude.
        call.setStartCoordinate(new CoordinateData(37.5547, 126.9707));
        call.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        return send(Restful.getTaxiApi().requestCall(call)).getData().getCallId();
    }

    /** A client that signs in as the signed-in passenger each time it opens; what it receives goes into received. */
    private static WebSocketClient signingIn(List<String> received) {
        WebSocketClient client = new WebSocketClient();
        client.connect(new IWebSocketListener() {
            @Override public void onConnectStarted() { }
            @Override public void onOpen() {
                SignInForm form = new SignInForm();
                form.setCommand("signin");
                form.setToken(AppParameterPreference.getAccessToken());
                // getTidName's value is parsed as the passenger id; a non-numeric value throws
                // NumberFormatException inside onOpen, and no sign-in is sent.
                form.setPassengerId(Long.parseLong(StatusRepository.getTidName()));
                client.sendMessage(toJson(form));
            }
            @Override public void onClose() { }
            @Override public void onMessage(String message) { received.add(message); }
            @Override public void onFailure(Throwable t) { }
        });
        return client;
    }

    private static String toJson(Object form) {
        try {
            return new ObjectMapper().writeValueAsString(form);
        } catch (Exception e) {
            // A serialisation failure fails the test as an AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
