/*
 * Runs a paged music search and shows the results in an XRecyclerView, as a base that subclasses
 * fill in with their own data list, adapter, request type and search type. A search starts on the
 * first display, on a keyword change through updateSearchKeyWord, on a retry or error-view click,
 * and on load-more. A fresh search resets the page and clears both the subclass list and the
 * adapter, while load-more keeps them. Each request goes to the presenter as getReqType() plus a
 * map built from the keyword, the source type, the uuid from bindUuid and getSearchType().
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.audiodevice.adapter.SearchBaseAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.interfaces.ISearchMusicAblumTotalListener;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * description :音乐搜索结果页面的基类
 *          method :
 *                  1 ，当搜索条件变化的时候调用 ：updateSearchKeyWord(String searchText, int sourceType)
 */

public abstract class AudioBaseSearchResultFragment<T> extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView> implements IAudioBaseView {

    protected ISearchMusicAblumTotalListener mISearchMusicTotalListener;
    protected XRecyclerView mXRecyclerView;
    private static final String TAG = AudioBaseSearchResultFragment.class.getSimpleName();
    protected String mSearchText;
    /**
     * Sent as source_type; it stays 7 until setSearchText replaces it.
     */
    protected int searchSrcType = 7;
    protected SearchBaseAdapter mAdapter;
    /**
     * Zero-based page index that a fresh search resets to 0; the request sends mCurPage + 1.
     */
    protected int mCurPage;
    protected volatile MusicSearch mMusicSearch;

    /**
     * Sent as pageGetSrcNum only by getRequestDataMap; buildRequestParams sends its own count of
     * 20.
     */
    protected static final int MUSIC_PAGE_SIZE = 30;

    /**
     * doSearchMusic(false) clears this list without a null check, so it must be non-null by the
     * first search; clearDatas accepts null.
     */
    abstract List<T> getDataList();


    /**
     * 关键词的高亮显示
     */
    private boolean isShouldKeyWordHighLight;

    public boolean isShouldKeyWordHighLight() {
        return isShouldKeyWordHighLight;
    }

    public void setShouldKeyWordHighLight(boolean shouldKeyWordHighLight) {
        isShouldKeyWordHighLight = shouldKeyWordHighLight;
    }
    protected AudioSearchResultFragment mAudioSearchFragment;
    /**
     * Only stores the values and runs no search; updateSearchKeyWord stores them and then
     * searches.
     */
    public void setSearchText(String mSearchText, int searchSrcType) {
        this.mSearchText = mSearchText;
        this.searchSrcType = searchSrcType;
    }

    /**
     * 设置所属的搜索结果fragment
     *
     * @param audioSearchFragment
     */
    public void setAudioSearchFragment(AudioSearchResultFragment audioSearchFragment) {
        mAudioSearchFragment = audioSearchFragment;
    }

    /**
     * description：更新当前搜索的关键字
     */
    public void updateSearchKeyWord(String keywords, int sourceType) {
        // Set before searching so that buildRequestParams reads the new keyword and source type.
        setSearchText(keywords, sourceType);
        doSearchMusic(false);
    }

    @Override
    protected AudioBasePresenter initPresenter() {
        return new AudioBasePresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setXRecyclerView(view);
    }

    @Override
    void onFirstUserVisible() {
        // 第一次显示，自动执行查询一次
        doSearchMusic(false);
    }

    @Override
    void clearDatas() {
        //如果数据为空 直接返回
        if (getDataList() == null || mAdapter == null) {
            return;
        }
        // adapter 数据集合改变之前干掉
        getDataList().clear();
        // 清空当前rv的数据
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Until this runs, mAdapter is null and doSearchMusic skips all adapter work. Registering this
     * as loading listener routes the list's load-more events to onLoadMore.
     */
    private void setXRecyclerView(View view) {
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.xrv_audio_data);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setItemAnimator(null);
        mXRecyclerView.setFootView(new CustomLoadMoreView(AudioBaseSearchResultFragment.this.getContext()), this);
        mXRecyclerView.setLoadingListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.setLayoutManager(llm);
        mAdapter = getAdapter();
        mXRecyclerView.setAdapter(mAdapter);
    }

    abstract SearchBaseAdapter getAdapter();

    @Override
    public void onReloadAudioData() {
        // 点击了刷新重试操作
        doSearchMusic(false);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        doSearchMusic(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // 加载更多
        if (mAdapter.getItemCount() < 500) {
            doSearchMusic(true);
        } else {
            mXRecyclerView.setNoMore(true);
        }

    }

    private void doSearchMusic(boolean isMore) {
        // A fresh search also turns the no-more footer back on, so a list that reached its end can
        // page again.
        if (!isMore) {
            mCurPage = 0;
            if (null != mXRecyclerView) {
                mXRecyclerView.setNoMore(false);
            }

            getDataList().clear();

            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
        }

        // The loading dialog shows only while the list is empty, so a load-more on a filled list
        // shows no dialog.
        if (mAdapter != null && mAdapter.getItemCount() <= 0) {
            showLoadingDialog();
            setLoadDataError(0);
        }
        BHLog.i(TAG, "doSearchMusic isMore is: " + isMore);
        // Without a presenter the request is dropped with no error shown.
        if (mPresenter != null) {
            mPresenter.getMusicDatas(getReqType(), buildRequestParams());
        }
    }

    /**
     * 请求类型
     *
     * @return
     */
    abstract int getReqType();

    /**
     * With mCurPage 0 and searchSrcType 7 the map holds page 1, count 20 and source_type 7, plus
     * the uuid, keyword and search type. The uuid and keyword may be null.
     */
    private Map<String, Object> buildRequestParams() {
        int curPage = mCurPage;           // 当前页码，默认为0
        Map<String, Object> map = new HashMap<>();
        map.put("page", curPage + 1);
        map.put("count", 20);
        map.put("device_uuid", mDeviceUuid);
        map.put("source_type", searchSrcType);
        map.put("search_word", mSearchText);
        map.put("search_type", getSearchType());
        return map;
    }

    /**
     * description：以前的接口参数，不推荐使用
     */
    @Deprecated
    private Map<String, Object> getRequestDataMap() {
        int curPage = mCurPage;           // 当前页码，默认为0
        Map<String, Object> map = new HashMap<>();
        map.put("searchName", mSearchText);
        map.put("searchType", getSearchType());
        map.put("pageIndex", String.valueOf(curPage + 1));
        map.put("pageGetSrcNum", String.valueOf(MUSIC_PAGE_SIZE));
        return map;
    }

    abstract int getSearchType();

    @Override
    public void onGetDataError(int requestType, Object object) {
        String str = String.valueOf(object);
        // Code "300002" is treated as end of results: load-more is switched off and no error view
        // is shown. Any other error shows the retry view shifted 100dp up. Both hide the dialog.
        if (!TextUtils.isEmpty(str) && str.equals("300002")) {
            hideLoadingDialog();
            if (null != mXRecyclerView) {
                mXRecyclerView.setNoMore(true);
            }
        } else {
            hideLoadingDialog();
            showTransparentErrorView(getString(R.string.connect_retry_error), -ScreenUtils.dpToPx(100.0F));
        }
    }

    // 绑定的设备uuid
    protected String mDeviceUuid;

    /**
     * The uuid is sent as device_uuid, so it must be bound before a search.
     */
    public void bindUuid(String tuid) {
        mDeviceUuid = tuid;
    }

    /**
     * Stored for subclasses to read.
     */
    public void setISearchMusicTotalListener(ISearchMusicAblumTotalListener listener) {
        this.mISearchMusicTotalListener = listener;
    }

    private String mRecordSearchText = "1";


}
