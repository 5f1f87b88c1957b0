/*
 * Shows one category of new-album releases as a two-column grid, paging album details in from the
 * presenter and caching them in static maps keyed by the tab tag. Every instance with the same tag
 * shares that cache, so a recreated fragment can redisplay it without a request. setTag must run
 * before getData, because getData, updateData and the click listener all look up the cache by
 * mTag. getData either replays the cache or calls getAlbumMusicByAlbumId, which sends request 13
 * with the album ids and the current counter. The reply lands in updateData, which appends the
 * albums, advances the counter by 6 and hands the whole cached list to the adapter; paging stops
 * once the counter reaches the number of album ids.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import cn.alrebex.it.audiodevice.adapter.BaseExpressTypeAdapter;
import cn.alrebex.it.audiodevice.adapter.NewAblumExpressTypeAdapter;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewAlbumResponseBean;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/***
 *  描述：新碟速递分类碟fragment
 **/
public class AudioNewAblumExpressTypeFragment extends AudioBaseHasTabTypeFragment {

    private static final String TAG = AudioNewAblumExpressTypeFragment.class.getSimpleName();

    /***
     *  地图容器。首次加载分类碟后,分类碟的数据被**缓存下来**,后续不需要再次请求数据
     */
    protected static LinkedHashMap<String,List<AlbumInfo>> cacheAlbumMusicListMap = new LinkedHashMap<>();

    /***
     * 专辑数计数器
     */
    protected static LinkedHashMap<String, Integer> cacheMusicDataCounterMap= new LinkedHashMap<>();


    /**
     * Created in setXRecyclerViewAdapter and null before then, which is why getData and clearDatas
     * check it before use.
     */
    private NewAblumExpressTypeAdapter mNewAblumExpressTypeAdapter;

    /***
     * 新碟速递进入的分类碟，分类碟下专辑的id在mMiguNewAlbumResponseBean中。
     */
    private MiguNewAlbumResponseBean mMiguNewAlbumResponseBean;

    @Override
    GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    void setXRecyclerViewAdapter() {
        mNewAblumExpressTypeAdapter = new NewAblumExpressTypeAdapter(getContext());
        mXRecyclerView.setAdapter(mNewAblumExpressTypeAdapter);
        mNewAblumExpressTypeAdapter.bindToRecyclerView(mXRecyclerView);
        // Clicks are resolved against the static cache for mTag, not against the adapter's own
        // copy of the data.
        onRecyclerItemClickListener();
    }

    protected void setTag(String str) {
        this.mTag = str;
        /***
         * 首次使用该tag时初始化缓存和计数器
         */
        if(cacheAlbumMusicListMap.get(str) == null){
            cacheAlbumMusicListMap.put(str, new ArrayList<>());
            cacheMusicDataCounterMap.put(str,0);
        }
    }

    /***
     * (非Javadoc)
     * 父类方法,获得数据
     */
    @Override
    void getData(boolean isFirstIn) {
        BHLog.i(TAG, "getData isFirst is: " + isFirstIn);
        // The cache is replayed only on first entry when it already holds albums; a first entry
        // with an empty cache, or any later call such as a load-more, takes the request path
        // instead.
        if(isFirstIn
                && cacheAlbumMusicListMap.get(mTag).size() > 0
                && mNewAblumExpressTypeAdapter != null){
            mNewAblumExpressTypeAdapter.addAllDatas(cacheAlbumMusicListMap.get(mTag));
        } else {
            getAlbumMusicByAlbumId();
        }
    }

    public void setmMiguNewAlbumResponseBean(MiguNewAlbumResponseBean miguNewAlbumResponseBean) {
        mMiguNewAlbumResponseBean = miguNewAlbumResponseBean;
    }

    @Override
    public void onClick(View view) {}

