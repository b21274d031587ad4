// Stand-in for WebRTC's camera capturer: no frames are captured; it keeps which camera is in use.
package org.webrtc;

public class CameraVideoCapturer {
    public boolean frontFacing = true;

    public void switchCamera() {
        frontFacing = !frontFacing;
    }
}
