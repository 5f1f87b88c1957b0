/*
 * Makes the bubble seek bar round its progress to the nearest multiple of 10 on release, and hands
 * listeners this subclass instead of the base type. setOnProgressChangedListener wraps a listener
 * of the nested interface in a base-class listener, which forwards each of the three callbacks.
 */
package cn.alrebex.it.common.ui.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link KBubbleSeekBar} whose value moves in steps of 10. Its listener gets this type.
 */
public class KBubbleSeekBarByChange extends KBubbleSeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(KBubbleSeekBarByChange seekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(KBubbleSeekBarByChange seekBar, int progress, float progressFloat);

        void getProgressOnFinally(KBubbleSeekBarByChange seekBar, int progress, float progressFloat, boolean fromUser);
    }

    public KBubbleSeekBarByChange(Context context) {
        this(context, null);
    }

    public KBubbleSeekBarByChange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final OnProgressChangedListener listener) {
        // A null listener is passed on as null. Otherwise the wrapper ignores the bar it receives
        // and passes this view, so receivers need no cast.
        setOnProgressChangedListener(listener == null ? null : new KBubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(KBubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
                listener.onProgressChanged(KBubbleSeekBarByChange.this, progress, progressFloat, fromUser);
            }

            @Override
            public void getProgressOnActionUp(KBubbleSeekBar bar, int progress, float progressFloat) {
                listener.getProgressOnActionUp(KBubbleSeekBarByChange.this, progress, progressFloat);
            }

            @Override
            public void getProgressOnFinally(KBubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
                listener.getProgressOnFinally(KBubbleSeekBarByChange.this, progress, progressFloat, fromUser);
            }
        });
    }

    @Override
    protected void onActionUp() {
        // Rounds half up to a multiple of 10. For example, 37 gives round(3.7) = 4, so 40, and 35
        // gives round(3.5) = 4, also 40.
        setProgressSilently(Math.round(getProgress() / 10f) * 10f);
    }
}
