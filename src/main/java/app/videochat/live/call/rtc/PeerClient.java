/*
 * Wraps one WebRTC peer connection for the call screen. Every method that touches the connection
 * queues a job on the single-thread executor, so jobs run one at a time in call order.
 * createPeerConnection must come before the offer, answer, description and candidate methods;
 * their jobs would otherwise find peerConnection null. close cancels the stats timer, queues the
 * closing of the connection and stops the executor, so jobs queued earlier still run first.
 */
package app.videochat.live.call.rtc;

import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Owns the peer connection and the local media. Every engine call runs on the single executor
 * thread, and the engine's events are reported from that thread.
 */
public class PeerClient {
    public interface Events extends PeerConnection.Observer {
        void onPeerConnectionStatsReady(StatsReport[] reports);
    }

    public final Events events;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Timer statsTimer = new Timer();
    public final AudioTrack localAudioTrack = new AudioTrack();
    /** The camera of a video call; null for audio-only and screen-capture calls. */
    public CameraVideoCapturer camera;
    public ScreenCapturerAndroid screenCapturer;
    public PeerConnection peerConnection;

    public PeerClient(Events events) {
        this.events = events;
    }

    public void createPeerConnection(MediaSettings settings) {
        // The camera is created on the calling thread, before the connection job. A screen-capture
        // call must therefore set screenCapturer before this call for the camera to be skipped.
        if (settings.videoCall && screenCapturer == null) {
            camera = new CameraVideoCapturer();
        }
        executor.execute(() -> peerConnection = new PeerConnection(events));
    }

    public void createOffer() {
        executor.execute(() -> peerConnection.createOffer());
    }

    public void createAnswer() {
        executor.execute(() -> peerConnection.createAnswer());
    }

    public void setRemoteDescription(SessionDescription description) {
        executor.execute(() -> peerConnection.setRemoteDescription(description));
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        executor.execute(() -> peerConnection.addIceCandidate(candidate));
    }

    public void switchCamera() {
        if (camera != null) {
            executor.execute(camera::switchCamera);
        }
    }

    public void setAudioEnabled(boolean enabled) {
        executor.execute(() -> localAudioTrack.setEnabled(enabled));
    }

    public void close() {
        statsTimer.cancel();
        executor.execute(() -> {
            // Null only when createPeerConnection was never called, since its job is always queued
            // ahead of this one.
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }
        });
        // shutdown lets the queued close job and everything before it finish, but the executor
        // takes no new jobs afterwards, so close is the last call.
        executor.shutdown();
    }
}
