/*
 * Shows a curtain as two SeekBars, a left panel and a right panel, kept in step through one open
 * percentage from 0 to 100. Each bar has its own progress range from XML, with a default of
 * 16..100 for the left bar and 0..84 for the right bar, and the normalize methods convert between
 * that percentage and each bar's progress. Dragging one bar recomputes mOpenPercent, moves the
 * other bar, and reports start, change and stop to the listener. The bars are found in
 * onFinishInflate, so the view must be inflated with children using those ids before setPercent,
 * hideThumb or setEnabled are called.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class NewCurtainView extends LinearLayout {
    private static final String TAG = "NewCurtainView";

    /**
     * These are the bounds setPercent clamps to, before the value is mapped onto either bar.
     */
    private final int MIN_PERCENT = 0, MAX_PERCENT = 100;

    /**
     * The defaults give each bar a span of 84. The left bar uses the upper part of its track and
     * the right bar uses the lower part.
     */
    private static final int MIN_LEFT_DEFAULT = 16;
    private static final int MAX_LEFT_DEFAULT = 100;
    private static final int MIN_RIGHT_DEFAULT = 0;
    private static final int MAX_RIGHT_DEFAULT = 84;

    private int mMinLeft = MIN_LEFT_DEFAULT;
    private int mMaxLeft = MAX_LEFT_DEFAULT;
    private int mMinRight = MIN_RIGHT_DEFAULT;
    private int mMaxRight = MAX_RIGHT_DEFAULT;

    /**
     * This is the single value both bars are derived from. It starts at 100, so the first sync in
     * onFinishInflate shows the curtain fully open, with the left bar at 16 and the right bar at
     * 84.
     */
    private int mOpenPercent;
    private SeekBar mLeftSeekBar;
    private SeekBar mRightSeekBar;
    private OnPercentChangeListener mListener;

    public interface OnPercentChangeListener {
        void onStartTrackTouch(int percent);

        void onPercentChange(int percent);

        void onStopTrackTouch(int percent);
    }

    public NewCurtainView(Context context) {
        this(context, null);
    }

    public NewCurtainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCurtainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NewCurtainView,
                defStyleAttr, 0);
        mMinLeft = typedArray.getInteger(R.styleable.NewCurtainView_nc_min_left_progress, MIN_LEFT_DEFAULT);
        mMaxLeft = typedArray.getInteger(R.styleable.NewCurtainView_nc_max_left_progress, MAX_LEFT_DEFAULT);
        mMinRight = typedArray.getInteger(R.styleable.NewCurtainView_nc_min_right_progress, MIN_RIGHT_DEFAULT);
        mMaxRight = typedArray.getInteger(R.styleable.NewCurtainView_nc_max_right_progress, MAX_RIGHT_DEFAULT);
        typedArray.recycle();
        mOpenPercent = 100;
    }

    public void setOnPercentChangeListener(OnPercentChangeListener listener) {
        this.mListener = listener;
    }

    public void notifyStartTrackTouch() {
        if (mListener != null) {
            mListener.onStartTrackTouch(mOpenPercent);
        }
    }

    public void notifyStopTrackTouch() {
        if (mListener != null) {
            mListener.onStopTrackTouch(mOpenPercent);
        }
    }

    public void notifyPercentChange() {
        if (mListener != null) {
            mListener.onPercentChange(mOpenPercent);
        }
    }

    public int getPercent() {
        return mOpenPercent;
    }

    public void setPercent(int percent) {
        if (percent < MIN_PERCENT) {
            percent = MIN_PERCENT;
        } else if (percent > MAX_PERCENT) {
            percent = MAX_PERCENT;
        }
        mOpenPercent = percent;
        // setProgress on each bar calls its change callback with fromUser set to false. That
        // callback recomputes mOpenPercent from the rounded progress but does not notify the
        // listener. For example, 33 maps to a left progress of 72 and a right progress of 28, and
        // both map back to 33.
        updateLeftBar();
        updateRightBar();
    }

    /**
     * 更新左侧seekbar
     */
    private void updateLeftBar() {
        int leftProgress = normalize2LeftProgress(mOpenPercent);
        mLeftSeekBar.setProgress(leftProgress);
    }

    /**
     * 更新右侧seekbar
     */
    private void updateRightBar() {
        int rightProgress = normalize2RightProgress(mOpenPercent);
        mRightSeekBar.setProgress(rightProgress);
    }

    private int normalize2LeftProgress(int percent) {
        // The mapping is reversed, so 0% gives mMaxLeft and 100% gives mMinLeft. For example, 50%
        // gives round(-84 * 0.5 + 100) = 58.
        return Math.round((mMinLeft - mMaxLeft) * percent / 100F + mMaxLeft);
    }

    private int normalize2RightProgress(int percent) {
        // 0% gives progress 0 and 100% gives the full span. For example, 50% gives round(84 * 0.5)
        // = 42.
        return Math.round(((mMaxRight - mMinRight) * percent / 100F));
    }

    private void normalizeFromLeftProgress(int progress) {
        // This is the inverse of the left mapping. For example, progress 58 gives 100 - (42 * 100
        // / 84) = 50.
        mOpenPercent = Math.round(100F - ((float) ((progress - mMinLeft) * 100) / (mMaxLeft - mMinLeft)));
        BHLog.d(TAG, "normalize left progress:" + progress + "  percent:" + mOpenPercent);
    }

    private void normalizeFromRightProgress(int progress) {
        // This is the inverse of the right mapping. For example, progress 42 gives 4200 / 84 = 50.
        mOpenPercent = Math.round(((float) (progress * 100) / (mMaxRight - mMinRight)));
        BHLog.d(TAG, "normalize right progress:" + progress + "  percent:" + mOpenPercent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftSeekBar = (SeekBar) findViewById(R.id.new_curtain_left);
        mRightSeekBar = (SeekBar) findViewById(R.id.new_curtain_right);

        // The initial sync runs before any bar listener is attached, so it triggers no callbacks.
        updateLeftBar();
        updateRightBar();

        mLeftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = seekBar.getProgress();
                // The left bar cannot go below mMinLeft. Snapping it back re-enters this callback
                // with fromUser set to false, so only the outer call goes on to move the right
                // bar.
                if (progress < mMinLeft) {
                    seekBar.setProgress(mMinLeft);
                    progress = mMinLeft;
                }
                normalizeFromLeftProgress(progress);
                // Only user drags move the other bar and notify the listener. Programmatic changes
                // end here, so the two bars do not keep setting each other.
                if (fromUser) {
                    updateRightBar();
                    notifyPercentChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Both bars report touch start and stop with the shared percent, so the listener
                // cannot tell which bar is being dragged.
                notifyStartTrackTouch();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                notifyStopTrackTouch();
            }
        });

        mRightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = seekBar.getProgress();
                // This mirrors the left bar: the right bar is capped at mMaxRight, and the nested
                // callback triggered by the snap does nothing beyond recomputing the percent.
                if (progress > mMaxRight) {
                    seekBar.setProgress(mMaxRight);
                    progress = mMaxRight;
                }
                normalizeFromRightProgress(progress);
                if (fromUser) {
                    updateLeftBar();
                    notifyPercentChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                notifyStartTrackTouch();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                notifyStopTrackTouch();
            }
        });
    }

    /**
     * 永久性不显示拖动的那个圆
     */
    public void hideThumb() {
        // Clearing the thumbs cannot be undone through this class, because no method sets a thumb
        // back.
        mLeftSeekBar.setThumb(null);
        mRightSeekBar.setThumb(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both bars follow the container's enabled state, so a disabled curtain cannot be dragged
        // from either side.
        mLeftSeekBar.setEnabled(enabled);
        mRightSeekBar.setEnabled(enabled);
    }
}
