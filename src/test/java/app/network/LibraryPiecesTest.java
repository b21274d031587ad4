/*
 * Tests pieces of image loading and caching: that image response and error listeners hand on only
 * an entry waiting under their key, that a cache put waits for room and keeps the interrupt flag,
 * and that the loading overlay centres its spinner and attaches only to a root view group.
 */
package app.network;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import app.cache.tasks.CachePutRunnable;
import app.network.image.*;
import app.ui.overlay.LoadingOverlayView;
import com.mopub.volley.*;
import com.mopub.volley.toolbox.ImageLoader;
import java.util.concurrent.ArrayBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    ImageLoader l = new ImageLoader(new ImageLoader.c_4());
    ImageLoader.c_2 entry = new ImageLoader.c_2();

    @Test
    public void responseCachesAndHandsOnPendingEntryOnly() {
        l.d.put("k", entry);
        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new ImageResponseListener(l, "k").onResponse(bmp);
        // A key with no waiting entry still gets its bitmap cached, but nothing is delivered for
        // it.
        new ImageResponseListener(l, "none").onResponse(bmp);
        assertSame(bmp, l.c_4.getBitmap("k"));
        assertSame(bmp, l.c_4.getBitmap("none"));
        assertTrue(l.d.isEmpty());
        assertSame(bmp, entry.b);
        assertSame(entry, l.delivered.get("k"));
        assertEquals(1, l.delivered.size());
    }

    @Test
    public void errorHandsOnPendingEntryOnly() {
        l.d.put("k", entry);
        VolleyError err = new VolleyError();
        new ImageErrorListener(l, "k").onErrorResponse(err);
        // An error for a key with nothing waiting delivers nothing.
        new ImageErrorListener(l, "none").onErrorResponse(err);
        assertTrue(l.d.isEmpty());
        assertSame(err, entry.getError());
        assertSame(entry, l.delivered.get("k"));
        assertEquals(1, l.delivered.size());
    }

    @Test
    public void cachePutWaitsForRoomOrRestoresInterrupt() throws Exception {
        ArrayBlockingQueue<Request> q = new ArrayBlockingQueue<>(1);
        q.add(new Request("old"));
        CacheDispatcher dispatcher = new CacheDispatcher(q);
        Request r = new Request("new");
        Thread t = dispatcher.refresh(r);
        // Gives the refresh thread time to block on the full one-slot queue; taking old frees the
        // slot for it.
        Thread.sleep(100);
        assertEquals("old", q.take().url);
        t.join(5000);
        assertSame(r, q.peek());
        // An interrupted put must leave the flag set (Thread.interrupted checks and clears it, so
        // later tests start clean) and add nothing, keeping the size at 1.
        Thread.currentThread().interrupt();
        new CachePutRunnable(dispatcher, new Request("x")).run();
        assertTrue(Thread.interrupted());
        assertEquals(1, q.size());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void overlayShowsCentredSpinnerOnRootGroupOnly() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View content = a.findViewById(android.R.id.content);
        LoadingOverlayView o = new LoadingOverlayView(a);
        assertTrue(o.show(content));
        assertSame(content.getRootView(), o.getParent());
        assertEquals(View.VISIBLE, o.getVisibility());
        o.layout(0, 0, 600, 900);
        View p = o.progressBar; // 50 dp = 150 px at density 3
        // A 150 px spinner centred in a 600x900 overlay: left (600-150)/2 = 225, top (900-150)/2 =
        // 375, right and bottom 150 more.
        assertArrayEquals(new int[] {225, 375, 375, 525},
                new int[] {p.getLeft(), p.getTop(), p.getRight(), p.getBottom()});
        // A plain View with no parent is its own root and not a group, so show must return false.
        assertFalse(new LoadingOverlayView(a).show(new View(a)));
    }
}
