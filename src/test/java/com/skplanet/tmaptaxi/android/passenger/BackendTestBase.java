package com.skplanet.tmaptaxi.android.passenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ICommonServiceApi;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AuthenticationCodeSendForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.LoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.MobileVerificationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SignUpForm;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.LoadingProgress;
import com.skt.tts.commonlib.prefs.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import retrofit2.Call;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the data layer against the backend stand-in, which each test class starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TaxiPassengerApplication.class)
public abstract class BackendTestBase {
    protected static BackendServer server;

    /** Started inside the test's sandbox, so the server's TLS comes from the same provider as the app's. */
    @Before
    public void startBackend() throws Exception {
        PrefsManager.getInstance().clearAll(); // the store outlives a test's app in this JVM; each test starts as a fresh install
        server = new BackendServer().start();
        server.state.stepMillis = 100;
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /** The device's GPS reports this position now; the Play services stand-in reads it from LocationManager. */
    public static void devicePosition(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Runs the main looper until done holds (10 s at most); done is asked once a round, as it may take what it checks. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean held;
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", held);
    }

    /**
     * A press on a view that the screen shows, with a width and a height (isShown alone passes a 0 px row), and that no
     * window lies over (a finger would touch that): a screen still laid out and a loading spinner that goes within 10 s are
     * waited out, as a user does.
     */
    public static void press(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay it out
        try { // a screen that is still coming up, and the answer a spinner waits for, come in real time
            waitFor(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && !(over(view) instanceof LoadingProgress));
        } catch (AssertionError | InterruptedException e) {
            // told below, with what failed
        }
        Dialog over = over(view);
        assertTrue(view + " is shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(over + " lies over " + view, over == null);
        view.performClick();
    }

    /**
     * The control that a finger on word, where root's window shows it, reaches: the view showing the word if it is
     * pressable, else the pressable view under it (the control that a label with the word lies over).
     */
    public static View control(View root, String word) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay it out
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, word, View.FIND_VIEWS_WITH_TEXT);
        shown.removeIf(view -> !view.isShown() || !word.equals(((TextView) view).getText().toString()));
        assertTrue(word + " is shown", !shown.isEmpty());
        View label = shown.get(0);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        return label.isClickable() ? label : under(root, at[0] + label.getWidth() / 2, at[1] + label.getHeight() / 2);
    }

    /** The pressable view of view's tree that a touch at x, y of the window reaches, the topmost first, if any. */
    private static View under(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = under(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** The dialog of a live activity that was shown after view's own window and shows now, if any. */
    private static Dialog over(View view) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        int own = -1;
        for (int i = 0; i < dialogs.size(); i++) {
            own = dialogs.get(i).getWindow().getDecorView() == view.getRootView() ? i : own;
        }
        for (Dialog over : dialogs.subList(own + 1, dialogs.size())) {
            Context owner = over.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            boolean gone = owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed()
                    || ((Activity) owner).getApplication() != RuntimeEnvironment.getApplication()); // an earlier test's screen
            if (over.isShowing() && !gone) {
                return over;
            }
        }
        return null;
    }

    /** Sends a call through Transaction and returns its body; a failure fails the test. */
    @SuppressWarnings("unchecked")
    protected static <T> T send(Call<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        Transaction.create(call).execute(new TransactionListener<T>() {
            @Override
            public void onSuccess(Call<T> c, T body, boolean handled, int code) {
                result.set(body);
            }

            @Override
            public void onFailure(Call<T> c, Throwable throwable) {
                result.set(throwable);
            }
        });
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError(result.get());
        }
        return (T) result.get();
    }

    /** Phone verification, sign-up and login through the app's API; the login is saved as the app saves it. */
    protected static void signIn(String mdn) throws InterruptedException {
        ICommonServiceApi api = Restful.getCommonServiceApi();
        send(api.sendAuthCode(new AuthenticationCodeSendForm(mdn)));
        String code = server.state.authCodes.get(mdn);
        String sealed = send(api.verifyMobile(new MobileVerificationForm(code, mdn))).getData().getMdn();
        StatusRepository.setMdnEncryptedByServer(sealed);
        send(api.signUp(new SignUpForm(new ArrayList<>(), code, sealed)));
        StatusRepository.saveLogin(send(api.login(new LoginForm(sealed))).getData());
    }
}
