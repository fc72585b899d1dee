/*
 * Drives the destination search screen against the backend and checks its result list. addPiers
 * seeds places into the backend, and search opens SearchActivity at a fixed device position,
 * submits text through the keyboard's search action and returns the binding of the ResultFragment
 * that replaces the history. The tests then read ResultAdapter rows, scroll to load pages, move
 * the device and re-sort by distance, and read the empty text for no hits and for a failing search
 * route. Posted UI work runs only when the main looper is idled, so each action is followed by an
 * idle or a waitFor.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchResultBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchMainResultBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.ResultAdapter;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.ResultFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;
import backend.BackendServer;

/** Place search results: paged as the list scrolls, and what the passenger sees when nothing or an error comes back. */
public class SearchPagingTest extends BackendTestBase {

    /** Piers far from the shipped places, named alike so that one search finds them all. */
    private static void addPiers(int from, int to) {
        for (int i = from; i <= to; i++) {
            // Ids run from 9000 + i and latitude steps by 1e-4. Pier 1 gets id 9001 at 35.1001 and
            // Pier 75 gets 9075 at 35.1075, all at longitude 129.04, the same as the device
            // position that search sets.
            Backend.PLACES.add(new Backend.Place(String.valueOf(9000 + i), "Pier " + i, "Jung-gu", "Jungang-dong", i + " Haeann-ro", 35.1 + i / 1e4, 129.04));
        }
    }

    /** Searches with the keyboard's search key, the passenger at the pier; returns the result list's binding once shown. */
    private static FragmentSearchResultBinding search(String text) throws InterruptedException {
        // The position is set before the activity is built, so that the search has it as its
        // centre.
        devicePosition(35.1, 129.04);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ActivitySearchBinding binding = DataBindingUtil.findBinding(search.findViewById(R.id.search));
        binding.editor.setText(text);
        // Fires the IME search action the way the keyboard would; the idle that follows runs the
        // posted switch to the result fragment.
        binding.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.search);
        // Fails here if the search did not replace the history with the result list.
        assertEquals(ResultFragment.class, shown.getClass());
        return DataBindingUtil.getBinding(shown.getView());
    }

    private static String row(ResultAdapter rows, int position) {
        // Only main result rows are MainPoi; any other row at that position throws
        // ClassCastException.
        return ((ResultModel.MainPoi) rows.getItem(position)).getPoi().getName();
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheLast() throws Exception {
        signIn("01077770001");
        addPiers(1, 75);
        FragmentSearchResultBinding results = search("Pier");
        ResultAdapter rows = (ResultAdapter) results.resultList.getAdapter();
        // The count is the first page's 70 piers plus one further row. Rows 0 to 69 are Pier 1 to
        // Pier 70.
        waitFor(() -> rows.getItemCount() == 71 && results.resultList.getChildCount() > 0);
        assertEquals("Pier 70", row(rows, 69));
        // Position 70 is the row after the last pier, and bringing it on screen asks for the next
        // page.
        results.resultList.scrollToPosition(70);
        // After page 2, piers 71 to 75 sit at rows 70 to 74 and the further row moves to 75,
        // making 76.
        waitFor(() -> rows.getItemCount() == 76); // page 2 of 70 holds the last five
        assertEquals("Pier 71", row(rows, 70));
        assertEquals("Pier 75", row(rows, 74));
        addPiers(76, 145); // the server has more now (a page 2 or 3 again would show), but the app was told the last page came
        results.resultList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A scroll back to the top and down to the end again must not load another page once the
        // last one has arrived.
        results.resultList.scrollToPosition(75);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The sleep gives any request already sent off the main thread time to return before the
        // last idle delivers it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(76, rows.getItemCount());
    }

    @Test
    public void sortingByDistanceSearchesAgainAndListsTheNearestFirst() throws Exception {
        signIn("01077770003");
        FragmentSearchResultBinding results = search("Station");
        ResultAdapter rows = (ResultAdapter) results.resultList.getAdapter();
        waitFor(() -> rows.getItemCount() > 1 && results.resultList.getChildCount() > 0);
        assertEquals("Seoul Station", row(rows, 0));
        ItemSearchMainResultBinding first = DataBindingUtil.getBinding(results.resultList.getChildAt(0));
        assertEquals("329.9km", first.nameView.getText().toString()); // 329,925 m from the search's centre
        // The device is moved after the first search, so only a new search can reorder the rows.
        devicePosition(37.51, 127.1); // the passenger is at Jamsil now
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ProgramStartTest.show(results.getRoot().getRootView(), "search-results");
        // Sorting by distance searches again from the new position, and the first row becomes the
        // nearest match.
        press(results.sortDistanceButton);
        waitFor(() -> "Jamsil Station".equals(row(rows, 0)));
    }

    @Test
    public void noHitsAndAServerErrorAreShownInsteadOfTheList() throws Exception {
        signIn("01077770002");
        FragmentSearchResultBinding nothing = search("Atlantis");
        String none = RuntimeEnvironment.getApplication().getString(R.string.search_result_nothing);
        waitFor(() -> none.equals(nothing.emptyText.getText().toString()));
        assertEquals(View.VISIBLE, nothing.emptyText.getVisibility());

        // From here on, every name search fails with status 503. The screen shows the failure's
        // own message in the empty text instead of the list.
        server.route("GET", "api/v2/taxi/search/pois/name", r -> { throw new BackendServer.Failure(503, 503, "search is resting"); });
        FragmentSearchResultBinding failed = search("Seoul");
        waitFor(() -> "search is resting".equals(failed.emptyText.getText().toString()));
        assertEquals(View.VISIBLE, failed.emptyText.getVisibility());
    }
}
