/*
 * Writes a kbps cap to the peer client's current connection. It is skipped when the connection has
 * not been created yet or has been closed and cleared.
 */
package app.videochat.live.call.rtc;

/**
 * Caps the video send bitrate of the peer connection.
 */
public class SetMaxBitrateTask implements Runnable {
    public final PeerClient peerClient;
    public final int maxBitrateKbps;

    public SetMaxBitrateTask(PeerClient peerClient, int maxBitrateKbps) {
        this.peerClient = peerClient;
        this.maxBitrateKbps = maxBitrateKbps;
    }

    @Override
    public void run() {
        if (peerClient.peerConnection != null) {
            peerClient.peerConnection.maxBitrateKbps = maxBitrateKbps;
        }
    }
}
