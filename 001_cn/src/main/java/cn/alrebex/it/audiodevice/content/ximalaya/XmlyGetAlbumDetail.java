/*
 * Loads one page of an album's tracks in ascending order through CommonRequest.getTracks and turns
 * each Track into a MusicInfo. Each MusicInfo has source type 8 and a null music URL. The album id
 * and page come from mMap under "ablumId" and "pageIndex". After callback.callback has received
 * the list, the album id is passed to XmlyDataPostHelper.postBrowseAlbumRecord. That record is
 * therefore posted only after a successful load, and only after the caller has been served.
 * Failures reach callback.fail with the SDK's message.
 */
package cn.alrebex.it.audiodevice.content.ximalaya;

import android.support.annotation.Nullable;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.controlplayer.controller.XmlyDataPostHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlyGetAlbumDetail<T> extends AbstractAudioData {

    private String TAG = XmlyGetAlbumDetail.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {

        // When mMap is null this map stays empty and getTracks is called with no album id or page.
        Map<String,String> map = new HashMap<String,String>();

        if (mMap != null) {

            map.put("album_id", (String) mMap.get("ablumId"));
            // The sort order is fixed and cannot be changed through mMap.
            map.put("sort", "asc");
            map.put("page", (String) mMap.get("pageIndex"));
        }

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(@Nullable TrackList trackList) {

                BHLog.i(TAG, "onSuccess trackList is: " + trackList);

                List<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
                List<Track> tracks = trackList.getTracks();

                if (tracks != null) {
                    for (Track track : tracks) {
                        MusicInfo musicInfo = new MusicInfo();
                        musicInfo.setId(Long.toString(track.getDataId()));
                        // The album id comes from the track list, not the track, so every item on
                        // the page carries the same value.
                        musicInfo.setAlbum_id(String.valueOf(trackList.getAlbumId()));
                        musicInfo.setAlbum_name(track.getAlbum().getAlbumTitle());
                        musicInfo.setSinger_name(track.getAnnouncer().getNickname());
                        musicInfo.setMusicName(track.getTrackTitle());
                        // Set explicitly to null; no stream address is taken from the track here.
                        musicInfo.setMusic_url(null);
                        musicInfo.setMusicPicUrl(track.getCoverUrlLarge());
                        // The album picture comes from the list-level cover, while the track
                        // picture comes from each track's own cover.
                        musicInfo.setAlbum_pic(trackList.getCoverUrlLarge());
                        // The same source type value that XmlyMusicSearch assigns to its tracks.
                        musicInfo.setMusicSrcType(8);
                        // The SDK duration is stored as its decimal string, so 245 becomes "245".
                        musicInfo.setDuration(String.valueOf(track.getDuration()));
                        musicInfos.add(musicInfo);
                    }
                }

                if (callback != null) {
                    callback.callback(requestType, musicInfos);
                }

                // mMap is checked again because it can be null. The record is posted after the
                // callback, using the same "ablumId" key as the request.
                if(mMap != null){
                    XmlyDataPostHelper.getInstance().postBrowseAlbumRecord((String) mMap.get("ablumId"));
                }
            }

            @Override
            public void onError(int i, String s) {
                BHLog.i(TAG, "onError i and s are: " + i + ", " + s);
                if (callback != null) {
                    callback.fail(requestType, s);
                }
            }
        });
    }

    /**
     * Map-taking form; this class adds nothing to it.
     */
    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }
}
