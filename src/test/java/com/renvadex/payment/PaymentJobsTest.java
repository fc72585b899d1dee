package com.renvadex.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.skpay.SKPayManager;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.data.AuthUrlInfo;
import com.renvadex.payment.skpay.auth.ui.AuthActivity;

import java.util.function.Consumer;

import backend.BackendServer;
import backend.PaymentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment jobs from the agent's entry (SKPayManager) to the payment server stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    private BackendServer server;
    private PaymentServer payment;
    private Application app;
    private SKPayManager manager;

    /** A result code and message, as the agent reports them. */
    static class Result implements SKPayManager.ResultListener {
        Integer code;
        String message;

        @Override
        public void onResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        devicestub.AndroidKeyStore.install();
        server = new BackendServer().start(0, 0);
        payment = new PaymentServer();
        server.install(payment);
        AuthUrlInfo.setBaseUrl("https://localhost:" + server.apiPort());
        app = RuntimeEnvironment.getApplication();
        // a device's app is signed; the fraud profile reads the signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
        // the screens hand the agent their activity
        manager = SKPayManager.getInstance(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        manager.init(SKPayManager.EnvironmentType.DEVELOPMENT, false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the agent has answered. */
    private Result await(Result result) throws InterruptedException {
        for (int i = 0; i < 200 && result.code == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result;
    }

    private Result signIn(String grant) throws InterruptedException {
        Result result = new Result();
        manager.performSignIn(grant, false, result);
        return await(result);
    }

    /**
     * Plays the screens that the agent starts: AuthOp, then AuthActivity, on which the user acts,
     * and the result back to AuthOp.
     */
    private void onAuthScreen(Consumer<AuthActivity> user) throws InterruptedException {
        Intent started = shadowOf(app).getNextStartedActivity();
        Authenticator.AuthOp op = Robolectric.buildActivity(Authenticator.AuthOp.class, started).setup().get();
        ShadowActivity.IntentForResult forResult = shadowOf(op).getNextStartedActivityForResult();
        AuthActivity screen = Robolectric.buildActivity(AuthActivity.class, forResult.intent).setup().get();
        user.accept(screen);
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(op).receiveResult(forResult.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Waits for the keypad that the PIN screen fetches, then touches a key six times. */
    private void enterPin(AuthActivity screen) {
        try {
            for (int i = 0; i < 200 && screen.findViewById(com.skplanet.keypad.R.id.keypad) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View key = screen.findViewById(com.skplanet.keypad.R.id.keypad);
            for (int i = 0; i < 6; i++) {
                key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private PaymentServer.Member member(String grant) throws InterruptedException {
        PaymentServer.Member member = payment.signUp(grant);
        payment.addCard(member, "Card One", "1234-****-****-5678");
        assertEquals(1, (int) signIn(grant).code);
        return member;
    }

    @Test
    public void registeringDeviceAuthenticationTakesThePinAndRegistersADeviceKey() throws Exception {
        member(payment.grantFor(8));
        registerDevice();
        assertTrue(manager.isMigrationNeeded());
    }

    /** Registers device authentication (the PIN screen) for a signed-in member. */
    private void registerDevice() throws Exception {
        Result result = new Result();
        manager.ensureReady(result);
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        onAuthScreen(this::enterPin);
        assertEquals(1, (int) await(result).code);
    }

    @Test
    public void initSelectsTheEnvironmentAndAsksForANewSignIn() throws Exception {
        member(payment.grantFor(1));
        manager.init(SKPayManager.EnvironmentType.PRODUCTION, false);
        assertEquals(2, com.renvadex.payment.skpay.state.SkPayStateHolder.getValue());
        Result result = new Result();
        manager.performSetting(com.renvadex.payment.skpay.model.PageType.HOME, result);
        assertEquals(-7, (int) await(result).code);
    }

    @Test
    public void aRootedDeviceIsRefusedAndReported() throws Exception {
        android.content.pm.PackageInfo su = new android.content.pm.PackageInfo();
        su.packageName = "eu.chainfire.supersu";
        su.applicationInfo = new android.content.pm.ApplicationInfo();
        su.applicationInfo.packageName = su.packageName;
        shadowOf(app.getPackageManager()).installPackage(su);

        Result result = signIn(payment.grantFor(2));
        assertEquals(-4, (int) result.code);
        assertTrue(result.message, result.message.contains("\"packageName\":\"eu.chainfire.supersu\""));
        for (int i = 0; i < 200 && payment.deviceLogs.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("rooting", payment.deviceLogs.get(0).path("event").asText());
    }

    @Test
    public void aPaymentIsAuthorisedWithTheDeviceKeyOnlyOncePaid() throws Exception {
        String methodId = member(payment.grantFor(10)).methods.get(0).path("identifier").asText();
        registerDevice();

        Result unpaid = new Result();
        manager.performPaymentMethodCheck(methodId, false, unpaid);
        assertEquals(-1, (int) await(unpaid).code);

        payment.setPaid(true);
        Result paid = new Result();
        manager.performPaymentMethodCheck(methodId, false, paid);
        assertEquals(1, (int) await(paid).code);
        assertFalse(paid.message.isEmpty());
    }

    @Test
    public void unregisteringDeviceAuthenticationDeletesTheKey() throws Exception {
        member(payment.grantFor(9));
        registerDevice();
        Result result = new Result();
        manager.verifyAuthenticatedContext(result);
        assertEquals(1, (int) await(result).code);
        assertFalse(manager.isMigrationNeeded());
    }

    @Test
    public void signInGivesTheMembersCardListAndANonMemberIsToldSo() throws Exception {
        String grant = payment.grantFor(7);
        assertEquals(-10, (int) signIn(grant).code);

        payment.addCard(payment.signUp(grant), "Card One", "1234-****-****-5678");
        Result result = signIn(grant);
        assertEquals(1, (int) result.code);
        assertTrue(result.message, result.message.contains("\"maskedPrimaryAccountNumber\":\"1234-****-****-5678\""));
    }
}
