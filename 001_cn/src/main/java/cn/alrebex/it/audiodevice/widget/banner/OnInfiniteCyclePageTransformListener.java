/*
 * Declares two callbacks, each given a page view and its float position around a transform.
 */
package cn.alrebex.it.audiodevice.widget.banner;

import android.view.View;

public interface OnInfiniteCyclePageTransformListener {
    void onPreTransform(View page, float position);

    void onPostTransform(View page, float position);
}
