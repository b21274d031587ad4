// Stand-in for WebRTC's screen capturer: no frames are captured; it holds the MediaProjection permission and its callback.
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid {
    public final Intent permissionData;
    public final MediaProjection.Callback callback;

    public ScreenCapturerAndroid(Intent permissionData, MediaProjection.Callback callback) {
        this.permissionData = permissionData;
        this.callback = callback;
    }

    /** Ends the projection, as the system does when the user revokes it. */
    public void endProjection() {
        callback.onStop();
    }
}
