/*
 * Stand-in for the MLKit camera-scan library (king) (not served here): only the members this app
 * calls. ML Kit's detector is native, so the frames are decoded with zxing.
 */
package com.king.mlkit.vision.barcode.analyze;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Finds the barcodes in a camera frame from its brightness (Y) plane. */
public class BarcodeScanningAnalyzer implements Analyzer<List<Barcode>> {
    private final GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    /** formats: Barcode.FORMAT_ALL_FORMATS, the one choice offered here. */
    public BarcodeScanningAnalyzer(int formats) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public AnalyzeResult<List<Barcode>> analyze(ImageProxy image) {
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        int rowStride = plane.getRowStride();
        byte[] luminance = new byte[width * height];
        for (int row = 0; row < height; row++) {
            buffer.position(row * rowStride);
            buffer.get(luminance, row * width, width);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        Result[] results;
        try {
            results = reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result r : results) {
            barcodes.add(new Barcode(r.getText()));
        }
        return new AnalyzeResult<>(barcodes);
    }
}
