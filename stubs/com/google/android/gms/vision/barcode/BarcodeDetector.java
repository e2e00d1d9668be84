// Small working replacement for Google Mobile Vision's BarcodeDetector (com.google.android.gms:play-services-vision,
// not served here): it decodes the frame's picture for real with ZXing (com.google.zxing:core).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeDetector extends Detector<Barcode> {

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<Barcode>();
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            // Keeps at most one barcode, under key 0, with the same decoded text in both fields,
            // whereas Mobile Vision can return several barcodes from one frame.
            barcodes.append(0, new Barcode(result.getText(), result.getText()));
        } catch (NotFoundException e) {
            // no barcode in the picture
        }
        return barcodes;
    }

    public static class Builder {

        public Builder(Context context) {}

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
