/*
 * Request body for the "custom_scene_list" call, whose reply is typed as CustomSceneListResponse.
 * Callers fill the family, user, scene type and paging object through the setters.
 * getRequestMethod and the nested QueryAction's getMethod both read one static method string, so
 * the body and the query name the same call.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.config.protocal.response.CustomSceneListResponse;

public class CustomSceneListRequest implements IGetMethod{

    /**
     * 家庭ID
     */
    private long family_id;
    /**
     * 用户ID
     */
    private long user_id;
    /**
     * 场景类型
     */
    private int scene_type;
    /**
     * 分页对象
     */
    private PageBean page;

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

    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    @Override
    public String getRequestMethod() {
        // Reads QueryAction.method each time it is called, so it follows any reassignment of that
        // public, non-final static field.
        return QueryAction.method;
    }

    /**
     * Ties this request type to CustomSceneListResponse as the typed reply of the query.
     */
    public static class QueryAction extends AsyncQuery<CustomSceneListRequest, CustomSceneListResponse> {
        public static String method = "custom_scene_list";

        @Override
        protected String getNodeId() {
            // No node id is given for this call; every call returns null.
            return null;
        }

        @Override
        protected String getMethod() {
            return method;
        }
    }
}
