/*
 * Builds the query for the home page scene list used by custom scenes, carrying scene types,
 * family and user ids, a display flag and a PageBean for paging. Its QueryAction pairs it with
 * CustomSceneHomePageListResponse under "custom_scene_home_page_list", and getRequestMethod
 * returns that same static string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 获取自定义场景专用的首页场景列表
 */

public class CustomSceneHomePageListRequest implements IGetMethod{

    /**
     * 请求的场景类型
     */
    private String scene_types;

    private long family_id;

    /**
     * 当前用户ID
     */
    private long user_id;

    /**
     * 是否显示在首页
     */
    private int is_display;
    
    /**
     * Paging state, which is null until setPage is called.
     */
    private PageBean page;
    
    /**
     * Never returns null: if the field was never set, it yields an empty string.
     */
    public String getScene_types() {
        return scene_types == null ? "": scene_types;
    }

    /**
     * A null argument is stored as an empty string, so setScene_types(null) followed by
     * getScene_types() returns "" rather than null.
     */
    public void setScene_types(String scene_types) {
        this.scene_types = scene_types == null ? "": scene_types;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<CustomSceneHomePageListRequest, CustomSceneHomePageListResponse> {
        public static String method = "custom_scene_home_page_list";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
