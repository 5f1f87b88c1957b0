/*
 * Swaps the BlurView tag during skin-aware layout inflation for a SkinCompatBlurView built from
 * the same context and attributes, and returns null for any other tag name.
 */
package com.alrebex.it.common_skin.thirdpart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinBlurViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        View view = null;
        switch (name) {
            case "eightbitlab.com.blurview.BlurView":
                view = new SkinCompatBlurView(context, attrs);
                break;
            default: break;
        }
        return view;
    }
}
