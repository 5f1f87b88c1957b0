/*
 * Shows the user's collected songs with a selection circle on each row and deletes the selected
 * ones in one batch. On start it asks the presenter for the whole collection. It wraps each entry
 * whose music source type is 8, and whose key is not already listed, in a BatchBean. A
 * CommonAdapter shows these from batchBeanList. Row taps and select-all flip the beans' flags, and
 * freshDeleteStatus enables the delete button from those flags. On a successful delete it removes
 * the matching beans by key, goes back once the list is empty, and posts "freshCollection" on the
 * bus.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.presenter.MusicCollectionBatchOprationPresenter;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.MyMusicCollectionBean;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.sloadingIndicatorView.SLoadingIndicatorView;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receiving the fetch and delete results, and as the XRecyclerView
 * footer callback that drives the custom load-more footer.
 */
public class MusicCollectionBatchOprationFragment extends BasePresenterFragment<MusicCollectionBatchOprationPresenter, MusicCollectionBatchOprationPresenter.IMusicCollectionBatchOprationView> implements MusicCollectionBatchOprationPresenter.IMusicCollectionBatchOprationView, View.OnClickListener, CustomFooterViewCallBack {

    public static final String TAG = MusicCollectionBatchOprationFragment.class.getSimpleName();

    private static final int PAGE_SIZE = 20;

    private RelativeLayout rlHeader;
    private ImageView back;
    private TextView allSelect;
    private XRecyclerView rvCollection;
    private CommonAdapter collectionAdapter;
    private TextView delete;

    /**
     * The adapter is built over this same list, so every add or remove here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<BatchBean> batchBeanList = new ArrayList<>();

    @Override
    protected MusicCollectionBatchOprationPresenter initPresenter() {
        return new MusicCollectionBatchOprationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collection_batch_opration;
    }

    @Override
    protected void initData() {
        super.initData();
        initRecyclerview();
        // Runs after initRecyclerview because the fetch callback calls
        // collectionAdapter.notifyDataSetChanged, which needs the adapter to exist.
        loadMore();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        DragAudioControlManagerUtil.get(22).setDragAudioControlState(false, "collection");
        rlHeader = (RelativeLayout) view.findViewById(R.id.header);
        // Must come after rlHeader is looked up, since it reads and rewrites the header's layout
        // params.
        setTopBarTopMargin();
        back = (ImageView) view.findViewById(R.id.back);
        allSelect = (TextView) view.findViewById(R.id.all_select);
        rvCollection = (XRecyclerView) view.findViewById(R.id.music_collection_list);
        delete = (TextView) view.findViewById(R.id.delete);
        back.setOnClickListener(this);
        allSelect.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onDeleteFavoriteSuccess(List<MyMusicCollectionBean> myMusicCollectionBeanList) {
        // Re-enables select-all, which deleteCollection turned off while the request was pending.
        allSelect.setClickable(true);
        for (MyMusicCollectionBean myMusicCollectionBean : myMusicCollectionBeanList) {
            deleteBatch(myMusicCollectionBean);
        }
        // Removing rows may leave none selected, so the delete button is refreshed along with the
        // list; an emptied list leaves the screen instead.
        if (batchBeanList!=null && batchBeanList.size() <= 0) {
            back();
        } else {
            collectionAdapter.notifyDataSetChanged();
            freshDeleteStatus();
        }
        AudioDeviceBus.getInstance().post("freshCollection");
    }

    /**
     * Removes the first bean whose key equals the deleted entry's key; when no bean matches,
     * remove(null) finds nothing and the list is unchanged.
     */
    private void deleteBatch(MyMusicCollectionBean myMusicCollectionBean) {
        BatchBean bean = null;
        for (BatchBean batchBean : batchBeanList) {
            if (TextUtils.equals(batchBean.getKey(), myMusicCollectionBean.getKey())) {
                bean = batchBean;
                break;
            }
        }
        batchBeanList.remove(bean);
    }

