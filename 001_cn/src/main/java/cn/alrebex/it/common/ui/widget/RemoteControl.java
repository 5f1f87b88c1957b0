/*
 * Draws a round direction pad and turns touches into region events. regionAt uses the same
 * geometry as onDraw: the outer radius is half the smaller side and the centre disc is a third of
 * it. A press records its region and arms a long-press runnable; release delivers a click only if
 * no long press fired and the finger is still in that region. Both listeners are optional.
 */
package cn.alrebex.it.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 遥控器方向盘: a round pad with left, up, right and down around an OK button in the middle. A tap
 * goes to the {@link RegionViewClickListener}; holding a region goes to the
 * {@link RegionViewLongTouchListener} with its flag (0 left, 1 up, 2 right, 3 down, 4 centre).
 */
public class RemoteControl extends View {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int CENTER = 4;

    public interface RegionViewClickListener {
        void clickLeft();

        void clickTop();

        void clickRight();

        void clickBottom();

        void clickCenter();
    }

    public interface RegionViewLongTouchListener {
        void onLongTouch(int flag);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RegionViewClickListener mListener;
    private RegionViewLongTouchListener mLongTouchListener;
    /**
     * Region of the current press, or -1 when none is tracked; shared by the touch handler and the
     * long-touch runnable.
     */
    private int mPressedRegion = -1;
    private boolean mLongTouched;
    /**
     * Runs after the system long-press timeout. Setting the flag first makes the later release
     * skip the click, even when no long-touch listener is set.
     */
    private final Runnable mLongTouch = () -> {
        mLongTouched = true;
        if (mLongTouchListener != null && mPressedRegion >= 0) {
            mLongTouchListener.onLongTouch(mPressedRegion);
        }
    };

    public RemoteControl(Context context) {
        this(context, null);
    }

    public RemoteControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setListener(RegionViewClickListener listener) {
        mListener = listener;
    }

    public void setLongTouchListener(RegionViewLongTouchListener listener) {
        mLongTouchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking the smaller half-size keeps the pad round in a non-square view and matches the
        // radius used by regionAt.
        float radius = Math.min(cx, cy);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawCircle(cx, cy, radius / 3, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        // The four lines run along the diagonals from a quarter to 0.7 of the radius, marking the
        // borders between the direction regions.
        canvas.drawLine(cx - radius * 0.7f, cy - radius * 0.7f, cx - radius * 0.25f, cy - radius * 0.25f, mPaint);
        canvas.drawLine(cx + radius * 0.7f, cy - radius * 0.7f, cx + radius * 0.25f, cy - radius * 0.25f, mPaint);
        canvas.drawLine(cx - radius * 0.7f, cy + radius * 0.7f, cx - radius * 0.25f, cy + radius * 0.25f, mPaint);
        canvas.drawLine(cx + radius * 0.7f, cy + radius * 0.7f, cx + radius * 0.25f, cy + radius * 0.25f, mPaint);
    }

    /**
     * The region at a point, or -1 outside the pad.
     */
    private int regionAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double distance = Math.hypot(dx, dy);
        if (distance > radius) {
            return -1;
        }
        // Example: in a 300 by 300 view the radius is 150, so a point within 50 px of the centre
        // is CENTER and one beyond 150 px is outside.
        if (distance <= radius / 3) {
            return CENTER;
        }
        // The larger offset picks the axis, and equal offsets fall to TOP or BOTTOM. A point 80 px
        // left of centre and 20 px up gives LEFT.
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? LEFT : RIGHT;
        }
        return dy < 0 ? TOP : BOTTOM;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedRegion = regionAt(event.getX(), event.getY());
                if (mPressedRegion < 0) {
                    // Returning false for a touch outside the pad declines the whole gesture, so
                    // later events of it are not handled here.
                    return false;
                }
                mLongTouched = false;
                postDelayed(mLongTouch, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongTouch);
                // A tap counts only if the long press did not fire and the finger lifts in the
                // region where it went down; sliding from LEFT to TOP delivers nothing.
                if (!mLongTouched && mPressedRegion >= 0 && mPressedRegion == regionAt(event.getX(), event.getY())) {
                    performClick();
                    click(mPressedRegion);
                }
                mPressedRegion = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pending long touch and delivers no click.
                removeCallbacks(mLongTouch);
                mPressedRegion = -1;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void click(int region) {
        if (mListener == null) {
            return;
        }
        switch (region) {
            case LEFT:
                mListener.clickLeft();
                break;
            case TOP:
                mListener.clickTop();
                break;
            case RIGHT:
                mListener.clickRight();
                break;
            case BOTTOM:
                mListener.clickBottom();
                break;
            // Only CENTER reaches this branch, since regionAt yields no other value and -1 is
            // filtered out before.
            default:
                mListener.clickCenter();
                break;
        }
    }
}
