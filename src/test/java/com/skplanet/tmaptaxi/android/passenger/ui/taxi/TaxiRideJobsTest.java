/*
 * Covers how a call that is already in progress ends, seen from home. Each test asks call(...) for
 * a call in a given server status, opens home, and works the screen that status leads to:
 * cancelling with a reason, chatting with the driver, a driver's cancel, a call that found no
 * taxi, and a suspended passenger. Recalls are checked two ways. The server must hold a second
 * call, and the screen flow must return to WAITING_ACCEPT_SCREEN. The chat tests pause and stop
 * the shell before building the chat screen, and the penalty test builds and destroys its own
 * home.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityPenaltyBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAnnounceCallCancelBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAnnounceCallFailBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentWaitingBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.PenaltyActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.AnnounceCallCancelFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.AnnounceCallFailFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.CallCancelActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.ChatMessageActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import backend.BackendServer;

/** Cancel with a reason, chat with the driver, and the cancelled and failed notices, on a call made through the app. */
public class TaxiRideJobsTest extends TaxiRideTestBase {

    @Test
    public void cancelWithAReasonReachesTheBackendAndHomeGoesBackToOrdering() throws Exception {
        // A call already in ACCEPT status, so home opens on the waiting screen.
        Backend.Call call = call("01055550301", "ACCEPT", false);
        HomeActivity home = home();
        FragmentWaitingBinding waiting = DataBindingUtil.getBinding(shown(home, WaitingFragment.class).getView());
        // The waiting screen's action button does not cancel the call itself. It opens
        // CallCancelActivity, as the assertion below checks.
        press(waiting.actionButton);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CallCancelActivity.class.getName(), next.getComponent().getClassName());

        CallCancelActivity cancel = Robolectric.buildActivity(CallCancelActivity.class, next).setup().get();
        // The reason options are found by numeric id and appear only after setup returns, so the
        // test waits for id 1 before it shows the screen.
        waitFor(() -> cancel.findViewById(1) != null);
        ProgramStartTest.show(cancel, "callcancel");
        press(cancel.findViewById(1)); // the second reason
        press(cancel.findViewById(R.id.yes));
        // The backend keeps the cancel request body. "TOO_LONG" is the cancelReason that the
        // chosen option sends.
        waitFor(() -> "TOO_LONG".equals(call.request.path("cancelReason").asText()));
        // The cancel screen finishes itself once the cancel has gone through.
        waitFor(cancel::isFinishing);

