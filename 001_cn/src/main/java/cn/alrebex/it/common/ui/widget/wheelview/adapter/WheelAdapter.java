package cn.alrebex.it.common.ui.widget.wheelview.adapter;

/**
 * 滚轮视图的适配器
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the length of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * The position of the given item, the reverse lookup of getItem.
     */
    int indexOf(T o);
}
