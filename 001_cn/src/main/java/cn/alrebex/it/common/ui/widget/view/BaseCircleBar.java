/*
 * Base for a draggable arc progress bar. setAngle sets how far the arc's two ends sit below
 * (positive) or above (negative) the horizontal, giving a sweep of 180 + 2·angle degrees.
 * onSizeChanged fits the largest such circle into the padded area. Touch handling turns the
 * finger's angle around the centre into an arc position, mid, and then into an integer progress
 * between min and max. Subclasses draw using the shared colors, cx, cy, radius and mid, and decide
 * in canStartDrag whether a press may begin a drag.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.baseui.R;
import cn.alrebex.it.logger.BHLog;

/**
 * View,可以设置起始角度(default angle=0)
 */
public abstract class BaseCircleBar extends View {
    public interface OnProgressChangeListener {
        /**
         * Called after progress changed
         * @param progress
         *         changed progress
         *
         */
        void onProgressChange(int progress);

        void onTrackStart();

        /**
         * Called after track touch released
         * @param progress
         *         current progress
         */
        void onTrackEnd(int progress);
    }

    //color
    protected int startColor;
    protected int endColor;
    protected int bkColor;

    protected float angle = 0; //[~, 0, +] = [顺时针, 水平, 逆时针] default 0
    protected float size = 0;
    protected int min = 0;
    protected int max = 100;
    protected int progress = 0;

    protected boolean enable = true;
    protected boolean canDrag = true;

    /**
     * Sweep of the arc in degrees: 180 for angle 0 and 240 for angle 30. setAngle keeps it in step
     * with angle.
     */
    protected float MAX_ANGLE = 180 + 2 * angle;
    /**
     * Thumb position in degrees, measured along the arc from its start and clamped to
     * 0..MAX_ANGLE.
     */
    protected float mid = 0; //减少了角度的中点位置
    /**
     * Centre and radius in view pixels, with padding included; they hold real values only after
     * onSizeChanged.
     */
    protected float cx = 0;
    protected float cy = 0;
    protected float radius = 0;

    protected Context context = null;
    protected boolean dragging = false;
    /**
     * Finger angle in the touch frame, going clockwise: 0 is straight down, 90 left, 180 up, 270
     * right. mid equals oldMid minus (90 - angle). It is not clamped, so it can lie past the arc
     * ends.
     */
    private float oldMid = 0;

    private ICannotDragCallback iCannotDragCallback;
    private OnProgressChangeListener listener = null;

    public BaseCircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray custom = context.obtainStyledAttributes(attrs
                , R.styleable.BaseCircleBar);

        // Angle is applied before the range and progress because both depend on MAX_ANGLE.
        // setMinMax runs while mid is still 0, so progress starts at min.
        setAngle(custom.getFloat(R.styleable.BaseCircleBar_angle, 0));
        setSize(custom.getDimension(R.styleable.BaseCircleBar_size, 0));
        setMinMax(custom.getInteger(R.styleable.BaseCircleBar_min, 0), custom.getInteger(R.styleable.BaseCircleBar_max, 100));
        setProgress(custom.getInteger(R.styleable.BaseCircleBar_progress, 0));
        setEnable(custom.getBoolean(R.styleable.BaseCircleBar_enable, true));
        // An unset color attribute reads as 0, which setColor treats as keep the current value.
        setColor(custom.getColor(R.styleable.BaseCircleBar_startColor, 0)
                , custom.getColor(R.styleable.BaseCircleBar_endColor, 0)
                , custom.getColor(R.styleable.BaseCircleBar_bkColor, context.getResources().getColor(R.color.gray_04)));

