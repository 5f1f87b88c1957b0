/*
 * CoordinatorLayout behavior that shrinks the album cover and slides and shrinks the title as the
 * AppBarLayout collapses. Views and starting sizes are read once, on the first dependency change;
 * each change then turns the bar's offset into a fraction, 1 fully expanded and 0 fully collapsed,
 * used by fillImageView for the cover size and by fillLabel for the text offset and size.
 */
package cn.alrebex.it.audiodevice.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

/**
 *
 * 歌曲列表页的顶部透明大图，滚动时缩小的实现
 */

public class MusicListHeaderBarHavior extends CoordinatorLayout.Behavior<View> {
    private View mIvCover;
    private View mViewLabel;
    private TextView mTvName;
    private TextView mTvSonger;
    private int mSmallWidth;
    private int mDiffWidth;
    private float mDiffTextSize;
    private int mMaxTop;
    private float mMinTextSize;
    private float mTxtSize;
    private boolean mIsInit = false;
    private int mIvLeft;
    private int mIvTop;
    private int mDiffIvLeft;
    private int mDiffTop;
    private View mAuthorCover;
    /**
     * Share of the starting title size kept when collapsed: a 20px title ends at 12px.
     */
    private static final float TXT_SIZE_MIN = 0.6f;

    public MusicListHeaderBarHavior() {
        super();
    }

    public MusicListHeaderBarHavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child,
                                   @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View
            dependency) {

        if (!mIsInit) {
            mIsInit = true;
            // The cover is looked up in the child; the anchor cover, label and texts are looked up
            // in the AppBarLayout.
            mIvCover = child.findViewById(R.id.cv_audio_play_album);
            mAuthorCover = dependency.findViewById(R.id.iv_anchor_header_cover);
            mViewLabel = dependency.findViewById(R.id.rl_label);

            mTvName = (TextView) dependency.findViewById(R.id.tv_audio_play_name);
            mTvSonger = (TextView) dependency.findViewById(R.id.tv_audio_play_artist);

            // A 200px cover with 40dp at 120px leaves 80px for scale to multiply.
            mSmallWidth = ScreenUtils.dpToPx(40);
            mDiffWidth = mIvCover.getMeasuredWidth() - mSmallWidth;
            mTxtSize = mTvName.getTextSize();
            mMinTextSize = mTxtSize * TXT_SIZE_MIN;
            mDiffTextSize = mTxtSize - mMinTextSize;
            mDiffIvLeft = mViewLabel.getLeft() - mIvCover.getLeft();
            mDiffTop = mViewLabel.getTop() - mIvCover.getTop();

            mIvLeft = mIvCover.getLeft();
            mIvTop = mIvCover.getTop();
        }

        // Read on every change; range 300 with top -150 gives scale 0.5, and a range of 0 gives
        // NaN.
        mMaxTop = Math.abs(((AppBarLayout) dependency).getTotalScrollRange());
        // 滚动距离 = 顶距 +　最大距离
        // 此值的变化在 [ 0 ， mMaxTop]
        float scale = (float) (mMaxTop + dependency.getTop()) / mMaxTop * 1.0f;

        fillImageView(child, dependency, scale);
        fillLabel(child, dependency, scale);

        return true;
    }

    /**
     * 设置图片缩小
     */
    private void fillImageView(View child, View dependency, float scale) {
        // One value sets both sides so the cover stays square: 120 + 80 × 0.5 = 160px.
        int width = (int) (mSmallWidth + mDiffWidth * scale);
        int layoutWidth = width;
        int layoutHeight = width;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvCover.getLayoutParams
                ();
        layoutParams.gravity = 0;
        layoutParams.width = layoutWidth;
        layoutParams.height = layoutHeight;
        mIvCover.setLayoutParams(layoutParams);

        // Recomputed from current view positions on each call, replacing the init values.
        mDiffIvLeft = mViewLabel.getLeft() + mAuthorCover.getLeft() - mIvLeft;
        mDiffTop = mViewLabel.getTop() + mAuthorCover.getTop() - mIvTop;

        float left = mDiffIvLeft * (1 - scale);
        float top = mDiffTop * (1 - scale);

    }

    /**
     * 设置标签平移
     */
    private void fillLabel(View child, View dependency, float scale) {

        // Same fraction as scale: a 20px title at 0.5 is 12 + 0.5 × 8 = 16px, and the texts shift
        // right by the anchor cover width plus 12dp, times (1 - scale), so zero when expanded.
        float scaleLabel = (float) (mMaxTop + dependency.getTop()) / mMaxTop * 1.0f;
        float textsize = mMinTextSize + scaleLabel * mDiffTextSize;
        float px = (mAuthorCover.getMeasuredWidth() + ScreenUtils.dpToPx(12)) * (1 - scale);

        mTvName.setTranslationX(px);
        mTvSonger.setTranslationX(px);
        // Pixels, because the starting size came from getTextSize, which returns pixels.
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public float pxToDp(float pxValue) {
        // 300px at density 3 returns 100.5; any exception while reading the density returns -1.
        try {
            final float scale = AppTrace.getContext().getResources().getDisplayMetrics().density;
            return (pxValue / scale + 0.5f);
        } catch (Exception e) {

        }
        return -1;
    }

}
