/*
 * Draws a ring of short tick segments on the circle set up by BaseCircleBar and colors them with a
 * sweep gradient. onSizeChanged derives outer and inner radii, their bounding ovals and a rotation
 * matrix from the base's center, radius, size and angle, and onDraw uses all of them. The filled
 * part runs from startColor to endColor over mid degrees, and the rest shows bkColor. canStartDrag
 * accepts touches up to OFFSET beyond either edge of the ring.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import cn.alrebex.it.common.ui.widget.view.BaseCircleBar;
import cn.alrebex.it.logger.BHLog;

public class AirControlBar extends BaseCircleBar {
    private final int OFFSET = 45; //最大偏移量
    /**
     * Angular width in degrees of each tick; ticks start every 6 degrees, so a 4 degree gap
     * separates them.
     */
    private final float GAP_ANGLE = 2;

    private Path mPath;
    private Paint mPaint;
    private Matrix matrix;
    private RectF ovalEx;
    private RectF ovalIn;
    private float radiusEx = 0;
    private float radiusIn = 0;

    public AirControlBar(Context context) {
        super(context);
        this.ovalEx = new RectF();
        this.ovalIn = new RectF();
        init();
    }

    public AirControlBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.ovalEx = new RectF();
        this.ovalIn = new RectF();
        init();
    }

    private void init() {
        this.mPath = new Path();
        this.matrix = new Matrix();
        this.mPaint = new Paint();
        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.mPaint.setDither(true);
        this.mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.radiusEx = this.radius;
        this.radiusIn = this.radiusEx - this.size;
        this.ovalEx = new RectF(this.cx - this.radiusEx, this.cy - this.radiusEx, this.cx + this.radiusEx, this.cy + this.radiusEx);
        this.ovalIn = new RectF(this.cx - this.radiusIn, this.cy - this.radiusIn, this.cx + this.radiusIn, this.cy + this.radiusIn);
        // Rotates the gradient so that its zero position lines up with the start of the arc at 180
        // - angle degrees.
        this.matrix.setRotate(180 - this.angle, this.cx, this.cy);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.mPath.reset();
        float sweep = 0f, mSweep = 6f;
        // Each tick is a closed wedge: an inner arc drawn backward from its end, joined to an
        // outer arc drawn forward. The loop adds one tick every 6 degrees until MAX_ANGLE is
        // reached.
        while (sweep < MAX_ANGLE) {
            this.mPath.addArc(this.ovalIn, 180 - this.angle + sweep + GAP_ANGLE, -GAP_ANGLE);
            this.mPath.arcTo(this.ovalEx, 180 - this.angle + sweep, GAP_ANGLE);
            this.mPath.close();
            sweep += mSweep;
        }

        // A disabled bar gets stop 0, so the ticks take bkColor. Otherwise the fill covers at
        // least GAP_ANGLE, so one tick stays colored. For example, mid 90 gives stop 0.25, and the
        // repeated stop makes a hard edge to bkColor.
        float stop = this.enable ? Math.max(this.mid, GAP_ANGLE) / 360f : 0;
        SweepGradient sweepGradient = new SweepGradient(this.cx, this.cy, new int[]{this.startColor, this.endColor, this.bkColor}, new float[]{0, stop, stop});
        sweepGradient.setLocalMatrix(this.matrix);
        this.mPaint.setShader(sweepGradient);
        canvas.drawPath(this.mPath, this.mPaint);
    }

    @Override
    protected boolean canStartDrag(float distance) {
        BHLog.d("AirControlBar canStartDrag distance=" + distance + " radiusEx=" + this.radiusEx + " radiusIn=" + this.radiusIn + " OFFSET=" + OFFSET);
        // Distance is measured from the center, so the ring band from radiusIn to radiusEx is
        // widened by OFFSET on each side.
        return distance <= this.radiusEx + OFFSET && distance >= this.radiusIn - OFFSET;
    }
}
