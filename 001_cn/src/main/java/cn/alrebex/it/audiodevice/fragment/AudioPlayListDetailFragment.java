/*
 * Detail list for a playlist already held in memory. The MusicPlaylistInfo passed to
 * setMusicPlaylistInfo supplies both the header and the tracks, so it must be set before the base
 * class asks for them. getDetailData converts every item in one pass and marks the list as having
 * no more pages. Tapping plays only the chosen track, and "freshPlayContent" updates which row
 * shows as playing.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlayListContentItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义歌单列表Fragment
 */

public class AudioPlayListDetailFragment extends AudioDetailFragment {
    private MusicPlaylistInfo musicPlaylistInfo;

    public MusicPlaylistInfo getMusicPlaylistInfo() {
        return musicPlaylistInfo;
    }

    public void setMusicPlaylistInfo(MusicPlaylistInfo musicPlaylistInfo) {
        this.musicPlaylistInfo = musicPlaylistInfo;
    }

    @Override
    String getCenterTitle() {
        return getResources().getString(R.string.tab_audio_search_square);
    }

    @Override
    void setLoadDataErrorForNoMusicOrAlbum() {
        setLoadDataError(4);
    }

    @Override
    String getHeadPicUrl() {
        return musicPlaylistInfo.getImage();
    }

    @Override
    String getDetailName() {
        return musicPlaylistInfo.getPlayListName();
    }

    @Override
    String getDetailIntro() {
        return musicPlaylistInfo.getSummary();
    }

    @Override
    String getDetailSingerName() {
        // Playlists have no single singer, so the header gets null.
        return null;
    }

    @Override
    void getDetailData(int pageIndex) {
        // The whole playlist is appended at once, whatever pageIndex is.
        musicInfos.addAll(getMusicInfosFromMusicPlayList());
        mXRecyclerView.loadMoreComplete();
        //一次性全部请求出来
        mXRecyclerView.setNoMore(true);
    }

    /**
     * Maps each item to a MusicInfo. The content id fills both the id and the original id, the
     * singer id fills both the singer and artist ids, and the source type is 11, the same value
     * the lyrics page sets before favouriting.
     */
    private ArrayList<MusicInfo> getMusicInfosFromMusicPlayList() {
        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        for (MusicPlayListContentItem item : musicPlaylistInfo.getMusicPlayListContentItems()) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setId(item.getContentId());
            musicInfo.setMusicName(item.getContentName());
            musicInfo.setSinger_name(item.getSingerName());
            musicInfo.setMusicSrcType(11);
            musicInfo.setSinger_id(item.getSingerId());
            musicInfo.setArtist_id(item.getSingerId());
            musicInfo.setOriginMusicId(item.getContentId());
            musicInfos.add(musicInfo);
        }
        return musicInfos;
    }

    @Override
    public void onItemClick(List<MusicInfo> musicInfos, int position) {
        // The position must be inside the list and the proxy must exist; otherwise the tap does
        // nothing.
        if (position >= 0 && mAudioControlProxy != null && musicInfos != null && position < musicInfos.size()) {
            // Only the tapped track is sent to the player, not the surrounding list.
            mAudioControlProxy.playAudio(musicInfos.get(position));
        }
    }

    @Subscribe("freshPlayContent")
    public void updatePlayAudio (MusicInfo musicInfo) {
        setListPlayState(musicInfo);
    }
}
