/*
 * Static helpers that load an image into an ImageView through Glide. showImage treats the string
 * as a local path when such a file exists and as a URL otherwise, and uses one resource id for
 * both placeholder and error. loadNoCache always reads a file and skips both the disk and memory
 * caches, so a changed file at the same path is read again.
 */
package cn.alrebex.it.phone.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.imageloader.GlideRequest;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImageLoaderUtil {
    private static final String TAG = "ImageLoader";

    private ImageLoaderUtil() {
    }

    public static void showImage(String picUrl, ImageView mIvImage) {
        showImage(picUrl, mIvImage, 0);
    }

    public static void showImage(String picUrl, ImageView mIvImage, int dadfaultID) {
        // A null path loads nothing and leaves the view's current image as it is.
        if (picUrl != null) {
            File f = new File(picUrl);
            GlideRequest<Drawable> load;
            // 本地文件存在时加载文件，否则按地址加载
            if (f.exists()) {
                load = GlideApp.with(mIvImage).load(f);
            } else {
                load = GlideApp.with(mIvImage).load(picUrl);
            }
            load.placeholder(dadfaultID)
                    .error(dadfaultID)
                    .into(mIvImage);

        }
    }

    public static void loadNoCache(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(new File(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用缓存
                .skipMemoryCache(true)
                .into(imageView);
    }
}
