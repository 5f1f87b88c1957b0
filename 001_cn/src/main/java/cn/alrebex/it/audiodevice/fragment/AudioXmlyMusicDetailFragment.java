/*
 * Shows an album's tracks in the shared detail screen: it supplies the title, header picture, name
 * and intro from albumInfo and requests each page through the presenter. setAlbumInfo must be
 * called first, since getDetailData and the header getters all dereference albumInfo.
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

/**
 * @className: AudioXmlyMusicDetailFragment
 * @classDescription: 专辑详情Fragment
 */

public class AudioXmlyMusicDetailFragment extends AudioDetailFragment {

    private AlbumInfo albumInfo;
    /**
     * Stays -1 unless setXmlySrcType is called, and then getCenterTitle keeps its default title.
     */
    private int xmlySrcType = -1;

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public void setXmlySrcType(int xmlySrcType) {
        this.xmlySrcType = xmlySrcType;
    }

    @Override
    String getCenterTitle() {
        String title = "专辑";
        // Only 15, 16 and 17 have their own titles; any other value keeps the default.
        if (xmlySrcType == 15) {
            title = "宝宝精选";
        } else if (xmlySrcType == 16) {
            title = "相声大全";
        } else if (xmlySrcType == 17) {
            title = "评书大全";
        }
        return title;
    }

    @Override
    void getDetailData(int pageIndex) {
        BHLog.i(TAG, "getDetailDate pageIndex is: " + pageIndex);
        Map<String, Object> params = new HashMap<>();
        // The album id goes under the key "ablumId", spelled as here, and the page number is
        // passed as a string.
        params.put("ablumId", albumInfo.getAlbum_id());
        params.put("pageIndex", String.valueOf(pageIndex));
        // The loading dialog is shown only for the first page, not for later page loads.
        if (pageIndex == 1) {
            showLoadingDialog();
        }
        if (mPresenter != null) {
            ((AudioBasePresenter) mPresenter).getMusicDatas(27, params);
        }
    }

    @Override
    void setLoadDataErrorForNoMusicOrAlbum() {
    }

    @Override
    String getHeadPicUrl() {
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
        return getContext().getString(R.string.src_come_from_xmly);
    }

    @Override
    public void onItemClick(List<MusicInfo> musicInfos, int position) {
        if (position < 0) {
            return;
        }
        if (mAudioControlProxy != null && musicInfos != null && position < musicInfos.size()) {
            mAudioControlProxy.playlist(musicInfos, position, false, false);
        }
    }

    @Override
    public void onItemMoreClick(MusicInfo musicInfo) {
        // Unlike the search song list, passes false as well to the pop-up menu.
        PopMenuControlManager.getInstance().showPopMenuView(getActivity(), false, musicInfo);
    }

    @Subscribe("freshPlayContent")
    public void updatePlayAudio(MusicInfo musicInfo) {
        // Uses the posted MusicInfo directly, while the search song list looks up the current
        // track itself.
        setListPlayState(musicInfo);
    }

}
