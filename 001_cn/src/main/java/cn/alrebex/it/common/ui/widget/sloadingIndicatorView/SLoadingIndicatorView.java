/*
 * Hosts one indicator drawable and runs its animation only while the view is attached and visible.
 * The view registers as the drawable's callback and accepts it in verifyDrawable, so each frame's
 * invalidateSelf ends in invalidate here. onDraw then paints the indicator inside the padding. The
 * visibility and attach callbacks start and stop it.
 */
package cn.alrebex.it.common.ui.widget.sloadingIndicatorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中: shows an animated {@link Indicator} (five pulsing bars) while visible.
 */
public class SLoadingIndicatorView extends View {

    private final Indicator mIndicator;

    public SLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new LineScalePulseOutWaveIndicator(new int[]{60, 80, 100, 80, 60}, 5);
        // Without this callback the indicator's redraw requests would reach no view.
        mIndicator.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The indicator draws within its bounds, so setting them inside the padding keeps the
        // padding clear.
        mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility passed in belongs to changedView, which may be an ancestor. Any value
        // other than VISIBLE, or being detached, stops the animation.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            mIndicator.start();
        } else {
            mIndicator.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            mIndicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so no animator keeps invalidating a view that is leaving the
        // window.
        mIndicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mIndicator.draw(canvas);
    }
}
