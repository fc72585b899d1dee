/*
 * Signs in and stores one recent destination, then runs the data clean. The test waits until both
 * the login and the stored destinations are gone, and then until the clean's own running flag is
 * cleared.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.RecentDestinationsDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.RecentDestinationsDbModel;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StorageManagerTest extends BackendTestBase {
    @Test
    public void dataCleanForgetsTheLoginAndTheStoredPlaces() throws Exception {
        signIn("01055550005");
        RecentDestinationsDbModel place = new RecentDestinationsDbModel();
        place.setUpper("Seoul");
        place.setPoiName("COEX");
        new RecentDestinationsDao().saveRecentDestination(place);
        assertTrue(StatusRepository.isRegistered());

        StorageManager.getInstance().startDataClean();

        // Both conditions are polled together because the clean finishes asynchronously.
        waitFor(() -> !StatusRepository.isRegistered() && new RecentDestinationsDao().getRecentDestinations().isEmpty());
        assertFalse(StatusRepository.isRegistered());
        // the clean ends on the main thread; a clean left running would block the next one in this JVM
        java.lang.reflect.Field cleaning = StorageManager.class.getDeclaredField("isCleaning");
        cleaning.setAccessible(true);
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about five seconds, for
        // the clean's last main-thread step to clear the flag; the assertion after the loop fails
        // if it never does.
        for (int i = 0; i < 500 && cleaning.getBoolean(null); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(cleaning.getBoolean(null));
    }
}
