/*
 * initData parses the new-album JSON into MiguNewAlbumResponseBean objects with Gson and takes the
 * album ids of the first bean. A parse error, an empty response or a short id list ends the run
 * through callback.fail with the code "70000". getAlbumIds then wraps one SDK album request per id
 * in a Flowable that is subscribed on the io scheduler and observed on the Android main thread.
 * Each successful response becomes an AlbumInfo that is added to the shared albumInfos field and
 * emitted. The subscriber pulls items one at a time and hands albumInfos to the callback on
 * completion, or reports "70000" on the first error.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.annotation.SuppressLint;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewAlbumResponseBean;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MusicInfo;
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
 * Reads the Migu new-album list, fetches the songs of up to the first ten album ids, and hands all
 * the AlbumInfo entries to the callback once every requested album has arrived.
 */
public class MiguMusicFirstPageNewAlbumExpressInfo extends AbstractAudioData {

    private static final String TAG = MiguMusicFirstPageNewAlbumExpressInfo.class.getSimpleName();

    /**
     * Reassigned to a fresh list at the start of every initData run rather than cleared, so a list
     * already handed to a callback is not emptied by the next run; getAlbumIds compares its size
     * with the number of requested ids.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<>();


    /**
     * Overrides only to delegate to AbstractAudioData; loading happens in the callback form below.
     */
    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback callback) {
        BHLog.i(TAG, "getMiguNewAlbumInfo begin!");
        albumInfos = new ArrayList<>();
        // Each outcome of this handler ends in at most one callback call, except a success with a
        // usable id list, which passes control to getAlbumIds.
        HttpClientManager.getMiguNewAlbumInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "onStart");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                BHLog.i(TAG, "getMiguNewAlbumInfo onFailed s and s1 are: " + errorCode + " ," + errorMessage);
                if (callback != null) {
                    // Code and message are joined with no separator between them.
                    callback.fail(requestType, errorCode + errorMessage);
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // The anonymous TypeToken subclass keeps the List<MiguNewAlbumResponseBean>
                    // element type at run time, so Gson builds beans rather than generic maps.
                    List<MiguNewAlbumResponseBean> miguNewAlbumResponseBeans = new Gson().fromJson(s, new TypeToken<List<MiguNewAlbumResponseBean>>() {
                    }.getType());
                    List<String> albumIds = new ArrayList<>();

                    // Only the first bean in the response is read; any further beans are ignored.
                    if (miguNewAlbumResponseBeans != null && miguNewAlbumResponseBeans.size() > 0) {
                        albumIds = (ArrayList<String>) miguNewAlbumResponseBeans.get(0).getAlbumIds();
                        // Fewer than three ids count as a failed load: with two ids the run ends
                        // here with "70000" and no album request is made.
                        if (albumIds == null || albumIds.size() < 3) {
                            if (callback != null) {
                                callback.fail(requestType, "70000");
                            }
                            return;
                        }
                        //取前10首专辑
                        final ArrayList<String> reqAlbumIds = new ArrayList<>(albumIds.subList(0, Math.min(10, albumIds.size())));
                        getAlbumIds(reqAlbumIds, requestType, callback);
                    } else {
                        if (callback != null) {
                            callback.fail(requestType, "70000");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.fail(requestType, "70000");
                    }
                }


            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "onFinish");

            }
        });

    }


    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);

    }

    /**
     * Requests songs for each album id and emits one AlbumInfo per successful response. The
     * callback runs on the main thread after the last requested album, with position passed as the request
     * type.
     */
    @SuppressLint("CheckResult")
    private void getAlbumIds(final ArrayList<String> reqAlbumIds, final int position, final IAudioData.IAudioDataCallback callback) {

        // Because of subscribeOn, this create body runs on an io thread; it issues one album
        // request per id in id order, and the SDK responses then drive the emitter.
        Flowable.create(new FlowableOnSubscribe<AlbumInfo>() {
            @Override
            public void subscribe(final FlowableEmitter<AlbumInfo> emitter) {

                Flowable.fromIterable(reqAlbumIds).
                        subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                HttpClientManager.getAlbumMusicByAlbumId(s, 1, 20, new ResultCallback<AlbumMusicResult>() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(AlbumMusicResult albumMusicResult) {
                                        // A null result or a failure adds and emits nothing; it
                                        // is reported through callback.fail.
                                        if (albumMusicResult != null) {
                                            AlbumInfo albumInfo = new AlbumInfo();
                                            albumInfo.setAlbum_id(albumMusicResult.getAlbumId());
                                            albumInfo.setAlbum_name(albumMusicResult.getAlbumName());
                                            albumInfo.setIntro(albumMusicResult.getIntro());
                                            albumInfo.setAlbum_pic(albumMusicResult.getAlbumPicDir());
                                            ArrayList<MusicInfo> tempMusicInfos = (ArrayList<MusicInfo>) albumMusicResult.getMusicInfoList();
                                            // The album's singer comes from its first song; an
                                            // album with no songs or a null first song leaves the
                                            // singer name unset.
                                            if (tempMusicInfos != null && tempMusicInfos.size() > 0 && tempMusicInfos.get(0) != null) {
                                                albumInfo.setSinger_name(tempMusicInfos.get(0).getSingerName());
                                            }
                                            ArrayList<cn.alrebex.it.audiodevice.utils.bean.MusicInfo> musicInfoArrayList = new ArrayList<>();
                                            if (albumMusicResult.getMusicInfoList() != null) {
                                                List<MusicInfo> musicInfos = albumMusicResult.getMusicInfoList();
                                                // Each SDK song becomes a local MusicInfo carrying
                                                // name, singer, id and picture; fields such as the
                                                // listen URL are not copied.
                                                for (MusicInfo mc : musicInfos) {
                                                    cn.alrebex.it.audiodevice.utils.bean.MusicInfo musicInfo = new cn.alrebex.it.audiodevice.utils.bean.MusicInfo();
                                                    musicInfo.setMusicName(mc.getMusicName());
                                                    musicInfo.setSinger_name(mc.getSingerName());
                                                    musicInfo.setId(mc.getMusicId());
                                                    musicInfo.setMusicPicUrl(mc.getPicUrl());
                                                    musicInfo.setMusicSrcType(11);
                                                    musicInfoArrayList.add(musicInfo);
                                                }
                                            }
                                            albumInfo.setMusicInfoList(musicInfoArrayList);
                                            albumInfos.add(albumInfo);
                                            // Emitting only advances the subscriber; what the
                                            // callback finally receives is the albumInfos list,
                                            // not the emitted items.
                                            emitter.onNext(albumInfo);
                                            // The count matches the ids requested, so completion
                                            // needs every album to succeed.
                                            if (albumInfos.size() == reqAlbumIds.size()) {
                                                emitter.onComplete();
                                            }
                                        } else if (!emitter.isCancelled()) {
                                            emitter.onError(new Exception("album result is null"));
                                        }
                                    }


                                    @Override
                                    public void onFailed(String s, String s1) {
                                        if (!emitter.isCancelled()) {
                                            // The first failure ends the stream, so the callback
                                            // gets "70000" and none of the albums that did arrive.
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
                .subscribe(new Subscriber<AlbumInfo>() {
                    Subscription sub;

                    @Override
                    public void onSubscribe(Subscription s) {
                        sub = s;
                        // One request here and one in each onNext keep the stream draining;
                        // without them the buffered albums, and the completion signal queued
                        // behind them, would never reach this subscriber.
                        sub.request(1);
                    }

                    @Override
                    public void onNext(AlbumInfo albumInfo) {
                        sub.request(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (callback != null) {
                            // position is the requestType passed from initData; every failure is
                            // reported with the same code, whatever the SDK error was.
                            callback.fail(position, "70000");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            // The shared field itself is passed, not a copy.
                            callback.callback(position, albumInfos);
                        }
                    }
                });
    }
}
