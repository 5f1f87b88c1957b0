/*
 * Carries a family id, router uuid and router id, a direct device uuid and a type string. Only
 * router_uuid is normalized: its getter and setter turn null into an empty string.
 */
package cn.alrebex.it.hdhome.entity.device.router;

public class SyncBindingStatus {
    private long family_id;
    private String router_uuid;
    private String direct_device_uuid;
    /**
     * Kept as a raw string with no check on its value.
     */
    private String type;
    private long router_id;

    public long getRouter_id() {
        return router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getRouter_uuid() {
        return router_uuid == null ? "" : router_uuid;
    }

    public void setRouter_uuid(String router_uuid) {
        this.router_uuid = router_uuid == null ? "" : router_uuid;
    }
}
