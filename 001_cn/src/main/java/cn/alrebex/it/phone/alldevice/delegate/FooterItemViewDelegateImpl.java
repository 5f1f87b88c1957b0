/*
 * Claims the rows whose type equals the adapter's footer type and shows them with the layout id
 * given at construction. convert binds nothing, so every footer row shows that layout exactly as
 * inflated.
 */
package cn.alrebex.it.phone.alldevice.delegate;

import android.content.Context;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.alldevice.adapter.CategoryDeviceAdapter;
import cn.alrebex.it.phone.alldevice.bean.DeviceManagerBean;

/**
 * Renders VIEW_TYPE_FOOTER rows: the closing edge of a device's group of rows.
 */
public class FooterItemViewDelegateImpl implements ItemViewDelegate<DeviceManagerBean> {

    private int layoutId;
    private Context context;

    public FooterItemViewDelegateImpl(Context context, int layoutId) {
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
        return item.getType() == CategoryDeviceAdapter.VIEW_TYPE_FOOTER;
    }

    /**
     * Left empty: a footer shows nothing from its item.
     */
    @Override
    public void convert(ViewHolder holder, DeviceManagerBean item, int position) {
    }
}
