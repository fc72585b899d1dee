/*
 * Plays the waiting screen of a call that a driver has accepted. The requests offered by the
 * backend are ticked in the bottom sheet and submitted. The test then checks the request codes the
 * backend stored, the icons in the screen's request list and the sheet's reopening and closing.
 * laidOut idles the main looper by 20 ms before counting rows, so each poll in waitFor advances
 * the list's layout.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentWaitingBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;
import com.skt.tmaptaxi.tmapview.databinding.LayoutTaxiMapBinding;

import org.junit.Test;

import java.time.Duration;

import backend.Backend;

/** The passenger's requests to the driver on the way, ticked in the sheet and sent for the call. */
public class PassengerRequestJobsTest extends TaxiRideTestBase {

    @Test
    public void twoTickedRequestsReachTheBackendAndAreListedOnTheWaitingScreen() throws Exception {
        // Creates a backend call with status "ACCEPT" for this number; the returned Call object is
        // filled in as the app sends to the backend.
        Backend.Call call = call("01055550311", "ACCEPT", false);
        HomeActivity home = home();
        FragmentWaitingBinding waiting = DataBindingUtil.getBinding(shown(home, WaitingFragment.class).getView());
        waitFor(() -> laidOut(waiting.bottomSheet.optionList) == 3); // the backend's three requests
        press(control(waiting.getRoot(), home.getString(R.string.passenger_request_open)));
        assertFalse(waiting.bottomSheet.submitButton.isEnabled()); // nothing ticked, nothing saved: nothing to send
        // Rows are pressed by their laid-out position, so the second and third children are the
        // second and third offered requests.
        press(waiting.bottomSheet.optionList.getChildAt(1)); // the second: no phone calls
        press(waiting.bottomSheet.optionList.getChildAt(2)); // and the third: the trunk
        snap(waiting.bottomSheet.submitButton, "requestsheet");
        press(waiting.bottomSheet.submitButton);
        waitFor(() -> call.passengerRequest != null);
        // The backend stored exactly the two ticked codes, in this order, as a JSON array.
        assertEquals("[\"NO_CALL\",\"TRUNK\"]", call.passengerRequest.path("requestCodes").toString());

        waitFor(() -> laidOut(waiting.requestList) == 2);
        for (int i = 0; i < 2; i++) { // each listed with its icon, the stand-in's placeholder
            // The icon is found by nesting: the row, its first child group, then that group's
            // first child. A change in the row layout breaks this lookup.
            ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) waiting.requestList.getChildAt(i)).getChildAt(0)).getChildAt(0);
            waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
            assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        }
        snap(waiting.requestList, "requests");
        // The plain request text is hidden once the saved requests are listed.
        assertEquals(View.GONE, waiting.requestText.getVisibility());
        driverOneKilometreOff(call);
        LayoutTaxiMapBinding map = DataBindingUtil.getBinding(waiting.mapView.getChildAt(0));
        waitFor(() -> map.map.hasMarker("marker_car_info")); // the bubble over the taxi
        assertTrue(CallStatusMachine.getInstance().getDriverInfo().getRemainTime() >= 60); // drawn as 약 N분 남음, not 곧 도착합니다

        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(waiting.bottomSheet.layoutContainer);
        press(control(waiting.getRoot(), home.getString(R.string.passenger_request_open))); // the saved ones, to change
        // Reopening shows the saved requests with the sheet expanded. Pressing close must then
        // bring it to STATE_HIDDEN, not just collapse it.
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        snap(waiting.bottomSheet.getRoot(), "requestsheetagain");
        press(control(waiting.bottomSheet.getRoot(), home.getString(R.string.pay_close)));
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_HIDDEN);
    }

    private static int laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay the list out
        return list.getChildCount();
    }
}
