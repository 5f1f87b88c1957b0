/*
 * Describes one music source: its index, type id, name, page limits and login status. It can be
 * parsed from JSON with Gson or built with the full constructor, and every field has both a getter
 * and a setter.
 */
package cn.alrebex.it.smartshell.database.model;

import com.google.gson.Gson;

public class MusicVendor implements Convertible<MusicVendor> {

    int source_index;
    /**
     * 音源 ID
     */
    int source_type;
    /**
     * 音源名称
     */
    String source_name;
    /**
     * 最小页数
     */
    int min_page = 1;
    /**
     * 最大页数
     */
    int max_page_count = 10;
    /**
     * 登录状态
     */
    int source_login_status;

    /**
     * Keeps the defaults min_page 1 and max_page_count 10. Gson uses this constructor when
     * parsing, so these defaults stay in place when the JSON leaves those keys out.
     */
    public MusicVendor() {
    }

    /**
     * Takes each value as given, so passing 0 for a page limit replaces its default.
     */
    public MusicVendor(int source_index, int source_type,
                       String source_name, int min_page, int max_page_count,
                       int source_login_status) {
        this.source_index = source_index;
        this.source_type = source_type;
        this.source_name = source_name;
        this.min_page = min_page;
        this.max_page_count = max_page_count;
        this.source_login_status = source_login_status;
    }

    @Override
    public MusicVendor convert(String json) {
        // Parses into a new instance and leaves the receiver unchanged.
        return new Gson().fromJson(json, MusicVendor.class);
    }

    public int getSource_index() {
        return source_index;
    }

    public void setSource_index(int source_index) {
        this.source_index = source_index;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public int getMin_page() {
        return min_page;
    }

    public void setMin_page(int min_page) {
        this.min_page = min_page;
    }

    public int getMax_page_count() {
        return max_page_count;
    }

    public void setMax_page_count(int max_page_count) {
        this.max_page_count = max_page_count;
    }

    public int getSource_login_status() {
        return source_login_status;
    }

    public void setSource_login_status(int source_login_status) {
        this.source_login_status = source_login_status;
    }
}
