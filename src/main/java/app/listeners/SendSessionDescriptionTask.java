/*
 * Forwards a local session description to the signalling client, then applies any video bitrate
 * cap on the peer client's executor. The role decides the message: an initiator sends it as an
 * offer, any other side as an answer.
 */
package app.listeners;

import android.util.Log;

import app.videochat.live.call.rtc.SetMaxBitrateTask;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import org.webrtc.SessionDescription;

public class SendSessionDescriptionTask implements Runnable {
    public final LiveCallActivity activity;
    public final SessionDescription description;
    /**
     * Used only in the debug log.
     */
    public final long delayMs;

    public SendSessionDescriptionTask(LiveCallActivity activity, SessionDescription description, long delayMs) {
        this.activity = activity;
        this.description = description;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        if (activity.signalingClient != null) {
            Log.d("CallLiveActivity", "Sending " + description.type + ", delay=" + delayMs + "ms");
            if (activity.role.initiator) {
                activity.signalingClient.sendOfferSdp(description);
            } else {
                activity.signalingClient.sendAnswerSdp(description);
            }

        }
        // The cap is applied even without a signalling client. A value of 0 or less means no cap.
        if (activity.mediaSettings.maxVideoBitrate > 0) {
            // Setting the bitrate is queued on the peer client's executor rather than done on this
            // thread.
            Log.d("CallLiveActivity", "Set video maximum bitrate: " + activity.mediaSettings.maxVideoBitrate);
            activity.peerClient.executor.execute(
                    new SetMaxBitrateTask(activity.peerClient, activity.mediaSettings.maxVideoBitrate));
        }
    }
}
