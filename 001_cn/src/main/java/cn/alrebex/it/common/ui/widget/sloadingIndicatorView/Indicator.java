/*
 * Base for loading figures drawn as a Drawable. draw(Canvas) hands one shared paint to the
 * subclass's draw(Canvas, Paint), and colour, alpha and colour filter all change that paint. start
 * builds the animator list on its first call through createAnimation and starts each animator not
 * already started. stop ends them and drops the list, so the next start builds fresh animators.
 */
package cn.alrebex.it.common.ui.widget.sloadingIndicatorView;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A drawable animated loading figure: subclasses draw it with the paint and make the animators
 * that move it.
 */
public abstract class Indicator extends Drawable implements Animatable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null while stopped; isRunning reports whether it is set.
     */
    private List<Animator> mAnimators;

    protected Indicator() {
        // Opaque white fill until setColor is called.
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Makes (and starts) the animators of the figure.
     */
    public abstract List<Animator> createAnimation();

    public void postInvalidate() {
        // invalidateSelf goes to the drawable's callback, so a redraw happens only once a host has
        // set itself as callback.
        invalidateSelf();
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            mAnimators = createAnimation();
        }
        for (Animator animator : mAnimators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    public void stop() {
        if (mAnimators != null) {
            for (Animator animator : mAnimators) {
                animator.end();
            }
            // Dropping the list makes the next start call createAnimation again instead of
            // restarting the ended animators.
            mAnimators = null;
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimators != null;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