        custom.recycle();
    }

    /**
     * This constructor reads no attributes, so angle, range and colors stay at their field
     * defaults.
     */
    public BaseCircleBar(Context context) {
        super(context);
    }

    protected void setAngle(float angle) {
        // Accepted range is above -90 up to 90; any other value is ignored and the previous angle
        // and sweep stay.
        if (angle > 90 || angle <= -90) {
            return;
        }
        this.angle = angle;
        MAX_ANGLE = 180 + 2 * angle;

        BHLog.i("setAngle angle=" + this.angle + " MAX_ANGLE=" + MAX_ANGLE);
    }

    protected void setSize(float size) {
        BHLog.i("setSize size=" + size);
        this.size = size;
    }

    /**
     * min和max均不能小于0，且max必须大于min
     * @param min
     * @param max
     */
    public void setMinMax(int min, int max) {
        BHLog.i("setMinMax min=" + min + " max=" + max);
        if (min < 0 || max < 0 || max <= min) {
            return;
        }
        this.min = min;
        this.max = max;
        // The thumb keeps its arc position and progress is recomputed for the new range. For
        // example, mid 90 of 180 with range 0..200 gives 100.
        progress = (int) (mid / MAX_ANGLE * (max - min) + min);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int pro) {
        BHLog.i("dragging=" + dragging + " setProgress==>" + pro + " cur progress=" + progress);
        // While a finger is dragging, programmatic updates are dropped so the finger's position
        // wins.
        if (dragging) {
            return;
        }
        if (progress != pro) {
            if (pro < min) {
                pro = min;
            }
            if (pro > max) {
                pro = max;
            }
            this.progress = pro;
            // Example with angle 0, range 0..100 and pro 50: mid = 180·50/100 = 90 and oldMid = 90
            // + 90 = 180, straight up. No listener is called from here.
            mid = MAX_ANGLE * (pro - min) / (max - min);
            oldMid = mid + (90 - angle);

            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setEnable(boolean en) {
        BHLog.i("setEnable=" + en + " cur enable=" + enable);
        if (enable != en) {
            enable = en;
            invalidate();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setColor(int startColor, int endColor, int bkColor) {
        BHLog.i("setColor startColor=" + startColor + " endColor=" + endColor + " bkColor=" + bkColor);

        // A 0 argument leaves that color unchanged, so fully transparent black cannot be set
        // through this method.
        if (startColor != 0) {
            this.startColor = startColor;
        }
        if (endColor != 0) {
            this.endColor = endColor;
        }
        if (bkColor != 0) {
            this.bkColor = bkColor;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        BHLog.d("onSizeChanged w=" + w + " h=" + h + " oldw=" + oldw + " oldh=" + oldh + " this=" + this);

        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int new_w = w - left - right;
        int new_h = h - top - bottom;

        BHLog.i("padding top=" + top + " bottom=" + bottom + " left=" + left + " right=" + right + " new_w=" + new_w + " new_h=" + new_h);

        // The arc reaches radius above the centre and radius·sin(angle) below it, so the radius
        // limited by height is h / (1 + sin(angle)). For angle ≥ 0 the width needed is the full
        // diameter; for a negative angle it is only the chord 2·r·cos(angle).
        float rh = new_h / (1 + (float)Math.sin(Math.PI * angle / 180));
        float rw;
        if (angle >= 0){
            rw = new_w / 2;
        } else {
            rw = new_w / (2 * (float)Math.cos(Math.PI * (-angle) / 180));
        }

        cx = new_w / 2;
        // The smaller limit wins. Example: angle 30 with a padded area of 200×150 gives rh =
        // 150/1.5 = 100 and rw = 100, so radius is 100 and cy is 100. When width is the limit, cy
        // moves down so the arc ends touch the bottom.
        if (rw >= rh) {
            radius = rh;
            cy = radius;
        } else {
            radius = rw;
            cy = new_h - radius * (float)Math.sin(Math.PI * angle / 180);
        }
        // Padding is added last because cx and cy were computed inside the padded area.
        cx += left;
        cy += top;

        BHLog.e("angle=" + angle + " rw=" + rw + " rh=" + rh + " radius=" + radius);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        BHLog.i("onLayout changed=" + changed + " left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom + " this=" + this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BHLog.i("onDraw cx=" + cx + " cy=" + cy + " radius=" + radius + " mid=" + mid + " progress=" + progress + " enable=" + enable + " this=" + this);
    }

    public void setiCannotDragCallback(ICannotDragCallback iCannotDragCallback) {
        this.iCannotDragCallback = iCannotDragCallback;
    }

    public interface ICannotDragCallback{
        void onCallback();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        float dy, dx, d, m, abs;
        int action;
        boolean isInTouch = false;

        action = event.getAction();

        dy = cy - y;
        dx = x - cx;
        BHLog.v("onTouchEvent dy=" + dy + " dx=" + dx + " action=" + action);

        if (enable) {
            // Returning false on ACTION_DOWN means the view gets no later events of that gesture,
            // so the callback normally fires once per press.
            if (!canDrag){
                //如果不可以拖动，直接返回
                if (null != iCannotDragCallback){
                    iCannotDragCallback.onCallback();
                }
                return isInTouch;
            }


            if (action == MotionEvent.ACTION_DOWN) {
                //根据触摸点到圆心的距离判断是否可以开始拖动
                d = (float) Math.sqrt(dx * dx + dy * dy);
                // A drag starts only when the subclass accepts the press by its distance from the
                // centre. Otherwise false is returned and the gesture goes elsewhere.
                if (canStartDrag(d)) {
                    if (null != listener) {
                        listener.onTrackStart();
                    }
                    dragging = true;
                }
            }

            if (dragging) {
                switch (action) {
                    // A press that starts a drag moves the thumb straight to the finger, in the
                    // same way as a move.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        d = 0;
                        // m is the finger angle clockwise from straight down; dy is flipped so
                        // that up is positive.
                        if (dx == 0) {
                            if (dy >= 0) {
                                m = 180;
                            } else {
                                m = 0;
                            }
                        } else {
                            //Y坐标是反的
                            d = (float) Math.atan(dy / dx);
                            if (dx > 0) {
                                // Example: a finger right of centre and 45° below it gives atan
                                // -45°, so m = 270 + 45 = 315.
                                m = (float) (((1.5 * Math.PI) - d) * 180 / Math.PI);
                            } else {
                                m = (float) ((0.5 * Math.PI - d) * 180 / Math.PI);
                            }
                        }
                        abs = oldMid - m;
                        BHLog.w("onTouchEvent dy=" + dy + " dx=" + dx + " d=" + d + " m=" + m + " abs=" + abs);
                        // Changes of 2° or less cause no refresh.
                        if (Math.abs(abs) > 2) {
                            // A jump this large means the finger crossed the bottom gap at 0/360,
                            // so the thumb stays at the end it was near instead of wrapping. For
                            // example, oldMid 300 and m 10 give abs 290, oldMid becomes 360, and
                            // refresh clamps mid to MAX_ANGLE. A press allows up to 330° so it can
                            // land anywhere on the arc.
                            if (Math.abs(abs) > 330
                                    || (action == MotionEvent.ACTION_MOVE && Math.abs(abs) > 180)) {
                                oldMid = (abs > 0) ? 360 : 0;
                            } else {
                                oldMid = m;
                            }
                            refresh();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (null != listener) {
                            listener.onTrackEnd(progress);
                        }
                        dragging = false;
                        break;
                }
                // True covers every event from the accepted press through its release.
                isInTouch = true;
            }
        }

        return isInTouch;
    }

    /**
     * 拖动中返回true
     * @param direction
     * @return
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // A parent that checks this before taking a horizontal gesture sees true during a drag and
        // leaves the gesture to this view.
        return dragging;
    }

    // 可以设置触摸位置大于圆环的some区域上，来判断是否可以拖动圆环
    protected abstract boolean canStartDrag(float d);

    private void refresh() {
        // Converts from the touch frame back to arc degrees and clamps to the arc, so a finger
        // beyond either end holds the thumb there.
        mid = oldMid - (90 - angle);
        if (mid < 0) {
            mid = 0;
        } else if (mid > MAX_ANGLE) {
            mid = MAX_ANGLE;
        }
        invalidate();

        // Example with angle 0 and range 0..100: oldMid 225 gives mid 135 and progress 75. The
        // cast truncates toward zero.
        int pro = (int) (mid / MAX_ANGLE * (max - min) + min);
        BHLog.i("refresh==>" + pro + " cur progress=" + progress);
        // The listener hears only real changes; setProgress never triggers it.
        if (pro >= min && pro <= max && progress != pro) {
            progress = pro;
            if (null != listener) {
                listener.onProgressChange(progress);
            }
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Setting true by hand also blocks setProgress until it is cleared.
     */
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
