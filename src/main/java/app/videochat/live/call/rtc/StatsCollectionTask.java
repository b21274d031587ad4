package app.videochat.live.call.rtc;

import java.util.TimerTask;

/**
 * Collects the connection's statistics on the peer client's executor and reports them.
 */
public class StatsCollectionTask extends TimerTask {
    public final PeerClient peerClient;

    public StatsCollectionTask(PeerClient peerClient) {
        this.peerClient = peerClient;
    }

    @Override
    public void run() {
        peerClient.executor.execute(() -> {
            if (peerClient.peerConnection != null) {
                peerClient.events.onPeerConnectionStatsReady(peerClient.peerConnection.getStats());
            }
        });
    }
}
