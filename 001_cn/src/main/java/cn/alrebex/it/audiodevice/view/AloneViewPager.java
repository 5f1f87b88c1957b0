package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.util.AttributeSet;

public class AloneViewPager extends android.support.v4.view.ViewPager {

    public AloneViewPager(Context context) {
        super(context);
    }

    public AloneViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
