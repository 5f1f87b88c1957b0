/*
 * Carries the fields of one device-setting request: access type, user and family ids, device uuid,
 * node id, and two key-value maps filled through addAttr and addThirdAttr. Nothing is validated,
 * so the ids stay 0 and the strings null until they are set.
 */
package cn.alrebex.it.hdhome.model;

import java.util.HashMap;
import java.util.Map;

public class BaseDmSetParams {
    private int device_access_type;
    private long user_id;
    private long family_id;
    private String device_uuid;
    /**
     * Both maps are created eagerly, so addAttr and addThirdAttr never meet a null map; put
     * replaces the value of a repeated key.
     */
    private Map<String, Object> attribute = new HashMap<String, Object>();
    private Map<String, Object> third_attribute = new HashMap<String, Object>();

    private String nodeId;

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public void addAttr(String key, Object value) {
        attribute.put(key, value);
    }

    public void addThirdAttr(String key, Object value) {
        third_attribute.put(key, value);
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller show up in this
     * object and in its toString.
     */
    public Map<String, Object> getAttribute() {
        return attribute;
    }

    public Map<String, Object> getThird_attribute() {
        return third_attribute;
    }

    @Override
    public String toString() {
        // Strings are printed in quotes and the maps through HashMap's own toString, so the order
        // of map entries is not fixed.
        return "BaseDmSetParams{" +
                "device_access_type=" + device_access_type +
                ", user_id=" + user_id +
                ", family_id=" + family_id +
                ", device_uuid='" + device_uuid + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", attribute=" + attribute +
                ", third_attribute=" + third_attribute +
                '}';
    }
}
