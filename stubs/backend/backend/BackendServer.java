/*
 * Stand-in for the app's backend (API server, web pages, log API and channel WebSocket), which
 * can't be had. Not the real service: a small server on this machine that answers from memory.
 *
 * Serves HTTPS on port 443 (API https://mapp.rideapp.example/taxi/user-app/, web /user/, log
 * https://usr.ride-log.example/api/v1/log) and WSS on port 8081 (/wss), through okhttp's
 * MockWebServer with a Dispatcher. The app is pointed at it by the JVM alone:
 * -Djdk.net.hosts.file=stubs/backend/hosts (the .example hosts -> 127.0.0.1) and
 * -Djavax.net.ssl.trustStore=stubs/backend/backend.p12 (password "backend"), the store whose
 * key the server uses.
 *
 * Start: `new BackendServer().start()` in a test (ports 443/8081, or start(apiPort, channelPort)),
 * or main() from the README.
 *
 * Other stand-ins register handlers:
 *   - write a class in package `backend` (folder stubs/backend/backend/) that implements
 *     BackendServer.Module with a public no-argument constructor; start() finds every such class
 *     in this folder and calls install(server) on it; or call server.install(module) yourself;
 *   - in install, call server.route("POST", "api/v1/some/{id}/path", req -> data): the pattern is
 *     the path below the API base (taxi/user-app/), or the whole path for other hosts' paths
 *     (e.g. "user/auth" for a web page); {name} takes one segment (req.path("name")).
 *     The handler's return value becomes `data` of the envelope {code:200,message:"OK",data};
 *     return a MockResponse to answer otherwise; throw BackendServer.Failure(httpCode, code,
 *     message) for an error envelope. A later route() for the same method and pattern wins.
 *   - shared state: server.state (Backend: accounts, tokens, places, calls); server.json for
 *     building nodes; server.channel for pushing messages to a passenger's sockets.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer {
    public static final String API_BASE = "/taxi/user-app/";
    public static final String KEY_STORE = "stubs/backend/backend.p12";
    public static final String KEY_STORE_PASSWORD = "backend";

    /** A set of handlers that another stand-in adds to the server. */
    public interface Module {
        void install(BackendServer server);
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Answered as an error envelope {code, message, data:null} with the given HTTP status. */
    public static class Failure extends RuntimeException {
        final int httpCode;
        final int code;

        public Failure(int httpCode, int code, String message) {
            super(message);
            this.httpCode = httpCode;
            this.code = code;
        }
    }

    public static class Request {
        public final RecordedRequest raw;
        public final String method;
        public final String path;
        public final HttpUrl url;
        public final JsonNode body;
        final Map<String, String> pathParams;
        final Backend state;

        Request(RecordedRequest raw, String path, JsonNode body, Map<String, String> pathParams, Backend state) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.url = raw.getRequestUrl();
            this.path = path;
            this.body = body;
            this.pathParams = pathParams;
            this.state = state;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public String query(String name) {
            return url.queryParameter(name);
        }

        public double queryDouble(String name) {
            String value = query(name);
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        }

        public String header(String name) {
            return raw.getHeader(name);
        }

        public String text(String field) {
            JsonNode node = body.path(field);
            return node.isMissingNode() || node.isNull() ? null : node.asText();
        }

        /** The signed-in account of the accessToken header; HTTP 401 {code:401} otherwise. */
        public Backend.Account account() {
            Backend.Account account = state.accountByToken(header("accessToken"));
            if (account == null) {
                throw new Failure(401, 401, "invalid access token");
            }
            return account;
        }
    }

    private static class Route {
        final String method;
        final String template;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString() + "/?");
        }
    }

    public final ObjectMapper json = new ObjectMapper();
    public final Backend state = new Backend();
    public final Channel channel = new Channel(this);
    private final List<Route> routes = Collections.synchronizedList(new ArrayList<>());
    private MockWebServer api;
    private MockWebServer socket;

    public BackendServer() {
        new AppApi().install(this);
    }

    public BackendServer route(String method, String template, Handler handler) {
        routes.add(0, new Route(method, template, handler));
        return this;
    }

    public BackendServer install(Module module) {
        module.install(this);
        return this;
    }

    public BackendServer start() throws Exception {
        return start(443, 8081);
    }

    public BackendServer start(int apiPort, int channelPort) throws Exception {
        installModulesBesideThis();
        SSLContext tls = tls();
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        };
        api = serve(tls, dispatcher, apiPort);
        socket = serve(tls, dispatcher, channelPort);
        return this;
    }

    /** Waits (60 s at most) while another stand-in on this machine holds the port. */
    private static MockWebServer serve(SSLContext tls, Dispatcher dispatcher, int port) throws Exception {
        for (int tries = 0; ; tries++) {
            MockWebServer server = new MockWebServer();
            server.useHttps(tls.getSocketFactory(), false);
            server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            server.setDispatcher(dispatcher);
            try {
                server.start(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port);
                return server;
            } catch (BindException busy) {
                if (tries == 600) {
                    throw busy;
                }
                Thread.sleep(100);
            }
        }
    }

    public void shutdown() throws Exception {
        channel.stop();
        try {
            api.shutdown();
        } finally {
            socket.shutdown(); // the channel port is freed even when the API's queue was slow to stop
        }
    }

    public int apiPort() {
        return api.getPort();
    }

    public int channelPort() {
        return socket.getPort();
    }

    private static SSLContext tls() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Installs each Module class compiled into this class's folder (once per server). */
    private void installModulesBesideThis() throws Exception {
        URL self = BackendServer.class.getResource("BackendServer.class");
        File[] files = self == null || !"file".equals(self.getProtocol()) ? null
                : new File(self.toURI()).getParentFile().listFiles((dir, name) -> name.endsWith(".class") && !name.contains("$"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            Class<?> type = Class.forName("backend." + file.getName().replace(".class", ""));
            if (Module.class.isAssignableFrom(type) && !type.isInterface() && type != AppApi.class) {
                install((Module) type.getConstructor().newInstance());
            }
        }
    }

    MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith(API_BASE)) {
            path = path.substring(API_BASE.length());
        } else {
            path = path.substring(1);
        }
        try {
            if (path.equals("wss")) {
                return channel.upgrade();
            }
            for (Route route : new ArrayList<>(routes)) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equalsIgnoreCase(request.getMethod()) && m.matches()) {
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < route.names.size(); i++) {
                        params.put(route.names.get(i), m.group(i + 1));
                    }
                    String text = request.getBody().readUtf8();
                    JsonNode body = text.isEmpty() ? json.createObjectNode() : json.readTree(text);
                    Object data;
                    synchronized (state) {
                        data = route.handler.handle(new Request(request, path, body, params, state));
                    }
                    if (data instanceof MockResponse) {
                        return (MockResponse) data;
                    }
                    return envelope(200, 200, "OK", data);
                }
            }
            return envelope(404, 404, "no such path: " + request.getMethod() + " " + path, null);
        } catch (Failure failure) {
            return envelope(failure.httpCode, failure.code, failure.getMessage(), null);
        } catch (Exception e) {
            return envelope(500, 500, String.valueOf(e), null);
        }
    }

    private MockResponse envelope(int httpCode, int code, String message, Object data) {
        ObjectNode body = json.createObjectNode();
        body.put("code", code);
        body.put("message", message);
        body.set("data", data == null ? NullNode.getInstance() : json.valueToTree(data));
        return new MockResponse().setResponseCode(httpCode)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** README: runs the stand-in until the process is stopped. Optional args: apiPort channelPort. */
    public static void main(String[] args) throws Exception {
        BackendServer server = args.length == 2
                ? new BackendServer().start(Integer.parseInt(args[0]), Integer.parseInt(args[1]))
                : new BackendServer().start();
        System.out.println("backend stand-in: https on " + server.apiPort() + ", wss on " + server.channelPort());
        Thread.currentThread().join();
    }
}
