package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentWaitingBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;

import org.junit.Test;

import java.time.Duration;

import backend.Backend;

/** The passenger's requests to the driver on the way, ticked in the sheet and sent for the call. */
public class PassengerRequestJobsTest extends TaxiRideTestBase {

    @Test
    public void aTickedRequestReachesTheBackendAndShowsOnTheWaitingScreen() throws Exception {
        Backend.Call call = call("01055550311", "ACCEPT", false);
        HomeActivity home = home();
        FragmentWaitingBinding waiting = DataBindingUtil.getBinding(shown(home, WaitingFragment.class).getView());
        waitFor(() -> laidOut(waiting.bottomSheet.optionList) == 3); // the backend's three requests
        waiting.requestPanel.performClick();
        assertFalse(waiting.bottomSheet.submitButton.isEnabled()); // nothing ticked, nothing saved: nothing to send
        waiting.bottomSheet.optionList.getChildAt(1).performClick(); // the second: no phone calls
        waiting.bottomSheet.submitButton.performClick();
        waitFor(() -> call.passengerRequest != null);
        assertEquals("[\"NO_CALL\"]", call.passengerRequest.path("requestCodes").toString());

        waitFor(() -> laidOut(waiting.requestList) == 1);
        assertEquals(View.GONE, waiting.requestText.getVisibility());
    }

    private static int laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay the list out
        return list.getChildCount();
    }
}
