/*
 * Covers a new number's sign-up through TermsAgreeActivity, with the backend run by
 * BackendTestBase. termsFor does the number verification directly against the API: it sends the
 * code, reads it back from server.state, verifies it and stores the returned number. It then opens
 * the terms screen with the code in a SubmitInfo extra. binding waits until the terms have loaded,
 * and the tests then agree, decline the optional term, hit a server error, open a term's page, or
 * walk the post-sign-up pages. row forces a layout so that individual term rows can be reached.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRegistrationCompleteBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTermsAgreeBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ICommonServiceApi;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AuthenticationCodeSendForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.MobileVerificationForm;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.SubmitInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.intro.IntroActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.RegistrationCompleteActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TermsAgreeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TermsAgreeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;

/** Sign-up: the terms a new number agrees to, the sign-up itself, a term's page, and the walkthrough after it. */
public class SignUpJobsTest extends BackendTestBase {

    /** The number is verified as PhoneCertificationPresenter does; the terms screen opens with the intent it sends. */
    private static TermsAgreeActivity termsFor(String mdn) throws InterruptedException {
        ICommonServiceApi api = Restful.getCommonServiceApi();
        send(api.sendAuthCode(new AuthenticationCodeSendForm(mdn)));
        // No SMS is received under test, so the code is taken from the server's record for this
        // number.
        String code = server.state.authCodes.get(mdn);
        // The number field of the verification answer is stored before the screen opens, so it is
        // already set when sign-up is sent.
        StatusRepository.setMdnEncryptedByServer(send(api.verifyMobile(new MobileVerificationForm(code, mdn))).getData().getMdn());
        SubmitInfo info = new SubmitInfo();
        info.setContent(code);
        // The SubmitInfo holding the code travels under the "submit_info" key; the screen is built
        // from this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsAgreeActivity.class).putExtra("submit_info", info);
        return Robolectric.buildActivity(TermsAgreeActivity.class, intent).setup().get();
    }

    private static ActivityTermsAgreeBinding binding(TermsAgreeActivity activity) throws InterruptedException {
        ActivityTermsAgreeBinding binding = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // This waits only for a non-empty list, so each test can assert the exact row count for
        // itself.
        waitFor(() -> binding.singleTermsList.getAdapter().getItemCount() > 0);
        return binding;
    }

    @Test
    public void agreeingToTheTermsSignsUpAndOpensTheWalkthrough() throws Exception {
        TermsAgreeActivity activity = termsFor("01055556666");
        ActivityTermsAgreeBinding binding = binding(activity);
        assertTrue(binding.groupAgreeCheckBox.isShown());
        assertEquals(4, binding.singleTermsList.getAdapter().getItemCount()); // the sign-up terms: three required, marketing optional
        // Ticking the group box ticks all four rows; the required three being ticked is what
        // enables agree.
        press(binding.groupAgreeCheckBox);
        assertTrue(binding.agreeButton.isEnabled());
        ProgramStartTest.show(activity, "terms");
        press(binding.agreeButton);
        Intent[] next = new Intent[1];
        // Signing up happens over the network, so the next started activity is polled for. It must
        // be the walkthrough, and the terms screen must be finishing.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(RegistrationCompleteActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Boolean.TRUE, server.state.accountsByMdn.get("01055556666").agreements.get(1L));
        // The registered flag is set locally as well as on the server account checked above.
        assertTrue(StatusRepository.isRegistered());
    }

    /** Unticking the optional term asks again before the sign-up; declining is recorded as such. */
    @Test
    public void declinedOptionalTermIsAskedAgainThenRecorded() throws Exception {
        TermsAgreeActivity activity = termsFor("01055556666");
        ActivityTermsAgreeBinding binding = binding(activity);
        binding.groupAgreeCheckBox.performClick();
        // Index 3 is the fourth row, so after the group tick only the optional term ends up
        // unticked.
        row(binding, 3).findViewById(R.id.agreement_checkbox).performClick(); // term 4, marketing, is optional
        // With the optional term unticked, agree does not sign up straight away; it first shows
        // the marketing prompt read below.
        binding.agreeButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.message)).getText().toString().contains("Marketing messages"));
        assertTrue(ask.findViewById(R.id.negative_button).isShown());
        // Declining still signs up, so a next activity is started; term 4 is stored as false while
        // required term 1 stays true.
        ask.findViewById(R.id.negative_button).performClick();
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
        Map<Long, Boolean> agreements = server.state.accountsByMdn.get("01055556666").agreements;
        assertEquals(Boolean.FALSE, agreements.get(4L));
        assertEquals(Boolean.TRUE, agreements.get(1L));
    }

    /** The server's error 1032 on sign-up clears the app's state and starts it over from the splash. */
    @Test
    public void signUpError1032StartsTheAppOver() throws Exception {
        // The route is replaced before the screen opens, so the sign-up POST fails with HTTP 400
        // and error code 1032.
        server.route("POST", "api/v1/passengers", r -> { throw new BackendServer.Failure(400, 1032, "start over"); });
        TermsAgreeActivity activity = termsFor("01055556666");
        ActivityTermsAgreeBinding binding = binding(activity);
        binding.groupAgreeCheckBox.performClick();
        binding.agreeButton.performClick();
        Intent[] next = new Intent[1];
        // Started intents without a component are skipped, so the loop stops at the first explicit
        // screen, which must be the intro.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(IntroActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private static View row(ActivityTermsAgreeBinding binding, int index) {
        // Measuring with 0 (unspecified, size 0) and laying out at 1080 by 5000 gives the list
        // room for every term row, so getChildAt can return laid-out rows.
        binding.singleTermsList.measure(0, 0);
        binding.singleTermsList.layout(0, 0, 1080, 5000);
        return binding.singleTermsList.getChildAt(index);
    }

    @Test
    public void aTermsArrowOpensItsPage() throws Exception {
        TermsAgreeActivity activity = termsFor("01055556666");
        ActivityTermsAgreeBinding binding = binding(activity);
        press(control(activity.getWindow().getDecorView(), activity.getString(R.string.terms_detail))); // the first term's
        // The press starts the detail screen right away, so the intent is read once without
        // waiting.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsAgreeDetailActivity.class.getName(), detail.getComponent().getClassName());
        TermsAgreeDetailActivity page = Robolectric.buildActivity(TermsAgreeDetailActivity.class, detail).setup().get();
        // Idling runs the page's posted work so that the WebView has loaded its URL before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.findViewById(R.id.web_view);
        // The first term has id 1, so the page must load the web base URL followed by terms/1.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(ReleaseManager.getInstance().getWebUrl() + "terms/1"));
    }

    /** The walkthrough the sign-up opens: its pages move the dot, and its button goes home. */
    @Test
    public void theWalkthroughPagesThenGoesHome() {
        RegistrationCompleteActivity activity = Robolectric.buildActivity(RegistrationCompleteActivity.class).setup().get();
        ActivityRegistrationCompleteBinding binding = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // There are four walkthrough pages; index 3 is the last one, and its indicator dot must be
        // checked.
        assertEquals(4, binding.pager.getAdapter().getCount());
        binding.pager.setCurrentItem(3);
        assertTrue(((RadioButton) binding.indicator.getChildAt(3)).isChecked());
        assertTrue(binding.indicator.getChildAt(3).getHeight() > 0); // the pager leaves the dots their room
        assertTrue(binding.confirmButton.isShown());
        // The confirm button on the last page starts HomeActivity, which is read straight from the
        // started-activity queue.
        binding.confirmButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
