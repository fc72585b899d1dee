/*
 * Stand-in for the channel server (see BackendServer) and, in place of the real taxi dispatch
 * (a server that commands drivers' devices, not rebuilt), a plain stand-in that gives a call a
 * made-up driver and moves it through its statuses: ACCEPT, driver positions on the way,
 * TAKING, ALIGHT, PAY_COMPLETED (PAY_FAILED for an app-paid ride the payment service did not pay), each pushed to the passenger's sockets as the app reads them.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public class Channel {
    private static final String[] DRIVER_NAMES = {"Kim", "Lee", "Park", "Choi", "Jung"};
    private static final String[] MODELS = {"Sonata", "K5", "Ioniq 5", "Grandeur"};

    private final BackendServer server;
    /** Signed-in sockets of each passenger id. */
    private final Map<Long, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    /** Every message a client sent, in order (for checks). */
    public final List<JsonNode> received = new CopyOnWriteArrayList<>();
    /** The FCM data messages the server would send the passenger's devices with each status (type, content), for a test to hand on. */
    public final List<ObjectNode> fcm = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    Channel(BackendServer server) {
        this.server = server;
    }

    void stop() {
        timer.shutdownNow();
        for (List<WebSocket> list : sockets.values()) {
            for (WebSocket socket : list) {
                socket.close(1001, "server stopped");
            }
        }
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            private Backend.Account account;

            @Override
            public void onMessage(WebSocket socket, String text) {
                try {
                    JsonNode message = server.json.readTree(text);
                    received.add(message);
                    synchronized (server.state) {
                        account = onClientMessage(socket, account, message);
                    }
                } catch (Exception e) {
                    socket.close(1011, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null); // answers the client's close, as a server does
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                forget(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                forget(socket);
            }
        });
    }

    private void forget(WebSocket socket) {
        for (List<WebSocket> list : sockets.values()) {
            list.remove(socket);
        }
    }

    private Backend.Account onClientMessage(WebSocket socket, Backend.Account account, JsonNode message) {
        String cmd = message.path("cmd").asText();
        ObjectNode reply = Backend.object();
        reply.put("cmd", cmd);
        reply.put("code", message.path("code").asText());
        switch (cmd) {
            case "signin":
                Backend.Account signedIn = server.state.accountByToken(message.path("token").asText());
                if (signedIn == null || signedIn.passengerId != message.path("passengerid").asLong()) {
                    reply.put("result", "invalid_token");
                    socket.send(reply.toString());
                    return account;
                }
                sockets.computeIfAbsent(signedIn.passengerId, id -> new CopyOnWriteArrayList<>()).add(socket);
                reply.put("result", "ok");
                reply.put("connectionid", UUID.randomUUID().toString());
                socket.send(reply.toString());
                return signedIn;
            case "enter_allocch":
                reply.put("result", account == null ? "invalid_token" : "ok");
                reply.put("driverid", message.path("driverid").asText());
                reply.put("callid", message.path("callid").asLong());
                socket.send(reply.toString());
                return account;
            case "leave_allocch":
                forget(socket);
                return account;
            default:
                // ackonallocstatus and others: kept in `received` only.
                return account;
        }
    }

    /** Sends a message to every signed-in socket of the passenger. */
    public void push(Backend.Account account, ObjectNode message) {
        for (WebSocket socket : sockets.getOrDefault(account.passengerId, new ArrayList<>())) {
            socket.send(message.toString());
        }
    }

    public boolean isSignedIn(Backend.Account account) {
        return !sockets.getOrDefault(account.passengerId, new ArrayList<>()).isEmpty();
    }

    /** Starts the dispatch stand-in for a new call. */
    void dispatch(Backend.Call call) {
        timer.schedule(() -> step(call, 1), server.state.stepMillis, TimeUnit.MILLISECONDS);
    }

    private void step(Backend.Call call, int tick) {
        synchronized (server.state) {
            if (call.isOver()) {
                return;
            }
            switch (tick) {
                case 1:
                    call.driver = madeUpDriver(call);
                    call.driverLat = call.startLat() + 0.008;
                    call.driverLon = call.startLon() + 0.008;
                    setStatus(call, "ACCEPT", "onallocstatus");
                    push(call.passenger, chat(call, "On my way, " + Backend.meters(call.driverLat, call.driverLon,
                            call.startLat(), call.startLon()) + " m from you."));
                    break;
                case 2:
                case 3:
                    moveDriver(call, call.startLat(), call.startLon(), tick - 1, 2);
                    break;
                case 4:
                    setStatus(call, "TAKING", "onallocstatus");
                    break;
                case 5:
                case 6:
                    moveDriver(call, call.endLat(), call.endLon(), tick - 4, 2);
                    break;
                case 7:
                    setStatus(call, "ALIGHT", "onallocstatus");
                    break;
                default:
                    // an app-paid ride is charged through the payment service, which answers unpaid unless a test set it paid
                    setStatus(call, !AppApi.isAppPayment(call) || server.state.paid ? "PAY_COMPLETED" : "PAY_FAILED", "onpayment");
                    return;
            }
        }
        timer.schedule(() -> step(call, tick + 1), server.state.stepMillis, TimeUnit.MILLISECONDS);
    }

    private void moveDriver(Backend.Call call, double lat, double lon, int part, int parts) {
        call.driverLat += (lat - call.driverLat) * part / parts;
        call.driverLon += (lon - call.driverLon) * part / parts;
        ObjectNode gps = Backend.object();
        gps.put("cmd", "ongpsinfo");
        gps.put("driverid", call.driver.path("driverId").asText());
        gps.put("lat", call.driverLat);
        gps.put("lon", call.driverLon);
        push(call.passenger, gps);
    }

    private ObjectNode madeUpDriver(Backend.Call call) {
        int n = (int) (call.callId % 4);
        ObjectNode driver = Backend.object();
        driver.put("driverId", 500000 + call.callId);
        driver.put("driverName", DRIVER_NAMES[(int) (call.callId % DRIVER_NAMES.length)]);
        driver.put("licensePlateNumber", "12A " + (1000 + call.callId % 9000));
        driver.put("taxiTypeName", call.request.path("taxiType").asText("NORMAL"));
        driver.put("modelName", MODELS[n]);
        driver.put("driverMdn", "0505" + (1000000 + call.callId % 9000000));
        driver.put("hearingImpaired", false);
        return driver;
    }

    /** Sets a call's status and pushes it to the passenger, as the dispatch does (a test may act as the dispatch). */
    public void setStatus(Backend.Call call, String status, String cmd) {
        call.status = status;
        if (call.isOver() && call.passenger.activeCall == call) {
            call.passenger.activeCall = null; // an ended call leaves room for the next one (a recall)
        }
        ObjectNode message = server.json.valueToTree(AppApi.callStatus(call));
        message.put("cmd", cmd);
        push(call.passenger, message);
        fcm.add(Backend.object().put("type", cmd.equals("onpayment") ? "PAYMENT" : "CALL").put("content", message.toString()));
    }

    ObjectNode chat(Backend.Call call, String text) {
        ObjectNode message = Backend.object();
        message.put("cmd", "onmsg");
        message.put("callId", call.callId);
        message.put("message", text);
        message.put("sentAt", System.currentTimeMillis());
        call.messages.add(message);
        return message;
    }
}
