/*
 * Stand-in for the sign-in service (single sign-on) that the sign-in library (tid.sktelecom.ssolib) talks to, and for
 * the app server's three sign-in paths (verifyTid, loginTid, linkTid). Not the real service: accounts, sessions and
 * ID tokens held in memory (see BackendServer for how modules are installed).
 *
 * Sign-in server, on the sign-in host HOST (the library's default; stubs/backend/hosts maps it to this machine, and
 * SSOInterface.setServerURL(HOST + ":" + port) points the library at another port):
 *   GET  auth/authorize?request=<SDK request JSON>[&id=&pw=]        sign-in page; with id/pw it signs in
 *   GET  auth/join?request=...[&id=&pw=&name=]                      join page; with id/pw/name it creates the account
 *   GET  auth/member?request=...                                    member page of the request's session
 *   GET  auth/fido?code=&state=                                     fingerprint sign-in: the FIDO server's code
 *   POST sdk/validate, sdk/autologin  (SDK request JSON)            session check, new ID token for the session
 * A page's result goes to the app as the web view's script call AndroidAppSSO.loginResult('<query string>'); a
 * wrong password or a taken ID shows the page again with the error. The sign-in page offers the fingerprint sign-in
 * and the member page the fingerprint registration and removal, through the FIDO client's script interface
 * (rpclient.postMessage: meta, then authorize with the page's request in fidoRequests, see FidoServer).
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.Failure;
import backend.BackendServer.Request;
import okhttp3.mockwebserver.MockResponse;

public class SignInServer implements BackendServer.Module {
    public static final String HOST = "https://auth.rideapp.example";
    /** The app registered with the sign-in service: its client id and secret (the app's sso_* strings). */
    public static final String CLIENT_ID = "rideapp-passenger";
    public static final String CLIENT_SECRET = "rideapp-passenger-secret";
    /** The key the SDK decrypts the client secret with (its CommonUtil.decrypt). */
    private static final String SDK_KEY = "YOUR_CIPHER_KEY_PLACEHOLDER";

    public static class Member {
        public final String id;
        final String password;
        public final String name;

        Member(String id, String password, String name) {
            this.id = id;
            this.password = password;
            this.name = name;
        }
    }

    static class Session {
        final Member member;
        final String token = UUID.randomUUID().toString();
        boolean valid = true;

        Session(Member member) {
            this.member = member;
        }
    }

    public final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** ID token -> [member id, nonce] */
    final Map<String, String[]> idTokens = new HashMap<>();
    /** fingerprint sign-in state -> the SDK request of the sign-in page that started it */
    final Map<String, JsonNode> fidoSignIns = new HashMap<>();
    /** app server's verification state id -> nonce */
    final Map<String, String> states = new HashMap<>();
    /** sign-in id -> the app account it is linked to */
    final Map<String, Backend.Account> linked = new HashMap<>();
    public volatile int validations;

    /** The instance a BackendServer installed, for a test or README run that looks at it. */
    public static SignInServer current;

    @Override
    public void install(BackendServer s) {
        current = this;
        s.route("GET", "auth/authorize", r -> page(r, false));
        s.route("GET", "auth/join", r -> page(r, true));
        s.route("GET", "auth/member", this::memberPage);
        s.route("GET", "auth/fido", r -> fidoSignIn(r, FidoServer.of(s)));
        s.route("POST", "sdk/validate", this::validate);
        s.route("POST", "sdk/autologin", this::autoLogin);

        s.route("POST", "api/v1/account/tid/verification", this::verifyTid);
        s.route("POST", "api/v3/account/login/tid", r -> loginTid(r, false));
        s.route("POST", "api/v1/account/tid", r -> loginTid(r, true));
    }

    public synchronized Member addMember(String id, String password, String name) {
        Member member = new Member(id, password, name);
        members.put(id, member);
        return member;
    }

    /** Ends every session of the member, as a sign-out on another device does. */
    public synchronized void signOut(String id) {
        for (Session session : sessions.values()) {
            if (session.member.id.equals(id)) {
                session.valid = false;
            }
        }
    }

    // ---- sign-in server -------------------------------------------------------------------------------------------

    private Object page(Request r, boolean join) throws Exception {
        JsonNode request = Backend.JSON.readTree(r.query("request"));
        String error = checkClient(request);
        if (error != null) {
            return result(error(error, "unknown client"));
        }
        String id = r.query("id");
        if (id == null) {
            return form(r, join, request, null);
        }
        Member member;
        synchronized (this) {
            member = members.get(id);
            if (join) {
                if (member != null) {
                    return form(r, join, request, "This ID is taken.");
                }
                member = addMember(id, r.query("pw"), r.query("name"));
            } else if (member == null || !member.password.equals(r.query("pw"))) {
                return form(r, join, request, "Wrong ID or password.");
            }
        }
        return result(signedIn(member, request));
    }

    /** The sign-in or join form, with the error of the last try; the sign-in page also offers the fingerprint sign-in. */
    private synchronized MockResponse form(Request r, boolean join, JsonNode request, String error) {
        String page = "<form method='get'><input type='hidden' name='request' value='" + escape(r.query("request"))
                + "'>ID <input name='id'> Password <input name='pw' type='password'>" + (join ? " Name <input name='name'>" : "")
                + " <button>" + (join ? "Join" : "Sign in") + "</button></form>" + (error != null ? "<p id='error' style='color:#D32F2F'>" + escape(error) + "</p>" : "");
        if (join) {
            return html("Join", page);
        }
        String state = UUID.randomUUID().toString();
        fidoSignIns.put(state, request);
        ObjectNode requests = Backend.object();
        requests.set("fido_auth", fidoRequest(r, "fido_auth", "/auth/fido", state, request, null));
        return html("Sign in", page + fidoButtons(requests, "<button onclick='fido(fidoRequests.fido_auth)'>Sign in with fingerprint</button>"));
    }

    /** What the page's script asks the FIDO client for (authorize, completed with the client's prepare). */
    private static ObjectNode fidoRequest(Request r, String prompt, String path, String state, JsonNode request, Session session) {
        ObjectNode message = Backend.object().put("method", "authorize").put("state", prompt).put("callback", "fidoDone");
        message.putObject("parameters").put("response_type", "code").put("redirect_uri", "https://" + r.header("Host") + path)
                .put("nonce", request.path("oidc").path("nonce").asText()).put("state", state).put("display", "app")
                .put("prompt", prompt).put("max_age", "0").put("acr_values", "bio-fpt");
        if (session != null) {
            message.put("sessionType", "accessToken").put("sessionValue", session.token);
        }
        return message;
    }

    /**
     * The fingerprint buttons and their script: the client's meta (its prepare) first, then the button's authorize
     * request; a sign-in's answer is the FIDO server's redirect to auth/fido, which the page follows.
     */
    private static String fidoButtons(ObjectNode requests, String buttons) {
        return buttons + "<p id='fido-message'></p><script>var fidoRequests = " + requests + ";</script><script>"
                + "function fido(request){window.fidoMeta=function(r){if(r.code!=0){fidoDone(r);return;}"
                + "request.prepare=r.result.prepare;request.authenticator=r.result.prepare.authenticators[0];"
                + "rpclient.postMessage(JSON.stringify(request));};"
                + "rpclient.postMessage(JSON.stringify({method:'meta',state:'meta',callback:'fidoMeta',path:'login'}));}"
                + "function fidoDone(r){if(r.code==0&&String(r.result).indexOf('/auth/fido?')>0){location.href=r.result;return;}"
                + "document.getElementById('fido-message').textContent=r.code==0?'Done.':'Failed: '+(r.message||r.result);}"
                + "</script>";
    }

    /** The fingerprint sign-in's end: the FIDO server's code names the member, the state the sign-in page's request. */
    private Object fidoSignIn(Request r, FidoServer fido) {
        JsonNode request;
        synchronized (this) {
            request = fidoSignIns.remove(String.valueOf(r.query("state")));
        }
        String user = fido.userOfCode(r.query("code"));
        Member member = user == null ? null : members.get(user);
        if (request == null || member == null) {
            return result(error("1400", "fingerprint sign-in failed"));
        }
        return result(signedIn(member, request));
    }

    /** The member of a session that is still valid, by its token (a FIDO registration's access token). */
    public synchronized String sessionMember(String token) {
        for (Session session : sessions.values()) {
            if (session.valid && session.token.equals(token)) {
                return session.member.id;
            }
        }
        return null;
    }

    private Object memberPage(Request r) throws Exception {
        JsonNode request = Backend.JSON.readTree(r.query("request"));
        Session session = session(request);
        if (session == null) {
            return result(error("1202", "invalid session"));
        }
        ObjectNode requests = Backend.object();
        requests.set("fido_reg", fidoRequest(r, "fido_reg", "/auth/member", "reg", request, session));
        requests.set("fido_dereg", fidoRequest(r, "fido_dereg", "/auth/member", "dereg", request, session));
        return html("My account", "<p>ID " + escape(session.member.id) + "</p><p>Name " + escape(session.member.name)
                + "</p><button onclick='AndroidAppSSO.closeWebView()'>Close</button>" + fidoButtons(requests,
                "<button onclick='fido(fidoRequests.fido_reg)'>Register fingerprint</button>"
                + "<button onclick='fido(fidoRequests.fido_dereg)'>Remove fingerprint</button>"));
    }

    private Object validate(Request r) {
        validations++;
        String error = checkClient(r.body);
        if (error != null) {
            return json(error(error, "unknown client"));
        }
        Session session = session(r.body);
        Map<String, String> answer = error("0", null);
        answer.put("validate_yn", session != null ? "Y" : "N");
        return json(answer);
    }

    private Object autoLogin(Request r) {
        String error = checkClient(r.body);
        if (error != null) {
            return json(error(error, "unknown client"));
        }
        Session session = session(r.body);
        if (session == null) {
            return json(error("1202", "invalid session"));
        }
        Map<String, String> answer = idToken(session.member, r.body.path("oidc"));
        answer.put("sso_login_id", session.member.id);
        answer.put("local_auto_login_yn", r.body.path("body_data").path("local_auto_login_yn").asText("N"));
        return json(answer);
    }

    private synchronized Map<String, String> signedIn(Member member, JsonNode request) {
        Session session = new Session(member);
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, session);
        Map<String, String> answer = idToken(member, request.path("oidc"));
        answer.put("sso_login_id", member.id);
        answer.put("sso_session_id", sessionId);
        answer.put("sso_token", session.token);
        answer.put("sso_create_date", String.valueOf(System.currentTimeMillis()));
        answer.put("local_auto_login_yn", "Y");
        return answer;
    }

    private synchronized Map<String, String> idToken(Member member, JsonNode oidc) {
        String idToken = UUID.randomUUID().toString();
        idTokens.put(idToken, new String[]{member.id, oidc.path("nonce").asText()});
        Map<String, String> answer = error("0", null);
        answer.put("token_type", "Bearer");
        answer.put("id_token", idToken);
        answer.put("state", oidc.path("state").asText());
        return answer;
    }

    /** The request's session, when its id and token match a session that is still valid. */
    private synchronized Session session(JsonNode request) {
        JsonNode body = request.path("body_data");
        Session session = sessions.get(body.path("sso_session_id").asText());
        return session != null && session.valid && session.token.equals(body.path("sso_token").asText()) ? session : null;
    }

    /** null when the request comes from the registered client with its secret, else the error code. */
    private static String checkClient(JsonNode request) {
        JsonNode oidc = request.path("oidc");
        return CLIENT_ID.equals(oidc.path("client_id").asText()) && CLIENT_SECRET.equals(oidc.path("client_secret").asText())
                ? null : "1010";
    }

    private static Map<String, String> error(String code, String description) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("error", code);
        if (description != null) {
            answer.put("error_description", description);
        }
        return answer;
    }

    /** The page that hands the result to the app. */
    private static MockResponse result(Map<String, String> answer) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : answer.entrySet()) {
            query.append(query.length() > 0 ? "&" : "").append(e.getKey()).append('=')
                    .append(encode(e.getValue()));
        }
        return html("Sign in", "<script>AndroidAppSSO.loginResult('" + query + "');</script>");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse html(String title, String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    private static MockResponse json(Map<String, String> answer) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Backend.JSON.valueToTree(answer).toString());
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
    }

    // ---- the app server's sign-in paths ---------------------------------------------------------------------------

    private Object verifyTid(Request r) throws Exception {
        if (!CLIENT_SECRET.equals(r.text("clientSecret"))) {
            throw new Failure(400, 400, "wrong client secret");
        }
        String stateId = UUID.randomUUID().toString();
        String nonce = UUID.randomUUID().toString();
        synchronized (this) {
            states.put(stateId, nonce);
        }
        return Backend.object().put("stateId", stateId).put("nonce", nonce)
                .put("encryptedClientSecret", encrypt(CLIENT_SECRET));
    }

    /**
     * loginTid signs in the account the sign-in id is linked to, linking it to the signed-in account on first use;
     * linkTid (link) links it to the signed-in account.
     */
    private Object loginTid(Request r, boolean link) {
        String[] token;
        synchronized (this) {
            token = idTokens.remove(String.valueOf(r.text("idToken")));
            if (token == null || !token[1].equals(states.remove(String.valueOf(r.text("stateId"))))) {
                throw new Failure(401, 1013, "invalid ID token");
            }
        }
        Member member = members.get(token[0]);
        Backend.Account account = link ? r.account() : linked.get(member.id);
        if (account == null) {
            account = r.state.accountByToken(r.header("accessToken"));
        }
        if (account == null) {
            throw new Failure(401, 1012, "no account for this sign-in ID");
        }
        linked.put(member.id, account);
        account.name = member.name;
        ObjectNode data = Backend.object();
        data.put("accessToken", link ? account.accessToken : r.state.issueToken(account));
        data.put("passengerId", String.valueOf(account.passengerId));
        data.putObject("status").put("statusCode", "NORMAL").put("suspended", account.suspended);
        data.putObject("tidInfo").put("subscriberId", member.id).put("name", member.name).put("mdn", account.mdn);
        return data;
    }

    /** The SDK's string cipher: AES-256/CBC, key = SHA-256 of the key text, IV = its first 16 bytes, Base64. */
    private static String encrypt(String plain) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(SDK_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
