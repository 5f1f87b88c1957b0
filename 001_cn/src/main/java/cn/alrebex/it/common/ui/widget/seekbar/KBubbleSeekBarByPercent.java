/*
 * Makes the bubble seek bar snap to the nearest quarter mark on release, and hands listeners this
 * subclass instead of the base type. setOnProgressChangedListener wraps a listener of the nested
 * interface in a base-class listener, which forwards all three callbacks.
 */
package cn.alrebex.it.common.ui.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link KBubbleSeekBar} of percents that snaps to 0, 25, 50, 75 or 100 when let go. Its listener gets this type.
 */
public class KBubbleSeekBarByPercent extends KBubbleSeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(KBubbleSeekBarByPercent seekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(KBubbleSeekBarByPercent seekBar, int progress, float progressFloat);

        void getProgressOnFinally(KBubbleSeekBarByPercent seekBar, int progress, float progressFloat, boolean fromUser);
    }

    public KBubbleSeekBarByPercent(Context context) {
        this(context, null);
    }

    public KBubbleSeekBarByPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final OnProgressChangedListener listener) {
        // A null listener is passed on as null. Otherwise the wrapper swaps the bar it is given
        // for this view, so receivers get the percent type directly.
        setOnProgressChangedListener(listener == null ? null : new KBubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(KBubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
                listener.onProgressChanged(KBubbleSeekBarByPercent.this, progress, progressFloat, fromUser);
            }

            @Override
            public void getProgressOnActionUp(KBubbleSeekBar bar, int progress, float progressFloat) {
                listener.getProgressOnActionUp(KBubbleSeekBarByPercent.this, progress, progressFloat);
            }

            @Override
            public void getProgressOnFinally(KBubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
                listener.getProgressOnFinally(KBubbleSeekBarByPercent.this, progress, progressFloat, fromUser);
            }
        });
    }

    @Override
    protected void onActionUp() {
        // Rounds half up to a multiple of 25. For example, 62 gives round(2.48) = 2, so 50, and 63
        // gives round(2.52) = 3, so 75. Progress within 0..100 lands on one of the five marks.
        setProgressSilently(Math.round(getProgress() / 25f) * 25f);
    }
}
