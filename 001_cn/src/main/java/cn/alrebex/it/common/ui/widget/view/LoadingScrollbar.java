/*
 * Draws a ring progress indicator inside a text view and shows the matching percentage as its
 * text. Callers move it through LOADING_STATE with setState, which resets the state clock and the
 * catch-up flag. Each onDraw paints the arc and then calls updateAngle, which computes the angle
 * for the next draw. The default 9-second timeline has three phases: START fills to 160°, SCAN to
 * 320° and CONNECT to 360°, while DONE heads straight to 360°. When a state begins below its phase
 * start, the arc first catches up by a fixed step on each draw.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

public class LoadingScrollbar extends AppCompatTextView {

    private Paint fgPaint, bgPaint;

    private static final int INVALID_VALUE = -1;
    private int fgColor = INVALID_VALUE;
    private int bgColor = INVALID_VALUE;
    private int arcWidth = INVALID_VALUE;
    private int rotateAngle = INVALID_VALUE;
    private static final int ANGLE_360 = 360;
    private long duringTime1 = 4000;
    private long duringTime2 = 4000;
    private long duringTime3 = 1000;
    /**
     * These three values are computed once, when the object is built, from the initial durations:
     * 9000 ms, 160° and 320°.
     */
    private long totalTime = duringTime1 + duringTime2 + duringTime3;
    private float dAngle1 = ANGLE_360 * ((float) duringTime1 / (float) totalTime);
    private float dAngle2 = ANGLE_360 * ((float) (duringTime1 + duringTime2) / (float) totalTime);

    private RectF rectF;

    /**
     * Creep after SCAN's linear phase: each draw adds fSpeed ms of virtual time, and fCount counts
     * the steps.
     */
    private float fSpeed = 0.3f;
    private int fCount = 1;

    public enum LOADING_STATE {
        /**
         * 静止
         */
        IDLE,
        /**
         * 初始化
         */
        START_STATE,
        /**
         * 扫描
         */
        SCAN_STATE,
        /**
         * 连接
         */
        CONNECT_STATE,
        /**
         * 绘制结束
         */
        DONE_STATE
    }

    private long stateTime = 0L;
    private LOADING_STATE state = LOADING_STATE.IDLE;
    private float angle = 0F;
    private float speed = 0F;
    /**
     * True once the catch-up speed for the current state has been fixed; setState clears it.
     */
    private boolean shouldAccelerate = false; //acceleration

    public LoadingScrollbar(Context context) {
        super(context);
        initData(context, null);

    }

    public LoadingScrollbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public LoadingScrollbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public void setState(LOADING_STATE nState) {
        // Setting the same state again is ignored, so the clock is not restarted. fCount is reset
        // only when returning to IDLE.
        if (this.state != nState) {
            if (nState == LOADING_STATE.IDLE) {
                fCount = 1;
            }
            this.state = nState;
            this.shouldAccelerate = false;
            this.stateTime = System.currentTimeMillis();
            this.invalidate();
        }
    }




    private void initData(Context context, AttributeSet attrs) {
        // Styled values come from the SpeedArcView attribute set, with cyan, arc_bg_color, 10 dp
        // width and 0° rotation as defaults.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpeedArcView);
            fgColor = array.getColor(R.styleable.SpeedArcView_fg_color, getResources().getColor(R.color.cyan));
            bgColor = array.getColor(R.styleable.SpeedArcView_bg_color, getResources().getColor(R.color.arc_bg_color));
            arcWidth = array.getDimensionPixelSize(R.styleable.SpeedArcView_arc_width, ScreenUtils.dpToPx(10));
            rotateAngle = array.getInt(R.styleable.SpeedArcView_rotate_angle, 0);
            array.recycle();
        }

        if (attrs == null && INVALID_VALUE == fgColor) {
            fgColor = getResources().getColor(R.color.cyan);
        }
        if (attrs == null && INVALID_VALUE == bgColor) {
            bgColor = getResources().getColor(R.color.arc_bg_color);
        }

        if (INVALID_VALUE == arcWidth) {
            arcWidth = ScreenUtils.dpToPx(10);
        }
        if (INVALID_VALUE == rotateAngle) {
            rotateAngle = 0;
        }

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
        rectF = new RectF();

        // During construction the view is usually not measured yet, so rectF stays empty until
        // onSizeChanged.
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            if (w > h) {
                rectF = new RectF(arcWidth / 2 + 1, 0, w - arcWidth / 2 - 1, h * 2 - arcWidth);
            } else {
                rectF = new RectF(arcWidth / 2 + 1, 0, w * 2 - arcWidth / 2 - 1, w - arcWidth);
            }
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        int w = getWidth();
        int h = getHeight();
        if (w > h) {
            rectF.set(0, 0, h - arcWidth,
                    h - arcWidth);
        } else {
            rectF.set(0, 0, w - arcWidth,
                    w - arcWidth);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square of side min(w, h) - arcWidth at the origin; onDraw shifts it by arcWidth / 2 so
        // the centered stroke fits. For example, 200 x 150 with width 20 gives 0..130, drawn at
        // 10..140, with the stroke reaching 0..150.
        if (w > h) {
            rectF.set(0, 0, h - arcWidth,
                    h - arcWidth);
        } else {
            rectF.set(0, 0, w - arcWidth,
                    w - arcWidth);
        }
    }


    private void updateAngle() {

        long deltaTime = System.currentTimeMillis() - stateTime;
        LOADING_STATE prePreState = state;
        if (prePreState == LOADING_STATE.IDLE) {
            angle = 0f;
        } else if (prePreState == LOADING_STATE.START_STATE) {
            // START fills linearly at 0.04° per ms and stops at dAngle1 after duringTime1; 2000 ms
            // gives 80°.
            if (deltaTime > duringTime1) {
                deltaTime = duringTime1;
            }
            angle = ANGLE_360 * ((float) deltaTime / (float) totalTime);

        } else if (state == LOADING_STATE.SCAN_STATE) {
            // If SCAN starts below 160°, the arc gains a fixed step per draw, scaled to the
            // remaining gap (80° gives 2.5° per frame). stateTime is reset on each frame, so the
            // linear phase's timing starts when catch-up ends.
            if (angle < dAngle1) {
                if (!shouldAccelerate) {
                    shouldAccelerate = true;
                    float x = dAngle1 - angle;
                    speed = x / dAngle1 * 5;
                }

                angle += speed;
                stateTime = System.currentTimeMillis();

            } else {
                // Elapsed time is shifted onto the whole timeline, so the angle rises linearly
                // from 160° to 320° over duringTime2.
                deltaTime = deltaTime + duringTime1;
                if (deltaTime > duringTime1 + duringTime2) {
                    //角度线性
                    angle = ANGLE_360 * ((float) (duringTime1 + duringTime2 + fCount * fSpeed) / (float) totalTime);
                    // After that, the angle creeps by 0.012° per draw (0.3 ms out of 9000). It
                    // stops once another step would reach totalTime, so SCAN stays just below
                    // 360°.
                    if (duringTime1 + duringTime2 + (fCount + 1) * fSpeed < totalTime) {
                        fCount++;
                    }
                } else {
                    //角度线性
                    angle = ANGLE_360 * ((float) (deltaTime) / (float) totalTime);
                }
            }
        } else if (state == LOADING_STATE.CONNECT_STATE) {
            // CONNECT catches up to 320° the same way, then runs linearly to 360° over
            // duringTime3, capped at totalTime.
            if (angle < dAngle2) {
                if (!shouldAccelerate) {
                    shouldAccelerate = true;
                    float x = dAngle2 - angle;
                    speed = x / dAngle2 * 5;
                }

                angle += speed;
                stateTime = System.currentTimeMillis();

            } else {
                deltaTime = deltaTime + duringTime1 + duringTime2;
                if (deltaTime > totalTime) {
                    deltaTime = totalTime;
                }
                //角度线性
                angle = ANGLE_360 * ((float) (deltaTime) / (float) totalTime);
            }
        } else {
            // DONE, or any other state, steps toward 360° by (360 - angle) / 72 per draw and then
            // clamps. The last step may overshoot before the clamp, which the progress cap hides.
            if (angle < ANGLE_360) {
                if (!shouldAccelerate) {
                    shouldAccelerate = true;
                    float x = ANGLE_360 - angle;
                    speed = x / ANGLE_360 * 5;
                }

                angle += speed;

            } else {
                angle = ANGLE_360;
            }
        }

        // The percentage is the floor of angle / 3.6, capped at 100.
        int progress = (int) (angle * 100 / 360);
        if (progress > 100) {
            progress = 100;
        }
        String strProgress = progress + "%";
        if ((state == LOADING_STATE.IDLE && "0%".equals(strProgress) && "0%".equals(getText().toString()))
                || (state == LOADING_STATE.DONE_STATE && "100%".equals(strProgress) && "100%".equals(getText().toString()))) {
            // 文本未变化，不重复设置
        } else {
            setText(strProgress);
        }
    }

    public void setDuringTime1(int duringTime1) {
        this.duringTime1 = duringTime1;
    }

    public void setDuringTime2(int duringTime2) {
        this.duringTime2 = duringTime2;
    }

    public void setfSpeed(float fSpeed) {
        this.fSpeed = fSpeed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Rotation about the view center comes first, so rotateAngle moves the 3 o'clock start
        // point of both arcs.
        canvas.rotate(rotateAngle, this.getWidth() / 2, this.getHeight() / 2);

        canvas.translate(arcWidth / 2, arcWidth / 2);

        // The foreground covers 0° to angle clockwise, and the background covers the rest of the
        // circle.
        canvas.drawArc(rectF, 0, angle, false, fgPaint);
        canvas.drawArc(rectF, angle, ANGLE_360 - angle, false, bgPaint);

        canvas.restore();

        // The angle advances after drawing, so each frame shows the value computed on the previous
        // draw.
        updateAngle();

    }

}
