package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircularProgressBar extends android.view.View {

    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
