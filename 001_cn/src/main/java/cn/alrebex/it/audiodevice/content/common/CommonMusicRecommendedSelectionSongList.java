/*
 * Same reply handling as CommonMusicRecommendedSongList, but it requests the recommended selection
 * song list instead.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;

public class CommonMusicRecommendedSelectionSongList extends CommonMusicRecommendedSongList {

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            // Both fields are set before the request because the inherited convert stamps each
            // song with device_uuid.
            source_type = (Integer) mMap.get("source_type");
            device_uuid = (String) mMap.get("device_uuid");
            MediaHelper.get().getRecommendedSelectionSongList(source_type, device_uuid, getResultCallback(requestCode, callback));
        }
    }
}
