/*
 * Builds a multi-type list adapter for DeviceManagerBean rows, registering one view delegate per
 * row kind, each with its own layout. The Key, Single and Title delegates claim a row by comparing
 * the bean's type with one of the constants declared here.
 */
package cn.alrebex.it.phone.alldevice.adapter;

import android.content.Context;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.alldevice.bean.DeviceManagerBean;
import cn.alrebex.it.phone.alldevice.delegate.DividerItemViewDelegateImpl;
import cn.alrebex.it.phone.alldevice.delegate.FooterItemViewDelegateImpl;
import cn.alrebex.it.phone.alldevice.delegate.KeyItemViewDelegateImpl;
import cn.alrebex.it.phone.alldevice.delegate.SingleItemViewDelegateImpl;
import cn.alrebex.it.phone.alldevice.delegate.TitleItemViewDelegateImpl;

import java.util.List;

public class CategoryDeviceAdapter extends MultiItemTypeAdapter<DeviceManagerBean> {
    /**
     * Each value is both the key given to addItemViewDelegate and the type stored in a bean. A
     * bean built with any other number is claimed by none of the Key, Single or Title delegates.
     */
    public static final int VIEW_TYPE_HEAD = 10;
    public static final int VIEW_TYPE_KEY = 11;
    public static final int VIEW_TYPE_FOOTER = 12;
    public static final int VIEW_TYPE_SINGLE = 13;
    public static final int VIEW_TYPE_DIVIDE=14;

    public CategoryDeviceAdapter(Context context) {
        // Starts without a data list; rows are supplied through the base adapter.
        this(context, null);
    }

    public CategoryDeviceAdapter(Context context, List<DeviceManagerBean> data) {
        super(context, data);
        addItemViewDelegate(VIEW_TYPE_HEAD, new TitleItemViewDelegateImpl(context, R.layout.category_item_header));
        addItemViewDelegate(VIEW_TYPE_KEY, new KeyItemViewDelegateImpl(context, R.layout.category_item_key));
        addItemViewDelegate(VIEW_TYPE_FOOTER, new FooterItemViewDelegateImpl(context, R.layout.category_item_footer));
        addItemViewDelegate(VIEW_TYPE_SINGLE, new SingleItemViewDelegateImpl(context, R.layout.category_item_single));
        addItemViewDelegate(VIEW_TYPE_DIVIDE, new DividerItemViewDelegateImpl(context, R.layout.category_item_divide));
    }

}
