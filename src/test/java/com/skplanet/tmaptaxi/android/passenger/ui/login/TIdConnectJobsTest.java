package com.skplanet.tmaptaxi.android.passenger.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.renvadex.payment.PaymentJobsTest;
import com.renvadex.payment.skpay.auth.data.AuthUrlInfo;
import com.renvadex.payment.skpay.model.PageUrl;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTidConnectBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.ErrorPopupActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.CardSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.PaymentServer;
import backend.SignInServer;
import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.SSOInterfaceTest;
import tid.sktelecom.ssolib.http.SSOWebView;

/** The sign-in account and card wizard, as home opens it (goToPaymentRegisterWizard) until the guide is passed, and its rooting notice. */
public class TIdConnectJobsTest extends BackendTestBase {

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

    /** Signs in on the library's page, as its browser would, and hands the page's answer to its script. */
    private static void signInOnThePage(String input) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        SSOWebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        SSOInterfaceTest.answer(page, SSOInterfaceTest.load(page, input));
    }

    private PaymentServer payment;
    private Backend.Account account;
    private TIdConnectActivity activity;
    private ActivityTidConnectBinding binding;

    /** A passenger who agreed to the payment terms opens the wizard and signs in on the sign-in page: the card step. */
    private void openTheCardStep() throws Exception {
        SSOInterface.setServerURL(SignInServer.HOST);
        SignInServer.current.addMember("rider", "pw", "Kim");
        signIn("01012345678");
        account = server.state.accountsByMdn.get("01012345678");
        account.agreements.put(5L, true); // payment terms agreed
        // the payment service: the agent's stand-in
        keystore.AndroidKeyStoreStandIn.install();
        payment = new PaymentServer();
        server.install(payment);
        AuthUrlInfo.setBaseUrl("https://localhost:" + server.apiPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b0c")};

        activity = Robolectric.buildActivity(TIdConnectActivity.class, new Intent(app, TIdConnectActivity.class)).setup().get();
        binding = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.laterButton.getVisibility() == View.VISIBLE); // step 0 shown once the guide texts come
        assertEquals(server.state.guideTexts.get("GUIDE_1000").asText(), binding.titleText.getText().toString());
        pressConfirm();
        signInOnThePage("&id=rider&pw=pw");
        String registerCard = activity.getString(R.string.register_11_pay_card);
        waitFor(() -> registerCard.equals(binding.confirmButton.getText().toString())); // step 1: the card
        assertEquals(server.state.guideTexts.get("GUIDE_1010").asText(), binding.titleText.getText().toString());
        assertEquals("rider", StatusRepository.getTSsoId());
    }

    private void pressConfirm() {
        assertTrue(binding.confirmButton.isShown());
        binding.confirmButton.performClick();
    }

    @Test
    public void signingInAndPickingACardCompletesTheWizard() throws Exception {
        openTheCardStep();
        AppParameterPreference.setForceShowPinInSyrupPay(false); // the PIN was taken at an earlier payment sign-in
        payment.addCard(payment.signUp(payment.grantFor(account.passengerId), "111111"), "Card One", "1234-****-****-5678");

        pressConfirm();
        ShadowActivity.IntentForResult[] cards = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (cards[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(CardSelectActivity.class.getName(), cards[0].intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(cards[0].intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.start_t_map_taxi), binding.confirmButton.getText().toString());
        ShadowDialog.getLatestDialog().dismiss(); // the pay-without-PIN offer
        pressConfirm();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * On a fresh install (the app's PIN-required flag as it starts) a new passenger signs up for app
     * pay on the card step, signs in with the PIN (a wrong one is refused with the app's message),
     * adds a card and has it as the pay card.
     */
    @Test
    public void aNewPassengerSignsUpForAppPayAndSignsInWithThePin() throws Exception {
        openTheCardStep();
        PaymentServer.Member[] member = new PaymentServer.Member[1];
        pressConfirm();
        PaymentJobsTest.onAuthScreen(screen -> { // not a member: the sign-up page, where the PIN is set
            member[0] = payment.signUp(screen.getIntent().getStringExtra("token"), "111111");
            PaymentJobsTest.pageCalls(PaymentJobsTest.page(screen), PageUrl.getPageUrl(0), "syruppay://onSignUpResult?isSuccess=true&result=joined");
        });
        PaymentJobsTest.onAuthScreen(screen -> { // the sign-in takes the PIN
            PaymentJobsTest.enterPin(screen, 1);
            TextView guide = screen.findViewById(com.renvadex.payment.R.id.tv_guide);
            PaymentJobsTest.idleUntil(() -> guide.getText().toString().startsWith("비밀번호를 잘못입력하셨습니다."));
            assertTrue(guide.isShown());
            PaymentJobsTest.enterPin(screen);
        });
        PaymentJobsTest.onAuthScreen(screen -> { // no card yet: the add-card page
            payment.addCard(member[0], "Card One", "1234-****-****-5678");
            PaymentJobsTest.pageCalls(PaymentJobsTest.page(screen), PageUrl.getPageUrl(3), "syruppay://onExit");
        });
        PaymentJobsTest.onAuthScreen(PaymentJobsTest::enterPin); // the card list, behind the PIN again
        waitFor(() -> activity.getString(R.string.start_t_map_taxi).equals(binding.confirmButton.getText().toString()));
        assertEquals(member[0].methods.get(0).path("identifier").asText(), StatusRepository.getPaymentCardId());
    }

    /** On a rooted device the card step shows the rooting notice, which closes once dismissed. */
    @Test
    public void aRootedDeviceGetsTheRootingNoticeAtTheCardStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo su = new PackageInfo();
        su.packageName = "eu.chainfire.supersu";
        su.applicationInfo = new ApplicationInfo();
        su.applicationInfo.packageName = su.packageName;
        shadowOf(app.getPackageManager()).installPackage(su);
        signIn("01012345678");
        // as the menu opens it for a passenger already signed in to the sign-in account (goToPaymentRegisterWizard(1))
        TIdConnectActivity activity = Robolectric.buildActivity(TIdConnectActivity.class,
                new Intent(app, TIdConnectActivity.class).putExtra("EXTRA_KEY_CONNECT_PROCESS", 1)).setup().get();
        ActivityTidConnectBinding binding = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        String registerCard = activity.getString(R.string.register_11_pay_card);
        waitFor(() -> registerCard.equals(binding.confirmButton.getText().toString()));
        binding.confirmButton.performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorPopupActivity.class.getName(), notice.getComponent().getClassName());

        ErrorPopupActivity popup = Robolectric.buildActivity(ErrorPopupActivity.class, notice).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(popup.getString(R.string.dialog_title_alert_for_rooting_user), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isFinishing());
    }
}
