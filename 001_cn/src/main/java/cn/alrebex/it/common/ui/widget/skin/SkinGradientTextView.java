package cn.alrebex.it.common.ui.widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import cn.alrebex.it.common.ui.widget.view.GradientTextView;

/**
 * The {@link GradientTextView} the skin inflater puts in place of the plain one, so that a skin
 * change redraws it.
 */
public class SkinGradientTextView extends GradientTextView {

    public SkinGradientTextView(Context context) {
        super(context);
    }

    public SkinGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
