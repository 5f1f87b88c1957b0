/*
 * Fetches ranking list data through HttpClientManager.getMiguRankInfo and passes the list of
 * MusicRankInfoListResponseBean parsed by Gson to the caller's IAudioDataCallback under the given
 * requestType. Only the two-argument initData sends a request. A success goes to callback and a
 * failure to fail, each only when the callback is non-null.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicRankInfoListResponseBean;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.List;
import java.util.Map;

public class MiguRankInfo extends AbstractAudioData {

    private static final String TAG = MiguRankInfo.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback iAudioDataCallback) {
        // The anonymous class can read requestType and iAudioDataCallback because neither
        // parameter is reassigned, which makes them effectively final.
        HttpClientManager.getMiguRankInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "onStart");

            }

            @Override
            public void onSuccess(String s) {
                // Gson yields null for an empty reply, and that null is forwarded unchanged.
                // Malformed JSON throws JsonSyntaxException out of onSuccess before the callback
                // is reached.
                List<MusicRankInfoListResponseBean> beans = new Gson().fromJson(s, new TypeToken<List<MusicRankInfoListResponseBean>>() {
                }.getType());
                if (iAudioDataCallback != null) {
                    iAudioDataCallback.callback(requestType,beans);
                }

            }

            @Override
            public void onFailed(String s, String s1) {

                // Failures are logged and their code is passed to fail().
                BHLog.i(TAG,"onFailed s and s1 are: " + s +" , "+ s1);
                if (iAudioDataCallback != null) {
                    iAudioDataCallback.fail(requestType, s);
                }

            }

            @Override
            public void onFinish() {
                BHLog.i(TAG,"onFinish");
            }
        });
    }

    @Override
    public void initData(int requestType, Map<String, Object> map, IAudioData.IAudioDataCallback iAudioDataCallback) {
        super.initData(requestType, map, iAudioDataCallback);
    }
}
