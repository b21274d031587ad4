package app.listeners;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import org.webrtc.IceCandidate;

/**
 * Passes the removed local ICE candidates to the call's signalling client, if there is one.
 */
public class AddIceCandidatesTask implements Runnable {
    public final LiveCallActivity activity;
    public final IceCandidate[] candidates;

    public AddIceCandidatesTask(LiveCallActivity activity, IceCandidate[] candidates) {
        this.activity = activity;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        // Without a signalling client all candidates are dropped, not queued.
        if (activity.signalingClient != null) {
            activity.signalingClient.sendIceCandidateRemovals(candidates);
        }
    }
}
