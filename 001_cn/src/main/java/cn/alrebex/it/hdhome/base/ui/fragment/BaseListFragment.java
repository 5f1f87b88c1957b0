/*
 * Generic paged list screen on an XRecyclerView: initView wires the adapter from createAdapter,
 * the layout manager, optional decorations, click and long-click handling, and an optional drag
 * ItemTouchHelper. Pull-to-refresh resets mPageIndex to 1 and calls fetchListItems. Load-more
 * calls fetchMoreListItems with the current page. The presenter side reports back through
 * loadSuccess, loadMoreSuccess, loadFailed, loadMoreFailed and loadEmpty, which update datas,
 * advance the page and stop the list's progress indicators. Subclasses switch refresh, load-more,
 * drag and a fixed last item on through the set* hooks.
 */
package cn.alrebex.it.hdhome.base.ui.fragment;

import android.app.Service;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.ui.activity.ItemTouchHelperCallBack;
import cn.alrebex.it.hdhome.base.ui.activity.OnRecyclerItemClickListener;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseListFragment<P extends BasePresenter<V>, V extends IView, T>
        extends BasePresenterFragment<P, V>
        implements XRecyclerView.LoadingListener {

    private static final String TAG = BaseListFragment.class.getSimpleName();
    protected XRecyclerView mRecyclerView;
    protected CommonAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The load callbacks change this list in place rather than replacing it, so it stays the same
     * object passed to the touch callback and read by the click handlers.
     */
    protected List<T> datas = new ArrayList<>();
    //pageindex
    protected int mPageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mRecyclerView = (XRecyclerView) contentView.findViewById(R.id.recycler_view);
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.LayoutManager layoutManager = buildLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        List<? extends RecyclerView.ItemDecoration> itemDecorations = buildItemDecorations();
        // Decorations are added only when the hook returns a non-empty list; the default null adds
        // none.
        if (itemDecorations != null && itemDecorations.size() > 0) {
            for (RecyclerView.ItemDecoration itemDecoration : buildItemDecorations()) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int pos) {
                // Header rows, including the refresh header, are subtracted to get a data index.
                // For example, adapter position 3 with 2 header rows selects datas index 1.
                // Out-of-range results, such as a tap on a header, are ignored.
                int i = vh.getAdapterPosition() - mRecyclerView.getHeaders_includingRefreshCount();
                BHLog.i(TAG, "pos=" + i);
                if (i >= 0 && i < datas.size()) {
                    onItemViewClick(vh, datas.get(i));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int pos) {
                BHLog.i(TAG, "onItemLongClick");
                // Long presses on header rows never start a drag.
                if (vh.getLayoutPosition() < mRecyclerView.getHeaders_includingRefreshCount()) {
                    return;
                }
                int currentPostin = vh.getLayoutPosition();
                if (setDrager()) {//开启拖拽
                    // With a fixed last item, a press at layout position datas.size() does not
                    // start dragging; any other item starts a drag and a 70 ms vibration.
                    if (setFixLastItem() && currentPostin == datas.size()) {
                        //禁止拖拽
                    } else {
                        mItemTouchHelper.startDrag(vh);
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(70);
                    }
                }

            }
        });
        // This must follow createAdapter, because the callback is built with getAdapter(). It is
        // attached only when dragging is enabled.
        mItemTouchHelper = new ItemTouchHelper(buildItemTouchHelperCallBack());
        if (setDrager()) {
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        }
        mRecyclerView.setPullRefreshEnabled(setCanRefresh());
        mRecyclerView.setLoadingMoreEnabled(setCanLoadMore());

        // When refresh is enabled, a refresh starts as soon as the view is set up.
        if (setCanRefresh())
            mRecyclerView.refresh();

    }

    protected boolean setCanRefresh() {
        return false;
    }


    protected boolean setCanLoadMore() {
        return false;
    }

    protected boolean setDrager() {
        return false;
    }

    /**
     * The default only stops the refresh and load-more indicators after one second, without adding
     * items, and ignores params.
     */
    protected void fetchMoreListItems(@NonNull Map<String, Object> params) {
        //此处模拟数据加载
        loadmonitor();
    }

    @NonNull
    protected Map<String, Object> getFetchListItemsParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", mPageIndex);
        return params;
    }


    public CommonAdapter<T> getAdapter() {
        return mAdapter;
    }

    protected ItemTouchHelper.Callback buildItemTouchHelperCallBack() {
        ItemTouchHelperCallBack defalutTouchHelper = new ItemTouchHelperCallBack(mRecyclerView, datas, getAdapter());
        defalutTouchHelper.setOnItemMovedListener(new ItemTouchHelperCallBack.OnItemMovedListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                onItemViewMoved(fromPosition, toPosition);
            }
        });
        defalutTouchHelper.setFixedLastItem(setFixLastItem());
        return defalutTouchHelper;
    }

    protected void onItemViewMoved(int fromPosition, int toPosition) {

    }

    protected abstract CommonAdapter<T> createAdapter();

    protected List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        return null;
    }

    protected RecyclerView.LayoutManager buildLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        return linearLayoutManager;
    }


    /**
     * 主动刷新item
     */
    public void notifyItemChanged(int position) {
        mRecyclerView.notifyItemChanged(position);
    }

    public void notifyItemChanged(int position, T data) {
        mRecyclerView.notifyItemChanged(position, data);
    }

    /**
     * Despite the name, this forwards to the list's item-insert notification with the new data and
     * position.
     */
    public void notifyItemChanged(List<T> newDatas, int position) {
        mRecyclerView.notifyItemInserted(newDatas, position);
    }


    /**
     * A full load replaces all items and advances the page. For example, after a refresh sets the
     * page to 1, success moves it to 2, ready for the first load-more.
     */
    public void loadSuccess(List<T> items) {
        hideLoadingDialog();
        removeExceptionView();
        mRecyclerView.refreshComplete();
        datas.clear();
        datas.addAll(items);
        mPageIndex++;
        mAdapter.notifyDataSetChanged();
    }

    public void loadFailed(String msg) {
        mRecyclerView.refreshComplete();
        hideLoadingDialog();
        showErrorView();
    }

    public void loadMoreSuccess(List<T> moreDatas) {
        mRecyclerView.loadMoreComplete();
        datas.addAll(moreDatas);
        mAdapter.notifyDataSetChanged();
        // A page with fewer than 20 items marks the list as having no more. For example, on page 3
        // a 20-item result moves to page 4, while a 7-item result also stops further load-more and
        // still moves to page 4.
        if (moreDatas.size() < 20) {
            mRecyclerView.setNoMore(true);
        }
        mPageIndex++;
    }

    /**
     * The page index is unchanged here, so the next load-more asks for the same page.
     */
    public void loadMoreFailed() {
        mRecyclerView.loadMoreComplete();
    }

    /**
     * 数据为空的位置
     */
    public void loadEmpty(String emptyMsg) {
        mRecyclerView.refreshComplete();
        hideLoadingDialog();
        showEmptyView();

    }

    @Override
    protected void onErrorViewClicked() {
        showLoadingDialog();
        fetchListItems(getFetchListItemsParams());
    }

    protected abstract void fetchListItems(@NonNull Map<String, Object> params);

    @Override
    public void onRefresh() {
        // The page is reset before the params are built, so a refresh always asks for page 1.
        mPageIndex = 1;
        fetchListItems(getFetchListItemsParams());
        BHLog.i(TAG, "onRefresh");

    }

    @Override
    public void onLoadMore() {
        fetchMoreListItems(getFetchListItemsParams());
        BHLog.i(TAG, "onLoadMore");
    }

    /**
     * The timer emits once after 1000 ms and is observed on the main thread, where both indicators
     * are stopped.
     */
    private void loadmonitor() {
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                    }
                });
    }


    protected void onItemViewClick(RecyclerView.ViewHolder vh, T entity) {

    }

    protected boolean setFixLastItem() {
        return false;
    }
}
