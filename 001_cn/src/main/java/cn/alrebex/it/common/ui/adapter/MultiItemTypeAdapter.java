package cn.alrebex.it.common.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegateManager;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.callback.ItemTouchCallback;
import cn.alrebex.it.common.ui.adapter.callback.OnItemDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * RecyclerView adapter whose items each take the layout of one {@link ItemViewDelegate}. It can
 * show a header row and a footer row around the data, report taps on items and on registered
 * child views, and drag items once bound to its RecyclerView.
 * <p>
 * Positions handed to listeners and delegates are data indexes ({@link #getItem(int)}); adapter
 * positions are the data index plus {@link #getHeadersCount()}.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemDragListener {

    public static final String TAG = MultiItemTypeAdapter.class.getSimpleName();

    /** View type of the header row. */
    public static final int VIEW_TYPE_HEADER = 1001;
    /** View type of the footer row. */
    public static final int VIEW_TYPE_FOOTER = 1002;

    protected Context mContext;
    protected List<T> mDatas;

    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemChildClickListener mOnItemChildClickListener;
    private final LinkedHashSet<Integer> mChildClickViewIds = new LinkedHashSet<>();

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private RecyclerView mRecyclerView;
    protected ItemTouchHelper mItemTouchHelper;
    private ItemTouchHelper.Callback mItemTouchCallback;
    private boolean mEnableDrag;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderType(position)) {
            return VIEW_TYPE_HEADER;
        }
        if (isFooterType(position)) {
            return VIEW_TYPE_FOOTER;
        }
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(getItem(position - getHeadersCount()), position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER || viewType == VIEW_TYPE_FOOTER) {
            LinearLayout layout = viewType == VIEW_TYPE_HEADER ? mHeaderLayout : mFooterLayout;
            if (layout == null) {
                layout = newHolderLayout();
            }
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            ViewHolder holder = new ViewHolder(mContext, layout);
            holder.setViewType(viewType);
            return holder;
        }
        ItemViewDelegate<T> delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), parent, false);
        ViewHolder holder = new ViewHolder(mContext, itemView);
        holder.setViewType(viewType);
        onViewHolderCreated(holder, holder.getConvertView());
        if (delegate instanceof XItemViewDelegate) {
            ((XItemViewDelegate<T>) delegate).onCreateViewHolder(holder, viewType);
        }
        setListener(parent, holder, viewType);
        return holder;
    }

    /**
     * Called for every item holder right after it is made.
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == VIEW_TYPE_HEADER || viewType == VIEW_TYPE_FOOTER || !(holder instanceof ViewHolder)) {
            return;
        }
        int dataPosition = position - getHeadersCount();
        ((ViewHolder) holder).setDataPosition(dataPosition);
        convert((ViewHolder) holder, getItem(dataPosition));
    }

    /**
     * Binds an item through the delegate of its type.
     */
    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getDataPosition());
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) {
            return;
        }
        viewHolder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int position = viewHolder.getAdapterPosition() - getHeadersCount();
                if (position >= 0) {
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });
        for (int id : mChildClickViewIds) {
            View child = viewHolder.getView(id);
            if (child == null) {
                continue;
            }
            if (!child.isClickable()) {
                child.setClickable(true);
            }
            child.setOnClickListener(v -> {
                if (mOnItemChildClickListener != null) {
                    int position = viewHolder.getAdapterPosition() - getHeadersCount();
                    if (position >= 0) {
                        mOnItemChildClickListener.onItemChildClick(v, viewHolder, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getDatas().size() + getFootersCount();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * The item at a data index, or null outside the data.
     */
    @Nullable
    public T getItem(int position) {
        List<T> datas = getDatas();
        if (position >= 0 && position < datas.size()) {
            return datas.get(position);
        }
        return null;
    }

    /**
     * Replaces the data with a list (null: none) and redraws.
     */
    public void setNewData(@Nullable List<T> data) {
        mDatas = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1 + getHeadersCount());
    }

    public void addData(@NonNull List<T> newData) {
        mDatas.addAll(newData);
        notifyItemRangeInserted(mDatas.size() - newData.size() + getHeadersCount(), newData.size());
    }

    public void addData(int position, @NonNull T data) {
        mDatas.add(position, data);
        notifyItemInserted(position + getHeadersCount());
    }

    public void addData(int position, @NonNull List<T> newData) {
        mDatas.addAll(position, newData);
        notifyItemRangeInserted(position + getHeadersCount(), newData.size());
    }

    /**
     * Replaces the item at a data index.
     */
    public void setData(int index, @NonNull T data) {
        mDatas.set(index, data);
        notifyItemChanged(index + getHeadersCount());
    }

    /**
     * Replaces the data by the items of a list (the list itself is not kept; null: none) and redraws.
     */
    public void replaceAll(@Nullable List<T> data) {
        if (mDatas != data) {
            mDatas.clear();
            if (data != null) {
                mDatas.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every occurrence of an item by another.
     */
    public void replaceAll(@NonNull T oldData, @NonNull T newData) {
        if (Collections.replaceAll(mDatas, oldData, newData)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the item at a data index; returns it, or null outside the data.
     */
    public T remove(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        T removed = mDatas.remove(position);
        int internalPosition = position + getHeadersCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mDatas.size() - position);
        return removed;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return mItemViewDelegateManager.getItemViewDelegate(viewType);
    }

    /**
     * The delegate registered under a view type.
     */
    public ItemViewDelegate<T> findItemViewDelegate(int viewType) {
        return getItemViewDelegate(viewType);
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    /**
     * Child views (by id) whose taps go to the {@link OnItemChildClickListener}.
     */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            mChildClickViewIds.add(id);
        }
    }

    // ---------------- header / footer ----------------

    /**
     * Adds a view to the header row, which is drawn before the data.
     */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newHolderLayout();
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    /**
     * Adds a view to the footer row, which is drawn after the data.
     */
    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newHolderLayout();
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private LinearLayout newHolderLayout() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int getHeadersCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFootersCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public boolean isHeaderType(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterType(int position) {
        return getFootersCount() > 0 && position >= getItemCount() - getFootersCount();
    }

    // ---------------- bound RecyclerView, drag ----------------

    /**
     * Ties the adapter to the RecyclerView that shows it, for {@link #getViewHolder(int)} and
     * dragging.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Sets the drag callback; the adapter makes the ItemTouchHelper from it.
     */
    public void setItemTouchCallback(ItemTouchHelper.Callback callback) {
        mItemTouchCallback = callback;
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemTouchHelper = new ItemTouchHelper(callback);
        if (mRecyclerView != null) {
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    public ItemTouchHelper getItemTouchHelper() {
        if (mItemTouchHelper == null) {
            setItemTouchCallback(new ItemTouchCallback(this));
        }
        return mItemTouchHelper;
    }

    public void enableDragItem(boolean enable) {
        mEnableDrag = enable;
    }

    public boolean isEnableDrag() {
        return mEnableDrag;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Moves the dragged item in the data to where it is dropped.
     */
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition() - getHeadersCount();
        int to = target.getAdapterPosition() - getHeadersCount();
        if (from < 0 || to < 0 || from >= mDatas.size() || to >= mDatas.size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * The holder shown at an adapter position of the bound RecyclerView, or null.
     */
    @Nullable
    public ViewHolder getViewHolder(int position) {
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof ViewHolder ? (ViewHolder) holder : null;
    }

    /**
     * A child view of the item shown at an adapter position of the bound RecyclerView, or null.
     */
    @Nullable
    public View getViewByPosition(int position, int viewId) {
        ViewHolder holder = getViewHolder(position);
        return holder == null ? null : holder.getView(viewId);
    }

    // ---------------- listeners ----------------

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }
}
