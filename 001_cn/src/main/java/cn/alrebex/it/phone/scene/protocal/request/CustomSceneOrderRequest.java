/*
 * Combines a string of scene ids to delete with a list of OrderData entries, each giving a scene
 * type and a comma-separated ordered id string, so one request carries both deletions and
 * reorderings. It names the remote method custom_scene_order. QueryAction pairs it with a
 * NoMsgResponse, and getRequestMethod returns the same static method string.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class CustomSceneOrderRequest implements IGetMethod {

    /**
     * 需要删除的场景ID
     */
    private String delete_ids;
    /**
     * 排序数据列表
     */
    private List<OrderData> order_data;

    public String getDelete_ids() {
        return delete_ids;
    }

    public void setDelete_ids(String delete_ids) {
        this.delete_ids = delete_ids;
    }

    public List<OrderData> getOrder_data() {
        return order_data;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in the request.
     */
    public void setOrder_data(List<OrderData> order_data) {
        this.order_data = order_data;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * The class is static nested, so entries are created with new
     * CustomSceneOrderRequest.OrderData() without an outer instance.
     */
    public static class OrderData{
        /***
         * 操作场景类型
         */
        private int scene_type;
        /**
         * 场景id列表，以逗号为分隔符组成的先后顺序字符串
         */
        private String scene_ids;

        public int getScene_type() {
            return scene_type;
        }

        public void setScene_type(int scene_type) {
            this.scene_type = scene_type;
        }

        public String getScene_ids() {
            return scene_ids;
        }

        public void setScene_ids(String scene_ids) {
            this.scene_ids = scene_ids;
        }
    }

    public static class QueryAction extends AsyncQuery<CustomSceneOrderRequest, NoMsgResponse> {
        public static String method = "custom_scene_order";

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
