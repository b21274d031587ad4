package app.listeners;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import org.webrtc.IceCandidate;

/**
 * Passes the specified ICE candidate to the call's signalling client, if there is one.
 */
public class AddIceCandidateTask implements Runnable {
    public final LiveCallActivity activity;
    public final IceCandidate candidate;

    public AddIceCandidateTask(LiveCallActivity activity, IceCandidate candidate) {
        this.activity = activity;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        // Without a signalling client the candidate is dropped, not queued.
        if (activity.signalingClient != null) {
            activity.signalingClient.sendIceCandidate(candidate);
        }
    }
}
