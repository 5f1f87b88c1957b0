/*
 * Claims the rows whose type equals the adapter's divider type and shows them with the layout id
 * given at construction. convert binds nothing, so each divider row shows that layout unchanged.
 */
package cn.alrebex.it.phone.alldevice.delegate;

import android.content.Context;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.alldevice.adapter.CategoryDeviceAdapter;
import cn.alrebex.it.phone.alldevice.bean.DeviceManagerBean;

/**
 * Renders VIEW_TYPE_DIVIDE rows: the gap after each device.
 */
public class DividerItemViewDelegateImpl implements ItemViewDelegate<DeviceManagerBean> {

    private int layoutId;
    private Context context;

    public DividerItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(DeviceManagerBean item, int position) {
        // item must not be null here, because its type is read without a check.
        return item.getType() == CategoryDeviceAdapter.VIEW_TYPE_DIVIDE;
    }

    /**
     * Left empty: a divider carries no data from its item.
     */
    @Override
    public void convert(ViewHolder holder, DeviceManagerBean item, int position) {
    }
}
