/*
 * Requests the pads authorize status for the user_id and device_uuid in the parameter map, and
 * parses the JSON reply with Gson into a list of MusicDevice records.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicDevice;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommonGetPadsAuthorizeStat extends BaseAudioData<List<MusicDevice>> {

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        // The map values are cast directly, so user_id must be stored as a Long and device_uuid as
        // a String.
        if (!checkNull(requestCode, callback))
            MediaHelper.get().getPadsAuthorizeStat((Long) mMap.get("user_id"), (String) mMap.get("device_uuid"),
                    getResultCallback(requestCode, callback));
    }

    @Override
    public List<MusicDevice> convert(String jsonStr) {
        return GsonUtil.jsonToListObject(jsonStr, new TypeToken<ArrayList<MusicDevice>>() {
        });
    }
}
