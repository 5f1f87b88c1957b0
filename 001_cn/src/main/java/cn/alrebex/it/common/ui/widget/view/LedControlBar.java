/*
 * Draws a thick arc-shaped slider with rounded ends: a background band, a gradient-filled band
 * whose sweep is the inherited value mid, and an optional round thumb at the end of that sweep.
 * onSizeChanged must run before drawing, because it derives every radius, bounding oval and the
 * gradient from the inherited geometry fields. onDraw then builds each band as one closed path
 * made of the outer arc, an end cap, the inner arc and the start cap. dispatchTouchEvent keeps an
 * enclosing NestedScrollView from stealing the gesture, and canStartDrag limits drags to a ring
 * around the band.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import cn.alrebex.baseui.R;
import cn.alrebex.it.logger.BHLog;

/**
 * 滑动进度条
 *
 */
public class LedControlBar extends BaseCircleBar {
    private int width;
    private int height;
    private final int OFFSET = 45;//拖动判定的距离阈值
    private int gradientType = 0;
    /**
     * Thumb radius, half of the dragSize attribute; zero means no thumb is drawn.
     */
    private float radiusDrag = 0;
    private float radiusEx = 0;             /* 实际弧形半径  */
    private float radiusIn = 0;
    private float radiusMid = 0;
    private float radiusTail = 0;
    private float arcAngle = 0;
    private RectF ovalEx = new RectF();    /* 弧形外围外框  */
    private RectF ovalIn = new RectF();
    private RectF ovalTailLeft = new RectF();
    private RectF ovalTailRight = new RectF();
    private Path mPath;
    private Matrix matrix;
    private Shader gradient = null;
    private Paint mPaint;
    private Paint mProgressPaint;
    private Bitmap mBitmap;
    private Paint dragPaint;
    private Paint smartDragPaint;
    private boolean isAdjust = true;
    private float mTxMin;
    private float mTyMin;
    private float adjustRadius; //自定义偏移量
    private ViewParent mTempScrollView;
    private boolean modify = false;


    public LedControlBar(Context context) {
        super(context);
        init();
    }

