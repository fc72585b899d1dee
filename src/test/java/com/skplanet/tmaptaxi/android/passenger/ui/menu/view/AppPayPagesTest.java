package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvadex.payment.PaymentJobsTest;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.ui.AuthActivity;
import com.renvadex.payment.skpay.auth.data.AuthUrlInfo;
import com.renvadex.payment.skpay.model.PageUrl;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAppPayManagementBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCardItemBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCardPayManagementBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.AppPayManagementViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.AppPayManagementViewModel.PayAuthType;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import kotlin.Pair;
import backend.PaymentServer;

/** App-pay management and card selection against the payment agent's stand-in. */
public class AppPayPagesTest extends BackendTestBase {
    private PaymentServer payment;

    @Before
    public void setUp() {
        keystore.AndroidKeyStoreStandIn.install();
        payment = new PaymentServer();
        server.install(payment);
        AuthUrlInfo.setBaseUrl("https://localhost:" + server.apiPort());
        Application app = RuntimeEnvironment.getApplication();
        // a device's app is signed; the agent's fraud profile reads the signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
    }

    /** App-pay management as the side menu opens it for a passenger who pays in the app. */
    private static AppPayManagementActivity management() throws Exception {
        StatusRepository.setPaymentEnabled(true);
        FragmentActivity menu = MenuScreensTest.menu();
        RecyclerView items = menu.findViewById(R.id.menu_list);
        waitFor(() -> items.getChildCount() == 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press(items.getChildAt(4)); // app-pay management
        shadowOf(Looper.getMainLooper()).idle();
        AppPayManagementActivity management = Robolectric.buildActivity(AppPayManagementActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView rows = management.findViewById(R.id.card_list);
        waitFor(() -> rows.getChildCount() == 1); // the card row
        ProgramStartTest.show(management, "app-pay-management");
        return management;
    }

    private static FragmentAppPayManagementBinding binding(AppPayManagementActivity management) {
        return DataBindingUtil.getBinding(management.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
    }

    /** A member with a card whose PIN was taken at an earlier sign-in. */
    private void member(String mdn) throws Exception {
        signIn(mdn);
        PaymentServer.Member member = payment.signUp(payment.grantFor(server.state.accountsByMdn.get(mdn).passengerId), "111111");
        StatusRepository.setPaymentCardId(payment.addCard(member, "Card One", "1234-****-****-5678").get("identifier").asText());
        AppParameterPreference.setForceShowPinInSyrupPay(false);
    }

    /** The radio of the PIN setting that shows word. */
    private static RadioButton radio(FragmentAppPayManagementBinding binding, String word) {
        ArrayList<View> found = new ArrayList<>();
        binding.pinSettingRadioGroup.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        return (RadioButton) found.get(0);
    }

    /** No PIN registers the device behind the PIN; PIN removes the device's key again; the ticked radio names the state. */
    @Test
    public void pinAndNoPinAreSwitchedOnTheManagementScreen() throws Exception {
        member("01077770013");
        AppPayManagementActivity management = management();
        FragmentAppPayManagementBinding binding = binding(management);
        RadioButton pin = radio(binding, "결제 비밀번호 입력"), pinless = radio(binding, "비밀번호 없이 결제");
        SKPayHelper helper = new SKPayHelper(management);
        LiveData<Pair<PayAuthType, Boolean>> shown = new ViewModelProvider(management).get(AppPayManagementViewModel.class).getAuthTypeResult();
        waitFor(() -> pin.isChecked() && !pinless.isChecked());
        press(pinless);
        PaymentJobsTest.onAuthScreen(PaymentJobsTest::enterPin);
        waitFor(() -> shown.getValue().getFirst() == PayAuthType.PINLESS && helper.isDeviceAuthentication());
        waitFor(() -> pinless.isChecked() && !pin.isChecked());
        press(pin);
        waitFor(() -> shown.getValue().getFirst() == PayAuthType.PIN && !helper.isDeviceAuthentication());
        waitFor(() -> pin.isChecked() && !pinless.isChecked());
    }

    /** The pay card the agent still holds shows as registered, and is kept as valid for calls. */
    @Test
    public void theAgentsPayCardShowsAsRegistered() throws Exception {
        member("01077770017");
        AppPayManagementActivity management = management();
        RecyclerView rows = management.findViewById(R.id.card_list);
        HolderCardPayManagementBinding row = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertTrue(row.statusText.getVisibility() != View.VISIBLE);
        assertTrue(StatusRepository.isAppPayCardValidation());
    }

    /** The phone is turned on app-pay management: the screen comes back once, not a new one over the restored one. */
    @Test
    public void turningThePhoneKeepsOneManagementScreen() throws Exception {
        member("01077770015");
        StatusRepository.setPaymentEnabled(true);
        ActivityController<AppPayManagementActivity> screen = Robolectric.buildActivity(AppPayManagementActivity.class).setup();
        screen.recreate();
        RecyclerView rows = screen.get().findViewById(R.id.card_list);
        waitFor(() -> rows.getChildCount() == 1); // the restored screen has loaded its card, so no request is left open
        ViewGroup container = screen.get().findViewById(R.id.fragment_container);
        assertEquals(1, container.getChildCount());
    }

    /** The phone is turned on card selection: one card selection comes back. */
    @Test
    public void turningThePhoneKeepsOneCardSelection() throws Exception {
        member("01077770016");
        ActivityController<CardSelectActivity> screen = Robolectric.buildActivity(CardSelectActivity.class,
                new Intent().putExtra("key_call_use_case", CallUseCase.Personal)).setup();
        screen.recreate();
        ViewPager pages = screen.get().findViewById(R.id.card_view_pager);
        waitFor(() -> pages.getAdapter().getCount() == 2); // the restored screen has loaded the cards, so no request is left open
        ViewGroup container = screen.get().findViewById(R.id.fragment_container);
        assertEquals(1, container.getChildCount());
    }

    /** The reset-PIN row opens the agent's reset page, which takes the new PIN on its secure keypad. */
    @Test
    public void resetPinRowOpensTheResetPageWhichTakesTheNewPinOnTheSecureKeypad() throws Exception {
        member("01077770014");
        FragmentAppPayManagementBinding binding = binding(management());
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String pageKey = android.util.Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), android.util.Base64.NO_WRAP);
        String metadata = "{\"isInit\":true,\"transactionId\":\"t-77\",\"publicKey\":\"" + pageKey + "\",\"doneTitle\":\"\","
                + "\"optionText\":\"\",\"maxLength\":6,\"enabledRandomOrder\":true,\"enabledPinLayout\":false,"
                + "\"enableAnimation\":false,\"rect\":{\"x\":0,\"y\":200,\"w\":320,\"h\":232}}";
        press((View) binding.tvChangePayPinTitle.getParent());
        PaymentJobsTest.onAuthScreen(screen -> {
            WebView view = PaymentJobsTest.page(screen);
            PaymentJobsTest.pageCalls(view, PageUrl.getPageUrl(20), "skeypad://show?metadata=" + android.net.Uri.encode(metadata));
            PaymentJobsTest.enterPin(screen);
            String sent = shadowOf(view).getLastLoadedUrl();
            assertTrue(sent, sent.startsWith("javascript:SKeypad.Native.onCompleted('") && sent.contains("t-77"));
            PaymentJobsTest.pageCalls(view, PageUrl.getPageUrl(20), "syruppay://onAuthenticateResult?resultCode=1&result=PIN_Setting_Completed");
        });
    }

    /**
     * The reset page is left and opened again: the screen that the host has ended is freed, not kept for the secure
     * keypad (the page is opened again since its SMS-code listener holds the latest screen until the next page).
     */
    @Test
    public void theResetPagesEndedScreenIsFreedWhenThePageOpensAgain() throws Exception {
        member("01077770019");
        FragmentAppPayManagementBinding binding = binding(management());
        WeakReference<AuthActivity> first = null;
        for (int i = 0; i < 2; i++) {
            press((View) binding.tvChangePayPinTitle.getParent());
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && started[0].getComponent().getClassName().equals(Authenticator.AuthOp.class.getName()));
            Activity op = Robolectric.buildActivity(Authenticator.AuthOp.class, started[0]).setup().get();
            ShadowActivity.IntentForResult forResult = shadowOf(op).getNextStartedActivityForResult();
            ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class, forResult.intent).setup();
            PaymentJobsTest.pageCalls(PaymentJobsTest.page(screen.get()), PageUrl.getPageUrl(20),
                    "syruppay://onAuthenticateResult?resultCode=1&result=PIN_Setting_Completed");
            waitFor(screen.get()::isFinishing);
            shadowOf(op).receiveResult(forResult.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
            screen.pause().stop().destroy(); // the host ends the finished screen
            if (first == null) {
                first = new WeakReference<>(screen.get());
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 5 && first.get() != null; i++) {
            System.gc();
            Thread.sleep(100);
        }
        assertNull(first.get());
    }

    @Test
    public void cardRowOpensCardSelectionWhichRegistersAnotherCardOfTheAgent() throws Exception {
        signIn("01077770010");
        Backend.Account account = server.state.accountsByMdn.get("01077770010");
        PaymentServer.Member member = payment.signUp(payment.grantFor(account.passengerId), "111111");
        String first = payment.addCard(member, "Card One", "1234-****-****-5678").get("identifier").asText();
        String second = payment.addCard(member, "Card Two", "9876-****-****-4321").get("identifier").asText();
        // the passenger pays with the first card, as registered before
        account.cards.add(server.json.createObjectNode().put("identifier", first).put("name", "Card One").put("appPayMethod", true));
        StatusRepository.setPaymentCardId(first);
        AppParameterPreference.setForceShowPinInSyrupPay(false); // the PIN was taken at an earlier sign-in
        AppPayManagementActivity management = management();
        CardSelectActivity select = cardSelect(management);
        ViewPager pages = select.findViewById(R.id.card_view_pager);
        waitFor(() -> pages.getAdapter().getCount() == 3); // the agent's two cards and the add-card page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ProgramStartTest.show(select, "card-select");
        press(DataBindingUtil.<HolderCardItemBinding>getBinding(pages.getChildAt(1)).selectCheckBox);
        waitFor(() -> select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(second, account.cards.get(account.cards.size() - 1).get("identifier").asText());
        assertEquals(second, StatusRepository.getPaymentCardId());
        cardSelect(management); // opened again, it reads the list anew
        assertEquals(second, StatusRepository.getPaymentCardId());
    }

    /** Card select as the card row opens it, once its pages show the list that it reads anew. */
    private CardSelectActivity cardSelect(AppPayManagementActivity management) throws Exception {
        CardSelectActivity select;
        View kept;
        synchronized (payment) { // the agent's grant, so the list read anew, waits until the kept cards are shown
            press(control(management.findViewById(R.id.card_list), management.getString(R.string.personal_use_case)));
            shadowOf(Looper.getMainLooper()).idle();
            select = Robolectric.buildActivity(CardSelectActivity.class, shadowOf(management).getNextStartedActivity()).setup().get();
            ViewPager pages = select.findViewById(R.id.card_view_pager);
            waitFor(() -> pages.getChildCount() > 0);
            kept = pages.getChildAt(0);
        }
        waitFor(() -> kept.getParent() == null); // the pages of the list read anew replace them
        return select;
    }

    /** The add-card page of card selection: the card added there is the newest and becomes the pay card. */
    @Test
    public void aCardAddedFromCardSelectionBecomesThePayCard() throws Exception {
        signIn("01077770012");
        Backend.Account account = server.state.accountsByMdn.get("01077770012");
        PaymentServer.Member member = payment.signUp(payment.grantFor(account.passengerId), "111111");
        String first = payment.addCard(member, "Card One", "1234-****-****-5678").get("identifier").asText();
        StatusRepository.setPaymentCardId(first);
        AppParameterPreference.setForceShowPinInSyrupPay(false); // the PIN was taken at an earlier sign-in
        CardSelectActivity select = Robolectric.buildActivity(CardSelectActivity.class,
                new Intent().putExtra("key_call_use_case", CallUseCase.Personal)).setup().get();
        ViewPager pages = select.findViewById(R.id.card_view_pager);
        waitFor(() -> pages.getAdapter().getCount() == 2); // the agent's card and the add-card page
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ProgramStartTest.show(select, "card-select-add");
        press(DataBindingUtil.<HolderCardItemBinding>getBinding(pages.getChildAt(1)).cardNumberText);
        String[] added = new String[1];
        PaymentJobsTest.onAuthScreen(screen -> {
            added[0] = payment.addCard(member, "Card Two", "9876-****-****-4321").get("identifier").asText();
            PaymentJobsTest.pageCalls(PaymentJobsTest.page(screen), PageUrl.getPageUrl(3), "syruppay://onExit");
        });
        waitFor(select::isFinishing);
        assertEquals(added[0], StatusRepository.getPaymentCardId());
        assertEquals(added[0], account.cards.get(account.cards.size() - 1).get("identifier").asText());
    }

    @Test
    public void confirmedDisconnectTurnsAppPayOffOnTheServerAndOnTheDevice() throws Exception {
        signIn("01077770011");
        Backend.Account account = server.state.accountsByMdn.get("01077770011");
        account.agreements.put(5L, true); // the payment terms, agreed when app pay was set up
        AppPayManagementActivity management = management();
        press(binding(management).cardRegGuide);
        shadowOf(Looper.getMainLooper()).idle();
        press(((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive_button));
        waitFor(management::isFinishing);
        assertFalse(account.agreements.get(5L));
        assertFalse(StatusRepository.isAppPaymentEnabled());
    }
}
