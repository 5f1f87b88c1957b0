/*
 * Holds the item delegates of a multi-type adapter, keyed by view type. The adapter asks it which
 * view type an item gets, which delegate inflates a holder of a given type, and which delegate
 * binds an item. Picking a type scans from the highest key down. Binding first reuses the delegate
 * of the holder's own type and, if that one refuses the item, scans from the lowest key up.
 */
package cn.alrebex.it.common.ui.adapter.base;

import android.support.v4.util.SparseArrayCompat;

/**
 * The delegates of a multi-type adapter, by view type.
 */
public class ItemViewDelegateManager<T> {

    /**
     * SparseArrayCompat keeps its keys sorted, so index i in valueAt/keyAt follows ascending view
     * type.
     */
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // Starts at the current count and steps past taken keys. For example, with types 0 and 5
        // registered the size is 2, so the new delegate gets 2; if 2 were taken it would get 3.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // An explicit type that is already used throws rather than replacing the registered
        // delegate.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = "
                    + viewType + ". Already registered ItemViewDelegate is " + delegates.get(viewType));
        }
        delegates.put(viewType, delegate);
        return this;
    }

    /**
     * The view type of the first delegate that takes the item.
     */
    public int getItemViewType(T item, int position) {
        // With types 0 (accepts all) and 1 (accepts some), an item both accept gets type 1,
        // because the larger key is tried first.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Also reached when no delegate is registered at all.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    /**
     * As {@link #getItemViewType(Object, int)}, first telling every {@link XItemViewDelegate} where
     * the device items start.
     */
    public int getItemViewType(T item, int position, int devStartIndex) {
        // Every XItemViewDelegate is given the index, including ones that will not match this
        // item, before the type is chosen.
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate instanceof XItemViewDelegate) {
                ((XItemViewDelegate<T>) delegate).setDevStartIndex(devStartIndex);
            }
        }
        return getItemViewType(item, position);
    }

    public void convert(ViewHolder holder, T item, int position) {
        // The holder's view type is the one set when the adapter created it. That delegate is kept
        // only if it still accepts this item at this position.
        ItemViewDelegate<T> delegate = delegates.get(holder.getViewType());
        if (delegate == null || !delegate.isForViewType(item, position)) {
            delegate = null;
            // The fallback scans in ascending key order, so the lowest matching type binds the
            // item.
            for (int i = 0; i < delegates.size(); i++) {
                ItemViewDelegate<T> d = delegates.valueAt(i);
                if (d.isForViewType(item, position)) {
                    delegate = d;
                    break;
                }
            }
        }
        if (delegate == null) {
            throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
        }
        delegate.convert(holder, item, position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewLayoutId(int viewType) {
        // getItemViewDelegate returns null for an unregistered type, so this call then throws
        // NullPointerException.
        return getItemViewDelegate(viewType).getItemViewLayoutId();
    }
}
