/*
 * Runs a keyword track search through CommonRequest.getSearchedTracks and turns each Track into a
 * MusicInfo with source type 8 and the track's download URL. The query text and page come from
 * mMap under "searchName" and "pageIndex". If mMap is null, nothing is requested and the callback
 * never runs. A null response or null track list produces an empty result. After callback.callback
 * returns, the list is cleared, so the receiver must copy anything it needs to keep. Errors reach
 * callback.fail with the numeric SDK code.
 */
package cn.alrebex.it.audiodevice.content.ximalaya;

import android.support.annotation.Nullable;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlyMusicSearch extends AbstractAudioData {

    private String TAG = XmlyMusicSearch.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {

        // No request is sent, and no callback is made, when mMap is null.
        if (mMap != null) {

            final String searchType = (String) mMap.get("searchType");
            final String pageNo = (String) mMap.get("pageIndex");
            String pageGetSrcNum = (String) mMap.get("pageGetSrcNum");

            Map<String,String> map = new HashMap<String,String>();

            // Uses the SDK's parameter names, "q" and "page". Values are passed exactly as stored,
            // so a missing key sends null.
            map.put("q", (String) mMap.get("searchName"));
            map.put("page", pageNo);

            CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {

                @Override
                public void onSuccess(@Nullable SearchTrackList searchTrackList) {

                    // The size is computed null-safely for logging, and shows 0 for a null
                    // response or track list.
                    BHLog.i(TAG, "onSuccess searchTrackList size is: "
                            + (searchTrackList != null && searchTrackList.getTracks() != null
                            ? searchTrackList.getTracks().size() : 0));

                    List<MusicInfo> musicInfos = new ArrayList<>();

                    // Both null checks keep the callback firing with an empty list when the SDK
                    // returns nothing usable.
                    if (searchTrackList != null) {

                        List<Track> tracks = searchTrackList.getTracks();

                        if (tracks != null) {
                            for (Track track : tracks) {

                                MusicInfo musicInfo = new MusicInfo();
                                // The data id is stored as a decimal string.
                                musicInfo.setId(String.valueOf(track.getDataId()));
                                musicInfo.setMusicName(track.getTrackTitle());
                                musicInfo.setMusicSrcType(8);
                                // Unlike XmlyGetAlbumDetail, the track's download URL is stored as
                                // the playback URL.
                                musicInfo.setMusic_url(track.getDownloadUrl());
                                // singer_name and album_name both receive the album title.
                                musicInfo.setSinger_name(track.getAlbum().getAlbumTitle());
                                musicInfo.setAlbum_id(String.valueOf(track.getAlbum().getAlbumId()));
                                musicInfo.setAlbum_name(track.getAlbum().getAlbumTitle());
                                // Both the album picture and the track picture use the track's
                                // large cover.
                                musicInfo.setAlbum_pic(track.getCoverUrlLarge());
                                musicInfo.setMusicPicUrl(track.getCoverUrlLarge());
                                // Each item gets the overall count, capped at 500. A count of 80
                                // stores 80; a count of 9000 stores 500.
                                int count = searchTrackList.getTotalCount();
                                musicInfo.setTotal(Math.min(500, count));
                                musicInfos.add(musicInfo);
                            }
                        }
                    }

                    if (callback != null) {
                        callback.callback(requestType, musicInfos);

                        // Cleared only when a callback was given; the list is local, so nothing
                        // carries over to the next request.
                        musicInfos.clear();
                    }

                }

                @Override
                public void onError(int i, String s) {

                    BHLog.i(TAG, "onError i and s are: " + i + ", " + s);
                    if (callback != null) {
                        // Only the numeric code reaches the caller; the message s is logged.
                        callback.fail(requestType, i);
                    }
                }
            });
        }
    }
}
