/*
 * Robolectric tests that drive the payment helper and the payment manager end to end against a
 * PaymentServer added to the test backend, with a passenger signed in. Each test sets up members,
 * cards or device state on the server and starts an operation with a Result listener. It then
 * plays the screens the SDK starts through onAuthScreen, pageCalls and enterPin, and runs the main
 * looper until the listener has a code. The screen and PIN helpers are public and static.
 */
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
import android.webkit.WebView;

import com.renvadex.payment.common.utils.AdIdManager;
import com.renvadex.payment.skpay.SKPayManager;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.ui.AuthActivity;
import com.renvadex.payment.skpay.model.PageType;
import com.renvadex.payment.skpay.model.PageUrl;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;

import java.util.function.Consumer;

import backend.PaymentServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment jobs from the app's side (SKPayHelper; sign-up from the agent's entry, SKPayManager)
 * to the payment server stand-in and back, for a passenger signed in to the backend stand-in.
 */
public class PaymentJobsTest extends BackendTestBase {
    private PaymentServer payment;
    private Application app;
    private android.app.Activity activity;
    private SKPayManager manager;
    private SKPayHelper helper;
    /**
     * The id of the signed-in passenger; payment grants for sign-up are made for it.
     */
    private long passengerId;

    /** A result code and message, as the agent or the helper (success as 1) reports them. */
    @SuppressWarnings("rawtypes")
    static class Result implements SKPayManager.ResultListener, SKPayHelper.Callback {
        @Override
        public void onSuccess(Object response) {
            // A success becomes code 1 with the response as text, so a null response turns into
            // the text "null".
            onResult(1, String.valueOf(response));
        }

        @Override
        public void onError(int code, String message) {
            onResult(code, message);
        }

        /**
         * Stays null until an answer arrives and await polls it; a later answer overwrites an
         * earlier one.
         */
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
        // Installed first, before anything in this setup reaches the SDK.
        keystore.AndroidKeyStoreStandIn.install();
        payment = new PaymentServer();
        // PaymentServer is added to BackendTestBase's server before the passenger signs in.
        server.install(payment);
        app = RuntimeEnvironment.getApplication();
        // a device's app is signed; the fraud profile reads the signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
        signIn("01055550008");
        // the passenger has taken the PIN at the first payment sign-in before
        com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference.setForceShowPinInSyrupPay(false);
        // The passenger id comes from the backend's account for the number just signed in.
        passengerId = server.state.accountsByMdn.get("01055550008").passengerId;
        // the screens hand the helper their activity
        activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The manager and the helper are both built on this activity, and initSdk runs once here;
        // tests that need a changed environment call it again.
        manager = SKPayManager.getInstance(activity);
        helper = new SKPayHelper(activity);
        SKPayHelper.initSdk(activity);
    }

