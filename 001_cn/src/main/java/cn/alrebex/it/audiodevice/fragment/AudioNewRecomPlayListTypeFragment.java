/*
 * Shows one category of recommended playlists: the first three cached playlists become a swiping
 * banner header and the rest fill a two-column grid. Playlists accumulate in static maps keyed by
 * the tab tag and shared by every instance with that tag, so setTag must run before getData.
 * getData replays the cache through setData or calls getPlayListMusicById, which sends request 21
 * with the playlist ids and the current counter. updateData appends the reply, advances the
 * counter by 12 and calls setData again. Paging stops once the counter reaches the number of
 * playlist ids.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import cn.alrebex.it.audiodevice.adapter.AudioNewRecomPagerAdapter;
import cn.alrebex.it.audiodevice.adapter.BaseExpressTypeAdapter;
import cn.alrebex.it.audiodevice.adapter.NewRecomPlayListTypeAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewRecomSongListResponseBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;
import cn.alrebex.it.audiodevice.widget.banner.HorizontalInfiniteCycleViewPager;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/***
 *  描述：新歌推荐歌单的分类歌单fragment
 */

public class AudioNewRecomPlayListTypeFragment extends AudioBaseHasTabTypeFragment {

    private static final String TAG = AudioNewRecomPlayListTypeFragment.class.getSimpleName();

    /***
     * 歌单数据,Key是在setTag()中赋值的
     */
    protected static LinkedHashMap<String,List<MusicPlaylistInfo>> cachePlayListMap = new LinkedHashMap<>();

    /***
     * 歌单数计数器
     */
    protected static LinkedHashMap<String, Integer> cacheMusicDataCounterMap= new LinkedHashMap<>();

    /**
     * Built in setXRecyclerViewAdapter; getData and clearDatas check it for null because it does
     * not exist before then.
     */
    private NewRecomPlayListTypeAdapter mNewRecomPlayListTypeAdapter;

    /***
     * 新歌推荐进入的歌单分类歌单。
     * 每个分类歌单前3张参与轮播图的bannerList.<br>
     */
    private MiguNewRecomSongListResponseBean mMiguNewRecomSongListResponseBean;

    @Override
    GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    void setXRecyclerViewAdapter() {
        mNewRecomPlayListTypeAdapter = new NewRecomPlayListTypeAdapter(getContext());
        mXRecyclerView.setAdapter(mNewRecomPlayListTypeAdapter);
        mNewRecomPlayListTypeAdapter.bindToRecyclerView(mXRecyclerView);
        onRecyclerItemClickListener();
    }

    /***
     * 构建RecycleView HeaderView. 即轮播图的View.
     */
    private void initHeaderView(List<MusicPlaylistInfo> bannerList) {
        // An empty list gets no header at all; setData only calls this with exactly three items.
        if(bannerList.size() == 0){
            return;
        }
        View view = View.inflate(getActivity(), R.layout.item_view_new_recom_banner, null);
        HorizontalInfiniteCycleViewPager horizontalCycleViewPager =  view.findViewById(R.id.view_pager);

        /***
         * 根据屏幕宽度设置VIEWPAGER的高度和下边距
         */
        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) horizontalCycleViewPager.getLayoutParams();
        int screenWith = ScreenUtils.getScreenWith();
        int lRMargin = (int) getResources().getDimension(R.dimen.audio_left_margin);
        // The banner height is one grid column wide: the screen width minus the left, middle and
        // right margins, halved. E.g. a 1080 px screen with a 40 px margin gives (1080 - 120) / 2
        // = 480, and the scale offset below becomes -480 / 2 + 40 = -200.
        int bannerWith = (screenWith-lRMargin*3) / 2;
        mLayoutParams.height = bannerWith;
        mLayoutParams.bottomMargin = lRMargin;
        horizontalCycleViewPager.setLayoutParams(mLayoutParams);

