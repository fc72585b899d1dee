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

import com.renvadex.payment.skpay.auth.data.AuthUrlInfo;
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

import java.net.URL;
import java.util.Scanner;

import backend.Backend;
import backend.PaymentServer;
import backend.SignInServer;
import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.http.SSOWebView;
import tid.sktelecom.ssolib.http.WebViewInterface;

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
        String answer;
        try (Scanner in = new Scanner(new URL(shadowOf(page).getLastLoadedUrl() + input).openStream(), "UTF-8")) {
            answer = in.useDelimiter("\\A").next();
        }
        ((WebViewInterface) shadowOf(page).getJavascriptInterface("AndroidAppSSO"))
                .loginResult(answer.substring(answer.indexOf("loginResult('") + 13, answer.indexOf("');")));
    }

    @Test
    public void signingInAndPickingACardCompletesTheWizard() throws Exception {
        SSOInterface.setServerURL(SignInServer.HOST);
        SignInServer.current.addMember("rider", "pw", "Kim");
        signIn("01012345678");
        Backend.Account account = server.state.accountsByMdn.get("01012345678");
        account.agreements.put(5L, true); // payment terms agreed
        // the payment service: the agent's stand-in, with a member who has a card
        keystore.AndroidKeyStoreStandIn.install();
        PaymentServer payment = new PaymentServer();
        server.install(payment);
        AuthUrlInfo.setBaseUrl("https://localhost:" + server.apiPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b0c")};
        AppParameterPreference.setForceShowPinInSyrupPay(false); // the PIN was taken at an earlier payment sign-in
        payment.addCard(payment.signUp(payment.grantFor(account.passengerId)), "Card One", "1234-****-****-5678");

        TIdConnectActivity activity = Robolectric.buildActivity(TIdConnectActivity.class, new Intent(app, TIdConnectActivity.class)).setup().get();
        ActivityTidConnectBinding binding = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.laterButton.getVisibility() == View.VISIBLE); // step 0 shown once the guide texts come
        assertEquals(server.state.guideTexts.get("GUIDE_1000").asText(), binding.titleText.getText().toString());
        binding.confirmButton.performClick();
        signInOnThePage("&id=rider&pw=pw");
        String registerCard = activity.getString(R.string.register_11_pay_card);
        waitFor(() -> registerCard.equals(binding.confirmButton.getText().toString())); // step 1: the card
        assertEquals(server.state.guideTexts.get("GUIDE_1010").asText(), binding.titleText.getText().toString());
        assertEquals("rider", StatusRepository.getStoredToken());

        binding.confirmButton.performClick();
        ShadowActivity.IntentForResult[] cards = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (cards[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(CardSelectActivity.class.getName(), cards[0].intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(cards[0].intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.start_t_map_taxi), binding.confirmButton.getText().toString());
        ShadowDialog.getLatestDialog().dismiss(); // the pay-without-PIN offer
        binding.confirmButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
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
        // as the menu opens it for a passenger already signed in to the sign-in account (goToDialog(1))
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
