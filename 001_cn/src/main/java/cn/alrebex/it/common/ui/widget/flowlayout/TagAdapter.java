/*
 * Holds the tag data and one change callback, which TagFlowLayout sets. setData and
 * notifyDataChanged run that callback, and it rebuilds every tag view. A null list becomes an
 * empty one. The given list is kept as is, so edits to it show only after notifyDataChanged.
 */
package cn.alrebex.it.common.ui.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a {@link TagFlowLayout}: one view per item.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setData(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    /**
     * Only one callback is held; setting another replaces it.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Redraws the tags from the data.
     */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    /**
     * Called once per position on every rebuild, with the item at that position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
