/*
 * Seeds the legacy ADDRESS table with one place and signs in, which starts the migration. The test
 * then checks that the place is uploaded as a favorite with its original latitude and longitude,
 * and that the table is dropped afterwards.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skt.map.CoordinateConverter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MigrationManagerTest extends BackendTestBase {
    @Test
    public void legacyAddressesAreUploadedAfterLoginWithTheirCoordinatesAndTheTableDropped() throws Exception {
        CoordinateConverter tm = new CoordinateConverter();
        // The place goes into the lat and lon columns as the converter's northing and easting, cut
        // to int strings, so the migration must convert them back; the 0.001 tolerance below
        // covers the truncation.
        tm.transform(37.5547, 126.9707);
        SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(true);
        db.execSQL("CREATE TABLE ADDRESS (key INTEGER PRIMARY KEY, id TEXT, poi TEXT, heigh TEXT, middle TEXT, low TEXT,"
                + " detail TEXT, lat TEXT, lon TEXT, type TEXT, dbkind TEXT, date INTEGER)");
        db.execSQL("INSERT INTO ADDRESS (id, poi, heigh, middle, low, detail, lat, lon, type, dbkind, date) VALUES"
                + " ('1001', 'Seoul Station', 'Seoul', 'Yongsan-gu', 'Dongja-dong', '', ?, ?, 'S', 'A', 1600000000000)",
                new Object[]{String.valueOf((int) tm.northing), String.valueOf((int) tm.easting)});

        signIn("01055550006"); // the login starts the migration

        // The upload runs asynchronously, so the test waits until the backend account holds a
        // favorite before it reads the one entry.
        waitFor(() -> !server.state.accountsByMdn.get("01055550006").favoritePois.isEmpty());
        ObjectNode poi = server.state.accountsByMdn.get("01055550006").favoritePois.values().iterator().next();
        assertEquals(37.5547, poi.at("/location/geoCoordinate/latitude").asDouble(), 0.001);
        assertEquals(126.9707, poi.at("/location/geoCoordinate/longitude").asDouble(), 0.001);
        // The table counts as dropped once sqlite_master has no row named ADDRESS.
        waitFor(() -> !MobilityDatabaseHelper.getInstance().getDatabase(false)
                .rawQuery("SELECT name FROM sqlite_master WHERE name = 'ADDRESS'", null).moveToFirst());
    }
}
