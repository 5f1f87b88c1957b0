/*
 * Lays out ViewPager pages as a stack. The current page sits at 0.8 scale. Pages to its right pile
 * behind it, each shifted a small step, shrunk by 0.1 and lowered in elevation. A page leaving to
 * the left rotates and fades. Spacing depends on the pager width and on the offscreen page limit
 * read once in the constructor.
 */
package com.alrebex.panel.panelshow.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private ViewPager boundViewPager;
    private int offscreenPageLimit;
    private static final float CENTER_PAGE_SCALE = 0.8f;

    public DepthPageTransformer(@NonNull ViewPager viewPager) {
        boundViewPager = viewPager;
        // Read only here, so a later change to the pager's limit is not picked up.
        offscreenPageLimit = viewPager.getOffscreenPageLimit();
    }

    @Override
    public void transformPage(@NonNull View view, float position) {

        int pageWidth = boundViewPager.getWidth();

        // Example: a width of 1000 at scale 0.8 leaves a margin of (1000 - 800) / 2 = 100 on each
        // side.
        float scaleHorizontalMargin = (pageWidth - pageWidth * CENTER_PAGE_SCALE) / 2;

        // With that margin of 100 and a limit of 2, each stacked page steps 50 px plus 15 dp.
        float translationPerPage = scaleHorizontalMargin / offscreenPageLimit + ScreenUtils.dpToPx(15);

        // Only pages with -1 < position < offscreenPageLimit stay visible.
        if (position >= offscreenPageLimit || position <= -1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // Pages to the right are stacked behind the current one
        if (position >= 0) {
            // Subtracting the page width cancels the pager's own offset of width * position. That
            // leaves a step of translationPerPage per page. For example, with width 1000 and a
            // step of 50, position 1 gets -950 and sits 50 px right of the center.
            float translationX = (translationPerPage - view.getWidth()) * position;
            view.setTranslationX(translationX);
        }

        // At position -0.5 the page turns -15 degrees, and its alpha is 1 + (-0.125) = 0.875.
        if (position > -1 && position < 0) {
            view.setRotation(30 * position);
            view.setAlpha(1 + position * position * position);
        } else if (position > offscreenPageLimit - 1) {
            // The deepest visible page fades by its fractional position: at 2.3 with a limit of 3,
            // alpha is 1 - 2.3 + 2 = 0.7.
            view.setAlpha((float) (1 - position + Math.floor(position)));
        } else {
            view.setRotation(0);
            view.setAlpha(1);
        }

        // The current page is shown at CENTER_PAGE_SCALE, each page behind it is 0.1 smaller
        if (position == 0F) {
            view.setScaleX(CENTER_PAGE_SCALE);
            view.setScaleY(CENTER_PAGE_SCALE);
        } else {
            float scalePerPage = 0.1f;
            // For position 2 the scale is 0.8 - 0.2 = 0.6. min caps pages to the left, whose
            // negative position would raise the scale, at 0.8.
            float scaleFactor = Math.min(CENTER_PAGE_SCALE - scalePerPage * position, CENTER_PAGE_SCALE);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }


        String tag = (String) view.getTag();

        // Nearer pages draw on top: with a limit of 3, position 0 gets 15 and position 2 gets 5.
        ViewCompat.setElevation(view, (offscreenPageLimit - position) * 5);


    }
}
