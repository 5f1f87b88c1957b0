/*
 * Loads a batch of albums and their track lists from the music SDK, one request per album id, and
 * hands the collected AlbumInfo list to the callback. initData(int, callback) reads the id list,
 * paging values and start offset from mMap, cuts out a batch and passes it to
 * getAlbumMusicByAlbumId. That method issues the SDK requests on an io thread, converts each
 * result and emits it through a Flowable observed on the main thread. Results gather in the shared
 * albumInfos list, and completion fires once its size equals the batch size.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.annotation.SuppressLint;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MusicInfo;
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
 * 根据专辑ID列表获取AlbumMusicResult
 */
public class MiguGetAlbumMusicByAlbumId extends AbstractAudioData {

    private static final String TAG = MiguGetAlbumMusicByAlbumId.class.getSimpleName();

    /**
     * Results collect here across every response. The list is never cleared, and completion is
     * keyed to its size reaching the number of requested ids.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<>();

    /**
     * Delegates unchanged to AbstractAudioData; the fetching happens only in the two-argument
     * callback overload.
     */
    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    /**
     * Reads four entries from mMap and requests one batch. When mMap is null nothing is requested
     * and the callback is not called.
     */
    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {
        /*
         * map里面有ablumId的list、页码、请求条目数和起始位置
         */
        if (mMap != null) {
            // The casts expect a List<String> under "ablumIds" and Integer values under the other
            // three keys. A missing int key throws NullPointerException when it is unboxed, and a
            // value of another type throws ClassCastException.
            List<String> albumIds = (List<String>) mMap.get("ablumIds");
            int pageIndex = (int) mMap.get("pageIndex");
            int pageNum = (int) mMap.get("pageGetSrcNum");
            // startNum must lie within 0..albumIds.size() or subList throws
            // IndexOutOfBoundsException. A startNum equal to the size gives an empty batch, which
            // sends no requests and so never reaches completion.
            int startNum = (int) mMap.get("newAblumPageCounter");
            // This is a fixed window of 12 ids starting at startNum; for example, startNum 24
            // takes indexes 24..35, or up to the last id when fewer remain. The copy detaches the
            // batch from the caller's list.
            List<String> reqAlbumIds = new ArrayList<>(albumIds.subList(startNum, Math.min(startNum + 12, albumIds.size())));
            // The same pageIndex and pageNum go to every album request in the batch, so each album
            // is paged the same way.
            getAlbumMusicByAlbumId(reqAlbumIds, pageIndex, pageNum, requestType, callback);
        }

    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }

    /**
     * Starts one album request per id and gathers the results. callback.callback fires once, on
     * the main thread, after every requested album has succeeded.
     */
    @SuppressLint("CheckResult")
    private void getAlbumMusicByAlbumId(final List<String> reqAlbumIds, int pageIndex, int pageNum, int requestType, IAudioData.IAudioDataCallback callback) {
        // Flowable.create with BUFFER lets the SDK callbacks push items whenever they arrive. The
        // buffer holds them until the subscriber asks, and the stream stays open until the emitter
        // completes.
        Flowable.create(new FlowableOnSubscribe<AlbumInfo>() {
            @Override
            public void subscribe(final FlowableEmitter<AlbumInfo> emitter) {
                // All requests start inside this subscribe call without waiting for one another.
                // Responses come back through the SDK callbacks, so albums can be collected in any
                // order.
                Flowable.fromIterable(reqAlbumIds).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) {
                        HttpClientManager.getAlbumMusicByAlbumId(id, pageIndex, pageNum, new ResultCallback<AlbumMusicResult>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(AlbumMusicResult albumMusicResult) {
                                // A null result is dropped and does not count.
                                if (albumMusicResult != null) {
                                    // Album fields are copied straight from the result. The singer
                                    // name comes from the first track only and stays unset when
                                    // the list is empty or its first entry is null.
                                    AlbumInfo albumInfo = new AlbumInfo();
                                    albumInfo.setAlbum_id(albumMusicResult.getAlbumId());
                                    albumInfo.setAlbum_name(albumMusicResult.getAlbumName());
                                    albumInfo.setIntro(albumMusicResult.getIntro());
                                    albumInfo.setAlbum_pic(albumMusicResult.getAlbumPicDir());
                                    //设置歌手名字
                                    ArrayList<MusicInfo> tempMusicInfos = (ArrayList<MusicInfo>) albumMusicResult.getMusicInfoList();
                                    if (tempMusicInfos != null && tempMusicInfos.size() > 0 && tempMusicInfos.get(0) != null) {
                                        albumInfo.setSinger_name(tempMusicInfos.get(0).getSingerName());
                                    }

                                    //把SDK的MusicInfo转换成本库的MusicInfo类型
                                    ArrayList<cn.alrebex.it.audiodevice.utils.bean.MusicInfo> musicInfoArrayList = new ArrayList<>();
                                    // An album with no track list gets an empty list rather than
                                    // null. Every converted track carries source type 11.
                                    if (albumMusicResult.getMusicInfoList() != null) {
                                        List<MusicInfo> musicInfos = albumMusicResult.getMusicInfoList();
                                        for (MusicInfo music : musicInfos) {
                                            cn.alrebex.it.audiodevice.utils.bean.MusicInfo musicInfo = new cn.alrebex.it.audiodevice.utils.bean.MusicInfo();
                                            musicInfo.setMusicName(music.getMusicName());
                                            musicInfo.setSinger_name(music.getSingerName());
                                            musicInfo.setId(music.getMusicId());
                                            musicInfo.setMusicPicUrl(music.getPicUrl());
                                            musicInfo.setMusicSrcType(11);
                                            musicInfoArrayList.add(musicInfo);
                                        }
                                    }
                                    albumInfo.setMusicInfoList(musicInfoArrayList);

                                    // The item goes into albumInfos, the list the final callback
                                    // receives. The emitted copy only drives the subscriber's
                                    // request loop.
                                    albumInfos.add(albumInfo);
                                    emitter.onNext(albumInfo);
                                    // Completion needs every requested album. Any failure or null
                                    // result leaves the stream open and the callback uncalled.
                                    if (albumInfos.size() == reqAlbumIds.size()) {
                                        emitter.onComplete();
                                    }
                                }
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                // Only the error code "70000" is forwarded to callback.fail; every
                                // other code is only logged.
                                BHLog.i(TAG, "onFailed s and s1 are: " + s + " , " + s1);
                                if ("70000".equals(s)) {
                                    if (null != callback) {
                                        callback.fail(requestType, s);
                                    }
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
                .subscribe(new Subscriber<AlbumInfo>() {
                    // Requests one item at a time: the first in onSubscribe and one more after
                    // each onNext. This drains buffered items one by one on the main thread.
                    Subscription sub;

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        sub = subscription;
                        sub.request(1);
                    }

                    @Override
                    public void onNext(AlbumInfo musicPlaylistInfo) {
                        sub.request(1);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // The callback receives the whole albumInfos field rather than the emitted
                        // items, so it gets whatever the list holds at completion.
                        if (null != callback) {
                            callback.callback(requestType, albumInfos);
                        }
                    }
                });
    }


}
