/*
 * Single Robolectric run that launches the app on the listed tracks, prints each row's title and
 * duration, and saves the drawn screen as a PNG. Native graphics mode makes the bitmap hold real
 * pixels.
 */
package com.jalsano.siyonkegeet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start as the host does it: the track API stand-in, MainActivity through the launcher
 * intent, the titles shown, and a PNG of the screen in target/screen.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @After
    public void stopApi() {
        Screen.api.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Screen.launchLoaded();
        // Walks the rows until one is not laid out; the channel button has no title and is
        // skipped.
        for (int i = 0; Screen.row(activity, i) != null; i++) {
            TextView title = Screen.row(activity, i).findViewById(R.id.track_title);
            TextView duration = Screen.row(activity, i).findViewById(R.id.track_duration);
            if (title != null) System.out.println(title.getText() + "  " + duration.getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // PNG ignores the quality value, and the target directory must already exist for the
        // stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
