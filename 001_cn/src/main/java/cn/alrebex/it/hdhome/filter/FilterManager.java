/*
 * Entry point for hiding configured device categories and room devices. init loads the filter JSON
 * once through DataFilterStrategy, then each filter call gets a strategy from FilterFactory and
 * applies it. Category lists are filtered as typed lists, while room device lists go through JSON,
 * since RoomDeviceFilter works on the string form.
 */
package cn.alrebex.it.hdhome.filter;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.filter.strategy.BaseFilter;
import cn.alrebex.it.hdhome.filter.strategy.DataFilterStrategy;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FilterManager {
    private static FilterManager manager = new FilterManager();

    private FilterManager() {
    }

    public static FilterManager getManager() {
        return manager;
    }

    public void init(Context context) {
        DataFilterStrategy.getStrategy().init(context);
    }

    public List<DeviceCategory> filterCategoryList(List<DeviceCategory> datas) {
        // Null or empty input is returned as is, without reading the configuration.
        if (datas != null && datas.size() >= 1) {
            BaseFilter filter = FilterFactory.getFactory().getFilterByType(FilterFactory.CATEGORY);
            return filter.filter(datas);
        }
        return datas;
    }

    public List<RoomDevice> filterRoomDeviceList(List<RoomDevice> datas) {
        if (datas != null && datas.size() >= 1) {
            // The list is turned into a JSON array string because only the string form of
            // RoomDeviceFilter does the filtering.
            String result = GsonUtil.list2JsonArray(datas).toString();
            BaseFilter filter = FilterFactory.getFactory().getFilterByType(FilterFactory.ROOM_DEVICE);
            result = filter.filter(result);
            // A null or empty result leaves the original list in place; the app_version and
            // build_type hooks return null, so those filter types keep every device.
            if (!TextUtils.isEmpty(result)) {
                TypeToken<ArrayList<RoomDevice>> typetoken = new TypeToken<ArrayList<RoomDevice>>() {
                };
                datas = GsonUtil.jsonToListObject(result, typetoken);
            }
        }
        return datas;
    }

}
