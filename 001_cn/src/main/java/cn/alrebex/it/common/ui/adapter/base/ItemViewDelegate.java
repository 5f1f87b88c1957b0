package cn.alrebex.it.common.ui.adapter.base;

/**
 * One item type of a {@link cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter}: its layout,
 * which items it draws, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
