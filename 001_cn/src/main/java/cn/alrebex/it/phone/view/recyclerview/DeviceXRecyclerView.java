package cn.alrebex.it.phone.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The product list of the add-device catalogue: an XRecyclerView with a header.
 */
public class DeviceXRecyclerView extends XRecyclerView {

    public DeviceXRecyclerView(Context context) {
        super(context);
    }

    public DeviceXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
