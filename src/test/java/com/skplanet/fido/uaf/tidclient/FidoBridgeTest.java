/*
 * Drives the sign-in page's JavaScript bridge end to end under Robolectric. Each test posts a JSON
 * message to the "rpclient" interface, then plays the device: it builds each activity the bridge
 * starts (the reception screen, a consent page or the ComboActivity client), fires fingerprint
 * results, and hands each activity's result back to the activity that started it. The bridge
 * answers by loading a javascript: URL into the WebView, which reply parses by callback name.
 * setUp must run first, since every test relies on its key store, fingerprint shadow, running
 * backend, session token and bridge. HTTP calls answer on other threads, so every wait goes
 * through await, which idles the main looper and polls.
 */
package com.skplanet.fido.uaf.tidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.skplanet.fido.uaf.tidclient.combolib.ComboActivity;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.AsmKeyManager;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.scenes.RpCustomWebActivity;
import com.skplanet.fido.uaf.tidclient.scenes.RpExternalReceptionActivity;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.DeviceInfo;
import com.skplanet.fido.uaf.tidclient.util.WebViewBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.http.SSOWebView;
import backend.FidoServer;
import backend.SignInServer;
import tid.sktelecom.ssolib.SSOInterfaceTest;
import tid.sktelecom.ssolib.R;
import keystore.AndroidKeyStoreStandIn;

