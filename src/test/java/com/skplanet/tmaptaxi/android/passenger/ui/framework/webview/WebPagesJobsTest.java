package com.skplanet.tmaptaxi.android.passenger.ui.framework.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.InAppBrowserActivity;
import com.skt.tmaptaxi.base.cookie.CookieStoreHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpCookie;
import java.net.URI;

/** An in-app web page: its URL is loaded, and what the page asks for reaches its target. */
public class WebPagesJobsTest extends BackendTestBase {

    @Test
    public void pageLoadsItsUrlAndItsCommandsAreDispatched() {
        // The page address is the release's web base URL plus a path, so the assertion at the next
        // check does not depend on which environment ReleaseManager points at.
        String url = ReleaseManager.getInstance().getWebUrl() + "notice/1";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class) // as AppNavigator.openWebView sends it
                .putExtra("extra_key_title", "Notice").putExtra("extra_key_url", url).putExtra("extra_key_fix_title", false);
        InAppBrowserActivity page = Robolectric.buildActivity(InAppBrowserActivity.class, open).setup().get();
        // Idling the main looper runs the tasks the activity posted during setup, so loadUrl has
        // run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = page.findViewById(R.id.web_view);
        // startsWith rather than equals lets the activity append parameters to the given URL; the
        // message argument prints the URL that was actually loaded when the check fails.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(url));
        assertEquals("Notice", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

        // A true result means the client handled the tel: link itself instead of letting the
        // WebView load it; the activity it started must then be a dial intent carrying the same
        // tel: URI unchanged.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:0212345678"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());

        ((WebViewActivity.CommonJavascriptInterface) shadowOf(view).getJavascriptInterface("tts")).customScheme("{\"cmd\":\"close\"}");
        // The object registered under the JavaScript name "tts" is cast to
        // CommonJavascriptInterface and given the JSON a page script would send; the close it asks
        // for is carried out through the main looper, which is why the looper is idled before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /** The title bar's back button, found by its word, leaves the page (no page of its own to go back to). */
    @Test
    public void backButtonLeavesThePage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                .putExtra("extra_key_title", "Notice").putExtra("extra_key_url", ReleaseManager.getInstance().getWebUrl() + "notice/1");
        InAppBrowserActivity page = Robolectric.buildActivity(InAppBrowserActivity.class, open).setup().get();
        ProgramStartTest.show(page, "in-app-browser");
        // The back control is found by the text of R.string.back on the decor view, so changing
        // that string or the button's label breaks the lookup, not the behaviour.
        press(control(page.getWindow().getDecorView(), page.getString(R.string.back)));
        assertTrue(page.isFinishing());
    }

    /** The event page's join link: the first join is confirmed, a second one is told it was joined already. */
    @Test
    public void theEventPagesJoinLinkAnswers() throws Exception {
        // An account is signed in first, because the second pass of the loop relies on the backend
        // remembering the join made in the first.
        signIn("01012120004");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                .putExtra("extra_key_title", "Event").putExtra("extra_key_url", ReleaseManager.getInstance().getWebUrl() + "event/1");
        InAppBrowserActivity page = Robolectric.buildActivity(InAppBrowserActivity.class, open).setup().get();
        WebView view = page.findViewById(R.id.web_view);
        // The array holds the expected message for each pass in order: the first tap on the join
        // link should confirm, the second should report an earlier join.
        for (int join : new int[]{R.string.uber_event_join, R.string.uber_event_joined_already}) {
            // The dialog current before the tap is remembered so the wait can tell the newly shown
            // dialog from the one left over from the previous pass.
            Dialog before = ShadowDialog.getLatestDialog();
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tmaptaxi://uber_event"));
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(page.getString(join), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        }
    }

    /** A secure page lets in no plain-HTTP script or frame: its mixed content is kept to what a browser's page allows. */
    @Test
    public void pageKeepsMixedContentToWhatABrowserAllows() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                .putExtra("extra_key_title", "Notice").putExtra("extra_key_url", ReleaseManager.getInstance().getWebUrl() + "notice/1");
        InAppBrowserActivity page = Robolectric.buildActivity(InAppBrowserActivity.class, open).setup().get();
        WebView view = page.findViewById(R.id.web_view);
        // COMPATIBILITY_MODE lies between always-allow and never-allow, so switching the WebView
        // to either extreme fails this check.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
    }

    /** A cookie the app holds for a host with a single dot in its name reaches the page's web view for that host. */
    @Test
    public void aCookieOfASingleDotHostReachesThePage() {
        // The host name contains exactly one dot, which is the case this test pins down.
        URI site = URI.create("https://rideapp.example/");
        HttpCookie cookie = new HttpCookie("SID", "s1");
        cookie.setDomain("rideapp.example");
        // The cookie goes into the app's java.net cookie store before the activity is built,
        // because the check reads the WebView side right after setup.
        CookieStoreHolder.INSTANCE.getCookieManager().add(site, cookie);
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                    .putExtra("extra_key_title", "Notice").putExtra("extra_key_url", ReleaseManager.getInstance().getWebUrl() + "notice/1");
            Robolectric.buildActivity(InAppBrowserActivity.class, open).setup();
            // getCookie returns the Cookie header string for the URL, or null if there is none, so
            // the null check comes before contains; contains tolerates other cookies in the same
            // header.
            String sent = CookieManager.getInstance().getCookie(site.toString());
            assertTrue(sent, sent != null && sent.contains("SID=s1"));
        } finally {
            CookieStoreHolder.INSTANCE.getCookieManager().remove(site, cookie);
        }
    }
}
