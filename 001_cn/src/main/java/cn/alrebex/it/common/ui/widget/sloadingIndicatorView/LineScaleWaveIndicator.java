/*
 * Draws a row of rounded bars, each scaled vertically about the centre line. Each bar's scale is
 * animated from 1 down to 0.4 and back once per second, repeating without end. Each bar starts 120
 * ms after the one before it, so the dips travel along the row. The animators write into
 * scaleYFloats and request a redraw, and draw reads that same array.
 */
package cn.alrebex.it.common.ui.widget.sloadingIndicatorView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 音浪: a row of bars of given relative heights that grow and shrink one after another.
 */
public class LineScaleWaveIndicator extends Indicator {

    /** Start delay (ms) of each bar's animation. */
    protected final long[] waveFloats;
    /** Current vertical scale of each bar. */
    protected final float[] scaleYFloats;
    private final int[] mHeights;
    private final int mNum;

    /**
     * @param heightFloats each bar's height, relative to the tallest (100)
     * @param num          the number of bars
     */
    public LineScaleWaveIndicator(int[] heightFloats, int num) {
        mHeights = heightFloats;
        mNum = num;
        waveFloats = new long[num];
        scaleYFloats = new float[num];
        for (int i = 0; i < num; i++) {
            waveFloats[i] = i * 120L;
            scaleYFloats[i] = 1f;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float width = getBounds().width();
        float height = getBounds().height();
        // Bars and gaps share one width: n bars and n - 1 gaps fill the bounds. With a width of 90
        // and 5 bars, each bar is 10 wide and bar i starts 20 * i from the left.
        float barWidth = width / (mNum * 2 - 1);
        for (int i = 0; i < mNum; i++) {
            // Bars past the end of the heights array are full height. For example, height 100,
            // relative height 60 and scale 0.4 give a 24-pixel bar whose top is (100 - 24) / 2 =
            // 38 down.
            float relative = (i < mHeights.length ? mHeights[i] : 100) / 100f;
            float barHeight = height * relative * scaleYFloats[i];
            float left = getBounds().left + barWidth * 2 * i;
            float top = getBounds().top + (height - barHeight) / 2;
            // A corner radius of half the bar width rounds each end into a semicircle.
            canvas.drawRoundRect(new RectF(left, top, left + barWidth, top + barHeight), barWidth / 2, barWidth / 2, paint);
        }
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < mNum; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            // A ValueAnimator's start delay applies only before its first run, so the 120 ms
            // stagger set here carries through all repeats.
            scaleAnim.setStartDelay(waveFloats[i]);
            scaleAnim.addUpdateListener(animation -> {
                scaleYFloats[index] = (Float) animation.getAnimatedValue();
                postInvalidate();
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
