/*
 * Follows the app's own navigation in one Robolectric test: each intent an activity starts is
 * built into the next activity, until one starts nothing. That last activity's decor view is drawn
 * into a bitmap and written as a PNG. Native graphics mode and the fixed 360x720 dp xxhdpi
 * qualifiers give the view a real size and real pixels to draw.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.randomvideochat.livevideocall.videotalk.activities.SplashActivity;

import java.io.FileOutputStream;

/**
 * Starts the app as a user would (README): the stand-in room server, then SplashActivity, following
 * every screen the app opens by itself. Prints the screen that waits for the user and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        CallHarness.startServer();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop stops at the first activity with no pending start, and for each activity it
        // follows only the first intent that activity started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            // Idling after each setup runs posted work, so starts made from main-looper callbacks
            // are queued before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the stream fails if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Waiting for the user: " + activity.getClass().getName() + " (target/screen.png)");
    }
}
