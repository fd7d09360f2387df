/*
 * Robolectric tests of the hymn screens and the About activity, plus a data check on HymnBook. The
 * HindiSongs tests start the activity with the same intent the drawer sends, then click or search
 * in the list. They let the main looper run so that fragment transactions commit before the views
 * are read.
 */
package com.jalsano.siyonkegeet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsano.siyonkegeet.songs.HymnBook;
import com.jalsano.siyonkegeet.ui.HindiSongs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HymnBookTest {

    // The intent that the drawer's Lyrics item starts (DetailsTest checks that it does)
    private final Intent lyrics = new Intent().setClassName("com.jalsano.siyonkegeet", HindiSongs.class.getName());

    @Test
    public void eachHymnHasItsLyricsLineByLine() {
        // Titles and lyrics are paired by index, and every lyric must split into at least two
        // backtick-separated lines.
        assertEquals(HymnBook.titles.length, HymnBook.lyrics.length);
        for (String hymn : HymnBook.lyrics) {
            assertTrue(hymn.split("`").length > 1);
        }
    }

    private static RecyclerView list(HindiSongs activity) {
        // Looked up in the activity each time, because the fragment views change with every
        // transaction.
        return activity.findViewById(R.id.hindiSongsList);
    }

    private static ViewGroup lyricsShown(HindiSongs activity) {
        return activity.findViewById(R.id.fragmentLyrics);
    }

    @Test
    public void aTitleShowsItsLyricsAndBackReturnsToTheList() {
        HindiSongs activity = Robolectric.buildActivity(HindiSongs.class, lyrics).setup().get();
        // Rows are plain TextViews, and child 0 shows the first title.
        assertEquals(HymnBook.titles[0], ((TextView) list(activity).getChildAt(0)).getText().toString());
        int titlesShown = list(activity).getAdapter().getItemCount();

        list(activity).getChildAt(2).performClick();
        // The replace transaction commits asynchronously, so the looper must run before the lyrics
        // view exists.
        shadowOf(activity.getMainLooper()).idle();
        ViewGroup lines = lyricsShown(activity);
        // Child 2 is Rock of Ages, whose lyric splits into six lines, each shown as a CheckBox.
        assertEquals(6, lines.getChildCount());
        assertEquals("Rock of Ages, cleft for me,", ((CheckBox) lines.getChildAt(0)).getText().toString());

        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        // Back pops the transaction, and the list returns with every title.
        assertEquals(titlesShown, list(activity).getAdapter().getItemCount());
        assertEquals(HymnBook.titles.length, titlesShown);

        // The toolbar's home item finishes the activity instead of going back one step.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tickedLinesStayTickedWhenTheActivityIsRecreated() {
        ActivityController<HindiSongs> controller = Robolectric.buildActivity(HindiSongs.class, lyrics).setup();
        controller.get().onItemClick(0);
        shadowOf(controller.get().getMainLooper()).idle();
        ((CheckBox) lyricsShown(controller.get()).getChildAt(1)).setChecked(true);

        // recreate runs the full destroy and create cycle with saved state, so HindiSongs skips
        // adding a new list, and the restored lyrics fragment must bring back which CheckBox was
        // ticked.
        controller.recreate();
        ViewGroup lines = lyricsShown(controller.get());
        assertFalse(((CheckBox) lines.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) lines.getChildAt(1)).isChecked());
    }

    @Test
    public void searchScrollsToTheFirstTitleContainingTheText() {
        HindiSongs activity = Robolectric.buildActivity(HindiSongs.class, lyrics).setup().get();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ViewGroup searchView = activity.findViewById(R.id.search_view);
        ((EditText) searchView.getChildAt(0)).setText("Jesus");
        shadowOf(activity.getMainLooper()).idle();
        // The first title containing Jesus is at index 8, Jesus, Lover of My Soul, and the list
        // scrolls until that row is the last fully visible one.
        assertEquals(8, ((LinearLayoutManager) list(activity).getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void aboutShowsTheAppsNameAndText() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        // One view holds the app name and one holds the about text; both searches append to the
        // same list.
        assertEquals(2, found.size());
    }
}
