/*
 * Loads a playlist or album track list from fields set one by one by the caller (source type,
 * device uuid, optional album id and presenter request type) instead of from an AlbumInfo.
 * setDataSource assigns the inherited musicInfos list directly. On a "freshPlayContent" event the
 * playing track is read from NetRemoteDeviceManager for roomDevice, not taken from the event.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询歌单/专辑的音乐列表
 */

public class AudioCommonPlayListDetailFragment extends AudioCommonAlbumFragment {
    /**
     * Defaults to 7 until setSourceType is called.
     */
    private int mSourceType = 7;
    private String mUuid;
    private String mAlbumId;
    /**
     * Left unset it stays 0, and 0 is then sent as the request type.
     */
    private int mRequestType;

    public void setDataSource(List<MusicInfo> dataSource) {
        this.musicInfos = dataSource;
    }

    public void setSourceType(int sourceType) {
        this.mSourceType = sourceType;
    }

    public void bindUuid(String uuid) {
        this.mUuid = uuid;
    }

    public void setAlbumId(String albumId) {
        this.mAlbumId = albumId;
    }

    public void setRequestType(int requestType) {
        this.mRequestType = requestType;
    }

    @Override
    void getDetailData(int pageIndex) {
        // Unlike the parent, no loading dialog is shown for page 1, and nothing is requested
        // without a presenter.
        if (mPresenter != null) {
            Map<String, Object> map = buildBaseParams(mSourceType, mUuid);
            // album_id is omitted when no id was set, so the request carries only source type,
            // uuid, page and count.
            if (mAlbumId != null) {
                map.put("album_id", mAlbumId);
            }
            map.put("page", pageIndex);
            map.put("count", 20);
            ((AudioBasePresenter) mPresenter).getMusicDatas(mRequestType, map);
        }
    }

    public Map<String, Object> buildBaseParams(int sourceType, String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("source_type", sourceType);
        map.put("device_uuid", uuid);
        return map;
    }

    @Subscribe("freshPlayContent")
    @Override
    public void updatePlayAudio(MusicInfo audio) {
        //刷新列表UI
        MusicInfo playAudio = NetRemoteDeviceManager.getInstance().getCurPlayAudio(roomDevice);
        // The event argument is ignored; the current track comes from the device manager for this
        // room.
        setListPlayState(playAudio);
    }

    public void updatePlayStatus(Boolean isPlaying, MusicInfo audioStauts) {

    }
}
