/*
 * Helpers shared by the Robolectric tests: they start the local track API, register media info for
 * its streams, launch the launcher activity, and read or drive the main screen. Time only moves
 * when a helper idles the main looper, so waitFor and frames are how background results and
 * animations reach the views. Because api is static, every test class must stop it after each
 * test.
 */
package com.jalsano.siyonkegeet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import trackapi.TrackApi;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does, against the track API stand-in, and reads its screen. */
public class Screen {

    public static TrackApi api;

    /** Starts the stand-in on dataFile and points the app at it. */
    public static void startApi(Path dataFile) throws Exception {
        api = new TrackApi(dataFile);
        // The system property carries the API's base address and must be set before launch.
        System.setProperty("trackApi.base", api.base());
    }

    /** Launches the launcher activity, without waiting for its list. */
    public static MainActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class comes from the launcher intent, so the test starts whichever activity
        // the launcher would.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * Launches the app on the stand-in's tracks and waits until the list shows them. The device's
     * player prepares each of their streams in a second.
     */
    public static MainActivity launchLoaded() throws Exception {
        startApi(TrackApi.TRACKS);
        // Lengths in ms for track ids 1 to 3; 245000 ms is shown as 4:05.
        int[] durations = {245000, 215000, 187000};
        for (int id = 1; id <= 3; id++) {
            // The data source must match the stream URL the app requests exactly, query included,
            // and the second argument makes preparation take 1000 ms.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(api.base() + "/tracks/" + id + "/stream?client_id=YOUR_CLIENT_ID"),
                    new ShadowMediaPlayer.MediaInfo(durations[id - 1], 1000));
        }
        final MainActivity activity = launch();
        waitFor(() -> titles(activity).size() > 0);
        return activity;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 checks 25 ms apart, about 10 s in all, with the main looper idled between them
        // so that callbacks posted from other threads run.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final check after the loop, so a condition met on the last idle still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Lets time pass on the main looper, drawing the screen every 16 ms as the display would. */
    public static void frames(Activity activity, long millis) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Each step advances 16 ms and then draws. For millis = 1000 that is 63 steps, or 1008 ms,
        // because a partial step still runs in full.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Opens the drawer and clicks the item with this name. */
    public static void pick(MainActivity activity, String name) {
        activity.drawer.openDrawer();
        // The drawer slides in, so the helper waits before its rows are laid out.
        frames(activity, 500);
        RecyclerView items = activity.drawer.getRecyclerView();
        for (int i = 0; i < items.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            items.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            // Every row that contains the text is clicked, not only the first.
            if (!found.isEmpty()) items.getChildAt(i).performClick();
        }
        frames(activity, 500);
    }

    /** The track titles the list shows, in order. */
    public static List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.track_list_view);
        List<String> titles = new ArrayList<>();
        // Only rows that are laid out count, and rows without a track_title, such as the channel
        // button, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.track_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    public static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.track_list_view);
        // Returns null when that position is not laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
