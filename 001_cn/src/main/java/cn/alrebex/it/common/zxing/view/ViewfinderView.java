/*
 * Custom scanner overlay. onSizeChanged centres a square frame; onDraw shades everything outside
 * it, draws L-shaped corner marks and a moving laser line, then schedules its own next draw. The
 * laser position lives in a field that each draw advances, so the animation depends on onDraw
 * being called repeatedly. The frame Rect is exposed by reference for callers that need the scan
 * area.
 */
package cn.alrebex.it.common.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码框: darkens the screen around a square frame in the middle, marks its corners, sweeps a
 * laser line through it and shows a label under it.
 */
public class ViewfinderView extends View {

    /**
     * Milliseconds between redraws of the frame area, about 50 a second; this drives the laser
     * animation.
     */
    private static final long ANIMATION_DELAY = 20L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until the first size change; recomputed in place there, so the reference from getFrame
     * stays valid.
     */
    private final Rect mFrame = new Rect();
    private final float mDensity;
    private String mLabelText;
    /**
     * Top y of the laser line in view pixels; advanced by each draw and wrapped back to the frame
     * top.
     */
    private int mLaserTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        // Label size is 14 sp, using scaledDensity so it follows the user's font scale.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelText(String labelText) {
        mLabelText = labelText;
        invalidate();
    }

    /**
     * The frame, in this view's coordinates.
     */
    public Rect getFrame() {
        // Returns the live Rect, not a copy; a caller that changes it also changes what is drawn.
        return mFrame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is 62.5% of the shorter view side, centred. For example, 1080x1920 gives side
        // 675, left (1080-675)/2 = 202 and top (1920-675)/2 = 622.
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        mFrame.set(left, top, left + size, top + size);
        // Restart the laser at the new frame top, so it never starts outside a smaller frame.
        mLaserTop = top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Four translucent black bands cover the areas above, left of, right of and below the
        // frame, leaving the frame itself clear.
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        mPaint.setColor(Color.parseColor("#CAA381"));
        // Each corner is two rects: a 16 dp arm across and a 16 dp arm down, each 3 dp thick.
        int corner = (int) (16 * mDensity);
        int thick = (int) (3 * mDensity);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + corner, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + thick, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.top, mFrame.right, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.top, mFrame.right, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - thick, mFrame.left + corner, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - corner, mFrame.left + thick, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.bottom - thick, mFrame.right, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.bottom - corner, mFrame.right, mFrame.bottom, mPaint);

        // Skips the laser before the first size change, while the frame is still empty.
        if (mFrame.height() > 0) {
            // Moves 2 dp per draw. At density 3 that is 6 px, so a 675 px frame is crossed in
            // about 113 draws before wrapping.
            mLaserTop += (int) (2 * mDensity);
            if (mLaserTop >= mFrame.bottom) {
                mLaserTop = mFrame.top;
            }
            // Inset by the corner thickness so the line stays inside the corner marks; the line is
            // 2 dp tall.
            canvas.drawRect(mFrame.left + thick, mLaserTop, mFrame.right - thick, mLaserTop + mDensity * 2, mPaint);
        }

        if (!TextUtils.isEmpty(mLabelText)) {
            // Centred horizontally, with its baseline 32 dp below the frame.
            canvas.drawText(mLabelText, width / 2f, mFrame.bottom + 32 * mDensity, mTextPaint);
        }
        // Invalidates only the frame rectangle after the delay. The shading and label outside it
        // are not redrawn on each tick.
        postInvalidateDelayed(ANIMATION_DELAY, mFrame.left, mFrame.top, mFrame.right, mFrame.bottom);
    }
}
