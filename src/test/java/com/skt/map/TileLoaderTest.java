/*
 * Exercises TileLoader's disk path under Robolectric. Requests queued with queueDiskLoad are
 * decoded off the main thread, and each one, whether its file is found or missing, is handed to
 * the listener on the main looper. Both tests share the results list, which the listener fills,
 * and wait on it with awaitResults, which lets the main looper run between short sleeps. The
 * second test checks that after release and a fresh prepare, tiles that were still queued at
 * release load when they are asked for again.
 */
package com.skt.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TileLoaderTest {

    /**
     * Requests in the order the listener received them; JUnit builds a new test instance per
     * method, so each test starts with an empty list.
     */
    private final List<TileLoader.TileRequest> results = new ArrayList<>();

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
     * posted listener calls run; on timeout it simply returns and leaves the following assertions
     * to fail.
     */
    private void awaitResults(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A small PNG tile in a temporary file. */
    private static File pngTile(String name) throws Exception {
        // An 8x8 ARGB bitmap compressed to PNG at quality 100 gives a real image file for the
        // decoder; each test deletes it at the end.
        File tile = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(tile)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return tile;
    }

    @Test
    public void tileFilesLoadOnWorkersAndReachTheListenerOnTheMainLooper() throws Exception {
        File tile = pngTile("15_1_2");
        TileLoader loader = new TileLoader();
        loader.setTileListener(request -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            results.add(request);
        });
        loader.prepare();
        // The missing request uses the same path with ".gone" appended, so no file exists there
        // and the loader must report a failure rather than a bitmap.
        TileLoader.TileLoadRequest found = loader.new TileLoadRequest(null, null, tile.getPath(), "15_1_2.png", null, 1, 2, 15, 0);
        TileLoader.TileLoadRequest missing = loader.new TileLoadRequest(null, null, tile.getPath() + ".gone", "15_1_3.png", null, 1, 3, 15, 0);
        loader.queueDiskLoad(found);
        loader.queueDiskLoad(missing);
        awaitResults(() -> results.size() >= 2);

        assertEquals(2, results.size());
        // A found tile carries its bitmap and is not failed; a missing one has no bitmap and is
        // marked failed, and both still reach the listener.
        assertNotNull(found.bitmap);
        assertFalse(found.failed);
        assertNull(missing.bitmap);
        assertTrue(missing.failed);

        // After release nothing more is loaded until prepare runs again.
        loader.release();
        // The sleep and idle give any work time to reach the listener, so a count still at two
        // shows that release stopped the load.
        loader.queueLoad(found);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        tile.delete();
    }

    @Test
    public void tilesStillQueuedWhenReleasedLoadWhenAskedForAgainAfterPrepare() throws Exception {
        File tile = pngTile("15_2_1");
        TileLoader loader = new TileLoader();
        loader.setTileListener(results::add);
        loader.prepare();
        // Forty requests from the same file with distinct names keep the workers busy, so many are
        // still waiting when release runs.
        for (int i = 0; i < 40; i++) {
            loader.queueDiskLoad(loader.new TileLoadRequest(null, null, tile.getPath(), "15_2_" + i + ".png", null, 2, i, 15, 0));
        }
        loader.release(); // the map leaves the screen with most of its tiles still queued
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        loader.prepare();
        List<TileLoader.TileLoadRequest> again = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            again.add(loader.new TileLoadRequest(null, null, tile.getPath(), "15_2_" + i + ".png", null, 2, i, 15, 0));
            loader.queueDiskLoad(again.get(i));
        }
        // Waits until every request queued after the second prepare has reached the listener.
        awaitResults(() -> results.containsAll(again));
        assertTrue(results.containsAll(again));
        for (TileLoader.TileLoadRequest request : again) {
            assertNotNull(request.bitmap);
        }
        tile.delete();
    }
}
