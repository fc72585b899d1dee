/*
 * Drives TLoginManager's login, join and session-check flows against the sign-in server object and
 * the test backend under Robolectric. setUp points the sign-in library at the server's host, adds
 * the member "rider", signs the phone account in with the backend and builds an activity to host
 * the library's dialogs. Each flow starts a request, waits in page() for the dialog that holds the
 * library's web view, and loads the form with SSOInterfaceTest.load. It then passes the answer's
 * loginResult argument to the page's script interface, as the page's own script would. The shared
 * callback stores the result in outcome, which submit polls, and the asserts then read
 * StatusRepository and the servers' state.
 */
package com.skplanet.tmaptaxi.android.passenger.business.login.tlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.business.login.ILoginCallback;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityMyInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentMenuBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.MenuScreensTest;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.MyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import backend.SignInServer;
import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.SSOInterfaceTest;
import tid.sktelecom.ssolib.http.SSOWebView;
import tid.sktelecom.ssolib.http.WebViewInterface;

/** TLoginManager's flows through the sign-in library's pages and calls to the sign-in and backend stand-ins. */
public class TLoginManagerTest extends BackendTestBase {
    /**
     * The shared sign-in server; tests read its members and validation count through it and end
     * sessions with it.
     */
    private SignInServer signIn;
    private Activity activity;
    /**
     * Holds the last answer: a TLoginDto on success or the Throwable on failure. It stays null
     * until the callback runs, which is what submit waits for. The asserts print it with
     * String.valueOf, so a failure shows the error instead of a bare false.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();
    /**
     * One callback serves every request in the class; it ignores the event code and only records
     * the payload.
     */
    private final ILoginCallback<TLoginDto> callback = new ILoginCallback<TLoginDto>() {
        @Override
        public void onSuccess(int event, TLoginDto data) {
            outcome.set(data);
        }

        @Override
        public void onFailure(int event, Throwable e) {
            outcome.set(e);
        }
    };

