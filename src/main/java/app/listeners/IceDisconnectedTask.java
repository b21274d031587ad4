/*
 * Marks the LiveCallActivity as disconnected, then calls its onIceDisconnected, so that handler
 * already sees connected as false.
 */
package app.listeners;

import android.util.Log;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

public class IceDisconnectedTask implements Runnable {
    public final LiveCallActivity activity;

    public IceDisconnectedTask(LiveCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("CallLiveActivity", "ICE disconnected");
        activity.connected = false;
        activity.onIceDisconnected();
    }
}
