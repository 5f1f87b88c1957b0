/*
 * Request body naming the family, user, room and device category of an add that is being dropped.
 * The nested QueryAction extends JsonAsyncQuery, which takes only the request type, so no reply
 * class is named here. getRequestMethod and getMethod both read one static field.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 放弃添加设备
 */
public class AddDeviceAbortRequest implements IGetMethod {

    private long family_id;
    private long user_id;
    private long room_id;
    /**
     * An int, unlike the three long ids beside it; a value that was never set reads as 0.
     */
    private int device_category_id;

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

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<AddDeviceAbortRequest> {
        public static String method = "dm_add_device_abort";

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
