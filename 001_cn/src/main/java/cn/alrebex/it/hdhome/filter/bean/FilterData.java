/*
 * Describes one filter rule: its filter_type, the app_version and build_type it concerns, and its
 * filter_content items. Each ContentData pairs a data_id with a sub_id. Nothing in this class
 * applies the rule; it only holds the values.
 */
package cn.alrebex.it.hdhome.filter.bean;

import java.util.List;

/**
 * 数据过滤规则：按类型（版本、编译类型或默认）过滤的内容
 */
public class FilterData {

    private String filter_type;
    private String app_version;
    private String build_type;
    private List<ContentData> filter_content;

    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBuild_type() {
        return build_type;
    }

    public void setBuild_type(String build_type) {
        this.build_type = build_type;
    }

    public List<ContentData> getFilter_content() {
        return filter_content;
    }

    public void setFilter_content(List<ContentData> filter_content) {
        this.filter_content = filter_content;
    }

    /**
     * Declared as a static nested class, so its instances exist without any enclosing FilterData
     * instance.
     */
    public static class ContentData {
        private String data_id;
        private String sub_id;

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }
    }
}
