/*
 * Animates five bars of a loading indicator. Each bar gets its own endlessly repeating vertical
 * scale animation, delayed by its entry in the parent's waveFloats. Every frame writes that bar's
 * scale into scaleYFloats and requests a redraw from any thread.
 */
package cn.alrebex.it.common.ui.widget.sloadingIndicatorView;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class LineScalePulseOutWaveIndicator extends LineScaleWaveIndicator {
    public LineScalePulseOutWaveIndicator(int[] heightFloats, int num) {
        super(heightFloats, num);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();

        // The bar count is fixed at five, so waveFloats and scaleYFloats must hold at least five
        // entries.
        for (int i = 0; i < 5; i++){
            final int index = i;

            // Each cycle shrinks a bar from full height to 30% and back over 900 ms; a repeat
            // count of -1 repeats forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f,0.3f,1f);
            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(waveFloats[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            // Animators are started here before being returned, so the caller receives ones
            // already running.
            scaleAnim.start();
            animators.add(scaleAnim);
        }

        return animators;
    }
}