    @Override
    public void onDeleteFavoriteFailed(int errorCode) {
        allSelect.setClickable(true);
        // Prefers the readable tip for the code and falls back to the raw error message only when
        // no tip is returned.
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorStr == null) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorStr);
    }

    @Override
    public void onGetMusicCollectionSuccess(List<MyMusicCollectionBean> myMusicCollectionBeanList) {
        // An empty result navigates back, but the method still goes on to update the list and
        // footer.
        if (myMusicCollectionBeanList!=null && myMusicCollectionBeanList.size()<=0) {
            back();
        }
        createBatchBean(myMusicCollectionBeanList);
        // loadMoreComplete triggers onLoadMoreComplete, which hides the footer's progress and
        // text, and setNoMore(false) then triggers onSetNoMore.
        rvCollection.loadMoreComplete();
        rvCollection.setNoMore(false);
        collectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMusicCollectionFailed() {
        BHLog.e(TAG, "onGetMusicCollectionFailed fail");
        ToastUtil.toastError("获取收藏歌曲失败");
    }

    /**
     * 设置标题栏高度
     */
    private void setTopBarTopMargin() {
        // Reads the system status bar height so the header sits below it; a non-positive result
        // falls back to 20dp.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int topBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        if (topBarHeight <= 0) {
            topBarHeight = ConvertUtils.dp2px(getContext(), 20);
        }
        // Requires the header's parent to be a LinearLayout, otherwise this cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
        params.topMargin = topBarHeight;
        rlHeader.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            back();
        } else if (i == R.id.all_select) {
            selectAll();
        } else if (i == R.id.delete) {
            deleteCollection();
        }
    }

    private void initRecyclerview() {
        // Binds each BatchBean: music name as title, singer name as content, and the select icon
        // from its flag.
        collectionAdapter = new CommonAdapter<BatchBean>(getContext(), R.layout.music_collection_batch_opration_item_layout, batchBeanList) {

            @Override
            protected void convert(ViewHolder holder, final BatchBean batchBean, int position) {
                holder.setText(R.id.title, batchBean.getMyMusicCollectionBean().getMusicInfo().getMusicName());
                holder.setText(R.id.content, batchBean.getMyMusicCollectionBean().getMusicInfo().getSinger_name());
                final ImageView select = holder.getView(R.id.select);
                RelativeLayout relativeLayout = holder.getView(R.id.collection_batch_opration_item);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is swapped before the flag flips, so it shows the new state: a
                        // selected row gets the circle, an unselected row gets the select icon.
                        if (batchBean.isSelected()) {
                            select.setImageResource(R.drawable.ic_audio_collection_circle);
                        } else {
                            select.setImageResource(R.drawable.ic_audio_btn_select);
                        }
                        batchBean.setSelected(!batchBean.isSelected());
                        freshDeleteStatus();
                    }
                });
                // Rows are recycled, so the icon is reset from the flag on every bind rather than
                // left from a previous bean.
                if (batchBean.isSelected()) {
                    select.setImageResource(R.drawable.ic_audio_btn_select);
                } else {
                    select.setImageResource(R.drawable.ic_audio_collection_circle);
                }
            }
        };

        // Pull-to-refresh and load-more are off and the listener methods are empty, because the
        // full collection comes in one call to getMusicCollectionListAll.
        rvCollection.setPullRefreshEnabled(false);
        rvCollection.setLoadingMoreEnabled(false);
        rvCollection.setItemAnimator(null);
        rvCollection.setFootView(new CustomLoadMoreView(getContext()), this);
        rvCollection.setAdapter(collectionAdapter);
        rvCollection.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCollection.setLayoutManager(layoutManager);
    }

    private void loadMore() {
        // Nothing is fetched when no presenter is attached.
        if (mPresenter != null) {
            mPresenter.getMusicCollectionListAll();
        }
    }

    /**
     * Acts as a toggle. If any row is unselected, all become selected; if every row is already
     * selected, all are cleared. Example: three rows with one unselected become three selected; a
     * second press clears all three. On an empty list nothing changes and delete stays disabled.
     */
    private void selectAll() {
        boolean hasNotSelect = false;
        for (BatchBean batchBean : batchBeanList) {
            if (!batchBean.isSelected) {
                hasNotSelect = true;
                break;
            }
        }
        for (BatchBean batchBean : batchBeanList) {
            batchBean.setSelected(hasNotSelect);
        }
        collectionAdapter.notifyDataSetChanged();
        freshDeleteStatus();
    }

    /**
     * Gathers the entries behind the selected beans; nothing is sent when none are selected.
     * Select-all is locked until the success or failure callback re-enables it, so selection
     * cannot change while the request runs.
     */
    private void deleteCollection() {
        if (mPresenter != null && batchBeanList != null && batchBeanList.size() > 0) {
            List<MyMusicCollectionBean> myMusicCollectionBeanList = new ArrayList<>();
            for (BatchBean batchBean : batchBeanList) {
                if (batchBean.isSelected()) {
                    myMusicCollectionBeanList.add(batchBean.getMyMusicCollectionBean());
                }
            }
            if (myMusicCollectionBeanList.size() > 0) {
                allSelect.setClickable(false);
                mPresenter.deleteFavorite(1, myMusicCollectionBeanList);
            }
        }
    }

    private void back() {
        // Navigates only while the fragment is attached to an activity.
        if (getActivity() != null) {
            NavigationUtil.onBackAction(22);
        }
    }

    @Override
    public void onLoadingMore(View yourFooterView) {
        BHLog.i(TAG, "onLoadingMore");
        SLoadingIndicatorView progress = (SLoadingIndicatorView) yourFooterView.findViewById(R.id.custom_footer_loading);
        TextView text = (TextView) yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
        text.setText(R.string.loading);
        text.setTextSize(12);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMoreComplete(View yourFooterView) {
        BHLog.i(TAG, "onLoadMoreComplete");
        SLoadingIndicatorView progress = (SLoadingIndicatorView) yourFooterView.findViewById(R.id.custom_footer_loading);
        TextView text = (TextView) yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
        if (progress != null) {
            progress.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetNoMore(View yourFooterView, boolean noMore) {
        BHLog.i(TAG, "onSetNoMore noMore is " + noMore);
        View progress = (View) yourFooterView.findViewById(R.id.custom_footer_loading);
        TextView text = (TextView) yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
        text.setText(R.string.finish_loading);
        text.setTextSize(12);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (text != null) {
            text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * New beans start unselected and are appended, so existing rows keep their selection. A key
     * repeated within the input is added once, because inBatchBeanList then sees the first copy.
     */
    private void createBatchBean(List<MyMusicCollectionBean> myMusicCollectionBeanList) {
        for (MyMusicCollectionBean myMusicCollectionBean :
                myMusicCollectionBeanList) {
            if (!inBatchBeanList(myMusicCollectionBean.getKey())
                    && myMusicCollectionBean.getMusicInfo().getMusicSrcType() == 8) {
                BatchBean batchBean = new BatchBean();
                batchBean.setKey(myMusicCollectionBean.getKey());
                batchBean.setMyMusicCollectionBean(myMusicCollectionBean);
                batchBean.setSelected(false);
                batchBeanList.add(batchBean);
            }
        }
    }

    /**
     * Linear scan by key; TextUtils.equals also treats two null keys as equal.
     */
    private boolean inBatchBeanList(String key) {
        for (BatchBean batchBean : batchBeanList) {
            if (TextUtils.equals(key, batchBean.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delete is shown red and made clickable only when at least one bean is selected; otherwise it
     * is white and ignores taps.
     */
    private void freshDeleteStatus() {
        boolean canDelete = false;
        for (BatchBean batchBean : batchBeanList) {
            if (batchBean.isSelected()) {
                canDelete = true;
                break;
            }
        }
        delete.setTextColor(canDelete ? getContext().getResources().getColor(R.color.collection_red)
                : getContext().getResources().getColor(R.color.audio_normal_white));
        delete.setClickable(canDelete);
    }

    /**
     * Pairs a collection entry with the row's selection flag. The key is copied from the entry so
     * deleteBatch and inBatchBeanList can match beans by key.
     */
    public class BatchBean {
        private String key;
        private MyMusicCollectionBean myMusicCollectionBean;
        private boolean isSelected;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public MyMusicCollectionBean getMyMusicCollectionBean() {
            return myMusicCollectionBean;
        }

        public void setMyMusicCollectionBean(MyMusicCollectionBean myMusicCollectionBean) {
            this.myMusicCollectionBean = myMusicCollectionBean;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
