/*
 * Support shared by the call tests and the launcher: startServer replaces any running RoomServer
 * and writes its URLs into the app's default shared preferences, http sends one blocking request
 * through RequestQueueProvider.perform, and Member joins a room over that HTTP API and polls it.
 * waitFor pumps the main looper so app callbacks run while a test waits for work on other threads.
 * startServer must run before http or Member, since both build URLs from base.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import app.lib.http.requests.TextRequest;
import app.videochat.live.call.rtc.SignalingClient;

import com.randomvideochat.livevideocall.videotalk.activities.ConnectionActivity;

import core.net.RequestQueueProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.RoomServer;

/** Shared by the tests and the launcher: a fresh stand-in room server, and a member driven over HTTP. */
public final class CallHarness {
    public static RoomServer server;
    public static String base;

    /** Starts a new room server and points the app's settings at it. */
    public static void startServer() throws Exception {
        // The field is static and outlives each test, so the previous server is stopped before the
        // next one is created.
        if (server != null) {
            server.stop();
        }
        server = new RoomServer(0);
        base = "http://127.0.0.1:" + server.port() + "/";
        // commit writes synchronously, so activities built right afterwards read the new URLs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ConnectionActivity.ROOM_ID_URL_KEY, base + "roomId.php")
                .putString(SignalingClient.SERVER_URL_KEY, base).commit();
    }

    /** Runs the main looper, advancing its clock, until the condition holds (10 s real time at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each round moves the looper clock 100 ms and sleeps 10 ms of real time so HTTP
            // worker threads can post their results; the 10 s deadline is wall-clock time, so the
            // looper clock may run far ahead of it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public static String http(int method, String path, String body) throws Exception {
        // Both listeners are null because perform never calls them; a method of 1 means POST and
        // any other value means GET.
        TextRequest request = new TextRequest(method, base + path, null, null);
        request.body = body;
        return RequestQueueProvider.perform(request);
    }

    /** The other member of a room. */
    public static class Member {
        public final String room;
        public final String clientId;
        public final boolean initiator;
        public final List<JSONObject> received = new ArrayList<>();

        public Member(String room) throws Exception {
            this.room = room;
            JSONObject joined = new JSONObject(http(1, "join/" + room, null));
            clientId = joined.getString("clientId");
            initiator = joined.getBoolean("initiator");
        }

        public void send(JSONObject message) throws Exception {
            http(1, "message/" + room + "/" + clientId, message.toString());
        }

        /** Waits for a message of this type and returns it; earlier ones stay in received. */
        public JSONObject await(String type) throws Exception {
            List<JSONObject> found = new ArrayList<>();
            waitFor(() -> {
                try {
                    // Each poll appends its messages to received in order, and the scan then
                    // covers all of received, so the earliest match is returned, and awaiting the
                    // same type twice returns that same message again.
                    JSONArray messages = new JSONArray(http(0, "poll/" + room + "/" + clientId, null));
                    for (int i = 0; i < messages.length(); i++) {
                        received.add(messages.getJSONObject(i));
                    }
                    for (JSONObject message : received) {
                        if (message.optString("type").equals(type)) {
                            found.add(message);
                        }
                    }
                    return !found.isEmpty();
                } catch (Exception e) {
                    // A BooleanSupplier cannot throw checked exceptions, so HTTP and JSON failures
                    // are wrapped in AssertionError to fail the test.
                    throw new AssertionError(e);
                }
            });
            return found.get(0);
        }
    }
}
