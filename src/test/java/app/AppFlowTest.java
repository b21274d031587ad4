/*
 * Robolectric tests of the screen flow from the splash to the connection screen: each builds an
 * activity, clicks its buttons, idles the main looper so posted callbacks run, and checks which
 * activity was started next and whether dialogs or activities are still showing.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.view.ViewGroup;

import app.ads.AdManager;

import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.ConnectionActivity;
import com.randomvideochat.livevideocall.videotalk.activities.MainActivity;
import com.randomvideochat.livevideocall.videotalk.activities.SplashActivity;
import com.randomvideochat.livevideocall.videotalk.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * Runs the tasks already due on the main looper, such as dialog click callbacks, without
     * moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextScreen(android.app.Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one start and returns null once none remain.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashPreloadsAndMovesOnToStartWhichOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash calls finish() inside onCreate, so it is already finishing when setup
        // returns.
        assertTrue(splash.isFinishing());
        assertNotNull(SplashActivity.mopubInterstitial);
        assertEquals(StartActivity.class.getName(), nextScreen(splash));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_button).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void backOnStartAsksBeforeClosingTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The No button goes through DismissDialogListener; after idling, the dialog is closed and
        // StartActivity keeps running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void startOnMainShowsTheFallbackInterstitialOnceThenConnects() {
        // The static toggle is reset before MainActivity is built; with it at 0 the first Start
        // tap is expected to show the fallback dialog instead of moving on.
        AdManager.toggle = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.start_button).performClick();
        Dialog fallback = ShadowDialog.getLatestDialog();
        assertTrue(fallback.isShowing());
        // Nothing starts while the dialog shows, since ConnectionActivity opens only through
        // AdManager.dismissListener.
        assertNull(shadowOf(main).getNextStartedActivity());
        ViewGroup content = fallback.findViewById(android.R.id.content);
        // Close is found by position: the second child of the first child of the dialog's content
        // view.
        Button close = (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        idle();
        assertEquals(ConnectionActivity.class.getName(), nextScreen(main));

        main.findViewById(R.id.start_button).performClick();
        // The latest dialog is still the same object, so the second tap shows no new dialog yet
        // still opens ConnectionActivity.
        assertSame(fallback, ShadowDialog.getLatestDialog());
        assertEquals(ConnectionActivity.class.getName(), nextScreen(main));
    }
}
