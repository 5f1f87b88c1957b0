package cn.alrebex.it.audiodevice.widget.coverflow;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerCoverFlow extends android.support.v7.widget.RecyclerView {

    public RecyclerCoverFlow(Context context) {
        super(context);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
