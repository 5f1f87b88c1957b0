/*
 * A Glide bitmap transformation that center-crops to the target size, then rounds the corners by
 * radius pixels. With topOnly false it uses Glide's roundedCorners. With topOnly true it paints
 * the cropped image through a shader into a pooled bitmap as a rounded rectangle, then repaints
 * the bottom strip as a plain rectangle. equals, hashCode and the disk cache key all depend on
 * radius and topOnly, so Glide caches a separate result for each setting.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide变换：按控件大小居中裁剪后圆角（可只圆上方两角）
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "cn.alrebex.it.audiodevice.view.CornerTransform";

    private final int radius;
    private final boolean topOnly;

    /**
     * @param radius 圆角半径（像素）
     */
    public CornerTransform(Context context, int radius) {
        // The two-argument form rounds all four corners. The context is not kept in either
        // constructor.
        this(context, radius, false);
    }

    /**
     * @param topOnly 为true时只圆上方两角
     */
    public CornerTransform(Context context, int radius, boolean topOnly) {
        this.radius = radius;
        this.topOnly = topOnly;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (!topOnly) {
            return TransformationUtils.roundedCorners(pool, cropped, radius);
        }
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        // The output bitmap comes from Glide's pool and is given an alpha channel, so the cut
        // corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // the lower corners square again
        canvas.drawRect(new RectF(0, Math.max(0, height - radius), width, height), paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius && ((CornerTransform) o).topOnly == topOnly;
    }

    @Override
    public int hashCode() {
        // Mixes the ID hash, the radius and the flag, so two instances that are equal also hash
        // alike.
        return (ID.hashCode() * 31 + radius) * 2 + (topOnly ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins ID, radius and flag, for example ID followed by 16true, so different
        // settings never share a disk cache entry.
        messageDigest.update((ID + radius + topOnly).getBytes(Charset.forName("UTF-8")));
    }
}
