/*
 * Shows each string of a list as a white, single-line, centred TextView and cycles through them
 * with the platform fade-in and fade-out animations; startWithList rebuilds the children on every
 * call.
 */
package cn.alrebex.it.phone.view.marquee;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flips through lines of text one after another, each fading in.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Flip interval in milliseconds, so each line stays on screen for two seconds before the next
     * fades in.
     */
    private static final int INTERVAL = 2000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * Replaces the lines and starts flipping when there is more than one.
     */
    public void startWithList(List<String> lines) {
        // Stopping and clearing first makes a second call replace the lines rather than append to
        // them; a null list leaves the view empty and still.
        stopFlipping();
        removeAllViews();
        if (lines == null) {
            return;
        }
        for (String line : lines) {
            TextView textView = new TextView(getContext());
            textView.setText(line);
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            addView(textView);
        }
        // With one line or none, flipping is never started, so a lone line stays put.
        if (lines.size() > 1) {
            startFlipping();
        }
    }
}
