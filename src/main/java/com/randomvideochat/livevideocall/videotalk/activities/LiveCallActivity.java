/*
 * Runs one call. It reads the media choices from the intent, joins the signalling room and drives
 * the peer client from the signalling events. The first member of the room makes the offer; the
 * second sets the remote offer and answers it. Local descriptions, candidates and connection
 * changes from the peer client are handed back to the main thread as tasks, some carrying the time
 * elapsed since callStartMillis. The remote bye, an ICE disconnect, the error dialog and
 * destruction all end in disconnect, which leaves the room, closes the peer client and finishes.
 */
package com.randomvideochat.livevideocall.videotalk.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.ViewGroup;

import app.listeners.AddIceCandidateTask;
import app.listeners.AddIceCandidatesTask;
import app.listeners.IceConnectedTask;
import app.listeners.IceDisconnectedTask;
import app.listeners.RemoveIceCandidatesTask;
import app.listeners.ScreenCaptureStopCallback;
import app.listeners.SendSessionDescriptionTask;
import app.ui.overlay.LoadingOverlayView;
import app.videocall.ui.CallFragment;
import app.videocall.ui.StatsHudFragment;
import app.videochat.live.call.rtc.CallRole;
import app.videochat.live.call.rtc.MediaSettings;
import app.videochat.live.call.rtc.PeerClient;
import app.videochat.live.call.rtc.SignalingClient;

import com.randomvideochat.livevideocall.videotalk.R;

import org.webrtc.IceCandidate;
import org.webrtc.RendererCommon.ScalingType;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;

/**
 * The call screen. Signalling events arrive on the main thread; the peer client's events arrive on
 * its executor thread and are posted to the main thread as the tasks in app.listeners.
 */
