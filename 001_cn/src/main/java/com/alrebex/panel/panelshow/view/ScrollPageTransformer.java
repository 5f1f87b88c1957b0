package com.alrebex.panel.panelshow.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * An implementation of {@link android.support.v4.view.ViewPager.PageTransformer} that
 * scales pages down as they move away from the center and marks the centered page as selected.
 */
public class ScrollPageTransformer implements ViewPager.PageTransformer {

    private static final float min_scale = 0.85f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Scale shrinks with distance from the centre but never below 0.85. At position 0.1 the
        // scale is 0.9; at 0.5 it is 0.85. Pages left of -1 keep their last scale.
        float scaleFactor = Math.max(min_scale, 1 - Math.abs(position));
        if (position < -1) { // [-Infinity,-1)
        } else if (position <= 0) { // [-1,0]
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else if (position > 0 && position < 1) { // (0,1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else if (position >= 1) { // [1,+Infinity)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        }

        // This is an exact float compare, so only a page resting at 0 is selected; mid-swipe, no
        // page is.
        if (position == 0) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }
}
