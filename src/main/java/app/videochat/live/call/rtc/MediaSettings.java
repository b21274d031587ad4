package app.videochat.live.call.rtc;

/**
 * Media choices of one call, taken from the call screen's extras.
 */
public class MediaSettings {
    public final boolean videoCall;
    public final boolean screenCapture;
    /** Video send cap in kbps; 0 or less means no cap. */
    public final int maxVideoBitrate;

    public MediaSettings(boolean videoCall, boolean screenCapture, int maxVideoBitrate) {
        this.videoCall = videoCall;
        this.screenCapture = screenCapture;
        this.maxVideoBitrate = maxVideoBitrate;
    }
}
