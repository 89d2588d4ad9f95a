/*
 * Tests SearchActivity, the place picker: popular cities, typed suggestions with coordinates, the
 * recent-search history, and handing a pick back to an open results screen. Each test builds the
 * screen through open(), which waits until the last popular city, Shanghai, has appeared. rows()
 * then lays the list out tall enough to hold every row and takes each row's name or
 * current-location label. Picks are checked on the SearchResultActivity that is started or handed
 * the result, and the history through SearchingHistoryManager.
 */
package com.cyvavia.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.SearchingHistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity activity;
    private RecyclerView rows;

    @Before
    public void allowLocation() {
        TestSupport.server();
        // the user allows the location the screen asks for; no fix can be had here
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the search screen as the home page's search bar does, once the popular cities are in. */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        rows = activity.findViewById(R.id.searchRecycler);
        // Shanghai is the last popular city, so its presence means the whole list is in.
        TestSupport.idleUntil(() -> rows().contains("Shanghai"));
    }

    /** What each row shows, top to bottom. */
    private List<String> rows() {
        // A 4000 px tall layout gives every row a child view; with a shorter height, rows past the
        // bottom would be missing from getChildAt.
        TestSupport.laidOut(rows, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name);
            // A row without a name view is taken to be the current-location row and read from
            // tv_current_location; a row with neither would throw.
            texts.add((name != null ? name : (TextView) rows.getChildAt(i).findViewById(R.id.tv_current_location)).getText().toString());
        }
        return texts;
    }

    private View row(String text) {
        // indexOf returns the first match, so for a name shown twice, such as Sydney in both
        // recent and popular lists, this is the upper row; a missing name gives -1 and getChildAt
        // returns null.
        return rows.getChildAt(rows().indexOf(text));
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.edit)).setText(text);
    }

    @Test
    public void aPopularCityOpensItsRooms() {
        open(new Intent());
        // without a location fix the first row keeps its label and does nothing
        assertEquals(Arrays.asList("Current location", "Sydney", "Hangzhou", "San Francisco", "Shanghai"), rows());
        row("Current location").performClick();
        // While the location is unknown, the current-location row starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        row("Hangzhou").performClick();
        SearchResultActivity result = TestSupport.openNext(activity, SearchResultActivity.class);
        // The key passed on, and stored as the newest history entry, is the full place name, not
        // the short row label.
        assertEquals("Hangzhou, Zhejiang, China", result.getIntent().getStringExtra("key"));
        assertEquals("Hangzhou, Zhejiang, China", SearchingHistoryManager.loadAll().get(0).getKey());
        TestSupport.idleUntil(() -> result.getRooms() != null);
        assertEquals("Courtyard house by West Lake", result.getRooms().get(0).getTitle());
    }

    @Test
    public void typedTextSuggestsCitiesThatOpenAtTheirPlace() {
        open(new Intent());
        type("hang");
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Hangzhou, China"), rows());

        row("Hangzhou, China").performClick();
        SearchResultActivity result = TestSupport.openNext(activity, SearchResultActivity.class);
        assertEquals("Hangzhou, China", result.getIntent().getStringExtra("title"));
        // A suggestion carries its coordinates as string extras, not doubles.
        assertEquals("30.2741", result.getIntent().getStringExtra("latitude"));
        assertEquals("120.1551", result.getIntent().getStringExtra("longitude"));
        TestSupport.idleUntil(() -> result.getRooms() != null);
        assertEquals(1, result.getRooms().size());
    }

    @Test
    public void recentSearchesKeepTheLastFiveUntilCleared() {
        // Six searches go through the keyboard's search action; the history keeps five, newest
        // first, so Paris, the first, drops out.
        for (String city : new String[]{"Paris", "Rome", "Oslo", "Lima", "Kyiv", "Sydney"}) {
            open(new Intent());
            type(city);
            ((EditText) activity.findViewById(R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(city, TestSupport.openNext(activity, SearchResultActivity.class).getIntent().getStringExtra("key"));
        }
        open(new Intent());
        // Row 0 is the current location, rows 1 to 5 the recent searches from Sydney back to Rome,
        // then the popular cities with Sydney again.
        assertEquals(Arrays.asList("Current location", "Sydney", "Kyiv", "Lima", "Oslo", "Rome",
                "Sydney", "Hangzhou", "San Francisco", "Shanghai"), rows());
        // The first recent row also carries the section's title.
        assertEquals("Recent searches", ((TextView) rows.getChildAt(1).findViewById(R.id.titleView)).getText().toString());

        row("Oslo").performClick();
        assertEquals("Oslo", TestSupport.openNext(activity, SearchResultActivity.class).getIntent().getStringExtra("key"));
        // Picking an older entry moves it to the front of the history.
        assertEquals("Oslo", SearchingHistoryManager.loadAll().get(0).getKey());

        // The clear button sits on the first recent row beside the title; pressing it removes the
        // whole section.
        rows.getChildAt(1).findViewById(R.id.clear).performClick();
        assertEquals(Arrays.asList("Current location", "Sydney", "Hangzhou", "San Francisco", "Shanghai"), rows());
        assertTrue(SearchingHistoryManager.loadAll().isEmpty());
    }

    @Test
    public void aCityPickedForOpenResultsGoesBackToThem() {
        // The picker is opened from a results screen, and open() reuses the exact intent that
        // screen started.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("key", "Sydney")).setup().get();
        TestSupport.idleUntil(() -> results.getRooms() != null);
        results.findViewById(R.id.relative_layout).performClick();
        open(shadowOf(results).getNextStartedActivity());

        row("San Francisco").performClick();
        // The wait below ends when getRooms returns a different object than this one.
        List<?> before = results.getRooms();
        TestSupport.returnResult(activity, results);
        TestSupport.idleUntil(() -> results.getRooms() != before);
        assertEquals("San Francisco, California, United States", ((TextView) results.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Victorian flat in the Mission", results.getRooms().get(0).getTitle());
    }
}
