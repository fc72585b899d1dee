/*
 * Tests the riding screen and the ride map on calls that call() places through the app and moves
 * to TAKING, with home() opening the home screen on top of them. Each test reaches the riding
 * fragment through riding(), presses its buttons, and then checks one of three things: the alert
 * that alert() finds, the activity that home started, or what the backend recorded for the call.
 * Driver positions arrive as ongpsinfo pushes on the backend's channel. The map tests wait for
 * CallStatusMachine to hold a coordinate before they open the map.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTaxiRidingMapBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiRidingBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.AnnounceCallCancelFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingMapActivity;
import com.skt.tmaptaxi.tmapview.databinding.LayoutTaxiMapBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** The riding screen (safety message, no-show report, business reason) and the ride map, on a call made through the app. */
public class TaxiRidingJobsTest extends TaxiRideTestBase {

    /**
     * Returns the latest dialog only if it is a CommonAlertDialog and still showing, and null
     * otherwise. Polling with waitFor therefore treats a dismissed or different dialog as absent,
     * while callers that dereference the result count on an alert being up.
     */
    private static Dialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CommonAlertDialog && dialog.isShowing() ? dialog : null;
    }

    /**
     * Waits through shown() until a TaxiRidingFragment is among home's fragments, then takes the
     * data binding attached to that fragment's root view.
     */
    private static FragmentTaxiRidingBinding riding(HomeActivity home) throws InterruptedException {
        return DataBindingUtil.getBinding(shown(home, TaxiRidingFragment.class).getView());
    }

    @Test
    public void aRiderSharesTheSafetyMessageAndReportsADriverWhoNeverCame() throws Exception {
        Backend.Call call = call("01055550401", "TAKING", false);
        HomeActivity home = home();
        FragmentTaxiRidingBinding riding = riding(home);
        // The press sits inside the condition so it is repeated on every poll; an early press only
        // gives a toast, and the loop ends once the alert with the safety message is showing.
        waitFor(() -> {
            press(riding.safetyView); // a toast until the safety message has loaded
            return alert() != null;
        });
        press(alert().findViewById(R.id.positive_button));
        // Confirming the alert starts a chooser; the message itself is in the ACTION_SEND intent
        // wrapped as the chooser's EXTRA_INTENT, so the text is read from there.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Share your ride with someone you trust."));

        // Reporting a driver who never came also needs the alert's confirmation. Only then does
        // the backend record "takingwrong" for the call and home switch to the cancel
        // announcement.
        press(riding.reportButton);
        press(alert().findViewById(R.id.positive_button));
        waitFor(() -> call.confirmations.contains("takingwrong"));
        shown(home, AnnounceCallCancelFragment.class);
    }

    @Test
    public void aBusinessRiderChangesTheReasonOfTheRide() throws Exception {
        // Business data with reason input enabled goes in through the form overload of call(), so
        // the ride carries a reason that the riding screen offers to edit.
        CallBizTaxiData biz = new CallBizTaxiData();
        biz.setGroupName("Staff");
        biz.setReason("Client meeting");
        biz.setReasonInputYn(true);
        CallRequestForm form = new CallRequestForm();
        form.setCallBizTaxiForm(biz);
        Backend.Call call = call(form, "01055550402", "TAKING", false);
        FragmentTaxiRidingBinding riding = riding(home());
        assertEquals(View.VISIBLE, riding.modifyReasonButton.getVisibility());
        press(riding.modifyReasonButton);
        // The edit field in the alert starts with the reason sent in the request form, "Client
        // meeting", and is overwritten before confirming.
        TextView reason = alert().findViewById(R.id.edit_input);
        assertEquals("Client meeting", reason.getText().toString());
        reason.setText("Airport pickup");
        press(alert().findViewById(R.id.positive_button));
        // The new reason reaches the backend asynchronously and is stored under bizReason in the
        // call's request, so the test polls for it.
        waitFor(() -> "Airport pickup".equals(call.request.path("bizReason").asText()));
    }

    @Test
    public void theRideMapShowsWhereTheTaxiIs() throws Exception {
        Backend.Call call = call("01055550403", "TAKING", false);
        HomeActivity home = home();
        FragmentTaxiRidingBinding riding = riding(home);
        // The push below is addressed to call.passenger on the channel, so the test first waits
        // until the channel reports that passenger signed in.
        waitFor(() -> server.channel.isSignedIn(call.passenger));
        server.channel.push(call.passenger, Backend.object().put("cmd", "ongpsinfo").put("driverid", "500001")
                .put("lat", 37.5547).put("lon", 126.9707)); // the driver passes Seoul Station
        waitFor(() -> CallStatusMachine.getInstance().getCoordinateData().getValue() != null);
        snap(riding.getRoot(), "riding");
        press(riding.expectRouteButton);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TaxiRidingMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(37.5547, next.getDoubleExtra("extra_key_taxi_latitude", 0), 1e-6);

        TaxiRidingMapActivity map = Robolectric.buildActivity(TaxiRidingMapActivity.class, next).setup().get();
        // The binding comes from the first child of the content frame, which is the root of the
        // layout the activity set.
        ActivityTaxiRidingMapBinding shown = DataBindingUtil.getBinding(((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0));
        // The address and the remaining time are filled in after the activity starts, so each is
        // awaited before the screenshot and the layout checks.
        waitFor(() -> shown.currentLocation.getText().toString().contains("Hangang-daero")); // the place and the time left
        waitFor(() -> shown.remainDistanceTime.getText().toString().contains(map.getString(R.string.remain_time)));
        snap(shown.getRoot(), "ridingmap");
        // Each text view must be really laid out: shown, with non-zero width and height, and with
        // non-empty text.
        for (TextView read : new TextView[]{shown.currentLocation, shown.remainDistanceTime}) {
            assertTrue(read.isShown() && read.getWidth() > 0 && read.getHeight() > 0 && read.getText().length() > 0);
        }
        press(shown.close);
        assertTrue(map.isFinishing());
    }

    /** The ride map's current-location button, pressed with the taxi at the destination, stops loading as after a route. */
    @Test
    public void theRideMapsLocationButtonStopsLoadingWithTheTaxiAtTheDestination() throws Exception {
        Backend.Call call = call("01055550404", "TAKING", false);
        HomeActivity home = home();
        FragmentTaxiRidingBinding riding = riding(home);
        waitFor(() -> server.channel.isSignedIn(call.passenger));
        // These coordinates are the end coordinate that call() puts on the form, so the taxi is
        // exactly at the destination.
        server.channel.push(call.passenger, Backend.object().put("cmd", "ongpsinfo").put("driverid", "500001")
                .put("lat", 37.4979).put("lon", 127.0276)); // the taxi pulls up at Gangnam Station, the destination
        waitFor(() -> CallStatusMachine.getInstance().getCoordinateData().getValue() != null);
        press(riding.expectRouteButton);
        Intent next = shadowOf(home).getNextStartedActivity();
        TaxiRidingMapActivity map = Robolectric.buildActivity(TaxiRidingMapActivity.class, next).setup().get();
        ActivityTaxiRidingMapBinding shown = DataBindingUtil.getBinding(((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0));
        // The current-location button belongs to the map layout nested as the first child of the
        // activity's map container.
        ImageView button = DataBindingUtil.<LayoutTaxiMapBinding>getBinding(shown.map.getChildAt(0)).currentLocation;
        press(button);
        // Advances the main looper's clock by three seconds so that delayed work posted by the
        // press runs before the icon is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(com.skt.tmaptaxi.tmapview.R.drawable.ico_common_current_default, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
