/*
 * Draws a horizontal seek bar and maps touches to a float value between mMin and mMax. The track
 * spans the width minus padding and one thumb radius at each side, so the thumb fits at both ends.
 * onDraw and moveTo use the same trackLeft and trackRight, so the drawn thumb and the touch
 * mapping agree. Dragging reports onProgressChanged only when the value changes; release reports
 * ActionUp then Finally. setProgress reports changed and Finally with fromUser false, and
 * setProgressSilently reports nothing.
 */
package cn.alrebex.it.common.ui.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 气泡进度条: a rounded bar in a gradient of two colours with a thumb that shows its value in a
 * bubble above it, and a label under each end. Values run from min to max (0..100 unless set).
 * Dragging the thumb reports each change, the value at the finger's release, and the value at the
 * end of every change.
 */
public class KBubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    /**
     * Pixels per dp, used for every size drawn.
     */
    private final float mDensity;
    private int mStartColor = Color.parseColor("#CAA381");
    private int mEndColor = Color.parseColor("#FFEBD7");
    private float mMin = 0;
    private float mMax = 100;
    /**
     * Kept unrounded; getProgress() rounds it for display and callbacks.
     */
    private float mProgress;
    /**
     * Separate from View.isEnabled(); touches are handled only when both are true.
     */
    private boolean mEnable = true;
    private String mLeftText;
    private String mRightText;
    private OnProgressChangedListener mListener;

    public KBubbleSeekBar(Context context) {
        this(context, null);
    }

    public KBubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mThumbPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public void setColors(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        invalidate();
    }

    /**
     * Arguments are max first, then min. Re-clamping keeps the value in range without telling the
     * listener: max 50 with progress 80 gives 50. If max is less than min, clamp always returns
     * min.
     */
    public void setMaxMin(int max, int min) {
        mMax = max;
        mMin = min;
        mProgress = clamp(mProgress);
        invalidate();
    }

    public void setLeftRightTxt(String left, String right) {
        mLeftText = left;
        mRightText = right;
        invalidate();
    }

    /**
     * While disabled the bar ignores touches and is drawn faded.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
        // Faded to 30% opacity.
        setAlpha(enable ? 1f : 0.3f);
    }

    public void setProgress(float progress) {
        mProgress = clamp(progress);
        invalidate();
        if (mListener != null) {
            // Both callbacks fire with fromUser false, even when the value did not change.
            mListener.onProgressChanged(this, getProgress(), mProgress, false);
            mListener.getProgressOnFinally(this, getProgress(), mProgress, false);
        }
    }

    public int getProgress() {
        // Math.round, so 42.5 shows as 43.
        return Math.round(mProgress);
    }

    private float clamp(float value) {
        // With min 0 and max 100, 120 becomes 100 and -5 becomes 0.
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float thumbRadius() {
        return 10 * mDensity;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed 64dp plus padding, adjusted by resolveSize to the parent's constraints.
        int height = (int) (64 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float half = 3 * mDensity;
        // The track is 6dp tall and centred vertically.
        mTrack.set(trackLeft(), cy - half, trackRight(), cy + half);
        // Built again on each draw from the current track ends, so it follows size changes.
        mTrackPaint.setShader(new LinearGradient(mTrack.left, 0, mTrack.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(mTrack, half, half, mTrackPaint);
        float range = mMax - mMin;
        // A 300px track with min 0, max 100 and progress 25 puts the thumb 75px right of the track
        // start. An empty or inverted range keeps it at the start.
        float x = mTrack.left + (range <= 0 ? 0 : (mProgress - mMin) / range) * mTrack.width();
        canvas.drawCircle(x, cy, thumbRadius(), mThumbPaint);
        // The rounded value, centred over the thumb, 6dp above its top.
        canvas.drawText(String.valueOf(getProgress()), x, cy - thumbRadius() - 6 * mDensity, mTextPaint);
        if (!TextUtils.isEmpty(mLeftText)) {
            // The end labels sit 16dp below the thumb, centred on each end of the track.
            canvas.drawText(mLeftText, mTrack.left, cy + thumbRadius() + 16 * mDensity, mTextPaint);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            canvas.drawText(mRightText, mTrack.right, cy + thumbRadius() + 16 * mDensity, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means this view gets no further events in the gesture.
        if (!mEnable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops parents, such as a scrolling list, from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied first, so onActionUp and the callbacks see the
                // final value. CANCEL is treated as a release at its own x.
                moveTo(event.getX());
                onActionUp();
                if (mListener != null) {
                    // Sent on every release, even if the value did not change.
                    mListener.getProgressOnActionUp(this, getProgress(), mProgress);
                    mListener.getProgressOnFinally(this, getProgress(), mProgress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Called when the finger leaves the bar, before the listener hears of it.
     */
    protected void onActionUp() {
    }

    /**
     * Moves the thumb without telling the listener.
     */
    protected void setProgressSilently(float progress) {
        mProgress = clamp(progress);
        invalidate();
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        // Track from 20 to 320 (width 300): x = 170 gives 0.5, which is 50 for range 0 to 100. x =
        // 400 is capped at 1, giving 100.
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - trackLeft()) / width));
        float progress = clamp(mMin + fraction * (mMax - mMin));
        // An exact float comparison, so moves that land on the same value send no repeat callback.
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(this, getProgress(), mProgress, true);
            }
        }
    }
}
