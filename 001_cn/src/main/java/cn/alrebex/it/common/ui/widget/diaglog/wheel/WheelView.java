/*
 * Extends the wheel so its selection callback names the wheel as well as the index, which lets one
 * listener serve several wheels. The superclass's handling runs first, and the listener is told
 * only if it has been set.
 */
package cn.alrebex.it.common.ui.widget.diaglog.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the picker dialogs; its listener hears which wheel moved as well as the index.
 */
public class WheelView extends cn.alrebex.it.common.ui.widget.wheelview.view.WheelView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, int position);
    }

    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onItemSelected(int index) {
        super.onItemSelected(index);
        if (mListener != null) {
            mListener.onItemSelected(this, index);
        }
    }
}
