/*
 * Builds the list for a safety scene's detail view. It registers one delegate for title rows,
 * inflating family_safety_title_item, and one for device cards, inflating
 * family_safety_device_item, each under its own view type constant.
 */
package cn.alrebex.it.phone.familysafety.adapter;

import android.content.Context;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familysafety.bean.FamilySafetyDetailBean;
import cn.alrebex.it.phone.familysafety.delegate.DeviceItemViewDelegateImpl;
import cn.alrebex.it.phone.familysafety.delegate.TitleItemViewDelegateImpl;

import java.util.List;

/**
 * 安防场景详情的 列表Adapter
 *
 */
public class FamilySafetyDetailAdapter extends MultiItemTypeAdapter<FamilySafetyDetailBean> {

    // 列表头布局
    public static final int VIEW_TYPE_TITLE = 10;
    // 设备卡片布局
    public static final int VIEW_TYPE_DEVICE_CARD = 11;

    public FamilySafetyDetailAdapter(Context context) {
        // Starts with no data; both delegates are still registered, so rows can be supplied later.
        this(context, null);
    }

    public FamilySafetyDetailAdapter(Context context, List<FamilySafetyDetailBean> datas) {
        super(context, datas);
        // The two constants are the keys the delegates are registered under, so each row type
        // needs its own distinct number.
        addItemViewDelegate(VIEW_TYPE_TITLE, new TitleItemViewDelegateImpl(context, R.layout.family_safety_title_item));
        addItemViewDelegate(VIEW_TYPE_DEVICE_CARD, new DeviceItemViewDelegateImpl(context, R.layout.family_safety_device_item));
    }
}