public class LiveCallActivity extends Activity
        implements CallFragment.CallControls, SignalingClient.Events, PeerClient.Events {
    /**
     * Keys shared with ConnectionActivity.startCall; the whole extras bundle is also given
     * unchanged to both fragments as their arguments.
     */
    public static final String EXTRA_ROOMID = "org.appspot.apprtc.ROOMID";
    public static final String EXTRA_VIDEO_CALL = "org.appspot.apprtc.VIDEO_CALL";
    public static final String EXTRA_DISPLAY_HUD = "org.appspot.apprtc.DISPLAY_HUD";
    public static final String EXTRA_SCREENCAPTURE = "org.appspot.apprtc.SCREENCAPTURE";
    public static final String EXTRA_VIDEO_BITRATE = "org.appspot.apprtc.VIDEO_BITRATE";
    public static final int SCREEN_CAPTURE_REQUEST = 1;

    public SignalingClient signalingClient;
    public PeerClient peerClient;
    public CallRole role;
    public MediaSettings mediaSettings;
    public boolean connected;
    /**
     * Set when joining starts; the elapsed times passed to the tasks are measured from it.
     */
    public long callStartMillis;
    /**
     * Set by the first ShowErrorRunnable, so later errors never open a second dialog.
     */
    public boolean closedOrError;
    /**
     * The mic starts on; toggleMic flips this flag and the audio track together.
     */
    public boolean micEnabled = true;
    public LoadingOverlayView loadingView;
    public SurfaceViewRenderer remoteRenderer;
    public CallFragment callFragment;
    public StatsHudFragment hudFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        remoteRenderer = findViewById(R.id.remote_video_view);
        Intent intent = getIntent();
        // A missing video extra means a video call, and a missing bitrate means 0, which is no
        // cap.
        mediaSettings = new MediaSettings(intent.getBooleanExtra(EXTRA_VIDEO_CALL, true),
                intent.getBooleanExtra(EXTRA_SCREENCAPTURE, false), intent.getIntExtra(EXTRA_VIDEO_BITRATE, 0));

        callFragment = new CallFragment();
        hudFragment = new StatsHudFragment();
        callFragment.setArguments(intent.getExtras());
        hudFragment.setArguments(intent.getExtras());
        getFragmentManager().beginTransaction()
                .add(R.id.call_fragment_container, callFragment)
                .add(R.id.hud_fragment_container, hudFragment)
                .commit();

        loadingView = new LoadingOverlayView(this);
        peerClient = new PeerClient(this);
        signalingClient = new SignalingClient(this, this);
        // Screen capture needs the user's consent first, so joining waits for onActivityResult.
        // peerClient already exists by then to receive the capturer.
        if (mediaSettings.screenCapture) {
            MediaProjectionManager projectionManager =
                    (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(projectionManager.createScreenCaptureIntent(), SCREEN_CAPTURE_REQUEST);
        } else {
            startCall();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests are ignored.
        if (requestCode != SCREEN_CAPTURE_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Run directly because this already runs on the main thread; closing the dialog ends
            // the call.
            new ShowErrorRunnable(this, "Screen capture permission was not granted.").run();
            return;
        }
        // Set before startCall, so createPeerConnection sees the capturer and creates no camera.
        peerClient.screenCapturer = new ScreenCapturerAndroid(data, new ScreenCaptureStopCallback(this));
        startCall();
    }

    public void startCall() {
        callStartMillis = System.currentTimeMillis();
        setLoadingVisible(true);
        signalingClient.join(getIntent().getStringExtra(EXTRA_ROOMID));
    }

    public void setLoadingVisible(boolean visible) {
        // Hiding only removes the overlay while it is attached, so hiding it when it is not shown
        // does nothing.
        if (visible) {
            loadingView.show(findViewById(android.R.id.content));
        } else if (loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    /**
     * Ends the call the same way a remote bye does.
     */
    public void onIceDisconnected() {
        disconnect();
    }

    // Signalling events, on the main thread.

    @Override
    public void onConnectedToRoom(CallRole role) {
        this.role = role;
        // Both calls queue on the peer client's executor, so the connection exists before the
        // offer job runs.
        peerClient.createPeerConnection(mediaSettings);
        if (role.initiator) {
            peerClient.createOffer();
        }
    }

    @Override
    public void onRemoteDescription(SessionDescription description) {
        peerClient.setRemoteDescription(description);
        // role is set by now, since polling, and so every message, starts only after
        // onConnectedToRoom. The answerer's remote offer is queued before its answer job.
        if (!role.initiator) {
            peerClient.createAnswer();
        }
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        peerClient.addRemoteIceCandidate(candidate);
    }

    @Override
    public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
        // Signalling events already run on the main thread, so runOnUiThread runs the task at
        // once.
        runOnUiThread(new RemoveIceCandidatesTask(this, candidates));
    }

    @Override
    public void onChannelClose() {
        disconnect();
    }

    @Override
    public void onChannelError(String description) {
        // Runs at once on the main thread; ShowErrorRunnable shows the dialog only for the first
        // error.
        runOnUiThread(new ShowErrorRunnable(this, description));
    }

    // Peer connection events, on the peer client's executor thread.

    @Override
    public void onLocalDescription(SessionDescription description) {
        // The elapsed time is taken here, on the executor thread, when the description is ready,
        // not later when the task runs.
        runOnUiThread(new SendSessionDescriptionTask(this, description, System.currentTimeMillis() - callStartMillis));
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        runOnUiThread(new AddIceCandidateTask(this, candidate));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        // This event carries the peer's own withdrawn local candidates, unlike
        // onRemoteIceCandidatesRemoved, and is posted like the other peer events.
        runOnUiThread(new AddIceCandidatesTask(this, candidates));
    }

    @Override
    public void onIceConnectionChange(boolean iceConnected) {
        // A connect is posted with the time since the call started; a disconnect is posted as its
        // own task.
        runOnUiThread(iceConnected
                ? new IceConnectedTask(this, System.currentTimeMillis() - callStartMillis)
                : new IceDisconnectedTask(this));
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        // The report array is handed to the HUD on the main thread.
        runOnUiThread(() -> hudFragment.updateEncoderStatistics(reports));
    }

    // Call controls.

    @Override
    public void disconnect() {
        // Each client is released once and then nulled. Repeated calls from the dialog, channel
        // close, ICE disconnect and onDestroy leave and close only the first time.
        if (signalingClient != null) {
            signalingClient.leave();
            signalingClient = null;
        }
        if (peerClient != null) {
            peerClient.close();
            peerClient = null;
        }
        setLoadingVisible(false);
        finish();
    }

    @Override
    public void switchCamera() {
        peerClient.switchCamera();
    }

    @Override
    public boolean toggleMic() {
        // Starting from true, the first call disables the audio track and returns false.
        micEnabled = !micEnabled;
        peerClient.setAudioEnabled(micEnabled);
        return micEnabled;
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        remoteRenderer.setScalingType(scalingType);
    }

    @Override
    protected void onDestroy() {
        // Covers exits that did not pass through a call control, such as the back key. When
        // disconnect already ran, the clients are null and only the overlay check and finish
        // repeat.
        disconnect();
        super.onDestroy();
    }

    /**
     * Shows an error once and ends the call when the dialog is closed.
     */
    public static class ShowErrorRunnable implements Runnable {
        public final LiveCallActivity activity;
        public final String message;

        public ShowErrorRunnable(LiveCallActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            if (activity.closedOrError) {
                return;
            }
            activity.closedOrError = true;
            // Not cancelable, so the OK button is the only way to close the dialog, and it always
            // ends the call.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.call_error)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                        dialog.cancel();
                        activity.disconnect();
                    })
                    .create()
                    .show();
        }
    }
}
