/*
 * Stand-in for the sign-in service's FIDO server (the RpUrl host of the FIDO client), which can't
 * be had. Not the real service: a BackendServer module (found and installed by
 * BackendServer.start()) that keeps sessions, transactions and registered keys in memory and runs
 * UAF 1.0 registrations and authentications for real: it issues challenges, checks the final
 * challenge parameters, the key registration data and the ECDSA signatures of the assertions.
 * Its host is the sign-in host https://auth.rideapp.example (stubs/backend/hosts maps it to this
 * machine); the taxi app is its one registered client app.
 *
 * Use: `FidoServer fido = FidoServer.of(backendServer)`; `fido.session(token, user)` opens a
 * signed-in session (the bearer token that a registration needs); the sign-in stand-in's sessions
 * (SignInServer, the same sign-in service) are accepted by their token too. The code of a
 * successful operation names its user to the sign-in service once (userOfCode).
 *
 *   GET  /public/channel/v10/metadata/clients/{clientId}/{path}   authenticators and device AMRs
 *   GET  /oidc/v10/authorize                                     FIDO challenge (prompt fido_reg | fido_auth | fido_dereg)
 *   GET  /oidc/v10/consent[?agree=yes]                           consent page (users in consentPending are sent there);
 *                                                                agreeing records the consent and hands the page's code to the app
 *   POST /uaf/v10/fido/getUafRequest                             UAF request message
 *   POST /uaf/v10/fido/sendUafResponse                           checks the UAF response; location = redirect_uri?code=&state=
 *   GET  /trace/v10/sdk/error                                    SDK error reports (kept in `errors`)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.mockwebserver.MockResponse;

/**
 * Authorize stores a Transaction under a random id and returns that id. getUafRequest finds the
 * transaction through the transactionID in the request's context and gives it a fresh challenge;
 * for Dereg it drops the user's registrations at that point and lists them instead.
 * sendUafResponse finds the transaction through the response header's serverData, refuses it
 * unless a challenge is pending, and compares the challenge inside fcParams with it. It then
 * checks the SHA-256 of fcParams in the signed data, and for Auth it requires the signature
 * counter to rise above the stored one. Finally it clears the challenge, so the same challenge
 * can't be answered twice; a code it issues is removed by its first userOfCode.
 */
public class FidoServer implements BackendServer.Module {
    public static final String HOST = "https://auth.rideapp.example";
    static final String APP_PACKAGE = "com.skplanet.tmaptaxi.android.passenger";
    static final String FPT_AAID = "CD01#07D2";
    private static final Map<BackendServer, FidoServer> INSTALLED = new WeakHashMap<>();

    /** A key that a user registered. */
    public static class Registration {
        public final String user;
        public final String aaid;
        public final String keyId;
        /** The facet id that the client put in the registration's final challenge. */
        public final String facetId;
        final PublicKey publicKey;
        long signCounter;

        Registration(String user, String aaid, String keyId, String facetId, PublicKey publicKey) {
            this.user = user;
            this.aaid = aaid;
            this.keyId = keyId;
            this.facetId = facetId;
            this.publicKey = publicKey;
        }
    }

    /** One authorize request, from challenge to result. */
    static class Transaction {
        final String id = UUID.randomUUID().toString();
        final String op;
        final String user;
        final Map<String, String> params;
        String challenge;

