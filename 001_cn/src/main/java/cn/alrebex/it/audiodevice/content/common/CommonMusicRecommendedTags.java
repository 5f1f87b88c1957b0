/*
 * Requests the recommended tags for the source_type and device_uuid in the parameter map and
 * returns them parsed as MusicCategory records, with no further stamping or filtering.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommonMusicRecommendedTags extends BaseAudioData<List<MusicCategory>> {

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            MediaHelper.get().getRecommendedTags((Integer) mMap.get("source_type"), (String) mMap.get("device_uuid"), getResultCallback(requestCode, callback));
        }
    }

    @Override
    public List<MusicCategory> convert(String jsonStr) {
        // Unlike the category list classes, no source type is set and buildId is not called on
        // these records.
        ArrayList<MusicCategory> musicCategories = GsonUtil.jsonToListObject(jsonStr, new TypeToken<ArrayList<MusicCategory>>() {
        });
        return musicCategories;
    }
}
