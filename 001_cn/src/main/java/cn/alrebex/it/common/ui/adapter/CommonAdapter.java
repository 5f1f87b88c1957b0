/*
 * Lays out every item of a list with one layout. The constructor registers a single delegate that
 * accepts any item and passes binding on to the subclass's convert. Subclasses supply only the
 * layout id and that method, and the base adapter handles view types, holder creation and click
 * wiring.
 */
package cn.alrebex.it.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose items all use one layout; subclasses bind an item in
 * {@link #convert(ViewHolder, Object, int)}.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonAdapter(final Context context, final int layoutId) {
        // A null list is replaced by an empty ArrayList in the base constructor, so the adapter
        // starts with no items.
        this(context, layoutId, null);
    }

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;

        // Registered without an explicit type, so the manager gives it the lowest free key
        // starting at its current size; as the first delegate it gets view type 0.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // It accepts every item. Because the manager's type lookup scans from the highest
                // key down, any delegate a subclass adds later is asked first, and this one takes
                // whatever the others refuse.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The position here is the data index that onBindViewHolder stored on the holder,
                // not the adapter position.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Binds the item at a data index to its holder.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
