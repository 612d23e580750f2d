// Stand-in for CameraKit's CameraListener (com.flurgle.camerakit, not served).
package com.flurgle.camerakit;

public abstract class CameraListener {
    public void onCameraOpened() {
    }

    public void onCameraClosed() {
    }

    public void onPictureTaken(byte[] jpeg) {
    }
}
