/*
 * Robolectric tests of playback on the main screen: clicking a row, the two play/pause buttons,
 * next and previous with wrap-around, seeking, the sliding panel and the marked row. Track lengths
 * and the one-second preparation come from the media info that Screen.launchLoaded registers. Time
 * is advanced with Screen.frames so the seek bar and the animations update as they would on a
 * device.
 */
package com.jalsano.siyonkegeet;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private MainActivity activity;
    private SeekBar seekBar;

    @Before
    public void launch() throws Exception {
        activity = Screen.launchLoaded();
        seekBar = activity.findViewById(R.id.seekProgressBar);
    }

    @After
    public void stopApi() {
        Screen.api.stop();
    }

    /** Clicks a track row and lets its stream get prepared. */
    private void play(int position) {
        Screen.row(activity, position).performClick();
        // The registered preparation delay is 1000 ms, so this is the shortest wait before
        // playback starts.
        Screen.frames(activity, 1000);
    }

    /** The text of a view in the sliding panel, whose ids the list's rows share. */
    private String text(int id) {
        // Child 1 of the sliding layout is the panel; searching the whole activity could return a
        // list row's view that has the same id.
        View panel = ((ViewGroup) activity.findViewById(R.id.slide_up_panel)).getChildAt(1);
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private int image(int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // The resource id the drawable was loaded from, so images are compared by resource and not
        // by instance.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private void assertButtonsShow(int drawable) {
        assertEquals(drawable, image(R.id.player_control));
        // The mini player's button and the panel's button must always agree.
        assertEquals(drawable, image(R.id.player_control2));
    }

    @Test
    public void clickingARowPlaysTheTrack() throws Exception {
        SlidingUpPanelLayout panel = activity.findViewById(R.id.slide_up_panel);
        Screen.row(activity, 0).performClick();
        assertEquals("Amazing Grace", text(R.id.selected_track_title));
        // Right after the click the title is set but the stream is still preparing, so the loader
        // is showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loader).getVisibility());

        Screen.frames(activity, 1000);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
        assertButtonsShow(R.drawable.ic_pause_white_36dp);
        // Track 1 lasts 245000 ms and the bar counts seconds: 245000 / 1000 = 245.
        assertEquals(245, seekBar.getMax());
        Screen.frames(activity, 3000);
        assertEquals(3, seekBar.getProgress());
        // After three seconds of play the bar is at 3, and track_duration shows the elapsed 0:03
        // rather than the track length.
        assertEquals("0:03", text(R.id.track_duration));
        final ImageView blur = activity.findViewById(R.id.blur_background_image);
        // Artwork loads in the background, so the test waits until the blurred background has
        // moved off the default art.
        Screen.waitFor(() -> shadowOf(blur.getDrawable()).getCreatedFromResId() != R.drawable.default_track_art);
    }

    @Test
    public void eitherButtonPausesAndResumes() {
        play(0);
        activity.findViewById(R.id.player_control).performClick();
        assertButtonsShow(R.drawable.ic_play_white_36dp);
        Screen.frames(activity, 2000);
        // The track is paused right after preparation, so no seconds pass in 2000 ms.
        assertEquals(0, seekBar.getProgress());

        activity.findViewById(R.id.player_control2).performClick();
        assertButtonsShow(R.drawable.ic_pause_white_36dp);
        Screen.frames(activity, 2000);
        assertTrue(seekBar.getProgress() > 0);
    }

    @Test
    public void nextPreviousAndTheEndOfATrackWrapAround() {
        play(0);
        activity.findViewById(R.id.btn_previous).performClick();
        // Previous from the first track wraps to the last one, index 2; next from there wraps back
        // to index 0.
        assertEquals("Rock of Ages", text(R.id.selected_track_title2));
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("Amazing Grace", text(R.id.selected_track_title2));

        play(2);
        // 187000 ms is the full length registered for track 3, so the track plays to its end and
        // playback moves on, wrapping to the first track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(187000));
        assertEquals("Amazing Grace", text(R.id.selected_track_title2));
    }

    @Test
    public void nextAfterAClickInTheSearchResultsFollowsTheFullList() {
        MaterialSearchView searchView = activity.findViewById(R.id.search_view);
        ((EditText) searchView.getChildAt(0)).setText("abide");
        Screen.frames(activity, 100);
        play(0);
        activity.findViewById(R.id.btn_next).performClick();
        // The search leaves Abide With Me as the only row, at position 0, yet next plays the track
        // after it in the full list and not in the filtered one.
        assertEquals("Rock of Ages", text(R.id.selected_track_title2));
    }

    @Test
    public void draggingTheSeekBarSeeksButItsOwnUpdatesDoNot() {
        play(0);
        Screen.frames(activity, 500);
        // x is the middle of the track area between the paddings, so the tap lands near half of
        // 245, which is above 100.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f, 0));
        int dragged = seekBar.getProgress();
        assertTrue(dragged > 100);

        Screen.frames(activity, 3000);
        // The value keeps rising from the dragged position, so playback itself moved there.
        assertEquals(dragged + 2, seekBar.getProgress());
    }

    @Test
    public void expandingThePanelSwapsTheMiniPlayerForTheOptionsButton() {
        play(0);
        SlidingUpPanelLayout panel = activity.findViewById(R.id.slide_up_panel);
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        Screen.frames(activity, 1000);
        assertEquals(View.GONE, activity.findViewById(R.id.mini_player).getVisibility());
        // When the panel is expanded the mini player hides and the options button shows;
        // collapsing it swaps them back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.option_menu).getVisibility());

        panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        Screen.frames(activity, 1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mini_player).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.option_menu).getVisibility());
    }

    @Test
    public void thePlayingRowIsMarked() {
        play(1);
        assertTrue(Screen.row(activity, 1).isSelected());
        assertFalse(Screen.row(activity, 0).isSelected());
        int marked = ((ColorDrawable) Screen.row(activity, 1).getBackground().getCurrent()).getColor();
        // getCurrent gives the layer shown for the row's current state, which must be the
        // selectedTrack colour.
        assertEquals(activity.getResources().getColor(R.color.selectedTrack), marked);

        activity.findViewById(R.id.btn_next).performClick();
        Screen.frames(activity, 100);
        assertTrue(Screen.row(activity, 2).isSelected());
        // Next moves the mark to the new row and clears it from the old one.
        assertFalse(Screen.row(activity, 1).isSelected());
    }
}
