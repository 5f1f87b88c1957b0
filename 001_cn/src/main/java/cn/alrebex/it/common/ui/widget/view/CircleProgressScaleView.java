/*
 * Draws ten tick marks inside the ring that the parent draws, one every 36 degrees from the top,
 * using the ring's background paint.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A {@link CircleProgressView} with scale marks every tenth of the ring.
 */
public class CircleProgressScaleView extends CircleProgressView {

    public CircleProgressScaleView(Context context) {
        this(context, null);
    }

    public CircleProgressScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Ticks run from 1.5 to 2.5 stroke widths in from the nearer edge. In a 200 by 200 view
        // with a 12-pixel stroke they span radii 70 to 82, while the ring covers 88 to 100.
        float outer = Math.min(cx, cy) - mBgPaint.getStrokeWidth() * 1.5f;
        float inner = outer - mBgPaint.getStrokeWidth();
        for (int i = 0; i < 10; i++) {
            double a = Math.toRadians(i * 36 - 90);
            canvas.drawLine((float) (cx + inner * Math.cos(a)), (float) (cy + inner * Math.sin(a)),
                    (float) (cx + outer * Math.cos(a)), (float) (cy + outer * Math.sin(a)), mBgPaint);
        }
    }
}
