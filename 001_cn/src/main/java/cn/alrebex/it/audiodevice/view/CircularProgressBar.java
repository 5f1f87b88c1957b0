/*
 * Draws a progress ring. The faint full-circle track is always drawn; a rounded arc running
 * clockwise from the top, sized by progress over max, is added only after setPlay. Each setter
 * stores its value and calls invalidate, so onDraw repaints with it; setIdle clears the playing
 * flag and sets progress back to zero.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：围绕播放按钮画出当前进度；空闲时只画底圈
 */
public class CircularProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgressMax = 100;
    private int mProgress = 0;
    private boolean mPlaying = false;

    public CircularProgressBar(Context context) {
        super(context);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The stroke is 3 dp converted to pixels by screen density; for example, at density 3 it
        // is 9 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FFCAA381"));
    }

    public void setProgressMax(int progressMax) {
        mProgressMax = progressMax;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * 播放中：画出进度
     */
    public void setPlay() {
        mPlaying = true;
        invalidate();
    }

    /**
     * 空闲（无歌曲）：进度归零，只画底圈
     */
    public void setIdle() {
        mPlaying = false;
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the whole stroke inside the view; otherwise
        // half of it would be clipped at the edges.
        float inset = mTrackPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // A max of zero or less skips the arc, which also avoids dividing by zero on the next
        // line.
        if (mPlaying && mProgressMax > 0) {
            // Progress is capped at max, so the sweep never passes 360 degrees; for example,
            // progress 25 of 100 gives 90 degrees.
            float sweep = 360f * Math.min(mProgress, mProgressMax) / mProgressMax;
            // A start angle of -90 puts the arc's beginning at the top of the circle.
            canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        }
    }
}
