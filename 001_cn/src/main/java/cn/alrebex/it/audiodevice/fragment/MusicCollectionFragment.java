/*
 * Shows the user's collected music as a list under a collapsing toolbar, with play-all, per-row
 * play, delete-with-confirmation and overflow-menu actions. The presenter loads data through
 * getMusicCollectionListAll and reports back through onGetAllFavoriteSuccess or
 * onGetFavoriteSuccess. Those callbacks fill mFavoriteMusicList, push it into the adapter and
 * switch the container between the coordinator layout and a separately inflated empty layout. A
 * delete runs from the row callback to a confirmation dialog, then presenter.deleteFavorite, then
 * onDeleteFavoriteSuccess, which removes the adapter row stored in delPos. Bus subscriptions
 * update row play markers and reload the list, and playback goes through mAudioControlProxy with
 * beans converted to MusicInfo lists by the presenter.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.MyMusicCollectionAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.manager.PopMenuControlManager;
import cn.alrebex.it.audiodevice.presenter.MusicCollectionPresenter;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MyMusicCollectionBean;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.audiodevice.widget.slideswaphelper.PlusItemSlideCallback;
import cn.alrebex.it.audiodevice.widget.slideswaphelper.WItemTouchHelperPlus;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.sloadingIndicatorView.SLoadingIndicatorView;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MusicCollectionFragment extends AudioBaseFragment
        <MusicCollectionPresenter, MusicCollectionPresenter.IMusicCollectionView>
        implements MusicCollectionPresenter.IMusicCollectionView,
        XRecyclerView.LoadingListener,
        MyMusicCollectionAdapter.OnMusicCollectionClickListener,
        CustomFooterViewCallBack, View.OnClickListener {

    public static final String TAG = MusicCollectionFragment.class.getSimpleName();

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    private View mEmptyOrErrorLayout;
    private FrameLayout mFrameLayout;
    private CoordinatorLayout mCoordinatorLayout;
    private XRecyclerView mSwipeRecyclerView;
    private View mAllPlayLayout;
    /**
     * Paging offset and page size; in this class they are only read, by the empty-result branch of
     * onGetFavoriteSuccess and by the onLoadMore log.
     */
    private int mBegin = 0;
    private int mSize = 20;

    private TextView mTvAudioAlbumNum;
    private TextView mAllPlayButton;
    private TextView mBatchPlay;
    private TextView mTvBatchDelete;
    private TextView mTvTitle;
    /**
     * Last hasMore flag from the presenter; decides between loadMoreComplete and setNoMore in the
     * footer.
     */
    private boolean mHasMore;
    private MyMusicCollectionAdapter myMusicCollectionAdapter;
    /**
     * Backing list for the screen: play-all plays it from index 0, the header count shows its
     * size, and each adapter refill copies it.
     */
    private List<MyMusicCollectionBean> mFavoriteMusicList = new ArrayList<>();
    /**
     * Adapter position of the row whose deletion was last confirmed; onDeleteFavoriteSuccess reads
     * it to pick the adapter row to remove, so it must be set before the delete request is sent.
     */
    private int delPos = 0;
    /**
     * Kept so setToolBarChange can detach the previous listener before adding a new one, instead
     * of stacking alpha listeners on repeated calls.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collection_new;
    }

    @Override
    protected MusicCollectionPresenter initPresenter() {
        return new MusicCollectionPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Re-applied in onHiddenChanged when the fragment is shown again, so both entry points
        // leave the same drag-control state.
        DragAudioControlManagerUtil.get(22).setDragAudioControlState(true, "collection");
        if (view != null) {
            // consume touches so they don't reach the views underneath
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Inflated with a null parent, so it stays detached until showTheEmptyView adds it to
        // containerView; tv_batch_play is looked up in this layout below, not in the main view.
        mEmptyOrErrorLayout = LayoutInflater.from(getContext()).inflate(R.layout.empty_error_favorite_layout_new, null);
        mAllPlayLayout = view.findViewById(R.id.all_play_layout);
        mAllPlayButton = (TextView) view.findViewById(R.id.tv_audio_album_play_all);
        mTvAudioAlbumNum = (TextView) view.findViewById(R.id.tv_audio_album_num);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvBatchDelete = (TextView) view.findViewById(R.id.tv_batch_delete);
        mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        initRecyclerView(view);
        // Binds the toolbar, menu and collapse-fade listener against the main layout;
        // showTheEmptyView calls it again with the empty layout.
        setToolBarChange(view);
        mTvBatchDelete.setOnClickListener(this);
        mAllPlayButton.setOnClickListener(this);
        mBatchPlay = (TextView) mEmptyOrErrorLayout.findViewById(R.id.tv_batch_play);
        mBatchPlay.setOnClickListener(this);
    }

    private void initRecyclerView(View view) {
        mSwipeRecyclerView = (XRecyclerView) view.findViewById(R.id.rcv_view_album_detail);
        mSwipeRecyclerView.setClickable(true);
        // Only loading more at the bottom is enabled; a pull refresh would go to onRefresh, which
        // just ends the refresh.
        mSwipeRecyclerView.setPullRefreshEnabled(false);
        mSwipeRecyclerView.setLoadingMoreEnabled(true);
        // This fragment is the footer callback, so onLoadingMore, onSetNoMore and
        // onLoadMoreComplete drive the footer's spinner and text.
        mSwipeRecyclerView.setFootView(new CustomLoadMoreView(getContext()), this);
        mSwipeRecyclerView.setLoadingListener(this);
        // Attaches the swipe helper to the list, which is how rows expose the slide action that
        // ends in onDelCollection.
        PlusItemSlideCallback callback = new PlusItemSlideCallback();
        WItemTouchHelperPlus extension = new WItemTouchHelperPlus(callback);
        extension.attachToRecyclerView(mSwipeRecyclerView);
        myMusicCollectionAdapter = new MyMusicCollectionAdapter(getContext());
        myMusicCollectionAdapter.setAudioItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mSwipeRecyclerView.setLayoutManager(layoutManager);
        mSwipeRecyclerView.setAdapter(myMusicCollectionAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the whole collection in one call; the result arrives in onGetAllFavoriteSuccess.
        mPresenter.getMusicCollectionListAll();
    }

    @Override
    void onFirstUserVisible() {

    }


    @Override
    void clearDatas() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_batch_delete) {
            NavigationUtil.toMusicCollectionBatchOprationFragment();
        } else if (id == -1) {
            if (!NavigationUtil.onBackAction(mCategoryId)) {
                getActivity().finish();
            }
        } else if (id == R.id.tv_audio_album_play_all) {
            if (mAudioControlProxy != null) {
                // Starts at index 0 of the full collection; this call passes true as the third
                // flag, while row taps in onAlbumDetailItemClick pass false.
                mAudioControlProxy.playlist(getAudioContentList(mFavoriteMusicList), 0, true, false);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            DragAudioControlManagerUtil.get(22).setDragAudioControlState(true, "collection");
            // Reloads on every reshow, so changes made elsewhere, such as in the batch-operation
            // screen, show up here.
            mPresenter.getMusicCollectionListAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAlbumDetailItemClick(final List<MyMusicCollectionBean> myMusicCollectionBeanList, final int position) {

        // Ignores taps when the position is outside the passed list or there is no playback proxy,
        // so playlist never gets an index it cannot use.
        if (position >= 0 && mAudioControlProxy != null && myMusicCollectionBeanList != null && position < myMusicCollectionBeanList.size()) {
            mAudioControlProxy.playlist(getAudioContentList(myMusicCollectionBeanList), position, false, false);
        }
    }

    @Override
    public void onDelCollection(final MyMusicCollectionBean myMusicCollectionBean, final int position) {
        showDialog(myMusicCollectionBean, position);

    }

    @Override
    public void onItemMoreClick(MusicInfo musicInfo) {
        // A null musicInfo fails the first test and goes to the three-argument overload.
        if (musicInfo != null && musicInfo.getMusicSrcType() == 8) {
            PopMenuControlManager.getInstance().showPopMenuView(getActivity(), musicInfo, false, false);
        } else {
            PopMenuControlManager.getInstance().showPopMenuView(getActivity(), musicInfo, false);
        }
    }

    /**
     * Bus event with the current track; both subscriptions below share setListPlayState.
     */
    @Subscribe("freshPlayContent")
    public void updatePlayAudio(MusicInfo musicInfo) {
        BHLog.i(TAG, "freshPlayContent musicInfo is:" + musicInfo);
        setListPlayState(musicInfo);
    }

    @Subscribe("freshPlayStatus")
    public void playOrPause(Boolean getPlayStatus, MusicInfo musicInfo) {
        BHLog.i(TAG, "getPlayStatus and musicInfo are: " + getPlayStatus + ", " + musicInfo);
        setListPlayState(musicInfo);
    }

    /**
     * Sets the play marker on each row whose MusicInfo is non-null. The row equal to the reported
     * track gets 1 when its play status is 1 and 2 for any other status except 5. Status 5, and
     * every other row, gets 0. For example, status 3 marks the matching row 2 and clears the rest,
     * while status 5 clears them all. An empty adapter or a null track changes nothing and
     * triggers no redraw.
     */
    private void setListPlayState(MusicInfo musicInfo) {
        if (musicInfo != null && myMusicCollectionAdapter != null && myMusicCollectionAdapter.getData() != null
                && myMusicCollectionAdapter.getData().size() > 0) {
            int size = myMusicCollectionAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                MusicInfo content = myMusicCollectionAdapter.getData().get(i).getMusicInfo();
                if (content != null) {
                    if (musicInfo.equals(content)
                            && musicInfo.getPlayStatus() != 5) {
                        content.setPlay(musicInfo.getPlayStatus() == 1 ? 1 : 2);
                    } else {
                        myMusicCollectionAdapter.getData().get(i).getMusicInfo().setPlay(0);
                    }
                }
            }
            // One full redraw after the loop, since any number of rows may have changed.
            myMusicCollectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        BHLog.i(TAG, "onRefresh");
        // Pull refresh is disabled in initRecyclerView; this only closes the refresh state if it
        // is ever entered.
        mSwipeRecyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Only logs the paging state; no request is sent from here.
        BHLog.i(TAG, "onLoadMore getMusicCollectionList mBegin=" + mBegin + ",mSize=" + mSize + ",mHasMore=" + mHasMore);
    }

    @Override
    public void onLoadingMore(View yourFooterView) {
        BHLog.i(TAG, "onLoadingMore");
        SLoadingIndicatorView loadingView = (SLoadingIndicatorView) yourFooterView.findViewById(R.id.custom_footer_loading);
        TextView textView = (TextView) yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
        // Resets the text, because onSetNoMore may have left the finish text on the same footer
        // view.
        textView.setText(R.string.loading);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetNoMore(View yourFooterView, boolean isNoMore) {
        BHLog.i(TAG, "onSetNoMore noMore is " + isNoMore);
        View loadingView = yourFooterView.findViewById(R.id.custom_footer_loading);
        TextView textView = (TextView) yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
        // setTextSize with a bare float uses scaled pixels, so the finish tip is 12sp.
        textView.setText(R.string.finish_loading);
        textView.setTextSize(12);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMoreComplete(View yourFooterView) {
        BHLog.i(TAG, "onLoadMoreComplete");
        SLoadingIndicatorView loadingView = (SLoadingIndicatorView) yourFooterView.findViewById(R.id.custom_footer_loading);
        TextView textView = (TextView) yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFavoriteSuccess(List<MyMusicCollectionBean> musicList, boolean hasMore) {
        // Stored first so the empty-result branch below reads the value from this response.
        mHasMore = hasMore;
        if (musicList != null && musicList.size() > 0) {
            showTheNormalView();
            // Appends to the existing list rather than replacing it; updateFavoriteViewData then
            // hands the whole list to the adapter.
            mFavoriteMusicList.addAll(musicList);
            updateFavoriteViewData();
            if (mAudioControlProxy != null) {
                mAudioControlProxy.asyncFreshUi();
            }
            if (mHasMore) {
                mSwipeRecyclerView.loadMoreComplete();
            } else {
                mSwipeRecyclerView.setNoMore(true);
            }
        } else {
            BHLog.e(TAG, "musicList is empty! mBegin=" + mBegin + ",mHasMore=" + mHasMore);
            // Empty page handling: at offset 0 with no more data the empty layout is shown; past
            // offset 0 the footer is switched to no-more; if hasMore is still true, nothing
            // changes.
            if (mBegin == 0 && !mHasMore) {
                showTheEmptyView();
            } else if (mBegin > 0 && !mHasMore) {
                mSwipeRecyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void onGetAllFavoriteSuccess(List<MyMusicCollectionBean> musicList) {
        if (musicList != null && musicList.size() > 0) {
            showTheNormalView();
            // Full reload: the list is rebuilt from scratch, keeping only entries whose source
            // type is 8, so a non-empty response can still end on the empty view.
            mFavoriteMusicList.clear();
            for (MyMusicCollectionBean bean : musicList) {
                // getMusicInfo() is dereferenced without a check, so each bean is expected to
                // carry a MusicInfo.
                if (bean.getMusicInfo().getMusicSrcType()==8){
                    mFavoriteMusicList.add(bean);
                }
            }
            if(mFavoriteMusicList.size() == 0){
                showTheEmptyView();
            }else{
                updateFavoriteViewData();
                if (mAudioControlProxy != null) {
                    mAudioControlProxy.asyncFreshUi();
                }
                // The full list arrives in one response, so the footer is set to no-more right
                // away.
                mSwipeRecyclerView.setNoMore(true);
            }
        } else {
            BHLog.e(TAG, "musicList is empty! ");
            showTheEmptyView();
        }
    }

    @Override
    public void onGetFavoriteFailed() {

    }

    @Override
    public void onDeleteFavoriteSuccess(MyMusicCollectionBean myMusicCollectionBean) {
        // Removal uses the bean's equals; if it removes the last entry, the empty layout replaces
        // the list and no adapter row is removed.
        mFavoriteMusicList.remove(myMusicCollectionBean);
        if (mFavoriteMusicList.size()<=0){
            showTheEmptyView();
        }else{
            // Removes the adapter row by the position stored when the dialog was confirmed, not by
            // looking up the bean.
            delFavorite(delPos);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void updateFavoriteViewData() {
        if (mFavoriteMusicList != null && mFavoriteMusicList.size() > 0) {
            // Only read for the log line; the header itself shows the play-all text and the entry
            // count.
            MusicInfo content = mFavoriteMusicList.get(0).getMusicInfo();
            BHLog.i(TAG, "setAlbumDetailData Album_pic=" + content.getMusicPicUrl());
            mAllPlayLayout.setVisibility(View.VISIBLE);
            mAllPlayButton.setText(getResources().getString(R.string.play_all));
            // The audio_album_num format receives the list size, for example 12 after a
            // twelve-item load.
            mTvAudioAlbumNum.setText(String.format(getString(R.string.audio_album_num), mFavoriteMusicList.size()));
            // The adapter gets the whole backing list each time, whether it was rebuilt or
            // appended to.
            myMusicCollectionAdapter.addAll(mFavoriteMusicList);
        } else {
            mAllPlayLayout.setVisibility(View.GONE);
            myMusicCollectionAdapter.addAll(mFavoriteMusicList);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void delFavorite(int pos) {
        // Runs only while entries remain; the caller has already switched to the empty view when
        // none do.
        if (mFavoriteMusicList != null && mFavoriteMusicList.size() > 0) {
            MusicInfo content = mFavoriteMusicList.get(0).getMusicInfo();
            BHLog.i(TAG, "setAlbumDetailData Album_pic=" + content.getMusicPicUrl());
            mAllPlayLayout.setVisibility(View.VISIBLE);
            mAllPlayButton.setText(getResources().getString(R.string.play_all));
            mTvAudioAlbumNum.setText(String.format(getString(R.string.audio_album_num), mFavoriteMusicList.size()));
            myMusicCollectionAdapter.removeItem(pos);
        }
    }

    @Override
    public void onDeleteFavoriteFailed(int errorCode) {
        // Prefers the user-facing tip for the code and falls back to the raw error message when no
        // tip exists.
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorStr == null) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorStr);
    }

    private void setToolBarChange(View view) {
        // With a null view the fields keep their earlier bindings, and the calls below run against
        // those.
        if (view != null) {
            mToolbar = (Toolbar) view.findViewById(R.id.toolbar_audio_detail);
            mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbarlayout);
            mCollapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_tool_bar);
        }
        mToolbar.setNavigationOnClickListener(this);
        // Inflates the menu only once per toolbar instance, so calling this again on a bound
        // toolbar does not duplicate the search item.
        if (!mToolbar.getMenu().hasVisibleItems()) {
            mToolbar.inflateMenu(R.menu.audio_toolbar_menu);
            mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    final int id = item.getItemId();
                    if (id == R.id.action_search) {
                        MusicInfo musicInfo = new MusicInfo();
                        // Search is opened with a MusicInfo marked with source type 8, the same
                        // type onGetAllFavoriteSuccess keeps.
                        musicInfo.setMusicSrcType(8);
                        NavigationUtil.toSearchFragment(mCategoryId, musicInfo, roomDevice);
                    }
                    // Returning false leaves the menu event unconsumed.
                    return false;
                }
            });
        }
        // Removing a listener that is not attached is a no-op, so the first call and a call
        // against a new AppBarLayout are both safe.
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int total = appBarLayout.getTotalScrollRange();
                // The title fades in as the bar collapses: with a 300px scroll range, an offset of
                // -150 gives alpha 0.5 and -300 gives 1, and the min keeps it at 1 or below.
                float alphaFloat = Math.min(1, Math.abs(verticalOffset) / (float) total);
                mTvTitle.setAlpha(alphaFloat);
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
    }


    private void showTheNormalView() {
        // Removes the empty layout if present, then re-adds the coordinator only when it is
        // absent, because adding a view that already has a parent throws.
        containerView.removeView(mEmptyOrErrorLayout);
        if (containerView.findViewById(R.id.coordinatorLayout) == null) {
            containerView.addView(mCoordinatorLayout);
        }
    }

    private void showTheEmptyView() {
        // Clears the container, coordinator included, so the toolbar is rebound to the one inside
        // the empty layout.
        containerView.removeAllViews();
        containerView.addView(mEmptyOrErrorLayout);
        setToolBarChange(mEmptyOrErrorLayout);
    }

    private List<MusicInfo> getAudioContentList(List<MyMusicCollectionBean> myMusicCollectionBeanList) {
        List<MusicInfo> audioContentList = null;
        // With no presenter the result stays null, and callers pass that null straight to
        // playlist.
        if (mPresenter != null) {
            audioContentList = mPresenter.getAudioContentList(myMusicCollectionBeanList);
        } else {
            BHLog.e(TAG, "getAudioContentList mPresenter null !");
        }

        return audioContentList;

    }

    private void showDialog(final MyMusicCollectionBean myMusicCollectionBean,final int pos) {
        // getContext() is null once the fragment is detached, and a dialog needs a context.
        if (getContext() == null) {
            BHLog.e(TAG, "showDialog mContext is null so return!");
            return;
        }
        new CommonDialog(getContext())
                .setDialogTitle("是否删除")
                .setDialogEnsure(R.string.delete_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onCancelClick(View v) {

                    }

                    @Override
                    public void onEnsureClick(View v) {
                        // A negative position is dropped; otherwise delPos is recorded before the
                        // request so the success callback removes the correct row.
                        if (pos>=0){
                            delPos = pos;
                            // The request is also skipped when the playback proxy is null, even
                            // though the delete itself does not use it.
                            if (mAudioControlProxy != null && myMusicCollectionBean != null&&mPresenter!=null) {
                                mPresenter.deleteFavorite(1, myMusicCollectionBean);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Bus event that triggers a full reload through the same path as initData.
     */
    @Subscribe("freshCollection")
    public void freshCollectionList() {
        mPresenter.getMusicCollectionListAll();
    }

}
