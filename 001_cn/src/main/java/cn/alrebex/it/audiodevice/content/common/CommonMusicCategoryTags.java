/*
 * Fetches the tag list for a source type and device, parsed as MusicCategory records. Each record
 * is stamped with the requested source type and has buildId called on it.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

//根据分类获取标签,获取分类列表标签
public class CommonMusicCategoryTags extends BaseAudioData<List<MusicCategory>> {
    /**
     * Written in initData before the request and read in convert; volatile makes that write
     * visible if convert runs on another thread.
     */
    private volatile Integer mSourceType;

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            mSourceType = (Integer) mMap.get("source_type");
            MediaHelper.get().getTags(mSourceType, (String) mMap.get("device_uuid"), getResultCallback(requestCode, callback));
        }
    }

    @Override
    public List<MusicCategory> convert(String jsonStr) {
        ArrayList<MusicCategory> musicCategories = GsonUtil.jsonToListObject(jsonStr, new TypeToken<ArrayList<MusicCategory>>() {
        });
        // A null or empty list from parsing is returned as is, without stamping.
        if (musicCategories != null && musicCategories.size() > 0) {
            for (int i = 0, size = musicCategories.size(); i < size; i++) {
                MusicCategory musicCategory = musicCategories.get(i);
                musicCategory.setSource_type(mSourceType);
                musicCategory.buildId();
            }
        }
        return musicCategories;
    }
}
