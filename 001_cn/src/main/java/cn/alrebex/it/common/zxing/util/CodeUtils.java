/*
 * Renders a string as a square QR code bitmap with ZXing. The writer encodes with UTF-8, the
 * highest error correction level and a one-module margin. Each cell of the resulting bit matrix
 * becomes a black or white ARGB pixel.
 */
package cn.alrebex.it.common.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.alrebex.it.logger.BHLog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码工具
 */
public final class CodeUtils {

    /**
     * Static helpers only, so no instances are made.
     */
    private CodeUtils() {
    }

    /**
     * A square QR code image of the content, black on white, of the given side in px; null when
     * it can not be made.
     */
    public static Bitmap createQRCode(String content, int heightPix) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The same value is used for width and height. ZXing never returns a matrix smaller
            // than the code itself, so the real size is read back from the matrix rather than
            // reusing heightPix.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: cell (x=3, y=2) in a 100-wide matrix lands at 2*100+3 =
                    // 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            BHLog.e("CodeUtils", "createQRCode failed: " + e);
            return null;
        }
    }
}
