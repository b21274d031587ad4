package app.videochat.live.call.rtc;

/**
 * This side's place in the room, as the signalling server assigned it on join.
 */
public class CallRole {
    /** The first member of a room sends the offer; the second answers it. */
    public final boolean initiator;
    public final String clientId;

    public CallRole(boolean initiator, String clientId) {
        this.initiator = initiator;
        this.clientId = clientId;
    }
}
