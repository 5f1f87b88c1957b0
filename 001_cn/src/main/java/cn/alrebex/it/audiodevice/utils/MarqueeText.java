package cn.alrebex.it.audiodevice.utils;

import android.content.Context;
import android.util.AttributeSet;

public class MarqueeText extends android.widget.TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
