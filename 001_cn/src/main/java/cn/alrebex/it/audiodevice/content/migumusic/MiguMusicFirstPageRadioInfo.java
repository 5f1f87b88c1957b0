/*
 * Loads the Migu radio list as a JSON string, parses it with Gson into MiguMusicPubicRadioBean
 * objects and turns the radios of the first bean into MusicInfo entries for the first page. On
 * success the callback can be called twice. It first gets the radio entries when any data parsed,
 * and then it always gets an empty category list. When the request fails, it gets an empty list
 * instead of a fail call.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.MusicTypePublicRadio;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguMusicFirstPageRadioInfo extends AbstractAudioData {
    private static final String TAG = MiguMusicFirstPageRadioInfo.class.getSimpleName();

    /**
     * Both overloads without their own request logic are left to AbstractAudioData.
     */
    @Override
    public <T> List<T> initData(int type) {
        return super.initData(type);
    }

    @Override
    public void initData(int type, Map<String, Object> paramas, IAudioData.IAudioDataCallback callback) {
        super.initData(type, paramas, callback);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {
        HttpClientManager.getMiguRadioInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "getMiguRadioInfo onStart!");
            }

            @Override
            public void onSuccess(String s) {
                List<MiguMusicPubicRadioBean> datas = null;
                // A parse error is only logged and leaves datas null, so the radio list is
                // skipped.
                try {
                    datas = new Gson().fromJson(s, new TypeToken<List<MiguMusicPubicRadioBean>>() {}.getType());
                } catch (Exception e) {
                    BHLog.i(TAG, "getMiguRadioInfo e is: " + e);
                }

                List<MusicTypePublicRadio.group_lists> category = new ArrayList<>();
                List<MusicInfo> radiolists = new ArrayList<>();
                if (datas != null && datas.size() > 0) {
                    // Only the radios of the first bean are used.
                    List<MiguMusicPubicRadioBean.RadiosBean> listradios = datas.get(0).getRadios();
                    for (MiguMusicPubicRadioBean.RadiosBean radio : listradios) {
                        MusicInfo audio = new MusicInfo();
                        audio.setAlbum_name(radio.getRadioName());
                        audio.setCategory_name(radio.getRadioName());
                        audio.setMusicName(radio.getRadioName());
                        audio.setMusicPicUrl(radio.getRadioPic());
                        audio.setId(radio.getRadioId());

                        // The song ids travel with the entry. Type 9 with the name miguradio marks
                        // the source, and the duration is set to 0.
                        audio.setSongIds(radio.getSongIds());
                        audio.setMusicSrcType(9);
                        audio.setMusic_type_name("miguradio");

                        audio.setDuration("0");
                        radiolists.add(audio);
                    }

                    if (callback != null) {
                        callback.callback(requestType,radiolists);
                    }

                }
                // Runs on every success, after the radio list when there was one, and passes a
                // category list that nothing fills.
                if (callback != null){
                    callback.callback(requestType,category);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "getMiguRadioInfo onFailed is: " + s + s1);
                if (callback != null) {
                    // A failure is delivered as an empty result through callback, not through
                    // fail.
                    callback.callback(requestType, new ArrayList<MusicInfo>());
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "getMiguRadioInfo onFinish!");
            }
        });


    }

}
