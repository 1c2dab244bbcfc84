/*
 * Turns a string into a QR code bitmap: ZXing encodes it into a bit matrix, which is copied module
 * by module into an ARGB_8888 bitmap.
 */
package com.dream.life.library.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dream.life.library.utils.LogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code bitmaps (ZXing).
 */
public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * A black-on-white (size x size unless the content needs more) QR code of the UTF-8 content, or null if it cannot be encoded.
     */
    public static Bitmap initQrCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone, narrower than ZXing's default, leaves more of the bitmap to the
        // code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtil.e("QRCodeUtil", String.valueOf(e));
            return null;
        }
        // Dimensions come from the matrix, not from size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: with width 100, x 3 and y 2 land at index 203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
