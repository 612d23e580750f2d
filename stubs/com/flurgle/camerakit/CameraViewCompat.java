// Stand-in for CameraKit's camera preview (com.flurgle.camerakit, not served) and the device camera: a
// picture hands back the image file the lens "sees" (scene), else a grey frame the size of the view.
package com.flurgle.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Unlike CameraKit's view, this opens no camera and draws no preview: start and stop only set the
 * open flag and call the listener.
 */
public class CameraViewCompat extends FrameLayout {
    public static File scene;
    private CameraListener listener;
    private boolean open;

    public CameraViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    public void start() {
        open = true;
        post(() -> listener.onCameraOpened());
    }

    public void stop() {
        if (open) {
            open = false;
            listener.onCameraClosed();
        }
    }

    public void captureImage() {
        if (!open) {
            return;
        }
        byte[] jpeg;
        try {
            if (scene != null) {
                jpeg = Files.readAllBytes(scene.toPath());
            } else {
                Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                jpeg = out.toByteArray();
            }
        } catch (IOException e) {
            return;
        }
        post(() -> listener.onPictureTaken(jpeg));
    }
}
