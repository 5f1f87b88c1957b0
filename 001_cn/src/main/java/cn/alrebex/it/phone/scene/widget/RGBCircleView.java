/*
 * Custom view that draws a filled circle inside a thin ring of the same color, centered and sized
 * from the shorter side; setColor updates both paints and redraws.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class RGBCircleView extends View {
    private Context mContext;
    private Paint mStrokePaint;
    private Paint mCirclePaint;
    /**
     * View size recorded by onSizeChanged and read by onDraw to place both circles.
     */
    private float mWidth;
    private float mHeight;

    public RGBCircleView(Context context) {
        this(context, null);
    }

    public RGBCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RGBCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setAntiAlias(true);
        mStrokePaint.setAntiAlias(true);
        // Ring line width, in pixels.
        mStrokePaint.setStrokeWidth(1.2f);
    }

    /**
     * A wrap_content side (AT_MOST) is capped at 100 px, and that cap comes from the width spec in
     * every branch. Exact sides keep their spec size, and if neither spec is AT_MOST the result of
     * super.onMeasure stands. Wrap_content in a 300 px wide parent gives 100 x 100; a fixed 80 px
     * width with wrap_content height gives 80 x 80.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int size = Math.min(widthSpecSize, 100);
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(size, size);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(size, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
    }

    /**
     * Takes a packed ARGB int, not a resource id, and applies it to both the fill and the ring.
     */
    public void setColor(int color) {
        mCirclePaint.setColor(color);
        mStrokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both radii come from the shorter side. With w = 100, the ring radius is 45 (a 5 px margin)
        // and the disc radius is 37.
        canvas.drawCircle(mWidth / 2, mHeight / 2, (Math.min(mWidth, mHeight) - 10) / 2, mStrokePaint);
        canvas.drawCircle(mWidth / 2, mHeight / 2, (Math.min(mWidth, mHeight) - 10) / 2 - 8, mCirclePaint);
    }

}
