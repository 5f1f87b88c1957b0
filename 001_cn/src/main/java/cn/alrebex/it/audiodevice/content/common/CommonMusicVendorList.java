/*
 * Requests the media vendor list for the device_uuid in the parameter map and parses the reply
 * into a list of MusicVendor records, which the base class passes to the callback as is.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicVendor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommonMusicVendorList extends  BaseAudioData<List<MusicVendor>> {

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        // Unlike the other requests here, no source type is read; only the device uuid is sent.
        if (!checkNull(requestCode, callback)) {
            MediaHelper.get().getMediaVendorList((String) mMap.get("device_uuid"), getResultCallback(requestCode, callback));
        }
    }

    @Override
    public List<MusicVendor> convert(String jsonStr) {
        return GsonUtil.jsonToListObject(jsonStr,new TypeToken<ArrayList<MusicVendor>>(){});
    }
}
