/*
 * Shows a rate as a half-circle gauge. updateSpeed maps a byte count to an angle, and onDraw
 * paints the fg arc over that angle and the bg arc over the rest. The arc's oval is sized from the
 * view in onWindowFocusChanged, or in onDraw if drawing comes first. onDraw then rotates and
 * shifts the canvas so the lower half of the oval lands inside the view.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

public class SpeedArcView extends View {

    private Paint fgPaint;
    private Paint bgPaint;
    private int fgColor = -1;
    private int bgColor = -1;

    private int arcWidth = -1;

    private RectF rectF;

    private int rotateAngle = -1;

    private static final int ANGLE1 = 90;//speed = 1M/s
    private static final int ANGLE2 = 135;//speed = 2M/s
    private static final int ANGLE3 = 160;//speed = 4M/s
    private static final int ANGLE4 = 180;//speed = 50M/s
    private static final int ANGLE_180 = 180;

    /**
     * Sweep of the fg arc in degrees; updateSpeed writes it and onDraw reads it.
     */
    private float angle = 0;

    private final static int INVALID_VALUE = -1;

    private final static int SPEED1 = 1024 * 1024; //1024 * 1024 bytes = 1M
    private final static int SPEED2 = 2 * SPEED1; //2M
    private final static int SPEED3 = 2 * 2 * SPEED1; //4M
    private final static int SPEED4 = 50 * SPEED1; //50M

    public SpeedArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public SpeedArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public SpeedArcView(Context context) {
        this(context, null);
    }


    private void initData(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpeedArcView);
            fgColor = typedArray.getColor(R.styleable.SpeedArcView_fg_color, getResources().getColor(R.color.arc_fg_color));
            bgColor = typedArray.getColor(R.styleable.SpeedArcView_bg_color, getResources().getColor(R.color.arc_bg_color));
            arcWidth = typedArray.getDimensionPixelSize(R.styleable.SpeedArcView_arc_width, ScreenUtils.dpToPx(10));
            rotateAngle = typedArray.getInt(R.styleable.SpeedArcView_rotate_angle, 0);
            typedArray.recycle();
        }

        // -1 means unset, for the path where attrs is null. The colours are only defaulted on that
        // path, since opaque white also resolves to -1.
        if (null == attrs)
            fgColor = getResources().getColor(R.color.arc_fg_color);

        if (null == attrs)
            bgColor = getResources().getColor(R.color.arc_bg_color);

        if (arcWidth == -1)
            arcWidth = ScreenUtils.dpToPx(10);

        if (rotateAngle == -1)
            rotateAngle = 0;

        fgPaint = new Paint();
        bgPaint = new Paint();

        fgPaint.setAntiAlias(true);
        fgPaint.setColor(fgColor);
        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeWidth(arcWidth);

        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(arcWidth);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        int width = getWidth();
        int height = getHeight();

        // Example for a wide view with width 400, height 200 and arcWidth 20: the oval is (11, 0,
        // 389, 380), centred at (200, 190) with a horizontal radius of 189, so the stroke's outer
        // edge at 199 stays within half the width.
        if (width > height) {
            rectF = new RectF(arcWidth / 2 + 1, 0, width - arcWidth / 2 - 1, height * 2 - arcWidth);
        } else {
            rectF = new RectF(arcWidth / 2 + 1, 0, 2 * width - arcWidth / 2 - 1, width - arcWidth);
        }
    }


    /**
     * Piecewise linear mapping: up to 1 MiB covers 0 to 90 degrees, up to 2 MiB covers 90 to 135,
     * up to 4 MiB covers 135 to 160, and 4 to 50 MiB covers 160 to 180. Each division is long
     * integer division done before the float assignment; for example, 3 MiB gives 135 +
     * 25*1048576/2097152 = 135 + 12 = 147.
     */
    public void updateSpeed(long totalBytes) {

        if (totalBytes <= SPEED1) {
            angle = ANGLE1 * totalBytes / (SPEED1);
        } else if (totalBytes <= SPEED2) {
            angle = ANGLE1 + (ANGLE2 - ANGLE1) * (totalBytes - SPEED1) / (SPEED1);
        } else if (totalBytes <= SPEED3) {
            angle = ANGLE2 + (ANGLE3 - ANGLE2) * (totalBytes - SPEED2) / (SPEED2);
        } else {
            angle = ANGLE3 + (ANGLE4 - ANGLE3) * (totalBytes - SPEED3) / (SPEED4 - SPEED3);
        }

        // The angle is already stored in the field; updateAngle only posts a redraw, and
        // postInvalidate may be called from a non-UI thread.
        updateAngle(angle);
    }

    private void updateAngle(float angle) {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //窗口重绘时会先进入到这里
        if (null != rectF) {
            // With rotateAngle 0 and the example oval above, the shift is -190, which moves the
            // oval's centre to y=0. The arcs from 0 to 180 degrees run clockwise through the
            // bottom, so the half-ring spans y 0 to 190 and its stroke reaches 200.
            canvas.save();
            //先旋转角度
            canvas.rotate(rotateAngle, getWidth() / 2, getHeight() / 2);
            //然后平移Y轴的距离：目的是为了扩展view可视高度区域
            canvas.translate(0, -getHeight() + arcWidth / 2);

            //最后画圆弧
            canvas.drawArc(rectF, 0, angle, false, fgPaint);
            // The bg arc starts where the fg arc ends and sweeps the remainder, so their sweeps
            // add up to 180 degrees.
            canvas.drawArc(rectF, angle, ANGLE_180 - angle, false, bgPaint);
            canvas.restore();
        } else {
            //当首次进入onDraw直接绘制View时，rectF为null
            //此时补救方案：获取View宽高，再调用onDraw重绘一次
            //这样才能保证不出异常，但会出现View的闪烁现象
            int width = getWidth();
            int height = getHeight();

            if (width > 0 && height > 0) {
                if (width > height) {
                    rectF = new RectF(arcWidth / 2 + 1, 0, width - arcWidth / 2 - 1, height * 2 - arcWidth);
                } else {
                    rectF = new RectF(arcWidth / 2 + 1, 0, 2 * width - arcWidth / 2 - 1, width - arcWidth);
                }
            }

            // Runs even while width or height is still 0, so redraws keep being posted until the
            // view has a size and rectF can be built.
            postInvalidate();
        }

    }

}
