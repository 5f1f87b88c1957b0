/*
 * Removes room devices from a JSON array by matching their device category id and sub-category
 * against the configured entries. An entry without a sub_id removes every device in that category;
 * an entry with a sub_id removes only devices whose category_sub equals it. The result is
 * serialised back from a filtered copy.
 */
package cn.alrebex.it.hdhome.filter.strategy;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.filter.bean.FilterData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceFilter extends BaseFilter<RoomDevice> {

    /**
     * Both non-default hooks return null, so FilterManager keeps the unfiltered device list for
     * app_version and build_type configurations.
     */
    @Override
    protected String doAppVersionFilter(String appVersion, List<FilterData.ContentData> filter_content, String contentJson) {
        return null;
    }

    @Override
    protected String doAppBuildTypeFilter(String buildType, List<FilterData.ContentData> filter_content, String contentJson) {
        return null;
    }

    @Override
    protected String doDefaultTypeFilter(List<FilterData.ContentData> filter_content, String contentJson) {
        TypeToken<ArrayList<RoomDevice>> typetoken = new TypeToken<ArrayList<RoomDevice>>() {
        };
        List<RoomDevice> deviceCategories = GsonUtil.jsonToListObject(contentJson, typetoken);
        List<RoomDevice> afterFilterList = new ArrayList<>();
        // The parsed list is iterated while removals go to this copy, which avoids
        // ConcurrentModificationException.
        afterFilterList.addAll(deviceCategories);
        if (deviceCategories != null && deviceCategories.size() > 0) {
            for (RoomDevice deviceCategory : deviceCategories) {
                for (FilterData.ContentData filterData : filter_content) {
                    // For example, an entry with data_id "5" and sub_id "2" removes a device with
                    // category id 5 and category_sub "2" but keeps one whose category_sub is "1".
                    if (deviceCategory.getDevice_category_id() == Integer.valueOf(filterData.getData_id())) {
                        BHLog.e("CategoryFilter doDefaultTypeFilter id=====>" + deviceCategory.getId());
                        String sub_id = filterData.getSub_id();
                        if (TextUtils.isEmpty(sub_id)) {
                            afterFilterList.remove(deviceCategory);
                        } else if (sub_id.equals(deviceCategory.getCategory_sub())) {
                            afterFilterList.remove(deviceCategory);
                        }
                    }
                }
            }
            // Only a non-empty parsed list is serialised again, and the result is logged at error
            // level.
            contentJson = GsonUtil.list2JsonArray(afterFilterList).toString();
            BHLog.e("CategoryFilter doDefaultTypeFilter result=====>" + contentJson);

        }
        return contentJson;
    }

    @Override
    protected List<RoomDevice> doDefaultTypeFilter(List<FilterData.ContentData> filter_content, List<RoomDevice> datas) {
        return null;
    }

}
