/*
 * Fetches the Migu new-song data as a JSON string, parses it with GsonUtil into
 * MiguNewSongResponseBean objects and hands the list unchanged to the callback. A failed request
 * passes only its first error string to fail.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewSongResponseBean;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguMusicGetNewSongExpressInfo extends AbstractAudioData {
    private String TAG = MiguMusicGetNewSongExpressInfo.class.getSimpleName();

    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        HttpClientManager.getMiguNewSongInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "MiguMusicGetNewSongExpressInfo getMiguNewSongInfo onStart");

            }

            @Override
            public void onSuccess(String json) {
                ArrayList<MiguNewSongResponseBean> miguNewSongResponseBeen = new ArrayList<>();
                // The anonymous TypeToken subclass keeps the generic ArrayList element type, so
                // GsonUtil can build typed beans.
                TypeToken<ArrayList<MiguNewSongResponseBean>> typeToken = new TypeToken<ArrayList<MiguNewSongResponseBean>>() {
                };
                List<MiguNewSongResponseBean> mMiguBeans = GsonUtil.jsonToListObject(json, typeToken);
                if (callback != null) {
                    callback.callback(requestType, mMiguBeans);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "findMusicInfoByid onFailed s and s1 are: " + s + "," + s1);
                if (callback != null) {
                    // Only the first error string is passed on; the second one is just logged.
                    callback.fail(requestType, s);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Both overloads below are left unchanged to AbstractAudioData.
     */
    @Override
    public void initData(int type, Map<String, Object> paramas, IAudioData.IAudioDataCallback callback) {
        super.initData(type, paramas, callback);
    }

    @Override
    public <T> List<T> initData(int type) {
        return super.initData(type);
    }


}
