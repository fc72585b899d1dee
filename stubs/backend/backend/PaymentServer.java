/*
 * Stand-in for the payment (billing) service that the payment agent talks to, which can't be had:
 * not the real service, a small module of the backend stand-in that answers from memory. It
 * serves the agent's REST paths (AuthUrlInfo: member authentication, keypad, PIN, device
 * registration and payment-method authorisation) on the backend's HTTPS port, which the hosts file
 * names apis.wallet-api.example (the agent's production host). Grants come from the app backend's
 * getauthgrant, tied here to the signed-in account. What the service's web pages do (sign-up, adding a card) is done by
 * signUp/addCard, as the page would. A PIN is read from the keypad's encrypted touches and checked
 * against the member's PIN, set at sign-up. A payment authorisation is answered as unpaid (HTTP 402)
 * unless a test's own call has set setPaid(true).
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import org.jose4j.jwe.JsonWebEncryption;

public class PaymentServer implements BackendServer.Module {
    /** A payment service member: one per app account that signed up. */
    public static class Member {
        public final long passengerId;
        public final List<ObjectNode> methods = new ArrayList<>();
        /** Device id -> the device's registered public key and its authenticated token. */
        final Map<String, PublicKey> deviceKeys = new HashMap<>();
        final Map<String, String> deviceTokens = new HashMap<>();
        final String pin;
        int pinFailures;

        Member(long passengerId, String pin) {
            this.passengerId = passengerId;
            this.pin = pin;
        }
    }

    private final Map<String, Long> grants = new HashMap<>();
    private final Map<Long, Member> members = new HashMap<>();
    private final Map<String, Member> contexts = new HashMap<>();
    private final Map<String, Boolean> keypadSessions = new HashMap<>();
    public final List<JsonNode> deviceLogs = new ArrayList<>();
    private final KeyPair keypadKey;
    private BackendServer server;

    public PaymentServer() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keypadKey = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test's own call: whether payment authorisations and the charges of app-paid rides are answered as paid. */
    public synchronized void setPaid(boolean paid) {
        server.state.paid = paid;
    }

    /** What the sign-up page does: the grant's account becomes a member with the PIN set on the page. */
    public synchronized Member signUp(String grant, String pin) {
        Long passengerId = grants.get(grant);
        if (passengerId == null) {
            throw new IllegalArgumentException("unknown grant");
        }
        return members.computeIfAbsent(passengerId, id -> new Member(id, pin));
    }

    /** What the add-card page does: a card payment method for the member. */
    public synchronized ObjectNode addCard(Member member, String name, String maskedNumber) {
        ObjectNode card = server.json.createObjectNode()
                .put("identifier", "pm-" + (member.methods.size() + 1) + "-" + member.passengerId)
                .put("type", "CARD").put("category", "PaymentCard").put("name", name)
                .put("providerIdentifier", "P" + (member.methods.size() + 1)).put("providerName", name)
                .put("maskedPrimaryAccountNumber", maskedNumber).put("registered", registeredTime(member))
                .put("primary", member.methods.isEmpty());
        card.putObject("availability").put("identifier", "AVAILABLE").put("description", "available");
        member.methods.add(card);
        return card;
    }

    /** Now, as date and time to the second; a card added in the same second as the last one gets the next second. */
    private static String registeredTime(Member member) {
        LocalDateTime time = LocalDateTime.now().withNano(0);
        if (!member.methods.isEmpty()) {
            LocalDateTime last = LocalDateTime.parse(member.methods.get(member.methods.size() - 1).path("registered").asText());
            time = time.isAfter(last) ? time : last.plusSeconds(1);
        }
        return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** A new grant for the account, as getauthgrant gives it. */
    public synchronized String grantFor(long passengerId) {
        String grant = "grant-" + passengerId + "-" + UUID.randomUUID();
        grants.put(grant, passengerId);
        return grant;
    }

    @Override
    public void install(BackendServer server) {
        this.server = server;
        server.route("POST", "api/v1/payment/getauthgrant",
                r -> server.json.createObjectNode().put("token", grantFor(r.account().passengerId)));
        route("POST", "member/apis/v2/members/authenticate", this::authenticate);
        route("POST", "member/apis/v2/members/me/grants/demand", r -> ok(server.json.createObjectNode()
                .set("additionalAuthentication", server.json.createObjectNode().put("type", "PIN_NUM_AUTH")
                        .put("uri", "https://stage.wallet.example/auth/additional?context=" + member(r).passengerId))));
        route("GET", "member-authenticator/apis/v2/members/me/authentications/pin/keypad", r -> {
            String transactionId = UUID.randomUUID().toString();
            keypadSessions.put(transactionId, true);
            return ok(server.json.createObjectNode().put("transactionId", transactionId)
                    .put("publicKey", Base64.getEncoder().encodeToString(keypadKey.getPublic().getEncoded())));
        });
        route("POST", "member-authenticator/apis/v2/members/me/authentications/authenticate/pin", r -> {
            checkPin(member(r), r.body);
            return ok(server.json.createObjectNode().put("authenticatedToken", UUID.randomUUID().toString())
                    .put("authorizationSeed", UUID.randomUUID().toString()));
        });
        route("PUT", "device/apis/v2/devices/{deviceId}/authorizations", r -> {
            Member member = member(r);
            byte[] key = Base64.getDecoder().decode(r.text("publicKey"));
            String token = UUID.randomUUID().toString();
            member.deviceKeys.put(r.path("deviceId"), KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
            member.deviceTokens.put(r.path("deviceId"), token);
            return ok(server.json.createObjectNode().put("authorizationSeed", token));
        });
        route("DELETE", "device/apis/v2/devices/{deviceId}", r -> {
            Member member = member(r);
            member.deviceKeys.remove(r.path("deviceId"));
            member.deviceTokens.remove(r.path("deviceId"));
            return ok(server.json.createObjectNode());
        });
        route("POST", "member/apis/v2/members/me/payment-methods/{paymentMethodId}/authorize", this::authorize);
        route("POST", "device/apis/v2/devices/log", r -> {
            deviceLogs.add(r.body);
            return ok(server.json.createObjectNode());
        });
    }

    /** Answers the service's error body {"error":{code, reason}} for a Failure. */
    private void route(String method, String path, BackendServer.Handler handler) {
        server.route(method, path, r -> {
            try {
                return handler.handle(r);
            } catch (Failure failure) {
                return failure.body != null ? ok(failure.body).setResponseCode(failure.status) : error(failure.status, failure.getMessage());
            }
        });
    }

    static class Failure extends RuntimeException {
        final int status;
        final JsonNode body;

        Failure(int status, String reason) {
            this(status, reason, null);
        }

        /** Answered with the given body in place of the plain error body. */
        Failure(int status, String reason, JsonNode body) {
            super(reason);
            this.status = status;
            this.body = body;
        }
    }

    private MockResponse authenticate(BackendServer.Request r) {
        Long passengerId = grants.get(r.text("authorizationGrant"));
        if (passengerId == null) {
            return error(401, "invalid grant");
        }
        Member member = members.get(passengerId);
        if (member == null) {
            return error(404, "not a member");
        }
        String context = UUID.randomUUID().toString();
        contexts.put(context, member);
        ObjectNode serviceContext = server.json.createObjectNode().put("needToPinSetting", false);
        serviceContext.putArray("paymentMethods").addAll(member.methods);
        ObjectNode body = server.json.createObjectNode().put("authenticatedContext", context).put("dormantMember", false);
        body.putObject("member").put("userName", "member " + passengerId).put("carrierType", "SKT").set("serviceContext", serviceContext);
        return ok(body);
    }

    private MockResponse authorize(BackendServer.Request r) throws Exception {
        Member member = member(r);
        ObjectNode method = null;
        for (ObjectNode candidate : member.methods) {
            if (candidate.path("identifier").asText().equals(r.path("paymentMethodId"))) {
                method = candidate;
            }
        }
        if (method == null) {
            return error(404, "no such payment method");
        }
        if ("TOKEN".equals(r.text("type"))) {
            String token = r.text("authenticatedToken");
            String deviceId = null;
            for (Map.Entry<String, String> entry : member.deviceTokens.entrySet()) {
                if (entry.getValue().equals(token)) {
                    deviceId = entry.getKey();
                }
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            if (deviceId != null) {
                signature.initVerify(member.deviceKeys.get(deviceId));
                signature.update(token.getBytes(StandardCharsets.UTF_8));
            }
            if (deviceId == null || r.text("signature") == null || !signature.verify(Base64.getDecoder().decode(r.text("signature")))) {
                return error(400, "");
            }
        } else {
            checkPin(member, r.body);
        }
        if (!server.state.paid) {
            return error(402, "unpaid");
        }
        return ok(server.json.createObjectNode().put("authorizationSeed", UUID.randomUUID().toString()));
    }

    /**
     * The PIN must come from a keypad session of this server, encrypted with its keypad key, and be
     * the member's: each touch is a key of the keypad's grid (4 by 3 cells, the blank cell holds no
     * digit). A wrong PIN is refused as the app reads it, with a reset token in the body from the
     * fifth failure on; the keypad session stays open for another try until the PIN is right.
     */
    private void checkPin(Member member, JsonNode body) {
        JsonNode pin = body.path("encryptedPin");
        StringBuilder digits = new StringBuilder();
        try {
            if (!keypadSessions.containsKey(pin.path("transactionIdentifier").asText())) {
                throw new IllegalArgumentException("no such keypad session");
            }
            JsonNode payload = decrypt(pin.path("cipher").asText());
            JsonNode settings = decrypt(payload.path("settings").asText());
            int cellWidth = settings.path("width").asInt() / 4;
            int cellHeight = settings.path("height").asInt() / 3;
            JsonNode blank = decrypt(payload.path("blankKeys").path(0).asText());
            int blankCell = blank.path("y").asInt() / cellHeight * 4 + blank.path("x").asInt() / cellWidth;
            for (JsonNode touch : payload.path("touches")) {
                JsonNode point = decrypt(touch.asText());
                int cell = (int) (point.path("y").asDouble() / cellHeight) * 4 + (int) (point.path("x").asDouble() / cellWidth);
                digits.append(cell == blankCell || cell > 10 ? "?" : settings.path("digits").path(cell > blankCell ? cell - 1 : cell).asText());
            }
        } catch (Exception e) {
            digits.setLength(0);
        }
        if (!digits.toString().equals(member.pin)) {
            ObjectNode refusal = server.json.createObjectNode();
            refusal.putObject("error").put("code", "400").put("reason", "wrong PIN");
            refusal.putObject("body").put("token", ++member.pinFailures >= 5 ? UUID.randomUUID().toString() : "");
            throw new Failure(400, "wrong PIN", refusal);
        }
        member.pinFailures = 0;
        keypadSessions.remove(pin.path("transactionIdentifier").asText());
    }

    private JsonNode decrypt(String compact) throws Exception {
        JsonWebEncryption jwe = new JsonWebEncryption();
        jwe.setCompactSerialization(compact);
        jwe.setKey(keypadKey.getPrivate());
        return server.json.readTree(jwe.getPlaintextString());
    }

    private Member member(BackendServer.Request r) {
        String authorization = r.header("Authorization");
        Member member = authorization == null ? null : contexts.get(authorization.replace("Bearer ", ""));
        if (member == null) {
            throw new Failure(401, "invalid authenticated context");
        }
        return member;
    }

    private MockResponse ok(JsonNode body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json;client=android")
                .setBody(body.toString());
    }

    private MockResponse error(int status, String reason) {
        ObjectNode body = server.json.createObjectNode();
        body.putObject("error").put("code", String.valueOf(status)).put("reason", reason);
        return ok(body).setResponseCode(status);
    }
}
