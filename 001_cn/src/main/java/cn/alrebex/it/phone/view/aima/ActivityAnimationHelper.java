package cn.alrebex.it.phone.view.aima;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Scales a page's content up from, and back down to, the point it was opened from: the extras
 * activity_animation_pivotx / activity_animation_pivoty of the intent that started it.
 */
public class ActivityAnimationHelper {
    public static final String EXTRA_PIVOT_X = "activity_animation_pivotx";
    public static final String EXTRA_PIVOT_Y = "activity_animation_pivoty";
    private static final long DURATION = 300L;

    public static void animScaleUp(Activity activity, Intent intent) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null || intent == null) {
            return;
        }
        content.setPivotX(intent.getIntExtra(EXTRA_PIVOT_X, 0));
        content.setPivotY(intent.getIntExtra(EXTRA_PIVOT_Y, 0));
        content.setScaleX(0f);
        content.setScaleY(0f);
        content.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).setListener(null).start();
    }

    public static void animScaleDown(Activity activity, final AbsAnimationListener listener) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        Intent intent = activity.getIntent();
        content.setPivotX(intent.getIntExtra(EXTRA_PIVOT_X, 0));
        content.setPivotY(intent.getIntExtra(EXTRA_PIVOT_Y, 0));
        content.animate().scaleX(0f).scaleY(0f).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                }).start();
    }
}
