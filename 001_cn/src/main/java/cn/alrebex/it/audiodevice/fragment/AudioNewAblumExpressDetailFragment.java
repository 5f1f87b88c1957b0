/*
 * Album detail page that shows the tracks of an AlbumInfo supplied beforehand instead of fetching
 * pages. The whole list arrives on the first load, so the list is marked as having no more items.
 * Tapping a track plays the list from that position through the control proxy, and the
 * "freshPlayContent" bus event updates which row is shown as playing.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.List;

public class AudioNewAblumExpressDetailFragment extends AudioDetailFragment {

    private AlbumInfo albumInfo;

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    String getCenterTitle() {
        return "专辑";
    }

    @Override
    void getDetailData(int page) {
        // The page argument is ignored: the full track list is appended at once and load-more is
        // switched off.
        if (albumInfo != null) {
            musicInfos.addAll(albumInfo.getMusicInfoList());
            mXRecyclerView.loadMoreComplete();
            mXRecyclerView.setNoMore(true);
        }
    }

    @Override
    void setLoadDataErrorForNoMusicOrAlbum() {
    }

    @Override
    String getHeadPicUrl() {
        // These getters dereference albumInfo without a check, so setAlbumInfo must be called
        // before the header is built.
        return albumInfo.getAlbum_pic();
    }

    @Override
    String getDetailName() {
        return albumInfo.getAlbum_name();
    }

    @Override
    String getDetailIntro() {
        return albumInfo.getIntro();
    }

    @Override
    String getDetailSingerName() {
        return null;
    }

    @Override
    public void onItemClick(List<MusicInfo> musicInfos, int position) {
        // Plays only when the position is within 0..size-1 and a proxy exists, so a stale or
        // out-of-range tap does nothing.
        if (position >= 0 && mAudioControlProxy != null && musicInfos != null && position < musicInfos.size()) {
            mAudioControlProxy.playlist(musicInfos, position, false, false);
        }
    }

    /**
     * Subscribes by event name on the audio module's own bus rather than by event class.
     */
    @Subscribe("freshPlayContent")
    public void updatePlayAudio(MusicInfo musicInfo) {
        setListPlayState(musicInfo);
    }
}
