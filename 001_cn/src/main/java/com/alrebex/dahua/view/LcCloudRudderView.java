package com.alrebex.dahua.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round pad that turns the camera: pressing towards an edge picks up, down, left or right,
 * moving on changes it, and lifting the finger ends the turn. A direction the camera can't turn
 * further is marked on the pad's edge.
 */
public class LcCloudRudderView extends View {

    public interface RudderListener {
        void onSteeringWheelChangedBegin();

        /**
         * The direction now pressed; null once the finger is lifted.
         */
        void onSteeringWheelChangedContinue(Direction direction);

        void onSteeringWheelChangedSingle(Direction direction);

        void onSteeringWheelChangedEnd();
    }

    private final Paint mPadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RudderListener mListener;
    private boolean mIsDown;
    private Direction mDirection;
    private Direction mLimitDirection;
    private boolean mLimitActive;

    public LcCloudRudderView(Context context) {
        this(context, null);
    }

    public LcCloudRudderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LcCloudRudderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPadPaint.setColor(Color.parseColor("#FFE6E6E6"));
        mMarkPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setRudderListener(RudderListener listener) {
        mListener = listener;
    }

    public boolean isDown() {
        return mIsDown;
    }

    /**
     * Marks (active) or clears the edge of a direction the camera has reached.
     */
    public void setLimitShow(Direction direction, boolean active) {
        mLimitDirection = direction;
        mLimitActive = active;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsDown = true;
                mDirection = null;
                if (mListener != null) {
                    mListener.onSteeringWheelChangedBegin();
                }
                update(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDown = false;
                Direction last = mDirection;
                mDirection = null;
                if (mListener != null) {
                    mListener.onSteeringWheelChangedContinue(null);
                    mListener.onSteeringWheelChangedSingle(last);
                    mListener.onSteeringWheelChangedEnd();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void update(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float deadZone = Math.min(getWidth(), getHeight()) / 6f;
        if (dx * dx + dy * dy < deadZone * deadZone) {
            return;
        }
        Direction direction;
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx > 0 ? Direction.Right : Direction.Left;
        } else {
            direction = dy > 0 ? Direction.Down : Direction.Up;
        }
        if (direction != mDirection) {
            mDirection = direction;
            if (mListener != null) {
                mListener.onSteeringWheelChangedContinue(direction);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, mPadPaint);
        drawMark(canvas, mDirection, cx, cy, r, Color.parseColor("#FF2F80ED"));
        if (mLimitActive) {
            drawMark(canvas, mLimitDirection, cx, cy, r, Color.parseColor("#FFE53935"));
        }
    }

    private void drawMark(Canvas canvas, Direction direction, float cx, float cy, float r, int color) {
        if (direction == null) {
            return;
        }
        mMarkPaint.setColor(color);
        float len = r / 3;
        switch (direction) {
            case Up:
                canvas.drawLine(cx - len, cy - r + len / 2, cx + len, cy - r + len / 2, mMarkPaint);
                break;
            case Down:
                canvas.drawLine(cx - len, cy + r - len / 2, cx + len, cy + r - len / 2, mMarkPaint);
                break;
            case Left:
                canvas.drawLine(cx - r + len / 2, cy - len, cx - r + len / 2, cy + len, mMarkPaint);
                break;
            case Right:
                canvas.drawLine(cx + r - len / 2, cy - len, cx + r - len / 2, cy + len, mMarkPaint);
                break;
            default:
                break;
        }
    }
}
