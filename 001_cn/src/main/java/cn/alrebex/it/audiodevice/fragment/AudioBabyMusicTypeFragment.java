/*
 * One tab of albums shown in a three-column grid. Loaded albums and the next page number are
 * cached per tab name in static maps, so a tab created again first shows its cached albums, and
 * only later pages are fetched. setTag must run before any data call, because every lookup uses
 * mTag and expects its entries to exist. getData either replays the cache or requests the next
 * page. updateData appends the page, advances the counter and refreshes the adapter, and clicking
 * an album opens its detail page.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import cn.alrebex.it.audiodevice.adapter.BabyMusicTypeAdapter;
import cn.alrebex.it.audiodevice.adapter.BaseImageTextTextAdapter;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioBabyMusicTypeFragment extends AudioBaseHasTabTypeFragment {
    private String TAG = AudioBabyMusicTypeFragment.class.getSimpleName();

    //静态变量缓存到静态的hashmap中去
    protected static LinkedHashMap<String, List<AlbumInfo>> cachePlayListMap = new LinkedHashMap<>();
    /**
     * Next page number to request for each tab; it starts at 1 and advances after each response.
     */
    protected static LinkedHashMap<String, Integer> cachePageCounterMap = new LinkedHashMap<>();
    private BabyMusicTypeAdapter mBabyMusicTypeAdapter;

    /**
     * Both cache entries are created only the first time a tag is seen, so a tab created again
     * with the same tag keeps its albums and page counter.
     */
    protected void setTag(String tag) {
        mTag = tag;

        if (cachePlayListMap.get(tag) == null) {
            cachePlayListMap.put(tag, new ArrayList<AlbumInfo>());
            cachePageCounterMap.put(tag, 1);
        }
    }

    @Override
    GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    void setXRecyclerViewAdapter() {
        mBabyMusicTypeAdapter = new BabyMusicTypeAdapter(getContext());
        mXRecyclerView.setAdapter(mBabyMusicTypeAdapter);
        onRecyclerItemClickListener();
    }

    private void onRecyclerItemClickListener() {

        mBabyMusicTypeAdapter.setItemListener(new BaseImageTextTextAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Checked against the cached list, which is the list the adapter shows; any
                // position outside it is ignored.
                if (position < 0 || position > cachePlayListMap.get(mTag).size() - 1) {
                    BHLog.i(TAG, "onItemClickListener position not right so return!");
                    return;
                }

                BHLog.i(TAG, "onItemClickListener position is: " + position);
                AlbumInfo albumInfo = cachePlayListMap.get(mTag).get(position);
                NavigationUtil.toAudioXmlyMusicDetailFragment(
                        22,
                        albumInfo,
                        15);
            }
        });
    }

    @Override
    void getData(boolean isFirst) {
        BHLog.i(TAG, "getData isFirst is: " + isFirst);

        // On a first load with a non-empty cache and an existing adapter, the cached albums are
        // shown without a request. Otherwise the page from cachePageCounterMap is requested; after
        // two loaded pages, for example, the counter is 3.
        if (isFirst && cachePlayListMap.get(mTag).size() > 0 && mBabyMusicTypeAdapter != null) {
            mBabyMusicTypeAdapter.addAllDatas(cachePlayListMap.get(mTag));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("srcCategorId", "6");
            map.put("srcCategoryName", mTag);
            map.put("pageIndex", String.valueOf(cachePageCounterMap.get(mTag)));

            if (mPresenter != null) {
                ((AudioBasePresenter) mPresenter).getMusicDatas(26, map);
            }
        }
    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        hideLoadingDialog();

        // The cast assumes the presenter returns a list of AlbumInfo for this request.
        List<AlbumInfo> albumInfos = (List<AlbumInfo>) object;
        BHLog.i(TAG, "MiguGetAlbumMusicByAlbumId callback");

        if (albumInfos != null) {
            for (AlbumInfo albumInfo : albumInfos) {
                cachePlayListMap.get(mTag).add(albumInfo);
            }
        }

        if (cachePlayListMap.get(mTag) != null) {
            BHLog.i(TAG, "size1 is: " + cachePlayListMap.get(mTag).size());
            // Example: a response to page 2 with 12 albums makes the list 12 longer and sets the
            // counter to 3; the counter also advances when no albums came back.
            cachePageCounterMap.put(mTag, cachePageCounterMap.get(mTag) + 1);

            // The adapter is given the whole cached list each time, not only the new page.
            mBabyMusicTypeAdapter.addAllDatas(cachePlayListMap.get(mTag));
        }

        // Ends the load-more state whether or not any albums arrived.
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    void clearDatas() {
        if (cachePlayListMap.get(mTag) != null) {
            cachePlayListMap.get(mTag).clear();
            // The counter is reset to 1 here, as for a new tab.
            cachePageCounterMap.put(mTag, 1);
        }

        // The adapter is given the now empty list, so the grid is cleared.
        if (mBabyMusicTypeAdapter != null) {
            mBabyMusicTypeAdapter.addAllDatas(cachePlayListMap.get(mTag));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
