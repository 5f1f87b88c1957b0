/*
 * Shows a three-column grid of albums for one tag, backed by static caches shared by all instances
 * and keyed by tag: cachePlayListMap holds the fetched AlbumInfo list and cachePageCounterMap the
 * next page to ask for. setTag must be called first, because getData, updateData and the click
 * handler read both maps for mTag without creating entries. getData shows cached albums on a first
 * load when there are any, and otherwise asks for 100 albums of the current page with request type
 * 28. A tap opens the album detail with source type 17 or 16 chosen by matching the tag to the
 * ping_shu_all or cross_talk_all string.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import cn.alrebex.it.audiodevice.adapter.BaseImageTextTextAdapter;
import cn.alrebex.it.audiodevice.adapter.CrossTalkTypeAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioCrossTalkTypeFragment extends AudioBaseHasTabTypeFragment{
    private CrossTalkTypeAdapter mCrossTalkTypeAdapter;
    private String TAG = AudioCrossTalkTypeFragment.class.getSimpleName();
    /**
     * Static and insertion-ordered; entries survive the fragment and are shared by every instance
     * using the same tag.
     */
    protected static LinkedHashMap<String, List<AlbumInfo>> cachePlayListMap = new LinkedHashMap<>();
    protected static LinkedHashMap<String, Integer> cachePageCounterMap = new LinkedHashMap<>();

    protected void setTag(String tagName) {
        this.mTag = tagName;
        // An existing tag keeps its cached albums and page counter; only a new tag starts empty at
        // page 1.
        if (cachePlayListMap.get(tagName) == null) {
            cachePlayListMap.put(tagName, new ArrayList<AlbumInfo>());
            cachePageCounterMap.put(tagName, 1);
        }
    }

    @Override
    GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    void setXRecyclerViewAdapter() {
        mCrossTalkTypeAdapter  = new CrossTalkTypeAdapter(getContext());
        mXRecyclerView.setAdapter(mCrossTalkTypeAdapter);
        onRecyclerItemClickListener();
    }

    private void onRecyclerItemClickListener() {
        mCrossTalkTypeAdapter.setItemListener(new BaseImageTextTextAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Valid positions run from 0 to the cache size minus one; with 12 cached albums, 0
                // to 11 open an album.
                if (position >= 0 && position <= cachePlayListMap.get(mTag).size() - 1) {
                    BHLog.i(TAG, "onItemClickListener position is: " + position);
                    AlbumInfo albumInfo = cachePlayListMap.get(mTag).get(position);
                    // Stays -1 when the tag matches neither string.
                    int sourceType = -1;
                    if ((getContext().getApplicationContext().getResources().getString(R.string.ping_shu_all)).equals(mTag)) {
                        sourceType = 17;
                    } else if ((getContext().getApplicationContext().getResources().getString(R.string.cross_talk_all)).equals(mTag)) {
                        sourceType = 16;
                    }
                    NavigationUtil.toAudioXmlyMusicDetailFragment(22, albumInfo, sourceType);
                } else {
                    BHLog.i(TAG, "onItemClickListener position not right so return!");
                }
            }
        });
    }

    @Override
    void getData(boolean isFirst) {
        BHLog.i(TAG, "getData isFirst is: " + isFirst);
        // Cached albums are reused only on a first load, with a non-empty cache and an adapter;
        // every other case sends a request.
        if (isFirst && cachePlayListMap.get(mTag).size() > 0 && mCrossTalkTypeAdapter != null) {
            mCrossTalkTypeAdapter.addAllDatas(cachePlayListMap.get(mTag));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("srcCategorId", "12");
            map.put("srcCategoryName", mTag);
            // The page goes as a string; after two replies for a new tag the counter is 3, so "3"
            // is sent.
            map.put("pageIndex", String.valueOf(cachePageCounterMap.get(mTag)));
            map.put("pageGetSrcNum", "100");
            if (mPresenter != null) {
                ((AudioBasePresenter)mPresenter).getMusicDatas(28, map);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        hideLoadingDialog();
        List<AlbumInfo> albumInfos = (List)object;
        BHLog.i(TAG, "MiguGetAlbumMusicByAlbumId callback");
        // A null reply adds nothing, yet the counter below still advances, for example from 2 to
        // 3.
        if (albumInfos != null) {
            for(AlbumInfo albumInfo : albumInfos) {
                cachePlayListMap.get(mTag).add(albumInfo);
            }
        }
        if (cachePlayListMap.get(mTag) != null) {
            BHLog.i(TAG, "size1 is: " + cachePlayListMap.get(mTag).size());
            cachePageCounterMap.put(mTag, cachePageCounterMap.get(mTag) + 1);
            // The whole cached list for the tag is handed to the adapter, not just this reply's
            // albums.
            mCrossTalkTypeAdapter.addAllDatas(cachePlayListMap.get(mTag));
        }
        // The load-more footer is reset after every reply, even an empty one.
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    void clearDatas() {
        // Only a tag that already has a cache entry is cleared and reset.
        if (cachePlayListMap.get(mTag) != null) {
            cachePlayListMap.get(mTag).clear();
            // Cleared tags restart at page 1, as setTag seeds new tags.
            cachePageCounterMap.put(mTag, 1);
        }
        if (mCrossTalkTypeAdapter != null) {
            // After clearing, the adapter is given the tag's now-empty list.
            mCrossTalkTypeAdapter.addAllDatas(cachePlayListMap.get(mTag));
        }
    }
}