    @Before
    public void setUp() throws Exception {
        signIn = SignInServer.current;
        // The library must send its pages to the sign-in server's host, so this runs before any
        // request is made.
        SSOInterface.setServerURL(SignInServer.HOST);
        // The id and password here are what signInWithTheLibrary submits; the name "Kim" is what
        // the member page must show later.
        signIn.addMember("rider", "pw", "Kim");
        // Signs the phone account 01012345678 in with the backend, so a later library login has an
        // account to link to; tests mark it suspended or read its token by this number.
        signIn("01012345678");
        // A fully set-up activity is needed to host the library's dialog.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Searches the view tree depth-first and returns the first SSOWebView, or null if there is
     * none. The loop condition checks instanceof ViewGroup before each cast, so a leaf view that
     * is not a web view skips the loop and yields null.
     */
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

    /** The library's page, once it shows. */
    private static SSOWebView page() throws Exception {
        // Polls until the newest dialog exists, is showing and contains the web view; then the
        // same search runs again to return it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static WebViewInterface script(SSOWebView page) {
        // Robolectric's shadow exposes the object the library registered under "AndroidAppSSO", so
        // tests call its methods as the page's JavaScript would.
        return (WebViewInterface) shadowOf(page).getJavascriptInterface("AndroidAppSSO");
    }

    /** Submits the page's form; the answer's script hands the result to the library. */
    private void submit(String input) throws Exception {
        SSOWebView page = page();
        String answer = SSOInterfaceTest.load(page, input);
        // 13 is the length of "loginResult('", so the substring starts just after the opening
        // quote and ends before "');". For example, "x loginResult('abc');" gives "abc".
        script(page).loginResult(answer.substring(answer.indexOf("loginResult('") + 13, answer.indexOf("');")));
        // The callback runs after the library handles the result, so submit blocks until outcome
        // is set.
        waitFor(() -> outcome.get() != null);
    }

    private void signInWithTheLibrary() throws Exception {
        new TLoginManager(activity).requestLogin(callback);
        submit("&id=rider&pw=pw");
    }

    /** A suspended passenger signs in on the page: answered suspended, as the phone login answers. */
    @Test
    public void signInLinksTheSignInIdToTheAccount() throws Exception {
        // The flag is set before the login, so a suspended status in StatusRepository can only
        // come from the login's answer.
        server.state.accountsByMdn.get("01012345678").suspended = true; // the operator's penalty
        signInWithTheLibrary();

        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof TLoginDto);
        assertTrue(StatusRepository.isPenaltySuspended()); // as the login saved it, before the common information comes
        assertEquals("rider", StatusRepository.getTSsoId());
        // Once the login completes, the library's dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * My info, opened from the name in the side menu, shows the account as the server knows it: the sign-in ID linked
     * to it, whose row opens the member page; its back button closes it.
     */
    @Test
    public void myInfoFromTheMenuShowsTheSignInIdWhoseRowOpensTheMemberPage() throws Exception {
        signInWithTheLibrary();
        FragmentActivity menu = MenuScreensTest.menu();
        // The content view's first child is the data-bound root, so getBinding returns the menu's
        // binding, through which the header views are reached.
        FragmentMenuBinding header = DataBindingUtil.getBinding(((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0));
        press(header.userNameText);
        // Running the main looper lets the click's activity start be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // My info is built from the exact intent the menu started, so any extras it carries are
        // part of the test.
        MyInfoActivity screen = Robolectric.buildActivity(MyInfoActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ActivityMyInfoBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // The phone number text fills in only when the backend's account answer arrives, so it
        // marks the screen as loaded.
        waitFor(() -> binding.phoneNumberText.length() > 0); // the account came back
        ProgramStartTest.show(screen, "my-info");
        assertEquals("rider", binding.tidText.getText().toString());
        press(binding.contentTid);
        // Pressing the sign-in ID row opens the library's member page in a dialog; loading it with
        // empty input returns the page text.
        SSOWebView page = page();
        assertTrue(SSOInterfaceTest.load(page, "").contains("Name Kim"));
        // Closes the page through the script interface, as the page's close control would; idling
        // lets the dialog dismiss.
        script(page).closeWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        press(binding.backButton);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void joinCreatesTheSignInAccountAndSignsIn() throws Exception {
        // The join flow submits a new id, password and name; afterwards the sign-in server holds
        // the member and the login saved its id.
        new TLoginManager(activity).requestJoin(callback);
        submit("&id=newbie&pw=secret&name=Lee");

        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof TLoginDto);
        assertTrue(signIn.members.containsKey("newbie"));
        assertEquals("newbie", StatusRepository.getTSsoId());
    }

    @Test
    public void validSessionIsLeftAlone() throws Exception {
        signInWithTheLibrary();
        // The dialog from the login is remembered, so any later dialog shows up as a different
        // object.
        Dialog loginPage = ShadowDialog.getLatestDialog();

        new TLoginManager(activity).validateSso();
        // validations counts the sign-in server's checks; reaching 1 means validateSso's check
        // arrived. The looper is idled afterwards so any dialog it would open is already shown.
        waitFor(() -> signIn.validations == 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Still the login's dialog as the newest one, so a valid session opened no prompt and kept
        // the saved ID.
        assertSame(loginPage, ShadowDialog.getLatestDialog());
        assertEquals("rider", StatusRepository.getTSsoId());
    }

    @Test
    public void endedSessionAsksToSignInAgainAndLogsOut() throws Exception {
        signInWithTheLibrary();
        Dialog loginPage = ShadowDialog.getLatestDialog();
        // Ends rider's session on the sign-in server, so the next validation fails.
        signIn.signOut("rider");

        new TLoginManager(activity).validateSso();
        // A failed validation opens a new dialog asking to sign in again; the test dismisses it.
        waitFor(() -> ShadowDialog.getLatestDialog() != loginPage);
        ShadowDialog.getLatestDialog().dismiss();

        // The logout shows on the backend as the phone account's access token being cleared.
        waitFor(() -> server.state.accountsByMdn.get("01012345678").accessToken == null);
    }
}
