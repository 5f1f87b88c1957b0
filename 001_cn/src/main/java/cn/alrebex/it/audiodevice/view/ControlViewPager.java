package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.util.AttributeSet;

public class ControlViewPager extends android.support.v4.view.ViewPager {

    public ControlViewPager(Context context) {
        super(context);
    }

    public ControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