    /** Runs the main looper until the condition holds (or thirty seconds have passed). */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        try {
            // At most 600 rounds with a 50 ms sleep, about 30 seconds; if the condition never
            // holds, the loop ends without failing and the caller's assertions report it.
            for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
                // Each round runs the queued main-looper tasks, then sleeps so that background
                // threads can post more.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the agent has answered. */
    private static Result await(Result result) {
        idleUntil(() -> result.code != null);
        return result;
    }

    /** The payment page on the agent's screen, once it has been loaded. */
    public static WebView page(AuthActivity screen) {
        WebView view = screen.findViewById(R.id.wv_main);
        // The web view's url stays null until the screen has loaded its first page.
        idleUntil(() -> view.getUrl() != null);
        return view;
    }

    /**
     * What a payment page does to call the app: it loads one of the bridge's URLs. Robolectric's
     * WebView keeps no page, so the page's address is loaded first, as a real WebView shows it.
     */
    public static void pageCalls(WebView view, String pageUrl, String url) {
        view.loadUrl(pageUrl);
        // The bridge URL goes straight to the client's shouldOverrideUrlLoading, as a page
        // navigation would, and the looper then runs whatever that posts.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Result signIn() {
        Result result = new Result();
        // As the tests assert, ensureReady answers 1 with the member's card list as the message,
        // -10 before sign-up and -11 for a member with no card.
        helper.ensureReady(result);
        return await(result);
    }

    /**
     * Plays the screens that the agent starts: AuthOp, then AuthActivity, on which the user acts,
     * and the result back to AuthOp.
     */
    public static void onAuthScreen(Consumer<AuthActivity> user) {
        Intent[] started = new Intent[1]; // the next AuthOp, past the screens started before it
        // getNextStartedActivity removes each intent it returns, so activities started before the
        // AuthOp are consumed and skipped.
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(Authenticator.AuthOp.class.getName()));
        // AuthOp is built from its own intent; it then starts AuthActivity for a result, and that
        // request is read back and built as well.
        Authenticator.AuthOp op = Robolectric.buildActivity(Authenticator.AuthOp.class, started[0]).setup().get();
        ShadowActivity.IntentForResult forResult = shadowOf(op).getNextStartedActivityForResult();
        AuthActivity screen = Robolectric.buildActivity(AuthActivity.class, forResult.intent).setup().get();
        user.accept(screen);
        // The user's action must end the screen; this waits until it is finishing.
        idleUntil(screen::isFinishing);
        // AuthOp receives AuthActivity's result code and intent as if the system returned them.
        shadowOf(op).receiveResult(forResult.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Enters the PIN 111111 (see enterPin(screen, key)). */
    public static void enterPin(android.app.Activity screen) {
        enterPin(screen, 0);
    }

    /**
     * Waits for the secure keypad, then touches a key of its first row six times: the key-th key
     * shown, the keypad's blank key passed over (keys are cells of a 4 by 3 grid over the keypad;
     * the PIN screen's keys are in order, so key 0 enters 111111 and key 1 enters 222222).
     */
    public static void enterPin(android.app.Activity screen, int key) {
        // The keypad appears after the screen starts, so the test waits for it first.
        idleUntil(() -> screen.findViewById(com.skplanet.keypad.R.id.keypad) != null);
        View keys = screen.findViewById(com.skplanet.keypad.R.id.keypad);
        // The keypad's width is taken from the layout params of its grandparent view.
        int keypadWidth = ((View) keys.getParent().getParent()).getLayoutParams().width;
        // A hidden index 0 marks the blank as first, so every key shifts one cell right; a hidden
        // index 1 shifts only the keys after the first. Example: width 400 with index 0 hidden and
        // key 0 gives cell 1 and x = 1*400/4 + 10 = 110.
        int cell = screen.findViewById(com.skplanet.keypad.R.id.skeypad_index_0).getVisibility() != View.VISIBLE ? key + 1
                : screen.findViewById(com.skplanet.keypad.R.id.skeypad_index_1).getVisibility() != View.VISIBLE && key > 0 ? key + 1 : key;
        // Ten pixels in from the cell's left edge, with y at 10, keeps the touch inside that cell
        // of the first row.
        float x = cell * keypadWidth / 4f + 10;
        for (int i = 0; i < 6; i++) {
            // Each touch is a separate ACTION_DOWN at the same spot, so the same digit is entered
            // six times.
            keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        }
    }

    private PaymentServer.Member member() {
        // Signs the passenger up with PIN 111111 and one card on the server, then checks that the
        // helper's sign-in answers 1.
        PaymentServer.Member member = payment.signUp(payment.grantFor(passengerId), "111111");
        payment.addCard(member, "Card One", "1234-****-****-5678");
        assertEquals(1, (int) signIn().code);
        return member;
    }

    @Test
    public void registeringDeviceAuthenticationTakesThePinAndRegistersADeviceKey() throws Exception {
        member();
        registerDevice();
        // isDeviceAuthentication turns true only after the PIN screen has finished with code 1.
        assertTrue(helper.isDeviceAuthentication());
    }

    /** Registers device authentication (the PIN screen) for a signed-in member. */
    private void registerDevice() throws Exception {
        Result result = new Result();
        helper.registerDeviceAuthentication(result);
        // Key 0 enters 111111, the PIN given at sign-up in member().
        onAuthScreen(PaymentJobsTest::enterPin);
        assertEquals(1, (int) await(result).code);
    }

    @Test
    public void initSelectsTheEnvironmentAndAsksForANewSignIn() throws Exception {
        member();
        // Debug mode with the dev config makes the second initSdk select state value 1.
        DebugPreference.setAppDebug(true);
        DebugPreference.setApiConfigType("dev");
        SKPayHelper.initSdk(activity);
        assertEquals(1, com.renvadex.payment.skpay.state.SkPayStateHolder.getValue()); // DEVELOPMENT
        Result result = new Result();
        helper.moveToSetting(PageType.HOME, result);
        // After this re-initialisation, moveToSetting answers -7 even though the member had signed
        // in under the first setting.
        assertEquals(-7, (int) await(result).code);
    }

    @Test
    public void aRootedDeviceIsRefusedAndReported() throws Exception {
        // The package only needs to be listed as installed; the sign-in must then answer -4 and
        // name the package in its JSON message.
        android.content.pm.PackageInfo su = new android.content.pm.PackageInfo();
        su.packageName = "eu.chainfire.supersu";
        su.applicationInfo = new android.content.pm.ApplicationInfo();
        su.applicationInfo.packageName = su.packageName;
        shadowOf(app.getPackageManager()).installPackage(su);

        Result result = signIn();
        assertEquals(-4, (int) result.code);
        assertTrue(result.message, result.message.contains("\"packageName\":\"eu.chainfire.supersu\""));
        // The device log may arrive after the answer, so the test waits for it before reading its
        // event field.
        idleUntil(() -> !payment.deviceLogs.isEmpty());
        assertEquals("rooting", payment.deviceLogs.get(0).path("event").asText());
    }

    @Test
    public void aPaymentIsAuthorisedWithTheDeviceKeyOnlyOncePaid() throws Exception {
        // The member's first payment method id becomes the selected card before the device is
        // registered.
        String methodId = member().methods.get(0).path("identifier").asText();
        StatusRepository.setPaymentCardId(methodId);
        registerDevice();

        Result unpaid = new Result();
        helper.performAuthentication(false, true, unpaid);
        // While the server's paid flag is false, authentication answers -1.
        assertEquals(-1, (int) await(unpaid).code);

        // With the flag set, the same call answers 1 with a non-empty message.
        payment.setPaid(true);
        Result paid = new Result();
        helper.performAuthentication(false, true, paid);
        assertEquals(1, (int) await(paid).code);
        assertFalse(paid.message.isEmpty());
    }

    @Test
    public void unregisteringDeviceAuthenticationAfterARestartDeletesTheKey() throws Exception {
        member();
        registerDevice();
        // The device id from before the restart, compared afterwards to show the same id was
        // fetched again.
        String device = AdIdManager.getAdId();
        restart();
        assertEquals(device, AdIdManager.getAdId()); // Play services gives the device's id again
        assertEquals(1, (int) signIn().code);
        Result result = new Result();
        helper.unregisterDeviceAuthentication(result);
        assertEquals(1, (int) await(result).code);
        // Unregistering answers 1 and leaves isDeviceAuthentication false.
        assertFalse(helper.isDeviceAuthentication());
    }

    /** The app's process ends and starts again: the agent fetches its device id anew, as its memory is gone. */
    private void restart() throws Exception {
        // Clearing both static fields through reflection makes AdIdManager act as in a new
        // process: adIdLoaded false and adId null.
        for (String field : new String[] {"adIdLoaded", "adId"}) {
            java.lang.reflect.Field held = AdIdManager.class.getDeclaredField(field);
            held.setAccessible(true);
            held.set(null, field.equals("adId") ? null : false);
        }
        SKPayHelper.initSdk(activity);
        // initSdk starts a new fetch, and the loop waits until adId is set again.
        idleUntil(() -> AdIdManager.getAdId() != null);
    }

    @Test
    public void signUpRunsTheSignUpPageAndMakesAMember() throws Exception {
        String grant = payment.grantFor(passengerId);
        Result result = new Result();
        // performAuthorize is the manager's entry point, called with a grant for this passenger.
        manager.performAuthorize(grant, result);
        onAuthScreen(screen -> {
            // The server makes the member before the page reports success, so the later sign-in
            // finds a member.
            payment.signUp(grant, "111111");
            pageCalls(page(screen), PageUrl.getPageUrl(0), "syruppay://onSignUpResult?isSuccess=true&result=joined");
        });
        assertEquals(1, (int) await(result).code);
        // -11 is the sign-in answer for a member without a card.
        assertEquals(-11, (int) signIn().code);
    }

    /** The sign-up page saves the user's details twice: the same phone number is not stored alike. */
    @Test
    public void theSamePhoneNumberSavedTwiceIsNotStoredAlike() throws Exception {
        String grant = payment.grantFor(passengerId);
        Result result = new Result();
        manager.performAuthorize(grant, result);
        String[] stored = new String[2];
        onAuthScreen(screen -> {
            WebView view = page(screen);
            for (int i = 0; i < 2; i++) {
                pageCalls(view, PageUrl.getPageUrl(0), "syruppay://saveUserInfo?info="
                        + android.net.Uri.encode("{\"name\":\"Kim\",\"mdn\":\"01055550008\"}"));
                // SP_UM is read from the app's default SharedPreferences after each save.
                stored[i] = android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("SP_UM", null);
            }
            payment.signUp(grant, "111111");
            pageCalls(view, PageUrl.getPageUrl(0), "syruppay://onSignUpResult?isSuccess=true&result=joined");
        });
        assertEquals(1, (int) await(result).code);
        // The first save stored something, and the second stored text differs from it even though
        // the input was the same.
        assertTrue(stored[0] != null && !stored[0].equals(stored[1]));
    }

    /** Opens a settings page for a signed-in member with no card yet. */
    private PaymentServer.Member openSettings(PageType pageType, Result result) {
        // Sets up a member with no card, so the sign-in answers -11 before the settings page
        // opens; the caller awaits result.
        PaymentServer.Member member = payment.signUp(payment.grantFor(passengerId), "111111");
        assertEquals(-11, (int) signIn().code);
        helper.moveToSetting(pageType, result);
        return member;
    }

    @Test
    public void theAddCardPageAddsACardToTheList() throws Exception {
        Result result = new Result();
        PaymentServer.Member member = openSettings(PageType.ADD_PAYMENT_METHOD_CARD_ONLY, result);
        onAuthScreen(screen -> {
            WebView view = page(screen);
            // The card is added on the server while the page is open, and then the page exits.
            payment.addCard(member, "Card Two", "9876-****-****-4321");
            pageCalls(view, PageUrl.getPageUrl(3), "syruppay://onExit");
        });
        // onExit answers 0, and a new sign-in lists the card added in the meantime.
        assertEquals(0, (int) await(result).code);
        assertTrue(signIn().message.contains("Card Two"));
    }

    @Test
    public void aCardScanOnTheAddCardPageEndsInTheRecognizersLicenceRefusal() throws Exception {
        // The camera permission and a back-facing camera at index 0 let the scanner open a camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        Result result = new Result();
        openSettings(PageType.ADD_PAYMENT_METHOD_CARD_ONLY, result);
        onAuthScreen(screen -> {
            WebView view = page(screen);
            pageCalls(view, PageUrl.getPageUrl(3), "syruppay://requestCardRecognize");
            // The scanner is started for a result from the auth screen, and the test waits for
            // that request before building it.
            idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
            android.app.Activity scanner = Robolectric.buildActivity(com.renvadex.payment.cardocr.CardOcrActivity.class, scan.intent).setup().get();
            showCameraFrames(scanner);
            idleUntil(scanner::isFinishing);
            // The scanner's result goes back to the auth screen, which answers the page by loading
            // an onCardRecognize URL; the test expects status 5 in it.
            shadowOf(screen).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            idleUntil(() -> shadowOf(view).getLastLoadedUrl().contains("onCardRecognize"));
            assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("\"status\":5"));
            pageCalls(view, PageUrl.getPageUrl(3), "syruppay://onExit");
        });
        assertEquals(0, (int) await(result).code);
    }

    @Test
    public void aCardScanOnAPhoneWithoutCardRecognitionTellsThePageSo() throws Exception {
        org.robolectric.shadows.ShadowBuild.setModel("LG-F100S"); // a phone the card recognizer leaves out
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Result result = new Result();
        openSettings(PageType.ADD_PAYMENT_METHOD_CARD_ONLY, result);
        onAuthScreen(screen -> {
            WebView view = page(screen);
            pageCalls(view, PageUrl.getPageUrl(3), "syruppay://requestCardRecognize");
            // idleFor moves the looper clock forward one second, so delayed tasks run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("\"status\":4"));
            // Every result request the screen made is drained, and none of them may be for the
            // card scanner.
            for (ShadowActivity.IntentForResult started; (started = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                assertFalse(started.intent.toString(), // no scanner opens
                        com.renvadex.payment.cardocr.CardOcrActivity.class.getName().equals(started.intent.getComponent().getClassName()));
            }
            pageCalls(view, PageUrl.getPageUrl(3), "syruppay://onExit");
        });
        assertEquals(0, (int) await(result).code);
    }

    /** The camera shows the card: a frame, the focus, then frames to recognize. */
    private static void showCameraFrames(android.app.Activity scanner) {
        // The preview is the first child of the card view, and its surface listener is called by
        // hand with a 640 by 480 surface.
        android.view.TextureView preview = (android.view.TextureView)
                ((android.view.ViewGroup) scanner.findViewById(R.id.dio_credit_card_view)).getChildAt(0);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(false), 640, 480);
        try {
            // The camera is read from the preview's private camera field, so its shadow can
            // deliver callbacks.
            java.lang.reflect.Field field = preview.getClass().getDeclaredField("camera");
            field.setAccessible(true);
            android.hardware.Camera camera = (android.hardware.Camera) field.get(preview);
            // 640*480*3/2 = 460800 bytes, the size of one 4:2:0 preview frame at 12 bits per
            // pixel, all zero.
            byte[] frame = new byte[640 * 480 * 3 / 2];
            shadowOf(camera).invokePreviewCallback(frame);
            // The order is one frame, then a successful focus callback, then three more frames
            // with a looper run after each.
            shadowOf(camera).invokeAutoFocusCallback(true, camera);
            for (int i = 0; i < 3; i++) {
                shadowOf(camera).invokePreviewCallback(frame);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void signInGivesTheMembersCardListAndANonMemberIsToldSo() throws Exception {
        // Before any sign-up, the sign-in answers -10.
        assertEquals(-10, (int) signIn().code);

        payment.addCard(payment.signUp(payment.grantFor(passengerId), "111111"), "Card One", "1234-****-****-5678");
        Result result = signIn();
        assertEquals(1, (int) result.code);
        // With a card, the answer is 1, and its message carries the card's masked number as JSON.
        assertTrue(result.message, result.message.contains("\"maskedPrimaryAccountNumber\":\"1234-****-****-5678\""));
    }
}
