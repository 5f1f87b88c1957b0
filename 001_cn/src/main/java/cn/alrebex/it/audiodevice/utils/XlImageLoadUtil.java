/*
 * Loads images into ImageViews with Glide, with an optional placeholder and circular or
 * rounded-corner cropping, and builds blurred images by downscaling and then running a box blur in
 * plain Java. The load methods start a Glide request tied to the given context and return at once.
 * blurImageUrl instead receives the bitmap, blurs it on arrival, and falls back to the placeholder
 * resource when loading fails.
 */
package cn.alrebex.it.audiodevice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.audiodevice.view.CornerTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载（Glide）：网络图、圆形图、圆角图、资源图、动图与模糊背景
 */
public class XlImageLoadUtil {

    /** 模糊前缩小的倍数 */
    private static final int BLUR_SCALE = 8;
    /** 模糊半径（缩小后的像素） */
    private static final int BLUR_RADIUS = 4;

    public static void loadUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param placeHolder 加载中与加载失败时显示的图
     */
    public static void loadUrl(Context context, ImageView imageView, String url, int placeHolder) {
        // The same image serves as the placeholder while loading and as the error image.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeHolder).error(placeHolder))
                .into(imageView);
    }

    /**
     * @param circle       裁成圆形
     * @param roundCorner  裁成圆角
     * @param cornerRadius 圆角半径（dp）
     */
    public static void loadUrl(Context context, ImageView imageView, String url, int placeHolder,
                               boolean circle, boolean roundCorner, int cornerRadius) {
        RequestOptions options = new RequestOptions().placeholder(placeHolder).error(placeHolder);
        // Circle wins when both flags are set. With neither flag, no transform is applied.
        if (circle) {
            options = options.transform(new CircleCrop());
        } else if (roundCorner) {
            // The radius is converted from dp to px before CornerTransform receives it.
            options = options.transform(new CornerTransform(context, ScreenUtil.dip2px(context, cornerRadius)));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCircleUrl(Context context, ImageView imageView, String url, int placeHolder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeHolder).error(placeHolder))
                .into(imageView);
    }

    /**
     * @param animate 为false时不做渐显
     */
    public static void loadCircleImageView(Context context, ImageView imageView, String url, int placeHolder, boolean animate) {
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(placeHolder).error(placeHolder);
        if (!animate) {
            // dontAnimate turns off Glide's default transition for this request.
            options = options.dontAnimate();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 只有上方两个角为圆角
     *
     * @param radius 圆角半径（dp）
     */
    public static void loadTopCornerUrl(Context context, ImageView imageView, String url, int radius) {
        final int radiusPx = ScreenUtil.dip2px(context, radius);
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CornerTransform(context, radiusPx, true)))
                .into(imageView);
    }

    public static void loadResourceId(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 显示资源中的动图（gif）
     */
    public static void loadGif(Context context, int resId, ImageView imageView) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    /**
     * 把图片模糊后设为控件的图，图为空时不变
     */
    public static void blur(Bitmap bitmap, ImageView imageView) {
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(blurBitmap(bitmap));
    }

    /**
     * 加载网络图并模糊后显示，加载失败时模糊显示占位图
     */
    public static void blurImageUrl(String url, final int placeHolder, final ImageView imageView) {
        RequestBuilder<Bitmap> request = Glide.with(imageView.getContext()).asBitmap().load(url);
        // A SimpleTarget receives the bitmap instead of the view, so the loaded image is never
        // shown unblurred.
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                blur(resource, imageView);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // If the placeholder cannot be decoded as a bitmap, decodeResource gives null and
                // blur leaves the view unchanged.
                blur(android.graphics.BitmapFactory.decodeResource(imageView.getResources(), placeHolder), imageView);
            }
        });
    }

    /**
     * 缩小后做两遍方框模糊
     */
    static Bitmap blurBitmap(Bitmap source) {
        // Downscaling by 8 lets a 4-pixel radius cover about 32 source pixels and cuts the work. A
        // 400×300 image becomes 50×37, and max(1, …) keeps tiny images at least 1×1.
        int width = Math.max(1, source.getWidth() / BLUR_SCALE);
        int height = Math.max(1, source.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // A horizontal pass writes from pixels into temp, then a vertical pass writes back into
        // pixels. Two passes of a 1-D box give a 2-D box blur at far lower cost.
        boxBlur(pixels, temp, width, height, true);
        boxBlur(temp, pixels, width, height, false);
        // The result is returned at the reduced size, not the source size.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        // For the horizontal pass outer walks rows, and for the vertical pass it walks columns.
        // inner walks along the line being blurred.
        int outer = horizontal ? height : width;
        int inner = horizontal ? width : height;
        for (int o = 0; o < outer; o++) {
            for (int i = 0; i < inner; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges: it holds up to 9 pixels in the middle and 5
                // at an end. n counts the pixels actually summed, so edge averages are not
                // darkened.
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(inner - 1, i + BLUR_RADIUS); k++) {
                    int p = horizontal ? in[o * width + k] : in[k * width + o];
                    // The unsigned shift keeps alpha in 0–255 despite the sign bit of ARGB ints.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? o * width + i : i * width + o;
                // Each channel average is at most 255, so the four channels repack without
                // overlapping.
                out[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