        /***
         * 设置轮播图的缩放偏移和适配器
         */
        horizontalCycleViewPager.setMinPageScaleOffset(-bannerWith / 2f + lRMargin);//这样可以实现三张图片的显示和布局
        // The pager gets its own list of the three banner items, copied from the cache in setData.
        horizontalCycleViewPager.setAdapter(new AudioNewRecomPagerAdapter(getContext(), bannerList));
        mXRecyclerView.addHeaderView(view);
    }


    /***
     * (非Javadoc)
     * 父类方法,获得数据
     */
    @Override
    void getData(boolean isFirstIn) {
        BHLog.i(TAG, "getData isFirst is: " + isFirstIn);
        // The cache is replayed only on first entry when it already holds playlists; otherwise,
        // including every load-more, a request is made.
        if(isFirstIn
                && cachePlayListMap.get(mTag).size() > 0
                && mNewRecomPlayListTypeAdapter != null){
            setData();
        } else {
            getPlayListMusicById();
        }
    }

    private void setData() {
        int size = cachePlayListMap.get(mTag).size();
        // The banner is built only while the header count is 1 and more than three playlists are
        // cached, which keeps a later setData from adding it a second time. E.g. with 10 cached
        // playlists, indexes 0 to 2 form the banner and 3 to 9 go to the grid.
        if(mXRecyclerView.getHeaders_includingRefreshCount() == 1
                && size > 3){
            List<MusicPlaylistInfo> bannerList= new ArrayList<>(
                    cachePlayListMap.get(mTag).subList(0, 3));
            initHeaderView(bannerList);
        }

        // With three or fewer cached playlists nothing reaches the grid, and no banner is built
        // either.
        if(size > 3){ /***从下标3开始显示*/
            mNewRecomPlayListTypeAdapter.addAllDatas(
                    cachePlayListMap.get(mTag).subList(3, size));
        }
    }


    /***
     * 在getData()前初始化key
     * @param str
     */
    protected void setTag(String str) {
        this.mTag = str;
        /***
         * 首次使用该tag时初始化缓存和计数器
         */
        if(cachePlayListMap.get(str) == null){
            // Only the first instance for a tag creates the entries, so the list and the counter
            // always gain keys together.
            cachePlayListMap.put(str, new ArrayList<>());
            cacheMusicDataCounterMap.put(str,0);
        }
    }



    /***
     * 设置从AudioNewRecomPlayListFragment传递过来的分类歌单.
     */
    public void setmMiguNewAlbumResponseBean(MiguNewRecomSongListResponseBean miguNewRecomSongListResponseBean) {
        mMiguNewRecomSongListResponseBean = miguNewRecomSongListResponseBean;
    }

    @Override
    public void onClick(View view) {}

    /***
     * 选择碟片
     */
    private void onRecyclerItemClickListener() {
        mNewRecomPlayListTypeAdapter.setItemListener(new BaseExpressTypeAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                /***
                 * +2表示从3开始显示(数组中0,1,2在bannerList里。)
                 */
                int newPosition = position + 2;
                // Traced: adapter position 1 becomes cache index 3, the first playlist after the
                // banner, and position 0 becomes index 2. The range check runs on the shifted
                // index against the whole cached list.
                if (newPosition >= 0
                        && newPosition <= cachePlayListMap.get(mTag).size() - 1) {
                    BHLog.i(TAG, "onItemClickListener position is: " + newPosition);
                    MusicPlaylistInfo clickItemData = cachePlayListMap.get(mTag).get(newPosition);
                    NavigationUtil.toAudioPlayListDetailFragment(22,
                            clickItemData);
                } else {
                    BHLog.i(TAG, "onItemClickListener position not right so return!");
                }
            }
        });
    }

    /***
     * 父类方法
     */
    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        hideLoadingDialog();
        setLoadDataError(0);

        List<MusicPlaylistInfo> list = (List<MusicPlaylistInfo>) object;
        BHLog.i(TAG, "MiguGetAlbumMusicByAlbumId callback");

        // A null reply adds nothing, yet the counter below still advances past that batch.
        if(list != null) {
            for(MusicPlaylistInfo musicPlaylistInfo : list) {
                cachePlayListMap.get(mTag).add(musicPlaylistInfo);
            }
        }

        // The counter grows by 12 per reply whatever the batch size; e.g. with 30 playlist ids,
        // requests go out at 0, 12 and 24, and after the third reply 36 >= 30 ends paging.
        if(cachePlayListMap.get(mTag) != null){
            BHLog.i(TAG, "size1 is: " + cachePlayListMap.get(mTag).size());
            /***
             * 歌单计数器 累加12
             */
            cacheMusicDataCounterMap.put(mTag, cacheMusicDataCounterMap.get(mTag) + 12);

            /***
             * 1.第一次进来加载歌单，那么前3张需要为bannerList
             * 2.非第一次，把List添加进Adapter即可
             */
            setData();
        }
        // The load-more state is ended on every reply.
        mXRecyclerView.loadMoreComplete();
    }

    /***
     * 获得分类歌单数组
     */
    private void getPlayListMusicById() {
        // The loading dialog appears only while the grid is empty, so a load-more shows no dialog.
        if(mNewRecomPlayListTypeAdapter == null
                || mNewRecomPlayListTypeAdapter.getItemCount() <= 0) {
            showLoadingDialog();
        }

        // Requires setmMiguNewAlbumResponseBean to have been called first; the number of playlist
        // ids is the paging limit.
        int AblumIdsize = mMiguNewRecomSongListResponseBean.getPlaylistIds().size();
        BHLog.i(TAG, "getAlbumMusicByAlbumId getMusicDataCounter and AlbumIds size are: "
                + String.valueOf(cacheMusicDataCounterMap.get(mTag))
                + "," + String.valueOf(AblumIdsize));

        /***
         * 特别注意IF的条件。
         */
        if(cacheMusicDataCounterMap.get(mTag)
                >= AblumIdsize){
            /***
             * 歌单数已达上限，则不再请求数据，且告知adapter没有更多的数据可以加载了
             */
            hideLoadingDialog();
            if(mXRecyclerView != null){
                // Marks the list as having nothing more, so load-more stops firing.
                mXRecyclerView.setNoMore(true);
            }
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ablumIds", mMiguNewRecomSongListResponseBean.getPlaylistIds());
            params.put("pageIndex", 1);
            // pageIndex and pageGetSrcNum never change; only the counter differs between requests.
            params.put("pageGetSrcNum", 30);
            /***
             * newAblumPageCounter直译是新的专辑页计数器
             */
            params.put("newAblumPageCounter", cacheMusicDataCounterMap.get(mTag));
            if (null != mPresenter) {
                ((AudioBasePresenter) mPresenter).getMusicDatas(21, params);
            }
        }
    }

    @Override
    void clearDatas() {
        /***
         * 清空数据
         * XRecyclerView 清空数据有2要点：1.数据的清空 2.还有通知XRecyclerView数据变化了
         */
        if(cachePlayListMap.get(mTag) != null) {
            cachePlayListMap.get(mTag).clear();
            // Resetting the counter with the list makes the next request start from the first
            // batch.
            cacheMusicDataCounterMap.put(mTag, 0);
        }
        if(mNewRecomPlayListTypeAdapter != null){
            // Hands the emptied list to the adapter so the grid shows nothing.
            mNewRecomPlayListTypeAdapter.addAllDatas(cachePlayListMap.get(mTag));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

}
