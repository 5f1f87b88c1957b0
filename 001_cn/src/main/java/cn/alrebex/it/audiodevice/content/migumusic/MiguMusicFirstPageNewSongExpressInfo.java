/*
 * initData fetches the new-song JSON, parses it through GsonUtil into MiguNewSongResponseBean
 * objects and takes the song ids of the first bean. findMusicInfoByid clears the shared musicInfos
 * list. It then runs one SDK detail request per id inside a Flowable subscribed on the io
 * scheduler and observed on the Android main thread. Each usable response becomes a MusicInfo that
 * is added to musicInfos and emitted. The subscriber pulls items one at a time and, on completion,
 * hands musicInfos to the callback, or reports "70000" on the first error. A null or empty parse
 * result ends with callback.callback rather than callback.fail.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.annotation.SuppressLint;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewSongResponseBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.bean.MusicinfoResult;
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
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Reads the Migu new-song list, fetches details for up to the first ten song ids, and delivers
 * the MusicInfo list once every requested song has arrived usable.
 */
public class MiguMusicFirstPageNewSongExpressInfo extends AbstractAudioData {

    private static final String TAG = MiguMusicFirstPageNewSongExpressInfo.class.getSimpleName();

    /**
     * Final and shared by every run on this instance: it is cleared only at the start of
     * findMusicInfoByid, and this same list object is what the callback receives.
     */
    final List<MusicInfo> musicInfos = new ArrayList<>();

    /**
     * Overrides only to delegate to AbstractAudioData; loading happens in the callback form below.
     */
    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback callback) {
        BHLog.i(TAG, "getMiguNewSongInfo begin!");
        HttpClientManager.getMiguNewSongInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "onStart");
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "getMiguNewSongInfo onFailed s and s1 are: " + s + "," + s1);
                if (callback != null) {
                    // Only the error code is passed on; the message reaches the log alone.
                    callback.fail(requestType, s);
                }
            }

            @Override
            public void onSuccess(String s) {
                TypeToken<ArrayList<MiguNewSongResponseBean>> typeToken = new TypeToken<ArrayList<MiguNewSongResponseBean>>() {
                };
                List<MiguNewSongResponseBean> miguNewSongResponseBeans = GsonUtil.jsonToListObject(s, typeToken);

                // Only the first bean's song ids are used; any further beans are ignored.
                if (miguNewSongResponseBeans != null && miguNewSongResponseBeans.size() > 0) {
                    List<String> songIds = miguNewSongResponseBeans.get(0).getSongIds();
                    //取前10首新歌
                    final ArrayList<String> reqSongIds = new ArrayList<>(songIds.subList(0, Math.min(10, songIds.size())));
                    findMusicInfoByid(reqSongIds, requestType, callback);

                } else {
                    BHLog.e(TAG, "MiguMusicFirstPageNewSongExpressInfo s is null so return!");
                    if (callback != null) {
                        // No fresh list is made here: the shared list is delivered as it stands,
                        // holding whatever an earlier completed run left in it.
                        callback.callback(requestType, musicInfos);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @SuppressLint("CheckResult")
    private void findMusicInfoByid(final ArrayList<String> reqSongIds, final int requestType, final IAudioData.IAudioDataCallback callback) {
        // Clearing first makes the size check in onSuccess count only this run's songs; it also
        // empties the list the previous run gave its callback.
        musicInfos.clear();
        Flowable.create(new FlowableOnSubscribe<MusicInfo>() {
            @Override
            public void subscribe(final FlowableEmitter<MusicInfo> emitter) {

                // Because of subscribeOn this runs on an io thread, issuing one detail request per
                // id in id order; the responses then drive the emitter.
                Flowable.fromIterable(reqSongIds).
                        subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                HttpClientManager.findMusicInfoByid(s, new ResultCallback<MusicinfoResult>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(MusicinfoResult musicinfoResult) {
                                        // A null song info adds and emits nothing and raises no
                                        // error, so, like a skipped song, it keeps the run from
                                        // completing.
                                        com.rich.czlylibary.bean.MusicInfo s = musicinfoResult.getMusicInfo();
                                        if (s != null) {
                                            MusicInfo audioContent = new MusicInfo();
                                            audioContent.setMusicName(s.getMusicName());
                                            audioContent.setId(s.getMusicId());
                                            audioContent.setMusicPicUrl(s.getPicUrl());
                                            audioContent.setMusic_url(s.getListenUrl());
                                            audioContent.setSinger_name(s.getSingerName());
                                            audioContent.setMusicSrcType(11);
                                            // The first three characters of the length are
                                            // dropped, so "00:04:12" becomes "04:12", and a length
                                            // of exactly three characters becomes an empty string.
                                            if (s.getLength() != null && s.getLength().length() >= 3) {
                                                audioContent.setDuration(s.getLength().substring(3));
                                            }
                                            if (s.getAlbumNames() != null && s.getAlbumNames().length > 0) {
                                                // Only the first album name is kept.
                                                audioContent.setAlbum_name(s.getAlbumNames()[0]);
                                            }
                                            // A song with neither a name nor a singer is skipped
                                            // and does not count toward the requested ids. One
                                            // skipped song keeps onComplete from firing; a failed
                                            // one is reported through callback.fail.
                                            if (s.getMusicName() != null || s.getSingerName() != null) {
                                                musicInfos.add(audioContent);
                                                emitter.onNext(audioContent);
                                                if (musicInfos.size() == reqSongIds.size()) {
                                                    emitter.onComplete();
                                                }

                                            }
                                        }

                                    }

                                    @Override
                                    public void onFailed(String s, String s1) {
                                        if (!emitter.isCancelled()) {
                                            // The first failure ends the stream, so songs already
                                            // collected are not delivered through
                                            // callback.callback.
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
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MusicInfo>() {
                    Subscription sub;

                    @Override
                    public void onSubscribe(Subscription s) {
                        sub = s;
                        // One request here and one in each onNext keep the stream draining;
                        // without them the buffered songs, and the completion signal queued behind
                        // them, would never reach this subscriber.
                        sub.request(1);
                    }

                    @Override
                    public void onNext(MusicInfo musicInfo) {
                        sub.request(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (callback != null) {
                            // Every failure reports the fixed code "70000"; songs already
                            // collected stay in musicInfos until the next run clears them.
                            callback.fail(requestType, "70000");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            // The shared list itself is passed, not a copy, so a later run's clear
                            // reaches the caller's reference too.
                            callback.callback(requestType, musicInfos);
                        }

                    }
                });
    }


    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);

    }
}
