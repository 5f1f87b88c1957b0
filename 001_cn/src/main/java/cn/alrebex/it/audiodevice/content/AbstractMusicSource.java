package cn.alrebex.it.audiodevice.content;

import android.util.SparseArray;

import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.logger.BHLog;

import java.util.List;
import java.util.Map;

public abstract class AbstractMusicSource {
    /**
     * Holds one pending callback per request type. A second request of the same type replaces the
     * first callback.
     */
    private SparseArray<IAudioData.IAudioDataCallback> mCallbacks = new SparseArray<>();
    private IAudioData.IAudioDataCallback mCallbackProxy = new IAudioData.IAudioDataCallback() {
        @Override
        public <T> void callback(int requestType, List<T> data) {
            IAudioData.IAudioDataCallback realObj = mCallbacks.get(requestType);
            if(null != realObj){
                realObj.callback(requestType, data);
                // The entry is removed after delivery, so a later result for the same type is
                // dropped.
                mCallbacks.remove(requestType);
            }
        }

        @Override
        public <T> void fail(int requestType, Object e) {
            IAudioData.IAudioDataCallback realObj = mCallbacks.get(requestType);
            if(null != realObj){
                realObj.fail(requestType, e);
                mCallbacks.remove(requestType);
            }
        }
    };
    abstract String getImpLName(int requestType);

    public void reqMusicContent(int reqType, Map<String, Object> params, IAudioData.IAudioDataCallback callback){
        String implName = getImpLName(reqType);
        try {
            // The implementation class must extend AbstractAudioData and have an accessible no-arg
            // constructor.
            Class<?> clazz = Class.forName(implName);
            AbstractAudioData audioData = (AbstractAudioData) clazz.newInstance();
            audioData.setParams(params);
            // The callback is stored before initData runs because initData may call back
            // synchronously, as the default does.
            mCallbacks.put(reqType, callback);
            audioData.initData(reqType, mCallbackProxy);
        } catch (Exception e){
            e.printStackTrace();
            BHLog.e("reqMusicContent", e);
        }
    }
}
