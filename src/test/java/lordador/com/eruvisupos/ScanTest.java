/*
 * Checks the scan path end to end. A product is saved under a code, a picture of that code is put
 * in front of the camera, and MainActivity's scan button starts ScanBarcodeActivity for a result.
 * Creating the preview surface starts the camera, which passes the picture to the detector; the
 * processor then finishes the scanner with SUCCESS. That result is fed back to MainActivity, which
 * fills in the product.
 */
package lordador.com.eruvisupos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class ScanTest extends AppTest {

    @Test
    public void scannedBarcodeFillsTheProduct() throws Exception {
        MainActivity main = saveProduct(launch(), "4800016644801", "Coffee", "7.5", "9");
        // inFront is static, so it is set before the scanner starts and reset to null at the end.
        // Otherwise later tests would still get a frame.
        CameraSource.inFront = picture("4800016644801");

        click(main, R.id.bt_scan);
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        ScanBarcodeActivity scanner = start(ScanBarcodeActivity.class, scan);
        SurfaceView preview = scanner.findViewById(R.id.camera_preview);
        // Calling surfaceCreated on each registered callback plays the part of the surface
        // appearing, which starts the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertTrue(scanner.isFinishing());
        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(scanner).getResultCode());

        // Delivers the scanner's code and intent to MainActivity as the answer to the same
        // request.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("4800016644801", text(main, R.id.barcode_result));
        assertEquals("Coffee 9 7.5", text(main, R.id.tv_product) + " " + text(main, R.id.tv_price) + " " + text(main, R.id.tv_supplierprice));
        // A successful scan plays R.raw.barcodesound.
        assertTrue(shadowOf(MainActivity.mySound).wasResourcePlayed(R.raw.barcodesound));

        shadowOf(main).receiveResult(scan, CommonStatusCodes.SUCCESS, null);
        // A SUCCESS with no intent leaves this text in the barcode field.
        assertEquals("No barcode found", text(main, R.id.barcode_result));
        CameraSource.inFront = null;
    }

    static Bitmap picture(String ean) throws Exception {
        // Encodes the code at 300 by 120; set modules become black pixels and the rest white.
        BitMatrix matrix = new MultiFormatWriter().encode(ean, BarcodeFormat.EAN_13, 300, 120);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
