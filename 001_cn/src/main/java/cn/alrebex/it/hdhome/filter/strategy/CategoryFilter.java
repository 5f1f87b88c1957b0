/*
 * Removes device categories whose id matches a configured data_id entry with no sub_id; an entry
 * with a sub_id never removes a category. The JSON form parses to DeviceCategory objects, filters
 * a copy and serialises it back, and the list form applies the same rule directly.
 */
package cn.alrebex.it.hdhome.filter.strategy;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.filter.bean.FilterData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilter extends BaseFilter<DeviceCategory> {
    /**
     * The app-version and build-type hooks return null, so for those filter types BaseFilter hands
     * back null and FilterManager keeps the input.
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
        TypeToken<ArrayList<DeviceCategory>> typetoken = new TypeToken<ArrayList<DeviceCategory>>() {
        };
        List<DeviceCategory> deviceCategories = GsonUtil.jsonToListObject(contentJson, typetoken);
        List<DeviceCategory> afterFilterList = new ArrayList<>();
        // Removal happens on this copy while the parsed list is iterated, which avoids
        // ConcurrentModificationException.
        afterFilterList.addAll(deviceCategories);
        if (deviceCategories != null && deviceCategories.size() > 0) {
            for (DeviceCategory deviceCategory : deviceCategories) {
                for (FilterData.ContentData filterData : filter_content) {
                    // data_id is parsed as an integer; a non-numeric value throws
                    // NumberFormatException, which BaseFilter catches.
                    if (deviceCategory.getId() == Integer.valueOf(filterData.getData_id())) {
                        BHLog.e("CategoryFilter doDefaultTypeFilter id=====>" + deviceCategory.getId());
                        String sub_id = filterData.getSub_id();
                        if (TextUtils.isEmpty(sub_id)) {
                            afterFilterList.remove(deviceCategory);
                        }
                    }
                }
            }
            // Only a non-empty parsed list is serialised again; an empty one leaves the JSON as
            // given.
            contentJson = GsonUtil.list2JsonArray(afterFilterList).toString();
        }
        return contentJson;
    }

    @Override
    protected List<DeviceCategory> doDefaultTypeFilter(List<FilterData.ContentData> filter_content, List<DeviceCategory> datas) {
        // For example, with entries data_id "3" and sub_id "", and data_id "3" and sub_id "a",
        // category 3 is dropped because of the first entry, while category 4 is kept.
        List<DeviceCategory> datas_result = new ArrayList<>();
        for (DeviceCategory d : datas) {
            // A category is dropped when any filter entry matches its id without a sub id
            boolean filtered = false;
            for (FilterData.ContentData filterData : filter_content) {
                // The inner loop stops at the first matching entry with an empty sub_id, so each
                // category is judged once and kept in input order.
                if (d.getId() == Integer.valueOf(filterData.getData_id())) {
                    String sub_id = filterData.getSub_id();
                    if (TextUtils.isEmpty(sub_id)) {
                        filtered = true;
                        break;
                    }
                }
            }
            if (!filtered) {
                datas_result.add(d);
            }
        }
        return datas_result;
    }

}
