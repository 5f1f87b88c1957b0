package cn.alrebex.it.common.ui.widget.wheelview.listener;

/**
 * 选中的列表的监听
 */
public interface OnItemSelectedListener {

    /**
     * 这个监听是选中条目的位置 0开始
     * Invokes when an item is selected
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}
