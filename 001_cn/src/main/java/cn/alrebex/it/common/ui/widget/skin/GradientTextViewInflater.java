/*
 * Plugs GradientTextView into the skin library's view creation: for that exact class name it
 * builds a SkinGradientTextView, and for every other name it returns null.
 */
package cn.alrebex.it.common.ui.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

/**
 * 动态换肤工具添加GradientTextView Inflater，允许换肤功能扩展
 */
public class GradientTextViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        View view = null;
        switch (name) {
            // Only the fully qualified tag matches; a short tag name falls to default.
            case "cn.alrebex.it.common.ui.widget.view.GradientTextView":
                view = new SkinGradientTextView(context, attrs);
                break;
            default: break;
        }

        return view;
    }
}
