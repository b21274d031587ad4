/*
 * Handles the ICE-connected event for a LiveCallActivity. It marks the call connected and logs the
 * time since the call started. Unless the peer client is missing or the call is closed or failed,
 * it then starts once-per-second stats collection and hides the loading view.
 */
package app.listeners;

import android.util.Log;

import app.videochat.live.call.rtc.StatsCollectionTask;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

public class IceConnectedTask implements Runnable {
    public final LiveCallActivity activity;
    public final long delayMs;

    public IceConnectedTask(LiveCallActivity activity, long delayMs) {
        this.activity = activity;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        Log.d("CallLiveActivity", "ICE connected, delay=" + delayMs + "ms");
        // Set before the closed check, so the flag is true even when the method returns early.
        activity.connected = true;

        long delta = System.currentTimeMillis() - activity.callStartMillis;
        Log.i("CallLiveActivity", "Call connected: delay=" + delta + "ms");
        if (activity.peerClient == null || activity.closedOrError) {
            Log.w("CallLiveActivity", "Call is connected in closed or error state");
            return;
        }
        // Enable statistics callback.
        try {
            activity.peerClient.statsTimer.schedule(new StatsCollectionTask(activity.peerClient), 0L, 1000);
        } catch (Exception e) {
            Log.e("PCRTCClient", "Can not schedule statistics timer", e);
        }
        activity.setLoadingVisible(false);
    }
}
