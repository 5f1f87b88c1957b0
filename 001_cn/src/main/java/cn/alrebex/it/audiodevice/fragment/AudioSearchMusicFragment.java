/*
 * Shows the song results of a search, adding each returned page to musicInfos and marking which
 * row is playing. updateData receives raw MusicSearch pages. decodeMusicInfo turns the first page
 * entry into MusicInfo items and stores that entry in the inherited mMusicSearch, and processUI
 * then passes its total count to the parent AudioSearchResultFragment. Play-state updates arrive
 * over AudioDeviceBus as "freshPlayContent" and rewrite each adapter item's play flag. The
 * "playDetailSearchSingerPlayAll" event, posted by the parent's play-all row, plays the whole
 * collected list from the start.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.adapter.SearchBaseAdapter;
import cn.alrebex.it.audiodevice.adapter.SearchMusicAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.manager.PopMenuControlManager;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdtoolkits.shake.AntiShake;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.Music;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: AudioSearchMusicFragment
 * @classDescription: 搜索音乐Fragment
 */

public class AudioSearchMusicFragment extends AudioBaseSearchResultFragment<MusicInfo> implements SearchMusicAdapter.OnItemClickListener {

    private static final String TAG = AudioSearchMusicFragment.class.getSimpleName();
    /**
     * Created lazily by playOrPause and kept afterwards, so its check state carries over from one
     * event to the next.
     */
    public AntiShake antiShake;
    /**
     * Collects every distinct song across the loaded pages; getDataList, playAll and the adapter
     * all receive this same list.
     */
    private List<MusicInfo> musicInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_music;
    }

    @Override
    protected SearchBaseAdapter getAdapter() {
        // Registers this fragment as the row listener so that onItemClick and onItemMoreClick
        // receive taps.
        SearchMusicAdapter musicAdapter = new SearchMusicAdapter(getContext(), isShouldKeyWordHighLight());
        musicAdapter.setOnItemClickListener(this);
        return musicAdapter;
    }

    @Override
    protected int getReqType() {
        return 47;
    }

    /**
     * Reads mMusicSearch, so it reports a count only after decodeMusicInfo has stored a page
     * entry.
     */
    protected void processUI() {
        if (mAudioSearchFragment != null && mMusicSearch != null) {
            mAudioSearchFragment.setSongCount(mMusicSearch.getTotal_count());
        }
        if (mAudioControlProxy != null) {
            mAudioControlProxy.asyncFreshUi();
        }
    }

    @Override
    protected int getSearchType() {
        return 0;
    }

    @Override
    List getDataList() {
        return musicInfos;
    }

    @Override
    public void updateData(int requestType, Object musicSearchList) {
        // Ignores results that arrive after the fragment is detached, since the UI members and the
        // parent are used below.
        if (isAdded()) {
            super.updateData(requestType, musicSearchList);
            hideLoadingDialog();
            setLoadDataError(0);
            List<MusicInfo> musics = null;
            if (musicSearchList != null) {
                // The payload is cast to a List of MusicSearch, and only its first element is
                // decoded.
                List<MusicSearch> musicSearchResult = (List<MusicSearch>) musicSearchList;
                if (musicSearchResult != null && musicSearchResult.size() > 0) {
                    musics = decodeMusicInfo(musicSearchResult);
                    if (mXRecyclerView != null) {
                        // Size before merging, used to tell whether this page added anything new.
                        int recordAudioContentsSize = musicInfos.size();
                        if (null != musics && musics.size() != 0) {
                            for (MusicInfo musicInfo : musics) {
                                // Relies on MusicInfo equality, so a song repeated across pages is
                                // added only once.
                                if (!musicInfos.contains(musicInfo)) {
                                    musicInfos.add(musicInfo);
                                }
                            }
                            // If every decoded song was already held, the size does not grow and
                            // paging ends; for example, 20 held plus a page of 20 duplicates still
                            // leaves 20.
                            if (musicInfos.size() <= recordAudioContentsSize) {
                                mXRecyclerView.setNoMore(true);
                            } else {
                                mXRecyclerView.loadMoreComplete();
                                // Hands over the whole collected list, not just the new page,
                                // together with the search text.
                                mAdapter.addItems(musicInfos, mSearchText);
                                if (mISearchMusicTotalListener != null) {
                                    // Reports the total held by the first item and the number of
                                    // songs loaded so far.
                                    mISearchMusicTotalListener.searchMusicTotal(musicInfos.get(0).getTotal(), musicInfos.size());
                                }
                                processUI();
                                // Advanced only after a page added new songs, so the next request
                                // asks for the following page.
                                mCurPage++;
                            }
                        } else {
                            // No playable songs on the very first page means an empty result: the
                            // error view is set and the parent's count shows 0. On later pages it
                            // only ends paging.
                            if (recordAudioContentsSize == 0) {
                                vLoadingAndError.setLoadDataError(4);
                                if (mAudioSearchFragment != null) {
                                    mAudioSearchFragment.setSongCount(0);
                                }
                            } else {
                                mXRecyclerView.setNoMore(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 解析数据
     */
    private List<MusicInfo> decodeMusicInfo(List<MusicSearch> musicSearchList) {
        List<MusicInfo> musics = null;
        // Only the first search entry is used, and it is kept in mMusicSearch for processUI.
        mMusicSearch = musicSearchList.get(0);
        if (mMusicSearch == null) {
            BHLog.e(TAG, "decodeMusicInfo mMusicSearch is null so return!");
            // Returns null here and also when the entry has no sounds; updateData then takes no
            // further action for that page.
            return musics;
        }
        List<Music> sounds = mMusicSearch.getSounds();
        if (sounds != null && sounds.size() > 0) {
            musics = new ArrayList<>();
            for (Music music : sounds) {
                //过滤数据中含有空播放链接的项
                if (music != null && !TextUtils.isEmpty(music.getPlay_url())) {
                    // Items with an empty play URL are dropped, so the result can be shorter than
                    // sounds.
                    MusicInfo musicInfo = ConvertUtils.convert(music, "");
                    musics.add(musicInfo);
                }
            }
        }
        return musics;
    }

    /**
     * The posted MusicInfo is ignored; the current track is fetched from NetRemoteDeviceManager
     * for roomDevice instead, and the list is refreshed only when antiShake.check returns false.
     */
    @Subscribe("freshPlayContent")
    public void playOrPause(MusicInfo musicInfo) {
        BHLog.i(TAG, "playOrPause");
        if (null == antiShake) {
            antiShake = new AntiShake();
        }
        if (!antiShake.check("test")) {
            setListPlayState(NetRemoteDeviceManager.getInstance().getCurPlayAudio(roomDevice));
        }
    }

    /**
     * 设置播放态
     *
     * @param musicInfo 当前播放的音频
     */
    private void setListPlayState(MusicInfo musicInfo) {
        // Returns without touching the adapter when there is no named track or no loaded rows.
        if (musicInfo == null || TextUtils.isEmpty(musicInfo.getMusicName())) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            return;
        }
        BHLog.i(TAG, "setListPlayState mAdapter getData is: " + mAdapter.getData().hashCode());
        changePlayStatus(musicInfo);
        // Redraws all rows because changePlayStatus may have changed any of them.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The row equal to the track gets play flag 1 when the track's status is 1, and 2 for any
     * other status except 5. Every other row is reset to 0, and so is the matching row when the
     * status is 5. For example, status 3 sets the matching row to 2.
     */
    private void changePlayStatus(MusicInfo musicInfo) {
        BHLog.i(TAG, "changePlayStatus");
        int size = mAdapter.getData().size();
        List<MusicInfo> musicInfos = mAdapter.getData();
        for (int i = 0; i < size; i++) {
            MusicInfo itemData = musicInfos.get(i);
            if (itemData == null) {
                continue;
            }
            if (musicInfo.equals(itemData) && musicInfo.getPlayStatus() != 5) {
                itemData.setPlay(musicInfo.getPlayStatus() == 1 ? 1 : 2);
            } else {
                itemData.setPlay(0);
            }
        }
    }

    /**
     * 单曲点击
     */
    @Override
    public void onItemClick(List<MusicInfo> musicInfos, int position) {
        // Focus is cleared before the position check, so even a tap that is ignored clears it.
        AudioDeviceBus.getInstance().post("clearFocus", 1);
        if (position < 0) {
            BHLog.i(TAG, "onItemClick position < 0 so return!");
            return;
        }
        if (mAudioControlProxy != null && musicInfos != null && position < musicInfos.size()) {
            // Plays the tapped list from the tapped position, with both flags false.
            mAudioControlProxy.playlist(musicInfos, position, false, false);
        }
    }

    @Override
    public void onItemMoreClick(MusicInfo musicInfo) {
        BHLog.i(TAG, "onItemMoreClick musicInfo is: " + musicInfo);
        // Opens the item's pop-up menu on the hosting activity.
        PopMenuControlManager.getInstance().showPopMenuView(getActivity(), musicInfo);
    }

    /**
     * Runs on the bus event posted by the parent's play-all row; unlike onItemClick, it starts at
     * index 0 with the third flag true.
     */
    @Subscribe("playDetailSearchSingerPlayAll")
    private void playAll() {
        if (mAudioControlProxy != null && musicInfos != null && musicInfos.size() > 0) {
            mAudioControlProxy.playlist(musicInfos, 0, true, false);
        }
    }
}
