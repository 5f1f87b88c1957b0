/*
 * Carries a user id, scene type, paging bean and family id for a custom scene list query sent as
 * "custom_scene_list". QueryAction binds it to CustomSceneListResponse. getRequestMethod returns
 * QueryAction.method, so the request and the query share one method string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class CustomSceneListRequest implements IGetMethod{
    /**
     *  当前用户的uid
     */
    private long user_id;
    
    /**
     * 场景类型
     */
    private int scene_type;
    
    /**
     * Paging parameters for the list; this stays null unless setPage is called, since the class
     * adds no default.
     */
    private PageBean page;
    
    /**
     *  	家庭ID
     */
    private long family_id;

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

    /**
     * scene_type is a plain int and defaults to 0 when unset.
     */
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
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<CustomSceneListRequest, CustomSceneListResponse> {
        public static String method = "custom_scene_list";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so no node id is given for this query.
            return null;
        }
    }

}
