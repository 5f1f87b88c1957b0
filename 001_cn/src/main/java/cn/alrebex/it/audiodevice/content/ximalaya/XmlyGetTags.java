/*
 * Fetches the tag names of one category through CommonRequest.getTags. It returns them to
 * callback.callback as a plain List<String>, not as bean objects. The category id comes from mMap
 * under "srcCategorId", and "type" is always sent as "0". Names keep the order of the SDK's tag
 * list, and duplicates are kept. Errors reach callback.fail with the SDK's message string.
 */
package cn.alrebex.it.audiodevice.content.ximalaya;

import android.support.annotation.Nullable;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.logger.BHLog;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlyGetTags<T> extends AbstractAudioData {

    private String TAG = XmlyGetTags.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {

        Map<String,String> map = new HashMap<String,String>();

        if (mMap != null) {
            // Without mMap no category is sent, and the request carries only "type".
            map.put("category_id", (String) mMap.get("srcCategorId"));
        }

        // The type value is fixed and cannot be set through mMap.
        map.put("type", "0");

        CommonRequest.getTags(map, new IDataCallBack<TagList>() {

            @Override
            public void onSuccess(@Nullable TagList tagList) {

                BHLog.i(TAG, "getTags onSuccess tagList is: " + tagList);

                // A new list per response. It holds one name per tag, in response order.
                List<String> names = new ArrayList<String>();

                // Iterates the tag list directly; unlike the album classes, there is no empty-list
                // fallback here.
                for (Tag tag : tagList.getTagList()) {
                    BHLog.i(TAG , "tag name is: " + tag.getTagName());
                    names.add(tag.getTagName());
                }

                if (callback != null) {
                    callback.callback(requestType, names);
                }
            }

            @Override
            public void onError(int i, String s) {
                BHLog.i(TAG , "getTags onError i and s are: " + i + "," + s);
                if (callback != null) {
                    // Passes the message string, not the numeric code i.
                    callback.fail(requestType, s);
                }
            }
        });
    }

    /**
     * Map-taking form; this class adds nothing to it.
     */
    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {

        super.initData(requestType, maps, callback);
    }
}
