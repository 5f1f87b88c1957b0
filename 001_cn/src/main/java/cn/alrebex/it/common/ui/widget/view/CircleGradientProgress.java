/*
 * Draws one ring in one of two looks: after startAnimation, a sweep-gradient ring from transparent
 * to circle_gradient_color; after stopAnimation, a plain black_3 ring. Both methods only flip
 * startAnim and ask for one redraw, and nothing here schedules further frames. onDraw calls init()
 * on every pass, so each frame starts with a fresh paint, gradient and matrix.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.baseui.R;

public class CircleGradientProgress extends View {

    private Paint mPaint;
    private SweepGradient mGradient;
    private Matrix gradientMatrix;
    private int mHeight;
    private int mWidth;
    private int circleRadius;
    private int circleStroke;
    private boolean startAnim;

    public CircleGradientProgress(Context context) {
        super(context);
        init();
    }

    public CircleGradientProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleGradientProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.BLACK);
        // 设置扫描渐变色：从透明过渡到 circle_gradient_color
        mGradient = new SweepGradient(0, 0, Color.TRANSPARENT, getResources().getColor(R.color.circle_gradient_color));
        gradientMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startAnim) {
            init();
            mPaint.setShader(mGradient);
            // The gradient is built around (0,0), so the matrix moves its centre to the view
            // centre. This uses the width while the circle uses the height, so the two line up
            // when the view is square.
            gradientMatrix.setTranslate(mWidth / 2, mWidth / 2);
            mGradient.setLocalMatrix(gradientMatrix);
            mPaint.setColor(getResources().getColor(R.color.circle_gradient_color));
            // A sweep begins at the 3 o'clock direction, and turning the canvas by -90 degrees
            // moves the gradient's transparent start to 12 o'clock.
            canvas.rotate(-90, mWidth / 2, mWidth / 2);
            // The radius is inset by 4 so the 2-pixel stroke stays inside the view; for example, a
            // height of 100 gives centre (50,50) and radius 46.
            canvas.drawCircle(mHeight / 2, mHeight / 2, mHeight / 2 - 4, mPaint);
            mPaint.reset();
        } else {
            init();
            mPaint.setColor(getResources().getColor(R.color.black_3));
            canvas.drawCircle(mHeight / 2, mHeight / 2, mHeight / 2 - 4, mPaint);
            mPaint.reset();
        }


    }

    public void startAnimation() {
        startAnim = true;
        invalidate();
    }

    public void stopAnimation() {
        startAnim = false;
        invalidate();
    }
}
