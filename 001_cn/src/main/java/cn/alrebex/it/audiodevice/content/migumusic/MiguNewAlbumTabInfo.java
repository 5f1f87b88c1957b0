/*
 * Fetches new-album tab data with HttpClientManager.getMiguNewAlbumInfo. The list of
 * MiguNewAlbumResponseBean parsed by Gson goes to the caller's IAudioDataCallback under the same
 * requestType. A success or a failure each makes one call on that callback, and only when it is
 * non-null. The start and finish events are only logged.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewAlbumResponseBean;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.List;
import java.util.Map;

public class MiguNewAlbumTabInfo extends AbstractAudioData {
    private static final String TAG=MiguMusicFirstPageNewAlbumExpressInfo.class.getSimpleName();
    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback iAudioDataCallback) {
        HttpClientManager.getMiguNewAlbumInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG,"onStart");

            }

            @Override
            public void onSuccess(String sucess) {

                BHLog.i(TAG,"onSuccess");
                // The parsed list is passed on without checks: Gson returns null for an empty
                // reply, and that null reaches the caller as is. Malformed JSON throws from here
                // and does not reach fail.
                List<MiguNewAlbumResponseBean> miguNewAlbumResponseBeans = new Gson().fromJson(sucess, new TypeToken<List<MiguNewAlbumResponseBean>>() {
                }.getType());
                if (iAudioDataCallback != null) {
                    iAudioDataCallback.callback(requestType,miguNewAlbumResponseBeans);
                }
            }

            @Override
            public void onFailed(String s, String s1) {

                BHLog.i(TAG,"onFailed is: " + s +","+s1);
                if (iAudioDataCallback != null) {
                    // Only the first error string goes to fail; the second appears only in the log
                    // line above.
                    iAudioDataCallback.fail(requestType,s);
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
