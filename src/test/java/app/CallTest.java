/*
 * End-to-end call tests against the RoomServer from CallHarness: each test starts a fresh server,
 * opens LiveCallActivity from the intent that ConnectionActivity.startCall builds, and plays the
 * other room member with CallHarness.Member over HTTP. connect keeps a fixed order: wait until the
 * activity has its role, join as the second member, collect the offer and a candidate, reply with
 * an answer and one candidate, then wait for connected. waitFor pumps the main looper throughout
 * so signalling callbacks can run.
 */
package app;

import static app.CallHarness.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.CallHarness.Member;
import app.videocall.ui.CallFragment;
import app.videocall.ui.CallHandler;
import app.videocall.ui.StatsHudFragment;
import app.videochat.live.call.rtc.SignalingClient;

import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.ConnectionActivity;
import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon.ScalingType;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * The one host candidate the other member sends; the removal test sends this same object back
     * as the removal.
     */
    private static final JSONObject CANDIDATE = candidate("candidate:9 1 udp 1 127.0.0.1 40000 typ host");

    @Before
    public void startServer() throws Exception {
        CallHarness.startServer();
    }

    private static JSONObject candidate(String sdp) {
        try {
            // JSONObject.put declares a checked JSONException, so it is wrapped to allow use in
            // the static field initializer.
            return new JSONObject().put("type", "candidate").put("label", 0).put("id", "0").put("candidate", sdp);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the call screen as ConnectionActivity.startCall does. */
    private LiveCallActivity call(String room, boolean displayHud, boolean screenCapture, int maxVideoBitrate) {
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        // startCall starts LiveCallActivity rather than returning it, so the intent is read from
        // the shadow and reused with all its extras.
        connection.startCall(room, false, displayHud, screenCapture, maxVideoBitrate);
        Intent intent = shadowOf(connection).getNextStartedActivity();
        return Robolectric.buildActivity(LiveCallActivity.class, intent).setup().get();
    }

    /** The activity joins first and offers; a second member answers, and ICE connects. */
    private Member connect(LiveCallActivity activity, String room) throws Exception {
        // The member joins only after the activity's own join has answered, so the activity is
        // first in the room and sends the offer.
        waitFor(() -> activity.role != null);
        Member other = new Member(room);
        other.await("offer");
        other.await("candidate");
        // The answer goes out only after the offer and a candidate have arrived, matching the
        // order the activity sends them.
        other.send(new JSONObject().put("type", "answer").put("sdp", "v=0"));
        other.send(CANDIDATE);
        waitFor(() -> activity.connected);
        return other;
    }

    private static Dialog tapMore(CallFragment fragment) {
        fragment.moreButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void callConnectsThroughTheServerAndTheControlsReachTheEngine() throws Exception {
        LiveCallActivity activity = call("Videocall_1", true, false, 500);
        // loadingView stays attached while connecting and is removed once ICE connects.
        assertNotNull(activity.loadingView.getParent());
        connect(activity, "Videocall_1");
        assertTrue(activity.role.initiator);
        assertNull(activity.loadingView.getParent());

        StatsHudFragment hud = activity.hudFragment;
        // The stats text stays invisible until the debug toggle is tapped.
        assertEquals(View.INVISIBLE, hud.bweText.getVisibility());
        hud.debugToggle.performClick();
        assertEquals(View.VISIBLE, hud.bweText.getVisibility());
        // maxVideoBitrate 500 shows up as googMaxBitrate 500000, so the value passed is multiplied
        // by 1000 before it reaches the stats.
        waitFor(() -> hud.bweText.getText().toString().contains("googMaxBitrate: 500000"));
        assertTrue(hud.connectionText.getText().toString().contains("googActiveConnection: true"));
        assertTrue(hud.sendText.getText().toString().contains("bytesSent"));
        assertTrue(hud.recvText.getText().toString().contains("remoteDescription: ANSWER"));

        CallFragment controls = activity.callFragment;
        assertEquals("Videocall_1", controls.contactNameText.getText().toString());
        controls.micToggleButton.performClick();
        // The button's alpha changes at once to 0.3 when muted and back to 1, but the track
        // changes on another thread, hence waitFor instead of a direct assert.
        assertEquals(0.3f, controls.micToggleButton.getAlpha(), 0f);
        waitFor(() -> !activity.peerClient.localAudioTrack.enabled());
        controls.micToggleButton.performClick();
        assertEquals(1f, controls.micToggleButton.getAlpha(), 0f);
        waitFor(() -> activity.peerClient.localAudioTrack.enabled());
        controls.switchCameraButton.performClick();
        waitFor(() -> !activity.peerClient.camera.frontFacing);

        // From the starting state the first tap gives SCALE_ASPECT_FIT with the full-screen icon,
        // and the second returns to SCALE_ASPECT_FILL with the return-from-full-screen icon.
        controls.scalingModeButton.performClick();
        assertEquals(ScalingType.SCALE_ASPECT_FIT, activity.remoteRenderer.scalingType);
        assertEquals(R.drawable.ic_action_full_screen,
                shadowOf(controls.scalingModeButton.getBackground()).getCreatedFromResId());
        controls.scalingModeButton.performClick();
        assertEquals(ScalingType.SCALE_ASPECT_FILL, activity.remoteRenderer.scalingType);
        assertEquals(R.drawable.ic_action_return_from_full_screen,
                shadowOf(controls.scalingModeButton.getBackground()).getCreatedFromResId());

        Dialog more = tapMore(controls);
        // reno closes the dialog and keeps the call; reyes closes it and finishes the activity.
        more.findViewById(R.id.reno).performClick();
        assertFalse(more.isShowing());
        assertFalse(activity.isFinishing());
        more = tapMore(controls);
        more.findViewById(R.id.reyes).performClick();
        assertFalse(more.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removalsFromTheOtherSideDisconnectTheCall() throws Exception {
        LiveCallActivity activity = call("Videocall_2", false, false, 0);
        Member other = connect(activity, "Videocall_2");
        // A remove-candidates message listing the only candidate the other side sent ends the
        // call: the activity finishes, is no longer connected, and sends bye.
        other.send(new JSONObject().put("type", "remove-candidates").put("candidates", new JSONArray().put(CANDIDATE)));
        waitFor(activity::isFinishing);
        assertFalse(activity.connected);
        other.await("bye");
    }

    @Test
    public void droppedLocalCandidatesReachTheOtherSideAsRemovals() throws Exception {
        LiveCallActivity activity = call("Videocall_3", false, false, 0);
        Member other = connect(activity, "Videocall_3");
        PeerConnection engine = activity.peerClient.peerConnection;
        // dropLocalCandidates runs on the peer client's executor, the thread that uses the
        // PeerConnection; the member then gets one remove-candidates message listing both dropped
        // candidates.
        activity.peerClient.executor.execute(engine::dropLocalCandidates);
        JSONArray removed = other.await("remove-candidates").getJSONArray("candidates");
        assertEquals(2, removed.length());
        assertTrue(removed.getJSONObject(0).getString("candidate").startsWith("candidate:1 1 udp"));
    }

    @Test
    public void secondMemberAnswersAnOfferSentBeforeItJoined() throws Exception {
        // The member joins first and sends its offer and candidate before the activity exists; the
        // test expects the activity, joining second, to receive them and answer.
        Member first = new Member("Videocall_4");
        first.send(new JSONObject().put("type", "offer").put("sdp", "v=0"));
        first.send(CANDIDATE);
        LiveCallActivity activity = call("Videocall_4", false, false, 0);
        assertTrue(first.initiator);
        first.await("answer");
        waitFor(() -> activity.connected);
        assertFalse(activity.role.initiator);
        // A maxVideoBitrate of 0 leaves maxBitrateKbps at 0.
        assertEquals(0, activity.peerClient.peerConnection.maxBitrateKbps);

        // A CallHandler built on the call fragment and sent message 1114 finishes the activity
        // once the looper idles, and the member then receives bye.
        new CallHandler(activity.callFragment).sendEmptyMessage(1114);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        first.await("bye");
    }

    @Test
    public void hangingUpBeforeTheJoinAnswersLeavesTheRoomWithNoEvent() throws Exception {
        LiveCallActivity activity;
        SignalingClient signaling;
        // Everything in this block runs before the join reply can arrive; after release, waitFor
        // sees the signalling role set even though the activity is already finishing.
        synchronized (CallHarness.server) { // the server answers the join only after the hang-up
            activity = call("Videocall_7", false, false, 0);
            signaling = activity.signalingClient;
            activity.callFragment.disconnectButton.performClick();
        }
        assertTrue(activity.isFinishing());
        waitFor(() -> signaling.role != null);
        Member other = new Member("Videocall_7");
        // The new member is either first in the room because the activity left, or it receives
        // bye, and no dialog was shown.
        assertTrue(other.initiator || other.await("bye") != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableServerShowsOneErrorDialogThatEndsTheCall() throws Exception {
        // With the server stopped before the call, the join fails and closedOrError is set.
        CallHarness.server.stop();
        LiveCallActivity activity = call("Videocall_5", false, false, 0);
        waitFor(() -> activity.closedOrError);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // A second error while one is showing opens no new dialog, so the latest dialog stays the
        // same object.
        new LiveCallActivity.ShowErrorRunnable(activity, "again").run();
        assertSame(error, ShadowDialog.getLatestDialog());
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endedScreenCaptureShowsTheErrorAndEndsTheCall() throws Exception {
        LiveCallActivity activity = call("Videocall_6", false, true, 0);
        // With screenCapture true, the activity asks for capture permission by
        // startActivityForResult and does not join until the result arrives, so role is still
        // null.
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(activity.role);
        shadowOf(activity).receiveResult(permission, Activity.RESULT_OK, new Intent());
        waitFor(() -> activity.role != null);
        assertNull(activity.peerClient.camera);
        // Ending the projection yields an "Error" toast and a dialog whose message contains
        // "revoked", and its neutral button finishes the call.
        activity.peerClient.screenCapturer.endProjection();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(error).getMessage().toString().contains("revoked"));
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
