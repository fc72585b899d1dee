/*
 * Runs NewTermsActivity under Robolectric against the backend that BackendTestBase exposes as
 * server, and checks what the screen sends by reading the signed-in account's agreement map from
 * server.state. allTicked prepares the revised-terms case: it signs in, raises the
 * agreement-needed preference, opens the screen in MODIFIED mode, waits for the four terms and
 * ticks agree-all. The first three tests build on it by confirming, rotating mid-request or
 * deferring, so they rely on the fields it sets. The last test reaches the screen from
 * TIdConnectActivity's card step instead, using the intent that wizard started.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityNewTermsBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTidConnectBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.NewTermsActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;


/** Re-agreeing to revised terms, as home opens it (goToRevisedTerms) when the server says agreement is needed. */
public class NewTermsJobsTest extends BackendTestBase {
    private NewTermsActivity activity;
    /**
     * Kept so the rotation test can call recreate on this same screen while its request is still
     * open.
     */
    private ActivityController<NewTermsActivity> screen;
    /**
     * Read only after the screen acts, so the checks see what the server stored under each term id
     * for the signed-in number.
     */
    private Map<Long, Boolean> agreements;

    /** A passenger who has answered none of the terms, on the revised-terms screen with every term ticked. */
    private ActivityNewTermsBinding allTicked() throws Exception {
        signIn("01012345678");
        agreements = server.state.accountsByMdn.get("01012345678").agreements;
        // Raised here so that agreeingRecordsItAndGoesOn can show the screen lowering it again
        // after a confirmed agreement.
        AppParameterPreference.setAgreementNeed(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTermsActivity.class)
                .putExtra("EXTRA_KEY_TERMS_SUBTYPE", TermsSubType.MODIFIED);
        screen = Robolectric.buildActivity(NewTermsActivity.class, intent).setup();
        activity = screen.get();
        // The activity exposes no binding of its own, so the binding is recovered from the first
        // child of the content frame.
        ActivityNewTermsBinding binding = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.groupTermsList.getAdapter().getItemCount() == 4); // terms 1-3 required, 4 optional
        assertEquals(activity.getString(R.string.title_revised_terms), binding.title.getText().toString());
        // Agree-all ticks every row, including the optional fourth term; this is what enables the
        // confirm button checked next.
        press(binding.agreeAllCheckBox);
        ProgramStartTest.show(activity, "new_terms");
        return binding;
    }

    @Test
    public void agreeingRecordsItAndGoesOn() throws Exception {
        ActivityNewTermsBinding binding = allTicked();
        assertTrue(binding.confirmButton.isEnabled());
        press(binding.confirmButton);
        // The screen finishes only once the server has answered, so the test polls instead of
        // asserting straight away.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Term 1 is required and term 4 is optional; because everything was ticked, both are
        // stored as true.
        assertEquals(Boolean.TRUE, agreements.get(1L));
        assertEquals(Boolean.TRUE, agreements.get(4L));
        assertFalse(AppParameterPreference.isAgreementNeed());
    }

    /** The phone is turned while the agreement is on its way: the app still takes in the server's answer. */
    @Test
    public void anAgreementAnsweredAfterTheScreenTurnedIsStillKept() throws Exception {
        ActivityNewTermsBinding binding = allTicked();
        press(binding.confirmButton);
        // The activity is torn down and rebuilt while the agreement request is still pending, so
        // the checks below read the server map and the preference, not the old activity.
        screen.recreate();
        waitFor(() -> Boolean.TRUE.equals(agreements.get(4L)));
        waitFor(() -> !AppParameterPreference.isAgreementNeed());
    }

    @Test
    public void doingItLaterAsksAboutTheOptionalTermThenRecordsTheRefusal() throws Exception {
        ActivityNewTermsBinding binding = allTicked();
        press(binding.doItLaterButton);
        // The dialog is posted to the main looper, so the looper is idled before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("Marketing messages"));
        // Declining on the marketing prompt ends the screen as RESULT_CANCELED, and both term 1
        // and term 4 are stored as false.
        press(dialog.findViewById(R.id.negative_button));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(Boolean.FALSE, agreements.get(4L));
        assertEquals(Boolean.FALSE, agreements.get(1L));
    }

    /** The wizard's card step opens the payment terms, grouped, for a result while they are not agreed to. */
    @Test
    public void theCardStepAsksForThePaymentTermsFirst() throws Exception {
        signIn("01012345678");
        TIdConnectActivity wizard = Robolectric.buildActivity(TIdConnectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TIdConnectActivity.class).putExtra("EXTRA_KEY_CONNECT_PROCESS", 1)).setup().get();
        ActivityTidConnectBinding steps = DataBindingUtil.findBinding(((ViewGroup) wizard.findViewById(android.R.id.content)).getChildAt(0));
        String registerCard = wizard.getString(R.string.register_11_pay_card);
        waitFor(() -> registerCard.equals(steps.confirmButton.getText().toString()));
        steps.confirmButton.performClick();
        // A one-element array lets the lambda keep the intent it dequeued, because each call to
        // getNextStartedActivityForResult takes that intent off the queue.
        ShadowActivity.IntentForResult[] terms = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (terms[0] = shadowOf(wizard).getNextStartedActivityForResult()) != null);
        assertEquals(1024, terms[0].requestCode);

        // The terms screen is built from the wizard's own intent, so the extras the wizard chose
        // decide the mode, the title and the list.
        activity = Robolectric.buildActivity(NewTermsActivity.class, terms[0].intent).setup().get();
        ActivityNewTermsBinding binding = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // In this mode the payment terms arrive as a single row in singleTermsList, not in the
        // group list that the revised-terms case fills.
        waitFor(() -> binding.singleTermsList.getAdapter().getItemCount() == 1); // the payment group
        assertEquals(activity.getString(R.string.title_service_terms), binding.title.getText().toString());
        press(binding.agreeAllCheckBox);
        press(binding.confirmButton);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Term 5 is the payment term; once it is stored as true, the wizard's card step can
        // continue.
        assertEquals(Boolean.TRUE, server.state.accountsByMdn.get("01012345678").agreements.get(5L));
    }
}
