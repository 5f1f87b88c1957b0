/*
 * Fetches recommended album tab data with HttpClientManager.getMiguAlbumInfo and converts the JSON
 * string reply into a list of MiguNewRecomSongListResponseBean through GsonUtil. Parsing errors
 * are caught here, so every successful reply reaches the caller's callback, carrying either the
 * list or null. Failures reach fail with the first error string only.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewRecomSongListResponseBean;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguNewRecomAblumTabInfo extends AbstractAudioData {
    private static final String TAG=MiguMusicFirstPageNewAlbumExpressInfo.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback iAudioDataCallback) {
        HttpClientManager.getMiguAlbumInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                BHLog.i(TAG,"onStart");
            }

            @Override
            public void onSuccess(String sucess) {
                BHLog.i(TAG,"onSuccess");
                // The list starts as null, so if parsing throws, the callback below still receives
                // a defined value, namely null.
                List<MiguNewRecomSongListResponseBean> miguNewAlbumResponseBeans = null;
                try {
                    // The anonymous TypeToken carries the full generic ArrayList type to
                    // GsonUtil.jsonToListObject.
                    miguNewAlbumResponseBeans = GsonUtil.jsonToListObject(sucess, new TypeToken<ArrayList<MiguNewRecomSongListResponseBean>>() {
                    });
                } catch (JsonSyntaxException e) {
                    // A syntax error prints its stack trace, and any other exception is dropped
                    // without output. In both cases the list stays null.
                    e.printStackTrace();
                } catch (Exception e) {

                }
                // This is reached both after a good parse and after a caught parse error, so the
                // receiver can get null instead of a list.
                if (iAudioDataCallback != null) {
                    iAudioDataCallback.callback(requestType,miguNewAlbumResponseBeans);
                }
            }

            @Override
            public void onFailed(String s, String s1) {

                BHLog.i(TAG,"onFailed is: " + s +","+s1);
                // Every failure code is logged and reported to the caller.
                if (iAudioDataCallback != null) {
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
