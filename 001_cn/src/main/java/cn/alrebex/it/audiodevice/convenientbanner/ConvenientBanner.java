package cn.alrebex.it.audiodevice.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

public class ConvenientBanner<T> extends android.widget.RelativeLayout {

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
