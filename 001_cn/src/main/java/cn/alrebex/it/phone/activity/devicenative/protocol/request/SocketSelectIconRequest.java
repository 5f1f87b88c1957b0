/*
 * Holds the fields sent when a socket's icon and related attributes are updated, and pairs them
 * with the query action that sends them. The request names its method through getRequestMethod,
 * which reads the same static field the query action returns, so both report
 * "dm_update_connector_attribute". The action is typed to take this request and to expect a
 * NoMsgResponse reply.
 */
package cn.alrebex.it.phone.activity.devicenative.protocol.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * @description Socket 选择图标
 */
public class SocketSelectIconRequest implements IGetMethod {

    /* 家庭id */
    private long family_id;

    /* 设备唯一标识id */
    private String device_uuid;

    /* 设置device_name  */
    private String device_name;

    /* 归属品类id */
    private int category_id;

    /* 子品类 */
    private int category_sub;

    /* 设备类型 */
    private int virtual_device_type;

    /**
     * 房间id
     */
    private long room_id;

    /**
     * Socket上传属性
     */
    private Attribute attribute;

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

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCategory_sub() {
        return category_sub;
    }

    public void setCategory_sub(int category_sub) {
        this.category_sub = category_sub;
    }

    public int getVirtual_device_type() {
        return virtual_device_type;
    }

    public void setVirtual_device_type(int virtual_device_type) {
        this.virtual_device_type = virtual_device_type;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    /**
     * Reads QueryAction.method instead of repeating the literal, so the request and its action
     * always report the same method name.
     */
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * Wraps only the icon string, set once through the constructor; with no getter or setter, this
     * class offers no way to read or change it afterwards.
     */
    public static class Attribute {

        private String icon;

        public Attribute(String icon) {
            this.icon = icon;
        }
    }


    /**
     * @description 更新插座属性
     */
    public static class QueryAction extends AsyncQuery<SocketSelectIconRequest, NoMsgResponse> {

        /**
         * Shared with getRequestMethod above; changing it changes the method both the request and
         * the action report.
         */
        public static String method = "dm_update_connector_attribute";

        @Override
        protected String getNodeId() {
            return null;
        }

        @Override
        protected String getMethod() {
            return method;
        }
    }
}
