/*
 * Turns a slice of recommended playlist ids from mMap into MusicPlaylistInfo objects and hands the
 * gathered list to the callback on the Android main thread. The two-argument initData cuts the id
 * window and passes it to getRecommendSongListDetailInfo, which wraps one
 * HttpClientManager.getMiguSheetMusicInfo request per id in a Flowable. Each successful response
 * is copied into the shared musicPlaylistInfos field and emitted. The stream completes once that
 * list holds one entry per requested id, and then the whole list goes to callback.callback. A
 * failed request ends the stream through onError and callback.fail, and the other two initData
 * overloads defer to AbstractAudioData.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.annotation.SuppressLint;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlayListContentItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.MiguAppContentItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.sdk.HttpClientManager;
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
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Loads recommended playlist details for a window of up to twelve ids taken from mMap and reports
 * the collected list once every requested playlist has arrived.
 */
public class MiguGetRecomPlaylistInfo extends AbstractAudioData {

    private static final String TAG = MiguGetRecomPlaylistInfo.class.getSimpleName();
    /**
     * Replaced with a new list at the start of each request. Both the completion check and the
     * callback use this list, not only the items emitted by the current request.
     */
    private List<MusicPlaylistInfo> musicPlaylistInfos = new ArrayList<>();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        // With no mMap nothing is requested and neither callback method runs. The keys must hold a
        // List of ids and three Integer values: unboxing a missing int value throws
        // NullPointerException, and a value of another type throws ClassCastException.
        if(mMap != null){
            List<String> albumIds = (List<String>) mMap.get("ablumIds");
            int pageIndex = (int)mMap.get("pageIndex");
            int pageNum = (int)mMap.get("pageGetSrcNum");
            // startNum must lie between 0 and the id count, or subList throws
            // IndexOutOfBoundsException. When it equals the count the window is empty, so no
            // request is sent and the callback is never called.
            int startNum = (int)mMap.get("newAblumPageCounter");
            // Takes ids startNum to startNum+11, so startNum 24 gives ids 24 to 35, or up to the
            // last id when fewer remain. The copy detaches the request from the caller's list.
            List<String> reqAlbumIds = new ArrayList<>(albumIds.subList(startNum, Math.min(startNum+12, albumIds.size())));
            getRecommendSongListDetailInfo(reqAlbumIds, pageIndex, pageNum, requestType, callback);
        }
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }

    /**
     * 通过歌单id获取对应的歌单信息
     * @param playListId 歌单id
     * @param pageIndex 当前页数
     * @param pageNum 获取资源数量
     * @param requestType 请求类型
     * @param callback 回调函数
     **/
    @SuppressLint("CheckResult")
    private void getRecommendSongListDetailInfo(final List<String> playListId, final int pageIndex, final int pageNum, final int requestType, final IAudioData.IAudioDataCallback callback){
        // Fixed value sent as the second argument of every getMiguSheetMusicInfo call in this
        // request.
        final String ZY_MUSIC_REC_TYPE = "2";
        // A fresh list is assigned before any request starts, so the size check in onSuccess
        // counts from zero for this window.
        musicPlaylistInfos = new ArrayList<>();

        // BUFFER queues emitted playlists until the subscriber requests them, so none is dropped
        // while it takes one at a time. subscribeOn runs this body, and with it the request loop,
        // on an io thread, and observeOn delivers the results on the main thread.
        Flowable.create(new FlowableOnSubscribe<MusicPlaylistInfo>() {

            @Override
            public void subscribe(final FlowableEmitter<MusicPlaylistInfo> emitter) {
                //调用Flowable.fromIterable循环获取playListId中的id
                Flowable.fromIterable(playListId).subscribe(new Consumer<String>() {
                    // Called once per id in list order. Each id gets its own ResultCallback, and
                    // entries reach musicPlaylistInfos in the order onSuccess runs, which need not
                    // match id order.
                    @Override
                    public void accept(String id) {
                        //通过playListId中的id获取歌单详细信息
                        HttpClientManager.getMiguSheetMusicInfo(id, ZY_MUSIC_REC_TYPE, new ResultCallback<MiguSheetMusicInfo>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(MiguSheetMusicInfo miguSheetMusicInfo) {
                                List<MusicPlayListContentItem> miguAppContentItems;
                                MusicPlaylistInfo musicPlaylistInfo;
                                // A response without a playlist or content list is only logged and
                                // never calls emitter.onError, so it neither fails the stream nor
                                // counts toward completion.
                                if(miguSheetMusicInfo != null && miguSheetMusicInfo.getPlaylist() != null && miguSheetMusicInfo.getPlaylist().getContentList()!=null) {
                                    musicPlaylistInfo = new MusicPlaylistInfo();
                                    miguAppContentItems = new ArrayList<>();

                                    musicPlaylistInfo.setPlayListId(miguSheetMusicInfo.getPlaylist().getPlayListId());
                                    musicPlaylistInfo.setPlayListName(miguSheetMusicInfo.getPlaylist().getPlayListName());
                                    musicPlaylistInfo.setImage(miguSheetMusicInfo.getPlaylist().getImage());
                                    musicPlaylistInfo.setContentCount(miguSheetMusicInfo.getPlaylist().getContentCount());
                                    musicPlaylistInfo.setPlayListType(miguSheetMusicInfo.getPlaylist().getPlayListType());
                                    musicPlaylistInfo.setImageChangeType(miguSheetMusicInfo.getPlaylist().getImageChangeType());
                                    musicPlaylistInfo.setSummary(miguSheetMusicInfo.getPlaylist().getSummary());
                                    musicPlaylistInfo.setCreateTime(miguSheetMusicInfo.getPlaylist().getCreateTime());
                                    musicPlaylistInfo.setUpdateTime(miguSheetMusicInfo.getPlaylist().getUpdateTime());

                                    for(MiguAppContentItem item: miguSheetMusicInfo.getPlaylist().getContentList()) {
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
                                    // The entry is added before onNext and before the size check,
                                    // so the check already sees it. For a window of 12 ids, the
                                    // twelfth successful response makes the size 12 and completes
                                    // the stream.
                                    musicPlaylistInfos.add(musicPlaylistInfo);
                                    emitter.onNext(musicPlaylistInfo);
                                    // Completion requires one entry per requested id in the
                                    // shared list. Dropped responses add none; onFailed reports
                                    // the failure through callback.fail.
                                    if(musicPlaylistInfos.size() == playListId.size()) {
                                        emitter.onComplete();
                                    }
                                } else {
                                    BHLog.e(TAG, "miguSheetMusicInfo or playlist or contentlist is null so return!");
                                }
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                // After the first onError the emitter is terminated and
                                // isCancelled returns true, so failures of other ids in the same
                                // window are skipped and callback.fail runs at most once.
                                if (!emitter.isCancelled()) {
                                    // The two failure strings are joined with a comma, but the
                                    // subscriber's onError does not read the message.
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
            Subscription sub;
            @Override
            public void onSubscribe(Subscription s) {
                sub = s;
                // Requests one item at first and one more after each onNext. Without these
                // requests the buffered items, and the completion signal queued behind them, would
                // not be delivered.
                sub.request(1);
            }
            @Override
            public void onNext(MusicPlaylistInfo musicPlaylistInfo) {
                sub.request(1);
            }
            @Override
            public void onError(Throwable t) {
                // Sends a fixed error code, whatever the failure was.
                if (callback != null) {
                    callback.fail(requestType, "70000");
                }
            }
            @Override
            public void onComplete() {
                if (callback != null) {
                    // Passes the shared list object itself. The next request assigns a new list to
                    // the field, so the object already handed over is not cleared.
                    callback.callback(requestType, musicPlaylistInfos);
                }

            }
        });
    }

}
