/*
 * Carries a user id, a family id and a comma-separated string of scene ids used for home page
 * ordering, and names the remote method custom_scene_home_page_sort. QueryAction pairs it with a
 * NoMsgResponse, and getRequestMethod returns the same static method string.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class CustomSceneHomePageOrderRequest implements IGetMethod {


    /***
     * 用户id
     */
    private long user_id;

    /***
     * 家庭id
     */
    private long family_id;

    /**
     * 场景id列表，以逗号为分隔符组成的字符串
     */
    private String scene_ids;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getScene_ids() {
        return scene_ids;
    }

    /**
     * Stored as given and neither split nor checked here, so the caller builds the ordered string
     * itself, for example 12,7,30.
     */
    public void setScene_ids(String scene_ids) {
        this.scene_ids = scene_ids;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CustomSceneHomePageOrderRequest, NoMsgResponse> {
        public static String method = "custom_scene_home_page_sort";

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
