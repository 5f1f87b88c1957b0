/*
 * Runs music content requests through handler classes loaded by name and routes each answer back
 * to its caller. Callers' callbacks wait in a SparseArray keyed by request type, and every handler
 * receives one shared proxy that finds the waiting callback by type.
 */
package cn.alrebex.it.audiodevice.content;

import android.util.SparseArray;

import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.logger.BHLog;

import java.util.List;
import java.util.Map;

public abstract class AbstractMusicSource {
    private SparseArray<IAudioData.IAudioDataCallback> mCallbacks = new SparseArray<>();
    private IAudioData.IAudioDataCallback mCallbackProxy = new IAudioData.IAudioDataCallback() {
        @Override
        public <T> void callback(int requestType, List<T> data) {
            IAudioData.IAudioDataCallback realObj = mCallbacks.get(requestType);
            if(null != realObj){
                // The entry is removed before delivery, so the callback may start a new request of
                // the same type.
                mCallbacks.remove(requestType);
                realObj.callback(requestType, data);
            }
        }

        @Override
        public <T> void fail(int requestType, Object e) {
            IAudioData.IAudioDataCallback realObj = mCallbacks.get(requestType);
            if(null != realObj){
                mCallbacks.remove(requestType);
                realObj.fail(requestType, e);
            }
        }
    };
    abstract String getImpLName(int requestType);

    public void reqMusicContent(int reqType, Map<String, Object> params, IAudioData.IAudioDataCallback callback){
        String implName = getImpLName(reqType);
        try {
            Class<?> clazz = Class.forName(implName);
            AbstractAudioData audioData = (AbstractAudioData) clazz.newInstance();
            audioData.setParams(params);
            // The callback is stored before initData so that a handler answering synchronously
            // finds it. A second request of the same type sent before the first answers replaces
            // it, and only the newer callback is called.
            mCallbacks.put(reqType, callback);
            audioData.initData(reqType, mCallbackProxy);
        } catch (Exception e){
            e.printStackTrace();
            BHLog.e("reqMusicContent", e);
            // Catches unknown class names, failed no-argument construction, failed casts and
            // anything initData throws. The callback is stored so that the proxy delivers fail to
            // it.
            mCallbacks.put(reqType, callback);
            mCallbackProxy.fail(reqType, e);
        }
    }
}
