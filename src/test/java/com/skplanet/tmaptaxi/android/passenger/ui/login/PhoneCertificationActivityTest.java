package com.skplanet.tmaptaxi.android.passenger.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityPhoneCertificationBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.PhoneCertificationActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TermsAgreeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Phone-number sign-in: the code the server sends is entered, then a known number logs in and a new one signs up. */
public class PhoneCertificationActivityTest extends BackendTestBase {

    /** The number is entered and the code sent; then the code sent (or another) is entered and confirmed. */
    private static ActivityPhoneCertificationBinding enter(PhoneCertificationActivity activity, String mdn, boolean right) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ActivityPhoneCertificationBinding binding = DataBindingUtil.findBinding(content.getChildAt(0));
        assertFalse(binding.certificationCode.isShown()); // the number step shows the number alone
        binding.certificationPhoneNumber.getEditText().setText(mdn);
        assertTrue(binding.sendButton.isShown());
        binding.sendButton.performClick();
        waitFor(() -> binding.codeConfirmLayout.getVisibility() == View.VISIBLE); // the code step is shown once the code is sent
        // Play services started the SMS retriever, so the screen waits for the code's SMS; no Play services dialog covers it
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(receiver -> receiver.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog"));
        assertFalse(binding.certificationPhoneNumber.isShown());
        String sent = server.state.authCodes.get(mdn);
        binding.certificationCode.getEditText().setText(right ? sent : sent.equals("000000") ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 0.5 s of the last one are dropped
        assertTrue(binding.codeConfirmButton.isShown());
        binding.codeConfirmButton.performClick();
        return binding;
    }

    private static Intent verify(String mdn) throws InterruptedException {
        PhoneCertificationActivity activity = Robolectric.buildActivity(PhoneCertificationActivity.class).setup().get();
        enter(activity, mdn, true);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void newNumberGoesOnToTheTerms() throws Exception {
        assertEquals(TermsAgreeActivity.class.getName(), verify("01055556666").getComponent().getClassName());
    }

    @Test
    public void knownNumberLogsInAndGoesHome() throws Exception {
        server.state.signUp("01077778888");
        assertEquals(HomeActivity.class.getName(), verify("01077778888").getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsClearedFromTheField() throws Exception {
        PhoneCertificationActivity activity = Robolectric.buildActivity(PhoneCertificationActivity.class).setup().get();
        ActivityPhoneCertificationBinding binding = enter(activity, "01055556666", false);
        waitFor(() -> binding.certificationCode.getEditText().length() == 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
