/*
 * Passes all three initData overloads straight to AbstractAudioData without adding any behaviour
 * of its own, so this type answers requests exactly as the base class does.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;

import java.util.List;
import java.util.Map;

public class MiguMusicAllCatagory extends AbstractAudioData {

    private static final String TAG = MiguMusicAllCatagory.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    /**
     * No Migu request is made here, and callback handling is left to the base class.
     */
    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, callback);
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }
}
