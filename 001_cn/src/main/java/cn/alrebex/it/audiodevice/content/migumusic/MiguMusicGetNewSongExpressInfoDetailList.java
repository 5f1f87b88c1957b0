/*
 * Loads details for one page of new-song ids. initData reads the id list and a start offset from
 * mMap, cuts out up to 30 ids and passes them to getMusicBySongId. That method sends one detail
 * request per id inside a Flowable that is subscribed on an io thread and observed on the main
 * thread. Songs with a name or a singer are added to the musicInfos field and emitted. Once every
 * id has answered, the stream completes and the callback receives the whole field list. Failures
 * other than code 999002 are reported through fail for each id, and the rest of the batch goes on.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.MusicinfoResult;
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
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MiguMusicGetNewSongExpressInfoDetailList extends AbstractAudioData {
    private String TAG = MiguMusicGetNewSongExpressInfoDetailList.class.getSimpleName();
    /**
     * Kept songs are appended here, and this same list, not a copy, is handed to the callback on
     * completion.
     */
    final List<MusicInfo> musicInfos = new ArrayList<>();

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {
        // Without mMap nothing is requested and the callback is never called.
        if (mMap != null) {
            // The casts require mMap to hold a List of strings under songIds and an Integer under
            // newSongExpressCounter. A missing counter fails on unboxing.
            List<String> songIds = (List<String>) mMap.get("songIds");
            // The end is clamped to the list size. For example, 45 ids with start 30 ask for
            // 30..45.
            int startNum = (int) mMap.get("newSongExpressCounter");
            // A start beyond the list size makes subList throw, and a start equal to the size
            // gives an empty request list.
            int songSize = songIds.size();
            //从startNum开始取30首歌曲
            List<String> reqSongIds = new ArrayList<>(songIds.subList(startNum,Math.min(startNum+30, songSize)));
            // The ids were copied out of the subList view, so the request list no longer depends
            // on songIds.
            getMusicBySongId(reqSongIds,requestType,callback);
        }

    }

    /**
     * Requests each id separately. Each kept song is emitted, and the stream completes once every
     * requested id has answered, with success or failure.
     */
    @SuppressLint("CheckResult")
    private void getMusicBySongId(final List<String> reqSongIds, final int requestType, final IAudioData.IAudioDataCallback callback) {
        Flowable.create(new FlowableOnSubscribe<MusicInfo>() {
            @Override
            public void subscribe(FlowableEmitter<MusicInfo> e) {
                // Counts answers of both kinds. It is atomic so that increments from concurrent
                // callbacks are not lost.
                final AtomicInteger answered = new AtomicInteger();
                // An empty id list completes at once, so the callback is still called with the
                // current list.
                if (reqSongIds.isEmpty()) {
                    e.onComplete();
                }
                // Subscribes synchronously and sends the requests one after another in list order.
                Flowable.fromIterable(reqSongIds).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) {
                        HttpClientManager.findMusicInfoByid(id, new ResultCallback<MusicinfoResult>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(MusicinfoResult musicinfoResult) {
                                com.rich.czlylibary.bean.MusicInfo musicInfo = musicinfoResult.getMusicInfo();
                                if (musicInfo != null) {
                                    MusicInfo audioContent = new MusicInfo();
                                    audioContent.setMusicName(musicInfo.getMusicName());
                                    audioContent.setId(musicInfo.getMusicId());
                                    audioContent.setMusicPicUrl(musicInfo.getPicUrl());
                                    audioContent.setMusic_url(musicInfo.getListenUrl());
                                    audioContent.setSinger_name(musicInfo.getSingerName());
                                    // Drops the first three characters of the length, so 00:03:25
                                    // becomes 03:25. A null length, or one shorter than three
                                    // characters, gives 0.
                                    if (musicInfo.getLength() != null && musicInfo.getLength().length() >= 3) {
                                        audioContent.setDuration(musicInfo.getLength().substring(3));
                                    } else {
                                        audioContent.setDuration("0");
                                    }

                                    // Marked with source type 11, the same value the first-page
                                    // tag entries use.
                                    audioContent.setMusicSrcType(11);

                                    if (musicInfo.getAlbumNames() != null && musicInfo.getAlbumNames().length > 0) {
                                        audioContent.setAlbum_name(musicInfo.getAlbumNames()[0]);
                                    }

                                    // Songs with neither a name nor a singer are skipped and are
                                    // not kept.
                                    if (musicInfo.getMusicName() != null || musicInfo.getSingerName() != null) {
                                        musicInfos.add(audioContent);
                                        e.onNext(audioContent);
                                    }
                                }
                                // Completes once the answers equal the requests. With 30 ids, the
                                // 30th success or failure ends the stream.
                                if (answered.incrementAndGet() == reqSongIds.size()) {
                                    e.onComplete();
                                }
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                BHLog.i(TAG, "onFailed s s1 are: " + s + ", " + s1);
                                //错误码999002时不回调失败
                                if (TextUtils.isEmpty(s) || !"999002".equals(s)) {
                                    if (callback != null) {
                                        callback.fail(requestType, s);
                                    }
                                }
                                if (answered.incrementAndGet() == reqSongIds.size()) {
                                    e.onComplete();
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MusicInfo>() {
            Subscription sub;

            @Override
            public void onSubscribe(Subscription s) {
                // Pulls one item at a time, and BUFFER keeps the rest queued until they are
                // requested.
                sub = s;
                sub.request(1);
            }

            @Override
            public void onNext(MusicInfo musicPlaylistInfo) {
                // The item itself is not used, because the list sent on completion comes from the
                // field.
                sub.request(1);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
                // Runs on the main thread and hands over the field list holding every kept song.
                if (callback != null) {
                    callback.callback(requestType,musicInfos);
                }
            }
        });
    }
}
