/*
 * Default implementation of IAudioData for subclasses to override: the list form returns null, the
 * two-argument form at once reports null data, and the map form calls nothing.
 */
package cn.alrebex.it.audiodevice.content;

import cn.alrebex.it.audiodevice.interfaces.IAudioData;

import java.util.List;
import java.util.Map;

public class AbstractAudioData implements IAudioData {
    protected Map<String, Object> mMap = null;
    public void setParams(Map<String, Object> maps){
        this.mMap = maps;
    }

    public <T> List<T> initData(int requestType) {
        return null;
    }

    public void initData(int requestType, IAudioDataCallback callback) {
        callback.callback(requestType, null);
    }

    public void initData(int requestType, Map<String, Object> maps, IAudioDataCallback callback) {

    }
}
