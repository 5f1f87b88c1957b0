/*
 * Detail list for a chart. The MusicRankInfoListResponseBean passed to setRankInfo supplies the
 * title and song ids, so it must be set before the base class loads data. Each page is requested
 * through the presenter with request type 23, and tapping a row hands the whole list and the
 * tapped index to the player.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicRankInfoListResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音乐排行列表Fragment
 */

public class AudioRankDetailFragment extends AudioDetailFragment {
    private MusicRankInfoListResponseBean rankInfo;

    public MusicRankInfoListResponseBean getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(MusicRankInfoListResponseBean rankInfo) {
        this.rankInfo = rankInfo;
    }

    @Override
    String getCenterTitle() {
        return getResources().getString(R.string.rank_title);
    }

    @Override
    void getDetailData(int pageIndex) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("songIds", rankInfo.getSongIds());
        // The counter is the page index times 10, e.g. page 2 sends 20.
        maps.put("newSongExpressCounter", pageIndex * 10);
        if (mPresenter != null) {
            ((AudioBasePresenter) mPresenter).getMusicDatas(23, maps);
        }
    }

    @Override
    void setLoadDataErrorForNoMusicOrAlbum() {
        setLoadDataError(3);
    }

    /**
     * Charts have no cover picture, intro or single singer here, so those headers get null.
     */
    @Override
    String getHeadPicUrl() {
        return null;
    }

    @Override
    String getDetailName() {
        return rankInfo.getColumnName();
    }

    @Override
    String getDetailIntro() {
        return null;
    }

    @Override
    String getDetailSingerName() {
        return null;
    }

    @Override
    public void onItemClick(List<MusicInfo> musicInfos, int position) {
        if (position >= 0 && mAudioControlProxy != null && musicInfos != null && position < musicInfos.size()) {
            // Unlike the playlist page, the full list and the tapped position are passed, with
            // both flags false.
            mAudioControlProxy.playlist(musicInfos, position, false, false);
        }
    }

    @Subscribe("freshPlayContent")
    public void updatePlayAudio (MusicInfo musicInfo) {
        setListPlayState(musicInfo);
    }
}
