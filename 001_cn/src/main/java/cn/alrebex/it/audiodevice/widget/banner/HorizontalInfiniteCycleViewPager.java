package cn.alrebex.it.audiodevice.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends android.support.v4.view.ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
