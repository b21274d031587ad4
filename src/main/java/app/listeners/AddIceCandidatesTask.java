package app.listeners;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import org.webrtc.IceCandidate;

/**
 * Passes the specified ICE candidates to the call's peer wrapper, if there is one.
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
        // Without a peer wrapper all candidates are dropped, not queued.
        if (activity.peerWrapper != null) {
            activity.peerWrapper.sendIceCandidates(candidates);
        }
    }
}
