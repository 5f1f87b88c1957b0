package cn.alrebex.it.common.ui.adapter.base;

/**
 * An {@link ItemViewDelegate} that is told when a holder of its type is created, and that knows
 * where the device items of the list start ({@link #getDevStartIndex()}, -1 when the adapter did
 * not say).
 */
public abstract class XItemViewDelegate<T> implements ItemViewDelegate<T> {

    private int mDevStartIndex = -1;

    /**
     * Called once for each holder made for this delegate, before it is first bound.
     */
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
    }

    public int getDevStartIndex() {
        return mDevStartIndex;
    }

    public void setDevStartIndex(int devStartIndex) {
        mDevStartIndex = devStartIndex;
    }
}
