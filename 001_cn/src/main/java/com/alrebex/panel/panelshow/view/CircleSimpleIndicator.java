/*
 * Draws a centred row of page dots. initTabItems sets the count and resets the selection to the
 * first dot, and trigger moves the selection. onMeasure sizes the view from the count, and onDraw
 * paints the selected dot dark and the others light. The radius and gap are fixed in dp and
 * converted to pixels once in the constructor.
 */
package com.alrebex.panel.panelshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot filled.
 */
public class CircleSimpleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private int mCount;
    private int mCurrent;

    public CircleSimpleIndicator(Context context) {
        this(context, null);
    }

    public CircleSimpleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSimpleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // A 3 dp radius and an 8 dp gap. At density 2 these are 6 px and 16 px.
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    /**
     * Sets the number of dots and selects the first.
     */
    public void initTabItems(int count) {
        // A negative count is treated as 0, so no dots are drawn and the width is the padding
        // alone.
        mCount = Math.max(count, 0);
        mCurrent = 0;
        // The width depends on the count, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Selects the dot of the given page.
     */
    public void trigger(int position) {
        // Out-of-range positions are ignored, and the previously selected dot stays selected.
        if (position >= 0 && position < mCount) {
            mCurrent = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with 4 dots: 4*12 + 3*16 = 96 px plus padding. The height is 12 px
        // plus padding.
        int width = (int) (mCount * 2 * mRadius + Math.max(mCount - 1, 0) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = mCount * 2 * mRadius + Math.max(mCount - 1, 0) * mGap;
        // Starts at the first dot's centre. It centres the row in the actual width, which can
        // differ from the measured one.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? Color.parseColor("#FF333333") : Color.parseColor("#FFCCCCCC"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