/**
 * Registration and authentication as the sign-in page runs them through rpclient.postMessage: the
 * bridge, RpClient, the app-to-app screen, the FIDO client, ASM and fingerprint authenticator,
 * and the FIDO server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FidoBridgeTest {
    /**
     * The redirect_uri of every authorize message; a successful registration's result must begin
     * with it followed by "?code=".
     */
    private static final String REDIRECT = "https://app.rideapp.example/fido";
    private BackendServer backend;
    /**
     * The backend's host joined with its API port; the SDK is pointed at it, and tests fetch pages
     * from it directly.
     */
    private String host;
    private FidoServer server;
    /**
     * Shadow of the system FingerprintManager; authenticationFails and authenticationSucceeds
     * deliver sensor results to whatever callback the FIDO client registered.
     */
    private ShadowFingerprintManager fingerprints;
    private Activity page;
    /**
     * openPage replaces webView and bridge when a test moves to a page in the library's dialog, so
     * post and reply always talk to the current page.
     */
    private WebView webView;
    private WebViewBridge bridge;
    /**
     * The javascript: URL that reply consumed last; reply skips a loaded URL equal to it, so two
     * calls on the same callback never read the same answer twice.
     */
    private String lastReply;
    /**
     * Filled by the SSOInterface result callback that openPage passes; tests clear it before a new
     * sign-in and await it afterwards.
     */
    private final AtomicReference<HashMap<String, String>> signedIn = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Installed before the SDK or the authenticator touch the key store, which the
        // registration flows use for their keys.
        AndroidKeyStoreStandIn.install();
        Application app = RuntimeEnvironment.getApplication();
        // The permission, detected hardware and one enrolled finger let the fingerprint
        // authenticator be offered and prompt for a finger.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        backend = new BackendServer().start(0, 0);
        server = FidoServer.of(backend);
        // Opens a server session under token-1, which authorizeMessage sends as sessionValue when
        // a test registers.
        server.session("token-1", "alice");
        host = FidoServer.HOST + ":" + backend.apiPort();

        // Sets the client ID "taxi-client" that the clientId question expects back.
        SSOInterface.initializeSDK(app, "taxi-client", "taxi", false, false);
        SSOInterface.setServerURL(host);
        // Polls until two back-to-back calls of DeviceInfo.getDeviceInfo return the same object,
        // idling the main looper between tries.
        await(() -> DeviceInfo.getDeviceInfo() == DeviceInfo.getDeviceInfo() ? true : null);
        page = Robolectric.setupActivity(Activity.class);
        SSOWebView signInPage = new SSOWebView(page);
        // Adds the "rpclient" JavaScript interface that the last line of setUp reads back from the
        // WebView's shadow.
        signInPage.setFIDOJavascript(page);
        page.setContentView(signInPage);
        webView = signInPage;
        // Kept as the concrete bridge so the tests can call postMessage directly, as the page's
        // script would.
        bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("rpclient");
    }

    @After
    public void tearDown() throws Exception {
        // Guarded because setUp may fail before the backend is assigned.
        if (backend != null) backend.shutdown();
    }

    @Test
    public void registersTheFingerprintOfTheSignedInUser() throws Exception {
        JSONObject reply = register();

        assertEquals(0, reply.getInt("code"));
        assertTrue(reply.getString("result").startsWith(REDIRECT + "?code="));
        // One registration on the server and one key record in the ASM key store prove both ends
        // stored the key.
        assertEquals(1, server.registrations.size());
        // the SHA-1 of the device's signing certificate (the backend stand-in's, ShadowSignedPackageManager)
        assertEquals("android:apk-key-hash:86Phyo/vuZj+OVS1xoyQr0EkNws", server.registrations.get(0).facetId);
        assertEquals(1, new AsmKeyManager(page).getKeyRecords(0).size());
    }

    @Test
    public void authenticatesWithTheRegisteredFingerprint() throws Exception {
        register();
        JSONObject prepare = prepare();
        // Once registered, the prepare answer lists the device's authenticator with FPT as its
        // first authentication method.
        JSONObject amr = prepare.getJSONArray("device_amrs").getJSONObject(0);
        assertEquals("FPT", amr.getJSONArray("amrs").getString(0));

        // No session token: authentication rests on the registered key alone.
        JSONObject reply = authorize("fido_auth", prepare, null);

        assertEquals(0, reply.getInt("code"));
        // authorizeMessage sets state to "st-" plus the prompt, so the result carrying
        // st-fido_auth belongs to this request.
        assertTrue(reply.getString("result").contains("state=st-fido_auth"));
    }

    @Test
    public void authenticatesWithTheChallengeThatThePageFetched() throws Exception {
        register();
        // The test fetches the authorize endpoint itself, as the page would, and hands the
        // server's answer to the bridge.
        URL authorize = new URL(host + "/oidc/v10/authorize?prompt=fido_auth&login_hint=alice&state=st-page&redirect_uri=" + REDIRECT);
        // The "\A" delimiter makes Scanner return the whole stream as one token.
        String challenge = new Scanner(authorize.openStream(), "UTF-8").useDelimiter("\\A").next();
        // An authorizeResponse carries the server's response directly, so the bridge answers on
        // cb.response and the result keeps the page's own state, st-page.
        JSONObject message = new JSONObject().put("method", "authorizeResponse").put("state", "s3").put("callback", "cb.response")
                .put("statusCode", 200).put("locale", "ko").put("response", challenge)
                .put("authenticator", new JSONObject().put("app_id", page.getPackageName()).toString());

        JSONObject reply = runFido(message.toString(), "cb.response");

        assertEquals(0, reply.getInt("code"));
        assertTrue(reply.getString("result").contains("state=st-page"));
    }

    @Test
    public void reportsAConsentThatTheUserClosed() throws Exception {
        // Marking the user as pending consent makes the reception screen open the consent page
        // before any FIDO step.
        server.consentPending.add("alice");
        bridge.postMessage(authorizeMessage("fido_reg", prepare(), "token-1"));
        Activity reception = Robolectric.buildActivity(RpExternalReceptionActivity.class, started(RpExternalReceptionActivity.class)).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(reception).getNextStartedActivityForResult();
        RpCustomWebActivity web = Robolectric.buildActivity(RpCustomWebActivity.class, consent.intent).setup().get();
        // The consent activity loads the server's consent page for the user named in the session.
        assertEquals(host + "/oidc/v10/consent?user=alice", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // Closing the page sets the consent activity's result, which is handed back to the
        // reception screen; the page must then get USER_CANCELLED.
        web.findViewById(R.id.close).performClick();
        shadowOf(reception).receiveResult(consent.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        assertEquals(AuthenticatorStatus.USER_CANCELLED.getCode(), reply("cb.authorize").getInt("code"));
    }

    @Test
    public void registersOnceTheUserAgreesOnTheConsentPage() throws Exception {
        server.consentPending.add("alice");
        bridge.postMessage(authorizeMessage("fido_reg", prepare(), "token-1"));
        Activity reception = Robolectric.buildActivity(RpExternalReceptionActivity.class, started(RpExternalReceptionActivity.class)).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(reception).getNextStartedActivityForResult();
        RpCustomWebActivity web = Robolectric.buildActivity(RpCustomWebActivity.class, consent.intent).setup().get();
        WebView consentPage = web.findViewById(R.id.webview);
        // Fetching the page with agree=yes returns a script that calls postMessage('...'); the
        // slice starts 13 characters after the match, the length of "postMessage('", and ends
        // before "')</script>".
        String agreed = SSOInterfaceTest.fetch(shadowOf(consentPage).getLastLoadedUrl() + "&agree=yes"); // the page's agree button
        Object script = shadowOf(consentPage).getJavascriptInterface("rpclient");
        // Called through reflection because the interface object is known here only as Object.
        java.lang.reflect.Method postMessage = script.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(script, agreed.substring(agreed.indexOf("postMessage('") + 13, agreed.indexOf("')</script>")));
        shadowOf(reception).receiveResult(consent.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        // null, because the consent flow already posted the message; runFido only plays the device
        // from the reception screen on.
        JSONObject reply = runFido(null, "cb.authorize");

        assertEquals(0, reply.getInt("code"));
        assertEquals(1, server.registrations.size());
    }

    /**
     * After a sign-in on the sign-in service's page, its member page registers the passenger's
     * fingerprint, its sign-in page signs in with it, and the member page removes it.
     */
    @Test
    public void aPassengerSignedInOnThePageRegistersAFingerprintSignsInWithItAndRemovesIt() throws Exception {
        SignInServer.current.addMember("rider", "pw", "Kim");
        HashMap<String, String> oidc = SSOInterfaceTest.oidc();
        // login opens the library's dialog; answer then submits the page's form with the member's
        // ID and password.
        openPage(done -> new SSOInterface().login(page, oidc, done));
        SSOInterfaceTest.answer((SSOWebView) webView, SSOInterfaceTest.load((SSOWebView) webView, "&id=rider&pw=pw"));
        // The result callback fires only after the sign-in completes, so await waits for it.
        assertEquals("rider", await(signedIn::get).get("sso_login_id"));

        String member = openPage(done -> new SSOInterface().viewMember(page, oidc, "rider", done));
        // The member page's embedded fido_reg request, posted with a fresh prepare, must register
        // under the signed-in member.
        assertEquals(0, runFido(pageRequest(member, "fido_reg"), "fidoDone").getInt("code"));
        assertEquals("rider", server.registrations.get(0).user);

        // Cleared so the next await sees the FIDO sign-in rather than the earlier password
        // sign-in.
        signedIn.set(null);
        String signInPage = openPage(done -> new SSOInterface().login(page, oidc, done));
        // A fido_auth answer's result is the redirect location, which the page then follows.
        String location = runFido(pageRequest(signInPage, "fido_auth"), "fidoDone").getString("result");
        SSOInterfaceTest.answer((SSOWebView) webView, SSOInterfaceTest.fetch(location)); // the page follows the redirect
        assertEquals("rider", await(signedIn::get).get("sso_login_id"));

        member = openPage(done -> new SSOInterface().viewMember(page, oidc, "rider", done));
        // Deregistration starts no FIDO client screen: setting up the reception screen is enough
        // for the answer to arrive.
        bridge.postMessage(pageRequest(member, "fido_dereg"));
        Robolectric.buildActivity(RpExternalReceptionActivity.class, started(RpExternalReceptionActivity.class)).setup();
        assertEquals(0, reply("fidoDone").getInt("code"));
        assertEquals(0, server.registrations.size());
    }

    /** Opens a page of the sign-in service in the library's dialog; the test then plays that page's script. */
    private String openPage(java.util.function.Consumer<SSOInterface.ResultCallback> open) throws Exception {
        // signedIn::set serves as the ResultCallback, so a finished sign-in lands in the field.
        open.accept(signedIn::set);
        // The dialog holds a new WebView with its own bridge, so both fields switch to it.
        webView = SSOInterfaceTest.page();
        bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("rpclient");
        return SSOInterfaceTest.load((SSOWebView) webView, "");
    }

    /** What a page's fingerprint button posts: the page's request, with the client's prepare from the page's first call. */
    private String pageRequest(String html, String prompt) throws Exception {
        // 19 is the length of "var fidoRequests = "; the JSON object runs up to the first
        // ";</script>" and holds one request per prompt.
        String requests = html.substring(html.indexOf("var fidoRequests = ") + 19, html.indexOf(";</script>"));
        JSONObject prepare = prepare();
        // The request is completed with the prepare answer and its first authenticator, the fields
        // the bridge reads.
        return new JSONObject(requests).getJSONObject(prompt).put("prepare", prepare)
                .put("authenticator", prepare.getJSONArray("authenticators").getJSONObject(0)).toString();
    }

    @Test
    public void registersThePinAfterTheLockScreenConfirmsIt() throws Exception {
        // A secure device lets the PIN authenticator confirm the user through the lock screen.
        shadowOf(page.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // Swapping acr_values from bio-fpt to pin selects the PIN authenticator; no other field of
        // the message contains that text.
        bridge.postMessage(authorizeMessage("fido_reg", prepare(), "token-1").replace("bio-fpt", "pin"));
        Activity reception = Robolectric.buildActivity(RpExternalReceptionActivity.class, started(RpExternalReceptionActivity.class)).setup().get();
        ShadowActivity.IntentForResult uaf = uafOperation(reception);
        ComboActivity client = Robolectric.buildActivity(ComboActivity.class, uaf.intent).setup().get();
        // The client starts the lock-screen confirmation for a result before it registers.
        ShadowActivity.IntentForResult lockScreen = shadowOf(client).getNextStartedActivityForResult();

        // RESULT_OK stands for the user confirming on the lock screen; the client then finishes
        // with its own result.
        shadowOf(client).receiveResult(lockScreen.intent, Activity.RESULT_OK, null);
        shadowOf(reception).receiveResult(uaf.intent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());

        assertEquals(0, reply("cb.authorize").getInt("code"));
        // The registration is recorded under the PIN authenticator's AAID.
        assertEquals("CD01#07D1", server.registrations.get(0).aaid);
    }

    @Test
    public void deregistersTheFingerprint() throws Exception {
        register();

        bridge.postMessage(authorizeMessage("fido_dereg", prepare(), "token-1"));
        // The reception screen finishes the deregistration itself, so the answer arrives without a
        // ComboActivity.
        Activity reception = Robolectric.buildActivity(RpExternalReceptionActivity.class, started(RpExternalReceptionActivity.class)).setup().get();
        JSONObject reply = reply("cb.authorize");

        assertEquals(0, reply.getInt("code"));
        assertTrue(reception.isFinishing());
        assertEquals(0, server.registrations.size());
        // Both the server registration and the local key record are gone.
        assertEquals(0, new AsmKeyManager(page).getKeyRecords(0).size());
    }

    @Test
    public void refusesRegistrationWithoutSessionAndAuthenticationWithoutKey() throws Exception {
        JSONObject prepare = prepare();

        // Registration without a session token fails with ACCESS_TOKEN_EMPTY.
        bridge.postMessage(authorizeMessage("fido_reg", prepare, null));
        assertEquals(AuthenticatorStatus.ACCESS_TOKEN_EMPTY.getCode(), reply("cb.authorize").getInt("code"));
        // Authentication with no registered key fails with NOT_FOUND_FIDO_BY_PROVIDER.
        bridge.postMessage(authorizeMessage("fido_auth", prepare, null));
        assertEquals(AuthenticatorStatus.NOT_FOUND_FIDO_BY_PROVIDER.getCode(), reply("cb.authorize").getInt("code"));
    }

    @Test
    public void answersThePagesQuestionsAboutTheClient() throws Exception {
        // The keyguard is made secure before the activationBiometric question, which must answer
        // with code 0.
        shadowOf(page.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        assertEquals("taxi-client", post(question("clientId")).getString("result"));
        assertEquals("fpt", post(question("biometricType")).getString("result"));
        assertEquals(0, post(question("activationBiometric")).getInt("code"));
        assertTrue(post(question("context")).getJSONObject("result").has("device_id"));
    }

    @Test
    public void answersAQuestionThatTheClientDoesNotKnowToThePagesCallback() throws Exception {
        JSONObject reply = post(question("appVersion"));

        assertEquals(AuthenticatorStatus.UNKNOWN_JAVA_SCRIPT_METHOD.getCode(), reply.getInt("code"));
        // Even an unknown method is answered on its callback, echoing the message's state "q".
        assertEquals("q", reply.getString("state"));
    }

    @Test
    public void discoversTheAuthenticatorsThroughTheFidoJavascriptInterface() throws Exception {
        // The FIDO JavaScript interface starts the ComboActivity for a result from the page
        // activity and reports back by loading a script into the WebView.
        WebViewInterface fido = WebViewInterface.getInstance(webView, page, "{}", "{}");
        fido.discover("onDiscovered", "onFailed");
        ShadowActivity.IntentForResult discover = shadowOf(page).getNextStartedActivityForResult();
        ComboActivity client = Robolectric.buildActivity(ComboActivity.class, discover.intent).setup().get();

        // setResult returns true for the request code it started.
        assertTrue(fido.setResult(discover.requestCode, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent()));
        // The javascript: URL is loaded through the main looper, so idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("javascript:onDiscovered('") && loaded.contains("CD01#07D2"));
    }

    @Test
    public void handsTheRegistrationToThePageWithTheServerDataThatTheServerSent() throws Exception {
        WebViewInterface fido = WebViewInterface.getInstance(webView, page, "{}", "{}");
        // serverData is percent-encoded; the test checks that it reaches the page exactly as sent,
        // without being decoded.
        String request = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Reg\",\"appID\":\"\","
                + "\"serverData\":\"c2Vzc2lvbi0x%3D\"},\"challenge\":\"Y2hhbGxlbmdl\",\"username\":\"alice\"}]";
        fido.processUAFOperation("Reg", "alice", new JSONObject().put("uafProtocolMessage", request).toString(), "onRegistered", "onFailed");
        ShadowActivity.IntentForResult uaf = shadowOf(page).getNextStartedActivityForResult();
        ComboActivity client = Robolectric.buildActivity(ComboActivity.class, uaf.intent).setup().get();
        assertTrue(((TextView) client.findViewById(R.id.fido_message)).isShown()); // the prompt
        // One successful match completes the registration and sets the client's result.
        fingerprints.authenticationSucceeds();

        assertTrue(fido.setResult(uaf.requestCode, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
        // the WebView percent-decodes a javascript: URL, then the script reads the quoted string
        String script = Uri.decode(shadowOf(webView).getLastLoadedUrl());
        assertTrue(script, script.startsWith("javascript:onRegistered('") && script.endsWith("');"));
        // 25 is the length of "javascript:onRegistered('" and the last 3 characters are "');"; the
        // regex then turns each backslash escape into the character it escapes.
        String received = script.substring(25, script.length() - 3).replaceAll("\\\\(.)", "$1");
        JSONObject header = new JSONObject(received).getJSONArray("uafProtocolMessage").getJSONObject(0).getJSONObject("header");
        assertEquals("c2Vzc2lvbi0x%3D", header.getString("serverData"));
    }

    private static String question(String method) {
        // Builds a question with state "q" and callback "cb." plus the method name, which post
        // uses to find the answer.
        return "{\"method\":\"" + method + "\",\"state\":\"q\",\"callback\":\"cb." + method + "\"}";
    }

    /**
     * Waits for the next started activity of the given class; each started intent of any other
     * class is consumed and skipped.
     */
    private Intent started(Class<?> activity) throws Exception {
        return await(() -> {
            Intent started = shadowOf(page).getNextStartedActivity();
            // A null intent keeps the poll going, and so does a non-matching one, which is
            // dropped.
            return started == null || activity.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
    }

    /** The UAF operation that the screen hands to the FIDO client. */
    private static ShadowActivity.IntentForResult uafOperation(Activity reception) throws Exception {
        // Non-UAF_OPERATION requests, such as a consent page, are consumed and skipped; polling
        // goes on until the UAF operation appears.
        return await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(reception).getNextStartedActivityForResult();
            return started != null && "UAF_OPERATION".equals(started.intent.getStringExtra("UAFIntentType")) ? started : null;
        });
    }

    private JSONObject register() throws Exception {
        return authorize("fido_reg", prepare(), "token-1");
    }

    /** The page's first call: the client's context and the authenticators (it also makes the device ID). */
    private JSONObject prepare() throws Exception {
        // The meta call with path "login" returns the client's context; the authorize messages
        // need its prepare object.
        return post("{\"method\":\"meta\",\"state\":\"s2\",\"callback\":\"cb.meta\",\"path\":\"login\"}")
                .getJSONObject("result").getJSONObject("prepare");
    }

    private JSONObject authorize(String prompt, JSONObject prepare, String token) throws Exception {
        return runFido(authorizeMessage(prompt, prepare, token), "cb.authorize");
    }

    /** Posts the page's message, then plays the device: the screens it starts and the finger on the sensor. */
    private JSONObject runFido(String message, String callback) throws Exception {
        // null means the message is already posted and only the device needs playing.
        if (message != null) bridge.postMessage(message);
        Intent fido = started(RpExternalReceptionActivity.class);
        Activity reception = Robolectric.buildActivity(RpExternalReceptionActivity.class, fido).setup().get();
        ShadowActivity.IntentForResult uaf = uafOperation(reception);
        ComboActivity client = Robolectric.buildActivity(ComboActivity.class, uaf.intent).setup().get();
        // One failed match first shows AUTHORIZE_FAIL's message on the prompt; the following
        // successful match finishes the client.
        TextView word = client.findViewById(R.id.fido_message);
        assertTrue(word.isShown()); // the prompt, until a finger is recognised
        fingerprints.authenticationFails();
        assertEquals(AuthenticatorStatus.AUTHORIZE_FAIL.getMessage(), word.getText().toString());
        fingerprints.authenticationSucceeds();
        assertTrue(client.isFinishing());
        // The client's result goes back to the reception screen, which answers the page on the
        // callback.
        shadowOf(reception).receiveResult(uaf.intent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
        return reply(callback);
    }

    private String authorizeMessage(String prompt, JSONObject prepare, String token) throws Exception {
        // The state "st-" plus the prompt lets tests check that a result belongs to its request.
        JSONObject parameters = new JSONObject().put("response_type", "code").put("redirect_uri", REDIRECT)
                .put("nonce", "n1").put("state", "st-" + prompt).put("display", "app").put("prompt", prompt)
                .put("max_age", "0").put("acr_values", "bio-fpt");
        JSONObject authenticator = new JSONObject().put("app_id", page.getPackageName()).put("application_type", "BIO")
                .put("uri_type", "provider consumer");
        JSONObject message = new JSONObject().put("method", "authorize").put("state", "s1").put("callback", "cb.authorize")
                .put("authenticator", authenticator).put("prepare", prepare).put("parameters", parameters);
        // Session fields are sent only with a token; their absence is what yields
        // ACCESS_TOKEN_EMPTY for registration.
        if (token != null) message.put("sessionType", "accessToken").put("sessionValue", token);
        return message.toString();
    }

    private JSONObject post(String message) throws Exception {
        bridge.postMessage(message);
        // The callback name comes from the message itself, so each question is matched to its own
        // answer.
        return reply(new JSONObject(message).getString("callback"));
    }

    /** The JSON that the bridge last handed to the page's callback. */
    private JSONObject reply(String callback) throws Exception {
        // Accepts only a loaded URL that differs from the last consumed one and contains the
        // quoted callback name followed by a comma.
        String url = await(() -> {
            String loaded = shadowOf(webView).getLastLoadedUrl();
            return loaded != null && !loaded.equals(lastReply) && loaded.contains("\"" + callback + "\",") ? loaded : null;
        });
        lastReply = url;
        // callback.length() + 3 skips the opening quote, the name, the closing quote and the
        // comma; the next line drops the one character after the JSON.
        String json = url.substring(url.indexOf("\"" + callback + "\",") + callback.length() + 3);
        return new JSONObject(json.substring(0, json.length() - 1));
    }

    /** Runs the main looper until the value shows up (the HTTP calls answer from other threads). */
    private static <T> T await(Callable<T> value) throws Exception {
        // 500 tries 10 ms apart give roughly five seconds plus looper time before the
        // AssertionError.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null) return result;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
