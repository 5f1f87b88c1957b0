/*
 * Request payload for binding a router, carrying family id, router uuid and password, product id,
 * category, latitude, longitude and bind_sub_category. Its QueryAction sends "fm_bind_router" with
 * a null node id, and as a JsonAsyncQuery it takes only the request type as a type parameter, with
 * no separate response type.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class BindRouterToCloudRequest {
    private long family_id;
    private String router_uuid;
    /**
     * Kept as a plain String with a public getter, so the value stays readable from the object for
     * as long as it lives.
     */
    private String router_pwd;
    private String product_id;
    private int device_category_id;
    /**
     * lat and lon are doubles defaulting to 0.0, so an unset location cannot be told apart from
     * the point 0,0.
     */
    private double lat;
    private double lon;
    private int bind_sub_category ;


    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getRouter_uuid() {
        return router_uuid;
    }

    public void setRouter_uuid(String router_uuid) {
        this.router_uuid = router_uuid;
    }

    public String getRouter_pwd() {
        return router_pwd;
    }

    public void setRouter_pwd(String router_pwd) {
        this.router_pwd = router_pwd;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getBind_sub_category() {
        return bind_sub_category;
    }

    public void setBind_sub_category(int bind_sub_category) {
        this.bind_sub_category = bind_sub_category;
    }

    public static class QueryAction extends JsonAsyncQuery<BindRouterToCloudRequest> {

        @Override
        protected String getMethod() {
            return "fm_bind_router";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
