/*
 * Downloads the Migu radio catalogue and reshapes it into MusicTypePublicRadio groups for the
 * callback. The SDK returns a JSON string, which onSuccess parses into MiguMusicPubicRadioBean
 * columns. It makes one group_lists per column and one radio_lists per radio, carrying the name,
 * picture, id and song id list. The radio_lists type is the one MiguMusicPubicRadioPic reads from
 * its map. A parse failure or an SDK failure ends in callback.fail, and onStart and onFinish only
 * log.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.MusicTypePublicRadio;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguMusicPublicRadio extends AbstractAudioData {

    private static final String TAG = MiguMusicPublicRadio.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback callback) {
        HttpClientManager.getMiguRadioInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "getMiguRadioInfo onStart!");
            }

            @Override
            public void onSuccess(String resultInfo) {
                List<MiguMusicPubicRadioBean> miguMusicPubicRadioBeans = null;
                try {
                    Gson gson = new Gson();
                    // The response is parsed as a JSON array of MiguMusicPubicRadioBean, and a
                    // parse error is logged and passed to the callback as a failure.
                    miguMusicPubicRadioBeans = gson.fromJson(resultInfo, new TypeToken<List<MiguMusicPubicRadioBean>>() {
                    }.getType());
                } catch (Exception e) {
                    BHLog.i(TAG, "getMiguRadioInfo e is: " + e);
                }
                // A null result covers both the caught exception and a null parse result, and
                // stops before any group is built.
                if (miguMusicPubicRadioBeans == null) {
                    if (callback != null) {
                        callback.fail(requestType, "getMiguRadioInfo parse failed");
                    }
                    return;
                }

                MusicTypePublicRadio mRadio = new MusicTypePublicRadio();
                List<MusicTypePublicRadio.group_lists> group_lists = new ArrayList<>();
                for (MiguMusicPubicRadioBean radioBean : miguMusicPubicRadioBeans
                        ) {
                    MusicTypePublicRadio.group_lists group_lists1 = mRadio.new_group_lists();
                    group_lists1.setGroup_name(radioBean.getColumnName());
                    // The column id must be a decimal integer string. For anything else
                    // Integer.valueOf throws NumberFormatException here, outside the try block.
                    group_lists1.setGroup_type_id(Integer.valueOf(radioBean.getColumnId()));

                    List<MiguMusicPubicRadioBean.RadiosBean> radios = radioBean.getRadios();
                    // Each column must carry a radio list and each radio a song id list, because
                    // both are dereferenced without null checks.
                    for (MiguMusicPubicRadioBean.RadiosBean radiosBean : radios
                            ) {
                        MusicTypePublicRadio.radio_lists radio_lists = mRadio.new_radio_lists();
                        radio_lists.setRadio_id(radiosBean.getRadioId());
                        radio_lists.setRadio_name(radiosBean.getRadioName());
                        // The total is the number of song ids, so a radio with 12 ids reports 12.
                        // The song id list itself is also set on the entry.
                        radio_lists.setTotal(radiosBean.getSongIds().size());
                        radio_lists.setRadio_pic(radiosBean.getRadioPic());
                        radio_lists.setSongIds(radiosBean.getSongIds());
                        group_lists1.getRadio_list().add(radio_lists);
                    }
                    group_lists.add(group_lists1);
                }
                if (callback != null) {
                    // Delivers a list of group_lists, one per parsed column, in response order.
                    callback.callback(requestType, group_lists);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "getMiguRadioInfo onFailed is: " + s + s1);
                if (callback != null) {
                    // Only the first failure string goes to the callback, while both strings are
                    // logged.
                    callback.fail(requestType, s);
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "getMiguRadioInfo onFinish!");
            }
        });
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }
}
