/*
 * Checks that RecentDestinationsDao keeps only the three latest saved places and that saving a
 * place again moves it to the front of the newest-first list.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.dao;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.RecentDestinationsDbModel;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class RecentDestinationsDaoTest extends BackendTestBase {
    private static RecentDestinationsDbModel place(String name) {
        RecentDestinationsDbModel model = new RecentDestinationsDbModel();
        // Every place shares the same upper value, so only the POI name tells them apart.
        model.setUpper("Seoul");
        model.setPoiName(name);
        return model;
    }

    @Test
    public void keepsTheThreeLatestAndMovesARepeatToTheFront() throws Exception {
        RecentDestinationsDao dao = new RecentDestinationsDao();
        for (String name : new String[]{"COEX", "Jamsil Station", "Gimpo Airport", "Yeouido Park"}) {
            dao.saveRecentDestination(place(name));
            // Each save comes at least a second after the one before, so the saves' times differ.
            Thread.sleep(1100);
        }
        // Four distinct names were saved, and then Jamsil Station again. The expected order is
        // Jamsil Station, then Yeouido Park, with only three kept.
        dao.saveRecentDestination(place("Jamsil Station"));

        List<RecentDestinationsDbModel> recent = dao.getRecentDestinations();
        assertEquals(3, recent.size());
        assertEquals("Jamsil Station", recent.get(0).getPoiName());
        assertEquals("Yeouido Park", recent.get(1).getPoiName());
    }
}
