/*
 * Runs a server search from the parameter map, using its search word, search type, calc dimension,
 * category, page and count. The reply is parsed into one MusicSearch object.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

//搜索
public class CommonMusicSearch extends BaseAudioData<MusicSearch> {
    /**
     * Holds the search_type of the latest request.
     */
    volatile Integer mSearchType;

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            if (mMap == null)
                return;
            mSearchType = (Integer) mMap.get("search_type");
            MediaHelper.get().searchFromHDServer((Integer) mMap.get("source_type"), (String) mMap.get("search_word"), (String) mMap.get("device_uuid"),
                    mSearchType, (Integer) mMap.get("calc_dimension"), (String) mMap.get("category_id"), (Integer) mMap.get("page"), (Integer) mMap.get("count"),
                    getResultCallback(requestCode, callback));
        }
    }

    @Override
    public MusicSearch convert(String jsonStr) {
        // The base class wraps this single object into a one-element list before it reaches the
        // callback.
        return GsonUtil.jsonToObject(jsonStr, MusicSearch.class);
    }
}
