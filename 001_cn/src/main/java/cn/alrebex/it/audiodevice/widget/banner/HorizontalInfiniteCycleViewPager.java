/*
 * A ViewPager whose transformer scales each page by its distance from the current one, so side
 * pages appear smaller. A negative page margin pulls them toward the center page.
 */
package cn.alrebex.it.audiodevice.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向轮播：当前页居中放大，两侧页缩小露出一部分
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    /** 两侧页相对当前页的缩放 */
    private static final float MIN_SCALE = 0.8f;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
        init();
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Children are not clipped, so the scaled side pages can draw outside their own slots.
        // Three pages on each side are kept alive.
        setClipChildren(false);
        setOffscreenPageLimit(3);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Scale falls linearly with distance: position 0 gives 1.0, 0.5 gives 0.9, and 1
                // or more stays at 0.8.
                float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    /**
     * 页间距（像素），为负时两侧页向当前页靠拢，露出在当前页两边
     */
    public void setMinPageScaleOffset(float offset) {
        // The offset is cast to int, so any fraction of a pixel is dropped.
        setPageMargin((int) offset);
    }
}
