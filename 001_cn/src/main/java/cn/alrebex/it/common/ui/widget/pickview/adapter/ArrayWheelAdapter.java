/*
 * Exposes a list as wheel items. A null list acts as empty, and an out-of-range index yields null
 * instead of throwing.
 */
package cn.alrebex.it.common.ui.widget.pickview.adapter;

import cn.alrebex.it.common.ui.widget.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list as a wheel's items.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < mItems.size()) {
            return mItems.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(T o) {
        // Matches with equals, giving -1 when the item is absent.
        return mItems.indexOf(o);
    }
}