    private void onRecyclerItemClickListener() {
        mNewAblumExpressTypeAdapter.setItemListener(new BaseExpressTypeAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Positions outside the cached list are ignored; e.g. with 12 cached albums only
                // positions 0 to 11 open the detail page.
                if (position >= 0
                        && position <= cacheAlbumMusicListMap.get(mTag).size() - 1) {
                    BHLog.i(TAG, "onItemClickListener position is: " + position);
                    AlbumInfo clickItemData = cacheAlbumMusicListMap.get(mTag).get(position);
                    // The detail page gets this fragment's category id together with the clicked
                    // album.
                    NavigationUtil.toAudioNewAblumExpressDetailFragment(mCategoryId,clickItemData);
                } else {
                    BHLog.i(TAG, "onItemClickListener position not right so return!");
                }
            }
        });
    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        hideLoadingDialog();
        setLoadDataError(0);
        List<AlbumInfo> list = (List<AlbumInfo>) object;

        BHLog.i(TAG, "MiguGetAlbumMusicByAlbumId callback");
        // A null reply adds nothing, but the counter below still advances, so paging moves on past
        // that batch.
        if(list != null) {
            for(AlbumInfo albumMusicResult : list) {
                cacheAlbumMusicListMap.get(mTag).add(albumMusicResult);
            }
        }
        if(cacheAlbumMusicListMap.get(mTag) != null){
            BHLog.i(TAG, "size1 is: " + cacheAlbumMusicListMap.get(mTag).size());
            // The counter grows by 6 per reply whatever the batch size and is compared against the
            // album-id count to stop paging; e.g. with 14 ids, requests go out at 0, 6 and 12, and
            // after the third reply 18 >= 14 ends paging.
            cacheMusicDataCounterMap.put(mTag, cacheMusicDataCounterMap.get(mTag) + 6);
            // The adapter is handed the whole accumulated list rather than only the new batch.
            mNewAblumExpressTypeAdapter.addAllDatas(cacheAlbumMusicListMap.get(mTag));
        }
        // The load-more state is ended on every reply, including a null one.
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    void clearDatas() {
        /***
         * 清空数据
         * XRecyclerView 清空数据有2要点：1.数据的清空 2.还有通知XRecyclerView数据变化了
         */
        if(cacheAlbumMusicListMap.get(mTag) != null) {
            cacheAlbumMusicListMap.get(mTag).clear();
            // Resetting the counter with the list makes the next getData request from the first
            // batch again.
            cacheMusicDataCounterMap.put(mTag, 0);
        }
        if(mNewAblumExpressTypeAdapter != null){
            // Hands the emptied list to the adapter so the grid on screen is refreshed too.
            mNewAblumExpressTypeAdapter.addAllDatas(cacheAlbumMusicListMap.get(mTag));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /***
     * 获得新碟速递详情碟数组
     */
    private void getAlbumMusicByAlbumId() {
        // The loading dialog appears only while nothing is shown yet, so a load-more on a filled
        // grid shows no dialog.
        if(mNewAblumExpressTypeAdapter == null
                || mNewAblumExpressTypeAdapter.getItemCount() <= 0) {
            showLoadingDialog();
        }

        // Requires setmMiguNewAlbumResponseBean to have been called first; the number of album ids
        // is the paging limit.
        int AblumIdsize = mMiguNewAlbumResponseBean.getAlbumIds().size();
        BHLog.i(TAG, "getAlbumMusicByAlbumId getMusicDataCounter and AlbumIds size are: "
                + String.valueOf(cacheMusicDataCounterMap.get(mTag))
                + "," + String.valueOf(AblumIdsize));

        /***
         * 特别注意IF的条件。
         */
        if(cacheMusicDataCounterMap.get(mTag)
                >= AblumIdsize){
            /***
             * 专辑数已达上限，则不再请求数据，且告知adapter没有更多的数据可以加载了
             */
            hideLoadingDialog();
            if(mXRecyclerView != null){
                // Marks the list as having nothing more, so it stops triggering further load-more
                // calls.
                mXRecyclerView.setNoMore(true);
            }
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ablumIds", mMiguNewAlbumResponseBean.getAlbumIds());
            params.put("pageIndex", 1);
            // pageIndex and pageGetSrcNum are fixed, so the counter is the only value that changes
            // from one request to the next.
            params.put("pageGetSrcNum", 30);
            /***
             * newAblumPageCounter直译是新的专辑页计数器
             */
            params.put("newAblumPageCounter", cacheMusicDataCounterMap.get(mTag));
            // With no presenter attached, the request is skipped without any further action.
            if (null != mPresenter) {
                ((AudioBasePresenter) mPresenter).getMusicDatas(13, params);
            }
        }
    }

}
