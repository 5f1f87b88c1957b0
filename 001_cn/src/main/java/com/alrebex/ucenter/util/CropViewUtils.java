package com.alrebex.ucenter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * The small copy of the avatar kept for the header: a centred square, 120 px a side, as JPEG.
 */
public class CropViewUtils {
    private static final int MIN_SIDE = 120;

    /** Answers the picture unchanged where it can't be decoded. */
    public static byte[] cropImage(byte[] image) {
        Bitmap source = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (source == null) {
            return image;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        Bitmap small = Bitmap.createScaledBitmap(square, Math.min(MIN_SIDE, side), Math.min(MIN_SIDE, side), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
