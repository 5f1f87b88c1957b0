/*
 * Shows a one-column list of new songs for one tab, fetched in pages from the song-id list in the
 * injected response bean. getData either refills the adapter from a static per-tag cache or asks
 * the presenter for the next batch, passing the id list and a per-tag offset. updateData merges
 * each batch into the cache without duplicates and advances the offset. The list is marked
 * finished when nothing new arrives or the offset passes the id count. The response bean and tag
 * must be set before the view is built. Taps play one cached song or the whole cache, and playback
 * events reset each row's play flag.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import cn.alrebex.it.audiodevice.adapter.NewSongExpressAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.manager.PopMenuControlManager;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewSongResponseBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：新歌速递
 */
public class AudioNewSongExpressTypeFragment extends AudioBaseHasTabTypeFragment {
    private static final String TAG = AudioNewSongExpressTypeFragment.class.getSimpleName();

    /**
     * Source of the song ids; initView and getNewSongExpressBySongId dereference it, so the setter
     * must run before either.
     */
    private MiguNewSongResponseBean mMiguNewSongResponseBean;

    /**
     * Static, so every instance of this fragment in the process shares the songs for each tag and
     * keeps them after the fragment is recreated; each list is mutated in place and handed to both
     * the adapter and the player.
     */
    protected static HashMap<String,List<MusicInfo>> cacheMusicInfosMap = new HashMap<>();
    /**
     * Per-tag offset sent with each request; it grows by 30 after a batch adds songs and is
     * compared with the id count to stop paging.
     */
    protected static HashMap<String,Integer> cacheMusicDataCounterMap = new HashMap<>();

    private NewSongExpressAdapter mNewSongExpressAdapter;

