/*
 * Subclass of the shared wheel widget that keeps its own copy of the item strings. setItems copies
 * the list and installs a new ArrayWheelAdapter over that copy. setSeletion moves the wheel and
 * then fires the same selection path a scroll would. onItemSelected adds mOffset to the index only
 * for the listener, and the constructor turns cyclic scrolling off.
 */
package cn.alrebex.it.hdhome.base.adddevice;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import cn.alrebex.it.common.ui.widget.pickview.adapter.ArrayWheelAdapter;

/**
 * A wheel of strings. The offset is how many rows stand before the first item: the listener hears
 * the chosen item's index counted with the offset, {@link #getSeletedIndex()} gives it without.
 */
public class WheelView extends cn.alrebex.it.common.ui.widget.wheelview.view.WheelView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final List<String> mItems = new ArrayList<>();
    private int mOffset;
    private OnWheelViewListener mOnWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        // Clearing and then copying means later changes to the caller's list never reach the
        // wheel. A null list leaves the wheel with no items.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        setAdapter(new ArrayWheelAdapter<>(mItems));
    }

    public void setSeletion(int position) {
        setCurrentItem(position);
        // onItemSelected is called directly here so the listener also hears a selection made in
        // code, not only one made by scrolling.
        onItemSelected(position);
    }

    public int getSeletedIndex() {
        return getCurrentItem();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    @Override
    protected void onItemSelected(int index) {
        super.onItemSelected(index);
        int current = getCurrentItem();
        // The size check skips the callback when the current index falls outside the copied items,
        // for example before setItems has run, when the size is 0. When the check passes with
        // offset 2 and row 1 chosen, the listener gets index 3 and the item at row 1.
        if (mOnWheelViewListener != null && current < mItems.size()) {
            mOnWheelViewListener.onSelected(current + mOffset, mItems.get(current));
        }
    }
}
