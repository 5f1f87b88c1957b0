/*
 * Base activity for paged list screens built on XRecyclerView. initContentView wires the layout
 * manager, decorations, the adapter from createAdapter, the loading listener, click and long-press
 * handling, the drag helper, and the refresh and load-more switches from the overridable hooks.
 * onRefresh resets mPageIndex to 1 and calls fetchListItems with the page in the params, and
 * onLoadMore calls fetchMoreListItems. The subclass then reports back through loadSuccess,
 * loadFailed or loadEmpty, or through loadMoreSuccess or loadMoreFailed. These end the spinners,
 * update datas and advance the page. onDestroy disposes pending timers before releasing the
 * recycler view.
 */
package cn.alrebex.it.hdhome.base.ui.activity;

import android.app.Service;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.ui.view.DividerGridItemDecoration;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseListActivity<P extends BasePresenter<V>, V extends IView, T> extends BasePresenterActivity<P, V>
        implements XRecyclerView.LoadingListener {

    private static final String TAG = BaseListActivity.class.getSimpleName();

    protected XRecyclerView mRecyclerView;
    /**
     * Items in display order. The click handler indexes this list and the drag callback receives
     * it. loadSuccess and updateDataList refill it with clear/addAll instead of replacing the
     * reference, so anything holding this list sees the new contents.
     */
    protected List<T> datas = new ArrayList<>();
    /**
     * Next page to request: 1 after a refresh, and one higher after each successful load.
     */
    protected int mPageIndex = 1;
    protected MultiItemTypeAdapter mAdapter;

    /**
     * Created later in initContentView, after the click listener that uses it on long press.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Holds the loadmonitor timers so onDestroy can cancel them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mRecyclerView = (XRecyclerView) findViewById(R.id.recycler_view);

        // buildLayoutManager defaults to a 5-column grid unless overridden.
        mRecyclerView.setLayoutManager(buildLayoutManager());

        List<? extends RecyclerView.ItemDecoration> decorations = buildItemDecorations();
        if (decorations != null && decorations.size() > 0) {
            for (RecyclerView.ItemDecoration itemDecoration : buildItemDecorations()) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }

        // 设置适配器
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // 设置加载监听器
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int pos) {
                // Adapter positions include header rows and the refresh header, so the header
                // count is subtracted. If that count is 1, adapter position 3 maps to datas index
                // 2. Positions outside datas are ignored.
                int i = vh.getAdapterPosition() - mRecyclerView.getHeaders_includingRefreshCount();
                BHLog.i(TAG,"pos="+i);
                if (i >= 0 && i < datas.size()) {
                    onItemViewClick(vh, datas.get(i));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int pos) {
                BHLog.i(TAG,"onItemLongClick");
                int currentPostin = vh.getLayoutPosition();
                // Long presses on header rows never start a drag.
                if (currentPostin >= mRecyclerView.getHeaders_includingRefreshCount()) {
                    // A drag starts only when setDrager() is true. When setFixLastItem() is also
                    // true, the pressed layout position must not equal datas.size(). With one
                    // header and 5 items, that blocks position 5, the last item.
                    if (setDrager() && (!setFixLastItem() || (setFixLastItem() && currentPostin != datas.size()))) {
                        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
                        mItemTouchHelper.startDrag(vh);
                        //获取系统震动服务
                        Vibrator vib = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
                        // Vibrator.vibrate needs the VIBRATE permission in the app manifest.
                        vib.vibrate(70);//震动70毫秒
                    }
                }   
            }
        });

        // Built after createAdapter because the callback is given getAdapter() together with
        // datas.
        mItemTouchHelper = new ItemTouchHelper(buildItemTouchHelperCallBack());

        // Attached up front when dragging is enabled; the long-press handler attaches it again
        // before each drag.
        if (setDrager()) {
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        }
        // 启用或者禁用下拉刷新，加载更多功能
        mRecyclerView.setPullRefreshEnabled(setCanRefresh());
        mRecyclerView.setLoadingMoreEnabled(setCanLoadMore());

        // Starts a refresh at once so the first page is requested when the screen opens.
        if (setCanRefresh()) {
            mRecyclerView.refresh();
        }
    }
    
    /**
     * Hook called by the drag callback with the from and to positions of a moved item.
     */
    protected void onItemViewMoved(int fromPosition, int toPosition) {
        
    }

    /**
     * When true, the drag callback is told to keep the last item fixed, and long press will not
     * drag it.
     */
    protected boolean setFixLastItem() {
        return false;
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
     * By default nothing is fetched; loadmonitor only ends both spinners after one second.
     */
    protected void fetchMoreListItems(@NonNull Map<String, Object> params) {
        loadmonitor();
    }

    public MultiItemTypeAdapter<T> getAdapter() {
        return mAdapter;
    }

    protected void onItemViewClick(RecyclerView.ViewHolder vh, T entity) {

    }

    /**
     * 创建适配器
     */
    protected abstract MultiItemTypeAdapter<T> createAdapter();

    /**
     * Only loadSuccess, loadFailed, loadEmpty and the loadmonitor timer call refreshComplete, so
     * an implementation should end by calling one of the first three.
     */
    protected abstract void fetchListItems(@NonNull Map<String, Object> params);

    /**
     * 获取参数
     */
    @NonNull
    protected Map<String, Object> getFetchListItemsParams() {
        // After onRefresh this map is {pageIndex=1}; after the first loadSuccess the next call
        // gives {pageIndex=2}.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", mPageIndex);
        return params;
    }

    protected ItemTouchHelper.Callback buildItemTouchHelperCallBack() {
        // The callback is given datas and the adapter; item moves are passed on to
        // onItemViewMoved, and the fixed-last-item flag comes from setFixLastItem.
        ItemTouchHelperCallBack defalutTouchHelper = new ItemTouchHelperCallBack(
                mRecyclerView, datas, getAdapter());
        defalutTouchHelper.setOnItemMovedListener(new ItemTouchHelperCallBack.OnItemMovedListener() {
            @Override
            public void onItemMoved(int from, int to) {
                onItemViewMoved(from, to);
            }
        });
        defalutTouchHelper.setFixedLastItem(setFixLastItem());
        return defalutTouchHelper;
    }

    protected  List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        return null;
    }

    protected RecyclerView.LayoutManager buildLayoutManager() {
        return new GridLayoutManager(this, 5);
    }

    public void notifyItemChanged(int position) {
        mRecyclerView.notifyItemChanged(position);
    }

    public void notifyItemChanged(int position, T data) {
        mRecyclerView.notifyItemChanged(position, data);
    }

    /**
     * Forwards the list and position to XRecyclerView's notifyItemInserted.
     */
    public void notifyItemChanged(List<T> newDatas, int position) {
        mRecyclerView.notifyItemInserted(newDatas, position);
    }

    /**
     * Replaces the whole list with the page just loaded and advances mPageIndex, so a following
     * load-more asks for the next page.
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

    protected List<? extends RecyclerView.ItemDecoration> buildDefaultItemDecorations() {
        int color = getResources().getColor(R.color.header_bg);
        return Collections.singletonList(
                new DividerGridItemDecoration(this, 3, color) {
                    @Override
                    public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                        // Four side flags per item; position 0 gets none. Other positions pick a
                        // case from itemPosition % 3, so position 4 gives 1 and sets flags 2 and
                        // 3.
                        boolean[] booleans = new boolean[4];
                        Arrays.fill(booleans, false);
                        if (itemPosition == 0) return booleans;
                        switch (itemPosition % 3) {
                            case 0:
                                booleans[0] = true;
                                booleans[3] = true;
                                break;
                            case 1:
                                booleans[2] = true;
                                booleans[3] = true;
                                break;
                            case 2:
                                booleans[0] = true;
                                booleans[2] = true;
                                booleans[3] = true;
                                break;
                        }
                        return booleans;
                    }
                });
    }

    /**
     * 加载失败
     */
    public void loadFailed(String msg) {
        mRecyclerView.refreshComplete();
        hideLoadingDialog();
        showErrorView(msg);
    }

    public void loadMoreSuccess(List<T> moreDatas) {
        mRecyclerView.loadMoreComplete();
        datas.addAll(moreDatas);
        mAdapter.notifyDataSetChanged();
        // A page with fewer than 20 items is taken as the last one. With 7 items, load-more is
        // turned off; with exactly 20, it stays on and mPageIndex still advances.
        if (moreDatas.size() < 20) {
            mRecyclerView.setNoMore(true);
        }
        mPageIndex++;
    }

    /**
     * mPageIndex is left as it was, so the next load-more asks for the same page again.
     */
    public void loadMoreFailed() {
        mRecyclerView.loadMoreComplete();
        ToastUtil.toastError("加载失败");
    }

    public void loadEmpty(String emptyMsg) {
        mRecyclerView.refreshComplete();
        hideLoadingDialog();
        showEmptyView(emptyMsg);
    }

    protected void onErroViewClicked() {
        // Retries with the current mPageIndex, which is 1 if the failure came after onRefresh.
        fetchListItems(getFetchListItemsParams());
    }

    /**
     * Replaces the items without touching mPageIndex or the spinners.
     */
    public void updateDataList(List<T> newDatas) {
        datas.clear();
        datas.addAll(newDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Reset before building the params so a refresh always asks for page 1.
        mPageIndex = 1;
        fetchListItems(getFetchListItemsParams());
        BHLog.i(TAG,"onRefresh");
    }

    @Override
    public void onLoadMore() {
        // Uses the current mPageIndex, already advanced by the last successful load.
        fetchMoreListItems(getFetchListItemsParams());
        BHLog.i(TAG,"onLoadMore");
    }

    public void addTopFloatView(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
        // Measured here so getMeasuredHeight gives a height before layout. The list gets that much
        // extra top padding.
        view.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Padding adds up, so each added top view pushes the list down by its own measured height.
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop()
                        + view.getMeasuredHeight(),
                mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
        containerView.addView(view);
    }

    public void addBottomFloatView(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        view.setLayoutParams(params);
        view.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The bottom padding grows by the view's measured height so the last items can scroll
        // clear of the floating view.
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom()
                        + view.getMeasuredHeight());
        containerView.addView(view);
    }


    /**
     * 延时一秒后结束刷新和加载更多状态
     */

    private void loadmonitor() {
        // After one second, on the main thread, both spinners are stopped whether or not any data
        // arrived.
        mDisposables.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                    }
                }));

    }


    @Override
    protected void onDestroy() {
        // Disposed first so a pending timer cannot call into mRecyclerView after it is set to null
        // below.
        mDisposables.dispose();
        if (mRecyclerView != null) {
            mRecyclerView.setLoadingListener(null);
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        super.onDestroy();
    }
}
