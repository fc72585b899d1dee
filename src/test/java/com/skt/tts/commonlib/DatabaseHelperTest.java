/*
 * Checks DatabaseHelper's column helper and file utilities against a one-table database. A row
 * written at version 1 must read the new column's default after the version 2 upgrade, even though
 * onUpgrade asks twice to add that column. The database file is then copied to a backup folder and
 * deleted, and a second backup must return false because the source is gone.
 */
package com.skt.tts.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.skt.tts.commonlib.app.BaseApplication;
import com.skt.tts.commonlib.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DatabaseHelperTest {

    /** Version 2 of a one-table schema: the upgrade adds a column that may already exist. */
    static class PlacesDb extends DatabaseHelper {
        PlacesDb(Context context, int version) {
            super(context, "places.db", null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            execSql(db, "CREATE TABLE places (name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The repeated call is the check: the second add must be skipped because the column
            // exists, not fail as a duplicate column.
            addColumnIfNotExists(db, "places", "kind", "TEXT", "'home'");
            addColumnIfNotExists(db, "places", "kind", "TEXT", "'home'");
        }
    }

    @Test
    public void upgradeAddsColumnOnceAndBackupCopiesTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlacesDb v1 = new PlacesDb(context, 1);
        ContentValues row = new ContentValues();
        row.put("name", "office");
        // true is passed when inserting and false when only reading later; the row gives the
        // upgrade existing data to fill.
        v1.getDatabase(true).insert("places", null, row);
        v1.close();

        PlacesDb v2 = new PlacesDb(context, 2);
        Cursor cursor = v2.getDatabase(false).rawQuery("SELECT name, kind FROM places", null);
        assertTrue(cursor.moveToFirst());
        // The default is passed with SQL quotes, 'home', and the test expects the pre-existing row
        // to read it back as home.
        assertEquals("home", cursor.getString(1));
        DatabaseHelper.closeCursor(cursor);
        v2.close();

        File dir = new File(context.getCacheDir(), "backup/");
        // The backup folder path ends in a slash; the call must return true and leave a non-empty
        // copy named places.db.
        assertTrue(DatabaseHelper.backupDatabaseFile(dir.getPath() + "/", "places.db"));
        assertTrue(new File(dir, "places.db").length() > 0);

        DatabaseHelper.deleteDatabaseFile("places.db");
        assertFalse(context.getDatabasePath("places.db").exists());
        // Backing up a file that no longer exists returns false rather than throwing.
        assertFalse(DatabaseHelper.backupDatabaseFile(dir.getPath() + "/", "places.db"));
    }
}
