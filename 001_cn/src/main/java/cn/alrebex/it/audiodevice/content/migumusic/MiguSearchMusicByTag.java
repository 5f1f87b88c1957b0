/*
 * Searches songs under a fixed tag keyword and looks up, by id, the full-song entry of each of the
 * first six results to build MusicInfo objects. The search reply counts the lookups it will start
 * and then starts them through findMusicInfoByid. The lookup callbacks share reqStartCounter,
 * reqFinishCounter and musicInfos with this instance. Each onFinish raises the finish count, and
 * the caller's callback receives musicInfos when that count equals the start count.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.SearchTagSongNewResult;
import com.rich.czlylibary.bean.SongNew;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Finds songs under one fixed tag, looks up full details for the first six, and reports once all
 * of those lookups have finished.
 */
public class MiguSearchMusicByTag extends AbstractAudioData {
    private static final String TAG = MiguSearchMusicByTag.class.getSimpleName();
    /**
     * Holds the number of lookups the current search waits for, and it is fixed before the first
     * lookup starts.
     */
    private int reqStartCounter = 0;
    /**
     * Counts the lookups of the current search that have reached onFinish, whether they succeeded
     * or not.
     */
    private int reqFinishCounter = 0;
    /**
     * Gets one entry per successful lookup, in the order the replies arrive rather than search
     * order. This same list object is handed to the callback.
     */
    List<MusicInfo> musicInfos;

    public MiguSearchMusicByTag()
    {
        musicInfos = new ArrayList<>();
    }

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback iAudioDataCallback) {
        // The arguments are the tag keyword, page 1, 20 results per page, and two more fixed
        // values of 1.
        HttpClientManager.searchTagMusicByKey("儿歌", 1, 20, 1, 1, new ResultCallback<SearchTagSongNewResult>() {
            @Override
            public void onStart() {
                BHLog.i(TAG,"searchTagMusicByKey onStart");
            }

            @Override
            public void onSuccess(SearchTagSongNewResult searchTagSongNewResult) {
                // The reply is dereferenced with no null checks, so a missing search tag or data
                // object throws here.
                BHLog.i(TAG,"searchTagMusicByKey onSuccess is: " + searchTagSongNewResult.getSearchTag().getData());

                List<SongNew> songNewList = Arrays.asList(searchTagSongNewResult.getSearchTag().getData().getResult());
                // Needs at least six results. With fewer, no lookups start and the
                // callback never fires.
                if(songNewList!=null&&songNewList.size()>=6) {
                    // A new list replaces the old one instead of clearing it, so a list already
                    // delivered by an earlier search is left as it was.
                    musicInfos = new ArrayList<>();
                    reqStartCounter = 0;
                    reqFinishCounter = 0;
                    // All starts are counted before any lookup is sent, because counting inside
                    // the second loop could let a fast reply see a partial total and fire the
                    // callback early. For example, if four of the first six songs have full
                    // versions, reqStartCounter becomes 4 and the callback fires on the fourth
                    // finish. If none have one, the counter stays 0 and nothing is reported.
                    for (int i = 0; i < 6; i++) {
                        if(songNewList.get(i).getFullSongs().length>0)
                            reqStartCounter++;
                    }
                    for (int i = 0; i < 6; i++) {
                        // Songs without a full version are skipped. The callback waits only for
                        // the lookups that are started.
                        if(songNewList.get(i).getFullSongs().length>0)
                        findMusicInfoByid(songNewList.get(i).getFullSongs()[0].getId(),requestType,iAudioDataCallback);
                    }
                }

            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG,"searchTagMusicByKey onFailed are: " + s + ", "+ s1);
                if (iAudioDataCallback != null) {
                    iAudioDataCallback.fail(requestType, s);
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG,"searchTagMusicByKey onFinish");
            }
        });

    }

    @Override
    public void initData(int requestType, Map<String, Object> map, IAudioData.IAudioDataCallback iAudioDataCallback) {
        super.initData(requestType, map, iAudioDataCallback);
    }

    private void findMusicInfoByid(String mid, final int requestType, final IAudioData.IAudioDataCallback iAudioDataCallback) {
        HttpClientManager.findMusicInfoByid(mid, new ResultCallback<MusicinfoResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MusicinfoResult musicinfoResult) {
                com.rich.czlylibary.bean.MusicInfo musicInfo = musicinfoResult.getMusicInfo();
                MusicInfo info = new MusicInfo();
                info.setMusicName(musicInfo.getMusicName());
                info.setSinger_name(musicInfo.getSingerName());
                info.setId(musicInfo.getMusicId());
                // A picture address that contains the logo file name checked here is swapped for a
                // fixed artist image. Any other address, including null, is copied as is.
                if(musicInfo.getPicUrl()!=null&&musicInfo.getPicUrl().contains("migu-logo.png"))
                    info.setMusicPicUrl("http://open.migu.cn:8100/material/pics/artist/l/2018/05/08/41fceec6ca1f4767a0b7f0c5fafcf16f.jpg?m");
                else
                    info.setMusicPicUrl(musicInfo.getPicUrl());
                info.setMusic_url(musicInfo.getListenUrl());
                musicInfos.add(info);
            }

            @Override
            public void onFailed(String s, String s1) {

            }

            @Override
            public void onFinish() {

                // The callback fires once every started lookup has finished. A failed lookup
                // adds nothing but still counts as finished.
                reqFinishCounter++;
                if(reqFinishCounter == reqStartCounter)
                {
                    if(iAudioDataCallback != null)
                    {
                        iAudioDataCallback.callback(requestType,musicInfos);
                    }
                }
            }
        });
    }
}
