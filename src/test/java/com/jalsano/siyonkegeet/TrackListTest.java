/*
 * Robolectric tests of loading the track list: the three default tracks, a network failure, an
 * empty answer, a malformed entry, pull-to-refresh and the title search. Some tests give the API
 * their own JSON file in a temporary folder, then launch with Screen.launch and wait for the rows
 * themselves. Every failure case must end with a toast, with both the full-screen loader and the
 * refresh spinner stopped.
 */
package com.jalsano.siyonkegeet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {

    /**
     * A fresh folder for each test, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    @After
    public void stopApi() {
        Screen.api.stop();
    }

    private Path tracks(String json) throws Exception {
        Path file = folder.newFile().toPath();
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * One well-formed track entry as JSON; only id and title vary, and the URLs keep the {base}
     * text exactly as written.
     */
    private static String track(int id, String title) {
        return "{\"id\": " + id + ", \"title\": \"" + title + "\", \"artwork_url\": \"{base}/art.jpg\","
                + " \"stream_url\": \"{base}/stream\", \"description\": \"d\", \"duration\": 61000}";
    }

    /** Waits for a toast and checks that both loaders have ended. */
    private void assertToastAndLoadersEnd(String toast) throws Exception {
        // The load ends asynchronously, so the helper waits for a toast before checking the
        // loaders.
        Screen.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.mainLoader).getVisibility());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    @Test
    public void launchListsTheTracksWithTheirDurationsAndTheChannelButton() throws Exception {
        activity = Screen.launchLoaded();
        assertEquals(Arrays.asList("Amazing Grace", "Abide With Me", "Rock of Ages"), Screen.titles(activity));
        // 245000 ms is 245 s, which is 4 min 5 s, shown as 4:05.
        assertEquals("4:05", ((TextView) Screen.row(activity, 0).findViewById(R.id.track_duration)).getText().toString());
        // Row 3, after the three tracks, is a Button and not a track row.
        assertEquals("Visit our channel", ((Button) Screen.row(activity, 3)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mainLoader).getVisibility());
    }

    @Test
    public void aStoppedApiIsANetworkError() throws Exception {
        activity = Screen.launchLoaded();
        Screen.api.stop();
        ((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh)).setRefreshing(true);
        // With the server stopped, the refresh request fails as a network error.
        activity.onRefresh();
        assertToastAndLoadersEnd("Network Error! please check your internet connection.");
    }

    @Test
    public void anAnswerWithoutTracksIsNoSongFound() throws Exception {
        activity = Screen.launchLoaded();
        // The query matches no track, so the answer is an empty list.
        activity.loadTracks("no such title");
        assertToastAndLoadersEnd("No song found!");
    }

    @Test
    public void aBrokenTrackIsAnErrorAndTheOthersAreListed() throws Exception {
        // Entry 2 has only an id and a title; it causes the error toast, while entries 1 and 3
        // still appear.
        Screen.startApi(tracks("[" + track(1, "First") + ", {\"id\": 2, \"title\": \"Broken\"}, " + track(3, "Third") + "]"));
        activity = Screen.launch();
        assertToastAndLoadersEnd("An error has occurred");
        Screen.waitFor(() -> Screen.titles(activity).size() == 2);
        assertEquals(Arrays.asList("First", "Third"), Screen.titles(activity));
    }

    @Test
    public void pullToRefreshLoadsTheListAgain() throws Exception {
        Path file = tracks("[" + track(1, "First") + "]");
        Screen.startApi(file);
        activity = Screen.launch();
        Screen.waitFor(() -> Screen.titles(activity).size() == 1);
        // The file is rewritten after the first load, so the refresh must fetch it again instead
        // of reusing the first answer.
        Files.write(file, ("[" + track(1, "First") + ", " + track(2, "Second") + "]").getBytes(StandardCharsets.UTF_8));

        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        swipeRefresh.setRefreshing(true);
        activity.onRefresh();
        // A pull refresh keeps the full-screen loader hidden and relies on the swipe spinner.
        assertEquals(View.GONE, activity.findViewById(R.id.mainLoader).getVisibility());
        Screen.waitFor(() -> Screen.titles(activity).size() == 2);
        assertEquals(Arrays.asList("First", "Second"), Screen.titles(activity));
        assertFalse(swipeRefresh.isRefreshing());
    }

    @Test
    public void searchFiltersTheRowsByTitle() throws Exception {
        activity = Screen.launchLoaded();
        MaterialSearchView searchView = activity.findViewById(R.id.search_view);
        assertEquals(View.GONE, searchView.getVisibility());
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, searchView.getVisibility());

        EditText query = (EditText) searchView.getChildAt(0);
        // Upper-case ROCK still matches Rock of Ages, so the filter ignores case.
        query.setText("ROCK");
        Screen.frames(activity, 100);
        assertEquals(Arrays.asList("Rock of Ages"), Screen.titles(activity));
        query.setText("");
        Screen.frames(activity, 100);
        // An empty query brings back all three tracks.
        assertEquals(3, Screen.titles(activity).size());

        ArrayList<View> close = new ArrayList<>();
        searchView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        // The close control is found by its Close text, and clicking it hides the search view
        // again.
        close.get(0).performClick();
        assertEquals(View.GONE, searchView.getVisibility());
    }
}
