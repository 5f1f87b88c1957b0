/*
 * Request body for the dl_upgrade_h5 call. It carries app version, OS type, router version, app
 * uuid, user id and a list of ProductReqBean entries. QueryAction binds it to a
 * CheckWebUpgradeResponse that carries ProductResBean entries. UpgradeH5Request sends the same
 * method name through an untyped JsonAsyncQuery, so there are two separate ways to make this call.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.hdhome.base.network.model.entity.upgrade.ProductReqBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 检查H5升级包
 */
public class CheckWebUpgradeRequest implements IGetMethod {
    private String app_version;
    private String os_type;
    private String router_version;
    private String app_uuid;
    /**
     * Unset fields keep Java defaults: null for the Strings and the list, and 0 for user_id.
     */
    private long user_id;

    private List<ProductReqBean> list;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getRouter_version() {
        return router_version;
    }

    public void setRouter_version(String router_version) {
        this.router_version = router_version;
    }

    public String getApp_uuid() {
        return app_uuid;
    }

    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public List<ProductReqBean> getList() {
        return list;
    }

    public void setList(List<ProductReqBean> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        // This reads the same static field as QueryAction.getMethod, so the two always report one
        // name.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CheckWebUpgradeRequest, CheckWebUpgradeResponse> {
        /**
         * The field is public and not final, so assigning it changes the name that both getMethod
         * and getRequestMethod return.
         */
        public static String method = "dl_upgrade_h5";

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
