package cn.alrebex.it.audiodevice.widget;

import android.content.Context;
import android.util.AttributeSet;

public class WrapContentGridView extends android.widget.GridView {

    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
