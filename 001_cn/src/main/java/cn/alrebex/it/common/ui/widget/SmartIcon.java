/*
 * A RelativeLayout subclass that only forwards its three constructors to the parent and adds no
 * behaviour of its own.
 */
package cn.alrebex.it.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SmartIcon extends RelativeLayout {

    public SmartIcon(Context context) {
        super(context);
    }

    public SmartIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
