/*
 * Fetches the category list for a source type and device. Each parsed MusicCategory is then
 * stamped with that source type and has buildId called on it before it reaches the callback.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

//获取分类列表
public class CommonMusicCategories extends BaseAudioData<List<MusicCategory>> {

    /**
     * Set in initData before the request and read later in convert; volatile makes the write
     * visible if convert runs on another thread.
     */
    private volatile Integer mSourceType;

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            mSourceType = (Integer) mMap.get("source_type");
            MediaHelper.get().getCategoryList(mSourceType, (String) mMap.get("device_uuid"), getResultCallback(requestCode, callback));
        }
    }

    @Override
    public List<MusicCategory> convert(String jsonStr) {
        List<MusicCategory> musicCategories = GsonUtil.jsonToListObject(jsonStr, new TypeToken<ArrayList<MusicCategory>>() {
        });
        // A null or empty parse result is returned unchanged, without stamping.
        if (musicCategories != null && musicCategories.size() > 0) {
            for (int i = 0, size = musicCategories.size(); i < size; i++) {
                MusicCategory musicCategory = musicCategories.get(i);
                musicCategory.setSource_type(mSourceType);
                musicCategory.buildId();
            }
        }
        return musicCategories;
    }

    public void insertOrReplace(List<MusicCategory> musicCategories) {
    }


}
