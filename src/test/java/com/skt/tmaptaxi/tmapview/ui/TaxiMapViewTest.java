/*
 * Drives TaxiMapView inside a Robolectric Activity through a single scenario. Showing a route
 * places departure and destination markers and centres the camera between them, and a polyline
 * lands in the inner map's MultiRouteLayer. A vertical drag reaches the listener as touch, click
 * and touch-up callbacks. The current-location button first only reports the press; once the
 * LocationManager has a fix, it marks that position and centres on it. The listener writes into
 * the events list and the three point fields, which the later assertions read.
 */
package com.skt.tmaptaxi.tmapview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.skt.map.GeoPoint;
import com.skt.map.MapLayer;
import com.skt.map.MultiRouteLayer;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.location.Route;
import com.skt.tmaptaxi.tmapview.R;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaxiMapViewTest {

    /**
     * Callback names in arrival order; onMapStart is recorded as "touch" and onMapClear as
     * "location button", the meanings the assertions rely on.
     */
    private final List<String> events = new ArrayList<>();
    private TaxiMapPoint clicked;
    private TaxiMapPoint liftedAt;
    private TaxiMapPoint located;

    @Test
    public void mapTakesPinsRouteAndCameraFitAndReportsTouchesAndTheLocationButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaxiMapView mapView = new TaxiMapView(activity);
        activity.setContentView(mapView);
        // Idling the main looper after setContentView lets work posted while the view attaches run
        // before the listener is set.
        shadowOf(Looper.getMainLooper()).idle();
        mapView.setTaxiMapListener(new MapEventListener() {
            @Override
            public void onMapStart() {
                events.add("touch");
            }

            @Override
            public void onMapClear() {
                events.add("location button");
            }

            @Override
            public void onCurrentLocationChanged(TaxiMapPoint point) {
                located = point;
            }

            @Override
            public void onMapClick(TaxiMapPoint point) {
                clicked = point;
            }

            @Override
            public void onMapTouchUp(TaxiMapPoint center) {
                events.add("touch up");
                liftedAt = center;
            }
        });
        // The inner BaseTaxiMapView found by its id; its first child is the com.skt.map.MapView
        // that holds the layers and takes the touch events.
        BaseTaxiMapView map = activity.findViewById(R.id.map);

        // Pins for departure and destination, and the camera fitted to both.
        Coordinate departure = new Coordinate(37.5665, 126.9780);
        Coordinate destination = new Coordinate(37.4979, 127.0276);
        mapView.showRoute(new Route(departure, destination));
        assertTrue(map.hasMarker("marker_id_departure"));
        assertTrue(map.hasMarker("marker_id_destination"));
        GeoPoint center = map.getCenterPoint();
        // The expected centre is the midpoint of the two pins: (37.5665 + 37.4979) / 2 = 37.5322
        // latitude and (126.9780 + 127.0276) / 2 = 127.0028 longitude, each within 0.01 degrees.
        assertEquals((37.5665 + 37.4979) / 2, center.getLatitude(), 0.01);
        assertEquals((126.9780 + 127.0276) / 2, center.getLongitude(), 0.01);
        // The test only requires the fitted zoom to be below 17.
        assertTrue(mapView.getZoomLevel() < 17);

        // A route line goes to the map's route layer.
        mapView.drawTaxiPolyLine(TaxiPolyLine.Companion.fromCoordinates(Arrays.asList(departure, destination)));
        MultiRouteLayer routes = null;
        // Keeps the last MultiRouteLayer found; if there is none, routes stays null and the
        // following line throws NullPointerException instead of failing an assertion.
        for (MapLayer layer : ((com.skt.map.MapView) map.getChildAt(0)).getLayers()) {
            if (layer instanceof MultiRouteLayer) routes = (MultiRouteLayer) layer;
        }
        assertNotNull(routes.routes.get("route_id_first"));

        // A drag away from the pins reaches the screen's listener as a touch, a click where the
        // finger lifts and a touch-up with the map's new centre.
        View gestures = map.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The drag starts at half the width and a quarter of the height, then moves 100 pixels
        // down and lifts there; all three events share one down time and are 50 ms apart.
        float x = gestures.getWidth() / 2f;
        float y = gestures.getHeight() / 4f;
        gestures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        gestures.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + 100, 0));
        gestures.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // There is no "click" entry because onMapClick only stores its point.
        assertEquals(Arrays.asList("touch", "touch up"), events);
        // The test expects the lifted-finger point and the new centre to be north of the fitted
        // centre, and the touch-up centre to match the map's own centre to within 1e-9 degrees.
        assertTrue(clicked.getLatitude() > center.getLatitude());
        assertTrue(liftedAt.getLatitude() > center.getLatitude());
        assertEquals(map.getCenterPoint().getLatitude(), liftedAt.getLatitude(), 1e-9);

        // The current-location button asks for a fix and tells the screen.
        mapView.setMapType(4);
        // The button is found by its label text in the window's view tree and pressed through
        // BackendTestBase's helpers.
        String word = activity.getString(R.string.map_current_location);
        BackendTestBase.press(BackendTestBase.control(activity.getWindow().getDecorView(), word));
        shadowOf(Looper.getMainLooper()).idle();
        // With no fix yet, the first press only reaches onMapClear.
        assertEquals(Arrays.asList("touch", "touch up", "location button"), events);
        Location fix = new Location("fused");
        fix.setLatitude(37.55);
        fix.setLongitude(126.99);
        // The shadow LocationManager now reports 37.55, 126.99 as the device's position.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix); // the device's position now
        BackendTestBase.press(BackendTestBase.control(activity.getWindow().getDecorView(), word)); // pressed again, with a fix to give
        shadowOf(Looper.getMainLooper()).idle();
        // After the second press there is a location marker, onCurrentLocationChanged received
        // latitude 37.55, and the map has centred on longitude 126.99.
        assertTrue(map.hasMarker("marker_id_location"));
        assertEquals(37.55, located.getLatitude(), 1e-9);
        assertEquals(126.99, map.getCenterPoint().getLongitude(), 1e-6);
    }
}
