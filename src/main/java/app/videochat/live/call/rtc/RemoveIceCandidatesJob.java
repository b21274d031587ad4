/*
 * Drops the given remote candidates from the peer client's current connection. It does nothing
 * when no connection exists yet or the close job has already cleared it.
 */
package app.videochat.live.call.rtc;

import org.webrtc.IceCandidate;

/**
 * Removes candidates that the other side withdrew from the peer connection.
 */
public class RemoveIceCandidatesJob implements Runnable {
    public final PeerClient peerClient;
    public final IceCandidate[] candidates;

    public RemoveIceCandidatesJob(PeerClient peerClient, IceCandidate[] candidates) {
        this.peerClient = peerClient;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        if (peerClient.peerConnection != null) {
            peerClient.peerConnection.removeIceCandidates(candidates);
        }
    }
}
