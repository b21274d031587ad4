// Stand-in for the WebRTC engine's PeerConnection: no media flows. Descriptions and candidates are
// plain text; ICE counts as connected while both descriptions and at least one remote candidate are in.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public interface Observer {
        void onLocalDescription(SessionDescription description);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnectionChange(boolean connected);
    }

    private static int nextPort = 50000;

    private final Observer observer;
    private final List<IceCandidate> localCandidates = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean connected;
    private long bytesSent;
    /** Video send cap in kbps; 0 means none. */
    public int maxBitrateKbps;

    public PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /**
     * Unlike WebRTC, where an offer is only handed to a callback, this sets it as the local
     * description at once.
     */
    public void createOffer() {
        setLocalDescription(new SessionDescription(SessionDescription.Type.OFFER, sdp("offer")));
    }

    public void createAnswer() {
        if (remoteDescription == null) {
            throw new IllegalStateException("No remote offer to answer");
        }
        setLocalDescription(new SessionDescription(SessionDescription.Type.ANSWER, sdp("answer")));
    }

    private String sdp(String kind) {
        return "v=0\r\ns=" + kind + "\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\n";
    }

    private void setLocalDescription(SessionDescription description) {
        localDescription = description;
        observer.onLocalDescription(description);
        for (int component = 1; component <= 2; component++) {
            IceCandidate candidate = new IceCandidate("0", 0,
                    "candidate:" + component + " " + component + " udp 2122260223 127.0.0.1 " + nextPort++ + " typ host");
            localCandidates.add(candidate);
            observer.onIceCandidate(candidate);
        }
        update();
    }

    public void setRemoteDescription(SessionDescription description) {
        remoteDescription = description;
        update();
    }

    public void addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        update();
    }

    public void removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate removed : candidates) {
            remoteCandidates.removeIf(candidate -> candidate.sdp.equals(removed.sdp));
        }
        update();
    }

    /** Drops every local candidate, as when the network goes away, and reports them removed. */
    public void dropLocalCandidates() {
        IceCandidate[] dropped = localCandidates.toArray(new IceCandidate[0]);
        localCandidates.clear();
        observer.onIceCandidatesRemoved(dropped);
    }

    private void update() {
        boolean now = localDescription != null && remoteDescription != null && !remoteCandidates.isEmpty();
        if (now != connected) {
            connected = now;
            observer.onIceConnectionChange(now);
        }
    }

    public StatsReport[] getStats() {
        long now = System.currentTimeMillis();
        int sendKbps = connected ? (maxBitrateKbps > 0 ? Math.min(maxBitrateKbps, 1700) : 1700) : 0;
        // Each call adds one second of traffic at the send rate, whatever time has passed: 1700
        // kbps gives 212500 bytes.
        bytesSent += sendKbps * 125L;
        return new StatsReport[] {
                new StatsReport("bweforvideo", "VideoBwe", now, new StatsReport.Value[] {
                        new StatsReport.Value("googAvailableSendBandwidth", String.valueOf(sendKbps * 1000)),
                        new StatsReport.Value("googMaxBitrate", String.valueOf(maxBitrateKbps * 1000))}),
                new StatsReport("Conn-0", "googCandidatePair", now, new StatsReport.Value[] {
                        new StatsReport.Value("googActiveConnection", String.valueOf(connected)),
                        new StatsReport.Value("localCandidates", String.valueOf(localCandidates.size())),
                        new StatsReport.Value("remoteCandidates", String.valueOf(remoteCandidates.size()))}),
                new StatsReport("ssrc_send", "ssrc", now, new StatsReport.Value[] {
                        new StatsReport.Value("bytesSent", String.valueOf(bytesSent))}),
                new StatsReport("ssrc_recv", "ssrc", now, new StatsReport.Value[] {
                        new StatsReport.Value("remoteDescription",
                                remoteDescription == null ? "none" : remoteDescription.type.name())})};
    }

    /** Stops the connection without reporting a change. */
    public void close() {
        connected = false;
    }
}
