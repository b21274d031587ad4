/*
 * Checks MainActivity's rate button: with no store answer it opens the market link, falling back
 * to the web page when nothing resolves that link, and with a store answer it launches the in-app
 * review screen, whose flow must finish once. A last test checks that a task listener added after
 * the result is set runs once.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import app.play.core.api.client.tasks.*;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.MainActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {
    static final String ID = "details?id=com.randomvideochat.livevideocall.videotalk";
    /**
     * A new activity for each test, since JUnit makes a new instance per test method.
     */
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void reset() {
        // Static, so it is put back for the tests that run after this one.
        ReviewInfo.storeAnswers = false;
    }

    Intent rate() {
        a.findViewById(R.id.rate_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idles so work posted by the click has run before the started intent is read.
        return shadowOf(a).getNextStartedActivity();
    }

    static long finished() {
        // Counts only exact "Review flow finished" messages under the tag, so a test can tell none
        // from one from two.
        return ShadowLog.getLogsForTag("Review App").stream()
                .filter(l -> l.msg.equals("Review flow finished")).count();
    }

    @Test
    public void noStoreOpensMarketLink() {
        Intent i = rate();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://" + ID, i.getDataString());
    }

    @Test
    public void noMarketAppFallsBackToWebPage() {
        String web = "https://play.google.com/store/apps/" + ID;
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "browser";
        ri.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), ri);
        // With activity checking on, an intent that nothing resolves fails to start; only the web
        // URL resolves, so the market link fails and the web page opens instead.
        shadowOf(a.getApplication()).checkActivities(true);
        assertEquals(web, rate().getDataString());
        // Only one intent was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void storeLaunchesFlowThatCompletesOnce() {
        ReviewInfo.storeAnswers = true;
        Intent i = rate();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), i.getComponent().getClassName());
        assertNotNull(i.getParcelableExtra("confirmation_intent"));
        assertNotNull(i.getParcelableExtra("result_receiver"));
        assertTrue(i.hasExtra("window_flags"));
        assertEquals(0, finished());
        // Running the wrapper activity with the launch intent finishes the flow, taking the count
        // from 0 to 1.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, i).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished());
    }

    @Test
    public void lateListenerDeliveredOnce() {
        TaskSource<String> src = new TaskSource<>();
        src.setResult("x");
        int[] calls = {0};
        // Added straight to the list after setResult, with an executor that runs inline; two
        // notifications must still call it once.
        src.task.listeners.add(new ListenerEntry<>(Runnable::run, t -> calls[0]++));
        src.task.notifyListeners();
        src.task.notifyListeners();
        assertEquals(1, calls[0]);
    }
}
