// Plain stand-in for the device camera behind Google Mobile Vision's CameraSource (com.google.android.gms:play-services-vision,
// not served here; the camera is a device). The picture in front of the camera is CameraSource.inFront: a test or a run
// places a Bitmap there, and once started the camera hands it to the detector as one frame. Nothing there: no frame.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    public static Bitmap inFront;

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (inFront != null) {
            detector.receiveFrame(new Frame.Builder().setBitmap(inFront).build());
        }
        return this;
    }

    /**
     * Does nothing in this stub. The real stop ends the camera preview and frame delivery.
     */
    public void stop() {}

    public static class Builder {

        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
