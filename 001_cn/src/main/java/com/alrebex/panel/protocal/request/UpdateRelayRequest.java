/*
 * Gathers a relay's new name, room and driven category into one request and sends it as
 * dm_update_device through the nested QueryAction, with a NoMsgResponse as the response type. All
 * six fields travel in the same request, so a caller that sets only the name still sends 0 for
 * category_id, category_sub and room_id, because Java leaves unset number fields at 0.
 * getRequestMethod and getMethod read the same static method string.
 */
package com.alrebex.panel.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * Renames a relay device, moves it to a room and sets what it drives (category_id, category_sub).
 */
public class UpdateRelayRequest implements IGetMethod {
    private long family_id;
    private String device_uuid;
    private String device_name;
    private int category_id;
    private int category_sub;
    /**
     * Target room id; as a long it reads 0 when never set.
     */
    private long room_id;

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

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdateRelayRequest, NoMsgResponse> {
        /**
         * The generic device-update method is used here; nothing in the method name limits it to
         * relays.
         */
        public static String method = "dm_update_device";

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