        Transaction(String op, String user, Map<String, String> params) {
            this.op = op;
            this.user = user;
            this.params = params;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Transaction> transactions = new HashMap<>();
    /** code of a successful operation -> its user */
    private final Map<String, String> codes = new HashMap<>();
    public final List<Registration> registrations = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    /** Users who have not yet agreed to share their profile with the client: authorize sends them to the consent page. */
    public final Set<String> consentPending = new HashSet<>();

    /** The module that a started server installed. */
    public static synchronized FidoServer of(BackendServer server) {
        return INSTALLED.get(server);
    }

    @Override
    public void install(BackendServer server) {
        synchronized (FidoServer.class) {
            INSTALLED.put(server, this);
        }
        server.route("GET", "public/channel/v10/metadata/clients/{clientId}/{path}", request -> answer(() -> metadata()));
        server.route("GET", "oidc/v10/authorize", request -> answer(() -> authorize(request)));
        server.route("GET", "oidc/v10/consent", request -> {
            String user = request.query("user");
            String body = "<form method='get'><input type='hidden' name='user' value='" + String.valueOf(user).replace("'", "&#39;")
                    + "'><input type='hidden' name='agree' value='yes'><button>Agree to share your profile</button></form>";
            if ("yes".equals(request.query("agree"))) {
                consentPending.remove(user);
                body = "<script>rpclient.postMessage('{\"functionType\":\"code\",\"code\":\"" + b64(randomBytes(16)) + "\"}')</script>";
            }
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body>" + body + "</body></html>");
        });
        server.route("POST", "uaf/v10/fido/getUafRequest", request -> answer(() -> uafRequest(json(request))));
        server.route("POST", "uaf/v10/fido/sendUafResponse", request -> answer(() -> uafResponse(json(request))));
        server.route("GET", "trace/v10/sdk/error", request -> {
            errors.add(request.query("segment") + ": " + request.query("message"));
            return answer(JsonObject::new);
        });
    }

    public synchronized void session(String token, String user) {
        sessions.put(token, user);
    }

    /** The user of a code that this server gave, once (the sign-in service's exchange of the code). */
    public synchronized String userOfCode(String code) {
        return codes.remove(String.valueOf(code));
    }

    private interface Answer {
        Object get() throws Exception;
    }

    /** The FIDO server's own answers: JSON as it is, a URL as a redirect, a refusal as {error, error_description}. */
    private MockResponse answer(Answer answer) {
        int status = 200;
        Object body;
        try {
            body = answer.get();
            if (body instanceof String) {
                return new MockResponse().setResponseCode(302).setHeader("Location", (String) body);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = error(refusal.error, refusal.getMessage());
        } catch (Exception e) {
            status = 400;
            body = error("invalid_request", String.valueOf(e));
        }
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private JsonObject json(BackendServer.Request request) {
        return gson.fromJson(request.body.toString(), JsonObject.class);
    }

    /** The authenticators the app may use and the FIDO users of this device. */
    private JsonObject metadata() {
        JsonObject authenticator = new JsonObject();
        authenticator.addProperty("app_id", APP_PACKAGE);
        authenticator.addProperty("application_type", "BIO");
        authenticator.addProperty("uri_type", "provider consumer");
        authenticator.addProperty("content_provider", APP_PACKAGE + ".fido");
        authenticator.addProperty("service_name", "fingerprint");
        JsonArray authenticators = new JsonArray();
        authenticators.add(authenticator);

        Map<String, JsonArray> amrsByUser = new LinkedHashMap<>();
        for (Registration registration : registrations) {
            amrsByUser.computeIfAbsent(registration.user, u -> new JsonArray()).add(FPT_AAID.equals(registration.aaid) ? "FPT" : "PIN");
        }
        JsonArray deviceAmrs = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : amrsByUser.entrySet()) {
            JsonObject amr = new JsonObject();
            amr.addProperty("provider_app_id", APP_PACKAGE);
            amr.addProperty("sub", encodeUser(entry.getKey()));
            amr.add("amrs", entry.getValue());
            amr.addProperty("os", "Android");
            deviceAmrs.add(amr);
        }
        JsonObject result = new JsonObject();
        result.add("authenticators", authenticators);
        result.add("device_amrs", deviceAmrs);
        result.addProperty("enable_fido_duplication", false);
        return result;
    }

    /**
     * Registration needs a session; authentication names its user through login_hint. A user with
     * consent pending is sent to the consent page (the answer is its URL).
     */
    private Object authorize(BackendServer.Request request) {
        Map<String, String> query = new HashMap<>();
        for (String name : request.url.queryParameterNames()) query.put(name, request.query(name));
        String prompt = query.get("prompt");
        String op = "fido_reg".equals(prompt) ? "Reg" : "fido_auth".equals(prompt) ? "Auth" : "fido_dereg".equals(prompt) ? "Dereg" : null;
        if (op == null) throw new Refusal(400, "invalid_request", "unsupported prompt " + prompt);
        String user = sessionUser(request.header("Authorization"));
        if (op.equals("Auth") && query.get("login_hint") != null) user = query.get("login_hint");
        if (user == null) throw new Refusal(401, "login_required", "no signed-in session");
        if (consentPending.contains(user)) return "https://" + request.header("Host") + "/oidc/v10/consent?user=" + user;
        Transaction transaction = new Transaction(op, user, query);
        transactions.put(transaction.id, transaction);

        JsonObject entry = new JsonObject();
        entry.addProperty("username", encodeUser(user));
        entry.addProperty("display", user);
        JsonArray users = new JsonArray();
        users.add(entry);
        JsonObject result = new JsonObject();
        result.addProperty("op", op);
        result.addProperty("app_id", "");
        result.addProperty("transaction_id", transaction.id);
        String acr = query.get("acr_values");
        result.addProperty("amr", acr != null && acr.contains("pin") ? "PIN" : "FPT");
        result.add("authenticators", users);
        return result;
    }

    private JsonObject uafRequest(JsonObject body) {
        JsonObject context = gson.fromJson(body.get("context").getAsString(), JsonObject.class);
        Transaction transaction = transaction(context);
        transaction.challenge = b64(randomBytes(32));

        JsonObject header = new JsonObject();
        JsonObject upv = new JsonObject();
        upv.addProperty("major", 1);
        upv.addProperty("minor", 0);
        header.add("upv", upv);
        header.addProperty("op", transaction.op);
        header.addProperty("appID", "");
        header.addProperty("serverData", transaction.id);
        JsonObject request = new JsonObject();
        request.add("header", header);

        JsonObject accepted = new JsonObject();
        JsonArray aaids = new JsonArray();
        aaids.add(FPT_AAID);
        accepted.add("aaid", aaids);
        JsonArray keyIds = new JsonArray();
        for (Registration registration : registrations) {
            if (registration.user.equals(transaction.user)) keyIds.add(registration.keyId);
        }
        if (transaction.op.equals("Dereg")) {
            JsonArray keys = new JsonArray();
            for (Registration registration : new ArrayList<>(registrations)) {
                if (!registration.user.equals(transaction.user)) continue;
                JsonObject key = new JsonObject();
                key.addProperty("aaid", registration.aaid);
                key.addProperty("keyID", registration.keyId);
                keys.add(key);
                registrations.remove(registration);
            }
            request.add("authenticators", keys);
        } else {
            request.addProperty("challenge", transaction.challenge);
            if (transaction.op.equals("Reg")) {
                request.addProperty("username", encodeUser(transaction.user));
            } else {
                accepted.add("keyIDs", keyIds);
            }
            JsonArray set = new JsonArray();
            set.add(accepted);
            JsonArray acceptedSets = new JsonArray();
            acceptedSets.add(set);
            JsonObject policy = new JsonObject();
            policy.add("accepted", acceptedSets);
            request.add("policy", policy);
        }
        JsonArray message = new JsonArray();
        message.add(request);

        JsonObject result = new JsonObject();
        result.addProperty("statusCode", 1200);
        result.addProperty("uafRequest", gson.toJson(message));
        result.addProperty("op", transaction.op);
        result.addProperty("lifetimeMillis", 60000);
        return result;
    }

    private JsonObject uafResponse(JsonObject body) throws Exception {
        JsonObject context = gson.fromJson(body.get("context").getAsString(), JsonObject.class);
        JsonObject response = gson.fromJson(body.get("uafResponse").getAsString(), JsonArray.class).get(0).getAsJsonObject();
        Transaction transaction = transactions.get(response.getAsJsonObject("header").get("serverData").getAsString());
        if (transaction == null || transaction.challenge == null) throw new Refusal(400, "invalid_request", "unknown transaction");
        String fcParams = response.get("fcParams").getAsString();
        JsonObject finalChallenge = gson.fromJson(new String(unb64(fcParams), StandardCharsets.UTF_8), JsonObject.class);
        if (!transaction.challenge.equals(finalChallenge.get("challenge").getAsString())) {
            throw new Refusal(400, "invalid_request", "challenge mismatch");
        }
        byte[] fcHash = MessageDigest.getInstance("SHA-256").digest(fcParams.getBytes(StandardCharsets.UTF_8));
        byte[] assertion = unb64(response.getAsJsonArray("assertions").get(0).getAsJsonObject().get("assertion").getAsString());

        if (transaction.op.equals("Reg")) {
            Map<Integer, byte[]> outer = children(assertion, 0x3E01);
            byte[] krdTlv = tlv(0x3E03, outer.get(0x3E03));
            Map<Integer, byte[]> krd = children(outer.get(0x3E03), 0);
            if (!Arrays.equals(fcHash, krd.get(0x2E0A))) throw new Refusal(400, "invalid_request", "final challenge mismatch");
            PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(krd.get(0x2E0C)));
            byte[] signature = children(outer.get(0x3E08), 0).get(0x2E06);
            if (!verify(publicKey, krdTlv, signature)) throw new Refusal(400, "invalid_request", "attestation signature invalid");
            registrations.add(new Registration(transaction.user, new String(krd.get(0x2E0B), StandardCharsets.UTF_8),
                    b64(krd.get(0x2E09)), finalChallenge.get("facetID").getAsString(), publicKey));
        } else {
            Map<Integer, byte[]> outer = children(assertion, 0x3E02);
            Map<Integer, byte[]> signedData = children(outer.get(0x3E04), 0);
            if (!Arrays.equals(fcHash, signedData.get(0x2E0A))) throw new Refusal(400, "invalid_request", "final challenge mismatch");
            Registration registration = registration(b64(signedData.get(0x2E09)), transaction.user);
            long counter = ByteBuffer.wrap(signedData.get(0x2E0D)).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
            if (!verify(registration.publicKey, tlv(0x3E04, outer.get(0x3E04)), outer.get(0x2E06))) {
                throw new Refusal(401, "access_denied", "assertion signature invalid");
            }
            if (counter <= registration.signCounter) throw new Refusal(401, "access_denied", "signature counter went back");
            registration.signCounter = counter;
        }
        transaction.challenge = null;
        JsonObject result = new JsonObject();
        result.addProperty("statusCode", 1200);
        result.addProperty("transactionId", transaction.id);
        String redirect = transaction.params.get("redirect_uri");
        if (redirect != null) {
            String code = b64(randomBytes(16));
            codes.put(code, transaction.user);
            result.addProperty("location", redirect + "?code=" + code + "&state=" + transaction.params.get("state"));
        }
        return result;
    }

    private Registration registration(String keyId, String user) {
        for (Registration registration : registrations) {
            if (registration.keyId.equals(keyId) && registration.user.equals(user)) return registration;
        }
        throw new Refusal(401, "access_denied", "unknown key " + keyId);
    }

    private Transaction transaction(JsonObject context) {
        Transaction transaction = context.has("transactionID") ? transactions.get(context.get("transactionID").getAsString()) : null;
        if (transaction == null) throw new Refusal(400, "invalid_request", "unknown transaction");
        return transaction;
    }

    private String sessionUser(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String user = sessions.get(authorization.substring(7));
        return user != null || SignInServer.current == null ? user : SignInServer.current.sessionMember(authorization.substring(7));
    }

    private static boolean verify(PublicKey key, byte[] data, byte[] signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(data);
        return signature != null && verifier.verify(signature);
    }

    /** The TLV entries (little-endian tag and length) of a value; with outerTag, of that entry's value. */
    static Map<Integer, byte[]> children(byte[] data, int outerTag) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        Map<Integer, byte[]> entries = new HashMap<>();
        while (buffer.remaining() >= 4) {
            int tag = buffer.getShort() & 0xFFFF;
            byte[] value = new byte[buffer.getShort() & 0xFFFF];
            buffer.get(value);
            entries.put(tag, value);
        }
        return outerTag == 0 ? entries : children(entries.get(outerTag), 0);
    }

    static byte[] tlv(int tag, byte[] value) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + value.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) tag).putShort((short) value.length).put(value);
        return buffer.array();
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    static String encodeUser(String user) {
        return b64(user.getBytes(StandardCharsets.UTF_8));
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static byte[] unb64(String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    private static JsonObject error(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return body;
    }

    static class Refusal extends RuntimeException {
        final int status;
        final String error;

        Refusal(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }
}
