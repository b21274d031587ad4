/*
 * Reacts to a stopped MediaProjection by showing a short error toast and posting a
 * ShowErrorRunnable with the revoked-permission message.
 */
package app.listeners;

import android.media.projection.MediaProjection;
import android.widget.Toast;

import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

/**
 * Callback for when the MediaProjection stops.
 */
public class ScreenCaptureStopCallback extends MediaProjection.Callback {
    public final LiveCallActivity activity;

    public ScreenCaptureStopCallback(LiveCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        // runOnUiThread puts the error display on the UI thread, whichever thread delivers onStop.
        activity.runOnUiThread(new LiveCallActivity.ShowErrorRunnable(activity, "User revoked permission to capture the screen."));
    }
}
