/*
 * Robolectric tests of the secondary actions on the main track screen: the lyrics dialog opened
 * from a row or from the expanded player's options menu, the channel row, and the drawer items
 * Home, Lyrics, About and Rate The App. Each test starts from Screen.launchLoaded, so the three
 * tracks are already listed, and stops the shared API afterwards. Started activities are read from
 * the shadow application's queue instead of being run.
 */
package com.jalsano.siyonkegeet;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalsano.siyonkegeet.ui.HindiSongs;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    private MainActivity activity;
    private ShadowApplication application;

    @Before
    public void launch() throws Exception {
        // Waits until the list shows the tracks, so rows can be clicked straight away.
        activity = Screen.launchLoaded();
        application = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        // Screen.api is static and shared, so each test's server must be stopped before the next
        // test starts its own.
        Screen.api.stop();
    }

    /** Picks Lyrics in the latest popup menu and checks the dialog it shows. */
    private void assertLyricsDialog(String title, String description) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Runs the menu item's action as a tap would; the dialog under test is the latest one the
        // app created.
        menu.getMenu().performIdentifierAction(R.id.song_lyrics, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, dialog.getTitleView().getText().toString());
        assertEquals(description, dialog.getContentView().getText().toString());
        assertEquals("DISMISS", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    @Test
    public void theLyricsButtonsShowTheTracksDetails() {
        // Row 1 is the second track; its show_lyrics button opens the popup menu that
        // assertLyricsDialog reads.
        Screen.row(activity, 1).findViewById(R.id.show_lyrics).performClick();
        assertLyricsDialog("Abide With Me", "Words by Henry Francis Lyte, 1847.");

        // The options button is only visible while the panel is expanded, and the slide needs
        // frames to finish.
        Screen.row(activity, 2).performClick();
        ((SlidingUpPanelLayout) activity.findViewById(R.id.slide_up_panel)).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        Screen.frames(activity, 1000);
        activity.findViewById(R.id.option_menu).performClick();
        assertLyricsDialog("Rock of Ages", "Words by Augustus Toplady, 1763.");
    }

    @Test
    public void theChannelButtonOpensTheChannelsPage() {
        // Row 3 comes after the three tracks and is the channel button.
        Screen.row(activity, 3).performClick();
        Intent intent = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://soundcloud.com/sample-channel"), intent.getData());
        // Comparing the whole flag set means NEW_TASK is the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void theDrawerClosesOnHomeAndStartsLyricsAndAbout() {
        Screen.pick(activity, "Home");
        // Home only closes the drawer, so no activity is queued.
        assertFalse(activity.drawer.isDrawerOpen());
        assertNull(application.getNextStartedActivity());
        Screen.pick(activity, "Lyrics");
        // Each getNextStartedActivity call takes one intent off the queue, so the Lyrics and About
        // checks each see their own start.
        assertEquals(HindiSongs.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
        Screen.pick(activity, "About");
        assertEquals(About.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateTheAppTriesTheMarketThenTheStorePageThenWarns() {
        // With activity checks on, starting an intent that no registered activity resolves fails
        // instead of being queued, so the first pick finds neither target and shows a warning.
        shadowOf(activity.getApplication()).checkActivities(true);
        Screen.pick(activity, "Rate The App");
        assertEquals("Warning", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertNull(application.getNextStartedActivity());

        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.songbook"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        // Now only the web page resolves, so the pick starts it; the second read confirms that it
        // was the only start.
        Screen.pick(activity, "Rate The App");
        assertEquals(page.getData(), application.getNextStartedActivity().getData());
        assertNull(application.getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.songbook"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, browser);
        // Once both resolve, the market intent is the one started, so it is tried before the page.
        Screen.pick(activity, "Rate The App");
        assertEquals(market.getData(), application.getNextStartedActivity().getData());
        assertNull(application.getNextStartedActivity());
    }
}
