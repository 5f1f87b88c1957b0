/*
 * Loads the first page of recommended playlists from the music SDK in two stages. initData fetches
 * a JSON string of recommendation entries, parses it with GsonUtil and takes up to ten playlist
 * ids from the first entry. getRecommendSongListDetailInfo then requests each playlist on an io
 * thread, converts it to MusicPlaylistInfo and emits it through a Flowable observed on the main
 * thread. The collected musicPlaylistInfos list reaches callback.callback once its size equals the
 * number of requested ids. A failed request, an unparsable or empty response, or fewer than three
 * ids is reported to callback.fail as "70000".
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.annotation.SuppressLint;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewRecomSongListResponseBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlayListContentItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.bean.MiguAppContentItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.sdk.ResultCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 *此类用于获取咪咕音乐中第一页推荐歌单
 */
public class MiguGetFirstPageRecomPlayListInfo extends AbstractAudioData{
    private static final String TAG = "MiguGetFirstPageRecomPlayListInfo";

    /**
     * This list is shared across calls and never cleared. Completion is keyed to its size reaching
     * the number of requested ids.
     */
    private List<MusicPlaylistInfo> musicPlaylistInfos = new ArrayList<>();

    /**
     * Delegates unchanged to the superclass; this overload makes no request.
     */
    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    /**
     * Fetches the recommendation list as a JSON string, then loads details for up to the first 10
     * playlist ids of its first entry.
     */
    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {
        HttpClientManager.getMiguAlbumInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                // A parse error is caught and leaves the list null, which ends in the same "70000"
                // failure as an empty response.
                List<MiguNewRecomSongListResponseBean> recommendSongListInfos = null;
                try {
                    recommendSongListInfos = GsonUtil.jsonToListObject(s, new TypeToken<ArrayList<MiguNewRecomSongListResponseBean>>() {
                    });
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
                if (null == recommendSongListInfos || recommendSongListInfos.isEmpty()) {
                    if (null != callback) {
                        callback.fail(requestType, "70000");
                    }
                } else {
                    // Only the first recommendation entry is used, and the cast requires an
                    // ArrayList. With 2 ids the call fails, with 7 all 7 are requested, and with
                    // 25 only the first 10 are requested. The subList is copied before it is
                    // handed on.
                    ArrayList<String> playlistIds = (ArrayList<String>) recommendSongListInfos.get(0).getPlaylistIds();
                    if (playlistIds == null || playlistIds.size() < 3) {
                        if (null != callback) {
                            callback.fail(requestType, "70000");
                        }
                    } else {
                        //根据歌单ID获取歌单详情
                        ArrayList<String> reqPlaylistIds = new ArrayList<>(playlistIds.subList(0, Math.min(playlistIds.size(), 10)));
                        // Hands the batch to the detail loader, which alone decides between
                        // callback.callback and callback.fail from here on.
                        getRecommendSongListDetailInfo(reqPlaylistIds, requestType, callback);
                    }

                }

            }

            // A failure of the recommendation request is logged and reported as "70000".
            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "onFailed s and s1 are: " + s + ", " + s1);
                if (null != callback) {
                    callback.fail(requestType, "70000");
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Sends one sheet request per id. callback.callback fires once, on the main thread, after every
     * requested sheet has succeeded.
     */
    @SuppressLint("CheckResult")
    private void getRecommendSongListDetailInfo(ArrayList<String> reqPlaylistIds, int requestType, IAudioData.IAudioDataCallback callback) {
        // Flowable.create with BUFFER lets the SDK callbacks push items whenever they arrive, and
        // holds them until the one-at-a-time subscriber asks.
        Flowable.create(new FlowableOnSubscribe<MusicPlaylistInfo>() {
            @Override
            public void subscribe(final FlowableEmitter<MusicPlaylistInfo> emitter) {
                Flowable.fromIterable(reqPlaylistIds).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) {
                        // Every sheet is requested with the fixed second argument "2". All
                        // requests start at once inside this subscribe call, so responses can
                        // arrive in any order.
                        HttpClientManager.getMiguSheetMusicInfo(id, "2", new ResultCallback<MiguSheetMusicInfo>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(MiguSheetMusicInfo miguSheetMusicInfo) {
                                // Copies the playlist's header fields from getPlaylist(). Each
                                // content item then becomes a MusicPlayListContentItem holding its
                                // content, song and singer ids and names.
                                MusicPlaylistInfo musicPlaylistInfo = new MusicPlaylistInfo();
                                List<MusicPlayListContentItem> miguAppContentItems = new ArrayList<>();
                                musicPlaylistInfo.setPlayListId(miguSheetMusicInfo.getPlaylist().getPlayListId());
                                musicPlaylistInfo.setPlayListName(miguSheetMusicInfo.getPlaylist().getPlayListName());
                                musicPlaylistInfo.setImage(miguSheetMusicInfo.getPlaylist().getImage());
                                musicPlaylistInfo.setContentCount(miguSheetMusicInfo.getPlaylist().getContentCount());
                                musicPlaylistInfo.setPlayListType(miguSheetMusicInfo.getPlaylist().getPlayListType());
                                musicPlaylistInfo.setImageChangeType(miguSheetMusicInfo.getPlaylist().getImageChangeType());
                                musicPlaylistInfo.setSummary(miguSheetMusicInfo.getPlaylist().getSummary());
                                musicPlaylistInfo.setCreateTime(miguSheetMusicInfo.getPlaylist().getCreateTime());
                                musicPlaylistInfo.setUpdateTime(miguSheetMusicInfo.getPlaylist().getUpdateTime());
                                for (MiguAppContentItem item : miguSheetMusicInfo.getPlaylist().getContentList()) {
                                    MusicPlayListContentItem musicPlayListContentItem = new MusicPlayListContentItem();
                                    musicPlayListContentItem.setContentId(item.getContentId());
                                    musicPlayListContentItem.setContentName(item.getContentName());
                                    musicPlayListContentItem.setContentType(item.getContentType());
                                    musicPlayListContentItem.setSongId(item.getSongId());
                                    musicPlayListContentItem.setSingerName(item.getSingerName());
                                    musicPlayListContentItem.setSingerId(item.getSingerId());
                                    miguAppContentItems.add(musicPlayListContentItem);
                                }
                                musicPlaylistInfo.setMusicPlayListContentItems(miguAppContentItems);
                                // The playlist goes into musicPlaylistInfos, the list the final
                                // callback receives. The emitted item only drives the subscriber's
                                // request loop.
                                musicPlaylistInfos.add(musicPlaylistInfo);
                                emitter.onNext(musicPlaylistInfo);
                                // A failed sheet request is not counted. If any request fails,
                                // the error is reported through callback.fail.
                                if (musicPlaylistInfos.size() == reqPlaylistIds.size()) {
                                    emitter.onComplete();
                                }

                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                // The check skips signalling once the stream has been cancelled.
                                // The subscriber gets at most one terminal signal, so
                                // callback.fail runs once however many sheets fail.
                                if (!emitter.isCancelled()) {
                                    emitter.onError(new Exception(s + ", " + s1));
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MusicPlaylistInfo>() {
                    // Requests one item at a time: the first in onSubscribe and one more after
                    // each onNext.
                    Subscription sub;

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        sub = subscription;
                        sub.request(1);
                    }

                    @Override
                    public void onNext(MusicPlaylistInfo musicPlaylistInfo) {
                        sub.request(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The SDK's error text is replaced by "70000", the same code initData uses
                        // for its own failures.
                        if (null != callback) {
                            callback.fail(requestType, "70000");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Delivers the whole shared list, so the callback sees every playlist
                        // stored in the field up to completion.
                        if (null != callback) {
                            callback.callback(requestType, musicPlaylistInfos);
                        }
                    }
                });
    }

}
