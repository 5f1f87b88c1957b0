/*
 * Wraps an inflated loading layout whose ivRotate image carries a frame animation. showLoading
 * starts or stops that animation and shows or hides the view together, and isShowing returns the
 * last state requested.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.alrebex.it.phone.R;

public class CfgNetLoading extends LinearLayout {

    /**
     * Starts true whatever the inflated visibility is, so isShowing reports true until showLoading
     * is first called.
     */
    private boolean isShowing = true;
    private ImageView mIvLoading;
    private AnimationDrawable mLoadingAnimation;

    public CfgNetLoading(Context context) {
        super(context);
        init();
    }

    public CfgNetLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.cfg_net_loading, this);
        mIvLoading = findViewById(R.id.ivRotate);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void showLoading(boolean isShow) {
        this.isShowing = isShow;
        // The animation is fetched lazily and kept once found; if the background is not an
        // AnimationDrawable, only visibility changes.
        if (mLoadingAnimation == null && (mIvLoading.getBackground() instanceof AnimationDrawable)) {
            mLoadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        }
        if (mLoadingAnimation != null) {
            if (isShow) {
                if (!mLoadingAnimation.isRunning()) {
                    mLoadingAnimation.start();
                }
            } else {
                mLoadingAnimation.stop();
            }
        }
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