    public LedControlBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LedControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, cn.alrebex.baseui.R.styleable.LedControlBar);
        // Attribute defaults are no thumb, a linear gradient (type 0) and an adRadius of 15.
        radiusDrag = ta.getDimension(R.styleable.LedControlBar_dragSize, 0) / 2;
        gradientType = ta.getInt(R.styleable.LedControlBar_gradient, 0);
        adjustRadius = ta.getInteger(R.styleable.LedControlBar_adRadius, 15);
        ta.recycle();
        init();
    }

    private void init() {
        mPath = new Path();
        matrix = new Matrix();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(bkColor);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mProgressPaint.setColor(bkColor);
        mProgressPaint.setDither(true);
        mProgressPaint.setAntiAlias(true);

        dragPaint = new Paint();
        dragPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dragPaint.setColor(getResources().getColor(R.color.color_242527));
        dragPaint.setDither(true);
        dragPaint.setAntiAlias(true);

        smartDragPaint = new Paint();
        smartDragPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        smartDragPaint.setColor(getResources().getColor(R.color.color_242527));
        smartDragPaint.setDither(true);
        smartDragPaint.setAntiAlias(true);
    }

    public void setRadiusAndCy(boolean flag) {
        this.modify = flag;
    }

    /**
     * 计算弧形及两端圆头的外框和渐变
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Half the band thickness is the end-cap radius. When the thumb is wider than the band,
        // the outer radius is pulled in by the difference so the thumb fits. For example, dragSize
        // 40 and size 16 give radiusTail 8 and dr 12, so a radius of 200 gives radiusEx 188,
        // radiusIn 172 and radiusMid 180.
        radiusTail = size / 2.0F;
        float dr = radiusDrag - radiusTail;
        // The inherited radius and center y are moved by adjustRadius before anything is derived,
        // so every oval below uses the adjusted values.
        radius -= adjustRadius;
        cy -= adjustRadius;//圆心y坐标减调整值

        if (dr > 0) {
            radiusEx = radius - dr;
        } else {
            radiusEx = radius;
        }
        radiusIn = radiusEx - size;
        radiusMid = (radiusEx + radiusIn) / 2;
        arcAngle = angle - (float) (radiusTail / radiusMid * 180 / Math.PI);
        ovalEx = new RectF(cx - radiusEx, cy - radiusEx, cx + radiusEx, cy + radiusEx);
        ovalIn = new RectF(cx - radiusIn, cy - radiusIn, cx + radiusIn, cy + radiusIn);

        // Cap centers lie on the mid circle at the band's two ends, mirrored about cx, at the same
        // vertical offset sinr from cy.
        float cosr = (float) (radiusMid * Math.cos(Math.PI * angle / 180));
        float sinr = (float) (radiusMid * Math.sin(Math.PI * angle / 180));
        ovalTailLeft = new RectF(cx - cosr - radiusTail, cy + sinr - radiusTail, cx - cosr + radiusTail, cy + sinr + radiusTail);
        ovalTailRight = new RectF(cx + cosr - radiusTail, cy + sinr - radiusTail, cx + cosr + radiusTail, cy + sinr + radiusTail);
        BHLog.i("LedControlBar gradientType="+gradientType);
        switch (gradientType) {
            case 0:
                // startColor is at the bottom-right corner and endColor at the top-left.
                gradient = new LinearGradient(width, height, 0, 0, startColor, endColor, Shader.TileMode.REPEAT);
                break;
            case 1:
                // A sweep gradient starts at 3 o'clock. It is rotated to begin at the band's left
                // end, minus the cap's angular width radiusTail / radiusMid in degrees (8 / 180
                // rad is about 2.5°).
                gradient = new SweepGradient(cx, cy, startColor, endColor);
                Matrix matrix = new Matrix();
                matrix.setRotate(180 - angle - (float) (radiusTail / radiusMid * 180 / Math.PI), cx, cy);
                gradient.setLocalMatrix(matrix);
                break;
        }
        // The thumb position for mid = 10, using the same formula as onDraw (ag = mid + 90 -
        // angle); onDraw snaps the thumb here when it lands close by.
        float ag = 100 - angle;
        mTxMin = cx - (float) (radiusMid * Math.sin(Math.PI * ag / 180));;
        mTyMin = cy + (float) (radiusMid * Math.cos(Math.PI * ag / 180));
    }

    /**
     * 设置渐变色和背景色
     */
    public void setGradient(int startColor, int endColor, int bkColor) {

        // Before the first size change width and height are 0, so the colors are only stored and
        // the gradient is built on the next size change. Here the gradient is always linear,
        // whatever gradientType is.
        this.startColor = startColor;
        this.endColor = endColor;
        this.bkColor = bkColor;
        mPaint.setColor(bkColor);
        if(width != 0 || height != 0){
            gradient = new LinearGradient(width, height, 0, 0, startColor, endColor, Shader.TileMode.REPEAT);
            invalidate();
        }

    }

    private boolean mIsNoMinProgress = false;
    public void setNoMinProgress(boolean isNoMinProgress){
        mIsNoMinProgress = isNoMinProgress;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background band: outer arc clockwise from the left end over MAX_ANGLE, then the right
        // cap, the inner arc back, and the left cap, closed into one filled shape.
        mPath.reset();
        mPath.addArc(ovalEx, 180 - angle, MAX_ANGLE);
        mPath.arcTo(ovalTailRight, angle, 180);
        mPath.arcTo(ovalIn, 180 - angle + MAX_ANGLE, -MAX_ANGLE);
        mPath.arcTo(ovalTailLeft, -angle, 180);
        mPath.close();
        mPaint.setShader(null);
        canvas.drawPath(mPath, mPaint);
        if (enable) {
            mPath.reset();
            // Unless this is turned off, a mid of 0 is drawn as 10, and a mid below 10 becomes 11
            // once progress exceeds min. This writes the inherited field during drawing.
            if (!mIsNoMinProgress) {
                if (mid == 0){
                    mid = 10;
                }
                //如果mid没有设置好，就根据是否有progress进行设置
                if (mid < 10 && progress > min){
                    mid = 11;
                }
                BHLog.d("mid","progress:"+progress+",mid:"+mid);
            }
            // (tx, ty) is the point on the mid circle at canvas angle 180 - angle + mid, the end
            // of the filled sweep, because sin(ag) equals cos(mid - angle) and cos(ag) equals
            // -sin(mid - angle).
            float ag = mid + 90 - angle;
            float tx = cx - (float) (radiusMid * Math.sin(Math.PI * ag / 180));
            float ty = cy + (float) (radiusMid * Math.cos(Math.PI * ag / 180));
            RectF ovalTail = new RectF(tx - radiusTail, ty - radiusTail, radiusTail + tx, radiusTail + ty);
            // Same outline as the background, but with sweep mid and an end cap centered at (tx,
            // ty).
            mPath.addArc(ovalEx, 180 - angle, mid);
            mPath.arcTo(ovalTail, 90 + ag, 180);
            mPath.arcTo(ovalIn, 180 - angle + mid, -mid);
            mPath.arcTo(ovalTailLeft, -angle, 180);
            mPath.close();

            mPaint.setShader(gradient);
            canvas.drawPath(mPath, mPaint);

            if (radiusDrag > 0 && isAdjust) {
                BHLog.i("DrawAllocation==>"+"tx:"+tx+" ty="+ty);
                // The thumb is snapped to the minimum position when it lies right of and below
                // that point and within one thumb diameter of it horizontally.
                if (tx >= mTxMin && ty >= mTyMin) {
                    if (Math.abs(tx - mTxMin) < radiusDrag * 2) {
                        tx = mTxMin;
                        ty = mTyMin;
                    }
                }
                // The thumb is a solid circle with a gradient dot of a quarter of its radius.
                canvas.drawCircle(tx, ty, radiusDrag, dragPaint);
                smartDragPaint.setShader(gradient);
                canvas.drawCircle(tx, ty, radiusDrag / 4, smartDragPaint);

                mPointF.set(tx, ty);
            }
        }
    }

    @Override
    protected boolean canStartDrag(float distance) {
        BHLog.d("LedControlBar canStartDrag distance="+distance+" radiusEx="+radiusEx+" radiusIn="+radiusIn+" OFFSET="+OFFSET);
        // Accepts distances in the band widened by OFFSET on both sides. For example, radiusIn 172
        // and radiusEx 188 give 127 to 233. The result is always false when adjustment is off.
        return isAdjust && distance <= radiusEx + OFFSET && distance >= radiusIn - OFFSET;
    }

    /**
     * false表示不能拖动，true表示可以拖动
     * @param adjust
     */
    public void setAdjust(boolean adjust) {
        this.isAdjust = adjust;
    }

    /**
     * Last drawn thumb center; it changes only when the thumb is drawn.
     */
    private PointF mPointF = new PointF();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While denied, every event is consumed here and never reaches the base class's touch
        // handling.
        if (deny) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //父控件是NestedScrollView则禁止其事件拦截
            for (ViewParent view = getParent(); view != null; view = view.getParent()) {
                if (view instanceof NestedScrollView) {
                    mTempScrollView = view;
                    mTempScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mTempScrollView != null) {
                mTempScrollView.requestDisallowInterceptTouchEvent(false);
            }
            mTempScrollView = null;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);

    }

    private boolean deny = false;

    public void setDeny(boolean deny) {
        this.deny = deny;
    }
}