        // A cancel made by the passenger brings up the cancel notice with the cancel_call_result
        // label. The driver-cancel test below expects driver_cancel_call_title on the same notice
        // instead.
        FragmentAnnounceCallCancelBinding notice = DataBindingUtil.getBinding(shown(home, AnnounceCallCancelFragment.class).getView());
        assertEquals(home.getString(R.string.cancel_call_result), notice.cancelCallLabel.getText().toString());
        press(notice.confirmButton);
        // Confirming the notice brings home back to the ordering screen.
        shown(home, TaxiCallFragment.class);
    }

    @Test
    public void aSilentDriverIsTextedAndHisAnswerShows() throws Exception {
        Backend.Call call = call("01055550302", "ACCEPT", true);
        HomeActivity home = home();
        FragmentWaitingBinding waiting = DataBindingUtil.getBinding(shown(home, WaitingFragment.class).getView());
        // Picks the dialog that is both showing and built on home, whose context wraps home. The
        // shown-dialog list can hold dialogs from other screens. findFirst().get() throws if no
        // such dialog exists.
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == home).findFirst().get();
        assertTrue(texts(notice.getWindow().getDecorView()).contains(home.getString(R.string.popup_title_silent_taxi_accepted)));
        press(notice.findViewById(R.id.positive_button)); // read, the passenger closes it
        press(waiting.contactIcon);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        shell.pause().stop(); // the chat opens over home

        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, next).setup().get();
        TextView edit = chat.findViewById(R.id.message_edit);
        edit.setText("I am at the gate");
        TextView send = chat.findViewById(R.id.send_button);
        // Takes the snapshot while the typed message is still in the field, before sending.
        snap(send, "chat");
        assertEquals(chat.getString(R.string.send_message), send.getText().toString());
        press(send);
        // call.messages holds the message bodies the backend received, so the text appears there
        // only after the send request has arrived.
        waitFor(() -> call.messages.stream().anyMatch(m -> "I am at the gate".equals(m.path("message").asText())));
        View list = chat.findViewById(R.id.recycler_view);
        waitFor(() -> shows(list, "I am at the gate"));

        // Plays the driver's reply arriving through FCM. The JSON carries the onmsg command, this
        // call's id, the text, and the current time as sentAt.
        CallStatusMachine.getRequestInstance().updateThroughFcm("{\"cmd\":\"onmsg\",\"callId\":" + call.callId
                + ",\"message\":\"Coming in 2 minutes\",\"sentAt\":" + System.currentTimeMillis() + "}");
        waitFor(() -> shows(list, "Coming in 2 minutes"));
        press(control(chat.getWindow().getDecorView(), chat.getString(R.string.back)));
        waitFor(chat::isFinishing);
    }

    /** The server refuses a chat message (the call has just ended on its side): the passenger is told it was not sent. */
    @Test
    public void aChatMessageTheServerRefusesIsReportedAsNotSent() throws Exception {
        Backend.Call call = call("01055550306", "ACCEPT", true);
        HomeActivity home = home();
        FragmentWaitingBinding waiting = DataBindingUtil.getBinding(shown(home, WaitingFragment.class).getView());
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == home).findFirst().get();
        press(notice.findViewById(R.id.positive_button));
        press(waiting.contactIcon);
        Intent next = shadowOf(home).getNextStartedActivity();
        shell.pause().stop();

        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, next).setup().get();
        ((TextView) chat.findViewById(R.id.message_edit)).setText("I am at the gate");
        // The route is replaced only after the chat screen is set up, so only the send is refused,
        // with HTTP 404 and code 404.
        server.route("POST", "api/v1/taxi/call/message/send", r -> { throw new BackendServer.Failure(404, 404, "no active call"); });
        press(chat.findViewById(R.id.send_button));
        String notSent = chat.getString(R.string.popup_title_cannot_send_message_fail);
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(notSent)));
        // The refused request never reaches the route that stores messages, so no message is kept.
        assertTrue(call.messages.isEmpty());
    }

    /**
     * Used as a waitFor condition. Each poll idles the main looper for 20 ms before reading the
     * texts under the list.
     */
    private static boolean shows(View list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay the list out
        return texts(list).contains(text);
    }

    @Test
    public void aDriverWhoCancelledCanBeBlockedAndTheTaxiRecalled() throws Exception {
        Backend.Call call = call("01055550303", "ACCEPT", false);
        HomeActivity home = home();
        // The server ends the accepted call with status CANCEL_ACCEPT, which home reports as the
        // driver's cancel.
        end(call, "CANCEL_ACCEPT");
        FragmentAnnounceCallCancelBinding notice = DataBindingUtil.getBinding(shown(home, AnnounceCallCancelFragment.class).getView());
        assertEquals(home.getString(R.string.driver_cancel_call_title), notice.cancelCallLabel.getText().toString());
        snap(notice.getRoot(), "drivercancel");
        assertEquals(home.getString(R.string.driver_cancel_refuse), notice.cancelRefuse.getText().toString());
        press(notice.cancelRefuse);
        // Refusing the driver is sent to the server as the confirmation "refuse".
        waitFor(() -> call.confirmations.contains("refuse"));

        // After the refusal, the only text left in the content layout is continue_call. The list's
        // toString adds the brackets, as in "[text]".
        assertEquals("[" + home.getString(R.string.continue_call) + "]", texts(notice.contentLayout).toString());
        press(notice.contentLayout);
        // Pressing it places a new call, so the server then holds two.
        waitFor(() -> server.state.calls.size() == 2);
        waitFor(() -> CallStatusMachine.getInstance().getScreenFlow().getValue() == CallFlow.Screen.WAITING_ACCEPT_SCREEN);
    }

    @Test
    public void aCallThatFoundNoTaxiIsRecalled() throws Exception {
        // A call still in REQUEST status, with no driver yet, which the server then ends as
        // NO_TAXI.
        Backend.Call call = call("01055550304", "REQUEST", false);
        HomeActivity home = home();
        end(call, "NO_TAXI");
        FragmentAnnounceCallFailBinding notice = DataBindingUtil.getBinding(shown(home, AnnounceCallFailFragment.class).getView());
        press(notice.confirmButton);
        waitFor(() -> server.state.calls.size() == 2);
        waitFor(() -> CallStatusMachine.getInstance().getScreenFlow().getValue() == CallFlow.Screen.WAITING_ACCEPT_SCREEN);
    }

    /** A passenger whom the operator suspended: the call is refused (HTTP 401, code 406), and back home the penalty screen shows why and until when. */
    @Test
    public void aSuspendedPassengersCallIsRefusedAndThePenaltyShows() throws Exception {
        signIn("01055550305");
        // The account is suspended only after the sign-in's sync has finished. The app can then
        // learn of the penalty only from the call's refusal.
        waitFor(StatusRepository::isCommonInfoSynced); // the sign-in's sync is done: no penalty yet
        Backend.Account account = server.state.accountsByMdn.get("01055550305");
        account.suspended = true;
        account.penaltyReason = "Three no-shows in a week";
        account.penaltyEndAt = "2099-12-31 18:00:00";
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        CallRequestForm form = new CallRequestForm();
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        // There is no listener. The refusal is seen through StatusRepository's penalty flag
        // instead.
        CallStatusMachine.getRequestInstance().callTaxi(form, null, null);
        waitFor(StatusRepository::isPenaltySuspended);
        // The refused call was never stored on the server.
        assertTrue(server.state.calls.isEmpty());

        home.pause().resume(); // back home from the screen that the refusal opened
        // A one-element array lets the waitFor lambda hand the found intent back to the test.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // home's status check runs 400 ms after it resumes
            // Takes started activities one by one until a PenaltyActivity is found or none are
            // left.
            while ((next[0] = shadowOf(home.get()).getNextStartedActivity()) != null && !PenaltyActivity.class.getName().equals(next[0].getComponent().getClassName())) {
                // the screens opened before (terms, the version screen)
            }
            // If the queue ran out without a PenaltyActivity, this returns false and waitFor tries
            // again after another 100 ms of idling.
            return next[0] != null;
        });
        PenaltyActivity penalty = Robolectric.buildActivity(PenaltyActivity.class, next[0]).setup().get();
        // The screen's binding is taken from the first child of the content frame, which is the
        // root of the bound layout.
        ActivityPenaltyBinding binding = DataBindingUtil.getBinding(((ViewGroup) penalty.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.reasonText.isShown() && binding.timeText.isShown());
        assertEquals("Three no-shows in a week", binding.reasonText.getText().toString());
        // The end time is shown reformatted: "2099-12-31 18:00:00" becomes "2099.12.31 18:00",
        // with dots for dashes and no seconds.
        assertEquals("2099.12.31 18:00", binding.timeText.getText().toString());
        assertTrue(binding.titleText.isShown() && binding.description.isShown()); // what the date means
        assertEquals(penalty.getString(R.string.penalty_title), binding.titleText.getText().toString());
        assertEquals(penalty.getString(R.string.penalty_description), binding.description.getText().toString());
        ProgramStartTest.show(penalty, "penalty");
        // This test built its own home, so it closes that home itself before the test ends.
        home.pause().stop().destroy();
    }
}
