/*
 * Template for filters driven by a JSON configuration held in DataFilterStrategy. The string form
 * parses the configuration into FilterData and picks one of three subclass hooks by filter_type;
 * the list form always uses the default hook. With no configuration loaded, both forms return
 * their input unchanged.
 */
package cn.alrebex.it.hdhome.filter.strategy;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.filter.bean.FilterData;
import cn.alrebex.it.hdhome.filter.config.FilterConfig;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

import java.util.List;

public abstract class BaseFilter<T> implements IFilter<T> {

    @Override
    public String filter(String contentJson) {

        String filterJson = DataFilterStrategy.getStrategy().getDatafilterJson();
        if (!TextUtils.isEmpty(filterJson)) {
            try {
                FilterData filterData = GsonUtil.jsonToObject(filterJson, FilterData.class);
                if (filterData != null) {
                    String filterStrategy = filterData.getFilter_type();
                    // A null filter_type throws here and is caught below, so the content comes
                    // back unfiltered; any value other than the two constants goes to the default
                    // hook.
                    switch (filterStrategy) {
                        case FilterConfig.APP_VERSION:
                            contentJson = doAppVersionFilter(filterData.getApp_version(), filterData.getFilter_content(), contentJson);
                            break;
                        case FilterConfig.BUILD_TYPE:
                            contentJson = doAppBuildTypeFilter(filterData.getBuild_type(), filterData.getFilter_content(), contentJson);
                            break;
                        default:
                            contentJson = doDefaultTypeFilter(filterData.getFilter_content(), contentJson);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns whatever the chosen hook gave, which may be null; FilterManager treats null
            // or empty as keeping the original list.
            return contentJson;
        }
        // No filter configuration: hand back the content unfiltered
        return contentJson;
    }

    @Override
    public List<T> filter(List<T> datas) {
        String filterJson = DataFilterStrategy.getStrategy().getDatafilterJson();
        if (!TextUtils.isEmpty(filterJson)) {
            try {
                FilterData filterData = GsonUtil.jsonToObject(filterJson, FilterData.class);
                if (filterData != null) {
                    filterData.getFilter_type();
                    datas = doDefaultTypeFilter(filterData.getFilter_content(), datas);
                    return datas;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the configuration is present but parsed to null, or parsing or the hook
            // threw; the caller then receives null.
            datas = null;
        }
        return datas;
    }


    protected abstract String doAppVersionFilter(String appVersion, List<FilterData.ContentData> filter_content, String contentJson);

    protected abstract String doAppBuildTypeFilter(String buildType, List<FilterData.ContentData> filter_content, String contentJson);

    protected abstract String doDefaultTypeFilter(List<FilterData.ContentData> filter_content, String contentJson);

    protected abstract List<T> doDefaultTypeFilter(List<FilterData.ContentData> filter_content, List<T> datas);
}
