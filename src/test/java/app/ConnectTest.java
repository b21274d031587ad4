/*
 * Tests ConnectionActivity's room lookup: after the connect tap a countdown updates the status
 * text each second, then the activity requests a room id from the URL stored under ROOM_ID_URL_KEY
 * and starts LiveCallActivity in room "Videocall_" plus that id. The main looper clock is advanced
 * by hand to run the countdown, and awaitCall pumps the looper until the HTTP reply has been
 * handled. Other tests cover a second tap, room sharing between callers, and the toasts shown when
 * the request fails or the reply lacks success.
 */
package app;

import static app.CallHarness.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.ConnectionActivity;
import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    @Before
    public void startServer() throws Exception {
        CallHarness.startServer();
    }

    private static ConnectionActivity tapConnect() {
        ConnectionActivity activity = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        activity.findViewById(R.id.connect_button).performClick();
        return activity;
    }

    /** Runs the countdown to its end and waits for the room server's reply to start the call. */
    private static Intent awaitCall(ConnectionActivity activity) throws InterruptedException {
        // The array gives the lambda a place to keep the intent, since getNextStartedActivity
        // removes it and captured locals must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Replaces only the room-id URL and leaves the signalling URL that startServer wrote.
     */
    private static void setRoomIdUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString(ConnectionActivity.ROOM_ID_URL_KEY, url).commit();
    }

    @Test
    public void countdownThenTheCallStartsInTheServersRoom() throws Exception {
        ConnectionActivity activity = tapConnect();
        assertEquals(View.VISIBLE, activity.statusText.getVisibility());
        assertEquals(View.VISIBLE, activity.loader.getVisibility());
        assertNotNull(activity.loader.getAnimation());
        // After 1 s the text reads "Starting in 4 Second."; 4 s more reaches "Connecting...", the
        // point at which the request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Starting in 4 Second.", activity.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("Connecting...", activity.statusText.getText().toString());
        Intent call = awaitCall(activity);
        assertEquals(LiveCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Videocall_" + activity.roomId, call.getStringExtra(LiveCallActivity.EXTRA_ROOMID));
        assertTrue(call.getBooleanExtra(LiveCallActivity.EXTRA_VIDEO_CALL, false));
    }

    @Test
    public void aTapDuringTheCountdownStartsItAgainAndOneCallFollows() throws Exception {
        ConnectionActivity activity = tapConnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A second tap 1 s in restarts the countdown, and the 7000 ms that follow cover the whole
        // restarted run.
        activity.findViewById(R.id.connect_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        awaitCall(activity);
        // The half-second real pause and extra idle give any second request time to return; the
        // test expects no second start and exactly one log line tagged "response".
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("response").size());
    }

    @Test
    public void twoCallersShareARoomAndAThirdGetsANewOne() throws Exception {
        ConnectionActivity first = tapConnect();
        // Three taps with no time between them: the first two get the same room id and the third
        // gets another one.
        ConnectionActivity second = tapConnect();
        ConnectionActivity third = tapConnect();
        awaitCall(first);
        awaitCall(second);
        awaitCall(third);
        assertEquals(first.roomId, second.roomId);
        assertNotEquals(first.roomId, third.roomId);
    }

    @Test
    public void failedRequestClosesTheScreenSayingWhy() throws Exception {
        // The URL is pointed back at the server, which is then stopped, so the request fails and
        // the screen closes with "Could not connect, please try again".
        setRoomIdUrl(CallHarness.base + "roomId.php");
        CallHarness.server.stop();
        ConnectionActivity online = tapConnect();
        waitFor(online::isFinishing);
        assertEquals("Could not connect, please try again", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen closes with "Please Enable Internet" instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ConnectionActivity offline = tapConnect();
        waitFor(offline::isFinishing);
        assertEquals("Please Enable Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyWithoutSuccessKeepsTheRoomIdAndClosesTheScreenWithNoCall() throws Exception {
        // A minimal JDK HttpServer on a free port answers every path with 200 and a body holding
        // only roomId, with no success field.
        HttpServer roomServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        roomServer.createContext("/", exchange -> {
            byte[] reply = "{\"roomId\":\"77\"}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        roomServer.start();
        setRoomIdUrl("http://127.0.0.1:" + roomServer.getAddress().getPort() + "/roomId.php");
        ConnectionActivity activity = tapConnect();
        waitFor(activity::isFinishing);
        // Stopped with zero delay once the activity is finishing; the id "77" is still kept, but
        // no call starts.
        roomServer.stop(0);
        assertEquals("77", activity.roomId);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not connect, please try again", ShadowToast.getTextOfLatestToast());
    }
}
