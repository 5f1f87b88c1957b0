/*
 * Builds first-page online music entries, one per tag. initData fetches the tag configuration,
 * takes up to three tags of the first group and calls getPicUrl for each one. Each getPicUrl
 * request turns the first page of songs for its tag into one MusicInfo that carries the tag name
 * and the first non-null picture URL, and adds it to the shared musicInfos list. The
 * reqStartCounter and reqFinishCounter fields, raised in onStart and onFinish, decide when the
 * batch goes to the callback. getPicUrl2 and getMusicInfo form a second chain, a keyword search
 * followed by detail lookups, that uses the same two counters.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.GroupInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QueryTagInfo;
import com.rich.czlylibary.bean.QueryTagMusicInfo;
import com.rich.czlylibary.bean.SearchTagSongNewResult;
import com.rich.czlylibary.bean.SongNew;
import com.rich.czlylibary.bean.TagInfo;
import com.rich.czlylibary.bean.ToneNew;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MiguMusicFirstPageOnlineMusicInfo extends AbstractAudioData {
    private static final String TAG = MiguMusicFirstPageOnlineMusicInfo.class.getSimpleName();

    //定义三次异步请求次数前提是确保异步请求拿到结果后才更新数据
    private int reqStartCounter = 0, reqFinishCounter = 0;
    /**
     * Entries from all tag requests go into this shared list. The callback receives a copy, and
     * the list is cleared right after.
     */
    List<MusicInfo> musicInfos = new ArrayList<>();

    /**
     * Delegates unchanged to AbstractAudioData. The only initData form with its own logic here is
     * the one that takes a request type and a callback.
     */
    @Override
    public <T> List<T> initData(int type) {
        return super.initData(type);
    }

    @Override
    public void initData(int type, Map<String, Object> paramas, IAudioData.IAudioDataCallback callback) {
        super.initData(type, paramas, callback);
    }

    /**
     * Loads all tags, then starts one song-page request per tag. Only a null or empty group list
     * is reported as failure here.
     */
    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        //获取全部标签配置信息
        HttpClientManager.findAllTag(new ResultCallback<QueryTagInfo>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "findAllTag onStart!");
            }

            @Override
            public void onSuccess(QueryTagInfo queryTagInfo) {
                ArrayList<GroupInfo> groupInfos = queryTagInfo.getGroupInfos();
                if (groupInfos != null && !groupInfos.isEmpty()) {
                    // Only the first group is read, so tags in later groups are never requested.
                    GroupInfo groupInfo = groupInfos.get(0);
                    ArrayList<TagInfo> tagInfos = groupInfo.getTagInfos();
                    if (tagInfos != null) {
                        // Requests at most three tags, and the bound check handles shorter lists:
                        // with two tags, i = 0 and 1 start requests and i = 2 is skipped. A null
                        // tag list starts no request and calls nothing back.
                        for (int i = 0; i < 3; i++) {
                            if (i < tagInfos.size()) {
                                TagInfo tagInfo = tagInfos.get(i);
                                getPicUrl(requestType, tagInfo.getTagId(), callback, tagInfo.getTagName());
                            }
                        }
                    }
                } else {
                    BHLog.i(TAG, "findAllTag onSuccess but groupInfos is null so return!");
                    callback.fail(requestType, null);
                }


            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "findAllTag onFailed s and s1 are:" + s + "," + s1);
                if (callback != null) {
                    callback.fail(requestType, s + s1);
                } else {
                    BHLog.e(TAG, "null == callback");
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "findAllTag onFinish!");
            }
        });
    }

    private void getPicUrl(final int requestType, final String category_id, final IAudioData.IAudioDataCallback callback, final String categoryName) {   //获得歌单中第一个不为空的图片地址
        // Asks for page 0 with 10 songs of the tag. The tag id arrives as a string, so an id that
        // is not a decimal integer makes parseInt throw before the request is sent.
        HttpClientManager.findSongPageByTagId(0, 10, Integer.parseInt(category_id), new ResultCallback<QueryTagMusicInfo>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "findSongPageByTagId onStart");
                // Counted when the request starts, so that onFinish can tell when every started
                // request has finished.
                reqStartCounter++;
            }

            @Override
            public void onSuccess(QueryTagMusicInfo queryTagMusicInfo) {
                BHLog.i(TAG, "findSongPageByTagId onSuccess");

                // The entry stands for the whole tag, not for one song: its category, album and
                // music names are all the tag name.
                MusicInfo audioContent = new MusicInfo();
                audioContent.setCategory_id(category_id);
                audioContent.setCategory_name(categoryName);
                audioContent.setAlbum_name(categoryName);
                audioContent.setMusicName(categoryName);
                audioContent.setMusicSrcType(11);   //播放来源

                List<com.rich.czlylibary.bean.MusicInfo> musicInfos = queryTagMusicInfo.getMusicInfos();
                if (musicInfos != null) {
                    // Keeps the picture URL of the first song that has one. If no song has one, or
                    // the list is null, the entry is still added without a picture.
                    for (com.rich.czlylibary.bean.MusicInfo musicInfo : musicInfos) {
                        if (musicInfo.getPicUrl() != null) {
                            audioContent.setMusicPicUrl(musicInfo.getPicUrl());
                            break;
                        }
                    }
                }
                // The qualified this is needed because the local musicInfos taken from the
                // response shadows the field.
                MiguMusicFirstPageOnlineMusicInfo.this.musicInfos.add(audioContent);
            }

            @Override
            public void onFailed(String s, String s1) {
                // A failed tag adds no entry to the shared list.
                BHLog.i(TAG, "findSongPageByTagId onFailed are: " + s + " , " + s1);
            }

            @Override
            public void onFinish() {
                reqFinishCounter++;
                // Fires when as many requests have finished as have started. For three tags, the
                // third onFinish gives 3 == 3.
                if (reqStartCounter == reqFinishCounter) {
                    BHLog.i(TAG, "findSongPageByTagId end<---- !!! reqStartCounter and reqFinishCounter are: " + reqStartCounter + " , " + reqFinishCounter);
                    if (callback != null) {
                        // The callback gets a copy, so the clear that follows leaves its list
                        // intact and the next batch starts from an empty list.
                        callback.callback(requestType, new ArrayList<MusicInfo>(musicInfos));
                        musicInfos.clear();
                    }
                }

            }
        });
    }

    private void getPicUrl2(final int requestType, String album_name, final IAudioData.IAudioDataCallback callback) {
        // Searches by the album name. Results that parse into a non-null song array are mapped to
        // entries and passed on to getMusicInfo.
        HttpClientManager.searchTagMusicByKey(album_name, 0, 5, 0, 1, new ResultCallback<SearchTagSongNewResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchTagSongNewResult searchTagSongNewResult) {
                SongNew[] songNew = searchTagSongNewResult.getSearchTag().getData().getResult();
                if (songNew != null) {
                    List<SongNew> songNews = Arrays.asList(songNew);
                    if (songNews != null) {
                        List<MusicInfo> mMusicInfoList = new ArrayList<>();
                        for (SongNew songNew1 : songNews) {
                            MusicInfo musicInfo = new MusicInfo();
                            if (songNew1.getFullSongs() != null) {
                                List<ToneNew> toneNews = Arrays.asList(songNew1.getFullSongs());
                                for (ToneNew toneNew : toneNews) {
                                    if (toneNew.getId() != null) {
                                        musicInfo.setId(toneNew.getCopyrightId());
                                        musicInfo.setCopyRightId(toneNew.getCopyrightId());
                                        break;
                                    }
                                }
                            }
                            mMusicInfoList.add(musicInfo);
                        }
                        // getMusicInfo then reads the first three of these entries, so the search
                        // has to return at least three songs.
                        getMusicInfo(requestType, mMusicInfoList, callback);
                    }
                } else {
                    if (callback != null) {
                        // A missing result array is reported as audioDetailNull.
                        callback.fail(requestType, "audioDetailNull");
                    }
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                if (callback != null) {
                    callback.fail(requestType, s);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getMusicInfo(int requestType, List<MusicInfo> audios, final IAudioData.IAudioDataCallback callback) {
        // This local list, not the shared field, collects the details, so results of this chain
        // are not mixed into the tag entries.
        final List<MusicInfo> musicInfos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Sends one detail request per id, for indexes 0 to 2 of audios.
            com.rich.czlylibary.sdk.HttpClientManager.findMusicInfoByid(audios.get(i).getId(), new ResultCallback<MusicinfoResult>() {
                @Override
                public void onStart() {
                    // These requests share the counters with getPicUrl, so the equality check in
                    // onFinish counts both kinds of request.
                    reqStartCounter++;
                }

                @Override
                public void onSuccess(MusicinfoResult musicinfoResult) {
                    MusicInfo audioContent = new MusicInfo();
                    com.rich.czlylibary.bean.MusicInfo musicInfo = musicinfoResult.getMusicInfo();
                    if (musicInfo != null) {
                        String url = musicInfo.getListenUrl();
                        audioContent.setId(musicInfo.getMusicId());
                        audioContent.setMusic_url(url);
                        audioContent.setMusicName(musicInfo.getMusicName());
                        audioContent.setSinger_name(musicInfo.getSingerName());
                        audioContent.setLricyUrl(musicInfo.getLrcUrl());

                        // Takes the first album name when the result lists any and the new entry
                        // has no album name yet.
                        if (TextUtils.isEmpty(audioContent.getAlbum_name()) && musicInfo.getAlbumNames() != null && musicInfo.getAlbumNames().length > 0) {
                            audioContent.setAlbum_name(musicInfo.getAlbumNames()[0]);
                        }

                        // Results without music info are dropped, so the callback can receive
                        // fewer than three entries.
                        musicInfos.add(audioContent);
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                }

                @Override
                public void onFinish() {
                    reqFinishCounter++;
                    if (reqStartCounter == reqFinishCounter) {
                        // Passes the local list itself, not a copy.
                        callback.callback(requestType, musicInfos);
                    }
                }
            });
        }
    }
}
