/*
 * Requests new-album data through HttpClientManager.getMiguNewAlbumInfo and parses the JSON string
 * reply with Gson into a list of MiguNewAlbumResponseBean. Only the two-argument initData sends a
 * request; the other two overloads defer to AbstractAudioData.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewAlbumResponseBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.List;
import java.util.Map;

public class MiguNewAlbumDetailInfo extends AbstractAudioData {
    private static final String TAG = MiguNewAlbumDetailInfo.class.getSimpleName();
    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback iAudioDataCallback) {
        HttpClientManager.getMiguNewAlbumInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String sucess) {

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MiguNewAlbumResponseBean objects rather than maps. Malformed JSON makes fromJson
                // throw JsonSyntaxException at this point.
                List<MiguNewAlbumResponseBean> beans = new Gson().fromJson(sucess, new TypeToken<List<MiguNewAlbumResponseBean>>() {
                }.getType());
                // Either a null result from Gson, as for an empty reply string, or an empty array
                // ends the handler before index 0 is read.
                if (beans == null || beans.isEmpty()) {
                    return;
                }
                String from = beans.get(0).getColumnName();
            }

            @Override
            public void onFailed(String s, String s1) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void initData(int requestType, Map<String, Object> map, IAudioData.IAudioDataCallback iAudioDataCallback) {
        super.initData(requestType, map, iAudioDataCallback);
    }
}