    public void setmMiguNewSongResponseBean(MiguNewSongResponseBean miguNewSongResponseBean) {
        this.mMiguNewSongResponseBean = miguNewSongResponseBean;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initView(View view) {
        super.initView(view);
        llPlayAll.setVisibility(View.VISIBLE);
        llPlayAll.setOnClickListener(this);
        // The count shown is the total number of song ids, not the number loaded so far.
        tvSongNum.setText(String.format(getString(R.string.audio_album_num),mMiguNewSongResponseBean.getSongIds().size()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_ablum_or_song_type;
    }

    @Override
    GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(getContext(), 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Creates the empty list and zero offset only the first time a tag is seen, so a later
     * fragment with the same tag reuses what was loaded; other methods read
     * cacheMusicInfosMap.get(mTag) without a null check and need this to have run.
     */
    protected void setTag(String mTag) {
        this.mTag = mTag;
        if (cacheMusicInfosMap.get(mTag) == null) {
            cacheMusicInfosMap.put(mTag, new ArrayList<MusicInfo>());
            cacheMusicDataCounterMap.put(mTag, 0);
        }
    }

    @Override
    void getData(boolean first) {
        // On a first load with songs already cached and an adapter ready, the cache is shown
        // without a request; every other call, load-more included, goes to the request path.
        if (first && cacheMusicInfosMap.get(mTag).size() > 0 && mNewSongExpressAdapter != null) {
            mNewSongExpressAdapter.addAllDatas(cacheMusicInfosMap.get(mTag));
            return;
        }
        getNewSongExpressBySongId();
    }

    @Override
    void setXRecyclerViewAdapter() {
        mNewSongExpressAdapter = new NewSongExpressAdapter(getContext());
        mXRecyclerView.setAdapter(mNewSongExpressAdapter);
        mXRecyclerView.setPadding(0,0,0,0);
        BHLog.i(TAG, "setXRecyclerViewAdapter mXRecyclerView is: " + mXRecyclerView.toString());
        onRecyclerItemClickListener();

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.all_play_layout) {
            if (mAudioControlProxy != null) {
                // Plays the whole cached list from index 0, which holds only the pages loaded so
                // far.
                mAudioControlProxy.playlist(cacheMusicInfosMap.get(mTag), 0, true, false);
            }

        }
    }

    private void onRecyclerItemClickListener() {
        if (mNewSongExpressAdapter == null) {
            BHLog.i(TAG, "onRecyclerItemClickListener mNewSongExpressAdapter is null so return!");
            return;
        }
        mNewSongExpressAdapter.setItemListener(new NewSongExpressAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                BHLog.i(TAG, "position is: " + position);
                // Rejects positions past the cache; with an empty cache size - 1 is -1, so no tap
                // plays anything.
                if (mAudioControlProxy != null &&
                        position <= cacheMusicInfosMap.get(mTag).size() - 1) {
                    mAudioControlProxy.playAudio(cacheMusicInfosMap.get(mTag).get(position));
                }
            }

            @Override
            public void onItemMoreClick(MusicInfo musicInfo) {
                PopMenuControlManager.getInstance().showPopMenuView(getActivity(), musicInfo);
            }
        });
    }


    @Override
    public void updateData(int requestType, Object object) {
        BHLog.i(TAG, "updateData object is: " + object);
        super.updateData(requestType, object);
        hideLoadingDialog();
        List<MusicInfo> audios = (List<MusicInfo>) object;
        // Error state 1 only for a null result or when both batch and cache are empty; an empty
        // batch after earlier pages ends paging instead.
        if (audios == null || (audios.size() == 0 && cacheMusicInfosMap.get(mTag).size() == 0)) {
            setLoadDataError(1);
            return;
        }
        setLoadDataError(0);
        if(cacheMusicInfosMap.get(mTag).size() > 0 && audios.size() == 0) {
            //所有歌曲都已被查询
            mXRecyclerView.setNoMore(true);
            return;
        }
        // Size taken before the merge so a batch of songs already cached (by MusicInfo.equals) is
        // caught: 30 cached plus 30 duplicates leaves 30, and paging stops.
        int recordSize = cacheMusicInfosMap.get(mTag).size();
        for(MusicInfo musicInfo:audios) {
            if(!cacheMusicInfosMap.get(mTag).contains(musicInfo)) {
                cacheMusicInfosMap.get(mTag).add(musicInfo);
            }
        }
        if(cacheMusicInfosMap.get(mTag).size() <= recordSize){
            //缓存已包含调用轮次内的所有数据了，
            mXRecyclerView.setNoMore(true);
            return;
        }
        mXRecyclerView.loadMoreComplete();
        if (mNewSongExpressAdapter != null) {
            // The offset advances only here, after new songs were added and while the adapter
            // exists, giving 0, 30, 60 over three pages.
            cacheMusicDataCounterMap.put(mTag,cacheMusicDataCounterMap.get(mTag) + 30);
            mNewSongExpressAdapter.addAllDatas(cacheMusicInfosMap.get(mTag));
            if(mAudioControlProxy != null) {
                mAudioControlProxy.asyncFreshUi();
            }
        }

    }

    @Override
    void clearDatas() {
        // Empties the shared list in place, resets the offset to 0, then hands the empty list to
        // the adapter; the null check covers a tag never registered.
        if(cacheMusicInfosMap.get(mTag) != null) {
            cacheMusicInfosMap.get(mTag).clear();
            cacheMusicDataCounterMap.put(mTag, 0);
        }
        if (mNewSongExpressAdapter != null) {
            mNewSongExpressAdapter.addAllDatas(cacheMusicInfosMap.get(mTag));
        }
    }

    private void getNewSongExpressBySongId() {
        // The loading dialog appears only while the list is empty, so load-more requests do not
        // cover the screen.
        if(mNewSongExpressAdapter == null || mNewSongExpressAdapter.getItemCount() <= 0) {
            showLoadingDialog();
        }
        int songCount = mMiguNewSongResponseBean.getSongIds().size();
        // With 75 ids the offsets 0, 30 and 60 are requested; at 90 the list is marked finished
        // without a request.
        if(cacheMusicDataCounterMap.get(mTag) >= songCount) {
            hideLoadingDialog();
            if(mXRecyclerView != null) {
                mXRecyclerView.setNoMore(true);
            }

        }else {
            // The presenter gets the full id list plus the current offset; its reply comes back
            // through updateData.
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("songIds", mMiguNewSongResponseBean.getSongIds());
            maps.put("newSongExpressCounter", cacheMusicDataCounterMap.get(mTag));
            if (mPresenter != null) {
                ((AudioBasePresenter)mPresenter).getMusicDatas(16, maps);
            }
        }
    }


    @Subscribe(value = "freshPlayContent")
    public void playOrPause(MusicInfo musicInfo) {
        BHLog.i(TAG, "playOrPause");
        setListPlayState(musicInfo);
    }



    private void setListPlayState(MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }

        if (mNewSongExpressAdapter != null && mNewSongExpressAdapter.getData() != null &&
                mNewSongExpressAdapter.getData().size() > 0) {
            int listSize = mNewSongExpressAdapter.getData().size();
            for (int i = 0; i < listSize; i++) {
                MusicInfo inList = (MusicInfo) mNewSongExpressAdapter.getData().get(i);
                if (inList != null) {
                    // Only the row equal to the event's song gets a flag, 1 when its status is 1
                    // and 2 otherwise; status 5, and every other row, resets to 0.
                    if (musicInfo.equals(inList) && musicInfo.getPlayStatus() != 5) {
                        inList.setPlay(musicInfo.getPlayStatus() == 1 ? 1 : 2);
                    } else {
                        ((MusicInfo) mNewSongExpressAdapter.getData().get(i)).setPlay(0);
                    }
                }
            }

            mNewSongExpressAdapter.notifyDataSetChanged();
        }
    }

}
