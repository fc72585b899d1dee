package tid.sktelecom.ssolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.SignInServer;
import tid.sktelecom.ssolib.common.StringCipher;
import tid.sktelecom.ssolib.http.SSOWebView;
import tid.sktelecom.ssolib.http.WebViewInterface;

/** The library's refusals (wrong password, ended or missing session) against the sign-in stand-in; its jobs are tested from TLoginManager. */
@RunWith(RobolectricTestRunner.class)
public class SSOInterfaceTest {
    private BackendServer server;
    private SignInServer signIn;
    private Activity activity;
    private final AtomicReference<HashMap<String, String>> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0, 0);
        SSOInterface.setServerURL(SignInServer.HOST + ":" + server.apiPort());
        signIn = SignInServer.current;
        signIn.addMember("rider", "pw", "Kim");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSOInterface.initializeSDK(activity, SignInServer.CLIENT_ID, "Taxi", false, false);
        SSOInterface.setThirdPartyApp(activity, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** What the app's server hands the app for the library: the client secret encrypted for it. */
    public static HashMap<String, String> oidc() throws Exception {
        HashMap<String, String> oidc = new HashMap<>();
        oidc.put("client_id", SignInServer.CLIENT_ID);
        oidc.put("client_secret", new StringCipher().encrypt(SignInServer.CLIENT_SECRET, "YOUR_CIPHER_KEY_PLACEHOLDER"));
        oidc.put("state", "state-1");
        oidc.put("nonce", "nonce-1");
        return oidc;
    }

    private HashMap<String, String> await() throws Exception {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getAndSet(null);
    }

    private static SSOWebView find(View view) {
        if (view instanceof SSOWebView) {
            return (SSOWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SSOWebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page the library shows, loaded with the user's form input as its browser would on a press of the submit button, found by its word. */
    public static String load(SSOWebView page, String input) throws Exception {
        String word = input.contains("&name=") ? "Join" : "Sign in"; // the join page's form asks for a name
        assertTrue(input.isEmpty() || fetch(shadowOf(page).getLastLoadedUrl()).contains("<button>" + word + "</button>"));
        return fetch(shadowOf(page).getLastLoadedUrl() + input);
    }

    public static String fetch(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The sign-in service's page that the library shows in its dialog. */
    public static SSOWebView page() {
        shadowOf(Looper.getMainLooper()).idle();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** What the answer page's script does: it hands the page's result to the library. */
    public static void answer(SSOWebView page, String answer) {
        ((WebViewInterface) shadowOf(page).getJavascriptInterface("AndroidAppSSO"))
                .loginResult(answer.substring(answer.indexOf("loginResult('") + 13, answer.indexOf("');")));
    }

    /** Submits the form; the answer's script hands the result to the library. */
    private HashMap<String, String> submit(String input) throws Exception {
        SSOWebView page = page();
        answer(page, load(page, input));
        return await();
    }

    private HashMap<String, String> validate() throws Exception {
        new SSOInterface().ssoValidate(activity, oidc(), "rider", true, result::set);
        return await();
    }

    /** A wrong password, or a taken ID on the join page, shows the page's error, and the page stays open for another try. */
    @Test
    public void wrongPasswordAndTakenIdShowThePagesErrorOnThePage() throws Exception {
        new SSOInterface().login(activity, oidc(), result::set);
        String answer = load(page(), "&id=rider&pw=wrong");
        assertTrue(answer.contains("Wrong ID or password.") && !answer.contains("loginResult("));
        assertEquals("0", submit("&id=rider&pw=pw").get("error"));

        new SSOInterface().joinMember(activity, oidc(), result::set);
        answer = load(page(), "&id=rider&pw=new&name=Lee");
        assertTrue(answer.contains("This ID is taken.") && !answer.contains("loginResult("));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sessionStaysValidUntilItEnds() throws Exception {
        new SSOInterface().login(activity, oidc(), result::set);
        submit("&id=rider&pw=pw");

        assertEquals("Y", validate().get("validate_yn"));
        signIn.signOut("rider");
        assertEquals("N", validate().get("validate_yn"));
        assertEquals("1201", validate().get("error"));
    }

}
