/*
 * Checks that the activity has a peer client, then queues a RemoveIceCandidatesJob on that
 * client's executor, so the removal runs there rather than on the thread running this task.
 */
package app.listeners;

import android.util.Log;

import app.videochat.live.call.rtc.RemoveIceCandidatesJob;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import org.webrtc.IceCandidate;

/**
 * Removes the specified ICE candidates from the peer connection on the peer client's executor.
 */
public class RemoveIceCandidatesTask implements Runnable {
    public final LiveCallActivity activity;
    public final IceCandidate[] candidates;

    public RemoveIceCandidatesTask(LiveCallActivity activity, IceCandidate[] candidates) {
        this.activity = activity;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        // With no peer client, the removals are logged as an error and dropped.
        if (activity.peerClient == null) {
            Log.e("CallLiveActivity",
                    "Received ICE candidate removals for a non-initialized peer connection.");
            return;
        }
        activity.peerClient.executor.execute(new RemoveIceCandidatesJob(activity.peerClient, candidates));
    }
}
