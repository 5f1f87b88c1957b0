/*
 * Shared base for bridge plugins that draw an icon on a header TextView. setImg loads a drawable
 * from an http or https URL through Glide, or decodes any other string as base64 at once. It then
 * sets the result as the view's left compound drawable and clears the view's text. A null URL or a
 * failed Glide load calls setImgFail, where each subclass chooses its fallback. isUiPlugin returns
 * true for every subclass.
 */
package com.alrebex.iot.me.plugins;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.bitmap.ImageUtils;
import cn.alrebex.it.logger.BHLog;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.smarthome.hdjsbridge.Plugin;

/**
 * BaseNavigationBarPlugin
 */

public abstract class BaseNavigationBarPlugin extends Plugin {

    private static final String TAG = BaseNavigationBarPlugin.class.getSimpleName();

    /**
     * Header view that every subclass writes to, supplied once through the constructor.
     */
    protected TextView opTextView;

    public BaseNavigationBarPlugin(TextView opTextView) {
        this.opTextView = opTextView;
    }

    public void setImg(String url) {
        if (url == null) {
            setImgFail();
        } else if (url.startsWith("http") || url.startsWith("https")) {
            BHLog.i(TAG, "setLeftImg download begin url=" + url);
            // The load is bound to the application context and finishes later in a Glide callback,
            // so the view changes after setImg has returned.
            GlideApp.with(AppTrace.getContext())
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            BHLog.i(TAG, "setRightImg failed.");
                            setImgFail();
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            BHLog.i(TAG, "setRightImg success");

                            setImgSuccess(resource);
                        }
                    });
        } else {
            // Decoding runs at once on the calling thread. The bitmap is wrapped with the
            // application's resources so it is scaled for the screen density.
            Bitmap bitmap = ImageUtils.base64ToBitmap(url);
            setImgSuccess(new BitmapDrawable(AppTrace.getContext().getResources(), bitmap));
        }
    }

    @Override
    public boolean isUiPlugin() {
        return true;
    }

    private void setLeftImg(String url) {
        if (url == null) {
            setImgFail();
        } else {
            BHLog.i(TAG, "setLeftImg download begin url=" + url);
            GlideApp.with(AppTrace.getContext())
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            BHLog.i(TAG, "setLeftImg failed.");
                            setImgFail();
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            BHLog.i(TAG, "setLeftImg success");

                            setImgSuccess(resource);
                        }
                    });
        }

    }

    private void setImgSuccess(Drawable drawable) {
        // setCompoundDrawables draws nothing useful without bounds, so the intrinsic size is set
        // first to keep the image at its natural dimensions. Clearing the text leaves only the
        // icon visible.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        opTextView.setCompoundDrawables(drawable, null, null, null);
        opTextView.setText("");
    }

    /**
     * Called for a null URL or a failed Glide load; each subclass decides what the view shows
     * instead.
     */
    public abstract void setImgFail();

    protected void clearImage(){
        // Removes all four compound drawables but keeps the current text, unlike setImgSuccess,
        // which clears it.
        opTextView.setCompoundDrawables(null, null, null, null);
    }

}
