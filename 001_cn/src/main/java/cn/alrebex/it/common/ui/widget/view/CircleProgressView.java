/*
 * Draws a full faint ring with an arc over it for the progress, both with a 6 dp stroke.
 * setProgress clamps the value and asks for a redraw. onDraw recomputes the arc's rectangle from
 * the current view size on every draw.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.baseui.R;

/**
 * 圆形进度: a ring filled clockwise from the top by the progress (0..100).
 */
public class CircleProgressView extends View {

    /**
     * Subclasses draw with this paint too, and its stroke width sets the inset of both arcs.
     */
    protected final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));
        mFgPaint.setStyle(Paint.Style.STROKE);
        mFgPaint.setStrokeWidth(stroke);
        mFgPaint.setStrokeCap(Paint.Cap.ROUND);
        mFgPaint.setColor(getResources().getColor(R.color.main_primary_color));
    }

    public void setProgress(int progress) {
        // Values below 0 draw no arc, and values above 100 draw the full ring.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBgPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroke stays inside the view; a non-square view gives an
        // oval.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 sweeps 90 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mFgPaint);
    }
}
