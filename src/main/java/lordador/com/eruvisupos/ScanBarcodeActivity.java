/*
 * Opens a camera preview, runs a barcode detector on what the camera sees, and hands the first
 * barcode found back to the screen that started this one. onCreate binds the preview view, then
 * builds the detector and camera source together. The camera starts only once the preview's
 * surface exists and stops when that surface goes away. The detector's processor ends the activity
 * with a SUCCESS result.
 */
package lordador.com.eruvisupos;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class ScanBarcodeActivity extends AppCompatActivity {

    /**
     * Surface the camera draws on; its holder is also what cameraSource.start receives.
     */
    SurfaceView cameraPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode);

        cameraPreview = findViewById(R.id.camera_preview);
        createCameraSource();
    }

    private void createCameraSource() {
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).build();
        // The camera source is built around the detector, so every frame it captures goes to that
        // detector.
        final CameraSource cameraSource = new CameraSource.Builder(this, barcodeDetector).build();

        cameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The camera cannot start before the surface exists, which is why start waits
                    // for this callback rather than running in onCreate.
                    cameraSource.start(cameraPreview.getHolder());
                } catch (IOException e) {
                    // A failed start is only printed, and the screen stays open without a preview.
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });

        // FIRST BARCODE BACK TO MAIN
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Empty batches are ignored, so the screen stays open until some frame holds at
                // least one barcode.
                if (barcodes.size() > 0) {
                    Intent intent = new Intent();
                    // Only valueAt(0) is returned, even when one frame holds several barcodes, and
                    // it goes under the key "barcode".
                    intent.putExtra("barcode", barcodes.valueAt(0));
                    setResult(CommonStatusCodes.SUCCESS, intent);
                    // finish() ends the scan after the first hit, so later frames set no new
                    // result.
                    finish();
                }
            }
        });
    }
}
