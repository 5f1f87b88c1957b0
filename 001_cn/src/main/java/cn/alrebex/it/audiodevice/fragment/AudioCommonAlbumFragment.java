/*
 * Shows one album's track list from mAlbumInfo, which setAlbumInfo must fill before the view asks
 * for data, since the overridden getters and getDetailData read it without a null check.
 * getDetailData asks the presenter for one page of 20 tracks with request type 51, keyed by album
 * id, source type and device uuid. Tapping a row plays the whole list from that row through
 * mAudioControlProxy, the more button opens the shared pop menu for that track, and a
 * "freshPlayContent" event marks the playing track in the list.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.manager.PopMenuControlManager;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioCommonAlbumFragment extends AudioDetailFragment {

    public AlbumInfo getAlbumInfo() {
        return mAlbumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        mAlbumInfo = albumInfo;
    }

    @Override
    String getCenterTitle() {
        return mAlbumInfo.getAlbum_name();
    }

    @Override
    void getDetailData(int pageIndex) {
        BHLog.i(TAG, "getDetailData pageIndex is: " + pageIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("album_id", mAlbumInfo.getAlbum_id());
        map.put("page", pageIndex);
        map.put("count", 20);
        map.put("source_type", mAlbumInfo.getSource_type());
        map.put("device_uuid", mAlbumInfo.getUuid());
        // Only the first page shows the loading dialog; later pages are load-more requests with no
        // dialog.
        if (pageIndex == 1) {
            showLoadingDialog();
        }
        // Without a presenter no request is sent, but the dialog for page 1 has already been
        // shown.
        if (mPresenter != null) {
            ((AudioBasePresenter)mPresenter).getMusicDatas(51, map);
        }
    }

    @Override
    void setLoadDataErrorForNoMusicOrAlbum() {

    }

    @Override
    String getHeadPicUrl() {
        return mAlbumInfo.getAlbum_pic();
    }

    @Override
    String getDetailName() {
        return mAlbumInfo.getAlbum_name();
    }

    @Override
    String getDetailIntro() {
        return mAlbumInfo.getIntro();
    }

    @Override
    String getDetailSingerName() {
        // Source type 7 is labelled with the src_come_from_qq string; any other value, with no
        // further check, gets the src_come_from_xmly string.
        return mAlbumInfo.getSource_type() == 7 ?
                getContext().getString(R.string.src_come_from_qq) :
                getContext().getString(R.string.src_come_from_xmly);
    }

    @Override
    public void onItemClick(List<MusicInfo> musicInfos, int position) {
        // A negative or too-large position, a null list or a null proxy plays nothing; for a list
        // of 20, positions 0 to 19 pass.
        if (position >= 0
                && mAudioControlProxy != null
                && musicInfos != null
                && position < musicInfos.size()) {
            // Hands over the full list and the start index, so the rest of the album follows the
            // tapped track.
            mAudioControlProxy.playlist(musicInfos, position, false, false);
        }
    }

    @Override
    public void onItemMoreClick(MusicInfo musicInfo) {
        PopMenuControlManager.getInstance().showPopMenuView(getActivity(), false, musicInfo);
    }

    @Subscribe("freshPlayContent")
    public void updatePlayAudio(MusicInfo musicInfo) {
        //刷新列表UI
        setListPlayState(musicInfo);
    }

}
